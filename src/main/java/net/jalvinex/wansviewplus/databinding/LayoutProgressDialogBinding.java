/*
 * Gives typed access to a RelativeLayout-rooted progress layout whose one bound child is a Lottie
 * animation view. inflate builds the tree, optionally adds it to a parent, and passes its root to
 * bind. bind either returns the binding or throws, naming the absent id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

public final class LayoutProgressDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView loadingImageView;

  private LayoutProgressDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView loadingImageView) {
    this.rootView = rootView;
    this.loadingImageView = loadingImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_progress_dialog, parent, false);
    // attachToParent true requires a non-null parent. With the single-argument overload it is
    // always false, so the null parent is never dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.loading_image_view;
      // If a view with this id exists but is not a LottieAnimationView, the assignment fails with
      // ClassCastException instead of reaching the null check.
      LottieAnimationView loadingImageView = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageView == null) {
        break missingId;
      }

      return new LayoutProgressDialogBinding((RelativeLayout) rootView, loadingImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
