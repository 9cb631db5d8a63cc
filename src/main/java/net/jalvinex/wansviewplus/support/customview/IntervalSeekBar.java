package net.jalvinex.wansviewplus.support.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar with two thumbs that picks a range from 0 to the maximum: a touch takes the nearer
 * thumb, and the listener hears both ends whenever one moves.
 */
public class IntervalSeekBar extends View {

    public interface OnSeekBarChangeListener {
        void onProgressChanged(IntervalSeekBar seekBar, int leftProgress, int rightProgress);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int maxProgress = 100;
    private int leftProgress;
    private int rightProgress = 100;
    /** 0 none, 1 left, 2 right. */
    private int dragging;
    private OnSeekBarChangeListener listener;

    public IntervalSeekBar(Context context) {
        this(context, null);
    }

    public IntervalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntervalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        rangePaint.setColor(Color.rgb(0x2F, 0x80, 0xED));
        rangePaint.setStrokeWidth(4 * density);
        rangePaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(Color.rgb(0x2F, 0x80, 0xED));
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = Math.max(1, maxProgress);
        leftProgress = clamp(leftProgress, 0, this.maxProgress);
        rightProgress = clamp(rightProgress, leftProgress, this.maxProgress);
        invalidate();
    }

    public void setLeftProgress(int progress) {
        leftProgress = clamp(progress, 0, rightProgress);
        invalidate();
    }

    public void setRightProgress(int progress) {
        rightProgress = clamp(progress, leftProgress, maxProgress);
        invalidate();
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    public int getRightProgress() {
        return rightProgress;
    }

    private float thumbRadius() {
        return 10 * density;
    }

    private float xOf(int progress) {
        float start = getPaddingLeft() + thumbRadius();
        float width = getWidth() - getPaddingRight() - thumbRadius() - start;
        return start + width * progress / maxProgress;
    }

    private int progressAt(float x) {
        float start = getPaddingLeft() + thumbRadius();
        float width = getWidth() - getPaddingRight() - thumbRadius() - start;
        if (width <= 0) {
            return 0;
        }
        return clamp(Math.round((x - start) / width * maxProgress), 0, maxProgress);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (thumbRadius() * 2 + getPaddingTop() + getPaddingBottom()), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(xOf(0), y, xOf(maxProgress), y, trackPaint);
        canvas.drawLine(xOf(leftProgress), y, xOf(rightProgress), y, rangePaint);
        canvas.drawCircle(xOf(leftProgress), y, thumbRadius(), thumbPaint);
        canvas.drawCircle(xOf(rightProgress), y, thumbRadius(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                dragging = Math.abs(x - xOf(leftProgress)) <= Math.abs(x - xOf(rightProgress)) ? 1 : 2;
                // Both thumbs on one spot: the side of the touch decides.
                if (leftProgress == rightProgress) {
                    dragging = x < xOf(leftProgress) ? 1 : 2;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }

    private void moveTo(float x) {
        int progress = progressAt(x);
        int oldLeft = leftProgress;
        int oldRight = rightProgress;
        if (dragging == 1) {
            leftProgress = clamp(progress, 0, rightProgress);
        } else if (dragging == 2) {
            rightProgress = clamp(progress, leftProgress, maxProgress);
        }
        if (oldLeft != leftProgress || oldRight != rightProgress) {
            invalidate();
            if (listener != null) {
                listener.onProgressChanged(this, leftProgress, rightProgress);
            }
        }
    }
}
