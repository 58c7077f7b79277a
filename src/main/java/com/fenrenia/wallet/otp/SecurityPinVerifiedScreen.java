package com.fenrenia.wallet.otp;

import app.api.Api;
import app.api.Callback;
import app.payment.request.PassCodeRequest2;
import api.transfer.response.TokenResponse;

/**
 * Confirms an action with the security PIN. Callers start it for result with request code 4 and
 * go on only on result code 4.
 */
public class SecurityPinVerifiedScreen extends BaseSecurityPinCheckScreen {

    @Override
    boolean isFingerprintSupported() {
        return true;
    }

    @Override
    boolean isForgotPinEnabled() {
        return false;
    }

    @Override
    void setupScreen() {
    }

    @Override
    void verifyPin() {
        if (getEnteredPin().length() != 6) return;

        showLoading();
        final String hashedPin = computeHashedPin();
        PassCodeRequest2 request = new PassCodeRequest2(getEnteredPin(), hashedPin);

        Api.sendRequest(request, new Callback<TokenResponse>() {
            @Override
            public void onSuccess(TokenResponse data) {
                verifyPinHash(hashedPin, data);
            }

            @Override
            public void onError(String messageError) {
                showPinError(messageError);
            }
        });
    }

    @Override
    void onPinVerified() {
        setResult(4);
        finish();
    }
}
