package net.jalvinex.wansviewplus.main.cloud;

import android.view.ViewGroup;

import androidx.arch.core.util.Function;

import net.jalvinex.wansviewplus.main.device.function.controlView.AbstractControlView;

/**
 * Puts the record panel alone into a screen's navigation area, for screens that show recordings
 * without the function grid.
 */
public final class ControlViewBinder {
    private ControlViewBinder() {
    }

    /** finder builds (or gives back the cached) control view of a function tag. */
    public static void bind(ViewGroup navView, Function<String, AbstractControlView> finder) {
        AbstractControlView view = finder.apply("RECORD");
        view.setTag("RECORD");
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        navView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.onExpanded();
    }
}
