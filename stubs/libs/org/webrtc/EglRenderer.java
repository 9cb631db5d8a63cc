// Stand-in for WebRTC's EGL renderer (WebRTC is native code this host lacks): the frame listener type.
package org.webrtc;

import android.graphics.Bitmap;

public class EglRenderer {
    public interface FrameListener {
        void onFrame(Bitmap frame);
    }
}
