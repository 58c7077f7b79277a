// Stand-in for Google Play services' com.google.android.gms.tasks.OnCompleteListener (an AAR).
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
