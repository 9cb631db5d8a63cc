/*
 * Holds typed references to the three views of the activity_bound_email_password layout under a
 * ConstraintLayout root. inflate builds the tree and hands its root to bind. bind finds the
 * button, the password field and the hint text by ID, in that order. It then either returns a new
 * instance or throws a NullPointerException naming the first ID it could not find.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public final class ActivityBoundEmailPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBindIt;

  @NonNull
  public final MaterialEditText editTextPassword;

  @NonNull
  public final TextView tvPasswordHint;

  /**
   * Only bind calls this, after all three lookups succeeded, so none of the final fields is null.
   */
  private ActivityBoundEmailPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBindIt, @NonNull MaterialEditText editTextPassword,
      @NonNull TextView tvPasswordHint) {
    this.rootView = rootView;
    this.btnBindIt = btnBindIt;
    this.editTextPassword = editTextPassword;
    this.tvPasswordHint = tvPasswordHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoundEmailPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoundEmailPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root takes its layout params from it. Attaching happens on
    // the next lines, so bind still receives the layout root.
    View root = inflater.inflate(R.layout.activity_bound_email_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoundEmailPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early skips the return and falls through to the error, and id keeps the
    // ID of the lookup that failed.
    missingId: {
      id = R.id.btn_bind_it;
      AppCompatButton btnBindIt = ViewBindings.findChildViewById(rootView, id);
      if (btnBindIt == null) {
        break missingId;
      }

      id = R.id.editText_password;
      MaterialEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.tv_password_hint;
      TextView tvPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordHint == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout. A different root
      // type throws ClassCastException here even though all children were found.
      return new ActivityBoundEmailPasswordBinding((ConstraintLayout) rootView, btnBindIt,
          editTextPassword, tvPasswordHint);
    }
    // Example: if tv_password_hint is absent, the first two lookups pass, id is
    // R.id.tv_password_hint, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
