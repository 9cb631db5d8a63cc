/*
 * Holds typed references to the views of the activity_cloud_plan_buy layout so that callers can
 * reach them without calling findViewById themselves. Either inflate overload builds the view tree
 * and hands it to bind, which looks up each of the twenty-five required children by id in a fixed
 * order. bind builds an instance only once every lookup has succeeded. A caller that already has
 * the tree can call bind directly. The root and all child fields are final, so one binding always
 * refers to the same tree it was bound from.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;

public final class ActivityCloudPlanBuyBinding implements ViewBinding {
  /**
   * The root is the LinearLayout that bind received; it is private and reached only through
   * getRoot, while the child views below are public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton btnBasic;

  @NonNull
  public final AppCompatButton btnCloudBuyConfirm;

  @NonNull
  public final RadioButton btnExtended;

  @NonNull
  public final RadioButton btnPro;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flRefresh;

  @NonNull
  public final FrameLayout flSetting;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final FrameLayout layoutTop;

  @NonNull
  public final LinearLayout llCloudPlanNone;

  @NonNull
  public final RadioGroup rgContent;

  @NonNull
  public final ConstraintLayout rlBottom;

  @NonNull
  public final RelativeLayout rlCloudPlan;

  @NonNull
  public final TabLayout tlTittle;

  @NonNull
  public final TextView tvPlanOff;

  @NonNull
  public final TextView tvPlanPriceMonth;

  @NonNull
  public final TextView tvPlanPriceTips;

  @NonNull
  public final TextView tvPlanPriceTotal;

  @NonNull
  public final TextView tvPlanPriceYear;

  @NonNull
  public final TextView tvTittle;

  @NonNull
  public final TextView tvType;

  /**
   * viewDot is typed as a plain View, so callers get only View methods unless they cast it.
   */
  @NonNull
  public final View viewDot;

  @NonNull
  public final ViewPager vpContent;

  private ActivityCloudPlanBuyBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton btnBasic, @NonNull AppCompatButton btnCloudBuyConfirm,
      @NonNull RadioButton btnExtended, @NonNull RadioButton btnPro, @NonNull FrameLayout flBack,
      @NonNull FrameLayout flRefresh, @NonNull FrameLayout flSetting, @NonNull FrameLayout flShare,
      @NonNull ImageView ivSetting, @NonNull ImageView ivShare, @NonNull FrameLayout layoutTop,
      @NonNull LinearLayout llCloudPlanNone, @NonNull RadioGroup rgContent,
      @NonNull ConstraintLayout rlBottom, @NonNull RelativeLayout rlCloudPlan,
      @NonNull TabLayout tlTittle, @NonNull TextView tvPlanOff, @NonNull TextView tvPlanPriceMonth,
      @NonNull TextView tvPlanPriceTips, @NonNull TextView tvPlanPriceTotal,
      @NonNull TextView tvPlanPriceYear, @NonNull TextView tvTittle, @NonNull TextView tvType,
      @NonNull View viewDot, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.btnBasic = btnBasic;
    this.btnCloudBuyConfirm = btnCloudBuyConfirm;
    this.btnExtended = btnExtended;
    this.btnPro = btnPro;
    this.flBack = flBack;
    this.flRefresh = flRefresh;
    this.flSetting = flSetting;
    this.flShare = flShare;
    this.ivSetting = ivSetting;
    this.ivShare = ivShare;
    this.layoutTop = layoutTop;
    this.llCloudPlanNone = llCloudPlanNone;
    this.rgContent = rgContent;
    this.rlBottom = rlBottom;
    this.rlCloudPlan = rlCloudPlan;
    this.tlTittle = tlTittle;
    this.tvPlanOff = tvPlanOff;
    this.tvPlanPriceMonth = tvPlanPriceMonth;
    this.tvPlanPriceTips = tvPlanPriceTips;
    this.tvPlanPriceTotal = tvPlanPriceTotal;
    this.tvPlanPriceYear = tvPlanPriceYear;
    this.tvTittle = tvTittle;
    this.tvType = tvType;
    this.viewDot = viewDot;
    this.vpContent = vpContent;
  }

  /**
   * Returns the same LinearLayout that bind was given, the top of the bound tree, which can be
   * handed to setContentView or added to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityCloudPlanBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater with false lets the root's layout attributes become params
   * suited to that parent without adding the view; the explicit addView below attaches it only
   * when asked.
   */
  @NonNull
  public static ActivityCloudPlanBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cloud_plan_buy, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a lookup in bind fails, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Looks up every required view below rootView and returns a binding, or throws a
   * NullPointerException naming the first id not found. rootView must also be a LinearLayout, or
   * the cast in the constructor call fails with a ClassCastException even when every child is
   * present.
   */
  @NonNull
  public static ActivityCloudPlanBuyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block stands in for a chain of early returns. Each failed lookup breaks out with
    // id still set to the view being sought, and only a run in which all lookups succeed reaches
    // the return inside.
    missingId: {
      id = R.id.btnBasic;
      // findChildViewById gives null rather than throwing when nothing matches, which is what
      // every null check below relies on.
      RadioButton btnBasic = ViewBindings.findChildViewById(rootView, id);
      if (btnBasic == null) {
        break missingId;
      }

      id = R.id.btnCloudBuyConfirm;
      AppCompatButton btnCloudBuyConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudBuyConfirm == null) {
        break missingId;
      }

      id = R.id.btnExtended;
      RadioButton btnExtended = ViewBindings.findChildViewById(rootView, id);
      if (btnExtended == null) {
        break missingId;
      }

      id = R.id.btnPro;
      RadioButton btnPro = ViewBindings.findChildViewById(rootView, id);
      if (btnPro == null) {
        break missingId;
      }

      id = R.id.flBack;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.flRefresh;
      FrameLayout flRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.flSetting;
      FrameLayout flSetting = ViewBindings.findChildViewById(rootView, id);
      if (flSetting == null) {
        break missingId;
      }

      id = R.id.flShare;
      FrameLayout flShare = ViewBindings.findChildViewById(rootView, id);
      if (flShare == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      FrameLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.llCloudPlanNone;
      LinearLayout llCloudPlanNone = ViewBindings.findChildViewById(rootView, id);
      if (llCloudPlanNone == null) {
        break missingId;
      }

      id = R.id.rgContent;
      RadioGroup rgContent = ViewBindings.findChildViewById(rootView, id);
      if (rgContent == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      ConstraintLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlCloudPlan;
      RelativeLayout rlCloudPlan = ViewBindings.findChildViewById(rootView, id);
      if (rlCloudPlan == null) {
        break missingId;
      }

      id = R.id.tlTittle;
      TabLayout tlTittle = ViewBindings.findChildViewById(rootView, id);
      if (tlTittle == null) {
        break missingId;
      }

      id = R.id.tvPlanOff;
      TextView tvPlanOff = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanOff == null) {
        break missingId;
      }

      id = R.id.tvPlanPriceMonth;
      TextView tvPlanPriceMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPriceMonth == null) {
        break missingId;
      }

      id = R.id.tvPlanPriceTips;
      TextView tvPlanPriceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPriceTips == null) {
        break missingId;
      }

      id = R.id.tvPlanPriceTotal;
      TextView tvPlanPriceTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPriceTotal == null) {
        break missingId;
      }

      id = R.id.tvPlanPriceYear;
      TextView tvPlanPriceYear = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPriceYear == null) {
        break missingId;
      }

      id = R.id.tvTittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so the error names the earliest absent view. If both tvType
      // and viewDot are absent, this check breaks first with id set to R.id.tvType; viewDot is
      // never searched and the message names tvType.
      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.viewDot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // This is reached only when all twenty-five lookups returned views, so no constructor
      // argument is null here.
      return new ActivityCloudPlanBuyBinding((LinearLayout) rootView, btnBasic, btnCloudBuyConfirm,
          btnExtended, btnPro, flBack, flRefresh, flSetting, flShare, ivSetting, ivShare, layoutTop,
          llCloudPlanNone, rgContent, rlBottom, rlCloudPlan, tlTittle, tvPlanOff, tvPlanPriceMonth,
          tvPlanPriceTips, tvPlanPriceTotal, tvPlanPriceYear, tvTittle, tvType, viewDot, vpContent);
    }
    // Runs only after a break. getResourceName turns the int id into its full package:type/entry
    // name, so the message shows a readable view name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
