// Stand-in for Google Play services' com.google.android.gms.safetynet.SafetyNetClient (an AAR).
// Plain stand-in: no reCAPTCHA service here, so each verification answers a token generated
// locally.
package com.google.android.gms.safetynet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class SafetyNetClient {
    SafetyNetClient() {
    }

    public Task<SafetyNetApi.RecaptchaTokenResponse> verifyWithRecaptcha(String siteKey) {
        return Tasks.forResult(new SafetyNetApi.RecaptchaTokenResponse(UUID.randomUUID().toString()));
    }
}
