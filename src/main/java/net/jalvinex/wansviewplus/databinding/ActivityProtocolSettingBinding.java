/*
 * Binds the activity_protocol_setting layout: a LinearLayout root with three RelativeLayout rows
 * and three ImageViews, all required. inflate builds the tree and hands the root to bind. bind
 * finds each child in field order and throws naming the first one missing. Otherwise the private
 * constructor stores the six views in final public fields, and the root is held privately behind
 * getRoot.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityProtocolSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, the type the layout's outer element must have for
   * bind's cast to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemAuto;

  @NonNull
  public final RelativeLayout itemD;

  @NonNull
  public final RelativeLayout itemP;

  @NonNull
  public final ImageView ivAutoChoose;

  @NonNull
  public final ImageView ivDChoose;

  @NonNull
  public final ImageView ivPChoose;

  private ActivityProtocolSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemAuto, @NonNull RelativeLayout itemD,
      @NonNull RelativeLayout itemP, @NonNull ImageView ivAutoChoose,
      @NonNull ImageView ivDChoose, @NonNull ImageView ivPChoose) {
    this.rootView = rootView;
    this.itemAuto = itemAuto;
    this.itemD = itemD;
    this.itemP = itemP;
    this.ivAutoChoose = ivAutoChoose;
    this.ivDChoose = ivDChoose;
    this.ivPChoose = ivPChoose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProtocolSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false; the result is not placed in any view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtocolSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView runs only when attachToParent is true, and then the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_protocol_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtocolSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The three rows are checked before the three images; a layout missing both item_p and
    // iv_auto_choose reports only item_p.
    missingId: {
      id = R.id.item_auto;
      RelativeLayout itemAuto = ViewBindings.findChildViewById(rootView, id);
      if (itemAuto == null) {
        break missingId;
      }

      id = R.id.item_d;
      RelativeLayout itemD = ViewBindings.findChildViewById(rootView, id);
      if (itemD == null) {
        break missingId;
      }

      id = R.id.item_p;
      RelativeLayout itemP = ViewBindings.findChildViewById(rootView, id);
      if (itemP == null) {
        break missingId;
      }

      id = R.id.iv_auto_choose;
      // Each image lookup is typed ImageView by its assignment; a view of an unrelated class under
      // the id fails with ClassCastException instead of being reported as missing.
      ImageView ivAutoChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoChoose == null) {
        break missingId;
      }

      id = R.id.iv_d_choose;
      ImageView ivDChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivDChoose == null) {
        break missingId;
      }

      id = R.id.iv_p_choose;
      ImageView ivPChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivPChoose == null) {
        break missingId;
      }

      // All six views are non-null at this point, so callers can use every field without null
      // checks.
      return new ActivityProtocolSettingBinding((LinearLayout) rootView, itemAuto, itemD, itemP,
          ivAutoChoose, ivDChoose, ivPChoose);
    }
    // The message carries the resource name of the captured id, such as one ending in
    // id/iv_d_choose, so the missing view can be found in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
