package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

/**
 * Binding for R.layout.view_feed with a ConstraintLayout root. The Guideline is looked up and
 * required like any visible view, so a layout without it cannot be bound.
 */
public final class ViewFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animFeed;

  @NonNull
  public final AppCompatButton btnFeed;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageAdd;

  @NonNull
  public final ImageView imageMinus;

  @NonNull
  public final FrameLayout layoutFeedButton;

  @NonNull
  public final FeedSlider sliderFeedAmount;

  @NonNull
  public final TextView tvFoodShortage;

  private ViewFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animFeed, @NonNull AppCompatButton btnFeed,
      @NonNull Guideline guideline2, @NonNull ImageView imageAdd, @NonNull ImageView imageMinus,
      @NonNull FrameLayout layoutFeedButton, @NonNull FeedSlider sliderFeedAmount,
      @NonNull TextView tvFoodShortage) {
    this.rootView = rootView;
    this.animFeed = animFeed;
    this.btnFeed = btnFeed;
    this.guideline2 = guideline2;
    this.imageAdd = imageAdd;
    this.imageMinus = imageMinus;
    this.layoutFeedButton = layoutFeedButton;
    this.sliderFeedAmount = sliderFeedAmount;
    this.tvFoodShortage = tvFoodShortage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-specific layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root. Any add to the parent happens
    // afterwards, so bind gets the same view either way.
    View root = inflater.inflate(R.layout.view_feed, parent, false);
    // A true flag with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break reports exactly the view that was not found.
    // Checks run in field order, so with several missing, the earliest one is named.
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

      // Reached only when all eight views exist. The root itself must be a ConstraintLayout for
      // this cast.
      return new ViewFeedBinding((ConstraintLayout) rootView, animFeed, btnFeed, guideline2,
          imageAdd, imageMinus, layoutFeedButton, sliderFeedAmount, tvFoodShortage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
