/*
 * Binds the dialog_support_center layout, exposing its root LinearLayout and seven children: a
 * confirm button, two text views, a FrameLayout, two image views and another text view. Callers
 * obtain an instance either by inflating the layout or by binding a root they already hold. Both
 * routes pass through bind, which resolves all seven children by ID before the private constructor
 * stores them. A failed lookup aborts the whole bind, so no partially filled instance exists.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class DialogSupportCenterBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final TextView dialogContext;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final FrameLayout flCancel;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvShareHint;

  private DialogSupportCenterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull TextView dialogContext,
      @NonNull TextView dialogTitle, @NonNull FrameLayout flCancel, @NonNull ImageView ivClose,
      @NonNull ImageView ivImage, @NonNull TextView tvShareHint) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.dialogContext = dialogContext;
    this.dialogTitle = dialogTitle;
    this.flCancel = flCancel;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.tvShareHint = tvShareHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSupportCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSupportCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot stays false so that the inflated
    // root itself is what gets added below and bound.
    View root = inflater.inflate(R.layout.dialog_support_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSupportCenterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in the same order as the constructor parameters. With seven required views, the
    // first absent one determines the reported ID, even if later ones are also missing.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_context;
      TextView dialogContext = ViewBindings.findChildViewById(rootView, id);
      if (dialogContext == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.fl_cancel;
      FrameLayout flCancel = ViewBindings.findChildViewById(rootView, id);
      if (flCancel == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_share_hint;
      TextView tvShareHint = ViewBindings.findChildViewById(rootView, id);
      if (tvShareHint == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root is cast to LinearLayout, matching
      // the type getRoot declares.
      return new DialogSupportCenterBinding((LinearLayout) rootView, btnConfirm, dialogContext,
          dialogTitle, flCancel, ivClose, ivImage, tvShareHint);
    }
    // getResourceName formats id as package:type/name, so the message names the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
