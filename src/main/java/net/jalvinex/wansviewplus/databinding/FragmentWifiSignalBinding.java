/*
 * Binds the fragment_wifi_signal layout: a ConstraintLayout root holding an AppCompatButton, two
 * ImageView and two TextView fields, and a PrivateMedia view. inflate creates the tree, and bind
 * resolves all six children by id in a fixed order. bind returns an instance only when each child
 * is present, and otherwise throws for the first one it misses.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;

public final class FragmentWifiSignalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ImageView ivDeviceDefault;

  @NonNull
  public final ImageView ivWifiSignal;

  @NonNull
  public final TextView tvWifiSignalTips;

  @NonNull
  public final TextView tvWifiSignalTitle;

  /**
   * Typed as PrivateMedia, so the child with id view_player must be that class or a subclass.
   * Otherwise the generic lookup's result cannot be assigned and a ClassCastException is thrown.
   */
  @NonNull
  public final PrivateMedia viewPlayer;

  private FragmentWifiSignalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull ImageView ivDeviceDefault,
      @NonNull ImageView ivWifiSignal, @NonNull TextView tvWifiSignalTips,
      @NonNull TextView tvWifiSignalTitle, @NonNull PrivateMedia viewPlayer) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivDeviceDefault = ivDeviceDefault;
    this.ivWifiSignal = ivWifiSignal;
    this.tvWifiSignalTips = tvWifiSignalTips;
    this.tvWifiSignalTitle = tvWifiSignalTitle;
    this.viewPlayer = viewPlayer;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, letting callers use ConstraintLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiSignalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it. With false,
   * a non-null parent only shapes the root's layout params.
   */
  @NonNull
  public static FragmentWifiSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wifi_signal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiSignalBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run btn_ok, iv_device_default, iv_wifi_signal, tv_wifi_signal_tips,
    // tv_wifi_signal_title, view_player. Since id is set before each one, a layout lacking only
    // view_player reports view_player after the first five succeed.
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_device_default;
      ImageView ivDeviceDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceDefault == null) {
        break missingId;
      }

      id = R.id.iv_wifi_signal;
      ImageView ivWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignal == null) {
        break missingId;
      }

      id = R.id.tv_wifi_signal_tips;
      TextView tvWifiSignalTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSignalTips == null) {
        break missingId;
      }

      id = R.id.tv_wifi_signal_title;
      TextView tvWifiSignalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSignalTitle == null) {
        break missingId;
      }

      id = R.id.view_player;
      PrivateMedia viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      return new FragmentWifiSignalBinding((ConstraintLayout) rootView, btnOk, ivDeviceDefault,
          ivWifiSignal, tvWifiSignalTips, tvWifiSignalTitle, viewPlayer);
    }
    // getResourceName turns the int id into a full resource name. Throwing here instead of
    // returning null means callers never receive a half-filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
