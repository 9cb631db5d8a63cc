/*
 * Assigns the activity's four view fields from the given root and sends clicks on the join button
 * and the name row to onViewClicked through debouncing listeners. unbind clears both the fields
 * and the listeners, and may run only once.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public class AddGWifiSettingActivity_ViewBinding implements Unbinder {
    private AddGWifiSettingActivity target;
    private View joinButtonView;
    private View rlWifiNameView;

    @UiThread
    public AddGWifiSettingActivity_ViewBinding(AddGWifiSettingActivity target, View jsons) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(jsons, R.id.btn_wifi_setting_join, "field 'mJoin' and method 'onViewClicked'");
        target.mJoin = Utils.castView(view, R.id.btn_wifi_setting_join, "field 'mJoin'", Button.class);
        // Kept so that unbind can remove this listener later.
        joinButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mWifiName = Utils.findRequiredViewAsType(jsons, R.id.me_wifi_setting_wifi_name, "field 'mWifiName'", TextView.class);
        view = Utils.findRequiredView(jsons, R.id.rl_wifi_name, "field 'mRlWifiName' and method 'onViewClicked'");
        target.mRlWifiName = Utils.castView(view, R.id.rl_wifi_name, "field 'mRlWifiName'", RelativeLayout.class);
        rlWifiNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mWifiKey = Utils.findRequiredViewAsType(jsons, R.id.me_wifi_setting_wifi_key, "field 'mWifiKey'", MaterialEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddGWifiSettingActivity target = this.target;
        // The target is nulled on the first call, so a second unbind throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mJoin = null;
        target.mWifiName = null;
        target.mRlWifiName = null;
        target.mWifiKey = null;

        // Clearing the listeners stops the views from holding the activity through their click
        // callbacks.
        joinButtonView.setOnClickListener(null);
        joinButtonView = null;
        rlWifiNameView.setOnClickListener(null);
        rlWifiNameView = null;
    }
}
