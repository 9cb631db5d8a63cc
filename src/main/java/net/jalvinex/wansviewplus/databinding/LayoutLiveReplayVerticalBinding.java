/*
 * Gives typed access to the vertical live/replay layout: a ConstraintLayout root holding an
 * animation view, two LinearLayouts and an AITimeline. Both inflate paths inflate without
 * attaching, optionally add the root to a parent, then call bind. bind finds the four children by
 * id, returning a binding only when all are present and otherwise throwing a NullPointerException
 * that names the first missing id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.timeline.AITimeline;

public final class LayoutLiveReplayVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lavLastClip;

  @NonNull
  public final LinearLayout layoutGoLive;

  @NonNull
  public final LinearLayout layoutGoReplay;

  /**
   * A project view class, found and typed the same way as the platform views.
   */
  @NonNull
  public final AITimeline timeline;

  private LayoutLiveReplayVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lavLastClip, @NonNull LinearLayout layoutGoLive,
      @NonNull LinearLayout layoutGoReplay, @NonNull AITimeline timeline) {
    this.rootView = rootView;
    this.lavLastClip = lavLastClip;
    this.layoutGoLive = layoutGoLive;
    this.layoutGoReplay = layoutGoReplay;
    this.timeline = timeline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveReplayVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveReplayVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root rather than parent; addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_live_replay_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveReplayVerticalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still holding that view's id, so the code after the block
    // can name it.
    missingId: {
      id = R.id.lavLastClip;
      LottieAnimationView lavLastClip = ViewBindings.findChildViewById(rootView, id);
      if (lavLastClip == null) {
        break missingId;
      }

      id = R.id.layoutGoLive;
      LinearLayout layoutGoLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoLive == null) {
        break missingId;
      }

      id = R.id.layoutGoReplay;
      LinearLayout layoutGoReplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoReplay == null) {
        break missingId;
      }

      id = R.id.timeline;
      // findChildViewById is generic, so the result is cast to AITimeline at this assignment; a
      // view with this id of another type throws ClassCastException here rather than returning
      // null.
      AITimeline timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new LayoutLiveReplayVerticalBinding((ConstraintLayout) rootView, lavLastClip,
          layoutGoLive, layoutGoReplay, timeline);
    }
    // Example: if timeline is absent, the message ends with ":id/timeline".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
