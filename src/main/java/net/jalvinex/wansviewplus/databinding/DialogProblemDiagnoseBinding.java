/*
 * Binds the dialog_problem_diagnose layout to a close image and two text views. bind searches
 * below the root for each id in turn, breaks out on the first one absent, and otherwise builds the
 * binding through the private constructor. The inflate overloads only create the view tree and
 * then delegate to bind.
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

public final class DialogProblemDiagnoseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, after every reference has been checked as non-null.
   */
  private DialogProblemDiagnoseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogClose, @NonNull TextView tvReason, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.tvReason = tvReason;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProblemDiagnoseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root stands alone until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProblemDiagnoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_problem_diagnose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProblemDiagnoseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups search the root's descendants, not the root itself, so a view with one of these ids
    // on the root does not count.
    missingId: {
      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogProblemDiagnoseBinding((LinearLayout) rootView, dialogClose, tvReason,
          tvTitle);
    }
    // Reached only through a break, which leaves id at the view that was not found; the result is
    // a NullPointerException carrying the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
