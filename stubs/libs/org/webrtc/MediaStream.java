// Stand-in for WebRTC's media stream (WebRTC is native code this host lacks).
package org.webrtc;

public class MediaStream {
}
