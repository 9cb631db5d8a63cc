// Stand-in for WebRTC's transceiver (WebRTC is native code this host lacks): its directions.
package org.webrtc;

public class RtpTransceiver {
    public enum RtpTransceiverDirection {
        SEND_RECV, SEND_ONLY, RECV_ONLY, INACTIVE, STOPPED
    }
}
