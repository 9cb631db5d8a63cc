/*
 * Binds the dialog_signin_more layout, a LinearLayout root holding four TextViews, to final
 * fields. The inflate overloads create the tree and hand it to bind; bind searches for each child
 * in declaration order, and if any is missing it throws a NullPointerException naming that id
 * instead of returning a partly filled binding.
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

public final class DialogSigninMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  /**
   * Private; bind is the single path here and passes only non-null views.
   */
  private DialogSigninMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvFirst, @NonNull TextView tvSecond, @NonNull TextView tvThird) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSigninMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root carries no parent-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSigninMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can create matching layout params, but attaching is
    // deferred to the check below.
    View root = inflater.inflate(R.layout.dialog_signin_more, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSigninMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it holds exactly the
    // id that came back null.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_third;
      TextView tvThird = ViewBindings.findChildViewById(rootView, id);
      if (tvThird == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout.
      return new DialogSigninMoreBinding((LinearLayout) rootView, tvCancel, tvFirst, tvSecond,
          tvThird);
    }
    // Example: if tv_third is the only missing view, three lookups succeed, the fourth breaks, and
    // the message names tv_third's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
