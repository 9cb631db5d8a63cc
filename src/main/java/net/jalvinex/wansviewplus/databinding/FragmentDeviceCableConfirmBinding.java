/*
 * Binds the fragment_device_cable_confirm layout, whose root is a RelativeLayout, to ten final
 * fields for its named child views. The inflate overloads create the layout and pass its root to
 * bind. bind looks the ids up in field order and constructs the binding only once all ten are
 * found. The first missing id ends binding with a NullPointerException that carries its resource
 * name.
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

public final class FragmentDeviceCableConfirmBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  /**
   * AppCompatCheckBox and ConstraintLayout come from androidx, so the views under cb_check and
   * content_camera must be those classes or their subclasses for bind to assign them.
   */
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
  public final TextView tvTwo;

  private FragmentDeviceCableConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatCheckBox cbCheck,
      @NonNull ConstraintLayout contentCamera, @NonNull ImageView ivCamera,
      @NonNull LinearLayout llChoose, @NonNull LinearLayout llLightGuide,
      @NonNull TextView textCheckTips, @NonNull TextView tvNoFlash, @NonNull TextView tvOne,
      @NonNull TextView tvTwo) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbCheck = cbCheck;
    this.contentCamera = contentCamera;
    this.ivCamera = ivCamera;
    this.llChoose = llChoose;
    this.llLightGuide = llLightGuide;
    this.textCheckTips = textCheckTips;
    this.tvNoFlash = tvNoFlash;
    this.tvOne = tvOne;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceCableConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root without a parent; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceCableConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root itself is returned because attachToRoot is false, so bind receives the
    // layout's RelativeLayout rather than the parent.
    View root = inflater.inflate(R.layout.fragment_device_cable_confirm, parent, false);
    // Assumes a non-null parent whenever attachToParent is true; addView on null throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceCableConfirmBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Falling out of this block by break skips the return and reaches the throw, with id still set
    // to the lookup that returned null.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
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

      id = R.id.tv_two;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      // Throws ClassCastException if bind was given a root that is not a RelativeLayout.
      return new FragmentDeviceCableConfirmBinding((RelativeLayout) rootView, btnNext, cbCheck,
          contentCamera, ivCamera, llChoose, llLightGuide, textCheckTips, tvNoFlash, tvOne, tvTwo);
    }
    // If, say, tv_one is missing, btn_next through tv_no_flash have already been found, tv_two is
    // never looked up, and the message gives the package-qualified name of tv_one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
