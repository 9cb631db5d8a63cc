/*
 * Binds the activity_system_msg layout. Its root is the project's SwipeRefreshLayout, with an
 * empty-state LinearLayout and a RecyclerView inside it. bind finds the two child views by id and
 * reuses the root itself as the swipe layout. A returned binding therefore holds the same object
 * in rootView and srfSystemMsgSwipe.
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

public final class ActivitySystemMsgBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout llMsgNone;

  @NonNull
  public final RecyclerView rvSystemMsgRecycle;

  /**
   * The same instance as rootView: bind assigns the root here rather than searching for a child.
   */
  @NonNull
  public final SwipeRefreshLayout srfSystemMsgSwipe;

  private ActivitySystemMsgBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout llMsgNone, @NonNull RecyclerView rvSystemMsgRecycle,
      @NonNull SwipeRefreshLayout srfSystemMsgSwipe) {
    this.rootView = rootView;
    this.llMsgNone = llMsgNone;
    this.rvSystemMsgRecycle = rvSystemMsgRecycle;
    this.srfSystemMsgSwipe = srfSystemMsgSwipe;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and the view is added to parent below only on request. A true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_system_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run ll_msgNone then rv_systemMsg_recycle, and the first null one breaks out with id
    // set to it.
    missingId: {
      id = R.id.ll_msgNone;
      LinearLayout llMsgNone = ViewBindings.findChildViewById(rootView, id);
      if (llMsgNone == null) {
        break missingId;
      }

      id = R.id.rv_systemMsg_recycle;
      RecyclerView rvSystemMsgRecycle = ViewBindings.findChildViewById(rootView, id);
      if (rvSystemMsgRecycle == null) {
        break missingId;
      }

      // No id lookup and no null check: the swipe layout is the root, so this step cannot fail. It
      // throws ClassCastException if the root is some other type.
      SwipeRefreshLayout srfSystemMsgSwipe = (SwipeRefreshLayout) rootView;

      return new ActivitySystemMsgBinding((SwipeRefreshLayout) rootView, llMsgNone,
          rvSystemMsgRecycle, srfSystemMsgSwipe);
    }
    // id names the first child that was not found, converted here to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
