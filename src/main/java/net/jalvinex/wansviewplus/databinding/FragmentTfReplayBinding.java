/*
 * Binds the fragment_tf_replay layout to typed fields covering buttons, frame and constraint
 * containers, a Lottie view, a ReplayTimeAxisView and several text views. inflate builds the tree
 * and calls bind; bind can also wrap a tree that already exists. bind resolves every field except
 * root by ID, in declaration order, and stops at the first ID it cannot find, throwing with that
 * ID's resource name. root needs no lookup: it is the same LinearLayout object as rootView, so the
 * field and getRoot() return one view. The only state is the view references set once in the
 * private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;

public final class FragmentTfReplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCloudBuy;

  @NonNull
  public final AppCompatButton btnCloudBuyDirect;

  @NonNull
  public final AppCompatButton btnCloudJoin;

  /**
   * Typed ConstraintLayout although its ID begins fl_; code reading it must use ConstraintLayout
   * APIs, and the layout must place a ConstraintLayout at that ID.
   */
  @NonNull
  public final ConstraintLayout flBottomTime;

  @NonNull
  public final FrameLayout flContentBottom;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final FrameLayout flDownload;

  @NonNull
  public final FrameLayout flLanRefresh;

  @NonNull
  public final ImageView ivCloudImage;

  /**
   * A LottieAnimationView from the Lottie library; bind's typed lookup requires that class at
   * lav_scale.
   */
  @NonNull
  public final LottieAnimationView lavScale;

  /**
   * Like flBottomTime and rlBottomNormal, declared as ConstraintLayout regardless of its ID
   * prefix.
   */
  @NonNull
  public final ConstraintLayout llBottomReplay;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llCloudEmpty;

  @NonNull
  public final LinearLayout llCloudNotJoin;

  @NonNull
  public final LinearLayout llMiddleDate;

  @NonNull
  public final LinearLayout llPlayRoot;

  @NonNull
  public final LinearLayout llTfEmpty;

  @NonNull
  public final LinearLayout llTfNotLan;

  /**
   * An app view class; the layout must use ReplayTimeAxisView or a subclass at replay_time, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ReplayTimeAxisView replayTime;

  @NonNull
  public final ConstraintLayout rlBottomNormal;

  @NonNull
  public final RelativeLayout rlMiddleDate;

  /**
   * The same object as rootView, exposed publicly; bind fills it by casting the root rather than
   * by searching children, so it cannot trigger the missing-view error.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvCloudIntroduction;

  @NonNull
  public final TextView tvCloudNoteContent;

  @NonNull
  public final TextView tvCloudNoteTitle;

  @NonNull
  public final TextView tvMiddleDate;

  @NonNull
  public final TextView tvReplayBottomHint;

  @NonNull
  public final TextView tvTfError;

  /**
   * Takes the root first, then the views in the order the fields are declared; bind passes its
   * locals in this exact order, so reordering parameters means reordering that call.
   */
  private FragmentTfReplayBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCloudBuy, @NonNull AppCompatButton btnCloudBuyDirect,
      @NonNull AppCompatButton btnCloudJoin, @NonNull ConstraintLayout flBottomTime,
      @NonNull FrameLayout flContentBottom, @NonNull FrameLayout flDelete,
      @NonNull FrameLayout flDownload, @NonNull FrameLayout flLanRefresh,
      @NonNull ImageView ivCloudImage, @NonNull LottieAnimationView lavScale,
      @NonNull ConstraintLayout llBottomReplay, @NonNull LinearLayout llBottomView,
      @NonNull LinearLayout llCloudEmpty, @NonNull LinearLayout llCloudNotJoin,
      @NonNull LinearLayout llMiddleDate, @NonNull LinearLayout llPlayRoot,
      @NonNull LinearLayout llTfEmpty, @NonNull LinearLayout llTfNotLan,
      @NonNull ReplayTimeAxisView replayTime, @NonNull ConstraintLayout rlBottomNormal,
      @NonNull RelativeLayout rlMiddleDate, @NonNull LinearLayout root,
      @NonNull TextView tvCloudIntroduction, @NonNull TextView tvCloudNoteContent,
      @NonNull TextView tvCloudNoteTitle, @NonNull TextView tvMiddleDate,
      @NonNull TextView tvReplayBottomHint, @NonNull TextView tvTfError) {
    this.rootView = rootView;
    this.btnCloudBuy = btnCloudBuy;
    this.btnCloudBuyDirect = btnCloudBuyDirect;
    this.btnCloudJoin = btnCloudJoin;
    this.flBottomTime = flBottomTime;
    this.flContentBottom = flContentBottom;
    this.flDelete = flDelete;
    this.flDownload = flDownload;
    this.flLanRefresh = flLanRefresh;
    this.ivCloudImage = ivCloudImage;
    this.lavScale = lavScale;
    this.llBottomReplay = llBottomReplay;
    this.llBottomView = llBottomView;
    this.llCloudEmpty = llCloudEmpty;
    this.llCloudNotJoin = llCloudNotJoin;
    this.llMiddleDate = llMiddleDate;
    this.llPlayRoot = llPlayRoot;
    this.llTfEmpty = llTfEmpty;
    this.llTfNotLan = llTfNotLan;
    this.replayTime = replayTime;
    this.rlBottomNormal = rlBottomNormal;
    this.rlMiddleDate = rlMiddleDate;
    this.root = root;
    this.tvCloudIntroduction = tvCloudIntroduction;
    this.tvCloudNoteContent = tvCloudNoteContent;
    this.tvCloudNoteTitle = tvCloudNoteTitle;
    this.tvMiddleDate = tvMiddleDate;
    this.tvReplayBottomHint = tvReplayBottomHint;
    this.tvTfError = tvTfError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object as the public root field.
    return rootView;
  }

  @NonNull
  public static FragmentTfReplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTfReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root instead of the parent; a
    // given parent still shapes the root's LayoutParams, and addView does the attaching.
    View root = inflater.inflate(R.layout.fragment_tf_replay, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTfReplayBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Lookups run in field order, so when several views are absent only the first is reported:
    // with fl_delete and tv_tf_error both missing, the exception names fl_delete and the later
    // lookups never run.
    missingId: {
      id = R.id.btn_cloud_buy;
      // Returns null when no view inside rootView has this ID, which is what triggers the break.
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

      id = R.id.fl_bottom_time;
      ConstraintLayout flBottomTime = ViewBindings.findChildViewById(rootView, id);
      if (flBottomTime == null) {
        break missingId;
      }

      id = R.id.fl_content_bottom;
      FrameLayout flContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (flContentBottom == null) {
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

      id = R.id.lav_scale;
      LottieAnimationView lavScale = ViewBindings.findChildViewById(rootView, id);
      if (lavScale == null) {
        break missingId;
      }

      id = R.id.ll_bottom_replay;
      ConstraintLayout llBottomReplay = ViewBindings.findChildViewById(rootView, id);
      if (llBottomReplay == null) {
        break missingId;
      }

      id = R.id.ll_bottom_view;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ll_middle_date;
      LinearLayout llMiddleDate = ViewBindings.findChildViewById(rootView, id);
      if (llMiddleDate == null) {
        break missingId;
      }

      id = R.id.ll_play_root;
      LinearLayout llPlayRoot = ViewBindings.findChildViewById(rootView, id);
      if (llPlayRoot == null) {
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

      id = R.id.replay_time;
      ReplayTimeAxisView replayTime = ViewBindings.findChildViewById(rootView, id);
      if (replayTime == null) {
        break missingId;
      }

      id = R.id.rl_bottom_normal;
      ConstraintLayout rlBottomNormal = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomNormal == null) {
        break missingId;
      }

      id = R.id.rl_middle_date;
      RelativeLayout rlMiddleDate = ViewBindings.findChildViewById(rootView, id);
      if (rlMiddleDate == null) {
        break missingId;
      }

      // This cast sits between lookups and does not change id; if rootView is not a LinearLayout
      // the ClassCastException surfaces here, before the tv_ lookups that follow.
      LinearLayout root = (LinearLayout) rootView;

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

      id = R.id.tv_tf_error;
      TextView tvTfError = ViewBindings.findChildViewById(rootView, id);
      if (tvTfError == null) {
        break missingId;
      }

      // rootView appears twice in this call, once as rootView and once as the already cast root.
      return new FragmentTfReplayBinding((LinearLayout) rootView, btnCloudBuy, btnCloudBuyDirect,
          btnCloudJoin, flBottomTime, flContentBottom, flDelete, flDownload, flLanRefresh,
          ivCloudImage, lavScale, llBottomReplay, llBottomView, llCloudEmpty, llCloudNotJoin,
          llMiddleDate, llPlayRoot, llTfEmpty, llTfNotLan, replayTime, rlBottomNormal, rlMiddleDate,
          root, tvCloudIntroduction, tvCloudNoteContent, tvCloudNoteTitle, tvMiddleDate,
          tvReplayBottomHint, tvTfError);
    }
    // id still holds the ID of the failed lookup; getResourceName converts it to a form like
    // package:id/fl_delete for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
