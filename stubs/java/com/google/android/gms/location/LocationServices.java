// Stand-in for Google Play services' com.google.android.gms.location.LocationServices (an AAR):
// entry points of the location APIs.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public class LocationServices {
    public static final Api API = new Api("LocationServices.API");

    public static final SettingsApi SettingsApi = new SettingsApi();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }
}
