/*
 * Shows an image inside an inflated frame that can be pinch-scaled, dragged, double-tapped between
 * two zoom levels and panned by tilting the phone. Tilt readings from the accelerometer become
 * messages on a main-thread handler that nudges the image's left margin by scrollStep pixels and
 * re-posts itself every millisecond. Any touch, tap or scale change clears sensorEnabled, which
 * halts the panning loop. Scale changes arrive from ScaleFrameLayout through onScaleChanged, and
 * updateImageLayout recomputes the image's size and margins. When a URL image is set before layout
 * has finished, the actual load is deferred until the first completed layout pass.
 */
package net.jalvinex.wansviewplus.support.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ImageLoader;
import net.jalvinex.wansviewplus.util.ScreenUtils;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea4To3;
import net.jalvinex.wansviewplus.support.tools.Logger;

@SuppressLint("AppCompatCustomView")
public class SlideImageView extends VideoPlayArea4To3 implements ScaleFrameLayout.ScaleListener {

    private Context context;
    private ImageView imageView;
    private VideoPlayArea4To3 contentLayout;
    private ScaleFrameLayout scaleFrame;
    private GestureDetector gestureDetector;
    /**
     * Cleared by any touch, tap or scale change; once false, tilt panning stays off unless
     * setSensorAable turns it back on.
     */
    private boolean sensorEnabled = true;
    private SensorManager sensorManager;
    private Sensor sensor;
    /**
     * Time of the last two-finger pointer-down, used to decide whether the next one continues the
     * tap sequence within 500 ms.
     */
    private long lastTouchTime = 0;
    private long lastSensorTime;

    /**
     * Scale at which the image fills the view. updateImageLayout sets it to 1 in portrait and to
     * rootHeight / imageview_height in landscape.
     */
    private float minScale = 1;
    private float currentScale = 1;
    private int tapCount = 0;
    /**
     * Pixels moved per handler message. At a 1 ms re-post delay, panning runs at roughly this many
     * pixels per frame.
     */
    private int scrollStep = 10;

    private int imageWidth = 0;
    private int imageHeight = 0;
    private int contentWidth = 0;
    private int contentHeight = 0;

    /**
     * Starts as MODE_16_9, and nothing shown here changes it, so the 16:9 branch of
     * updateImageLayout is the one taken.
     */
    private int scaleMode = 4;

    private static final int MODE_16_9 = 4;
    private static final int MODE_4_3 = 5;
    private static final int MODE_TRUE = 6;

    private static final int SENSOR_MSG_STATUS_RIGHT = 7;
    private static final int SENSOR_MSG_STATUS_LEFT = 8;
    private static final int SENSOR_MSG_STATUS_STRAIGHT = 9;

