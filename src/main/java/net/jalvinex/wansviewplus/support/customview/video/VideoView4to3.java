/*
 * Shows a live video player inside a frame the user can zoom and drag, and lays the player out by
 * setting its width, height and top-left margins. initMedia swaps in a new player (PrivateMedia
 * for local, VlcMedia otherwise), wires the surface touch listener and a double-tap detector, then
 * refreshLayout posts adjustSurface with zero scales to reset to the base frame. Pinch changes
 * from ScaleFrameLayout and double taps both reach adjustSurface through onScaleChanged, which
 * clamps the margins so the scaled picture covers, or is centred in, the parent. Most other
 * methods forward to the current player, and zoom and drag are enabled by playAt and turned off
 * again by pause and stop. A blurred backdrop image can also be faded in from a local file or a
 * downloaded bitmap.
 */
package net.jalvinex.wansviewplus.support.customview.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import java.io.File;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.BitmapLoader;
import net.jalvinex.wansviewplus.util.BlurUtils;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.okgo.OkGo;
import net.jalvinex.wansviewplus.support.core.okgo.callback.BitmapCallback;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;
import net.jalvinex.wansviewplus.support.core.okgo.request.GetRequest;
import net.jalvinex.wansviewplus.support.core.video.player.CustomMedia;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea4To3;
import net.jalvinex.wansviewplus.support.tools.Logger;

/**
 * Both extends and contains a VideoPlayArea4To3: the inner layout_content from view_player
 * supplies the parent width and height that adjustSurface sizes against.
 */
public class VideoView4to3 extends VideoPlayArea4To3 implements ScaleFrameLayout.ScaleListener {
    private final static String TAG = VideoView4to3.class.getSimpleName();
    private VideoPlayArea4To3 contentLayout;
    /**
     * Container that receives the player view and reports pinch changes through onScaleChanged.
     */
    private ScaleFrameLayout scaleFrame;
    private ImageView blurView;
    private String deviceId;
    private CustomMedia media;
    /**
     * 5 unless setWideAspect sets it to 4; read only in the portrait branches of adjustSurface,
     * where any other value leaves the frame at parent size and pins the margins to zero when
     * zooming out.
     */
    private int aspectMode = 5;
    private Context context;

    /**
     * Written only by surfaceTouchListener; stays between 0 and 4.
     */
    private int tapCount = 0;
    private long lastTapTime = 0L;

    /**
     * adjustSurface always sets this to 1; a double tap toggles between it and 4.
     */
    private float defaultScale = 1.0f;
    private float scale = 1.0f;
    /**
     * In landscape, 0 fits the 16:9 frame to the parent height and 1 covers the parent;
     * setFullAdapter re-lays out at once.
     */
    private int fullAdapter = 0;
    /**
     * initMedia sets video and visible sizes to 1920x1080, so visible/video is 1. A zero in any
     * pair makes adjustSurface log and return without resizing.
     */
    private int videoHeight;
    private int videoWidth;
    private int visibleHeight;
    private int visibleWidth;

    public VideoView4to3(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public VideoView4to3(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public VideoView4to3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * Scaling and dragging start disabled and stay so until playAt enables them.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_player, this);
        contentLayout = (VideoPlayArea4To3) findViewById(R.id.layout_content);
        blurView = (ImageView) findViewById(R.id.iv_blur);
        scaleFrame = (ScaleFrameLayout) findViewById(R.id.player_surface_frame);
        scaleFrame.setScaleListener(this);
        scaleFrame.setScalable(false);
        scaleFrame.setDragable(false);
    }

