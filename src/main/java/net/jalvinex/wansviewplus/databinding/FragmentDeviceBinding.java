/*
 * Binds the fragment_device layout: twenty child views are found by id and held in final fields
 * next to the LinearLayout root. Either inflate overload ends in bind, and bind is the only caller
 * of the private constructor, so a constructed instance never has a null field. Lookups run in
 * field order and stop at the first id that has no view, which is then reported by its resource
 * name in a NullPointerException.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

public final class FragmentDeviceBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to LinearLayout; getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAddDevice;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivNoDevice;

  @NonNull
  public final ImageView ivQuadScreen;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final FrameLayout layoutGuideVideo;

  @NonNull
  public final LinearLayout llDeviceNone;

  @NonNull
  public final LinearLayout llNetworkError;

  @NonNull
  public final LinearLayout llNetworkRefresh;

  @NonNull
  public final LinearLayout llWcnTitle;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final TextView tvLeftTittle;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvTittle;

  @NonNull
  public final View viewAlertRed;

  /**
   * Argument order must match the call at the end of bind, since several parameters share a type
   * and a swap would compile yet bind the wrong views.
   */
  private FragmentDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddDevice, @NonNull FrameLayout flAd, @NonNull ImageView ivAdd,
      @NonNull ImageView ivAlert, @NonNull ImageView ivLeft, @NonNull ImageView ivNoDevice,
      @NonNull ImageView ivQuadScreen, @NonNull ImageView ivRight,
      @NonNull FrameLayout layoutGuideVideo, @NonNull LinearLayout llDeviceNone,
      @NonNull LinearLayout llNetworkError, @NonNull LinearLayout llNetworkRefresh,
      @NonNull LinearLayout llWcnTitle, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvDeviceList,
      @NonNull TextView tvLeftTittle, @NonNull TextView tvRefresh, @NonNull TextView tvTittle,
      @NonNull View viewAlertRed) {
    this.rootView = rootView;
    this.btnAddDevice = btnAddDevice;
    this.flAd = flAd;
    this.ivAdd = ivAdd;
    this.ivAlert = ivAlert;
    this.ivLeft = ivLeft;
    this.ivNoDevice = ivNoDevice;
    this.ivQuadScreen = ivQuadScreen;
    this.ivRight = ivRight;
    this.layoutGuideVideo = layoutGuideVideo;
    this.llDeviceNone = llDeviceNone;
    this.llNetworkError = llNetworkError;
    this.llNetworkRefresh = llNetworkRefresh;
    this.llWcnTitle = llWcnTitle;
    this.refreshLayout = refreshLayout;
    this.rlTitle = rlTitle;
    this.rvDeviceList = rvDeviceList;
    this.tvLeftTittle = tvLeftTittle;
    this.tvRefresh = tvRefresh;
    this.tvTittle = tvTittle;
    this.viewAlertRed = viewAlertRed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent, so the caller must add it to a container itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but false returns the inflated root itself, with layout params fitted to
    // parent; with true the inflater would return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each assignment to id precedes its lookup, so leaving this block by break keeps the failing
    // id for the throw at the end of bind.
    missingId: {
      id = R.id.btn_add_device;
      // findChildViewById searches the root's descendants and returns whatever type the variable
      // asks for, so a view of another class under this id raises ClassCastException here rather
      // than yielding null.
      AppCompatButton btnAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDevice == null) {
        break missingId;
      }

      id = R.id.fl_ad;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_alert;
      ImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_no_device;
      ImageView ivNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDevice == null) {
        break missingId;
      }

      id = R.id.iv_quad_screen;
      ImageView ivQuadScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivQuadScreen == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.layout_guide_video;
      FrameLayout layoutGuideVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuideVideo == null) {
        break missingId;
      }

      id = R.id.ll_device_none;
      LinearLayout llDeviceNone = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceNone == null) {
        break missingId;
      }

      id = R.id.ll_network_error;
      LinearLayout llNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkError == null) {
        break missingId;
      }

      id = R.id.ll_network_refresh;
      LinearLayout llNetworkRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkRefresh == null) {
        break missingId;
      }

      id = R.id.ll_wcn_title;
      LinearLayout llWcnTitle = ViewBindings.findChildViewById(rootView, id);
      if (llWcnTitle == null) {
        break missingId;
      }

      // This SwipeRefreshLayout is the app's own class from its customview package, so the view
      // under refresh_layout must be of that class.
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_device_list;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_left_tittle;
      TextView tvLeftTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTittle == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      id = R.id.view_alert_red;
      // Typed as plain View, so only the presence of view_alert_red is checked, not its class.
      View viewAlertRed = ViewBindings.findChildViewById(rootView, id);
      if (viewAlertRed == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentDeviceBinding((LinearLayout) rootView, btnAddDevice, flAd, ivAdd, ivAlert,
          ivLeft, ivNoDevice, ivQuadScreen, ivRight, layoutGuideVideo, llDeviceNone,
          llNetworkError, llNetworkRefresh, llWcnTitle, refreshLayout, rlTitle, rvDeviceList,
          tvLeftTittle, tvRefresh, tvTittle, viewAlertRed);
    }
    // For example, if every view but view_alert_red is present, all nineteen earlier lookups pass
    // and the message ends with the package-qualified name of view_alert_red.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
