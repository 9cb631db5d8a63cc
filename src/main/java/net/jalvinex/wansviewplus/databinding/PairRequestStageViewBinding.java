/*
 * Binds the pair_request_stage_view layout, whose ConstraintLayout root holds three status images,
 * three Lottie animation views, two ProgressBars and two LinearLayouts. inflate creates the tree
 * detached, adds it to parent only when asked, and passes it to bind. bind looks up ten child IDs
 * in order and throws with the name of the first ID that is missing. The eleventh view field,
 * rootItem, is not looked up; it is the root view itself.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

public final class PairRequestStageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStatus1;

  @NonNull
  public final ImageView ivStatus2;

  @NonNull
  public final ImageView ivStatus3;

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

  /**
   * Refers to the same ConstraintLayout object as rootView, because bind sets both from the same
   * root.
   */
  @NonNull
  public final ConstraintLayout rootItem;

  /**
   * Private, so instances come only from bind after the ten child lookups have succeeded.
   */
  private PairRequestStageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStatus1, @NonNull ImageView ivStatus2, @NonNull ImageView ivStatus3,
      @NonNull LottieAnimationView lavWait1, @NonNull LottieAnimationView lavWait2,
      @NonNull LottieAnimationView lavWait3, @NonNull LinearLayout llProgressStatus,
      @NonNull LinearLayout llTexts, @NonNull ProgressBar pbOne, @NonNull ProgressBar pbTow,
      @NonNull ConstraintLayout rootItem) {
    this.rootView = rootView;
    this.ivStatus1 = ivStatus1;
    this.ivStatus2 = ivStatus2;
    this.ivStatus3 = ivStatus3;
    this.lavWait1 = lavWait1;
    this.lavWait2 = lavWait2;
    this.lavWait3 = lavWait3;
    this.llProgressStatus = llProgressStatus;
    this.llTexts = llTexts;
    this.pbOne = pbOne;
    this.pbTow = pbTow;
    this.rootItem = rootItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairRequestStageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PairRequestStageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root rather than parent. parent
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.pair_request_stage_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PairRequestStageViewBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.iv_status_1;
      ImageView ivStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus1 == null) {
        break missingId;
      }

      id = R.id.iv_status_2;
      ImageView ivStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus2 == null) {
        break missingId;
      }

      id = R.id.iv_status_3;
      ImageView ivStatus3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus3 == null) {
        break missingId;
      }

      id = R.id.lav_wait_1;
      // The generic lookup is cast to LottieAnimationView on assignment, so a view with this ID
      // but a different class throws ClassCastException.
      LottieAnimationView lavWait1 = ViewBindings.findChildViewById(rootView, id);
      if (lavWait1 == null) {
        break missingId;
      }

      id = R.id.lav_wait_2;
      LottieAnimationView lavWait2 = ViewBindings.findChildViewById(rootView, id);
      if (lavWait2 == null) {
        break missingId;
      }

      id = R.id.lav_wait_3;
      LottieAnimationView lavWait3 = ViewBindings.findChildViewById(rootView, id);
      if (lavWait3 == null) {
        break missingId;
      }

      id = R.id.ll_progress_status;
      LinearLayout llProgressStatus = ViewBindings.findChildViewById(rootView, id);
      if (llProgressStatus == null) {
        break missingId;
      }

      id = R.id.ll_texts;
      LinearLayout llTexts = ViewBindings.findChildViewById(rootView, id);
      if (llTexts == null) {
        break missingId;
      }

      id = R.id.pb_one;
      ProgressBar pbOne = ViewBindings.findChildViewById(rootView, id);
      if (pbOne == null) {
        break missingId;
      }

      id = R.id.pb_tow;
      ProgressBar pbTow = ViewBindings.findChildViewById(rootView, id);
      if (pbTow == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by a lookup, so no missing-ID check applies to it,
      // and it ends up as the same object as rootView.
      ConstraintLayout rootItem = (ConstraintLayout) rootView;

      // The same cast applied to the first argument requires the root to be a ConstraintLayout.
      return new PairRequestStageViewBinding((ConstraintLayout) rootView, ivStatus1, ivStatus2,
          ivStatus3, lavWait1, lavWait2, lavWait3, llProgressStatus, llTexts, pbOne, pbTow,
          rootItem);
    }
    // For example, if lav_wait_2 is missing, the four lookups before it succeed, id holds
    // R.id.lav_wait_2, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
