/*
 * Wraps an inflated bottom menu item, a ConstraintLayout root holding one ShortLabelView, so
 * callers reach the label through a field. Both inflate overloads end in bind, which can also be
 * called on a view that is already inflated; bind checks that the label exists before building the
 * object.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.dialog.ShortLabelView;

public final class ViewBottomMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShortLabelView viewBottomMenuLabel;

  private ViewBottomMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShortLabelView viewBottomMenuLabel) {
    this.rootView = rootView;
    this.viewBottomMenuLabel = viewBottomMenuLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item root, not the parent; it is added by hand
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_bottom_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomMenuItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block leads to the one error path, which names the ID that was not
    // found.
    missingId: {
      id = R.id.view_bottom_menu_label;
      ShortLabelView viewBottomMenuLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomMenuLabel == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout.
      return new ViewBottomMenuItemBinding((ConstraintLayout) rootView, viewBottomMenuLabel);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
