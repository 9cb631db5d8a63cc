/*
 * Gives a screen typed references to the views of the share permissions layout: a save button, a
 * user card with portrait and text views, a child group layout and eight SwitchViewItem toggles.
 * Either inflate method builds the layout and hands its root to bind. bind looks up every required
 * child by ID in a fixed order and calls the private constructor only when all of them are found.
 * If a lookup fails, bind stops at that view and throws with its resource name, so a binding
 * object never holds a null field.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem;

/**
 * Instances come only from bind, because the constructor is private; every public field is final,
 * set once, and points into the single view tree under rootView.
 */
public final class FragmentSharePermissionsBinding implements ViewBinding {
  /**
   * The layout's root is kept private and handed out by getRoot with its concrete NestedScrollView
   * type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final CardView cdUser;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final LinearLayout llChildGroup;

  /**
   * Each of the eight SwitchViewItem fields has its own ID lookup in bind, and none of them is
   * optional.
   */
  @NonNull
  public final SwitchViewItem sviAlarmWhistle;

  @NonNull
  public final SwitchViewItem sviAlertPush;

  @NonNull
  public final SwitchViewItem sviCloudRecord;

  @NonNull
  public final SwitchViewItem sviConsoleControl;

  @NonNull
  public final SwitchViewItem sviLightControl;

  @NonNull
  public final SwitchViewItem sviLocalRecord;

  @NonNull
  public final SwitchViewItem sviRealtimeVideo;

  @NonNull
  public final SwitchViewItem sviVoiceDialogue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Only stores views that bind has already found and null-checked; it does no lookup or check of
   * its own.
   */
  private FragmentSharePermissionsBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnSave, @NonNull CardView cdUser, @NonNull ImageView ivPortrait,
      @NonNull LinearLayout llChildGroup, @NonNull SwitchViewItem sviAlarmWhistle,
      @NonNull SwitchViewItem sviAlertPush, @NonNull SwitchViewItem sviCloudRecord,
      @NonNull SwitchViewItem sviConsoleControl, @NonNull SwitchViewItem sviLightControl,
      @NonNull SwitchViewItem sviLocalRecord, @NonNull SwitchViewItem sviRealtimeVideo,
      @NonNull SwitchViewItem sviVoiceDialogue, @NonNull TextView tvName,
      @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cdUser = cdUser;
    this.ivPortrait = ivPortrait;
    this.llChildGroup = llChildGroup;
    this.sviAlarmWhistle = sviAlarmWhistle;
    this.sviAlertPush = sviAlertPush;
    this.sviCloudRecord = sviCloudRecord;
    this.sviConsoleControl = sviConsoleControl;
    this.sviLightControl = sviLightControl;
    this.sviLocalRecord = sviLocalRecord;
    this.sviRealtimeVideo = sviRealtimeVideo;
    this.sviVoiceDialogue = sviVoiceDialogue;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharePermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharePermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // is always false here, and any attaching is done by addView below. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_share_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws with the root already added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSharePermissionsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // Each break jumps past the return to the throw below. The checks run top to bottom, so only
    // the first missing view is reported.
    missingId: {
      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cd_user;
      CardView cdUser = ViewBindings.findChildViewById(rootView, id);
      if (cdUser == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.ll_child_group;
      LinearLayout llChildGroup = ViewBindings.findChildViewById(rootView, id);
      if (llChildGroup == null) {
        break missingId;
      }

      id = R.id.sviAlarmWhistle;
      SwitchViewItem sviAlarmWhistle = ViewBindings.findChildViewById(rootView, id);
      if (sviAlarmWhistle == null) {
        break missingId;
      }

      id = R.id.sviAlertPush;
      SwitchViewItem sviAlertPush = ViewBindings.findChildViewById(rootView, id);
      if (sviAlertPush == null) {
        break missingId;
      }

      id = R.id.sviCloudRecord;
      SwitchViewItem sviCloudRecord = ViewBindings.findChildViewById(rootView, id);
      if (sviCloudRecord == null) {
        break missingId;
      }

      id = R.id.sviConsoleControl;
      SwitchViewItem sviConsoleControl = ViewBindings.findChildViewById(rootView, id);
      if (sviConsoleControl == null) {
        break missingId;
      }

      id = R.id.sviLightControl;
      SwitchViewItem sviLightControl = ViewBindings.findChildViewById(rootView, id);
      if (sviLightControl == null) {
        break missingId;
      }

      id = R.id.sviLocalRecord;
      SwitchViewItem sviLocalRecord = ViewBindings.findChildViewById(rootView, id);
      if (sviLocalRecord == null) {
        break missingId;
      }

      id = R.id.sviRealtimeVideo;
      SwitchViewItem sviRealtimeVideo = ViewBindings.findChildViewById(rootView, id);
      if (sviRealtimeVideo == null) {
        break missingId;
      }

      id = R.id.sviVoiceDialogue;
      SwitchViewItem sviVoiceDialogue = ViewBindings.findChildViewById(rootView, id);
      if (sviVoiceDialogue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all fifteen child lookups succeeded. If the root is not a
      // NestedScrollView, this cast throws ClassCastException rather than the missing-view error.
      return new FragmentSharePermissionsBinding((NestedScrollView) rootView, btnSave, cdUser,
          ivPortrait, llChildGroup, sviAlarmWhistle, sviAlertPush, sviCloudRecord,
          sviConsoleControl, sviLightControl, sviLocalRecord, sviRealtimeVideo, sviVoiceDialogue,
          tvName, tvStatus, tvTime);
    }
    // Example: if cd_user is absent, id still equals R.id.cd_user at the break, getResourceName
    // returns its full package:id/cd_user name, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
