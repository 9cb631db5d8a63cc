package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import android.widget.LinearLayout;

/**
 * Binding for layout_low_battery: the views of the live screen's layoutLowBattery, looked up by the screen.
 */
public final class LayoutLowBatteryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llLowBatteryContent;

  private LayoutLowBatteryBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llLowBatteryContent) {
    this.rootView = rootView;
    this.llLowBatteryContent = llLowBatteryContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLowBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLowBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_low_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLowBatteryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_low_battery_content;
      LinearLayout llLowBatteryContent = ViewBindings.findChildViewById(rootView, id);
      if (llLowBatteryContent == null) {
        break missingId;
      }

      return new LayoutLowBatteryBinding((FrameLayout) rootView, llLowBatteryContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
