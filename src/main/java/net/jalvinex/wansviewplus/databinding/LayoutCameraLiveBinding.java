/*
 * Holds typed references into the layout_camera_live tree, a FrameLayout root with many required
 * child views. These include image buttons, Lottie speak animations, hint bars, digital-zoom and
 * lens radio groups, text readouts, a LocateAnimView, a progress bar and zoom controls. inflate
 * creates the tree from that layout and forwards to bind, the single place that resolves every
 * child by id, in declared field order, before calling the private constructor. If any child is
 * absent, bind throws instead of returning a partial binding, so each public field is non-null for
 * as long as the binding exists. Beyond holding these references and returning the root, the
 * object has no behaviour.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.LocateAnimView;
import android.widget.ProgressBar;

public final class LayoutCameraLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageBusy;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivInsideSnapshot;

  @NonNull
  public final ImageView ivInsideSpeak;

  @NonNull
  public final ImageView ivInsideVideo;

  @NonNull
  public final ImageView ivInsideVoice;

  @NonNull
  public final ImageView ivNoWifiClose;

  @NonNull
  public final LottieAnimationView lavCenterSpeak;

  @NonNull
  public final LottieAnimationView lavTopSpeak;

  /**
   * Typed as a ConstraintLayout Group, which is itself a View, so bind resolves it and requires it
   * by id exactly as it does the visible children.
   */
  @NonNull
  public final Group llLiveInside;

  @NonNull
  public final LinearLayout llNoWifi;

  /**
   * The lookup result is assigned to this custom type, so a layout element of another class under
   * this id fails with ClassCastException inside bind rather than giving a null.
   */
  @NonNull
  public final LocateAnimView ptzLocateAnim;

  @NonNull
  public final RadioButton rbL;

  @NonNull
  public final RadioButton rbS;

  @NonNull
  public final RadioGroup rgDigitalZoom;

  @NonNull
  public final RelativeLayout rlCenterHintSpeak;

  @NonNull
  public final ConstraintLayout rlLivePortrait;

  @NonNull
  public final RelativeLayout rlTopHintBusy;

  @NonNull
  public final RelativeLayout rlTopHintRecord;

  @NonNull
  public final RelativeLayout rlTopHintSpeak;

  @NonNull
  public final TextView tvDigitalZoom;

  @NonNull
  public final TextView tvFocusChangeTips;

  @NonNull
  public final TextView tvLiveSpeed;

  @NonNull
  public final TextView tvNoWifiTitle;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvSpeakHint;

  /**
   * From here on, fields are found through underscore ids, such as lens_group for lensGroup, so
   * field names and id names differ in spelling.
   */
  @NonNull
  public final RadioGroup lensGroup;

  @NonNull
  public final FrameLayout scaleView;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ImageView zoomInButton;

  @NonNull
  public final ImageView zoomOutButton;

  @NonNull
  public final ProgressBar actionProgress;

  @NonNull
  public final TextView disabledTip;

  @NonNull
  public final TextView rateTip;

  @NonNull
  public final ImageView zoomButton;

  @NonNull
  public final FrameLayout floatLayout;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final ImageView lensSwitch;

  /**
   * Takes the root, then every child in field order. Many arguments share ImageView, TextView or
   * RelativeLayout types, so a misordered call in bind would compile and silently attach views to
   * the wrong fields.
   */
  private LayoutCameraLiveBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageBusy,
      @NonNull ImageView ivFullscreen, @NonNull ImageView ivInsideSnapshot,
      @NonNull ImageView ivInsideSpeak, @NonNull ImageView ivInsideVideo,
      @NonNull ImageView ivInsideVoice, @NonNull ImageView ivNoWifiClose,
      @NonNull LottieAnimationView lavCenterSpeak, @NonNull LottieAnimationView lavTopSpeak,
      @NonNull Group llLiveInside, @NonNull LinearLayout llNoWifi,
      @NonNull LocateAnimView ptzLocateAnim, @NonNull RadioButton rbL, @NonNull RadioButton rbS,
      @NonNull RadioGroup rgDigitalZoom, @NonNull RelativeLayout rlCenterHintSpeak,
      @NonNull ConstraintLayout rlLivePortrait, @NonNull RelativeLayout rlTopHintBusy,
      @NonNull RelativeLayout rlTopHintRecord, @NonNull RelativeLayout rlTopHintSpeak,
      @NonNull TextView tvDigitalZoom, @NonNull TextView tvFocusChangeTips,
      @NonNull TextView tvLiveSpeed, @NonNull TextView tvNoWifiTitle, @NonNull TextView tvQuality,
      @NonNull TextView tvRecordTime, @NonNull TextView tvSpeakHint, @NonNull RadioGroup lensGroup, @NonNull FrameLayout scaleView, @NonNull ImageView moreButton, @NonNull ImageView zoomInButton, @NonNull ImageView zoomOutButton, @NonNull ProgressBar actionProgress, @NonNull TextView disabledTip, @NonNull TextView rateTip, @NonNull ImageView zoomButton, @NonNull FrameLayout floatLayout, @NonNull LinearLayout tipLayout, @NonNull ImageView lensSwitch) {
    this.rootView = rootView;
    this.imageBusy = imageBusy;
    this.ivFullscreen = ivFullscreen;
    this.ivInsideSnapshot = ivInsideSnapshot;
    this.ivInsideSpeak = ivInsideSpeak;
    this.ivInsideVideo = ivInsideVideo;
    this.ivInsideVoice = ivInsideVoice;
    this.ivNoWifiClose = ivNoWifiClose;
    this.lavCenterSpeak = lavCenterSpeak;
    this.lavTopSpeak = lavTopSpeak;
    this.llLiveInside = llLiveInside;
    this.llNoWifi = llNoWifi;
    this.ptzLocateAnim = ptzLocateAnim;
    this.rbL = rbL;
    this.rbS = rbS;
    this.rgDigitalZoom = rgDigitalZoom;
    this.rlCenterHintSpeak = rlCenterHintSpeak;
    this.rlLivePortrait = rlLivePortrait;
    this.rlTopHintBusy = rlTopHintBusy;
    this.rlTopHintRecord = rlTopHintRecord;
    this.rlTopHintSpeak = rlTopHintSpeak;
    this.tvDigitalZoom = tvDigitalZoom;
    this.tvFocusChangeTips = tvFocusChangeTips;
    this.tvLiveSpeed = tvLiveSpeed;
    this.tvNoWifiTitle = tvNoWifiTitle;
    this.tvQuality = tvQuality;
    this.tvRecordTime = tvRecordTime;
    this.tvSpeakHint = tvSpeakHint;
    this.lensGroup = lensGroup;
    this.scaleView = scaleView;
    this.moreButton = moreButton;
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
    this.actionProgress = actionProgress;
    this.disabledTip = disabledTip;
    this.rateTip = rateTip;
    this.zoomButton = zoomButton;
    this.floatLayout = floatLayout;
    this.tipLayout = tipLayout;
    this.lensSwitch = lensSwitch;
  }

  /**
   * Narrows the interface's View return type to FrameLayout, so callers can use FrameLayout
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned root is the inflated FrameLayout itself.
    // Adding it to the parent is done separately below.
    View root = inflater.inflate(R.layout.layout_camera_live, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraLiveBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Each findChildViewById call searches only the descendants of rootView. An id carried by the
    // FrameLayout root itself would therefore be reported as missing.
    missingId: {
      id = R.id.imageBusy;
      ImageView imageBusy = ViewBindings.findChildViewById(rootView, id);
      if (imageBusy == null) {
        break missingId;
      }

      id = R.id.ivFullscreen;
      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.ivInsideSnapshot;
      ImageView ivInsideSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivInsideSnapshot == null) {
        break missingId;
      }

      id = R.id.ivInsideSpeak;
      ImageView ivInsideSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivInsideSpeak == null) {
        break missingId;
      }

      id = R.id.ivInsideVideo;
      ImageView ivInsideVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivInsideVideo == null) {
        break missingId;
      }

      id = R.id.ivInsideVoice;
      ImageView ivInsideVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivInsideVoice == null) {
        break missingId;
      }

      id = R.id.ivNoWifiClose;
      ImageView ivNoWifiClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNoWifiClose == null) {
        break missingId;
      }

      id = R.id.lavCenterSpeak;
      LottieAnimationView lavCenterSpeak = ViewBindings.findChildViewById(rootView, id);
      if (lavCenterSpeak == null) {
        break missingId;
      }

      id = R.id.lavTopSpeak;
      LottieAnimationView lavTopSpeak = ViewBindings.findChildViewById(rootView, id);
      if (lavTopSpeak == null) {
        break missingId;
      }

      id = R.id.llLiveInside;
      Group llLiveInside = ViewBindings.findChildViewById(rootView, id);
      if (llLiveInside == null) {
        break missingId;
      }

      id = R.id.llNoWifi;
      LinearLayout llNoWifi = ViewBindings.findChildViewById(rootView, id);
      if (llNoWifi == null) {
        break missingId;
      }

      id = R.id.ptzLocateAnim;
      LocateAnimView ptzLocateAnim = ViewBindings.findChildViewById(rootView, id);
      if (ptzLocateAnim == null) {
        break missingId;
      }

      // rbL and rbS are checked on their own, before their group. A layout that keeps
      // rgDigitalZoom but drops either button still fails here, with that button's id.
      id = R.id.rbL;
      RadioButton rbL = ViewBindings.findChildViewById(rootView, id);
      if (rbL == null) {
        break missingId;
      }

      id = R.id.rbS;
      RadioButton rbS = ViewBindings.findChildViewById(rootView, id);
      if (rbS == null) {
        break missingId;
      }

      id = R.id.rgDigitalZoom;
      RadioGroup rgDigitalZoom = ViewBindings.findChildViewById(rootView, id);
      if (rgDigitalZoom == null) {
        break missingId;
      }

      id = R.id.rlCenterHintSpeak;
      RelativeLayout rlCenterHintSpeak = ViewBindings.findChildViewById(rootView, id);
      if (rlCenterHintSpeak == null) {
        break missingId;
      }

      id = R.id.rlLivePortrait;
      ConstraintLayout rlLivePortrait = ViewBindings.findChildViewById(rootView, id);
      if (rlLivePortrait == null) {
        break missingId;
      }

      id = R.id.rlTopHintBusy;
      RelativeLayout rlTopHintBusy = ViewBindings.findChildViewById(rootView, id);
      if (rlTopHintBusy == null) {
        break missingId;
      }

      id = R.id.rlTopHintRecord;
      RelativeLayout rlTopHintRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlTopHintRecord == null) {
        break missingId;
      }

      id = R.id.rlTopHintSpeak;
      RelativeLayout rlTopHintSpeak = ViewBindings.findChildViewById(rootView, id);
      if (rlTopHintSpeak == null) {
        break missingId;
      }

      id = R.id.tvDigitalZoom;
      TextView tvDigitalZoom = ViewBindings.findChildViewById(rootView, id);
      if (tvDigitalZoom == null) {
        break missingId;
      }

      id = R.id.tvFocusChangeTips;
      TextView tvFocusChangeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFocusChangeTips == null) {
        break missingId;
      }

      id = R.id.tvLiveSpeed;
      TextView tvLiveSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveSpeed == null) {
        break missingId;
      }

      id = R.id.tvNoWifiTitle;
      TextView tvNoWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoWifiTitle == null) {
        break missingId;
      }

      id = R.id.tvQuality;
      TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tvRecordTime;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tvSpeakHint;
      TextView tvSpeakHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakHint == null) {
        break missingId;
      }

      // Resolved through the underscore resource name lens_group. Renaming the id in the layout
      // requires changing this R reference, while the field name can stay as it is.
      id = R.id.lens_group;
      RadioGroup lensGroup = ViewBindings.findChildViewById(rootView, id);
      if (lensGroup == null) {
        break missingId;
      }

      id = R.id.scale_view;
      FrameLayout scaleView = ViewBindings.findChildViewById(rootView, id);
      if (scaleView == null) {
        break missingId;
      }

      id = R.id.more_button;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.zoom_in_button;
      ImageView zoomInButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomInButton == null) {
        break missingId;
      }

      id = R.id.zoom_out_button;
      ImageView zoomOutButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomOutButton == null) {
        break missingId;
      }

      // The only ProgressBar in the binding. Like every other lookup, a null result here stops
      // binding and reports action_progress.
      id = R.id.action_progress;
      ProgressBar actionProgress = ViewBindings.findChildViewById(rootView, id);
      if (actionProgress == null) {
        break missingId;
      }

      id = R.id.disabled_tip;
      TextView disabledTip = ViewBindings.findChildViewById(rootView, id);
      if (disabledTip == null) {
        break missingId;
      }

      id = R.id.rate_tip;
      TextView rateTip = ViewBindings.findChildViewById(rootView, id);
      if (rateTip == null) {
        break missingId;
      }

      id = R.id.zoom_button;
      ImageView zoomButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomButton == null) {
        break missingId;
      }

      id = R.id.float_layout;
      FrameLayout floatLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatLayout == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      LinearLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      // lens_switch is checked last, so every earlier view must already be present before this
      // lookup runs.
      id = R.id.lens_switch;
      ImageView lensSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lensSwitch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, and the arguments
      // must follow the constructor's exact positional order.
      return new LayoutCameraLiveBinding((FrameLayout) rootView, imageBusy, ivFullscreen, ivInsideSnapshot,
          ivInsideSpeak, ivInsideVideo, ivInsideVoice, ivNoWifiClose, lavCenterSpeak, lavTopSpeak,
          llLiveInside, llNoWifi, ptzLocateAnim, rbL, rbS, rgDigitalZoom, rlCenterHintSpeak,
          rlLivePortrait, rlTopHintBusy, rlTopHintRecord, rlTopHintSpeak, tvDigitalZoom,
          tvFocusChangeTips, tvLiveSpeed, tvNoWifiTitle, tvQuality, tvRecordTime, tvSpeakHint, lensGroup, scaleView, moreButton, zoomInButton, zoomOutButton, actionProgress, disabledTip, rateTip, zoomButton, floatLayout, tipLayout, lensSwitch);
    }
    // Example: if the layout lacks both zoom_in_button and rate_tip, the break happens at
    // zoom_in_button because it is checked first. The message names only id/zoom_in_button, and
    // rate_tip is reported only once that view is present again.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
