/*
 * Binds the rv_gateway_child_setting view to SettingChildDevicesActivity's mRecycler field, and
 * clears that field again on unbind.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvinex.universal.R;

public class SettingChildDevicesActivity_ViewBinding implements Unbinder {
  private SettingChildDevicesActivity target;

  @UiThread
  public SettingChildDevicesActivity_ViewBinding(SettingChildDevicesActivity target, View source) {
    this.target = target;

    // If the view is missing or is not a RecyclerView, this lookup throws instead of leaving the
    // field null.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_gateway_child_setting, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingChildDevicesActivity target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
