/*
 * Creates the PIN in two steps: the first complete six-digit entry is stored and the input cleared
 * for the confirmation. A matching second entry is sent to the server, and on success the session
 * is flagged and the task restarts at BaseScreen. A mismatch or a server error returns to the
 * first step.
 */
package com.fenrenia.wallet.otp;

import android.content.Intent;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.BaseScreen;

import app.api.Api;
import app.api.Callback;
import app.payment.request.PassCodeRequest;
import api.transfer.response.TokenResponse;

/**
 * Creates the security PIN: entered twice, then sent with its hash and marked set and verified.
 */
public class SetSecurityPinScreen extends BaseSecurityPinCheckScreen {

    // The first entry, kept while the user confirms it
    private String firstPin = null;

    @Override
    boolean isFingerprintSupported() {
        return false;
    }

    @Override
    boolean isForgotPinEnabled() {
        return false;
    }

    @Override
    void setupScreen() {
        homeTextView.setText(getString(R.string.CreatePin));
    }

    @Override
    void verifyPin() {
        // Partial entries do nothing; only a full six-digit PIN moves either step forward.
        if (getEnteredPin().length() != 6) return;

        if (firstPin == null) {
            firstPin = getEnteredPin();
            homeTextView.setText(getString(R.string.ConfirmPin));
            // The confirmation then starts from an empty input, while firstPin keeps the first
            // entry.
            clearPinInput();
        } else if (!firstPin.equals(getEnteredPin())) {
            restart(getString(R.string.PinMismatch));
        } else {
            showLoading();
            PassCodeRequest request = new PassCodeRequest(getEnteredPin(), computeHashedPin());
            // The request carries both the plain PIN and its hash, and the loading indicator stays
            // up until the success callback hides it.
            Api.sendPassCodeRequest(request, new Callback<TokenResponse>() {
                @Override
                public void onSuccess(TokenResponse data) {
                    hideLoading();
                    onPinVerified();
                }

                @Override
                public void onError(String messageError) {
                    restart(messageError);
                }
            });
        }
    }

    /** Drops the first entry and asks for the PIN again */
    private void restart(String message) {
        firstPin = null;
        homeTextView.setText(getString(R.string.CreatePin));
        showPinError(message);
    }

    @Override
    void onPinVerified() {
        userSession.setSecurityPinSet(true);
        userSession.setPinVerified(true);
        Intent intent = new Intent(this, BaseScreen.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so back from
        // BaseScreen cannot return to PIN creation.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
