/*
 * Binds one inflated layout to ten typed fields: a button, a check box, two frame layouts, three
 * image views and three text views. Either inflate method inflates the layout and calls bind on
 * the root; bind may also be handed a root built elsewhere. bind checks the children by id one
 * after another and returns a new instance only when none is missing. At the first gap it throws a
 * NullPointerException naming that id, so a half-filled instance cannot be created.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class FragmentDeviceScanQrBinding implements ViewBinding {

  /**
   * This is the view given to bind, kept as a LinearLayout; getRoot hands back this same
   * reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSure;

  @NonNull
  public final AppCompatCheckBox cbCheck;

  @NonNull
  public final FrameLayout flQrFail;

  @NonNull
  public final FrameLayout flRefresh;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvHear;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSound;

  /**
   * Declared after tvSound and checked last in bind; the constructor also takes it in the last
   * position.
   */
  @NonNull
  public final ImageView ivQrEnlarge;

  /**
   * Reachable only from bind, so every field it sets has already passed a null check.
   */
  private FragmentDeviceScanQrBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSure, @NonNull AppCompatCheckBox cbCheck,
      @NonNull FrameLayout flQrFail, @NonNull FrameLayout flRefresh, @NonNull ImageView ivHint,
      @NonNull ImageView ivQrCode, @NonNull TextView tvHear, @NonNull TextView tvHint,
      @NonNull TextView tvSound, @NonNull ImageView ivQrEnlarge) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.cbCheck = cbCheck;
    this.flQrFail = flQrFail;
    this.flRefresh = flRefresh;
    this.ivHint = ivHint;
    this.ivQrCode = ivQrCode;
    this.tvHear = tvHear;
    this.tvHint = tvHint;
    this.tvSound = tvSound;
    this.ivQrEnlarge = ivQrEnlarge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater drops the root's own layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflater returns the new root; with true it would return parent,
    // and bind would search parent's tree instead.
    View root = inflater.inflate(R.layout.fragment_device_scan_qr, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceScanQrBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: if only fl_refresh is absent, btn_sure, cb_check and fl_qr_fail are found first,
      // then id holds R.id.fl_refresh at the break and that name is reported.
      id = R.id.btn_sure;
      AppCompatButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.cb_check;
      AppCompatCheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.fl_qr_fail;
      FrameLayout flQrFail = ViewBindings.findChildViewById(rootView, id);
      if (flQrFail == null) {
        break missingId;
      }

      id = R.id.fl_refresh;
      FrameLayout flRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tv_hear;
      TextView tvHear = ViewBindings.findChildViewById(rootView, id);
      if (tvHear == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_sound;
      TextView tvSound = ViewBindings.findChildViewById(rootView, id);
      if (tvSound == null) {
        break missingId;
      }

      id = R.id.iv_qr_enlarge;
      ImageView ivQrEnlarge = ViewBindings.findChildViewById(rootView, id);
      if (ivQrEnlarge == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even after all ten
      // lookups have succeeded.
      return new FragmentDeviceScanQrBinding((LinearLayout) rootView, btnSure, cbCheck, flQrFail,
          flRefresh, ivHint, ivQrCode, tvHear, tvHint, tvSound, ivQrEnlarge);
    }
    // getResourceName yields the full name, e.g. net.jalvinex.wansviewplus:id/tv_sound. The message
    // is therefore readable without looking up the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it passes out through inflate to the caller without
    // any throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
