// Stand-in for LibVLC's player (LibVLC is native code this host lacks): it keeps the player state
// and reports the state changes as LibVLC's events on the main thread, but decodes nothing, so no
// time or track ever appears, and snapshots and recordings fail. An rtsp location on the loopback
// host (the app's local stream server) is read: the first bytes served report the video output,
// a refused connection an error and the server's end of stream the end. An HLS playlist on the
// loopback host (the cloud stand-in's recordings) reports the video output once it is read.
package org.videolan.libvlc;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class MediaPlayer {
    public static class Event {
        public static final int MediaChanged = 0x100;
        public static final int Opening = 0x102;
        public static final int Buffering = 0x103;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;
        public static final int EndReached = 0x109;
        public static final int EncounteredError = 0x10a;
        public static final int TimeChanged = 0x10b;
        public static final int PositionChanged = 0x10c;
        public static final int SeekableChanged = 0x10d;
        public static final int PausableChanged = 0x10e;
        public static final int LengthChanged = 0x111;
        public static final int Vout = 0x112;
        public static final int ESAdded = 0x114;
        public static final int ESDeleted = 0x115;
        public static final int ESSelected = 0x116;

        public final int type;
        private final float buffering;
        private final long timeChanged;

        Event(int type, float buffering, long timeChanged) {
            this.type = type;
            this.buffering = buffering;
            this.timeChanged = timeChanged;
        }

        public float getBuffering() {
            return buffering;
        }

        public float getBufferingChanged() {
            return buffering;
        }

        public long getTimeChanged() {
            return timeChanged;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final VLCVout vout = new VLCVout();
    private EventListener eventListener;
    private Media media;
    private int playerState = Media.State.NothingSpecial;
    private long time;
    private float position;
    private float rate = 1f;
    private int volume = 100;
    private int realTimeTalkFlag;

    public MediaPlayer(LibVLC libVLC) {
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        closeFeed();
        this.media = media;
        time = 0;
        position = 0;
        playerState = Media.State.NothingSpecial;
        post(Event.MediaChanged);
    }

    public void play() {
        if (media == null || playerState == Media.State.Playing) {
            return;
        }
        if (playerState != Media.State.Paused) {
            playerState = Media.State.Opening;
            post(Event.Opening);
        }
        playerState = Media.State.Playing;
        post(Event.Playing);
        readLocalStream(media);
    }

    public void pause() {
        if (playerState == Media.State.Playing) {
            playerState = Media.State.Paused;
            post(Event.Paused);
        }
    }

    public void stop() {
        closeFeed();
        if (playerState != Media.State.NothingSpecial && playerState != Media.State.Stopped) {
            playerState = Media.State.Stopped;
            post(Event.Stopped);
        }
    }

    public void release() {
        closeFeed();
        eventListener = null;
        media = null;
        playerState = Media.State.NothingSpecial;
    }

    public boolean isPlaying() {
        return playerState == Media.State.Playing;
    }

    public boolean isSeekable() {
        return false;
    }

    public int getPlayerState() {
        return playerState;
    }

    public long getLength() {
        return 0;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public float getPosition() {
        return position;
    }

    public void setPosition(float position) {
        this.position = position;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public int getVolume() {
        return volume;
    }

    public int setVolume(int volume) {
        this.volume = volume;
        return 0;
    }

    public Media.VideoTrack getCurrentVideoTrack() {
        return null;
    }

    public boolean takeSnapShot(String file, int width, int height) {
        return false;
    }

    public boolean takeSnapShot(String file, int width, int height, boolean withHeader) {
        return false;
    }

    public boolean startRecord(String file) {
        return false;
    }

    public boolean stopRecord() {
        return false;
    }

    public boolean isRecording() {
        return false;
    }

    public void CldAlgInit(int sampleRate) {
    }

    public int GetAudioSampleRate() {
        return 8000;
    }

    public void SetRealTimeTalkFlag(int flag) {
        realTimeTalkFlag = flag;
    }

    private void post(int type) {
        Event event = new Event(type, 0f, time);
        handler.post(() -> {
            EventListener listener = eventListener;
            if (listener != null) {
                listener.onEvent(event);
            }
        });
    }

    private volatile Socket feed;

    /** Reads an HLS playlist served on the loopback host (a cloud recording): its bytes report the video output. */
    private void readLocalPlaylist(Media played, Uri uri) {
        Thread reader = new Thread(() -> {
            try (InputStream in = new java.net.URL(uri.toString()).openStream()) {
                if (in.read() >= 0 && media == played) {
                    post(Event.Vout);
                    post(Event.PositionChanged);
                }
            } catch (IOException e) {
                if (media == played) {
                    playerState = Media.State.Error;
                    post(Event.EncounteredError);
                }
            }
        }, "vlc-playlist-reader");
        reader.setDaemon(true);
        reader.start();
    }

    /** Reads an rtsp stream served on the loopback host while this media stays set. */
    private void readLocalStream(Media played) {
        Uri uri = played.getUri();
        if (uri != null && "http".equals(uri.getScheme()) && uri.getPath() != null && uri.getPath().endsWith(".m3u8")
                && ("127.0.0.1".equals(uri.getHost()) || "localhost".equals(uri.getHost()))) {
            readLocalPlaylist(played, uri);
            return;
        }
        if (uri == null || !"rtsp".equals(uri.getScheme()) || uri.getPort() <= 0
                || !("127.0.0.1".equals(uri.getHost()) || "localhost".equals(uri.getHost()))) {
            return;
        }
        if (feed != null) {
            return;
        }
        Socket socket = new Socket();
        feed = socket;
        Thread reader = new Thread(() -> {
            try {
                socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort()), 5000);
                InputStream in = socket.getInputStream();
                byte[] buffer = new byte[8192];
                boolean videoOut = false;
                while (in.read(buffer) >= 0) {
                    if (!videoOut && media == played) {
                        videoOut = true;
                        post(Event.Vout);
                        post(Event.PositionChanged);
                    }
                }
                if (feed == socket && media == played) {
                    playerState = Media.State.Ended;
                    post(Event.EndReached);
                }
            } catch (IOException e) {
                if (feed == socket && media == played) {
                    playerState = Media.State.Error;
                    post(Event.EncounteredError);
                }
            } finally {
                if (feed == socket) {
                    feed = null;
                }
            }
        }, "vlc-stream-reader");
        reader.setDaemon(true);
        reader.start();
    }

    private void closeFeed() {
        Socket socket = feed;
        feed = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
