/*
 * Wraps fragment_pet, exposing only its FrameLayout root. bind performs no child lookups, so it
 * fails only on a null root or one that is not a FrameLayout.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;

public final class FragmentPetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentPetBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetBinding bind(@NonNull View rootView) {
    // A Java cast accepts null, so without this check a null root would yield a binding whose
    // getRoot returns null. The check fails early with the parameter name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentPetBinding((FrameLayout) rootView);
  }
}
