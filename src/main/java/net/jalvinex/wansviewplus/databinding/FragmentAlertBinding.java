/*
 * Exposes the alert layout's views, a LinearLayout root with a LinearLayout, the project's
 * SwipeRefreshLayout, a RelativeLayout and a RecyclerView, through one binding object. inflate
 * builds the tree and passes it to bind. bind checks the four required children in order and
 * either constructs the binding or throws, naming the first missing id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

public final class FragmentAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up below the root, so it is a different view from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout llAlertNone;

  /**
   * Typed as the project's own SwipeRefreshLayout; a view of another class with this id fails in
   * bind with ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvMessageList;

  private FragmentAlertBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAlertNone,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvMessageList) {
    this.rootView = rootView;
    this.llAlertNone = llAlertNone;
    this.refreshLayout = refreshLayout;
    this.rlTitle = rlTitle;
    this.rvMessageList = rvMessageList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout root; attaching happens by hand just after.
    View root = inflater.inflate(R.layout.fragment_alert, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertBinding bind(@NonNull View rootView) {
    // Updated before each of the four lookups so the error path can name the one that failed.
    int id;
    missingId: {
      id = R.id.llAlertNone;
      LinearLayout llAlertNone = ViewBindings.findChildViewById(rootView, id);
      if (llAlertNone == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rvMessageList;
      RecyclerView rvMessageList = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageList == null) {
        break missingId;
      }

      // All four children were found; the cast throws ClassCastException if rootView is not a
      // LinearLayout.
      return new FragmentAlertBinding((LinearLayout) rootView, llAlertNone, refreshLayout, rlTitle,
          rvMessageList);
    }
    // If the RecyclerView alone is missing, three lookups pass and id is left at
    // R.id.rvMessageList, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
