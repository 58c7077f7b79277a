// Stand-in for Firebase Instance ID's com.google.firebase.iid.InstanceIdResult (an AAR): the
// result of FirebaseInstanceId.getInstanceId().
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
