/*
 * Gives typed access to eight views of one inflated layout: two buttons, two card views, two image
 * views and two text views. The inflate methods inflate the layout and hand its root to bind,
 * which can also be given an existing root. bind looks up each child by id in a fixed order and
 * stops at the first one that is absent, throwing with its resource name. It builds the object
 * only when every lookup succeeds.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class FragmentDeviceNotHeardBinding implements ViewBinding {

  /**
   * getRoot returns this reference, which is the same view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnFastSelect;

  @NonNull
  public final AppCompatButton btnSoftSelect;

  @NonNull
  public final CardView cdFast;

  @NonNull
  public final CardView cdSoft;

  @NonNull
  public final ImageView ivFast;

  @NonNull
  public final ImageView ivSoft;

  @NonNull
  public final TextView tvSoftTips;

  @NonNull
  public final TextView tvSoftTips3;

  /**
   * Private; its only caller is bind, after all eight lookups have returned non-null.
   */
  private FragmentDeviceNotHeardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnFastSelect, @NonNull AppCompatButton btnSoftSelect,
      @NonNull CardView cdFast, @NonNull CardView cdSoft, @NonNull ImageView ivFast,
      @NonNull ImageView ivSoft, @NonNull TextView tvSoftTips, @NonNull TextView tvSoftTips3) {
    this.rootView = rootView;
    this.btnFastSelect = btnFastSelect;
    this.btnSoftSelect = btnSoftSelect;
    this.cdFast = cdFast;
    this.cdSoft = cdSoft;
    this.ivFast = ivFast;
    this.ivSoft = ivSoft;
    this.tvSoftTips = tvSoftTips;
    this.tvSoftTips3 = tvSoftTips3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceNotHeardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the layout params declared on the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceNotHeardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, the inflater would return parent instead of
    // the inflated root, and bind would look in the wrong view.
    View root = inflater.inflate(R.layout.fragment_device_not_heard, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceNotHeardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order. A layout that lacks both cd_soft and iv_fast stops at cd_soft,
      // and iv_fast is never searched.
      id = R.id.btn_fast_select;
      AppCompatButton btnFastSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnFastSelect == null) {
        break missingId;
      }

      id = R.id.btn_soft_select;
      AppCompatButton btnSoftSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSoftSelect == null) {
        break missingId;
      }

      id = R.id.cd_fast;
      CardView cdFast = ViewBindings.findChildViewById(rootView, id);
      if (cdFast == null) {
        break missingId;
      }

      id = R.id.cd_soft;
      CardView cdSoft = ViewBindings.findChildViewById(rootView, id);
      if (cdSoft == null) {
        break missingId;
      }

      id = R.id.iv_fast;
      ImageView ivFast = ViewBindings.findChildViewById(rootView, id);
      if (ivFast == null) {
        break missingId;
      }

      id = R.id.iv_soft;
      ImageView ivSoft = ViewBindings.findChildViewById(rootView, id);
      if (ivSoft == null) {
        break missingId;
      }

      id = R.id.tv_soft_tips;
      TextView tvSoftTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSoftTips == null) {
        break missingId;
      }

      id = R.id.tv_soft_tips3;
      TextView tvSoftTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSoftTips3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even if all eight
      // children exist.
      return new FragmentDeviceNotHeardBinding((LinearLayout) rootView, btnFastSelect, btnSoftSelect,
          cdFast, cdSoft, ivFast, ivSoft, tvSoftTips, tvSoftTips3);
    }
    // The name is looked up only on the failure path, so a successful bind does no resource-name
    // work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
