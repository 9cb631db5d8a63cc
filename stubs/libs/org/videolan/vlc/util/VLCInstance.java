// Stand-in for the player app's shared LibVLC holder (LibVLC is native code this host lacks): one
// LibVLC instance for the whole app.
package org.videolan.vlc.util;

import android.content.Context;

import org.videolan.libvlc.LibVLC;

public class VLCInstance {
    private static LibVLC instance;

    public static synchronized LibVLC get() {
        if (instance == null || instance.isReleased()) {
            instance = new LibVLC(null, null);
        }
        return instance;
    }

    public static boolean testCompatibleCPU(Context context) {
        return true;
    }
}
