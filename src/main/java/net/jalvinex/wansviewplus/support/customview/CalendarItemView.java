package net.jalvinex.wansviewplus.support.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One day of the record calendar: the day number, grey when it cannot be picked (future or past
 * the keep limit), red on weekends, bold for today, with a dot under days that hold records.
 */
public class CalendarItemView extends AppCompatTextView {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean hasRecord;

    public CalendarItemView(Context context) {
        this(context, null);
    }

    public CalendarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        dotPaint.setColor(Color.parseColor("#2F80ED"));
    }

    public void setDayInfo(String day, boolean isFuture, boolean isBeforeLimit, boolean isToday,
                           boolean isWeekend, boolean hasRecord) {
        setText(day);
        boolean selectable = !isFuture && !isBeforeLimit;
        setEnabled(selectable);
        if (!selectable) {
            setTextColor(Color.LTGRAY);
        } else if (isWeekend) {
            setTextColor(Color.parseColor("#E04B4B"));
        } else {
            setTextColor(Color.DKGRAY);
        }
        setTypeface(isToday ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        this.hasRecord = hasRecord;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasRecord) {
            float radius = getResources().getDisplayMetrics().density * 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() - radius * 2f, radius, dotPaint);
        }
    }
}
