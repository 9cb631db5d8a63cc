/*
 * Binds R.layout.layout_imageview_16to9, a RelativeLayout root holding a cover image and a
 * VideoPlayArea16To9 content view. inflate builds the tree and calls bind. bind finds both
 * children by id and returns the binding, or throws a NullPointerException naming the first id it
 * misses.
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
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9;

public final class LayoutImageview16to9Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageCover;

  /**
   * LayoutImageview4to3Binding uses the same ids image_cover and layout_content. The two bindings
   * differ only in which layout is inflated and which class is expected at layout_content; here
   * that class is VideoPlayArea16To9.
   */
  @NonNull
  public final VideoPlayArea16To9 layoutContent;

  private LayoutImageview16to9Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageCover, @NonNull VideoPlayArea16To9 layoutContent) {
    this.rootView = rootView;
    this.imageCover = imageCover;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageview16to9Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageview16to9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides LayoutParams for the root; addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_imageview_16to9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageview16to9Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // image_cover is checked first, so when both children are absent the message names
    // image_cover.
    missingId: {
      id = R.id.image_cover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.layout_content;
      VideoPlayArea16To9 layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a RelativeLayout.
      return new LayoutImageview16to9Binding((RelativeLayout) rootView, imageCover, layoutContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
