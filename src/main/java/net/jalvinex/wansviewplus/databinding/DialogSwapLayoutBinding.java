/*
 * Binds the dialog_swap_layout layout, whose root is a ConstraintLayout, and exposes eight
 * children: a Guideline, three image views and four text views. The inflate overloads inflate the
 * layout detached and hand the root to bind. bind resolves every child in a fixed order and only
 * then calls the private constructor. Because the constructor is private and every field is final
 * and non-null, a binding either holds all eight views or is never created.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class DialogSwapLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline draws nothing but still has an ID in the hierarchy, so bind requires it like any
   * visible child.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageNormal;

  @NonNull
  public final ImageView imageTransformed;

  @NonNull
  public final TextView textNormal;

  @NonNull
  public final TextView textTips;

  @NonNull
  public final TextView textTransformed;

  @NonNull
  public final TextView textView24;

  private DialogSwapLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guide,
      @NonNull ImageView imageClose, @NonNull ImageView imageNormal,
      @NonNull ImageView imageTransformed, @NonNull TextView textNormal,
      @NonNull TextView textTips, @NonNull TextView textTransformed,
      @NonNull TextView textView24) {
    this.rootView = rootView;
    this.guide = guide;
    this.imageClose = imageClose;
    this.imageNormal = imageNormal;
    this.imageTransformed = imageTransformed;
    this.textNormal = textNormal;
    this.textTips = textTips;
    this.textTransformed = textTransformed;
    this.textView24 = textView24;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false regardless of attachToParent. Attaching happens manually so that
    // the returned View is the ConstraintLayout root that bind casts.
    View root = inflater.inflate(R.layout.dialog_swap_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwapLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each assignment to id precedes its lookup, so on a break id matches the view just searched.
    // For example, a missing image_normal leaves id as R.id.image_normal.
    missingId: {
      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_normal;
      ImageView imageNormal = ViewBindings.findChildViewById(rootView, id);
      if (imageNormal == null) {
        break missingId;
      }

      id = R.id.image_transformed;
      ImageView imageTransformed = ViewBindings.findChildViewById(rootView, id);
      if (imageTransformed == null) {
        break missingId;
      }

      id = R.id.text_normal;
      TextView textNormal = ViewBindings.findChildViewById(rootView, id);
      if (textNormal == null) {
        break missingId;
      }

      id = R.id.text_tips;
      TextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.text_transformed;
      TextView textTransformed = ViewBindings.findChildViewById(rootView, id);
      if (textTransformed == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root element is of
      // another type.
      return new DialogSwapLayoutBinding((ConstraintLayout) rootView, guide, imageClose,
          imageNormal, imageTransformed, textNormal, textTips, textTransformed, textView24);
    }
    // Only a break reaches here, naming the first absent view in the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
