/*
 * Binds the activity's views and click handling. The constructor finds the six required views by
 * id and assigns them to the activity's fields. It wires the Next button and the not-flashing text
 * to onViewClicked through debouncing listeners. unbind clears those fields and listeners, and a
 * second call throws.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice;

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

public class AddBCameraActivity_ViewBinding implements Unbinder {
  private AddBCameraActivity target;

  /**
   * The two clickable views are kept here so that unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View nextButtonView;
  private View notFlashingView;

  @UiThread
  public AddBCameraActivity_ViewBinding(final AddBCameraActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_add_b_camera_next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.btn_add_b_camera_next, "field 'mNext'", Button.class);
    nextButtonView = view;
    // Both listeners send the clicked view to the same onViewClicked, which compares it with mNext
    // and mNotFlashing to decide what to do.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mContext = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'mContext'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'mTitle'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'mImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_b_not_flashing, "field 'mNotFlashing' and method 'onViewClicked'");
    target.mNotFlashing = Utils.castView(view, R.id.tv_add_b_not_flashing, "field 'mNotFlashing'", TextView.class);
    notFlashingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTimeNote = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTimeNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBCameraActivity target = this.target;
    // A null target means unbind already ran; the target is cleared first, so any later call fails
    // here before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNext = null;
    target.mContext = null;
    target.mTitle = null;
    target.mImage = null;
    target.mNotFlashing = null;
    target.mTimeNote = null;

    // Removing the listeners stops a click on a view still on screen from reaching an activity
    // whose fields are now null.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    notFlashingView.setOnClickListener(null);
    notFlashingView = null;
  }
}
