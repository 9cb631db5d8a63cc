/*
 * Connects the three @BindView fields of AddBWaitConnectionActivity to their views in the
 * constructor and clears them again in unbind. Binding fails if a required id is missing or its
 * view has the wrong type.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvinex.universal.R;

public class AddBWaitConnectionActivity_ViewBinding implements Unbinder {
  private AddBWaitConnectionActivity target;

  @UiThread
  public AddBWaitConnectionActivity_ViewBinding(AddBWaitConnectionActivity target, View source) {
    this.target = target;

    target.mUpTime = Utils.findRequiredViewAsType(source, R.id.tv_wait_up_time, "field 'mUpTime'", TextView.class);
    target.mWait = Utils.findRequiredViewAsType(source, R.id.iv_wait, "field 'mWait'", ImageView.class);
    target.mNoteTime = Utils.findRequiredViewAsType(source, R.id.tv_tip_two, "field 'mNoteTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBWaitConnectionActivity target = this.target;
    // unbind works once: the first call drops the target reference, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpTime = null;
    target.mWait = null;
    target.mNoteTime = null;
  }
}
