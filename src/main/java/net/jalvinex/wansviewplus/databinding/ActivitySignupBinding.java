/*
 * Provides typed access to the activity_signup layout, whose root is a LinearLayout holding a next
 * button, an agreement checkbox, three MaterialEditText fields and two TextViews. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks up all seven children and
 * constructs the holder only when every one is present. Otherwise it throws with the name of the
 * first missing id. getRoot returns the LinearLayout, so this binding's root type differs from the
 * ConstraintLayout used by the sign-in bindings.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public final class ActivitySignupBinding implements ViewBinding {
  /**
   * Declared as LinearLayout, which matches the cast in bind; a layout whose root is another type
   * fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatCheckBox cbAgree;

  @NonNull
  public final MaterialEditText editTextPassword;

  @NonNull
  public final MaterialEditText editTextUserName;

  @NonNull
  public final MaterialEditText metChooseCountry;

  @NonNull
  public final TextView tvPasswordHint;

  @NonNull
  public final TextView tvTerms;

  private ActivitySignupBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnNext,
      @NonNull AppCompatCheckBox cbAgree, @NonNull MaterialEditText editTextPassword,
      @NonNull MaterialEditText editTextUserName, @NonNull MaterialEditText metChooseCountry,
      @NonNull TextView tvPasswordHint, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbAgree = cbAgree;
    this.editTextPassword = editTextPassword;
    this.editTextUserName = editTextUserName;
    this.metChooseCountry = metChooseCountry;
    this.tvPasswordHint = tvPasswordHint;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for callers that attach the returned root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here; the conditional addView does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported.
    int id;
    // A failed lookup jumps past the return to the throw, carrying the failing id in id.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      AppCompatCheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.editText_password;
      MaterialEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      // The field editTextUserName is filled from the id editText_userBane, so the layout must use
      // that exact id. Searching the layout for the field's name will not find it.
      id = R.id.editText_userBane;
      MaterialEditText editTextUserName = ViewBindings.findChildViewById(rootView, id);
      if (editTextUserName == null) {
        break missingId;
      }

      id = R.id.met_choose_country;
      MaterialEditText metChooseCountry = ViewBindings.findChildViewById(rootView, id);
      if (metChooseCountry == null) {
        break missingId;
      }

      id = R.id.tv_password_hint;
      TextView tvPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordHint == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null; the arguments follow the
      // constructor's parameter order.
      return new ActivitySignupBinding((LinearLayout) rootView, btnNext, cbAgree, editTextPassword,
          editTextUserName, metChooseCountry, tvPasswordHint, tvTerms);
    }
    // If cb_agree is missing, for example, id is R.id.cb_agree and the exception message ends with
    // that id's package:id/cb_agree resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
