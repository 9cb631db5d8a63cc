/*
 * Binds the dialog_quad_add layout to a close image, a LinearLayout and a RecyclerView. The
 * inflate overloads build the view tree and hand it to bind, which finds each view once below the
 * root and builds the binding only when all three exist. Filling the list and choosing which child
 * is visible are not done here.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class DialogQuadAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Required by bind like the other fields, so the layout must contain this view even when the
   * list has entries.
   */
  @NonNull
  public final LinearLayout llDeviceNone;

  @NonNull
  public final RecyclerView rvDevices;

  private DialogQuadAddBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llDeviceNone, @NonNull RecyclerView rvDevices) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llDeviceNone = llDeviceNone;
    this.rvDevices = rvDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuadAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Supplying the parent lets the inflater give the root layout params suited to it, while
   * attaching stays under the caller's flag.
   */
  @NonNull
  public static DialogQuadAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_quad_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuadAddBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the constructor and goes straight to the error. The id set
    // just before the failed search is what gets reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_device_none;
      LinearLayout llDeviceNone = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceNone == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      return new DialogQuadAddBinding((LinearLayout) rootView, ivClose, llDeviceNone, rvDevices);
    }
    // Builds the message from the resource name of the missing id and throws it as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
