/*
 * Binds the views of the activity_device_replay layout to typed fields so callers can reach them
 * without their own lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or hands an already inflated root to bind directly. bind looks
 * up 28 required child views in a fixed order and throws on the first one absent, naming its
 * resource. Only when all are present does it build the instance. After construction every field
 * is final and non-null, and getRoot gives back the root LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.SlideImageView;
import net.jalvinex.wansviewplus.support.customview.video.VideoPlayView;

/**
 * Holds one reference per required view; instances come only from bind, because the constructor is
 * private.
 */
public final class ActivityDeviceReplayBinding implements ViewBinding {
  /**
   * The root of the inflated layout, exposed only through getRoot; bind casts the root to
   * LinearLayout before it reaches this field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once in the constructor and matches one id looked up in bind, so no
   * field is null once a binding exists.
   */
  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnDeleteDay;

  @NonNull
  public final AppCompatButton btnDownload;

  @NonNull
  public final FrameLayout flContentBottom;

  @NonNull
  public final FrameLayout flContentMiddle;

  @NonNull
  public final FrameLayout flContentTop;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final FrameLayout flDownload;

  @NonNull
  public final FrameLayout flPlay;

  /**
   * Typed as SlideImageView, so the generic lookup in bind casts to that class on assignment, and
   * a view of another class under iv_cover fails there with a ClassCastException.
   */
  @NonNull
  public final SlideImageView ivCover;

  @NonNull
  public final ImageView ivFullscreenReplay;

  @NonNull
  public final ImageView ivMiddleArrow;

  @NonNull
  public final LottieAnimationView lavProgress;

  @NonNull
  public final LottieAnimationView lavScale;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final VideoPlayView layoutVideo;

  @NonNull
  public final LinearLayout llBottomReplay;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llMiddleDate;

  @NonNull
  public final ReplayTimeAxisView replayTime;

  @NonNull
  public final RelativeLayout rlBottomNormal;

  @NonNull
  public final RelativeLayout rlReplayPortrait;

  @NonNull
  public final TextView tvMiddleDate;

  @NonNull
  public final TextView tvReplayBottomHint;

