/*
 * Binds the main splash layout. It has the same five ids as ActivitySplashAdBinding, plus a
 * background image, two logo images, an inner ConstraintLayout and a second tips text. inflate
 * builds the layout and hands the root to bind. bind checks the ten children in order and stops
 * with an exception on the first one absent. Only then does it build the instance, so every public
 * field is non-null. The shared ids are looked up in the same relative order as in
 * ActivitySplashAdBinding.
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

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivImageBottom;

  @NonNull
  public final ImageView ivImageTop;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivLogoWait;

  /**
   * A ConstraintLayout nested inside the root and found by id. It is a different view from the one
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout llAjcRoot;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvAdPowerTips;

  @NonNull
  public final TextView tvPowerTips;

  /**
   * Private; bind is the only caller, and the argument order must match the field order expected
   * here.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAd,
      @NonNull ImageView ivBg, @NonNull ImageView ivImageBottom, @NonNull ImageView ivImageTop,
      @NonNull ImageView ivLogo, @NonNull ImageView ivLogoWait,
      @NonNull ConstraintLayout llAjcRoot, @NonNull RelativeLayout rlBottom,
      @NonNull TextView tvAdPowerTips, @NonNull TextView tvPowerTips) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.ivBg = ivBg;
    this.ivImageBottom = ivImageBottom;
    this.ivImageTop = ivImageTop;
    this.ivLogo = ivLogo;
    this.ivLogoWait = ivLogoWait;
    this.llAjcRoot = llAjcRoot;
    this.rlBottom = rlBottom;
    this.tvAdPowerTips = tvAdPowerTips;
    this.tvPowerTips = tvPowerTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root that bind needs. Attaching, if
    // requested, happens by hand below.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed. With ten
    // lookups in fixed order, the earliest absent one is always the one reported.
    missingId: {
      id = R.id.fl_ad;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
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

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_logo_wait;
      ImageView ivLogoWait = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoWait == null) {
        break missingId;
      }

      id = R.id.ll_ajc_root;
      // The generic return of findChildViewById is cast to ConstraintLayout on assignment. A view
      // of another type under this id fails with ClassCastException here instead of being reported
      // missing.
      ConstraintLayout llAjcRoot = ViewBindings.findChildViewById(rootView, id);
      if (llAjcRoot == null) {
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

      id = R.id.tv_power_tips;
      TextView tvPowerTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerTips == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, flAd, ivBg, ivImageBottom,
          ivImageTop, ivLogo, ivLogoWait, llAjcRoot, rlBottom, tvAdPowerTips, tvPowerTips);
    }
    // getResourceName converts the failing id to its name, so the exception message identifies
    // which required view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
