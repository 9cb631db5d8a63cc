/*
 * Binds the dialog_not_support_5g layout, a LinearLayout root with an AppCompatButton and a close
 * ImageView. Callers obtain an instance through inflate or bind. bind finds both children by ID
 * and throws a NullPointerException naming the first one that is absent.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class DialogNotSupport5gBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ImageView dialogClose;

  private DialogNotSupport5gBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnOk,
      @NonNull ImageView dialogClose) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.dialogClose = dialogClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotSupport5gBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout parameters, and because the attach flag is false, addView
    // is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotSupport5gBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only. Attachment is a separate addView so that
    // bind is given the inflated root.
    View root = inflater.inflate(R.layout.dialog_not_support_5g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotSupport5gBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // btn_ok is checked before dialog_close, so when both are missing the error names btn_ok.
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DialogNotSupport5gBinding((LinearLayout) rootView, btnOk, dialogClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
