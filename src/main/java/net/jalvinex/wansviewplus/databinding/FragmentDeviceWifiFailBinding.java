/*
 * Keeps typed references to six views of one inflated layout: two buttons, one image view and
 * three text views. The inflate methods inflate the layout and send its root to bind, which also
 * accepts a root that already exists. bind finds each child by id in order and constructs the
 * object only when all six are present; otherwise it throws, naming the first id not found.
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

public final class FragmentDeviceWifiFailBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnDiagnose;

  @NonNull
  public final AppCompatButton btnReconnect;

  @NonNull
  public final ImageView ivFail;

  @NonNull
  public final TextView tvFailTip1;

  @NonNull
  public final TextView tvFailTip2;

  @NonNull
  public final TextView tvFailTip3;

  /**
   * Private, so each instance comes from bind after its six checks.
   */
  private FragmentDeviceWifiFailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnDiagnose, @NonNull AppCompatButton btnReconnect,
      @NonNull ImageView ivFail, @NonNull TextView tvFailTip1, @NonNull TextView tvFailTip2,
      @NonNull TextView tvFailTip3) {
    this.rootView = rootView;
    this.btnDiagnose = btnDiagnose;
    this.btnReconnect = btnReconnect;
    this.ivFail = ivFail;
    this.tvFailTip1 = tvFailTip1;
    this.tvFailTip2 = tvFailTip2;
    this.tvFailTip3 = tvFailTip3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceWifiFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflater ignores the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceWifiFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false because true would make the inflater return parent instead of the new
    // root, and bind would then search parent.
    View root = inflater.inflate(R.layout.fragment_device_wifi_fail, parent, false);
    // A parent must be given when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceWifiFailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: a layout lacking only tv_fail_tip3 passes the first five lookups, then breaks
      // with id equal to R.id.tv_fail_tip3.
      id = R.id.btn_diagnose;
      AppCompatButton btnDiagnose = ViewBindings.findChildViewById(rootView, id);
      if (btnDiagnose == null) {
        break missingId;
      }

      id = R.id.btn_reconnect;
      AppCompatButton btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = R.id.iv_fail;
      ImageView ivFail = ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      id = R.id.tv_fail_tip1;
      TextView tvFailTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTip1 == null) {
        break missingId;
      }

      id = R.id.tv_fail_tip2;
      TextView tvFailTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTip2 == null) {
        break missingId;
      }

      id = R.id.tv_fail_tip3;
      TextView tvFailTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTip3 == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root is of another type.
      return new FragmentDeviceWifiFailBinding((LinearLayout) rootView, btnDiagnose, btnReconnect,
          ivFail, tvFailTip1, tvFailTip2, tvFailTip3);
    }
    // The id is turned into its full name, e.g. net.jalvinex.wansviewplus:id/iv_fail, before
    // throwing.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it also reaches callers of inflate without a throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
