/*
 * Holds typed references to every view of the alert settings layout, so callers can skip their own
 * id lookups. These include a radio group with two buttons, several linear layout groups and a
 * project TextViewItem. inflate builds the tree from the layout resource, may add it to a parent,
 * and passes the root to bind. bind finds all twenty-five child views by id in a fixed order and
 * either returns a filled holder or throws on the first miss. The root is cast to
 * NestedScrollView. Holders share no state; each call wraps the tree it is given.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public final class ActivityDeviceSettingAlertBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout itemDetection;

  @NonNull
  public final SwitchCompat itemDetectionSwitch;

  @NonNull
  public final TextView itemDetectionTips;

  @NonNull
  public final SwitchCompat itemRichSwitch;

  @NonNull
  public final TextView itemRichTitle;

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
  public final LinearLayout llAiGroup;

  @NonNull
  public final LinearLayout llAiItemGroup;

  @NonNull
  public final LinearLayout llAiPush;

  @NonNull
  public final LinearLayout llRich;

  /**
   * rbAll and rbLabel are bound as separate fields. Nothing here ties them to rgRadioGroup, so
   * which one is checked is left to the RadioGroup and its callers.
   */
  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbLabel;

  @NonNull
  public final RadioGroup rgRadioGroup;

  @NonNull
  public final TextView tvAiTips;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvNoPushTips;

  @NonNull
  public final TextView tvOnlyPush;

  @NonNull
  public final TextView tvRichTips;

  /**
   * TextViewItem is a project view class. bind only checks that a view with this id exists and can
   * be cast to it.
   */
  @NonNull
  public final TextViewItem tviAttachmentAlert;

  /**
   * viewLine2 and viewTopLine are typed as plain View, so a view of any class with these ids
   * satisfies the lookup.
   */
  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewTopLine;

  /**
   * Only bind calls this. Parameter order must match the argument list there, so a view added to
   * the layout needs a field, a parameter and a lookup together.
   */
  private ActivityDeviceSettingAlertBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout itemDetection, @NonNull SwitchCompat itemDetectionSwitch,
      @NonNull TextView itemDetectionTips, @NonNull SwitchCompat itemRichSwitch,
      @NonNull TextView itemRichTitle, @NonNull RelativeLayout itemStorage,
      @NonNull RelativeLayout itemTime, @NonNull ImageView itemTimeArrow,
      @NonNull TextView itemTimeTime, @NonNull TextView itemTimeTips, @NonNull LinearLayout llAiGroup,
      @NonNull LinearLayout llAiItemGroup, @NonNull LinearLayout llAiPush,
      @NonNull LinearLayout llRich, @NonNull RadioButton rbAll, @NonNull RadioButton rbLabel,
      @NonNull RadioGroup rgRadioGroup, @NonNull TextView tvAiTips, @NonNull TextView tvItemTitle,
      @NonNull TextView tvNoPushTips, @NonNull TextView tvOnlyPush, @NonNull TextView tvRichTips,
      @NonNull TextViewItem tviAttachmentAlert, @NonNull View viewLine2,
      @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.itemDetection = itemDetection;
    this.itemDetectionSwitch = itemDetectionSwitch;
    this.itemDetectionTips = itemDetectionTips;
    this.itemRichSwitch = itemRichSwitch;
    this.itemRichTitle = itemRichTitle;
    this.itemStorage = itemStorage;
    this.itemTime = itemTime;
    this.itemTimeArrow = itemTimeArrow;
    this.itemTimeTime = itemTimeTime;
    this.itemTimeTips = itemTimeTips;
    this.llAiGroup = llAiGroup;
    this.llAiItemGroup = llAiItemGroup;
    this.llAiPush = llAiPush;
    this.llRich = llRich;
    this.rbAll = rbAll;
    this.rbLabel = rbLabel;
    this.rgRadioGroup = rgRadioGroup;
    this.tvAiTips = tvAiTips;
    this.tvItemTitle = tvItemTitle;
    this.tvNoPushTips = tvNoPushTips;
    this.tvOnlyPush = tvOnlyPush;
    this.tvRichTips = tvRichTips;
    this.tviAttachmentAlert = tviAttachmentAlert;
    this.viewLine2 = viewLine2;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSettingAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have no ViewGroup to build params from, so
    // they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSettingAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here and done by hand below, because inflating with attachment
    // would return the parent rather than the root that bind needs.
    View root = inflater.inflate(R.layout.activity_device_setting_alert, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSettingAlertBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A break leaves the block with id set to the lookup that failed; success returns from inside,
    // so the code after the block is reached only on a miss.
    missingId: {
      // The order of these lookups decides which id is reported when several are absent. For
      // example, if both rb_label and view_top_line were missing, only rb_label would be named.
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

      id = R.id.ll_ai_group;
      LinearLayout llAiGroup = ViewBindings.findChildViewById(rootView, id);
      if (llAiGroup == null) {
        break missingId;
      }

      id = R.id.ll_ai_item_group;
      LinearLayout llAiItemGroup = ViewBindings.findChildViewById(rootView, id);
      if (llAiItemGroup == null) {
        break missingId;
      }

      id = R.id.ll_ai_push;
      LinearLayout llAiPush = ViewBindings.findChildViewById(rootView, id);
      if (llAiPush == null) {
        break missingId;
      }

      id = R.id.ll_rich;
      LinearLayout llRich = ViewBindings.findChildViewById(rootView, id);
      if (llRich == null) {
        break missingId;
      }

      id = R.id.rb_all;
      RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_label;
      RadioButton rbLabel = ViewBindings.findChildViewById(rootView, id);
      if (rbLabel == null) {
        break missingId;
      }

      id = R.id.rg_radio_group;
      RadioGroup rgRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (rgRadioGroup == null) {
        break missingId;
      }

      id = R.id.tv_ai_tips;
      TextView tvAiTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTips == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_push_tips;
      TextView tvNoPushTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPushTips == null) {
        break missingId;
      }

      id = R.id.tv_only_push;
      TextView tvOnlyPush = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyPush == null) {
        break missingId;
      }

      id = R.id.tv_rich_tips;
      TextView tvRichTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRichTips == null) {
        break missingId;
      }

      id = R.id.tvi_attachment_alert;
      // The assignment casts the found view to TextViewItem, so another class under
      // tvi_attachment_alert throws ClassCastException here rather than giving null.
      TextViewItem tviAttachmentAlert = ViewBindings.findChildViewById(rootView, id);
      if (tviAttachmentAlert == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed; the root cast happens here, last.
      return new ActivityDeviceSettingAlertBinding((NestedScrollView) rootView, itemDetection,
          itemDetectionSwitch, itemDetectionTips, itemRichSwitch, itemRichTitle, itemStorage,
          itemTime, itemTimeArrow, itemTimeTime, itemTimeTips, llAiGroup, llAiItemGroup, llAiPush,
          llRich, rbAll, rbLabel, rgRadioGroup, tvAiTips, tvItemTitle, tvNoPushTips, tvOnlyPush,
          tvRichTips, tviAttachmentAlert, viewLine2, viewTopLine);
    }
    // The full resource name, e.g. "net.jalvinex.wansviewplus:id/rb_all", identifies which id the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of null means callers never receive a partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
