/*
 * Wraps a view tree that holds the cloud storage settings with battery options in one object, so
 * callers get typed references to each child view instead of calling findViewById themselves. The
 * `inflate` overloads build the tree from R.layout.activity_cloud_storage_battery, may attach it
 * to a parent, and then hand the root to `bind`. `bind` looks up every required child ID in a
 * fixed order and stops at the first one that is missing. When every lookup succeeds it passes the
 * root and all children to the private constructor, which stores them in final fields. From then
 * on `getRoot` and the public fields give the caller access to the views.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityCloudStorageBatteryBinding implements ViewBinding {
  /**
   * Holds the root that `bind` cast to NestedScrollView; `getRoot` returns it, and through it
   * callers reach the whole inflated tree.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public view field is final and assigned once by the constructor. `bind` builds an
   * instance only after every lookup returned non-null, so none of these fields is null on an
   * instance that came from `bind`.
   */
  @NonNull
  public final RelativeLayout itemCardBackup;

  @NonNull
  public final SwitchCompat itemCardBackupSwitch;

  @NonNull
  public final TextView itemCardBackupTips;

  @NonNull
  public final TextView itemCardTfStatus;

  @NonNull
  public final TextView itemDeleteTips;

  @NonNull
  public final RelativeLayout itemEarlyStop;

  @NonNull
  public final SwitchCompat itemEarlyStopSwitch;

  @NonNull
  public final TextView itemEarlyStopTips;

  @NonNull
  public final RelativeLayout itemInterval;

  /**
   * One of three AppCompatSeekBar fields, along with the recording and sensitivity seek bars. Each
   * has its own ID, so each field refers to a separate view in the layout.
   */
  @NonNull
  public final AppCompatSeekBar itemIntervalSeekbar;

  @NonNull
  public final TextView itemIntervalTime;

  @NonNull
  public final TextView itemIntervalTips;

  @NonNull
  public final RelativeLayout itemRecording;

  @NonNull
  public final AppCompatSeekBar itemRecordingSeekbar;

  @NonNull
  public final TextView itemRecordingTime;

  @NonNull
  public final TextView itemRecordingTips;

  @NonNull
  public final RelativeLayout itemRemove;

  @NonNull
  public final RelativeLayout itemSensitivity;

  @NonNull
  public final TextView itemSensitivityLevel;

  @NonNull
  public final AppCompatSeekBar itemSensitivitySeekbar;

  @NonNull
  public final TextView itemSensitivityTips;

  @NonNull
  public final RelativeLayout itemStorage;

  @NonNull
  public final SwitchCompat itemStorageSwitch;

  @NonNull
  public final TextView itemStorageTips;

  @NonNull
  public final RelativeLayout itemTime;

  @NonNull
  public final ImageView itemTimeArrow;

  @NonNull
  public final TextView itemTimeTime;

  @NonNull
  public final TextView itemTimeTips;

  @NonNull
  public final ImageView ivIntervalLeft;

  @NonNull
  public final ImageView ivIntervalRight;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRecordingLeft;

  @NonNull
  public final ImageView ivRecordingRight;

  @NonNull
  public final ImageView ivRight;

  /**
   * Its ID is the last one `bind` checks, so this view is only looked up once every earlier view
   * has been found.
   */
  @NonNull
  public final TextView tvTips;

  /**
   * The constructor is private, so `bind` is the only way to create an instance, and the non-null
   * guarantee on the fields depends entirely on the checks in `bind`.
   */
  private ActivityCloudStorageBatteryBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout itemCardBackup, @NonNull SwitchCompat itemCardBackupSwitch,
      @NonNull TextView itemCardBackupTips, @NonNull TextView itemCardTfStatus,
      @NonNull TextView itemDeleteTips, @NonNull RelativeLayout itemEarlyStop,
      @NonNull SwitchCompat itemEarlyStopSwitch, @NonNull TextView itemEarlyStopTips,
      @NonNull RelativeLayout itemInterval, @NonNull AppCompatSeekBar itemIntervalSeekbar,
      @NonNull TextView itemIntervalTime, @NonNull TextView itemIntervalTips,
      @NonNull RelativeLayout itemRecording, @NonNull AppCompatSeekBar itemRecordingSeekbar,
      @NonNull TextView itemRecordingTime, @NonNull TextView itemRecordingTips,
      @NonNull RelativeLayout itemRemove, @NonNull RelativeLayout itemSensitivity,
      @NonNull TextView itemSensitivityLevel, @NonNull AppCompatSeekBar itemSensitivitySeekbar,
      @NonNull TextView itemSensitivityTips, @NonNull RelativeLayout itemStorage,
      @NonNull SwitchCompat itemStorageSwitch, @NonNull TextView itemStorageTips,
      @NonNull RelativeLayout itemTime, @NonNull ImageView itemTimeArrow,
      @NonNull TextView itemTimeTime, @NonNull TextView itemTimeTips, @NonNull ImageView ivIntervalLeft,
      @NonNull ImageView ivIntervalRight, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRecordingLeft, @NonNull ImageView ivRecordingRight,
      @NonNull ImageView ivRight, @NonNull TextView tvTips) {
    // The fields are copied straight from the parameters. Many parameters share a type (TextView,
    // ImageView, RelativeLayout), so the argument order in `bind` must match this list. Swapping
    // two TextView arguments would still compile but would wire the wrong views to the fields.
    this.rootView = rootView;
    this.itemCardBackup = itemCardBackup;
    this.itemCardBackupSwitch = itemCardBackupSwitch;
    this.itemCardBackupTips = itemCardBackupTips;
    this.itemCardTfStatus = itemCardTfStatus;
    this.itemDeleteTips = itemDeleteTips;
    this.itemEarlyStop = itemEarlyStop;
    this.itemEarlyStopSwitch = itemEarlyStopSwitch;
    this.itemEarlyStopTips = itemEarlyStopTips;
    this.itemInterval = itemInterval;
    this.itemIntervalSeekbar = itemIntervalSeekbar;
    this.itemIntervalTime = itemIntervalTime;
    this.itemIntervalTips = itemIntervalTips;
    this.itemRecording = itemRecording;
    this.itemRecordingSeekbar = itemRecordingSeekbar;
    this.itemRecordingTime = itemRecordingTime;
    this.itemRecordingTips = itemRecordingTips;
    this.itemRemove = itemRemove;
    this.itemSensitivity = itemSensitivity;
    this.itemSensitivityLevel = itemSensitivityLevel;
    this.itemSensitivitySeekbar = itemSensitivitySeekbar;
    this.itemSensitivityTips = itemSensitivityTips;
    this.itemStorage = itemStorage;
    this.itemStorageSwitch = itemStorageSwitch;
    this.itemStorageTips = itemStorageTips;
    this.itemTime = itemTime;
    this.itemTimeArrow = itemTimeArrow;
    this.itemTimeTime = itemTimeTime;
    this.itemTimeTips = itemTimeTips;
    this.ivIntervalLeft = ivIntervalLeft;
    this.ivIntervalRight = ivIntervalRight;
    this.ivLeft = ivLeft;
    this.ivRecordingLeft = ivRecordingLeft;
    this.ivRecordingRight = ivRecordingRight;
    this.ivRight = ivRight;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudStorageBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root has no parent and gets no layout params
    // from one. The caller must attach it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudStorageBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot set to false, so LayoutInflater uses it only to build
    // the root's layout params. The inflated root is returned rather than the parent, and that
    // root is what `bind` needs.
    View root = inflater.inflate(R.layout.activity_cloud_storage_battery, parent, false);
    // When attachToParent is true the parent must be non-null, because `addView` is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws if the layout lacks any required child ID, and in that case no binding is returned.
    return bind(root);
  }

  @NonNull
  public static ActivityCloudStorageBatteryBinding bind(@NonNull View rootView) {
    // id holds the first view ID that was not found, for the error message below.
    int id;
    // Each failed lookup leaves the labeled block with `id` still set to the ID that failed. The
    // success path returns from inside the block, so the code after it runs only when a view is
    // missing.
    missingId: {
      id = R.id.item_card_backup;
      // Worked case: if item_card_backup is found but item_card_backup_switch is not, `id` is
      // R.id.item_card_backup_switch at the break, and the exception message names that view.
      RelativeLayout itemCardBackup = ViewBindings.findChildViewById(rootView, id);
      if (itemCardBackup == null) {
        break missingId;
      }

      id = R.id.item_card_backup_switch;
      SwitchCompat itemCardBackupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemCardBackupSwitch == null) {
        break missingId;
      }

      id = R.id.item_card_backup_tips;
      TextView itemCardBackupTips = ViewBindings.findChildViewById(rootView, id);
      if (itemCardBackupTips == null) {
        break missingId;
      }

      id = R.id.item_card_tf_status;
      TextView itemCardTfStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemCardTfStatus == null) {
        break missingId;
      }

      id = R.id.item_delete_tips;
      TextView itemDeleteTips = ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteTips == null) {
        break missingId;
      }

      id = R.id.item_early_stop;
      RelativeLayout itemEarlyStop = ViewBindings.findChildViewById(rootView, id);
      if (itemEarlyStop == null) {
        break missingId;
      }

      id = R.id.item_early_stop_switch;
      SwitchCompat itemEarlyStopSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemEarlyStopSwitch == null) {
        break missingId;
      }

      id = R.id.item_early_stop_tips;
      TextView itemEarlyStopTips = ViewBindings.findChildViewById(rootView, id);
      if (itemEarlyStopTips == null) {
        break missingId;
      }

      id = R.id.item_interval;
      RelativeLayout itemInterval = ViewBindings.findChildViewById(rootView, id);
      if (itemInterval == null) {
        break missingId;
      }

      id = R.id.item_interval_seekbar;
      AppCompatSeekBar itemIntervalSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (itemIntervalSeekbar == null) {
        break missingId;
      }

      id = R.id.item_interval_time;
      TextView itemIntervalTime = ViewBindings.findChildViewById(rootView, id);
      if (itemIntervalTime == null) {
        break missingId;
      }

      id = R.id.item_interval_tips;
      TextView itemIntervalTips = ViewBindings.findChildViewById(rootView, id);
      if (itemIntervalTips == null) {
        break missingId;
      }

      id = R.id.item_recording;
      RelativeLayout itemRecording = ViewBindings.findChildViewById(rootView, id);
      if (itemRecording == null) {
        break missingId;
      }

      id = R.id.item_recording_seekbar;
      AppCompatSeekBar itemRecordingSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordingSeekbar == null) {
        break missingId;
      }

      id = R.id.item_recording_time;
      TextView itemRecordingTime = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordingTime == null) {
        break missingId;
      }

      id = R.id.item_recording_tips;
      TextView itemRecordingTips = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordingTips == null) {
        break missingId;
      }

      id = R.id.item_remove;
      RelativeLayout itemRemove = ViewBindings.findChildViewById(rootView, id);
      if (itemRemove == null) {
        break missingId;
      }

      id = R.id.item_sensitivity;
      RelativeLayout itemSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (itemSensitivity == null) {
        break missingId;
      }

      id = R.id.item_sensitivity_level;
      TextView itemSensitivityLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemSensitivityLevel == null) {
        break missingId;
      }

      id = R.id.item_sensitivity_seekbar;
      AppCompatSeekBar itemSensitivitySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (itemSensitivitySeekbar == null) {
        break missingId;
      }

      id = R.id.item_sensitivity_tips;
      TextView itemSensitivityTips = ViewBindings.findChildViewById(rootView, id);
      if (itemSensitivityTips == null) {
        break missingId;
      }

      id = R.id.item_storage;
      RelativeLayout itemStorage = ViewBindings.findChildViewById(rootView, id);
      if (itemStorage == null) {
        break missingId;
      }

      id = R.id.item_storage_switch;
      SwitchCompat itemStorageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemStorageSwitch == null) {
        break missingId;
      }

      id = R.id.item_storage_tips;
      TextView itemStorageTips = ViewBindings.findChildViewById(rootView, id);
      if (itemStorageTips == null) {
        break missingId;
      }

      id = R.id.item_time;
      RelativeLayout itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_time_arrow;
      ImageView itemTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeArrow == null) {
        break missingId;
      }

      id = R.id.item_time_time;
      TextView itemTimeTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeTime == null) {
        break missingId;
      }

      id = R.id.item_time_tips;
      TextView itemTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeTips == null) {
        break missingId;
      }

      id = R.id.iv_interval_left;
      ImageView ivIntervalLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivIntervalLeft == null) {
        break missingId;
      }

      id = R.id.iv_interval_right;
      ImageView ivIntervalRight = ViewBindings.findChildViewById(rootView, id);
      if (ivIntervalRight == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_recording_left;
      ImageView ivRecordingLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordingLeft == null) {
        break missingId;
      }

      id = R.id.iv_recording_right;
      ImageView ivRecordingRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordingRight == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView. It runs only after all lookups
      // succeed, so a root of the wrong type with all children present throws ClassCastException,
      // not the missing-view exception.
      return new ActivityCloudStorageBatteryBinding((NestedScrollView) rootView, itemCardBackup,
          itemCardBackupSwitch, itemCardBackupTips, itemCardTfStatus, itemDeleteTips, itemEarlyStop,
          itemEarlyStopSwitch, itemEarlyStopTips, itemInterval, itemIntervalSeekbar, itemIntervalTime,
          itemIntervalTips, itemRecording, itemRecordingSeekbar, itemRecordingTime, itemRecordingTips,
          itemRemove, itemSensitivity, itemSensitivityLevel, itemSensitivitySeekbar,
          itemSensitivityTips, itemStorage, itemStorageSwitch, itemStorageTips, itemTime,
          itemTimeArrow, itemTimeTime, itemTimeTips, ivIntervalLeft, ivIntervalRight, ivLeft,
          ivRecordingLeft, ivRecordingRight, ivRight, tvTips);
    }
    // getResourceName turns the numeric ID into its full resource name in package:type/entry form,
    // which makes the message easier to read than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals failure by throwing instead of returning null. Only the first missing view is
    // reported, so a later missing ID shows up only after the earlier one is added.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
