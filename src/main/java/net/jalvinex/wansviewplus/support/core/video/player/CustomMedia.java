package net.jalvinex.wansviewplus.support.core.video.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Base view for a video player: a FrameLayout that hosts the picture surface, while subclasses
 * supply every playback, PTZ, audio, talk and recording control.
 */
public abstract class CustomMedia extends FrameLayout {

    public static final int MODE_LIVE = 0;
    public static final int MODE_REPLAY= 1;

    public abstract void seek(int delta);

    public abstract void pause();

    /*
     * Two generations of players share this base. The older ones (VlcMedia, PrivateMedia), driven
     * by the older video views, take play(int) and the five-argument init; the newer ones
     * (VlcMedia2, the WebRTC players), driven by VideoPlayView and RealDoubleVideoPlayView, take
     * the forms below with focus control. A player is only called in its own generation's forms.
     */
    public void play(int nPlayerIndex) {
        throw new UnsupportedOperationException("play(int) is an older player's call");
    }

    public void play(int quality, boolean mute) {
        throw new UnsupportedOperationException("play(int, boolean) is a newer player's call");
    }

    public void play(int quality, int seek) {
        throw new UnsupportedOperationException("play(int, int) is a newer player's call");
    }

    public int getFocus() {
        throw new UnsupportedOperationException("getFocus is a newer player's call");
    }

    public int changeFocus(int focus) {
        throw new UnsupportedOperationException("changeFocus is a newer player's call");
    }

    public abstract void stop();

    /**
     * stopTouch marks the end of a press-and-hold control gesture.
     */
    public abstract void ptzControl(int cmd, boolean stopTouch);

    public abstract void zoom(boolean wideOrTele);

    public abstract void focus(boolean nearOrWide);

    public abstract void stopAudio();

    public abstract void initAudioPlay(boolean mute);

    public abstract void setOnVideoChangeListener(VideoChangeLitener videoChangeLitener);

    public abstract void deinit();

    /**
     * Returns an integer state code defined by the concrete player.
     */
    public abstract int getPlayerState();

    public abstract void focusAndZoomStop();

    public abstract boolean canSeekable();

    public abstract void changeQuality(int streamFormat);//画质切换

    public abstract void startTalk();

    public abstract void stopTalk();

    /**
     * snapPath is treated as a directory prefix by the implementation, which appends its own file
     * name.
     */
    public abstract boolean takeSnapShot(String snapPath, int width, int height);

    public abstract boolean isNowPlaying();

    public abstract boolean isRecording();

    /**
     * path is treated as a directory prefix, as in takeSnapShot.
     */
    public abstract boolean startRecord(String path);

    public abstract boolean stopRecord();

    public abstract boolean isVideoOut();

    public abstract void setMute(boolean isMute);

    public abstract void startAudio();

    public abstract void startUrl(int count);

    public abstract void initPlayer(String URL);

    public abstract boolean isPlaying();

    public abstract boolean isSeekable();

    public abstract int getVolume();

    public abstract void setVolume(int volume);

    public abstract void setFixedSize(int width, int height);

    public abstract long getLength();

    public abstract long getTime();

    public abstract void setTime(long time);

    public abstract float getPosition();

    public abstract void setposition(float position);

    public abstract void setRate(float rate);

    public abstract float getRate();

    public abstract void CldAlgInit(int nMasterNum);

    public abstract void setOnSurfaceTouchListener(OnTouchListener onTouchListener);

    public abstract void SetRealTimeTalkFlag(int iRealTimeFlag);

    public abstract int GetAudioSampleRate();

    //总初始化和各种端口业务的初始化
    public void init(int mode,String localIp, String remoteIp, int camPort, int nPort) {
        throw new UnsupportedOperationException("the five-argument init is an older player's call");
    }

    public void init(int playMode, int recordType, String deviceId, String subDeviceId, int videoWidth, int videoHeight) {
        throw new UnsupportedOperationException("the six-argument init is a newer player's call");
    }

    public abstract void destroy();

    @SuppressWarnings({"WeakerAccess", "RedundantSuppression"})
    public CustomMedia(@NonNull Context context) {
        super(context);
    }

    public CustomMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMedia(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * FrameLayout only has this four-argument constructor from API 21, so it must not be called on
     * older devices.
     */
    @SuppressWarnings({"unused"})
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomMedia(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /** Pan/tilt of one lens of a multi-lens camera; players with a single pan/tilt ignore the channel. */
    public void ptzControl(int channel, int cmd, boolean stopTouch) {
        ptzControl(cmd, stopTouch);
    }
}
