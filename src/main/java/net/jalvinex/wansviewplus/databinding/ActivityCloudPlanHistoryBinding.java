/*
 * Binds the activity_cloud_plan_history layout, whose root is itself the custom
 * SwipeRefreshLayout, to typed fields for that root, an empty-state LinearLayout and a
 * RecyclerView. inflate builds the tree and hands it to bind, which finds the two children by id.
 * bind throws a NullPointerException naming the first id that is absent.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

public final class ActivityCloudPlanHistoryBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns the root itself to it rather than
   * looking it up by id.
   */
  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final LinearLayout llHistoryNone;

  @NonNull
  public final RecyclerView rvPlanHistory;

  private ActivityCloudPlanHistoryBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout layoutRefresh, @NonNull LinearLayout llHistoryNone,
      @NonNull RecyclerView rvPlanHistory) {
    this.rootView = rootView;
    this.layoutRefresh = layoutRefresh;
    this.llHistoryNone = llHistoryNone;
    this.rvPlanHistory = rvPlanHistory;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudPlanHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudPlanHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent for layout params only. Attaching happens below, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cloud_plan_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudPlanHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not this SwipeRefreshLayout fails with
      // a ClassCastException before any missing-id check.
      SwipeRefreshLayout layoutRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.ll_history_none;
      LinearLayout llHistoryNone = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryNone == null) {
        break missingId;
      }

      id = R.id.rv_plan_history;
      RecyclerView rvPlanHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvPlanHistory == null) {
        break missingId;
      }

      return new ActivityCloudPlanHistoryBinding((SwipeRefreshLayout) rootView, layoutRefresh,
          llHistoryNone, rvPlanHistory);
    }
    // Only reached by a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
