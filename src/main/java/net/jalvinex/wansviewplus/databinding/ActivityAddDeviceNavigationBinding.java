/*
 * Binds the activity_add_device_navigation layout: a ConstraintLayout root holding one
 * FragmentContainerView that is exposed as navAddFragment. inflate builds the tree and passes it
 * to bind, which checks for that single child and throws if it is missing.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityAddDeviceNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navAddFragment;

  private ActivityAddDeviceNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navAddFragment) {
    this.rootView = rootView;
    this.navAddFragment = navAddFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout parameters. addView attaches the root on request,
    // so the inflater still returns the layout root.
    View root = inflater.inflate(R.layout.activity_add_device_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceNavigationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.nav_add_fragment;
      FragmentContainerView navAddFragment = ViewBindings.findChildViewById(rootView, id);
      if (navAddFragment == null) {
        break missingId;
      }

      // Reached only when the container view is found. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityAddDeviceNavigationBinding((ConstraintLayout) rootView, navAddFragment);
    }
    // With a single lookup, id here can only be R.id.nav_add_fragment, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
