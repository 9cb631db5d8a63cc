/*
 * Binds the views of the image-and-audio activity layout to typed public fields, so callers reach
 * them without repeated id lookups. Callers get an instance from inflate, which builds
 * R.layout.activity_image_and_audio and passes its root to bind, or by calling bind directly on a
 * tree that is already inflated. bind looks up all fifty required ids in a fixed order and throws
 * on the first one that is absent, so a returned binding has every field set. The root must be a
 * ScrollView, and getRoot returns it.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem;
import net.jalvinex.wansviewplus.support.customview.TextViewItem;

/**
 * Immutable holder: every field is final and set once in the private constructor, which only bind
 * calls, so each instance stays tied to the one view tree passed to bind.
 */
public final class ActivityImageAndAudioBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ScrollView; it is the same object bind
   * received, only cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatCheckBox cbNight;

  @NonNull
  public final RelativeLayout itemAC;

  @NonNull
  public final ImageView itemACArrow;

  @NonNull
  public final TextView itemACName;

  @NonNull
  public final TextView itemACTips;

  @NonNull
  public final TextView itemAudio;

  @NonNull
  public final RelativeLayout itemAutoTrack;

  @NonNull
  public final TextView itemAutoTrackTips;

  @NonNull
  public final LinearLayout itemLight;

  @NonNull
  public final SwitchCompat itemLightSwitch;

  @NonNull
  public final TextView itemLightTips;

  @NonNull
  public final RelativeLayout itemMic;

  @NonNull
  public final TextView itemMicLevel;

  @NonNull
  public final AppCompatSeekBar itemMicSeekbar;

  @NonNull
  public final TextView itemMicTips;

  @NonNull
  public final RelativeLayout itemMicrophone;

  @NonNull
  public final SwitchCompat itemMicrophoneSwitch;

  @NonNull
  public final TextView itemMicrophoneTips;

  @NonNull
  public final RelativeLayout itemNight;

  @NonNull
  public final LinearLayout itemNightOff;

  @NonNull
  public final SwitchCompat itemNightSwitch;

  @NonNull
  public final TextView itemNightTips;

  @NonNull
  public final TextView itemOther;

  @NonNull
  public final RelativeLayout itemPelco;

  @NonNull
  public final ImageView itemPelcoArrow;

  @NonNull
  public final TextView itemPelcoMode;

  @NonNull
  public final TextView itemPelcoTips;

  @NonNull
  public final RelativeLayout itemPlacement;

  @NonNull
  public final ImageView itemPlacementArrow;

  @NonNull
  public final TextView itemPlacementMode;

  @NonNull
  public final TextView itemPlacementTips;

  /**
   * A ComposeView, so what it shows comes from Compose content set on it at runtime rather than
   * from child views in the layout.
   */
  @NonNull
  public final ComposeView itemScreen;

  @NonNull
  public final ImageView itemTrackArrow;

  @NonNull
  public final TextView itemTrackStatus;

  @NonNull
  public final RelativeLayout itemVolume;

  @NonNull
  public final TextView itemVolumeLevel;

  @NonNull
  public final AppCompatSeekBar itemVolumeSeekbar;

  @NonNull
  public final TextView itemVolumeTips;

  /**
   * Bound from R.id.iv_a_c; it is a separate view from itemACArrow, which is bound from
   * item_a_c_arrow.
   */
  @NonNull
  public final ImageView ivAC;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivMicLeft;

  @NonNull
  public final ImageView ivMicRight;

  @NonNull
  public final ImageView ivRight;

  /**
   * Typed as the project's TextViewItem; bind only enforces that class through the cast at
   * assignment, not through a separate check.
   */
  @NonNull
  public final TextViewItem layoutSwap;

  @NonNull
  public final LinearLayout llVideoAdapter;

  /**
   * Both SwitchViewItem fields follow the same rule as every other field: the id must exist, and
   * its view must be of this class or the assignment in bind throws.
   */
  @NonNull
  public final SwitchViewItem sviVideoAdapter;

  @NonNull
  public final SwitchViewItem sviWatermark;

  @NonNull
  public final SwitchCompat switchAutoTrack;

  /**
   * A different view from itemLightTips, bound from tv_light_tips rather than item_light_tips.
   */
  @NonNull
  public final TextView tvLightTips;

  @NonNull
  public final TextViewItem tviTimeFormat;

  /**
   * Private so that instances come only from bind after every lookup succeeded; it stores the
   * references without checking them and relies on bind's null checks.
   */
  private ActivityImageAndAudioBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatCheckBox cbNight, @NonNull RelativeLayout itemAC,
      @NonNull ImageView itemACArrow, @NonNull TextView itemACName, @NonNull TextView itemACTips,
      @NonNull TextView itemAudio, @NonNull RelativeLayout itemAutoTrack,
      @NonNull TextView itemAutoTrackTips, @NonNull LinearLayout itemLight,
      @NonNull SwitchCompat itemLightSwitch, @NonNull TextView itemLightTips,
      @NonNull RelativeLayout itemMic, @NonNull TextView itemMicLevel,
      @NonNull AppCompatSeekBar itemMicSeekbar, @NonNull TextView itemMicTips,
      @NonNull RelativeLayout itemMicrophone, @NonNull SwitchCompat itemMicrophoneSwitch,
      @NonNull TextView itemMicrophoneTips, @NonNull RelativeLayout itemNight,
      @NonNull LinearLayout itemNightOff, @NonNull SwitchCompat itemNightSwitch,
      @NonNull TextView itemNightTips, @NonNull TextView itemOther,
      @NonNull RelativeLayout itemPelco, @NonNull ImageView itemPelcoArrow,
      @NonNull TextView itemPelcoMode, @NonNull TextView itemPelcoTips,
      @NonNull RelativeLayout itemPlacement, @NonNull ImageView itemPlacementArrow,
      @NonNull TextView itemPlacementMode, @NonNull TextView itemPlacementTips,
      @NonNull ComposeView itemScreen, @NonNull ImageView itemTrackArrow,
      @NonNull TextView itemTrackStatus, @NonNull RelativeLayout itemVolume,
      @NonNull TextView itemVolumeLevel, @NonNull AppCompatSeekBar itemVolumeSeekbar,
      @NonNull TextView itemVolumeTips, @NonNull ImageView ivAC, @NonNull ImageView ivLeft,
      @NonNull ImageView ivMicLeft, @NonNull ImageView ivMicRight, @NonNull ImageView ivRight,
      @NonNull TextViewItem layoutSwap, @NonNull LinearLayout llVideoAdapter,
      @NonNull SwitchViewItem sviVideoAdapter, @NonNull SwitchViewItem sviWatermark,
      @NonNull SwitchCompat switchAutoTrack, @NonNull TextView tvLightTips,
      @NonNull TextViewItem tviTimeFormat) {
    // The parameter order must match the argument order in bind's call, because many parameters
    // share a type (eighteen are TextView) and a swap would still compile while binding the wrong
    // views.
    this.rootView = rootView;
    this.cbNight = cbNight;
    this.itemAC = itemAC;
    this.itemACArrow = itemACArrow;
    this.itemACName = itemACName;
    this.itemACTips = itemACTips;
    this.itemAudio = itemAudio;
    this.itemAutoTrack = itemAutoTrack;
    this.itemAutoTrackTips = itemAutoTrackTips;
    this.itemLight = itemLight;
    this.itemLightSwitch = itemLightSwitch;
    this.itemLightTips = itemLightTips;
    this.itemMic = itemMic;
    this.itemMicLevel = itemMicLevel;
    this.itemMicSeekbar = itemMicSeekbar;
    this.itemMicTips = itemMicTips;
    this.itemMicrophone = itemMicrophone;
    this.itemMicrophoneSwitch = itemMicrophoneSwitch;
    this.itemMicrophoneTips = itemMicrophoneTips;
    this.itemNight = itemNight;
    this.itemNightOff = itemNightOff;
    this.itemNightSwitch = itemNightSwitch;
    this.itemNightTips = itemNightTips;
    this.itemOther = itemOther;
    this.itemPelco = itemPelco;
    this.itemPelcoArrow = itemPelcoArrow;
    this.itemPelcoMode = itemPelcoMode;
    this.itemPelcoTips = itemPelcoTips;
    this.itemPlacement = itemPlacement;
    this.itemPlacementArrow = itemPlacementArrow;
    this.itemPlacementMode = itemPlacementMode;
    this.itemPlacementTips = itemPlacementTips;
    this.itemScreen = itemScreen;
    this.itemTrackArrow = itemTrackArrow;
    this.itemTrackStatus = itemTrackStatus;
    this.itemVolume = itemVolume;
    this.itemVolumeLevel = itemVolumeLevel;
    this.itemVolumeSeekbar = itemVolumeSeekbar;
    this.itemVolumeTips = itemVolumeTips;
    this.ivAC = ivAC;
    this.ivLeft = ivLeft;
    this.ivMicLeft = ivMicLeft;
    this.ivMicRight = ivMicRight;
    this.ivRight = ivRight;
    this.layoutSwap = layoutSwap;
    this.llVideoAdapter = llVideoAdapter;
    this.sviVideoAdapter = sviVideoAdapter;
    this.sviWatermark = sviWatermark;
    this.switchAutoTrack = switchAutoTrack;
    this.tvLightTips = tvLightTips;
    this.tviTimeFormat = tviTimeFormat;
  }

  /**
   * Returns the root with the covariant ScrollView type, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach; with a null parent the inflater builds no LayoutParams
   * for the root from its layout attributes.
   */
  @NonNull
  public static ActivityImageAndAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageAndAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // parent while still returning the layout's own root rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_image_and_audio, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind both wraps and checks the tree, so inflate fails in the same way when an id is missing.
    return bind(root);
  }

  /**
   * Wraps an existing tree. It throws NullPointerException naming the first missing id, or
   * ClassCastException if a found view or the root has the wrong class.
   */
  @NonNull
  public static ActivityImageAndAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    // A break jumps past the return to the throw after the block, so control leaves only with a
    // complete binding or with the exception. The lookups run in field order, so when several
    // views are missing, only the first in this sequence is named.
    missingId: {
      id = R.id.cb_night;
      // findChildViewById is generic, so the cast to AppCompatCheckBox happens at this assignment;
      // a view with this id but a different class raises ClassCastException here, not the
      // missing-view error.
      AppCompatCheckBox cbNight = ViewBindings.findChildViewById(rootView, id);
      if (cbNight == null) {
        break missingId;
      }

      id = R.id.item_a_c;
      RelativeLayout itemAC = ViewBindings.findChildViewById(rootView, id);
      if (itemAC == null) {
        break missingId;
      }

      id = R.id.item_a_c_arrow;
      ImageView itemACArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemACArrow == null) {
        break missingId;
      }

      id = R.id.item_a_c_name;
      TextView itemACName = ViewBindings.findChildViewById(rootView, id);
      if (itemACName == null) {
        break missingId;
      }

      id = R.id.item_a_c_tips;
      TextView itemACTips = ViewBindings.findChildViewById(rootView, id);
      if (itemACTips == null) {
        break missingId;
      }

      id = R.id.item_audio;
      TextView itemAudio = ViewBindings.findChildViewById(rootView, id);
      if (itemAudio == null) {
        break missingId;
      }

      id = R.id.item_auto_track;
      RelativeLayout itemAutoTrack = ViewBindings.findChildViewById(rootView, id);
      if (itemAutoTrack == null) {
        break missingId;
      }

      id = R.id.item_auto_track_tips;
      TextView itemAutoTrackTips = ViewBindings.findChildViewById(rootView, id);
      if (itemAutoTrackTips == null) {
        break missingId;
      }

      id = R.id.item_light;
      LinearLayout itemLight = ViewBindings.findChildViewById(rootView, id);
      if (itemLight == null) {
        break missingId;
      }

      id = R.id.item_light_switch;
      SwitchCompat itemLightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemLightSwitch == null) {
        break missingId;
      }

      id = R.id.item_light_tips;
      TextView itemLightTips = ViewBindings.findChildViewById(rootView, id);
      if (itemLightTips == null) {
        break missingId;
      }

      id = R.id.item_mic;
      RelativeLayout itemMic = ViewBindings.findChildViewById(rootView, id);
      if (itemMic == null) {
        break missingId;
      }

      // Example: if only item_mic_level is absent, the twelve lookups before it succeed, the break
      // leaves id at R.id.item_mic_level, and the message ends with that name.
      id = R.id.item_mic_level;
      TextView itemMicLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemMicLevel == null) {
        break missingId;
      }

      id = R.id.item_mic_seekbar;
      AppCompatSeekBar itemMicSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (itemMicSeekbar == null) {
        break missingId;
      }

      id = R.id.item_mic_tips;
      TextView itemMicTips = ViewBindings.findChildViewById(rootView, id);
      if (itemMicTips == null) {
        break missingId;
      }

      id = R.id.item_microphone;
      RelativeLayout itemMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (itemMicrophone == null) {
        break missingId;
      }

      id = R.id.item_microphone_switch;
      SwitchCompat itemMicrophoneSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemMicrophoneSwitch == null) {
        break missingId;
      }

      id = R.id.item_microphone_tips;
      TextView itemMicrophoneTips = ViewBindings.findChildViewById(rootView, id);
      if (itemMicrophoneTips == null) {
        break missingId;
      }

      id = R.id.item_night;
      RelativeLayout itemNight = ViewBindings.findChildViewById(rootView, id);
      if (itemNight == null) {
        break missingId;
      }

      id = R.id.item_night_off;
      LinearLayout itemNightOff = ViewBindings.findChildViewById(rootView, id);
      if (itemNightOff == null) {
        break missingId;
      }

      id = R.id.item_night_switch;
      SwitchCompat itemNightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemNightSwitch == null) {
        break missingId;
      }

      id = R.id.item_night_tips;
      TextView itemNightTips = ViewBindings.findChildViewById(rootView, id);
      if (itemNightTips == null) {
        break missingId;
      }

      id = R.id.item_other;
      TextView itemOther = ViewBindings.findChildViewById(rootView, id);
      if (itemOther == null) {
        break missingId;
      }

      id = R.id.item_pelco;
      RelativeLayout itemPelco = ViewBindings.findChildViewById(rootView, id);
      if (itemPelco == null) {
        break missingId;
      }

      id = R.id.item_pelco_arrow;
      ImageView itemPelcoArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemPelcoArrow == null) {
        break missingId;
      }

      id = R.id.item_pelco_mode;
      TextView itemPelcoMode = ViewBindings.findChildViewById(rootView, id);
      if (itemPelcoMode == null) {
        break missingId;
      }

      id = R.id.item_pelco_tips;
      TextView itemPelcoTips = ViewBindings.findChildViewById(rootView, id);
      if (itemPelcoTips == null) {
        break missingId;
      }

      id = R.id.item_placement;
      RelativeLayout itemPlacement = ViewBindings.findChildViewById(rootView, id);
      if (itemPlacement == null) {
        break missingId;
      }

      id = R.id.item_placement_arrow;
      ImageView itemPlacementArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemPlacementArrow == null) {
        break missingId;
      }

      id = R.id.item_placement_mode;
      TextView itemPlacementMode = ViewBindings.findChildViewById(rootView, id);
      if (itemPlacementMode == null) {
        break missingId;
      }

      id = R.id.item_placement_tips;
      TextView itemPlacementTips = ViewBindings.findChildViewById(rootView, id);
      if (itemPlacementTips == null) {
        break missingId;
      }

      // The null test matters even for the ComposeView, because a missing host would otherwise
      // leave the @NonNull field null.
      id = R.id.item_screen;
      ComposeView itemScreen = ViewBindings.findChildViewById(rootView, id);
      if (itemScreen == null) {
        break missingId;
      }

      id = R.id.item_track_arrow;
      ImageView itemTrackArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemTrackArrow == null) {
        break missingId;
      }

      id = R.id.item_track_status;
      TextView itemTrackStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemTrackStatus == null) {
        break missingId;
      }

      id = R.id.item_volume;
      RelativeLayout itemVolume = ViewBindings.findChildViewById(rootView, id);
      if (itemVolume == null) {
        break missingId;
      }

      id = R.id.item_volume_level;
      TextView itemVolumeLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemVolumeLevel == null) {
        break missingId;
      }

      id = R.id.item_volume_seekbar;
      AppCompatSeekBar itemVolumeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (itemVolumeSeekbar == null) {
        break missingId;
      }

      id = R.id.item_volume_tips;
      TextView itemVolumeTips = ViewBindings.findChildViewById(rootView, id);
      if (itemVolumeTips == null) {
        break missingId;
      }

      id = R.id.iv_a_c;
      ImageView ivAC = ViewBindings.findChildViewById(rootView, id);
      if (ivAC == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_mic_left;
      ImageView ivMicLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivMicLeft == null) {
        break missingId;
      }

      id = R.id.iv_mic_right;
      ImageView ivMicRight = ViewBindings.findChildViewById(rootView, id);
      if (ivMicRight == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.layout_swap;
      TextViewItem layoutSwap = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwap == null) {
        break missingId;
      }

      // The lookups run in the same alphabetical order as the fields, which also fixes which id is
      // reported when more than one is absent.
      id = R.id.ll_video_adapter;
      LinearLayout llVideoAdapter = ViewBindings.findChildViewById(rootView, id);
      if (llVideoAdapter == null) {
        break missingId;
      }

      id = R.id.svi_video_adapter;
      SwitchViewItem sviVideoAdapter = ViewBindings.findChildViewById(rootView, id);
      if (sviVideoAdapter == null) {
        break missingId;
      }

      id = R.id.svi_watermark;
      SwitchViewItem sviWatermark = ViewBindings.findChildViewById(rootView, id);
      if (sviWatermark == null) {
        break missingId;
      }

      id = R.id.switch_auto_track;
      SwitchCompat switchAutoTrack = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoTrack == null) {
        break missingId;
      }

      id = R.id.tv_light_tips;
      TextView tvLightTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLightTips == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all fifty required views were found.
      id = R.id.tvi_time_format;
      TextViewItem tviTimeFormat = ViewBindings.findChildViewById(rootView, id);
      if (tviTimeFormat == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a non-ScrollView root that is also
      // missing a child reports the missing id rather than a ClassCastException.
      return new ActivityImageAndAudioBinding((ScrollView) rootView, cbNight, itemAC, itemACArrow,
          itemACName, itemACTips, itemAudio, itemAutoTrack, itemAutoTrackTips, itemLight,
          itemLightSwitch, itemLightTips, itemMic, itemMicLevel, itemMicSeekbar, itemMicTips,
          itemMicrophone, itemMicrophoneSwitch, itemMicrophoneTips, itemNight, itemNightOff,
          itemNightSwitch, itemNightTips, itemOther, itemPelco, itemPelcoArrow, itemPelcoMode,
          itemPelcoTips, itemPlacement, itemPlacementArrow, itemPlacementMode, itemPlacementTips,
          itemScreen, itemTrackArrow, itemTrackStatus, itemVolume, itemVolumeLevel,
          itemVolumeSeekbar, itemVolumeTips, ivAC, ivLeft, ivMicLeft, ivMicRight, ivRight,
          layoutSwap, llVideoAdapter, sviVideoAdapter, sviWatermark, switchAutoTrack, tvLightTips,
          tviTimeFormat);
    }
    // Reached only through a break, so id holds the id whose lookup returned null. getResourceName
    // turns it into the package:type/entry form, for example a name ending in id/item_mic_level.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the raw integer, so it points to the
    // absent layout id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
