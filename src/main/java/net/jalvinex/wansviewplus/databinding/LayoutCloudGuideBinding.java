/*
 * Holds the root ConstraintLayout of R.layout.layout_cloud_guide and its single Lottie animation
 * view. inflate builds the tree and passes it to bind. bind looks up the animation view and throws
 * a NullPointerException naming its id when it is absent.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

public final class LayoutCloudGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView cloudGuideAnim;

  private LayoutCloudGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView cloudGuideAnim) {
    this.rootView = rootView;
    this.cloudGuideAnim = cloudGuideAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams for the root here, and attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_cloud_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloudGuideBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // There is only one lookup, so any break out of this block reports cloud_guide_anim.
    missingId: {
      id = R.id.cloud_guide_anim;
      LottieAnimationView cloudGuideAnim = ViewBindings.findChildViewById(rootView, id);
      if (cloudGuideAnim == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout and throws ClassCastException if
      // it is not.
      return new LayoutCloudGuideBinding((ConstraintLayout) rootView, cloudGuideAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
