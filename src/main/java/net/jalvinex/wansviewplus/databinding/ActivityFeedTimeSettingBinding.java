/*
 * Binds the activity_feed_time_setting layout, a ConstraintLayout root with twenty child views of
 * several widget types. inflate builds the tree and delegates to bind. bind looks up every child
 * by id, stops at the first absent one with a NullPointerException naming it, and otherwise passes
 * them all to the private constructor. The constructor's parameter order differs from both the
 * field order and the lookup order, so the call in bind must match it position by position.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityFeedTimeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemAmountArrow;

  /**
   * These five amount fields are declared next to itemAmountArrow, but the constructor takes them
   * as its last five parameters.
   */
  @NonNull
  public final LinearLayout multiAmountLayout;

  @NonNull
  public final LinearLayout middleAmountLayout;

  @NonNull
  public final TextView firstAmountText;

  @NonNull
  public final TextView middleAmountText;

  @NonNull
  public final TextView lastAmountText;


  @NonNull
  public final TextView itemAmountTips;

  @NonNull
  public final RelativeLayout itemFeedActive;

  @NonNull
  public final ImageView itemRepeatArrowOne;

  @NonNull
  public final TextView itemRepeatTipsOne;

  @NonNull
  public final ImageView itemStartArrow;

  @NonNull
  public final TextView itemStartTips;

  /**
   * The lookup result is assigned to a TextView, so the view with id layout_delete must be a
   * TextView or bind throws ClassCastException.
   */
  @NonNull
  public final TextView layoutDelete;

  @NonNull
  public final RelativeLayout layoutFeedAmount;

  @NonNull
  public final RelativeLayout layoutFeedTimeStart;

  @NonNull
  public final RelativeLayout layoutRepeat;

  /**
   * Bound to the view with id switch_feed_active, which must be a SwitchCompat for the lookup in
   * bind to succeed without ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchFeedActive;

  @NonNull
  public final TextView tvFeedMount;

  @NonNull
  public final TextView tvRepeatTimeOne;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Takes the fifteen views in the order they are looked up after the first five, then the five
   * amount views. Many parameters share the TextView type, so a misordered call still compiles but
   * puts views into the wrong fields.
   */
  private ActivityFeedTimeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemAmountArrow, @NonNull TextView itemAmountTips,
      @NonNull RelativeLayout itemFeedActive, @NonNull ImageView itemRepeatArrowOne,
      @NonNull TextView itemRepeatTipsOne, @NonNull ImageView itemStartArrow,
      @NonNull TextView itemStartTips, @NonNull TextView layoutDelete,
      @NonNull RelativeLayout layoutFeedAmount, @NonNull RelativeLayout layoutFeedTimeStart,
      @NonNull RelativeLayout layoutRepeat, @NonNull SwitchCompat switchFeedActive,
      @NonNull TextView tvFeedMount, @NonNull TextView tvRepeatTimeOne,
      @NonNull TextView tvStartTime, @NonNull LinearLayout multiAmountLayout, @NonNull LinearLayout middleAmountLayout, @NonNull TextView firstAmountText, @NonNull TextView middleAmountText, @NonNull TextView lastAmountText) {
    // Assignments follow field order, not parameter order, and each parameter still lands in its
    // same-named field.
    this.rootView = rootView;
    this.itemAmountArrow = itemAmountArrow;
    this.multiAmountLayout = multiAmountLayout;
    this.middleAmountLayout = middleAmountLayout;
    this.firstAmountText = firstAmountText;
    this.middleAmountText = middleAmountText;
    this.lastAmountText = lastAmountText;

    this.itemAmountTips = itemAmountTips;
    this.itemFeedActive = itemFeedActive;
    this.itemRepeatArrowOne = itemRepeatArrowOne;
    this.itemRepeatTipsOne = itemRepeatTipsOne;
    this.itemStartArrow = itemStartArrow;
    this.itemStartTips = itemStartTips;
    this.layoutDelete = layoutDelete;
    this.layoutFeedAmount = layoutFeedAmount;
    this.layoutFeedTimeStart = layoutFeedTimeStart;
    this.layoutRepeat = layoutRepeat;
    this.switchFeedActive = switchFeedActive;
    this.tvFeedMount = tvFeedMount;
    this.tvRepeatTimeOne = tvRepeatTimeOne;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the binding with no parent, so the root is not attached and gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feed_time_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedTimeSettingBinding bind(@NonNull View rootView) {
    int id;
    // The five amount views are looked up first, then the remaining fifteen in alphabetical id
    // order, and the first absent id in this sequence is the one reported. For example, if both
    // first_amount_text and tv_start_time are absent, the error names first_amount_text.
    missingId: {
      id = R.id.multi_amount_layout;
      LinearLayout multiAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiAmountLayout == null) {
        break missingId;
      }

      id = R.id.middle_amount_layout;
      LinearLayout middleAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleAmountLayout == null) {
        break missingId;
      }

      id = R.id.first_amount_text;
      TextView firstAmountText = ViewBindings.findChildViewById(rootView, id);
      if (firstAmountText == null) {
        break missingId;
      }

      id = R.id.middle_amount_text;
      TextView middleAmountText = ViewBindings.findChildViewById(rootView, id);
      if (middleAmountText == null) {
        break missingId;
      }

      id = R.id.last_amount_text;
      TextView lastAmountText = ViewBindings.findChildViewById(rootView, id);
      if (lastAmountText == null) {
        break missingId;
      }

      id = R.id.item_amount_arrow;
      ImageView itemAmountArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemAmountArrow == null) {
        break missingId;
      }

      id = R.id.item_amount_tips;
      TextView itemAmountTips = ViewBindings.findChildViewById(rootView, id);
      if (itemAmountTips == null) {
        break missingId;
      }

      id = R.id.item_feed_active;
      RelativeLayout itemFeedActive = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedActive == null) {
        break missingId;
      }

      id = R.id.item_repeat_arrow_one;
      ImageView itemRepeatArrowOne = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeatArrowOne == null) {
        break missingId;
      }

      id = R.id.item_repeat_tips_one;
      TextView itemRepeatTipsOne = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeatTipsOne == null) {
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

      id = R.id.layout_delete;
      TextView layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layout_feed_amount;
      RelativeLayout layoutFeedAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedAmount == null) {
        break missingId;
      }

      id = R.id.layout_feed_time_start;
      RelativeLayout layoutFeedTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedTimeStart == null) {
        break missingId;
      }

      id = R.id.layout_repeat;
      RelativeLayout layoutRepeat = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepeat == null) {
        break missingId;
      }

      id = R.id.switch_feed_active;
      SwitchCompat switchFeedActive = ViewBindings.findChildViewById(rootView, id);
      if (switchFeedActive == null) {
        break missingId;
      }

      id = R.id.tv_feed_mount;
      TextView tvFeedMount = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedMount == null) {
        break missingId;
      }

      id = R.id.tv_repeat_time_one;
      TextView tvRepeatTimeOne = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatTimeOne == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The arguments mirror the constructor: root, then fifteen views, then the five amount
      // views. The ConstraintLayout cast throws ClassCastException for any other root type.
      return new ActivityFeedTimeSettingBinding((ConstraintLayout) rootView, itemAmountArrow,
          itemAmountTips, itemFeedActive, itemRepeatArrowOne, itemRepeatTipsOne, itemStartArrow,
          itemStartTips, layoutDelete, layoutFeedAmount, layoutFeedTimeStart, layoutRepeat,
          switchFeedActive, tvFeedMount, tvRepeatTimeOne, tvStartTime, multiAmountLayout, middleAmountLayout, firstAmountText, middleAmountText, lastAmountText);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
