/*
 * Binds the views of the quick-login settings layout to typed fields: three rows, a choose icon
 * and a label for each of them, and two divider views. Either inflate overload builds the layout
 * and hands its root to bind, or a caller can pass an already inflated root to bind directly. bind
 * resolves all eleven ids in a fixed order and returns a fully populated instance, or it throws.
 * Apart from these final view references the instance keeps no state, and getRoot returns the view
 * to display.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

/**
 * 快捷登录
 */
public final class ActivityQuickLoginSettingBinding implements ViewBinding {
  /**
   * This field is private and reached through getRoot. It is typed ConstraintLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout itemGesture;

  @NonNull
  public final RelativeLayout itemPassword;

  @NonNull
  public final RelativeLayout itemTouch;

  @NonNull
  public final ImageView ivGestureChoose;

  @NonNull
  public final ImageView ivPasswordChoose;

  @NonNull
  public final ImageView ivTouchChoose;

  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final TextView tvGesture;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvTouch;

  private ActivityQuickLoginSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout itemGesture, @NonNull RelativeLayout itemPassword,
      @NonNull RelativeLayout itemTouch, @NonNull ImageView ivGestureChoose,
      @NonNull ImageView ivPasswordChoose, @NonNull ImageView ivTouchChoose,
      @NonNull View lineOne, @NonNull View lineTwo, @NonNull TextView tvGesture,
      @NonNull TextView tvPassword, @NonNull TextView tvTouch) {
    this.rootView = rootView;
    this.itemGesture = itemGesture;
    this.itemPassword = itemPassword;
    this.itemTouch = itemTouch;
    this.ivGestureChoose = ivGestureChoose;
    this.ivPasswordChoose = ivPasswordChoose;
    this.ivTouchChoose = ivTouchChoose;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.tvGesture = tvGesture;
    this.tvPassword = tvPassword;
    this.tvTouch = tvTouch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickLoginSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickLoginSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, even when a parent is supplied, so it returns the
    // layout's own root and not the parent. The parent only shapes the root's layout params here,
    // and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_quick_login_setting, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true, so that case requires a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickLoginSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    // For example, if item_gesture and item_password resolve but item_touch does not, id is
    // R.id.item_touch at the break, and the remaining eight views are never looked up.
    missingId: {
      id = R.id.item_gesture;
      RelativeLayout itemGesture = ViewBindings.findChildViewById(rootView, id);
      if (itemGesture == null) {
        break missingId;
      }

      id = R.id.item_password;
      RelativeLayout itemPassword = ViewBindings.findChildViewById(rootView, id);
      if (itemPassword == null) {
        break missingId;
      }

      id = R.id.item_touch;
      RelativeLayout itemTouch = ViewBindings.findChildViewById(rootView, id);
      if (itemTouch == null) {
        break missingId;
      }

      id = R.id.iv_gesture_choose;
      ImageView ivGestureChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivGestureChoose == null) {
        break missingId;
      }

      id = R.id.iv_password_choose;
      ImageView ivPasswordChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordChoose == null) {
        break missingId;
      }

      id = R.id.iv_touch_choose;
      ImageView ivTouchChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivTouchChoose == null) {
        break missingId;
      }

      id = R.id.line_one;
      View lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.line_two;
      View lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.tv_gesture;
      TextView tvGesture = ViewBindings.findChildViewById(rootView, id);
      if (tvGesture == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_touch;
      TextView tvTouch = ViewBindings.findChildViewById(rootView, id);
      if (tvTouch == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups succeed. The cast requires the layout
      // root to be a ConstraintLayout, otherwise a ClassCastException is raised.
      return new ActivityQuickLoginSettingBinding((ConstraintLayout) rootView, itemGesture,
          itemPassword, itemTouch, ivGestureChoose, ivPasswordChoose, ivTouchChoose, lineOne,
          lineTwo, tvGesture, tvPassword, tvTouch);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
