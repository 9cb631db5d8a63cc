/*
 * Holds typed references to the dialog_audio_quality layout: a LinearLayout under ll_qualities and
 * three TextViews under tv_one, tv_two and tv_three. bind is the single place the lookups happen.
 * Both inflate overloads feed their newly built tree into it, and it either returns the populated,
 * immutable holder or throws.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class DialogAudioQualityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child container separate from the root; both are LinearLayouts, but getRoot returns the
   * outer one.
   */
  @NonNull
  public final LinearLayout llQualities;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  /**
   * The parameters take tv_three before tv_two, matching the lookup order in bind. Swapping
   * arguments of the same type would compile silently, so keep the two in step.
   */
  private DialogAudioQualityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llQualities, @NonNull TextView tvOne, @NonNull TextView tvThree,
      @NonNull TextView tvTwo) {
    this.rootView = rootView;
    this.llQualities = llQualities;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_audio_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioQualityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups go ll_qualities, tv_one, tv_three, tv_two; if two are absent, only the earlier one
    // in this order is reported.
    missingId: {
      id = R.id.ll_qualities;
      LinearLayout llQualities = ViewBindings.findChildViewById(rootView, id);
      if (llQualities == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      return new DialogAudioQualityBinding((LinearLayout) rootView, llQualities, tvOne, tvThree,
          tvTwo);
    }
    // Reached only via break, so id is always the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
