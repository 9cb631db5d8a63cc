/*
 * Holds direct references to the six required views of the activity_add_device_discovery layout,
 * so callers reach them without repeated lookups. A caller either inflates the layout, which hands
 * the new tree to bind, or passes an existing tree straight to bind. bind resolves each child by
 * id and builds an instance only when all of them are found. The fields are final, so a binding
 * keeps pointing at the same views for its whole life.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

public final class ActivityAddDeviceDiscoveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoDevice;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final TextView tvDeviceNum;

  @NonNull
  public final TextView tvWifi;

  @NonNull
  public final TextView tvWifiName;

  private ActivityAddDeviceDiscoveryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoDevice, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvDeviceList, @NonNull TextView tvDeviceNum, @NonNull TextView tvWifi,
      @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.llNoDevice = llNoDevice;
    this.refreshLayout = refreshLayout;
    this.rvDeviceList = rvDeviceList;
    this.tvDeviceNum = tvDeviceNum;
    this.tvWifi = tvWifi;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the layout's root attributes are resolved against it, but
    // attachToRoot is false so the inflater returns the layout root rather than the parent.
    // Attaching by hand afterwards means bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_add_device_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceDiscoveryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so only the earliest absent view is
    // reported. For example, if refresh_layout and tv_wifi are both missing, id still holds
    // R.id.refresh_layout when the block is left.
    missingId: {
      id = R.id.ll_no_device;
      LinearLayout llNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (llNoDevice == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_device_list;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_device_num;
      TextView tvDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNum == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      TextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new ActivityAddDeviceDiscoveryBinding((LinearLayout) rootView, llNoDevice,
          refreshLayout, rvDeviceList, tvDeviceNum, tvWifi, tvWifiName);
    }
    // Converts the numeric id into its resource name so the exception message names the missing
    // view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
