/*
 * Binds a camera-preview layout: a root LinearLayout holding a CameraX PreviewView and five image
 * views. The inflate overloads inflate the layout and pass the root to bind, which looks up all
 * six children by ID. A binding is built only if every child is present; otherwise an exception
 * names the first missing ID.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class LayoutCameraPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final ImageView imageFlip;

  @NonNull
  public final ImageView imageMic;

  @NonNull
  public final ImageView imagePreview;

  /**
   * A CameraX PreviewView; bind only locates it, and connecting a camera feed to it is left to the
   * caller.
   */
  @NonNull
  public final PreviewView preview;

  /**
   * Called only by bind once all six views are found, so every field holds a real view.
   */
  private LayoutCameraPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageClose,
      @NonNull ImageView imageCover, @NonNull ImageView imageFlip, @NonNull ImageView imageMic,
      @NonNull ImageView imagePreview, @NonNull PreviewView preview) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.imageCover = imageCover;
    this.imageFlip = imageFlip;
    this.imageMic = imageMic;
    this.imagePreview = imagePreview;
    this.preview = preview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root stands alone until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.layout_camera_preview, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in a fixed order; the first null one breaks out with id still set to its ID.
    missingId: {
      id = R.id.imageClose;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.imageCover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.imageFlip;
      ImageView imageFlip = ViewBindings.findChildViewById(rootView, id);
      if (imageFlip == null) {
        break missingId;
      }

      id = R.id.imageMic;
      ImageView imageMic = ViewBindings.findChildViewById(rootView, id);
      if (imageMic == null) {
        break missingId;
      }

      id = R.id.imagePreview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      // Assigning the result to a PreviewView variable casts it, so a different view class under
      // R.id.preview throws a ClassCastException instead of the missing-view error.
      id = R.id.preview;
      PreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a LinearLayout.
      return new LayoutCameraPreviewBinding((LinearLayout) rootView, imageClose, imageCover,
          imageFlip, imageMic, imagePreview, preview);
    }
    // Resolves the failed ID's resource name for the message of the NullPointerException thrown
    // next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
