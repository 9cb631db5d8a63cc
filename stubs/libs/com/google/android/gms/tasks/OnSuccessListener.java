// Stand-in for Play services' success listener (Play services do not run on this host).
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
