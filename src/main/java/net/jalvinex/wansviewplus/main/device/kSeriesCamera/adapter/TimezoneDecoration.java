/*
 * Draws thin gray dividers between time-zone rows. getItemOffsets leaves dividerHeight of space
 * below each item. onDraw paints a rectangle into that space under every visible child except the
 * last, inset on both sides by the padding plus a fixed margin.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.universal.R;

public class TimezoneDecoration extends RecyclerView.ItemDecoration {

    private int dividerHeight;
    private int horizontalMargin;

    private Paint dividerPaint;

    public TimezoneDecoration(Context context) {
        this.dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.default_divider_Height);
        this.horizontalMargin = context.getResources().getDimensionPixelSize(R.dimen.default_margin_24);
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        dividerPaint.setColor(context.getResources().getColor(R.color.gray_line));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Leaves the gap that onDraw fills, so the divider never overlaps row content.
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Example: a 1080 px wide list with no padding and a 72 px margin draws from x 72 to x
        // 1008.
        int left = parent.getPaddingLeft() + horizontalMargin;
        int right = parent.getWidth() - parent.getPaddingRight() - horizontalMargin;
        int childCount = parent.getChildCount();
        // Stopping at childCount - 1 leaves the last visible child without a line under it.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            c.drawRect(left, child.getBottom(), right, child.getBottom() + dividerHeight, dividerPaint);
        }
    }
}
