/*
 * Base PIN-check activity: it collects a PIN from a numeric keypad, optionally takes a fingerprint
 * instead, and lets the user reset a forgotten PIN through an OTP dialog. Each key press goes
 * through onPinChanged to the subclass's verifyPin, which decides when to call the server. Replies
 * come back through verifyPinHash or showPinError, and a match ends in the subclass's
 * onPinVerified. The shared state is the session, the hashing signer and an optional fingerprint
 * helper, all set up in onCreate before setupScreen runs. The forgot-PIN path sends an OTP
 * request, shows EnterOtpVerificationDialog, and either opens SetSecurityPinScreen or finishes.
 */
package com.fenrenia.wallet.otp;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.common.MyApplication;
import com.fenrenia.wallet.common.UserSession;
import com.fenrenia.wallet.common.fingerprint.FingerprintCallback;
import com.fenrenia.wallet.common.fingerprint.FingerprintHelper;
import com.fenrenia.wallet.customviews.NumericKeyPadView;
import com.fenrenia.wallet.customviews.PinInputView;

import app.api.Api;
import app.api.Callback;
import app.api.RequestSigner;
import app.payment.request.OtpRequest;
import api.transfer.response.TokenResponse;
import api.transfer.response.VerificationResponse;
import app.core.Logger;

