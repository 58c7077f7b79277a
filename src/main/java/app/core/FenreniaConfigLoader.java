/*
 * Supplies one shared RemoteConfigLoader subclass instance and turns fetched Firebase Remote
 * Config values into a UserProfile. RemoteConfigLoader.loadConfig calls createConfig once the
 * fetch completes, whether or not it succeeded.
 */
package app.core;

import app.security.AppConfig;
import app.security.UserProfile;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class FenreniaConfigLoader extends RemoteConfigLoader {
    private static FenreniaConfigLoader instance;

    private FenreniaConfigLoader() {
    }

    /**
     * Creates the loader on the first call and returns that same object afterwards.
     */
    public static FenreniaConfigLoader getInstance() {
        if (null == instance) {
            instance = new FenreniaConfigLoader();
        }
        return instance;
    }

    @Override
    UserProfile createConfig(AppConfig appConfig, FirebaseRemoteConfig mFirebaseRemoteConfig) {
        UserProfile profile = new UserProfile();
        profile.setPaymentUrl("https://payments.example/");
        profile.setApiKey(
                mFirebaseRemoteConfig.getString("x_api_key") +
                        appConfig.apiKey);
        profile.setMetadataDomain(mFirebaseRemoteConfig.getString("metadata_domain"));
        profile.setChecksumKey(mFirebaseRemoteConfig.getString("checksum"));
        profile.setCustomerMessage(mFirebaseRemoteConfig.getString("android_customer_msg"));
        profile.setDownloadUrl(mFirebaseRemoteConfig.getString("android_customer_download_url"));
        profile.setMinAppVersion(mFirebaseRemoteConfig.getString("android_customer_min_app_version"));
        profile.setMaintenance(mFirebaseRemoteConfig.getBoolean("android_customer_is_maintenance"));
        profile.setUserBaseUrl(mFirebaseRemoteConfig.getString("app_base_url_user"));
        profile.setEventBaseUrl(mFirebaseRemoteConfig.getString("app_base_url_event"));
        profile.setTransactionBaseUrl(mFirebaseRemoteConfig.getString("app_base_url_transaction"));
        profile.setRecaptchaSiteKey(mFirebaseRemoteConfig.getString("android_recaptcha_site_key"));
        profile.setPgRegion(mFirebaseRemoteConfig.getString("fenrenia_merchant_pg_region"));

        return profile;
    }
}
