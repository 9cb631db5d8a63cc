/*
 * Wraps the view_dynamic layout. inflate creates the view tree and hands it to bind. bind looks up
 * eight required child views by ID and stores them, with the root, in public final fields. Callers
 * then reach the refresh layout, scroll content, empty-state and date rows, list and button
 * through those fields instead of doing repeated lookups. An instance can only be obtained through
 * inflate or bind, so every binding holds all eight views.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

public final class ViewDynamicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnShowMore;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final NestedScrollView llContent;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvAlarmList;

  @NonNull
  public final TextView tvDate;

  /**
   * Private so that bind, after its null checks, is the only path that builds an instance; each
   * argument is stored unchanged.
   */
  private ViewDynamicBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnShowMore,
      @NonNull ImageView ivMore, @NonNull SwipeRefreshLayout layoutRefresh,
      @NonNull NestedScrollView llContent, @NonNull LinearLayout llDate,
      @NonNull LinearLayout llEmpty, @NonNull RecyclerView rvAlarmList, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.btnShowMore = btnShowMore;
    this.ivMore = ivMore;
    this.layoutRefresh = layoutRefresh;
    this.llContent = llContent;
    this.llDate = llDate;
    this.llEmpty = llEmpty;
    this.rvAlarmList = rvAlarmList;
    this.tvDate = tvDate;
  }

  /**
   * Returns the root narrowed to LinearLayout, the type bind cast it to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until it is
   * added to one.
   */
  @NonNull
  public static ViewDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated with attachToRoot false, so parent only supplies layout
   * parameters. When attachToParent is true the view is added afterwards, which requires a
   * non-null parent; otherwise addView throws NullPointerException.
   */
  @NonNull
  public static ViewDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDynamicBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still names the view that was not
    // found.
    int id;
    // Lookups run in declaration order and the first null result breaks out; when all are present
    // the method returns from inside the block and the code after it is not reached.
    missingId: {
      id = R.id.btn_show_more;
      AppCompatButton btnShowMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMore == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SwipeRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.ll_content;
      NestedScrollView llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rv_alarm_list;
      RecyclerView rvAlarmList = ViewBindings.findChildViewById(rootView, id);
      if (rvAlarmList == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a LinearLayout, even when all eight
      // children were found.
      return new ViewDynamicBinding((LinearLayout) rootView, btnShowMore, ivMore, layoutRefresh,
          llContent, llDate, llEmpty, rvAlarmList, tvDate);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, so a
    // missing tv_date is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
