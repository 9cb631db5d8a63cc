/*
 * Binds the activity_successfully_added_gateway layout. It looks up a button, a MaterialEditText
 * and an ImageView under a RelativeLayout root and holds them in final fields for the caller. Both
 * inflate overloads funnel into bind. bind either returns a binding where all three views are
 * present or throws naming the first one it could not find.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public final class ActivitySuccessfullyAddedGatewayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final MaterialEditText etName;

  @NonNull
  public final ImageView ivSuccess;

  /**
   * Private, so the only way in is bind, which has already checked each argument for null.
   */
  private ActivitySuccessfullyAddedGatewayBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull MaterialEditText etName,
      @NonNull ImageView ivSuccess) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etName = etName;
    this.ivSuccess = ivSuccess;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuccessfullyAddedGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuccessfullyAddedGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachToRoot is false so the view is not added twice.
    // When attachToParent is true the view is added by hand, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_successfully_added_gateway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuccessfullyAddedGatewayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block to the error code below. At that point id
    // holds the id that failed. Lookups run in the order btn_ok, et_name, iv_success, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Example: if btn_ok is found but et_name is missing, id equals R.id.et_name at the break.
      // The exception names et_name, and iv_success is never searched.
      id = R.id.et_name;
      MaterialEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view passed in is not a RelativeLayout.
      return new ActivitySuccessfullyAddedGatewayBinding((RelativeLayout) rootView, btnOk, etName,
          ivSuccess);
    }
    // getResourceName turns the int id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
