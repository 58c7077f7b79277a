/*
 * Resets the account password using an OTP and a new password for the alias passed in as
 * PARAM_ALIAS. The activity itself watches both fields, so Continue is enabled only while both
 * hold non-blank text. Pressing it validates the password with StringFormatter and sends a
 * PasswordResetRequest. On success it shows the server message and closes; on error it shows the
 * message and stays open. otpReceiver is registered for local "otp" broadcasts only between
 * onResume and onPause.
 */
package com.fenrenia.wallet.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.BaseActivity;
import com.fenrenia.wallet.common.UserSession;

import app.api.Api;
import app.api.Callback;
import app.payment.request.PasswordResetRequest;
import api.transfer.response.PasswordResetResponse;
import app.core.StringFormatter;

public class ForgetPasswordScreen extends BaseActivity implements TextWatcher {

    EditText passwordEditText, otpEditText;
    Button continueButton;
    ImageView backIconImageView;
    /**
     * Replaced in onCreate by the PARAM_ALIAS extra; getStringExtra returns null when the extra is
     * absent, so this can end up null.
     */
    String paramAlias = "";
    private BroadcastReceiver otpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("otp")) {
                final String message = intent.getStringExtra("message");

                if (message.toUpperCase().contains("EXAMPLEWALLET")) {
                }
            }
        }
    };

    /**
     * One watcher, this activity, serves both fields, so an edit in either re-evaluates both.
     */
    private void addTextWatchers() {
        passwordEditText.addTextChangedListener(this);
        otpEditText.addTextChangedListener(this);
    }

    /**
     * Enables Continue only when both fields are non-blank after trimming.
     */
    private void updateContinueButton() {
        boolean bothFilled = !passwordEditText.getText().toString().trim().isEmpty() &&
                !otpEditText.getText().toString().trim().isEmpty();

        continueButton.setEnabled(bothFilled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateContinueButton();
    }

    /**
     * After the toast the screen closes, returning to the previous one.
     */
    private void onPasswordReset(PasswordResetResponse data) {
        dismissProgress();
        showToast(data.getMessage());
        finish();
    }

    /**
     * The form keeps what was typed so the user can retry.
     */
    private void showResetError(String message) {
        dismissProgress();
        showToast(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.forget_password);
        hideActionBar();
        // Fills the fields declared above; it must run after setContentView and before any field
        // is used.
        ButterKnife.bind(this);

        UserSession.register(this);

        Intent intent = getIntent();

        if (intent != null) {
            paramAlias = intent.getStringExtra("PARAM_ALIAS");
        }

        // Runs before the watchers are attached, so it triggers no afterTextChanged; the final
        // call in onCreate sets the starting state.
        otpEditText.setText("");

        continueButton.setOnClickListener(v -> {
            String password = passwordEditText.getText().toString().trim();
            String otp = otpEditText.getText().toString().trim();

            // Checks run in order and stop at the first failure: empty password, password rejected
            // by isValidPassword, then empty OTP.
            if (password.isEmpty()) {
                passwordEditText.setError(getResources().getString(R.string.EnterPassword));
            } else if (!StringFormatter.isValidPassword(password)) {
                passwordEditText.setError(getResources().getString(R.string.PasswordCondition));
            } else if (otp.isEmpty()) {
                otpEditText.setError(getString(R.string.ENTEROTP));
            } else {
                // Argument order is alias, otp, password.
                PasswordResetRequest request = new PasswordResetRequest(paramAlias, otp, password);

                showProgress();
                Api.resetPassword(request, new Callback<PasswordResetResponse>() {
                    @Override
                    public void onSuccess(PasswordResetResponse data) {
                        onPasswordReset(data);
                    }

                    @Override
                    public void onError(String message) {
                        showResetError(message);
                    }
                });
            }
        });

        backIconImageView.setOnClickListener(v -> onBackPressed());
        addTextWatchers();
        updateContinueButton();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the onResume registration, so each resume registers the receiver afresh.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(otpReceiver);
    }

    @Override
    public void onResume() {
        // The filter accepts only the "otp" action.
        LocalBroadcastManager.getInstance(this).registerReceiver(otpReceiver, new IntentFilter("otp"));
        super.onResume();
    }
}