  /**
   * Named after its id R.id.view; like every other field it is required and checked in bind.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewLineTwo;

  /**
   * Reached only from bind, which has already checked every argument for null; the parameter order
   * matches the field order and the lookup order.
   */
  private ActivityDeviceReplayBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnDelete, @NonNull AppCompatButton btnDeleteDay,
      @NonNull AppCompatButton btnDownload, @NonNull FrameLayout flContentBottom,
      @NonNull FrameLayout flContentMiddle, @NonNull FrameLayout flContentTop,
      @NonNull FrameLayout flDelete, @NonNull FrameLayout flDownload, @NonNull FrameLayout flPlay,
      @NonNull SlideImageView ivCover, @NonNull ImageView ivFullscreenReplay,
      @NonNull ImageView ivMiddleArrow, @NonNull LottieAnimationView lavProgress,
      @NonNull LottieAnimationView lavScale, @NonNull FrameLayout layoutBottom,
      @NonNull LinearLayout layoutContent, @NonNull VideoPlayView layoutVideo,
      @NonNull LinearLayout llBottomReplay, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llDownload, @NonNull LinearLayout llMiddleDate,
      @NonNull ReplayTimeAxisView replayTime, @NonNull RelativeLayout rlBottomNormal,
      @NonNull RelativeLayout rlReplayPortrait, @NonNull TextView tvMiddleDate,
      @NonNull TextView tvReplayBottomHint, @NonNull View view, @NonNull View viewLineTwo) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDeleteDay = btnDeleteDay;
    this.btnDownload = btnDownload;
    this.flContentBottom = flContentBottom;
    this.flContentMiddle = flContentMiddle;
    this.flContentTop = flContentTop;
    this.flDelete = flDelete;
    this.flDownload = flDownload;
    this.flPlay = flPlay;
    this.ivCover = ivCover;
    this.ivFullscreenReplay = ivFullscreenReplay;
    this.ivMiddleArrow = ivMiddleArrow;
    this.lavProgress = lavProgress;
    this.lavScale = lavScale;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.layoutVideo = layoutVideo;
    this.llBottomReplay = llBottomReplay;
    this.llDelete = llDelete;
    this.llDownload = llDownload;
    this.llMiddleDate = llMiddleDate;
    this.replayTime = replayTime;
    this.rlBottomNormal = rlBottomNormal;
    this.rlReplayPortrait = rlReplayPortrait;
    this.tvMiddleDate = tvMiddleDate;
    this.tvReplayBottomHint = tvReplayBottomHint;
    this.view = view;
    this.viewLineTwo = viewLineTwo;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, the type bind cast the root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceReplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment forced off so the call returns the layout's own root rather than
    // the parent, while passing parent still lets the root take layout parameters from it;
    // attaching by hand afterwards keeps bind working on that root.
    View root = inflater.inflate(R.layout.activity_device_replay, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceReplayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labelled block has a single success exit, the return at its end; any break skips the
    // constructor and falls through to the error path. So the first absent id in this order is the
    // one reported, and later ids are never looked up.
    missingId: {
      id = R.id.btn_delete;
      // findChildViewById searches the views under rootView and returns null when the id is
      // absent; the result is cast to the declared type on assignment.
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_delete_day;
      AppCompatButton btnDeleteDay = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteDay == null) {
        break missingId;
      }

      id = R.id.btn_download;
      AppCompatButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.fl_content_bottom;
      FrameLayout flContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (flContentBottom == null) {
        break missingId;
      }

      id = R.id.fl_content_middle;
      FrameLayout flContentMiddle = ViewBindings.findChildViewById(rootView, id);
      if (flContentMiddle == null) {
        break missingId;
      }

      id = R.id.fl_content_top;
      FrameLayout flContentTop = ViewBindings.findChildViewById(rootView, id);
      if (flContentTop == null) {
        break missingId;
      }

      id = R.id.fl_delete;
      FrameLayout flDelete = ViewBindings.findChildViewById(rootView, id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.fl_download;
      FrameLayout flDownload = ViewBindings.findChildViewById(rootView, id);
      if (flDownload == null) {
        break missingId;
      }

      id = R.id.fl_play;
      FrameLayout flPlay = ViewBindings.findChildViewById(rootView, id);
      if (flPlay == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      SlideImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_replay;
      ImageView ivFullscreenReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenReplay == null) {
        break missingId;
      }

      id = R.id.iv_middle_arrow;
      ImageView ivMiddleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddleArrow == null) {
        break missingId;
      }

      id = R.id.lav_progress;
      LottieAnimationView lavProgress = ViewBindings.findChildViewById(rootView, id);
      if (lavProgress == null) {
        break missingId;
      }

      id = R.id.lav_scale;
      LottieAnimationView lavScale = ViewBindings.findChildViewById(rootView, id);
      if (lavScale == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_video;
      VideoPlayView layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.ll_bottom_replay;
      LinearLayout llBottomReplay = ViewBindings.findChildViewById(rootView, id);
      if (llBottomReplay == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.ll_middle_date;
      LinearLayout llMiddleDate = ViewBindings.findChildViewById(rootView, id);
      if (llMiddleDate == null) {
        break missingId;
      }

      // This id is referenced in camel case as replayTime, unlike the snake-case ids around it, so
      // renaming it in the layout means changing this reference too.
      id = R.id.replayTime;
      ReplayTimeAxisView replayTime = ViewBindings.findChildViewById(rootView, id);
      if (replayTime == null) {
        break missingId;
      }

      id = R.id.rl_bottom_normal;
      RelativeLayout rlBottomNormal = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomNormal == null) {
        break missingId;
      }

      id = R.id.rl_replay_portrait;
      RelativeLayout rlReplayPortrait = ViewBindings.findChildViewById(rootView, id);
      if (rlReplayPortrait == null) {
        break missingId;
      }

      id = R.id.tv_middle_date;
      TextView tvMiddleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleDate == null) {
        break missingId;
      }

      id = R.id.tv_replay_bottom_hint;
      TextView tvReplayBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayBottomHint == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_line_two;
      View viewLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTwo == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded; the cast of rootView to LinearLayout throws a
      // ClassCastException if the layout root is some other type.
      return new ActivityDeviceReplayBinding((LinearLayout) rootView, btnDelete, btnDeleteDay,
          btnDownload, flContentBottom, flContentMiddle, flContentTop, flDelete, flDownload, flPlay,
          ivCover, ivFullscreenReplay, ivMiddleArrow, lavProgress, lavScale, layoutBottom,
          layoutContent, layoutVideo, llBottomReplay, llDelete, llDownload, llMiddleDate,
          replayTime, rlBottomNormal, rlReplayPortrait, tvMiddleDate, tvReplayBottomHint, view,
          viewLineTwo);
    }
    // id still holds the value set just before the failed lookup, so getResourceName turns it into
    // the full resource name for the message. The local String reuses the name missingId, which
    // does not clash with the label because labels and variables are separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
