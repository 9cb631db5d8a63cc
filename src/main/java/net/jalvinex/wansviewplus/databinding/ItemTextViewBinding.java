/*
 * Provides typed access to the item_text_view layout, a ConstraintLayout with two images, two text
 * views and two plain View children. inflate creates the tree and hands it to bind, and bind can
 * also wrap a tree inflated by other code. bind requires all six children to be present and throws
 * a NullPointerException with the resource name of the first missing one, so a partly bound
 * instance never exists.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ItemTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemRight;

  @NonNull
  public final ImageView ivLeftImage;

  /**
   * Set from the root view rather than by a child lookup, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout rootItem;

  @NonNull
  public final TextView tvItemStatus;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final View viewItemLine;

  @NonNull
  public final View viewItemTopLine;

  private ItemTextViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivItemRight,
      @NonNull ImageView ivLeftImage, @NonNull ConstraintLayout rootItem,
      @NonNull TextView tvItemStatus, @NonNull TextView tvItemTitle, @NonNull View viewItemLine,
      @NonNull View viewItemTopLine) {
    this.rootView = rootView;
    this.ivItemRight = ivItemRight;
    this.ivLeftImage = ivLeftImage;
    this.rootItem = rootItem;
    this.tvItemStatus = tvItemStatus;
    this.tvItemTitle = tvItemTitle;
    this.viewItemLine = viewItemLine;
    this.viewItemTopLine = viewItemTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only informs how layout params are created; the false flag leaves
    // attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.item_text_view, parent, false);
    if (attachToParent) {
      // Fails with a NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_item_right;
      ImageView ivItemRight = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRight == null) {
        break missingId;
      }

      id = R.id.iv_left_image;
      ImageView ivLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftImage == null) {
        break missingId;
      }

      // Throws ClassCastException for a root that is not a ConstraintLayout, but only once both
      // image lookups above have succeeded.
      ConstraintLayout rootItem = (ConstraintLayout) rootView;

      id = R.id.tv_item_status;
      TextView tvItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStatus == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.view_item_line;
      View viewItemLine = ViewBindings.findChildViewById(rootView, id);
      if (viewItemLine == null) {
        break missingId;
      }

      id = R.id.view_item_top_line;
      View viewItemTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewItemTopLine == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and rootItem end up referring to the same object.
      return new ItemTextViewBinding((ConstraintLayout) rootView, ivItemRight, ivLeftImage,
          rootItem, tvItemStatus, tvItemTitle, viewItemLine, viewItemTopLine);
    }
    // Converts the failing int ID to a readable resource name; for example, it names
    // view_item_top_line when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
