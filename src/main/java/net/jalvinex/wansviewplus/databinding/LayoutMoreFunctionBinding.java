package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import android.widget.ImageView;

/**
 * Binding for layout_more_function: the views of the live screen's moreFunction layout, looked up by the screen.
 */
public final class LayoutMoreFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alarmSoundButton;

  @NonNull
  public final ImageView detectionButton;

  @NonNull
  public final ImageView floodlightButton;

  @NonNull
  public final ImageView nightVisionButton;

  @NonNull
  public final ImageView privacyButton;

  @NonNull
  public final ImageView rotateButton;

  private LayoutMoreFunctionBinding(@NonNull LinearLayout rootView, @NonNull ImageView alarmSoundButton, @NonNull ImageView detectionButton, @NonNull ImageView floodlightButton, @NonNull ImageView nightVisionButton, @NonNull ImageView privacyButton, @NonNull ImageView rotateButton) {
    this.rootView = rootView;
    this.alarmSoundButton = alarmSoundButton;
    this.detectionButton = detectionButton;
    this.floodlightButton = floodlightButton;
    this.nightVisionButton = nightVisionButton;
    this.privacyButton = privacyButton;
    this.rotateButton = rotateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoreFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoreFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_more_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoreFunctionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alarm_sound_button;
      ImageView alarmSoundButton = ViewBindings.findChildViewById(rootView, id);
      if (alarmSoundButton == null) {
        break missingId;
      }

      id = R.id.detection_button;
      ImageView detectionButton = ViewBindings.findChildViewById(rootView, id);
      if (detectionButton == null) {
        break missingId;
      }

      id = R.id.floodlight_button;
      ImageView floodlightButton = ViewBindings.findChildViewById(rootView, id);
      if (floodlightButton == null) {
        break missingId;
      }

      id = R.id.night_vision_button;
      ImageView nightVisionButton = ViewBindings.findChildViewById(rootView, id);
      if (nightVisionButton == null) {
        break missingId;
      }

      id = R.id.privacy_button;
      ImageView privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.rotate_button;
      ImageView rotateButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateButton == null) {
        break missingId;
      }

      return new LayoutMoreFunctionBinding((LinearLayout) rootView, alarmSoundButton, detectionButton, floodlightButton, nightVisionButton, privacyButton, rotateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
