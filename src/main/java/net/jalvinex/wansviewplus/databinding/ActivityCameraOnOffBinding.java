/*
 * Binds the activity_camera_on_off layout, which has a LinearLayout root. Its children are a
 * RelativeLayout item, a tips TextView and a SwitchCompat. inflate produces the view tree, and
 * bind looks the three children up by ID. The private constructor stores them in public final
 * fields for callers to read and wire up.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityCameraOnOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemCameraOnOff;

  @NonNull
  public final TextView itemCameraOnOffTips;

  @NonNull
  public final SwitchCompat scOnOffStatus;

  /**
   * Called only from bind once every lookup has returned a view, so the fields are non-null for
   * the life of the instance.
   */
  private ActivityCameraOnOffBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemCameraOnOff, @NonNull TextView itemCameraOnOffTips,
      @NonNull SwitchCompat scOnOffStatus) {
    this.rootView = rootView;
    this.itemCameraOnOff = itemCameraOnOff;
    this.itemCameraOnOffTips = itemCameraOnOffTips;
    this.scOnOffStatus = scOnOffStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraOnOffBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraOnOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_camera_on_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraOnOffBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups run in a fixed order. A null result breaks out with id still set to that
    // lookup's ID, which the code after the block turns into a resource name.
    missingId: {
      id = R.id.item_camera_on_off;
      RelativeLayout itemCameraOnOff = ViewBindings.findChildViewById(rootView, id);
      if (itemCameraOnOff == null) {
        break missingId;
      }

      id = R.id.item_camera_on_off_tips;
      TextView itemCameraOnOffTips = ViewBindings.findChildViewById(rootView, id);
      if (itemCameraOnOffTips == null) {
        break missingId;
      }

      id = R.id.sc_on_off_status;
      // The value is assigned to a SwitchCompat variable, so a view with this ID but of another
      // class fails with ClassCastException instead of reaching the null check.
      SwitchCompat scOnOffStatus = ViewBindings.findChildViewById(rootView, id);
      if (scOnOffStatus == null) {
        break missingId;
      }

      return new ActivityCameraOnOffBinding((LinearLayout) rootView, itemCameraOnOff,
          itemCameraOnOffTips, scOnOffStatus);
    }
    // Example: a layout lacking item_camera_on_off_tips stops at the second lookup, and the
    // exception message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
