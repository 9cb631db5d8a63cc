package net.jalvinex.wansviewplus.support.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import net.jalvinex.network2.model.bean.ReplayUnitBean;

/**
 * Horizontal time axis of the replay screens. The centre line marks the played moment (midTimeStamp,
 * milliseconds); recorded spans (seconds) are drawn as bars, ticks every unitSeconds. Dragging moves
 * the axis, and on release the listener gets the centre time, the start second of the record under
 * it (0 in a gap) and how far into that record the centre is (0 to 1). Spreading two fingers zooms in
 * a level, pinching zooms out. In DownLoad mode the middle third of the axis is the selected range.
 */
public class ReplayTimeAxisView extends View {

    public enum Mode {Play, DownLoad}

    public interface OnSlideListener {
        void onMidTimeChanged(long midTsMs, long recordStartSec, float progress);

        default void onLeftRecordChanged(boolean hasLeftRecord) {
        }

        default void onRightRecordChanged(boolean hasRightRecord) {
        }

        default void onSelectRangeChanged(long selectionStart, long selectionEnd) {
        }

        /** The zoom changed: 0 when the axis shows more time per tick, 1 when it shows less. */
        default void onModeChanged(int mode) {
        }
    }

    /** Seconds per tick for the zoom levels 0 to 4. */
    private static final int[] LEVEL_UNITS = {360, 240, 180, 60, 36};

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint recordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint midPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickSpacing;
    private final List<long[]> records = new ArrayList<>();
    private final SimpleDateFormat labelFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final ScaleGestureDetector scaleDetector;

    private long midTimeStamp = System.currentTimeMillis();
    private int unitSeconds = LEVEL_UNITS[0];
    private Mode currentMode = Mode.Play;
    private OnSlideListener listener;
    private boolean dragging;
    private float lastX;
    private Boolean hasLeft;
    private Boolean hasRight;
    private int scaleLevel;
    private float pinch = 1f;

    public ReplayTimeAxisView(Context context) {
        this(context, null);
    }

