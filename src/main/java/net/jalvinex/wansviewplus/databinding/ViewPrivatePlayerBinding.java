/*
 * Wraps the view_private_player layout, whose root is itself an AjcGLSurfaceView, so there are no
 * child lookups. Both inflate overloads end in bind, which casts the root once and stores that
 * same object as both the root and playerSurface.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.video.opengl.AjcGLSurfaceView;

public final class ViewPrivatePlayerBinding implements ViewBinding {
  @NonNull
  private final AjcGLSurfaceView rootView;

  @NonNull
  public final AjcGLSurfaceView playerSurface;

  private ViewPrivatePlayerBinding(@NonNull AjcGLSurfaceView rootView,
      @NonNull AjcGLSurfaceView playerSurface) {
    this.rootView = rootView;
    this.playerSurface = playerSurface;
  }

  @Override
  @NonNull
  public AjcGLSurfaceView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrivatePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrivatePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the inflated surface itself rather than
    // the parent, while a given parent still supplies layout params. When attachToParent is true,
    // the view is added by addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_private_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrivatePlayerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AjcGLSurfaceView playerSurface = (AjcGLSurfaceView) rootView;

    return new ViewPrivatePlayerBinding((AjcGLSurfaceView) rootView, playerSurface);
  }
}
