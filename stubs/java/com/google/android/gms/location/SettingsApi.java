// Stand-in for Google Play services' com.google.android.gms.location.SettingsApi (an AAR). Plain
// stand-in: it reads the framework LocationManager. Location on gives SUCCESS (0); off gives
// RESOLUTION_REQUIRED (6), resolved by opening the system location settings.
package com.google.android.gms.location;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public class SettingsApi {
    SettingsApi() {
    }

    /**
     * The request is ignored here; Play services checks the settings its location requests need,
     * not only whether GPS or network location is on.
     */
    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = manager != null
                && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        Status status = enabled
                ? new Status(0, null)
                : new Status(6, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        LocationSettingsResult result = new LocationSettingsResult(status);
        return new PendingResult<LocationSettingsResult>() {
            @Override
            public void setResultCallback(ResultCallback<? super LocationSettingsResult> callback) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
            }
        };
    }
}
