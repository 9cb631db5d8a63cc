// Stand-in for WebRTC's audio track (WebRTC is native code this host lacks).
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    public AudioTrack(String id) {
        super(id);
    }
}
