// Stand-in for LibVLC's video output of the older package (LibVLC is native code this host lacks):
// the same output, with the view-based setters and the surface callbacks.
package org.videolan.libvlc;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public interface IVLCVout extends org.videolan.libvlc.interfaces.IVLCVout {
    interface Callback {
        void onSurfacesCreated(IVLCVout vout);

        void onSurfacesDestroyed(IVLCVout vout);
    }

    interface OnNewVideoLayoutListener {
        void onNewVideoLayout(IVLCVout vout, int width, int height, int visibleWidth, int visibleHeight, int sarNum,
                              int sarDen);
    }

    void setVideoView(SurfaceView videoView);

    void setVideoSurface(Surface surface, SurfaceHolder surfaceHolder);

    void addCallback(Callback callback);

    void removeCallback(Callback callback);
}
