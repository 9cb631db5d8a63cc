// Stand-in for WebRTC's video sink (WebRTC is native code this host lacks): what a video track draws into.
package org.webrtc;

public interface VideoSink {
}
