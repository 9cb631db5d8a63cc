/*
 * ButterKnife view binding for AddGSelectActivity. It finds the required RecyclerView by id and
 * stores it in the activity field, and unbind clears that field; a second unbind throws.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvinex.universal.R;

public class AddGSelectActivity_ViewBinding implements Unbinder {
  private AddGSelectActivity target;

  @UiThread
  public AddGSelectActivity_ViewBinding(AddGSelectActivity target, View source) {
    this.target = target;

    target.mSelectRecycler = Utils.findRequiredViewAsType(source, R.id.rv_select_g_recycler, "field 'mSelectRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectRecycler = null;
  }
}