abstract class BaseSecurityPinCheckScreen extends KycGateActivity implements
    NumericKeyPadView.TextChangeListener, FingerprintCallback {

    protected UserSession userSession;
    /**
     * Built from the configured hash key and used for two signatures: hashing the entered PIN, and
     * signing that hash with the server token when checking a reply.
     */
    private RequestSigner pinHasher;

    PinInputView pinInputView;
    TextView homeTextView;
    TextView secondTextView;

    NumericKeyPadView numericKeyPadView;

    View backIconImageView;
    Button forgetButton;

    /**
     * Stays null when fingerprint is not offered or FingerprintHelper.create threw, so every use
     * checks for null first.
     */
    private FingerprintHelper fingerprintHelper;

    // ========================================================================
    //  Abstract contract – each subclass provides its own behaviour
    // ========================================================================

    /** Build the verification payload and call the correct API */
    abstract void verifyPin();

    /** Called when the PIN has been successfully verified */
    abstract void onPinVerified();

    /** Whether this screen should offer fingerprint auth */
    abstract boolean isFingerprintSupported();

    /**
     * Read by updateForgetButton in onCreate only; changing its result later has no effect on the
     * button.
     */
    abstract boolean isForgotPinEnabled();

    /** Screen specific setup, run at the end of onCreate */
    abstract void setupScreen();

    // ========================================================================
    //  Shared lifecycle
    // ========================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // The layout must be set before ButterKnife.bind, because binding looks up every view
        // field in this layout and fails on a missing id.
        setContentView(R.layout.security_pin_create_screen);

        pinHasher  = new RequestSigner(MyApplication.getAppConfig().getHashKey());
        ButterKnife.bind(this);
        // Session is fetched after binding and before any code below reads fingerprint flags or
        // secure id.
        userSession = UserSession.getInstance(this);

        numericKeyPadView.setOnTextChangeListener(this);

        // ── Fingerprint availability ──────────────────────────────────
        numericKeyPadView.setFingerPrintAuthEnabled(false);
        // Needs forgetButton bound, so it must stay after ButterKnife.bind.
        updateForgetButton();

        final String title;
        // Fingerprint is offered only when all four hold: the subclass allows it, the session has
        // it enabled, the stored state equals "ON" ignoring case, and the device has hardware with
        // enrolled prints.
        if (isFingerprintSupported()
            && userSession.isFingerprintEnabled()
            && userSession.getFingerprintState().equalsIgnoreCase("ON")
            && isFingerprintAvailable()) {

            numericKeyPadView.setFingerPrintAuthEnabled(true);
            title = getString(R.string.TouchIDPasscode);

            try {
                // If creation throws, the helper stays null and the screen keeps working with the
                // keypad alone, with the title still showing the fingerprint prompt.
                fingerprintHelper = FingerprintHelper.create(this, this);
            } catch (Exception e) {
                fingerprintHelper = null;
                Logger.recordException(e);
            }
        } else {
            numericKeyPadView.setFingerPrintAuthEnabled(false);
            title = getString(R.string.EnterPin);
        }

        homeTextView.setText(title);
        // Runs last so the subclass hook sees bound views, the session and the chosen title.
        setupScreen();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Listening is stopped while paused and restarted in onResume; failures are only
            // logged so lifecycle calls never throw from here.
            if (fingerprintHelper != null) fingerprintHelper.stopListening();
        } catch (Exception e) {
            Logger.recordException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (fingerprintHelper != null) fingerprintHelper.startListening();
        } catch (Exception e) {
            Logger.recordException(e);
        }
    }

    // ========================================================================
    //  Shared helpers – usable by all subclasses
    // ========================================================================

    /** Hash of reversed secure id followed by the entered PIN */
    protected String computeHashedPin() {
        // Reverses the secure id and appends the PIN before signing, e.g. secure id "abc" with PIN
        // "123456" signs "cba123456".
        return pinHasher.sign(
            new StringBuilder(userSession.getSecureId()).reverse().toString() + getEnteredPin()
        );
    }

    protected String getEnteredPin() {
        return pinInputView.getInputPin();
    }

    protected void clearPinInput() {
        numericKeyPadView.clearInput();
    }

    /** Accepts the PIN when the local hash signed with the server nonce matches the server signature */
    protected void verifyPinHash(String localHashedPin, TokenResponse response) {
        hideLoading();
        // Signs the local PIN hash followed by the server's token and compares it with the
        // server's checksum; e.g. hash "H" and token "T" sign "HT", and the PIN is accepted only
        // if that equals getChecksum().
        String serverHash  = pinHasher.sign(localHashedPin + response.getToken());
        if (serverHash.equals(response.getChecksum())) {
            onPinVerified();
        } else {
            showPinError(getString(R.string.InvalidPin));
        }
    }

    /** Show an error and reset the pad so the user can try again */
    protected void showPinError(String errorMessage) {
        hideLoading();
        // A null message falls back to the general error text.
        showSnackbar(errorMessage == null
            ? getString(R.string.msg_error_general)
            : errorMessage);
        // resetPin also calls verifyPin, so the subclass must ignore an empty or short PIN there
        // or it would send a new request.
        resetPin();
    }

    protected void resetPin() {
        numericKeyPadView.clearInput();
        verifyPin();
    }

    protected void showSnackbar(String payload) {
        Snackbar.make(findViewById(android.R.id.content), payload, Snackbar.LENGTH_SHORT).show();
    }

    // ========================================================================
    //  NumericKeyPadView.TextChangeListener
    // ========================================================================

    @Override
    public void onPinChanged(String password) {
        // Every keypad change is mirrored into the PIN view and then offered to verifyPin, which
        // gets the PIN back through getEnteredPin.
        pinInputView.setInputPin(password);
        verifyPin();
    }

    // ========================================================================
    //  FingerprintCallback
    // ========================================================================

    @Override
    public void onFingerprintSucceeded(FingerprintManager.CryptoObject cryptoObject) {
        // The session flags are checked again at success time, so a fingerprint match does nothing
        // if fingerprint was turned off after the screen opened.
        if (userSession.isFingerprintEnabled() && userSession.getFingerprintState().equalsIgnoreCase("ON")) {
            onPinVerified();
        }
    }

    @Override public void onFingerprintError(int attempts, String message) {
        showSnackbar(getString(R.string.FingerprintRecognizeError));
    }

    @Override public void onNoFingerprintsEnrolled() {
        showSnackbar(getString(R.string.Herearenofingerprintsregisteredonthisdevice));
    }

    @Override public void onFingerprintStarted() {}
    @Override public void onFingerprintStopped() {}

    // ========================================================================
    //  UI actions
    // ========================================================================

    void onBackIconClicked() {
        resetPin();
    }

    void onForgotPinClicked() {
        // Loading is hidden by showOtpVerification on success or handleForgotPinError on failure.
        showLoading();
        OtpRequest request = new OtpRequest(
            userSession.getUserId(),
            userSession.getVerificationType(),
            "phone"
        );
        Api.sendRequest(request, new Callback<VerificationResponse>() {
            @Override
            public void onSuccess(VerificationResponse r) {
                showOtpVerification(r);
            }
            @Override
            public void onError(String msg) {
                handleForgotPinError(msg);
            }
        });
    }

    void showLoading() { showProgress(); }

    void hideLoading() { dismissProgress(); }

    void showInfo(String message) { showToast(message); }

    private void updateForgetButton() {
        // Invisible keeps the button's space in the layout, and disabling it also blocks the bound
        // click handler.
        forgetButton.setVisibility(isForgotPinEnabled() ? View.VISIBLE : View.INVISIBLE);
        forgetButton.setEnabled(isForgotPinEnabled());
    }

    private boolean isFingerprintAvailable() {
        try {
            // FingerprintManager exists only from API 23, so older devices report no fingerprint;
            // any exception is logged and also gives false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FingerprintManager fm = (FingerprintManager)
                    getSystemService(Context.FINGERPRINT_SERVICE);
                if (!fm.isHardwareDetected()) return false;
                return fm.hasEnrolledFingerprints();
            }
        } catch (Exception e) {
            Logger.recordException(e);
        }
        return false;
    }

    // ── Navigation helpers ────────────────────────────────────────────────

    private void goToSetSecurityPin() {
        startActivity(new Intent(this, SetSecurityPinScreen.class));
        // Finishing removes this check screen so back from the set-PIN screen does not return to
        // it.
        finish();
    }

    private void showOtpVerification(VerificationResponse response) {
        hideLoading();
        // Fingerprint listening is stopped before the OTP dialog is shown over this screen.
        if (fingerprintHelper != null) fingerprintHelper.stopListening();

        EnterOtpVerificationDialog.Builder builder =
            new EnterOtpVerificationDialog.Builder(BaseSecurityPinCheckScreen.this);
        builder.setUserAndType(userSession.getUserId(), userSession.getVerificationType());
        builder.setEmail(response.getReceiver());
        builder.setChannel("phone");
        builder.setListener(new EnterOtpVerificationDialog.ActionListener() {
            @Override
            public void onVerified() {
                // A verified OTP leads to choosing a new PIN.
                goToSetSecurityPin();
            }
            @Override
            public void onIgnored() {
                hideLoading();
                showInfo(getString(R.string.PhoneVerificateIgnored));
                // Skipping OTP verification closes the check screen without verifying the PIN.
                finish();
            }
        });
        builder.build().showInActivity();
    }

    private void handleForgotPinError(String msg) {
        hideLoading();
        showInfo(msg);
    }
}
