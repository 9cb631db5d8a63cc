/*
 * Binds the vertical speed popup: three LinearLayout rows, ll_speed_1, ll_speed_2 and ll_speed_4,
 * under a LinearLayout root. inflate creates the layout and passes the root to bind. bind fetches
 * the rows in that order and builds the binding only if all three exist; otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class PopupwindowSpeedVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSpeed1;

  @NonNull
  public final LinearLayout llSpeed2;

  @NonNull
  public final LinearLayout llSpeed4;

  private PopupwindowSpeedVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSpeed1, @NonNull LinearLayout llSpeed2,
      @NonNull LinearLayout llSpeed4) {
    this.rootView = rootView;
    this.llSpeed1 = llSpeed1;
    this.llSpeed2 = llSpeed2;
    this.llSpeed4 = llSpeed4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowSpeedVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied as layout params, and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowSpeedVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so inflate returns the root itself.
    // When attachToParent is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popupwindow_speed_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowSpeedVerticalBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that returned null. For example, a missing ll_speed_2 skips
    // the ll_speed_4 lookup and throws with ll_speed_2's resource name.
    missingId: {
      id = R.id.ll_speed_1;
      LinearLayout llSpeed1 = ViewBindings.findChildViewById(rootView, id);
      if (llSpeed1 == null) {
        break missingId;
      }

      id = R.id.ll_speed_2;
      LinearLayout llSpeed2 = ViewBindings.findChildViewById(rootView, id);
      if (llSpeed2 == null) {
        break missingId;
      }

      id = R.id.ll_speed_4;
      LinearLayout llSpeed4 = ViewBindings.findChildViewById(rootView, id);
      if (llSpeed4 == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new PopupwindowSpeedVerticalBinding((LinearLayout) rootView, llSpeed1, llSpeed2,
          llSpeed4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
