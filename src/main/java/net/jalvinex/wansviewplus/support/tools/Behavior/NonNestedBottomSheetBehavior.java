/*
 * A bottom-sheet behavior that goes inert while hidden. In STATE_HIDDEN it intercepts no touches,
 * handles no touch events and starts no nested scroll. When shown, it accepts nested scrolls only
 * from views inside the sheet. getOrCreateBehavior installs it on a view's CoordinatorLayout
 * params and carries over settings from any existing BottomSheetBehavior. isDescendant is the
 * ancestry check that onStartNestedScroll uses.
 */
package net.jalvinex.wansviewplus.support.tools.Behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import net.jalvinex.wansviewplus.support.tools.Logger;

/**
 * 重写BottomSheetBehavior相关方法：隐藏状态下不处理触摸事件，且只响应底部弹框内部视图的嵌套滑动
 */
public class NonNestedBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    public NonNestedBottomSheetBehavior() {
    }

    public NonNestedBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the attached behavior if it is already this type. Otherwise it creates one, copies
     * hideable, fit-to-contents, skip-collapsed, peek height and draggable from any
     * BottomSheetBehavior found, and replaces the view's behavior with it. Returns null when the
     * view's params are not CoordinatorLayout params, so callers must check the result.
     */
    public static NonNestedBottomSheetBehavior getOrCreateBehavior(View button) {
        ViewGroup.LayoutParams params = button.getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) params;
            CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
            if (behavior instanceof NonNestedBottomSheetBehavior) {
                return (NonNestedBottomSheetBehavior) behavior;
            } else {
                NonNestedBottomSheetBehavior nonNestedBottomSheetBehavior = new NonNestedBottomSheetBehavior();
                if (behavior instanceof BottomSheetBehavior) {
                    BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
                    nonNestedBottomSheetBehavior.setHideable(bottomSheetBehavior.isHideable());
                    nonNestedBottomSheetBehavior.setFitToContents(bottomSheetBehavior.isFitToContents());
                    nonNestedBottomSheetBehavior.setSkipCollapsed(bottomSheetBehavior.getSkipCollapsed());
                    nonNestedBottomSheetBehavior.setPeekHeight(bottomSheetBehavior.getPeekHeight());
                    nonNestedBottomSheetBehavior.setDraggable(bottomSheetBehavior.isDraggable());
                } else {
                    // With nothing to copy, only hideable is set; every other setting keeps its
                    // default.
                    nonNestedBottomSheetBehavior.setHideable(true);
                }
                // Once set on the params, the CoordinatorLayout dispatches to this instance, and a
                // later call returns it instead of building another.
                layoutParams.setBehavior(nonNestedBottomSheetBehavior);
                return nonNestedBottomSheetBehavior;
            }
        } else {
            Logger.error("BottomSheet must be a direct child of CoordinatorLayout");
            return null;
        }
    }

    /**
     * Walks up from child through getParent and returns true once parent is reached. A view counts
     * as its own descendant, and a null child gives false. The walk ends at the first parent that
     * is not a View.
     */
    public static boolean isDescendant(View parent, View child) {
        View view = child;

        while (view != null) {
            if (view == parent) {
                return true;
            }

            ViewParent viewParent = view.getParent();
            if (viewParent instanceof View) {
                view = (View) view.getParent();
            } else {
                view = null;
            }
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        // While getState() equals STATE_HIDDEN, no touch is intercepted, so touches reach the views
        // behind the sheet.
        if(getState() == BottomSheetBehavior.STATE_HIDDEN){
            return false;
        }
        return super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        //禁止滑动
        if (getState()==(BottomSheetBehavior.STATE_HIDDEN)) {
            return false;
        }
        // Rejects scrolls whose target lies outside the sheet, such as a list behind it in the
        // same CoordinatorLayout, so only the sheet's own scrolling content can drag it.
        if (!isDescendant(child, target)) {
            return false;
        } else {
            return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        // Matches onInterceptTouchEvent: a hidden sheet consumes no touch.
        if (getState() == STATE_HIDDEN) {
            return false;
        }
        return super.onTouchEvent(parent, child, event);
    }
}
