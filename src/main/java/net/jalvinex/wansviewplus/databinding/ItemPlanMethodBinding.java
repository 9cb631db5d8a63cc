/*
 * Binds item_plan_method, a RelativeLayout row with five TextViews. Either inflate overload leads
 * into bind, which resolves each child by id before the private constructor runs. Every public
 * field is therefore non-null once an instance exists. A missing child stops the search and
 * surfaces as a NullPointerException naming that resource.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ItemPlanMethodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAnnually;

  @NonNull
  public final TextView tvBest;

  @NonNull
  public final TextView tvPriceCurrent;

  @NonNull
  public final TextView tvPriceOriginal;

  @NonNull
  public final TextView tvSubscriptionPrice;

  /**
   * Private, so instances come only from bind, after all five lookups have succeeded.
   */
  private ItemPlanMethodBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvAnnually,
      @NonNull TextView tvBest, @NonNull TextView tvPriceCurrent,
      @NonNull TextView tvPriceOriginal, @NonNull TextView tvSubscriptionPrice) {
    this.rootView = rootView;
    this.tvAnnually = tvAnnually;
    this.tvBest = tvBest;
    this.tvPriceCurrent = tvPriceCurrent;
    this.tvPriceOriginal = tvPriceOriginal;
    this.tvSubscriptionPrice = tvSubscriptionPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the item root rather than parent. The addView below
    // attaches it when asked, and needs parent to be non-null then.
    View root = inflater.inflate(R.layout.item_plan_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanMethodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Control leaves this block either by returning a binding or by break, after which id names
    // the lookup that failed. For example, a missing tvPriceOriginal skips the tvSubscriptionPrice
    // lookup and reports tvPriceOriginal.
    missingId: {
      id = R.id.tvAnnually;
      TextView tvAnnually = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnually == null) {
        break missingId;
      }

      id = R.id.tvBest;
      TextView tvBest = ViewBindings.findChildViewById(rootView, id);
      if (tvBest == null) {
        break missingId;
      }

      id = R.id.tvPriceCurrent;
      TextView tvPriceCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceCurrent == null) {
        break missingId;
      }

      id = R.id.tvPriceOriginal;
      TextView tvPriceOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOriginal == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionPrice;
      TextView tvSubscriptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionPrice == null) {
        break missingId;
      }

      return new ItemPlanMethodBinding((RelativeLayout) rootView, tvAnnually, tvBest,
          tvPriceCurrent, tvPriceOriginal, tvSubscriptionPrice);
    }
    // getResourceName yields the package:type/entry form, so a missing tvBest produces a message
    // ending in id/tvBest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
