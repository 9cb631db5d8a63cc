/*
 * Binds the activity_wifi_setting layout, a LinearLayout root holding an AppCompatButton, a
 * MaterialEditText, a RelativeLayout and several TextViews. inflate builds the tree, and bind
 * collects the children in a fixed order before the private constructor stores them in final
 * fields. llRootP and getRoot() refer to the same root object, so either reaches the whole screen.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public final class ActivityWifiSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnWifiSettingJoin;

  @NonNull
  public final LinearLayout llRootP;

  @NonNull
  public final MaterialEditText meWifiSettingWifiKey;

  @NonNull
  public final TextView meWifiSettingWifiName;

  @NonNull
  public final RelativeLayout rlWifiName;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvNetWork;

  private ActivityWifiSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnWifiSettingJoin, @NonNull LinearLayout llRootP,
      @NonNull MaterialEditText meWifiSettingWifiKey, @NonNull TextView meWifiSettingWifiName,
      @NonNull RelativeLayout rlWifiName, @NonNull TextView textView6,
      @NonNull TextView tvNetWork) {
    this.rootView = rootView;
    this.btnWifiSettingJoin = btnWifiSettingJoin;
    this.llRootP = llRootP;
    this.meWifiSettingWifiKey = meWifiSettingWifiKey;
    this.meWifiSettingWifiName = meWifiSettingWifiName;
    this.rlWifiName = rlWifiName;
    this.textView6 = textView6;
    this.tvNetWork = tvNetWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is this layout's root, which bind needs. When
    // attachToParent is true the root is added to parent by hand, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_wifi_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiSettingBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_wifi_setting_join;
      AppCompatButton btnWifiSettingJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnWifiSettingJoin == null) {
        break missingId;
      }

      // llRootP is the root itself, cast rather than searched for, because findChildViewById looks
      // only through the root's descendants and would not return the root. No null check is
      // needed, since rootView is already required to be non-null.
      LinearLayout llRootP = (LinearLayout) rootView;

      id = R.id.me_wifi_setting_wifi_key;
      // The generic result type of findChildViewById is taken from this declaration. A view of
      // another class under this id therefore fails with a ClassCastException at this assignment
      // instead of coming back as null.
      MaterialEditText meWifiSettingWifiKey = ViewBindings.findChildViewById(rootView, id);
      if (meWifiSettingWifiKey == null) {
        break missingId;
      }

      id = R.id.me_wifi_setting_wifi_name;
      TextView meWifiSettingWifiName = ViewBindings.findChildViewById(rootView, id);
      if (meWifiSettingWifiName == null) {
        break missingId;
      }

      id = R.id.rl_wifi_name;
      RelativeLayout rlWifiName = ViewBindings.findChildViewById(rootView, id);
      if (rlWifiName == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tv_net_work;
      TextView tvNetWork = ViewBindings.findChildViewById(rootView, id);
      if (tvNetWork == null) {
        break missingId;
      }

      // rootView is cast a second time here. Both casts yield the same LinearLayout, which becomes
      // both the private root and llRootP.
      return new ActivityWifiSettingBinding((LinearLayout) rootView, btnWifiSettingJoin, llRootP,
          meWifiSettingWifiKey, meWifiSettingWifiName, rlWifiName, textView6, tvNetWork);
    }
    // Reached only through a break, so id holds the first id in lookup order whose child was
    // missing. With the button found but me_wifi_setting_wifi_key absent, the message names
    // me_wifi_setting_wifi_key.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
