/*
 * Gives typed access to the views of the cloud storage settings layout, whose root is a
 * LinearLayout. The `inflate` overloads create the tree from R.layout.activity_cloud_storage,
 * optionally attach it to a parent, and pass the root to `bind`. `bind` looks up each required
 * child ID in order and stops at the first one it cannot find. If all are found, it hands them to
 * the private constructor, which stores them in final fields that `getRoot` and callers then read.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityCloudStorageBinding implements ViewBinding {
  /**
   * Holds the root that `bind` cast to LinearLayout; `getRoot` returns this field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDeleteTips;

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
  public final ImageView ivRecordingLeft;

  @NonNull
  public final ImageView ivRecordingRight;

  /**
   * A RelativeLayout that is required like every other field. `bind` checks it after the recording
   * arrow images, so a missing rl_seekbar is reported only once those images were found.
   */
  @NonNull
  public final RelativeLayout rlSeekbar;

  @NonNull
  public final TextView tvCloudType;

  @NonNull
  public final TextView tvRecordingTips;

  /**
   * The constructor is private, so only `bind` creates instances, and every field is non-null
   * because `bind` rejects null lookups before calling it.
   */
  private ActivityCloudStorageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemDeleteTips, @NonNull RelativeLayout itemRecording,
      @NonNull AppCompatSeekBar itemRecordingSeekbar, @NonNull TextView itemRecordingTime,
      @NonNull TextView itemRecordingTips, @NonNull RelativeLayout itemRemove,
      @NonNull RelativeLayout itemStorage, @NonNull SwitchCompat itemStorageSwitch,
      @NonNull TextView itemStorageTips, @NonNull RelativeLayout itemTime,
      @NonNull ImageView itemTimeArrow, @NonNull TextView itemTimeTime, @NonNull TextView itemTimeTips,
      @NonNull ImageView ivRecordingLeft, @NonNull ImageView ivRecordingRight,
      @NonNull RelativeLayout rlSeekbar, @NonNull TextView tvCloudType,
      @NonNull TextView tvRecordingTips) {
    // Arguments are stored in parameter order. Several parameters share a type, so a mismatched
    // argument order in `bind` would compile but would bind the wrong views.
    this.rootView = rootView;
    this.itemDeleteTips = itemDeleteTips;
    this.itemRecording = itemRecording;
    this.itemRecordingSeekbar = itemRecordingSeekbar;
    this.itemRecordingTime = itemRecordingTime;
    this.itemRecordingTips = itemRecordingTips;
    this.itemRemove = itemRemove;
    this.itemStorage = itemStorage;
    this.itemStorageSwitch = itemStorageSwitch;
    this.itemStorageTips = itemStorageTips;
    this.itemTime = itemTime;
    this.itemTimeArrow = itemTimeArrow;
    this.itemTimeTime = itemTimeTime;
    this.itemTimeTips = itemTimeTips;
    this.ivRecordingLeft = ivRecordingLeft;
    this.ivRecordingRight = ivRecordingRight;
    this.rlSeekbar = rlSeekbar;
    this.tvCloudType = tvCloudType;
    this.tvRecordingTips = tvRecordingTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater give the root layout params
    // from that parent while still returning the root itself for `bind`.
    View root = inflater.inflate(R.layout.activity_cloud_storage, parent, false);
    // A true attachToParent needs a non-null parent, since `addView` is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudStorageBinding bind(@NonNull View rootView) {
    // id holds the first view ID that was not found, for the error message below.
    int id;
    // Success returns from inside this block, so only a failed lookup reaches the exception code
    // that follows it.
    missingId: {
      id = R.id.item_delete_tips;
      TextView itemDeleteTips = ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteTips == null) {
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

      id = R.id.rl_seekbar;
      RelativeLayout rlSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (rlSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_cloud_type;
      TextView tvCloudType = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudType == null) {
        break missingId;
      }

      id = R.id.tv_recording_tips;
      TextView tvRecordingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingTips == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. It runs only after every child lookup passes, so a
      // wrong root type surfaces as ClassCastException rather than as the missing-view exception.
      return new ActivityCloudStorageBinding((LinearLayout) rootView, itemDeleteTips, itemRecording,
          itemRecordingSeekbar, itemRecordingTime, itemRecordingTips, itemRemove, itemStorage,
          itemStorageSwitch, itemStorageTips, itemTime, itemTimeArrow, itemTimeTime, itemTimeTips,
          ivRecordingLeft, ivRecordingRight, rlSeekbar, tvCloudType, tvRecordingTips);
    }
    // Turns the numeric ID of the first missing view into its full resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view, and no binding object is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
