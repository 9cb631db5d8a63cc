package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.TextViewItem;

/**
 * Holds the views of the slider-based motion detection layout (activity_motion_detect_sliders).
 */
public final class ActivityMotionDetectSlidersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewItem detectionAreaItem;

  @NonNull
  public final View detectionAreaDivider;

  @NonNull
  public final TextView sensitivityText;

  @NonNull
  public final SeekBar sensitivitySeekBar;

  @NonNull
  public final TextView nonAovTitle;

  @NonNull
  public final LinearLayout nonAovLayout;

  @NonNull
  public final TextView retriggerText;

  @NonNull
  public final SeekBar retriggerSeekBar;

  @NonNull
  public final TextView lingerTitle;

  @NonNull
  public final LinearLayout lingerLayout;

  @NonNull
  public final TextView lingerText;

  @NonNull
  public final SeekBar lingerSeekBar;

  @NonNull
  public final LinearLayout aovIntervalLayout;

  @NonNull
  public final TextView aovIntervalText;

  @NonNull
  public final SeekBar aovIntervalSeekBar;

  @NonNull
  public final LinearLayout aovBatteryLayout;

  @NonNull
  public final TextView minBatteryText;

  @NonNull
  public final SeekBar minBatterySeekBar;

  private ActivityMotionDetectSlidersBinding(@NonNull LinearLayout rootView, @NonNull TextViewItem detectionAreaItem, @NonNull View detectionAreaDivider, @NonNull TextView sensitivityText, @NonNull SeekBar sensitivitySeekBar, @NonNull TextView nonAovTitle, @NonNull LinearLayout nonAovLayout, @NonNull TextView retriggerText, @NonNull SeekBar retriggerSeekBar, @NonNull TextView lingerTitle, @NonNull LinearLayout lingerLayout, @NonNull TextView lingerText, @NonNull SeekBar lingerSeekBar, @NonNull LinearLayout aovIntervalLayout, @NonNull TextView aovIntervalText, @NonNull SeekBar aovIntervalSeekBar, @NonNull LinearLayout aovBatteryLayout, @NonNull TextView minBatteryText, @NonNull SeekBar minBatterySeekBar) {
    this.rootView = rootView;
    this.detectionAreaItem = detectionAreaItem;
    this.detectionAreaDivider = detectionAreaDivider;
    this.sensitivityText = sensitivityText;
    this.sensitivitySeekBar = sensitivitySeekBar;
    this.nonAovTitle = nonAovTitle;
    this.nonAovLayout = nonAovLayout;
    this.retriggerText = retriggerText;
    this.retriggerSeekBar = retriggerSeekBar;
    this.lingerTitle = lingerTitle;
    this.lingerLayout = lingerLayout;
    this.lingerText = lingerText;
    this.lingerSeekBar = lingerSeekBar;
    this.aovIntervalLayout = aovIntervalLayout;
    this.aovIntervalText = aovIntervalText;
    this.aovIntervalSeekBar = aovIntervalSeekBar;
    this.aovBatteryLayout = aovBatteryLayout;
    this.minBatteryText = minBatteryText;
    this.minBatterySeekBar = minBatterySeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotionDetectSlidersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionDetectSlidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_motion_detect_sliders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotionDetectSlidersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detection_area_item;
      TextViewItem detectionAreaItem = ViewBindings.findChildViewById(rootView, id);
      if (detectionAreaItem == null) {
        break missingId;
      }

      id = R.id.detection_area_divider;
      View detectionAreaDivider = ViewBindings.findChildViewById(rootView, id);
      if (detectionAreaDivider == null) {
        break missingId;
      }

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

      id = R.id.non_aov_title;
      TextView nonAovTitle = ViewBindings.findChildViewById(rootView, id);
      if (nonAovTitle == null) {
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

      id = R.id.linger_title;
      TextView lingerTitle = ViewBindings.findChildViewById(rootView, id);
      if (lingerTitle == null) {
        break missingId;
      }

      id = R.id.linger_layout;
      LinearLayout lingerLayout = ViewBindings.findChildViewById(rootView, id);
      if (lingerLayout == null) {
        break missingId;
      }

      id = R.id.linger_text;
      TextView lingerText = ViewBindings.findChildViewById(rootView, id);
      if (lingerText == null) {
        break missingId;
      }

      id = R.id.linger_seek_bar;
      SeekBar lingerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (lingerSeekBar == null) {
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

      id = R.id.aov_battery_layout;
      LinearLayout aovBatteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (aovBatteryLayout == null) {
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

      return new ActivityMotionDetectSlidersBinding((LinearLayout) rootView, detectionAreaItem, detectionAreaDivider, sensitivityText, sensitivitySeekBar, nonAovTitle, nonAovLayout, retriggerText, retriggerSeekBar, lingerTitle, lingerLayout, lingerText, lingerSeekBar, aovIntervalLayout, aovIntervalText, aovIntervalSeekBar, aovBatteryLayout, minBatteryText, minBatterySeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
