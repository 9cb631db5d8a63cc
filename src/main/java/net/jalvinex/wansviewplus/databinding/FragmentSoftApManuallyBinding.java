/*
 * Gives a screen typed access to the views of the soft AP manual layout: a button, a nested
 * ConstraintLayout, an image and three text views. inflate builds the layout and hands the root to
 * bind. bind looks up all six children by ID in order and throws naming the first one missing, so
 * only a complete set reaches the private constructor.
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

/**
 * Instances exist only through bind; every public field is final and set once.
 */
public final class FragmentSoftApManuallyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnIntoWifiSet;

  /**
   * Found as a child of the root, so it is a separate view from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout contentCamera;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final TextView tvNoVicePrompt;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private FragmentSoftApManuallyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnIntoWifiSet, @NonNull ConstraintLayout contentCamera,
      @NonNull ImageView ivDeviceImage, @NonNull TextView tvNoVicePrompt,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnIntoWifiSet = btnIntoWifiSet;
    this.contentCamera = contentCamera;
    this.ivDeviceImage = ivDeviceImage;
    this.tvNoVicePrompt = tvNoVicePrompt;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoftApManuallyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoftApManuallyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only shapes layout params; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_soft_ap_manually, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoftApManuallyBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break it names the missing view.
    int id;
    // Lookups run top to bottom, and the first failure breaks straight to the throw.
    missingId: {
      id = R.id.btn_into_wifi_set;
      AppCompatButton btnIntoWifiSet = ViewBindings.findChildViewById(rootView, id);
      if (btnIntoWifiSet == null) {
        break missingId;
      }

      id = R.id.content_camera;
      ConstraintLayout contentCamera = ViewBindings.findChildViewById(rootView, id);
      if (contentCamera == null) {
        break missingId;
      }

      id = R.id.iv_device_image;
      ImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.tv_no_vice_prompt;
      TextView tvNoVicePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVicePrompt == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached with all six children found; a root that is not a ConstraintLayout makes this cast
      // throw ClassCastException.
      return new FragmentSoftApManuallyBinding((ConstraintLayout) rootView, btnIntoWifiSet,
          contentCamera, ivDeviceImage, tvNoVicePrompt, tvTips, tvTitle);
    }
    // Example: if tv_tips is absent, id still equals R.id.tv_tips, and the message ends with its
    // package:id/tv_tips name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
