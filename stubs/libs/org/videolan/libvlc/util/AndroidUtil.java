// Stand-in for LibVLC's Android helpers (LibVLC is native code this host lacks).
package org.videolan.libvlc.util;

import android.net.Uri;

import java.io.File;

public class AndroidUtil {
    public static Uri FileToUri(File file) {
        return Uri.fromFile(file);
    }
}
