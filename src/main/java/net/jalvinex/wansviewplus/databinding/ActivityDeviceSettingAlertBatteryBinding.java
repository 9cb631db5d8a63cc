/*
 * Holds typed references to every view of the battery-alert settings layout, so callers can reach
 * its switches, seekbars, labels and arrows without doing their own id lookups. inflate builds the
 * tree from the layout resource, may attach it to a parent, and then passes the root to bind. bind
 * looks up all twenty-nine child views by id in a fixed order. It either returns a fully filled
 * holder or throws on the first view it cannot find. bind casts the root to NestedScrollView, so
 * it accepts only trees whose top view is one. Each call creates a new holder, and holders share
 * no state with one another.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityDeviceSettingAlertBatteryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The public fields point into the single view tree passed to bind. They stay valid only while
   * that tree is in use, and a new inflate gives a different set.
   */
  @NonNull
  public final RelativeLayout itemCardBackup;

  @NonNull
  public final SwitchCompat itemCardBackupSwitch;

  @NonNull
  public final TextView itemCardBackupTips;

  @NonNull
  public final TextView itemCardNoTf;

  @NonNull
  public final RelativeLayout itemDetection;

  @NonNull
  public final SwitchCompat itemDetectionSwitch;

  @NonNull
  public final TextView itemDetectionTips;

  @NonNull
  public final RelativeLayout itemInterval;

  /**
   * Typed as AppCompatSeekBar, so the layout must declare this view with that class or a subclass.
   * Otherwise the lookup in bind fails with ClassCastException instead of reporting the view as
   * missing.
   */
  @NonNull
  public final AppCompatSeekBar itemIntervalSeekbar;

  @NonNull
  public final TextView itemIntervalTime;

  @NonNull
  public final TextView itemIntervalTips;

  @NonNull
  public final SwitchCompat itemRichSwitch;

  @NonNull
  public final TextView itemRichTitle;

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
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llRich;

  @NonNull
  public final TextView tvRichTips;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so bind is the only way to build a holder. Parameter order matches the argument list
   * in bind, so adding or removing a view means changing the field, this signature and that call
   * together.
   */
  private ActivityDeviceSettingAlertBatteryBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout itemCardBackup, @NonNull SwitchCompat itemCardBackupSwitch,
      @NonNull TextView itemCardBackupTips, @NonNull TextView itemCardNoTf,
      @NonNull RelativeLayout itemDetection, @NonNull SwitchCompat itemDetectionSwitch,
      @NonNull TextView itemDetectionTips, @NonNull RelativeLayout itemInterval,
      @NonNull AppCompatSeekBar itemIntervalSeekbar, @NonNull TextView itemIntervalTime,
      @NonNull TextView itemIntervalTips, @NonNull SwitchCompat itemRichSwitch,
      @NonNull TextView itemRichTitle, @NonNull RelativeLayout itemSensitivity,
      @NonNull TextView itemSensitivityLevel, @NonNull AppCompatSeekBar itemSensitivitySeekbar,
      @NonNull TextView itemSensitivityTips, @NonNull RelativeLayout itemStorage,
      @NonNull RelativeLayout itemTime, @NonNull ImageView itemTimeArrow,
      @NonNull TextView itemTimeTime, @NonNull TextView itemTimeTips,
      @NonNull ImageView ivIntervalLeft, @NonNull ImageView ivIntervalRight,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull LinearLayout llRich,
      @NonNull TextView tvRichTips, @NonNull TextView tvTips) {
    // No checks are made here; the non-null guarantee comes entirely from bind having tested each
    // value first.
    this.rootView = rootView;
    this.itemCardBackup = itemCardBackup;
    this.itemCardBackupSwitch = itemCardBackupSwitch;
    this.itemCardBackupTips = itemCardBackupTips;
    this.itemCardNoTf = itemCardNoTf;
    this.itemDetection = itemDetection;
    this.itemDetectionSwitch = itemDetectionSwitch;
    this.itemDetectionTips = itemDetectionTips;
    this.itemInterval = itemInterval;
    this.itemIntervalSeekbar = itemIntervalSeekbar;
    this.itemIntervalTime = itemIntervalTime;
    this.itemIntervalTips = itemIntervalTips;
    this.itemRichSwitch = itemRichSwitch;
    this.itemRichTitle = itemRichTitle;
    this.itemSensitivity = itemSensitivity;
    this.itemSensitivityLevel = itemSensitivityLevel;
    this.itemSensitivitySeekbar = itemSensitivitySeekbar;
    this.itemSensitivityTips = itemSensitivityTips;
    this.itemStorage = itemStorage;
    this.itemTime = itemTime;
    this.itemTimeArrow = itemTimeArrow;
    this.itemTimeTime = itemTimeTime;
    this.itemTimeTips = itemTimeTips;
    this.ivIntervalLeft = ivIntervalLeft;
    this.ivIntervalRight = ivIntervalRight;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llRich = llRich;
    this.tvRichTips = tvRichTips;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same root on each call: the view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSettingAlertBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root's
    // own layout_ attributes are dropped. Use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSettingAlertBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Attaching
    // through the inflater would make it return the parent instead of the inflated root, and bind
    // needs the root.
    View root = inflater.inflate(R.layout.activity_device_setting_alert_battery, parent, false);
    // attachToParent true requires a non-null parent; with a null parent this calls addView on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a view is missing the exception is thrown
    // with the root already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSettingAlertBatteryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the failing id.
    // The success path returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only one id is reported.
      // For example, if both itemCard_backup_switch and tvTips were absent, the message would name
      // itemCard_backup_switch alone.
      id = R.id.itemCard_backup;
      // findChildViewById takes its return type from the assigned variable. A view found under
      // this id but of another class therefore fails here with ClassCastException instead of
      // giving null.
      RelativeLayout itemCardBackup = ViewBindings.findChildViewById(rootView, id);
      if (itemCardBackup == null) {
        break missingId;
      }

      id = R.id.itemCard_backup_switch;
      SwitchCompat itemCardBackupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemCardBackupSwitch == null) {
        break missingId;
      }

      id = R.id.itemCard_backup_tips;
      TextView itemCardBackupTips = ViewBindings.findChildViewById(rootView, id);
      if (itemCardBackupTips == null) {
        break missingId;
      }

      id = R.id.itemCard_no_tf;
      TextView itemCardNoTf = ViewBindings.findChildViewById(rootView, id);
      if (itemCardNoTf == null) {
        break missingId;
      }

      id = R.id.itemDetection;
      RelativeLayout itemDetection = ViewBindings.findChildViewById(rootView, id);
      if (itemDetection == null) {
        break missingId;
      }

      id = R.id.itemDetection_switch;
      SwitchCompat itemDetectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemDetectionSwitch == null) {
        break missingId;
      }

      id = R.id.itemDetection_tips;
      TextView itemDetectionTips = ViewBindings.findChildViewById(rootView, id);
      if (itemDetectionTips == null) {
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

      id = R.id.item_rich_switch;
      SwitchCompat itemRichSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemRichSwitch == null) {
        break missingId;
      }

      id = R.id.item_rich_title;
      TextView itemRichTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemRichTitle == null) {
        break missingId;
      }

      id = R.id.itemSensitivity;
      RelativeLayout itemSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (itemSensitivity == null) {
        break missingId;
      }

      id = R.id.itemSensitivity_level;
      TextView itemSensitivityLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemSensitivityLevel == null) {
        break missingId;
      }

      id = R.id.itemSensitivity_seekbar;
      AppCompatSeekBar itemSensitivitySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (itemSensitivitySeekbar == null) {
        break missingId;
      }

      id = R.id.itemSensitivity_tips;
      TextView itemSensitivityTips = ViewBindings.findChildViewById(rootView, id);
      if (itemSensitivityTips == null) {
        break missingId;
      }

      id = R.id.itemStorage;
      RelativeLayout itemStorage = ViewBindings.findChildViewById(rootView, id);
      if (itemStorage == null) {
        break missingId;
      }

      id = R.id.itemTime;
      RelativeLayout itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.itemTime_arrow;
      ImageView itemTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeArrow == null) {
        break missingId;
      }

      id = R.id.itemTime_time;
      TextView itemTimeTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeTime == null) {
        break missingId;
      }

      id = R.id.itemTime_tips;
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

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_rich;
      LinearLayout llRich = ViewBindings.findChildViewById(rootView, id);
      if (llRich == null) {
        break missingId;
      }

      id = R.id.tv_rich_tips;
      TextView tvRichTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRichTips == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed, so a wrongly typed root shows
      // up as ClassCastException rather than as the missing-view message.
      return new ActivityDeviceSettingAlertBatteryBinding((NestedScrollView) rootView, itemCardBackup,
          itemCardBackupSwitch, itemCardBackupTips, itemCardNoTf, itemDetection, itemDetectionSwitch,
          itemDetectionTips, itemInterval, itemIntervalSeekbar, itemIntervalTime, itemIntervalTips,
          itemRichSwitch, itemRichTitle, itemSensitivity, itemSensitivityLevel,
          itemSensitivitySeekbar, itemSensitivityTips, itemStorage, itemTime, itemTimeArrow,
          itemTimeTime, itemTimeTips, ivIntervalLeft, ivIntervalRight, ivLeft, ivRight, llRich,
          tvRichTips, tvTips);
    }
    // getResourceName gives the full package:type/entry form, e.g.
    // "net.jalvinex.wansviewplus:id/itemTime", so the message names the exact id to restore in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind either yields a complete holder or fails;
    // callers never get a partial result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
