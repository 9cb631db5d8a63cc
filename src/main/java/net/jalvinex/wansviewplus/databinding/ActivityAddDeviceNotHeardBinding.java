/*
 * Binds the activity_add_device_not_heard layout to final fields for a button, a card, an image
 * and two text views. inflate builds the tree and passes it to bind. bind looks up all five
 * children and either returns a complete binding or throws. Some ids, such as btn_soft_select and
 * cd_soft, also appear in the mode layout, but each lookup is confined to the tree passed to bind.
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

public final class ActivityAddDeviceNotHeardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSoftSelect;

  @NonNull
  public final CardView cdSoft;

  @NonNull
  public final ImageView ivSoft;

  @NonNull
  public final TextView tvSoftTips;

  @NonNull
  public final TextView tvSoftTips3;

  private ActivityAddDeviceNotHeardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSoftSelect, @NonNull CardView cdSoft, @NonNull ImageView ivSoft,
      @NonNull TextView tvSoftTips, @NonNull TextView tvSoftTips3) {
    this.rootView = rootView;
    this.btnSoftSelect = btnSoftSelect;
    this.cdSoft = cdSoft;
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
  public static ActivityAddDeviceNotHeardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceNotHeardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, because attaching through the inflater would
    // make it return the parent. addView performs the attach afterwards when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_add_device_not_heard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceNotHeardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups stop at the first null, leaving id set to that view's id. For example, if cd_soft is
    // found but iv_soft is missing, tv_soft_tips and tv_soft_tips3 are never looked up and
    // R.id.iv_soft is reported.
    missingId: {
      id = R.id.btn_soft_select;
      AppCompatButton btnSoftSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSoftSelect == null) {
        break missingId;
      }

      id = R.id.cd_soft;
      CardView cdSoft = ViewBindings.findChildViewById(rootView, id);
      if (cdSoft == null) {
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

      // Reached only when all five lookups succeeded. The cast throws ClassCastException unless
      // the root is a LinearLayout.
      return new ActivityAddDeviceNotHeardBinding((LinearLayout) rootView, btnSoftSelect, cdSoft,
          ivSoft, tvSoftTips, tvSoftTips3);
    }
    // Maps the failed id to its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
