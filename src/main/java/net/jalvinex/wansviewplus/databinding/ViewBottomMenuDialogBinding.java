/*
 * Holds typed references to the views of the view_bottom_menu_dialog layout: the ConstraintLayout
 * root, two nested ConstraintLayouts and a RecyclerView. The inflate methods inflate the layout
 * and delegate to bind. bind resolves the three child ids in order and either builds the binding
 * or throws, naming the first one it could not find.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ViewBottomMenuDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout lytBottomMenuList;

  @NonNull
  public final ConstraintLayout lytBottomMenuOutside;

  @NonNull
  public final RecyclerView viewBottomMenuList;

  /**
   * Private: instances come only from bind, after each argument has passed its null check.
   */
  private ViewBottomMenuDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lytBottomMenuList,
      @NonNull ConstraintLayout lytBottomMenuOutside,
      @NonNull RecyclerView viewBottomMenuList) {
    this.rootView = rootView;
    this.lytBottomMenuList = lytBottomMenuList;
    this.lytBottomMenuOutside = lytBottomMenuOutside;
    this.viewBottomMenuList = viewBottomMenuList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_bottom_menu_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomMenuDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the first view that was null.
    missingId: {
      id = R.id.lyt_bottom_menu_list;
      ConstraintLayout lytBottomMenuList = ViewBindings.findChildViewById(rootView, id);
      if (lytBottomMenuList == null) {
        break missingId;
      }

      id = R.id.lyt_bottom_menu_outside;
      ConstraintLayout lytBottomMenuOutside = ViewBindings.findChildViewById(rootView, id);
      if (lytBottomMenuOutside == null) {
        break missingId;
      }

      id = R.id.view_bottom_menu_list;
      RecyclerView viewBottomMenuList = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomMenuList == null) {
        break missingId;
      }

      return new ViewBottomMenuDialogBinding((ConstraintLayout) rootView, lytBottomMenuList,
          lytBottomMenuOutside, viewBottomMenuList);
    }
    // Reports the missing view by its full resource name rather than its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