    public CustomMedia getCustomMedia() {
        return media;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public int getFullAdapter() {
        return fullAdapter;
    }

    /**
     * @return long 获得媒体长度
     */
    public long getLength() {
        return media.getLength();
    }

    public int getPlayerState() {
        // 0 stands for the state when no player has been created yet.
        if (media == null) {
            return 0;
        }
        return media.getPlayerState();
    }

    /**
     * @return float 获得当前视频位置比率
     */
    public float getPosition() {
        return media.getPosition();
    }

    /**
     * @return float 获得媒体比率
     */
    public float getRate() {
        return media.getRate();
    }

    /**
     * @return long 获得当前媒体时间
     */
    public long getTime() {
        return media.getTime();
    }

    public int getVolume() {
        return media.getVolume();
    }

    public int getmVideoHeight() {
        return this.videoHeight;
    }

    public int getmVideoWidth() {
        return this.videoWidth;
    }

    /**
     * 设置高斯模糊图片路径
     *
     * @param url
     */
    public void setBlurBgFromUri(String url) {
        // The argument is used as a filesystem path; if no file exists there the blur view is left
        // as it was. The decoded image is blurred with radius 25.
        Animation animationFadeIn = new AlphaAnimation(0, 1);
        animationFadeIn.setDuration(500);
        File file = new File(url);
        if (file.exists()) {
            Bitmap bitmap = BitmapLoader.decodeFile(file.getPath(), false);
            blurView.setImageBitmap(BlurUtils.blur(context, bitmap, 25.0f));
            // The fade-in runs only when the view was not already on screen, so replacing an image
            // that is already showing does not flash from transparent.
            boolean wasShown = blurView.isShown();
            blurView.setVisibility(View.VISIBLE);
            if (!wasShown) {
                blurView.setAnimation(animationFadeIn);
                animationFadeIn.start();
            }
        }
    }

    /**
     * 设置高斯模糊图片url
     *
     * @param url
     */
    public void setBlurFromUrl(String url) {
        Animation animationFadeIn = new AlphaAnimation(0, 1);
        animationFadeIn.setDuration(500);
        // Asynchronous download; tag(this) groups the request under this view, and a null bitmap
        // in the response is ignored.
        OkGo.<Bitmap>get(url)
                .tag(this)
                .client(MainApplication.getInstance().okHttpClient)
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Response<Bitmap> response) {
                        Bitmap bitmap = response.body();
                        if (bitmap != null) {
                            blurView.setImageBitmap(BlurUtils.blur(context, bitmap, 25.0f));
                            boolean wasShown = blurView.isShown();
                            blurView.setVisibility(View.VISIBLE);
                            if (!wasShown) {
                                blurView.setAnimation(animationFadeIn);
                                animationFadeIn.start();
                            }
                        }
                    }
                });
    }

    public void setCustomMedia(CustomMedia media) {
        this.media = media;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFullAdapter(int fullAdapter) {
        this.fullAdapter = fullAdapter;
        // Frame sizing in adjustSurface depends on fullAdapter, so the layout is reset and
        // recomputed.
        refreshLayout();
    }

    /**
     * @param listener 设置视频监听
     */
    public void setOnChangeListener(VideoChangeLitener listener) {
        // Only the current player gets the listener; initMedia creates a new player without it, so
        // this must be called again after each initMedia.
        if (media != null) {
            media.setOnVideoChangeListener(listener);
        }
    }

    private VideoTouchListener videoTouchListener;

    public void setOnVideoTouchListener(VideoTouchListener listener) {
        this.videoTouchListener = listener;
    }

    /**
     * @param rate 设置渲染比率
     */
    public void setRate(float rate) {
        // Accepts rates from 1 to 8 inclusive; anything else, such as 0.5, is ignored without
        // error.
        if (rate > 8.0 || rate < 1.0f) {
            return;
        }
        if (media != null) {
            media.setRate(rate);
        }
    }

    /**
     * @param time 快进时间
     */
    public void setTime(long time) {
        if (media != null) {
            media.setTime(time);
        }
    }

    public void setVolume(int volume) {
        if (media != null) {
            media.setVolume(volume);
        }
    }

    public void setposition(float position) {
        if (media != null) {
            media.setposition(position);
        }
    }

    /**
     * Null until initMedia builds it; surfaceTouchListener, which calls it, is attached to a
     * player only inside initMedia.
     */
    private GestureDetector gestureDetector;

    // Counts two-finger taps that follow each other within 500 ms (up to 4)
    private final View.OnTouchListener surfaceTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View paramView, MotionEvent event) {
            int pointerCount = event.getPointerCount();
            // A pointer-down with a count of 2 means a second finger just landed. A pointer-down
            // with any other count clears the run.
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
                if (pointerCount == 2) {
                    long touchTime = System.currentTimeMillis();
                    // The first two-finger touch starts a run at 1.
                    if (tapCount == 0) {
                        tapCount++;
                    } else {
                        // A gap over 500 ms restarts the run at 1 rather than 0, since this touch
                        // itself counts.
                        if ((touchTime - lastTapTime) > 500) {
                            tapCount = 1;
                        } else {
                            if (tapCount == 4) {
                                tapCount = 4;
                            } else if (tapCount < 4) {
                                tapCount++;
                            }
                        }
                    }
                    // Recorded for every two-finger pointer-down so the next gap is measured from
                    // it.
                    lastTapTime = touchTime;
                } else {
                    tapCount = 0;
                }
            }

            // Every event, not only pointer-downs, goes to the outside listener and to the gesture
            // detector.
            if (videoTouchListener != null) {
                videoTouchListener.onVideoTouch(event);
            }
            gestureDetector.onTouchEvent(event);
            // Consuming every event, ACTION_DOWN included, keeps the whole gesture stream coming
            // to this listener.
            return true;
        }
    };

    /**
     * 调整视频播放大小
     */
    public void adjustSurface(final float preScale, float scale, float focusXPct, float focusYPct) {

        // The player ends up sized as base frame times video/visible ratio times scale. preScale
        // and scale both 0 means reset to the default scale. Otherwise the margins move around the
        // pivot passed in focusXPct/focusYPct, which carry whatever pivot onScaleChanged receives.
        boolean portrait = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);

        int parentWidth = contentLayout.getWidth();
        int parentHeight = contentLayout.getHeight();

        // The frame starts at the parent size and is then widened or cut to 16:9.
        int frameWidth = contentLayout.getWidth();
        int frameHeight = contentLayout.getHeight();
        if ((frameWidth * frameHeight == 0) ||
                (this.videoWidth * this.videoHeight == 0) ||
                (this.visibleHeight * this.visibleWidth == 0)) {
            Logger.error(TAG, "Invalid surface size");
            return;
        }

        double parentRate = (double) frameWidth / frameHeight;
        // frameWidth/frameHeight become the 16:9 base frame at scale 1. In landscape,
        // fullAdapter 0 matches the parent height, so 2400x1080 gives 1920x1080 with side bars.
        // fullAdapter 1 covers the parent, so 2400x1080 gives 2400x1350, cropped. Other
        // fullAdapter values keep the parent size.
        if (!portrait) {
            if (fullAdapter == 0) {
                frameWidth = (int) (frameHeight * (16.0 / 9.0));
            } else if (fullAdapter == 1) {
                if (parentRate > 16.0 / 9.0) {
                    frameHeight = (int) (frameWidth / (16.0 / 9.0));
                } else {
                    frameWidth = (int) (frameHeight * (16.0 / 9.0));
                }
            }
        } else {
            // Portrait, aspectMode 5: width follows height, so an 1080x810 parent gives a 1440x810
            // frame, wider than the parent. aspectMode 4: height follows width, so 1080 wide gives
            // 607 high.
            if (aspectMode == 5) {
                frameWidth = (int) (frameHeight * (16.0 / 9.0));
            } else if (aspectMode == 4) {
                frameHeight = (int) (frameWidth / (16.0 / 9.0));
            }
        }

        media.setFixedSize(this.videoWidth, this.videoHeight);
        // With visible size equal to video size, as initMedia sets it, this is just the frame
        // size; a visible width of 960 out of 1920 would double it so that only the visible part
        // fills the frame.
        double displayWidth = Math.ceil(frameWidth * this.videoWidth / this.visibleWidth);
        double displayHeight = Math.ceil(frameHeight * this.videoHeight / this.visibleHeight);
        // The cast needs the params the player got from scaleFrame. refreshLayout's post is queued
        // after initMedia's addView post, so the player is already attached when this runs.
        ViewGroup.MarginLayoutParams mediaParams = (ViewGroup.MarginLayoutParams) media.getLayoutParams();
        double marginLeft = 0;
        double marginTop = 0;
        Rect visibleRect = new Rect();
        contentLayout.getGlobalVisibleRect(visibleRect);
        // Minimum zoom is 1 in landscape and in portrait aspectMode 4, and 0.75 in portrait
        // aspectMode 5. The default is always 1.
        if (!portrait) {
            defaultScale = 1f;
            scaleFrame.setMinScale(1.0f);
        } else {
            if (aspectMode == 5) {
                defaultScale = 1f;
                scaleFrame.setMinScale(0.75f);
            } else if (aspectMode == 4) {
                defaultScale = 1f;
                scaleFrame.setMinScale(1.0f);
            }
        }
        Logger.debug("changeSurfaceSize", "preScale:" + preScale + "\tscale:" + scale + "\tdefaultScale:" + defaultScale);

        // Reset path: the player's left and top are zeroed and the frame is centred. With parent
        // 1080 and frame 1440, margin = 540 - 720 = -180. The clamp keeps the margin at least 0
        // when the parent is larger and at most 0 when the frame is larger.
        if ((preScale == 0.0F) && (scale == 0.0F)) {
            Logger.debug("changeSurfaceSize", "==========1============");
            media.setLeft(0);
            media.setTop(0);
            // The zero scale passed in is replaced by defaultScale, and both scaleFrame and the
            // field take it, so later pinches start from 1.
            scale = defaultScale;
            scaleFrame.setCurrentScale(scale);
            this.scale = scale;
            marginLeft = parentWidth / 2 - frameWidth / 2 + media.getLeft();
            Logger.error("====gpr==", "getLeft:" + media.getLeft() + "; getTop:" + media.getTop());
            if (parentWidth > frameWidth) {
                marginLeft = Math.max((int) marginLeft, 0);
            } else {
                marginLeft = Math.min((int) marginLeft, 0);
            }
            marginTop = parentHeight / 2 - frameHeight / 2 + media.getTop();
            if (parentHeight > frameHeight) {
                marginTop = Math.max((int) marginTop, 0);
            } else {
                marginTop = Math.min((int) marginTop, 0);
            }
        } else {
            Logger.debug("changeSurfaceSize", "==========3============");
            double minLeft;
            double maxLeft;
            double minTop;
            double maxTop;
            // Damping on the pivot shift, stronger in portrait.
            float pressure = 0.95f;
            if (portrait) {
                pressure = 0.85f;
            }
            // Shift = pivot × (preScale − scale) × pressure, added to the current offset. A pivot
            // of 500 going from scale 1 to 2 at 0.95 gives -475, moving the picture left so the
            // pivot stays near the same spot.
            marginLeft = (int) Math.ceil(focusXPct * (preScale - scale) * pressure) + media.getLeft();
            marginTop = (int) Math.ceil(focusYPct * (preScale - scale) * pressure) + media.getTop();
            Logger.debug("testaaaaa", "pivotX:" + focusXPct);
            Logger.error("====gpr==", "getLeft:" + media.getLeft() + "; getTop:" + media.getTop());
            // Clamping is applied only when the scale did not grow; while zooming in, the
            // pivot-shifted margins are used as they are.
            if (preScale >= scale) {
                if (!portrait) {
                    if (fullAdapter == 1) {
                        // Keeps the scaled frame covering the parent: the left margin stays
                        // between parentWidth - frameWidth*scale and 0. For a 1920 parent at
                        // scale 2 that range is -1920 to 0.
                        minLeft = Math.min(0, Math.max((int) (parentWidth - frameWidth * scale), (int) marginLeft));
                        minTop = Math.min(0, Math.max((int) (parentHeight - frameHeight * scale), (int) marginTop));
                        marginLeft = minLeft;
                        marginTop = minTop;
                    } else if (fullAdapter == 0) {
                        // Wide parent with the fitted frame: while the scaled frame is narrower
                        // than the parent, left stays between parentWidth - frameWidth*scale -
                        // maxLeft and maxLeft, half the side bar. For 2400 vs 1920 at scale 1 both
                        // bounds are 240, so it stays centred. Once wider, left stays between
                        // parentWidth - frameWidth*scale and 0.
                        if (parentRate > 16.0 / 9.0) {
                            maxTop = (int) (parentWidth - frameWidth * scale);
                            minTop = (int) (parentHeight - frameHeight * scale);
                            if (parentWidth > frameWidth * scale) {
                                maxLeft = (parentWidth - frameWidth) / 2;
                                minLeft = (int) (parentWidth - frameWidth * scale - (int) maxLeft);
                                marginLeft = Math.min((int) maxLeft, Math.max((int) minLeft, (int) marginLeft));
                            } else {
                                marginLeft = Math.min(0, Math.max((int) maxTop, (int) marginLeft));
                            }
                            marginTop = Math.min(0, Math.max((int) minTop, (int) marginTop));
                        } else {
                            maxTop = (int) (parentWidth - frameWidth * scale);
                            minTop = (int) (parentHeight - frameHeight * scale);
                            if (parentHeight > frameHeight * scale) {
                                maxLeft = (parentHeight - frameHeight) / 2;
                                minLeft = (int) (parentHeight - frameHeight * scale - (int) maxLeft);
                                marginTop = Math.min((int) maxLeft, Math.max((int) minLeft, (int) marginTop));
                            } else {
                                marginTop = Math.min(0, Math.max((int) minTop, (int) marginTop));
                            }
                            marginLeft = Math.min(0, Math.max((int) maxTop, (int) marginLeft));
                        }
                    } else {
                        // Any other fullAdapter value pins the picture to the top-left.
                        marginLeft = 0;
                        marginTop = 0;
                    }
                } else {
                    if (aspectMode == 5) {
                        if (scale >= defaultScale) {
                            minLeft = Math.min(0, Math.max((int) (parentWidth - frameWidth * scale), (int) marginLeft));
                            minTop = Math.min(0, Math.max((int) (parentHeight - frameHeight * scale), (int) marginTop));
                            marginLeft = minLeft;
                            marginTop = minTop;
                        } else {
                            // Below the default scale, top may move between parentHeight/8 and 7/8
                            // of parentHeight minus the scaled height. For parent 800 and frame
                            // 800 at 0.75 (600), both bounds are 100, so the picture sits centred.
                            minTop = (int) (parentHeight * 7 / 8 - frameHeight * scale);
                            maxTop = parentHeight / 8;
                            marginLeft = Math.min(0, Math.max((int) (parentWidth - frameWidth * scale), (int) marginLeft));
                            marginTop = Math.min((int) maxTop, Math.max((int) minTop, (int) marginTop));
                        }
                    } else if (aspectMode == 4) {
                        // Same clamping as landscape fullAdapter 0 with a parent not wider than
                        // 16:9.
                        maxTop = (int) (parentWidth - frameWidth * scale);
                        minTop = (int) (parentHeight - frameHeight * scale);
                        if (parentHeight > frameHeight * scale) {
                            maxLeft = (parentHeight - frameHeight) / 2;
                            minLeft = (int) (parentHeight - frameHeight * scale - (int) maxLeft);
                            marginTop = Math.min((int) maxLeft, Math.max((int) minLeft, (int) marginTop));
                        } else {
                            marginTop = Math.min(0, Math.max((int) minTop, (int) marginTop));
                        }
                        marginLeft = Math.min(0, Math.max((int) maxTop, (int) marginLeft));
                    } else {
                        marginLeft = 0;
                        marginTop = 0;
                    }
                }
            }
        }
        // Right and bottom margins are always 0; setting the params triggers the relayout.
        mediaParams.width = (int) (displayWidth * scale);
        mediaParams.height = (int) (displayHeight * scale);
        mediaParams.setMargins((int) marginLeft, (int) marginTop, 0, 0);
        Logger.error("====gpr==", "marginLeft:" + marginLeft + "; marginTop:" + marginTop);
        media.setLayoutParams(mediaParams);
        media.invalidate();
    }

    /**
     * @return boolean 当前媒体是否正在运行
     */
    public boolean isNowPlaying() {
        return media.isNowPlaying();
    }

    /**
     * @return boolean 视频正在播放
     */
    public boolean isPlaying() {
        if (media == null) {
            return false;
        }
        return media.isPlaying();
    }

    public boolean isVideoOut() {
        if (media == null) {
            return false;
        }
        return media.isVideoOut();
    }

    public void onMediaPause() {
        // Zoom and drag are turned off here and are turned on again only by playAt.
        Logger.debug("testtttaaa", "onMediaPauseA");
        if (media != null) {
            media.pause();
        }
        Logger.debug("testtttaaa", "onMediaPauseB");
        scaleFrame.setScalable(false);
        scaleFrame.setDragable(false);
    }

    public void setWideAspect() {
        // Takes effect at the next adjustSurface; no relayout is triggered here.
        this.aspectMode = 4;
    }

    public void onMediaStop() {
        Logger.debug("testtttaaa", "onMediaStopA");
        if (media != null) {
            media.stop();
        }
        Logger.debug("testtttaaa", "onMediaStopB");
        scaleFrame.setScalable(false);
        scaleFrame.setDragable(false);
    }

    public void initPlayer(String rtspUrl) {
        // Does nothing until initMedia has created a player.
        if (this.media != null) {
            this.media.initPlayer(rtspUrl);
        }
    }

    public void initMedia(final int streamType, final String deviceId, String rtspUrl, boolean local) {
        this.deviceId = deviceId;
        // Each call resets these to 1920x1080, so the visible/video ratio is 1 and the sizes given
        // to the new player match.
        this.visibleWidth = 1920;
        this.visibleHeight = 1080;
        this.videoWidth = 1920;
        this.videoHeight = 1080;
        if (media != null) {
            // The old player is deinitialised at once but removed from the frame only by a posted
            // task. That task runs before the posted addView and before refreshLayout's posted
            // adjustSurface, so the three view changes happen in that order.
            media.deinit();
            final CustomMedia oldMedia = media;
            scaleFrame.post(() -> scaleFrame.removeView(oldMedia));
        }
        if (local) {
            media = new PrivateMedia(context);
        } else {
            media = new VlcMedia(context);
        }
        scaleFrame.post(() -> scaleFrame.addView(media));
        media.init(streamType, deviceId, rtspUrl, videoWidth, videoHeight);
        this.media.setOnSurfaceTouchListener(this.surfaceTouchListener);
        refreshLayout();
        // A new detector is built on every call.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles between the default scale and 4, using the tap point as
                // pivot. scaleFrame is told the new scale so that later pinches continue from it.
                if (scale != defaultScale) {
                    onScaleChanged(scale, defaultScale, e.getX(), e.getY());
                    scale = defaultScale;
                } else {
                    onScaleChanged(scale, 4.0f, e.getX(), e.getY());
                    scale = 4.0f;
                }
                scaleFrame.setCurrentScale(scale);
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return super.onSingleTapConfirmed(e);
            }
        });
    }

    /**
     * Resets scaleFrame's zoom and passes the visible fractions (1.0 after initMedia).
     * adjustSurface is posted so it runs after the view changes already queued on scaleFrame.
     */
    public void refreshLayout() {
        scaleFrame.resetScale();
        scaleFrame.setVisibleWPct((float) this.visibleWidth / (float) this.videoWidth);
        scaleFrame.setVisibleHPct((float) this.visibleHeight / (float) this.videoHeight);
        scaleFrame.post(new Runnable() {
            @Override
            public void run() {
                adjustSurface(0f, 0f, 0, 0);
            }
        });
    }

    public void playAt(int time) {
        if (media != null) {
            media.play(time);
        }
        // Enables zoom and drag even when there is no player.
        scaleFrame.setScalable(true);
        scaleFrame.setDragable(true);
    }

    @Override
    public void onScaleChanged(float preScale, float scale, float pivotX, float pivotY) {
        // The field is stored first so adjustSurface and later double taps see the new scale.
        this.scale = scale;
        adjustSurface(preScale, scale, pivotX, pivotY);
    }

    @TargetApi(21)
    public VideoView4to3(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        this.context = context;
        initView();
    }

    public void destroyMedia() {
        // The field keeps pointing at the destroyed player; only initMedia replaces it.
        if (media != null) {
            media.destroy();
        }
    }

    /**
     * Gets every touch event that reaches the player surface.
     */
    public interface VideoTouchListener {
        void onVideoTouch(MotionEvent event);
    }

    public void ptzControl(final int command) {
        if (media == null) {
            return;
        }
        // For other players the command passes through unchanged with stop true. For PrivateMedia,
        // 8, 10, 9 and 11 become 3, 1, 4 and 2 with stop true; 1, 3, 2 and 4 become 3, 1, 4 and 2
        // with stop false; any other value becomes 0 with stop false.
        int ptzCommand = command;
        boolean stop = true;
        // The private player uses its own direction codes
        if (media instanceof PrivateMedia) {
            switch (command) {
                case 8:
                    ptzCommand = 3;
                    break;
                case 10:
                    ptzCommand = 1;
                    break;
                case 9:
                    ptzCommand = 4;
                    break;
                case 11:
                    ptzCommand = 2;
                    break;
                case 1:
                    ptzCommand = 3;
                    stop = false;
                    break;
                case 3:
                    ptzCommand = 1;
                    stop = false;
                    break;
                case 2:
                    ptzCommand = 4;
                    stop = false;
                    break;
                case 4:
                    ptzCommand = 2;
                    stop = false;
                    break;
                default:
                    ptzCommand = 0;
                    stop = false;
                    break;
            }
        }
        media.ptzControl(ptzCommand, stop);
    }

    /**
     * Live stream of the set device through the private player, from the start. A gateway's child
     * streams over its master's link, as QuadLiveView's initMedia(master, deviceId); the view keeps
     * the child's id.
     */
    public void start() {
        String id = deviceId;
        Camera camera = MainApplication.getInstance().getDeviceCache().get(id);
        // A device missing from the cache is treated as a plain camera.
        boolean child = camera != null && camera.isMultipleCamera();
        // Stream type 0 and the local player are used; for a child the child id travels in the
        // rtspUrl argument, for a plain camera that argument is null.
        initMedia(0, child ? camera.master : id, child ? id : null, true);
        // initMedia stored the master id for a child, so the set id is put back.
        deviceId = id;
        // Starts playback from 0 and enables zoom and drag.
        playAt(0);
    }
}
