/*
 * Binds the layout_sims_config_view layout, whose LinearLayout root holds a button, an inner
 * LinearLayout, four TextViews, six TextViewItem rows and a plain View, and exposes each child as
 * a final typed field. The one-argument inflate calls the three-argument form with no parent. That
 * form inflates without attaching, adds the result to parent only on request, and passes the new
 * root to bind. bind resolves thirteen child IDs in a fixed order and stops at the first one that
 * is missing, throwing with its resource name. Only a complete set of views reaches the
 * constructor.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.TextViewItem;

public final class LayoutSimsConfigViewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return it without a cast. bind enforces this type with
   * its own cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnGoWeb;

  @NonNull
  public final LinearLayout llSimEnable;

  @NonNull
  public final TextView tvEnable;

  @NonNull
  public final TextView tvEnableCard;

  @NonNull
  public final TextView tvEnabled;

  @NonNull
  public final TextView tvUnofficial;

  @NonNull
  public final TextViewItem tviIccid;

  @NonNull
  public final TextViewItem tviNetworkMode;

  @NonNull
  public final TextViewItem tviNetworkServiceStatus;

  @NonNull
  public final TextViewItem tviOperator;

  @NonNull
  public final TextViewItem tviSignal;

  @NonNull
  public final TextViewItem tviStatus;

  @NonNull
  public final View viewItemLine;

  /**
   * Private, so every instance comes from bind after all thirteen child lookups have succeeded.
   */
  private LayoutSimsConfigViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnGoWeb, @NonNull LinearLayout llSimEnable,
      @NonNull TextView tvEnable, @NonNull TextView tvEnableCard, @NonNull TextView tvEnabled,
      @NonNull TextView tvUnofficial, @NonNull TextViewItem tviIccid,
      @NonNull TextViewItem tviNetworkMode, @NonNull TextViewItem tviNetworkServiceStatus,
      @NonNull TextViewItem tviOperator, @NonNull TextViewItem tviSignal,
      @NonNull TextViewItem tviStatus, @NonNull View viewItemLine) {
    this.rootView = rootView;
    this.btnGoWeb = btnGoWeb;
    this.llSimEnable = llSimEnable;
    this.tvEnable = tvEnable;
    this.tvEnableCard = tvEnableCard;
    this.tvEnabled = tvEnabled;
    this.tvUnofficial = tvUnofficial;
    this.tviIccid = tviIccid;
    this.tviNetworkMode = tviNetworkMode;
    this.tviNetworkServiceStatus = tviNetworkServiceStatus;
    this.tviOperator = tviOperator;
    this.tviSignal = tviSignal;
    this.tviStatus = tviStatus;
    this.viewItemLine = viewItemLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimsConfigViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached, and the root's layout attributes have no container
    // to turn them into LayoutParams until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimsConfigViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true. parent, if given, only
    // supplies LayoutParams, so the returned view is this layout's own root and that root is what
    // bind receives.
    View root = inflater.inflate(R.layout.layout_sims_config_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimsConfigViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the first child that was not found.
    int id;
    missingId: {
      id = R.id.btnGoWeb;
      // The generic result is cast to the declared type on assignment, so a view with this ID but
      // a different class throws ClassCastException.
      AppCompatButton btnGoWeb = ViewBindings.findChildViewById(rootView, id);
      if (btnGoWeb == null) {
        break missingId;
      }

      id = R.id.llSimEnable;
      LinearLayout llSimEnable = ViewBindings.findChildViewById(rootView, id);
      if (llSimEnable == null) {
        break missingId;
      }

      id = R.id.tvEnable;
      TextView tvEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvEnable == null) {
        break missingId;
      }

      id = R.id.tvEnableCard;
      TextView tvEnableCard = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableCard == null) {
        break missingId;
      }

      id = R.id.tvEnabled;
      TextView tvEnabled = ViewBindings.findChildViewById(rootView, id);
      if (tvEnabled == null) {
        break missingId;
      }

      id = R.id.tvUnofficial;
      TextView tvUnofficial = ViewBindings.findChildViewById(rootView, id);
      if (tvUnofficial == null) {
        break missingId;
      }

      id = R.id.tviIccid;
      TextViewItem tviIccid = ViewBindings.findChildViewById(rootView, id);
      if (tviIccid == null) {
        break missingId;
      }

      id = R.id.tviNetworkMode;
      TextViewItem tviNetworkMode = ViewBindings.findChildViewById(rootView, id);
      if (tviNetworkMode == null) {
        break missingId;
      }

      id = R.id.tviNetworkServiceStatus;
      TextViewItem tviNetworkServiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tviNetworkServiceStatus == null) {
        break missingId;
      }

      id = R.id.tviOperator;
      TextViewItem tviOperator = ViewBindings.findChildViewById(rootView, id);
      if (tviOperator == null) {
        break missingId;
      }

      id = R.id.tviSignal;
      TextViewItem tviSignal = ViewBindings.findChildViewById(rootView, id);
      if (tviSignal == null) {
        break missingId;
      }

      id = R.id.tviStatus;
      TextViewItem tviStatus = ViewBindings.findChildViewById(rootView, id);
      if (tviStatus == null) {
        break missingId;
      }

      id = R.id.viewItemLine;
      View viewItemLine = ViewBindings.findChildViewById(rootView, id);
      if (viewItemLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type throws ClassCastException here, and
      // only after all child lookups have passed.
      return new LayoutSimsConfigViewBinding((LinearLayout) rootView, btnGoWeb, llSimEnable,
          tvEnable, tvEnableCard, tvEnabled, tvUnofficial, tviIccid, tviNetworkMode,
          tviNetworkServiceStatus, tviOperator, tviSignal, tviStatus, viewItemLine);
    }
    // For example, if tviSignal is absent, the first ten lookups succeed, id holds R.id.tviSignal,
    // and the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
