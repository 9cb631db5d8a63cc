/*
 * Wraps the activity_add_device_mode layout, whose root is a NestedScrollView, and exposes three
 * buttons, three cards, three images and two text views as final fields. inflate builds the view
 * tree and passes it to bind. bind finds the eleven children by id in a fixed order and either
 * constructs the binding with all of them or throws naming the first missing one. Code that
 * already has an inflated tree can call bind directly and skip inflation.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityAddDeviceModeBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the root it receives to that type. It is returned
   * by getRoot for use as the activity's content view.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnCableSelect;

  @NonNull
  public final AppCompatButton btnSoftSelect;

  @NonNull
  public final AppCompatButton btnWifiSelect;

  @NonNull
  public final CardView cdCable;

  @NonNull
  public final CardView cdSoft;

  @NonNull
  public final CardView cdWifi;

  @NonNull
  public final ImageView ivCable;

  @NonNull
  public final ImageView ivSoft;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final TextView tvWifiContext;

  @NonNull
  public final TextView tvWifiTitle;

  /**
   * Private, so only bind creates instances, and only after every child has been found.
   */
  private ActivityAddDeviceModeBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnCableSelect, @NonNull AppCompatButton btnSoftSelect,
      @NonNull AppCompatButton btnWifiSelect, @NonNull CardView cdCable, @NonNull CardView cdSoft,
      @NonNull CardView cdWifi, @NonNull ImageView ivCable, @NonNull ImageView ivSoft,
      @NonNull ImageView ivWifi, @NonNull TextView tvWifiContext, @NonNull TextView tvWifiTitle) {
    this.rootView = rootView;
    this.btnCableSelect = btnCableSelect;
    this.btnSoftSelect = btnSoftSelect;
    this.btnWifiSelect = btnWifiSelect;
    this.cdCable = cdCable;
    this.cdSoft = cdSoft;
    this.cdWifi = cdWifi;
    this.ivCable = ivCable;
    this.ivSoft = ivSoft;
    this.ivWifi = ivWifi;
    this.tvWifiContext = tvWifiContext;
    this.tvWifiTitle = tvWifiTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so no container layout parameters are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout parameters but never attaches, since attaching
    // through it would return the parent instead of the layout root. When attachToParent is true,
    // addView attaches the root afterwards.
    View root = inflater.inflate(R.layout.activity_add_device_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step first stores the id, then looks it up, so at a break id names exactly the view
    // that failed. With eleven checks in sequence, a layout lacking both cd_soft and tv_wifi_title
    // reports only R.id.cd_soft, because the break happens before the later lookups run.
    missingId: {
      id = R.id.btn_cable_select;
      AppCompatButton btnCableSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnCableSelect == null) {
        break missingId;
      }

      id = R.id.btn_soft_select;
      AppCompatButton btnSoftSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSoftSelect == null) {
        break missingId;
      }

      id = R.id.btn_wifi_select;
      AppCompatButton btnWifiSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnWifiSelect == null) {
        break missingId;
      }

      id = R.id.cd_cable;
      CardView cdCable = ViewBindings.findChildViewById(rootView, id);
      if (cdCable == null) {
        break missingId;
      }

      id = R.id.cd_soft;
      CardView cdSoft = ViewBindings.findChildViewById(rootView, id);
      if (cdSoft == null) {
        break missingId;
      }

      id = R.id.cd_wifi;
      CardView cdWifi = ViewBindings.findChildViewById(rootView, id);
      if (cdWifi == null) {
        break missingId;
      }

      id = R.id.iv_cable;
      ImageView ivCable = ViewBindings.findChildViewById(rootView, id);
      if (ivCable == null) {
        break missingId;
      }

      id = R.id.iv_soft;
      ImageView ivSoft = ViewBindings.findChildViewById(rootView, id);
      if (ivSoft == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.tv_wifi_context;
      TextView tvWifiContext = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiContext == null) {
        break missingId;
      }

      id = R.id.tv_wifi_title;
      TextView tvWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiTitle == null) {
        break missingId;
      }

      // Reached only after all eleven views are found. The cast throws ClassCastException if the
      // root is not a NestedScrollView.
      return new ActivityAddDeviceModeBinding((NestedScrollView) rootView, btnCableSelect,
          btnSoftSelect, btnWifiSelect, cdCable, cdSoft, cdWifi, ivCable, ivSoft, ivWifi,
          tvWifiContext, tvWifiTitle);
    }
    // Resolves the failing id to its resource name so the exception message can identify which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
