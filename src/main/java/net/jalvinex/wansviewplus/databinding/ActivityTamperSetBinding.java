/*
 * Binds the activity_tamper_set layout. It finds the one required SwitchViewItem under a
 * ConstraintLayout root and keeps both as final fields. Either inflate overload ends in bind,
 * which throws rather than return a binding with a missing switch.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem;

public final class ActivityTamperSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchViewItem sviTamperAlert;

  /**
   * Private, so the only caller is bind, after sviTamperAlert was confirmed non-null.
   */
  private ActivityTamperSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchViewItem sviTamperAlert) {
    this.rootView = rootView;
    this.sviTamperAlert = sviTamperAlert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTamperSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTamperSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while attachToRoot is false. Adding the view to it happens
    // below only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tamper_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTamperSetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.svi_tamperAlert;
      SwitchViewItem sviTamperAlert = ViewBindings.findChildViewById(rootView, id);
      // A null result jumps out of the labeled block to the throw, with id still set to
      // R.id.svi_tamperAlert.
      if (sviTamperAlert == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the passed view is not a ConstraintLayout.
      return new ActivityTamperSetBinding((ConstraintLayout) rootView, sviTamperAlert);
    }
    // getResourceName gives the readable name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
