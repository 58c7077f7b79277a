// Stand-in for Google Play services' com.google.android.gms.location.FusedLocationProviderApi (an
// AAR). Plain stand-in: no fused provider, so the last location is the newest last known location
// of the framework LocationManager's enabled providers, or null. Without the location permission
// the framework's SecurityException reaches the caller.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {
    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
