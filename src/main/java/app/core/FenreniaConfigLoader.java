package app.core;

import app.security.AppConfig;
import app.security.UserProfile;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * One shared instance, created lazily on the first getInstance call.
 */
public class FenreniaConfigLoader extends RemoteConfigLoader {
    private static FenreniaConfigLoader instance;

    private FenreniaConfigLoader() {
    }

    public static FenreniaConfigLoader getInstance() {
        if (null == instance) {
            instance = new FenreniaConfigLoader();
        }
        return instance;
    }

    @Override
    UserProfile createConfig(AppConfig appConfig, FirebaseRemoteConfig mFirebaseRemoteConfig) {
        // Field names don't match the config keys. Readers of the profile must follow this
        // mapping; for example, region holds the user base URL.
        UserProfile profile = new UserProfile();
        profile.setToken("https://payments.example/");
        // The remote value and the local apiKey are joined with no separator.
        profile.setSessionId(
                mFirebaseRemoteConfig.getString("x_api_key") +
                        appConfig.apiKey);
        profile.setPhone(mFirebaseRemoteConfig.getString("metadata_domain"));
        profile.setLocale(mFirebaseRemoteConfig.getString("checksum"));
        profile.setEmail(mFirebaseRemoteConfig.getString("android_customer_msg"));
        profile.setName(mFirebaseRemoteConfig.getString("android_customer_download_url"));
        profile.setCity(mFirebaseRemoteConfig.getString("android_customer_min_app_version"));
        // This is the only boolean read; every other key is read as a string.
        profile.setVerified(mFirebaseRemoteConfig.getBoolean("android_customer_is_maintenance"));
        profile.setRegion(mFirebaseRemoteConfig.getString("app_base_url_user"));
        profile.setCountry(mFirebaseRemoteConfig.getString("app_base_url_event"));
        profile.setZip(mFirebaseRemoteConfig.getString("app_base_url_transaction"));
        profile.setAvatar(mFirebaseRemoteConfig.getString("android_recaptcha_site_key"));
        profile.setState(mFirebaseRemoteConfig.getString("fenrenia_merchant_pg_region"));

        return profile;
    }
}
