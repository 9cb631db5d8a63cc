/*
 * Binds the activity_capture layout. Its RelativeLayout root contains a SurfaceView preview, four
 * mask ImageViews, a scan-line image, a crop view, a container, an llLight LinearLayout, a note
 * text and a device-ID button. bind takes the root itself as activityCapture and resolves the
 * other eleven views by ID. The root is therefore stored twice: as rootView, which getRoot
 * returns, and as the public activityCapture field. inflate builds the tree and calls bind, and a
 * missing child aborts with a NullPointerException naming its ID.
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

public final class ActivityCaptureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind passes the root for both constructor arguments.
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

  @NonNull
  public final SurfaceView capturePreview;

  @NonNull
  public final ImageView captureScanLine;

  @NonNull
  public final LinearLayout llLight;

  @NonNull
  public final TextView tvNoteScan;

  /**
   * Thirteen views are stored, and bind supplies the same RelativeLayout for the first two
   * parameters.
   */
  private ActivityCaptureBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityCapture, @NonNull AppCompatButton btnInputDeviceId,
      @NonNull RelativeLayout captureContainer, @NonNull RelativeLayout captureCropView,
      @NonNull ImageView captureMaskBottom, @NonNull ImageView captureMaskLeft,
      @NonNull ImageView captureMaskRight, @NonNull ImageView captureMaskTop,
      @NonNull SurfaceView capturePreview, @NonNull ImageView captureScanLine,
      @NonNull LinearLayout llLight, @NonNull TextView tvNoteScan) {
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
    this.tvNoteScan = tvNoteScan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the layout root, which bind casts to
    // RelativeLayout. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View rootView) {
    int id;
    // The root is taken directly because findChildViewById only searches below the root, so it
    // could not find the root by its own ID. A root that is not a RelativeLayout throws
    // ClassCastException before any lookup, so the missing-ID message never covers that case.
    missingId: {
      // The root view itself is the activity_capture container
      RelativeLayout activityCapture = (RelativeLayout) rootView;

      // Each of the eleven lookups sets id first and then searches. The first null breaks out and
      // skips the rest.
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

      // The four mask ImageViews are checked bottom, left, right, top, so if several are absent,
      // the error names capture_mask_bottom.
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

      // The SurfaceView is stored only; the binding does nothing else with it.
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

      id = R.id.llLight;
      LinearLayout llLight = ViewBindings.findChildViewById(rootView, id);
      if (llLight == null) {
        break missingId;
      }

      id = R.id.tv_note_scan;
      TextView tvNoteScan = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteScan == null) {
        break missingId;
      }

      // activityCapture fills two arguments, so getRoot() and the activityCapture field return the
      // same object.
      return new ActivityCaptureBinding(activityCapture, activityCapture, btnInputDeviceId,
          captureContainer, captureCropView, captureMaskBottom, captureMaskLeft, captureMaskRight,
          captureMaskTop, capturePreview, captureScanLine, llLight, tvNoteScan);
    }
    // Example: if everything through capture_scan_line exists but llLight does not, id equals
    // R.id.llLight at the break. getResourceName then supplies its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
