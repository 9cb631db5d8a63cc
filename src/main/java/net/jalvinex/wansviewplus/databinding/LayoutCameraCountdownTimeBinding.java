/*
 * Binds the layout_camera_countdown_time tree, rooted at a FrameLayout, to nine typed child
 * fields: battery tip views, start-play controls, a time-out area and three text views. inflate
 * builds the tree and forwards to bind. bind alone decides success, looking up each child by id
 * and then either building the binding or throwing with the name of the first missing view. The
 * finished object only holds these references and returns the root on request.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class LayoutCameraCountdownTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBatteryDeviceTip;

  @NonNull
  public final ImageView ivStartPlay;

  @NonNull
  public final LinearLayout llBatteryContinueTip;

  @NonNull
  public final LinearLayout llStartPlay;

  @NonNull
  public final LinearLayout llTimeOutLayout;

  @NonNull
  public final RelativeLayout rlBatteryTimeItem;

  @NonNull
  public final TextView tvBatteryTimeContinue;

  @NonNull
  public final TextView tvBatteryTimeStop;

  @NonNull
  public final TextView tvShowTimeOutTips;

  /**
   * Arguments are positional and several share a type (two ImageViews, three LinearLayouts, three
   * TextViews). A swap in bind's call would still compile yet put the wrong view in a field, so
   * the order here and in bind must match.
   */
  private LayoutCameraCountdownTimeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBatteryDeviceTip, @NonNull ImageView ivStartPlay,
      @NonNull LinearLayout llBatteryContinueTip, @NonNull LinearLayout llStartPlay,
      @NonNull LinearLayout llTimeOutLayout, @NonNull RelativeLayout rlBatteryTimeItem,
      @NonNull TextView tvBatteryTimeContinue, @NonNull TextView tvBatteryTimeStop,
      @NonNull TextView tvShowTimeOutTips) {
    this.rootView = rootView;
    this.ivBatteryDeviceTip = ivBatteryDeviceTip;
    this.ivStartPlay = ivStartPlay;
    this.llBatteryContinueTip = llBatteryContinueTip;
    this.llStartPlay = llStartPlay;
    this.llTimeOutLayout = llTimeOutLayout;
    this.rlBatteryTimeItem = rlBatteryTimeItem;
    this.tvBatteryTimeContinue = tvBatteryTimeContinue;
    this.tvBatteryTimeStop = tvBatteryTimeStop;
    this.tvShowTimeOutTips = tvShowTimeOutTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root receives no layout parameters from any
   * container.
   */
  @NonNull
  public static LayoutCameraCountdownTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraCountdownTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps attaching under this method's control, so the returned root is
    // always the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.layout_camera_countdown_time, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraCountdownTimeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // findChildViewById searches beneath rootView, not rootView itself, so none of these ids can
    // be matched by the FrameLayout root.
    missingId: {
      id = R.id.ivBatteryDeviceTip;
      ImageView ivBatteryDeviceTip = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryDeviceTip == null) {
        break missingId;
      }

      id = R.id.ivStartPlay;
      ImageView ivStartPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivStartPlay == null) {
        break missingId;
      }

      id = R.id.llBatteryContinueTip;
      LinearLayout llBatteryContinueTip = ViewBindings.findChildViewById(rootView, id);
      if (llBatteryContinueTip == null) {
        break missingId;
      }

      id = R.id.llStartPlay;
      LinearLayout llStartPlay = ViewBindings.findChildViewById(rootView, id);
      if (llStartPlay == null) {
        break missingId;
      }

      id = R.id.llTimeOutLayout;
      LinearLayout llTimeOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTimeOutLayout == null) {
        break missingId;
      }

      id = R.id.rlBatteryTimeItem;
      RelativeLayout rlBatteryTimeItem = ViewBindings.findChildViewById(rootView, id);
      if (rlBatteryTimeItem == null) {
        break missingId;
      }

      id = R.id.tvBatteryTimeContinue;
      TextView tvBatteryTimeContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryTimeContinue == null) {
        break missingId;
      }

      id = R.id.tvBatteryTimeStop;
      TextView tvBatteryTimeStop = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryTimeStop == null) {
        break missingId;
      }

      id = R.id.tvShowTimeOutTips;
      TextView tvShowTimeOutTips = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTimeOutTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a FrameLayout, even when every
      // child was found.
      return new LayoutCameraCountdownTimeBinding((FrameLayout) rootView, ivBatteryDeviceTip,
          ivStartPlay, llBatteryContinueTip, llStartPlay, llTimeOutLayout, rlBatteryTimeItem,
          tvBatteryTimeContinue, tvBatteryTimeStop, tvShowTimeOutTips);
    }
    // Example: if tvBatteryTimeStop is missing, the seven lookups before it succeed and id holds
    // R.id.tvBatteryTimeStop when the break runs, so the message names that entry.
    // tvShowTimeOutTips is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
