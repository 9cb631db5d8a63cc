/*
 * Plays a libVLC stream on a SurfaceView inside a zoomable ScaleFrameLayout and keeps the picture
 * at a 16:9 fit. Every constructor runs initPlayer, which creates the player, inflates the layout,
 * wires the surface, gestures and scale listener, and posts the first layout pass. setSource loads
 * a Media, and play, pause, stop and stopAsync drive the player and turn zoom and drag on or off.
 * Pinch changes from the frame and double-taps both go through onScaleChanged into
 * updateSurfaceSize, which writes the surface's size and margins. Player events become
 * ChangeListener callbacks, using lastPlayerState and loadComplete carried over from earlier
 * events.
 */
package net.jalvinex.wansviewplus.support.customview.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ScreenUtils;
import net.jalvinex.wansviewplus.util.UrlRewriter;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9;
import net.jalvinex.wansviewplus.support.tools.Logger;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCUtil;
import org.videolan.vlc.util.VLCInstance;

/**
 * Extends the same area type it finds inside its layout, and acts as both libVLC's video-output
 * callback and the frame's scale listener.
 */
public class VideoView16to9 extends VideoPlayArea16To9 implements IVLCVout.Callback, IVLCVout.OnNewVideoLayoutListener, ScaleFrameLayout.ScaleListener {

    private static final String TAG = VideoView16to9.class.getSimpleName();
    private Context context;
    private SurfaceView surfaceView; // surface视图
    private SurfaceHolder surfaceHolder;
    private ScaleFrameLayout scaleFrameLayout;
    private VideoPlayArea16To9 contentLayout; // 播放区域容器，用于获取可用尺寸
    private MediaPlayer mediaPlayer;
    private Uri uri; // 视频源路径

    private int baseWidth; // 基础宽度，用于surface的大小适配和缩放
    private int baseHeight; // 基础高度，用于surface的大小适配和缩放
    private int videoWidth; // 视频的宽度，将视频缩放至此尺寸后播放就能够保持图片不被拉伸
    private int videoHeight; // 视频的高度，将视频缩放至此尺寸后播放就能够保持图片不被拉伸
    private GestureDetector gestureDetector;
    private int tapCount = 0; // 双指连续按下的次数
    private long lastTapTime = 0;
    private ChangeListener changeListener;
    private VideoTouchListener videoTouchListener;

    private boolean tapPending;
    private float defaultScale = (float) 1.0;
    /**
     * Current zoom factor, shared by the double-tap handler and onScaleChanged so each sees the
     * other's last value.
     */
    private float scale = 1.0f;
    private boolean mediaReady = false;

