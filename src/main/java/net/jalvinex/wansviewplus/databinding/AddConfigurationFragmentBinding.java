/*
 * Binds the add_configuration_fragment layout, resolving the same six ids with the same view types
 * as the wifi configuration mode binding, but always against the tree it inflated itself. inflate
 * creates the views, bind finds each required child under the ConstraintLayout root in a fixed
 * order, and the private constructor stores them in final fields. A caller gets either a fully
 * populated binding or an exception naming the first missing child, never a partly filled one.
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

public final class AddConfigurationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnWifiModeHeardVoice;

  @NonNull
  public final ConstraintLayout contentCamera;

  @NonNull
  public final ImageView ivImageGateway;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvNoVicePrompt;

  private AddConfigurationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnWifiModeHeardVoice, @NonNull ConstraintLayout contentCamera,
      @NonNull ImageView ivImageGateway, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView tvNoVicePrompt) {
    this.rootView = rootView;
    this.btnWifiModeHeardVoice = btnWifiModeHeardVoice;
    this.contentCamera = contentCamera;
    this.ivImageGateway = ivImageGateway;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvNoVicePrompt = tvNoVicePrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddConfigurationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root receives no layout params from a container, and nothing
    // is attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddConfigurationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the call returns this layout's root rather than the parent;
    // attaching then happens by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.add_configuration_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddConfigurationFragmentBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block and reports its resource name.
    int id;
    // Each check overwrites id before its lookup, so at a break id is the child that failed. For
    // example, if btn_wifi_mode_heard_voice and content_camera are found but iv_image_gateway is
    // not, the exception names iv_image_gateway, and the later three ids are never looked up.
    missingId: {
      id = R.id.btn_wifi_mode_heard_voice;
      AppCompatButton btnWifiModeHeardVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnWifiModeHeardVoice == null) {
        break missingId;
      }

      id = R.id.content_camera;
      ConstraintLayout contentCamera = ViewBindings.findChildViewById(rootView, id);
      if (contentCamera == null) {
        break missingId;
      }

      id = R.id.iv_image_gateway;
      ImageView ivImageGateway = ViewBindings.findChildViewById(rootView, id);
      if (ivImageGateway == null) {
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

      id = R.id.tv_no_vice_prompt;
      TextView tvNoVicePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVicePrompt == null) {
        break missingId;
      }

      // All six lookups returned non-null by this point. The cast requires the root to be a
      // ConstraintLayout and throws a ClassCastException otherwise.
      return new AddConfigurationFragmentBinding((ConstraintLayout) rootView,
          btnWifiModeHeardVoice, contentCamera, ivImageGateway, textView4, textView5,
          tvNoVicePrompt);
    }
    // The message carries the full resource name, package:id/entry, so a missing tv_no_vice_prompt
    // shows up as a name ending in id/tv_no_vice_prompt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
