/*
 * Binds the activity_privacy_mode layout, collecting ten required views under a ConstraintLayout
 * root. These include custom SwitchViewItem and TextViewItem rows, a SwitchCompat, text views and
 * three LinearLayout groups. inflate creates the tree and delegates to bind. bind checks each id
 * in turn and either stops with the first one missing or builds the object through the private
 * constructor. The fields are final and public, so callers use the views directly but cannot swap
 * them.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem;
import net.jalvinex.wansviewplus.support.customview.TextViewItem;

public final class ActivityPrivacyModeBinding implements ViewBinding {
  /**
   * Private root exposed through getRoot; this is the view a host activity or parent should
   * display.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout itemMicrophone;

  @NonNull
  public final TextView itemMicrophoneTitle;

  @NonNull
  public final SwitchViewItem itemPrivacyMode;

  @NonNull
  public final TextViewItem itemPrivacyModeTime;

  @NonNull
  public final LinearLayout llPrivacyModeArea;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final SwitchCompat scMicrophoneSwitch;

  @NonNull
  public final TextView tvPrivacyTips;

  @NonNull
  public final TextViewItem tviPrivacyModeArea;

  private ActivityPrivacyModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout itemMicrophone, @NonNull TextView itemMicrophoneTitle,
      @NonNull SwitchViewItem itemPrivacyMode, @NonNull TextViewItem itemPrivacyModeTime,
      @NonNull LinearLayout llPrivacyModeArea, @NonNull LinearLayout llTime,
      @NonNull LinearLayout llTop, @NonNull SwitchCompat scMicrophoneSwitch,
      @NonNull TextView tvPrivacyTips, @NonNull TextViewItem tviPrivacyModeArea) {
    this.rootView = rootView;
    this.itemMicrophone = itemMicrophone;
    this.itemMicrophoneTitle = itemMicrophoneTitle;
    this.itemPrivacyMode = itemPrivacyMode;
    this.itemPrivacyModeTime = itemPrivacyModeTime;
    this.llPrivacyModeArea = llPrivacyModeArea;
    this.llTime = llTime;
    this.llTop = llTop;
    this.scMicrophoneSwitch = scMicrophoneSwitch;
    this.tvPrivacyTips = tvPrivacyTips;
    this.tviPrivacyModeArea = tviPrivacyModeArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps bind working on the layout's own root; true would return
    // the parent instead, and the root cast in bind would then apply to the wrong view.
    View root = inflater.inflate(R.layout.activity_privacy_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyModeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The block runs the ten lookups in field order; any null exits via break with id left at the
    // failed view.
    missingId: {
      id = R.id.item_microphone;
      RelativeLayout itemMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (itemMicrophone == null) {
        break missingId;
      }

      id = R.id.item_microphone_title;
      TextView itemMicrophoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMicrophoneTitle == null) {
        break missingId;
      }

      id = R.id.item_privacy_mode;
      // SwitchViewItem and TextViewItem come from the app's customview package, and the lookup
      // casts to whatever class is found under the id.
      SwitchViewItem itemPrivacyMode = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacyMode == null) {
        break missingId;
      }

      id = R.id.item_privacy_mode_time;
      TextViewItem itemPrivacyModeTime = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacyModeTime == null) {
        break missingId;
      }

      id = R.id.ll_privacy_mode_area;
      LinearLayout llPrivacyModeArea = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyModeArea == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      // ll_top is also an id in the privacy area layout; this does not clash, since the lookup is
      // scoped to rootView of this layout only.
      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.sc_microphone_switch;
      // The binding does not read or change the switch's state; bind only checks that it exists.
      SwitchCompat scMicrophoneSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scMicrophoneSwitch == null) {
        break missingId;
      }

      id = R.id.tv_privacy_tips;
      TextView tvPrivacyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTips == null) {
        break missingId;
      }

      id = R.id.tvi_privacy_mode_area;
      TextViewItem tviPrivacyModeArea = ViewBindings.findChildViewById(rootView, id);
      if (tviPrivacyModeArea == null) {
        break missingId;
      }

      // Reached only with all ten views non-null, which is what makes the @NonNull annotations on
      // the fields hold.
      return new ActivityPrivacyModeBinding((ConstraintLayout) rootView, itemMicrophone,
          itemMicrophoneTitle, itemPrivacyMode, itemPrivacyModeTime, llPrivacyModeArea, llTime,
          llTop, scMicrophoneSwitch, tvPrivacyTips, tviPrivacyModeArea);
    }
    // For example, a missing tvi_privacy_mode_area gives a message ending in
    // id/tvi_privacy_mode_area; every earlier view had to be found first for this id to be
    // reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
