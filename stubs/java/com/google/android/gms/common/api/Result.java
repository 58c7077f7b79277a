// Stand-in for Google Play services' com.google.android.gms.common.api.Result (an AAR): a call's
// result, carrying its Status.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
