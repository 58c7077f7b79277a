// Stand-in for Google Play services' com.google.android.gms.safetynet.SafetyNetApi (an AAR): holds
// the reCAPTCHA answer type.
package com.google.android.gms.safetynet;

public interface SafetyNetApi {
    class RecaptchaTokenResponse {
        private final String tokenResult;

        RecaptchaTokenResponse(String tokenResult) {
            this.tokenResult = tokenResult;
        }

        public String getTokenResult() {
            return tokenResult;
        }
    }
}
