/*
 * Binds item_plan_method_new, a RelativeLayout with monthly, quarterly and year groups of views,
 * plus llLeft and several more TextViews. inflate produces the view tree and passes its root to
 * bind. bind resolves fourteen children in declaration order before calling the private
 * constructor. Any child that cannot be found aborts the whole bind with a NullPointerException
 * that names it, so a constructed instance always has every field set. The root field and getRoot
 * expose the same RelativeLayout that bind was given.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ItemPlanMethodNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMonthly;

  @NonNull
  public final ImageView ivQuarterly;

  @NonNull
  public final ImageView ivYear;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llMonthly;

  @NonNull
  public final LinearLayout llQuarterly;

  @NonNull
  public final LinearLayout llYear;

  @NonNull
  public final TextView tvBest;

  @NonNull
  public final TextView tvMonthly;

  @NonNull
  public final TextView tvPlanTime;

  @NonNull
  public final TextView tvPlanTips;

  @NonNull
  public final TextView tvPriceMonth;

  @NonNull
  public final TextView tvQuarterly;

  @NonNull
  public final TextView tvYear;

  /**
   * Argument order must match the field list. The fifteen parameters share only four types, so
   * swapping two TextViews or two LinearLayouts would still compile.
   */
  private ItemPlanMethodNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMonthly,
      @NonNull ImageView ivQuarterly, @NonNull ImageView ivYear, @NonNull LinearLayout llLeft,
      @NonNull LinearLayout llMonthly, @NonNull LinearLayout llQuarterly,
      @NonNull LinearLayout llYear, @NonNull TextView tvBest, @NonNull TextView tvMonthly,
      @NonNull TextView tvPlanTime, @NonNull TextView tvPlanTips, @NonNull TextView tvPriceMonth,
      @NonNull TextView tvQuarterly, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.ivMonthly = ivMonthly;
    this.ivQuarterly = ivQuarterly;
    this.ivYear = ivYear;
    this.llLeft = llLeft;
    this.llMonthly = llMonthly;
    this.llQuarterly = llQuarterly;
    this.llYear = llYear;
    this.tvBest = tvBest;
    this.tvMonthly = tvMonthly;
    this.tvPlanTime = tvPlanTime;
    this.tvPlanTips = tvPlanTips;
    this.tvPriceMonth = tvPriceMonth;
    this.tvQuarterly = tvQuarterly;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanMethodNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so layout attributes on the root are not turned into LayoutParams for
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanMethodNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the item root. Passing true would return
    // parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.item_plan_method_new, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which therefore requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanMethodNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each step sets id before its lookup, so at the break id is exactly the failing one. For
    // example, with llYear and tvBest both missing, the search stops at llYear and tvBest is never
    // looked up.
    missingId: {
      id = R.id.ivMonthly;
      ImageView ivMonthly = ViewBindings.findChildViewById(rootView, id);
      if (ivMonthly == null) {
        break missingId;
      }

      id = R.id.ivQuarterly;
      ImageView ivQuarterly = ViewBindings.findChildViewById(rootView, id);
      if (ivQuarterly == null) {
        break missingId;
      }

      id = R.id.ivYear;
      ImageView ivYear = ViewBindings.findChildViewById(rootView, id);
      if (ivYear == null) {
        break missingId;
      }

      id = R.id.llLeft;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.llMonthly;
      LinearLayout llMonthly = ViewBindings.findChildViewById(rootView, id);
      if (llMonthly == null) {
        break missingId;
      }

      id = R.id.llQuarterly;
      LinearLayout llQuarterly = ViewBindings.findChildViewById(rootView, id);
      if (llQuarterly == null) {
        break missingId;
      }

      id = R.id.llYear;
      LinearLayout llYear = ViewBindings.findChildViewById(rootView, id);
      if (llYear == null) {
        break missingId;
      }

      id = R.id.tvBest;
      TextView tvBest = ViewBindings.findChildViewById(rootView, id);
      if (tvBest == null) {
        break missingId;
      }

      id = R.id.tvMonthly;
      TextView tvMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthly == null) {
        break missingId;
      }

      id = R.id.tvPlanTime;
      TextView tvPlanTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTime == null) {
        break missingId;
      }

      id = R.id.tvPlanTips;
      TextView tvPlanTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTips == null) {
        break missingId;
      }

      id = R.id.tvPriceMonth;
      TextView tvPriceMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceMonth == null) {
        break missingId;
      }

      id = R.id.tvQuarterly;
      TextView tvQuarterly = ViewBindings.findChildViewById(rootView, id);
      if (tvQuarterly == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null. The cast needs the layout root
      // to be a RelativeLayout, or it throws ClassCastException.
      return new ItemPlanMethodNewBinding((RelativeLayout) rootView, ivMonthly, ivQuarterly, ivYear,
          llLeft, llMonthly, llQuarterly, llYear, tvBest, tvMonthly, tvPlanTime, tvPlanTips,
          tvPriceMonth, tvQuarterly, tvYear);
    }
    // Turns the numeric id into its resource name, ending in id/ plus the view's id, so the
    // message names the layout entry that lacked the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
