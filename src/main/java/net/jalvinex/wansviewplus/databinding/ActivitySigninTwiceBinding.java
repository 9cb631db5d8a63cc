/*
 * Wraps the activity_signin_twice layout, a ConstraintLayout root with a sign-in button, a
 * MaterialEditText password field, an ImageView, a LinearLayout around the forgot-password text,
 * and four TextViews. The inflate overloads produce the root view and delegate to bind. bind
 * resolves the eight children by id and builds an immutable holder, or throws if any is missing.
 * Callers reach views through the public final fields and the whole tree through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public final class ActivitySigninTwiceBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, typed as ConstraintLayout to match
   * the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSignin;

  /**
   * Typed as the app's MaterialEditText, so the editText_password view in the layout must be that
   * class for the lookup to yield a usable reference.
   */
  @NonNull
  public final MaterialEditText editTextPassword;

  @NonNull
  public final ImageView imageView;

  /**
   * llForgot and textViewForgotPassword are looked up separately, so both ll_forgot and
   * textView_forgot_password must exist even if one contains the other.
   */
  @NonNull
  public final LinearLayout llForgot;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textViewForgotPassword;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvUserName;

  private ActivitySigninTwiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSignin, @NonNull MaterialEditText editTextPassword,
      @NonNull ImageView imageView, @NonNull LinearLayout llForgot, @NonNull TextView textView2,
      @NonNull TextView textViewForgotPassword, @NonNull TextView tvMore,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnSignin = btnSignin;
    this.editTextPassword = editTextPassword;
    this.imageView = imageView;
    this.llForgot = llForgot;
    this.textView2 = textView2;
    this.textViewForgotPassword = textViewForgotPassword;
    this.tvMore = tvMore;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySigninTwiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySigninTwiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true, the addView below adds the
    // root and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_signin_twice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySigninTwiceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported.
    int id;
    // Eight lookups run in field order, from btn_signin to tv_user_name. The first null breaks out
    // with id holding that view's id, so later lookups are not attempted.
    missingId: {
      id = R.id.btn_signin;
      AppCompatButton btnSignin = ViewBindings.findChildViewById(rootView, id);
      if (btnSignin == null) {
        break missingId;
      }

      id = R.id.editText_password;
      MaterialEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ll_forgot;
      LinearLayout llForgot = ViewBindings.findChildViewById(rootView, id);
      if (llForgot == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView_forgot_password;
      TextView textViewForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Views of the same type,
      // such as the four TextViews, would be silently swapped if reordered, without any compile
      // error.
      return new ActivitySigninTwiceBinding((ConstraintLayout) rootView, btnSignin,
          editTextPassword, imageView, llForgot, textView2, textViewForgotPassword, tvMore,
          tvUserName);
    }
    // Example: with btn_signin present but editText_password absent, the loop stops at the second
    // lookup, and getResourceName turns R.id.editText_password into the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
