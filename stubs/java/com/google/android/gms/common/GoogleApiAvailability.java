// Stand-in for Google Play services' com.google.android.gms.common.GoogleApiAvailability (an AAR).
// The stand-ins are Play services here, so they are always available (SUCCESS).
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    // Missing (1), out of date (2) and disabled (3) services can be fixed by the user.
    public boolean isUserResolvableError(int errorCode) {
        return errorCode == 1 || errorCode == 2 || errorCode == 3;
    }

    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services error " + errorCode)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
