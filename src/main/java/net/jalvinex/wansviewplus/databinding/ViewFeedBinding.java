/*
 * Wraps the view_feed layout, a ConstraintLayout holding eighteen required views. These are the
 * feed button and its animation, add and minus images around a feed-amount slider, a food-shortage
 * label, three outlet containers with their labels, and preset, schedule and more icons. inflate
 * builds the tree and passes it to bind, which checks the eighteen child IDs in a fixed order and
 * fails on the first one missing. The fields are public and final, so a caller holding the binding
 * reads the views directly; the binding keeps no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.slider.FeedSlider;

public final class ViewFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animFeed;

  @NonNull
  public final AppCompatButton btnFeed;

  /**
   * A Guideline only positions other children of the ConstraintLayout and draws nothing, but bind
   * still requires it, so removing it from the layout makes binding fail.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageAdd;

  @NonNull
  public final ImageView imageMinus;

  @NonNull
  public final FrameLayout layoutFeedButton;

  /**
   * The layout must declare this exact class at slider_feed_amount, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final FeedSlider sliderFeedAmount;

  @NonNull
  public final TextView tvFoodShortage;

  @NonNull
  public final LinearLayout layoutSingleOutlet;

  @NonNull
  public final LinearLayout layoutMultiOutlets;

  @NonNull
  public final LinearLayout layoutOutlets;

  @NonNull
  public final TextView tvOutletFirst;

  @NonNull
  public final TextView tvOutletMiddle;

  @NonNull
  public final TextView tvOutletLast;

  @NonNull
  public final TextView tvSelectOutlets;

  @NonNull
  public final ImageView ivPreset;

  @NonNull
  public final ImageView ivSchedule;

  @NonNull
  public final ImageView ivMore;

  /**
   * Takes the root plus one argument per field, in the same order bind collects them; adding a
   * view means changing the field list, this signature and the call in bind together.
   */
  private ViewFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animFeed, @NonNull AppCompatButton btnFeed,
      @NonNull Guideline guideline2, @NonNull ImageView imageAdd, @NonNull ImageView imageMinus,
      @NonNull FrameLayout layoutFeedButton, @NonNull FeedSlider sliderFeedAmount,
      @NonNull TextView tvFoodShortage, @NonNull LinearLayout layoutSingleOutlet, @NonNull LinearLayout layoutMultiOutlets, @NonNull LinearLayout layoutOutlets, @NonNull TextView tvOutletFirst, @NonNull TextView tvOutletMiddle, @NonNull TextView tvOutletLast, @NonNull TextView tvSelectOutlets, @NonNull ImageView ivPreset, @NonNull ImageView ivSchedule, @NonNull ImageView ivMore) {
    this.rootView = rootView;
    this.animFeed = animFeed;
    this.btnFeed = btnFeed;
    this.guideline2 = guideline2;
    this.imageAdd = imageAdd;
    this.imageMinus = imageMinus;
    this.layoutFeedButton = layoutFeedButton;
    this.sliderFeedAmount = sliderFeedAmount;
    this.tvFoodShortage = tvFoodShortage;
    this.layoutSingleOutlet = layoutSingleOutlet;
    this.layoutMultiOutlets = layoutMultiOutlets;
    this.layoutOutlets = layoutOutlets;
    this.tvOutletFirst = tvOutletFirst;
    this.tvOutletMiddle = tvOutletMiddle;
    this.tvOutletLast = tvOutletLast;
    this.tvSelectOutlets = tvSelectOutlets;
    this.ivPreset = ivPreset;
    this.ivSchedule = ivSchedule;
    this.ivMore = ivMore;
  }

  /**
   * Returns the root as the ConstraintLayout it was cast to in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment.
   */
  @NonNull
  public static ViewFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates view_feed with attachToRoot false. parent may be null only when attachToParent is
   * false, since addView is then called on it.
   */
  @NonNull
  public static ViewFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first missing view.
    // For example, with anim_feed present but btn_feed absent, id equals R.id.btn_feed when the
    // exception is built.
    int id;
    // Breaking out of this labeled block is the only way to reach the exception below; a
    // successful pass returns from inside it.
    missingId: {
      id = R.id.anim_feed;
      LottieAnimationView animFeed = ViewBindings.findChildViewById(rootView, id);
      if (animFeed == null) {
        break missingId;
      }

      id = R.id.btn_feed;
      AppCompatButton btnFeed = ViewBindings.findChildViewById(rootView, id);
      if (btnFeed == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.image_add;
      ImageView imageAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageAdd == null) {
        break missingId;
      }

      id = R.id.image_minus;
      ImageView imageMinus = ViewBindings.findChildViewById(rootView, id);
      if (imageMinus == null) {
        break missingId;
      }

      id = R.id.layout_feed_button;
      FrameLayout layoutFeedButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedButton == null) {
        break missingId;
      }

      id = R.id.slider_feed_amount;
      FeedSlider sliderFeedAmount = ViewBindings.findChildViewById(rootView, id);
      if (sliderFeedAmount == null) {
        break missingId;
      }

      id = R.id.tv_food_shortage;
      TextView tvFoodShortage = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodShortage == null) {
        break missingId;
      }

      // From here the checks cover the outlet containers and labels; their order decides which
      // missing ID is reported when several are absent.
      id = R.id.layout_single_outlet;
      LinearLayout layoutSingleOutlet = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleOutlet == null) {
        break missingId;
      }

      id = R.id.layout_multi_outlets;
      LinearLayout layoutMultiOutlets = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiOutlets == null) {
        break missingId;
      }

      id = R.id.layout_outlets;
      LinearLayout layoutOutlets = ViewBindings.findChildViewById(rootView, id);
      if (layoutOutlets == null) {
        break missingId;
      }

      id = R.id.tv_outlet_first;
      TextView tvOutletFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvOutletFirst == null) {
        break missingId;
      }

      id = R.id.tv_outlet_middle;
      TextView tvOutletMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvOutletMiddle == null) {
        break missingId;
      }

      id = R.id.tv_outlet_last;
      TextView tvOutletLast = ViewBindings.findChildViewById(rootView, id);
      if (tvOutletLast == null) {
        break missingId;
      }

      id = R.id.tv_select_outlets;
      TextView tvSelectOutlets = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOutlets == null) {
        break missingId;
      }

      id = R.id.iv_preset;
      ImageView ivPreset = ViewBindings.findChildViewById(rootView, id);
      if (ivPreset == null) {
        break missingId;
      }

      id = R.id.iv_schedule;
      ImageView ivSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivSchedule == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // Reached only when all eighteen views exist. The root itself must be a ConstraintLayout for
      // this cast.
      return new ViewFeedBinding((ConstraintLayout) rootView, animFeed, btnFeed, guideline2,
          imageAdd, imageMinus, layoutFeedButton, sliderFeedAmount, tvFoodShortage,
          layoutSingleOutlet, layoutMultiOutlets, layoutOutlets, tvOutletFirst, tvOutletMiddle, tvOutletLast, tvSelectOutlets, ivPreset, ivSchedule, ivMore);
    }
    // Resource name of the first missing ID, resolved against the root view's resources and
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so a layout mismatch surfaces at inflate or
    // bind time unless the caller catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
