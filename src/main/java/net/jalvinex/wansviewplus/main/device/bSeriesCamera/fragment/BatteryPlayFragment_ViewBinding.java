/*
 * ButterKnife binding for BatteryPlayFragment. The constructor finds play_root_group as a
 * LinearLayout and stores it in mRoot, and unbind clears it again.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvinex.universal.R;

public class BatteryPlayFragment_ViewBinding implements Unbinder {
    private BatteryPlayFragment target;

    @UiThread
    public BatteryPlayFragment_ViewBinding(BatteryPlayFragment target, View source) {
        this.target = target;
        target.mRoot = Utils
            .findRequiredViewAsType(source, R.id.play_root_group, "field 'mRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BatteryPlayFragment target = this.target;
        // The target is cleared before fields are nulled, so a second unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRoot = null;
    }
}
