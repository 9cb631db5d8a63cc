// Stand-in for LibVLC's utilities (LibVLC is native code this host lacks).
package org.videolan.libvlc.util;

import android.content.Context;
import android.net.Uri;

public class VLCUtil {
    public static boolean hasCompatibleCPU(Context context) {
        return true;
    }

    public static boolean validateLocation(String location) {
        if (location == null) {
            return false;
        }
        Uri uri = Uri.parse(location);
        return uri.getScheme() != null && !location.substring(uri.getScheme().length()).equals(":");
    }
}
