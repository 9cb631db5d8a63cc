/*
 * Binds a layout holding a CirclePage2Indicator and a ViewPager2 to typed fields. A binding comes
 * either from inflate, which creates the tree and passes it on, or from bind on an existing tree.
 * bind finds both children by id and throws, naming the id, if either is missing.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.viewpagerindicator.CirclePage2Indicator;

public final class ActivityDeviceGroupSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CirclePage2Indicator cpiCircleIndicator;

  @NonNull
  public final ViewPager2 vpViewPager;

  private ActivityDeviceGroupSelectBinding(@NonNull FrameLayout rootView,
      @NonNull CirclePage2Indicator cpiCircleIndicator, @NonNull ViewPager2 vpViewPager) {
    this.rootView = rootView;
    this.cpiCircleIndicator = cpiCircleIndicator;
    this.vpViewPager = vpViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceGroupSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceGroupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root here; passing attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_device_group_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceGroupSelectBinding bind(@NonNull View rootView) {
    int id;
    // cpiCircleIndicator is checked first, so when both views are absent the exception names its
    // id.
    missingId: {
      id = R.id.cpiCircleIndicator;
      CirclePage2Indicator cpiCircleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cpiCircleIndicator == null) {
        break missingId;
      }

      id = R.id.vpViewPager;
      ViewPager2 vpViewPager = ViewBindings.findChildViewById(rootView, id);
      if (vpViewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even when both children were
      // found.
      return new ActivityDeviceGroupSelectBinding((FrameLayout) rootView, cpiCircleIndicator,
          vpViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
