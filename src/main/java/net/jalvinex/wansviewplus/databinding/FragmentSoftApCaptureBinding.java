/*
 * Gives a screen typed access to the views of the soft AP capture layout: a preview SurfaceView, a
 * crop area with four mask images and a scan-line image, a button, two text views and several
 * container layouts. inflate builds the layout and passes the root to bind. bind checks each
 * required child by ID in a fixed order and throws naming the first one it cannot find. The root
 * RelativeLayout is stored twice, as rootView and as activityCapture, so both fields refer to the
 * same object.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

/**
 * Built only through bind; each public field is final and refers to a view inside the tree rooted
 * at rootView.
 */
public final class FragmentSoftApCaptureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView; bind fills it by casting the root, not by looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout activityCapture;

  @NonNull
  public final AppCompatButton btnInputDeviceId;

  @NonNull
  public final RelativeLayout captureContainer;

  @NonNull
  public final RelativeLayout captureCropView;

  @NonNull
  public final ImageView captureMaskBottom;

  @NonNull
  public final ImageView captureMaskLeft;

  @NonNull
  public final ImageView captureMaskRight;

  @NonNull
  public final ImageView captureMaskTop;

  /**
   * The binding only locates this SurfaceView and does nothing with its surface; any use of it
   * happens in the caller.
   */
  @NonNull
  public final SurfaceView capturePreview;

  @NonNull
  public final ImageView captureScanLine;

  @NonNull
  public final LinearLayout llLight;

  @NonNull
  public final TextView textTips;

  @NonNull
  public final TextView tvNoteScan;

  private FragmentSoftApCaptureBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityCapture, @NonNull AppCompatButton btnInputDeviceId,
      @NonNull RelativeLayout captureContainer, @NonNull RelativeLayout captureCropView,
      @NonNull ImageView captureMaskBottom, @NonNull ImageView captureMaskLeft,
      @NonNull ImageView captureMaskRight, @NonNull ImageView captureMaskTop,
      @NonNull SurfaceView capturePreview, @NonNull ImageView captureScanLine,
      @NonNull LinearLayout llLight, @NonNull TextView textTips, @NonNull TextView tvNoteScan) {
    this.rootView = rootView;
    this.activityCapture = activityCapture;
    this.btnInputDeviceId = btnInputDeviceId;
    this.captureContainer = captureContainer;
    this.captureCropView = captureCropView;
    this.captureMaskBottom = captureMaskBottom;
    this.captureMaskLeft = captureMaskLeft;
    this.captureMaskRight = captureMaskRight;
    this.captureMaskTop = captureMaskTop;
    this.capturePreview = capturePreview;
    this.captureScanLine = captureScanLine;
    this.llLight = llLight;
    this.textTips = textTips;
    this.tvNoteScan = tvNoteScan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoftApCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoftApCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself; the parent only supplies layout params, and
    // addView below attaches when asked. That means attachToParent set to true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_soft_ap_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoftApCaptureBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried, so after a break it names the view that was not found.
    int id;
    missingId: {
      // This root cast comes before any child lookup and has no ID check, so a root of another
      // type fails here with ClassCastException before anything else runs.
      RelativeLayout activityCapture = (RelativeLayout) rootView;
      id = R.id.btn_input_device_id;
      AppCompatButton btnInputDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (btnInputDeviceId == null) {
        break missingId;
      }

      id = R.id.capture_container;
      RelativeLayout captureContainer = ViewBindings.findChildViewById(rootView, id);
      if (captureContainer == null) {
        break missingId;
      }

      id = R.id.capture_crop_view;
      RelativeLayout captureCropView = ViewBindings.findChildViewById(rootView, id);
      if (captureCropView == null) {
        break missingId;
      }

      id = R.id.capture_mask_bottom;
      ImageView captureMaskBottom = ViewBindings.findChildViewById(rootView, id);
      if (captureMaskBottom == null) {
        break missingId;
      }

      id = R.id.capture_mask_left;
      ImageView captureMaskLeft = ViewBindings.findChildViewById(rootView, id);
      if (captureMaskLeft == null) {
        break missingId;
      }

      id = R.id.capture_mask_right;
      ImageView captureMaskRight = ViewBindings.findChildViewById(rootView, id);
      if (captureMaskRight == null) {
        break missingId;
      }

      id = R.id.capture_mask_top;
      ImageView captureMaskTop = ViewBindings.findChildViewById(rootView, id);
      if (captureMaskTop == null) {
        break missingId;
      }

      id = R.id.capture_preview;
      SurfaceView capturePreview = ViewBindings.findChildViewById(rootView, id);
      if (capturePreview == null) {
        break missingId;
      }

      id = R.id.capture_scan_line;
      ImageView captureScanLine = ViewBindings.findChildViewById(rootView, id);
      if (captureScanLine == null) {
        break missingId;
      }

      id = R.id.ll_light;
      LinearLayout llLight = ViewBindings.findChildViewById(rootView, id);
      if (llLight == null) {
        break missingId;
      }

      id = R.id.text_tips;
      TextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.tv_note_scan;
      TextView tvNoteScan = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteScan == null) {
        break missingId;
      }

      // Reached only when all twelve child lookups succeeded; the root is passed in twice, once as
      // rootView and once as activityCapture.
      return new FragmentSoftApCaptureBinding((RelativeLayout) rootView, activityCapture,
          btnInputDeviceId, captureContainer, captureCropView, captureMaskBottom, captureMaskLeft,
          captureMaskRight, captureMaskTop, capturePreview, captureScanLine, llLight, textTips,
          tvNoteScan);
    }
    // Example: if capture_preview were missing, id would still hold R.id.capture_preview at the
    // break, and the message would carry that entry's full package:id/capture_preview name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
