/*
 * Maps the activity_logoff layout, a LinearLayout with a logoff button and two MaterialEditText
 * fields (et_email, et_pwd), to typed final fields. inflate creates the tree from the layout,
 * optionally adds it to a parent, and calls bind. bind finds all three children by id, so a
 * returned binding never has null fields.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public final class ActivityLogoffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLogoff;

  @NonNull
  public final MaterialEditText etEmail;

  @NonNull
  public final MaterialEditText etPwd;

  private ActivityLogoffBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnLogoff,
      @NonNull MaterialEditText etEmail, @NonNull MaterialEditText etPwd) {
    this.rootView = rootView;
    this.btnLogoff = btnLogoff;
    this.etEmail = etEmail;
    this.etPwd = etPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the tree is added to it afterwards by addView, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_logoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoffBinding bind(@NonNull View rootView) {
    int id;
    // id records the view currently being searched, so a break leaves it naming the first one
    // missing, in the order btn_logoff, et_email, et_pwd.
    missingId: {
      id = R.id.btn_logoff;
      AppCompatButton btnLogoff = ViewBindings.findChildViewById(rootView, id);
      if (btnLogoff == null) {
        break missingId;
      }

      id = R.id.et_email;
      MaterialEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      MaterialEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      // All three views were found; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityLogoffBinding((LinearLayout) rootView, btnLogoff, etEmail, etPwd);
    }
    // Converts the missing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
