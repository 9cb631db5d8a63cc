/*
 * Binds dialog_common_bottom, exposing cancel and confirm buttons plus two text views as typed
 * fields. Both inflate overloads lead to bind, which checks the four ids in order and builds the
 * holder only when all are present. A missing view ends in a NullPointerException naming its
 * resource id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class DialogCommonBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final TextView tvHint;

  /**
   * Spelled tvTittle because the field mirrors the layout id R.id.tvTittle that bind looks up.
   */
  @NonNull
  public final TextView tvTittle;

  private DialogCommonBottomBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull TextView tvHint, @NonNull TextView tvTittle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvHint = tvHint;
    this.tvTittle = tvTittle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed for attaching; the parent only shapes layout params, and the explicit
    // addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_common_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Last lookup; if only this view is absent, the three earlier views were found and id now
      // reports tvTittle.
      id = R.id.tvTittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      // A ClassCastException is thrown here instead if the layout's root is not a LinearLayout.
      return new DialogCommonBottomBinding((LinearLayout) rootView, btnCancel, btnConfirm, tvHint,
          tvTittle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
