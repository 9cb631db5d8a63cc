/*
 * Gives typed references to the views of the activity_ip_address_config layout, so callers avoid
 * repeated id lookups. The inflate methods build the view tree from that layout and pass it to
 * bind. bind can also wrap a tree inflated elsewhere: it finds the six required child views by id
 * and gives them to the private constructor. Every field is final and set once, so a binding
 * always points at the tree it was built from.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public final class ActivityIpAddressConfigBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckedTextView actAuto;

  @NonNull
  public final AppCompatCheckedTextView actManual;

  @NonNull
  public final LinearLayout llManualIp;

  @NonNull
  public final MaterialEditText metIp;

  @NonNull
  public final MaterialEditText metNetmask;

  @NonNull
  public final MaterialEditText metRouter;

  private ActivityIpAddressConfigBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckedTextView actAuto, @NonNull AppCompatCheckedTextView actManual,
      @NonNull LinearLayout llManualIp, @NonNull MaterialEditText metIp,
      @NonNull MaterialEditText metNetmask, @NonNull MaterialEditText metRouter) {
    this.rootView = rootView;
    this.actAuto = actAuto;
    this.actManual = actManual;
    this.llManualIp = llManualIp;
    this.metIp = metIp;
    this.metNetmask = metNetmask;
    this.metRouter = metRouter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIpAddressConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false builds a detached tree with no layout params taken from any parent;
    // the caller attaches it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIpAddressConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching
    // happens separately in addView, so calling with attachToParent true and a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_ip_address_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIpAddressConfigBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it holding the id of the view that was not
    // found. If act_Manual and met_ip are both absent, only act_Manual is reported, because
    // lookups run in this order and stop at the first miss.
    missingId: {
      id = R.id.act_Auto;
      AppCompatCheckedTextView actAuto = ViewBindings.findChildViewById(rootView, id);
      if (actAuto == null) {
        break missingId;
      }

      id = R.id.act_Manual;
      AppCompatCheckedTextView actManual = ViewBindings.findChildViewById(rootView, id);
      if (actManual == null) {
        break missingId;
      }

      id = R.id.ll_manual_ip;
      LinearLayout llManualIp = ViewBindings.findChildViewById(rootView, id);
      if (llManualIp == null) {
        break missingId;
      }

      id = R.id.met_ip;
      MaterialEditText metIp = ViewBindings.findChildViewById(rootView, id);
      if (metIp == null) {
        break missingId;
      }

      id = R.id.met_netmask;
      MaterialEditText metNetmask = ViewBindings.findChildViewById(rootView, id);
      if (metNetmask == null) {
        break missingId;
      }

      id = R.id.met_router;
      MaterialEditText metRouter = ViewBindings.findChildViewById(rootView, id);
      if (metRouter == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new ActivityIpAddressConfigBinding((LinearLayout) rootView, actAuto, actManual,
          llManualIp, metIp, metNetmask, metRouter);
    }
    // getResourceName turns the numeric id left by the failed lookup into its readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
