/*
 * Connects AddSuccessfullyActivity to its layout. It looks up btn_ok, et_name, iv_success and
 * rl_right in the source view and fills the three view fields. Clicks on btn_ok and rl_right go to
 * onViewClicked through listeners that guard against rapid repeat clicks. unbind reverses all of
 * this.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public class AddSuccessfullyActivity_ViewBinding implements Unbinder {
    private AddSuccessfullyActivity target;

    /**
     * Kept so that unbind can detach the click listeners after the activity fields are cleared.
     */
    private View okView;
    private View rightView;

    @UiThread
    public AddSuccessfullyActivity_ViewBinding(final AddSuccessfullyActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the layout lacks the id, and the description names the field and method in
        // that error.
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mOk' and method 'onViewClicked'");
        target.mOk = Utils.castView(view, R.id.btn_ok, "field 'mOk'", Button.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mNameEdiText = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameEdiText'", MaterialEditText.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'mImage'", ImageView.class);
        // rl_right has no field; it is looked up only to route its clicks to the same handler,
        // which tells the two buttons apart by id.
        view = Utils.findRequiredView(source, R.id.rl_right, "method 'onViewClicked'");
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddSuccessfullyActivity target = this.target;
        // A second unbind throws, because the target is cleared on the first call before any
        // fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOk = null;
        target.mNameEdiText = null;
        target.mImage = null;

        okView.setOnClickListener(null);
        okView = null;
        rightView.setOnClickListener(null);
        rightView = null;
    }
}
