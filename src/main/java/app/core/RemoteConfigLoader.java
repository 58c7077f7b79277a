/*
 * Fetches Firebase Remote Config and hands the result to a subclass. loadConfig configures and
 * starts the fetch, and on completion the subclass's createConfig builds a UserProfile. That
 * profile goes to the listener together with the fetch's outcome.
 */
package app.core;

import android.app.Activity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.fenrenia.wallet.R;

import app.api.ResultListener;
import app.security.AppConfig;
import app.security.UserProfile;

public abstract class RemoteConfigLoader {

    public final void loadConfig(final Activity activity, final AppConfig appConfig, final ResultListener resultListener) {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        configSettings.setMinimumFetchIntervalInSeconds(5L);
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings.build());
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // The completion listener is tied to the activity, so Tasks removes it when the activity
        // stops. createConfig runs even when the fetch failed, and then reads defaults or the last
        // activated values.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(activity, task -> {
            UserProfile res = createConfig(appConfig, mFirebaseRemoteConfig);
            if (resultListener != null) {
                boolean activated = false;
                try {
                    // getResult throws when the task failed, so the catch leaves activated false;
                    // true means newly fetched values were activated.
                    if (task.getResult() != null) {
                        activated = task.getResult().booleanValue();
                    }
                } catch (Exception e) {
                    Logger.recordException(e);
                }

                resultListener.onResult(res, task.isSuccessful(), activated);
            }
        });
    }

    abstract UserProfile createConfig(AppConfig appConfig, FirebaseRemoteConfig mFirebaseRemoteConfig);
}
