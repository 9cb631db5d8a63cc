/*
 * Gives typed access to the views of the fragment_fast_scan_q_r layout. Its RelativeLayout root
 * holds a camera PreviewView, crop and container layouts, four mask images, a scan line image, a
 * button, a LinearLayout and two text views. inflate inflates the layout unattached, optionally
 * adds it to the given parent, and then calls bind, which resolves each child by id in a fixed
 * order and builds the instance. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its resource, and the views after it are never looked up.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import androidx.camera.view.PreviewView;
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

public final class FragmentFastScanQRBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityCapture;

  @NonNull
  public final AppCompatButton btnReplace;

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
  public final PreviewView capturePreview;

  @NonNull
  public final ImageView captureScanLine;

  @NonNull
  public final LinearLayout llLight;

  @NonNull
  public final TextView textTips;

  @NonNull
  public final TextView tvNoteScan;

  /**
   * The constructor is private so that instances come only from bind, after every view has been
   * checked to be non-null.
   */
  private FragmentFastScanQRBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityCapture, @NonNull AppCompatButton btnReplace,
      @NonNull RelativeLayout captureContainer, @NonNull RelativeLayout captureCropView,
      @NonNull ImageView captureMaskBottom, @NonNull ImageView captureMaskLeft,
      @NonNull ImageView captureMaskRight, @NonNull ImageView captureMaskTop,
      @NonNull PreviewView capturePreview, @NonNull ImageView captureScanLine,
      @NonNull LinearLayout llLight, @NonNull TextView textTips, @NonNull TextView tvNoteScan) {
    this.rootView = rootView;
    this.activityCapture = activityCapture;
    this.btnReplace = btnReplace;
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
  public static FragmentFastScanQRBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFastScanQRBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the root gets layout params from parent when one is
    // given but is not added yet. The addView below does the adding and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fast_scan_q_r, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFastScanQRBinding bind(@NonNull View rootView) {
    // Each step stores the id before its lookup, so that after a break out of the labeled block id
    // names the view that failed.
    int id;
    missingId: {
      // Example: if capture_container is missing, btn_replace is found first, then id becomes
      // capture_container and the lookup returns null. The break skips every later lookup, and the
      // exception names capture_container.
      id = R.id.btn_replace;
      AppCompatButton btnReplace = ViewBindings.findChildViewById(rootView, id);
      if (btnReplace == null) {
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
      PreviewView capturePreview = ViewBindings.findChildViewById(rootView, id);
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

      // The root is not looked up. The cast assumes the inflated root is a RelativeLayout and
      // throws ClassCastException otherwise.
      RelativeLayout activityCapture = (RelativeLayout) rootView;

      return new FragmentFastScanQRBinding((RelativeLayout) rootView, activityCapture, btnReplace,
          captureContainer, captureCropView, captureMaskBottom, captureMaskLeft, captureMaskRight,
          captureMaskTop, capturePreview, captureScanLine, llLight, textTips, tvNoteScan);
    }
    // getResourceName turns the failed int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
