/*
 * Binds the redide_actionbar_view layout, whose root is a Toolbar holding a TextView with ID
 * my_title. bind performs one lookup, for my_title, and takes everything else from the root, so
 * the exception path can only ever name my_title.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class RedideActionbarViewBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView myTitle;

  /**
   * This is the same object as rootView, obtained in bind by casting the root rather than by ID.
   */
  @NonNull
  public final Toolbar myToolBar;

  private RedideActionbarViewBinding(@NonNull Toolbar rootView, @NonNull TextView myTitle,
      @NonNull Toolbar myToolBar) {
    this.rootView = rootView;
    this.myTitle = myTitle;
    this.myToolBar = myToolBar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static RedideActionbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedideActionbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the Toolbar is the return value. Attaching it by hand when
    // attachToParent is true needs a non-null parent.
    View root = inflater.inflate(R.layout.redide_actionbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedideActionbarViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.my_title;
      TextView myTitle = ViewBindings.findChildViewById(rootView, id);
      if (myTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the root is the androidx Toolbar class; an
      // android.widget.Toolbar does not match.
      Toolbar myToolBar = (Toolbar) rootView;

      return new RedideActionbarViewBinding((Toolbar) rootView, myTitle, myToolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
