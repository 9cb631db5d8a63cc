/*
 * ButterKnife view binding for AddGPowerGatewayActivity. The constructor finds each required view
 * by id, casts it into the activity's field and attaches debouncing click listeners that route
 * both clickable views to onViewClicked. unbind reverses all of this and can run only once.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvinex.universal.R;

public class AddGPowerGatewayActivity_ViewBinding implements Unbinder {
  private AddGPowerGatewayActivity target;

  /**
   * Held so unbind can detach the click listeners after the target's fields are cleared.
   */
  private View nextView;
  private View noFlashingView;

  @UiThread
  public AddGPowerGatewayActivity_ViewBinding(AddGPowerGatewayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method description if the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.btn_power_gateway_next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.btn_power_gateway_next, "field 'mNext'", Button.class);
    nextView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so quick double presses do not launch the
    // next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_flashing, "field 'mNoFlashing' and method 'onViewClicked'");
    target.mNoFlashing = Utils.castView(view, R.id.tv_no_flashing, "field 'mNoFlashing'", TextView.class);
    noFlashingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The image has no click binding, so no view reference is kept for it.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.iv_image_battery, "field 'mImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGPowerGatewayActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNext = null;
    target.mNoFlashing = null;
    target.mImage = null;

    nextView.setOnClickListener(null);
    nextView = null;
    noFlashingView.setOnClickListener(null);
    noFlashingView = null;
  }
}
