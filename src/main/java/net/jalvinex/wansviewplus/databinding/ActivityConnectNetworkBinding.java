/*
 * Gives typed access to the views of the activity_connect_network layout, which has a
 * ConstraintLayout root. Both inflate methods end in bind. bind looks up each view by id, throws
 * at the first one that is absent, and otherwise builds an instance whose fields never change.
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

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

public final class ActivityConnectNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConnectNetworkNext;

  @NonNull
  public final ImageView ivGatewayImage;

  @NonNull
  public final LottieAnimationView laSend;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvError;

  private ActivityConnectNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConnectNetworkNext, @NonNull ImageView ivGatewayImage,
      @NonNull LottieAnimationView laSend, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnConnectNetworkNext = btnConnectNetworkNext;
    this.ivGatewayImage = ivGatewayImage;
    this.laSend = laSend;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root takes no layout params from a container, so
    // the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the lines below, so bind always receives the layout's own root and not
    // the parent. A non-null parent still sets the root's layout params.
    View root = inflater.inflate(R.layout.activity_connect_network, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectNetworkBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id naming the view
    // that was not found.
    missingId: {
      id = R.id.btn_connect_network_next;
      AppCompatButton btnConnectNetworkNext = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectNetworkNext == null) {
        break missingId;
      }

      id = R.id.iv_gateway_image;
      ImageView ivGatewayImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGatewayImage == null) {
        break missingId;
      }

      id = R.id.la_send;
      LottieAnimationView laSend = ViewBindings.findChildViewById(rootView, id);
      if (laSend == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // This cast works only while the layout's root element is a ConstraintLayout; any other root
      // throws ClassCastException.
      return new ActivityConnectNetworkBinding((ConstraintLayout) rootView, btnConnectNetworkNext,
          ivGatewayImage, laSend, textView4, textView5, tvError);
    }
    // Only the first missing view in lookup order is reported. For example, if la_send and
    // tv_error are both absent, the checks stop at la_send and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
