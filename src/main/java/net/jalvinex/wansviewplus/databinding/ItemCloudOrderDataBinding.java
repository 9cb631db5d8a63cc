/*
 * Binds the item_cloud_order_data layout: a RelativeLayout root with a device frame, arrow and
 * device images, and name and state text views. inflate builds the tree and bind resolves the five
 * children in field order. bind throws on the first missing one and otherwise builds the binding.
 * The fields are final and public, so after bind callers update the row's views directly.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ItemCloudOrderDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up with R.id.fl_device, the same id ItemCloudOrderFootBinding uses, so both item
   * layouts expose a frame under that name.
   */
  @NonNull
  public final FrameLayout flDevice;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceState;

  private ItemCloudOrderDataBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flDevice, @NonNull ImageView ivArrow, @NonNull ImageView ivDevice,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceState) {
    this.rootView = rootView;
    this.flDevice = flDevice;
    this.ivArrow = ivArrow;
    this.ivDevice = ivDevice;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceState = tvDeviceState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudOrderDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root element are not converted into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudOrderDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params, while attaching here keeps root as the
    // item view. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cloud_order_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudOrderDataBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_device;
      FrameLayout flDevice = ViewBindings.findChildViewById(rootView, id);
      if (flDevice == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // Uses R.id.iv_device, shared with ItemCloudDeviceBinding; the search is limited to this
      // rootView's descendants.
      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_state;
      TextView tvDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceState == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the layout's root element
      // to be a RelativeLayout.
      return new ItemCloudOrderDataBinding((RelativeLayout) rootView, flDevice, ivArrow, ivDevice,
          tvDeviceName, tvDeviceState);
    }
    // Example: if tv_device_name is missing, the first three lookups succeeded and id holds
    // R.id.tv_device_name. The thrown message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
