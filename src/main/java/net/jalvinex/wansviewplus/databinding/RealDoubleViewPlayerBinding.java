/*
 * Binds the real_double_view_player layout, whose RelativeLayout root holds a cover image, two
 * VideoPlayLayout areas, a LocateAnimView, a ScaleFrameLayout and a TextView. inflate hands the
 * root to bind, which looks up six children by ID. It builds the binding only when all six are
 * found and otherwise throws with the first missing ID. The root is exposed twice, through getRoot
 * and the public rootLayout field, and both are the same object because rootLayout comes from
 * casting the root, not from a lookup.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.LocateAnimView;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.customview.video.VideoPlayLayout;

public final class RealDoubleViewPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView. It needs no ID lookup, so it can never be the view
   * reported as missing.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final VideoPlayLayout layoutFirst;

  @NonNull
  public final VideoPlayLayout layoutTwo;

  @NonNull
  public final LocateAnimView locateAnimView;

  @NonNull
  public final ScaleFrameLayout sflPlay;

  @NonNull
  public final TextView textFact;

  /**
   * The parameters follow the order bind supplies them, not the field order above, so rootLayout
   * comes after locateAnimView.
   */
  private RealDoubleViewPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCover, @NonNull VideoPlayLayout layoutFirst,
      @NonNull VideoPlayLayout layoutTwo, @NonNull LocateAnimView locateAnimView,
      @NonNull RelativeLayout rootLayout, @NonNull ScaleFrameLayout sflPlay,
      @NonNull TextView textFact) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.layoutFirst = layoutFirst;
    this.layoutTwo = layoutTwo;
    this.locateAnimView = locateAnimView;
    this.rootLayout = rootLayout;
    this.sflPlay = sflPlay;
    this.textFact = textFact;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealDoubleViewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealDoubleViewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the RelativeLayout and not the parent.
    // When attachToParent is true the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.real_double_view_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealDoubleViewPlayerBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in this order: ivCover, layoutFirst, layoutTwo, locateAnimView, sflPlay,
    // textFact. A break leaves id at the first one missing. For example, a layout without sflPlay
    // throws naming sflPlay after the first four were found.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layoutFirst;
      // A view with this ID that is not a VideoPlayLayout throws ClassCastException at this
      // assignment instead of breaking out.
      VideoPlayLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.layoutTwo;
      VideoPlayLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.locateAnimView;
      LocateAnimView locateAnimView = ViewBindings.findChildViewById(rootView, id);
      if (locateAnimView == null) {
        break missingId;
      }

      // This is a cast, not a lookup. If the root is not a RelativeLayout it throws
      // ClassCastException before sflPlay is checked, whichever IDs exist.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.sflPlay;
      ScaleFrameLayout sflPlay = ViewBindings.findChildViewById(rootView, id);
      if (sflPlay == null) {
        break missingId;
      }

      id = R.id.textFact;
      TextView textFact = ViewBindings.findChildViewById(rootView, id);
      if (textFact == null) {
        break missingId;
      }

      return new RealDoubleViewPlayerBinding((RelativeLayout) rootView, ivCover, layoutFirst,
          layoutTwo, locateAnimView, rootLayout, sflPlay, textFact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
