package com.fenrenia.wallet.otp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.Screens;
import com.fenrenia.wallet.account.GetStartedScreen;
import com.fenrenia.wallet.account.LoginScreen;
import com.fenrenia.wallet.base.AppSession;
import com.fenrenia.wallet.base.BaseScreen;
import com.fenrenia.wallet.base.SplashScreen;
import com.fenrenia.wallet.common.UserSession;
import com.fenrenia.wallet.customviews.AliasEditText;
import com.fenrenia.wallet.customviews.PinInputView;
import com.fenrenia.wallet.tabmore.MoneyRequestListScreen;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.api.TestServer;
import server.WalletServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PinTest {
    private static final String PASSWORD = "Secret@123";
    private static WalletServer server;
    private static int users;
    private GetStartedScreen start;
    private UserSession session;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void openApp() throws Exception {
        start = (GetStartedScreen) Screens.start();
        session = UserSession.getInstance(start);
    }

    @Test
    public void wrongCodeIsRefusedAndClearedThenAResentCodeVerifies() throws Exception {
        WalletServer.User user = newUser(null);
        user.emailVerified = false;
        identify(user.email);
        Dialog dialog = codeDialog();
        String first = server.lastOtp(user.email);
        EditText code = dialog.findViewById(R.id.pin_layout);
        View resend = dialog.findViewById(R.id.resendOtpButton);
        assertFalse(resend.isEnabled());

        code.setText(first.equals("000000") ? "111111" : "000000");
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid verification code", ShadowToast.getTextOfLatestToast());
        assertEquals("", code.getText().toString());
        assertFalse(user.emailVerified);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(resend.isEnabled());
        resend.performClick();
        TestServer.await(() -> !first.equals(server.lastOtp(user.email)));
        enterCode(user.email);
        assertTrue(user.emailVerified);
    }

    @Test
    public void newPinIsEnteredTwiceAndStoredThenHomeOpens() throws Exception {
        WalletServer.User user = newUser(null);
        Intent next = signIn(user);
        assertEquals(SetSecurityPinScreen.class.getName(), next.getComponent().getClassName());
        SetSecurityPinScreen pin = (SetSecurityPinScreen) Screens.open(SetSecurityPinScreen.class, next);

        type(pin, "246810");
        assertEquals(pin.getString(R.string.ConfirmPin), ((TextView) pin.findViewById(R.id.homeTextView)).getText().toString());
        type(pin, "246810");
        TestServer.await(() -> session.isSecurityPinSet());

        assertEquals("246810", user.pin);
        assertTrue(session.isPinVerified());
        assertEquals(BaseScreen.class.getName(), shadowOf(pin).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launchPinRefusesAWrongPinThenUnlocksToTheScreenAsked() throws Exception {
        WalletServer.User user = newUser("123456");
        signIn(user);
        LuncherSecurityPinCheck check = (LuncherSecurityPinCheck) Screens.next(Screens.open(SplashScreen.class, new Intent()));

        type(check, "654321");
        PinInputView dots = check.findViewById(R.id.pinInputView);
        assertEquals("654321", dots.getInputPin());
        TestServer.await(() -> dots.getInputPin().isEmpty());
        assertFalse(session.isPinVerified());
        assertTrue(Screens.texts(check.getWindow().getDecorView()).contains("Invalid PIN"));

        AppSession.homeScreenKey = "MoneyRequestListScreen";
        type(check, "123456");
        TestServer.await(() -> session.isPinVerified());
        assertEquals(MoneyRequestListScreen.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        assertEquals("HOMESCREEN", AppSession.homeScreenKey);
    }

    @Test
    public void forgotPinVerifiesThePhoneAndOpensPinSetup() throws Exception {
        WalletServer.User user = newUser("123456");
        signIn(user);
        LuncherSecurityPinCheck check = Screens.open(LuncherSecurityPinCheck.class, new Intent());

        check.findViewById(R.id.forgetButton).performClick();
        enterCode(user.phone);

        assertEquals(SetSecurityPinScreen.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fingerprintUnlocksWhenEnabled() throws Exception {
        signIn(newUser("123456"));
        session.setFingerprintState("ON");
        ShadowFingerprintManager fingerprints = Shadow.extract(start.getSystemService(Context.FINGERPRINT_SERVICE));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        LuncherSecurityPinCheck check = Screens.open(LuncherSecurityPinCheck.class, new Intent());
        assertEquals(View.VISIBLE, check.findViewById(R.id.fingerPrintImageView).getVisibility());

        fingerprints.authenticationSucceeds();
        Screens.settle();
        assertTrue(session.isPinVerified());
        assertEquals(BaseScreen.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pinConfirmationAnswersFourOnlyForTheRightPin() throws Exception {
        signIn(newUser("123456"));
        SecurityPinVerifiedScreen confirm = Screens.open(SecurityPinVerifiedScreen.class, new Intent());
        type(confirm, "111111");
        PinInputView dots = confirm.findViewById(R.id.pinInputView);
        TestServer.await(() -> dots.getInputPin().isEmpty());
        assertFalse(confirm.isFinishing());

        type(confirm, "123456");
        TestServer.await(confirm::isFinishing);
        assertEquals(4, shadowOf(confirm).getResultCode());
    }

    // ---------------------------------------------------------------- helpers

    private WalletServer.User newUser(String pin) {
        int n = ++users;
        WalletServer.User user = server.addUser("pin" + n + "@example.com", "+63918000" + (1000 + n), PASSWORD, "Pin" + n);
        user.pin = pin;
        return user;
    }

    /** Enters the alias on GetStartedScreen and presses Continue. */
    private void identify(String alias) {
        ((AliasEditText) start.findViewById(R.id.aliasEditText)).setText(alias);
        start.findViewById(R.id.continueButton).performClick();
    }

    /** Waits for the one-time code dialog to show. */
    private static Dialog codeDialog() throws Exception {
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.pin_layout) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Types the code the server sent to the receiver into the code dialog and waits until it closes. */
    private void enterCode(String receiver) throws Exception {
        Dialog dialog = codeDialog();
        ((EditText) dialog.findViewById(R.id.pin_layout)).setText(server.lastOtp(receiver));
        TestServer.await(() -> !dialog.isShowing());
    }

    /** Logs in through LoginScreen and returns the PIN screen it opens. */
    private Intent signIn(WalletServer.User user) throws Exception {
        LoginScreen login = Screens.open(LoginScreen.class, new Intent().putExtra("PARAM_EMAIL", user.email));
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(PASSWORD);
        login.findViewById(R.id.loginButton).performClick();
        TestServer.await(() -> session.isLoggedIn());
        return shadowOf(login).getNextStartedActivity();
    }

    /** Presses the keys of the screen's PIN pad. */
    private static void type(Activity screen, String digits) {
        for (char c : digits.toCharArray()) {
            screen.findViewById(screen.getResources().getIdentifier("button" + c, "id", screen.getPackageName())).performClick();
        }
    }
}
