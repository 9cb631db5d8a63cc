package net.jalvinex.wansviewplus.support.customview.lockgesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The 3 x 3 gesture pad. A drawn pattern is the 1-based numbers of the points it passes, e.g.
 * "1235". With no pattern to match (the first drawing while setting one up) any pattern of at
 * least MIN_POINTS points succeeds; otherwise it must equal the pattern given by setTmpPassword.
 * Each wrong pattern reports the tries left; when none are left the limit is reported.
 */
public class LockGestureLayout extends View {
    public static final int MIN_POINTS = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final StringBuilder pattern = new StringBuilder();
    private OnLockGestureResultListener listener;
    private String tmpPassword;
    private boolean first;
    private int times = 5;
    private int errors;
    private boolean error;
    private float touchX = -1;
    private float touchY = -1;

    public LockGestureLayout(Context context) {
        this(context, null);
    }

    public LockGestureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setTimes(int times) {
        this.times = times;
        errors = 0;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setTmpPassword(String tmpPassword) {
        this.tmpPassword = tmpPassword;
    }

    public void setLockGestureResultListenner(OnLockGestureResultListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (width == 0) {
            width = (int) (300 * getResources().getDisplayMetrics().density);
        }
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int index) {
        float side = cell() * 3;
        return (getWidth() - side) / 2f + cell() * (index % 3) + cell() / 2f;
    }

    private float centerY(int index) {
        float side = cell() * 3;
        return (getHeight() - side) / 2f + cell() * (index / 3) + cell() / 2f;
    }

    /** The point under (x, y), or -1. */
    private int pointAt(float x, float y) {
        float radius = cell() / 3f;
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            if (dx * dx + dy * dy <= radius * radius) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pattern.setLength(0);
                error = false;
                // fall through
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                int index = pointAt(touchX, touchY);
                if (index >= 0 && pattern.indexOf(String.valueOf(index + 1)) < 0) {
                    pattern.append(index + 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchX = -1;
                touchY = -1;
                if (pattern.length() > 0) {
                    checkPattern(pattern.toString());
                }
                if (!error) {
                    pattern.setLength(0);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void checkPattern(String drawn) {
        boolean matched;
        if (first && TextUtils.isEmpty(tmpPassword)) {
            matched = drawn.length() >= MIN_POINTS;
        } else {
            matched = TextUtils.equals(drawn, tmpPassword);
        }
        if (matched) {
            errors = 0;
            if (listener != null) listener.onSuccess(drawn);
            return;
        }
        error = true;
        errors++;
        if (listener != null) {
            if (!first && errors >= times) {
                listener.onLimitReached();
            } else {
                listener.onError(times - errors);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = error ? Color.parseColor("#D32F2F") : Color.parseColor("#1E88E5");
        float radius = cell() / 6f;
        for (int i = 0; i < 9; i++) {
            boolean inPattern = pattern.indexOf(String.valueOf(i + 1)) >= 0;
            paint.setColor(inPattern ? color : Color.parseColor("#BDBDBD"));
            paint.setStyle(inPattern ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(centerX(i), centerY(i), radius, paint);
        }
        paint.setColor(color);
        for (int i = 1; i < pattern.length(); i++) {
            int from = pattern.charAt(i - 1) - '1';
            int to = pattern.charAt(i) - '1';
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), paint);
        }
        if (pattern.length() > 0 && touchX >= 0) {
            int last = pattern.charAt(pattern.length() - 1) - '1';
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
        }
    }

    public interface OnLockGestureResultListener {
        void onSuccess(String password);

        void onLimitReached();

        void onError(int times);
    }
}
