/*
 * Binds the double_view_player layout, a RelativeLayout holding two VideoPlayLayout views, a cover
 * image and a LocateAnimView. inflate creates the tree and calls bind, which looks up the four
 * children by ID and then builds the binding. Unlike the other fields, rootLayout is not looked
 * up: it is the root view itself. As a result, getRoot() and rootLayout return the same object,
 * and a change made through one is visible through the other.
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
import net.jalvinex.wansviewplus.support.customview.camera.LocateAnimView;
import net.jalvinex.wansviewplus.support.customview.video.VideoPlayLayout;

public final class DoubleViewPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final VideoPlayLayout layoutFirst;

  @NonNull
  public final VideoPlayLayout layoutTwo;

  @NonNull
  public final LocateAnimView locateAnimView;

  /**
   * The same instance as rootView, exposed as a public field; bind never searches for it, so it
   * cannot cause the missing-view exception.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private DoubleViewPlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCover,
      @NonNull VideoPlayLayout layoutFirst, @NonNull VideoPlayLayout layoutTwo,
      @NonNull LocateAnimView locateAnimView, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.layoutFirst = layoutFirst;
    this.layoutTwo = layoutTwo;
    this.locateAnimView = locateAnimView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoubleViewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoubleViewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root, which it also stores as rootLayout;
    // attaching with attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.double_view_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoubleViewPlayerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Lookups run iv_cover, layout_first, layout_two, locate_anim_view, stopping at the first one
    // not found.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layout_first;
      VideoPlayLayout layoutFirst = (VideoPlayLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.layout_two;
      VideoPlayLayout layoutTwo = (VideoPlayLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.locate_anim_view;
      LocateAnimView locateAnimView = (LocateAnimView) ViewBindings.findChildViewById(rootView, id);
      if (locateAnimView == null) {
        break missingId;
      }

      // Uses the root itself, so this step cannot fail for a missing view; a root that is not a
      // RelativeLayout throws ClassCastException here instead.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new DoubleViewPlayerBinding((RelativeLayout) rootView, ivCover, layoutFirst, layoutTwo,
          locateAnimView, rootLayout);
    }
    // id can only hold one of the four looked-up IDs here, never anything tied to rootLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
