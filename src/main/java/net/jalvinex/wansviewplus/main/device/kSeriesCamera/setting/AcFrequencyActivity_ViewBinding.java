/*
 * Connects AcFrequencyActivity's annotated fields to the views of a layout and routes taps on both
 * frequency rows to onViewClicked. The constructor looks up each required view in source by id and
 * also stores the two row views here. unbind() clears the activity's fields and detaches the click
 * listeners, and it may be called only once.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvinex.universal.R;

public class AcFrequencyActivity_ViewBinding implements Unbinder {
    private AcFrequencyActivity target;

    private View viewItem50Ac;

    private View viewItem60Ac;

    @UiThread
    public AcFrequencyActivity_ViewBinding(final AcFrequencyActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view is not an ImageView; the quoted text names the
        // field in that error.
        target.mChoose50 = Utils.findRequiredViewAsType(source, R.id.iv_50_choose, "field 'mChoose50'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.item_50_ac, "field 'mItem50Ac' and method 'onViewClicked'");
        target.mItem50Ac = Utils.castView(view, R.id.item_50_ac, "field 'mItem50Ac'", RelativeLayout.class);
        viewItem50Ac = view;
        // DebouncingOnClickListener ignores a tap that follows another one too closely, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mChoose60 = Utils.findRequiredViewAsType(source, R.id.iv_60_choose, "field 'mChoose60'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.item_60_ac, "field 'mItem60Ac' and method 'onViewClicked'");
        target.mItem60Ac = Utils.castView(view, R.id.item_60_ac, "field 'mItem60Ac'", RelativeLayout.class);
        viewItem60Ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_50 = Utils.findRequiredViewAsType(source, R.id.tv_50, "field 'tv_50'", TextView.class);
        target.tv_60 = Utils.findRequiredViewAsType(source, R.id.tv_60, "field 'tv_60'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AcFrequencyActivity target = this.target;
        // A second unbind() fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChoose50 = null;
        target.mItem50Ac = null;
        target.mChoose60 = null;
        target.mItem60Ac = null;
        target.tv_50 = null;
        target.tv_60 = null;

        // The row views are kept in fields so their listeners can be removed after the activity's
        // fields are cleared.
        viewItem50Ac.setOnClickListener(null);
        viewItem50Ac = null;
        viewItem60Ac.setOnClickListener(null);
        viewItem60Ac = null;
    }
}
