/*
 * Maps the views of the activity_tfcard layout onto typed, final fields so callers can reach each
 * widget without their own lookups. Both inflate overloads end in bind, and bind can also be
 * called directly on a view tree that already exists. bind looks up 40 child views by ID in a
 * fixed order and throws at the first one that is absent; otherwise it passes them all to the
 * private constructor. The resulting object holds only these references and the root
 * NestedScrollView returned by getRoot, and nothing changes after construction.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

/**
 * Instances come only from bind, because the constructor is private, so every instance has all 40
 * child views resolved and non-null.
 */
public final class ActivityTfcardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * NestedScrollView, so callers get the concrete scroll container without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The public view fields are final and set once in the constructor. Each declared type has to be
   * compatible with the class of the view that carries the same ID in the layout. Otherwise the
   * assignment of the generic lookup result in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnFormat;

  @NonNull
  public final AppCompatCheckBox cbFull;

  @NonNull
  public final AppCompatCheckBox cbMotion;

  @NonNull
  public final RelativeLayout itemFullMode;

  @NonNull
  public final TextView itemFullTip;

  @NonNull
  public final TextView itemFullTitle;

  @NonNull
  public final RelativeLayout itemMotionMode;

  @NonNull
  public final TextView itemMotionTip;

  @NonNull
  public final TextView itemMotionTitle;

  @NonNull
  public final RelativeLayout itemRecording;

  @NonNull
  public final AppCompatSeekBar itemRecordingSeekbar;

  @NonNull
  public final TextView itemRecordingTime;

  @NonNull
  public final TextView itemRecordingTips;

  @NonNull
  public final TextView itemSpaceTips;

  @NonNull
  public final RelativeLayout itemStorage;

  @NonNull
  public final RelativeLayout itemStorageSpace;

  @NonNull
  public final SwitchCompat itemStorageSwitch;

  @NonNull
  public final TextView itemStorageTips;

  @NonNull
  public final ImageView itemSwitchArrow;

  @NonNull
  public final RelativeLayout itemSwitchType;

  @NonNull
  public final RelativeLayout itemTfUnmount;

  @NonNull
  public final RelativeLayout itemTime;

  @NonNull
  public final ImageView itemTimeArrow;

  @NonNull
  public final TextView itemTimeTime;

  @NonNull
  public final TextView itemTimeTips;

  @NonNull
  public final TextView itemUnmountTips;

  @NonNull
  public final ImageView ivRecordingLeft;

  @NonNull
  public final ImageView ivRecordingRight;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llStorageMode;

  /**
   * Declared as LinearLayoutCompat rather than LinearLayout, unlike llContent and llStorageMode. A
   * plain LinearLayout under this ID would therefore fail the cast in bind.
   */
  @NonNull
  public final LinearLayoutCompat llUnplug;

  @NonNull
  public final ProgressBar pbSpaceBar;

  @NonNull
  public final RelativeLayout rlSeekbar;

  @NonNull
  public final TextView tvRecordingFullTips;

  @NonNull
  public final TextView tvRecordingTips;

  @NonNull
  public final TextView tvSpaceAvailable;

  @NonNull
  public final TextView tvSpaceUsed;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvSwitchType;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies the binding.
   */
  @NonNull
  public final View viewItemLine;

  /**
   * The parameter order must match the argument list in bind exactly. Many parameters share a type
   * (for example, many TextViews), so swapping two of them would still compile but would wire the
   * wrong widget to a field.
   */
  private ActivityTfcardBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnFormat, @NonNull AppCompatCheckBox cbFull,
      @NonNull AppCompatCheckBox cbMotion, @NonNull RelativeLayout itemFullMode,
      @NonNull TextView itemFullTip, @NonNull TextView itemFullTitle,
      @NonNull RelativeLayout itemMotionMode, @NonNull TextView itemMotionTip,
      @NonNull TextView itemMotionTitle, @NonNull RelativeLayout itemRecording,
      @NonNull AppCompatSeekBar itemRecordingSeekbar, @NonNull TextView itemRecordingTime,
      @NonNull TextView itemRecordingTips, @NonNull TextView itemSpaceTips,
      @NonNull RelativeLayout itemStorage, @NonNull RelativeLayout itemStorageSpace,
      @NonNull SwitchCompat itemStorageSwitch, @NonNull TextView itemStorageTips,
      @NonNull ImageView itemSwitchArrow, @NonNull RelativeLayout itemSwitchType,
      @NonNull RelativeLayout itemTfUnmount, @NonNull RelativeLayout itemTime,
      @NonNull ImageView itemTimeArrow, @NonNull TextView itemTimeTime,
      @NonNull TextView itemTimeTips, @NonNull TextView itemUnmountTips,
      @NonNull ImageView ivRecordingLeft, @NonNull ImageView ivRecordingRight,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llStorageMode,
      @NonNull LinearLayoutCompat llUnplug, @NonNull ProgressBar pbSpaceBar,
      @NonNull RelativeLayout rlSeekbar, @NonNull TextView tvRecordingFullTips,
      @NonNull TextView tvRecordingTips, @NonNull TextView tvSpaceAvailable,
      @NonNull TextView tvSpaceUsed, @NonNull TextView tvSwitch, @NonNull TextView tvSwitchType,
      @NonNull View viewItemLine) {
    // The constructor does no checks of its own; the non-null guarantee comes entirely from the
    // null checks in bind.
    this.rootView = rootView;
    this.btnFormat = btnFormat;
    this.cbFull = cbFull;
    this.cbMotion = cbMotion;
    this.itemFullMode = itemFullMode;
    this.itemFullTip = itemFullTip;
    this.itemFullTitle = itemFullTitle;
    this.itemMotionMode = itemMotionMode;
    this.itemMotionTip = itemMotionTip;
    this.itemMotionTitle = itemMotionTitle;
    this.itemRecording = itemRecording;
    this.itemRecordingSeekbar = itemRecordingSeekbar;
    this.itemRecordingTime = itemRecordingTime;
    this.itemRecordingTips = itemRecordingTips;
    this.itemSpaceTips = itemSpaceTips;
    this.itemStorage = itemStorage;
    this.itemStorageSpace = itemStorageSpace;
    this.itemStorageSwitch = itemStorageSwitch;
    this.itemStorageTips = itemStorageTips;
    this.itemSwitchArrow = itemSwitchArrow;
    this.itemSwitchType = itemSwitchType;
    this.itemTfUnmount = itemTfUnmount;
    this.itemTime = itemTime;
    this.itemTimeArrow = itemTimeArrow;
    this.itemTimeTime = itemTimeTime;
    this.itemTimeTips = itemTimeTips;
    this.itemUnmountTips = itemUnmountTips;
    this.ivRecordingLeft = ivRecordingLeft;
    this.ivRecordingRight = ivRecordingRight;
    this.llContent = llContent;
    this.llStorageMode = llStorageMode;
    this.llUnplug = llUnplug;
    this.pbSpaceBar = pbSpaceBar;
    this.rlSeekbar = rlSeekbar;
    this.tvRecordingFullTips = tvRecordingFullTips;
    this.tvRecordingTips = tvRecordingTips;
    this.tvSpaceAvailable = tvSpaceAvailable;
    this.tvSpaceUsed = tvSpaceUsed;
    this.tvSwitch = tvSwitch;
    this.tvSwitchType = tvSwitchType;
    this.viewItemLine = viewItemLine;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same object that bind received as its root, after the cast in bind, not a copy.
    return rootView;
  }

  @NonNull
  public static ActivityTfcardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the inflated root gets no layout params from a
    // container. The caller is then responsible for placing the root, for example as an activity's
    // content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTfcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater build the root's layout
    // params from that parent without adding it. The add, if wanted, is done just below.
    View root = inflater.inflate(R.layout.activity_tfcard, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent makes the addView call
    // throw a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs only after the optional attach, so a failed lookup leaves the root already
    // added to the parent.
    return bind(root);
  }

  /**
   * Works on any existing view tree whose root is a NestedScrollView containing all 40 IDs. It
   * returns a new binding on each call and never caches one.
   */
  @NonNull
  public static ActivityTfcardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. The success
    // path returns from inside the block, so falling out of it always means a view was missing.
    missingId: {
      id = R.id.btn_format;
      // The lookup searches the views below rootView for the ID. The generic result is cast to the
      // declared local type at this assignment.
      AppCompatButton btnFormat = ViewBindings.findChildViewById(rootView, id);
      // Checks run in declaration order and stop at the first miss. If both cb_full and item_time
      // were absent, only cb_full would be reported, because its lookup comes first.
      if (btnFormat == null) {
        break missingId;
      }

      id = R.id.cb_full;
      AppCompatCheckBox cbFull = ViewBindings.findChildViewById(rootView, id);
      if (cbFull == null) {
        break missingId;
      }

      id = R.id.cb_motion;
      AppCompatCheckBox cbMotion = ViewBindings.findChildViewById(rootView, id);
      if (cbMotion == null) {
        break missingId;
      }

      id = R.id.item_full_mode;
      RelativeLayout itemFullMode = ViewBindings.findChildViewById(rootView, id);
      if (itemFullMode == null) {
        break missingId;
      }

      id = R.id.item_full_tip;
      TextView itemFullTip = ViewBindings.findChildViewById(rootView, id);
      if (itemFullTip == null) {
        break missingId;
      }

      id = R.id.item_full_title;
      TextView itemFullTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFullTitle == null) {
        break missingId;
      }

      id = R.id.item_motion_mode;
      RelativeLayout itemMotionMode = ViewBindings.findChildViewById(rootView, id);
      if (itemMotionMode == null) {
        break missingId;
      }

      id = R.id.item_motion_tip;
      TextView itemMotionTip = ViewBindings.findChildViewById(rootView, id);
      if (itemMotionTip == null) {
        break missingId;
      }

      id = R.id.item_motion_title;
      TextView itemMotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMotionTitle == null) {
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

      id = R.id.item_space_tips;
      TextView itemSpaceTips = ViewBindings.findChildViewById(rootView, id);
      if (itemSpaceTips == null) {
        break missingId;
      }

      id = R.id.item_storage;
      RelativeLayout itemStorage = ViewBindings.findChildViewById(rootView, id);
      if (itemStorage == null) {
        break missingId;
      }

      id = R.id.item_storage_space;
      RelativeLayout itemStorageSpace = ViewBindings.findChildViewById(rootView, id);
      if (itemStorageSpace == null) {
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

      id = R.id.item_switch_arrow;
      ImageView itemSwitchArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitchArrow == null) {
        break missingId;
      }

      id = R.id.item_switch_type;
      RelativeLayout itemSwitchType = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitchType == null) {
        break missingId;
      }

      id = R.id.item_tf_unmount;
      RelativeLayout itemTfUnmount = ViewBindings.findChildViewById(rootView, id);
      if (itemTfUnmount == null) {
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

      id = R.id.item_unmount_tips;
      TextView itemUnmountTips = ViewBindings.findChildViewById(rootView, id);
      if (itemUnmountTips == null) {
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

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_storage_mode;
      LinearLayout llStorageMode = ViewBindings.findChildViewById(rootView, id);
      if (llStorageMode == null) {
        break missingId;
      }

      id = R.id.ll_unplug;
      LinearLayoutCompat llUnplug = ViewBindings.findChildViewById(rootView, id);
      if (llUnplug == null) {
        break missingId;
      }

      id = R.id.pb_space_bar;
      ProgressBar pbSpaceBar = ViewBindings.findChildViewById(rootView, id);
      if (pbSpaceBar == null) {
        break missingId;
      }

      id = R.id.rl_seekbar;
      RelativeLayout rlSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (rlSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_recording_full_tips;
      TextView tvRecordingFullTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingFullTips == null) {
        break missingId;
      }

      id = R.id.tv_recording_tips;
      TextView tvRecordingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingTips == null) {
        break missingId;
      }

      id = R.id.tv_space_available;
      TextView tvSpaceAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceAvailable == null) {
        break missingId;
      }

      id = R.id.tv_space_used;
      TextView tvSpaceUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceUsed == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tv_switch_type;
      TextView tvSwitchType = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchType == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all 40 views were found.
      id = R.id.view_item_line;
      View viewItemLine = ViewBindings.findChildViewById(rootView, id);
      if (viewItemLine == null) {
        break missingId;
      }

      // The root is cast only after every child lookup has succeeded. A missing child is therefore
      // reported before a root of the wrong type, which would fail here with a ClassCastException.
      return new ActivityTfcardBinding((NestedScrollView) rootView, btnFormat, cbFull, cbMotion,
          itemFullMode, itemFullTip, itemFullTitle, itemMotionMode, itemMotionTip, itemMotionTitle,
          itemRecording, itemRecordingSeekbar, itemRecordingTime, itemRecordingTips, itemSpaceTips,
          itemStorage, itemStorageSpace, itemStorageSwitch, itemStorageTips, itemSwitchArrow,
          itemSwitchType, itemTfUnmount, itemTime, itemTimeArrow, itemTimeTime, itemTimeTips,
          itemUnmountTips, ivRecordingLeft, ivRecordingRight, llContent, llStorageMode, llUnplug,
          pbSpaceBar, rlSeekbar, tvRecordingFullTips, tvRecordingTips, tvSpaceAvailable,
          tvSpaceUsed, tvSwitch, tvSwitchType, viewItemLine);
    }
    // Turns the numeric ID left over from the failed lookup into its full resource name so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message ends with the resource name
    // from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
