/*
 * Binds one inflated item_time_period_select layout to typed references to its sixteen child
 * views. Callers either inflate the layout through one of the inflate overloads or pass an already
 * inflated root to bind. Both routes end in bind, which looks up every child by id in a fixed
 * order. bind either returns a binding whose fields are all non-null or throws, naming the first
 * id it could not find. Each returned instance holds one view tree and never changes it, because
 * every field is final.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ItemTimePeriodSelectBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, cast to LinearLayout. getRoot returns it as is, and every
   * public field below is a descendant found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemEnd;

  @NonNull
  public final ImageView itemEndArrow;

  @NonNull
  public final TextView itemEndTips;

  @NonNull
  public final RelativeLayout itemRepeat;

  @NonNull
  public final ImageView itemRepeatArrow;

  @NonNull
  public final TextView itemRepeatTips;

  @NonNull
  public final RelativeLayout itemStart;

  @NonNull
  public final ImageView itemStartArrow;

  @NonNull
  public final TextView itemStartTips;

  @NonNull
  public final RelativeLayout itemSwitch;

  @NonNull
  public final LinearLayout llSelectBottom;

  @NonNull
  public final SwitchCompat scSwitchSwitch;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvRepeatTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvSwitchTimeTitle;

  /**
   * The constructor is private, so instances come only from bind. bind calls it only after each
   * lookup has returned non-null; the constructor itself checks nothing.
   */
  private ItemTimePeriodSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemEnd, @NonNull ImageView itemEndArrow,
      @NonNull TextView itemEndTips, @NonNull RelativeLayout itemRepeat,
      @NonNull ImageView itemRepeatArrow, @NonNull TextView itemRepeatTips,
      @NonNull RelativeLayout itemStart, @NonNull ImageView itemStartArrow,
      @NonNull TextView itemStartTips, @NonNull RelativeLayout itemSwitch,
      @NonNull LinearLayout llSelectBottom, @NonNull SwitchCompat scSwitchSwitch,
      @NonNull TextView tvEndTime, @NonNull TextView tvRepeatTime, @NonNull TextView tvStartTime,
      @NonNull TextView tvSwitchTimeTitle) {
    this.rootView = rootView;
    this.itemEnd = itemEnd;
    this.itemEndArrow = itemEndArrow;
    this.itemEndTips = itemEndTips;
    this.itemRepeat = itemRepeat;
    this.itemRepeatArrow = itemRepeatArrow;
    this.itemRepeatTips = itemRepeatTips;
    this.itemStart = itemStart;
    this.itemStartArrow = itemStartArrow;
    this.itemStartTips = itemStartTips;
    this.itemSwitch = itemSwitch;
    this.llSelectBottom = llSelectBottom;
    this.scSwitchSwitch = scSwitchSwitch;
    this.tvEndTime = tvEndTime;
    this.tvRepeatTime = tvRepeatTime;
    this.tvStartTime = tvStartTime;
    this.tvSwitchTimeTitle = tvSwitchTimeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container. The caller must
   * add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ItemTimePeriodSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimePeriodSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater never attaches the root itself. A non-null
    // parent still supplies the root's layout params. Attaching, if asked for, happens next
    // through addView, and bind then runs on that same root.
    View root = inflater.inflate(R.layout.item_time_period_select, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise parent.addView throws a
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimePeriodSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the lookup. A break therefore leaves id holding the
    // first view not found, in the listed order. For example, if item_end is present but
    // item_end_arrow is absent, the second check breaks with id = R.id.item_end_arrow, and the
    // later lookups never run.
    missingId: {
      id = R.id.item_end;
      // findChildViewById searches beneath rootView, not rootView itself, and returns null when
      // nothing matches. A view that has the id but the wrong class fails at this assignment with
      // a ClassCastException instead of a break.
      RelativeLayout itemEnd = ViewBindings.findChildViewById(rootView, id);
      if (itemEnd == null) {
        break missingId;
      }

      id = R.id.item_end_arrow;
      ImageView itemEndArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemEndArrow == null) {
        break missingId;
      }

      id = R.id.item_end_tips;
      TextView itemEndTips = ViewBindings.findChildViewById(rootView, id);
      if (itemEndTips == null) {
        break missingId;
      }

      id = R.id.item_repeat;
      RelativeLayout itemRepeat = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeat == null) {
        break missingId;
      }

      id = R.id.item_repeat_arrow;
      ImageView itemRepeatArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeatArrow == null) {
        break missingId;
      }

      id = R.id.item_repeat_tips;
      TextView itemRepeatTips = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeatTips == null) {
        break missingId;
      }

      id = R.id.item_start;
      RelativeLayout itemStart = ViewBindings.findChildViewById(rootView, id);
      if (itemStart == null) {
        break missingId;
      }

      id = R.id.item_start_arrow;
      ImageView itemStartArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemStartArrow == null) {
        break missingId;
      }

      id = R.id.item_start_tips;
      TextView itemStartTips = ViewBindings.findChildViewById(rootView, id);
      if (itemStartTips == null) {
        break missingId;
      }

      id = R.id.item_switch;
      RelativeLayout itemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitch == null) {
        break missingId;
      }

      id = R.id.ll_select_bottom;
      LinearLayout llSelectBottom = ViewBindings.findChildViewById(rootView, id);
      if (llSelectBottom == null) {
        break missingId;
      }

      id = R.id.sc_switch_switch;
      SwitchCompat scSwitchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scSwitchSwitch == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_repeat_time;
      TextView tvRepeatTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_switch_time_title;
      TextView tvSwitchTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchTimeTitle == null) {
        break missingId;
      }

      // This line is reached only when all sixteen lookups succeeded. The cast throws a
      // ClassCastException if the root is not a LinearLayout.
      return new ItemTimePeriodSelectBinding((LinearLayout) rootView, itemEnd, itemEndArrow,
          itemEndTips, itemRepeat, itemRepeatArrow, itemRepeatTips, itemStart, itemStartArrow,
          itemStartTips, itemSwitch, llSelectBottom, scSwitchSwitch, tvEndTime, tvRepeatTime,
          tvStartTime, tvSwitchTimeTitle);
    }
    // Converts the numeric id into its full resource name, in the form package:type/entry, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown rather than returned as a partial binding, so a returned instance never
    // has a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
