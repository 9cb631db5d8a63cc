/*
 * Binds a small layout shown while the camera is off: the root LinearLayout plus a refresh
 * container and its icon. The inflate overloads produce a root and hand it to bind, which looks up
 * the two children by ID and throws an exception naming the first one that is missing.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class LayoutCameraOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flRefreshOff;

  @NonNull
  public final ImageView ivRefreshOff;

  /**
   * Refers to the same object as rootView, because the layout root carries this ID; it is exposed
   * under its own name as a public field.
   */
  @NonNull
  public final LinearLayout llOff;

  private LayoutCameraOffBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flRefreshOff,
      @NonNull ImageView ivRefreshOff, @NonNull LinearLayout llOff) {
    this.rootView = rootView;
    this.flRefreshOff = flRefreshOff;
    this.ivRefreshOff = ivRefreshOff;
    this.llOff = llOff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraOffBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_camera_off, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraOffBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flRefreshOff;
      FrameLayout flRefreshOff = ViewBindings.findChildViewById(rootView, id);
      if (flRefreshOff == null) {
        break missingId;
      }

      id = R.id.ivRefreshOff;
      ImageView ivRefreshOff = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshOff == null) {
        break missingId;
      }

      // Taken from the root by a cast and not looked up, so it cannot trigger the missing-view
      // path; a root that is not a LinearLayout throws a ClassCastException here.
      LinearLayout llOff = (LinearLayout) rootView;

      return new LayoutCameraOffBinding((LinearLayout) rootView, flRefreshOff, ivRefreshOff, llOff);
    }
    // Only the two looked-up children can reach this; id then names whichever of them was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
