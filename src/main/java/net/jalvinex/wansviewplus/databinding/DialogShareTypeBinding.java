/*
 * Gives typed access to the three TextViews of the dialog_share_type layout under a LinearLayout
 * root. inflate builds the tree and passes its root to bind; bind checks each child in turn and
 * throws a NullPointerException naming the first id it cannot find, so every field of a returned
 * binding is non-null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class DialogShareTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFaceShare;

  @NonNull
  public final TextView tvShareDevice;

  /**
   * Reached only from bind, once all three children have been found.
   */
  private DialogShareTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvFaceShare, @NonNull TextView tvShareDevice) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvFaceShare = tvFaceShare;
    this.tvShareDevice = tvShareDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent; the
    // separate addView below decides whether it is attached.
    View root = inflater.inflate(R.layout.dialog_share_type, parent, false);
    // A true flag needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // On a null lookup the break leaves this block and falls through to the throw, with id naming
    // the view that was missing.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_face_share;
      TextView tvFaceShare = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceShare == null) {
        break missingId;
      }

      id = R.id.tv_share_device;
      TextView tvShareDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDevice == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a LinearLayout.
      return new DialogShareTypeBinding((LinearLayout) rootView, tvCancel, tvFaceShare,
          tvShareDevice);
    }
    // Example: with tv_face_share absent, tv_cancel is found, the second lookup breaks, and the
    // message carries the name of tv_face_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
