package net.jalvinex.wansviewplus.main.mine.local.image.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The album's pager: pages swipe sideways, and dragging the page shown (setCurrentShowView) down
 * by more than a quarter of the height closes the screen; a shorter drag springs back.
 */
public class DragViewPager extends ViewPager {
    private View currentShowView;
    private float downX;
    private float downY;
    private boolean dragging;

    public DragViewPager(Context context) {
        super(context);
    }

    public DragViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentShowView(View currentShowView) {
        this.currentShowView = currentShowView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            downY = ev.getRawY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && currentShowView != null) {
            float dx = Math.abs(ev.getRawX() - downX);
            float dy = ev.getRawY() - downY;
            if (dy > 0 && dy > dx * 2) {
                dragging = true;
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        float dy = Math.max(0, ev.getRawY() - downY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                currentShowView.setTranslationY(dy);
                float scale = 1 - Math.min(dy / getHeight(), 0.5f);
                currentShowView.setScaleX(scale);
                currentShowView.setScaleY(scale);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (dy > getHeight() / 4f && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                } else {
                    currentShowView.animate().translationY(0).scaleX(1).scaleY(1).setDuration(200).start();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