    private int fullAdapter;  // 0宽度适应  1高度适应 2x轴和y轴缩放
    /**
     * Player state read at the end of the previous event, compared against in the next event's
     * branch.
     */
    private int lastPlayerState = 0;
    /**
     * Runs on the main looper. Each message clamps the surface's left margin between screenWidth -
     * surfaceWidth and 0, then reposts itself 1 ms later with the same what. It loops until the
     * frame reports scaling, which clears every pending message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (scaleFrameLayout.isScaling()) {
                handler.removeCallbacksAndMessages(null);
            } else {
                ViewGroup.MarginLayoutParams surfaceLayoutParams = (MarginLayoutParams) surfaceView.getLayoutParams();
                float maxMarginLeft = ScreenUtils.getScreenWidth(context) - surfaceLayoutParams.width;
                float nowMarginLeft = surfaceLayoutParams.leftMargin;
                if (scaleFrameLayout.isScaling()) {
                    handler.removeCallbacksAndMessages(null);
                    return;
                }
                // With screen 2340 and surface 3000, maxMarginLeft is -660. A margin of -800
                // becomes -660, and a margin of 50 becomes 0.
                surfaceLayoutParams.setMargins((int) Math.max(maxMarginLeft, Math.min(nowMarginLeft, 0)), 0, 0, 0);
                surfaceView.setLayoutParams(surfaceLayoutParams);
                surfaceView.invalidate();
                Message message = new Message();
                message.what = msg.what;
                handler.sendMessageDelayed(message, 1);
            }

        }
    };

    public VideoView16to9(Context context) {
        super(context);
        this.context = context;
        initPlayer();
    }

    public VideoView16to9(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPlayer();
    }

    public VideoView16to9(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPlayer();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VideoView16to9(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initPlayer();
    }

    /**
     * Detaches the media and player listeners before stop, so the Stopped event from this stop is
     * not passed to changeListener. Then it removes this vout callback, detaches the views and
     * frees the player. After this mediaPlayer is null, so no other player method here may be
     * called.
     */
    public void release() {
        if (mediaPlayer != null) {
            Media oldMedia = null;
            oldMedia = mediaPlayer.getMedia();
            if (oldMedia != null) {
                oldMedia.setEventListener(null);
                mediaPlayer.setEventListener(null);
                mediaPlayer.stop();
                mediaPlayer.setMedia(null);
                oldMedia.release();
            }
            mediaPlayer.setEventListener(null);
            IVLCVout vout = mediaPlayer.getVLCVout();
            vout.removeCallback(this);
            vout.detachViews();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public int getFullAdapter() {
        return fullAdapter;
    }

    /**
     * Changing the fit mode resets zoom and re-centres through updateLayout.
     */
    public void setFullAdapter(int fullAdapter) {
        this.fullAdapter = fullAdapter;
        updateLayout();
    }

    public int getmVideoHeight() {
        return videoHeight;
    }

    public int getmVideoWidth() {
        return videoWidth;
    }

    public void setOnChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * The getters and setters below call the player directly and need it not to be released.
     */
    public long getLength() {
        return getMediaPlayer().getLength();
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public int getPlayerState() {
        return getMediaPlayer().getPlayerState();
    }

    public void setOnVideoTouchListener(VideoTouchListener videoTouchListener) {
        this.videoTouchListener = videoTouchListener;
    }

    /**
     * Returns 0 until the first PositionChanged event has set mediaReady.
     */
    public float getPosition() {
        if (!mediaReady) {
            return 0;
        }
        return getMediaPlayer().getPosition();
    }

    public float getRate() {
        return getMediaPlayer().getRate();
    }

    public long getTime() {
        return getMediaPlayer().getTime();
    }

    public int getVolume() {
        return getMediaPlayer().getVolume();
    }

    /**
     * Only rates from 1 to 8 inclusive reach the player. For example, 0.5 or 9 are dropped without
     * any signal.
     */
    public void setRate(float rate) {
        if (rate > 8.0) {
            return;
        }
        if (rate < 1) {
            return;
        }
        getMediaPlayer().setRate(rate);
    }

    public void setTime(long time) {
        getMediaPlayer().setTime(time);
    }

    public void setVolume(int volume) {
        getMediaPlayer().setVolume(volume);
    }

    /**
     * Ignored until playback has reported a position.
     */
    public void setposition(float position) {
        if (!mediaReady) {
            return;
        }
        getMediaPlayer().setPosition(position);
    }

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        public void surfaceCreated(SurfaceHolder holder) {
        }

        // Only logs the surface's pixel format and changes nothing.
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (format == PixelFormat.RGBX_8888)
                Logger.debug(TAG, "Pixel format is RGBX_8888");
            else if (format == PixelFormat.RGB_565)
                Logger.debug(TAG, "Pixel format is RGB_565");
            else if (format == ImageFormat.YV12)
                Logger.debug(TAG, "Pixel format is YV12");
            else
                Logger.debug(TAG, "Pixel format is other/unknown");
        }

        // Detaches libVLC's output when the surface goes away. play and setSource attach again
        // when the views are found detached.
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (getMediaPlayer() != null) {
                getMediaPlayer().getVLCVout().detachViews();
            }
        }
    };

