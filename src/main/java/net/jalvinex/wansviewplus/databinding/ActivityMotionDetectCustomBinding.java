package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

/**
 * Holds the views of the custom motion detection layout (activity_motion_detect_custom): the sliders of the custom level.
 */
public final class ActivityMotionDetectCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sensitivityText;

  @NonNull
  public final SeekBar sensitivitySeekBar;

  @NonNull
  public final TextView pirLabel;

  @NonNull
  public final LinearLayout pirLayout;

  @NonNull
  public final ImageView pirRangeImage;

  @NonNull
  public final TextView pirRangeText;

  @NonNull
  public final SeekBar pirRangeSeekBar;

  @NonNull
  public final LinearLayout nonAovLayout;

  @NonNull
  public final TextView retriggerText;

  @NonNull
  public final SeekBar retriggerSeekBar;

  @NonNull
  public final LinearLayout lingerDurationLayout;

  @NonNull
  public final TextView lingerDurationText;

  @NonNull
  public final SeekBar lingerDurationSeekBar;

  @NonNull
  public final LinearLayout aovIntervalLayout;

  @NonNull
  public final TextView aovIntervalText;

  @NonNull
  public final SeekBar aovIntervalSeekBar;

  @NonNull
  public final LinearLayout aovMinBatteryLayout;

  @NonNull
  public final TextView minBatteryText;

  @NonNull
  public final SeekBar minBatterySeekBar;

  private ActivityMotionDetectCustomBinding(@NonNull LinearLayout rootView, @NonNull TextView sensitivityText, @NonNull SeekBar sensitivitySeekBar, @NonNull TextView pirLabel, @NonNull LinearLayout pirLayout, @NonNull ImageView pirRangeImage, @NonNull TextView pirRangeText, @NonNull SeekBar pirRangeSeekBar, @NonNull LinearLayout nonAovLayout, @NonNull TextView retriggerText, @NonNull SeekBar retriggerSeekBar, @NonNull LinearLayout lingerDurationLayout, @NonNull TextView lingerDurationText, @NonNull SeekBar lingerDurationSeekBar, @NonNull LinearLayout aovIntervalLayout, @NonNull TextView aovIntervalText, @NonNull SeekBar aovIntervalSeekBar, @NonNull LinearLayout aovMinBatteryLayout, @NonNull TextView minBatteryText, @NonNull SeekBar minBatterySeekBar) {
    this.rootView = rootView;
    this.sensitivityText = sensitivityText;
    this.sensitivitySeekBar = sensitivitySeekBar;
    this.pirLabel = pirLabel;
    this.pirLayout = pirLayout;
    this.pirRangeImage = pirRangeImage;
    this.pirRangeText = pirRangeText;
    this.pirRangeSeekBar = pirRangeSeekBar;
    this.nonAovLayout = nonAovLayout;
    this.retriggerText = retriggerText;
    this.retriggerSeekBar = retriggerSeekBar;
    this.lingerDurationLayout = lingerDurationLayout;
    this.lingerDurationText = lingerDurationText;
    this.lingerDurationSeekBar = lingerDurationSeekBar;
    this.aovIntervalLayout = aovIntervalLayout;
    this.aovIntervalText = aovIntervalText;
    this.aovIntervalSeekBar = aovIntervalSeekBar;
    this.aovMinBatteryLayout = aovMinBatteryLayout;
    this.minBatteryText = minBatteryText;
    this.minBatterySeekBar = minBatterySeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotionDetectCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionDetectCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_motion_detect_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotionDetectCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sensitivity_text;
      TextView sensitivityText = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityText == null) {
        break missingId;
      }

      id = R.id.sensitivity_seek_bar;
      SeekBar sensitivitySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (sensitivitySeekBar == null) {
        break missingId;
      }

      id = R.id.pir_label;
      TextView pirLabel = ViewBindings.findChildViewById(rootView, id);
      if (pirLabel == null) {
        break missingId;
      }

      id = R.id.pir_layout;
      LinearLayout pirLayout = ViewBindings.findChildViewById(rootView, id);
      if (pirLayout == null) {
        break missingId;
      }

      id = R.id.pir_range_image;
      ImageView pirRangeImage = ViewBindings.findChildViewById(rootView, id);
      if (pirRangeImage == null) {
        break missingId;
      }

      id = R.id.pir_range_text;
      TextView pirRangeText = ViewBindings.findChildViewById(rootView, id);
      if (pirRangeText == null) {
        break missingId;
      }

      id = R.id.pir_range_seek_bar;
      SeekBar pirRangeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (pirRangeSeekBar == null) {
        break missingId;
      }

      id = R.id.non_aov_layout;
      LinearLayout nonAovLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonAovLayout == null) {
        break missingId;
      }

      id = R.id.retrigger_text;
      TextView retriggerText = ViewBindings.findChildViewById(rootView, id);
      if (retriggerText == null) {
        break missingId;
      }

      id = R.id.retrigger_seek_bar;
      SeekBar retriggerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (retriggerSeekBar == null) {
        break missingId;
      }

      id = R.id.linger_duration_layout;
      LinearLayout lingerDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (lingerDurationLayout == null) {
        break missingId;
      }

      id = R.id.linger_duration_text;
      TextView lingerDurationText = ViewBindings.findChildViewById(rootView, id);
      if (lingerDurationText == null) {
        break missingId;
      }

      id = R.id.linger_duration_seek_bar;
      SeekBar lingerDurationSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (lingerDurationSeekBar == null) {
        break missingId;
      }

      id = R.id.aov_interval_layout;
      LinearLayout aovIntervalLayout = ViewBindings.findChildViewById(rootView, id);
      if (aovIntervalLayout == null) {
        break missingId;
      }

      id = R.id.aov_interval_text;
      TextView aovIntervalText = ViewBindings.findChildViewById(rootView, id);
      if (aovIntervalText == null) {
        break missingId;
      }

      id = R.id.aov_interval_seek_bar;
      SeekBar aovIntervalSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (aovIntervalSeekBar == null) {
        break missingId;
      }

      id = R.id.aov_min_battery_layout;
      LinearLayout aovMinBatteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (aovMinBatteryLayout == null) {
        break missingId;
      }

      id = R.id.min_battery_text;
      TextView minBatteryText = ViewBindings.findChildViewById(rootView, id);
      if (minBatteryText == null) {
        break missingId;
      }

      id = R.id.min_battery_seek_bar;
      SeekBar minBatterySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (minBatterySeekBar == null) {
        break missingId;
      }

      return new ActivityMotionDetectCustomBinding((LinearLayout) rootView, sensitivityText, sensitivitySeekBar, pirLabel, pirLayout, pirRangeImage, pirRangeText, pirRangeSeekBar, nonAovLayout, retriggerText, retriggerSeekBar, lingerDurationLayout, lingerDurationText, lingerDurationSeekBar, aovIntervalLayout, aovIntervalText, aovIntervalSeekBar, aovMinBatteryLayout, minBatteryText, minBatterySeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
