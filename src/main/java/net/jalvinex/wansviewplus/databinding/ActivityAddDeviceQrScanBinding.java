/*
 * Gives typed access to the views of the activity_add_device_qr_scan layout, whose root is a
 * RelativeLayout holding a SurfaceView, four mask images, a scan-line image, two RelativeLayout
 * containers, a LinearLayout, a button and two text views. inflate inflates the layout and hands
 * the root to bind, which checks each child in order and either builds the instance or throws with
 * the first id it could not find. The root is also exposed as the public field activityCapture, so
 * getRoot and that field return the same object.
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

public final class ActivityAddDeviceQrScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * Private, so bind is the only source of instances. Every argument it passes has passed a null
   * check, apart from the two root references, which come from the cast view.
   */
  private ActivityAddDeviceQrScanBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityAddDeviceQrScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceQrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the addView below does it, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_add_device_qr_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceQrScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Twelve children are looked up, and the first null one breaks out with id still set to its
    // id. Java accepts reading id after the block only because each break follows an assignment.
    missingId: {
      // The root is used directly rather than searched for. The cast throws ClassCastException
      // before any lookup if bind receives a view that is not a RelativeLayout.
      RelativeLayout activityCapture = (RelativeLayout) rootView;

      id = R.id.btnInputDeviceId;
      AppCompatButton btnInputDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (btnInputDeviceId == null) {
        break missingId;
      }

      // Resource ids here use underscores while field names are camel case, so capture_container
      // binds to captureContainer; renaming an id in the layout means changing the R.id reference
      // here too.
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
      // findChildViewById returns its result typed by the target variable, so a view with this id
      // that is not a SurfaceView fails with ClassCastException rather than returning null.
      SurfaceView capturePreview = ViewBindings.findChildViewById(rootView, id);
      if (capturePreview == null) {
        break missingId;
      }

      id = R.id.capture_scan_line;
      ImageView captureScanLine = ViewBindings.findChildViewById(rootView, id);
      if (captureScanLine == null) {
        break missingId;
      }

      id = R.id.llLight;
      LinearLayout llLight = ViewBindings.findChildViewById(rootView, id);
      if (llLight == null) {
        break missingId;
      }

      id = R.id.text_tips;
      TextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.tvNoteScan;
      TextView tvNoteScan = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteScan == null) {
        break missingId;
      }

      return new ActivityAddDeviceQrScanBinding((RelativeLayout) rootView, activityCapture,
          btnInputDeviceId, captureContainer, captureCropView, captureMaskBottom, captureMaskLeft,
          captureMaskRight, captureMaskTop, capturePreview, captureScanLine, llLight, textTips,
          tvNoteScan);
    }
    // Example: if capture_preview is absent, the seven lookups before it succeed and the four
    // after it are skipped, and the message ends with a name of the form
    // package:id/capture_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
