/*
 * Binds dialog_cloud_plans, exposing its RecyclerView and a cancel text view on an immutable
 * holder. The inflate overloads build the tree and bind resolves both ids before constructing the
 * object. If either is absent, bind throws with that id's resource name.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class DialogCloudPlansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPlans;

  @NonNull
  public final TextView tvCancel;

  private DialogCloudPlansBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPlans,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvPlans = rvPlans;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a true attachToParent adds the root afterwards and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cloud_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudPlansBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // rvPlans is checked first, so when both views are missing the exception names rvPlans and
      // tvCancel is never looked up.
      id = R.id.rvPlans;
      RecyclerView rvPlans = ViewBindings.findChildViewById(rootView, id);
      if (rvPlans == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogCloudPlansBinding((LinearLayout) rootView, rvPlans, tvCancel);
    }
    // Reached only after a break, with id holding the first unresolved view, e.g. R.id.tvCancel
    // when the RecyclerView was found but the text view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
