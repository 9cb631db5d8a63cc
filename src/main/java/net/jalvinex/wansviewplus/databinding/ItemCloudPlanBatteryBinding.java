/*
 * Keeps references to the views of the item_cloud_plan_battery layout: a card, a content row, two
 * radio buttons and ten text views. inflate creates the tree and passes its root to bind. bind
 * finds each child by id in a fixed order and builds the binding only if every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first id not found. The field set is
 * identical to ItemCloudPlanBinding's; only the inflated layout resource differs.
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
 * Fields are final and non-null once built, since bind aborts before construction whenever a
 * required view is absent.
 */
public final class ItemCloudPlanBatteryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * The same object as rootView: bind fills it by casting the root rather than by an id lookup, so
   * it can never be the cause of a missing-id failure.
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
   * Private, so instances come only from bind after every lookup has passed.
   */
  private ItemCloudPlanBatteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout itemRoot,
      @NonNull LinearLayout llContent, @NonNull RadioButton rbBottomChoose,
      @NonNull RadioButton rbTopChoose, @NonNull TextView tvAnnually,
      @NonNull TextView tvBottomCur, @NonNull TextView tvBottomOri, @NonNull TextView tvCameraNum,
      @NonNull TextView tvDays, @NonNull TextView tvPlanName, @NonNull TextView tvQuarterly,
      @NonNull TextView tvTopCur, @NonNull TextView tvTopOri, @NonNull TextView tvTopSave) {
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

  @NonNull
  public static ItemCloudPlanBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ItemCloudPlanBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only provides LayoutParams and the returned view is
    // the layout root, which bind expects.
    View root = inflater.inflate(R.layout.item_cloud_plan_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudPlanBatteryBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on a break it names the view that was not found; for example,
    // a missing tv_days leaves id equal to R.id.tv_days.
    int id;
    // A break jumps past the return to the throw; lookups stop at the first absent id, so later
    // absent ids go unreported.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // No lookup and no update of id here; the root is cast directly, so a root that is not a
      // ConstraintLayout fails with ClassCastException before the remaining lookups run.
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

      // Reached only when all fourteen lookups found views; rootView and itemRoot receive the same
      // object.
      return new ItemCloudPlanBatteryBinding((ConstraintLayout) rootView, cardView, itemRoot,
          llContent, rbBottomChoose, rbTopChoose, tvAnnually, tvBottomCur, tvBottomOri, tvCameraNum,
          tvDays, tvPlanName, tvQuarterly, tvTopCur, tvTopOri, tvTopSave);
    }
    // Turns the numeric id into its resource name, package:type/entry, for a readable failure
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller ever holds a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
