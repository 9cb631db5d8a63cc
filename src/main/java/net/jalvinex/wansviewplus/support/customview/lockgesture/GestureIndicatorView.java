package net.jalvinex.wansviewplus.support.customview.lockgesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The small 3 x 3 hint grid above the gesture pad: each point is drawn filled when selected and as
 * a ring otherwise.
 */
public class GestureIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Point> points = new ArrayList<>();

    public GestureIndicatorView(Context context) {
        this(context, null);
    }

    public GestureIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setPoints(List<Point> points) {
        this.points = points == null ? new ArrayList<>() : points;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float side = Math.min(getWidth(), getHeight());
        float cell = side / 3f;
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        float radius = cell / 4f;
        for (int i = 0; i < 9; i++) {
            boolean selected = i < points.size() && points.get(i).isSelected();
            paint.setColor(selected ? Color.parseColor("#1E88E5") : Color.parseColor("#BDBDBD"));
            paint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
            float cx = left + cell * (i % 3) + cell / 2f;
            float cy = top + cell * (i / 3) + cell / 2f;
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }

    public static class Point {
        private boolean selected;

        public Point(boolean selected) {
            this.selected = selected;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
