/*
 * Binds the fullscreen live-view layout that holds a timeline, a direction-control view, an
 * animation and action buttons, exposing 11 typed child views. The inflate overloads funnel into
 * bind, which looks up each child by ID in a fixed order and builds the binding only if all are
 * present. Otherwise it throws an exception naming the first missing ID.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout;
import net.jalvinex.wansviewplus.support.customview.timeline.AITimeline;

public final class LayoutCameraLiveFullscreenUniqueBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied root to ConstraintLayout, so a layout with
   * another top-level type fails before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own CloudDirectionLayout, so the view registered under R.id.cdlFullscreen
   * must be that class or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final CloudDirectionLayout cdlFullscreen;

  @NonNull
  public final ImageView imageGoLiveFull;

  @NonNull
  public final ImageView imageGoReplayFull;

  /**
   * A Lottie animation view; callers can control playback on it directly through this field.
   */
  @NonNull
  public final LottieAnimationView lavLastClipFull;

  @NonNull
  public final LinearLayout layoutGoLiveFull;

  @NonNull
  public final LinearLayout layoutGoReplayFull;

  /**
   * A nested ConstraintLayout inside the root ConstraintLayout, found by ID like the other
   * children and not taken from the root itself.
   */
  @NonNull
  public final ConstraintLayout layoutLiveTimelineFullscreen;

  @NonNull
  public final AITimeline timelineFull;

  @NonNull
  public final ImageView shotButton;

  @NonNull
  public final ImageView recordButton;

  @NonNull
  public final ImageView voiceButton;

  /**
   * Reached only from bind once all 11 lookups have succeeded, so none of the stored references is
   * null.
   */
  private LayoutCameraLiveFullscreenUniqueBinding(@NonNull ConstraintLayout rootView,
      @NonNull CloudDirectionLayout cdlFullscreen, @NonNull ImageView imageGoLiveFull,
      @NonNull ImageView imageGoReplayFull, @NonNull LottieAnimationView lavLastClipFull,
      @NonNull LinearLayout layoutGoLiveFull, @NonNull LinearLayout layoutGoReplayFull,
      @NonNull ConstraintLayout layoutLiveTimelineFullscreen, @NonNull AITimeline timelineFull, @NonNull ImageView shotButton, @NonNull ImageView recordButton, @NonNull ImageView voiceButton) {
    this.rootView = rootView;
    this.cdlFullscreen = cdlFullscreen;
    this.imageGoLiveFull = imageGoLiveFull;
    this.imageGoReplayFull = imageGoReplayFull;
    this.lavLastClipFull = lavLastClipFull;
    this.layoutGoLiveFull = layoutGoLiveFull;
    this.layoutGoReplayFull = layoutGoReplayFull;
    this.layoutLiveTimelineFullscreen = layoutLiveTimelineFullscreen;
    this.timelineFull = timelineFull;
    this.shotButton = shotButton;
    this.recordButton = recordButton;
    this.voiceButton = voiceButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraLiveFullscreenUniqueBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the result has no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraLiveFullscreenUniqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params, and attaching happens
    // in the next step when requested.
    View root = inflater.inflate(R.layout.layout_camera_live_fullscreen_unique, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraLiveFullscreenUniqueBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the throw after the block reports the exact ID that
    // failed.
    int id;
    missingId: {
      id = R.id.cdlFullscreen;
      CloudDirectionLayout cdlFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (cdlFullscreen == null) {
        break missingId;
      }

      id = R.id.imageGoLiveFull;
      ImageView imageGoLiveFull = ViewBindings.findChildViewById(rootView, id);
      if (imageGoLiveFull == null) {
        break missingId;
      }

      id = R.id.imageGoReplayFull;
      ImageView imageGoReplayFull = ViewBindings.findChildViewById(rootView, id);
      if (imageGoReplayFull == null) {
        break missingId;
      }

      id = R.id.lavLastClipFull;
      LottieAnimationView lavLastClipFull = ViewBindings.findChildViewById(rootView, id);
      if (lavLastClipFull == null) {
        break missingId;
      }

      id = R.id.layoutGoLiveFull;
      LinearLayout layoutGoLiveFull = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoLiveFull == null) {
        break missingId;
      }

      id = R.id.layoutGoReplayFull;
      LinearLayout layoutGoReplayFull = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoReplayFull == null) {
        break missingId;
      }

      id = R.id.layoutLiveTimelineFullscreen;
      ConstraintLayout layoutLiveTimelineFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveTimelineFullscreen == null) {
        break missingId;
      }

      id = R.id.timelineFull;
      AITimeline timelineFull = ViewBindings.findChildViewById(rootView, id);
      if (timelineFull == null) {
        break missingId;
      }

      // The last three lookups use snake_case IDs that become camelCase fields, like shot_button
      // to shotButton.
      id = R.id.shot_button;
      ImageView shotButton = ViewBindings.findChildViewById(rootView, id);
      if (shotButton == null) {
        break missingId;
      }

      id = R.id.record_button;
      ImageView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.voice_button;
      ImageView voiceButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; several neighbours are ImageViews,
      // so a swap would still compile but put views in the wrong fields.
      return new LayoutCameraLiveFullscreenUniqueBinding((ConstraintLayout) rootView,
          cdlFullscreen, imageGoLiveFull, imageGoReplayFull, lavLastClipFull, layoutGoLiveFull,
          layoutGoReplayFull, layoutLiveTimelineFullscreen, timelineFull, shotButton, recordButton, voiceButton);
    }
    // Turns the numeric ID of the failed lookup into its resource name for the message, which is
    // thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
