/*
 * Holds typed references for one inflated item_wifi_setting_list_name row under a RelativeLayout
 * root. Three children are found by id, and a fourth field refers back to the root itself. The
 * inflate overloads inflate the layout and defer to bind. bind returns the binding only when all
 * three lookups succeed, and otherwise throws, naming the absent id.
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

public final class ItemWifiSettingListNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemWifiNameRoot;

  @NonNull
  public final ImageView ivImageWifiStatus;

  @NonNull
  public final ImageView ivIsPassword;

  @NonNull
  public final TextView tvWifiName;

  private ItemWifiSettingListNameBinding(@NonNull RelativeLayout rootView,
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
  public static ItemWifiSettingListNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiSettingListNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; addView below does the attaching, so a null parent with
    // attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_wifi_setting_list_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiSettingListNameBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast before any lookup. A root that is not a RelativeLayout therefore throws a
    // ClassCastException before any child is searched. The root is never looked up by id, because
    // findChildViewById searches only beneath the root, so this entry cannot be reported as
    // missing.
    missingId: {
      // The root view itself is the item_wifi_name_root layout.
      RelativeLayout itemWifiNameRoot = (RelativeLayout) rootView;

      // From here on, id is set before each lookup, so a break leaves id naming the first absent
      // child among these three.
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

      // rootView and itemWifiNameRoot are the same object. Changes made through the
      // itemWifiNameRoot field affect the view that getRoot returns.
      return new ItemWifiSettingListNameBinding((RelativeLayout) rootView, itemWifiNameRoot,
          ivImageWifiStatus, ivIsPassword, tvWifiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message names the missing child by full resource name. Because the method either
    // returns a complete binding or throws, callers never get one with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
