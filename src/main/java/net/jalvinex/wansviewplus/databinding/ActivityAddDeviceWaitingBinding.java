/*
 * Inflates the add-device waiting layout and wraps its fifteen required child views in one object
 * with typed, non-null fields. The views are four image views, three Lottie animation views, two
 * progress bars, two text views plus one VerticalTextview, a constraint layout and two linear
 * layouts. Both inflate overloads end in bind. bind resolves each child by id in a fixed order and
 * either returns the holder or throws with the name of the first id it could not find. The holder
 * has no other state, and the root it exposes is a RelativeLayout.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.VerticalTextview;

/**
 * Instances come only from bind, and only after all fifteen lookups are non-null, so every public
 * field refers to a view under the same inflated root.
 */
public final class ActivityAddDeviceWaitingBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a RelativeLayout, the type bind casts the inflated
   * root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clWait;

  /**
   * The numbered image and animation fields are separate views, each looked up and checked on its
   * own; none of them is optional.
   */
  @NonNull
  public final ImageView ivStatus1;

  @NonNull
  public final ImageView ivStatus2;

  @NonNull
  public final ImageView ivStatus3;

  @NonNull
  public final ImageView ivWait;

  @NonNull
  public final LottieAnimationView lavWait1;

  @NonNull
  public final LottieAnimationView lavWait2;

  @NonNull
  public final LottieAnimationView lavWait3;

  @NonNull
  public final LinearLayout llProgressStatus;

  @NonNull
  public final LinearLayout llTexts;

  @NonNull
  public final ProgressBar pbOne;

  @NonNull
  public final ProgressBar pbTow;

  @NonNull
  public final VerticalTextview tvSecond;

  @NonNull
  public final TextView tvTipOne;

  @NonNull
  public final TextView tvTipTwo;

  /**
   * Private, so a holder cannot be built without the checks in bind; it only copies each reference
   * into its field.
   */
  private ActivityAddDeviceWaitingBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clWait, @NonNull ImageView ivStatus1, @NonNull ImageView ivStatus2,
      @NonNull ImageView ivStatus3, @NonNull ImageView ivWait,
      @NonNull LottieAnimationView lavWait1, @NonNull LottieAnimationView lavWait2,
      @NonNull LottieAnimationView lavWait3, @NonNull LinearLayout llProgressStatus,
      @NonNull LinearLayout llTexts, @NonNull ProgressBar pbOne, @NonNull ProgressBar pbTow,
      @NonNull VerticalTextview tvSecond, @NonNull TextView tvTipOne, @NonNull TextView tvTipTwo) {
    this.rootView = rootView;
    this.clWait = clWait;
    this.ivStatus1 = ivStatus1;
    this.ivStatus2 = ivStatus2;
    this.ivStatus3 = ivStatus3;
    this.ivWait = ivWait;
    this.lavWait1 = lavWait1;
    this.lavWait2 = lavWait2;
    this.lavWait3 = lavWait3;
    this.llProgressStatus = llProgressStatus;
    this.llTexts = llTexts;
    this.pbOne = pbOne;
    this.pbTow = pbTow;
    this.tvSecond = tvSecond;
    this.tvTipOne = tvTipOne;
    this.tvTipTwo = tvTipTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater ignores the layout params declared on the
    // layout's root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout's own root instead of the parent, which is
    // what bind must receive; a parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_add_device_waiting, parent, false);
    // Attachment happens here instead, so attachToParent set to true requires a non-null parent,
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceWaitingBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, with its id kept in "id".
    int id;
    missingId: {
      // Each step sets id before the lookup, so when the block is left early id names exactly the
      // view that was missing, and no later view is looked up.
      id = R.id.clWait;
      ConstraintLayout clWait = ViewBindings.findChildViewById(rootView, id);
      if (clWait == null) {
        break missingId;
      }

      id = R.id.ivStatus1;
      ImageView ivStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus1 == null) {
        break missingId;
      }

      id = R.id.ivStatus2;
      ImageView ivStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus2 == null) {
        break missingId;
      }

      id = R.id.ivStatus3;
      ImageView ivStatus3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus3 == null) {
        break missingId;
      }

      id = R.id.ivWait;
      ImageView ivWait = ViewBindings.findChildViewById(rootView, id);
      if (ivWait == null) {
        break missingId;
      }

      // A missing animation view fails the whole bind: with clWait and the four image views found
      // but lavWait2 absent, id is R.id.lavWait2 at the break and the error names it.
      id = R.id.lavWait1;
      LottieAnimationView lavWait1 = ViewBindings.findChildViewById(rootView, id);
      if (lavWait1 == null) {
        break missingId;
      }

      id = R.id.lavWait2;
      LottieAnimationView lavWait2 = ViewBindings.findChildViewById(rootView, id);
      if (lavWait2 == null) {
        break missingId;
      }

      id = R.id.lavWait3;
      LottieAnimationView lavWait3 = ViewBindings.findChildViewById(rootView, id);
      if (lavWait3 == null) {
        break missingId;
      }

      id = R.id.llProgressStatus;
      LinearLayout llProgressStatus = ViewBindings.findChildViewById(rootView, id);
      if (llProgressStatus == null) {
        break missingId;
      }

      id = R.id.llTexts;
      LinearLayout llTexts = ViewBindings.findChildViewById(rootView, id);
      if (llTexts == null) {
        break missingId;
      }

      id = R.id.pbOne;
      ProgressBar pbOne = ViewBindings.findChildViewById(rootView, id);
      if (pbOne == null) {
        break missingId;
      }

      id = R.id.pbTow;
      ProgressBar pbTow = ViewBindings.findChildViewById(rootView, id);
      if (pbTow == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      VerticalTextview tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tvTipOne;
      TextView tvTipOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTipOne == null) {
        break missingId;
      }

      id = R.id.tvTipTwo;
      TextView tvTipTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTwo == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the inflated root must be a
      // RelativeLayout, otherwise this cast throws ClassCastException.
      return new ActivityAddDeviceWaitingBinding((RelativeLayout) rootView, clWait, ivStatus1,
          ivStatus2, ivStatus3, ivWait, lavWait1, lavWait2, lavWait3, llProgressStatus, llTexts,
          pbOne, pbTow, tvSecond, tvTipOne, tvTipTwo);
    }
    // Converts the int id kept from the failed step into its full resource name, so the exception
    // text names the missing view, e.g. ending in id/tvTipTwo when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
