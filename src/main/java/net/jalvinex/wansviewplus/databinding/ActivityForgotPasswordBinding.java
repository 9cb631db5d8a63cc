/*
 * Binds the views of the activity_forgot_password layout to typed final fields. inflate builds the
 * view tree from the layout, optionally adds it to a parent, and passes it to bind. bind looks up
 * the button, the three MaterialEditText fields and the hint TextView by ID, and creates the
 * binding only once all five are found. A missing view ends bind with a NullPointerException that
 * names its ID, so no partly filled instance is returned.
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

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnReset;

  @NonNull
  public final MaterialEditText editTextPassword;

  @NonNull
  public final MaterialEditText editTextUserName;

  @NonNull
  public final MaterialEditText metChooseCountry;

  @NonNull
  public final TextView tvPasswordHint;

  private ActivityForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnReset, @NonNull MaterialEditText editTextPassword,
      @NonNull MaterialEditText editTextUserName, @NonNull MaterialEditText metChooseCountry,
      @NonNull TextView tvPasswordHint) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.editTextPassword = editTextPassword;
    this.editTextUserName = editTextUserName;
    this.metChooseCountry = metChooseCountry;
    this.tvPasswordHint = tvPasswordHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root gets no layout params generated from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params and the addView
    // below does the attaching. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block, which skips the constructor call. id
    // keeps the last ID tried, so the message below names the first missing view in this order.
    missingId: {
      id = R.id.btnReset;
      AppCompatButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      MaterialEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.editTextUserName;
      MaterialEditText editTextUserName = ViewBindings.findChildViewById(rootView, id);
      if (editTextUserName == null) {
        break missingId;
      }

      id = R.id.metChooseCountry;
      MaterialEditText metChooseCountry = ViewBindings.findChildViewById(rootView, id);
      if (metChooseCountry == null) {
        break missingId;
      }

      id = R.id.tvPasswordHint;
      TextView tvPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordHint == null) {
        break missingId;
      }

      return new ActivityForgotPasswordBinding((LinearLayout) rootView, btnReset,
          editTextPassword, editTextUserName, metChooseCountry, tvPasswordHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
