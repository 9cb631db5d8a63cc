// Stand-in for Play services' failure listener (Play services do not run on this host).
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
