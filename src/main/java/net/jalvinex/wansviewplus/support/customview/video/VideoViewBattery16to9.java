/*
 * A video view for battery-camera replay that hosts a VlcMedia surface inside a zoomable,
 * draggable frame, over a blurred background image. loadBatteryReplay has to run first. It sets
 * 1920x1080 frame and video sizes, replaces any previous VlcMedia, wires touch handling and a
 * double-tap detector, and calls resetSurface, which posts a sizing pass. changeSurfaceSize is the
 * shared sizing routine: it fits a 16:9 box to the content layout by orientation and mode, then
 * either recentres at the default scale or shifts the margins by the zoom pivot and clamps them.
 * Playback calls forward to the media; pause and stop lock zoom and drag, while startPlayback
 * unlocks them.
 */
package net.jalvinex.wansviewplus.support.customview.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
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
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.okgo.OkGo;
import net.jalvinex.wansviewplus.support.core.okgo.callback.BitmapCallback;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9;
import net.jalvinex.wansviewplus.support.tools.Logger;
import net.jalvinex.wansviewplus.util.BitmapLoader;
import net.jalvinex.wansviewplus.util.BlurUtils;

/**
 * Extends the 16:9 play area and owns an inner ScaleFrameLayout, registering itself in initView to
 * receive that frame's scale callbacks.
 */
public class VideoViewBattery16to9 extends VideoPlayArea16To9 implements ScaleFrameLayout.ScaleListener {

    private static final String TAG = VideoViewBattery16to9.class.getSimpleName();

    /**
     * Zoom and drag container; after loadBatteryReplay clears it, the VlcMedia is its only child.
     */
    private ScaleFrameLayout scaleFrame;
    /**
     * Its width and height are the bounds that changeSurfaceSize fits the 16:9 box into and clamps
     * the margins against.
     */
    private VideoPlayArea16To9 contentLayout;
    /**
     * Null until loadBatteryReplay runs; the setters check for null, but getters such as
     * getLength, getTime and getRate call through directly, so they need a loaded media.
     */
    private VlcMedia media;
    private ImageView blurView;
    private String deviceId;

    // 竖屏时：5 按高度铺满宽度，4 按宽度计算高度
    private int scaleMode = 5;
    /**
     * Frame size over video size gives the visible fraction passed to the scale frame and scales
     * the final surface size; both pairs are 1920x1080 after loadBatteryReplay, so the ratio is 1.
     */
    private int frameWidth;
    private int frameHeight;
    private int videoWidth;
    private int videoHeight;
    /**
     * Counts two-finger pointer-down events that arrive within 500 ms of the previous one, capped
     * at 4.
     */
    private int tapCount = 0;
    private long lastTapTime = 0;
    /**
     * The scale that a reset returns to and that the double tap toggles from; changeSurfaceSize
     * sets it to 1 in every branch.
     */
    private float defaultScale = 1;
    /**
     * The last scale reported by the frame or set by a reset or double tap; compared with
     * defaultScale to pick the double-tap target.
     */
    private float currentScale = 1;

    // 横屏适配方式：0 按高度铺满宽度，1 按宽高比适配
    private int fullAdapter = 0;

