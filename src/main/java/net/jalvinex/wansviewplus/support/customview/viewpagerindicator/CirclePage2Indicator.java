package net.jalvinex.wansviewplus.support.customview.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * CirclePageIndicator for a ViewPager2: a row of dots, one a page, the current page's filled.
 */
public class CirclePage2Indicator extends View {
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager2 viewPager;
    private int currentPage;

    private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            invalidate();
        }
    };

    public CirclePage2Indicator(Context context) {
        this(context, null);
    }

    public CirclePage2Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
        pagePaint.setColor(Color.LTGRAY);
        fillPaint.setColor(Color.DKGRAY);
    }

    public void setViewPager(ViewPager2 viewPager) {
        if (this.viewPager != null) {
            this.viewPager.unregisterOnPageChangeCallback(pageCallback);
        }
        this.viewPager = viewPager;
        viewPager.registerOnPageChangeCallback(pageCallback);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom() + 1;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getItemCount();
        if (count == 0) {
            return;
        }
        float gap = 3 * radius;
        float left = (getWidth() - (count - 1) * gap) / 2f;
        float y = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * gap, y, radius, i == currentPage ? fillPaint : pagePaint);
        }
    }
}