    public ReplayTimeAxisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        tickSpacing = 16 * density;
        tickPaint.setColor(Color.GRAY);
        tickPaint.setStrokeWidth(density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        recordPaint.setColor(Color.parseColor("#802F80ED"));
        midPaint.setColor(Color.parseColor("#2F80ED"));
        midPaint.setStrokeWidth(2 * density);
        selectPaint.setColor(Color.parseColor("#33F2994A"));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Each half again (or a third less) of the fingers' span steps one zoom level.
                pinch *= detector.getScaleFactor();
                if (pinch > 1.5f || pinch < 1 / 1.5f) {
                    setScaleLevel(scaleLevel + (pinch > 1 ? 1 : -1));
                    pinch = 1f;
                }
                return true;
            }
        });
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.listener = listener;
    }

    public void setTimeZone(String tzName) {
        labelFormat.setTimeZone(tzName == null ? TimeZone.getDefault() : TimeZone.getTimeZone(tzName));
        invalidate();
    }

    public long getMidTimeStamp() {
        return midTimeStamp;
    }

    public void setMidTimeStamp(long midTimeStamp) {
        this.midTimeStamp = midTimeStamp;
        notifyEdges();
        notifySelection();
        invalidate();
    }

    public Mode getCurrentMode() {
        return currentMode;
    }

    public void setCurrentMode(Mode mode) {
        this.currentMode = mode;
        notifySelection();
        invalidate();
    }

    public int getCurrentUnitSeconds() {
        return unitSeconds;
    }

    public void setUnitSeconds(int unitSeconds) {
        if (unitSeconds > 0 && unitSeconds != this.unitSeconds) {
            int mode = unitSeconds > this.unitSeconds ? 0 : 1;
            this.unitSeconds = unitSeconds;
            if (listener != null) {
                listener.onModeChanged(mode);
            }
            notifyEdges();
            notifySelection();
            invalidate();
        }
    }

    public void setScaleLevel(int level) {
        scaleLevel = Math.max(0, Math.min(LEVEL_UNITS.length - 1, level));
        setUnitSeconds(LEVEL_UNITS[scaleLevel]);
    }

    /** Recorded spans in seconds: a list of Pair<Long, Long> (start, end) or of ReplayUnitBean; null clears. */
    public void setRecordList(List<?> list) {
        records.clear();
        if (list != null) {
            for (Object item : list) {
                if (item instanceof ReplayUnitBean) {
                    records.add(new long[]{((ReplayUnitBean) item).start, ((ReplayUnitBean) item).end});
                } else if (item instanceof Pair) {
                    Pair<?, ?> pair = (Pair<?, ?>) item;
                    records.add(new long[]{((Number) pair.first).longValue(), ((Number) pair.second).longValue()});
                }
            }
        }
        hasLeft = null;
        hasRight = null;
        notifyEdges();
        invalidate();
    }

    /** Clears the records and puts the centre at the current time. */
    public void initAxis() {
        setRecordList(null);
        setMidTimeStamp(System.currentTimeMillis());
    }

    /** One second of playback: the centre moves on a second once synced, unless the user is dragging. */
    public void tick(boolean synced) {
        if (synced && !dragging) {
            setMidTimeStamp(midTimeStamp + 1000);
        }
    }

    private float secondsPerPixel() {
        return unitSeconds / tickSpacing;
    }

    private long visibleStartSec() {
        return midTimeStamp / 1000 - (long) (getWidth() / 2f * secondsPerPixel());
    }

    private long visibleEndSec() {
        return midTimeStamp / 1000 + (long) (getWidth() / 2f * secondsPerPixel());
    }

    private float xOf(long second) {
        return getWidth() / 2f + (float) ((second - midTimeStamp / 1000.0) / secondsPerPixel());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getHeight();
        if (currentMode == Mode.DownLoad) {
            canvas.drawRect(getWidth() / 3f, 0, getWidth() * 2 / 3f, h, selectPaint);
        }
        for (long[] r : records) {
            float left = xOf(r[0]);
            float right = xOf(r[1]);
            if (right >= 0 && left <= getWidth()) {
                canvas.drawRect(left, h / 3f, Math.max(right, left + 1), h, recordPaint);
            }
        }
        long first = visibleStartSec() / unitSeconds * unitSeconds;
        for (long s = first; s <= visibleEndSec(); s += unitSeconds) {
            float x = xOf(s);
            boolean major = (s / unitSeconds) % 5 == 0;
            canvas.drawLine(x, 0, x, major ? h / 3f : h / 6f, tickPaint);
            if (major) {
                canvas.drawText(labelFormat.format(s * 1000), x, h / 3f + textPaint.getTextSize(), textPaint);
            }
        }
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, h, midPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                lastX = event.getX();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    lastX = event.getX();
                    return true;
                }
                float dx = event.getX() - lastX;
                lastX = event.getX();
                setMidTimeStamp(midTimeStamp - (long) (dx * secondsPerPixel() * 1000));
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                lastX = event.getX(event.getActionIndex() == 0 ? 1 : 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                notifyMidTime();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void notifyMidTime() {
        if (listener == null) {
            return;
        }
        long mid = midTimeStamp / 1000;
        for (long[] r : records) {
            if (mid >= r[0] && mid <= r[1]) {
                float progress = r[1] > r[0] ? (mid - r[0]) / (float) (r[1] - r[0]) : 0f;
                listener.onMidTimeChanged(midTimeStamp, r[0], progress);
                return;
            }
        }
        listener.onMidTimeChanged(midTimeStamp, 0, 0f);
    }

    private void notifyEdges() {
        if (listener == null || getWidth() == 0) {
            return;
        }
        boolean left = false;
        boolean right = false;
        for (long[] r : records) {
            left |= r[0] < visibleStartSec();
            right |= r[1] > visibleEndSec();
        }
        if (hasLeft == null || hasLeft != left) {
            hasLeft = left;
            listener.onLeftRecordChanged(left);
        }
        if (hasRight == null || hasRight != right) {
            hasRight = right;
            listener.onRightRecordChanged(right);
        }
    }

    private void notifySelection() {
        if (listener == null || currentMode != Mode.DownLoad || getWidth() == 0) {
            return;
        }
        long span = (long) (getWidth() / 6f * secondsPerPixel() * 1000);
        listener.onSelectRangeChanged(midTimeStamp - span, midTimeStamp + span);
    }
}
