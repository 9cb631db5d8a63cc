/*
 * Wraps the custom_surface_view layout, whose root is itself a SurfaceView with no child views to
 * resolve, so bind only checks for null and casts.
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

public final class CustomSurfaceViewBinding implements ViewBinding {
  @NonNull
  private final SurfaceView rootView;

  private CustomSurfaceViewBinding(@NonNull SurfaceView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SurfaceView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSurfaceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSurfaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets the SurfaceView root itself, while a non-null
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.custom_surface_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSurfaceViewBinding bind(@NonNull View rootView) {
    // A null root is rejected up front with an exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other view type as root throws ClassCastException here.
    return new CustomSurfaceViewBinding((SurfaceView) rootView);
  }
}
