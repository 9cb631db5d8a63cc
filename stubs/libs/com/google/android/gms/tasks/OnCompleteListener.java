// Stand-in for Play services' task listener (Play services do not run on this host).
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
