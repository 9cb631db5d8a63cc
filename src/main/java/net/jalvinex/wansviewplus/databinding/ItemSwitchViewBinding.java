/*
 * Holds typed references to the views of the item_switch_view layout, so callers reach each child
 * through a final field instead of searching the tree. Both inflate overloads end in bind, and
 * bind can also be given a root that was inflated elsewhere. bind resolves nine child views by ID,
 * takes the root itself as a tenth reference, and builds the holder only once every child has been
 * found. The first absent child stops the work with a NullPointerException that names its ID. All
 * fields are set once in the private constructor, so a binding always refers to the single tree it
 * was created from.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ItemSwitchViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox acbItemStatus;

  @NonNull
  public final AppCompatRadioButton acrItemStatus;

  @NonNull
  public final ImageView ivItemImage;

  @NonNull
  public final LinearLayout llItemTitle;

  /**
   * Not found by a child lookup: bind casts the root view itself, so this is identical to
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout rootItem;

  @NonNull
  public final SwitchCompat scItemStatus;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvItemTitleInfo;

  @NonNull
  public final View viewItemLine;

  @NonNull
  public final View viewTopLine;

  private ItemSwitchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox acbItemStatus, @NonNull AppCompatRadioButton acrItemStatus,
      @NonNull ImageView ivItemImage, @NonNull LinearLayout llItemTitle,
      @NonNull ConstraintLayout rootItem, @NonNull SwitchCompat scItemStatus,
      @NonNull TextView tvItemTitle, @NonNull TextView tvItemTitleInfo, @NonNull View viewItemLine,
      @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.acbItemStatus = acbItemStatus;
    this.acrItemStatus = acrItemStatus;
    this.ivItemImage = ivItemImage;
    this.llItemTitle = llItemTitle;
    this.rootItem = rootItem;
    this.scItemStatus = scItemStatus;
    this.tvItemTitle = tvItemTitle;
    this.tvItemTitleInfo = tvItemTitleInfo;
    this.viewItemLine = viewItemLine;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so the caller must supply
    // them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params suited
    // to that parent, while attachment stays under the explicit check below.
    View root = inflater.inflate(R.layout.item_switch_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is declared outside the labelled block so it still holds the ID of the failed lookup when
    // control breaks out.
    missingId: {
      id = R.id.acb_item_status;
      AppCompatCheckBox acbItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (acbItemStatus == null) {
        break missingId;
      }

      id = R.id.acr_item_status;
      AppCompatRadioButton acrItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (acrItemStatus == null) {
        break missingId;
      }

      id = R.id.iv_item_image;
      ImageView ivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImage == null) {
        break missingId;
      }

      id = R.id.ll_item_title;
      LinearLayout llItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (llItemTitle == null) {
        break missingId;
      }

      // The root view is cast instead of searched for; a root that is not a ConstraintLayout
      // throws ClassCastException, but only after the four lookups above have succeeded.
      ConstraintLayout rootItem = (ConstraintLayout) rootView;

      id = R.id.sc_item_status;
      SwitchCompat scItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (scItemStatus == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_title_info;
      TextView tvItemTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitleInfo == null) {
        break missingId;
      }

      id = R.id.view_item_line;
      View viewItemLine = ViewBindings.findChildViewById(rootView, id);
      if (viewItemLine == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      return new ItemSwitchViewBinding((ConstraintLayout) rootView, acbItemStatus, acrItemStatus,
          ivItemImage, llItemTitle, rootItem, scItemStatus, tvItemTitle, tvItemTitleInfo,
          viewItemLine, viewTopLine);
    }
    // getResourceName turns the int ID into its full resource name; for example, a failed lookup
    // of R.id.tv_item_title reports a name ending in id/tv_item_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
