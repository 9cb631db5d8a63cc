/*
 * Plays two video streams of one camera in a single view: a primary CustomMedia whose type
 * (PrivateMedia, PrivateReplayMedia or VlcMedia) is picked from the inherited isLvs and sourceType
 * state, and a secondary view. The secondary view either draws from the primary's minor renderer
 * (SecondaryPrivateMedia) or is its own VlcMedia2 player. In portrait the two windows are stacked;
 * in landscape one fills the frame and the other floats as a small window that swaps places when
 * tapped. Each window sits in a ScaleFrameLayout whose pinch and drag events feed
 * applySurfaceLayout, which sizes and clamps the media view. Playback calls go to both players;
 * when both are VLC players, seeks and new URLs raise a syncing flag, and the two time callbacks
 * each pause their player until startSyncedPlayback resumes both together. setup, and through it
 * initMedia, must run before the layout and playback methods, since most of them dereference
 * primaryMedia.
 */
package net.jalvinex.wansviewplus.support.customview.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Choreographer;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.p2p.AppAPI;
import com.p2p.MSG_PTZ_POSITION_REQ;

import java.io.File;
import java.text.DecimalFormat;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.CustomMedia;
import net.jalvinex.wansviewplus.support.core.video.player.HWMedia;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateReplayMedia;
import net.jalvinex.wansviewplus.support.core.video.player.SecondaryPrivateMedia;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia2;
import net.jalvinex.wansviewplus.support.core.video.player.WebRTCMedia;
import net.jalvinex.wansviewplus.support.customview.camera.LocateAnimView;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;

import net.jalvinex.wansviewplus.main.device.function.controlView.record.CloudRecordLoader;
import net.jalvinex.wansviewplus.util.DensityUtils;
import net.jalvinex.wansviewplus.util.ImageLoader;
import net.jalvinex.wansviewplus.support.tools.Logger;
import net.jalvinex.wansviewplus.util.TimeUtils;

public class RealDoubleVideoPlayView extends AbstractVideoPlayView implements ScaleFrameLayout.ScaleListener {
    public static final String TAG = "RealDoubleVideoPlayView";
    public final int frameCount = 2;
    /**
     * Padding that centres the 16:9 landscape frame on the display. computeLayoutMetrics sets
     * horizontalInset on screens taller than 16:9 and verticalInset on the others, leaving the
     * other one at its initial zero.
     */
    public int verticalInset = 0;
    public int horizontalInset = 0;
    /**
     * Position of the small landscape window: a 48dp top margin and a left margin that puts its
     * right edge at the right edge of the landscape frame. toggleSwap overwrites the margins of
     * secondaryLandscapeParams, and switchToPortrait restores them from these two fields.
     */
    public int secondaryTopMargin = 0;
    public int secondaryLeftMargin = 0;
    /**
     * Portrait full width divided by the small landscape window width; for example 1080 / 480 =
     * 2.25. switchToLandscape and switchToPortrait pass this ratio, or a multiple of it, to
     * scaleScrollAsync.
     */
    public float scaleRatio;
    /**
     * Retry budget of applySurfaceLayout while a container or the stream has zero size. A window
     * gets at most 6 retries 100 ms apart, and the count drops back to 0 on the first valid size
     * and in resetLayout.
     */
    public int primaryRetryCount;
    public int secondaryRetryCount;
    public final int sizeDivisor = 4;
    public VideoPlayLayout primaryLayout;
    public VideoPlayLayout secondaryLayout;
    /**
     * In landscape, true means the primary fills the frame and the secondary is the small floating
     * window, and false means the reverse. toggleSwap flips it, and ptzControl uses it to pick the
     * lens channel, even while in portrait.
     */
    public boolean secondaryOnTop = true;
    public View secondaryView;
    public ScaleFrameLayout primaryScaleLayout;
    public ScaleFrameLayout secondaryScaleLayout;
    public TextView secondaryScaleLabel;
    public TextView primaryScaleLabel;
    public TextView primaryPtzLabel;
    public TextView secondaryPtzLabel;
    /**
     * initMedia creates at most one of these two. The playback methods only reach
     * secondaryVlcMedia; a SecondaryPrivateMedia shows frames from the primary's minor renderer,
     * so it has no player of its own to drive.
     */
    public VlcMedia2 secondaryVlcMedia;
    public SecondaryPrivateMedia secondaryPrivateMedia;
    public LocateAnimView locateAnimView;
    public ImageView secondaryCoverImage;
    public ImageView primaryCoverImage;
    public CustomMedia primaryMedia;
    // 1 为竖屏布局，2 为横屏布局
    public int layoutMode = 1;
    /**
     * Fixed layout parameter sets, built once in computeLayoutMetrics and reused by
     * applyLayoutMode. The names describe the default arrangement: after a swap in landscape the
     * primary window uses secondaryLandscapeParams and the secondary uses primaryScaledParams.
     */
    public RelativeLayout.LayoutParams primaryLandscapeParams;
    public RelativeLayout.LayoutParams primaryFullParams;
    public RelativeLayout.LayoutParams primaryScaledParams;
    public RelativeLayout.LayoutParams secondaryLandscapeParams;
    public RelativeLayout.LayoutParams secondaryFullParams;
    public RelativeLayout.LayoutParams secondaryPortraitParams;
    /**
     * applySurfaceLayout resets this to 1 on every call, and it is the scale that each layout
     * reset lands on.
     */
    public float defaultScale = 1.0f;
    public float maxScale = 4f;
    /**
     * Last scale applied to each window; setScale reads these as the previous scale before storing
     * the new one.
     */
    public float secondaryScale = 1.0f;
    public float primaryScale = 1.0f;

    /**
     * Window whose PTZ outline is shown: 0 primary, 1 secondary, -1 none. savedPtzIndex keeps the
     * portrait selection while landscape clears the outline.
     */
    public int selectedPtzIndex = -1;
    public int savedPtzIndex = -1;
    /**
     * One decimal place; showScaleText formats the squared scale with it.
     */
    public DecimalFormat scaleFormat = new DecimalFormat("0.0");
    public OnPtzSelectListener ptzListener;
    /**
     * Reports which window the user touched: 0 for the primary surface on finger-up, 1 for the
     * secondary view on finger-down.
     */
    public interface OnPtzSelectListener {
        void onPtzSelected(int index);
    }
    public void setOnPtzSelectChangeListener(OnPtzSelectListener listener) {
        this.ptzListener = listener;
    }

    /**
     * Each constructor inflates the layout and measures the display, so the layout metrics reflect
     * the display as it is when the view is created.
     */
    public RealDoubleVideoPlayView(Context context) {
        super(context);
        initViews();
    }

