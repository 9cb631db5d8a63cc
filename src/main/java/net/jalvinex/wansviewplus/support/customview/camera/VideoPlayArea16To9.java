/*
 * Keeps its height at 16:9 of the width it is given, whatever height the parent asks for.
 * onMeasure computes width*9/16 with integer division, caps the result at the screen height and
 * passes it on as an exact spec, so the children measure against that fixed height.
 */
package net.jalvinex.wansviewplus.support.customview.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.util.ScreenUtils;

public class VideoPlayArea16To9 extends FrameLayout {
    public VideoPlayArea16To9(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayArea16To9(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VideoPlayArea16To9(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public VideoPlayArea16To9(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, a width of 1080 gives 9720/16 = 607, while 2340 gives 1316, which the check
        // below cuts to a 1080 screen height.
        int h = width * 9 / 16;
        //屏幕最大高度判断
        if (h > ScreenUtils.getScreenHeight(getContext())) {
            h = ScreenUtils.getScreenHeight(getContext());
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }
}
