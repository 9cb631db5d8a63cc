/*
 * Binds the item_add_device_item layout to typed final fields: a ConstraintLayout root with a
 * FrameLayout card, two ImageViews and two TextViews. inflate always inflates the layout
 * unattached, attaches it by hand when asked, and passes the root to bind. bind checks each
 * required child in turn and throws on the first one it cannot find. The root is exposed twice,
 * through getRoot and through the constraintLayout field, and both return the same object.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ItemAddDeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout card;

  /**
   * Refers to the same view as rootView, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivDeviceModel;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final TextView tvDeviceBrand;

  @NonNull
  public final TextView tvDeviceProd;

  private ItemAddDeviceItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout card,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivDeviceModel,
      @NonNull ImageView ivNew, @NonNull TextView tvDeviceBrand, @NonNull TextView tvDeviceProd) {
    this.rootView = rootView;
    this.card = card;
    this.constraintLayout = constraintLayout;
    this.ivDeviceModel = ivDeviceModel;
    this.ivNew = ivNew;
    this.tvDeviceBrand = tvDeviceBrand;
    this.tvDeviceProd = tvDeviceProd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddDeviceItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card;
      FrameLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The root needs no lookup because it is the view being bound, so no id is recorded for it.
      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.iv_device_model;
      ImageView ivDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceModel == null) {
        break missingId;
      }

      id = R.id.iv_new;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.tv_device_brand;
      TextView tvDeviceBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceBrand == null) {
        break missingId;
      }

      id = R.id.tv_device_prod;
      // The generic result of findChildViewById is cast on assignment. A view with this id that is
      // not a TextView therefore throws ClassCastException instead of returning null.
      TextView tvDeviceProd = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceProd == null) {
        break missingId;
      }

      return new ItemAddDeviceItemBinding(constraintLayout, card, constraintLayout, ivDeviceModel,
          ivNew, tvDeviceBrand, tvDeviceProd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
