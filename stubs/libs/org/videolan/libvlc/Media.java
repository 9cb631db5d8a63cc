// Stand-in for LibVLC's media (LibVLC is native code this host lacks): the location to play and the
// player states and track type the callers read.
package org.videolan.libvlc;

import android.net.Uri;

public class Media {
    public static class State {
        public static final int NothingSpecial = 0;
        public static final int Opening = 1;
        public static final int Buffering = 2;
        public static final int Playing = 3;
        public static final int Paused = 4;
        public static final int Stopped = 5;
        public static final int Ended = 6;
        public static final int Error = 7;
    }

    public static class VideoTrack {
        public final int width;
        public final int height;

        public VideoTrack(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public interface EventListener {
        void onEvent(int type);
    }

    private final LibVLC libVLC;
    private final Uri uri;
    private EventListener eventListener;
    private boolean hardwareDecoder;
    private boolean released;

    public Media(LibVLC libVLC, Uri uri) {
        this.libVLC = libVLC;
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public void setHWDecoderEnabled(boolean enabled, boolean force) {
        hardwareDecoder = enabled;
    }

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public void release() {
        released = true;
    }
}
