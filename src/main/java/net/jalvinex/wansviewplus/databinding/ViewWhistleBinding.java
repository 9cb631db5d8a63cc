/*
 * Binds view_whistle: a LinearLayout root holding three image views, a Lottie animation view, two
 * inner LinearLayouts and three text views. inflate creates the layout and passes its root to
 * bind, which looks up all nine children by id in a fixed order and throws on the first one
 * missing, so a returned binding never has a null field. Callers reach the views through the
 * public fields and the root through getRoot.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

public final class ViewWhistleBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWhistleImage;

  @NonNull
  public final ImageView ivWhistlePirImage;

  @NonNull
  public final ImageView ivWhistleSetImage;

  @NonNull
  public final LottieAnimationView lavAnimation;

  @NonNull
  public final LinearLayout layoutWhistlePir;

  @NonNull
  public final LinearLayout layoutWhistleSire;

  @NonNull
  public final TextView tvWhistlePirText;

  @NonNull
  public final TextView tvWhistleSetText;

  @NonNull
  public final TextView tvWhistleText;

  /**
   * Private, so the only way to get an instance is bind, after all nine lookups succeed.
   */
  private ViewWhistleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWhistleImage,
      @NonNull ImageView ivWhistlePirImage, @NonNull ImageView ivWhistleSetImage,
      @NonNull LottieAnimationView lavAnimation, @NonNull LinearLayout layoutWhistlePir,
      @NonNull LinearLayout layoutWhistleSire, @NonNull TextView tvWhistlePirText,
      @NonNull TextView tvWhistleSetText, @NonNull TextView tvWhistleText) {
    this.rootView = rootView;
    this.ivWhistleImage = ivWhistleImage;
    this.ivWhistlePirImage = ivWhistlePirImage;
    this.ivWhistleSetImage = ivWhistleSetImage;
    this.lavAnimation = lavAnimation;
    this.layoutWhistlePir = layoutWhistlePir;
    this.layoutWhistleSire = layoutWhistleSire;
    this.tvWhistlePirText = tvWhistlePirText;
    this.tvWhistleSetText = tvWhistleSetText;
    this.tvWhistleText = tvWhistleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWhistleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWhistleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; when attachToParent is true
    // the root is added to parent afterwards, and parent must then not be null.
    View root = inflater.inflate(R.layout.view_whistle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWhistleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step stores its id before the lookup; e.g. if lav_animation and tv_whistle_text are
      // both missing, the break after lav_animation leaves id at R.id.lav_animation, and that is
      // the only name reported.
      id = R.id.iv_whistle_image;
      ImageView ivWhistleImage = ViewBindings.findChildViewById(rootView, id);
      if (ivWhistleImage == null) {
        break missingId;
      }

      id = R.id.iv_whistle_pir_image;
      ImageView ivWhistlePirImage = ViewBindings.findChildViewById(rootView, id);
      if (ivWhistlePirImage == null) {
        break missingId;
      }

      id = R.id.iv_whistle_set_image;
      ImageView ivWhistleSetImage = ViewBindings.findChildViewById(rootView, id);
      if (ivWhistleSetImage == null) {
        break missingId;
      }

      id = R.id.lav_animation;
      // The assignment casts the found view to LottieAnimationView, so a view with this id of
      // another type throws ClassCastException here instead of returning null.
      LottieAnimationView lavAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimation == null) {
        break missingId;
      }

      id = R.id.layout_whistle_pir;
      LinearLayout layoutWhistlePir = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhistlePir == null) {
        break missingId;
      }

      id = R.id.layout_whistle_sire;
      LinearLayout layoutWhistleSire = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhistleSire == null) {
        break missingId;
      }

      id = R.id.tv_whistle_pir_text;
      TextView tvWhistlePirText = ViewBindings.findChildViewById(rootView, id);
      if (tvWhistlePirText == null) {
        break missingId;
      }

      id = R.id.tv_whistle_set_text;
      TextView tvWhistleSetText = ViewBindings.findChildViewById(rootView, id);
      if (tvWhistleSetText == null) {
        break missingId;
      }

      id = R.id.tv_whistle_text;
      TextView tvWhistleText = ViewBindings.findChildViewById(rootView, id);
      if (tvWhistleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine children are found.
      return new ViewWhistleBinding((LinearLayout) rootView, ivWhistleImage, ivWhistlePirImage,
          ivWhistleSetImage, lavAnimation, layoutWhistlePir, layoutWhistleSire, tvWhistlePirText,
          tvWhistleSetText, tvWhistleText);
    }
    // getResourceName maps the int id to its full resource name so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
