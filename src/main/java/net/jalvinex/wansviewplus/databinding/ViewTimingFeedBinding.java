/*
 * Binds view_timing_feed: a ConstraintLayout root with a LinearLayout and a RecyclerView as
 * children. Either inflate overload creates the layout and passes its root to bind, which resolves
 * both children by id and throws a NullPointerException naming the first one not found, so callers
 * get either a complete binding or an exception.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ViewTimingFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutAdd;

  @NonNull
  public final RecyclerView listTimingConfig;

  private ViewTimingFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutAdd, @NonNull RecyclerView listTimingConfig) {
    this.rootView = rootView;
    this.layoutAdd = layoutAdd;
    this.listTimingConfig = listTimingConfig;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimingFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimingFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; attaching is the explicit addView that
    // follows, run when attachToParent is true and requiring a non-null parent.
    View root = inflater.inflate(R.layout.view_timing_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimingFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Order matters for the error: if layout_add is missing, the list is never looked up and
      // layout_add is the id reported.
      id = R.id.layout_add;
      LinearLayout layoutAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdd == null) {
        break missingId;
      }

      id = R.id.list_timing_config;
      RecyclerView listTimingConfig = ViewBindings.findChildViewById(rootView, id);
      if (listTimingConfig == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a root of the wrong type
      // would raise ClassCastException.
      return new ViewTimingFeedBinding((ConstraintLayout) rootView, layoutAdd, listTimingConfig);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
