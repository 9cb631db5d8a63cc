/*
 * Binds slide_image_layout: a RelativeLayout root with a ScaleFrameLayout, an ImageView and a
 * VideoPlayArea4To3, held in final public fields. inflate passes the root to bind, which looks the
 * three views up in that order. It builds the binding only once all three are found; the first
 * absent one ends the lookups and is named in a NullPointerException.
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
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea4To3;

public final class SlideImageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScaleFrameLayout imageScaleFrame;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final VideoPlayArea4To3 layoutContent;

  private SlideImageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ScaleFrameLayout imageScaleFrame, @NonNull ImageView ivImage,
      @NonNull VideoPlayArea4To3 layoutContent) {
    this.rootView = rootView;
    this.imageScaleFrame = imageScaleFrame;
    this.ivImage = ivImage;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied, and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the RelativeLayout as the returned view. When attachToParent is true the
    // root is added by hand, so parent must be non-null then.
    View root = inflater.inflate(R.layout.slide_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the ID of the failed lookup. For example, if ivImage is
    // missing, layoutContent is never searched and the message ends with ivImage's
    // package:id/name.
    missingId: {
      id = R.id.imageScaleFrame;
      ScaleFrameLayout imageScaleFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageScaleFrame == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      // The declared type drives the generic result, so a view with this ID of another class
      // throws ClassCastException here instead of reaching the null check.
      VideoPlayArea4To3 layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a RelativeLayout.
      return new SlideImageLayoutBinding((RelativeLayout) rootView, imageScaleFrame, ivImage,
          layoutContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
