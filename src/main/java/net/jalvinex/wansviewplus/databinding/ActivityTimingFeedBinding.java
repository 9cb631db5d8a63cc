/*
 * Gives typed access to the views of the activity_timing_feed layout: a title bar with back, save
 * and confirm actions, two switch rows, reminder time and repeat rows, a remarks editor and a
 * delete text. bind looks up each child by id in a fixed order and stops at the first that is
 * missing, reporting that id by name in a NullPointerException. A binding is built only after
 * every lookup succeeds, so all of its public fields are non-null. The inflate overloads only
 * create the view tree and delegate to bind. The root ConstraintLayout is reachable both through
 * getRoot and through the public main field.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public final class ActivityTimingFeedBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it holds the same object as main, since bind passes the cast
   * root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialEditText editTextRemarks;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final RelativeLayout itemFeedActive;

  @NonNull
  public final RelativeLayout itemNotification;

  @NonNull
  public final ImageView itemRepeatArrowOne;

  @NonNull
  public final TextView itemRepeatTips;

  @NonNull
  public final ImageView itemStartArrow;

  @NonNull
  public final TextView itemTimeTips;

  @NonNull
  public final RelativeLayout layoutFeedRemark;

  @NonNull
  public final RelativeLayout layoutRemindTime;

  @NonNull
  public final RelativeLayout layoutRepeat;

  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SwitchCompat switchFeedActive;

  @NonNull
  public final SwitchCompat switchNotification;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView textDelete;

  @NonNull
  public final TextView textReminderTime;

  @NonNull
  public final TextView textRepeatTime;

  @NonNull
  public final TextView textSave;

  @NonNull
  public final TextView textTittle;

  /**
   * Only bind calls this. The argument order must match the field order here; several adjacent
   * parameters share a type, so a swap would still compile.
   */
  private ActivityTimingFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialEditText editTextRemarks, @NonNull ImageView imageBack,
      @NonNull RelativeLayout itemFeedActive, @NonNull RelativeLayout itemNotification,
      @NonNull ImageView itemRepeatArrowOne, @NonNull TextView itemRepeatTips,
      @NonNull ImageView itemStartArrow, @NonNull TextView itemTimeTips,
      @NonNull RelativeLayout layoutFeedRemark, @NonNull RelativeLayout layoutRemindTime,
      @NonNull RelativeLayout layoutRepeat, @NonNull ConstraintLayout layoutTitle,
      @NonNull ConstraintLayout main, @NonNull SwitchCompat switchFeedActive,
      @NonNull SwitchCompat switchNotification, @NonNull TextView confirmButton, @NonNull TextView textDelete,
      @NonNull TextView textReminderTime, @NonNull TextView textRepeatTime,
      @NonNull TextView textSave, @NonNull TextView textTittle) {
    this.rootView = rootView;
    this.editTextRemarks = editTextRemarks;
    this.imageBack = imageBack;
    this.itemFeedActive = itemFeedActive;
    this.itemNotification = itemNotification;
    this.itemRepeatArrowOne = itemRepeatArrowOne;
    this.itemRepeatTips = itemRepeatTips;
    this.itemStartArrow = itemStartArrow;
    this.itemTimeTips = itemTimeTips;
    this.layoutFeedRemark = layoutFeedRemark;
    this.layoutRemindTime = layoutRemindTime;
    this.layoutRepeat = layoutRepeat;
    this.layoutTitle = layoutTitle;
    this.main = main;
    this.switchFeedActive = switchFeedActive;
    this.switchNotification = switchNotification;
    this.confirmButton = confirmButton;
    this.textDelete = textDelete;
    this.textReminderTime = textReminderTime;
    this.textRepeatTime = textRepeatTime;
    this.textSave = textSave;
    this.textTittle = textTittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimingFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the layout root's params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimingFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This passes false even when attaching, so that inflate returns the layout root rather than
    // the parent, which bind needs. The root is then added by hand, so parent must be non-null
    // when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_timing_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimingFeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order listed. If several views are missing, only the first one in this
    // order is reported, because the break leaves the block at once.
    missingId: {
      // The id is stored before each lookup, so a failed lookup leaves it pointing at the view
      // that was not found.
      id = R.id.editText_remarks;
      MaterialEditText editTextRemarks = ViewBindings.findChildViewById(rootView, id);
      if (editTextRemarks == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.item_feed_active;
      RelativeLayout itemFeedActive = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedActive == null) {
        break missingId;
      }

      id = R.id.item_notification;
      RelativeLayout itemNotification = ViewBindings.findChildViewById(rootView, id);
      if (itemNotification == null) {
        break missingId;
      }

      id = R.id.item_repeat_arrow_one;
      ImageView itemRepeatArrowOne = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeatArrowOne == null) {
        break missingId;
      }

      id = R.id.item_repeat_tips;
      TextView itemRepeatTips = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeatTips == null) {
        break missingId;
      }

      id = R.id.item_start_arrow;
      ImageView itemStartArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemStartArrow == null) {
        break missingId;
      }

      id = R.id.item_time_tips;
      TextView itemTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeTips == null) {
        break missingId;
      }

      id = R.id.layout_feed_remark;
      RelativeLayout layoutFeedRemark = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedRemark == null) {
        break missingId;
      }

      id = R.id.layout_remind_time;
      RelativeLayout layoutRemindTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemindTime == null) {
        break missingId;
      }

      id = R.id.layout_repeat;
      RelativeLayout layoutRepeat = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepeat == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // The root needs no lookup and no id is recorded for it. The cast runs before the remaining
      // lookups, so a root that is not a ConstraintLayout throws ClassCastException here, ahead of
      // any later missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.switch_feed_active;
      SwitchCompat switchFeedActive = ViewBindings.findChildViewById(rootView, id);
      if (switchFeedActive == null) {
        break missingId;
      }

      id = R.id.switch_notification;
      SwitchCompat switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.text_delete;
      TextView textDelete = ViewBindings.findChildViewById(rootView, id);
      if (textDelete == null) {
        break missingId;
      }

      id = R.id.text_reminder_time;
      TextView textReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (textReminderTime == null) {
        break missingId;
      }

      id = R.id.text_repeat_time;
      TextView textRepeatTime = ViewBindings.findChildViewById(rootView, id);
      if (textRepeatTime == null) {
        break missingId;
      }

      id = R.id.text_save;
      TextView textSave = ViewBindings.findChildViewById(rootView, id);
      if (textSave == null) {
        break missingId;
      }

      id = R.id.text_tittle;
      TextView textTittle = ViewBindings.findChildViewById(rootView, id);
      if (textTittle == null) {
        break missingId;
      }

      // rootView is cast again for the private field. The same object is passed as main, so the
      // two fields never differ.
      return new ActivityTimingFeedBinding((ConstraintLayout) rootView, editTextRemarks, imageBack,
          itemFeedActive, itemNotification, itemRepeatArrowOne, itemRepeatTips, itemStartArrow,
          itemTimeTips, layoutFeedRemark, layoutRemindTime, layoutRepeat, layoutTitle, main,
          switchFeedActive, switchNotification, confirmButton, textDelete, textReminderTime, textRepeatTime,
          textSave, textTittle);
    }
    // Runs only after a break. Here id holds the first missing view's id, and getResourceName
    // expands it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