    private VideoTouchListener touchListener;
    private GestureDetector gestureDetector;
    private Context context;
    /**
     * Attached to the media surface in loadBatteryReplay. It tracks multi-tap timing, passes every
     * event to the external listener and then to the gesture detector, and returns true so the
     * surface keeps receiving the whole gesture.
     */
    private View.OnTouchListener surfaceTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            int fingerCount = event.getPointerCount();
            // getActionMasked strips the pointer index, so ACTION_POINTER_DOWN matches whichever
            // extra finger went down.
            int actionIndex = event.getActionMasked();
            switch (actionIndex) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Example: a second finger down at t=0 sets the count to 1, another at 300 ms
                    // raises it to 2, and one at 900 ms (a 600 ms gap) restarts it at 1. A
                    // pointer-down with any finger count other than 2 clears it.
                    if (fingerCount == 2) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (tapCount == 0) {
                            tapCount++;
                        } else if (currentTimeMillis - lastTapTime > 500) {
                            tapCount = 1;
                        } else if (tapCount < 4) {
                            tapCount++;
                        }
                        lastTapTime = currentTimeMillis;
                    } else {
                        tapCount = 0;
                    }
                    break;
            }

            if (touchListener != null) {
                touchListener.onVideoTouch(event);
            }
            // Feeding every event here is what lets the onDoubleTap handler created in
            // loadBatteryReplay fire.
            gestureDetector.onTouchEvent(event);
            return true;
        }
    };

    public VlcMedia getCustomMedia() {
        return media;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getFullAdapter() {
        return fullAdapter;
    }

    public long getLength() {
        return media.getLength();
    }

    /**
     * Returns 0 when no media is loaded rather than reaching into the player.
     */
    public int getPlayerState() {
        return media == null ? 0 : media.getPlayerState();
    }

    public float getPosition() {
        return media.getPosition();
    }

    public float getRate() {
        return media.getRate();
    }

    public long getTime() {
        return media.getTime();
    }

    public int getVolume() {
        return media.getVolume();
    }

    public int getmVideoHeight() {
        return videoHeight;
    }

    public int getmVideoWidth() {
        return videoWidth;
    }

    /**
     * Loads a local file, blurs it with radius 25 and shows it behind the video; returns quietly
     * if the file does not exist. The fade-in plays only when the view was not already shown, so
     * repeated calls swap the image without flashing.
     */
    public void setBlurBgFromUri(String uri) {
        // 闪现动画
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(500);
        File file1 = new File(uri);
        if (!file1.exists()) {
            return;
        }
        String path = file1.getPath();
        Bitmap bitmap = BitmapLoader.loadBitmap(path, false);
        blurView.setImageBitmap(BlurUtils.blur(context, bitmap, 25.0F));
        // isShown also checks the ancestors' visibility, so the fade runs whenever the view was
        // not on screen, not only when it was hidden itself.
        boolean wasShown = blurView.isShown();
        blurView.setVisibility(VISIBLE);
        //透明度动画效果
        if (!wasShown) {
            blurView.setAnimation(animation);
            animation.start();
        }
    }

    /**
     * Downloads the image asynchronously through the application's OkHttp client, tagged with this
     * view, then blurs it and fades it in as setBlurBgFromUri does. Only onSuccess is handled, and
     * a null body leaves the current blur unchanged.
     */
    public void setBlurFromUrl(String blurUrl) {
        // 闪现动画
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(500);

        OkGo.<Bitmap>get(blurUrl)
                .tag(this)
                .client(MainApplication.getInstance().okHttpClient)
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Response<Bitmap> response) {
                        Bitmap bitmap = response.body();
                        if (bitmap != null) {
                            blurView.setImageBitmap(BlurUtils.blur(context, bitmap, 25.0F));
                            boolean wasShown = blurView.isShown();
                            blurView.setVisibility(VISIBLE);
                            if (!wasShown) {
                                blurView.setAnimation(animation);
                                animation.start();
                            }
                        }
                    }
                });
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Changing the landscape mode triggers resetSurface, which clears the zoom and resizes the
     * surface on a later UI turn.
     */
    public void setFullAdapter(int fullAdapter) {
        this.fullAdapter = fullAdapter;
        resetSurface();
    }

    /**
     * Only reaches an existing media, so it has an effect only after loadBatteryReplay.
     */
    public void setOnChangeListener(VideoChangeLitener litener) {
        if (media != null)
            media.setOnVideoChangeListener(litener);
    }

    public void setOnVideoTouchListener(VideoTouchListener listener) {
        this.touchListener = listener;
    }

    /**
     * Rates outside 1 to 8 are ignored; both 1 and 8 pass.
     */
    public void setRate(float rate) {
        if (rate > 8 || rate < 1)
            return;
        if (media != null)
            media.setRate(rate);
    }

    public void setTime(long time) {
        if (media != null)
            media.setTime(time);
    }

    public void setVolume(int volume) {
        if (media != null)
            media.setVolume(volume);
    }

    public void setposition(float position) {
        if (media != null)
            media.setposition(position);
    }


    public VideoViewBattery16to9(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VideoViewBattery16to9(Context context, AttributeSet attrs, int defStyleAttr,
                                 int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    public VideoViewBattery16to9(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public VideoViewBattery16to9(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Inflates the layout into this view and starts with zoom and drag disabled; only
     * startPlayback enables them.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_player_16_9, this);
        contentLayout = findViewById(R.id.layout_content);
        blurView = findViewById(R.id.iv_blur);
        scaleFrame = (ScaleFrameLayout) findViewById(R.id.player_surface_frame);
        scaleFrame.setScaleListener(this);
        scaleFrame.setScalable(false);
        scaleFrame.setDragable(false);
    }

    public void initPlayer(String ip) {
        if (media != null) {
            media.initPlayer(ip);
        }
    }

    public boolean isPlaying() {
        return media == null ? false : media.isPlaying();
    }

    /**
     * Locks zoom and drag even when there is no media to pause.
     */
    public void onMediaPause() {
        Logger.debug("testtttaaa", "onMediaPauseA");
        if (media != null) {
            media.pause();
        }
        Logger.debug("testtttaaa", "onMediaPauseB");
        scaleFrame.setScalable(false);
        scaleFrame.setDragable(false);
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

    /**
     * The scale frame calls this during a pinch; the new scale is stored before resizing so a
     * later double tap compares against it.
     */
    @Override
    public void onScaleChanged(float preScale, float scale, float pivotX, float pivotY) {
        currentScale = scale;
        changeSurfaceSize(preScale, scale, pivotX, pivotY);
    }

    public void releasePlayer() {
        if (media != null) {
            media.destroy();
        }
    }

    /**
     * Zoom and drag are enabled even when media is null and play is skipped.
     */
    public void startPlayback(int mSerial) {
        if (media != null)
            media.play(mSerial);
        scaleFrame.setScalable(true);
        scaleFrame.setDragable(true);
    }

    /**
     * Sizes and positions the media view. When preScale and scale are both 0 it resets, centring
     * the surface at defaultScale. Any other pair is a zoom step about (pivotX, pivotY): the
     * margins shift by the pivot times the scale change and, when zooming out or holding, are
     * clamped to the content area.
     */
    public void changeSurfaceSize(float preScale, float scale, float pivotX, float pivotY) {
        int orientation = getResources().getConfiguration().orientation;
        boolean isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;

        // The parent pair keeps the real content bounds for clamping, while the current pair is
        // reshaped into a 16:9 box below.
        int parentWidth = contentLayout.getWidth();
        int parentHeight = contentLayout.getHeight();
        int currentWidth = contentLayout.getWidth();
        int currentHeight = contentLayout.getHeight();

        // 一些条件判断
        if (currentWidth * currentHeight == 0
                || videoWidth * videoHeight == 0
                || frameWidth * frameHeight == 0) {
            // Any zero size stops the pass before the divisions below, as happens before layout
            // has measured the content or before loadBatteryReplay sets the sizes.
            Logger.error(TAG, "Invalid surface size");
            return;
        }

        double aspectRatio = ((double) currentWidth / (double) currentHeight);

        // 横屏
        if (!isPortrait) {
            // Landscape mode 0 keeps the height, so a 2000x900 area gives a 1600x900 box. Mode 1
            // on a wider-than-16:9 area takes the height from the width (2000 wide gives 1125),
            // and otherwise the width from the height, so the box covers the area in both
            // directions.
            if (fullAdapter == 0) {
                currentWidth = (int) (currentHeight * (16d / 9d));
            } else if (fullAdapter == 1) {
                if (aspectRatio > (16d / 9d)) {
                    currentHeight = (int) (currentWidth / (16d / 9d));
                } else {
                    currentWidth = (int) (currentHeight * (16d / 9d));
                }
            }

        } else {
            // Portrait mode 4 keeps the width (1080 wide gives 607 high); mode 5 keeps the height,
            // so a 1080x1920 area gives a box 3413 wide.
            if (scaleMode == 4) {
                currentHeight = (int) (currentWidth / (16d / 9d));
            } else if (scaleMode == 5) {
                currentWidth = (int) (currentHeight * (16d / 9d));
            }
        }

        // 设置VlcMedia内部视图的大小
        media.setFixedSize(videoWidth, videoHeight);
        // With frame and video both 1920x1080, these equal currentWidth and currentHeight.
        double finalWidth = Math.ceil(videoWidth * currentWidth / frameWidth);
        double finalheight = Math.ceil(videoHeight * currentHeight / frameHeight);

        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) media.getLayoutParams();

        Rect rect = new Rect();
        contentLayout.getGlobalVisibleRect(rect);
        double marginLeft, marginTop;
        // Minimum pinch scale: portrait mode 5 allows zooming out to 0.75; every other case stops
        // at 1.
        if (isPortrait) {
            if (scaleMode == 5) {
                defaultScale = 1;
                scaleFrame.setMinScale(0.75f);
            } else if (scaleMode == 4) {
                defaultScale = 1;
                scaleFrame.setMinScale(1f);
            }
        } else {
            defaultScale = 1;
            scaleFrame.setMinScale(1f);
        }

        Logger.debug("changeSurfaceSize", "preScale:" + preScale + "\tscale:" + scale + "\tdefaultScale:" + defaultScale);
        // Reset branch. setLeft and setTop to 0 make getLeft and getTop read 0, so the centring
        // offsets below start from the origin.
        if (preScale == 0f && scale == 0f) {
            Logger.debug("changeSurfaceSize", "==========1============");
            // 复位到默认比例并居中
            media.setLeft(0);
            media.setTop(0);
            scale = defaultScale;
            scaleFrame.setCurrentScale(scale);
            currentScale = scale;
            // Centring example: content 1080 wide and a box 3413 wide give 540 - 1706 = -1166.
            // Because the box is wider, the min with 0 keeps this negative and the box's middle
            // stays on screen; a narrower box keeps a non-negative offset.
            int betweenLeft = (contentLayout.getWidth() / 2) - (currentWidth / 2);
            marginLeft = media.getLeft() + betweenLeft;
            Logger.error("====gpr==", "getLeft:" + media.getLeft() + "; getTop:" + media.getTop());
            marginLeft = contentLayout.getWidth() > currentWidth ? Math.max((int) marginLeft, 0)
                    : Math.min((int) marginLeft, 0);
            int betweenTop = (contentLayout.getHeight() / 2) - (currentHeight / 2);
            marginTop = media.getTop() + betweenTop;
            marginTop = contentLayout.getHeight() > currentHeight ? Math.max((int) marginTop, 0)
                    : Math.min((int) marginTop, 0);
        } else {
            // Zoom-step branch. The pivot shift is damped by 0.85 in portrait and 0.95 in
            // landscape. Example: pivotX 400, preScale 2, scale 1.5 in portrait adds
            // ceil(400*0.5*0.85)=170 to the current left.
            float discount;
            Logger.debug("changeSurfaceSize", "==========3============");
            if (isPortrait) {
                discount = 0.85f;
            } else {
                discount = 0.95f;
            }
            float marginScale = preScale - scale; // 在被scale的基础上
            marginLeft = (int) Math.ceil(pivotX * marginScale * discount) + media.getLeft();
            marginTop = (int) Math.ceil(pivotY * marginScale * discount) + media.getTop();
            Logger.debug("testaaaaa", "pivotX:" + pivotX);

            Logger.error("====gpr==", "getLeft:" + media.getLeft() + "; getTop:" + media.getTop());
            // Clamping runs only when the scale shrinks or holds; while zooming in, the shifted
            // margins are used unclamped.
            if (preScale >= scale) {

                if (isPortrait) {
                    if (scaleMode == 5) {
                        // At or above the default scale, the left edge stays between parentWidth
                        // minus the scaled width and 0, so no gap opens at either side while the
                        // box is wider than the area.
                        if (scale >= defaultScale) {
                            // 放大比例不小于默认比例
                            marginLeft = (int) Math.min(0,
                                    Math.max((int) (parentWidth - currentWidth * scale), marginLeft));
                            marginTop = (int) Math.min(0,
                                    Math.max((int) (parentHeight - currentHeight * scale), marginTop));
                        } else {
                            // Below the default in mode 5, the top moves within a band from one
                            // eighth of the height to seven eighths minus the scaled height.
                            // Example: height 1920 at scale 0.75 gives step = 1680 - 1440 = 240
                            // and maxTop 240, so the top is pinned at 240.
                            int step = (int) (contentLayout.getHeight() * 7 / 8 - currentHeight * scale);
                            int maxTop = (int) (contentLayout.getHeight() / 8);
                            marginLeft = (int) Math.min(0,
                                    Math.max((int) (parentWidth - currentWidth * scale), marginLeft));
                            marginTop = (int) Math.min(maxTop,
                                    Math.max(step, marginTop));
                        }

                    } else if (scaleMode == 4) {
                        // When the scaled box is shorter than the area, the top stays between step
                        // and parentHeight minus the scaled height minus step, where step is half
                        // the unscaled gap. Example: 1920 high, box 607 at scale 1, step 656: the
                        // bounds cross and the top pins at 656, centring the box.
                        int horStep = (int) (parentWidth - currentWidth * scale);
                        if (parentHeight > (currentHeight * scale)) {
                            int step = (parentHeight - currentHeight) / 2;
                            marginLeft = (int) Math.min(0,
                                    Math.max(horStep, marginLeft));
                            marginTop = (int) Math.min(step,
                                    Math.max((int) (parentHeight - currentHeight * scale - step), marginTop));
                        } else {
                            marginLeft = (int) Math.min(0,
                                    Math.max(horStep, marginLeft));
                            marginTop = (int) Math.min(0,
                                    Math.max((int) (parentHeight - currentHeight * scale), marginTop));
                        }
                    } else {
                        marginLeft = 0;
                        marginTop = 0;
                    }
                } else {
                    // Mode 0 picks its axes by whether the area is wider than 16:9. It clamps the
                    // overflowing axis to the area and, while the scaled box is still smaller on
                    // the other axis, bounds that one by a half-gap band.
                    switch (fullAdapter) {
                        case 0:
                            if (aspectRatio > (16d / 9d)) {
                                int step = (int) (parentHeight - currentHeight * scale);
                                if (parentWidth > (currentWidth * scale)) {
                                    int horStep = (parentWidth - currentWidth) / 2;
                                    marginLeft = (int) Math.min(horStep,
                                            Math.max((int) (parentWidth - currentWidth * scale - horStep), marginLeft));
                                    marginTop = (int) Math.min(0,
                                            Math.max(step, marginTop));
                                } else {
                                    marginLeft = (int) Math.min(0,
                                            Math.max((int) (parentWidth - currentWidth * scale), marginLeft));
                                    marginTop = (int) Math.min(0,
                                            Math.max(step, marginTop));
                                }
                            } else {
                                int step = (int) (parentWidth - currentWidth * scale);
                                if (parentHeight > (currentHeight * scale)) {
                                    int verStep = (parentHeight - currentHeight) / 2;
                                    marginLeft = (int) Math.min(0,
                                            Math.max(step, marginLeft));
                                    marginTop = (int) Math.min(verStep,
                                            Math.max((int) (parentHeight - currentHeight * scale - verStep), marginTop));
                                } else {
                                    marginLeft = (int) Math.min(0,
                                            Math.max(step, marginLeft));
                                    marginTop = (int) Math.min(0,
                                            Math.max((int) (parentHeight - currentHeight * scale), marginTop));
                                }
                            }
                            break;
                        // In mode 1 the box covers the area, so both edges are kept between the
                        // area size minus the scaled size and 0.
                        case 1:
                            marginLeft = (int) Math.min(0,
                                    Math.max((int) (parentWidth - currentWidth * scale), marginLeft));
                            marginTop = (int) Math.min(0,
                                    Math.max((int) (parentHeight - currentHeight * scale), marginTop));
                            break;
                        default:
                            marginLeft = 0;
                            marginTop = 0;
                            break;
                    }
                }
            }
        }

        // The size is the base box times the scale, and the margins place the top-left corner
        // inside the content layout.
        layoutParams.width = (int) (finalWidth * scale);
        layoutParams.height = (int) (finalheight * scale);
        layoutParams.setMargins((int) marginLeft, (int) marginTop, 0, 0);
        Logger.error("====gpr==", "marginLeft:" + marginLeft + "; marginTop:" + marginTop);
        media.setLayoutParams(layoutParams);
        media.invalidate();
    }

    /**
     * The id is stored as deviceId and passed to the media. Any previous media is deinitialised
     * and replaced by a new instance sized 1920x1080, so setters called earlier did nothing to
     * this player.
     */
    public void loadBatteryReplay(String ip) {
        deviceId = ip;
        frameWidth = 1920;
        frameHeight = 1080;
        videoWidth = 1920;
        videoHeight = 1080;

        if (media != null) {
            media.deinit();
        }

        media = new VlcMedia(context);

        // Clearing the frame first leaves the new media as its only child.
        scaleFrame.removeAllViews();
        scaleFrame.addView(media);

        media.initForBatteryReplay(deviceId, videoWidth, videoHeight);

        media.setOnSurfaceTouchListener(surfaceTouchListener);

        resetSurface();

        // A double tap toggles between defaultScale and 4 about the tap point, then syncs the
        // frame's scale so the next pinch starts from it. Example: from scale 1, a tap at (300,
        // 200) calls onScaleChanged(1, 4, 300, 200).
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // 双击在默认比例和4倍之间切换
                if (currentScale != defaultScale) {
                    onScaleChanged(currentScale, defaultScale, e.getX(), e.getY());
                    currentScale = defaultScale;
                } else {
                    onScaleChanged(currentScale, 4, e.getX(), e.getY());
                    currentScale = 4;
                }
                scaleFrame.setCurrentScale(currentScale);
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return super.onSingleTapConfirmed(e);
            }
        });
    }

    /**
     * Resets the frame's zoom and sets the visible fractions, which are 1 for 1920x1080. It then
     * posts the reset pass to a later UI-thread turn, giving layout a chance to measure
     * contentLayout; if the sizes are still zero, that pass logs and returns.
     */
    public void resetSurface() {
        scaleFrame.resetScale();
        scaleFrame.setVisibleWPct((float) frameWidth / videoWidth);
        scaleFrame.setVisibleHPct((float) frameHeight / videoHeight);
        scaleFrame.post(new Runnable() {
            @Override
            public void run() {
                changeSurfaceSize(0f, 0f, 0, 0);
            }
        });
    }

    /**
     * Receives every raw touch on the video surface before gesture handling.
     */
    public static interface VideoTouchListener {
        public void onVideoTouch(MotionEvent event);
    }

    /** The media is loaded far enough to know its length, so a seek lands. */
    public boolean isPrepared() {
        // Also false before loadBatteryReplay, when there is no media at all.
        return media != null && media.getLength() > 0;
    }

}
