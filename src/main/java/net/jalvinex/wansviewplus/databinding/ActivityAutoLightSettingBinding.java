/*
 * Maps the activity_auto_light_setting layout onto twenty-four typed fields: radio buttons,
 * images, text views, relative layouts and one Material Slider. inflate creates the tree from the
 * layout resource without attaching it, adds it to a parent only when asked, and passes the root
 * to bind. bind fetches each of the twenty-four views by id in a fixed order and builds the holder
 * only when all of them are present. Otherwise it throws a NullPointerException naming the first
 * missing id. The root is cast to NestedScrollView only after every lookup has passed.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

import net.jalvinex.wansviewplus.R;

/**
 * Holds only references. Instances are created solely through bind, which both inflate overloads
 * end in.
 */
public final class ActivityAutoLightSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from casting the view given to bind, so the layout's root must
   * be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RadioButton checkDetection;

  @NonNull
  public final RadioButton checkInfrared;

  @NonNull
  public final RadioButton checkNight;

  @NonNull
  public final RadioButton checkOff;

  @NonNull
  public final RadioButton checkTiming;

  @NonNull
  public final ImageView imageMinus;

  @NonNull
  public final ImageView imagePlus;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final TextView itemLightDelayTips;

  @NonNull
  public final RelativeLayout layoutDetection;

  @NonNull
  public final RelativeLayout layoutDetectionDelay;

  @NonNull
  public final RelativeLayout layoutInfrared;

  @NonNull
  public final RelativeLayout layoutNight;

  @NonNull
  public final RelativeLayout layoutOff;

  @NonNull
  public final RelativeLayout layoutTiming;

  @NonNull
  public final RelativeLayout layoutTimingDetail;

  /**
   * A Slider from the Material components library. bind resolves it like the other views, through
   * the same typed assignment and null check.
   */
  @NonNull
  public final Slider sliderDetectionDelay;

  @NonNull
  public final TextView textDetectionDelay;

  @NonNull
  public final TextView textTiming;

  @NonNull
  public final TextView textTimingName;

  @NonNull
  public final TextView tipsDetection;

  @NonNull
  public final TextView tipsDetectionBattery;

  @NonNull
  public final TextView tipsNightBattery;

  @NonNull
  public final TextView tipsOff;

  /**
   * Takes the twenty-four views in the same order as the call at the end of bind. Adding or
   * removing a view means changing the field, this parameter list, the assignments and that call
   * together.
   */
  private ActivityAutoLightSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull RadioButton checkDetection, @NonNull RadioButton checkInfrared,
      @NonNull RadioButton checkNight, @NonNull RadioButton checkOff,
      @NonNull RadioButton checkTiming, @NonNull ImageView imageMinus,
      @NonNull ImageView imagePlus, @NonNull ImageView imageRight,
      @NonNull TextView itemLightDelayTips, @NonNull RelativeLayout layoutDetection,
      @NonNull RelativeLayout layoutDetectionDelay, @NonNull RelativeLayout layoutInfrared,
      @NonNull RelativeLayout layoutNight, @NonNull RelativeLayout layoutOff,
      @NonNull RelativeLayout layoutTiming, @NonNull RelativeLayout layoutTimingDetail,
      @NonNull Slider sliderDetectionDelay, @NonNull TextView textDetectionDelay,
      @NonNull TextView textTiming, @NonNull TextView textTimingName,
      @NonNull TextView tipsDetection, @NonNull TextView tipsDetectionBattery,
      @NonNull TextView tipsNightBattery, @NonNull TextView tipsOff) {
    this.rootView = rootView;
    this.checkDetection = checkDetection;
    this.checkInfrared = checkInfrared;
    this.checkNight = checkNight;
    this.checkOff = checkOff;
    this.checkTiming = checkTiming;
    this.imageMinus = imageMinus;
    this.imagePlus = imagePlus;
    this.imageRight = imageRight;
    this.itemLightDelayTips = itemLightDelayTips;
    this.layoutDetection = layoutDetection;
    this.layoutDetectionDelay = layoutDetectionDelay;
    this.layoutInfrared = layoutInfrared;
    this.layoutNight = layoutNight;
    this.layoutOff = layoutOff;
    this.layoutTiming = layoutTiming;
    this.layoutTimingDetail = layoutTimingDetail;
    this.sliderDetectionDelay = sliderDetectionDelay;
    this.textDetectionDelay = textDetectionDelay;
    this.textTiming = textTiming;
    this.textTimingName = textTimingName;
    this.tipsDetection = tipsDetection;
    this.tipsDetectionBattery = tipsDetectionBattery;
    this.tipsNightBattery = tipsNightBattery;
    this.tipsOff = tipsOff;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The root's layout_ attributes have no
    // container to be applied against until the caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoLightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the inflater returns the new root and not the parent.
    // When a parent is given, it is used only for layout params.
    View root = inflater.inflate(R.layout.activity_auto_light_setting, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoLightSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup. When a check breaks out, id holds exactly the id that
      // failed, and the lookups after it are skipped.
      id = R.id.check_detection;
      // The generic lookup is cast to the variable's type on assignment. A view with this id of a
      // different class throws ClassCastException here, not the missing-view exception.
      RadioButton checkDetection = ViewBindings.findChildViewById(rootView, id);
      if (checkDetection == null) {
        break missingId;
      }

      // R.id values are shared across the app's layouts. Reusing ids that also appear in another
      // layout is fine, because the lookup only searches beneath rootView.
      id = R.id.check_infrared;
      RadioButton checkInfrared = ViewBindings.findChildViewById(rootView, id);
      if (checkInfrared == null) {
        break missingId;
      }

      id = R.id.check_night;
      RadioButton checkNight = ViewBindings.findChildViewById(rootView, id);
      if (checkNight == null) {
        break missingId;
      }

      id = R.id.check_off;
      RadioButton checkOff = ViewBindings.findChildViewById(rootView, id);
      if (checkOff == null) {
        break missingId;
      }

      id = R.id.check_timing;
      RadioButton checkTiming = ViewBindings.findChildViewById(rootView, id);
      if (checkTiming == null) {
        break missingId;
      }

      id = R.id.image_minus;
      ImageView imageMinus = ViewBindings.findChildViewById(rootView, id);
      if (imageMinus == null) {
        break missingId;
      }

      id = R.id.image_plus;
      ImageView imagePlus = ViewBindings.findChildViewById(rootView, id);
      if (imagePlus == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.item_light_delay_tips;
      TextView itemLightDelayTips = ViewBindings.findChildViewById(rootView, id);
      if (itemLightDelayTips == null) {
        break missingId;
      }

      id = R.id.layout_detection;
      RelativeLayout layoutDetection = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetection == null) {
        break missingId;
      }

      id = R.id.layout_detection_delay;
      RelativeLayout layoutDetectionDelay = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetectionDelay == null) {
        break missingId;
      }

      id = R.id.layout_infrared;
      RelativeLayout layoutInfrared = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfrared == null) {
        break missingId;
      }

      id = R.id.layout_night;
      RelativeLayout layoutNight = ViewBindings.findChildViewById(rootView, id);
      if (layoutNight == null) {
        break missingId;
      }

      id = R.id.layout_off;
      RelativeLayout layoutOff = ViewBindings.findChildViewById(rootView, id);
      if (layoutOff == null) {
        break missingId;
      }

      id = R.id.layout_timing;
      RelativeLayout layoutTiming = ViewBindings.findChildViewById(rootView, id);
      if (layoutTiming == null) {
        break missingId;
      }

      id = R.id.layout_timing_detail;
      RelativeLayout layoutTimingDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimingDetail == null) {
        break missingId;
      }

      id = R.id.slider_detection_delay;
      // The found view must be a Slider, or the assignment throws ClassCastException.
      Slider sliderDetectionDelay = ViewBindings.findChildViewById(rootView, id);
      if (sliderDetectionDelay == null) {
        break missingId;
      }

      id = R.id.text_detection_delay;
      TextView textDetectionDelay = ViewBindings.findChildViewById(rootView, id);
      if (textDetectionDelay == null) {
        break missingId;
      }

      id = R.id.text_timing;
      TextView textTiming = ViewBindings.findChildViewById(rootView, id);
      if (textTiming == null) {
        break missingId;
      }

      id = R.id.text_timing_name;
      TextView textTimingName = ViewBindings.findChildViewById(rootView, id);
      if (textTimingName == null) {
        break missingId;
      }

      id = R.id.tips_detection;
      TextView tipsDetection = ViewBindings.findChildViewById(rootView, id);
      if (tipsDetection == null) {
        break missingId;
      }

      id = R.id.tips_detection_battery;
      TextView tipsDetectionBattery = ViewBindings.findChildViewById(rootView, id);
      if (tipsDetectionBattery == null) {
        break missingId;
      }

      id = R.id.tips_night_battery;
      TextView tipsNightBattery = ViewBindings.findChildViewById(rootView, id);
      if (tipsNightBattery == null) {
        break missingId;
      }

      // Last of the twenty-four checks. Passing it means every local above is non-null.
      id = R.id.tips_off;
      TextView tipsOff = ViewBindings.findChildViewById(rootView, id);
      if (tipsOff == null) {
        break missingId;
      }

      // Casts the root only now, so a layout with missing views reports the missing id even when
      // its root type is also wrong.
      return new ActivityAutoLightSettingBinding((NestedScrollView) rootView, checkDetection,
          checkInfrared, checkNight, checkOff, checkTiming, imageMinus, imagePlus, imageRight,
          itemLightDelayTips, layoutDetection, layoutDetectionDelay, layoutInfrared, layoutNight,
          layoutOff, layoutTiming, layoutTimingDetail, sliderDetectionDelay, textDetectionDelay,
          textTiming, textTimingName, tipsDetection, tipsDetectionBattery, tipsNightBattery,
          tipsOff);
    }
    // Example: if check_detection through check_timing are found but image_minus is missing, id
    // equals R.id.image_minus here. getResourceName gives its package:type/entry name for the
    // message, and the eighteen later lookups were never made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
