/*
 * Binds the activity_general_setting layout, whose root is a NestedScrollView, to final public
 * fields. The fields hold RelativeLayouts, ImageViews, SwitchCompats, TextViews, one LinearLayout
 * and one TextViewItem. Callers either use inflate, which inflates the layout detached, optionally
 * adds it to a parent and then binds it, or call bind on a view tree they already have. bind
 * fetches each view by ID from the root's descendants in declaration order and builds the instance
 * only when none is missing. The first absent ID ends bind with a NullPointerException naming that
 * resource. Fields are assigned once, in the constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.TextViewItem;

public final class ActivityGeneralSettingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public view field is non-null once bind returns. It is assigned from a lookup whose
   * result type is inferred from the local variable, so a layout view of a different class throws
   * ClassCastException inside bind rather than later at use.
   */
  @NonNull
  public final RelativeLayout itemAlert;

  @NonNull
  public final RelativeLayout itemHw;

  @NonNull
  public final RelativeLayout itemLanguage;

  @NonNull
  public final ImageView itemLanguageArrow;

  @NonNull
  public final RelativeLayout itemMarketing;

  @NonNull
  public final RelativeLayout itemMode;

  @NonNull
  public final ImageView itemModeArrow;

  @NonNull
  public final RelativeLayout itemNotification;

  @NonNull
  public final ImageView itemNotificationArrow;

  @NonNull
  public final RelativeLayout itemNotificationSound;

  @NonNull
  public final RelativeLayout itemSystem;

  @NonNull
  public final RelativeLayout itemTraffic;

  @NonNull
  public final SwitchCompat itemTrafficSwitch;

  @NonNull
  public final LinearLayout llNotices;

  @NonNull
  public final SwitchCompat scAlertSwitch;

  @NonNull
  public final SwitchCompat scHw;

  @NonNull
  public final SwitchCompat scMarketingSwitch;

  @NonNull
  public final SwitchCompat scNotificationSound;

  @NonNull
  public final SwitchCompat scSystemSwitch;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvHw;

  @NonNull
  public final TextView tvHwTips;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLanguageTips;

  @NonNull
  public final TextView tvMarketing;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvModeTips;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final TextView tvNotificationSound;

  @NonNull
  public final TextView tvNotificationTips;

  @NonNull
  public final TextView tvSystem;

  @NonNull
  public final TextView tvTrafficTips;

  /**
   * bind expects a TextViewItem, or a subclass of it, at R.id.tviPrivacySettings; any other class
   * fails the inferred cast in bind.
   */
  @NonNull
  public final TextViewItem tviPrivacySettings;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Many neighbouring parameters share a type (several SwitchCompat, many TextView), so the
   * argument order in bind must match this list exactly: a swap compiles but binds the wrong view.
   */
  private ActivityGeneralSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout itemAlert, @NonNull RelativeLayout itemHw,
      @NonNull RelativeLayout itemLanguage, @NonNull ImageView itemLanguageArrow,
      @NonNull RelativeLayout itemMarketing, @NonNull RelativeLayout itemMode,
      @NonNull ImageView itemModeArrow, @NonNull RelativeLayout itemNotification,
      @NonNull ImageView itemNotificationArrow, @NonNull RelativeLayout itemNotificationSound,
      @NonNull RelativeLayout itemSystem, @NonNull RelativeLayout itemTraffic,
      @NonNull SwitchCompat itemTrafficSwitch, @NonNull LinearLayout llNotices,
      @NonNull SwitchCompat scAlertSwitch, @NonNull SwitchCompat scHw,
      @NonNull SwitchCompat scMarketingSwitch, @NonNull SwitchCompat scNotificationSound,
      @NonNull SwitchCompat scSystemSwitch, @NonNull TextView tvAlert, @NonNull TextView tvHw,
      @NonNull TextView tvHwTips, @NonNull TextView tvLanguage, @NonNull TextView tvLanguageTips,
      @NonNull TextView tvMarketing, @NonNull TextView tvMode, @NonNull TextView tvModeTips,
      @NonNull TextView tvNotification, @NonNull TextView tvNotificationSound,
      @NonNull TextView tvNotificationTips, @NonNull TextView tvSystem,
      @NonNull TextView tvTrafficTips, @NonNull TextViewItem tviPrivacySettings) {
    this.rootView = rootView;
    this.itemAlert = itemAlert;
    this.itemHw = itemHw;
    this.itemLanguage = itemLanguage;
    this.itemLanguageArrow = itemLanguageArrow;
    this.itemMarketing = itemMarketing;
    this.itemMode = itemMode;
    this.itemModeArrow = itemModeArrow;
    this.itemNotification = itemNotification;
    this.itemNotificationArrow = itemNotificationArrow;
    this.itemNotificationSound = itemNotificationSound;
    this.itemSystem = itemSystem;
    this.itemTraffic = itemTraffic;
    this.itemTrafficSwitch = itemTrafficSwitch;
    this.llNotices = llNotices;
    this.scAlertSwitch = scAlertSwitch;
    this.scHw = scHw;
    this.scMarketingSwitch = scMarketingSwitch;
    this.scNotificationSound = scNotificationSound;
    this.scSystemSwitch = scSystemSwitch;
    this.tvAlert = tvAlert;
    this.tvHw = tvHw;
    this.tvHwTips = tvHwTips;
    this.tvLanguage = tvLanguage;
    this.tvLanguageTips = tvLanguageTips;
    this.tvMarketing = tvMarketing;
    this.tvMode = tvMode;
    this.tvModeTips = tvModeTips;
    this.tvNotification = tvNotification;
    this.tvNotificationSound = tvNotificationSound;
    this.tvNotificationTips = tvNotificationTips;
    this.tvSystem = tvSystem;
    this.tvTrafficTips = tvTrafficTips;
    this.tviPrivacySettings = tviPrivacySettings;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneralSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same path as the three-argument form, with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If this call attached the view itself, it would return the parent instead of the layout's
    // root, and bind would then cast the wrong view. Inflating detached keeps the parent's layout
    // params and leaves the attaching to the step below.
    View root = inflater.inflate(R.layout.activity_general_setting, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is this layout's root, including one inflated elsewhere. It
   * neither inflates nor attaches anything itself.
   */
  @NonNull
  public static ActivityGeneralSettingBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is declared outside the block so the code after
    // the block can still read it after a break.
    int id;
    // A null check breaks out of this block, skipping the remaining lookups and the constructor.
    // Only a run with no break reaches the return, so reaching the code past the block always
    // means a view was missing.
    missingId: {
      // Lookups run in field order, so when several views are absent the earliest one here is
      // reported. For example, if both itemHw and tvAlert are missing, the break comes at itemHw
      // and id still equals R.id.itemHw.
      id = R.id.itemAlert;
      RelativeLayout itemAlert = ViewBindings.findChildViewById(rootView, id);
      if (itemAlert == null) {
        break missingId;
      }

      id = R.id.itemHw;
      RelativeLayout itemHw = ViewBindings.findChildViewById(rootView, id);
      if (itemHw == null) {
        break missingId;
      }

      id = R.id.itemLanguage;
      RelativeLayout itemLanguage = ViewBindings.findChildViewById(rootView, id);
      if (itemLanguage == null) {
        break missingId;
      }

      id = R.id.itemLanguageArrow;
      ImageView itemLanguageArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemLanguageArrow == null) {
        break missingId;
      }

      id = R.id.itemMarketing;
      RelativeLayout itemMarketing = ViewBindings.findChildViewById(rootView, id);
      if (itemMarketing == null) {
        break missingId;
      }

      id = R.id.itemMode;
      RelativeLayout itemMode = ViewBindings.findChildViewById(rootView, id);
      if (itemMode == null) {
        break missingId;
      }

      id = R.id.itemModeArrow;
      ImageView itemModeArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemModeArrow == null) {
        break missingId;
      }

      id = R.id.itemNotification;
      RelativeLayout itemNotification = ViewBindings.findChildViewById(rootView, id);
      if (itemNotification == null) {
        break missingId;
      }

      id = R.id.itemNotificationArrow;
      ImageView itemNotificationArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationArrow == null) {
        break missingId;
      }

      id = R.id.itemNotificationSound;
      RelativeLayout itemNotificationSound = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationSound == null) {
        break missingId;
      }

      id = R.id.itemSystem;
      RelativeLayout itemSystem = ViewBindings.findChildViewById(rootView, id);
      if (itemSystem == null) {
        break missingId;
      }

      id = R.id.itemTraffic;
      RelativeLayout itemTraffic = ViewBindings.findChildViewById(rootView, id);
      if (itemTraffic == null) {
        break missingId;
      }

      id = R.id.itemTrafficSwitch;
      SwitchCompat itemTrafficSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemTrafficSwitch == null) {
        break missingId;
      }

      id = R.id.llNotices;
      LinearLayout llNotices = ViewBindings.findChildViewById(rootView, id);
      if (llNotices == null) {
        break missingId;
      }

      id = R.id.scAlertSwitch;
      SwitchCompat scAlertSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scAlertSwitch == null) {
        break missingId;
      }

      id = R.id.scHw;
      SwitchCompat scHw = ViewBindings.findChildViewById(rootView, id);
      if (scHw == null) {
        break missingId;
      }

      id = R.id.scMarketingSwitch;
      SwitchCompat scMarketingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scMarketingSwitch == null) {
        break missingId;
      }

      id = R.id.scNotificationSound;
      SwitchCompat scNotificationSound = ViewBindings.findChildViewById(rootView, id);
      if (scNotificationSound == null) {
        break missingId;
      }

      id = R.id.scSystemSwitch;
      SwitchCompat scSystemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scSystemSwitch == null) {
        break missingId;
      }

      id = R.id.tvAlert;
      TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tvHw;
      TextView tvHw = ViewBindings.findChildViewById(rootView, id);
      if (tvHw == null) {
        break missingId;
      }

      id = R.id.tvHwTips;
      TextView tvHwTips = ViewBindings.findChildViewById(rootView, id);
      if (tvHwTips == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvLanguageTips;
      TextView tvLanguageTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageTips == null) {
        break missingId;
      }

      id = R.id.tvMarketing;
      TextView tvMarketing = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketing == null) {
        break missingId;
      }

      id = R.id.tvMode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tvModeTips;
      TextView tvModeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTips == null) {
        break missingId;
      }

      id = R.id.tvNotification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.tvNotificationSound;
      TextView tvNotificationSound = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationSound == null) {
        break missingId;
      }

      id = R.id.tvNotificationTips;
      TextView tvNotificationTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTips == null) {
        break missingId;
      }

      id = R.id.tvSystem;
      TextView tvSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvSystem == null) {
        break missingId;
      }

      id = R.id.tvTrafficTips;
      TextView tvTrafficTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficTips == null) {
        break missingId;
      }

      // Last lookup. Once it succeeds, every local is non-null and the constructor call is
      // reached.
      id = R.id.tviPrivacySettings;
      TextViewItem tviPrivacySettings = ViewBindings.findChildViewById(rootView, id);
      if (tviPrivacySettings == null) {
        break missingId;
      }

      // This cast is the only check on the root's class. A root of another type throws
      // ClassCastException here, after all child lookups have passed.
      return new ActivityGeneralSettingBinding((NestedScrollView) rootView, itemAlert, itemHw,
          itemLanguage, itemLanguageArrow, itemMarketing, itemMode, itemModeArrow, itemNotification,
          itemNotificationArrow, itemNotificationSound, itemSystem, itemTraffic, itemTrafficSwitch,
          llNotices, scAlertSwitch, scHw, scMarketingSwitch, scNotificationSound, scSystemSwitch,
          tvAlert, tvHw, tvHwTips, tvLanguage, tvLanguageTips, tvMarketing, tvMode, tvModeTips,
          tvNotification, tvNotificationSound, tvNotificationTips, tvSystem, tvTrafficTips,
          tviPrivacySettings);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull contract of bind and of both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
