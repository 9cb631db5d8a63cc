/*
 * Binds view_vlc_player, a layout made of one SurfaceView; bind checks the root for null, casts
 * it, and stores the same object as both rootView and playerSurface.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;

public final class ViewVlcPlayerBinding implements ViewBinding {
  @NonNull
  private final SurfaceView rootView;

  @NonNull
  public final SurfaceView playerSurface;

  private ViewVlcPlayerBinding(@NonNull SurfaceView rootView,
      @NonNull SurfaceView playerSurface) {
    this.rootView = rootView;
    this.playerSurface = playerSurface;
  }

  @Override
  @NonNull
  public SurfaceView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVlcPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVlcPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root; with true the
    // inflater would return parent instead, which bind could not cast to SurfaceView.
    View root = inflater.inflate(R.layout.view_vlc_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVlcPlayerBinding bind(@NonNull View rootView) {
    // Without this, casting null would succeed and the binding would carry null fields despite the
    // NonNull annotations.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    SurfaceView playerSurface = (SurfaceView) rootView;

    return new ViewVlcPlayerBinding((SurfaceView) rootView, playerSurface);
  }
}
