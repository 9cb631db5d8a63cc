/*
 * Binds the dialog_solve layout, exposing the root LinearLayout plus a close image and a text
 * view, obtained either by inflating the layout or by binding an existing root. Every path ends in
 * bind, which checks both children before constructing the object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class DialogSolveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvSolve2;

  private DialogSolveBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvSolve2) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvSolve2 = tvSolve2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSolveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no container-derived
    // layout params until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSolveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the root view, not the parent, is what bind inspects. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_solve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSolveBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Children are checked in field order. If iv_close is found but tv_solve_2 is not, id still
    // holds R.id.tv_solve_2 when the block exits, and that name goes into the message.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_solve_2;
      TextView tvSolve2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSolve2 == null) {
        break missingId;
      }

      return new DialogSolveBinding((LinearLayout) rootView, ivClose, tvSolve2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
