/*
 * Wraps the inflated view_scare_squirrel layout, a ConstraintLayout root with a checkable image
 * and two text views as required children. Both inflate overloads end in bind, which looks up each
 * child by id and throws if any is absent, so a returned binding never holds a null field.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.CheckableImageView;

public final class ViewScareSquirrelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckableImageView imageScareSquirrel;

  @NonNull
  public final TextView textScareSquirrel;

  @NonNull
  public final TextView textScareSquirrelTips;

  private ViewScareSquirrelBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckableImageView imageScareSquirrel, @NonNull TextView textScareSquirrel,
      @NonNull TextView textScareSquirrelTips) {
    this.rootView = rootView;
    this.imageScareSquirrel = imageScareSquirrel;
    this.textScareSquirrel = textScareSquirrel;
    this.textScareSquirrelTips = textScareSquirrelTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScareSquirrelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScareSquirrelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching, so bind receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.view_scare_squirrel, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScareSquirrelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each lookup first stores its id, so after a break id names the first missing child in this
      // order; if both text views are absent, only text_scare_squirrel is reported.
      id = R.id.image_scare_squirrel;
      CheckableImageView imageScareSquirrel = ViewBindings.findChildViewById(rootView, id);
      if (imageScareSquirrel == null) {
        break missingId;
      }

      id = R.id.text_scare_squirrel;
      TextView textScareSquirrel = ViewBindings.findChildViewById(rootView, id);
      if (textScareSquirrel == null) {
        break missingId;
      }

      id = R.id.text_scare_squirrel_tips;
      TextView textScareSquirrelTips = ViewBindings.findChildViewById(rootView, id);
      if (textScareSquirrelTips == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the passed root is not a ConstraintLayout, even
      // when all children were found.
      return new ViewScareSquirrelBinding((ConstraintLayout) rootView, imageScareSquirrel,
          textScareSquirrel, textScareSquirrelTips);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name,
    // which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
