/*
 * Passes each received broadcast to NetworkUtil.onConnectivityChanged with the receiving context,
 * without filtering on the intent's action.
 */
package com.fenrenia.wallet.common.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        NetworkUtil.onConnectivityChanged(context);
        ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction());
    }

}
