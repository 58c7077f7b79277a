// Stand-in for Firebase Instance ID's com.google.firebase.iid.FirebaseInstanceId (an AAR). Plain
// stand-in: no Firebase service here, so the token is generated locally, one per process.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(() -> token);
    }
}
