package net.jalvinex.wansviewplus.util;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * View animations shared by the screens.
 */
public class AnimationUtil {

    /**
     * A full turn about the view's centre every durationMs, repeated until cleared: the spinning
     * refresh icon of a check in progress.
     */
    public static Animation createRefreshAnimation(long durationMs) {
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(durationMs);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        return rotate;
    }
}
