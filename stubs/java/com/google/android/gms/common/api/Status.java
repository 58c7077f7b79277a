// Stand-in for Google Play services' com.google.android.gms.common.api.Status (an AAR): a status
// code (0 success, 6 resolution required) with the activity intent that resolves it, if any.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public final class Status implements Result {
    private final int statusCode;
    private final Intent resolution;

    public Status(int statusCode, Intent resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public Status getStatus() {
        return this;
    }

    // Starts the resolution for the activity's result under requestCode.
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (resolution == null) {
            throw new IntentSender.SendIntentException("no resolution for status " + statusCode);
        }
        activity.startActivityForResult(resolution, requestCode);
    }
}