    public RealDoubleVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RealDoubleVideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Field initializers such as scaleListener and the scale callbacks have already run by the
     * time this is called from a constructor, so they are non-null here. Pinch and drag start
     * disabled; applyScaleGestureMode turns them on once media is playing. The primary scale
     * layout reports to the scaleListener lambda, while the secondary reports to this view through
     * its ScaleListener implementation, onScaleChanged.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.real_double_video_play_view, this);
        primaryLayout = findViewById(R.id.primaryLayout);
        primaryScaleLayout = findViewById(R.id.firstScaleLayout);
        secondaryScaleLayout = findViewById(R.id.secondaryScaleLayout);
        primaryCoverImage = findViewById(R.id.firstCoverImage);
        locateAnimView = findViewById(R.id.locateAnimView);
        secondaryLayout = findViewById(R.id.secondaryLayout);
        secondaryCoverImage = findViewById(R.id.secondaryCoverImage);
        secondaryScaleLabel = findViewById(R.id.secondaryScaleText);
        primaryScaleLabel = findViewById(R.id.firstScaleText);
        primaryPtzLabel = findViewById(R.id.firstPtzLabel);
        secondaryPtzLabel = findViewById(R.id.secondaryPtzLabel);

        primaryLayout.setFloatAble(false);
        primaryLayout.setMovable(false);
        secondaryLayout.setFloatAble(false);
        secondaryLayout.setMovable(false);
        primaryScaleLayout.setScalable(false);
        primaryScaleLayout.setDragable(false);
        primaryScaleLayout.setScaleListener(scaleListener);
        primaryScaleLayout.setOnScaleCallback(primaryScaleCallback);
        secondaryScaleLayout.setScalable(false);
        secondaryScaleLayout.setDragable(false);
        secondaryScaleLayout.setScaleListener(this);
        secondaryScaleLayout.setOnScaleCallback(secondaryScaleCallback);
        locateAnimView.setClickAnimatable(false);

        computeLayoutMetrics();
    }

    /**
     * initMedia runs after the base setup and reads inherited state such as isLvs, sourceType,
     * playMode and the media size.
     */
    @Override
    public void setup(int mode, int protocol, String h264Host, String h265Host, boolean firstOption,
            boolean secondOption) {
        super.setup(mode, protocol, h264Host, h265Host, firstOption, secondOption);
        initMedia(h264Host, h265Host);
    }

    /**
     * Rebuilds both players. The old primary's time listener is cleared before deinit, so a late
     * time tick cannot reach the sync logic, and the old surface is removed from its parent. The
     * old secondary view is only detached further down, inside the double-view branch.
     */
    public void initMedia(String h264Host, String h265Host) {
        if (primaryMedia != null) {
            if (primaryMedia instanceof VlcMedia) {
                ((VlcMedia) primaryMedia).timeChangeListener = null;
            }
            primaryMedia.deinit();
            if (primaryScaleLayout != null) {
                primaryScaleLayout.removeView(primaryMedia);
            } else {
                primaryLayout.removeView(primaryMedia);
            }
        }
        if (secondaryPrivateMedia != null) {
            secondaryPrivateMedia = null;
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.timeChangeListener = null;
            secondaryVlcMedia.deinit();
            secondaryVlcMedia = null;
        }
        // Live private streams use PrivateMedia, private replays use PrivateReplayMedia, and every
        // other source uses VlcMedia. The secondary branch below depends on this choice.
        if (isLvs) {
            primaryMedia = new PrivateMedia(context);
        } else if (sourceType == CloudRecordLoader.SOURCE_PRIVATE) {
            primaryMedia = new PrivateReplayMedia(context);
        } else {
            primaryMedia = new VlcMedia(context);
        }
        // Index 0 adds the surface beneath any other children of the scale layout, so it draws
        // first.
        primaryScaleLayout.addView(primaryMedia, 0,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        primaryMedia.init(playMode, sourceType, h264Host, h265Host, mediaWidth, mediaHeight);
        primaryMedia.setOnSurfaceTouchListener(primaryTouchListener);
        // Hooks first-frame callbacks so that cover images are hidden once frames are rendered;
        // only the two private media types register a listener.
        registerRenderListener();
        // The casts below are valid because they test the same conditions that chose the primary
        // type above. The secondary private view takes the primary's minor renderer instead of
        // opening a second stream.
        if (camera != null && camera.isRealDoubleView()) {
            locateAnimView.reset();
            secondaryLayout.resetScrollAsync();
            secondaryScaleLayout.removeView(secondaryView);
            if (isLvs) {
                secondaryPrivateMedia = new SecondaryPrivateMedia(context);
                secondaryPrivateMedia.setMyRender(((PrivateMedia) primaryMedia).getMinorRender());
                secondaryView = secondaryPrivateMedia;
            } else if (sourceType == CloudRecordLoader.SOURCE_PRIVATE) {
                secondaryPrivateMedia = new SecondaryPrivateMedia(context);
                secondaryPrivateMedia.setMyRender(((PrivateReplayMedia) primaryMedia).getMinorRender());
                secondaryView = secondaryPrivateMedia;
            } else {
                secondaryVlcMedia = new VlcMedia2(context);
                // The secondary VLC player gets only the H.264 host; its H.265 host is passed as
                // null.
                secondaryVlcMedia.init(playMode, sourceType, h264Host, null, mediaWidth, mediaHeight);
                secondaryView = secondaryVlcMedia;
            }
            secondaryScaleLayout.addView(secondaryView);
            // applyLayoutMode dereferences secondaryView, so it runs only in this branch, after
            // secondaryView has been assigned.
            applyLayoutMode();
            if (isLinkageEnabled()) {
                locateAnimView.setVisibility(View.VISIBLE);
                // The locate marker is shown 500 ms after it is made visible, through
                // showLocateAnim.
                locateAnimView.postDelayed(this::showLocateAnim, 500);
            } else {
                locateAnimView.setVisibility(View.GONE);
            }
        } else {
            locateAnimView.setVisibility(GONE);
        }
        // Shows the numbered PTZ labels only for cameras with several PTZ units.
        if (camera != null && camera.isSupportMultiPTZ()) {
            primaryPtzLabel.setVisibility(VISIBLE);
            secondaryPtzLabel.setVisibility(VISIBLE);
            primaryPtzLabel.setText(ContextCompat.getString(getContext(), R.string.ptz_label) + " 1");
            secondaryPtzLabel.setText(ContextCompat.getString(getContext(), R.string.ptz_label) + " 2");
        } else {
            primaryPtzLabel.setVisibility(GONE);
            secondaryPtzLabel.setVisibility(GONE);
        }
        // Time synchronisation is wired only when both players are VLC players, since
        // startSyncedPlayback dereferences secondaryVlcMedia.
        if (primaryMedia instanceof VlcMedia && secondaryVlcMedia != null) {
            Logger.log(TAG, "Replay vlc time sync init!");
            ((VlcMedia) primaryMedia).timeChangeListener = primaryTimeListener;
            secondaryVlcMedia.timeChangeListener = secondaryTimeListener;
        }
    }

    /**
     * Treats the measured width as the landscape height and the measured height as the landscape
     * width. Example, 1080x2400: 2400/1080 > 16/9, so landscapeWidth = 1080*16/9 = 1920, the small
     * window is 480 wide, horizontalInset = (2400-1920)/2 = 240 and secondaryLeftMargin =
     * 2400-240-480 = 1680. For 1080x1920 the ratio equals 16/9 exactly, so the else branch runs:
     * the small window is 480 wide, verticalInset = (1080-1080)/2 = 0 and landscapeWidth = 1920.
     */
    public final void computeLayoutMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        Display display;
        // On API level 30 and above the display comes from the context; older versions use the
        // window manager's default display. getRealMetrics includes system bar areas.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display = context.getDisplay();
        } else {
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            display = wm.getDefaultDisplay();
        }
        display.getRealMetrics(dm);
        int osScreenWidth = dm.widthPixels;
        int osScreenHeight = dm.heightPixels;
        int landscapeWidth;
        int smallLayoutWidthLand;
        if (((double) osScreenHeight / (double) osScreenWidth) > (double) 16 / (double) 9) {
            // 大于16:9
            landscapeWidth = osScreenWidth * 16 / 9;
            smallLayoutWidthLand = landscapeWidth / 4;
            horizontalInset = (osScreenHeight - landscapeWidth) / 2;
        } else {
            smallLayoutWidthLand = osScreenHeight / 4;
            verticalInset = (osScreenWidth - osScreenHeight * 9 / 16) / 2;
            landscapeWidth = osScreenHeight;
        }
        secondaryTopMargin = DensityUtils.dp2px(getContext(), 48);
        secondaryLeftMargin = osScreenHeight - horizontalInset - smallLayoutWidthLand;

        // With the 1080x2400 example this is 1080 / 480 = 2.25.
        scaleRatio = dm.widthPixels * 1.0f / smallLayoutWidthLand;

        // The full-width portrait window keeps 16:9 with integer division, so 1080 wide gives
        // 1080*9/16 = 607.
        primaryFullParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        primaryFullParams.width = dm.widthPixels;
        // 16:9 等比缩放
        primaryFullParams.height = primaryFullParams.width * 9 / 16;
        primaryFullParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        primaryLandscapeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        primaryLandscapeParams.width = landscapeWidth;
        // 16:9 等比缩放
        primaryLandscapeParams.height = primaryLandscapeParams.width * 9 / 16;
        // The landscape frame keeps the 16:9 box centred by padding the long side
        // (horizontalInset) or the short side (verticalInset).
        primaryLandscapeParams.setMargins(horizontalInset, verticalInset, horizontalInset, verticalInset);
        // MATCH_PARENT inside the same insets; whichever window is large after a swap uses this
        // set.
        primaryScaledParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        primaryScaledParams.setMargins(horizontalInset, verticalInset, horizontalInset, verticalInset);


        secondaryFullParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        secondaryFullParams.width = dm.widthPixels;
        secondaryFullParams.height = secondaryFullParams.width * 9 / 16;
        secondaryFullParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Stacked under the primary window in portrait.
        secondaryFullParams.addRule(RelativeLayout.BELOW, R.id.primaryLayout);
        secondaryLandscapeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        secondaryLandscapeParams.width = smallLayoutWidthLand;
        // The small floating window is also 16:9, so 480 wide gives 270 high.
        secondaryLandscapeParams.height = secondaryLandscapeParams.width * 9 / 16;
        secondaryLandscapeParams.setMargins(secondaryLeftMargin, secondaryTopMargin, 0, 0);
        secondaryPortraitParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        secondaryPortraitParams.width = dm.widthPixels;
        secondaryPortraitParams.height = secondaryPortraitParams.width * 9 / 16;
        secondaryPortraitParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Used for the primary window when camera.isSwap() is set, so in portrait the primary is
        // stacked under the secondary instead.
        secondaryPortraitParams.addRule(RelativeLayout.BELOW, R.id.secondaryLayout);
    }

    /**
     * Both branches set the params, elevation (the small or lower window gets elevation 2) and
     * float flag of each window, then the touch listeners and scale gestures. In portrait both
     * surfaces keep their touch listeners. In landscape the small window's surface loses its
     * listener, which returns true and would consume the events, so its taps can reach the swap
     * click listener set at the end. Callers need secondaryView and camera to be set.
     */
    public final void applyLayoutMode() {
        if (layoutMode == 1) {
            if (camera.isSwap()) {
                primaryLayout.setLayoutParams(secondaryPortraitParams);
                secondaryLayout.setLayoutParams(primaryFullParams);
            } else {
                primaryLayout.setLayoutParams(primaryFullParams);
                secondaryLayout.setLayoutParams(secondaryFullParams);
            }
            primaryLayout.setElevation(1);
            primaryLayout.setFloatAble(false);
            secondaryLayout.setElevation(2);
            secondaryLayout.setFloatAble(false);
            primaryMedia.setOnSurfaceTouchListener(primaryTouchListener);
            secondaryView.setOnTouchListener(secondaryTouchListener);
            applyScaleGestureMode();
        } else {
            if (secondaryOnTop) {
                Logger.log("initSecondaryScreen","1-paramsPrimaryLandscape: " + primaryLandscapeParams.leftMargin + ", " + primaryLandscapeParams.topMargin+ ", " + primaryLandscapeParams.rightMargin+ ", " + primaryLandscapeParams.bottomMargin);
                primaryLayout.setLayoutParams(primaryLandscapeParams);
                primaryLayout.setElevation(1);
                primaryLayout.setFloatAble(false);
                Logger.log("initSecondaryScreen","1-paramsSecondaryLandscape: " + secondaryLandscapeParams.leftMargin + ", " + secondaryLandscapeParams.topMargin+ ", " + secondaryLandscapeParams.rightMargin+ ", " + secondaryLandscapeParams.bottomMargin);
                secondaryLayout.setLayoutParams(secondaryLandscapeParams);
                secondaryLayout.setElevation(2);
                secondaryLayout.setFloatAble(true);
                primaryMedia.setOnSurfaceTouchListener(primaryTouchListener);
                secondaryView.setOnTouchListener(null);
            } else {
                Logger.log("initSecondaryScreen","2-paramsSecondaryLandscape: " + secondaryLandscapeParams.leftMargin + ", " + secondaryLandscapeParams.topMargin+ ", " + secondaryLandscapeParams.rightMargin+ ", " + secondaryLandscapeParams.bottomMargin);
                primaryLayout.setLayoutParams(secondaryLandscapeParams);
                primaryLayout.setElevation(2);
                primaryLayout.setFloatAble(true);
                Logger.log("initSecondaryScreen","2-paramsPrimaryLandscapeScale: " + primaryScaledParams.leftMargin + ", " + primaryScaledParams.topMargin+ ", " + primaryScaledParams.rightMargin+ ", " + primaryScaledParams.bottomMargin);
                secondaryLayout.setLayoutParams(primaryScaledParams);
                secondaryLayout.setElevation(1);
                secondaryLayout.setFloatAble(false);
                primaryMedia.setOnSurfaceTouchListener(null);
                secondaryView.setOnTouchListener(secondaryTouchListener);
            }
            applyScaleGestureMode();
        }
        // Invalidate and relayout happen first, so the posted layout tasks read the container
        // sizes after the new params are measured.
        invalidate();
        requestLayout();
        postLayoutUpdate();
        // Only the small landscape window swaps when tapped; in portrait neither window is
        // clickable.
        if (layoutMode == 2) {
            if (secondaryOnTop) {
                primaryLayout.setOnClickListener(null);
                secondaryLayout.setOnClickListener(swapClickListener);
            } else {
                primaryLayout.setOnClickListener(swapClickListener);
                secondaryLayout.setOnClickListener(null);
            }
        } else {
            primaryLayout.setOnClickListener(null);
            secondaryLayout.setOnClickListener(null);
        }
    }

    /**
     * Reapplies only the portrait stacking order; landscape params, listeners and scale gestures
     * are left untouched.
     */
    public void refreshLayout() {
        if (layoutMode == 1) {
            if (camera.isSwap()) {
                primaryLayout.setLayoutParams(secondaryPortraitParams);
                secondaryLayout.setLayoutParams(primaryFullParams);
            } else {
                primaryLayout.setLayoutParams(primaryFullParams);
                secondaryLayout.setLayoutParams(secondaryFullParams);
            }
        }
        invalidate();
    }

    /**
     * Each layout task is queued once. The task of the large landscape window is queued again 100
     * ms later, so it re-reads its container after a later layout pass too.
     */
    public final void postLayoutUpdate() {
        primaryLayout.post(primaryLayoutTask);
        if (layoutMode == 2 && secondaryOnTop) {
            primaryLayout.postDelayed(primaryLayoutTask,100);
        }
        secondaryLayout.post(secondaryLayoutTask);
        if (layoutMode == 2 && !secondaryOnTop) {
            secondaryLayout.postDelayed(secondaryLayoutTask,100);
        }
    }

    /**
     * Sizes the primary scale layout to its container and resets the surface to scale 1. If the
     * container has no size yet, or is still taller than wide in landscape, it falls back to the
     * computed params: with the 1080x2400 example, 1920x1080 when the primary is large and 480x270
     * when it is the small window.
     */
    public final Runnable primaryLayoutTask = new Runnable() {
        @Override
        public void run() {
            int primaryW = primaryLayout.getWidth();
            int primaryH = primaryLayout.getHeight();

            if (primaryW <= 0 || primaryH <= 0 || (layoutMode == 2 && primaryW < primaryH)) {
                if (layoutMode == 2) {
                    primaryW = secondaryOnTop ? primaryLandscapeParams.width : secondaryLandscapeParams.width;
                    primaryH = secondaryOnTop ? primaryLandscapeParams.height : secondaryLandscapeParams.height;
                } else {
                    primaryW = primaryFullParams.width;
                    primaryH = primaryFullParams.height;
                }
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            params.width = primaryW;
            params.height = primaryH;
            if (primaryScaleLayout != null) {
                primaryScaleLayout.setLayoutParams(params);
            }
            // The primary surface is fixed to the stream size (mediaWidth x mediaHeight), while
            // the secondary VLC surface below is fixed to its window size.
            primaryMedia.setFixedSize(mediaWidth, mediaHeight);
            RealDoubleVideoPlayView.this.invalidate();
            // A (0,0) scale pair means reset, which layoutPrimaryMedia lets through even when zoom
            // is not allowed.
            layoutPrimaryMedia(0f, 0f, 0f, 0f);
        }
    };

    /**
     * Mirrors primaryLayoutTask for the secondary window, where the fallback sizes swap roles with
     * secondaryOnTop. The cover image gets the same box as the scale layout, and resetLayout at
     * the end resets both windows' zoom.
     */
    public final Runnable secondaryLayoutTask = new Runnable() {
        @Override
        public void run() {
            int secondaryW = secondaryLayout.getWidth();
            int secondaryH = secondaryLayout.getHeight();

            if (secondaryW <= 0 || secondaryH <= 0 || (layoutMode == 2 && secondaryW < secondaryH)) {
                if (layoutMode == 2) {
                    secondaryW = secondaryOnTop ? secondaryLandscapeParams.width : primaryLandscapeParams.width;
                    secondaryH = secondaryOnTop ? secondaryLandscapeParams.height : primaryLandscapeParams.height;
                } else {
                    secondaryW = secondaryFullParams.width;
                    secondaryH = secondaryFullParams.height;
                }
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            params.width = secondaryW;
            params.height = secondaryH;
            // 设置缩放布局的参数
            secondaryScaleLayout.setLayoutParams(params);

            // 设置 Media 的尺寸
            if (secondaryView instanceof VlcMedia2) {
                secondaryVlcMedia.setFixedSize(params.width, params.height);
            }
            // 设置封面图的参数
            if (secondaryCoverImage != null) {
                secondaryCoverImage.setLayoutParams(params);
            }
            RealDoubleVideoPlayView.this.invalidate();
            resetLayout();
        }
    };

    public final View.OnClickListener swapClickListener = v -> toggleSwap(v);

    /**
     * Saves the small window's current on-screen box as margins (right and bottom measured from
     * this view's edges), so the window that turns small takes the place where the floating one
     * was. The scroll factors of 4 and 0.25 match the small window being a quarter of the
     * landscape width, for example 480 and 1920. After a swap the top and bottom insets are
     * dropped; switchToPortrait restores them.
     */
    public final void toggleSwap(View view) {
        if (secondaryOnTop) {
            int left = secondaryLayout.getLeft();
            int top = secondaryLayout.getTop();
            int right = getWidth() - secondaryLayout.getRight();
            int bottom = getHeight() - secondaryLayout.getBottom();
            secondaryLandscapeParams.setMargins(left, top, right, bottom);
            secondaryLayout.scaleScrollAsync(4f);
        } else {
            int left = primaryLayout.getLeft();
            int top = primaryLayout.getTop();
            int right = getWidth() - primaryLayout.getRight();
            int bottom = getHeight() - primaryLayout.getBottom();
            secondaryLandscapeParams.setMargins(left, top, right, bottom);
            secondaryLayout.scaleScrollAsync(0.25f);
        }
        primaryLandscapeParams.setMargins(horizontalInset, 0, horizontalInset, 0);
        primaryScaledParams.setMargins(horizontalInset, 0, horizontalInset, 0);
        secondaryOnTop = !secondaryOnTop;
        applyLayoutMode();
    }

    /**
     * touchMoved stays true while the gesture still counts as a tap and turns false once the
     * finger travels more than 10 px on either axis or a second finger lands.
     */
    public final View.OnTouchListener primaryTouchListener = new OnTouchListener() {
        float touchDownX = 0, touchDownY = 0;
        boolean touchMoved = false;
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = motionEvent.getX();
                    touchDownY = motionEvent.getY();
                    touchMoved = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float nextX = Math.abs(motionEvent.getX() - touchDownX);
                    float nextY = Math.abs(motionEvent.getY() - touchDownY);
                    if (nextX > 10f || nextY > 10f) {
                        touchMoved = false;
                    }
                    break;
                // On a tap with linkage on, the first tap only shows the locate marker; later
                // taps, while the marker is active, move it and send the tap as coordinates
                // normalised to 0..10000. Example: x = 270 on a 1080 px wide surface gives 2500.
                case MotionEvent.ACTION_UP:
                    nextX = Math.abs(motionEvent.getX() - touchDownX);
                    nextY = Math.abs(motionEvent.getY() - touchDownY);
                    if (nextX > 10f || nextY > 10f) {
                        touchMoved = false;
                    }
                    // 单击画面时按点击位置转动云台
                    if (touchMoved && isLinkageEnabled()) {
                        if (locateAnimView.isActive()) {
                            float x = motionEvent.getX();
                            float y = motionEvent.getY();
                            locateAnimView.locate(primaryMedia.getLeft() + x, primaryMedia.getTop() +y);
                            int positionX = (int) ((x / view.getWidth()) * 10000);
                            int positionY = (int) ((y / view.getHeight()) * 10000);
                            Logger.log(TAG, "firstChildTouchListener: " + positionX + ", " + positionY);
                            sendPtzPosition(positionX, positionY);
                        } else {
                            Logger.log(TAG, "firstChildTouchListener: show");
                            locateAnimView.show();
                        }
                    }
                    // Reports window 0 on every finger-up, including drags.
                    if (ptzListener != null) {
                        ptzListener.onPtzSelected(0);
                    }
                    break;
                // Returning false here leaves a multi-finger gesture to the view's own handling.
                case MotionEvent.ACTION_POINTER_DOWN:
                    touchMoved = false;
                    return false;
            }
            // Only taps are forwarded. In portrait they are forwarded only when the camera is not
            // in real double view.
            if (videoTouchListener != null && touchMoved) {
                if (layoutMode == 2) {
                    videoTouchListener.onVideoTouch(motionEvent);
                } else if (camera != null && !camera.isRealDoubleView()) {
                    videoTouchListener.onVideoTouch(motionEvent);
                }
            }
            return true;
        }
    };

    public final ScaleFrameLayout.ScaleListener scaleListener = (pre, cur, dx, dy) -> onPrimaryScaleChanged(pre, cur, dx, dy);

    /**
     * True when a primary exists and reports either playing state; both scale checks depend on
     * this.
     */
    public final boolean isMediaActive() {
        return primaryMedia != null && (primaryMedia.isPlaying() || primaryMedia.isNowPlaying());
    }

    /**
     * Tap-to-steer linkage needs a live private stream and a camera that supports double frames
     * and linkage and has linkage turned on.
     */
    public final boolean isLinkageEnabled() {
        return isLvs
                && camera != null
                && camera.isSupportRealDoubleFrames()
                && camera.isSupportLvsLinkage()
                && camera.isLinkage();
    }

    /**
     * Zoom on the primary needs active media. Non-live sources always allow it; live streams allow
     * it only when linkage is unsupported or off, and a null camera blocks it.
     */
    public final boolean isPrimaryScaleAllowed() {
        if (!isMediaActive()) {
            return false;
        }
        if (!isLvs) {
            return true;
        }
        return camera != null
                && (!camera.isSupportLvsLinkage() || !camera.isLinkage());
    }

    public final boolean isSecondaryScaleAllowed() {
        return isMediaActive();
    }

    /**
     * The (0,0) reset passes even when zoom is disallowed, so a window can always return to scale
     * 1.
     */
    public final void layoutPrimaryMedia(float pre, float cur, float dx, float dy) {
        if (primaryMedia != null && primaryScaleLayout != null) {
            if (isPrimaryScaleAllowed() || (pre == 0f && cur == 0f)) {
                applySurfaceLayout(primaryScaleLayout, primaryMedia, primaryLayout, pre, cur, dx, dy, true);
            }
        }
    }

    private void layoutSecondaryView(float pre, float cur, float dx, float dy) {
        if (secondaryView != null && secondaryScaleLayout != null) {
            applySurfaceLayout(secondaryScaleLayout, secondaryView, secondaryLayout, pre, cur, dx, dy, false);
        }
    }

    /**
     * The cast requires the context to be an Activity; its requested orientation, not the view
     * size, decides portrait versus landscape fitting. The width and height of the container act
     * as both the bounds and the view size. pre and cur are the previous and new scales, and dx,
     * dy the focus offsets reported by the scale layout.
     */
    public final void applySurfaceLayout(ScaleFrameLayout scaleLayout, View mediaView, ViewGroup container,
                                     float pre, float cur, float dx, float dy, boolean isPrimary) {
        float targetScale = cur;
        boolean isPortrait = ((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        int maxW = container.getWidth();
        int maxH = container.getHeight();
        int viewW = container.getWidth();
        int viewH = container.getHeight();
        // Until the container and stream have a size, it reposts itself every 100 ms up to 6 times
        // per window and logs an error on every such call, including after the budget is used up.
        if (viewW * viewH == 0 || mediaWidth * mediaHeight == 0) {
            int retryCount = isPrimary ? primaryRetryCount : secondaryRetryCount;
            if (retryCount < 6) {
                if (isPrimary) {
                    primaryRetryCount++;
                } else {
                    secondaryRetryCount++;
                }
                container.postDelayed(() -> retryApplySurfaceLayout(scaleLayout, mediaView, container, pre, cur, dx, dy, isPrimary), 100);
            }
            Logger.error(TAG, "Invalid surface size");
            return;
        }
        if (isPrimary) {
            primaryRetryCount = 0;
        } else {
            secondaryRetryCount = 0;
        }
        double ratio = (double) viewW / (double) viewH;
        int fittedW = viewW;
        int fittedH = viewH;
        // Portrait keeps the container width and derives a 16:9 height (1080 -> 607). Landscape
        // keeps the height and derives the width (1080 -> 1920).
        if (isPortrait) {
            // 竖屏模式下以宽度适配
            fittedH = (int) (fittedW / ((double) 16 / 9));
        } else {
            // 横屏模式下以高度适配
            fittedW = (int) (fittedH * ((double) 16 / 9));
        }
        double targetW = fittedW;
        double targetH = fittedH;
        // The cast assumes the media view's params support margins; a view without params yet gets
        // new centred FrameLayout params.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mediaView.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER);
        }
        defaultScale = 1.0f;
        scaleLayout.setMinScale(1f);
        Logger.log("changeSurfaceSize", (isPrimary ? "primary " : "secondary ") + "preScale:" + pre + "\tscale:" + cur + "\tdefaultScale:" + defaultScale);
        // 此处逻辑看似繁琐，主要涉及到边缘部分判断
        double imageX;
        double imageY;
        // The reset path zeroes left and top, then centres the fitted box in the container. The
        // offset is kept at 0 or above when the container is larger and 0 or below when the image
        // is larger. Example: a 2400x1080 landscape container with fittedW 1920 gives imageX =
        // 1200 - 960 = 240.
        if (pre == 0f && cur == 0f) {
            mediaView.setLeft(0);
            mediaView.setTop(0);
            targetScale = defaultScale;
            scaleLayout.setCurrentScale(targetScale);
            if (isPrimary) {
                primaryScale = targetScale;
            } else {
                secondaryScale = targetScale;
            }
            imageX = mediaView.getLeft() + (maxW / 2 - fittedW / 2);
            if (maxW > fittedW) {
                imageX = Math.max((int) imageX, 0);
            } else {
                imageX = Math.min((int) imageX, 0);
            }
            imageY = mediaView.getTop() + (maxH / 2 - fittedH / 2);
            if (maxH > fittedH) {
                imageY = Math.max((int) imageY, 0);
            } else {
                imageY = Math.min((int) imageY, 0);
            }
        } else {
            // The zoom path moves the image by the focus offset times the scale change, damped by
            // 0.85 in portrait and 0.95 in landscape. Example: dx 100, pre 1, cur 1.5, landscape
            // gives ceil(100 * -0.5 * 0.95) = -47 px added to the current left.
            float movedX = isPortrait ? 0.85f : 0.95f;
            imageX = (int) Math.ceil((dx * (pre - cur)) * movedX) + mediaView.getLeft();
            imageY = (int) Math.ceil((dy * (pre - cur)) * movedX) + mediaView.getTop();
            // Offsets are clamped only while zooming out, so no gap opens at the image edges;
            // zooming in leaves the offset as computed. leftCropLimit is the most negative left
            // offset that still covers the right edge.
            if (pre > cur) {
                float scaledW = fittedW * cur;
                float scaledH = fittedH * cur;
                int leftCropLimit = (int) (maxW - scaledW);
                float verticalOverflow = maxH - scaledH;
                int heightGap = maxH - fittedH;
                float verticalCenterLimit = verticalOverflow - heightGap / 2.0f;
                if (isPortrait) {
                    imageX = Math.min(0, Math.max(leftCropLimit, (int) imageX));
                    // When the scaled image is shorter than the container, its top stays between
                    // verticalCenterLimit and half the letterbox gap; otherwise it stays between
                    // verticalOverflow and 0.
                    if (maxH > scaledH) {
                        int topCropLimit = heightGap / 2;
                        imageY = Math.min(topCropLimit, Math.max(verticalCenterLimit, (float) imageY));
                    } else {
                        imageY = Math.min(0f, Math.max((float) (int) verticalOverflow, (float) imageY));
                    }
                } else if (ratio > (double) 16 / 9) {
                    imageY = Math.min(0f, Math.max((float) (int) verticalOverflow, (float) imageY));
                    if (maxW > scaledW) {
                        int leftOverflow = maxW - fittedW;
                        int leftCenterLimit = (int) (maxW - scaledW - leftOverflow / 2.0f);
                        imageX = Math.min(leftOverflow / 2, Math.max(leftCenterLimit, (int) imageX));
                    } else {
                        imageX = Math.min(0, Math.max(leftCropLimit, (int) imageX));
                    }
                } else {
                    imageX = Math.min(0, Math.max(leftCropLimit, (int) imageX));
                    if (maxH > scaledH) {
                        int topCropLimit = heightGap / 2;
                        imageY = Math.min(topCropLimit, Math.max(verticalCenterLimit, (float) imageY));
                    } else {
                        imageY = Math.min(0f, Math.max((float) (int) verticalOverflow, (float) imageY));
                    }
                }
            }
        }
        // The final size is the fitted box times the target scale, which is cur on the zoom path
        // and defaultScale on the reset path. Only the left and top margins carry the offset.
        params.width = (int) (targetW * targetScale);
        params.height = (int) (targetH * targetScale);
        params.setMargins((int) imageX, (int) imageY, 0, 0);
        mediaView.setLayoutParams(params);
        mediaView.invalidate();
    }

    public final void retryApplySurfaceLayout(ScaleFrameLayout scaleLayout, View mediaView, ViewGroup container, float pre, float cur, float dx, float dy, boolean isPrimary) {
        applySurfaceLayout(scaleLayout, mediaView, container, pre, cur, dx, dy, isPrimary);
    }

    /**
     * During a pinch the primary zoom label is shown; when the pinch ends, any pending fade is
     * cancelled and a new one is posted. Both steps are skipped while primary zoom is not allowed.
     */
    public final ScaleFrameLayout.ScaleCallback primaryScaleCallback = new ScaleFrameLayout.ScaleCallback() {
        @Override
        public void onScaleChanged(float scale) {
            if (!isPrimaryScaleAllowed()) {
                return;
            }
            Logger.log(TAG, "primary onScaleChange: " + scale);
            postScaleLabel(primaryScaleLabel, scale);
        }

        @Override
        public void onScaleEnd(float scale) {
            if (!isPrimaryScaleAllowed()) {
                return;
            }
            Logger.log(TAG, "primary onScaleEnd: " + scale);
            uiHandler.removeCallbacks(hidePrimaryLabelTask);
            uiHandler.post(hidePrimaryLabelTask);
        }
    };

    public final ScaleFrameLayout.ScaleCallback secondaryScaleCallback = new ScaleFrameLayout.ScaleCallback() {
        @Override
        public void onScaleChanged(float scale) {
            if (!isSecondaryScaleAllowed()) {
                return;
            }
            Logger.log(TAG, "secondary onScaleChange: " + scale);
            postScaleLabel(secondaryScaleLabel, scale);
        }

        @Override
        public void onScaleEnd(float scale) {
            if (!isSecondaryScaleAllowed()) {
                return;
            }
            Logger.log(TAG, "secondary onScaleEnd: " + scale);
            uiHandler.removeCallbacks(hideSecondaryLabelTask);
            uiHandler.post(hideSecondaryLabelTask);
        }
    };

    /**
     * Forwards every event to videoTouchListener in real double view, reports window 1 on
     * finger-down and always consumes the event.
     */
    public final View.OnTouchListener secondaryTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (videoTouchListener != null && camera != null && camera.isRealDoubleView()) {
                videoTouchListener.onVideoTouch(motionEvent);
            }
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                if (ptzListener != null) {
                    ptzListener.onPtzSelected(1);
                }
            }
            return true;
        }
    };

    /**
     * Draws the outline on the chosen window only; any index other than 0 or 1 clears both
     * outlines.
     */
    public void highlightPtzSelection(int index) {
        Logger.log(TAG, "changeSelected: " + index);
        selectedPtzIndex = index;
        if (index == 0) {
            primaryLayout.setShowStroke(true);
            secondaryLayout.setShowStroke(false);
        } else if (index == 1) {
            primaryLayout.setShowStroke(false);
            secondaryLayout.setShowStroke(true);
        } else {
            primaryLayout.setShowStroke(false);
            secondaryLayout.setShowStroke(false);
        }
    }

    public final void showLocateAnim() {
        locateAnimView.show();
    }

    /**
     * Installed by initMedia only when both players are VLC players, and cleared on the next
     * initMedia.
     */
    public VlcMedia.OnTimeChangeListener primaryTimeListener = time -> onPrimaryTimeChange(time);

    public VlcMedia.OnTimeChangeListener secondaryTimeListener = time -> onSecondaryTimeChange(time);

    /**
     * While syncing, the first time tick marks the primary ready and pauses it; the tick only
     * resumes playback once the secondary has also reported. Ticks outside a sync are ignored.
     */
    public final void onPrimaryTimeChange(long time) {
        if (syncing) {
            Logger.log(TAG, "one is ready, wait...");
            primaryReady = true;
            primaryMedia.pause();
            startSyncedPlayback();
        }
    }

    public final void onSecondaryTimeChange(long time) {
        if (syncing) {
            Logger.log(TAG, "two is ready, wait...");
            secondaryReady = true;
            secondaryVlcMedia.pause();
            startSyncedPlayback();
        }
    }

    /**
     * Stores the new scale before re-laying the primary; nothing changes while zoom is disallowed.
     */
    public final void onPrimaryScaleChanged(float pre, float cur, float dx, float dy) {
        if (!isPrimaryScaleAllowed()) {
            return;
        }
        primaryScale = cur;
        layoutPrimaryMedia(pre, cur, dx, dy);
    }

    /**
     * Secondary counterpart of onPrimaryScaleChanged, reached through this view's own
     * ScaleListener implementation, which initViews registers on the secondary scale layout.
     */
    @Override
    public void onScaleChanged(float pre, float cur, float dx, float dy) {
        if (!isSecondaryScaleAllowed()) {
            return;
        }
        secondaryScale = cur;
        layoutSecondaryView(pre, cur, dx, dy);
    }

    public final Runnable hideSecondaryLabelTask = new Runnable() {
        @Override
        public void run() {
            fadeOutLabel(secondaryScaleLabel);
        }
    };

    public final Runnable hidePrimaryLabelTask = new Runnable() {
        @Override
        public void run() {
            fadeOutLabel(primaryScaleLabel);
        }
    };

    /**
     * Fades the label from alpha 1 to 0 over 500 ms and then sets it GONE. showScaleText puts
     * alpha back to 1, since the fade leaves it at 0.
     */
    public final void fadeOutLabel(final TextView label) {
        if (label == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(label, "alpha", 1f, 0f);
        animator.setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                label.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * Posts the label update through uiHandler; a null label is ignored.
     */
    public final void postScaleLabel(TextView label, float scale) {
        if (label == null) {
            return;
        }
        uiHandler.post(() -> showScaleText(label, scale));
    }

    /**
     * The label shows the square of the layout scale, so a scale of 2 reads "4.0X".
     */
    public final void showScaleText(TextView label, float scale) {
        label.setAlpha(1f);
        label.setVisibility(View.VISIBLE);
        label.setText(scaleFormat.format(scale * scale) + "X");
    }

    /**
     * Each rendered stream reports its index; index 0 hides the primary cover and any other index
     * hides the secondary cover.
     */
    public final void registerRenderListener() {
        if (primaryMedia instanceof PrivateMedia) {
            ((PrivateMedia) primaryMedia).setStreamRenderListener(index -> {
                postRenderFrameCallback(index);
            });
        } else if (primaryMedia instanceof PrivateReplayMedia) {
            ((PrivateReplayMedia) primaryMedia).setStreamRenderListener(index -> {
                postRenderFrameCallback(index);
            });
        }
    }

    /**
     * Waits for the next Choreographer frame and then posts to uiHandler. The cover is hidden, and
     * the gesture mode updated for the now-playing media, only after a frame has been drawn.
     */
    public final void postRenderFrameCallback(int index) {
        Choreographer.getInstance().postFrameCallback(frameTimeNanos -> postHideCoverImage(index, frameTimeNanos));
    }

    public final void hideCoverImage(int index) {
        ImageView target = index == 0 ? primaryCoverImage : secondaryCoverImage;
        if (target != null) {
            target.setVisibility(View.GONE);
        }
        applyScaleGestureMode();
    }

    public final void postHideCoverImage(final int coverType, long frameTimeNanos) {
        uiHandler.post(() -> hideCoverImage(coverType));
    }

    /**
     * Serialises the normalised position with MSG_PTZ_POSITION_REQ and sends it to this view's
     * deviceId through AppAPI.
     */
    public final void sendPtzPosition(int x, int y) {
        byte[] send_buf = MSG_PTZ_POSITION_REQ.getBytes(x, y);
        AppAPI.sendMsg(deviceId, null, 272, send_buf, send_buf.length, 0x7F);
    }

    /**
     * Clears both retry budgets and resets each scale layout. Each media view's reset to scale 1
     * is posted after its layout's own reset. 150 ms later a VLC primary is asked to reconcile its
     * geometry with the new layout.
     */
    @Override
    public void resetLayout() {
        //重置数据
        primaryRetryCount = 0;
        secondaryRetryCount = 0;
        //副窗重置
        if (secondaryScaleLayout != null) {
            secondaryScaleLayout.reset();
            secondaryScaleLayout.post(this::resetSecondaryLayout);
        }
        if (primaryScaleLayout != null) {
            primaryScaleLayout.reset();
            primaryScaleLayout.post(this::resetPrimaryLayoutNow);
        }
        postDelayed(this::reconcileVlcGeometry, 150);
    }

    public final void reconcileVlcGeometry() {
        if (primaryMedia instanceof VlcMedia) {
            ((VlcMedia) primaryMedia).reconcileGeometryAfterLayout();
        }
    }

    public final void resetSecondaryLayout() {
        layoutSecondaryView(0, 0, 0, 0);
    }

    public final void resetPrimaryLayout() {
        layoutPrimaryMedia(0, 0, 0, 0);
    }

    public final void resetPrimaryLayoutNow() {
        layoutPrimaryMedia(0, 0, 0, 0);
    }

    @Override
    public void destroy() {
        if (primaryMedia != null) {
            primaryMedia.destroy();
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.destroy();
        }
    }

    /**
     * The getters below dereference primaryMedia without a check and so need initMedia to have
     * run.
     */
    @Override
    public long getTime() {
        return primaryMedia.getTime();
    }

    @Override
    public long getLength() {
        return primaryMedia.getLength();
    }

    @Override
    public float getPosition() {
        return primaryMedia.getPosition();
    }

    @Override
    public float getRate() {
        return primaryMedia.getRate();
    }

    @Override
    public int getVolume() {
        return primaryMedia.getVolume();
    }

    /**
     * Does nothing once the hosting Activity is destroyed; otherwise the same image, with a
     * placeholder on load and on error, goes to both covers.
     */
    @Override
    public void setCover(int resid) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        if (context != null && primaryCoverImage != null) {
            Glide.with(context).load(resid).centerCrop().placeholder(R.drawable.cover_placeholder).error(R.drawable.cover_placeholder).into(primaryCoverImage);
        }
        if (context != null && secondaryCoverImage != null) {
            Glide.with(context).load(resid).centerCrop().placeholder(R.drawable.cover_placeholder).error(R.drawable.cover_placeholder).into(secondaryCoverImage);
        }
    }

    @Override
    public void setCover(Bitmap bitmap) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        if (context != null && primaryCoverImage != null) {
            Glide.with(context).load(bitmap).centerCrop().placeholder(R.drawable.cover_placeholder).error(R.drawable.cover_placeholder).into(primaryCoverImage);
        }
        if (context != null && secondaryCoverImage != null) {
            Glide.with(context).load(bitmap).centerCrop().placeholder(R.drawable.cover_placeholder).error(R.drawable.cover_placeholder).into(secondaryCoverImage);
        }
    }

    /**
     * Clears any pending Glide request on each cover before setting the background colour and
     * loading the placeholder, so an earlier request cannot overwrite it.
     */
    @Override
    public void showDefaultCover() {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        int color = ContextCompat.getColor(context, R.color.cover_background);
        if (context != null && primaryCoverImage != null) {
            Glide.with(context).clear(primaryCoverImage);
            primaryCoverImage.setBackgroundColor(color);
            primaryCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(R.drawable.cover_placeholder).centerCrop().placeholder(R.drawable.cover_placeholder).error(R.drawable.cover_placeholder).into(primaryCoverImage);
        }
        if (context != null && secondaryCoverImage != null) {
            Glide.with(context).clear(secondaryCoverImage);
            secondaryCoverImage.setBackgroundColor(color);
            secondaryCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(R.drawable.cover_placeholder).centerCrop().placeholder(R.drawable.cover_placeholder).error(R.drawable.cover_placeholder).into(secondaryCoverImage);
        }
    }

    /**
     * Reads coverHighUrl as a timestamp in seconds and builds local paths
     * <recordDir>/<date>/<timestamp>/0.jpg for the primary and 1.jpg for the secondary. Each cover
     * loads from disk if the file exists, or else through loadRecordCover with index 0 or 1 and
     * that path as the target. Any exception, such as a non-numeric string, falls through to
     * loading the high URL into the primary and the low URL into the secondary.
     */
    @Override
    public void loadCover(String coverHighUrl, String coverLowUrl) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        try {
            int timestamp = Integer.parseInt(coverHighUrl);
            // Multiplying by 1000L keeps the product in long range; an int product would overflow
            // for any timestamp above 2,147,483.
            String date = TimeUtils.formatDate(timestamp * 1000L, camera.timeConfig.tzName);
            String coverPath = MainApplication.dirResolver.getRecordDir(AccountManager.INSTANCE.getCurrentAccount(), "")
                    + File.separator + date + File.separator + timestamp + File.separator + "0.jpg";
            File coverFile = new File(coverPath);
            boolean coverFileExists = coverFile.exists();
            if (coverFileExists) {
                if (context != null && primaryCoverImage != null) {
                    ImageLoader.getInstance().loadFileInContext(context, coverFile, primaryCoverImage);
                }
            } else {
                if (context != null && primaryCoverImage != null) {
                    ImageLoader.getInstance().loadRecordCover(context, deviceId, date, timestamp, 0, coverPath, primaryCoverImage);
                }
            }
            String secondaryCoverPath = MainApplication.dirResolver.getRecordDir(AccountManager.INSTANCE.getCurrentAccount(), "")
                    + File.separator + date + File.separator + timestamp + File.separator + "1.jpg";
            File secondaryCoverFile = new File(secondaryCoverPath);
            boolean secondaryCoverFileExists = secondaryCoverFile.exists();
            if (secondaryCoverFileExists) {
                if (context != null && secondaryCoverImage != null) {
                    ImageLoader.getInstance().loadFileInContext(context, secondaryCoverFile, secondaryCoverImage);
                }
            } else {
                if (context != null && secondaryCoverImage != null) {
                    ImageLoader.getInstance().loadRecordCover(context, deviceId, date, timestamp, 1, secondaryCoverPath, secondaryCoverImage);
                }
            }
            return;
        } catch (Exception e) {
            // 按时间戳加载失败时，直接按传入的地址加载
        }
        if (context != null && primaryCoverImage != null) {
            ImageLoader.getInstance().loadUrlInContext(context, coverHighUrl, primaryCoverImage);
        }
        if (context != null && secondaryCoverImage != null) {
            ImageLoader.getInstance().loadUrlInContext(context, coverLowUrl, secondaryCoverImage);
        }
    }

    /**
     * Hiding waits for the next frame and is then posted to uiHandler; showing is posted straight
     * away. Both end up applying the same visibility to both covers.
     */
    @Override
    public void setCoverVisible(int coverVisible) {
        if (coverVisible != VISIBLE) {
            Choreographer.getInstance().postFrameCallback(frameTimeNanos -> postCoverVisibility(coverVisible, frameTimeNanos));
        } else {
            uiHandler.post(() -> applyCoverVisibilityDelayed(coverVisible));
        }
    }

    public final void applyCoverVisibility(int coverVisible) {
        if (primaryCoverImage != null) {
            primaryCoverImage.setVisibility(coverVisible);
        }
        if (secondaryCoverImage != null) {
            secondaryCoverImage.setVisibility(coverVisible);
        }
    }

    public final void applyCoverVisibilityDelayed(int coverVisible) {
        if (primaryCoverImage != null) {
            primaryCoverImage.setVisibility(coverVisible);
        }
        if (secondaryCoverImage != null) {
            secondaryCoverImage.setVisibility(coverVisible);
        }
    }

    public final void postCoverVisibility(int coverVisible, long frameTimeNanos) {
        uiHandler.post(() -> applyCoverVisibility(coverVisible));
    }

    /**
     * Reports VISIBLE if either cover is visible; any other state, INVISIBLE included, reads as
     * GONE.
     */
    @Override
    public int getCoverVisible() {
        if (primaryCoverImage != null && primaryCoverImage.getVisibility() == VISIBLE) {
            return VISIBLE;
        }
        if (secondaryCoverImage != null && secondaryCoverImage.getVisibility() == VISIBLE) {
            return VISIBLE;
        }
        return GONE;
    }

    @Override
    public boolean isNowPlaying() {
        return primaryMedia.isNowPlaying();
    }

    @Override
    public boolean isPlaying() {
        return primaryMedia != null && primaryMedia.isPlaying();
    }

    @Override
    public boolean isVideoOut() {
        return primaryMedia != null && primaryMedia.isVideoOut();
    }

    /**
     * Pauses both players, then updates the gesture mode, since zoom depends on the playing state.
     */
    @Override
    public void pause() {
        if (primaryMedia != null) {
            primaryMedia.pause();
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.pause();
        }
        applyScaleGestureMode();
    }

    /**
     * The flags are written from player callbacks; startSyncedPlayback is synchronized, so its
     * check-and-clear runs as one step and a second caller sees not-ready and returns.
     */
    public volatile boolean syncing = false;
    public volatile boolean primaryReady = false, secondaryReady = false;
    /**
     * Raises the syncing flag before either player starts, so each player's first time tick pauses
     * it until both are ready. Both players get the same URL.
     */
    @Override
    public void initPlayer(String url) {
        if (!syncing) {
            Logger.log(TAG, "sync...initPlayer");
            syncing = true;
        }
        if (primaryMedia != null) {
            primaryMedia.initPlayer(url);
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.initPlayer(url);
        }
    }

    /**
     * Same as initPlayer, but the H.264 URL goes to the primary and the H.265 URL to the
     * secondary.
     */
    @Override
    public void initPlayer2(String h264Url, String h265Url) {
        if (!syncing) {
            Logger.log(TAG, "sync...initPlayer2");
            syncing = true;
        }
        if (primaryMedia != null) {
            primaryMedia.initPlayer(h264Url);
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.initPlayer(h265Url);
        }
    }

    /**
     * Returns until both players have reported a time tick, then clears all three flags and
     * resumes both. Its callers in this view are reached only through the time listeners, which
     * initMedia installs only when secondaryVlcMedia exists.
     */
    public final synchronized void startSyncedPlayback() {
        if (!primaryReady) {
            Logger.log(TAG, "wait for one, return!");
            return;
        }
        if (!secondaryReady) {
            Logger.log(TAG, "wait for two, return!");
            return;
        }
        Logger.log(TAG, "all ready! play!");
        syncing = false;
        primaryReady = false;
        secondaryReady = false;

        if (primaryMedia instanceof VlcMedia) {
            ((VlcMedia) primaryMedia).playWithoutSync();
        } else {
            primaryMedia.play(0, 0);
        }
        secondaryVlcMedia.playWithoutSync();
    }

    /**
     * Sends the same range to both players and then updates the gesture mode.
     */
    @Override
    public void play(int startTime, int endTime) {
        if (primaryMedia != null) {
            primaryMedia.play(startTime, endTime);
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.play(startTime, endTime);
        }
        applyScaleGestureMode();
    }

    /**
     * The secondary is always started with isSocket set to true, whatever the caller passes.
     */
    @Override
    public void play(int position, boolean isSocket) {
        if (primaryMedia != null) {
            primaryMedia.play(position, isSocket);
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.play(position, true);
        }
        applyScaleGestureMode();
    }

    /**
     * For PrivateMedia, HWMedia and WebRTCMedia the incoming codes are remapped: 1 and 3 swap, 2
     * and 4 swap, 5 stays, and 8 to 11 become 3, 4, 1, 2 with ptzFlag set. Any other code becomes
     * 0 with ptzFlag false. Other media pass the code through with ptzFlag true. camera must be
     * non-null here.
     */
    @Override
    public void ptzControl(int command) {
        if (primaryMedia == null) {
            return;
        }
        boolean ptzFlag;
        if (primaryMedia instanceof PrivateMedia || primaryMedia instanceof HWMedia || primaryMedia instanceof WebRTCMedia) {
            ptzFlag = false;
            // 转换为私有协议的云台指令
            switch (command) {
                case 1:
                    command = 3;
                    break;
                case 2:
                    command = 4;
                    break;
                case 3:
                    command = 1;
                    break;
                case 4:
                    command = 2;
                    break;
                case 5:
                    command = 5;
                    ptzFlag = true;
                    break;
                case 8:
                    command = 3;
                    ptzFlag = true;
                    break;
                case 9:
                    command = 4;
                    ptzFlag = true;
                    break;
                case 10:
                    command = 1;
                    ptzFlag = true;
                    break;
                case 11:
                    ptzFlag = true;
                    command = 2;
                    break;
                default:
                    command = 0;
                    break;
            }
        } else {
            ptzFlag = true;
        }
        // With several PTZ units, the lens steered is channel 1 when the secondary is the large
        // landscape window and 0 otherwise; the flag keeps its last landscape value in portrait.
        if (camera.isSupportMultiPTZ()) {
            primaryMedia.ptzControl(lensChannel(!secondaryOnTop ? 1 : 0), command, ptzFlag);
            return;
        }
        primaryMedia.ptzControl(command, ptzFlag);
    }

    /**
     * Only the primary carries audio: the secondary is always muted, its volume set to 0 and its
     * audio initialised with true.
     */
    @Override
    public void setMute(boolean isMute) {
        if (primaryMedia != null) {
            primaryMedia.setMute(isMute);
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.setMute(true);
        }
    }

    @Override
    public void initAudioPlay(boolean isInit) {
        if (primaryMedia != null) {
            primaryMedia.initAudioPlay(isInit);
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.initAudioPlay(true);
        }
    }

    /**
     * Seeking raises the syncing flag so the two VLC players re-align on their next time ticks;
     * setTime below does not.
     */
    @Override
    public void setposition(float value) {
        if (!syncing) {
            Logger.log(TAG, "sync...setposition");
            syncing = true;
        }
        if (primaryMedia != null) {
            primaryMedia.setposition(value);
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.setposition(value);
        }
    }

    @Override
    public void setVolume(int volume) {
        if (primaryMedia != null) {
            primaryMedia.setVolume(volume);
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.setVolume(0);
        }
    }

    @Override
    public void seek(int time) {
        if (!syncing) {
            Logger.log(TAG, "sync...seek");
            syncing = true;
        }
        if (primaryMedia != null) {
            primaryMedia.seek(time);
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.seek(time);
        }
    }

    @Override
    public void setTime(long time) {
        if (primaryMedia != null) {
            primaryMedia.setTime(time);
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.setTime(time);
        }
    }

    /**
     * Rates outside 1 to 8 are ignored for both players, so 0.5 changes nothing.
     */
    @Override
    public void setRate(float rate) {
        if (rate > 8 || rate < 1) {
            return;
        }
        if (primaryMedia != null) {
            primaryMedia.setRate(rate);
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.setRate(rate);
        }
    }

    @Override
    public void stop() {
        if (primaryMedia != null) {
            primaryMedia.stop();
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.stop();
        }
        applyScaleGestureMode();
    }

    /**
     * Only the primary reports; stop, load, error and end also update the gesture mode before the
     * caller's listener runs. A null listener is allowed, and nothing is registered until a
     * primary exists.
     */
    @Override
    public void setOnChangeListener(VideoChangeLitener listener) {
        if (primaryMedia == null) {
            return;
        }
        primaryMedia.setOnVideoChangeListener(new VideoChangeLitener() {
            @Override
            public void onVideoStop() {
                applyScaleGestureMode();
                if (listener != null) {
                    listener.onVideoStop();
                }
            }

            @Override
            public void onTimeChange(long first) {
                if (listener != null) {
                    listener.onTimeChange(first);
                }
            }

            @Override
            public void onBufferChanged(float first) {
                if (listener != null) {
                    listener.onBufferChanged(first);
                }
            }

            @Override
            public void onFirstBufferChanged(float first) {
                if (listener != null) {
                    listener.onFirstBufferChanged(first);
                }
            }

            @Override
            public void onLoadComplet() {
                applyScaleGestureMode();
                if (listener != null) {
                    listener.onLoadComplet();
                }
            }

            @Override
            public void onError() {
                applyScaleGestureMode();
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onSurfaceChange() {
                if (listener != null) {
                    listener.onSurfaceChange();
                }
            }

            @Override
            public void onEnd() {
                applyScaleGestureMode();
                if (listener != null) {
                    listener.onEnd();
                }
            }
        });
    }

    /**
     * Restores the insets and small-window margins that toggleSwap overwrites, then rescales the
     * secondary's scroll back: by scaleRatio (2.25 in the example, 480 -> 1080) when it was the
     * small window, or by scaleRatio / 4 when it was large (1920 -> 1080). The saved PTZ selection
     * is highlighted again.
     */
    @Override
    public void switchToPortrait() {
        layoutMode = 1;
        if (camera != null && camera.isRealDoubleView()) {
            primaryLandscapeParams.setMargins(horizontalInset, verticalInset, horizontalInset, verticalInset);
            primaryScaledParams.setMargins(horizontalInset, verticalInset, horizontalInset, verticalInset);
            secondaryLandscapeParams.setMargins(secondaryLeftMargin, secondaryTopMargin, 0, 0);
            if (secondaryOnTop) {
                secondaryLayout.scaleScrollAsync(scaleRatio);
            } else {
                secondaryLayout.scaleScrollAsync(scaleRatio / 4f);
            }
            if (camera.isSupportMultiPTZ()) {
                highlightPtzSelection(savedPtzIndex);
                savedPtzIndex = -1;
            }
            applyLayoutMode();
        }
    }

    /**
     * Inverse scroll factors of switchToPortrait: 1 / scaleRatio shrinks a 1080 wide window to
     * 480, and 4 / scaleRatio grows it to 1920. The PTZ selection is saved and its outline hidden.
     */
    @Override
    public void switchToLandscape() {
        layoutMode = 2;
        if (camera != null && camera.isRealDoubleView()) {
            if (secondaryOnTop) {
                secondaryLayout.scaleScrollAsync(1f / scaleRatio);
            } else {
                secondaryLayout.scaleScrollAsync(4f / scaleRatio);
            }
            if (camera.isSupportMultiPTZ()) {
                savedPtzIndex = selectedPtzIndex;
                highlightPtzSelection(-1);
            }
            applyLayoutMode();
        }
    }

    @Override
    public CustomMedia getCustomMedia() {
        return primaryMedia;
    }

    /**
     * With a VLC primary the secondary also takes a snapshot with the same arguments, but only the
     * primary's result is returned.
     */
    @Override
    public boolean takeSnapShot(String path, int width, int height) {
        if (primaryMedia instanceof VlcMedia) {
            boolean result = primaryMedia.takeSnapShot(path, width, height);
            if (secondaryVlcMedia != null) {
                secondaryVlcMedia.takeSnapShot(path, width, height);
            }
            return result;
        } else {
            return primaryMedia.takeSnapShot(path, width, height);
        }
    }

    /**
     * Captures both previous scales before they are overwritten. A scale of 1 resets both windows;
     * any other value zooms the secondary and, if allowed, the primary, with the visible fractions
     * set to full and the surface relaid out after the scale layout updates. The secondary's
     * stored scale is always updated, the primary's only when its zoom is allowed.
     */
    @Override
    public void setScale(float scale) {
        final float preSecondaryScale = secondaryScale;
        final float prePrimaryScale = primaryScale;
        if (scale == 1) {
            resetLayout();
        } else {
            //副窗缩放
            if (secondaryScaleLayout != null) {
                secondaryScaleLayout.setScale(scale);
                secondaryScaleLayout.setVisibleWPct(1.0f);
                secondaryScaleLayout.setVisibleHPct(1.0f);
                secondaryScaleLayout.post(() -> layoutSecondaryView(preSecondaryScale, scale, 0, 0));
            }

            if (primaryScaleLayout != null && isPrimaryScaleAllowed()) {
                primaryScaleLayout.setScale(scale);
                primaryScaleLayout.setVisibleWPct(1.0f);
                primaryScaleLayout.setVisibleHPct(1.0f);
                primaryScaleLayout.post(() -> layoutPrimaryMedia(prePrimaryScale, scale, 0, 0));
            }
        }
        //保存缩放
        secondaryScale = scale;
        if (isPrimaryScaleAllowed()) {
            primaryScale = scale;
        }
    }

    /**
     * Both players get the new focus; only the primary's result is returned, or 0 when there is no
     * primary.
     */
    @Override
    public int changeFocus(int newFocus) {
        int focus = 0;
        if (primaryMedia != null) {
            focus = primaryMedia.changeFocus(newFocus);
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.changeFocus(newFocus);
        }
        return focus;
    }

    @Override
    public float getMaxScale() {
        return maxScale;
    }

    /**
     * Keeps the stored maximum and both scale layouts in step.
     */
    @Override
    public void setMaxScale(float max) {
        maxScale = max;
        if (secondaryScaleLayout != null) {
            secondaryScaleLayout.setMaxScale(max);
        }
        if (primaryScaleLayout != null) {
            primaryScaleLayout.setMaxScale(max);
        }
    }

    /**
     * Returns 0 before any primary media exists.
     */
    @Override
    public int getPlayerState() {
        if (primaryMedia == null){
            return 0;
        }
        return primaryMedia.getPlayerState();
    }

    /**
     * Turns pinch and drag on or off for each window from the current playing and linkage state,
     * hiding its label and cancelling any pending fade when turned off. On a live stream with
     * linkage on, the primary is also forced back to scale 1 and its surface re-centred after the
     * layout resets.
     */
    public final void applyScaleGestureMode() {
        boolean firstScaleAllowed = isPrimaryScaleAllowed();
        boolean secondaryScaleAllowed = isSecondaryScaleAllowed();

        Logger.log(TAG, "applyScaleGestureMode primaryScale=" + firstScaleAllowed
                + " secondaryScale=" + secondaryScaleAllowed
                + " playing=" + isMediaActive()
                + " isPrivate=" + isLvs
                + " linkage=" + (camera != null && camera.isSupportLvsLinkage() && camera.isLinkage()));

        if (primaryScaleLayout != null) {
            primaryScaleLayout.setScalable(firstScaleAllowed);
            primaryScaleLayout.setDragable(firstScaleAllowed);
            if (!firstScaleAllowed) {
                if (primaryScaleLabel != null) {
                    uiHandler.removeCallbacks(hidePrimaryLabelTask);
                    primaryScaleLabel.setVisibility(GONE);
                }
                if (isLvs && camera != null && camera.isSupportLvsLinkage() && camera.isLinkage()) {
                    primaryScale = 1f;
                    primaryScaleLayout.reset();
                    primaryScaleLayout.post(this::resetPrimaryLayout);
                }
            }
        }

        if (secondaryScaleLayout != null) {
            secondaryScaleLayout.setScalable(secondaryScaleAllowed);
            secondaryScaleLayout.setDragable(secondaryScaleAllowed);
            if (!secondaryScaleAllowed && secondaryScaleLabel != null) {
                uiHandler.removeCallbacks(hideSecondaryLabelTask);
                secondaryScaleLabel.setVisibility(GONE);
            }
        }
    }

    /** The camera's lens channel that window [window] (0 primary, 1 secondary) shows and steers. */
    protected int lensChannel(int window) {
        return window;
    }
}
