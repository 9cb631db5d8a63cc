/*
 * Gives typed access to the activity_add_device_scan_qr layout, whose LinearLayout root holds a
 * button, a checkbox, two FrameLayouts, two images and three text views. inflate inflates the
 * layout and hands the root to bind, and bind can also be used on an existing view that holds this
 * layout. bind checks the nine children in a fixed order and either builds the instance or throws
 * with the first id it could not find, so all public fields of an instance are non-null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityAddDeviceScanQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSure;

  @NonNull
  public final AppCompatCheckBox cbCheck;

  @NonNull
  public final FrameLayout flQrFail;

  @NonNull
  public final FrameLayout flRefresh;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvHear;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSound;

  private ActivityAddDeviceScanQrBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSure, @NonNull AppCompatCheckBox cbCheck,
      @NonNull FrameLayout flQrFail, @NonNull FrameLayout flRefresh, @NonNull ImageView ivHint,
      @NonNull ImageView ivQrCode, @NonNull TextView tvHear, @NonNull TextView tvHint,
      @NonNull TextView tvSound) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.cbCheck = cbCheck;
    this.flQrFail = flQrFail;
    this.flRefresh = flRefresh;
    this.ivHint = ivHint;
    this.ivQrCode = ivQrCode;
    this.tvHear = tvHear;
    this.tvHint = tvHint;
    this.tvSound = tvSound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no container to be resolved against,
    // and the caller is left to attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_device_scan_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceScanQrBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break follows an assignment to id, which lets Java accept the read of id after the
    // block.
    missingId: {
      id = R.id.btnSure;
      AppCompatButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.cbCheck;
      AppCompatCheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.flQrFail;
      FrameLayout flQrFail = ViewBindings.findChildViewById(rootView, id);
      if (flQrFail == null) {
        break missingId;
      }

      id = R.id.flRefresh;
      FrameLayout flRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.ivHint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      // ivQrCode is also the id looked up by ActivityAddDeviceQrcodeBinding; each binding searches
      // only the root it is given, so the shared name causes no clash.
      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tvHear;
      TextView tvHear = ViewBindings.findChildViewById(rootView, id);
      if (tvHear == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvSound;
      TextView tvSound = ViewBindings.findChildViewById(rootView, id);
      if (tvSound == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a view that is not a LinearLayout.
      return new ActivityAddDeviceScanQrBinding((LinearLayout) rootView, btnSure, cbCheck, flQrFail,
          flRefresh, ivHint, ivQrCode, tvHear, tvHint, tvSound);
    }
    // Example: if tvHear is missing, the six views found before it are dropped and tvHint and
    // tvSound are never looked up, and the message ends with a name of the form package:id/tvHear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
