// Stand-in for WebRTC's file renderer (WebRTC is native code this host lacks): nothing is written.
package org.webrtc;

public class VideoFileRenderer {
}
