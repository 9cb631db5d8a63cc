/*
 * Holds the single RecyclerView of the child devices settings layout, which sits under a
 * LinearLayout root. inflate builds R.layout.activity_setting_child_devices and passes the root to
 * bind. bind looks up rv_gatewayChildSetting and throws a NullPointerException naming that ID if
 * it is absent; otherwise it casts the root to LinearLayout and stores both in final fields.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivitySettingChildDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGatewayChildSetting;

  private ActivitySettingChildDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvGatewayChildSetting) {
    this.rootView = rootView;
    this.rvGatewayChildSetting = rvGatewayChildSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingChildDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingChildDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to build LayoutParams; attaching goes through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting_child_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingChildDevicesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so that, on a break, the error path below can turn it
      // into the resource name it reports.
      id = R.id.rv_gatewayChildSetting;
      RecyclerView rvGatewayChildSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvGatewayChildSetting == null) {
        break missingId;
      }

      // Even after the lookup succeeds, this cast throws ClassCastException if the layout's root
      // is not a LinearLayout.
      return new ActivitySettingChildDevicesBinding((LinearLayout) rootView,
          rvGatewayChildSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
