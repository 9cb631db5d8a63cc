/*
 * Gives a screen typed access to the views of the soft AP connect layout, among them a
 * MaterialEditText, a check box, a button, an image, and text and container views. inflate builds
 * the layout and passes the root to bind. bind finds each required child by ID in order and throws
 * with the resource name of the first one missing. The root LinearLayout is held both as rootView
 * and as llRootP.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

/**
 * Created only by bind through the private constructor; fields are final and point into one view
 * tree.
 */
public final class FragmentSoftApConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnWifiSettingJoin;

  @NonNull
  public final LinearLayout cbContent;

  @NonNull
  public final AppCompatCheckBox cbRememberWifi;

  @NonNull
  public final ImageView ivDeviceImage;

  /**
   * Refers to the root itself, not a child; bind fills it with a cast.
   */
  @NonNull
  public final LinearLayout llRootP;

  @NonNull
  public final MaterialEditText metWifiKey;

  @NonNull
  public final RelativeLayout rlWifiName;

  @NonNull
  public final TextView tvNetWork;

  @NonNull
  public final TextView tvWifiName;

  /**
   * Assigns views that bind has already checked; it performs no lookups or null checks.
   */
  private FragmentSoftApConnectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnWifiSettingJoin, @NonNull LinearLayout cbContent,
      @NonNull AppCompatCheckBox cbRememberWifi, @NonNull ImageView ivDeviceImage,
      @NonNull LinearLayout llRootP, @NonNull MaterialEditText metWifiKey,
      @NonNull RelativeLayout rlWifiName, @NonNull TextView tvNetWork,
      @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.btnWifiSettingJoin = btnWifiSettingJoin;
    this.cbContent = cbContent;
    this.cbRememberWifi = cbRememberWifi;
    this.ivDeviceImage = ivDeviceImage;
    this.llRootP = llRootP;
    this.metWifiKey = metWifiKey;
    this.rlWifiName = rlWifiName;
    this.tvNetWork = tvNetWork;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoftApConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoftApConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params for the root; attaching is always left to addView
    // below.
    View root = inflater.inflate(R.layout.fragment_soft_ap_connect, parent, false);
    // When this is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoftApConnectBinding bind(@NonNull View rootView) {
    // Declared outside the block so it still holds the failing ID after a break.
    int id;
    missingId: {
      id = R.id.btn_wifi_setting_join;
      AppCompatButton btnWifiSettingJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnWifiSettingJoin == null) {
        break missingId;
      }

      id = R.id.cbContent;
      LinearLayout cbContent = ViewBindings.findChildViewById(rootView, id);
      if (cbContent == null) {
        break missingId;
      }

      id = R.id.cb_remember_wifi;
      AppCompatCheckBox cbRememberWifi = ViewBindings.findChildViewById(rootView, id);
      if (cbRememberWifi == null) {
        break missingId;
      }

      id = R.id.iv_device_image;
      ImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      // This cast sits after the first four lookups, so if one of those views is missing it is
      // reported before a wrong root type. From here on, a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout llRootP = (LinearLayout) rootView;

      id = R.id.met_wifi_key;
      MaterialEditText metWifiKey = ViewBindings.findChildViewById(rootView, id);
      if (metWifiKey == null) {
        break missingId;
      }

      id = R.id.rl_wifi_name;
      RelativeLayout rlWifiName = ViewBindings.findChildViewById(rootView, id);
      if (rlWifiName == null) {
        break missingId;
      }

      id = R.id.tv_net_work;
      TextView tvNetWork = ViewBindings.findChildViewById(rootView, id);
      if (tvNetWork == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // All eight child lookups have passed by this point; the same root object goes in twice.
      return new FragmentSoftApConnectBinding((LinearLayout) rootView, btnWifiSettingJoin, cbContent,
          cbRememberWifi, ivDeviceImage, llRootP, metWifiKey, rlWifiName, tvNetWork, tvWifiName);
    }
    // Example: with met_wifi_key absent, the break leaves id equal to R.id.met_wifi_key, and the
    // message ends with that entry's package:id/met_wifi_key name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
