/*
 * Binds the activity_cloud_simple_add layout, which has a ConstraintLayout root, to a
 * RecyclerView, a custom SwipeRefreshLayout and a FrameLayout named webContent. inflate creates
 * the tree and passes it to bind. bind looks up rv_recycler, srl_refresh and web_content in that
 * order and throws a NullPointerException naming the first id it cannot find. A returned binding
 * therefore has all three fields non-null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

public final class ActivityCloudSimpleAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvRecycler;

  /**
   * Unlike the history screen, this layout does not use the refresh layout as its root, so it is
   * found by id like any other child.
   */
  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final FrameLayout webContent;

  private ActivityCloudSimpleAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvRecycler, @NonNull SwipeRefreshLayout srlRefresh,
      @NonNull FrameLayout webContent) {
    this.rootView = rootView;
    this.rvRecycler = rvRecycler;
    this.srlRefresh = srlRefresh;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudSimpleAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudSimpleAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; a true attachToParent adds the root afterwards and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cloud_simple_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudSimpleAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id holding the id that failed, and the code
    // after the block reports it.
    missingId: {
      id = R.id.rv_recycler;
      RecyclerView rvRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rvRecycler == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.web_content;
      FrameLayout webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      return new ActivityCloudSimpleAddBinding((ConstraintLayout) rootView, rvRecycler, srlRefresh,
          webContent);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
