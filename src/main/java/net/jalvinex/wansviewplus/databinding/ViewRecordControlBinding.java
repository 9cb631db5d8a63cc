/*
 * Connects the view_record_control layout to typed view references. The inflate methods build the
 * view tree from that layout resource and pass its root to bind. bind looks up twenty-seven child
 * views by resource id and hands them, together with the root, to the private constructor. Because
 * instances are created only through bind, every public field points at a view found under the
 * same root, and getRoot returns that root. The first lookup that finds nothing ends binding with
 * an exception naming its id, so a partly filled binding is never returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

public final class ViewRecordControlBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. It is the same object passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationBar bnvMode;

  @NonNull
  public final AppCompatButton btnCloudBuy;

  @NonNull
  public final AppCompatButton btnCloudBuyDirect;

  @NonNull
  public final AppCompatButton btnCloudJoin;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnDeleteDay;

  @NonNull
  public final AppCompatButton btnDownload;

  @NonNull
  public final LinearLayout contentCloudEmpty;

  @NonNull
  public final LinearLayout contentCloudNotJoin;

  @NonNull
  public final ConstraintLayout contentRecord;

  @NonNull
  public final CardView cvDelete;

  @NonNull
  public final CardView cvDownload;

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
  public final TextView tvCloudIntroduction;

  @NonNull
  public final TextView tvCloudNoteContent;

  @NonNull
  public final TextView tvCloudNoteTitle;

  @NonNull
  public final TextView tvDate;

  /**
   * Private so that bind is the only way to construct an instance. Callers therefore cannot build
   * one with views that were never checked against the layout.
   */
  private ViewRecordControlBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationBar bnvMode, @NonNull AppCompatButton btnCloudBuy,
      @NonNull AppCompatButton btnCloudBuyDirect, @NonNull AppCompatButton btnCloudJoin,
      @NonNull AppCompatButton btnDelete, @NonNull AppCompatButton btnDeleteDay,
      @NonNull AppCompatButton btnDownload, @NonNull LinearLayout contentCloudEmpty,
      @NonNull LinearLayout contentCloudNotJoin, @NonNull ConstraintLayout contentRecord,
      @NonNull CardView cvDelete, @NonNull CardView cvDownload, @NonNull ImageView imageView14,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDownload, @NonNull ImageView ivTips,
      @NonNull LottieAnimationView lavScale, @NonNull SwipeRefreshLayout layoutRefresh,
      @NonNull FrameLayout layoutReplayTime, @NonNull FrameLayout layoutTop,
      @NonNull ReplayTimeAxisView replayTime, @NonNull TextView textView23,
      @NonNull TabLayout tlTimelineAccuracy, @NonNull TextView tvCloudIntroduction,
      @NonNull TextView tvCloudNoteContent, @NonNull TextView tvCloudNoteTitle,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.bnvMode = bnvMode;
    this.btnCloudBuy = btnCloudBuy;
    this.btnCloudBuyDirect = btnCloudBuyDirect;
    this.btnCloudJoin = btnCloudJoin;
    this.btnDelete = btnDelete;
    this.btnDeleteDay = btnDeleteDay;
    this.btnDownload = btnDownload;
    this.contentCloudEmpty = contentCloudEmpty;
    this.contentCloudNotJoin = contentCloudNotJoin;
    this.contentRecord = contentRecord;
    this.cvDelete = cvDelete;
    this.cvDownload = cvDownload;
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
    this.tvCloudIntroduction = tvCloudIntroduction;
    this.tvCloudNoteContent = tvCloudNoteContent;
    this.tvCloudNoteTitle = tvCloudNoteTitle;
    this.tvDate = tvDate;
  }

  /**
   * Returns the root LinearLayout that bind received, which is the view a caller places on screen
   * or passes to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no layout parameters from a
   * container until a caller adds it somewhere.
   */
  @NonNull
  public static ViewRecordControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * directly. When it is false, parent may be null and is used only during inflation.
   */
  @NonNull
  public static ViewRecordControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater resolve the root's layout_ attributes against
    // the parent's type without adding the view yet. The add is done separately, so bind always
    // receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.view_record_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Any inflated root of this layout can be passed here, for example a view obtained from an
   * include. It must be a LinearLayout, and each listed id must resolve to a view among its
   * descendants, or binding fails.
   */
  @NonNull
  public static ViewRecordControlBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Every successful lookup falls through to the return at the end of the block. A break skips
    // that return and leaves id holding the resource that was not found.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. If btnCloudJoin were absent, the
      // break would happen there with id set to R.id.btnCloudJoin, and the views after it would
      // not be searched at all.
      id = R.id.bnv_mode;
      BottomNavigationBar bnvMode = ViewBindings.findChildViewById(rootView, id);
      if (bnvMode == null) {
        break missingId;
      }

      id = R.id.btnCloudBuy;
      AppCompatButton btnCloudBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudBuy == null) {
        break missingId;
      }

      id = R.id.btnCloudBuyDirect;
      AppCompatButton btnCloudBuyDirect = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudBuyDirect == null) {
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

      id = R.id.content_cloud_empty;
      LinearLayout contentCloudEmpty = ViewBindings.findChildViewById(rootView, id);
      if (contentCloudEmpty == null) {
        break missingId;
      }

      id = R.id.content_cloud_not_join;
      LinearLayout contentCloudNotJoin = ViewBindings.findChildViewById(rootView, id);
      if (contentCloudNotJoin == null) {
        break missingId;
      }

      id = R.id.content_record;
      ConstraintLayout contentRecord = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvCloudIntroduction;
      TextView tvCloudIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudIntroduction == null) {
        break missingId;
      }

      id = R.id.tvCloudNoteContent;
      TextView tvCloudNoteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudNoteContent == null) {
        break missingId;
      }

      id = R.id.tvCloudNoteTitle;
      TextView tvCloudNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudNoteTitle == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout. Any other root type
      // fails here with a ClassCastException, even after every child lookup has succeeded.
      return new ViewRecordControlBinding((LinearLayout) rootView, bnvMode, btnCloudBuy,
          btnCloudBuyDirect, btnCloudJoin, btnDelete, btnDeleteDay, btnDownload, contentCloudEmpty,
          contentCloudNotJoin, contentRecord, cvDelete, cvDownload, imageView14, ivDelete,
          ivDownload, ivTips, lavScale, layoutRefresh, layoutReplayTime, layoutTop, replayTime,
          textView23, tlTimelineAccuracy, tvCloudIntroduction, tvCloudNoteContent, tvCloudNoteTitle,
          tvDate);
    }
    // Converts the id left by the failed lookup into its full resource name, in the form
    // package:type/entry, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException because the missing view would otherwise have filled a non-null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
