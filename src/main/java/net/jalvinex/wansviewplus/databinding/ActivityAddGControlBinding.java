/*
 * Inflates the add-G control layout, whose only required child is a FrameLayout, and exposes it
 * together with the ConstraintLayout root. Both inflate overloads end in bind, which checks that
 * the frame exists before building the holder.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityAddGControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The single child that bind checks for; the holder cannot be created without it.
   */
  @NonNull
  public final FrameLayout flRootFragment;

  private ActivityAddGControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flRootFragment) {
    this.rootView = rootView;
    this.flRootFragment = flRootFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddGControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params on the layout's root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddGControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the returned view is the layout's root and not the parent, which bind
    // requires; with attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_add_g_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddGControlBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, with its id kept in "id".
    int id;
    missingId: {
      // The only lookup, so if it fails id always holds R.id.flRootFragment when the error is
      // built.
      id = R.id.flRootFragment;
      FrameLayout flRootFragment = ViewBindings.findChildViewById(rootView, id);
      if (flRootFragment == null) {
        break missingId;
      }

      // The inflated root must be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new ActivityAddGControlBinding((ConstraintLayout) rootView, flRootFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
