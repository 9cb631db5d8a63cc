/*
 * Wraps the activity_motion_detect layout, whose root is a NestedScrollView, and resolves fifteen
 * child views by id: one LinearLayout, four SwitchViewItem, two TextView and eight TextViewItem
 * instances. Both inflate overloads end in bind, the only caller of the private constructor, so
 * every field of a binding refers to a view that was found. getRoot returns the scroll view for
 * use as content or for adding to a container.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem;
import net.jalvinex.wansviewplus.support.customview.TextViewItem;

public final class ActivityMotionDetectBinding implements ViewBinding {
  /**
   * Root is a NestedScrollView here, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final SwitchViewItem sviCostumer;

  @NonNull
  public final SwitchViewItem sviPerformance;

  @NonNull
  public final SwitchViewItem sviPowerSave;

  @NonNull
  public final SwitchViewItem sviStandard;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvModelTips;

  @NonNull
  public final TextViewItem tviAovMinPower;

  @NonNull
  public final TextViewItem tviAovWorkInterval;

  @NonNull
  public final TextViewItem tviCustomSet;

  @NonNull
  public final TextViewItem tviDetectiveDistance;

  @NonNull
  public final TextViewItem tviLengthStay;

  @NonNull
  public final TextViewItem tviMotionArea;

  @NonNull
  public final TextViewItem tviMotionSensitivity;

  @NonNull
  public final TextViewItem tviRetriggerInterval;

  /**
   * The root and fifteen views arrive in the order bind finds them; the constructor only assigns,
   * relying on bind having checked each one.
   */
  private ActivityMotionDetectBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llSwitch, @NonNull SwitchViewItem sviCostumer,
      @NonNull SwitchViewItem sviPerformance, @NonNull SwitchViewItem sviPowerSave,
      @NonNull SwitchViewItem sviStandard, @NonNull TextView textView,
      @NonNull TextView tvModelTips, @NonNull TextViewItem tviAovMinPower,
      @NonNull TextViewItem tviAovWorkInterval, @NonNull TextViewItem tviCustomSet,
      @NonNull TextViewItem tviDetectiveDistance, @NonNull TextViewItem tviLengthStay,
      @NonNull TextViewItem tviMotionArea, @NonNull TextViewItem tviMotionSensitivity,
      @NonNull TextViewItem tviRetriggerInterval) {
    this.rootView = rootView;
    this.llSwitch = llSwitch;
    this.sviCostumer = sviCostumer;
    this.sviPerformance = sviPerformance;
    this.sviPowerSave = sviPowerSave;
    this.sviStandard = sviStandard;
    this.textView = textView;
    this.tvModelTips = tvModelTips;
    this.tviAovMinPower = tviAovMinPower;
    this.tviAovWorkInterval = tviAovWorkInterval;
    this.tviCustomSet = tviCustomSet;
    this.tviDetectiveDistance = tviDetectiveDistance;
    this.tviLengthStay = tviLengthStay;
    this.tviMotionArea = tviMotionArea;
    this.tviMotionSensitivity = tviMotionSensitivity;
    this.tviRetriggerInterval = tviRetriggerInterval;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotionDetectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; with attachToRoot false the inflater returns the layout root,
    // which is what bind needs, whereas true would return the parent.
    View root = inflater.inflate(R.layout.activity_motion_detect, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails at this call, so callers passing true must
      // supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs fifteen lookups in declaration order, each searching the hierarchy under rootView, and
   * throws as soon as one comes back null.
   */
  @NonNull
  public static ActivityMotionDetectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block holds the success path; each null check breaks out of it so control skips
    // the constructor call and reaches the throw.
    missingId: {
      id = R.id.ll_switch;
      LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.svi_costumer;
      SwitchViewItem sviCostumer = ViewBindings.findChildViewById(rootView, id);
      if (sviCostumer == null) {
        break missingId;
      }

      id = R.id.svi_performance;
      SwitchViewItem sviPerformance = ViewBindings.findChildViewById(rootView, id);
      if (sviPerformance == null) {
        break missingId;
      }

      id = R.id.svi_power_save;
      SwitchViewItem sviPowerSave = ViewBindings.findChildViewById(rootView, id);
      if (sviPowerSave == null) {
        break missingId;
      }

      id = R.id.svi_standard;
      SwitchViewItem sviStandard = ViewBindings.findChildViewById(rootView, id);
      if (sviStandard == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_model_tips;
      TextView tvModelTips = ViewBindings.findChildViewById(rootView, id);
      if (tvModelTips == null) {
        break missingId;
      }

      // Each lookup expects the view under this id to be a TextViewItem; a view of another class
      // at this id would fail with ClassCastException at this assignment.
      id = R.id.tvi_aov_min_power;
      TextViewItem tviAovMinPower = ViewBindings.findChildViewById(rootView, id);
      if (tviAovMinPower == null) {
        break missingId;
      }

      id = R.id.tvi_aov_work_interval;
      TextViewItem tviAovWorkInterval = ViewBindings.findChildViewById(rootView, id);
      if (tviAovWorkInterval == null) {
        break missingId;
      }

      id = R.id.tvi_custom_set;
      TextViewItem tviCustomSet = ViewBindings.findChildViewById(rootView, id);
      if (tviCustomSet == null) {
        break missingId;
      }

      id = R.id.tvi_detective_distance;
      TextViewItem tviDetectiveDistance = ViewBindings.findChildViewById(rootView, id);
      if (tviDetectiveDistance == null) {
        break missingId;
      }

      id = R.id.tvi_length_stay;
      TextViewItem tviLengthStay = ViewBindings.findChildViewById(rootView, id);
      if (tviLengthStay == null) {
        break missingId;
      }

      id = R.id.tvi_motion_area;
      TextViewItem tviMotionArea = ViewBindings.findChildViewById(rootView, id);
      if (tviMotionArea == null) {
        break missingId;
      }

      id = R.id.tvi_motion_sensitivity;
      TextViewItem tviMotionSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (tviMotionSensitivity == null) {
        break missingId;
      }

      // Last lookup: if only tvi_retrigger_interval is absent, all fourteen earlier views are
      // found first and the error still names just this id.
      id = R.id.tvi_retrigger_interval;
      TextViewItem tviRetriggerInterval = ViewBindings.findChildViewById(rootView, id);
      if (tviRetriggerInterval == null) {
        break missingId;
      }

      // Reached only after all fifteen checks passed; the NestedScrollView cast fails if the
      // layout root is another type.
      return new ActivityMotionDetectBinding((NestedScrollView) rootView, llSwitch, sviCostumer,
          sviPerformance, sviPowerSave, sviStandard, textView, tvModelTips, tviAovMinPower,
          tviAovWorkInterval, tviCustomSet, tviDetectiveDistance, tviLengthStay, tviMotionArea,
          tviMotionSensitivity, tviRetriggerInterval);
    }
    // id holds the first missing view's resource id, which getResourceName expands into its full
    // name; with svi_standard missing after four views were found, the message ends with
    // id/svi_standard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