    /**
     * Must run before any other method, since it creates the player and looks up every child view
     * used later. Zoom and drag start disabled and are turned on only by play.
     */
    private void initPlayer() {
        mediaPlayer = createMediaPlayer();
        mediaPlayer.setEventListener(eventListener);
        LayoutInflater.from(getContext()).inflate(R.layout.view_player_16_9, this);
        contentLayout = (VideoPlayArea16To9) findViewById(R.id.layout_content);
        surfaceView = (SurfaceView) findViewById(R.id.player_surface);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(surfaceCallback);
        // Asks for an RGBX_8888 buffer, which surfaceChanged then reports in the log.
        surfaceHolder.setFormat(PixelFormat.RGBX_8888); //设置帧格式
        surfaceView.setOnTouchListener(touchListener);
        scaleFrameLayout = (ScaleFrameLayout) findViewById(R.id.player_surface_frame);
        scaleFrameLayout.setScaleListener(this);
        scaleFrameLayout.setScalable(false);
        scaleFrameLayout.setDragable(false);
        IVLCVout vlcVout = mediaPlayer.getVLCVout();
        vlcVout.setVideoView(surfaceView);
        // Base and video sizes both start at 1920x1080, so the ratios in updateSurfaceSize and
        // updateLayout begin at 1.
        baseWidth = 1920;
        baseHeight = 1080;
        videoWidth = 1920;
        videoHeight = 1080;
        // Tells libVLC the output window is the video size, matching the fixed buffer size set in
        // updateSurfaceSize.
        vlcVout.setWindowSize(videoWidth, videoHeight);
        updateLayout();
        // Double-tap toggles between defaultScale and 4.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                tapPending = false;
                if (scale != defaultScale) {
                    // onScaleChanged is called with the old scale as preScale before the field is
                    // overwritten, so updateSurfaceSize sees the real step, for example 1 to 4.
                    onScaleChanged(scale, defaultScale, e.getX(), e.getY());
                    scale = defaultScale;
                } else {
                    onScaleChanged(scale, (float) 4, e.getX(), e.getY());
                    scale = (float) 4;
                }
                // Keeps the frame's own scale equal to the one just applied to the surface.
                scaleFrameLayout.setScale(scale);
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                tapPending = false;
                return super.onSingleTapConfirmed(e);
            }
        });
    }

    /**
     * Registers this view as the vout callback, and release removes it again.
     */
    private MediaPlayer createMediaPlayer() {
        MediaPlayer player = new MediaPlayer(VLCInstance.get());
        player.getVLCVout().addCallback(this);
        return player;
    }


    public boolean isPlaying() {
        return getMediaPlayer().isPlaying();
    }

    public void pause() {
        mediaPlayer.pause();
        surfaceView.setKeepScreenOn(false);
        scaleFrameLayout.setScalable(false);
        scaleFrameLayout.setDragable(false);

    }

    /**
     * Attaches the surface only when libVLC has none attached, then starts playback on a new
     * thread. The screen is kept on, and zoom and drag are enabled while playing.
     */
    public void play() {
        if (!mediaPlayer.getVLCVout().areViewsAttached()) {
            mediaPlayer.getVLCVout().detachViews();
            mediaPlayer.getVLCVout().setVideoSurface(surfaceHolder.getSurface(), surfaceHolder);
            mediaPlayer.getVLCVout().attachViews();
        }
        new Thread(() -> {
            mediaPlayer.play();
        }).start();
        surfaceView.setKeepScreenOn(true);
        scaleFrameLayout.setScalable(true);
        scaleFrameLayout.setDragable(true);
    }

    /**
     * Stops on the calling thread and detaches the views, so the next play or setSource must
     * attach the surface again.
     */
    public void stop() {

        mediaPlayer.stop();
        mediaPlayer.getVLCVout().detachViews();
        surfaceView.setKeepScreenOn(false);
        scaleFrameLayout.setScalable(false);
        scaleFrameLayout.setDragable(false);
    }

    /**
     * Unlike stop, the stop runs on a background thread and the views stay attached.
     */
    public void stopAsync() {
        new Thread(() -> {
            mediaPlayer.stop();
        }).start();
        surfaceView.setKeepScreenOn(false);
        scaleFrameLayout.setScalable(false);
        scaleFrameLayout.setDragable(false);
    }

    /**
     * Sizes and places the surface inside contentLayout. preScale == 0 and scale == 0 mean a
     * first layout or reset: the view returns to defaultScale and is centred. Any other pair is a
     * zoom around (pointX, pointY).
     */
    public void updateSurfaceSize(float preScale, float scale, float pointX, float pointY) {
        // Both sizes come from the laid-out container, so they are 0 before the first layout pass
        // and the check below returns early.
        int areaWidth = contentLayout.getWidth();
        int areaHeight = contentLayout.getHeight();
        // sanity check
        if (areaWidth * areaHeight == 0 || videoWidth * videoHeight == 0 || baseHeight * baseWidth == 0) {
            Logger.error(TAG, "Invalid surface size");
            return;
        }
        double areaRatio = (double) areaWidth / (double) areaHeight;
        //判断当前是否是横屏
        boolean isLandscape = false;
        // Any orientation other than portrait, including undefined, is handled as landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = true;
        }
        //按16:9适配后的播放区域尺寸
        int fitWidth = areaWidth;
        int fitHeight = areaHeight;
        if (isLandscape) {
            // fullAdapter 0 sets width from height, for example height 1080 gives 1920, with
            // height kept. fullAdapter 1 on a 2340x1080 area (ratio about 2.17) gives height
            // 2340/1.78 = 1316, which fills the width and overflows the height. Other values keep
            // the whole area and stretch both axes.
            if (fullAdapter == 0) {
                fitWidth = (int) (areaHeight * (16.0 / 9.0));
            } else if (fullAdapter == 1) {
                if (areaRatio > (16.0 / 9.0)) {
                    fitHeight = (int) (areaWidth / (16.0 / 9.0));
                } else {
                    fitWidth = (int) (areaHeight * (16.0 / 9.0));
                }
            }
        } else {
            // Portrait fits to the width, for example width 1080 gives height (int) 607.5 = 607.
            fitHeight = (int) (areaWidth / (16.0 / 9.0));
        }

        // The buffer stays at video resolution, and the view's layout size below decides how it is
        // scaled on screen.
        surfaceHolder.setFixedSize(videoWidth, videoHeight);

        //按视频尺寸与基础尺寸的比例换算surface大小
        double surfaceWidth = videoWidth * fitWidth / baseWidth;
        double surfaceHeight = videoHeight * fitHeight / baseHeight;
        surfaceWidth = Math.ceil(surfaceWidth);
        surfaceHeight = Math.ceil(surfaceHeight);

        MarginLayoutParams surfaceLayoutParams = (MarginLayoutParams) surfaceView.getLayoutParams();
        double newMarginLeft = 0;
        double newMarginTop = 0;

        Rect location = new Rect();
        contentLayout.getGlobalVisibleRect(location);
        if (isLandscape) {
            // Both orientations currently use a default and minimum scale of 1.
            defaultScale = 1;
            scaleFrameLayout.setMinScale(1);

        } else {
            defaultScale = 1;
            scaleFrameLayout.setMinScale(1);
        }
        Logger.debug("changeSurfaceSize", "preScale:" + preScale + "\tscale:" + scale + "\tdefaultScale:" + defaultScale);
        // This zero pair is what updateLayout posts.
        if (preScale == 0 && scale == 0) {
            Logger.debug("changeSurfaceSize", "==========1============");
            //第一次
            surfaceView.setLeft(0);
            surfaceView.setTop(0);
            scale = defaultScale;
            scaleFrameLayout.setScale(scale);
            this.scale = scale;
            // Centring: areaWidth = 2340 and surfaceWidth = 1920 give newLeft = 210. A surface
            // wider than the area gets a negative or zero margin, never a positive one.
            int newLeft = areaWidth / 2 - (int) surfaceWidth / 2;
            newLeft = newLeft + surfaceView.getLeft();
            Logger.error("====gpr==", "getLeft:" + surfaceView.getLeft() + "; getTop:" + surfaceView.getTop());
            if (areaWidth > (int) surfaceWidth) {
                newMarginLeft = Math.max(newLeft, 0);
            } else {
                newMarginLeft = Math.min(newLeft, 0);
            }
            // Same centring vertically. For example, area 1500 and surface 607 give 446.
            int newTop = areaHeight / 2 - (int) surfaceHeight / 2;
            newTop = newTop + surfaceView.getTop();

            if (areaHeight > (int) surfaceHeight) {
                newMarginTop = Math.max(newTop, 0);
            } else {
                newMarginTop = Math.min(newTop, 0);
            }

        } else {
            Logger.debug("changeSurfaceSize", "==========3============");
            // Damps the pivot shift: 0.95 in landscape, 0.85 in portrait.
            float multiple = 0.95f;
            if (isLandscape) {
                multiple = 0.95f;
            } else {
                multiple = 0.85f;
            }
            // The shift is proportional to the scale change at the pivot. For example, preScale
            // 1, scale 4 and pointX 100 give ceil(-3 * 100 * 0.95) = -285 px, added to the current
            // left.
            int newLeft = (int) Math.ceil((preScale - scale) * (pointX) * multiple);
            int newTop = (int) Math.ceil((preScale - scale) * (pointY) * multiple);
            Logger.debug("testaaaaa", "pivotX:" + pointX);
            // The shift is relative to where the surface sits now, not to the centred position.
            newLeft = newLeft + surfaceView.getLeft();
            newTop = newTop + surfaceView.getTop();
            Logger.error("====gpr==", "getLeft:" + surfaceView.getLeft() + "; getTop:" + surfaceView.getTop());
            // Only zoom-out or equal steps are clamped, so the surface cannot leave a gap at an
            // edge. startX and startY are the most negative margins that still cover the area. For
            // example, area 1080, surface 1080 and scale 2 give startX -1080, so a newLeft of
            // -1500 becomes -1080.
            if (preScale >= scale) {
                if (!isLandscape) {//设备竖屏
                    int startX = (int) (areaWidth - surfaceWidth * scale);
                    int startY = (int) (areaHeight - surfaceHeight * scale);
                    // When the scaled surface is shorter than the area, the margin stays between
                    // its centred value and areaHeight - scaled height - top. Example: area 1500,
                    // surface 607, scale 1 gives top 446 and a lower bound of 447, so the margin
                    // becomes 446.
                    if (areaHeight > surfaceHeight * scale) {
                        int top = (areaHeight - (int) surfaceHeight) / 2;
                        newMarginLeft = Math.min(0, Math.max(startX, newLeft));
                        newMarginTop = Math.min(top, Math.max((int) (areaHeight - surfaceHeight * scale - top), newTop));
                    } else {
                        newMarginLeft = Math.min(0, Math.max(startX, newLeft));
                        newMarginTop = Math.min(0, Math.max(startY, newTop));
                    }
                } else {//设备横屏
                    if (fullAdapter == 0) {//宽度适应
                        // A wider-than-16:9 area leaves side space, so the horizontal bound is
                        // centred instead. Example: area 2340, surface 1920, scale 1 gives left
                        // 210 and a bound of 210, so the margin is 210.
                        if (areaRatio > (16.0 / 9.0)) {
                            int startX = (int) (areaWidth - surfaceWidth * scale);
                            int startY = (int) (areaHeight - surfaceHeight * scale);
                            if (areaWidth > surfaceWidth * scale) {
                                int left = (areaWidth - (int) surfaceWidth) / 2;
                                newMarginTop = Math.min(0, Math.max(startY, newTop));
                                newMarginLeft = Math.min(left, Math.max((int) (areaWidth - surfaceWidth * scale - left), newLeft));
                            } else {
                                newMarginTop = Math.min(0, Math.max(startY, newTop));
                                newMarginLeft = Math.min(0, Math.max(startX, newLeft));
                            }
                        } else {
                            int startX = (int) (areaWidth - surfaceWidth * scale);
                            int startY = (int) (areaHeight - surfaceHeight * scale);
                            if (areaHeight > surfaceHeight * scale) {
                                int top = (areaHeight - (int) surfaceHeight) / 2;
                                newMarginLeft = Math.min(0, Math.max(startX, newLeft));
                                newMarginTop = Math.min(top, Math.max((int) (areaHeight - surfaceHeight * scale - top), newTop));
                            } else {
                                newMarginLeft = Math.min(0, Math.max(startX, newLeft));
                                newMarginTop = Math.min(0, Math.max(startY, newTop));
                            }
                        }
                    } else if (fullAdapter == 1) {//高度适应
                        // Height fit always overflows at least one axis, so both margins are kept
                        // between start and 0.
                        int startX = (int) (areaWidth - surfaceWidth * scale);
                        int startY = (int) (areaHeight - surfaceHeight * scale);
                        newMarginLeft = Math.min(0, Math.max(startX, newLeft));
                        newMarginTop = Math.min(0, Math.max(startY, newTop));
                    } else {//x和y轴缩放，边距保持为0
                    }
                }
            } else {
                // Zoom-in steps keep the pivot-shifted position without clamping.
                newMarginLeft = newLeft;
                newMarginTop = newTop;
            }
        }
        // The base fit size times the zoom gives the final layout size, truncated to int pixels.
        double newWidth = surfaceWidth * scale;
        double newHeight = surfaceHeight * scale;
        surfaceLayoutParams.width = (int) newWidth;
        surfaceLayoutParams.height = (int) newHeight;
        surfaceLayoutParams.setMargins((int) newMarginLeft, (int) newMarginTop, 0, 0);
        Logger.error("====gpr==", "marginLeft:" + newMarginLeft + "; marginTop:" + newMarginTop);
        surfaceView.setLayoutParams(surfaceLayoutParams);
        surfaceView.invalidate();
    }

    /**
     * 更新surface大小
     */
    public void updateLayout() {
        // Clears the frame's own zoom, then sets visible fractions from base over video size,
        // which is 1 with the defaults.
        scaleFrameLayout.reset();
        scaleFrameLayout.setVisibleWPct((float) baseWidth / videoWidth);
        scaleFrameLayout.setVisibleHPct((float) baseHeight / videoHeight);
        // Posted so it runs after the frame has been laid out and contentLayout reports real
        // sizes.
        scaleFrameLayout.post(new Runnable() {
            @Override
            public void run() {
                updateSurfaceSize(0, 0, 0, 0);
            }
        });

    }

    @Override
    public void onSurfacesCreated(IVLCVout vout) {

    }

    @Override
    public void onNewVideoLayout(IVLCVout vout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {

    }

    /**
     * Stores the new scale before resizing so a later double-tap compares against it.
     */
    @Override
    public void onScaleChanged(float preScale, float scale, float pivotX, float pivotY) {
        this.scale = scale;
        updateSurfaceSize(preScale, scale, pivotX, pivotY);
    }

    @Override
    public void onSurfacesDestroyed(IVLCVout ivlcVout) {

    }

    /**
     * Receives playback updates translated from libVLC events by eventListener.
     */
    public interface ChangeListener {
        void onTimeChange(long time);
        void onBufferChanged(float buffer);
        void onFirstBufferChanged(float buffer);
        void onEnd();
        void onError();
        void onLoadComplet();
        void onVideoStop();
    }

    private final MediaPlayer.EventListener eventListener = new MediaPlayer.EventListener() {
        @Override
        public void onEvent(MediaPlayer.Event event) {
            // Runs for every player event. Only Stopped, EndReached, EncounteredError,
            // TimeChanged, Vout and Buffering reach changeListener. The rest only log, and
            // PositionChanged marks the media as ready.
            switch (event.type) {
                case MediaPlayer.Event.MediaChanged:
                    Logger.infoTagged(TAG, "MediaChanged");
                    break;
                case MediaPlayer.Event.Opening:
                    Logger.infoTagged(TAG, "Opening");
                    break;
                case MediaPlayer.Event.Playing:
                    Logger.infoTagged(TAG, "Playing");
                    break;
                case MediaPlayer.Event.Paused:
                    Logger.infoTagged(TAG, "Paused");
                    break;
                case MediaPlayer.Event.Stopped:
                    Logger.infoTagged(TAG, "Stopped");
                    if (changeListener != null) {
                        // loadComplete is cleared here only when a listener is set, so Buffering
                        // is not forwarded until the next load completes.
                        loadComplete = false;
                        changeListener.onVideoStop();
                    }
                    break;
                case MediaPlayer.Event.EndReached:
                    Logger.debug(TAG, "EndReached");
                    if (changeListener != null) {
                        // EndReached is reported as an error when the previous event left
                        // lastPlayerState at 2.
                        if (lastPlayerState == 2) {
                            changeListener.onError();
                        } else {
                            changeListener.onEnd();
                        }
                    }
                    break;
                case MediaPlayer.Event.EncounteredError:
                    Logger.debug(TAG, "EncounteredError");
                    if (changeListener != null) {
                        changeListener.onError();
                    }
                    break;
                case MediaPlayer.Event.TimeChanged:
                    if (changeListener != null) {
                        changeListener.onTimeChange(event.getTimeChanged());
                    }
                    break;
                case MediaPlayer.Event.Vout:
                    Logger.debug(TAG, "Vout:" + lastPlayerState);
                    // The first video output after a previous state of 3 counts as load complete
                    // and enables Buffering callbacks.
                    if (changeListener != null && lastPlayerState == 3) {
                        loadComplete = true;
                        changeListener.onLoadComplet();
                    }
                    break;
                case MediaPlayer.Event.PositionChanged:
                    if (!mediaReady) {
                        mediaReady = true;
                    }
                    break;
                case MediaPlayer.Event.ESSelected:
                    Logger.debug(TAG, "ESSelected");
                    break;
                case MediaPlayer.Event.ESDeleted:
                    Logger.debug(TAG, "ESDeleted");
                    break;
                case MediaPlayer.Event.ESAdded:
                    Logger.debug(TAG, "ESAdded");
                    break;
                case 288:
                    Logger.debug(TAG, "ESDelay");
                    break;
                case MediaPlayer.Event.SeekableChanged:
                    Logger.debug(TAG, "SeekableChanged");
                    break;
                case MediaPlayer.Event.PausableChanged:
                    Logger.debug(TAG, "PausableChanged");
                    break;
                case MediaPlayer.Event.Buffering:
                    Logger.debug(TAG, "Buffering");
                    // Buffering is ignored until load completes. After that, a previous state of 3
                    // goes to onFirstBufferChanged and any other state to onBufferChanged.
                    if (changeListener != null && loadComplete) {
                        if (lastPlayerState == 3) {
                            changeListener.onFirstBufferChanged(event.getBufferingChanged());
                        } else {
                            changeListener.onBufferChanged(event.getBufferingChanged());
                        }
                    }
                    break;
                default:
                    Logger.debug(TAG, "default");
                    break;
            }
            // lastPlayerState is read after every event is handled, so checks inside the switch
            // see the state left by the previous event, not by this one.
            lastPlayerState = mediaPlayer.getPlayerState();
            Logger.debug(TAG, "PlayerState:" + lastPlayerState);
        }
    };
    boolean loadComplete = false;
    /**
     * Consumes every touch on the surface by returning true, and passes each event on to
     * videoTouchListener and the gesture detector.
     */
    private View.OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            tapPending = false;
            int action = event.getActionMasked();
            int count = event.getPointerCount();
            // A masked action of 5 is MotionEvent.ACTION_POINTER_DOWN. Only the down that makes
            // two pointers is counted, and a secondary down with any other count resets tapCount
            // to 0.
            if (action == 5) {
                if (count == 2) {
                    long now = System.currentTimeMillis();
                    // Consecutive two-finger downs within 500 ms of each other raise tapCount up
                    // to 4, and a longer gap restarts at 1. Downs at 0, 300 and 900 ms give 1, 2,
                    // then 1.
                    if (tapCount == 0) {
                        tapCount++;
                    } else if (now - lastTapTime > 500) {
                        tapCount = 1;
                    } else if (tapCount == 4 || tapCount >= 4) {

                    } else {
                        tapCount++;
                    }
                    lastTapTime = now;
                } else {
                    tapCount = 0;
                }
            }
            if (videoTouchListener != null) {
                videoTouchListener.onVideoTouch(event);
            }
            gestureDetector.onTouchEvent(event);
            return true;
        }
    };

    public interface VideoTouchListener {
        void onVideoTouch(MotionEvent event);
    }

    public void setSensorAable(boolean enable) {

    }

    /**
     * Sources that libVLC's location check rejects are ignored, and the current media stays
     * loaded.
     */
    public void setSource(String mrl) {
        if (VLCUtil.validateLocation(mrl)) {
            //视频地址进行重写
            if (!TextUtils.isEmpty(mrl)) {
                // When rewriting is enabled, an m3u8 address with a query gets "&b2cdn=true"
                // appended, for example "a.m3u8?x=1" becomes "a.m3u8?x=1&b2cdn=true". Any other
                // address, including m3u8 without "?", goes through rewriteUrl.
                if (UrlRewriter.getEnabled()) {
                    if (mrl.contains("m3u8") && mrl.contains("?")) {
                        mrl = mrl + "&b2cdn=true";
                    } else {
                        mrl = UrlRewriter.rewriteUrl(mrl);
                    }
                }
            }
            uri = Uri.parse(mrl);
            // Attaches the surface before the media is set, so the first frames have somewhere to
            // draw. A failure here is only printed and loading goes on.
            if (!mediaPlayer.getVLCVout().areViewsAttached()) {
                mediaPlayer.getVLCVout().detachViews();
                try {
                    mediaPlayer.getVLCVout().setVideoSurface(surfaceHolder.getSurface(), surfaceHolder);
                    mediaPlayer.getVLCVout().attachViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Media media = new Media(VLCInstance.get(), uri);
            // Hardware decoding is turned off for each source, and the rate is reset to 1.0 on
            // each new media.
            media.setHWDecoderEnabled(false, false);
            mediaPlayer.setMedia(media);
            mediaPlayer.setRate(1.0F);
            media.release();
        }
    }
}
