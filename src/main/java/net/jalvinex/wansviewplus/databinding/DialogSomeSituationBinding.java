/*
 * Binds the dialog_some_situation layout, giving typed access to its root LinearLayout, a cancel
 * button, a formatting button and a close image. Callers create an instance through inflate, which
 * inflates and then binds, or through bind on a root they already hold. The constructor is
 * private, so bind is the only place instances are made.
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

public final class DialogSomeSituationBinding implements ViewBinding {
  /**
   * Returned by getRoot; the three public fields are views found beneath it by bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnFormatting;

  @NonNull
  public final ImageView dialogClose;

  private DialogSomeSituationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnFormatting,
      @NonNull ImageView dialogClose) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFormatting = btnFormatting;
    this.dialogClose = dialogClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSomeSituationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSomeSituationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that bind gets the inflated root. When attachToParent is
    // set, the root is appended to parent afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_some_situation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSomeSituationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Any lookup that returns null exits the block with id naming that view; the return inside the
    // block runs only when all three are found.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_formatting;
      AppCompatButton btnFormatting = ViewBindings.findChildViewById(rootView, id);
      if (btnFormatting == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      return new DialogSomeSituationBinding((LinearLayout) rootView, btnCancel, btnFormatting,
          dialogClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
