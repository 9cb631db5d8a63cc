/*
 * Connects AlreadyBoundActivity's OK button to its mOk field and forwards the button's clicks to
 * the no-argument onViewClicked, with a guard against rapid repeat clicks. unbind clears the field
 * and the listener and throws when called a second time.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvinex.universal.R;

public class AlreadyBoundActivity_ViewBinding implements Unbinder {
    private AlreadyBoundActivity target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    private View okView;

    @UiThread
    public AlreadyBoundActivity_ViewBinding(final AlreadyBoundActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the layout has no btn_already_bound_ok, and the description names both the
        // field and the method.
        view = Utils.findRequiredView(source, R.id.btn_already_bound_ok, "field 'mOk' and method 'onViewClicked'");
        target.mOk = Utils.castView(view, R.id.btn_already_bound_ok, "field 'mOk'", Button.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is dropped because the handler takes no parameter.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AlreadyBoundActivity target = this.target;
        // The target is cleared before the field, so any later call hits this guard.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOk = null;

        okView.setOnClickListener(null);
        okView = null;
    }
}
