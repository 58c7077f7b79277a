package com.fenrenia.wallet.common.locale.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.fenrenia.wallet.common.language.ui.BlankDummyActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the chosen app language and applies it to an activity's context and resources. A change
 * recreates the activity behind BlankDummyActivity's transition.
 */
public class LocaleManager {
    private static final String PREFS_NAME = "app_locale";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_LOCALE_CHANGED = "locale_changed";

    private final Activity activity;
    private final List<ActivityCallbacks> callbacks = new ArrayList<>();
    // Language this activity was built with; null keeps the device language.
    private String language;

    /**
     * Runs in the activity's constructor, before it has a base context, so nothing here reads it.
     */
    public LocaleManager(Activity activity) {
        this.activity = activity;
    }

    public void addCallbacks(ActivityCallbacks callback) {
        callbacks.add(callback);
    }

    /**
     * A recreate caused by a language change reports onAfterLocaleChanged here.
     */
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = activity.getIntent();
        if (intent != null && intent.getBooleanExtra(KEY_LOCALE_CHANGED, false)) {
            intent.removeExtra(KEY_LOCALE_CHANGED);
            for (ActivityCallbacks callback : callbacks) {
                callback.onAfterLocaleChanged();
            }
        }
    }

    /**
     * A language changed on another screen while this one was stopped recreates this one too.
     */
    public void onResume(Context context) {
        String stored = getStoredLanguage(context);
        if (stored != null && !stored.equals(language)) {
            notifyLanguageChanged();
        }
    }

    public void setLanguage(String language) {
        applyLanguage(activity, language);
    }

    public void applyLanguage(Context context, String language) {
        if (language == null || language.equals(getStoredLanguage(context))) {
            return;
        }
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_LANGUAGE, language).apply();
        notifyLanguageChanged();
    }

    public Context attachBaseContext(Context base) {
        language = getStoredLanguage(base);
        if (language == null) {
            return base;
        }
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(new Locale(language));
        return base.createConfigurationContext(config);
    }

    public Context getApplicationContext(Context applicationContext) {
        getResources(applicationContext.getResources());
        return applicationContext;
    }

    public Resources getResources(Resources resources) {
        if (language != null && !language.equals(resources.getConfiguration().locale.getLanguage())) {
            Configuration config = new Configuration(resources.getConfiguration());
            config.setLocale(new Locale(language));
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return resources;
    }

    private String getStoredLanguage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(KEY_LANGUAGE, null);
    }

    private void notifyLanguageChanged() {
        for (ActivityCallbacks callback : callbacks) {
            callback.onBeforeLocaleChanged();
        }
        activity.getIntent().putExtra(KEY_LOCALE_CHANGED, true);
        // The blank screen covers the recreate with the localization transition.
        activity.startActivity(new Intent(activity, BlankDummyActivity.class));
        activity.recreate();
    }
}
