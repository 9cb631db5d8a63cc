/*
 * Connects AddGConnectNetworkActivity to its layout. It looks up the Next button, the Lottie
 * animation and the gateway image by ID. Clicks on the first two go to onViewClicked through
 * debouncing listeners. unbind clears those three fields and both listeners, and it may run only
 * once.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.universal.R;

public class AddGConnectNetworkActivity_ViewBinding implements Unbinder {
  private AddGConnectNetworkActivity target;

  private View nextView;

  private View animationView;

  @UiThread
  public AddGConnectNetworkActivity_ViewBinding(final AddGConnectNetworkActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent from the layout, and the text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_connect_network_next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.btn_connect_network_next, "field 'mNext'", Button.class);
    nextView = view;
    // The debouncing wrapper drops clicks that arrive in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.la_send, "field 'mAnimationView' and method 'onViewClicked'");
    target.mAnimationView = Utils.castView(view, R.id.la_send, "field 'mAnimationView'", LottieAnimationView.class);
    animationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mImage = Utils.findRequiredViewAsType(source, R.id.iv_gateway_image, "field 'mImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGConnectNetworkActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNext = null;
    target.mAnimationView = null;
    target.mImage = null;

    // Removing the listeners breaks their references to the activity after unbinding.
    nextView.setOnClickListener(null);
    nextView = null;
    animationView.setOnClickListener(null);
    animationView = null;
  }
}
