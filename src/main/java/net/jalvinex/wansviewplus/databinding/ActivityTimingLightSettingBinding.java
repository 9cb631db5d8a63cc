/*
 * Holds typed references to the views of the activity_timing_light_setting layout: a LinearLayout
 * root and thirty child views in two parallel sets, suffixed One and Two, each with start, end and
 * repeat rows, a time period row, a layout, a switch and time texts. Callers get an instance from
 * inflate, which builds the view tree from the layout resource and passes its root to bind, or
 * they call bind directly on a root inflated elsewhere. bind looks up every child by id in a fixed
 * order and either returns a binding whose fields are all non-null or throws on the first id it
 * cannot find.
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
 * Every field is final and set only by the private constructor, so a binding keeps the views found
 * at bind time; if the layout is inflated again, a new binding has to be made for the new views.
 */
public final class ActivityTimingLightSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot to satisfy ViewBinding; it is the same view that was
   * passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The arrow, tips and item fields of the end, repeat and start rows come in One and Two pairs
   * with distinct ids, so changing a view in one set leaves its twin in the other set untouched.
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
   * These two are the only SwitchCompat fields, so reading or changing the checked state of either
   * time period goes through one of these references.
   */
  @NonNull
  public final SwitchCompat scTimePeriodOne;

  @NonNull
  public final SwitchCompat scTimePeriodTwo;

  /**
   * The tv time TextViews are separate views from the item tips TextViews, so a row's tips text
   * and its time text can be set independently.
   */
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
   * Private so that instances come only from bind, which has already checked every argument for
   * null; parameters follow the same alphabetical order as the fields and as the lookups in bind.
   */
  private ActivityTimingLightSettingBinding(@NonNull LinearLayout rootView,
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

  /**
   * The covariant LinearLayout return type lets callers use layout-specific methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout parameters from a parent and stays
   * unattached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityTimingLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimingLightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so root is the
    // inflated layout root rather than parent; a non-null parent still supplies its layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_timing_light_setting, parent, false);
    // Attachment is done here instead, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if an id is missing the exception is thrown after the
    // view has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any root inflated from this layout, whether by inflate or elsewhere; the root must be
   * a LinearLayout or the cast in the final return throws ClassCastException.
   */
  @NonNull
  public static ActivityTimingLightSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block gives failure a single exit: each break skips the return and lands on the
    // throw below, with id still holding the lookup that failed.
    missingId: {
      // findChildViewById searches the views below rootView and returns null when none has the id;
      // lookups stop at the first null, so if both item_end_arrow_one and tv_start_time_two are
      // absent only item_end_arrow_one is reported.
      id = R.id.item_end_arrow_one;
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

      // The time period items, layouts and switches are checked after all the start, end and
      // repeat rows, matching field order; the order only decides which missing id is reported
      // first.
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

      // If the view with this id is not a SwitchCompat, the implicit cast to the local's type
      // throws ClassCastException instead of taking the missing-id path.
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

      // Reached only when all thirty lookups succeeded, so every field of the new binding is
      // non-null.
      return new ActivityTimingLightSettingBinding((LinearLayout) rootView, itemEndArrowOne,
          itemEndArrowTwo, itemEndOne, itemEndTipsOne, itemEndTipsTwo, itemEndTwo,
          itemRepeatArrowOne, itemRepeatArrowTwo, itemRepeatOne, itemRepeatTipsOne,
          itemRepeatTipsTwo, itemRepeatTwo, itemStartArrowOne, itemStartArrowTwo, itemStartOne,
          itemStartTipsOne, itemStartTipsTwo, itemStartTwo, itemTimePeriodOne, itemTimePeriodTwo,
          layoutTimePeriodOne, layoutTimePeriodTwo, scTimePeriodOne, scTimePeriodTwo, tvEndTimeOne,
          tvEndTimeTwo, tvRepeatTimeOne, tvRepeatTimeTwo, tvStartTimeOne, tvStartTimeTwo);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // item_end_one yields a message ending in :id/item_end_one rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // No null binding is ever returned; callers that want to recover from a layout without one of
    // these ids must catch this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
