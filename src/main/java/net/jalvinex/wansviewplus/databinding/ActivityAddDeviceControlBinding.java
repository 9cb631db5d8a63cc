/*
 * Binds the activity_add_device_control layout, which has a ConstraintLayout root and a single
 * required FrameLayout child. bind checks only that one ID: a layout lacking it throws with the
 * ID's resource name, and otherwise the binding holds the root and the frame.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityAddDeviceControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child this binding resolves; other views in the layout, if any, are not reachable
   * through it.
   */
  @NonNull
  public final FrameLayout flRootFragment;

  private ActivityAddDeviceControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flRootFragment) {
    this.rootView = rootView;
    this.flRootFragment = flRootFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below by hand when requested; a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_add_device_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flRootFragment;
      FrameLayout flRootFragment = ViewBindings.findChildViewById(rootView, id);
      if (flRootFragment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ActivityAddDeviceControlBinding((ConstraintLayout) rootView, flRootFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
