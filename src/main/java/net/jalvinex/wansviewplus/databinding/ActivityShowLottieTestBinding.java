/*
 * Binds a test layout that has two buttons, a LottieAnimationView and a TextView under a
 * LinearLayout root. inflate builds R.layout.activity_show_lottie_test and passes its root to
 * bind. bind looks up btnNext, btnPer, lavAnimation and tvName in that order and throws a
 * NullPointerException naming the first one missing. On success, the private constructor stores
 * the cast root and the four views in final fields.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

public final class ActivityShowLottieTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPer;

  /**
   * Typed as LottieAnimationView, so the lookup in bind throws ClassCastException if the view with
   * ID lavAnimation is some other class.
   */
  @NonNull
  public final LottieAnimationView lavAnimation;

  @NonNull
  public final TextView tvName;

  private ActivityShowLottieTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnPer, @NonNull LottieAnimationView lavAnimation,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPer = btnPer;
    this.lavAnimation = lavAnimation;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowLottieTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowLottieTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for LayoutParams; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_show_lottie_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowLottieTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPer;
      Button btnPer = ViewBindings.findChildViewById(rootView, id);
      if (btnPer == null) {
        break missingId;
      }

      id = R.id.lavAnimation;
      LottieAnimationView lavAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimation == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivityShowLottieTestBinding((LinearLayout) rootView, btnNext, btnPer,
          lavAnimation, tvName);
    }
    // Reached only after a break, with id still set to the lookup that failed; for example, a
    // missing tvName gives a message ending in id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
