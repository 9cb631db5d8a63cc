/*
 * Binds the item_bluetooth_scan layout: a CardView root with a pair button, a device model image
 * and three text views, the same field set as ItemBluetoothAddScanBinding but read from a
 * different layout resource. inflate builds the tree and passes it to bind. bind looks up each ID
 * in order and throws a NullPointerException naming the first one not found.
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

public final class ItemBluetoothScanBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Must be an AppCompatButton or a subclass under btn_pair, or the assignment in bind throws
   * ClassCastException.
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

  private ItemBluetoothScanBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnPair,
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
  public static ItemBluetoothScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBluetoothScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attaching happens below only when asked, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_bluetooth_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBluetoothScanBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // Because lookups stop at the first miss, a layout missing both iv_device_model and
    // tv_device_prod_name reports only iv_device_model.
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

      // The CardView cast runs last, so missing IDs are reported before a root of the wrong class
      // is.
      return new ItemBluetoothScanBinding((CardView) rootView, btnPair, ivDeviceModel, tvDeviceId,
          tvDeviceName, tvDeviceProdName);
    }
    // id is the value set just before the failing lookup; getResourceName gives its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
