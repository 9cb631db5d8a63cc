/*
 * Gives typed access to the local empty-state layout. The LinearLayout root is exposed as
 * llTfEmpty, and the single child TextView tv_tf_error is the only view looked up by id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class LayoutLocalEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTfEmpty;

  @NonNull
  public final TextView tvTfError;

  private LayoutLocalEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTfEmpty,
      @NonNull TextView tvTfError) {
    this.rootView = rootView;
    this.llTfEmpty = llTfEmpty;
    this.tvTfError = tvTfError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocalEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLocalEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_local_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocalEmptyBinding bind(@NonNull View rootView) {
    // No lookup: the root itself is llTfEmpty, so llTfEmpty and getRoot() return the same object.
    // A root of any other type throws ClassCastException here.
    LinearLayout llTfEmpty = (LinearLayout) rootView;

    // With a single lookup there is no labeled block; the null check and throw are inline.
    int id = R.id.tv_tf_error;
    TextView tvTfError = ViewBindings.findChildViewById(rootView, id);
    if (tvTfError == null) {
      // Example: a root without this child fails with a message ending in ":id/tv_tf_error".
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutLocalEmptyBinding((LinearLayout) rootView, llTfEmpty, tvTfError);
  }
}
