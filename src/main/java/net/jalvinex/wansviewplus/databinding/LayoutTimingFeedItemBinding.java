/*
 * Binds the layout_timing_feed_item layout, whose ConstraintLayout root holds a guideline, a
 * SwitchCompat and three TextViews, into a binding with one final field per view. inflate builds
 * the view tree detached, adds it to the parent only on request, and passes the new root to bind.
 * bind resolves the five IDs in order and throws on the first one it cannot find.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class LayoutTimingFeedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline is checked like every other child, so the layout must keep a view with this ID
   * or bind throws.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final SwitchCompat switchFeedTimeActive;

  @NonNull
  public final TextView textFeedAmount;

  @NonNull
  public final TextView textFeedTime;

  @NonNull
  public final TextView textRepeat;

  /**
   * Private, so instances come only from bind once all five views are found.
   */
  private LayoutTimingFeedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline3, @NonNull SwitchCompat switchFeedTimeActive,
      @NonNull TextView textFeedAmount, @NonNull TextView textFeedTime,
      @NonNull TextView textRepeat) {
    this.rootView = rootView;
    this.guideline3 = guideline3;
    this.switchFeedTimeActive = switchFeedTimeActive;
    this.textFeedAmount = textFeedAmount;
    this.textFeedTime = textFeedTime;
    this.textRepeat = textRepeat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimingFeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attaching, so the caller is responsible
    // for placing the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimingFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root and not parent. parent,
    // when present, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.layout_timing_feed_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimingFeedItemBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.switch_feed_time_active;
      SwitchCompat switchFeedTimeActive = ViewBindings.findChildViewById(rootView, id);
      if (switchFeedTimeActive == null) {
        break missingId;
      }

      id = R.id.text_feed_amount;
      TextView textFeedAmount = ViewBindings.findChildViewById(rootView, id);
      if (textFeedAmount == null) {
        break missingId;
      }

      id = R.id.text_feed_time;
      TextView textFeedTime = ViewBindings.findChildViewById(rootView, id);
      if (textFeedTime == null) {
        break missingId;
      }

      id = R.id.text_repeat;
      TextView textRepeat = ViewBindings.findChildViewById(rootView, id);
      if (textRepeat == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new LayoutTimingFeedItemBinding((ConstraintLayout) rootView, guideline3,
          switchFeedTimeActive, textFeedAmount, textFeedTime, textRepeat);
    }
    // For example, if text_repeat, the last ID, is missing, the first four lookups succeed and the
    // message names text_repeat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
