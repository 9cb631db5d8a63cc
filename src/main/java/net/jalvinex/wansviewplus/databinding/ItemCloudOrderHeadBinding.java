/*
 * Holds direct references to the views of the item_cloud_order_head layout, so callers read fields
 * instead of searching the view tree each time. Either inflate overload builds the tree and passes
 * its root to bind. bind looks up twenty child ids in a fixed order and calls the private
 * constructor only when every lookup succeeds. If any id is not found, it throws a
 * NullPointerException naming that id, so a binding either holds all its views or is never
 * created.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

/**
 * Every field is final and assigned once in the constructor, and bind never passes a null, so each
 * view reference stays valid and unchanged for the life of the binding.
 */
public final class ItemCloudOrderHeadBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed through getRoot; bind casts the root to
   * ConstraintLayout only after all lookups pass, so a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnReSub;

  @NonNull
  public final CardView cvOrderHead;

  @NonNull
  public final LinearLayout itemExpired;

  @NonNull
  public final LinearLayout itemNormal;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final LinearLayout llDay;

  @NonNull
  public final LinearLayout llNum;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout rlTittleContent;

  @NonNull
  public final TextView tvCardType;

  @NonNull
  public final TextView tvDeviceNum;

  @NonNull
  public final TextView tvItemExpiredTip;

  @NonNull
  public final TextView tvPlanDaysLeft;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvSubscribed;

  @NonNull
  public final TextView tvTimeNum;

  @NonNull
  public final TextView tvUnsubscribed;

  @NonNull
  public final TextView tvUnsubscribedExpired;

  /**
   * Private so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null.
   */
  private ItemCloudOrderHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnReSub, @NonNull CardView cvOrderHead,
      @NonNull LinearLayout itemExpired, @NonNull LinearLayout itemNormal,
      @NonNull ImageView ivCamera, @NonNull ImageView ivSetting, @NonNull ImageView ivTime,
      @NonNull LinearLayout llDay, @NonNull LinearLayout llNum, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout rlTittleContent, @NonNull TextView tvCardType,
      @NonNull TextView tvDeviceNum, @NonNull TextView tvItemExpiredTip,
      @NonNull TextView tvPlanDaysLeft, @NonNull TextView tvPlanName,
      @NonNull TextView tvSubscribed, @NonNull TextView tvTimeNum, @NonNull TextView tvUnsubscribed,
      @NonNull TextView tvUnsubscribedExpired) {
    this.rootView = rootView;
    this.btnReSub = btnReSub;
    this.cvOrderHead = cvOrderHead;
    this.itemExpired = itemExpired;
    this.itemNormal = itemNormal;
    this.ivCamera = ivCamera;
    this.ivSetting = ivSetting;
    this.ivTime = ivTime;
    this.llDay = llDay;
    this.llNum = llNum;
    this.llTitle = llTitle;
    this.rlTittleContent = rlTittleContent;
    this.tvCardType = tvCardType;
    this.tvDeviceNum = tvDeviceNum;
    this.tvItemExpiredTip = tvItemExpiredTip;
    this.tvPlanDaysLeft = tvPlanDaysLeft;
    this.tvPlanName = tvPlanName;
    this.tvSubscribed = tvSubscribed;
    this.tvTimeNum = tvTimeNum;
    this.tvUnsubscribed = tvUnsubscribed;
    this.tvUnsubscribedExpired = tvUnsubscribedExpired;
  }

  /**
   * Returns the same ConstraintLayout that was handed to bind, which is the view a caller adds to
   * a parent or list.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root gets no LayoutParams from a parent and the caller
   * must attach it.
   */
  @NonNull
  public static ItemCloudOrderHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudOrderHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies LayoutParams for the root and
    // inflate returns the layout root itself rather than the parent; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.item_cloud_order_head, parent, false);
    // If attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudOrderHeadBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each lookup, so after a break it still
    // holds the id that failed; for example, if tv_plan_name is absent, every lookup up to
    // tv_plan_days_left succeeds and id equals R.id.tv_plan_name when the message is built.
    int id;
    // Any break skips the constructor call and falls through to the throw below; because lookups
    // run in this fixed order, only the first missing id is reported even when several are absent.
    missingId: {
      id = R.id.btn_re_sub;
      AppCompatButton btnReSub = ViewBindings.findChildViewById(rootView, id);
      if (btnReSub == null) {
        break missingId;
      }

      id = R.id.cv_order_head;
      CardView cvOrderHead = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderHead == null) {
        break missingId;
      }

      id = R.id.item_expired;
      LinearLayout itemExpired = ViewBindings.findChildViewById(rootView, id);
      if (itemExpired == null) {
        break missingId;
      }

      id = R.id.item_normal;
      LinearLayout itemNormal = ViewBindings.findChildViewById(rootView, id);
      if (itemNormal == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.ll_day;
      LinearLayout llDay = ViewBindings.findChildViewById(rootView, id);
      if (llDay == null) {
        break missingId;
      }

      id = R.id.ll_num;
      LinearLayout llNum = ViewBindings.findChildViewById(rootView, id);
      if (llNum == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rl_tittle_content;
      LinearLayout rlTittleContent = ViewBindings.findChildViewById(rootView, id);
      if (rlTittleContent == null) {
        break missingId;
      }

      id = R.id.tv_card_type;
      TextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.id.tv_device_num;
      TextView tvDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNum == null) {
        break missingId;
      }

      id = R.id.tv_item_expired_tip;
      TextView tvItemExpiredTip = ViewBindings.findChildViewById(rootView, id);
      if (tvItemExpiredTip == null) {
        break missingId;
      }

      id = R.id.tv_plan_days_left;
      TextView tvPlanDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanDaysLeft == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tv_subscribed;
      TextView tvSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribed == null) {
        break missingId;
      }

      id = R.id.tv_time_num;
      TextView tvTimeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeNum == null) {
        break missingId;
      }

      id = R.id.tv_unsubscribed;
      TextView tvUnsubscribed = ViewBindings.findChildViewById(rootView, id);
      if (tvUnsubscribed == null) {
        break missingId;
      }

      id = R.id.tv_unsubscribed_expired;
      TextView tvUnsubscribedExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvUnsubscribedExpired == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views; the root itself is not searched but
      // cast.
      return new ItemCloudOrderHeadBinding((ConstraintLayout) rootView, btnReSub, cvOrderHead,
          itemExpired, itemNormal, ivCamera, ivSetting, ivTime, llDay, llNum, llTitle,
          rlTittleContent, tvCardType, tvDeviceNum, tvItemExpiredTip, tvPlanDaysLeft, tvPlanName,
          tvSubscribed, tvTimeNum, tvUnsubscribed, tvUnsubscribedExpired);
    }
    // Converts the numeric id into its full resource name, of the form package:type/entry, so the
    // message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers of bind or inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
