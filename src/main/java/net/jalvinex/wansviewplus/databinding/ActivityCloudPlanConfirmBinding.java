/*
 * Binds the views of the activity_cloud_plan_confirm layout into one object whose public final
 * fields each hold a required child view. Callers either use an inflate method, which inflates the
 * layout and then calls bind, or pass an already inflated root straight to bind. bind looks up
 * every id in a fixed order, stops at the first one that is absent and throws a
 * NullPointerException naming it. A returned binding therefore has every field set. The root must
 * be a FrameLayout, because bind casts it to one.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

/**
 * Holds references only; it does not inflate anything itself. Instances come only from bind,
 * because the constructor is private.
 */
public final class ActivityCloudPlanConfirmBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot. It is the view passed to bind, cast to
   * FrameLayout there, so any other root type fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under R.id.btn_buy. Like every public field here, it is assigned once in the constructor
   * and is non-null once bind has returned.
   */
  @NonNull
  public final AppCompatButton btnBuy;

  @NonNull
  public final AppCompatCheckBox cbAgree;

  @NonNull
  public final RelativeLayout itemAgree;

  @NonNull
  public final RelativeLayout itemChannel;

  @NonNull
  public final TextView itemChannelTips;

  @NonNull
  public final RelativeLayout itemContinuous;

  /**
   * Bound to R.id.item_continuous_tip, a different id from the one itemContinuousTips uses below.
   * The two names differ only by the trailing s, so check which one a change really targets.
   */
  @NonNull
  public final TextView itemContinuousTip;

  @NonNull
  public final TextView itemContinuousTips;

  @NonNull
  public final RelativeLayout itemName;

  @NonNull
  public final TextView itemNameTips;

  @NonNull
  public final RelativeLayout itemNum;

  @NonNull
  public final TextView itemNumTips;

  @NonNull
  public final RelativeLayout itemPeriod;

  /**
   * Unlike itemPeriodTips, which is a TextView, this field is a RelativeLayout under
   * R.id.item_period_tip. Mixing the two up would make bind's generic lookup hand back a view of
   * the wrong class.
   */
  @NonNull
  public final RelativeLayout itemPeriodTip;

  @NonNull
  public final TextView itemPeriodTips;

  @NonNull
  public final RelativeLayout itemPlanLength;

  @NonNull
  public final TextView itemPlanLengthTips;

  @NonNull
  public final TextView itemPlanPriceTips;

  @NonNull
  public final RelativeLayout itemPrice;

  @NonNull
  public final RelativeLayout itemTime;

  @NonNull
  public final TextView itemTimeTips;

  /**
   * Declared as a plain View, so any view class placed under R.id.line_channel satisfies the
   * lookup without a cast failure.
   */
  @NonNull
  public final View lineChannel;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvFreeExplanation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPeriodTips;

  @NonNull
  public final TextView tvPlanLength;

  @NonNull
  public final TextView tvPlanPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubscriptionExplanation;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeExplanation;

  @NonNull
  public final TextView tvUnit;

  /**
   * Called only from bind, after every lookup has produced a non-null view. The argument order
   * must match the order in which bind passes its locals, because many parameters share the type
   * TextView or RelativeLayout and a swap would still compile.
   */
  private ActivityCloudPlanConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnBuy, @NonNull AppCompatCheckBox cbAgree,
      @NonNull RelativeLayout itemAgree, @NonNull RelativeLayout itemChannel,
      @NonNull TextView itemChannelTips, @NonNull RelativeLayout itemContinuous,
      @NonNull TextView itemContinuousTip, @NonNull TextView itemContinuousTips,
      @NonNull RelativeLayout itemName, @NonNull TextView itemNameTips,
      @NonNull RelativeLayout itemNum, @NonNull TextView itemNumTips,
      @NonNull RelativeLayout itemPeriod, @NonNull RelativeLayout itemPeriodTip,
      @NonNull TextView itemPeriodTips, @NonNull RelativeLayout itemPlanLength,
      @NonNull TextView itemPlanLengthTips, @NonNull TextView itemPlanPriceTips,
      @NonNull RelativeLayout itemPrice, @NonNull RelativeLayout itemTime,
      @NonNull TextView itemTimeTips, @NonNull View lineChannel, @NonNull LinearLayout llBottom,
      @NonNull TextView tvChannel, @NonNull TextView tvFreeExplanation, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull TextView tvPeriod, @NonNull TextView tvPeriodTips,
      @NonNull TextView tvPlanLength, @NonNull TextView tvPlanPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvSubscriptionExplanation, @NonNull TextView tvTerms,
      @NonNull TextView tvTime, @NonNull TextView tvTimeExplanation, @NonNull TextView tvUnit) {
    // Each assignment stores the reference it was given, so the fields and the live view tree
    // share the same objects.
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.cbAgree = cbAgree;
    this.itemAgree = itemAgree;
    this.itemChannel = itemChannel;
    this.itemChannelTips = itemChannelTips;
    this.itemContinuous = itemContinuous;
    this.itemContinuousTip = itemContinuousTip;
    this.itemContinuousTips = itemContinuousTips;
    this.itemName = itemName;
    this.itemNameTips = itemNameTips;
    this.itemNum = itemNum;
    this.itemNumTips = itemNumTips;
    this.itemPeriod = itemPeriod;
    this.itemPeriodTip = itemPeriodTip;
    this.itemPeriodTips = itemPeriodTips;
    this.itemPlanLength = itemPlanLength;
    this.itemPlanLengthTips = itemPlanLengthTips;
    this.itemPlanPriceTips = itemPlanPriceTips;
    this.itemPrice = itemPrice;
    this.itemTime = itemTime;
    this.itemTimeTips = itemTimeTips;
    this.lineChannel = lineChannel;
    this.llBottom = llBottom;
    this.tvChannel = tvChannel;
    this.tvFreeExplanation = tvFreeExplanation;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPeriod = tvPeriod;
    this.tvPeriodTips = tvPeriodTips;
    this.tvPlanLength = tvPlanLength;
    this.tvPlanPrice = tvPlanPrice;
    this.tvPrice = tvPrice;
    this.tvSubscriptionExplanation = tvSubscriptionExplanation;
    this.tvTerms = tvTerms;
    this.tvTime = tvTime;
    this.tvTimeExplanation = tvTimeExplanation;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, so the caller can pass it to setContentView
    // or add it to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityCloudPlanConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudPlanConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left to the step below, which keeps inflate and attach as separate, explicit steps.
    View root = inflater.inflate(R.layout.activity_cloud_plan_confirm, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. The root is added only after it has been fully inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required id missing from the inflated layout surfaces here as the NullPointerException
    // thrown by bind.
    return bind(root);
  }

  /**
   * Works on any already inflated view tree, such as one from setContentView. It needs all 37
   * child ids to be present under rootView.
   */
  @NonNull
  public static ActivityCloudPlanConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labelled block skips the return statement and falls through to the error
    // path. The id variable then still holds the lookup that failed.
    missingId: {
      // Lookups run in field order. For example, if btn_buy is found but cb_agree is absent, id
      // holds R.id.cb_agree when the break happens, and the exception names that id. Later views
      // are never searched.
      id = R.id.btn_buy;
      AppCompatButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      AppCompatCheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.item_agree;
      RelativeLayout itemAgree = ViewBindings.findChildViewById(rootView, id);
      if (itemAgree == null) {
        break missingId;
      }

      id = R.id.item_channel;
      RelativeLayout itemChannel = ViewBindings.findChildViewById(rootView, id);
      if (itemChannel == null) {
        break missingId;
      }

      id = R.id.item_channel_tips;
      TextView itemChannelTips = ViewBindings.findChildViewById(rootView, id);
      if (itemChannelTips == null) {
        break missingId;
      }

      id = R.id.item_continuous;
      RelativeLayout itemContinuous = ViewBindings.findChildViewById(rootView, id);
      if (itemContinuous == null) {
        break missingId;
      }

      id = R.id.item_continuous_tip;
      TextView itemContinuousTip = ViewBindings.findChildViewById(rootView, id);
      if (itemContinuousTip == null) {
        break missingId;
      }

      id = R.id.item_continuous_tips;
      TextView itemContinuousTips = ViewBindings.findChildViewById(rootView, id);
      if (itemContinuousTips == null) {
        break missingId;
      }

      id = R.id.item_name;
      RelativeLayout itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_name_tips;
      TextView itemNameTips = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTips == null) {
        break missingId;
      }

      id = R.id.item_num;
      RelativeLayout itemNum = ViewBindings.findChildViewById(rootView, id);
      if (itemNum == null) {
        break missingId;
      }

      id = R.id.item_num_tips;
      TextView itemNumTips = ViewBindings.findChildViewById(rootView, id);
      if (itemNumTips == null) {
        break missingId;
      }

      id = R.id.item_period;
      RelativeLayout itemPeriod = ViewBindings.findChildViewById(rootView, id);
      if (itemPeriod == null) {
        break missingId;
      }

      id = R.id.item_period_tip;
      RelativeLayout itemPeriodTip = ViewBindings.findChildViewById(rootView, id);
      if (itemPeriodTip == null) {
        break missingId;
      }

      id = R.id.item_period_tips;
      TextView itemPeriodTips = ViewBindings.findChildViewById(rootView, id);
      if (itemPeriodTips == null) {
        break missingId;
      }

      id = R.id.item_plan_length;
      RelativeLayout itemPlanLength = ViewBindings.findChildViewById(rootView, id);
      if (itemPlanLength == null) {
        break missingId;
      }

      id = R.id.item_plan_length_tips;
      TextView itemPlanLengthTips = ViewBindings.findChildViewById(rootView, id);
      if (itemPlanLengthTips == null) {
        break missingId;
      }

      id = R.id.item_plan_price_tips;
      TextView itemPlanPriceTips = ViewBindings.findChildViewById(rootView, id);
      if (itemPlanPriceTips == null) {
        break missingId;
      }

      id = R.id.item_price;
      RelativeLayout itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.item_time;
      RelativeLayout itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_time_tips;
      TextView itemTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeTips == null) {
        break missingId;
      }

      id = R.id.line_channel;
      // The target type is inferred from the local variable, so this lookup accepts any View.
      View lineChannel = ViewBindings.findChildViewById(rootView, id);
      if (lineChannel == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_free_explanation;
      TextView tvFreeExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeExplanation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_period_tips;
      TextView tvPeriodTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodTips == null) {
        break missingId;
      }

      id = R.id.tv_plan_length;
      TextView tvPlanLength = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanLength == null) {
        break missingId;
      }

      id = R.id.tv_plan_price;
      TextView tvPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_subscription_explanation;
      TextView tvSubscriptionExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionExplanation == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_explanation;
      TextView tvTimeExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeExplanation == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only when all 37 lookups succeeded. The root cast happens here, after the child
      // lookups, so a layout with a wrong root type that also lacks an id reports the missing id
      // first.
      return new ActivityCloudPlanConfirmBinding((FrameLayout) rootView, btnBuy, cbAgree,
          itemAgree, itemChannel, itemChannelTips, itemContinuous, itemContinuousTip,
          itemContinuousTips, itemName, itemNameTips, itemNum, itemNumTips, itemPeriod, itemPeriodTip,
          itemPeriodTips, itemPlanLength, itemPlanLengthTips, itemPlanPriceTips, itemPrice, itemTime,
          itemTimeTips, lineChannel, llBottom, tvChannel, tvFreeExplanation, tvName, tvNum, tvPeriod,
          tvPeriodTips, tvPlanLength, tvPlanPrice, tvPrice, tvSubscriptionExplanation, tvTerms,
          tvTime, tvTimeExplanation, tvUnit);
    }
    // The id is turned into its full resource name, so the message shows a readable name rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported at bind time rather than as a null dereference later in the
    // activity.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
