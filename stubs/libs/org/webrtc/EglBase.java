// Stand-in for WebRTC's EGL base (WebRTC is native code this host lacks): a handle with its context.
package org.webrtc;

public class EglBase {
    public static class Context {
    }

    private final Context eglBaseContext = new Context();

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return eglBaseContext;
    }
}
