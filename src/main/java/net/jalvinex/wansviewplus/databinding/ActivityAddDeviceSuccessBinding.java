/*
 * Inflates the add-device success layout and wraps its eight required child views (three buttons,
 * a constraint layout, a name input, a flow layout, an image and a network-failure panel) in one
 * object with typed, non-null fields. Both inflate overloads end in bind, which looks up each
 * child by id in a fixed order. bind then either builds the holder or throws with the name of the
 * first id it could not find. The holder keeps no other state: callers read the public fields and
 * use getRoot() wherever the screen is shown.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.FlowLayout;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

/**
 * Instances come only from bind, after every lookup has passed its null check, so each field
 * refers to a view found under the same inflated root.
 */
public final class ActivityAddDeviceSuccessBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, typed as LinearLayout because bind casts the
   * inflated root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnComplete;

  @NonNull
  public final AppCompatButton btnDiagnose;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ConstraintLayout clSuccess;

  @NonNull
  public final MaterialEditText etName;

  @NonNull
  public final FlowLayout flLayout;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final LinearLayout llNetworkFail;

  /**
   * Private, so the null checks in bind cannot be bypassed; it only stores the references it is
   * given.
   */
  private ActivityAddDeviceSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnComplete, @NonNull AppCompatButton btnDiagnose,
      @NonNull AppCompatButton btnOk, @NonNull ConstraintLayout clSuccess,
      @NonNull MaterialEditText etName, @NonNull FlowLayout flLayout, @NonNull ImageView ivSuccess,
      @NonNull LinearLayout llNetworkFail) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.btnDiagnose = btnDiagnose;
    this.btnOk = btnOk;
    this.clSuccess = clSuccess;
    this.etName = etName;
    this.flLayout = flLayout;
    this.ivSuccess = ivSuccess;
    this.llNetworkFail = llNetworkFail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater drops the layout params declared on the layout's
    // root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout's own root rather than the parent, which is
    // the view bind expects; a non-null parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_add_device_success, parent, false);
    // Attaching is done by hand instead, so when attachToParent is true the parent must be
    // non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceSuccessBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, with its id kept in "id".
    int id;
    missingId: {
      // Lookups go in field order and stop at the first miss, so views after a missing one are
      // never checked.
      id = R.id.btnComplete;
      AppCompatButton btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btnDiagnose;
      AppCompatButton btnDiagnose = ViewBindings.findChildViewById(rootView, id);
      if (btnDiagnose == null) {
        break missingId;
      }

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

      id = R.id.etName;
      MaterialEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.flLayout;
      FlowLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.llNetworkFail;
      LinearLayout llNetworkFail = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkFail == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the inflated root must be a LinearLayout or
      // this cast throws ClassCastException.
      return new ActivityAddDeviceSuccessBinding((LinearLayout) rootView, btnComplete, btnDiagnose,
          btnOk, clSuccess, etName, flLayout, ivSuccess, llNetworkFail);
    }
    // Turns the int id into its full resource name for the message: if both buttons before btnOk
    // are found but btnOk is not, id still holds R.id.btnOk and the message ends in id/btnOk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
