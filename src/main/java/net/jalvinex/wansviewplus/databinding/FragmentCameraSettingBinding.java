/*
 * Wraps the inflated fragment_camera_setting layout, whose root is a RelativeLayout, and exposes
 * ten of its descendants as typed final fields. Either inflate overload inflates without
 * attaching, attaches by hand if asked, then hands the root to bind. bind resolves the views in
 * alphabetical order of ID and either builds an instance with every field set or throws. An
 * instance holds nothing but these references.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class FragmentCameraSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete RelativeLayout type, so callers can use it without a
   * cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnFlash;

  @NonNull
  public final AppCompatCheckBox cbCheck;

  @NonNull
  public final ConstraintLayout contentCamera;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final LinearLayout llLightGuide;

  @NonNull
  public final TextView textCheckTips;

  @NonNull
  public final TextView tvNoFlash;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  private FragmentCameraSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnFlash, @NonNull AppCompatCheckBox cbCheck,
      @NonNull ConstraintLayout contentCamera, @NonNull ImageView ivCamera,
      @NonNull LinearLayout llChoose, @NonNull LinearLayout llLightGuide,
      @NonNull TextView textCheckTips, @NonNull TextView tvNoFlash, @NonNull TextView tvOne,
      @NonNull TextView tvThree) {
    this.rootView = rootView;
    this.btnFlash = btnFlash;
    this.cbCheck = cbCheck;
    this.contentCamera = contentCamera;
    this.ivCamera = ivCamera;
    this.llChoose = llChoose;
    this.llLightGuide = llLightGuide;
    this.textCheckTips = textCheckTips;
    this.tvNoFlash = tvNoFlash;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout parameters from a
    // parent at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned View is the layout root itself; inflating
    // with true would return parent, and bind would then look for IDs under the wrong view.
    View root = inflater.inflate(R.layout.fragment_camera_setting, parent, false);
    if (attachToParent) {
      // parent is dereferenced only on this branch, so a null parent is accepted only when
      // attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block; the code after the block runs only on a
    // failure, since success returns from inside it.
    missingId: {
      id = R.id.btn_flash;
      AppCompatButton btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.cb_check;
      AppCompatCheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.content_camera;
      ConstraintLayout contentCamera = ViewBindings.findChildViewById(rootView, id);
      if (contentCamera == null) {
        break missingId;
      }

      // This layout binds iv_camera where the pairing layout binds iv_device_image; the other IDs
      // shared by the two layouts are looked up in the same relative order.
      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ll_choose;
      LinearLayout llChoose = ViewBindings.findChildViewById(rootView, id);
      if (llChoose == null) {
        break missingId;
      }

      id = R.id.ll_light_guide;
      // Because lookups run in this order, if both ll_choose and ll_light_guide are absent only
      // ll_choose is named in the exception.
      LinearLayout llLightGuide = ViewBindings.findChildViewById(rootView, id);
      if (llLightGuide == null) {
        break missingId;
      }

      id = R.id.text_check_tips;
      TextView textCheckTips = ViewBindings.findChildViewById(rootView, id);
      if (textCheckTips == null) {
        break missingId;
      }

      id = R.id.tv_no_flash;
      TextView tvNoFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFlash == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is the RelativeLayout root of this layout; any
      // other root type throws ClassCastException before an instance exists.
      return new FragmentCameraSettingBinding((RelativeLayout) rootView, btnFlash, cbCheck,
          contentCamera, ivCamera, llChoose, llLightGuide, textCheckTips, tvNoFlash, tvOne,
          tvThree);
    }
    // id here is the last value assigned before the break, so the message names exactly one view,
    // the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
