/*
 * Binds the dialog_qr_code_error layout, exposing two buttons, a close image and a text view. All
 * construction passes through bind, which requires every one of these views to exist below the
 * root before the private constructor stores them. Either inflate overload builds the tree first
 * and then binds it, so both fail the same way when a view is missing.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class DialogQrCodeErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAgain;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final ImageView ivClose;

  /**
   * Public and final, so callers can change the view's content but never replace the reference.
   */
  @NonNull
  public final TextView tvErrorTips;

  private DialogQrCodeErrorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAgain, @NonNull AppCompatButton btnCancel,
      @NonNull ImageView ivClose, @NonNull TextView tvErrorTips) {
    this.rootView = rootView;
    this.btnAgain = btnAgain;
    this.btnCancel = btnCancel;
    this.ivClose = ivClose;
    this.tvErrorTips = tvErrorTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrCodeErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached. The flag only decides whether it is then added to the
   * parent by hand, and a null parent with a true flag fails there.
   */
  @NonNull
  public static DialogQrCodeErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_qr_code_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrCodeErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its search, so a break leaves the id of the view just
    // found missing. The order here decides which id the error names when several are absent.
    missingId: {
      id = R.id.btnAgain;
      AppCompatButton btnAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnAgain == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvErrorTips;
      TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      return new DialogQrCodeErrorBinding((LinearLayout) rootView, btnAgain, btnCancel, ivClose,
          tvErrorTips);
    }
    // getResourceName reports the full name of the missing id rather than its number; the method
    // then ends by throwing instead of returning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
