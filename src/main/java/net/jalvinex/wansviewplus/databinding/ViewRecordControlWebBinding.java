/*
 * Ties the view_record_control_web layout to typed view references, following the same inflate and
 * bind path as ViewRecordControlBinding. It binds twenty-five children: contentCloudNotJoin and
 * contentRecord are NestedScrollView here, the cloud-empty content is a FrameLayout, it adds the
 * gapTips views, and it has no cloud purchase buttons or cloud note texts. bind checks each id in
 * order, and the first one it cannot find aborts with an exception. Because of that, code that
 * swaps between this binding and the other one can only share the fields whose names and types
 * match in both.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.TriangleView;

public final class ViewRecordControlWebBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationBar bnvMode;

  @NonNull
  public final AppCompatButton btnCloudJoin;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnDeleteDay;

  @NonNull
  public final AppCompatButton btnDownload;

  @NonNull
  public final NestedScrollView contentCloudNotJoin;

  @NonNull
  public final NestedScrollView contentRecord;

  @NonNull
  public final CardView cvDelete;

  @NonNull
  public final CardView cvDownload;

  @NonNull
  public final LinearLayout gapTips;

  @NonNull
  public final TriangleView gapTipsTriangle;

  @NonNull
  public final ImageView imageGapTipsClose;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final LottieAnimationView lavScale;

  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final FrameLayout layoutReplayTime;

  @NonNull
  public final FrameLayout layoutTop;

  @NonNull
  public final ReplayTimeAxisView replayTime;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TabLayout tlTimelineAccuracy;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final FrameLayout viewCloudEmptyContent;

  /**
   * Private, so only bind can produce an instance, and only after every view below has been found.
   */
  private ViewRecordControlWebBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationBar bnvMode, @NonNull AppCompatButton btnCloudJoin,
      @NonNull AppCompatButton btnDelete, @NonNull AppCompatButton btnDeleteDay,
      @NonNull AppCompatButton btnDownload, @NonNull NestedScrollView contentCloudNotJoin,
      @NonNull NestedScrollView contentRecord, @NonNull CardView cvDelete,
      @NonNull CardView cvDownload, @NonNull LinearLayout gapTips,
      @NonNull TriangleView gapTipsTriangle, @NonNull ImageView imageGapTipsClose,
      @NonNull ImageView imageView14, @NonNull ImageView ivDelete, @NonNull ImageView ivDownload,
      @NonNull ImageView ivTips, @NonNull LottieAnimationView lavScale,
      @NonNull SwipeRefreshLayout layoutRefresh, @NonNull FrameLayout layoutReplayTime,
      @NonNull FrameLayout layoutTop, @NonNull ReplayTimeAxisView replayTime,
      @NonNull TextView textView23, @NonNull TabLayout tlTimelineAccuracy,
      @NonNull TextView tvDate, @NonNull FrameLayout viewCloudEmptyContent) {
    this.rootView = rootView;
    this.bnvMode = bnvMode;
    this.btnCloudJoin = btnCloudJoin;
    this.btnDelete = btnDelete;
    this.btnDeleteDay = btnDeleteDay;
    this.btnDownload = btnDownload;
    this.contentCloudNotJoin = contentCloudNotJoin;
    this.contentRecord = contentRecord;
    this.cvDelete = cvDelete;
    this.cvDownload = cvDownload;
    this.gapTips = gapTips;
    this.gapTipsTriangle = gapTipsTriangle;
    this.imageGapTipsClose = imageGapTipsClose;
    this.imageView14 = imageView14;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivTips = ivTips;
    this.lavScale = lavScale;
    this.layoutRefresh = layoutRefresh;
    this.layoutReplayTime = layoutReplayTime;
    this.layoutTop = layoutTop;
    this.replayTime = replayTime;
    this.textView23 = textView23;
    this.tlTimelineAccuracy = tlTimelineAccuracy;
    this.tvDate = tvDate;
    this.viewCloudEmptyContent = viewCloudEmptyContent;
  }

  /**
   * Gives callers the root LinearLayout to attach or to pass to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root carries no container-derived layout parameters until it
   * is added somewhere.
   */
  @NonNull
  public static ViewRecordControlWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since the root is then added to it
   * directly.
   */
  @NonNull
  public static ViewRecordControlWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false resolves layout_ attributes for that container while
    // leaving the attach to the next step. This keeps the value handed to bind equal to the
    // layout's own root.
    View root = inflater.inflate(R.layout.view_record_control_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after an optional attach, so a failed lookup can leave an attached root behind
    // with no binding to it.
    return bind(root);
  }

  /**
   * Accepts any root inflated from this layout. The root must be a LinearLayout whose descendants
   * include every id listed here.
   */
  @NonNull
  public static ViewRecordControlWebBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Successful lookups reach the return inside the block. A break jumps past it with id still
    // set to the resource that was not found.
    missingId: {
      // The order is fixed and stops at the first miss. For example, if gapTipsTriangle were
      // absent, the failure would name R.id.gapTipsTriangle, and imageGapTipsClose and every later
      // id would go unchecked.
      id = R.id.bnv_mode;
      BottomNavigationBar bnvMode = ViewBindings.findChildViewById(rootView, id);
      if (bnvMode == null) {
        break missingId;
      }

      id = R.id.btnCloudJoin;
      AppCompatButton btnCloudJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudJoin == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnDeleteDay;
      AppCompatButton btnDeleteDay = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteDay == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      AppCompatButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      // This layout declares the id with a NestedScrollView. The variable's type is taken from
      // this declaration, so a different view type under the same id would fail with a
      // ClassCastException rather than return null.
      id = R.id.content_cloud_not_join;
      NestedScrollView contentCloudNotJoin = ViewBindings.findChildViewById(rootView, id);
      if (contentCloudNotJoin == null) {
        break missingId;
      }

      id = R.id.content_record;
      NestedScrollView contentRecord = ViewBindings.findChildViewById(rootView, id);
      if (contentRecord == null) {
        break missingId;
      }

      id = R.id.cvDelete;
      CardView cvDelete = ViewBindings.findChildViewById(rootView, id);
      if (cvDelete == null) {
        break missingId;
      }

      id = R.id.cvDownload;
      CardView cvDownload = ViewBindings.findChildViewById(rootView, id);
      if (cvDownload == null) {
        break missingId;
      }

      id = R.id.gapTips;
      LinearLayout gapTips = ViewBindings.findChildViewById(rootView, id);
      if (gapTips == null) {
        break missingId;
      }

      id = R.id.gapTipsTriangle;
      TriangleView gapTipsTriangle = ViewBindings.findChildViewById(rootView, id);
      if (gapTipsTriangle == null) {
        break missingId;
      }

      id = R.id.imageGapTipsClose;
      ImageView imageGapTipsClose = ViewBindings.findChildViewById(rootView, id);
      if (imageGapTipsClose == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.lavScale;
      LottieAnimationView lavScale = ViewBindings.findChildViewById(rootView, id);
      if (lavScale == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SwipeRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.layout_replay_time;
      FrameLayout layoutReplayTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutReplayTime == null) {
        break missingId;
      }

      id = R.id.layout_top;
      FrameLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.replay_time;
      ReplayTimeAxisView replayTime = ViewBindings.findChildViewById(rootView, id);
      if (replayTime == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.tl_timeline_accuracy;
      TabLayout tlTimelineAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tlTimelineAccuracy == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.view_cloud_empty_content;
      FrameLayout viewCloudEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (viewCloudEmptyContent == null) {
        break missingId;
      }

      // The root cast succeeds only when the layout's top element is a LinearLayout. Otherwise it
      // throws ClassCastException after all children were found.
      return new ViewRecordControlWebBinding((LinearLayout) rootView, bnvMode, btnCloudJoin,
          btnDelete, btnDeleteDay, btnDownload, contentCloudNotJoin, contentRecord, cvDelete,
          cvDownload, gapTips, gapTipsTriangle, imageGapTipsClose, imageView14, ivDelete, ivDownload,
          ivTips, lavScale, layoutRefresh, layoutReplayTime, layoutTop, replayTime, textView23,
          tlTimelineAccuracy, tvDate, viewCloudEmptyContent);
    }
    // Resolves the last id tried into its package:type/entry name so the message names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException because the missing view belonged in a non-null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
