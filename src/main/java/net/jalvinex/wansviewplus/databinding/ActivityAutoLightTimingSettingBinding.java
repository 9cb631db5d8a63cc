/*
 * Wraps the inflated activity_auto_light_timing_setting layout and exposes 30 of its child views
 * as final typed fields, so callers do not repeat findViewById lookups. Callers use one of the two
 * inflate overloads, which inflate the layout resource and hand its root to bind, or they call
 * bind directly on a view that is already inflated. bind resolves every ID in a fixed order and
 * calls the private constructor only after all of them are found, so a returned binding never has
 * a null field. The view tree belongs to whoever inflated or attached it; the binding only keeps
 * references and holds no other state.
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
 * Implements ViewBinding so generic code can reach the top view through getRoot; every field is
 * final, so an instance never changes after construction.
 */
public final class ActivityAutoLightTimingSettingBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, whose return type narrows the interface's View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Most views come in pairs with One and Two suffixes, and each member has its own layout ID and
   * its own lookup in bind. Adding, removing or renaming a view means changing the field, the
   * constructor parameter, the assignment, the lookup and the constructor call together.
   */
  @NonNull
  public final ImageView itemEndArrowOne;

  @NonNull
  public final ImageView itemEndArrowTwo;

  @NonNull
  public final RelativeLayout itemEndOne;

  @NonNull
  public final TextView itemEndTipsOne;

  @NonNull
  public final TextView itemEndTipsTwo;

  @NonNull
  public final RelativeLayout itemEndTwo;

  @NonNull
  public final ImageView itemRepeatArrowOne;

  @NonNull
  public final ImageView itemRepeatArrowTwo;

  @NonNull
  public final RelativeLayout itemRepeatOne;

  @NonNull
  public final TextView itemRepeatTipsOne;

  @NonNull
  public final TextView itemRepeatTipsTwo;

  @NonNull
  public final RelativeLayout itemRepeatTwo;

  @NonNull
  public final ImageView itemStartArrowOne;

  @NonNull
  public final ImageView itemStartArrowTwo;

  @NonNull
  public final RelativeLayout itemStartOne;

  @NonNull
  public final TextView itemStartTipsOne;

  @NonNull
  public final TextView itemStartTipsTwo;

  @NonNull
  public final RelativeLayout itemStartTwo;

  @NonNull
  public final RelativeLayout itemTimePeriodOne;

  @NonNull
  public final RelativeLayout itemTimePeriodTwo;

  @NonNull
  public final LinearLayout layoutTimePeriodOne;

  @NonNull
  public final LinearLayout layoutTimePeriodTwo;

  /**
   * Typed as SwitchCompat, so the layout must declare that class or a subclass under these IDs, or
   * the assignment in bind fails with a cast error.
   */
  @NonNull
  public final SwitchCompat scTimePeriodOne;

  @NonNull
  public final SwitchCompat scTimePeriodTwo;

  @NonNull
  public final TextView tvEndTimeOne;

  @NonNull
  public final TextView tvEndTimeTwo;

  @NonNull
  public final TextView tvRepeatTimeOne;

  @NonNull
  public final TextView tvRepeatTimeTwo;

  @NonNull
  public final TextView tvStartTimeOne;

  @NonNull
  public final TextView tvStartTimeTwo;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * succeeded; the constructor itself does no checks and only stores the references.
   */
  private ActivityAutoLightTimingSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemEndArrowOne, @NonNull ImageView itemEndArrowTwo,
      @NonNull RelativeLayout itemEndOne, @NonNull TextView itemEndTipsOne,
      @NonNull TextView itemEndTipsTwo, @NonNull RelativeLayout itemEndTwo,
      @NonNull ImageView itemRepeatArrowOne, @NonNull ImageView itemRepeatArrowTwo,
      @NonNull RelativeLayout itemRepeatOne, @NonNull TextView itemRepeatTipsOne,
      @NonNull TextView itemRepeatTipsTwo, @NonNull RelativeLayout itemRepeatTwo,
      @NonNull ImageView itemStartArrowOne, @NonNull ImageView itemStartArrowTwo,
      @NonNull RelativeLayout itemStartOne, @NonNull TextView itemStartTipsOne,
      @NonNull TextView itemStartTipsTwo, @NonNull RelativeLayout itemStartTwo,
      @NonNull RelativeLayout itemTimePeriodOne, @NonNull RelativeLayout itemTimePeriodTwo,
      @NonNull LinearLayout layoutTimePeriodOne, @NonNull LinearLayout layoutTimePeriodTwo,
      @NonNull SwitchCompat scTimePeriodOne, @NonNull SwitchCompat scTimePeriodTwo,
      @NonNull TextView tvEndTimeOne, @NonNull TextView tvEndTimeTwo,
      @NonNull TextView tvRepeatTimeOne, @NonNull TextView tvRepeatTimeTwo,
      @NonNull TextView tvStartTimeOne, @NonNull TextView tvStartTimeTwo) {
    this.rootView = rootView;
    this.itemEndArrowOne = itemEndArrowOne;
    this.itemEndArrowTwo = itemEndArrowTwo;
    this.itemEndOne = itemEndOne;
    this.itemEndTipsOne = itemEndTipsOne;
    this.itemEndTipsTwo = itemEndTipsTwo;
    this.itemEndTwo = itemEndTwo;
    this.itemRepeatArrowOne = itemRepeatArrowOne;
    this.itemRepeatArrowTwo = itemRepeatArrowTwo;
    this.itemRepeatOne = itemRepeatOne;
    this.itemRepeatTipsOne = itemRepeatTipsOne;
    this.itemRepeatTipsTwo = itemRepeatTipsTwo;
    this.itemRepeatTwo = itemRepeatTwo;
    this.itemStartArrowOne = itemStartArrowOne;
    this.itemStartArrowTwo = itemStartArrowTwo;
    this.itemStartOne = itemStartOne;
    this.itemStartTipsOne = itemStartTipsOne;
    this.itemStartTipsTwo = itemStartTipsTwo;
    this.itemStartTwo = itemStartTwo;
    this.itemTimePeriodOne = itemTimePeriodOne;
    this.itemTimePeriodTwo = itemTimePeriodTwo;
    this.layoutTimePeriodOne = layoutTimePeriodOne;
    this.layoutTimePeriodTwo = layoutTimePeriodTwo;
    this.scTimePeriodOne = scTimePeriodOne;
    this.scTimePeriodTwo = scTimePeriodTwo;
    this.tvEndTimeOne = tvEndTimeOne;
    this.tvEndTimeTwo = tvEndTimeTwo;
    this.tvRepeatTimeOne = tvRepeatTimeOne;
    this.tvRepeatTimeTwo = tvRepeatTimeTwo;
    this.tvStartTimeOne = tvStartTimeOne;
    this.tvStartTimeTwo = tvStartTimeTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflater builds no parent-derived layout params for the
   * root, and the caller must place getRoot() in the hierarchy itself, for example with
   * setContentView.
   */
  @NonNull
  public static ActivityAutoLightTimingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoLightTimingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. The parent is still given so the root gets layout params
    // from it, but LayoutInflater would return the parent instead of the inflated root if it
    // attached here, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_auto_light_timing_setting, parent, false);
    // Precondition: attachToParent set to true needs a non-null parent, because parent.addView is
    // called without a guard.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout. The view passed in must be a LinearLayout, and
   * all 30 IDs must be found below it.
   */
  @NonNull
  public static ActivityAutoLightTimingSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labeled block lets any failed lookup skip past the constructor call with break. id is
    // overwritten just before each lookup, so after the jump it still holds the ID of the view
    // that was not found.
    missingId: {
      // Worked case: if item_end_arrow_one is found but item_end_arrow_two is absent, id equals
      // R.id.item_end_arrow_two at the break, and the exception message ends with that resource's
      // name.
      id = R.id.item_end_arrow_one;
      // findChildViewById has a generic View return, so this assignment casts it. A view with this
      // ID but a different class throws ClassCastException instead of taking the missing-view
      // path.
      ImageView itemEndArrowOne = ViewBindings.findChildViewById(rootView, id);
      if (itemEndArrowOne == null) {
        break missingId;
      }

      id = R.id.item_end_arrow_two;
      ImageView itemEndArrowTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemEndArrowTwo == null) {
        break missingId;
      }

      id = R.id.item_end_one;
      RelativeLayout itemEndOne = ViewBindings.findChildViewById(rootView, id);
      if (itemEndOne == null) {
        break missingId;
      }

      id = R.id.item_end_tips_one;
      TextView itemEndTipsOne = ViewBindings.findChildViewById(rootView, id);
      if (itemEndTipsOne == null) {
        break missingId;
      }

      id = R.id.item_end_tips_two;
      TextView itemEndTipsTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemEndTipsTwo == null) {
        break missingId;
      }

      id = R.id.item_end_two;
      RelativeLayout itemEndTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemEndTwo == null) {
        break missingId;
      }

      id = R.id.item_repeat_arrow_one;
      ImageView itemRepeatArrowOne = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeatArrowOne == null) {
        break missingId;
      }

      id = R.id.item_repeat_arrow_two;
      ImageView itemRepeatArrowTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeatArrowTwo == null) {
        break missingId;
      }

      id = R.id.item_repeat_one;
      RelativeLayout itemRepeatOne = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeatOne == null) {
        break missingId;
      }

      id = R.id.item_repeat_tips_one;
      TextView itemRepeatTipsOne = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeatTipsOne == null) {
        break missingId;
      }

      id = R.id.item_repeat_tips_two;
      TextView itemRepeatTipsTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeatTipsTwo == null) {
        break missingId;
      }

      id = R.id.item_repeat_two;
      RelativeLayout itemRepeatTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeatTwo == null) {
        break missingId;
      }

      id = R.id.item_start_arrow_one;
      ImageView itemStartArrowOne = ViewBindings.findChildViewById(rootView, id);
      if (itemStartArrowOne == null) {
        break missingId;
      }

      id = R.id.item_start_arrow_two;
      ImageView itemStartArrowTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemStartArrowTwo == null) {
        break missingId;
      }

      id = R.id.item_start_one;
      RelativeLayout itemStartOne = ViewBindings.findChildViewById(rootView, id);
      if (itemStartOne == null) {
        break missingId;
      }

      id = R.id.item_start_tips_one;
      TextView itemStartTipsOne = ViewBindings.findChildViewById(rootView, id);
      if (itemStartTipsOne == null) {
        break missingId;
      }

      id = R.id.item_start_tips_two;
      TextView itemStartTipsTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemStartTipsTwo == null) {
        break missingId;
      }

      id = R.id.item_start_two;
      RelativeLayout itemStartTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemStartTwo == null) {
        break missingId;
      }

      id = R.id.item_time_period_one;
      RelativeLayout itemTimePeriodOne = ViewBindings.findChildViewById(rootView, id);
      if (itemTimePeriodOne == null) {
        break missingId;
      }

      id = R.id.item_time_period_two;
      RelativeLayout itemTimePeriodTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTimePeriodTwo == null) {
        break missingId;
      }

      id = R.id.layout_time_period_one;
      LinearLayout layoutTimePeriodOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimePeriodOne == null) {
        break missingId;
      }

      id = R.id.layout_time_period_two;
      LinearLayout layoutTimePeriodTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimePeriodTwo == null) {
        break missingId;
      }

      id = R.id.sc_time_period_one;
      SwitchCompat scTimePeriodOne = ViewBindings.findChildViewById(rootView, id);
      if (scTimePeriodOne == null) {
        break missingId;
      }

      id = R.id.sc_time_period_two;
      SwitchCompat scTimePeriodTwo = ViewBindings.findChildViewById(rootView, id);
      if (scTimePeriodTwo == null) {
        break missingId;
      }

      id = R.id.tv_end_time_one;
      TextView tvEndTimeOne = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeOne == null) {
        break missingId;
      }

      id = R.id.tv_end_time_two;
      TextView tvEndTimeTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeTwo == null) {
        break missingId;
      }

      id = R.id.tv_repeat_time_one;
      TextView tvRepeatTimeOne = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatTimeOne == null) {
        break missingId;
      }

      id = R.id.tv_repeat_time_two;
      TextView tvRepeatTimeTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatTimeTwo == null) {
        break missingId;
      }

      id = R.id.tv_start_time_one;
      TextView tvStartTimeOne = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeOne == null) {
        break missingId;
      }

      id = R.id.tv_start_time_two;
      TextView tvStartTimeTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeTwo == null) {
        break missingId;
      }

      // Reached only when all 30 lookups returned non-null. Casting rootView to LinearLayout
      // throws ClassCastException if the view passed to bind is of another type.
      return new ActivityAutoLightTimingSettingBinding((LinearLayout) rootView, itemEndArrowOne,
          itemEndArrowTwo, itemEndOne, itemEndTipsOne, itemEndTipsTwo, itemEndTwo,
          itemRepeatArrowOne, itemRepeatArrowTwo, itemRepeatOne, itemRepeatTipsOne,
          itemRepeatTipsTwo, itemRepeatTwo, itemStartArrowOne, itemStartArrowTwo, itemStartOne,
          itemStartTipsOne, itemStartTipsTwo, itemStartTwo, itemTimePeriodOne, itemTimePeriodTwo,
          layoutTimePeriodOne, layoutTimePeriodTwo, scTimePeriodOne, scTimePeriodTwo, tvEndTimeOne,
          tvEndTimeTwo, tvRepeatTimeOne, tvRepeatTimeTwo, tvStartTimeOne, tvStartTimeTwo);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, and
    // throws Resources.NotFoundException if rootView's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and both inflate
    // overloads, so callers never need a null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
