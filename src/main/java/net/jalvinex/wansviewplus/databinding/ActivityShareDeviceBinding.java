/*
 * Binds the share device layout, a ConstraintLayout root holding a TabLayout and a
 * FragmentContainerView. inflate builds R.layout.activity_share_device and hands the root to bind.
 * bind looks up fcvShareFragment and then tl_title, throws on the first ID that is absent, and
 * returns an instance only when both exist. Nothing here connects the tabs to the container; the
 * class only exposes the two views.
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

import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;

public final class ActivityShareDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fcvShareFragment;

  @NonNull
  public final TabLayout tlTitle;

  private ActivityShareDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcvShareFragment, @NonNull TabLayout tlTitle) {
    this.rootView = rootView;
    this.fcvShareFragment = fcvShareFragment;
    this.tlTitle = tlTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build LayoutParams, and attaching happens through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_share_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fcvShareFragment is looked up first, so if both views are missing the message names
      // fcvShareFragment.
      id = R.id.fcvShareFragment;
      FragmentContainerView fcvShareFragment = ViewBindings.findChildViewById(rootView, id);
      if (fcvShareFragment == null) {
        break missingId;
      }

      id = R.id.tl_title;
      TabLayout tlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tlTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last step that can fail, with a ClassCastException rather
      // than the missing-view exception.
      return new ActivityShareDeviceBinding((ConstraintLayout) rootView, fcvShareFragment, tlTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