    /**
     * Runs on the main looper because it edits imageView's layout params. Each message handles one
     * panning step, then re-posts the same kind, so one queued message keeps a pan going.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (sensorEnabled && !scaleFrame.isScaling()) {
                MarginLayoutParams lp = (MarginLayoutParams) imageView.getLayoutParams();
                //screenwidth-width
                float value = (float) (ScreenUtils.getScreenWidth(context) - lp.width);
                int currLeft = lp.leftMargin;
                float layoutLeft = (float) currLeft;
                if (msg.what == SENSOR_MSG_STATUS_STRAIGHT) {
                    // STRAIGHT moves toward the centred margin value / 2. For example, with a 1080
                    // px screen and a 1920 px image, value is -840 and the centre is -420, so a
                    // margin of -400 steps to -410.
                    layoutLeft = (float) (currLeft > value / 2 ? currLeft - scrollStep : currLeft + scrollStep);
                } else if (msg.what == SENSOR_MSG_STATUS_RIGHT) {
                    layoutLeft = (float) (currLeft - scrollStep);
                } else if (msg.what == SENSOR_MSG_STATUS_LEFT) {
                    layoutLeft = (float) (currLeft + scrollStep);
                }

                if ((sensorEnabled && !scaleFrame.isScaling())) {
                    // Clamps the margin to [value, 0] so neither image edge is pulled inside the
                    // screen. RIGHT and LEFT keep re-posting at the edge until the queue is
                    // cleared.
                    float marginLeft = Math.max(value, Math.min(layoutLeft, 0));
                    if (msg.what == SENSOR_MSG_STATUS_STRAIGHT) {
                        // Stops the centring loop once the margin is within one step of the
                        // centre. In the example above, -410 moves to -420, and the next check
                        // finds a distance of 0, so it stops.
                        if (Math.abs((float) lp.leftMargin - value / 2) <= (float) scrollStep) {
                            handler.removeCallbacksAndMessages(null);
                            return;
                        } else {
                            // Clamps from the side the margin is coming from, so a centring step
                            // never crosses past value / 2.
                            marginLeft = lp.leftMargin > value / 2 ? Math.max(value / 2, Math.min(layoutLeft, 0))
                                    : Math.max(value, Math.min(layoutLeft, value / 2));
                        }
                    }
                    lp.setMargins((int) marginLeft, 0, 0, 0);
                    imageView.setLayoutParams(lp);
                    imageView.invalidate();

                    Message message = new Message();
                    message.what = msg.what;
                    // Re-posts the same direction so panning continues. handleTilt replaces it
                    // when the tilt direction changes.
                    handler.sendMessageDelayed(message, 1);

                } else {
                    handler.removeCallbacksAndMessages(null);
                }
            } else {
                handler.removeCallbacksAndMessages(null);
            }

        }
    };

    private SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
                handler.removeCallbacksAndMessages(null);
                return;
            }
            long timeNow = System.currentTimeMillis();
            // Rate-limits readings to one every 400 ms, so each tilt decision holds for at least
            // that long.
            if (timeNow - lastSensorTime < 400)
                return;
            lastSensorTime = timeNow;
            // values[0] is acceleration along the device x axis, whose sign tells which way the
            // phone is tilted sideways.
            float value = event.values[0];
            // Tilt panning only applies at the unzoomed scale, and not while a pinch is in
            // progress.
            if (sensorEnabled && currentScale == minScale && !scaleFrame.isScaling()) {
                handleTilt(value);
            }
        }
    };

    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            // Any touch on the image disables tilt panning for good, until setSensorAable is
            // called.
            sensorEnabled = false;
            int count = event.getPointerCount();

            // Counts successive two-finger pointer-downs that land within 500 ms of each other,
            // capped at 4. A pointer-down with any other finger count resets the count.
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
                if (count == 2) {
                    long touchTime = System.currentTimeMillis();
                    if (tapCount == 0) {
                        tapCount++;
                    } else if (touchTime - lastTouchTime > 500) {
                        tapCount = 1;
                    } else if (tapCount == 4 || tapCount >= 4) {

                    } else {
                        tapCount++;
                    }
                    lastTouchTime = touchTime;

                } else {
                    tapCount = 0;
                }
            }
            // Feeds every event to the detector for double-tap handling. Returning true keeps the
            // gesture's later events coming to this listener.
            gestureDetector.onTouchEvent(event);
            return true;
        }
    };

    private String imageUrl;
    private boolean urlLoaded = false;
    private int loadCount = 0;

    public void setImageForBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        // Clearing imageUrl stops a pending deferred URL load from overwriting this bitmap.
        imageUrl = null;
    }

    /**
     * Before urlLoaded is set by an earlier call or by a completed updateImageLayout, this only
     * records the URL. updateImageLayout then loads it 50 ms after the first completed layout.
     * Later calls load immediately.
     */
    public void setImageForUrl(String url) {
        if (urlLoaded) {
            ImageLoader.getInstance().loadUrlInContext(context, url, imageView);
            loadCount++;
        }
        imageUrl = url;
        urlLoaded = true;
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
        imageUrl = null;
    }

    public void setSensorAable(boolean flag) {
        sensorEnabled = flag;
    }

    public SlideImageView(Context context) {
        this(context, null);
    }

