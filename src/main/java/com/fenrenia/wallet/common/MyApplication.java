/*
 * Process-wide entry point. onCreate stores the instance and builds the AppConfig, then
 * initialises Api and the string formats. The static getters read these fields, so they return
 * null, or in getAppContext's case throw, until onCreate has run.
 */
package com.fenrenia.wallet.common;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.fenrenia.wallet.common.network.NetworkChangeReceiver;

import app.api.Api;
import app.core.StringFormatter;
import app.security.AppConfig;

public class MyApplication extends Application {
    private static MyApplication instance;
    private static AppConfig appConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appConfig = new AppConfig(this);
        Api.init(this);
        StringFormatter.initFormats();
        // Connectivity broadcasts reach only receivers registered at run time (Android 7 and later).
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static AppConfig getAppConfig() {
        return appConfig;
    }
}
