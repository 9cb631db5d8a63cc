/*
 * Binds view_wifi_setting_list_add: a LinearLayout root with a RecyclerView and a custom
 * SwipeRefreshLayout as children. inflate builds the layout and hands its root to bind, which
 * finds both children by id and throws, naming the first missing one, before any binding is
 * created.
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
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

public final class ViewWifiSettingListAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvWifiListG;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  private ViewWifiSettingListAddBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvWifiListG, @NonNull SwipeRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.rvWifiListG = rvWifiListG;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWifiSettingListAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWifiSettingListAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; attachment is the separate addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_wifi_setting_list_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWifiSettingListAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The list is checked first, so when both children are absent the error names
      // rv_wifi_list_g, not srl_refresh.
      id = R.id.rv_wifi_list_g;
      RecyclerView rvWifiListG = ViewBindings.findChildViewById(rootView, id);
      if (rvWifiListG == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout, even after both
      // children were found.
      return new ViewWifiSettingListAddBinding((LinearLayout) rootView, rvWifiListG, srlRefresh);
    }
    // Runs only after a break; getResourceName expands the held id into the name that ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
