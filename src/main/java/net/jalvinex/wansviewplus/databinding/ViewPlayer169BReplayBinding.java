/*
 * Wraps the view_player_16_9_b_replay layout, which has a RelativeLayout root. bind resolves a
 * VideoPlayArea16To9 and a ScaleFrameLayout by id. For the player_surface view it does not keep
 * the view itself: it builds a nested CustomSurfaceViewBinding over it. inflate creates the tree
 * and always ends in bind.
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

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9;

public final class ViewPlayer169BReplayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VideoPlayArea16To9 layoutContent;

  /**
   * Holds a nested binding rather than a view, so callers reach the surface's own children through
   * it.
   */
  @NonNull
  public final CustomSurfaceViewBinding playerSurface;

  @NonNull
  public final ScaleFrameLayout playerSurfaceFrame;

  private ViewPlayer169BReplayBinding(@NonNull RelativeLayout rootView,
      @NonNull VideoPlayArea16To9 layoutContent, @NonNull CustomSurfaceViewBinding playerSurface,
      @NonNull ScaleFrameLayout playerSurfaceFrame) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.playerSurface = playerSurface;
    this.playerSurfaceFrame = playerSurfaceFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayer169BReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayer169BReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is this layout's root; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.view_player_16_9_b_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayer169BReplayBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in order and stop at the first miss. If player_surface is absent, layout_content
    // has been found, id is left at R.id.player_surface, and player_surface_frame is never
    // searched.
    missingId: {
      id = R.id.layout_content;
      VideoPlayArea16To9 layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.player_surface;
      View playerSurface = ViewBindings.findChildViewById(rootView, id);
      if (playerSurface == null) {
        break missingId;
      }
      // The found view becomes the root of a nested binding. Any exception thrown inside that bind
      // comes straight out of this method instead of the missing-id path. It also runs before
      // player_surface_frame is checked.
      CustomSurfaceViewBinding binding_playerSurface = CustomSurfaceViewBinding.bind(playerSurface);

      id = R.id.player_surface_frame;
      ScaleFrameLayout playerSurfaceFrame = ViewBindings.findChildViewById(rootView, id);
      if (playerSurfaceFrame == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes; a non-RelativeLayout root throws
      // ClassCastException here.
      return new ViewPlayer169BReplayBinding((RelativeLayout) rootView, layoutContent,
          binding_playerSurface, playerSurfaceFrame);
    }
    // The message carries the full package:type/entry name of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
