/*
 * Signs in with a password for an alias passed in the launching intent. onCreate derives the
 * username and its type from the extras, and the login button calls fetchTokenAndLogin, which
 * first obtains the messaging token and then calls login. login may stop at a confirmation dialog,
 * which resends the same request after confirmProceed. A final success goes through onLoggedIn,
 * which stores the session and opens either the PIN check or the PIN setup screen. The
 * forgot-password button sends a reset request for the same alias.
 */
package com.fenrenia.wallet.account;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.common.UserSession;
import com.fenrenia.wallet.otp.LuncherSecurityPinCheck;
import com.fenrenia.wallet.otp.SetSecurityPinScreen;

import app.api.Api;
import app.api.Callback;
import app.payment.request.ForgotPasswordRequest;
import app.payment.request.LoginDeviceRequest;
import api.transfer.response.AuthResponse;
import api.transfer.response.OtpResponse;

/**
 * Password login for an alias GetStartedScreen found verified. The alias comes as
 * PARAM_PHONE_CODE with PARAM_MOBILE_NUMBER, or PARAM_EMAIL, or PARAM_USERNAME, and is sent the
 * way GetStartedScreen checked it.
 */
public class LoginScreen extends KycGateActivity {

    private EditText passwordEditText;
    private Dialog alertDialog;
    private UserSession userSession;
    /**
     * Stays empty when none of the three extras is present. In that case both login and password
     * reset are sent with an empty username and an empty type.
     */
    private String username = "";
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_screen);
        hideActionBar();
        userSession = UserSession.getInstance(this);

        Intent intent = getIntent();
        String shownAlias = "";
        // The extras are checked in a fixed order: a mobile number wins over an email, and an
        // email wins over a username.
        if (intent.getStringExtra("PARAM_MOBILE_NUMBER") != null) {
            String code = intent.getStringExtra("PARAM_PHONE_CODE");
            // For example, code "+62" and number "812-3456" are shown as "+62 812-3456" and sent
            // as "+628123456". A missing code becomes "", so the shown text starts with a space.
            shownAlias = (code == null ? "" : code) + " " + intent.getStringExtra("PARAM_MOBILE_NUMBER");
            username = shownAlias.replace(" ", "").replace("-", "");
            type = "phone";
        } else if (intent.getStringExtra("PARAM_EMAIL") != null) {
            username = shownAlias = intent.getStringExtra("PARAM_EMAIL");
            type = "email";
        } else if (intent.getStringExtra("PARAM_USERNAME") != null) {
            username = shownAlias = intent.getStringExtra("PARAM_USERNAME");
            type = "username";
        }

        ((TextView) findViewById(R.id.txt_alias)).setText(shownAlias);
        passwordEditText = findViewById(R.id.passwordEditText);
        findViewById(R.id.backIconImageView).setOnClickListener(v -> finish());
        findViewById(R.id.forgotPasswordButton).setOnClickListener(v -> requestPasswordReset());
        findViewById(R.id.loginButton).setOnClickListener(v -> {
            // The password is trimmed, so one made only of spaces is rejected as empty, and
            // surrounding spaces are never sent.
            String password = passwordEditText.getText().toString().trim();
            if (password.isEmpty()) {
                passwordEditText.setError(getString(R.string.EnterPassword));
            } else {
                passwordEditText.setError(null);
                hideKeyboard();
                fetchTokenAndLogin(password);
            }
        });
    }

    /**
     * As in SignUpScreen, login waits for the messaging token; an empty token or a failure asks
     * to update Play services.
     */
    private void fetchTokenAndLogin(String password) {
        // The progress indicator stays up while the token is fetched. Both failure paths dismiss
        // it before showing the alert, and the success path hands over to login.
        showProgress();
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(result -> {
                    String fcmToken = result.getToken();
                    if (fcmToken == null || fcmToken.isEmpty()) {
                        dismissProgress();
                        showAlert(getString(R.string.UpdatePlayService));
                    } else {
                        login(new LoginDeviceRequest(username, type, password, fcmToken,
                                userSession.getDeviceId(), userSession.getDeviceName()));
                    }
                })
                .addOnFailureListener(e -> {
                    dismissProgress();
                    showAlert(getString(R.string.UpdatePlayService));
                });
    }

    private void login(final LoginDeviceRequest loginRequest) {
        showProgress();
        // The callback either pauses for confirmation or completes the login. An error only shows
        // a toast and leaves the user on this screen to try again.
        Api.postLoginDevice(loginRequest, new Callback<AuthResponse>() {
            @Override
            public void onSuccess(AuthResponse data) {
                dismissProgress();
                // Logged in elsewhere: the user confirms before the login proceeds.
                if (data.isClearSession()) {
                    showConfirmationDialog(loginRequest, data.getMessage());
                } else {
                    onLoggedIn(loginRequest, data);
                }
            }

            @Override
            public void onError(String errorMessage) {
                dismissProgress();
                showToast(errorMessage);
            }
        });
    }

    /**
     * The same session writes as SignUpScreen. pass_code "YES" in the answer means the PIN exists
     * and is checked next; otherwise it is created.
     */
    private void onLoggedIn(LoginDeviceRequest loginRequest, AuthResponse data) {
        // All session writes happen before the next screen starts, so that screen reads a
        // logged-in session. pinVerified is reset to false, so the PIN has to be entered again
        // even if an earlier session had verified it.
        userSession.setAccessToken(data.getData().getAccessToken());
        userSession.setUserId(data.getData().getCustomerId());
        userSession.setRefreshToken(data.getData().getRefreshToken());
        userSession.setUsername(loginRequest.getUsername());
        userSession.setLoginType(loginRequest.getType());
        userSession.setTokenType(data.getData().userType);
        // Calling equalsIgnoreCase on the literal tolerates a null passCode and any casing. "yes"
        // counts as set, and null or "NO" counts as not set.
        boolean pinSet = "YES".equalsIgnoreCase(data.getData().passCode);
        userSession.setSecurityPinSet(pinSet);
        userSession.setLoggedIn(true);
        userSession.setRegistered(true);
        userSession.setPinVerified(false);

        Intent intent = new Intent(this, pinSet ? LuncherSecurityPinCheck.class : SetSecurityPinScreen.class);
        // Clearing the task removes this screen and the ones before it, so Back from the PIN
        // screen cannot return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void showConfirmationDialog(final LoginDeviceRequest loginRequest, String message) {
        // The dialog is built only once and then reused. The message and both listeners are set
        // again on each call, so they use the current request and message.
        if (alertDialog == null) {
            alertDialog = new Dialog(this);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.setContentView(R.layout.dialog_for_alert);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) alertDialog.findViewById(R.id.messageTextView)).setText(message);
        Button cancelButton = alertDialog.findViewById(R.id.cancelButton);
        Button okButton = alertDialog.findViewById(R.id.okButton);
        cancelButton.setOnClickListener(v -> alertDialog.dismiss());
        okButton.setOnClickListener(v -> {
            alertDialog.dismiss();
            // Marks the same request object before resending it, so the second call to login
            // carries the confirmation. Cancel only dismisses the dialog and sends nothing.
            loginRequest.confirmProceed();
            login(loginRequest);
        });
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    /**
     * Sends the reset code for this alias, then opens ForgetPasswordScreen to enter it.
     */
    private void requestPasswordReset() {
        showProgress();
        // The reset request uses the username and type derived in onCreate, so it targets the same
        // alias as the login.
        Api.sendForgotPasswordRequest(new ForgotPasswordRequest(username, type), new Callback<OtpResponse>() {
            @Override
            public void onSuccess(OtpResponse data) {
                dismissProgress();
                Intent intent = new Intent(LoginScreen.this, ForgetPasswordScreen.class);
                // Only the normalized username is passed on, not the type. A phone alias arrives
                // as, for example, "+628123456".
                intent.putExtra("PARAM_ALIAS", username);
                startActivity(intent);
            }

            @Override
            public void onError(String errorMessage) {
                dismissProgress();
                showToast(errorMessage);
            }
        });
    }
}
