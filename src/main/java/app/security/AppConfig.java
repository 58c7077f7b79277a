/*
 * Reads seven string resources once, in the constructor, and hands them out through plain getters.
 * Nothing is read again later, so a changed resource only shows up in a new instance.
 */
package app.security;

import android.content.Context;

import com.fenrenia.wallet.R;

/**
 * The app's fixed keys and payment settings, read from res/values/config.xml.
 */
public class AppConfig {
    /**
     * Unlike the other six values, this field is public and not final. Callers can read or assign
     * it directly, and getApiKey returns whatever was last assigned.
     */
    public String apiKey;
    private final String endPoint;
    private final String regionName;
    private final String secret;
    private final String hashKey;
    private final String signingKey;
    private final String recaptchaSiteKey;

    /**
     * Needs a Context that can resolve the app's resources. getString throws when a resource id
     * cannot be found, so construction stops instead of producing a partly filled object.
     */
    public AppConfig(Context context) {
        apiKey = context.getString(R.string.config_api_key);
        endPoint = context.getString(R.string.config_payment_end_point);
        regionName = context.getString(R.string.config_payment_region);
        secret = context.getString(R.string.config_secret);
        hashKey = context.getString(R.string.config_hash_key);
        signingKey = context.getString(R.string.config_signing_key);
        recaptchaSiteKey = context.getString(R.string.config_recaptcha_site_key);
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getSecret() {
        return secret;
    }

    public String getHashKey() {
        return hashKey;
    }

    public String getSigningKey() {
        return signingKey;
    }

    public String getRecaptchaSiteKey() {
        return recaptchaSiteKey;
    }
}
