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
                mFirebaseRemoteConfig.b("x_api_key") +
                        appConfig.apiKey);
        profile.setPhone(mFirebaseRemoteConfig.b("metadata_domain"));
        profile.setLocale(mFirebaseRemoteConfig.b("checksum"));
        profile.setEmail(mFirebaseRemoteConfig.b("android_customer_msg"));
        profile.setName(mFirebaseRemoteConfig.b("android_customer_download_url"));
        profile.setCity(mFirebaseRemoteConfig.b("android_customer_min_app_version"));
        // This is the only boolean read; every other key is read as a string.
        profile.setVerified(mFirebaseRemoteConfig.a("android_customer_is_maintenance"));
        profile.setRegion(mFirebaseRemoteConfig.b("app_base_url_user"));
        profile.setCountry(mFirebaseRemoteConfig.b("app_base_url_event"));
        profile.setZip(mFirebaseRemoteConfig.b("app_base_url_transaction"));
        profile.setAvatar(mFirebaseRemoteConfig.b("android_recaptcha_site_key"));
        profile.setState(mFirebaseRemoteConfig.b("fenrenia_merchant_pg_region"));

        return profile;
    }
}
