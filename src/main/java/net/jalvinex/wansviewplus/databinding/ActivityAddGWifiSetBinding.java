/*
 * Inflates the add-G Wi-Fi set layout and exposes only its ConstraintLayout root, since the holder
 * declares no child views. bind does not look up any ids; it only rejects a null root and casts.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;

public final class ActivityAddGWifiSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityAddGWifiSetBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddGWifiSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddGWifiSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the returned view is the layout's root, not the parent; a parent only
    // supplies layout params, and attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.activity_add_g_wifi_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddGWifiSetBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root would otherwise pass the cast and yield a holder whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityAddGWifiSetBinding((ConstraintLayout) rootView);
  }
}
