/*
 * Holds typed references to the views of the activity_signin_biometric layout: one ImageView and
 * four TextViews under a ConstraintLayout root. Both inflate overloads inflate that layout and
 * pass the root to bind, which resolves each view by id and calls the private constructor. bind
 * can also be called directly on a view that is already inflated. Every field is final and set
 * once, so an instance exists only when all five views were found.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivitySigninBiometricBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBiometric;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvUserName;

  private ActivitySigninBiometricBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBiometric, @NonNull TextView textView2, @NonNull TextView tvHint,
      @NonNull TextView tvMore, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.imageBiometric = imageBiometric;
    this.textView2 = textView2;
    this.tvHint = tvHint;
    this.tvMore = tvMore;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySigninBiometricBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root gets no container layout parameters and is
    // returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySigninBiometricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters.
    // Attaching is done by the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_signin_biometric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySigninBiometricBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported.
    int id;
    // Any failed lookup breaks out of this labelled block. At that point id still holds the id
    // that was not found, and the constructor call is skipped.
    missingId: {
      id = R.id.image_biometric;
      ImageView imageBiometric = ViewBindings.findChildViewById(rootView, id);
      if (imageBiometric == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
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

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivitySigninBiometricBinding((ConstraintLayout) rootView, imageBiometric,
          textView2, tvHint, tvMore, tvUserName);
    }
    // For example, if image_biometric and textView2 resolve but tv_hint does not, id equals
    // R.id.tv_hint and the message ends with its full name in package:id/tv_hint form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
