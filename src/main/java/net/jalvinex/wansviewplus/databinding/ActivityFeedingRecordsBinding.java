/*
 * Binds the activity_feeding_records layout, a ConstraintLayout root with a FrameLayout, a
 * RecyclerView and a TextView found by id. inflate creates the tree and delegates to bind. bind
 * checks the three ids in order and either stores the views in final fields or throws
 * NullPointerException naming the first missing one.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityFeedingRecordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutLoadMore;

  @NonNull
  public final RecyclerView rvFeedRecord;

  @NonNull
  public final TextView textView19;

  private ActivityFeedingRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutLoadMore, @NonNull RecyclerView rvFeedRecord,
      @NonNull TextView textView19) {
    this.rootView = rootView;
    this.layoutLoadMore = layoutLoadMore;
    this.rvFeedRecord = rvFeedRecord;
    this.textView19 = textView19;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedingRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedingRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout's own root because attachToRoot is false, and parent only
    // supplies layout params. The addView below requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_feeding_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedingRecordsBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error. If layout_load_more is present and rv_feed_record is
    // absent, id is R.id.rv_feed_record when the break runs, so that name is reported even if
    // textView19 is also absent.
    missingId: {
      id = R.id.layout_load_more;
      FrameLayout layoutLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadMore == null) {
        break missingId;
      }

      id = R.id.rv_feed_record;
      RecyclerView rvFeedRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedRecord == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityFeedingRecordsBinding((ConstraintLayout) rootView, layoutLoadMore,
          rvFeedRecord, textView19);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
