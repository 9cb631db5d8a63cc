/*
 * Keeps references to the views of the item_cloud_plan layout: a card, a content row, a pair of
 * radio buttons and ten text views. Either inflate overload builds the tree and hands its root to
 * bind. bind resolves each child id in turn and constructs the binding only after all of them are
 * found. A missing view stops construction with a NullPointerException that names the first absent
 * id. The fields match ItemCloudPlanBatteryBinding's; only the layout resource inflated differs.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

/**
 * Once bind returns an instance, every field points at a view from the same inflated tree and none
 * is null.
 */
public final class ItemCloudPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Holds the root itself, cast in bind rather than looked up, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RadioButton rbBottomChoose;

  @NonNull
  public final RadioButton rbTopChoose;

  @NonNull
  public final TextView tvAnnually;

  @NonNull
  public final TextView tvBottomCur;

  @NonNull
  public final TextView tvBottomOri;

  @NonNull
  public final TextView tvCameraNum;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvQuarterly;

  @NonNull
  public final TextView tvTopCur;

  @NonNull
  public final TextView tvTopOri;

  @NonNull
  public final TextView tvTopSave;

  /**
   * Private so that construction always passes through bind's checks.
   */
  private ItemCloudPlanBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout itemRoot, @NonNull LinearLayout llContent,
      @NonNull RadioButton rbBottomChoose, @NonNull RadioButton rbTopChoose,
      @NonNull TextView tvAnnually, @NonNull TextView tvBottomCur, @NonNull TextView tvBottomOri,
      @NonNull TextView tvCameraNum, @NonNull TextView tvDays, @NonNull TextView tvPlanName,
      @NonNull TextView tvQuarterly, @NonNull TextView tvTopCur, @NonNull TextView tvTopOri,
      @NonNull TextView tvTopSave) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.itemRoot = itemRoot;
    this.llContent = llContent;
    this.rbBottomChoose = rbBottomChoose;
    this.rbTopChoose = rbTopChoose;
    this.tvAnnually = tvAnnually;
    this.tvBottomCur = tvBottomCur;
    this.tvBottomOri = tvBottomOri;
    this.tvCameraNum = tvCameraNum;
    this.tvDays = tvDays;
    this.tvPlanName = tvPlanName;
    this.tvQuarterly = tvQuarterly;
    this.tvTopCur = tvTopCur;
    this.tvTopOri = tvTopOri;
    this.tvTopSave = tvTopSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root's layout attributes get no LayoutParams from a
   * parent and the caller attaches it later.
   */
  @NonNull
  public static ItemCloudPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets inflate attach, so the result is always the layout root; the parent, if given,
    // only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.item_cloud_plan, parent, false);
    // Requires a non-null parent when true; a null parent here makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudPlanBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so a break leaves it naming the failed view; for example, if
    // rb_top_choose is missing, the lookups for card_view through rb_bottom_choose succeed and id
    // is R.id.rb_top_choose at the throw.
    int id;
    // Breaking out of this block skips the return and reaches the throw; order matters because
    // only the first missing id is reported.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The root is used directly, so id is not changed and nothing can break here; a root of
      // another type throws ClassCastException at this cast.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rb_bottom_choose;
      RadioButton rbBottomChoose = ViewBindings.findChildViewById(rootView, id);
      if (rbBottomChoose == null) {
        break missingId;
      }

      id = R.id.rb_top_choose;
      RadioButton rbTopChoose = ViewBindings.findChildViewById(rootView, id);
      if (rbTopChoose == null) {
        break missingId;
      }

      id = R.id.tv_annually;
      TextView tvAnnually = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnually == null) {
        break missingId;
      }

      id = R.id.tv_bottom_cur;
      TextView tvBottomCur = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomCur == null) {
        break missingId;
      }

      id = R.id.tv_bottom_ori;
      TextView tvBottomOri = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomOri == null) {
        break missingId;
      }

      id = R.id.tv_camera_num;
      TextView tvCameraNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraNum == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tv_quarterly;
      TextView tvQuarterly = ViewBindings.findChildViewById(rootView, id);
      if (tvQuarterly == null) {
        break missingId;
      }

      id = R.id.tv_top_cur;
      TextView tvTopCur = ViewBindings.findChildViewById(rootView, id);
      if (tvTopCur == null) {
        break missingId;
      }

      id = R.id.tv_top_ori;
      TextView tvTopOri = ViewBindings.findChildViewById(rootView, id);
      if (tvTopOri == null) {
        break missingId;
      }

      id = R.id.tv_top_save;
      TextView tvTopSave = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSave == null) {
        break missingId;
      }

      // All fourteen lookups succeeded; the root is passed twice, as rootView and as itemRoot.
      return new ItemCloudPlanBinding((ConstraintLayout) rootView, cardView, itemRoot, llContent,
          rbBottomChoose, rbTopChoose, tvAnnually, tvBottomCur, tvBottomOri, tvCameraNum, tvDays,
          tvPlanName, tvQuarterly, tvTopCur, tvTopOri, tvTopSave);
    }
    // Resolves the id to its resource name, package:type/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly instead of returning null, so a layout that lacks a required view is caught as
    // soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
