/*
 * Wraps the dialog_no_wifi layout in a binding that exposes two AppCompatButtons, a close
 * ImageView and two TextViews from a LinearLayout root. inflate inflates the layout detached, adds
 * it to the parent when asked, and hands the root to bind. bind resolves the five children in
 * field order and constructs the binding only after all are found. Because the private constructor
 * is reached only from there, no field of an instance is null.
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

public final class DialogNoWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDetail;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvTitle;

  private DialogNoWifiBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnDetail, @NonNull ImageView dialogClose,
      @NonNull TextView tvContext, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDetail = btnDetail;
    this.dialogClose = dialogClose;
    this.tvContext = tvContext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so addView is never reached on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Attaching is left to addView so that bind
    // always receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.dialog_no_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoWifiBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // IDs are checked in the order btn_cancel, btn_detail, dialog_close, tv_context, tv_title. For
    // example, a layout lacking both tv_context and tv_title fails naming tv_context.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_detail;
      AppCompatButton btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.tv_context;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogNoWifiBinding((LinearLayout) rootView, btnCancel, btnDetail, dialogClose,
          tvContext, tvTitle);
    }
    // getResourceName gives the package-qualified name of the missing ID, which is appended to the
    // fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
