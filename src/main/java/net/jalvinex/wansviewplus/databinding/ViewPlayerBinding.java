/*
 * Wraps the view_player layout, whose root is a RelativeLayout. bind looks up three child views by
 * id: an ImageView cover, a VideoPlayArea16To9 and a ScaleFrameLayout. It also exposes the root a
 * second time as rootLayout. inflate creates the tree and passes it to bind.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9;

public final class ViewPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final VideoPlayArea16To9 layoutContent;

  @NonNull
  public final ScaleFrameLayout playerSurfaceFrame;

  /**
   * Set from the same object as rootView, not from a lookup, so rootLayout and getRoot() always
   * return the same view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private ViewPlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCover,
      @NonNull VideoPlayArea16To9 layoutContent, @NonNull ScaleFrameLayout playerSurfaceFrame,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.layoutContent = layoutContent;
    this.playerSurfaceFrame = playerSurfaceFrame;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is this layout's root. With
    // attachToParent true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.view_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks to the throw with id naming that view. For example, a missing
    // layout_content leaves id at R.id.layout_content, and player_surface_frame is not searched.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layout_content;
      VideoPlayArea16To9 layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.player_surface_frame;
      ScaleFrameLayout playerSurfaceFrame = ViewBindings.findChildViewById(rootView, id);
      if (playerSurfaceFrame == null) {
        break missingId;
      }

      // The root is cast directly instead of being searched for, so a non-RelativeLayout root
      // throws ClassCastException here, after the three children were found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ViewPlayerBinding((RelativeLayout) rootView, ivCover, layoutContent,
          playerSurfaceFrame, rootLayout);
    }
    // getResourceName gives the full package:type/entry name of the first missing view for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
