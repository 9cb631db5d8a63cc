/*
 * Inflates the add-device Wi-Fi setting layout and wraps its eight required child views (a join
 * button, a checkbox and its enclosing linear layout, two MaterialEditText inputs, a tip image and
 * two text views) in typed, non-null fields. Both inflate overloads end in bind, which finds each
 * child by id in a fixed order. bind either builds the holder or throws with the name of the first
 * missing id. The holder stores nothing beyond these references and the LinearLayout root.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Instances are created only in bind, after every lookup is non-null, so all public fields point
 * into one inflated tree.
 */
public final class ActivityAddDeviceWifiSettingBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as the LinearLayout that bind casts the inflated root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnJoin;

  /**
   * Bound as a LinearLayout, not a checkbox; the checkbox view is cbRememberWifi.
   */
  @NonNull
  public final LinearLayout cbContent;

  @NonNull
  public final AppCompatCheckBox cbRememberWifi;

  @NonNull
  public final MaterialEditText etPassword;

  @NonNull
  public final MaterialEditText etWifiName;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView tvChangeWifi;

  @NonNull
  public final TextView tvHint;

  private ActivityAddDeviceWifiSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnJoin, @NonNull LinearLayout cbContent,
      @NonNull AppCompatCheckBox cbRememberWifi, @NonNull MaterialEditText etPassword,
      @NonNull MaterialEditText etWifiName, @NonNull ImageView ivTip, @NonNull TextView tvChangeWifi,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.cbContent = cbContent;
    this.cbRememberWifi = cbRememberWifi;
    this.etPassword = etPassword;
    this.etWifiName = etWifiName;
    this.ivTip = ivTip;
    this.tvChangeWifi = tvChangeWifi;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceWifiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the layout's root element are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout's root view rather than the parent, which
    // bind needs; a parent here only provides layout params.
    View root = inflater.inflate(R.layout.activity_add_device_wifi_setting, parent, false);
    // With attachToParent true the parent must be non-null, since the root is added to it by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceWifiSettingBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, with its id kept in "id".
    int id;
    missingId: {
      // Checks run in field order and end at the first miss; views listed after it are not looked
      // up at all.
      id = R.id.btnJoin;
      AppCompatButton btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.cbContent;
      LinearLayout cbContent = ViewBindings.findChildViewById(rootView, id);
      if (cbContent == null) {
        break missingId;
      }

      id = R.id.cbRememberWifi;
      AppCompatCheckBox cbRememberWifi = ViewBindings.findChildViewById(rootView, id);
      if (cbRememberWifi == null) {
        break missingId;
      }

      id = R.id.etPassword;
      MaterialEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // For example, if the four views before it are found but etWifiName is not, id is left as
      // R.id.etWifiName when the block is exited.
      id = R.id.etWifiName;
      MaterialEditText etWifiName = ViewBindings.findChildViewById(rootView, id);
      if (etWifiName == null) {
        break missingId;
      }

      id = R.id.ivTip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tvChangeWifi;
      TextView tvChangeWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeWifi == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Runs only when all eight views were found; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new ActivityAddDeviceWifiSettingBinding((LinearLayout) rootView, btnJoin, cbContent,
          cbRememberWifi, etPassword, etWifiName, ivTip, tvChangeWifi, tvHint);
    }
    // Maps the int id from the failed step to its full resource name so the exception states which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
