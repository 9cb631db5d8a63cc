package net.jalvinex.wansviewplus.support.customview.camera;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The overlay of tap-to-locate: once shown it marks the picture's centre, and each located point
 * gets a ring that widens and fades where the tap landed.
 */
public class LocateAnimView extends View {

    private static final long RING_DURATION = 600;

    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private boolean active;
    private boolean clickAnimatable = true;
    private float ringX;
    private float ringY;
    /** 0..1 while a ring runs, -1 when none. */
    private float ringFraction = -1f;
    private ValueAnimator ringAnimator;

    public LocateAnimView(Context context) {
        this(context, null);
    }

    public LocateAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocateAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        markPaint.setColor(Color.WHITE);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(1.5f * density);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
    }

    /** With false, taps on this view pass through to the picture below it. */
    public void setClickAnimatable(boolean clickAnimatable) {
        this.clickAnimatable = clickAnimatable;
    }

    public boolean isActive() {
        return active;
    }

    public void show() {
        active = true;
        invalidate();
    }

    public void reset() {
        active = false;
        if (ringAnimator != null) {
            ringAnimator.cancel();
        }
        ringFraction = -1f;
        invalidate();
    }

    /** Runs the ring at (x, y), in this view's coordinates. */
    public void locate(float x, float y) {
        ringX = x;
        ringY = y;
        if (ringAnimator != null) {
            ringAnimator.cancel();
        }
        ringAnimator = ValueAnimator.ofFloat(0f, 1f);
        ringAnimator.setDuration(RING_DURATION);
        ringAnimator.addUpdateListener(animation -> {
            ringFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        ringAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                ringFraction = -1f;
                invalidate();
            }
        });
        ringAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickAnimatable || !active) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            locate(event.getX(), event.getY());
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (ringAnimator != null) {
            ringAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!active) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float arm = 8 * density;
        canvas.drawLine(cx - arm, cy, cx + arm, cy, markPaint);
        canvas.drawLine(cx, cy - arm, cx, cy + arm, markPaint);
        if (ringFraction >= 0f) {
            ringPaint.setAlpha((int) (255 * (1f - ringFraction)));
            canvas.drawCircle(ringX, ringY, (8 + 24 * ringFraction) * density, ringPaint);
        }
    }
}
