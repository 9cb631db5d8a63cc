/*
 * Maps the item_g_device_list layout onto one holder with a field per view: a CardView with a
 * select button, a device icon and three text views for id, number and title. Both inflate
 * overloads end in bind, which can also wrap a view inflated elsewhere. bind performs five lookups
 * in a fixed order and builds the holder only when all of them succeed; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ItemGDeviceListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnSelect;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvDeviceNum;

  @NonNull
  public final TextView tvTittle;

  /**
   * Private, so every instance comes through bind and all five child fields are non-null.
   */
  private ItemGDeviceListBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnSelect,
      @NonNull ImageView ivDeviceIcon, @NonNull TextView tvDeviceId,
      @NonNull TextView tvDeviceNum, @NonNull TextView tvTittle) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvDeviceId = tvDeviceId;
    this.tvDeviceNum = tvDeviceNum;
    this.tvTittle = tvTittle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no layout params from a parent
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_g_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGDeviceListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // For example, if tvDeviceNum is missing, the first three checks pass, id is set to
    // R.id.tvDeviceNum, and the break skips both the tvTittle lookup and the constructor.
    missingId: {
      id = R.id.btnSelect;
      AppCompatButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.iv_deviceIcon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tvDeviceId;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tvDeviceNum;
      TextView tvDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNum == null) {
        break missingId;
      }

      id = R.id.tvTittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView, matching the return type of getRoot.
      return new ItemGDeviceListBinding((CardView) rootView, btnSelect, ivDeviceIcon, tvDeviceId,
          tvDeviceNum, tvTittle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
