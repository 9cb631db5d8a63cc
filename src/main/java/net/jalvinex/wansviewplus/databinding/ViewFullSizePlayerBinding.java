/*
 * Binds the view_full_size_player layout. Its FrameLayout root is exposed both as the root and as
 * layoutContent, together with a cover image and a ScaleFrameLayout player frame found by ID.
 * inflate builds the tree and hands it to bind, which throws NullPointerException naming the first
 * missing ID.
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
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;

public final class ViewFullSizePlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * Same object as rootView; no separate child with its own ID is looked up for it.
   */
  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final ScaleFrameLayout playerSurfaceFrame;

  private ViewFullSizePlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCover,
      @NonNull FrameLayout layoutContent, @NonNull ScaleFrameLayout playerSurfaceFrame) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.layoutContent = layoutContent;
    this.playerSurfaceFrame = playerSurfaceFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFullSizePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; the view is inflated unattached and added
   * afterwards.
   */
  @NonNull
  public static ViewFullSizePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_full_size_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFullSizePlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The root view itself serves as the content layout.
      FrameLayout layoutContent = (FrameLayout) rootView;

      // By this point the root has already been cast to FrameLayout, so a root of another type
      // fails with ClassCastException before this lookup runs.
      id = R.id.player_surface_frame;
      ScaleFrameLayout playerSurfaceFrame = ViewBindings.findChildViewById(rootView, id);
      if (playerSurfaceFrame == null) {
        break missingId;
      }

      return new ViewFullSizePlayerBinding((FrameLayout) rootView, ivCover, layoutContent,
          playerSurfaceFrame);
    }
    // id still holds iv_cover or player_surface_frame, whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
