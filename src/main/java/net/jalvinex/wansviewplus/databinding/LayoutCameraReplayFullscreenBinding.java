/*
 * Binds the fullscreen replay control layout to typed fields: previous and next clip icons,
 * replay, snapshot, voice and landscape play icons, the speed text and the root container. The two
 * inflate overloads feed the new root into bind. bind resolves every child in a fixed order and
 * stops at the first absent one, throwing an exception that names its resource id. A binding is
 * only built once every lookup succeeds, so none of its fields are null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import android.widget.TextView;

public final class LayoutCameraReplayFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFullscreenLastClip;

  @NonNull
  public final ImageView ivFullscreenNextClip;

  @NonNull
  public final ImageView ivFullscreenReplayReplay;

  @NonNull
  public final ImageView ivFullscreenSnapshotReplay;

  @NonNull
  public final ImageView ivFullscreenVoiceReplay;

  @NonNull
  public final ImageView ivPlayLandscape;

  /**
   * Refers to the same object as rootView, because the root element itself carries this id and is
   * not looked up as a child.
   */
  @NonNull
  public final FrameLayout layoutReplayFullscreen;

  @NonNull
  public final TextView tvSpeedFull;

  private LayoutCameraReplayFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivFullscreenLastClip, @NonNull ImageView ivFullscreenNextClip,
      @NonNull ImageView ivFullscreenReplayReplay, @NonNull ImageView ivFullscreenSnapshotReplay,
      @NonNull ImageView ivFullscreenVoiceReplay, @NonNull ImageView ivPlayLandscape,
      @NonNull FrameLayout layoutReplayFullscreen, @NonNull TextView tvSpeedFull) {
    this.rootView = rootView;
    this.ivFullscreenLastClip = ivFullscreenLastClip;
    this.ivFullscreenNextClip = ivFullscreenNextClip;
    this.ivFullscreenReplayReplay = ivFullscreenReplayReplay;
    this.ivFullscreenSnapshotReplay = ivFullscreenSnapshotReplay;
    this.ivFullscreenVoiceReplay = ivFullscreenVoiceReplay;
    this.ivPlayLandscape = ivPlayLandscape;
    this.layoutReplayFullscreen = layoutReplayFullscreen;
    this.tvSpeedFull = tvSpeedFull;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraReplayFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraReplayFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Adding the root
    // by hand afterwards keeps the returned view the layout's own root. With attachToParent true,
    // parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.layout_camera_replay_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraReplayFullscreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in this fixed order and each stores its id first. A break therefore leaves
    // id set to the first missing view, which is the one reported below, even when several views
    // are absent.
    missingId: {
      id = R.id.iv_fullscreen_last_clip;
      ImageView ivFullscreenLastClip = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenLastClip == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_next_clip;
      ImageView ivFullscreenNextClip = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenNextClip == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_replay_replay;
      ImageView ivFullscreenReplayReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenReplayReplay == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_snapshot_replay;
      ImageView ivFullscreenSnapshotReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenSnapshotReplay == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_voice_replay;
      ImageView ivFullscreenVoiceReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenVoiceReplay == null) {
        break missingId;
      }

      id = R.id.iv_play_landscape;
      ImageView ivPlayLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayLandscape == null) {
        break missingId;
      }

      // The root element itself serves as this container, so no search happens here. The cast runs
      // before the tv_speed_full lookup. If the root is not a FrameLayout, ClassCastException is
      // thrown here, before any missing-view report for tv_speed_full.
      FrameLayout layoutReplayFullscreen = (FrameLayout) rootView;

      id = R.id.tv_speed_full;
      TextView tvSpeedFull = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedFull == null) {
        break missingId;
      }

      // This point is reached only after all six image views and the speed text were found.
      // rootView is passed both as the root and as layoutReplayFullscreen.
      return new LayoutCameraReplayFullscreenBinding((FrameLayout) rootView, ivFullscreenLastClip,
          ivFullscreenNextClip, ivFullscreenReplayReplay, ivFullscreenSnapshotReplay,
          ivFullscreenVoiceReplay, ivPlayLandscape, layoutReplayFullscreen, tvSpeedFull);
    }
    // getResourceName turns the saved numeric id into its readable resource name for the exception
    // message, so the failure names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
