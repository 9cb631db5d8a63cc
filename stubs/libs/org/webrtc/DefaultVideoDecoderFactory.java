// Stand-in for WebRTC's video decoder factory (WebRTC is native code this host lacks).
package org.webrtc;

public class DefaultVideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
    }
}
