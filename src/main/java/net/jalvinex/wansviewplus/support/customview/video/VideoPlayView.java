/*
 * Hosts one player view inside a zoomable container, fits it to a 16:9 box in the play area, and
 * passes playback, PTZ, focus, audio and cover calls on to that player. setupMedia picks the
 * player kind, adds it to the scale layout and calls resetLayout, which posts a relayout. Zoom
 * steps come from the scale layout through onScaleChanged or from a double tap, and all go through
 * resizeSurface. That method either resizes the media's layout params and margins, or, for VLC
 * texture output, hands off to applyZoom, which uses view scale and pivot instead. currentScale,
 * defaultScale, retryCount and fullAdapter are shared by these paths. setupMedia must run first,
 * since several getters call the player without a null check.
 */
package net.jalvinex.wansviewplus.support.customview.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.io.File;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.video.player.CustomMedia;
import net.jalvinex.wansviewplus.support.core.video.player.HWMedia;
import net.jalvinex.wansviewplus.support.core.video.player.HWUtil;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateReplayMedia;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia;
import net.jalvinex.wansviewplus.support.core.video.player.WebRTCMedia;
import net.jalvinex.wansviewplus.support.core.video.player.WebRTCReplayMedia;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;

import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.util.ImageLoader;
import net.jalvinex.wansviewplus.main.device.function.controlView.record.CloudRecordLoader;
import net.jalvinex.wansviewplus.support.tools.Logger;
public class VideoPlayView extends AbstractVideoPlayView implements ScaleFrameLayout.ScaleListener {
    private static final String TAG = "VideoPlayView";
    private ScaleFrameLayout scaleLayout;
    private VideoPlayArea16To9 playArea;
    /**
     * Scale that counts as unzoomed; resizeSurface and applyZoom set it back to 1 on every call,
     * and a double tap compares against it.
     */
    private float defaultScale = 1f;
    /**
     * Scale a double tap jumps to from the default scale; setMaxScale also hands it to the scale
     * layout for pinch zoom.
     */
    private float maxScale = 4f;
    private float currentScale = 1f; // 这是用来标识双击后的一个状态，默认是1

    /**
     * Set to 1920x1080 in setupMedia; divided by the base mediaWidth/mediaHeight, they give the
     * visible fraction passed to the scale layout and the box scaling in resizeSurface.
     */
    private int videoWidth;
    private int videoHeight;

    private ScaleFrameLayout.ScaleCallback scaleCallback;
    private boolean interactive = true;
    private GestureDetector gestureDetector;
    /**
     * Landscape fit mode for resizeSurface: 0 derives the box width from the area height, 1 makes
     * the 16:9 box cover the whole area, and any other value keeps the area's own size.
     */
    private int fullAdapter = 0;
    /**
     * When false, touches are no longer fed to the gesture detector, so double taps do nothing.
     */
    private boolean doubleTapEnabled = true;
    private ImageView coverView;
    /**
     * Worked out in setupMedia from the camera; play, pause and stop reapply it to the scale
     * layout's scalable and draggable flags.
     */
    private boolean scalable = true;
    /**
     * Current player view; null until setupMedia, which replaces it on each call.
     */
    private CustomMedia media;

    public VideoPlayView(Context context) {
        super(context);
        inflateViews();
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews();
    }

