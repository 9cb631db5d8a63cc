/*
 * Binds the splash ad layout: an ad FrameLayout, top and bottom images, a bottom RelativeLayout
 * and a tips text under a ConstraintLayout root. inflate builds the layout and passes the root to
 * bind. bind looks up all five children in order and throws, naming the first one absent, so a
 * returned instance never holds a null view.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivitySplashAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivImageBottom;

  @NonNull
  public final ImageView ivImageTop;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvAdPowerTips;

  /**
   * Private; bind calls it only after all five children were found, in the same order as these
   * parameters.
   */
  private ActivitySplashAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAd, @NonNull ImageView ivImageBottom, @NonNull ImageView ivImageTop,
      @NonNull RelativeLayout rlBottom, @NonNull TextView tvAdPowerTips) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.ivImageBottom = ivImageBottom;
    this.ivImageTop = ivImageTop;
    this.rlBottom = rlBottom;
    this.tvAdPowerTips = tvAdPowerTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root itself. The parent, if any, only
    // supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.activity_splash_ad, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashAdBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Example of the ordering: if iv_image_top and tv_ad_power_tips are both absent, the break
    // after the iv_image_top lookup fires first. The message names iv_image_top, and the later
    // lookups never run.
    missingId: {
      id = R.id.fl_ad;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.iv_image_bottom;
      ImageView ivImageBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBottom == null) {
        break missingId;
      }

      id = R.id.iv_image_top;
      ImageView ivImageTop = ViewBindings.findChildViewById(rootView, id);
      if (ivImageTop == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tv_ad_power_tips;
      TextView tvAdPowerTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAdPowerTips == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // though every child was found.
      return new ActivitySplashAdBinding((ConstraintLayout) rootView, flAd, ivImageBottom,
          ivImageTop, rlBottom, tvAdPowerTips);
    }
    // Turns the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
