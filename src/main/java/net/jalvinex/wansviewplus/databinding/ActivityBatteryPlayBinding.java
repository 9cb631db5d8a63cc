/*
 * Binds the activity_battery_play layout and exposes 22 of its child views as final typed fields:
 * buttons, text and image views, several container layouts, a Lottie animation view and the
 * project's VisitorCallView. inflate inflates the layout and passes the root to bind. bind looks
 * up each ID in a fixed order and builds the binding only when all are found; otherwise it throws
 * with the missing resource's name. The root must be a FrameLayout, and the binding keeps
 * references only.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.VisitorCallView;

/**
 * Instances come only from bind, so every public field is non-null once a caller holds a binding.
 */
public final class ActivityBatteryPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout batteryCloudEmptyContent;

  @NonNull
  public final AppCompatButton btnCloudBuy;

  @NonNull
  public final AppCompatButton btnCloudBuyDirect;

  @NonNull
  public final AppCompatButton btnCloudJoin;

  @NonNull
  public final CardView cardBottom;

  @NonNull
  public final ConstraintLayout clVisitorCallView;

  @NonNull
  public final FrameLayout flLanRefresh;

  @NonNull
  public final ImageView ivCloudImage;

  @NonNull
  public final LottieAnimationView lavAnimation;

  @NonNull
  public final FrameLayout layoutControlContent;

  @NonNull
  public final FrameLayout layoutControlNav;

  /**
   * Declared as CoordinatorLayout, so the view with this ID must be a CoordinatorLayout or a
   * subclass for bind's assignment to succeed.
   */
  @NonNull
  public final CoordinatorLayout llBottomView;

  @NonNull
  public final LinearLayout llCloudEmpty;

  @NonNull
  public final LinearLayout llCloudNotJoin;

  @NonNull
  public final LinearLayout llTfEmpty;

  @NonNull
  public final LinearLayout llTfNotLan;

  @NonNull
  public final TextView tvCloudIntroduction;

  @NonNull
  public final TextView tvCloudNoteContent;

  @NonNull
  public final TextView tvCloudNoteTitle;

  @NonNull
  public final TextView tvTfError;

  @NonNull
  public final FrameLayout viewFragment;

  /**
   * A project custom view that the layout must declare under visitor_call_view. It is looked up
   * separately from the ConstraintLayout clVisitorCallView, and both must be present.
   */
  @NonNull
  public final VisitorCallView visitorCallView;

  /**
   * Stores the root and the 22 views without checks; each argument is known to be non-null only
   * because bind's lookups succeeded before this call.
   */
  private ActivityBatteryPlayBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout batteryCloudEmptyContent, @NonNull AppCompatButton btnCloudBuy,
      @NonNull AppCompatButton btnCloudBuyDirect, @NonNull AppCompatButton btnCloudJoin,
      @NonNull CardView cardBottom, @NonNull ConstraintLayout clVisitorCallView,
      @NonNull FrameLayout flLanRefresh, @NonNull ImageView ivCloudImage,
      @NonNull LottieAnimationView lavAnimation, @NonNull FrameLayout layoutControlContent,
      @NonNull FrameLayout layoutControlNav, @NonNull CoordinatorLayout llBottomView,
      @NonNull LinearLayout llCloudEmpty, @NonNull LinearLayout llCloudNotJoin,
      @NonNull LinearLayout llTfEmpty, @NonNull LinearLayout llTfNotLan,
      @NonNull TextView tvCloudIntroduction, @NonNull TextView tvCloudNoteContent,
      @NonNull TextView tvCloudNoteTitle, @NonNull TextView tvTfError,
      @NonNull FrameLayout viewFragment, @NonNull VisitorCallView visitorCallView) {
    this.rootView = rootView;
    this.batteryCloudEmptyContent = batteryCloudEmptyContent;
    this.btnCloudBuy = btnCloudBuy;
    this.btnCloudBuyDirect = btnCloudBuyDirect;
    this.btnCloudJoin = btnCloudJoin;
    this.cardBottom = cardBottom;
    this.clVisitorCallView = clVisitorCallView;
    this.flLanRefresh = flLanRefresh;
    this.ivCloudImage = ivCloudImage;
    this.lavAnimation = lavAnimation;
    this.layoutControlContent = layoutControlContent;
    this.layoutControlNav = layoutControlNav;
    this.llBottomView = llBottomView;
    this.llCloudEmpty = llCloudEmpty;
    this.llCloudNotJoin = llCloudNotJoin;
    this.llTfEmpty = llTfEmpty;
    this.llTfNotLan = llTfNotLan;
    this.tvCloudIntroduction = tvCloudIntroduction;
    this.tvCloudNoteContent = tvCloudNoteContent;
    this.tvCloudNoteTitle = tvCloudNoteTitle;
    this.tvTfError = tvTfError;
    this.viewFragment = viewFragment;
    this.visitorCallView = visitorCallView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatteryPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root gets no parent-derived layout params, and the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be generated. Attaching is left to addView below
    // so that the view returned here is the layout's root, not the parent.
    View root = inflater.inflate(R.layout.activity_battery_play, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order. The first null ends the search, so later views are not checked
   * even if they are also missing.
   */
  @NonNull
  public static ActivityBatteryPlayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set before every lookup, so after a break it holds the ID of the lookup that failed.
    missingId: {
      id = R.id.battery_cloud_empty_content;
      FrameLayout batteryCloudEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (batteryCloudEmptyContent == null) {
        break missingId;
      }

      id = R.id.btn_cloud_buy;
      AppCompatButton btnCloudBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudBuy == null) {
        break missingId;
      }

      id = R.id.btn_cloud_buy_direct;
      AppCompatButton btnCloudBuyDirect = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudBuyDirect == null) {
        break missingId;
      }

      id = R.id.btn_cloud_join;
      AppCompatButton btnCloudJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudJoin == null) {
        break missingId;
      }

      id = R.id.card_bottom;
      CardView cardBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardBottom == null) {
        break missingId;
      }

      id = R.id.cl_visitor_call_view;
      ConstraintLayout clVisitorCallView = ViewBindings.findChildViewById(rootView, id);
      if (clVisitorCallView == null) {
        break missingId;
      }

      id = R.id.fl_lan_refresh;
      FrameLayout flLanRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flLanRefresh == null) {
        break missingId;
      }

      id = R.id.iv_cloud_image;
      ImageView ivCloudImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudImage == null) {
        break missingId;
      }

      id = R.id.lav_animation;
      // LottieAnimationView comes from the Lottie library. As with every lookup, a view with this
      // ID but another class throws ClassCastException at the assignment instead of breaking out.
      LottieAnimationView lavAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimation == null) {
        break missingId;
      }

      id = R.id.layout_control_content;
      FrameLayout layoutControlContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlContent == null) {
        break missingId;
      }

      id = R.id.layout_control_nav;
      FrameLayout layoutControlNav = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlNav == null) {
        break missingId;
      }

      id = R.id.ll_bottom_view;
      CoordinatorLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.ll_cloud_empty;
      LinearLayout llCloudEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llCloudEmpty == null) {
        break missingId;
      }

      id = R.id.ll_cloud_not_join;
      LinearLayout llCloudNotJoin = ViewBindings.findChildViewById(rootView, id);
      if (llCloudNotJoin == null) {
        break missingId;
      }

      id = R.id.ll_tf_empty;
      LinearLayout llTfEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llTfEmpty == null) {
        break missingId;
      }

      id = R.id.ll_tf_not_lan;
      LinearLayout llTfNotLan = ViewBindings.findChildViewById(rootView, id);
      if (llTfNotLan == null) {
        break missingId;
      }

      id = R.id.tv_cloud_introduction;
      TextView tvCloudIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_cloud_note_content;
      TextView tvCloudNoteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudNoteContent == null) {
        break missingId;
      }

      id = R.id.tv_cloud_note_title;
      TextView tvCloudNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudNoteTitle == null) {
        break missingId;
      }

      id = R.id.tv_tf_error;
      TextView tvTfError = ViewBindings.findChildViewById(rootView, id);
      if (tvTfError == null) {
        break missingId;
      }

      id = R.id.view_fragment;
      FrameLayout viewFragment = ViewBindings.findChildViewById(rootView, id);
      if (viewFragment == null) {
        break missingId;
      }

      id = R.id.visitor_call_view;
      // Last lookup. A failure here leaves id as R.id.visitor_call_view, so the message names
      // visitor_call_view even though all 21 earlier views were found.
      VisitorCallView visitorCallView = ViewBindings.findChildViewById(rootView, id);
      if (visitorCallView == null) {
        break missingId;
      }

      // Reached only when all 22 views were found. rootView is cast to FrameLayout, which throws
      // ClassCastException if bind is given a view of another type.
      return new ActivityBatteryPlayBinding((FrameLayout) rootView, batteryCloudEmptyContent,
          btnCloudBuy, btnCloudBuyDirect, btnCloudJoin, cardBottom, clVisitorCallView,
          flLanRefresh, ivCloudImage, lavAnimation, layoutControlContent, layoutControlNav,
          llBottomView, llCloudEmpty, llCloudNotJoin, llTfEmpty, llTfNotLan, tvCloudIntroduction,
          tvCloudNoteContent, tvCloudNoteTitle, tvTfError, viewFragment, visitorCallView);
    }
    // Resolves the numeric id to its package:type/name string for a readable message, and fails
    // with Resources.NotFoundException if rootView's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull return, so callers get either a complete binding or an
    // exception, never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
