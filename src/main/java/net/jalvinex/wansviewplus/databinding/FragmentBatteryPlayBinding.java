/*
 * Binds the fragment_battery_play layout, whose LinearLayout root is its only bound view, exposed
 * both by getRoot and as playRootGroup.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;

public final class FragmentBatteryPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout playRootGroup;

  private FragmentBatteryPlayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout playRootGroup) {
    this.rootView = rootView;
    this.playRootGroup = playRootGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatteryPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatteryPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root instead of the parent; attaching then happens
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_battery_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatteryPlayBinding bind(@NonNull View rootView) {
    // Checked explicitly because no child lookup runs that would fail first; a null root throws
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields get the same object, and a root of any other type throws ClassCastException.
    LinearLayout playRootGroup = (LinearLayout) rootView;
    return new FragmentBatteryPlayBinding((LinearLayout) rootView, playRootGroup);
  }
}
