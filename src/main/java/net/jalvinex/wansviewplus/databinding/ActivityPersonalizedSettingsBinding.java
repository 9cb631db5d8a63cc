/*
 * Binds a layout with a ConstraintLayout root and one required SwitchViewItem child. inflate
 * inflates the layout unattached, adds it to a parent when asked, and passes the root to bind.
 * bind returns a binding only if svi_personalized is found and otherwise throws a
 * NullPointerException naming that id.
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

public final class ActivityPersonalizedSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchViewItem sviPersonalized;

  private ActivityPersonalizedSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchViewItem sviPersonalized) {
    this.rootView = rootView;
    this.sviPersonalized = sviPersonalized;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalizedSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalizedSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; a true attachToParent calls
    // addView on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_personalized_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalizedSettingsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.svi_personalized;
      // With a single lookup, the exception can only ever name svi_personalized.
      SwitchViewItem sviPersonalized = ViewBindings.findChildViewById(rootView, id);
      if (sviPersonalized == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout here, or the cast throws a ClassCastException.
      return new ActivityPersonalizedSettingsBinding((ConstraintLayout) rootView, sviPersonalized);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
