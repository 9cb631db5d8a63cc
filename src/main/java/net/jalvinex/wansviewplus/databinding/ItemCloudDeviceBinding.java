/*
 * Binds the item_cloud_device layout: a RelativeLayout root with an add button, device and
 * selection images, and four text views. Both inflate overloads end in bind, which finds the seven
 * children in field order. If one is absent, bind stops there and throws with its resource name.
 * Otherwise it hands all seven to the private constructor, and callers reach them through the
 * public final fields.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ItemCloudDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as AppCompatButton, so the layout element with this id must be that class or a subclass
   * for the lookup's generic cast to succeed.
   */
  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvHasAdded;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvName;

  private ItemCloudDeviceBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnAdd,
      @NonNull ImageView ivDevice, @NonNull ImageView ivSelected, @NonNull TextView tvDeviceId,
      @NonNull TextView tvHasAdded, @NonNull TextView tvMode, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.ivDevice = ivDevice;
    this.ivSelected = ivSelected;
    this.tvDeviceId = tvDeviceId;
    this.tvHasAdded = tvHasAdded;
    this.tvMode = tvMode;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_ attributes on the root element get no container to
    // turn into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params, while attaching separately keeps root as the item
    // view. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_cloud_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudDeviceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAdd;
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // Uses the same R.id.iv_device as ItemCloudOrderDataBinding; each bind searches only below
      // its own root, so the shared id does not clash.
      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // The id is a literal int rather than an R.id field; a failed lookup reports whatever
      // resource name that int resolves to.
      id = 2131364948;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tvHasAdded;
      TextView tvHasAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvHasAdded == null) {
        break missingId;
      }

      id = R.id.tvMode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the layout's root element
      // to be a RelativeLayout.
      return new ItemCloudDeviceBinding((RelativeLayout) rootView, btnAdd, ivDevice, ivSelected,
          tvDeviceId, tvHasAdded, tvMode, tvName);
    }
    // id holds the value assigned just before the failed lookup. For example, if tvMode is
    // missing, the message ends with the resource name of R.id.tvMode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
