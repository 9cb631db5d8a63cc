/*
 * Binds the item_function layout, a ConstraintLayout whose single required child is a
 * BottomSheetFunctionView from the app's device function package. inflate creates the views and
 * hands the root to bind, which finds that one child or throws an exception naming its id.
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
import net.jalvinex.wansviewplus.main.device.function.BottomSheetFunctionView;

public final class ItemFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child this holder exposes; its behaviour lives in BottomSheetFunctionView itself.
   */
  @NonNull
  public final BottomSheetFunctionView bottomSheetFunctionView;

  private ItemFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomSheetFunctionView bottomSheetFunctionView) {
    this.rootView = rootView;
    this.bottomSheetFunctionView = bottomSheetFunctionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params at this step.
    View root = inflater.inflate(R.layout.item_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFunctionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // With a single lookup, any break here means bottom_sheet_function_view was not found under
    // the root.
    missingId: {
      id = R.id.bottom_sheet_function_view;
      BottomSheetFunctionView bottomSheetFunctionView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFunctionView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ItemFunctionBinding((ConstraintLayout) rootView, bottomSheetFunctionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
