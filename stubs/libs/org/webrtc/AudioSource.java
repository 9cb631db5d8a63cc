// Stand-in for WebRTC's microphone source (WebRTC is native code this host lacks).
package org.webrtc;

public class AudioSource {
    /** Frees the source; this stand-in holds no microphone, so there is nothing to free. */
    public void dispose() {
    }
}
