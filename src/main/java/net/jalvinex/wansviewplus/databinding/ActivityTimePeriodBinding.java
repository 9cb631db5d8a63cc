/*
 * Maps the views of the activity_time_period layout onto typed, final fields: 15 child views plus
 * a LinearLayout root. Both inflate overloads end in bind, which resolves the children in
 * declaration order and throws a NullPointerException naming the first ID it cannot find. Only a
 * fully resolved set reaches the private constructor, so every public field is non-null once an
 * instance exists.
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

import net.jalvinex.wansviewplus.R;

/**
 * The class holds no state beyond the view references fixed at construction.
 */
public final class ActivityTimePeriodBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as LinearLayout; bind casts the given root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemEnd;

  @NonNull
  public final ImageView itemEndArrow;

  @NonNull
  public final TextView itemEndTime;

  @NonNull
  public final TextView itemEndTips;

  @NonNull
  public final RelativeLayout itemRepeat;

  @NonNull
  public final ImageView itemRepeatArrow;

  @NonNull
  public final TextView itemRepeatTime;

  @NonNull
  public final TextView itemRepeatTips;

  @NonNull
  public final RelativeLayout itemStart;

  @NonNull
  public final ImageView itemStartArrow;

  @NonNull
  public final TextView itemStartTime;

  @NonNull
  public final TextView itemStartTips;

  @NonNull
  public final RelativeLayout itemSwitch;

  @NonNull
  public final SwitchCompat itemSwitchSwitch;

  @NonNull
  public final TextView itemSwitchTimeTips;

  /**
   * Parameters must stay in the same order as the arguments in bind. Many are TextViews or
   * RelativeLayouts, so a swap would compile but bind the wrong views.
   */
  private ActivityTimePeriodBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemEnd, @NonNull ImageView itemEndArrow,
      @NonNull TextView itemEndTime, @NonNull TextView itemEndTips,
      @NonNull RelativeLayout itemRepeat, @NonNull ImageView itemRepeatArrow,
      @NonNull TextView itemRepeatTime, @NonNull TextView itemRepeatTips,
      @NonNull RelativeLayout itemStart, @NonNull ImageView itemStartArrow,
      @NonNull TextView itemStartTime, @NonNull TextView itemStartTips,
      @NonNull RelativeLayout itemSwitch, @NonNull SwitchCompat itemSwitchSwitch,
      @NonNull TextView itemSwitchTimeTips) {
    this.rootView = rootView;
    this.itemEnd = itemEnd;
    this.itemEndArrow = itemEndArrow;
    this.itemEndTime = itemEndTime;
    this.itemEndTips = itemEndTips;
    this.itemRepeat = itemRepeat;
    this.itemRepeatArrow = itemRepeatArrow;
    this.itemRepeatTime = itemRepeatTime;
    this.itemRepeatTips = itemRepeatTips;
    this.itemStart = itemStart;
    this.itemStartArrow = itemStartArrow;
    this.itemStartTime = itemStartTime;
    this.itemStartTips = itemStartTips;
    this.itemSwitch = itemSwitch;
    this.itemSwitchSwitch = itemSwitchSwitch;
    this.itemSwitchTimeTips = itemSwitchTimeTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is not attached during inflation. A true
    // attachToParent with a null parent fails at the addView call below.
    View root = inflater.inflate(R.layout.activity_time_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called directly on a view already inflated from this layout. Each call returns a
   * new binding.
   */
  @NonNull
  public static ActivityTimePeriodBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this block to the error path; only the complete success path
    // returns from inside it.
    missingId: {
      id = R.id.item_end;
      // Assigning the generic lookup result to a typed local casts it. A view of an incompatible
      // class under this ID throws a ClassCastException instead of reaching the null check.
      RelativeLayout itemEnd = ViewBindings.findChildViewById(rootView, id);
      if (itemEnd == null) {
        break missingId;
      }

      id = R.id.item_end_arrow;
      ImageView itemEndArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemEndArrow == null) {
        break missingId;
      }

      id = R.id.item_end_time;
      TextView itemEndTime = ViewBindings.findChildViewById(rootView, id);
      if (itemEndTime == null) {
        break missingId;
      }

      id = R.id.item_end_tips;
      TextView itemEndTips = ViewBindings.findChildViewById(rootView, id);
      if (itemEndTips == null) {
        break missingId;
      }

      id = R.id.item_repeat;
      RelativeLayout itemRepeat = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeat == null) {
        break missingId;
      }

      id = R.id.item_repeat_arrow;
      ImageView itemRepeatArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeatArrow == null) {
        break missingId;
      }

      id = R.id.item_repeat_time;
      TextView itemRepeatTime = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeatTime == null) {
        break missingId;
      }

      id = R.id.item_repeat_tips;
      TextView itemRepeatTips = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeatTips == null) {
        break missingId;
      }

      id = R.id.item_start;
      RelativeLayout itemStart = ViewBindings.findChildViewById(rootView, id);
      if (itemStart == null) {
        break missingId;
      }

      id = R.id.item_start_arrow;
      ImageView itemStartArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemStartArrow == null) {
        break missingId;
      }

      id = R.id.item_start_time;
      TextView itemStartTime = ViewBindings.findChildViewById(rootView, id);
      if (itemStartTime == null) {
        break missingId;
      }

      id = R.id.item_start_tips;
      TextView itemStartTips = ViewBindings.findChildViewById(rootView, id);
      if (itemStartTips == null) {
        break missingId;
      }

      id = R.id.item_switch;
      RelativeLayout itemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitch == null) {
        break missingId;
      }

      id = R.id.item_switch_switch;
      SwitchCompat itemSwitchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitchSwitch == null) {
        break missingId;
      }

      id = R.id.item_switch_time_tips;
      TextView itemSwitchTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitchTimeTips == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all 15 children are found. A root of another
      // type therefore fails here rather than earlier.
      return new ActivityTimePeriodBinding((LinearLayout) rootView, itemEnd, itemEndArrow,
          itemEndTime, itemEndTips, itemRepeat, itemRepeatArrow, itemRepeatTime, itemRepeatTips,
          itemStart, itemStartArrow, itemStartTime, itemStartTips, itemSwitch, itemSwitchSwitch,
          itemSwitchTimeTips);
    }
    // At this point id still holds the ID of the first lookup that returned null. Its resource
    // name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
