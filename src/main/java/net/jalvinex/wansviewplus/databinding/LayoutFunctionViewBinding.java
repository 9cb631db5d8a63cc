/*
 * Binds R.layout.layout_function_view: a LinearLayout root with a badge image, a main image, a
 * Lottie animation view and a text view. inflate builds the tree and calls bind. bind collects the
 * four children in a set order and throws a NullPointerException that names the first missing id.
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

public final class LayoutFunctionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView funcImage;

  /**
   * funcImage and funcLottie are both required fields, so a layout that lacks either of them fails
   * in bind rather than yielding a binding with one of them null.
   */
  @NonNull
  public final LottieAnimationView funcLottie;

  @NonNull
  public final TextView funcText;

  private LayoutFunctionViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeImage,
      @NonNull ImageView funcImage, @NonNull LottieAnimationView funcLottie,
      @NonNull TextView funcText) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.funcImage = funcImage;
    this.funcLottie = funcLottie;
    this.funcText = funcText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFunctionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFunctionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's LayoutParams; the addView below attaches, so parent must
    // not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_function_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFunctionViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The order is badge_image, func_image, func_lottie, func_text. For example, if badge_image is
    // present but func_image is not, the exception names func_image even when func_lottie is also
    // absent.
    missingId: {
      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.func_image;
      ImageView funcImage = ViewBindings.findChildViewById(rootView, id);
      if (funcImage == null) {
        break missingId;
      }

      id = R.id.func_lottie;
      LottieAnimationView funcLottie = ViewBindings.findChildViewById(rootView, id);
      if (funcLottie == null) {
        break missingId;
      }

      id = R.id.func_text;
      TextView funcText = ViewBindings.findChildViewById(rootView, id);
      if (funcText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutFunctionViewBinding((LinearLayout) rootView, badgeImage, funcImage,
          funcLottie, funcText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
