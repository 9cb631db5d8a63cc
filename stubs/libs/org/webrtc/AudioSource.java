// Stand-in for WebRTC's microphone source (WebRTC is native code this host lacks).
package org.webrtc;

public class AudioSource {
}
