/*
 * Custom view that draws a horizontal battery icon whose fill length and colour follow a power
 * level on a 0–100 scale. Attributes from the Battery styleable set the starting colour, mode and
 * power. onMeasure keeps width and height current, and onDraw uses them to paint the white body,
 * the coloured fill and the cap. setPower and setColor change state and call invalidate so the
 * icon is redrawn.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import net.jalvinex.universal.R;

public class BatteryView extends View {
    private int color;
    private int width;
    private int height;
    private int power = 50;
    private int mode;
    private Context context;

    public BatteryView(Context context) {
        super(context);
        this.context = context;
    }

    public BatteryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attributes are read by position 0, 1 and 2 within the Battery styleable, so reordering
        // its declaration changes which value lands in color, mode and power.
        TypedArray ta = context.obtainStyledAttributes(attrs, net.jalvinex.wansviewplus.R.styleable.Battery);
        color = ta.getColor(0, 0xFFFFFF);
        mode = ta.getInt(1, 0);
        power = ta.getInt(2, 100);
        // Measured sizes are still zero at construction; onMeasure replaces them before any draw.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        ta.recycle();
    }

    private void drawBattery(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The stroke is a twentieth of the width. With width 100 the stroke is 5 and halfWidth is
        // 2.5, so the body spans x 2.5 to 89.5, leaving room for the cap.
        float strokeWidth = width / 20.0f;
        float halfWidth = strokeWidth / 2;
        paint.setStrokeWidth(strokeWidth);
        RectF bodyRect = new RectF(halfWidth, halfWidth, width - strokeWidth - halfWidth - 3, height - halfWidth);
        paint.setAlpha(0);
        paint.setColor(0xFFFFFFFF);
        // 电池白色底部
        canvas.drawRoundRect(bodyRect, 1, 1, paint);
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        // The fill length scales the inner width by power. With width 100, stroke 5 and power 50,
        // the length is (100 - 10) * 50 / 100 = 45, so the fill ends at x 42 after the 3 px gap.
        float left = (width - strokeWidth * 2) * power / 100;
        RectF fillRect = new RectF(strokeWidth,
                strokeWidth,
                left - 3,
                (height - strokeWidth));
        // 电池内部
        if (power < 30) {
            paint.setColor(0xFFFF0000);
        } else if (power >= 30 && power < 50) {
            paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary_light));
        } else {
            paint.setColor(0xFF00FF00);
        }
        canvas.drawRect(fillRect, paint);
        // 电池头部
        RectF headRect = new RectF(width - strokeWidth - 3,
                height * 0.25f,
                width,
                height * 0.75f);
        paint.setColor(0xFFFFFFFF);
        canvas.drawRect(headRect, paint);
    }

    private void drawOverlay(Canvas canvas) {

    }

    public int getPower() {
        return power;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Mode 0 is the attribute default; any other mode is routed to drawOverlay instead of the
        // battery.
        if (mode == 0) {
            drawBattery(canvas);
        } else {
            drawOverlay(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setPower(int power) {
        this.power = power;
        // Negative input is stored as 100; values above 100 are kept as given.
        if (this.power < 0) this.power = 100;
        invalidate();
    }
}
