/*
 * Tests whether any network is connected and, when a connectivity change leaves none, shows a
 * short "no internet" toast; onConnectivityChanged reuses isConnected, so both apply the same
 * test.
 */
package com.fenrenia.wallet.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.fenrenia.wallet.R;

/**
 * Connectivity checks for NetworkChangeReceiver.
 */
public class NetworkUtil {

    /**
     * True if any network reports CONNECTED, as in BaseActivity.isNetworkConnected.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager or a null network list falls through to false, so the check reports
        // offline instead of throwing.
        if (manager != null) {
            NetworkInfo[] networkInfos = manager.getAllNetworkInfo();
            if (networkInfos != null) {
                // The first connected network returns true at once; an empty array ends the loop
                // and returns false.
                for (NetworkInfo info : networkInfos) {
                    if (info.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Tells the user when the connection is lost.
     */
    public static void onConnectivityChanged(Context context) {
        if (!isConnected(context)) {
            Toast.makeText(context, R.string.NoInternetConnection, Toast.LENGTH_SHORT).show();
        }
    }
}
