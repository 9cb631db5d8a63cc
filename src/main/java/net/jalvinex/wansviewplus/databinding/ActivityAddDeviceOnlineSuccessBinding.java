/*
 * Gives typed access to the views of the activity_add_device_online_success layout: a
 * RelativeLayout root plus a button, a ConstraintLayout, an image and two text views. Either
 * inflate overload inflates the layout and passes the root to bind, and bind can also be called on
 * a view that already holds this layout. bind looks up the five children in a fixed order and
 * builds the instance only when all of them are present; otherwise it throws with the first
 * missing id, so every public field of an instance is non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityAddDeviceOnlineSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ConstraintLayout clSuccess;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final TextView tvSuccessTips;

  @NonNull
  public final TextView tvSuccessTitle;

  private ActivityAddDeviceOnlineSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull ConstraintLayout clSuccess,
      @NonNull ImageView ivSuccess, @NonNull TextView tvSuccessTips,
      @NonNull TextView tvSuccessTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.clSuccess = clSuccess;
    this.ivSuccess = ivSuccess;
    this.tvSuccessTips = tvSuccessTips;
    this.tvSuccessTitle = tvSuccessTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceOnlineSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceOnlineSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used so the inflater can build layout params for the root. Attaching is
    // always left to the addView below, so attachToParent true with a null parent ends in a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_add_device_online_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceOnlineSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every break follows an assignment to id, which is why id can be read after the block.
    missingId: {
      id = R.id.btnOk;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.clSuccess;
      ConstraintLayout clSuccess = ViewBindings.findChildViewById(rootView, id);
      if (clSuccess == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.tvSuccessTips;
      TextView tvSuccessTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTips == null) {
        break missingId;
      }

      id = R.id.tvSuccessTitle;
      TextView tvSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      return new ActivityAddDeviceOnlineSuccessBinding((RelativeLayout) rootView, btnOk,
          clSuccess, ivSuccess, tvSuccessTips, tvSuccessTitle);
    }
    // Example: with btnOk present but clSuccess absent, the lookups stop at clSuccess and never
    // reach ivSuccess, and the message ends with a name of the form package:id/clSuccess.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
