/*
 * Holds typed references to the views of the video_detail_fragment layout, whose root is a
 * LinearLayout. The inflate methods inflate that layout and pass its root to bind. bind looks up
 * ten child views by id in a fixed order and also exposes the root itself, both as the private
 * root and as llRoot. It builds the binding only when every lookup succeeds; otherwise it throws
 * with the resource name of the first missing id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9;
import net.jalvinex.wansviewplus.support.customview.video.LandscapeVideoView;

public final class VideoDetailFragmentBinding implements ViewBinding {
  /**
   * Same object as llRoot; bind fills both from the one root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final LandscapeVideoView pvVideo;

  @NonNull
  public final VideoPlayArea16To9 rlPlayContent;

  @NonNull
  public final RelativeLayout rlVideoControl;

  @NonNull
  public final AppCompatSeekBar sbProgress;

  @NonNull
  public final TextView tvTime;

  /**
   * Private: instances come only from bind, after each argument has passed its null check.
   */
  private VideoDetailFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivFullscreen, @NonNull ImageView ivPlayPause,
      @NonNull LinearLayout llLoading, @NonNull LinearLayout llRoot,
      @NonNull LottieAnimationView progress, @NonNull LandscapeVideoView pvVideo,
      @NonNull VideoPlayArea16To9 rlPlayContent, @NonNull RelativeLayout rlVideoControl,
      @NonNull AppCompatSeekBar sbProgress, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivFullscreen = ivFullscreen;
    this.ivPlayPause = ivPlayPause;
    this.llLoading = llLoading;
    this.llRoot = llRoot;
    this.progress = progress;
    this.pvVideo = pvVideo;
    this.rlPlayContent = rlPlayContent;
    this.rlVideoControl = rlVideoControl;
    this.sbProgress = sbProgress;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the caller asked, so inflate returns the layout root itself;
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.video_detail_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, so a break leaves id naming the view that was null. Lookups stop
    // at the first miss, in the order written.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      // The root is cast here, after the first four lookups, so a missing iv_cover is reported
      // before any ClassCastException from a root that is not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.progress;
      LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.pv_video;
      LandscapeVideoView pvVideo = ViewBindings.findChildViewById(rootView, id);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.rl_play_content;
      VideoPlayArea16To9 rlPlayContent = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayContent == null) {
        break missingId;
      }

      id = R.id.rl_video_control;
      RelativeLayout rlVideoControl = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoControl == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      AppCompatSeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root, giving the same instance as llRoot.
      return new VideoDetailFragmentBinding((LinearLayout) rootView, ivCover, ivFullscreen,
          ivPlayPause, llLoading, llRoot, progress, pvVideo, rlPlayContent, rlVideoControl,
          sbProgress, tvTime);
    }
    // id still holds the value assigned just before the break; getResourceName converts it to its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
