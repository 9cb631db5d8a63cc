/*
 * Binds the dialog_whistle_name layout, a LinearLayout root with an OK button, a close image and a
 * MaterialEditText, to typed final fields. inflate builds the tree and hands it to bind. bind
 * finds the three children by ID and throws if any is absent, so every field of a returned binding
 * is non-null.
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
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public final class DialogWhistleNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ImageView ivClose;

  /**
   * bind casts the found view to MaterialEditText, so the view under met_name must be that class
   * or a subclass.
   */
  @NonNull
  public final MaterialEditText metName;

  /**
   * Only stores references; the null checks already happened in bind.
   */
  private DialogWhistleNameBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnOk,
      @NonNull ImageView ivClose, @NonNull MaterialEditText metName) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
    this.metName = metName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhistleNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhistleNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; attaching, if requested, happens
    // next and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_whistle_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhistleNameBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Lookup order is btn_ok, iv_close, met_name; if both btn_ok and met_name were missing, only
    // btn_ok would be named in the exception.
    missingId: {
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

      id = R.id.met_name;
      MaterialEditText metName = (MaterialEditText) ViewBindings.findChildViewById(rootView, id);
      if (metName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException.
      return new DialogWhistleNameBinding((LinearLayout) rootView, btnOk, ivClose, metName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
