/*
 * Binds the activity_privacy_area layout, whose ConstraintLayout root holds eleven required views.
 * Among them are an AreaSelectionImageView, a PrivateMedia player, a SwitchCompat and a divider
 * typed only as View. inflate produces the view tree and bind resolves each child by id in a fixed
 * order. bind throws on the first id it cannot find, so a usable binding always carries every
 * view. The private constructor just stores the views; there is no other state, and fields never
 * change after construction.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;
import net.jalvinex.wansviewplus.support.customview.AreaSelectionImageView;

public final class ActivityPrivacyAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AreaSelectionImageView asImageView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout itemPrivacyArea;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final SwitchCompat scPrivacyAreaSwitch;

  @NonNull
  public final TextView tvPrivateArea;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final PrivateMedia viewPlayer;

  private ActivityPrivacyAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AreaSelectionImageView asImageView, @NonNull ConstraintLayout clBottom,
      @NonNull View divider, @NonNull RelativeLayout itemPrivacyArea, @NonNull ImageView ivInfo,
      @NonNull ImageView ivReset, @NonNull LinearLayout llTop,
      @NonNull SwitchCompat scPrivacyAreaSwitch, @NonNull TextView tvPrivateArea,
      @NonNull TextView tvSelect, @NonNull PrivateMedia viewPlayer) {
    this.rootView = rootView;
    this.asImageView = asImageView;
    this.clBottom = clBottom;
    this.divider = divider;
    this.itemPrivacyArea = itemPrivacyArea;
    this.ivInfo = ivInfo;
    this.ivReset = ivReset;
    this.llTop = llTop;
    this.scPrivacyAreaSwitch = scPrivacyAreaSwitch;
    this.tvPrivateArea = tvPrivateArea;
    this.tvSelect = tvSelect;
    this.viewPlayer = viewPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the returned root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; attaching, when requested, is a separate
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyAreaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run in this order, and only the first missing id is reported even if several are
      // absent.
      id = R.id.as_image_view;
      // findChildViewById is generic, so the target type comes from this assignment; a view of
      // another class under as_image_view would fail with ClassCastException rather than return
      // null.
      AreaSelectionImageView asImageView = ViewBindings.findChildViewById(rootView, id);
      if (asImageView == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as plain View, so any widget class under the divider id satisfies this lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item_privacy_area;
      RelativeLayout itemPrivacyArea = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacyArea == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.sc_privacy_area_switch;
      SwitchCompat scPrivacyAreaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scPrivacyAreaSwitch == null) {
        break missingId;
      }

      id = R.id.tv_private_area;
      TextView tvPrivateArea = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateArea == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.view_player;
      // Last of the eleven checks; a layout lacking only view_player still fails after the ten
      // earlier lookups have succeeded.
      PrivateMedia viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      // The root cast assumes the layout's outer element is a ConstraintLayout; any other root
      // type throws here.
      return new ActivityPrivacyAreaBinding((ConstraintLayout) rootView, asImageView, clBottom,
          divider, itemPrivacyArea, ivInfo, ivReset, llTop, scPrivacyAreaSwitch, tvPrivateArea,
          tvSelect, viewPlayer);
    }
    // Turns the numeric id captured at the break into its resource name, so a missing tv_select is
    // reported by name instead of as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
