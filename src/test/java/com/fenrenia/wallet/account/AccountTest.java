/*
 * Drives the account screens end to end under Robolectric against the WalletServer. Covered are
 * identifying by alias, sign-up with its field checks, country choice, referral code and two
 * verification codes, login while another device is signed in, password reset by code, and
 * password change behind the PIN. Tests create users directly on the server through
 * GetStartedFlow's helpers, press the real views and wait with TestServer.await. They then check
 * both the screens started and the server's user record. The private helpers at the end fill the
 * sign-up form, pick a country, read the validation message shown and confirm with a PIN.
 */
package com.fenrenia.wallet.account;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.Screens;
import com.fenrenia.wallet.base.SplashScreen;
import com.fenrenia.wallet.common.AppCache;
import com.google.android.material.textfield.TextInputLayout;
import com.fenrenia.wallet.otp.LuncherSecurityPinCheck;
import com.fenrenia.wallet.otp.SecurityPinVerifiedScreen;
import com.fenrenia.wallet.otp.SetSecurityPinScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.Api;
import app.api.TestServer;
import app.payment.request.LoginDeviceRequest;
import api.transfer.response.AuthResponse;
import server.WalletServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends GetStartedFlow {

    // ---------------------------------------------------------------- identify

    @Test
    public void knownAliasVerifiesEmailThenPhoneByCodeThenOpensLogin() throws Exception {
        // Both flags are cleared, so identifying must ask for the email code and then the phone
        // code before anything opens.
        WalletServer.User user = newUser(null);
        user.emailVerified = false;
        user.phoneVerified = false;

        identify(user.email);
        // The second visible text of the code dialog must be the address the code went to.
        assertEquals(user.email, Screens.texts(codeDialog().getWindow().getDecorView()).get(1));
        enterCode(user.email);
        enterCode(user.phone);
        // LoginScreen is started only after the last code is accepted by the server, so the test
        // waits for the intent before taking it.
        TestServer.await(() -> shadowOf(start).peekNextStartedActivity() != null);

        Intent login = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginScreen.class.getName(), login.getComponent().getClassName());
        assertEquals(user.email, login.getStringExtra("PARAM_EMAIL"));
        // The server's record now has both flags set, so both codes reached the server.
        assertTrue(user.emailVerified && user.phoneVerified);
    }

    @Test
    public void unknownAliasOpensSignUpAndBlankAliasAsksForOne() throws Exception {
        // A blank alias must put the message under the alias field and start no screen.
        identify("");
        assertTrue(Screens.texts(start.aliasEditText).contains(start.getString(R.string.please_enter_a_alias)));
        assertNull(shadowOf(start).getNextStartedActivity());

        // No user has this number, so SignUpScreen opens with the number and the country code
        // chosen on the start screen.
        identify("9171234567");
        TestServer.await(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent signUp = shadowOf(start).getNextStartedActivity();
        assertEquals(SignUpScreen.class.getName(), signUp.getComponent().getClassName());
        assertEquals("9171234567", signUp.getStringExtra("PARAM_MOBILE_NUMBER"));
        assertEquals(start.aliasEditText.getSelectedCountryCode(), signUp.getStringExtra("PARAM_PHONE_CODE"));
    }

    // ---------------------------------------------------------------- sign up

    @Test
    public void signUpRegistersVerifiesBothCodesAndOpensPinSetup() throws Exception {
        WalletServer.User referrer = newUser(null);
        // The users counter keeps emails and phones unique, because one server lives through the
        // whole class.
        String email = "new" + (++users) + "@example.com";
        identify(email);
        TestServer.await(() -> shadowOf(start).peekNextStartedActivity() != null);
        SignUpScreen signUp = (SignUpScreen) Screens.next(start);
        assertEquals(email, signUp.emailEditText.getText().toString());
        // The terms link must start the terms screen. Taking that intent here keeps later
        // getNextStartedActivity calls from reading it.
        signUp.findViewById(R.id.txtTermsConditions).performClick();
        assertEquals(TermsAndConditionsScreen.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        // The phone is built from the counter. For example, users at 3 gives 9175550103.
        fillSignUp(signUp, "Nina", "Reyes", "9175550" + (100 + users), "12 Main St", "Secret@123");
        chooseCountry(signUp, "Philippines");
        assertEquals("Philippines", signUp.countryEditText.getText().toString());
        // a wrong referral code is refused and the form can be sent again
        signUp.referCodeEditText.setText("NOPE");
        // The server refuses the code. The field must show an error and the progress dialog must
        // be gone, so the form can be sent again with a valid code.
        signUp.continueButton.performClick();
        TestServer.await(() -> signUp.referCodeEditText.getError() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        signUp.referCodeEditText.setText(referrer.referralCode);

        signUp.continueButton.performClick();
        enterCode(email);
        WalletServer.User user = server.findUser(email);
        enterCode(user.phone);
        // Signing in is the last step after the phone code, so its flag is what the test waits on.
        TestServer.await(() -> session.isLoggedIn());

        assertTrue(user.emailVerified && user.phoneVerified);
        assertEquals("Nina", user.name);
        // The chosen country must reach the server as its id, and the referral code must link the
        // new user to the referrer.
        assertEquals("1", user.countryId);
        assertEquals(referrer.id, user.referredBy);
        assertEquals(SetSecurityPinScreen.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        assertEquals(user.id, session.getUserId());
        // A new user has no PIN yet, which is why PIN setup opens instead of the PIN check.
        assertFalse(session.isSecurityPinSet());
    }

    @Test
    public void signUpAndItsCountryListTakeInputBeforeTheListLoadsAndKeepTheChosenCountryThroughASearch() throws Exception {
        // typed and tapped as the screens open, before the country list arrives
        AppCache.countryList = "";
        // An empty cached list means the screens have nothing loaded. SignUpScreen is only
        // created, not resumed.
        SignUpScreen signUp = Robolectric.buildActivity(SignUpScreen.class, new Intent()).create().get();
        signUp.aliasEditText.setText("9175550123");
        signUp.countryEditText.performClick();
        // The country screen is built from the intent the country field started.
        CountrySelectScreen countries = Robolectric.buildActivity(CountrySelectScreen.class, shadowOf(signUp).getNextStartedActivity()).create().get();
        // Accepting with nothing picked must show the search-country toast.
        countries.findViewById(R.id.acceptButton).performClick();
        assertEquals(countries.getString(R.string.SearchCountryName), ShadowToast.getTextOfLatestToast());

        // Lets the country list request come back, so the list has rows to tap.
        Screens.settle();
        ListView list = countries.findViewById(R.id.countryListView);
        list.getAdapter().getView(4, null, list).findViewById(R.id.label).performClick();
        ((EditText) countries.findViewById(R.id.countryEditText)).setText("united");
        // After row 4 is tapped and "united" is typed, the field must read United Arab Emirates
        // once the result is handed back.
        countries.findViewById(R.id.acceptButton).performClick();
        Screens.returnResult(signUp, countries);
        assertEquals("United Arab Emirates", signUp.countryEditText.getText().toString());
    }

    @Test
    public void signUpChecksTheFieldsInTheCodesOrder() throws Exception {
        // users is incremented before use. For example, users at 4 gives 9175550104.
        identify("9175550" + (100 + ++users));
        TestServer.await(() -> shadowOf(start).peekNextStartedActivity() != null);
        SignUpScreen signUp = (SignUpScreen) Screens.next(start);
        // Every field starts blank with a weak password. The lines below then make alias, email,
        // terms and birth date each fail a check too.
        fillSignUp(signUp, "", "", "", "", "weak");
        signUp.aliasEditText.setText("12");
        signUp.emailEditText.setText("nina@");
        signUp.chkTermsConditions.setChecked(false);
        // The birth date is about five years ago, below the 13-year minimum. 5L keeps the product
        // long, because 5*365*24*3600*1000 = 157,680,000,000 does not fit in an int.
        signUp.editDateOfBirth.setDate(new java.util.Date(System.currentTimeMillis() - 5L * 365 * 24 * 3600 * 1000));

        // Each step corrects one field and submits again, so the order of these messages is the
        // order in which the screen checks its fields.
        assertEquals(signUp.getString(R.string.EnterFirstName), submitSignUp(signUp, signUp.firstNameEditText));
        signUp.firstNameEditText.setText("Nina");
        assertEquals(signUp.getString(R.string.EnterLastName), submitSignUp(signUp, signUp.lastNameEditText));
        signUp.lastNameEditText.setText("Reyes");
        // The age message belongs to no field, so it is read from the toast.
        assertEquals(signUp.getString(R.string.age_validation, 13), submitSignUp(signUp, null));
        // Date(0) lies far enough in the past to pass the age check.
        signUp.editDateOfBirth.setDate(new java.util.Date(0));
        assertEquals(signUp.getString(R.string.EnterValidEmail), submitSignUp(signUp, signUp.emailEditText));
        signUp.emailEditText.setText("nina" + users + "@example.com");
        // With the alias "12", the number message shows as the text of errorTextView.
        assertEquals(signUp.getString(R.string.EnterValidNumber), submitSignUp(signUp, signUp.errorTextView));
        signUp.aliasEditText.setText("9175550999");
        assertEquals(signUp.getString(R.string.enter_address), submitSignUp(signUp, signUp.edtAddress));
        signUp.edtAddress.setText("12 Main St");
        assertEquals(signUp.getString(R.string.PasswordCondition), submitSignUp(signUp, signUp.passwordText));
        signUp.passwordEditText.setText(PASSWORD);
        assertEquals(signUp.getString(R.string.MessageMustAgreeTerms), submitSignUp(signUp, null));
        // No submit passed every check, so the server has sent no code for this email.
        assertNull(server.lastOtp("nina" + users + "@example.com"));
    }

    // ---------------------------------------------------------------- log in and passwords

    @Test
    public void loginRefusesAWrongPasswordThenConfirmsTheOtherDeviceAndOpensThePinCheck() throws Exception {
        // Signing in first from "other-device" makes the next login, from "device", meet a session
        // already open elsewhere.
        WalletServer.User user = newUser("123456");
        // signed in on another device first
        AccountTest.<AuthResponse>call(cb -> Api.postLoginDevice(
                new LoginDeviceRequest(user.email, "email", PASSWORD, "fcm", "other-device", "mac"), cb));
        LoginScreen login = openLogin(user.email);

        // A wrong password must show the server's message as a toast and leave the session signed
        // out.
        submitPassword(login, "Wrong@123");
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid password", ShadowToast.getTextOfLatestToast());
        assertFalse(session.isLoggedIn());

        submitPassword(login, PASSWORD);
        // Earlier dialogs may still be the latest one, so the test waits for one that has an
        // okButton.
        TestServer.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.okButton) != null);
        assertEquals("This account is signed in on another device. Continue here?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.messageTextView)).getText().toString());
        // Confirming on this device signs in. A user whose PIN is set is sent to the PIN check.
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        TestServer.await(() -> session.isLoggedIn());

        assertEquals(LuncherSecurityPinCheck.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(user.id, session.getUserId());
        assertEquals(user.email, session.getUsername());
        assertTrue(session.isSecurityPinSet());
    }

    @Test
    public void forgotPasswordSendsACodeAndTheCodeSetsTheNewPassword() throws Exception {
        WalletServer.User user = newUser(null);
        LoginScreen login = openLogin(user.email);
        // The server sends a code for the alias, and lastOtp reads it back so it can be typed.
        login.findViewById(R.id.forgotPasswordButton).performClick();
        TestServer.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        ForgetPasswordScreen reset = (ForgetPasswordScreen) Screens.next(login);
        assertEquals(user.email, reset.paramAlias);

        reset.passwordEditText.setText("Newer@456");
        reset.otpEditText.setText(server.lastOtp(user.email));
        reset.continueButton.performClick();
        // The reset screen finishes only after the server accepts the code and the password.
        TestServer.await(reset::isFinishing);

        assertEquals("Newer@456", user.password);
        assertEquals("Your password has been reset", ShadowToast.getTextOfLatestToast());
        // The back icon must finish the login screen.
        login.findViewById(R.id.backIconImageView).performClick();
        assertTrue(login.isFinishing());
    }

    @Test
    public void changePasswordAfterThePinSignsOut() throws Exception {
        WalletServer.User user = newUser("123456");
        logInOnLoginScreen(user);
        ChangePasswordScreen change = Screens.open(ChangePasswordScreen.class, new Intent());
        change.oldPasswordEditText.setText("Wrong@123");
        change.newPasswordEditText.setText("Newer@456");
        // The PIN is right but the old password is wrong, so the server refuses and the stored
        // password stays the same.
        confirmWithPin(change, "123456");
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(change.getString(R.string.Oldpasswordiswrong), ShadowToast.getTextOfLatestToast());
        assertEquals(PASSWORD, user.password);

        change.oldPasswordEditText.setText(PASSWORD);
        confirmWithPin(change, "123456");
        // Success finishes the screen, returns to SplashScreen and signs out.
        TestServer.await(change::isFinishing);

        assertEquals("Newer@456", user.password);
        assertEquals(SplashScreen.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertFalse(session.isLoggedIn());
    }

    // ---------------------------------------------------------------- helpers

    private void fillSignUp(SignUpScreen signUp, String first, String last, String phone, String address, String password) {
        // The terms box is ticked as well, so only the given values can fail the checks.
        signUp.firstNameEditText.setText(first);
        signUp.lastNameEditText.setText(last);
        signUp.aliasEditText.setText(phone);
        signUp.edtAddress.setText(address);
        signUp.passwordEditText.setText(password);
        signUp.chkTermsConditions.setChecked(true);
    }

    /** Opens the country list from the country field, picks the country and brings the result back. */
    private void chooseCountry(SignUpScreen signUp, String name) throws Exception {
        signUp.countryEditText.performClick();
        CountrySelectScreen countries = (CountrySelectScreen) Screens.next(signUp);
        ListView list = countries.findViewById(R.id.countryListView);
        // The adapter is filled only when the server's list arrives.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        ((EditText) countries.findViewById(R.id.countryEditText)).setText(name);
        // After the filter text is set, the first row is expected to be the searched country.
        list.getAdapter().getView(0, null, list).findViewById(R.id.label).performClick();
        countries.findViewById(R.id.acceptButton).performClick();
        Screens.returnResult(signUp, countries);
    }

    /** Presses Continue and returns the message shown: the field's error or text, or else the toast. */
    private static String submitSignUp(SignUpScreen signUp, View field) {
        // Cleared so a toast left from an earlier submit is not read as this one's message.
        ShadowToast.reset();
        signUp.continueButton.performClick();
        // EditText is tested before TextView because an EditText is also a TextView. A null field
        // falls through to the toast, and if nothing was shown, String.valueOf yields "null".
        CharSequence error = field instanceof EditText ? ((EditText) field).getError()
                : field instanceof TextInputLayout ? ((TextInputLayout) field).getError()
                : field instanceof TextView ? ((TextView) field).getText() : ShadowToast.getTextOfLatestToast();
        return String.valueOf(error);
    }

    /** Continue opens the PIN confirmation for result 4; the right PIN answers 4 and the form is sent. */
    private static void confirmWithPin(ChangePasswordScreen change, String pin) throws Exception {
        ShadowToast.reset();
        change.continueButton.performClick();
        // enterPin types the PIN on the screen Continue started. A right PIN must give
        // SecurityPinVerifiedScreen, whose result enterPin passes back to the change screen.
        assertTrue(Screens.enterPin(change, pin) instanceof SecurityPinVerifiedScreen);
    }
}
