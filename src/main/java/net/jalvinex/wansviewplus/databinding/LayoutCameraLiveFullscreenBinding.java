/*
 * Binds the live-camera fullscreen layout so callers can reach its 26 child views through typed
 * fields instead of repeated lookups. One inflate overload delegates to the other, that one
 * inflates the layout and then calls bind, and bind resolves every child by ID before the private
 * constructor stores them. A binding only exists when every lookup succeeded, so no field is ever
 * null. A missing view stops the process with an exception that names the first absent resource in
 * lookup order, and no partly filled binding is returned.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

/**
 * Instances are immutable holders: every field is final, and bind is the only path that creates an
 * instance, through the private constructor.
 */
public final class LayoutCameraLiveFullscreenBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object that was passed to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageFocusAdd;

  @NonNull
  public final ImageView imageFocusMinus;

  /**
   * The field name uses different capitalisation from its resource ID, R.id.ivInsideFullscreenPTZ,
   * so searching for the field name will not find where it is looked up.
   */
  @NonNull
  public final ImageView ivInsideFullscreenPtz;

  @NonNull
  public final ImageView ivInsideFullscreenReplay;

  @NonNull
  public final ImageView ivInsideFullscreenSnapshot;

  @NonNull
  public final ImageView ivInsideFullscreenSpeak;

  @NonNull
  public final ImageView ivInsideFullscreenVideo;

  @NonNull
  public final ImageView ivInsideFullscreenVoice;

  @NonNull
  public final ImageView ivWifiSignalFull;

  @NonNull
  public final LinearLayout layoutFocus;

  @NonNull
  public final FrameLayout layoutScaleFullscreen;

  @NonNull
  public final LinearLayout layoutSignalFull;

  @NonNull
  public final LinearLayout llLiveInsideFullscreen;

  @NonNull
  public final RadioButton rbLFull;

  @NonNull
  public final RadioButton rbSFull;

  @NonNull
  public final RadioGroup rgDigitalZoomFull;

  @NonNull
  public final TextView tvDigitalZoomFull;

  @NonNull
  public final TextView tvRateFull;

  /**
   * This field and the ones after it come from snake_case IDs such as exit_button and are exposed
   * as camelCase names, unlike the earlier fields, whose IDs match their names.
   */
  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final TextView qualityButton;

  @NonNull
  public final RadioGroup lensGroup;

  @NonNull
  public final ImageView zoomInButton;

  @NonNull
  public final ImageView zoomOutButton;

  @NonNull
  public final ImageView lensSwitch;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final ImageView zoomButton;

  /**
   * Only bind calls this constructor, and only after all 26 lookups returned non-null, so every
   * field can be relied on to hold a view.
   */
  private LayoutCameraLiveFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageFocusAdd, @NonNull ImageView imageFocusMinus,
      @NonNull ImageView ivInsideFullscreenPtz, @NonNull ImageView ivInsideFullscreenReplay,
      @NonNull ImageView ivInsideFullscreenSnapshot, @NonNull ImageView ivInsideFullscreenSpeak,
      @NonNull ImageView ivInsideFullscreenVideo, @NonNull ImageView ivInsideFullscreenVoice,
      @NonNull ImageView ivWifiSignalFull, @NonNull LinearLayout layoutFocus,
      @NonNull FrameLayout layoutScaleFullscreen, @NonNull LinearLayout layoutSignalFull,
      @NonNull LinearLayout llLiveInsideFullscreen, @NonNull RadioButton rbLFull,
      @NonNull RadioButton rbSFull, @NonNull RadioGroup rgDigitalZoomFull,
      @NonNull TextView tvDigitalZoomFull, @NonNull TextView tvRateFull, @NonNull ImageView exitButton, @NonNull TextView qualityButton, @NonNull RadioGroup lensGroup, @NonNull ImageView zoomInButton, @NonNull ImageView zoomOutButton, @NonNull ImageView lensSwitch, @NonNull LinearLayout tipLayout, @NonNull ImageView zoomButton) {
    this.rootView = rootView;
    this.imageFocusAdd = imageFocusAdd;
    this.imageFocusMinus = imageFocusMinus;
    this.ivInsideFullscreenPtz = ivInsideFullscreenPtz;
    this.ivInsideFullscreenReplay = ivInsideFullscreenReplay;
    this.ivInsideFullscreenSnapshot = ivInsideFullscreenSnapshot;
    this.ivInsideFullscreenSpeak = ivInsideFullscreenSpeak;
    this.ivInsideFullscreenVideo = ivInsideFullscreenVideo;
    this.ivInsideFullscreenVoice = ivInsideFullscreenVoice;
    this.ivWifiSignalFull = ivWifiSignalFull;
    this.layoutFocus = layoutFocus;
    this.layoutScaleFullscreen = layoutScaleFullscreen;
    this.layoutSignalFull = layoutSignalFull;
    this.llLiveInsideFullscreen = llLiveInsideFullscreen;
    this.rbLFull = rbLFull;
    this.rbSFull = rbSFull;
    this.rgDigitalZoomFull = rgDigitalZoomFull;
    this.tvDigitalZoomFull = tvDigitalZoomFull;
    this.tvRateFull = tvRateFull;
    this.exitButton = exitButton;
    this.qualityButton = qualityButton;
    this.lensGroup = lensGroup;
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
    this.lensSwitch = lensSwitch;
    this.tipLayout = tipLayout;
    this.zoomButton = zoomButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type instead of plain View, so callers can use
    // constraint-specific APIs without casting.
    return rootView;
  }

  @NonNull
  public static LayoutCameraLiveFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is attached to nothing and gets no
    // layout params from a parent; the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraLiveFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here: a non-null parent is used only to build suitable layout params,
    // and any attaching is done explicitly just below.
    View root = inflater.inflate(R.layout.layout_camera_live_fullscreen, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException; the view is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same lookup and validation as a view bound
    // directly by a caller.
    return bind(root);
  }

  @NonNull
  public static LayoutCameraLiveFullscreenBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that could
    // not be found.
    int id;
    // A labelled block: any failed lookup breaks out of it to the throw at the end, and the return
    // inside is the only normal exit.
    missingId: {
      // Lookups run in a fixed order and stop at the first gap. For example, if imageFocusAdd
      // exists but imageFocusMinus does not, id is R.id.imageFocusMinus at the break, and the
      // error message names that one resource only.
      id = R.id.imageFocusAdd;
      // The result is cast to the declared type when it is assigned, so a view of another class
      // under this ID fails with a ClassCastException, not the missing-view error.
      ImageView imageFocusAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageFocusAdd == null) {
        break missingId;
      }

      id = R.id.imageFocusMinus;
      ImageView imageFocusMinus = ViewBindings.findChildViewById(rootView, id);
      if (imageFocusMinus == null) {
        break missingId;
      }

      id = R.id.ivInsideFullscreenPTZ;
      ImageView ivInsideFullscreenPtz = ViewBindings.findChildViewById(rootView, id);
      if (ivInsideFullscreenPtz == null) {
        break missingId;
      }

      id = R.id.ivInsideFullscreenReplay;
      ImageView ivInsideFullscreenReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivInsideFullscreenReplay == null) {
        break missingId;
      }

      id = R.id.ivInsideFullscreenSnapshot;
      ImageView ivInsideFullscreenSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivInsideFullscreenSnapshot == null) {
        break missingId;
      }

      id = R.id.ivInsideFullscreenSpeak;
      ImageView ivInsideFullscreenSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivInsideFullscreenSpeak == null) {
        break missingId;
      }

      id = R.id.ivInsideFullscreenVideo;
      ImageView ivInsideFullscreenVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivInsideFullscreenVideo == null) {
        break missingId;
      }

      id = R.id.ivInsideFullscreenVoice;
      ImageView ivInsideFullscreenVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivInsideFullscreenVoice == null) {
        break missingId;
      }

      id = R.id.ivWifiSignalFull;
      ImageView ivWifiSignalFull = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignalFull == null) {
        break missingId;
      }

      id = R.id.layoutFocus;
      LinearLayout layoutFocus = ViewBindings.findChildViewById(rootView, id);
      if (layoutFocus == null) {
        break missingId;
      }

      id = R.id.layoutScaleFullscreen;
      FrameLayout layoutScaleFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutScaleFullscreen == null) {
        break missingId;
      }

      id = R.id.layoutSignalFull;
      LinearLayout layoutSignalFull = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignalFull == null) {
        break missingId;
      }

      id = R.id.llLiveInsideFullscreen;
      LinearLayout llLiveInsideFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (llLiveInsideFullscreen == null) {
        break missingId;
      }

      id = R.id.rbLFull;
      RadioButton rbLFull = ViewBindings.findChildViewById(rootView, id);
      if (rbLFull == null) {
        break missingId;
      }

      id = R.id.rbSFull;
      RadioButton rbSFull = ViewBindings.findChildViewById(rootView, id);
      if (rbSFull == null) {
        break missingId;
      }

      id = R.id.rgDigitalZoomFull;
      RadioGroup rgDigitalZoomFull = ViewBindings.findChildViewById(rootView, id);
      if (rgDigitalZoomFull == null) {
        break missingId;
      }

      id = R.id.tvDigitalZoomFull;
      TextView tvDigitalZoomFull = ViewBindings.findChildViewById(rootView, id);
      if (tvDigitalZoomFull == null) {
        break missingId;
      }

      id = R.id.tvRateFull;
      TextView tvRateFull = ViewBindings.findChildViewById(rootView, id);
      if (tvRateFull == null) {
        break missingId;
      }

      id = R.id.exit_button;
      ImageView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.quality_button;
      TextView qualityButton = ViewBindings.findChildViewById(rootView, id);
      if (qualityButton == null) {
        break missingId;
      }

      id = R.id.lens_group;
      RadioGroup lensGroup = ViewBindings.findChildViewById(rootView, id);
      if (lensGroup == null) {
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

      id = R.id.lens_switch;
      ImageView lensSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lensSwitch == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      LinearLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      // This is the last of the 26 checks; getting past it means every required view was found.
      id = R.id.zoom_button;
      ImageView zoomButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomButton == null) {
        break missingId;
      }

      // Casting the root throws a ClassCastException if the layout's top element is not a
      // ConstraintLayout, and the arguments must stay in the constructor's parameter order,
      // because neighbouring parameters share types and a swap would still compile.
      return new LayoutCameraLiveFullscreenBinding((ConstraintLayout) rootView, imageFocusAdd,
          imageFocusMinus, ivInsideFullscreenPtz, ivInsideFullscreenReplay,
          ivInsideFullscreenSnapshot, ivInsideFullscreenSpeak, ivInsideFullscreenVideo,
          ivInsideFullscreenVoice, ivWifiSignalFull, layoutFocus, layoutScaleFullscreen,
          layoutSignalFull, llLiveInsideFullscreen, rbLFull, rbSFull, rgDigitalZoomFull,
          tvDigitalZoomFull, tvRateFull, exitButton, qualityButton, lensGroup, zoomInButton, zoomOutButton, lensSwitch, tipLayout, zoomButton);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message is
    // readable; it throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never handle a
    // binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
