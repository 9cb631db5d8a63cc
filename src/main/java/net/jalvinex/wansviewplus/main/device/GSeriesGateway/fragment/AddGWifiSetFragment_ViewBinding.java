/*
 * Connects the Wi-Fi setup fragment's fields to views in its layout and sends clicks on the Join
 * button and the network-name row to onViewClicked. That handler tells the two apart by comparing
 * the view with the bound fields. The constructor throws as soon as a required view is missing or
 * has the wrong type, so the layout must contain all four ids. unbind clears the fields and both
 * listeners and may run only once; a second call throws.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.fragment;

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

/**
 * @package: net.jalvinex.wansviewplus.main.device.GSeriesGateway.fragment
 */
public class AddGWifiSetFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private AddGWifiSetFragment target;

  /**
   * Kept so unbind can remove the Join listener.
   */
  private View viewJoin;

  /**
   * Kept so unbind can remove the name row's listener.
   */
  private View viewRlWifiName;

  @UiThread
  public AddGWifiSetFragment_ViewBinding(final AddGWifiSetFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_wifi_setting_join, "field 'mJoin' and method 'onViewClicked'");
    // Must be assigned before any click, because onViewClicked compares the clicked view with
    // target.mJoin.
    target.mJoin = Utils.castView(view, R.id.btn_wifi_setting_join, "field 'mJoin'", Button.class);
    viewJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mWifiName = Utils.findRequiredViewAsType(source, R.id.me_wifi_setting_wifi_name, "field 'mWifiName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wifi_name, "field 'mRlWifiName' and method 'onViewClicked'");
    target.mRlWifiName = Utils.castView(view, R.id.rl_wifi_name, "field 'mRlWifiName'", RelativeLayout.class);
    viewRlWifiName = view;
    // Debounced like Join, so rapid repeat taps are filtered before they reach the popup toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The key field only supplies text to sendWifiConfig, so it gets no listener.
    target.mWifiKey = Utils.findRequiredViewAsType(source, R.id.me_wifi_setting_wifi_key, "field 'mWifiKey'", MaterialEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGWifiSetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJoin = null;
    target.mWifiName = null;
    target.mRlWifiName = null;
    target.mWifiKey = null;

    // Detaching the listeners drops the anonymous classes' reference to the fragment.
    viewJoin.setOnClickListener(null);
    viewJoin = null;
    viewRlWifiName.setOnClickListener(null);
    viewRlWifiName = null;
  }
}
