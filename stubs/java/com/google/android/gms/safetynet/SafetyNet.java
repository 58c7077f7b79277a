// Stand-in for Google Play services' com.google.android.gms.safetynet.SafetyNet (an AAR): entry
// point of the SafetyNet client.
package com.google.android.gms.safetynet;

import android.app.Activity;

public final class SafetyNet {
    private SafetyNet() {
    }

    public static SafetyNetClient getClient(Activity activity) {
        return new SafetyNetClient();
    }
}
