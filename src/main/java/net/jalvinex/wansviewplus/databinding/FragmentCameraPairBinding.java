/*
 * Wraps the inflated fragment_camera_pair layout, whose root is a LinearLayout, and holds typed
 * final references to nine of its descendant views. Both inflate overloads end in bind, which
 * looks up every view once and either returns a fully populated instance or throws. Because bind
 * is the only path to the private constructor, no field of an instance is ever null.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class FragmentCameraPairBinding implements ViewBinding {
  /**
   * Kept private and typed as the layout's root class; getRoot returns it with that narrower type
   * instead of plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnFlash;

  @NonNull
  public final AppCompatCheckBox cbCheck;

  @NonNull
  public final ConstraintLayout contentCamera;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final TextView textCheckTips;

  @NonNull
  public final TextView tvNoFlash;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  private FragmentCameraPairBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnFlash, @NonNull AppCompatCheckBox cbCheck,
      @NonNull ConstraintLayout contentCamera, @NonNull ImageView ivDeviceImage,
      @NonNull LinearLayout llChoose, @NonNull TextView textCheckTips,
      @NonNull TextView tvNoFlash, @NonNull TextView tvOne, @NonNull TextView tvThree) {
    this.rootView = rootView;
    this.btnFlash = btnFlash;
    this.cbCheck = cbCheck;
    this.contentCamera = contentCamera;
    this.ivDeviceImage = ivDeviceImage;
    this.llChoose = llChoose;
    this.textCheckTips = textCheckTips;
    this.tvNoFlash = tvNoFlash;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no ViewGroup to build layout parameters from, so the root
   * element's layout_ attributes are not applied.
   */
  @NonNull
  public static FragmentCameraPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the inflated root rather than parent, which is
    // what bind needs; a non-null parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_camera_pair, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand after inflation, so parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraPairBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // A break out of this labelled block skips the constructor and falls through to the error
    // path, with id still holding the ID whose lookup returned null.
    missingId: {
      id = R.id.btn_flash;
      // findChildViewById searches the descendants of rootView and returns null when none of them
      // has the ID.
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

      id = R.id.iv_device_image;
      ImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.ll_choose;
      LinearLayout llChoose = ViewBindings.findChildViewById(rootView, id);
      if (llChoose == null) {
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

      // Reached only when all nine lookups succeeded; the cast requires rootView to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new FragmentCameraPairBinding((LinearLayout) rootView, btnFlash, cbCheck,
          contentCamera, ivDeviceImage, llChoose, textCheckTips, tvNoFlash, tvOne, tvThree);
    }
    // getResourceName turns the int ID into a package:type/entry name; for example, if btn_flash
    // is found but cb_check is not, the message ends with net.jalvinex.wansviewplus:id/cb_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
