// Stand-in for the two-way video engine's pusher, which captures the phone camera and sends it to
// the camera during a video call; this build has no such engine. It keeps the preview state, moves
// the lifecycle it is given to started or stopped with the preview, and hands back a plain grey
// frame (or what the preview view shows) as the preview image. Nothing is captured or sent.
package net.jalvinex.wansviewplus.support.core.video.pusher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class Pusher {
    private final String deviceId;
    private LifecycleOwner owner;
    private PreviewView previewView;
    private boolean previewing;
    private boolean frontLens = true;

    public Pusher(String deviceId) {
        this.deviceId = deviceId;
    }

    public void initVideo(Context context, LifecycleOwner owner, PreviewView previewView) {
        this.owner = owner;
        this.previewView = previewView;
    }

    public void startPreview() {
        previewing = true;
        if (owner instanceof CameraLifecycle) {
            ((CameraLifecycle) owner).startPreview();
        }
    }

    public void stopPreview() {
        previewing = false;
        if (owner instanceof CameraLifecycle) {
            ((CameraLifecycle) owner).stopPreview();
        }
    }

    /** Switches between the front and the back lens. */
    public void flip() {
        frontLens = !frontLens;
    }

    /** Full screen fills the view with the picture; otherwise the whole picture is fitted in. */
    public void fullScreen(boolean isFull) {
        if (previewView != null) {
            previewView.setScaleType(isFull ? PreviewView.ScaleType.FILL_CENTER : PreviewView.ScaleType.FIT_CENTER);
        }
    }

    public void getPreviewImage(Function1<Bitmap, Unit> callback) {
        Bitmap frame = previewView == null ? null : previewView.getBitmap();
        if (frame == null) {
            int width = previewView == null ? 0 : previewView.getWidth();
            int height = previewView == null ? 0 : previewView.getHeight();
            frame = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GRAY);
        }
        callback.invoke(frame);
    }
}
