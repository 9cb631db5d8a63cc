// Stand-in for WebRTC's receiver (WebRTC is native code this host lacks).
package org.webrtc;

public class RtpReceiver {
}
