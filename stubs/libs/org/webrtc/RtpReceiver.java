// Stand-in for WebRTC's receiver (WebRTC is native code this host lacks).
package org.webrtc;

public class RtpReceiver {

    private MediaStreamTrack track;

    /** The received track; none on this host, as no media arrives. */
    public MediaStreamTrack track() {
        return track;
    }
}
