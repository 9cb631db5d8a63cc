/*
 * Wraps the view_quad_live layout, a FrameLayout root with thirty required child views: four
 * FrameLayouts, six LinearLayouts, two RelativeLayouts, eight ImageViews, eight TextViews, a
 * LandscapeVideoView and a LiveCountdownView. Both inflate overloads produce the root and pass it
 * to bind, which resolves every child by id in a fixed order inside one labeled block. On success
 * it returns a binding whose final fields are all set. The first absent id aborts the block and
 * becomes the message of a NullPointerException. The binding holds no state beyond these
 * references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.LiveCountdownView;
import net.jalvinex.wansviewplus.support.customview.video.LandscapeVideoView;

public final class ViewQuadLiveBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout addCamera;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flErrorRefresh;

  @NonNull
  public final FrameLayout flOffRefresh;

  @NonNull
  public final FrameLayout flOfflineRefresh;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivErrorRefresh;

  @NonNull
  public final ImageView ivOff;

  @NonNull
  public final ImageView ivOfflineRefresh;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LandscapeVideoView layoutVideo;

  @NonNull
  public final LiveCountdownView lcvCountdown;

  @NonNull
  public final RelativeLayout llAction;

  @NonNull
  public final RelativeLayout llDetail;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llOff;

  @NonNull
  public final LinearLayout llOffline;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llReplay;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvErrorRefresh;

  @NonNull
  public final TextView tvIvOfflineRefresh;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private, so instances come only from bind, which calls this only after every child lookup
   * returned non-null.
   */
  private ViewQuadLiveBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout addCamera,
      @NonNull FrameLayout flContent, @NonNull FrameLayout flErrorRefresh,
      @NonNull FrameLayout flOffRefresh, @NonNull FrameLayout flOfflineRefresh,
      @NonNull ImageView ivAdd, @NonNull ImageView ivAudio, @NonNull ImageView ivCover,
      @NonNull ImageView ivDelete, @NonNull ImageView ivErrorRefresh, @NonNull ImageView ivOff,
      @NonNull ImageView ivOfflineRefresh, @NonNull ImageView ivPlay,
      @NonNull LandscapeVideoView layoutVideo, @NonNull LiveCountdownView lcvCountdown,
      @NonNull RelativeLayout llAction, @NonNull RelativeLayout llDetail,
      @NonNull LinearLayout llError, @NonNull LinearLayout llOff, @NonNull LinearLayout llOffline,
      @NonNull LinearLayout llProgress, @NonNull LinearLayout llReplay, @NonNull TextView tvAdd,
      @NonNull TextView tvError, @NonNull TextView tvErrorRefresh,
      @NonNull TextView tvIvOfflineRefresh, @NonNull TextView tvName, @NonNull TextView tvOff,
      @NonNull TextView tvOffline, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.addCamera = addCamera;
    this.flContent = flContent;
    this.flErrorRefresh = flErrorRefresh;
    this.flOffRefresh = flOffRefresh;
    this.flOfflineRefresh = flOfflineRefresh;
    this.ivAdd = ivAdd;
    this.ivAudio = ivAudio;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.ivErrorRefresh = ivErrorRefresh;
    this.ivOff = ivOff;
    this.ivOfflineRefresh = ivOfflineRefresh;
    this.ivPlay = ivPlay;
    this.layoutVideo = layoutVideo;
    this.lcvCountdown = lcvCountdown;
    this.llAction = llAction;
    this.llDetail = llDetail;
    this.llError = llError;
    this.llOff = llOff;
    this.llOffline = llOffline;
    this.llProgress = llProgress;
    this.llReplay = llReplay;
    this.tvAdd = tvAdd;
    this.tvError = tvError;
    this.tvErrorRefresh = tvErrorRefresh;
    this.tvIvOfflineRefresh = tvIvOfflineRefresh;
    this.tvName = tvName;
    this.tvOff = tvOff;
    this.tvOffline = tvOffline;
    this.tvProgress = tvProgress;
  }

  /**
   * Returns the FrameLayout given to bind, not any child. After inflate with attachToParent true,
   * it is already a child of parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuadLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root gets no parent-derived layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuadLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the FrameLayout itself rather than the
    // parent. When attachToParent is true, the view is added by addView, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.view_quad_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry all thirty ids. Passing a view from a different
   * layout fails on the first id it lacks; if none are present, that is add_camera.
   */
  @NonNull
  public static ViewQuadLiveBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Each of the thirty lookups walks the children below rootView. A miss skips all later
    // lookups, so a layout lacking both iv_add and tv_name reports only iv_add, which is checked
    // earlier.
    missingId: {
      id = R.id.add_camera;
      LinearLayout addCamera = ViewBindings.findChildViewById(rootView, id);
      if (addCamera == null) {
        break missingId;
      }

      // fl_content is checked second. If add_camera is present but fl_content is missing, the
      // message names fl_content and none of the later views are searched.
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_error_refresh;
      FrameLayout flErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flErrorRefresh == null) {
        break missingId;
      }

      id = R.id.fl_off_refresh;
      FrameLayout flOffRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flOffRefresh == null) {
        break missingId;
      }

      id = R.id.fl_offline_refresh;
      FrameLayout flOfflineRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flOfflineRefresh == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_error_refresh;
      ImageView ivErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorRefresh == null) {
        break missingId;
      }

      id = R.id.iv_off;
      ImageView ivOff = ViewBindings.findChildViewById(rootView, id);
      if (ivOff == null) {
        break missingId;
      }

      id = R.id.iv_offline_refresh;
      ImageView ivOfflineRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivOfflineRefresh == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.layout_video;
      // The local's declared type decides the cast. A view of another class under layout_video
      // throws ClassCastException at this assignment, before the null test is reached.
      LandscapeVideoView layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.lcv_countdown;
      // The same typed-assignment rule applies to lcv_countdown, which must be a LiveCountdownView
      // or a subclass.
      LiveCountdownView lcvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (lcvCountdown == null) {
        break missingId;
      }

      id = R.id.ll_action;
      RelativeLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      // Resource ids are case-sensitive, so this one must stay ll_Detail in the layout as well.
      id = R.id.ll_Detail;
      RelativeLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.ll_off;
      LinearLayout llOff = ViewBindings.findChildViewById(rootView, id);
      if (llOff == null) {
        break missingId;
      }

      id = R.id.ll_offline;
      LinearLayout llOffline = ViewBindings.findChildViewById(rootView, id);
      if (llOffline == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.ll_replay;
      LinearLayout llReplay = ViewBindings.findChildViewById(rootView, id);
      if (llReplay == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_error_refresh;
      TextView tvErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorRefresh == null) {
        break missingId;
      }

      id = R.id.tv_iv_offline_refresh;
      TextView tvIvOfflineRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvIvOfflineRefresh == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_off;
      TextView tvOff = ViewBindings.findChildViewById(rootView, id);
      if (tvOff == null) {
        break missingId;
      }

      id = R.id.tv_offline;
      TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reaching this point means all thirty lookups succeeded. The FrameLayout cast is the last
      // check, and a root of another type fails with ClassCastException instead of the
      // missing-view message.
      return new ViewQuadLiveBinding((FrameLayout) rootView, addCamera, flContent, flErrorRefresh,
          flOffRefresh, flOfflineRefresh, ivAdd, ivAudio, ivCover, ivDelete, ivErrorRefresh, ivOff,
          ivOfflineRefresh, ivPlay, layoutVideo, lcvCountdown, llAction, llDetail, llError, llOff,
          llOffline, llProgress, llReplay, tvAdd, tvError, tvErrorRefresh, tvIvOfflineRefresh,
          tvName, tvOff, tvOffline, tvProgress);
    }
    // getResourceName gives the full package:type/name form. For example, a failure at tv_progress
    // yields a message ending in id/tv_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
