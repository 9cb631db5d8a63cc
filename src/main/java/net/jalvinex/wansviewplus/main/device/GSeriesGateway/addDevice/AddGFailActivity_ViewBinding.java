/*
 * Wires AddGFailActivity's views for ButterKnife. The constructor looks up each view by id, stores
 * it in the activity's field and attaches click listeners that call onViewClicked; unbind undoes
 * all of this.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvinex.universal.R;

public class AddGFailActivity_ViewBinding implements Unbinder {
    private AddGFailActivity target;

    private View knowView;
    private View reconnectView;

    @UiThread
    public AddGFailActivity_ViewBinding(final AddGFailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_know, "field 'nKnow' and method 'onViewClicked'");
        target.nKnow = Utils.castView(view, R.id.btn_know, "field 'nKnow'", Button.class);
        knowView = view;
        // ButterKnife's debouncing listener ignores a click that comes too soon after another, so
        // fast double taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reconnect, "field 'nReconnect' and method 'onViewClicked'");
        target.nReconnect = Utils.castView(view, R.id.btn_reconnect, "field 'nReconnect'", Button.class);
        reconnectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'mThree'", TextView.class);
    }

    /**
     * A second call throws, because target is cleared on the first one. Clearing the fields and
     * listeners drops the links between the views and the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        AddGFailActivity activity = target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        activity.nKnow = null;
        activity.nReconnect = null;
        activity.mThree = null;

        knowView.setOnClickListener(null);
        knowView = null;
        reconnectView.setOnClickListener(null);
        reconnectView = null;
    }
}
