package net.jalvinex.wansviewplus.support.customview.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame over the player; views laid over it take its DragLayoutParams.
 */
public class DragLayout extends FrameLayout {

    public DragLayout(Context context) {
        super(context);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class DragLayoutParams extends FrameLayout.LayoutParams {
        public DragLayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
