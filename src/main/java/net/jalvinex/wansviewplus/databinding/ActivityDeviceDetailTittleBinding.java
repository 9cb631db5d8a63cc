package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;

/**
 * Binding for the views of activity_device_detail_tittle. Every field is non-null once bind
 * returns, because bind throws rather than build a partial binding.
 */
public final class ActivityDeviceDetailTittleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flHelp;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final FrameLayout flSetting;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final FrameLayout layoutTop;

  @NonNull
  public final TabLayout tlTittle;

  @NonNull
  public final TextView tvTittle;

  @NonNull
  public final View viewDot;

  private ActivityDeviceDetailTittleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBack, @NonNull FrameLayout flHelp, @NonNull FrameLayout flRight,
      @NonNull FrameLayout flSetting, @NonNull ImageView ivSetting,
      @NonNull FrameLayout layoutTop, @NonNull TabLayout tlTittle, @NonNull TextView tvTittle,
      @NonNull View viewDot) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.flHelp = flHelp;
    this.flRight = flRight;
    this.flSetting = flSetting;
    this.ivSetting = ivSetting;
    this.layoutTop = layoutTop;
    this.tlTittle = tlTittle;
    this.tvTittle = tvTittle;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDetailTittleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no parent-derived LayoutParams and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDetailTittleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the result is this layout's own root, never the
    // parent. Attaching is done below instead.
    View root = inflater.inflate(R.layout.activity_device_detail_tittle, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDetailTittleBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the first missing view in
    // this order.
    int id;
    missingId: {
      id = R.id.flBack;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.flHelp;
      FrameLayout flHelp = ViewBindings.findChildViewById(rootView, id);
      if (flHelp == null) {
        break missingId;
      }

      id = R.id.flRight;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.flSetting;
      FrameLayout flSetting = ViewBindings.findChildViewById(rootView, id);
      if (flSetting == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      FrameLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tlTittle;
      TabLayout tlTittle = ViewBindings.findChildViewById(rootView, id);
      if (tlTittle == null) {
        break missingId;
      }

      id = R.id.tvTittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      id = R.id.viewDot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout. That case is not reported
      // through the missing-ID message.
      return new ActivityDeviceDetailTittleBinding((FrameLayout) rootView, flBack, flHelp, flRight,
          flSetting, ivSetting, layoutTop, tlTittle, tvTittle, viewDot);
    }
    // Reached only by a break. A missing view surfaces as a NullPointerException carrying the
    // resource name (package:type/entry), not as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
