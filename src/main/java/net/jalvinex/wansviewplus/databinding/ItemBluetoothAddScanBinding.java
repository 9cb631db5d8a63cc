/*
 * Binds the item_bluetooth_add_scan layout, whose CardView root holds a pair button, a device
 * model image and three text views. inflate creates the view tree and hands it to bind. bind
 * checks five IDs in order and throws a NullPointerException naming the first missing one. The
 * resulting fields are final references into that single tree, and getRoot returns the card.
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

public final class ItemBluetoothAddScanBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as AppCompatButton, so the layout must put that class or a subclass under btn_pair, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnPair;

  @NonNull
  public final ImageView ivDeviceModel;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceProdName;

  private ItemBluetoothAddScanBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnPair,
      @NonNull ImageView ivDeviceModel, @NonNull TextView tvDeviceId,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceProdName) {
    this.rootView = rootView;
    this.btnPair = btnPair;
    this.ivDeviceModel = ivDeviceModel;
    this.tvDeviceId = tvDeviceId;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceProdName = tvDeviceProdName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBluetoothAddScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBluetoothAddScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; with attachToParent true, parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_bluetooth_add_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBluetoothAddScanBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // Order is btn_pair, iv_device_model, tv_device_id, tv_device_name, tv_device_prod_name; with
    // both btn_pair and tv_device_name absent, only btn_pair is named.
    missingId: {
      id = R.id.btn_pair;
      AppCompatButton btnPair = ViewBindings.findChildViewById(rootView, id);
      if (btnPair == null) {
        break missingId;
      }

      id = R.id.iv_device_model;
      ImageView ivDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_prod_name;
      TextView tvDeviceProdName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceProdName == null) {
        break missingId;
      }

      // The root is cast to CardView only after all five lookups pass; a root of any other class
      // throws ClassCastException here.
      return new ItemBluetoothAddScanBinding((CardView) rootView, btnPair, ivDeviceModel, tvDeviceId,
          tvDeviceName, tvDeviceProdName);
    }
    // Converts the numeric ID left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
