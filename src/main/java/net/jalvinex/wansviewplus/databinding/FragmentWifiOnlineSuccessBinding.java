/*
 * Binds the fragment_wifi_online_success layout: a RelativeLayout root with an AppCompatButton, a
 * ConstraintLayout, an ImageView and two TextView fields. inflate builds the tree from the layout
 * resource and passes its root to bind. bind resolves each child by id and builds the object only
 * when all five exist.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class FragmentWifiOnlineSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ConstraintLayout clSuccess;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final TextView tvSuccessTips;

  @NonNull
  public final TextView tvSuccessTitle;

  private FragmentWifiOnlineSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull ConstraintLayout clSuccess,
      @NonNull ImageView ivSuccess, @NonNull TextView tvSuccessTips,
      @NonNull TextView tvSuccessTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.clSuccess = clSuccess;
    this.ivSuccess = ivSuccess;
    this.tvSuccessTips = tvSuccessTips;
    this.tvSuccessTitle = tvSuccessTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiOnlineSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false, so the
    // caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiOnlineSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps the returned root equal to the layout's own
    // top view, which bind needs for its RelativeLayout cast.
    View root = inflater.inflate(R.layout.fragment_wifi_online_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiOnlineSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Suppose btn_ok is found but cl_success is not. id already holds R.id.cl_success when the
    // break happens, so the message names cl_success and the three later lookups never run.
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cl_success;
      ConstraintLayout clSuccess = ViewBindings.findChildViewById(rootView, id);
      if (clSuccess == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.tv_success_tips;
      TextView tvSuccessTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTips == null) {
        break missingId;
      }

      id = R.id.tv_success_title;
      TextView tvSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      // A layout whose root is a different class passes every lookup yet fails here with
      // ClassCastException instead of the missing-view exception.
      return new FragmentWifiOnlineSuccessBinding((RelativeLayout) rootView, btnOk, clSuccess,
          ivSuccess, tvSuccessTips, tvSuccessTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
