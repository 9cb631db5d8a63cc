/*
 * Binds the activity_feed_tone layout, a ConstraintLayout root holding one FragmentContainerView
 * with id fcv_fragment. inflate builds the tree and calls bind, which returns the holder or throws
 * NullPointerException naming fcv_fragment when it is absent.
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

public final class ActivityFeedToneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fcvFragment;

  private ActivityFeedToneBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcvFragment) {
    this.rootView = rootView;
    this.fcvFragment = fcvFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedToneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root and parent is used only for
    // layout params. addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feed_tone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedToneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fcv_fragment;
      // The generic lookup is checked against FragmentContainerView on assignment, so a view of
      // another type under fcv_fragment throws ClassCastException.
      FragmentContainerView fcvFragment = ViewBindings.findChildViewById(rootView, id);
      if (fcvFragment == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityFeedToneBinding((ConstraintLayout) rootView, fcvFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