    private void registerSensor() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Registered once from the constructor; onAttachedToWindow registers again, and
        // onDetachedFromWindow removes it.
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (sensorManager != null) {
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        // Drops any pending pan messages so the loop does not keep touching a detached view.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public SlideImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * The layout must contain iv_image, layout_content and image_scale_frame, because the casts
     * and listener setup below rely on them.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.slide_image_layout, this);
        imageView = (ImageView) findViewById(R.id.iv_image);
        imageView.setOnTouchListener(touchListener);
        contentLayout = (VideoPlayArea4To3) findViewById(R.id.layout_content);
        scaleFrame = (ScaleFrameLayout) findViewById(R.id.image_scale_frame);
        scaleFrame.setScaleListener(this);
        scaleFrame.setScalable(true);
        scaleFrame.setDragable(true);
        // Initial source and content sizes are equal, so the visible percentages in resetLayout
        // are 1 and the size ratios in updateImageLayout are 1.
        imageWidth = 1920;
        imageHeight = 1080;
        contentWidth = 1920;
        contentHeight = 1080;

        // Runs before the view is measured. In portrait, the content layout still has zero size,
        // so this defers itself to the first global layout.
        resetLayout();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                sensorEnabled = false;
                // Toggles between the fitted scale and a fixed 4x zoom, anchored at the tap point,
                // and tells scaleFrame the new scale so later pinches start from it.
                if (currentScale != minScale) {
                    updateImageLayout(currentScale, (float) minScale, event.getX(), event.getY());
                    currentScale = minScale;
                } else {
                    float viewScale = 4;
                    updateImageLayout(currentScale, viewScale, event.getX(), event.getY());
                    currentScale = viewScale;
                }
                scaleFrame.setCurrentScale(currentScale);
                return super.onDoubleTap(event);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                sensorEnabled = false;
                return super.onSingleTapConfirmed(e);
            }
        });
        registerSensor();
    }

    /**
     * Thresholds of plus or minus 1 m/s² map the sideways tilt to RIGHT, LEFT or STRAIGHT. Other
     * kinds are removed so only one direction loop runs, and an already-queued kind is left alone
     * so readings do not stack extra loops.
     */
    private void handleTilt(float sensorValues) {
        if (sensorValues > 1.0F) {
            Message message = new Message();
            message.what = SENSOR_MSG_STATUS_RIGHT;
            if (!handler.hasMessages(SENSOR_MSG_STATUS_RIGHT)) {
                handler.removeMessages(SENSOR_MSG_STATUS_LEFT);
                handler.removeMessages(SENSOR_MSG_STATUS_STRAIGHT);
                handler.sendMessage(message);
            }

        } else if (sensorValues < (-1.0F)) {
            Message message = new Message();
            message.what = SENSOR_MSG_STATUS_LEFT;
            if (!handler.hasMessages(SENSOR_MSG_STATUS_LEFT)) {
                handler.removeMessages(SENSOR_MSG_STATUS_RIGHT);
                handler.removeMessages(SENSOR_MSG_STATUS_STRAIGHT);
                handler.sendMessage(message);
            }
        } else {
            Message message = new Message();
            message.what = SENSOR_MSG_STATUS_STRAIGHT;
            if (!handler.hasMessages(SENSOR_MSG_STATUS_STRAIGHT)) {
                handler.removeMessages(SENSOR_MSG_STATUS_RIGHT);
                handler.removeMessages(SENSOR_MSG_STATUS_LEFT);
                handler.sendMessage(message);
            }
        }
    }

    public void setImageForUrl(int resId) {
        ImageLoader.getInstance().loadResourceInContext(context, resId, imageView);
        imageUrl = null;
    }

    public void updateImageLayout(float oldScale, float newScale, float offsetX, float offsetY) {
        // imageview root viewgroup
        int rootWidth = contentLayout.getWidth();
        int rootHeight = contentLayout.getHeight();

        int dw = contentLayout.getWidth();
        int dh = contentLayout.getHeight();
        // true in portrait orientation
        boolean isPortrait = (getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT);
        // landscape: fill the whole screen
        if(!isPortrait){
            dw = ScreenUtils.getScreenWidth(context);
            dh = ScreenUtils.getScreenHeight(context);
            rootHeight = dh;
            rootWidth = dw;
        }

        // If any size is still zero, the division below is not possible. A one-shot global layout
        // listener reruns resetLayout once sizes exist and removes itself.
        if (dw * dh == 0 || contentWidth * contentHeight == 0 || imageHeight * imageWidth == 0) {
            contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    resetLayout();
                    contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            return;
        }

        Logger.debug("slide", "dw: " + dw + "  dh:" + dh);

        double rootScale = (double) dw / dh;

        double viewScale;
        int obj_width = dw, obj_height = dh;
        switch (this.scaleMode) {
            // displayed in 16:9, the width follows the height
            case MODE_16_9:
                viewScale = 16.0 / 9;
                // Keeps the full height and derives the width. For example, a 2340x1080 landscape
                // screen gives an image of 1080 × 16/9 = 1920 by 1080.
                obj_width = (int) (dh * viewScale);
                break;

            // displayed in 4:3, the side that is too long gets shortened
            case MODE_4_3:
                viewScale = 4.0 / 3;
                // Fits 4:3 inside the root. A root narrower than 4:3 keeps its width and shortens
                // the height; otherwise it keeps the height and shortens the width.
                if (rootScale < viewScale) {
                    obj_height = (int) (dw / viewScale);
                } else {
                    obj_width = (int) (dh * viewScale);
                }
                break;


            case MODE_TRUE:
                obj_width = imageWidth;
                obj_height = imageHeight;
                break;

            default:
                break;

        }

        int imageview_width = obj_width;
        int imageview_height = obj_height;
        // The ratio of content size to source size. With the initial 1920x1080 values, realwidth
        // and realHeight equal obj_width and obj_height.
        double realwidth = Math.ceil(contentWidth * obj_width / imageWidth);
        double realHeight = Math.ceil(contentHeight * obj_height / imageHeight);

        MarginLayoutParams lp = (MarginLayoutParams) imageView.getLayoutParams();
        Rect rect = new Rect();
        contentLayout.getGlobalVisibleRect(rect);

        /**
         * portrait: the frame may shrink to 3/4=0.75
         */
        if (isPortrait) {
            minScale = 1;
            scaleFrame.setMinScale(0.75f);
        } else {
            // Integer division of heights. For example, 1080 / 1080 gives 1, so the landscape
            // fitted scale is 1 when the image height matches the screen.
            minScale = rootHeight / imageview_height;
            scaleFrame.setMinScale(minScale);
        }
        double marginLeft = 0;
        double layoutLeft = 0;
        double targetLeft = 0;
        double viewTop = 0;

        //当前状态，初始化，恢复默认图片大小
        if (((oldScale == 0 && newScale == 0) || (isPortrait && newScale == minScale) || (!isPortrait && newScale == minScale))) {
            imageView.setLeft(0);
            imageView.setTop(0);
            newScale = minScale;
            int center = rect.right / 2;
            scaleFrame.setCurrentScale(newScale);
            currentScale = newScale;
            // For example, rect.right 2340 and a width of 1920 give a target of 1170 - 960 = 210.
            // The left was just set to 0, so the margin is 210. The root is wider than the image,
            // so the margin is kept at 0 or more.
            targetLeft = center - imageview_width / 2;//图片需要移动到的位置
            marginLeft = targetLeft + imageView.getLeft();
            marginLeft = rootWidth > imageview_width ? Math.max(marginLeft, 0) : Math.min(marginLeft, 0);
        }
        //大于1小于最小放大的值
        else if ((newScale >= 1 && newScale < minScale)) {
            // Shifts left by the scale change times the touch x, so the point under the finger
            // stays roughly in place.
            int obj_left = (int) Math.ceil(((oldScale - newScale) * offsetX));
            layoutLeft = imageView.getLeft() + obj_left;
            marginLeft = Math.max((int) (imageview_width * (1 - newScale)), Math.min(layoutLeft, 0));
            if (isPortrait) {//竖屏
                viewTop = (realwidth * 3.0 / 4 - newScale * realHeight) / 2;
            } else {
                viewTop = (imageview_height - (newScale * contentHeight)) / 2;//横屏
            }
        } else {
            double newTop;
            // Damps the anchor shift: 0.85 in portrait, 0.95 in landscape. For example, zooming
            // from 1 to 2 at x 500 in landscape gives ceil(-475) = -475.
            float zoomfactor = isPortrait ? 0.85f : 0.95f;

            int obj_left = (int) Math.ceil(((oldScale - newScale) * offsetX) * zoomfactor);//当前点击点距离原始位置的距离
            int obj_top = (int) Math.ceil(((oldScale - newScale) * offsetY) * zoomfactor);

            layoutLeft = imageView.getLeft() + obj_left;
            double layoutTop = imageView.getTop() + obj_top;
            marginLeft = layoutLeft;
            newTop = layoutTop;
            if (oldScale > newScale) {
                //  不能小于最小尺寸
                if (newScale >= minScale) {
                    // When zooming out at or above the fitted scale, the margins are clamped
                    // between the root size minus the scaled image size and 0. This keeps the
                    // image covering the root with no gaps.
                    marginLeft = Math.min(0, Math.max((int) (rootWidth - (newScale * imageview_width)), layoutLeft));
                    newTop = Math.min(0, Math.max((int) (rootHeight - (newScale * imageview_height)), layoutTop));
                    viewTop = newTop;
                } else {
                    if (!isPortrait) {//横屏
                        // Below the fitted scale in landscape, the image is centred horizontally
                        // by half the difference between the root width and the image width.
                        marginLeft = rootWidth > imageview_width ? (rootWidth - imageview_width) / 2 : (imageview_width - rootWidth) / 2;
                    } else {
                        // In portrait below the fitted scale, the top may range from rootHeight /
                        // 8 down to 7/8 of the root height minus the scaled image height.
                        int minTop = (int) (((rootHeight * 7) / 8) - (newScale * imageview_height));
                        int maxTop = rootHeight / 8;
                        marginLeft = Math.min(0, Math.max((int) (rootWidth - (newScale * imageview_width)), layoutLeft));
                        newTop = Math.min(maxTop, Math.max(minTop, layoutTop));
                        viewTop = newTop;
                    }
                }

            } else {
                // Zooming in leaves both offsets unclamped, so the image follows the anchor point.
                viewTop = newTop;
            }

        }

        // The final size is the scale times the content-adjusted size. For example, a scale of 2
        // on 1920x1080 gives 3840x2160.
        lp.width = (int) (newScale * realwidth);
        lp.height = (int) (newScale * realHeight);

        //right bottom
        lp.setMargins((int) marginLeft, (int) viewTop,
                0, 0);
        Log.d("slide", "width:" + lp.width + "; height:" + lp.height);
        Log.d("slide", "marginLeft:" + marginLeft + "; marginTop:" + viewTop);
        imageView.setLayoutParams(lp);
        imageView.invalidate();
        // The first completed layout after a URL was stored triggers one delayed load. loadCount
        // keeps this from repeating.
        if (urlLoaded && loadCount == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (imageUrl != null) {
                        setImageForUrl(imageUrl);
                    }
                }
            }, 50);
            loadCount++;
        }
        // From here on, setImageForUrl loads immediately instead of deferring.
        urlLoaded = true;
    }

    @Override
    public void onScaleChanged(float oldScale, float newScale, float offsetX, float offsetY) {
        sensorEnabled = false;
        // Records the pinch result before relaying it, so the tilt check and the double-tap toggle
        // see the frame's current scale.
        currentScale = newScale;
        updateImageLayout(oldScale, newScale, offsetX, offsetY);
    }

    /**
     * Resets the frame and its visible fractions (image size over content size), then lays out
     * with scales 0,0. This takes the centring branch and restores the fitted scale.
     */
    public void resetLayout() {
        scaleFrame.reset();
        scaleFrame.setVisibleWPct((float) imageWidth / contentWidth);
        scaleFrame.setVisibleHPct((float) imageHeight / contentHeight);

        updateImageLayout(0, 0, 0, 0);
    }

}
