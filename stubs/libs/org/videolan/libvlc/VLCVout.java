// Stand-in for LibVLC's video output (LibVLC is native code this host lacks): attaching tells the
// callbacks that the surfaces exist, detaching that they are gone; nothing is drawn.
package org.videolan.libvlc;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

class VLCVout implements IVLCVout {
    private final List<Callback> callbacks = new ArrayList<>();
    private Object surface;
    private boolean attached;

    @Override
    public void setVideoView(SurfaceView videoView) {
        surface = videoView;
    }

    @Override
    public void setVideoSurface(Surface surface, SurfaceHolder surfaceHolder) {
        this.surface = surface;
    }

    @Override
    public void setVideoSurface(SurfaceTexture surfaceTexture) {
        surface = surfaceTexture;
    }

    @Override
    public void setWindowSize(int width, int height) {
    }

    @Override
    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void attachViews() {
        if (surface == null || attached) {
            return;
        }
        attached = true;
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onSurfacesCreated(this);
        }
    }

    @Override
    public void detachViews() {
        if (!attached) {
            return;
        }
        attached = false;
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onSurfacesDestroyed(this);
        }
    }

    @Override
    public boolean areViewsAttached() {
        return attached;
    }
}
