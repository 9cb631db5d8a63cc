/*
 * Binds the item_add_wifi_list_name layout to typed final fields: a RelativeLayout root with two
 * ImageViews and a TextView. The inflate methods inflate the layout unattached, attach it only
 * when asked, and hand the root to bind. bind resolves the three children in a fixed order and
 * throws, naming the first absent one, before any binding is built.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ItemAddWifiListNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout itemWifiNameRoot;

  @NonNull
  public final ImageView ivImageWifiStatus;

  @NonNull
  public final ImageView ivIsPassword;

  @NonNull
  public final TextView tvWifiName;

  private ItemAddWifiListNameBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemWifiNameRoot, @NonNull ImageView ivImageWifiStatus,
      @NonNull ImageView ivIsPassword, @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.itemWifiNameRoot = itemWifiNameRoot;
    this.ivImageWifiStatus = ivImageWifiStatus;
    this.ivIsPassword = ivIsPassword;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddWifiListNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddWifiListNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate passes a null parent, so the root gets no layout params from a
    // parent. When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_add_wifi_list_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddWifiListNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast instead of looked up, and the constructor call below casts rootView
      // again, so both root arguments are the same RelativeLayout.
      RelativeLayout itemWifiNameRoot = (RelativeLayout) rootView;

      id = R.id.iv_image_wifi_status;
      ImageView ivImageWifiStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivImageWifiStatus == null) {
        break missingId;
      }

      id = R.id.iv_is_password;
      ImageView ivIsPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivIsPassword == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      return new ItemAddWifiListNameBinding((RelativeLayout) rootView, itemWifiNameRoot,
          ivImageWifiStatus, ivIsPassword, tvWifiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
