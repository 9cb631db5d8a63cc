/*
 * Wraps a layout whose LinearLayout root holds a FrameLayout, giving typed access to both without
 * repeated id searches. Both inflate overloads funnel into bind. bind finds the required child and
 * casts the root. It then either returns a fully populated instance or throws, naming the absent
 * id. The root object is reachable twice, through getRoot and through llTfNotLan.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class LayoutLocalNotLanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLanRefresh;

  @NonNull
  public final LinearLayout llTfNotLan;

  private LayoutLocalNotLanBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flLanRefresh, @NonNull LinearLayout llTfNotLan) {
    this.rootView = rootView;
    this.flLanRefresh = flLanRefresh;
    this.llTfNotLan = llTfNotLan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocalNotLanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLocalNotLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, so bind always receives the inflated root rather than the parent the
    // inflater would return when attaching.
    View root = inflater.inflate(R.layout.layout_local_not_lan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocalNotLanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_lan_refresh;
      FrameLayout flLanRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flLanRefresh == null) {
        break missingId;
      }

      // The root itself serves as llTfNotLan, so it is cast rather than searched for. A root that
      // is not a LinearLayout throws ClassCastException here.
      LinearLayout llTfNotLan = (LinearLayout) rootView;

      return new LayoutLocalNotLanBinding((LinearLayout) rootView, flLanRefresh, llTfNotLan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
