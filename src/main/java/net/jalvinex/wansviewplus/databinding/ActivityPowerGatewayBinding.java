/*
 * Gives typed access to the views of the activity_power_gateway layout: a button, a nested
 * ConstraintLayout, an image and three text views. Instances come only from inflate or bind.
 * inflate builds the tree and passes its root to bind, which looks up every required child and
 * fails on the first one absent. When all are found, bind passes them to the private constructor,
 * so each public field is non-null once an instance exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityPowerGatewayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnPowerGatewayNext;

  @NonNull
  public final ConstraintLayout contentCamera;

  @NonNull
  public final ImageView ivImageBattery;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvNoFlashing;

  private ActivityPowerGatewayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnPowerGatewayNext, @NonNull ConstraintLayout contentCamera,
      @NonNull ImageView ivImageBattery, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView tvNoFlashing) {
    this.rootView = rootView;
    this.btnPowerGatewayNext = btnPowerGatewayNext;
    this.contentCamera = contentCamera;
    this.ivImageBattery = ivImageBattery;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvNoFlashing = tvNoFlashing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPowerGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPowerGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the view is added afterwards, so the parent only supplies
    // layout params and bind gets the layout's own root; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_power_gateway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPowerGatewayBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still names the view that was not
      // found; e.g. if content_camera is absent, id holds R.id.content_camera and the last four
      // views are never searched.
      id = R.id.btn_power_gateway_next;
      AppCompatButton btnPowerGatewayNext = ViewBindings.findChildViewById(rootView, id);
      if (btnPowerGatewayNext == null) {
        break missingId;
      }

      id = R.id.content_camera;
      ConstraintLayout contentCamera = ViewBindings.findChildViewById(rootView, id);
      if (contentCamera == null) {
        break missingId;
      }

      id = R.id.ivImage_battery;
      ImageView ivImageBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBattery == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_no_flashing;
      TextView tvNoFlashing = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFlashing == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new ActivityPowerGatewayBinding((ConstraintLayout) rootView, btnPowerGatewayNext,
          contentCamera, ivImageBattery, textView4, textView5, tvNoFlashing);
    }
    // getResourceName yields the package:id/name form, so the message names the exact missing
    // view; the label and this local may share a name because Java keeps labels in a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
