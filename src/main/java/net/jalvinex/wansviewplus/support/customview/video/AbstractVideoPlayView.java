package net.jalvinex.wansviewplus.support.customview.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.CustomMedia;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;

/**
 * Base of the live/replay player views: holds the camera and stream settings given by setup,
 * the touch listener of the screen, and the player calls every view answers on its media.
 */
public abstract class AbstractVideoPlayView extends FrameLayout {
    protected Context context;
    protected final Handler uiHandler = new Handler(Looper.getMainLooper());
    protected Camera camera;
    protected String deviceId;
    /** 0 is live; any other value is replay. */
    protected int playMode;
    /** One of CloudRecordLoader.SOURCE_*. */
    protected int sourceType;
    /** True when the camera streams live over its private protocol. */
    protected boolean isLvs;
    /** Size of the decoded stream. */
    protected int mediaWidth = 1920;
    protected int mediaHeight = 1080;
    protected VideoView4to3.VideoTouchListener videoTouchListener;
    /** Two-finger touches in a row, each within 500 ms of the last one. */
    protected int pointerDownCount;
    protected long lastPointerDownTime;

    public AbstractVideoPlayView(Context context) {
        super(context);
        this.context = context;
    }

    public AbstractVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AbstractVideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Takes the play mode, the record source and the device; subclasses then build their media.
     */
    public void setup(int playMode, int sourceType, String deviceId, String subDeviceId, boolean isLvs,
                      boolean secondOption) {
        this.playMode = playMode;
        this.sourceType = sourceType;
        this.deviceId = deviceId;
        this.isLvs = isLvs;
        this.camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setOnVideoTouchListener(VideoView4to3.VideoTouchListener listener) {
        this.videoTouchListener = listener;
    }

    /** Plays the first stream; views with two surfaces play both. */
    public void initPlayer2(String h264Url, String h265Url) {
        initPlayer(h264Url);
    }

    /** Lays the media out again for the new orientation. */
    public void switchToPortrait() {
        resetLayout();
    }

    public void switchToLandscape() {
        resetLayout();
    }

    public abstract void resetLayout();

    public abstract void destroy();

    public abstract void setScale(float scale);

    public abstract boolean takeSnapShot(String path, int width, int height);

    public abstract void pause();

    public abstract void play(int position, int length);

    public abstract void play(int position, boolean isSocket);

    public abstract void stop();

    public abstract void ptzControl(int command);

    public abstract int changeFocus(int step);

    public abstract int getPlayerState();

    public abstract boolean isPlaying();

    public abstract boolean isNowPlaying();

    public abstract boolean isVideoOut();

    public abstract long getLength();

    public abstract long getTime();

    public abstract void setTime(long time);

    public abstract float getPosition();

    public abstract void setposition(float pos);

    public abstract float getRate();

    public abstract void setRate(float rate);

    public abstract int getVolume();

    public abstract void setVolume(int volume);

    public abstract void setMute(boolean isMute);

    public abstract void initAudioPlay(boolean isInit);

    public abstract void initPlayer(String url);

    public abstract void showDefaultCover();

    public abstract void loadCover(String coverHighUrl, String coverLowUrl);

    public abstract void setMaxScale(float maxScale);

    public abstract float getMaxScale();

    public abstract void setCover(Bitmap bitmap);

    public abstract void setCover(int resId);

    public abstract int getCoverVisible();

    public abstract void setCoverVisible(int visible);

    public abstract void seek(int time);

    public abstract void setOnChangeListener(VideoChangeLitener listener);

    public abstract CustomMedia getCustomMedia();

    private String source;

    /** Opening or buffering (player states 1 and 2). */
    public boolean isLoading() {
        int state = getPlayerState();
        return state == 1 || state == 2;
    }

    /** The stream address to play; null clears the previous one. */
    public void setSource(String url) {
        this.source = url;
    }

    /** Opens the last source again. */
    public void reload() {
        if (source == null) return;
        stop();
        initPlayer(source);
    }

    /** Covers the picture with the thumbnails of the last recording; one window shows the first. */
    public void showThumbnails(String thumbnail1, String thumbnail2, String thumbnail3) {
        loadCover(thumbnail1, thumbnail1);
    }
}
