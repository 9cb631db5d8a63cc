/*
 * Binds the views of one inflated layout to typed final fields. Callers either use inflate, which
 * builds the view tree and passes it to bind, or call bind on a tree they already have. bind looks
 * up seventeen child views by id in a fixed order. It builds the binding only when every one is
 * found; otherwise it throws an exception that names the first id not found. The object only holds
 * references, and none of them change after construction.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;
import android.widget.LinearLayout;

public final class ActivityDeviceDetailTittleBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reached only through getRoot; bind fills it by
   * casting the view it was given to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flHelp;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final FrameLayout flSetting;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final FrameLayout layoutTop;

  @NonNull
  public final TabLayout tlTittle;

  @NonNull
  public final TextView tvTittle;

  @NonNull
  public final View viewDot;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtUpdateHint;

  @NonNull
  public final View sideView;

  @NonNull
  public final LinearLayout contentView;

  /**
   * Private, so instances come only from bind, after every child view has been found non-null; the
   * constructor just stores the references.
   */
  private ActivityDeviceDetailTittleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBack, @NonNull FrameLayout flHelp, @NonNull FrameLayout flRight,
      @NonNull FrameLayout flSetting, @NonNull ImageView ivSetting,
      @NonNull FrameLayout layoutTop, @NonNull TabLayout tlTittle, @NonNull TextView tvTittle,
      @NonNull View viewDot, @NonNull ImageView leftIcon, @NonNull TextView confirmButton, @NonNull TextView cancelButton, @NonNull ImageView closeButton, @NonNull TextView txtHint, @NonNull TextView txtUpdateHint, @NonNull View sideView, @NonNull LinearLayout contentView) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.flHelp = flHelp;
    this.flRight = flRight;
    this.flSetting = flSetting;
    this.ivSetting = ivSetting;
    this.layoutTop = layoutTop;
    this.tlTittle = tlTittle;
    this.tvTittle = tvTittle;
    this.viewDot = viewDot;
    this.leftIcon = leftIcon;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.txtHint = txtHint;
    this.txtUpdateHint = txtUpdateHint;
    this.sideView = sideView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is created detached and gets no layout parameters from a
   * container; the caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static ActivityDeviceDetailTittleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDetailTittleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root, and
    // attaching is left to the check below. Passing attachToParent true therefore requires a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_device_detail_tittle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout that lacks a required id fails the same way as a
    // direct bind call.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDetailTittleBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a break leaves the block, it still holds the id of the
    // view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, and only
    // reaching the block's end constructs the binding. Lookups run in order, so if both fl_back
    // and fl_help were absent, the error would name fl_back.
    missingId: {
      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.fl_help;
      FrameLayout flHelp = ViewBindings.findChildViewById(rootView, id);
      if (flHelp == null) {
        break missingId;
      }

      id = R.id.flRight;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.fl_setting;
      FrameLayout flSetting = ViewBindings.findChildViewById(rootView, id);
      if (flSetting == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      FrameLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tl_tittle;
      TabLayout tlTittle = ViewBindings.findChildViewById(rootView, id);
      if (tlTittle == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      id = R.id.view_dot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.txtHint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.txtUpdateHint;
      TextView txtUpdateHint = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdateHint == null) {
        break missingId;
      }

      id = R.id.sideView;
      View sideView = ViewBindings.findChildViewById(rootView, id);
      if (sideView == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // If the root is not a FrameLayout, this cast throws ClassCastException even when every
      // child was found.
      return new ActivityDeviceDetailTittleBinding((FrameLayout) rootView, flBack, flHelp, flRight,
          flSetting, ivSetting, layoutTop, tlTittle, tvTittle, viewDot, leftIcon, confirmButton, cancelButton, closeButton, txtHint, txtUpdateHint, sideView, contentView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name,
    // so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
