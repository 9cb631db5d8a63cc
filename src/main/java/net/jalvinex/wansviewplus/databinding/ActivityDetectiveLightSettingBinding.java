/*
 * Binds the activity_detective_light_setting layout: a LinearLayout root holding nine views. They
 * are a Material Slider, two RelativeLayouts, two ImageViews, a SwitchCompat and three TextViews.
 * A caller reaches an instance through either inflate overload or by handing an existing root to
 * bind. bind looks the nine ids up in a fixed order and stops with an exception at the first one
 * it cannot find, so every instance carries all nine views.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

import net.jalvinex.wansviewplus.R;

public final class ActivityDetectiveLightSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the Material Slider, so callers can read and set its value through this field without
   * casting.
   */
  @NonNull
  public final Slider asbLightDelay;

  @NonNull
  public final RelativeLayout itemDetection;

  @NonNull
  public final RelativeLayout itemLightDelay;

  @NonNull
  public final TextView itemLightDelayTips;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final SwitchCompat scLightDelayEnable;

  @NonNull
  public final TextView tvLightDelay;

  @NonNull
  public final TextView tvLightDelayEnable;

  private ActivityDetectiveLightSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Slider asbLightDelay, @NonNull RelativeLayout itemDetection,
      @NonNull RelativeLayout itemLightDelay, @NonNull TextView itemLightDelayTips,
      @NonNull ImageView ivMinus, @NonNull ImageView ivPlus,
      @NonNull SwitchCompat scLightDelayEnable, @NonNull TextView tvLightDelay,
      @NonNull TextView tvLightDelayEnable) {
    this.rootView = rootView;
    this.asbLightDelay = asbLightDelay;
    this.itemDetection = itemDetection;
    this.itemLightDelay = itemLightDelay;
    this.itemLightDelayTips = itemLightDelayTips;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.scLightDelayEnable = scLightDelayEnable;
    this.tvLightDelay = tvLightDelay;
    this.tvLightDelayEnable = tvLightDelayEnable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetectiveLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching. The returned root has no container and no
    // parent-derived layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetectiveLightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater here, so bind receives the inflated root rather
    // than the parent. A non-null parent still lets the inflater create fitting layout params.
    View root = inflater.inflate(R.layout.activity_detective_light_setting, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetectiveLightSettingBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before each search, breaking out leaves it equal to the view just
    // searched for. For example, a missing iv_plus ends with id holding iv_plus.
    missingId: {
      id = R.id.asb_light_delay;
      Slider asbLightDelay = ViewBindings.findChildViewById(rootView, id);
      if (asbLightDelay == null) {
        break missingId;
      }

      id = R.id.item_detection;
      RelativeLayout itemDetection = ViewBindings.findChildViewById(rootView, id);
      if (itemDetection == null) {
        break missingId;
      }

      id = R.id.item_light_delay;
      RelativeLayout itemLightDelay = ViewBindings.findChildViewById(rootView, id);
      if (itemLightDelay == null) {
        break missingId;
      }

      id = R.id.item_light_delay_tips;
      TextView itemLightDelayTips = ViewBindings.findChildViewById(rootView, id);
      if (itemLightDelayTips == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.sc_light_delay_enable;
      SwitchCompat scLightDelayEnable = ViewBindings.findChildViewById(rootView, id);
      if (scLightDelayEnable == null) {
        break missingId;
      }

      id = R.id.tv_light_delay;
      TextView tvLightDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvLightDelay == null) {
        break missingId;
      }

      id = R.id.tv_light_delay_enable;
      TextView tvLightDelayEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvLightDelayEnable == null) {
        break missingId;
      }

      // The root element has to be a LinearLayout for this cast; any other type throws
      // ClassCastException.
      return new ActivityDetectiveLightSettingBinding((LinearLayout) rootView, asbLightDelay,
          itemDetection, itemLightDelay, itemLightDelayTips, ivMinus, ivPlus, scLightDelayEnable,
          tvLightDelay, tvLightDelayEnable);
    }
    // Only the first missing id in lookup order is turned into a resource name and reported. Later
    // absent views stay unmentioned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
