/*
 * Holds references into the item_g_add_list layout: a CardView root with a device icon and a title
 * text. Unlike the other children, cardGAdd is not looked up; it is the root itself, so cardGAdd
 * and getRoot return the same object. inflate builds the layout and passes it to bind, which
 * checks the two remaining children in order.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ItemGAddListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same instance as rootView, set from the cast in bind.
   */
  @NonNull
  public final CardView cardGAdd;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final TextView tvTittle;

  private ItemGAddListBinding(@NonNull CardView rootView, @NonNull CardView cardGAdd,
      @NonNull ImageView ivDeviceIcon, @NonNull TextView tvTittle) {
    this.rootView = rootView;
    this.cardGAdd = cardGAdd;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvTittle = tvTittle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGAddListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGAddListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_g_add_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGAddListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Taking the root as cardGAdd needs no null check, but it throws ClassCastException before
      // any lookup if the root is not a CardView.
      CardView cardGAdd = (CardView) rootView;

      id = R.id.iv_deviceIcon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tvTittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      return new ItemGAddListBinding((CardView) rootView, cardGAdd, ivDeviceIcon, tvTittle);
    }
    // Only iv_deviceIcon or tvTittle can be named here, since the cardGAdd step never breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
