package com.fenrenia.wallet.otp;

/**
 * Confirms an action with the security PIN, checked as at launch. Callers start it for result with
 * request code 4 and go on only on result code 4.
 */
public class SecurityPinVerifiedScreen extends LuncherSecurityPinCheck {

    @Override
    boolean isForgotPinEnabled() {
        return false;
    }

    @Override
    protected void onPinVerified() {
        setResult(4);
        finish();
    }
}