    public VideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews();
    }

    /**
     * Scaling and dragging start off here; setupMedia and the playback calls switch them on
     * according to the camera. Clipping keeps a zoomed or shifted media inside the view bounds.
     */
    private void inflateViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_video_play, this);
        playArea = findViewById(R.id.video_play_area);
        coverView = findViewById(R.id.iv_cover);
        scaleLayout = findViewById(R.id.scale_frame_layout);

        setClipChildren(true);
        playArea.setClipChildren(true);
        scaleLayout.setClipChildren(true);

        scaleLayout.setScaleListener(this);
        scaleLayout.setScalable(false);
        scaleLayout.setDragable(false);
    }

    /**
     * Set on the media surface in setupMedia; it drags the zoomed media, counts two-finger
     * presses, passes every event to videoTouchListener and the gesture detector, and always
     * returns true, so it consumes the whole gesture.
     */
    private final View.OnTouchListener touchListener = new OnTouchListener() {
        private float lastX, lastY;
        private boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent e) {
            int pointerCount = e.getPointerCount();
            // Dragging needs exactly one pointer, a zoomed and draggable container and a player;
            // any extra finger ends the drag, so a pinch never also moves the media.
            if (scaleLayout != null && scaleLayout.isZoomed()
                    && scaleLayout.isDragable() && media != null && pointerCount == 1) {
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        dragging = true;
                        lastX = e.getRawX();
                        lastY = e.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (dragging) {
                            // Raw screen coordinates are used because the media itself moves under
                            // the finger, so its local coordinates would shift with each step.
                            float dx = e.getRawX() - lastX;
                            float dy = e.getRawY() - lastY;
                            lastX = e.getRawX();
                            lastY = e.getRawY();
                            if (dx != 0 || dy != 0) {
                                media.setTranslationX(media.getTranslationX() + dx);
                                media.setTranslationY(media.getTranslationY() + dy);
                                // Keep the container's transform in step with the dragged media.
                                scaleLayout.syncTransform(media);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        dragging = false;
                        break;
                }
            } else if (e.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN || pointerCount > 1) {
                dragging = false;
            }
            // Each two-finger press within 500 ms of the last one raises pointerDownCount, up to
            // 4; a longer gap restarts it at 1, and a press with another pointer count sets it to
            // 0. Presses at 0, 300 and 700 ms give 1, 2 and 3, and one more at 1300 ms gives 1.
            if (e.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
                if (pointerCount == 2) {
                    long touchTime = System.currentTimeMillis();
                    if (pointerDownCount == 0) {
                        pointerDownCount += 1;
                    } else if (touchTime - lastPointerDownTime > 500) {
                        pointerDownCount = 1;
                    } else if (pointerDownCount != 4 && pointerDownCount < 4) {
                        pointerDownCount += 1;
                    }
                    lastPointerDownTime = touchTime;
                } else {
                    pointerDownCount = 0;
                }
            }
            if (videoTouchListener != null) {
                videoTouchListener.onVideoTouch(e);
            }
            // The detector only sees events while the container is scalable, so a double tap
            // cannot zoom a camera for which setupMedia disabled scaling.
            if (doubleTapEnabled && scaleLayout.isScalable()) {
                gestureDetector.onTouchEvent(e);
            }
            return true;
        }
    };

    /**
     * Both scales at 0 tell resizeSurface to reset to the default scale and recenter the box.
     */
    private void relayout() {
        resizeSurface(0f, 0f, 0, 0);
    }

    private void reconcileGeometry() {
        if (media instanceof VlcMedia) {
            ((VlcMedia) media).reconcileGeometryAfterLayout();
        }
    }

    // Fits the media to a 16:9 area and applies the zoom step from preScale to scale
    // around the given pivot; retries later while the sizes are not known yet.
    private void resizeSurface(final float preScale, final float scale,
                               final float pivotx, final float pivoty) {
        // getContext() must be an Activity, or this cast throws. Only a requested orientation of
        // exactly portrait counts as portrait.
        boolean portrait = ((Activity) getContext()).getRequestedOrientation()
                == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        int parentW = playArea.getWidth();
        int parentH = playArea.getHeight();
        int outerW = playArea.getWidth();
        int outerH = playArea.getHeight();
        // While the area, media or video size is still zero, this posts up to six retries 100 ms
        // apart. After that it only logs and gives up until resetLayout clears retryCount.
        if (outerW * outerH == 0 || mediaWidth * mediaHeight == 0 || videoWidth * videoHeight == 0) {
            if (retryCount < 6) {
                retryCount += 1;
                scaleLayout
                            .postDelayed(() -> retryResize(preScale, scale, pivotx, pivoty), 100);
            }
            Logger.debug(TAG, "Invalid surface size");
            return;
        }
        retryCount = 0;

        // aspect ratio of the play area before it is fitted to 16:9
        double aspect = outerW * 1.0 / outerH;
        // Portrait derives the height from the width, for example 1080 wide gives 607 high. With
        // mode 1, an area of 2400x1080 is wider than 16:9 and gets a height of 1350, so the box
        // overflows it vertically.
        if (portrait) {
            outerH = (int) (outerW / (16.0 / 9));
        } else if (fullAdapter == 0) {
            outerW = (int) (outerH * (16.0 / 9));
        } else if (fullAdapter == 1) {
            if (aspect > 16.0 / 9) {
                outerH = (int) (outerW / (16.0 / 9));
            } else {
                outerW = (int) (outerH * (16.0 / 9));
            }
        }

        // The fixed size is set before the branch, so both the texture path and the layout path
        // get it.
        this.media.setFixedSize(mediaWidth, mediaHeight);

        if (media instanceof VlcMedia && ((VlcMedia) media).isUsingTextureOutput()) {
            applyZoom(preScale, scale, pivotx, pivoty, parentW, parentH, outerW, outerH);
            return;
        }

        // The layout path sizes the media through its layout params, so the container's transform
        // gesture mode must be off.
        scaleLayout.setTransformGestureMode(false);

        // Enlarges the box by media size over video size, so the visible part fills it. With
        // outerW 1920, mediaWidth 2560 and videoWidth 1920, x is 2560.
        double x = Math.ceil(outerW * 1.0 * mediaWidth / videoWidth);
        double y = Math.ceil(outerH * 1.0 * mediaHeight / videoHeight);
        ViewGroup.MarginLayoutParams layoutParamsContainer =
                (ViewGroup.MarginLayoutParams) this.media
                        .getLayoutParams();

        // Clears any scale, pivot or translation left from dragging or texture mode, because this
        // path expresses zoom only through size and margins.
        this.media.setScaleX(1f);
        this.media.setScaleY(1f);
        this.media.setPivotX(0f);
        this.media.setPivotY(0f);
        this.media.setTranslationX(0f);
        this.media.setTranslationY(0f);

        Rect rect = new Rect();
        playArea.getGlobalVisibleRect(rect);

        defaultScale = 1f;
        scaleLayout.setMinScale(defaultScale);
        Logger.log("changeSurfaceSize", "preScale:" + preScale + "\tscale:" + scale
                                + "\tdefaultScale:" + defaultScale);

        float sc;
        double mediaMargin;
        double mediaMarginTop;
        // Reset case. Left and top are zeroed first so clickX equals diffX. An area 2400 wide with
        // a 1920 box gives a 240 margin; an area 1600 wide gives -160, which centers the overflow.
        if (preScale == 0 && scale == 0) {
            Logger.log("changeSurfaceSize", "==========1============");
            this.media.setLeft(0);
            this.media.setTop(0);
            sc = defaultScale;
            scaleLayout.setCurrentScale(sc);
            currentScale = sc;
            int diffX = parentW / 2 - outerW / 2;
            int clickX = diffX + this.media.getLeft();
            Logger.debug("====gpr==", "getLeft:" + this.media.getLeft()
                                    + "; getTop:" + this.media.getTop());
            if (parentW > outerW) {
                mediaMargin = Math.max(clickX, 0);
            } else {
                mediaMargin = Math.min(clickX, 0);
            }
            int diffY = parentH / 2 - outerH / 2;
            int clickY = diffY + this.media.getTop();
            if (parentH > outerH) {
                mediaMarginTop = Math.max(clickY, 0);
            } else {
                mediaMarginTop = Math.min(clickY, 0);
            }
        } else {
            Logger.log("changeSurfaceSize", "==========3============");
            // Factor applied to the pivot shift below: 1.2 in portrait, 0.95 in landscape.
            float ratio;
            if (portrait) {
                ratio = 1.2f;
            } else {
                ratio = 0.95f;
            }
            // Shift equals pivot times scale change times ratio, added to the current position. A
            // landscape pivot of 500 going from 1 to 2 gives -475, moving the box left as it
            // grows.
            float dx = pivotx * (preScale - scale) * ratio;
            float dy = pivoty * (preScale - scale) * ratio;
            int toLeft = (int) Math.ceil(dx) + this.media.getLeft();
            int toTop = (int) Math.ceil(dy) + this.media.getTop();
            Logger.debug("====gpr==test", "pivotX:" + pivotx + ", pivotY:" + pivoty
                            + ", changeX:" + (int) Math.ceil(dx)
                            + ", changeY:" + (int) Math.ceil(dy)
                            + ", getLeft:" + this.media
                            .getLeft()
                            + ", getTop:" + this.media.getTop());
            // Most negative offset that still keeps the scaled box's far edge at the area edge; a
            // 1920 area and a 1920 box at scale 2 give -1920.
            float lowestTop = parentH - outerH * scale;
            float lowestLeft = parentW - outerW * scale;
            // When the scaled box is shorter than the area, the top may range from this value to
            // the centered offset centeredTop instead of lowestTop to 0.
            float lowestCenteredTop = lowestTop - (parentH - outerH) / 2f;
            // In portrait, left is clamped to [lowestLeft, 0]. Top is clamped around the centered
            // offset while the scaled box is shorter than the area, and to [lowestTop, 0] once it
            // is taller.
            if (portrait) {
                int clampedLeft = Math.min(0, Math.max((int) lowestLeft, toLeft));
                if (parentH > outerH * scale) {
                    int centeredTop = (parentH - outerH) / 2;
                    float clampedTop = Math.min(centeredTop, Math.max(lowestCenteredTop, toTop));
                    mediaMargin = clampedLeft;
                    mediaMarginTop = clampedTop;
                    sc = scale;
                } else {
                    int clampedTop = Math.min(0, Math.max((int) lowestTop, toTop));
                    mediaMargin = clampedLeft;
                    mediaMarginTop = clampedTop;
                    sc = scale;
                }
            } else if (preScale >= scale) {
                if (fullAdapter == 0) {
                    // Area wider than 16:9 in mode 0: top is clamped to [lowestTop, 0]. Left may
                    // range around the centered offset while the scaled box is narrower than the
                    // area, otherwise to [lowestLeft, 0].
                    if (aspect > 16 / 9.0) {
                        int clampedTop = Math.min(0, Math.max((int) lowestTop, toTop));
                        int hmin;
                        int hmax;
                        if (parentW > outerW * scale) {
                            hmin = (int) (lowestLeft - (parentW - outerW) / 2f);
                            hmax = (parentW - outerW) / 2;
                        } else {
                            hmin = (int) lowestLeft;
                            hmax = 0;
                        }
                        int clampedLeft = Math.min(hmax, Math.max(hmin, toLeft));
                        mediaMargin = clampedLeft;
                        mediaMarginTop = clampedTop;
                        sc = scale;

                    } else {
                        // Area no wider than 16:9: the axes swap roles, with left clamped to
                        // [lowestLeft, 0] and top handled as in portrait.
                        int clampedLeft = Math.min(0, Math.max((int) lowestLeft, toLeft));
                        if (parentH > outerH * scale) {
                            int centeredTop = (parentH - outerH) / 2;
                            float clampedTop =
                                    Math.min(centeredTop, Math.max(lowestCenteredTop, toTop));
                            mediaMargin = clampedLeft;
                            mediaMarginTop = clampedTop;
                            sc = scale;
                        } else {
                            int clampedTop = Math.min(0, Math.max((int) lowestTop, toTop));
                            mediaMargin = clampedLeft;
                            mediaMarginTop = clampedTop;
                            sc = scale;
                        }
                    }
                } else if (fullAdapter == 1) {
                    int clampedTop = Math.min(0, Math.max((int) lowestTop, toTop));
                    int clampedLeft = Math.min(0, Math.max((int) lowestLeft, toLeft));
                    mediaMargin = clampedLeft;
                    mediaMarginTop = clampedTop;
                    sc = scale;
                } else {
                    // Any other fit mode pins the zoomed-out box to the top-left corner.
                    mediaMargin = 0;
                    mediaMarginTop = 0;
                    sc = scale;
                }
            } else {
                mediaMargin = toLeft;
                mediaMarginTop = toTop;
                sc = scale;
            }
        }

        // Final size is the base box times the chosen scale; only left and top margins are set,
        // and they position the box inside the container.
        layoutParamsContainer.width = (int) (x * sc);
        layoutParamsContainer.height = (int) (y * sc);
        layoutParamsContainer
                .setMargins((int) mediaMargin, (int) mediaMarginTop, 0, 0);
        Logger.debug("====gpr==", "marginLeft:" + mediaMargin + "; marginTop:" + mediaMarginTop);
        this.media.setLayoutParams(layoutParamsContainer);

        // At the default scale the cover takes the media's size and position.
        ViewGroup.LayoutParams coverParams = coverView.getLayoutParams();
        if (Math.abs(sc - defaultScale) < 0.001f && coverParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams covLp = (FrameLayout.LayoutParams) coverParams;
            covLp.width = layoutParamsContainer.width;
            covLp.height = layoutParamsContainer.height;
            // In landscape the cover is centered rather than given the media's margins.
            if (!portrait) {
                covLp.gravity = Gravity.CENTER;
                covLp.leftMargin = 0;
                covLp.topMargin = 0;
            } else {
                covLp.gravity = Gravity.NO_GRAVITY;
                covLp.leftMargin = layoutParamsContainer.leftMargin;
                covLp.topMargin = layoutParamsContainer.topMargin;
            }
            coverView.setLayoutParams(covLp);
        }

        this.media.invalidate();
    }

    // Texture output: the media keeps the full 16:9 size, centered, and is zoomed
    // through its scale and pivot instead of its layout params.
    private void applyZoom(float preScale, float scale,
                           float pivotPxX, float pivotPxY,
                           int parentW, int parentH,
                           int fullW, int fullH) {
        defaultScale = 1f;
        scaleLayout.setMinScale(1f);

        scaleLayout.setTransformGestureMode(true);

        // The texture path keeps the full 16:9 size, centered, on every call, and gives the cover
        // the same size.
        setMediaSize(fullW, fullH);

        // Both scales at 0 mean a reset, just as in resizeSurface.
        if (preScale == 0f && scale == 0f) {
            resetZoom(parentW, parentH, fullW, fullH);
            return;
        }

        // Convert the pivot from container coordinates into the media's own coordinates.
        float mediaScale = Math.max(0.01f, media.getScaleX());
        float localX = (pivotPxX - media.getLeft() - media.getTranslationX() - media.getPivotX())
                / mediaScale + media.getPivotX();
        float localY = (pivotPxY - media.getTop() - media.getTranslationY() - media.getPivotY())
                / mediaScale + media.getPivotY();
        // This is the inverse of computeScreenPoint. At scale 2, pivot 100, translation -100 and
        // left 0, a container point of 300 maps to local 250. The 0.01 floor avoids dividing by a
        // zero scale, and the clamp keeps the pivot on the media.
        float pivotX = Math.max(0f, Math.min(localX, fullW));
        float pivotY = Math.max(0f, Math.min(localY, fullH));
        // Moving the pivot first, without a visible jump, lets the new scale grow around the touch
        // point.
        movePivot(media, pivotX, pivotY);
        media.setScaleX(scale);
        media.setScaleY(scale);
        scaleLayout.syncTransform(media);
        currentScale = scale;
        media.invalidate();
    }

    /**
     * Clears the pivot, scale and translation and sets both scale records back to 1.
     */
    private void resetZoom(int parentW, int parentH, int fullW, int fullH) {
        setMediaSize(fullW, fullH);
        media.setPivotX(0f);
        media.setPivotY(0f);
        media.setScaleX(1f);
        media.setScaleY(1f);
        media.setTranslationX(0f);
        media.setTranslationY(0f);
        scaleLayout.setCurrentScale(1f);
        currentScale = 1f;
        // resetTransform runs once now and once more from the scale layout's queue, so the reset
        // is applied again after work already queued there.
        Runnable startReset = () -> {
            resetTransform();
        };
        startReset.run();
        scaleLayout.post(startReset);
    }

    // Moves the pivot of the view without shifting what is drawn.
    private static void movePivot(View view, float pivotX, float pivotY) {
        float scaleX = view.getScaleX();
        float scaleY = view.getScaleY();
        float oldPivotX = view.getPivotX();
        float oldPivotY = view.getPivotY();
        // Adds (old pivot - new pivot) * (1 - scale) to the translation. At scale 2, moving the
        // pivot from 0 to 100 adds 100, so every point keeps its screen position.
        view.setTranslationX(view.getTranslationX() + (oldPivotX - pivotX) * (1f - scaleX));
        view.setTranslationY(view.getTranslationY() + (oldPivotY - pivotY) * (1f - scaleY));
        view.setPivotX(pivotX);
        view.setPivotY(pivotY);
    }

    // Gives the media the full size, centered without margins, and the cover the same.
    private void setMediaSize(int fullW, int fullH) {
        ViewGroup.LayoutParams mediaPt = media.getLayoutParams();
        // Params of any other type are replaced with new FrameLayout params. setLayoutParams,
        // which requests a layout, only runs when something actually differs.
        FrameLayout.LayoutParams mediaLp = mediaPt instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) mediaPt
                : new FrameLayout.LayoutParams(fullW, fullH);
        if (mediaLp.width != fullW || mediaLp.height != fullH
                || mediaLp.gravity != Gravity.CENTER
                || mediaLp.leftMargin != 0 || mediaLp.topMargin != 0) {
            mediaLp.width = fullW;
            mediaLp.height = fullH;
            mediaLp.setMargins(0, 0, 0, 0);
            mediaLp.gravity = Gravity.CENTER;
            media.setLayoutParams(mediaLp);
        }
        updateCoverLayout(fullW, fullH);
    }

    /**
     * Sets the cover to the given size, centered with no margins; does nothing if the cover's
     * params are not FrameLayout params.
     */
    private void updateCoverLayout(int width, int height) {
        if (coverView == null) {
            return;
        }
        ViewGroup.LayoutParams coverParams = coverView.getLayoutParams();
        if (coverParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams covLp = (FrameLayout.LayoutParams) coverParams;
            if (covLp.width != width || covLp.height != height
                    || covLp.gravity != Gravity.CENTER
                    || covLp.leftMargin != 0 || covLp.topMargin != 0) {
                covLp.width = width;
                covLp.height = height;
                covLp.setMargins(0, 0, 0, 0);
                covLp.gravity = Gravity.CENTER;
                coverView.setLayoutParams(covLp);
            }
        }
    }

    /**
     * Counts delayed resizeSurface retries while the sizes are unknown; it goes back to 0 when a
     * resize succeeds and in resetLayout.
     */
    int retryCount = 0;

    private void retryResize(float preScale, float scale, float pivotx, float pivoty) {
        resizeSurface(preScale, scale, pivotx, pivoty);
    }

    /**
     * Zooms from the recorded scale to the given one with the pivot at the origin.
     */
    private void rescaleTo(float scale) {
        resizeSurface(currentScale, scale, 0f, 0f);
    }

    /**
     * Clears translation and scale but leaves the pivot, then copies the result to the container.
     */
    private void resetTransform() {
        if (media == null || scaleLayout == null) {
            return;
        }
        media.setTranslationX(0f);
        media.setTranslationY(0f);
        media.setScaleX(1f);
        media.setScaleY(1f);
        scaleLayout.syncTransform(media);
        media.invalidate();
    }

    // Maps a point in media coordinates to container coordinates.
    private float[] computeScreenPoint(float localX, float localY) {
        float dx = media.getScaleX();
        float dy = media.getScaleY();
        float screenX = media.getLeft() + media.getTranslationX();
        float screenY = media.getTop() + media.getTranslationY();
        // Screen position = left + translation + local * scale + pivot * (1 - scale) on each axis;
        // at scale 1 with no translation or offset, a point maps to itself.
        return new float[]{
                screenX + localX * dx + media.getPivotX() * (1f - dx),
                screenY + localY * dy + media.getPivotY() * (1f - dy)
        };
    }

    /**
     * Called by the scale layout on pinch steps and by the double-tap listener. It records the new
     * scale before resizing, so the next step starts from it.
     */
    @Override
    public void onScaleChanged(float preScale, float scale, float pivotX, float pivotY) {
        currentScale = scale;
        resizeSurface(preScale, scale, pivotX, pivotY);
    }

    /**
     * A double tap zooms to maxScale from the default scale and back to the default from any other
     * scale, around the tap point mapped to container coordinates. At scale 1 with maxScale 4 it
     * goes to 4, and after a pinch to 2.5 it goes to 1.
     */
    private GestureDetector.OnGestureListener doubleTapListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            float[] locationPts = computeScreenPoint(e.getX(), e.getY());
            if (currentScale != defaultScale) {
                onScaleChanged(currentScale, defaultScale, locationPts[0], locationPts[1]);
                currentScale = defaultScale;
            } else {
                onScaleChanged(currentScale, maxScale, locationPts[0], locationPts[1]);
                currentScale = maxScale;
            }
            // Informs the scale layout and the callback after the jump, so pinch zoom and outside
            // listeners go on from the new scale.
            scaleLayout.setCurrentScale(currentScale);
            if (scaleCallback != null) {
                scaleCallback.onScaleChanged(currentScale);
                scaleCallback.onScaleEnd(currentScale);
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }
    };

    /**
     * Scaling is allowed only for a camera that supports neither focus nor double frames; with no
     * camera, the previous setting stays. Any old player is released and removed before the new
     * one is built.
     */
    public void setupMedia(String ip, String password) {
        if (camera != null) {
            scalable = !camera.isSupportFocus() && !camera.isSupportDoubleFrames();
            scaleLayout.setScalable(scalable);
            scaleLayout.setDragable(scalable);
        }
        videoWidth = 1920;
        videoHeight = 1080;
        if (media != null) {
            media.deinit();
        }
        scaleLayout.removeAllViews();

        // Play mode 0 builds a live player: WebRTC if the camera supports it, otherwise the
        // hardware or private player, as HWUtil decides. Any other mode builds a replay player:
        // WebRTC, the private replay player for the private source, or VLC.
        if (playMode == 0) {
            if (camera != null && camera.isSupportWebRTC()) {
                media = new WebRTCMedia(context);
            } else {
                media = HWUtil.INSTANCE.useHW() ? new HWMedia(context)
                        : new PrivateMedia(context);
            }
        } else {
            if (camera != null && camera.isSupportWebRTC()) {
                media = new WebRTCReplayMedia(context);
            } else {
                media = sourceType == CloudRecordLoader.SOURCE_PRIVATE
                        ? new PrivateReplayMedia(context)
                        : new VlcMedia(context);
            }
        }
        scaleLayout.addView(media);

        // The player is added to the container before init, and the touch listener and layout
        // reset follow init. A fresh gesture detector is made for each new player.
        media.init(playMode, sourceType, ip, password, mediaWidth, mediaHeight);
        media.setOnSurfaceTouchListener(touchListener);
        resetLayout();

        gestureDetector = new GestureDetector(context, doubleTapListener);
    }

    /**
     * Clears the retry counter and the container state and sets the visible fraction, for example
     * 1920/2560 gives 0.75. The relayout is posted so it runs once the container has its size, and
     * the VLC geometry is reconciled 150 ms later.
     */
    @Override
    public void resetLayout() {
        retryCount = 0;
        scaleLayout.reset();
        scaleLayout.setVisibleWPct((float) videoWidth / mediaWidth);
        scaleLayout.setVisibleHPct((float) videoHeight / mediaHeight);
        // Lay the media out again once the container has its size.
        scaleLayout.post(this::relayout);
        postDelayed(this::reconcileGeometry, 150);
    }

    @Override
    public void destroy() {
        if (media != null) {
            media.destroy();
        }
    }

    @Override
    public void setup(int mode, int source, String ip, String password, boolean webRTCAvailable,
                  boolean liveStreamingAvailable) {
        super.setup(mode, source, ip, password, webRTCAvailable, liveStreamingAvailable);
        setupMedia(ip, password);
    }

    /**
     * A scale of 1 is a full reset. Any other scale is set on the container, and rescaleTo is
     * posted. Because currentScale is set below before that post runs, rescaleTo passes the same
     * value as both scales, so the box is resized and clamped but not shifted.
     */
    @Override
    public void setScale(float scale) {
        if (scale == 1) {
            resetLayout();
        } else {
            scaleLayout.setScale(scale);
            scaleLayout.setVisibleWPct((float) videoWidth / mediaWidth);
            scaleLayout.setVisibleHPct((float) videoHeight / mediaHeight);
            scaleLayout.post(() -> rescaleTo(scale));
        }
        this.currentScale = scale;
    }

    /**
     * Needs a player, so setupMedia must come first.
     */
    @Override
    public boolean takeSnapShot(String savePath, int width, int height) {
        return media.takeSnapShot(savePath, width, height);
    }

    /**
     * Each playback call (pause, both play variants, stop) reapplies the scalable flag to scaling
     * and dragging afterwards, even when there is no player.
     */
    @Override
    public void pause() {
        if (media != null) {
            media.pause();
        }
        scaleLayout.setScalable(scalable);
        scaleLayout.setDragable(scalable);
    }

    @Override
    public void play(int position, int length) {
        if (media != null) {
            media.play(position, length);
        }
        scaleLayout.setScalable(scalable);
        scaleLayout.setDragable(scalable);
    }

    @Override
    public void play(int position, boolean isPlaying) {
        if (media != null) {
            media.play(position, isPlaying);
        }
        scaleLayout.setScalable(scalable);
        scaleLayout.setDragable(scalable);
    }

    @Override
    public void stop() {
        if (media != null) {
            media.stop();
        }
        scaleLayout.setScalable(scalable);
        scaleLayout.setDragable(scalable);
    }

    /**
     * Private, HW and WebRTC players get remapped codes; any other player gets the input unchanged
     * with stopTouch true. Codes 1–4 become 3, 4, 1, 2 with stopTouch false, 8–11 become 3, 4, 1,
     * 2 with it true, 5 stays 5 with it true, and anything else becomes 0 with it false; so 9
     * gives type 4 with stopTouch true.
     */
    @Override
    public void ptzControl(int ptzParam) {
        if (media == null) {
            return;
        }
        int type = ptzParam;
        boolean stopTouch = true;
        // Private, HW and WebRTC players take their own command codes.
        if (media instanceof PrivateMedia
                || media instanceof HWMedia
                || media instanceof WebRTCMedia) {
            switch (ptzParam) {
                case 1:
                    type = 3;
                    stopTouch = false;
                    break;
                case 2:
                    type = 4;
                    stopTouch = false;
                    break;
                case 3:
                    type = 1;
                    stopTouch = false;
                    break;
                case 4:
                    type = 2;
                    stopTouch = false;
                    break;
                case 5:
                    type = 5;
                    break;
                case 8:
                    type = 3;
                    break;
                case 9:
                    type = 4;
                    break;
                case 10:
                    type = 1;
                    break;
                case 11:
                    type = 2;
                    break;
                default:
                    type = 0;
                    stopTouch = false;
                    break;
            }
        }
        media.ptzControl(type, stopTouch);
    }

    /**
     * Returns 0 when there is no player, just as getPlayerState does.
     */
    @Override
    public int changeFocus(int step) {
        if (media != null) {
            return media.changeFocus(step);
        }
        return 0;
    }

    @Override
    public int getPlayerState() {
        if (media == null) {
            return 0;
        }
        return media.getPlayerState();
    }

    @Override
    public boolean isPlaying() {
        if (media == null) {
            return false;
        }
        return media.isPlaying();
    }

    /**
     * isNowPlaying, getLength, getTime, getPosition, getRate and getVolume call the player
     * directly, so they need setupMedia to have run.
     */
    @Override
    public boolean isNowPlaying() {
        return media.isNowPlaying();
    }

    @Override
    public boolean isVideoOut() {
        if (media == null) {
            return false;
        }
        return media.isVideoOut();
    }

    @Override
    public long getLength() {
        return media.getLength();
    }

    @Override
    public long getTime() {
        return media.getTime();
    }

    @Override
    public void setTime(long time) {
        if (media != null) {
            media.setTime(time);
        }
    }

    @Override
    public float getPosition() {
        return media.getPosition();
    }

    @Override
    public void setposition(float pos) {
        if (media != null) {
            media.setposition(pos);
        }
    }

    @Override
    public float getRate() {
        return media.getRate();
    }

    /**
     * Rates outside 1 to 8 are dropped; 0.5 and 16 are ignored, while 1 and 8 pass.
     */
    @Override
    public void setRate(float rate) {
        if (rate > 8.0 || rate < 1.0) {
            return;
        }
        if (media != null) {
            media.setRate(rate);
        }
    }

    @Override
    public int getVolume() {
        return media.getVolume();
    }

    @Override
    public void setVolume(int volume) {
        if (media != null) {
            media.setVolume(volume);
        }
    }

    @Override
    public void setMute(boolean isMute) {
        if (media != null) {
            media.setMute(isMute);
        }
    }

    @Override
    public void initAudioPlay(boolean map) {
        if (media != null) {
            media.initAudioPlay(map);
        }
    }

    @Override
    public void initPlayer(String uri) {
        if (media != null) {
            media.initPlayer(uri);
        }
    }

    /**
     * Does nothing once the hosting activity is destroyed. Clearing the Glide target first cancels
     * any cover load still pending before the default drawable is loaded.
     */
    @Override
    public void showDefaultCover() {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        if (context == null || coverView == null) {
            return;
        }
        Glide.with(context).clear(coverView);
        coverView.setBackgroundColor(ContextCompat.getColor(context, R.color.cover_background));
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().loadResourceInContext(context, R.drawable.default_cover, coverView);
    }

    // Loads the cover for a time in seconds; a value that is not a number is loaded as it is.
    @Override
    public void loadCover(String coverHighUrl, String coverLowUrl) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        if (coverView != null) {
            // The background is made transparent so the loaded image is not drawn over a cover
            // color.
            coverView.setBackgroundColor(0);
        }
        try {
            // The number is taken as seconds and formatted in the camera's time zone into the
            // folder name. The file is the record dir, then the date folder, then seconds plus
            // .jpg. An existing file is loaded directly; otherwise loadRecordCover is given that
            // path.
            int timestamp = Integer.parseInt(coverHighUrl);
            String date = TimeUtils.formatDate(timestamp * 1000L,
                    camera.timeConfig.tzName);
            String coverPath = MainApplication.dirResolver.getRecordDir(AccountManager.INSTANCE.getCurrentAccount(), "")
                    + File.separator + date + File.separator + timestamp + ".jpg";
            File file = new File(coverPath);
            boolean success = file.exists();
            if (success) {
                if (context != null && coverView != null) {
                    ImageLoader.getInstance().loadFileInContext(context, file, coverView);
                }
            } else {
                if (context != null && coverView != null) {
                    ImageLoader.getInstance().loadRecordCover(context, deviceId, date, timestamp, 0, coverPath, coverView);
                }
            }
        } catch (Exception e) {
            // Any exception in the block, not only a failed parse, falls back to loading coverHighUrl as
            // a URL.
            if (context != null && coverView != null) {
                ImageLoader.getInstance().loadUrlInContext(context, coverHighUrl, coverView);
            }
        }
    }

    /**
     * Stored for double taps and passed to the container for pinch zoom.
     */
    @Override
    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
        if (scaleLayout != null) {
            scaleLayout.setMaxScale(maxScale);
        }
    }

    @Override
    public float getMaxScale() {
        return maxScale;
    }

    /**
     * Kept for double-tap notifications and also passed to the container, so pinch and double tap
     * reach the same callback.
     */
    public void setOnScaleCallback(ScaleFrameLayout.ScaleCallback callback) {
        this.scaleCallback = callback;
        if (scaleLayout != null) {
            scaleLayout.setOnScaleCallback(callback);
        }
    }

    /**
     * Checked on each touch, so the change applies from the next event.
     */
    public void setEnableDoubleTap(boolean doubleTapEnabled) {
        this.doubleTapEnabled = doubleTapEnabled;
    }

    /**
     * Does nothing once the activity is destroyed or without a context; otherwise it clears the
     * background and loads the bitmap into the cover.
     */
    @Override
    public void setCover(Bitmap coverBitmap) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        if (context == null) {
            return;
        }
        if (coverView != null) {
            coverView.setBackgroundColor(0);
            ImageLoader.getInstance().loadBitmapInContext(context, coverBitmap, coverView);
        }
    }

    @Override
    public void setCover(int resource) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        if (context == null) {
            return;
        }
        if (coverView != null) {
            coverView.setBackgroundColor(0);
            ImageLoader.getInstance().loadResourceInContext(context, resource, coverView);
        }
    }

    /**
     * Reports GONE when there is no cover view.
     */
    @Override
    public int getCoverVisible() {
        if (coverView == null) {
            return View.GONE;
        }
        return coverView.getVisibility();
    }

    /**
     * The change is posted through uiHandler, so it is applied later rather than at once.
     */
    @Override
    public void setCoverVisible(int visible) {
        uiHandler.post(() -> {
            setCoverVisibility(visible);
        });
    }

    private void setCoverVisibility(int visibility) {
        if (coverView != null) {
            coverView.setVisibility(visibility);
        }
    }

    @Override
    public void seek(int timeScale) {
        if (media != null) {
            media.seek(timeScale);
        }
    }

    /**
     * Binds only the current player; a later setupMedia builds a new player that lacks this
     * listener.
     */
    @Override
    public void setOnChangeListener(VideoChangeLitener litener) {
        if (media != null) {
            media.setOnVideoChangeListener(litener);
        }
    }

    /**
     * Lays the media out again right away with the new fit mode.
     */
    public void setFullAdapter(int fullAdapter) {
        this.fullAdapter = fullAdapter;
        resetLayout();
    }

    public int getFullAdapter() {
        return fullAdapter;
    }

    /**
     * Null until setupMedia has run.
     */
    @Override
    public CustomMedia getCustomMedia() {
        return media;
    }
}
