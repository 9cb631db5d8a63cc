/*
 * Exposes the views of the activity_add_device_cable_fail layout, a LinearLayout root holding two
 * buttons, an image and a tips text view. Instances come only from bind, called directly or
 * through inflate. bind rejects any root missing one of the four IDs by throwing before the
 * constructor runs.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityAddDeviceCableFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnKnow;

  @NonNull
  public final AppCompatButton btnReconnect;

  @NonNull
  public final ImageView ivFail;

  @NonNull
  public final TextView tvFailTips;

  private ActivityAddDeviceCableFailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnKnow, @NonNull AppCompatButton btnReconnect,
      @NonNull ImageView ivFail, @NonNull TextView tvFailTips) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
    this.btnReconnect = btnReconnect;
    this.ivFail = ivFail;
    this.tvFailTips = tvFailTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceCableFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceCableFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next lines so it happens only when requested; a null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_add_device_cable_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceCableFailBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first null one breaks out with id still set to the
    // ID that failed.
    missingId: {
      id = R.id.btnKnow;
      AppCompatButton btnKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnKnow == null) {
        break missingId;
      }

      id = R.id.btnReconnect;
      AppCompatButton btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = R.id.ivFail;
      ImageView ivFail = ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      id = R.id.tvFailTips;
      TextView tvFailTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTips == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout.
      return new ActivityAddDeviceCableFailBinding((LinearLayout) rootView, btnKnow, btnReconnect,
          ivFail, tvFailTips);
    }
    // Example: if btnKnow is found but btnReconnect is not, the message names R.id.btnReconnect's
    // resource and ivFail is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
