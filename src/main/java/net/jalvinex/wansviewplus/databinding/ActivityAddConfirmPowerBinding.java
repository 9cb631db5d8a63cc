/*
 * Wraps the activity_add_confirm_power layout in an object that exposes a button, a nested
 * ConstraintLayout, an image and four text views as final fields. Callers build it through
 * inflate, which hands the new root to bind, or through bind on an existing root. bind resolves
 * the seven children in field order and stops at the first one that is not present.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityAddConfirmPowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddHasPowered;

  /**
   * A ConstraintLayout nested inside the root and separate from rootView even though both have the
   * same type; bind finds this one by its own ID beneath the root.
   */
  @NonNull
  public final ConstraintLayout contentCamera;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvNotPowered;

  @NonNull
  public final TextView tvTitle;

  private ActivityAddConfirmPowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddHasPowered, @NonNull ConstraintLayout contentCamera,
      @NonNull ImageView imageView4, @NonNull TextView textView, @NonNull TextView tvContext,
      @NonNull TextView tvNotPowered, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddHasPowered = btnAddHasPowered;
    this.contentCamera = contentCamera;
    this.imageView4 = imageView4;
    this.textView = textView;
    this.tvContext = tvContext;
    this.tvNotPowered = tvNotPowered;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddConfirmPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddConfirmPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent still supplies layout parameters, and the
    // attachment is done explicitly below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_confirm_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddConfirmPowerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id pointing at the view
    // that was missing.
    missingId: {
      id = R.id.btnAddHasPowered;
      AppCompatButton btnAddHasPowered = ViewBindings.findChildViewById(rootView, id);
      if (btnAddHasPowered == null) {
        break missingId;
      }

      id = R.id.contentCamera;
      ConstraintLayout contentCamera = ViewBindings.findChildViewById(rootView, id);
      if (contentCamera == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvContext;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tvNotPowered;
      TextView tvNotPowered = ViewBindings.findChildViewById(rootView, id);
      if (tvNotPowered == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast fails with ClassCastException
      // if the layout's top element is not a ConstraintLayout.
      return new ActivityAddConfirmPowerBinding((ConstraintLayout) rootView, btnAddHasPowered,
          contentCamera, imageView4, textView, tvContext, tvNotPowered, tvTitle);
    }
    // Example: with textView and tvContext both absent, the search stops at textView, so only
    // textView's resource name appears in the message even though tvContext is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
