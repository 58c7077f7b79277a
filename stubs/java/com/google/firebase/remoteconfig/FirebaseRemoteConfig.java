// Stand-in for Firebase Remote Config (an AAR). There is no Firebase project here, so the config is
// the in-app defaults: setDefaultsAsync reads a <defaultsMap> XML resource, fetchAndActivate
// activates nothing new (answers false) and the getters read the defaults.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.fenrenia.wallet.common.MyApplication;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> values = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /**
     * Parses at once and adds to the earlier defaults; Firebase replaces the defaults with the
     * file's.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser parser = MyApplication.getAppContext().getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag) && key != null) {
                    values.put(key, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                }
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    /**
     * Only "true" in any case gives true here; Firebase also reads values such as "1" or "yes" as
     * true.
     */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }
}
