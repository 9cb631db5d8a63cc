package net.jalvinex.wansviewplus.support.customview.picker.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import net.jalvinex.wansviewplus.support.customview.picker.wheelview.adapter.WheelAdapter;

/**
 * A vertical picker wheel: the adapter's items in a column, the chosen one in the middle between
 * two lines. Dragging turns the wheel and it settles on the nearest item; a cyclic wheel runs on
 * from the last item to the first. Rows are the text height times the line spacing multiplier.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter<?> adapter;
    private boolean cyclic;
    private float lineSpacingMultiplier = 1.6f;
    private int currentItem;
    private float offset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = 0;
        offset = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int index) {
        currentItem = normalize(index);
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int normalize(int index) {
        int count = count();
        if (count == 0) return 0;
        if (cyclic) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    private float itemHeight() {
        return (textPaint.descent() - textPaint.ascent()) * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                int steps = (int) (offset / itemHeight());
                if (steps != 0) {
                    int next = currentItem - steps;
                    if (!cyclic && (next < 0 || next >= count())) {
                        offset = 0;
                        next = normalize(next);
                    } else {
                        offset -= steps * itemHeight();
                    }
                    currentItem = normalize(next);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (Math.abs(offset) > itemHeight() / 2) {
                    currentItem = normalize(currentItem - (int) Math.signum(offset));
                }
                offset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) return;
        float rowHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float textOffset = -(textPaint.ascent() + textPaint.descent()) / 2f;
        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, linePaint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, linePaint);
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (!cyclic && (index < 0 || index >= count)) continue;
            index = normalize(index);
            float y = centerY + i * rowHeight + offset;
            textPaint.setColor(i == 0 && Math.abs(offset) < rowHeight / 2 ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, y + textOffset, textPaint);
        }
    }
}
