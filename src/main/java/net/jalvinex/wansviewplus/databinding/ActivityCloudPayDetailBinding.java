/*
 * Gives typed access to the views of the activity_cloud_pay_detail layout: a LinearLayout root
 * containing an ImageView, a SwipeRefreshLayout from the project's support.customview package, two
 * LinearLayouts, a RecyclerView and ten TextViews. inflate builds the layout and hands its root to
 * bind, which can also be used on a root inflated elsewhere. bind resolves all fifteen children by
 * id in one fixed sequence and throws on the first one that is absent. Any instance it returns
 * therefore has every public field set, and none is reassigned later.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

public final class ActivityCloudPayDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivName;

  /**
   * This is net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout, not the androidx
   * class of the same simple name; the layout's layoutRefresh view must be an instance of this
   * class, or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPeriodTips;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTips;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so instances come only from bind, which passes fifteen checked non-null views in
   * declaration order.
   */
  private ActivityCloudPayDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivName,
      @NonNull SwipeRefreshLayout layoutRefresh, @NonNull LinearLayout llName,
      @NonNull LinearLayout llPrice, @NonNull RecyclerView rvHistory, @NonNull TextView tvName,
      @NonNull TextView tvPeriod, @NonNull TextView tvPeriodTips, @NonNull TextView tvPrice,
      @NonNull TextView tvRemove, @NonNull TextView tvState, @NonNull TextView tvTime,
      @NonNull TextView tvTimeTips, @NonNull TextView tvType, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ivName = ivName;
    this.layoutRefresh = layoutRefresh;
    this.llName = llName;
    this.llPrice = llPrice;
    this.rvHistory = rvHistory;
    this.tvName = tvName;
    this.tvPeriod = tvPeriod;
    this.tvPeriodTips = tvPeriodTips;
    this.tvPrice = tvPrice;
    this.tvRemove = tvRemove;
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.tvTimeTips = tvTimeTips;
    this.tvType = tvType;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudPayDetailBinding bind(@NonNull View rootView) {
    // On break, id is the first required view that was not found.
    int id;
    // Each step assigns id, searches, and breaks on null; the order matters only for which id is
    // reported, e.g. with tvPrice and tvUnit both absent, the message names tvPrice because it is
    // checked first.
    missingId: {
      id = R.id.ivName;
      ImageView ivName = ViewBindings.findChildViewById(rootView, id);
      if (ivName == null) {
        break missingId;
      }

      id = R.id.layoutRefresh;
      SwipeRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      // ll_name and ll_price are the underscore ids behind the fields llName and llPrice; every
      // other id in this lookup matches its field name.
      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPeriod;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tvPeriodTips;
      TextView tvPeriodTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodTips == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvRemove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeTips;
      TextView tvTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTips == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // All fifteen lookups succeeded, but the root must still be a LinearLayout for this cast.
      return new ActivityCloudPayDetailBinding((LinearLayout) rootView, ivName, layoutRefresh,
          llName, llPrice, rvHistory, tvName, tvPeriod, tvPeriodTips, tvPrice, tvRemove, tvState,
          tvTime, tvTimeTips, tvType, tvUnit);
    }
    // Resolving the id to its resource name makes the NullPointerException message readable, for
    // example ending in id/rvHistory when rvHistory is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityCloudPayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudPayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater never adds root itself; parent, if non-null,
    // supplies layout params only.
    View root = inflater.inflate(R.layout.activity_cloud_pay_detail, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
