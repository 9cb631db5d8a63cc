// Stand-in for WebRTC's media track (WebRTC is native code this host lacks): only the enabled flag.
package org.webrtc;

public class MediaStreamTrack {
    private final String id;
    private boolean enabled = true;

    public MediaStreamTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public boolean enabled() {
        return enabled;
    }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }

    /** Frees the track; this stand-in holds no native track, so there is nothing to free. */
    public void dispose() {
    }
}
