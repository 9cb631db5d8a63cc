/*
 * Binds the item_third_account layout, a RelativeLayout root with one LinearLayout and two
 * TextView children, into final fields. The inflate overloads lead into bind, which finds each
 * child by ID and throws a NullPointerException naming the first one absent.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ItemThirdAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBoundOther;

  /**
   * Not a separate child: bind assigns the cast root, so rlOther and getRoot() return the same
   * view.
   */
  @NonNull
  public final RelativeLayout rlOther;

  @NonNull
  public final TextView tvOtherName;

  @NonNull
  public final TextView tvOtherValue;

  private ItemThirdAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBoundOther, @NonNull RelativeLayout rlOther,
      @NonNull TextView tvOtherName, @NonNull TextView tvOtherValue) {
    this.rootView = rootView;
    this.llBoundOther = llBoundOther;
    this.rlOther = rlOther;
    this.tvOtherName = tvOtherName;
    this.tvOtherValue = tvOtherValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThirdAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root without a parent and without layout params specific to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThirdAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to derive layout params; attachment is done below when
    // requested.
    View root = inflater.inflate(R.layout.item_third_account, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThirdAccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ll_bound_other;
      LinearLayout llBoundOther = ViewBindings.findChildViewById(rootView, id);
      if (llBoundOther == null) {
        break missingId;
      }

      // Casting rather than looking up means a root that is not a RelativeLayout throws
      // ClassCastException, after ll_bound_other has been found.
      RelativeLayout rlOther = (RelativeLayout) rootView;

      id = R.id.tv_other_name;
      TextView tvOtherName = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherName == null) {
        break missingId;
      }

      id = R.id.tv_other_value;
      TextView tvOtherValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherValue == null) {
        break missingId;
      }

      return new ItemThirdAccountBinding((RelativeLayout) rootView, llBoundOther, rlOther,
          tvOtherName, tvOtherValue);
    }
    // id holds the last ID tried, so a missing tv_other_value, for example, is reported by its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
