/*
 * Drives the one-time-code and security-PIN screens under Robolectric against the test server.
 * Each test creates a user, logs in through the inherited flow helpers and opens a screen. It then
 * types digits and waits on server or session state before checking what was stored and which
 * activity comes next. The session, the server and the start activity all come from
 * GetStartedFlow. AppSession.homeScreenKey is static, so the test that sets it also checks that
 * unlocking resets it.
 */
package com.fenrenia.wallet.otp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.Screens;
import com.fenrenia.wallet.account.GetStartedFlow;
import com.fenrenia.wallet.base.AppSession;
import com.fenrenia.wallet.base.BaseScreen;
import com.fenrenia.wallet.base.SplashScreen;
import com.fenrenia.wallet.customviews.PinInputView;
import com.fenrenia.wallet.tabmore.MoneyRequestListScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.api.TestServer;
import server.WalletServer;

import static com.fenrenia.wallet.Screens.typePin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PinTest extends GetStartedFlow {

    @Test
    public void wrongCodeIsRefusedAndClearedThenAResentCodeVerifies() throws Exception {
        WalletServer.User user = newUser(null);
        // The email is marked unverified so the final assertion can only pass if the resent code
        // actually verifies it.
        user.emailVerified = false;
        identify(user.email);
        Dialog dialog = codeDialog();
        String first = server.lastOtp(user.email);
        EditText code = dialog.findViewById(R.id.pin_layout);
        View resend = dialog.findViewById(R.id.resendOtpButton);
        // The resend button starts disabled; only after the main looper is advanced ten seconds of
        // fake time must it become enabled.
        assertFalse(resend.isEnabled());

        // Picks a code guaranteed to differ from the one sent: if the real code is 000000 it types
        // 111111, otherwise 000000.
        code.setText(first.equals("000000") ? "111111" : "000000");
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid verification code", ShadowToast.getTextOfLatestToast());
        // A refused code is also wiped from the field, so the user can type again straight away.
        assertEquals("", code.getText().toString());
        assertFalse(user.emailVerified);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(resend.isEnabled());
        resend.performClick();
        // Waits until the server holds a newer code; enterCode reads the latest one, so going on
        // earlier could type the stale first code.
        TestServer.await(() -> !first.equals(server.lastOtp(user.email)));
        enterCode(user.email);
        assertTrue(user.emailVerified);
    }

    @Test
    public void newPinIsEnteredTwiceAndStoredThenHomeOpens() throws Exception {
        WalletServer.User user = newUser(null);
        Intent next = logInOnLoginScreen(user);
        // newUser(null) leaves the user without a PIN, so login must hand over to the PIN setup
        // screen.
        assertEquals(SetSecurityPinScreen.class.getName(), next.getComponent().getClassName());
        SetSecurityPinScreen pin = (SetSecurityPinScreen) Screens.open(SetSecurityPinScreen.class, next);

        typePin(pin, "246810");
        // After the first entry the heading switches to the confirm prompt; only a second
        // identical entry completes setup.
        assertEquals(pin.getString(R.string.ConfirmPin), ((TextView) pin.findViewById(R.id.homeTextView)).getText().toString());
        typePin(pin, "246810");
        // Setup is saved asynchronously; the test polls the session flag, then checks the server
        // stored the same six digits.
        TestServer.await(() -> session.isSecurityPinSet());

        assertEquals("246810", user.pin);
        assertTrue(session.isPinVerified());
        assertEquals(BaseScreen.class.getName(), shadowOf(pin).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launchPinRefusesAWrongPinThenUnlocksToTheScreenAsked() throws Exception {
        WalletServer.User user = newUser("123456");
        logInOnLoginScreen(user);
        LuncherSecurityPinCheck check = (LuncherSecurityPinCheck) Screens.next(Screens.open(SplashScreen.class, new Intent()));

        typePin(check, "654321");
        PinInputView dots = check.findViewById(R.id.pinInputView);
        // Right after typing, the view still holds all six digits; the wrong PIN is cleared only
        // once the server has answered.
        assertEquals("654321", dots.getInputPin());
        TestServer.await(() -> dots.getInputPin().isEmpty());
        assertFalse(session.isPinVerified());
        assertTrue(Screens.texts(check.getWindow().getDecorView()).contains("Invalid PIN"));

        // Set before the right PIN so unlocking routes to that screen; afterwards the key must be
        // back to HOMESCREEN so later launches go home.
        AppSession.homeScreenKey = "MoneyRequestListScreen";
        typePin(check, "123456");
        TestServer.await(() -> session.isPinVerified());
        assertEquals(MoneyRequestListScreen.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        assertEquals("HOMESCREEN", AppSession.homeScreenKey);
    }

    @Test
    public void forgotPinVerifiesThePhoneAndOpensPinSetup() throws Exception {
        WalletServer.User user = newUser("123456");
        logInOnLoginScreen(user);
        LuncherSecurityPinCheck check = Screens.open(LuncherSecurityPinCheck.class, new Intent());

        check.findViewById(R.id.forgetButton).performClick();
        // The forgotten-PIN path verifies with a code sent to the phone, not the email.
        enterCode(user.phone);

        assertEquals(SetSecurityPinScreen.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fingerprintUnlocksWhenEnabled() throws Exception {
        logInOnLoginScreen(newUser("123456"));
        // Fingerprint unlock needs both the session switch and hardware with at least one enrolled
        // print, which the shadow manager supplies.
        session.setFingerprintState("ON");
        ShadowFingerprintManager fingerprints = Shadow.extract(start.getSystemService(Context.FINGERPRINT_SERVICE));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        LuncherSecurityPinCheck check = Screens.open(LuncherSecurityPinCheck.class, new Intent());
        assertEquals(View.VISIBLE, check.findViewById(R.id.fingerPrintImageView).getVisibility());

        // Reports a successful scan to the pending authentication callback; settle runs the
        // main-thread work it posts.
        fingerprints.authenticationSucceeds();
        Screens.settle();
        assertTrue(session.isPinVerified());
        assertEquals(BaseScreen.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pinConfirmationAnswersFourOnlyForTheRightPin() throws Exception {
        logInOnLoginScreen(newUser("123456"));
        SecurityPinVerifiedScreen confirm = Screens.open(SecurityPinVerifiedScreen.class, new Intent());
        typePin(confirm, "111111");
        PinInputView dots = confirm.findViewById(R.id.pinInputView);
        // A wrong PIN here only clears the dots and leaves the screen open.
        TestServer.await(() -> dots.getInputPin().isEmpty());
        assertFalse(confirm.isFinishing());

        typePin(confirm, "123456");
        TestServer.await(confirm::isFinishing);
        // The right PIN finishes the screen with result code 4, the same code the event booking
        // test checks.
        assertEquals(4, shadowOf(confirm).getResultCode());
    }
}
