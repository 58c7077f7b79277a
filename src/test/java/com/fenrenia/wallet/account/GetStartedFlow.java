package com.fenrenia.wallet.account;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.Screens;
import com.fenrenia.wallet.common.UserSession;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.ServerTest;
import app.api.TestServer;
import server.WalletServer;

import static org.robolectric.Shadows.shadowOf;

/** Base of the tests that start the app on GetStartedScreen: new users, one-time codes, LoginScreen. */
public abstract class GetStartedFlow extends ServerTest {
    protected static int users;
    protected GetStartedScreen start;
    protected UserSession session;

    @Before
    public void openApp() throws Exception {
        start = (GetStartedScreen) Screens.start();
        session = UserSession.getInstance(start);
    }

    protected static WalletServer.User newUser(String pin) {
        int n = ++users;
        WalletServer.User user = server.addUser("user" + n + "@example.com", "+63917000" + (1000 + n), PASSWORD, "User" + n);
        user.pin = pin;
        return user;
    }

    /** Enters the alias on GetStartedScreen and presses Continue. */
    protected void identify(String alias) {
        start.aliasEditText.setText(alias);
        start.continueButton.performClick();
    }

    /** Waits for the one-time code dialog to show. */
    protected static Dialog codeDialog() throws Exception {
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.pin_layout) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Types the code the server sent to the receiver into the code dialog and waits until it closes. */
    protected static void enterCode(String receiver) throws Exception {
        Dialog dialog = codeDialog();
        ((EditText) dialog.findViewById(R.id.pin_layout)).setText(server.lastOtp(receiver));
        TestServer.await(() -> !dialog.isShowing());
    }

    protected static LoginScreen openLogin(String email) throws Exception {
        return Screens.open(LoginScreen.class, new Intent().putExtra("PARAM_EMAIL", email));
    }

    protected static void submitPassword(LoginScreen login, String password) {
        ShadowToast.reset();
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
    }

    /** Logs in through LoginScreen and returns the screen it opens next (the PIN setup or check). */
    protected Intent logInOnLoginScreen(WalletServer.User user) throws Exception {
        LoginScreen login = openLogin(user.email);
        submitPassword(login, PASSWORD);
        TestServer.await(() -> session.isLoggedIn());
        return shadowOf(login).getNextStartedActivity();
    }
}
