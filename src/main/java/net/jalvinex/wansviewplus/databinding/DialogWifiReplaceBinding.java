/*
 * Binds the dialog_wifi_replace layout, whose root is a NestedScrollView, exposing an OK button
 * and a title text view. The inflate overloads create the tree and always route through bind. bind
 * is the only caller of the private constructor and makes sure both children were found before
 * calling it.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class DialogWifiReplaceBinding implements ViewBinding {
  /**
   * getRoot returns this as a NestedScrollView rather than a plain View, so callers can use its
   * scrolling methods without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final TextView tvShareTitle;

  private DialogWifiReplaceBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnOk, @NonNull TextView tvShareTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; attaching follows only on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wifi_replace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiReplaceBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Two lookups, btn_ok then tv_share_title; the first miss ends the block with id naming that
    // view.
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      TextView tvShareTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, otherwise this cast throws ClassCastException.
      return new DialogWifiReplaceBinding((NestedScrollView) rootView, btnOk, tvShareTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
