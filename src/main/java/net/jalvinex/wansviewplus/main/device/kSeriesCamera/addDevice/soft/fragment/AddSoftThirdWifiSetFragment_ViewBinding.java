/*
 * Attaches AddSoftThirdWifiSetFragment's five annotated fields to views in its layout and sends
 * clicks on the Join button and the Wi-Fi name row to its onViewClicked. Lookups fail at bind time
 * when an id is missing or a view has the wrong type, so layout changes show up at once. unbind
 * nulls the fields and removes both listeners, and a second call throws.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public class AddSoftThirdWifiSetFragment_ViewBinding implements Unbinder {
    private AddSoftThirdWifiSetFragment target;
    /**
     * The two clickable views are held here so that unbind can detach their listeners after it
     * clears the fragment's fields.
     */
    private View joinView;
    private View wifiNameView;

    @UiThread
    public AddSoftThirdWifiSetFragment_ViewBinding(final AddSoftThirdWifiSetFragment target, View source) {
        this.target = target;

        View view;
        // The view found here becomes both mJoin and a click source, so one lookup serves the
        // field and the listener.
        view = Utils.findRequiredView(source, R.id.btn_wifi_setting_join, "field 'mJoin' and method 'onViewClicked'");
        target.mJoin = Utils.castView(view, R.id.btn_wifi_setting_join, "field 'mJoin'", Button.class);
        joinView = view;
        // Taps that arrive before the previous click has been handled are dropped, so a quick
        // double tap on Join reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The name field only needs a lookup here; its click handling belongs to the surrounding
        // row.
        target.mWifiName = Utils.findRequiredViewAsType(source, R.id.me_wifi_setting_wifi_name, "field 'mWifiName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_wifi_name, "field 'mRlWifiName' and method 'onViewClicked'");
        target.mRlWifiName = Utils.castView(view, R.id.rl_wifi_name, "field 'mRlWifiName'", RelativeLayout.class);
        wifiNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mImage = Utils.findRequiredViewAsType(source, R.id.iv_device_mode, "field 'mImage'", ImageView.class);
        // The layout must hold a MaterialEditText under this id, and a view of any other type
        // fails the type check.
        target.mWifiKey = Utils.findRequiredViewAsType(source, R.id.me_wifi_setting_wifi_key, "field 'mWifiKey'", MaterialEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddSoftThirdWifiSetFragment target = this.target;
        // target is nulled on the first call, so calling unbind again throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mJoin = null;
        target.mWifiName = null;
        target.mRlWifiName = null;
        target.mImage = null;
        target.mWifiKey = null;

        joinView.setOnClickListener(null);
        joinView = null;
        wifiNameView.setOnClickListener(null);
        wifiNameView = null;
    }
}
