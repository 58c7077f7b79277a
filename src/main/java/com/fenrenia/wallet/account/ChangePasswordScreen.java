/*
 * Changes the user's password after a PIN check. The continue button opens
 * SecurityPinVerifiedScreen with request code 4, and changePassword runs only when that request
 * returns result code 4. changePassword checks the fields in order, builds a PasswordChangeRequest
 * with a checksum signed over the session token, and posts it. On success it shows the server's
 * message and calls endSession, which runs the sign-out path whether or not the logout call
 * succeeds.
 */
package com.fenrenia.wallet.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.common.MyApplication;
import com.fenrenia.wallet.common.UserSession;
import com.fenrenia.wallet.otp.SecurityPinVerifiedScreen;

import app.api.Api;
import app.api.Callback;
import app.api.RequestSigner;
import app.payment.request.PasswordChangeRequest;
import api.transfer.response.PasswordChangeResponse;
import api.transfer.response.LogoutResponse;
import app.core.StringFormatter;

public class ChangePasswordScreen extends KycGateActivity {

    /**
     * Created in onCreate from the app config secret; changePassword needs it to compute the
     * checksum.
     */
    private RequestSigner requestSigner;

    Button continueButton;

    TextInputEditText oldPasswordEditText;

    TextInputLayout oldpasswordText;

    TextInputLayout newpasswordText;

    TextInputEditText newPasswordEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);
        hideActionBar();
        requestSigner = new RequestSigner(MyApplication.getAppConfig().getSecret());
        ButterKnife.bind(this);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPinVerification();
            }
        });
    }

    // Validates the input and submits the password change.
    private void changePassword() {
        // Both values are trimmed, so surrounding spaces never reach the request and a field of
        // only spaces counts as empty.
        final String oldPassword = oldPasswordEditText.getText().toString().trim();
        final String newPassword = newPasswordEditText.getText().toString().trim();
        // The checks stop at the first failure. Example: old "abc1" and new "abc1", where the new
        // value passes isValidPassword, hit the same-password error, and nothing is sent.
        if (oldPassword.isEmpty()) {
            oldpasswordText.setError(getResources().getString(R.string.EnterOldPassword));
        } else if (newPassword.isEmpty()) {
            newpasswordText.setError(getResources().getString(R.string.EnterPassword));
        } else if (!StringFormatter.isValidPassword(newPassword)) {
            newpasswordText.setError(getResources().getString(R.string.PasswordCondition));
        } else if (newPassword.equals(oldPassword)) {
            newpasswordText.setError(getResources().getString(R.string.PasswordOldNewSame));
        } else {
            showProgress();
            final PasswordChangeRequest request = new PasswordChangeRequest(
                    "customer", oldPassword, newPassword);
            // The checksum is requestSigner's signature over concatFields with the session token,
            // computed after the request is fully constructed.
            request.setChecksum(requestSigner.sign(
                    request.concatFields(UserSession.getInstance(this).getSessionToken())));
            Api.postBody(request, new Callback<PasswordChangeResponse>() {
                @Override
                public void onSuccess(final PasswordChangeResponse response) {
                    dismissProgress();
                    showToast(response.getMessage());
                    endSession();
                }

                @Override
                public void onError(String errorMessage) {
                    dismissProgress();
                    // Any error, whatever message it carries, is shown as a wrong old password.
                    showToast(getResources().getString(R.string.Oldpasswordiswrong));
                }
            });
        }
    }

    // Ends the session; signs out whether or not the call succeeds.
    private void endSession() {
        showProgress();
        // Both outcomes dismiss progress and call onSignOut, so the sign-out path runs even when
        // the logout call fails.
        Api.deleteSessionOpen(new Callback<LogoutResponse>() {
            @Override
            public void onSuccess(final LogoutResponse response) {
                dismissProgress();
                onSignOut();
            }

            @Override
            public void onError(String errorMessage) {
                dismissProgress();
                onSignOut();
            }
        });
    }

    private void openPinVerification() {
        startActivityForResult(new Intent(ChangePasswordScreen.this,
                SecurityPinVerifiedScreen.class), 4);
    }

    /**
     * Called from the back icon's click listener, which ChangePasswordScreen_ViewBinding attaches.
     */
    public void handleBackPress() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(
            final int requestCode,
            final int resultCode,
            final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 4; a cancelled PIN screen or any other result leaves the password
        // unchanged and nothing is sent.
        if (requestCode == 4 && resultCode == 4) {
            changePassword();
        }
    }
}
