/*
 * Binds R.layout.layout_cloud_not_join, exposing its join button and its root LinearLayout.
 * Callers either inflate the layout, which then runs bind, or bind a tree they already hold. bind
 * throws a NullPointerException naming the button's id if the button is missing.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class LayoutCloudNotJoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCloudJoin;

  /**
   * llCloudNotJoin and rootView point to the same LinearLayout, since bind sets both from the view
   * it receives.
   */
  @NonNull
  public final LinearLayout llCloudNotJoin;

  private LayoutCloudNotJoinBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCloudJoin, @NonNull LinearLayout llCloudNotJoin) {
    this.rootView = rootView;
    this.btnCloudJoin = btnCloudJoin;
    this.llCloudNotJoin = llCloudNotJoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudNotJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudNotJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's LayoutParams; the addView below does the attaching, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_cloud_not_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloudNotJoinBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_cloud_join;
      AppCompatButton btnCloudJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudJoin == null) {
        break missingId;
      }

      // The root itself serves as llCloudNotJoin, so no child search is made for it, and
      // btn_cloud_join is the only id the exception can ever name.
      LinearLayout llCloudNotJoin = (LinearLayout) rootView;

      // The cast throws ClassCastException if the root of the tree is not a LinearLayout.
      return new LayoutCloudNotJoinBinding((LinearLayout) rootView, btnCloudJoin, llCloudNotJoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
