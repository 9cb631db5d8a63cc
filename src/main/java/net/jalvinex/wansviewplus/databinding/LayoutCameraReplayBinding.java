/*
 * Binds the replay control layout to typed fields, so callers get the fullscreen icon, the
 * portrait container and the speed text without looking up ids themselves. Either inflate overload
 * feeds the new root view into bind, which finds each required child and throws if any is absent.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.universal.R;

public final class LayoutCameraReplayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFullscreenReplay;

  @NonNull
  public final RelativeLayout rlReplayPortrait;

  @NonNull
  public final TextView tvSpeed;

  private LayoutCameraReplayBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivFullscreenReplay, @NonNull RelativeLayout rlReplayPortrait,
      @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.ivFullscreenReplay = ivFullscreenReplay;
    this.rlReplayPortrait = rlReplayPortrait;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the parent supply layout params,
    // while the returned value stays the layout's own root. Attaching afterwards keeps bind
    // working on that root, not the parent. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_camera_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraReplayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before the search, so a break reaches the throw holding the id of
    // the first view that is absent. For example, if tv_speed is missing, id holds R.id.tv_speed.
    missingId: {
      id = R.id.iv_fullscreen_replay;
      ImageView ivFullscreenReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenReplay == null) {
        break missingId;
      }

      id = R.id.rl_replay_portrait;
      RelativeLayout rlReplayPortrait = ViewBindings.findChildViewById(rootView, id);
      if (rlReplayPortrait == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; any other root type
      // throws ClassCastException here rather than the missing-view error.
      return new LayoutCameraReplayBinding((FrameLayout) rootView, ivFullscreenReplay,
          rlReplayPortrait, tvSpeed);
    }
    // getResourceName turns the numeric id into its readable resource name, so the exception
    // message names the absent view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
