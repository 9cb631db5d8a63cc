// Stand-in for LibVLC's library instance (LibVLC is native code this host lacks): holds the options
// and whether it was released.
package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LibVLC {
    private final List<String> options;
    private boolean released;

    public LibVLC(Context context, List<String> options) {
        this.options = options == null ? new ArrayList<>() : new ArrayList<>(options);
    }

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
