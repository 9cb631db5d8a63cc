/*
 * An ImageView that, when adjust-view-bounds is on and exactly one dimension is fixed, sizes the
 * other dimension from the drawable's intrinsic aspect ratio. setAdjustViewBounds copies the flag
 * into a field that onMeasure reads. Whether the computed size is capped by the measure spec
 * depends on isPressDelayedByParent, which looks for an ancestor that delays its children's
 * pressed state.
 */
package net.jalvinex.wansviewplus.main.mine.local.image.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

public class AdjustImageView extends AppCompatImageView {
    /**
     * Written only through setAdjustViewBounds, which also passes the value on to the base
     * ImageView.
     */
    public boolean adjustViewBounds;

    public AdjustImageView(Context context) {
        super(context);
    }

    public AdjustImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Climbs the parent chain until it meets null or a parent that is not a ViewGroup; the first
     * ancestor whose shouldDelayChildPressedState returns true ends the walk with true.
     */
    public final boolean isPressDelayedByParent() {
        ViewParent current = getParent();
        while (current != null && current instanceof ViewGroup) {
            if (((ViewGroup) current).shouldDelayChildPressedState())
                return true;
            current = current.getParent();
        }
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // Without a drawable there is no intrinsic size to scale from, so the default measurement
        // is used.
        if (drawable == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        if (adjustViewBounds) {
            int maxWidth = drawable.getIntrinsicWidth();
            int maxHeight = drawable.getIntrinsicHeight();
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int newWidth = maxWidth;
            int newHeight = maxHeight;

            // 一边尺寸固定时，按图片宽高比计算另一边
            if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
                // Width follows the height's ratio: a 400x300 drawable with an exact height of 150
                // gives a width of 400 * 150 / 300 = 200. That width is kept as is under a
                // press-delaying ancestor and is otherwise capped at the width spec's size.
                newWidth = maxWidth * heightSize / maxHeight;
                if (isPressDelayedByParent()) {
                    setMeasuredDimension(newWidth, heightSize);
                } else {
                    newWidth = Math.min(newWidth, widthSize);
                    newHeight = Math.min(heightSize, heightSize);
                    setMeasuredDimension(newWidth, newHeight);
                }
            } else if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
                // Height follows the width's ratio: a 400x300 drawable with an exact width of 200
                // gives a height of 300 * 200 / 400 = 150. That height is kept as is under a
                // press-delaying ancestor and is otherwise capped at the height spec's size.
                newHeight = maxHeight * widthSize / maxWidth;
                if (isPressDelayedByParent()) {
                    setMeasuredDimension(widthSize, newHeight);
                } else {
                    newHeight = Math.min(newHeight, heightSize);
                    newWidth = Math.min(widthSize, widthSize);
                    setMeasuredDimension(newWidth, newHeight);
                }
            } else {
                // When both dimensions are exact, or neither is, no side can be derived from the
                // other, so the default measurement applies.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        this.adjustViewBounds = adjustViewBounds;
        super.setAdjustViewBounds(adjustViewBounds);
    }
}
