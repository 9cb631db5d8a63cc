package net.jalvinex.wansviewplus.support.customview.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The zoom frame around a player surface or picture. A two-finger pinch changes the zoom between
 * the minimum and maximum scale and reports each step to the ScaleListener (previous scale, new
 * scale, focus point), which lays the content out, and to the ScaleCallback. While zoomed, a
 * one-finger drag that no child takes moves the content, kept inside the part that is visible.
 * In transform-gesture mode the frame also scales its children itself.
 */
public class ScaleFrameLayout extends FrameLayout {
    private final ScaleGestureDetector scaleDetector;
    private ScaleListener scaleListener;
    private ScaleCallback scaleCallback;
    private boolean scalable;
    private boolean dragable;
    private boolean scaling;
    private boolean transformGestureMode;
    private float minScale = 1f;
    private float maxScale = 4f;
    private float currentScale = 1f;
    private float visibleWPct = 1f;
    private float visibleHPct = 1f;
    private float lastX;
    private float lastY;

    public ScaleFrameLayout(Context context) {
        this(context, null);
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                scaling = true;
                return scalable;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float pre = currentScale;
                float next = Math.max(minScale, Math.min(maxScale, pre * detector.getScaleFactor()));
                if (next != pre) {
                    currentScale = next;
                    applyTransform(detector.getFocusX(), detector.getFocusY());
                    if (scaleListener != null) {
                        scaleListener.onScaleChanged(pre, next, detector.getFocusX(), detector.getFocusY());
                    }
                    if (scaleCallback != null) {
                        scaleCallback.onScaleChanged(next);
                    }
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                scaling = false;
                if (scaleCallback != null) {
                    scaleCallback.onScaleEnd(currentScale);
                }
            }
        });
    }

    public void setScaleListener(ScaleListener listener) {
        scaleListener = listener;
    }

    public void setOnScaleCallback(ScaleCallback callback) {
        scaleCallback = callback;
    }

    public void setScalable(boolean scalable) {
        this.scalable = scalable;
    }

    public boolean isScalable() {
        return scalable;
    }

    public void setDragable(boolean dragable) {
        this.dragable = dragable;
    }

    public boolean isDragable() {
        return dragable;
    }

    public boolean isScaling() {
        return scaling;
    }

    public boolean isZoomed() {
        return currentScale > minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    /** Takes on a zoom the owner applied itself (a double tap), without reporting it. */
    public void setCurrentScale(float scale) {
        currentScale = scale;
    }

    /** Takes on the zoom of content the owner moved or scaled itself. */
    public void syncTransform(View content) {
        currentScale = content.getScaleX();
    }

    /** Sets the zoom to scale, applied from the top-left corner; nothing is reported. */
    public void setScale(float scale) {
        currentScale = scale;
        applyTransform(0, 0);
    }

    /** The visible share of the content's width, 1 when it all shows. */
    public void setVisibleWPct(float pct) {
        visibleWPct = pct;
    }

    public void setVisibleHPct(float pct) {
        visibleHPct = pct;
    }

    /** When on, the frame scales its children itself besides reporting the zoom. */
    public void setTransformGestureMode(boolean on) {
        transformGestureMode = on;
    }

    /** Back to the minimum zoom, the content unmoved. */
    public void reset() {
        resetScale();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationX(0);
            child.setTranslationY(0);
        }
    }

    public void resetScale() {
        currentScale = minScale;
        scaling = false;
        applyTransform(0, 0);
    }

    private void applyTransform(float pivotX, float pivotY) {
        if (!transformGestureMode) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setPivotX(pivotX - child.getLeft());
            child.setPivotY(pivotY - child.getTop());
            child.setScaleX(currentScale);
            child.setScaleY(currentScale);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scalable && ev.getPointerCount() > 1) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scalable) {
            scaleDetector.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            int remaining = event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(remaining);
            lastY = event.getY(remaining);
        }
        if (event.getPointerCount() == 1 && !scaling) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (dragable && isZoomed()) {
                        drag(event.getX() - lastX, event.getY() - lastY);
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
            }
        }
        return scalable || dragable || super.onTouchEvent(event);
    }

    /**
     * Moves every child by (dx, dy), no further than the hidden part of the content on each side:
     * with the zoom and visible shares, half of width * (scale / visibleWPct - 1).
     */
    private void drag(float dx, float dy) {
        float limitX = Math.max(0f, getWidth() * (currentScale / Math.max(visibleWPct, 0.01f) - 1f) / 2f);
        float limitY = Math.max(0f, getHeight() * (currentScale / Math.max(visibleHPct, 0.01f) - 1f) / 2f);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationX(Math.max(-limitX, Math.min(limitX, child.getTranslationX() + dx)));
            child.setTranslationY(Math.max(-limitY, Math.min(limitY, child.getTranslationY() + dy)));
        }
    }

    public interface ScaleListener {
        void onScaleChanged(float preScale, float scale, float pivotX, float pivotY);
    }

    public interface ScaleCallback {
        void onScaleChanged(float scale);

        /** The pinch ended at scale; owners that only follow the steps leave it out. */
        default void onScaleEnd(float scale) {
        }
    }
}
