/*
 * Collects eleven views of one inflated layout into typed fields, two of them custom views from
 * the app's support.customview package: a FlowLayout and a MaterialEditText. The inflate methods
 * inflate the layout and pass its root to bind, and bind can also take a root that already exists.
 * bind searches for each child by id in a fixed order. Only when all eleven are found does it
 * create the object; otherwise it throws with the resource name of the first id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.FlowLayout;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public final class FragmentDeviceSuccessBinding implements ViewBinding {

  /**
   * getRoot returns this, the same view passed to bind and cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnComplete;

  @NonNull
  public final AppCompatButton btnDiagnose;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatButton btnSubPair;

  @NonNull
  public final ConstraintLayout clSuccess;

  @NonNull
  public final MaterialEditText etName;

  @NonNull
  public final FlowLayout flLayout;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final LinearLayout llChildSuccess;

  @NonNull
  public final LinearLayout llNetworkFail;

  @NonNull
  public final TextView tvPairWithoutSub;

  /**
   * Private; bind is its only caller.
   */
  private FragmentDeviceSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnComplete, @NonNull AppCompatButton btnDiagnose,
      @NonNull AppCompatButton btnOk, @NonNull AppCompatButton btnSubPair,
      @NonNull ConstraintLayout clSuccess, @NonNull MaterialEditText etName,
      @NonNull FlowLayout flLayout, @NonNull ImageView ivSuccess,
      @NonNull LinearLayout llChildSuccess, @NonNull LinearLayout llNetworkFail,
      @NonNull TextView tvPairWithoutSub) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.btnDiagnose = btnDiagnose;
    this.btnOk = btnOk;
    this.btnSubPair = btnSubPair;
    this.clSuccess = clSuccess;
    this.etName = etName;
    this.flLayout = flLayout;
    this.ivSuccess = ivSuccess;
    this.llChildSuccess = llChildSuccess;
    this.llNetworkFail = llNetworkFail;
    this.tvPairWithoutSub = tvPairWithoutSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater ignores the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root; true would return parent, and bind would
    // walk the wrong tree.
    View root = inflater.inflate(R.layout.fragment_device_success, parent, false);
    // Attaching with a null parent throws at addView, so a parent is required whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_complete;
      AppCompatButton btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btn_diagnose;
      AppCompatButton btnDiagnose = ViewBindings.findChildViewById(rootView, id);
      if (btnDiagnose == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_sub_pair;
      AppCompatButton btnSubPair = ViewBindings.findChildViewById(rootView, id);
      if (btnSubPair == null) {
        break missingId;
      }

      id = R.id.cl_success;
      // The generic result is checked against ConstraintLayout on assignment, so a view with id
      // cl_success of another class throws ClassCastException here.
      ConstraintLayout clSuccess = ViewBindings.findChildViewById(rootView, id);
      if (clSuccess == null) {
        break missingId;
      }

      id = R.id.et_name;
      MaterialEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // This id is flLayout, in camel case unlike the others, and the layout must use exactly that
      // name for the lookup to succeed.
      id = R.id.flLayout;
      FlowLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.ll_child_success;
      LinearLayout llChildSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llChildSuccess == null) {
        break missingId;
      }

      id = R.id.ll_network_fail;
      LinearLayout llNetworkFail = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkFail == null) {
        break missingId;
      }

      id = R.id.tv_pair_without_sub;
      TextView tvPairWithoutSub = ViewBindings.findChildViewById(rootView, id);
      if (tvPairWithoutSub == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the cast still throws if the root
      // is not a LinearLayout.
      return new FragmentDeviceSuccessBinding((LinearLayout) rootView, btnComplete, btnDiagnose,
          btnOk, btnSubPair, clSuccess, etName, flLayout, ivSuccess, llChildSuccess, llNetworkFail,
          tvPairWithoutSub);
    }
    // Maps the int id to its name, e.g. net.jalvinex.wansviewplus:id/btn_ok, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id appears in the message. For example, with et_name and iv_success
    // both absent, the block breaks at et_name and iv_success is not reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
