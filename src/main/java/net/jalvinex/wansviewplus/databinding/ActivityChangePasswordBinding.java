/*
 * Binds the activity_change_password layout: a LinearLayout root with an OK button, two
 * MaterialEditText fields (etPwd and etNewPwd), a forget-password text and a password hint text.
 * inflate builds the tree and passes its root to bind. bind checks the five children in order and
 * either builds the binding or throws naming the first missing ID.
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
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final MaterialEditText etNewPwd;

  @NonNull
  public final MaterialEditText etPwd;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvPasswordHint;

  /**
   * Private; bind calls this only after all five lookups returned views, so every field is
   * non-null.
   */
  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull MaterialEditText etNewPwd,
      @NonNull MaterialEditText etPwd, @NonNull TextView tvForgetPassword,
      @NonNull TextView tvPasswordHint) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etNewPwd = etNewPwd;
    this.etPwd = etPwd;
    this.tvForgetPassword = tvForgetPassword;
    this.tvPasswordHint = tvPasswordHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout params from a container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies the parent's layout params while still
    // returning the layout root to bind. addView below does the attaching when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id holding its ID.
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // et_new_pwd is looked up before et_pwd, so when both password fields are missing, the
      // message names et_new_pwd.
      id = R.id.et_new_pwd;
      MaterialEditText etNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      MaterialEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_password_hint;
      TextView tvPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordHint == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, btnOk, etNewPwd, etPwd,
          tvForgetPassword, tvPasswordHint);
    }
    // Example: with btn_ok present but et_new_pwd missing, the second lookup breaks, id is
    // R.id.et_new_pwd, and the message is the prefix followed by that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
