/*
 * Binds the dialog_wifi_switch layout: a NestedScrollView root with cancel and OK buttons, a close
 * image and a title text view. inflate creates the tree detached, attaches it if asked, and passes
 * it to bind. bind resolves the four children in the order cancel, ok, close, title, and builds
 * the binding only when all of them exist. IDs such as btn_ok and tv_share_title also appear in
 * other bindings, which works because each lookup searches only within the given root.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class DialogWifiSwitchBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvShareTitle;

  /**
   * Only stores references; bind has already rejected every missing view.
   */
  private DialogWifiSwitchBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnOk, @NonNull ImageView ivClose,
      @NonNull TextView tvShareTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached during inflation so the returned view is the layout root; a requested attach
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wifi_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiSwitchBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // If several views are missing, only the first in this order is reported, so btn_cancel masks
    // problems with later IDs.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatButton btnOk = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      TextView tvShareTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView fails here with a ClassCastException.
      return new DialogWifiSwitchBinding((NestedScrollView) rootView, btnCancel, btnOk, ivClose,
          tvShareTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
