// Stand-in for the Facebook SDK's com.facebook.FacebookSdk (an AAR): hands on the application
// context, which the app's MyApplication keeps.
package com.facebook;

import android.content.Context;

import com.fenrenia.wallet.common.MyApplication;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static Context getApplicationContext() {
        return MyApplication.getAppContext();
    }
}
