package net.jalvinex.wansviewplus.support.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: a title (the layout's android:text), a status text on the right and an optional image after it.
 */
public class TextViewItem extends LinearLayout {
    private final TextView titleView;
    private final TextView statusView;
    private final ImageView rightImage;

    public TextViewItem(Context context) {
        this(context, null);
    }

    public TextViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics()));
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        titleView.setText(a.getText(0));
        a.recycle();
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        statusView = new TextView(context);
        addView(statusView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightImage = new ImageView(context);
        addView(rightImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setStatus(CharSequence status) {
        statusView.setText(status);
    }

    /** Shows the image after the status; 0 removes it. */
    public void setRightImage(int resId) {
        rightImage.setImageResource(resId);
    }

    /** Lays the row out again after its texts changed. */
    public void refresh() {
        requestLayout();
        invalidate();
    }

    /** Enables or disables the row; a disabled row is dimmed and takes no taps. */
    public void setEnable(boolean enable) {
        setEnabled(enable);
        setAlpha(enable ? 1f : 0.4f);
    }

    /** Runs the listener when the row is tapped, with the row as argument. */
    public void setItemClick(ItemClickListener listener) {
        setOnClickListener(v -> listener.onItemClick(this));
    }

    public interface ItemClickListener {
        void onItemClick(TextViewItem item);
    }

    private boolean dividerVisible = true;
    private final Paint dividerPaint = new Paint();

    /** Shows or hides the hairline under the row (shown by default). */
    public void setDividerVisibility(boolean visible) {
        dividerVisible = visible;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dividerVisible) {
            dividerPaint.setColor(0x1F000000);
            canvas.drawRect(getPaddingLeft(), getHeight() - 1, getWidth(), getHeight(), dividerPaint);
        }
    }
}
