/*
 * Binds the fragment_device_wifi_setting layout to typed fields. The root is a LinearLayout, and
 * fifteen child views are exposed as public final fields. Either inflate overload builds the view
 * tree and passes it to bind. bind looks up every child by id in a fixed order, throws at the
 * first one that is absent, and otherwise calls the private constructor once with all of them.
 * bind can also be called directly on a tree inflated elsewhere, as long as its root is a
 * LinearLayout and every id is present.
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
 * Instances exist only after bind has found all fifteen views, so no field of a live binding is
 * ever null.
 */
public final class FragmentDeviceWifiSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which ViewBinding requires; its declared type
   * matches the cast done in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once in the constructor to the view that bind found under the id of
   * the same name.
   */
  @NonNull
  public final AppCompatButton btnJoin;

  @NonNull
  public final LinearLayout cbContent;

  @NonNull
  public final AppCompatCheckBox cbRememberWifi;

  @NonNull
  public final MaterialEditText etPassword;

  @NonNull
  public final MaterialEditText etWifiName;

  @NonNull
  public final ImageView iv24gIcon;

  @NonNull
  public final ImageView iv5gIcon;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout ll24g;

  @NonNull
  public final LinearLayout ll5g;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tv24gTips;

  @NonNull
  public final TextView tv5gTips;

  @NonNull
  public final TextView tvChangeWifi;

  @NonNull
  public final TextView tvHint;

  /**
   * Private, so the only way to get an instance is through bind, which has already null-checked
   * every argument.
   */
  private FragmentDeviceWifiSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnJoin, @NonNull LinearLayout cbContent,
      @NonNull AppCompatCheckBox cbRememberWifi, @NonNull MaterialEditText etPassword,
      @NonNull MaterialEditText etWifiName, @NonNull ImageView iv24gIcon,
      @NonNull ImageView iv5gIcon, @NonNull ImageView ivTip, @NonNull LinearLayout ll24g,
      @NonNull LinearLayout ll5g, @NonNull LinearLayout llItem, @NonNull TextView tv24gTips,
      @NonNull TextView tv5gTips, @NonNull TextView tvChangeWifi, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.cbContent = cbContent;
    this.cbRememberWifi = cbRememberWifi;
    this.etPassword = etPassword;
    this.etWifiName = etWifiName;
    this.iv24gIcon = iv24gIcon;
    this.iv5gIcon = iv5gIcon;
    this.ivTip = ivTip;
    this.ll24g = ll24g;
    this.ll5g = ll5g;
    this.llItem = llItem;
    this.tv24gTips = tv24gTips;
    this.tv5gTips = tv5gTips;
    this.tvChangeWifi = tvChangeWifi;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not generated from any container.
   */
  @NonNull
  public static FragmentDeviceWifiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent but
    // leaves the attaching to the next step. Because addView is then called on parent, parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_device_wifi_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a layout lacking a required id throws only after root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Ids are checked in the order below, and the first missing one decides the error. For example,
   * if both etPassword and tvHint were absent, the message would name etPassword.
   */
  @NonNull
  public static FragmentDeviceWifiSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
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

      id = R.id.etWifiName;
      MaterialEditText etWifiName = ViewBindings.findChildViewById(rootView, id);
      if (etWifiName == null) {
        break missingId;
      }

      id = R.id.iv24gIcon;
      ImageView iv24gIcon = ViewBindings.findChildViewById(rootView, id);
      if (iv24gIcon == null) {
        break missingId;
      }

      id = R.id.iv5gIcon;
      ImageView iv5gIcon = ViewBindings.findChildViewById(rootView, id);
      if (iv5gIcon == null) {
        break missingId;
      }

      id = R.id.ivTip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.ll24g;
      LinearLayout ll24g = ViewBindings.findChildViewById(rootView, id);
      if (ll24g == null) {
        break missingId;
      }

      id = R.id.ll5g;
      LinearLayout ll5g = ViewBindings.findChildViewById(rootView, id);
      if (ll5g == null) {
        break missingId;
      }

      id = R.id.llItem;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv24gTips;
      TextView tv24gTips = ViewBindings.findChildViewById(rootView, id);
      if (tv24gTips == null) {
        break missingId;
      }

      id = R.id.tv5gTips;
      TextView tv5gTips = ViewBindings.findChildViewById(rootView, id);
      if (tv5gTips == null) {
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

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException even when every child was found.
      return new FragmentDeviceWifiSettingBinding((LinearLayout) rootView, btnJoin, cbContent,
          cbRememberWifi, etPassword, etWifiName, iv24gIcon, iv5gIcon, ivTip, ll24g, ll5g, llItem,
          tv24gTips, tv5gTips, tvChangeWifi, tvHint);
    }
    // Reached only through a break, so id holds the first view that was not found. getResourceName
    // turns it into the package:type/entry form, such as net.jalvinex.wansviewplus:id/btnJoin. It
    // throws Resources.NotFoundException instead if the id is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
