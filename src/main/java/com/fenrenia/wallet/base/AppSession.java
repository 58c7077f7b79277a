package com.fenrenia.wallet.base;

import android.content.Context;

/**
 * In-memory navigation state: where to land after the PIN check, and the dashboard's last screen.
 */
public class AppSession {
    private static AppSession instance;

    public static String homeScreenKey = "HOMESCREEN";
    // Transaction id sent as the "ID" extra when landing on a transaction.
    public static String transactionId = "";
    public static boolean isNavigating;
    public static String lastScreen = "0";
    public static String lastTitle = "";
    public static String selectedTab = "0";
    public static String pendingScreen = "0";

    private AppSession() {
    }

    public static AppSession getInstance(Context context) {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }
}
