/*
 * Binds the two required views of the dialog_sims_unavailable layout, a TextView and an ImageView
 * under a LinearLayout root. inflate creates the tree and bind looks up both children in turn,
 * throwing a NullPointerException that names the first missing id, so a returned binding never
 * holds a null field.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class DialogSimsUnavailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etName;

  @NonNull
  public final ImageView ivClose;

  /**
   * Private; only bind builds instances, passing the two views it has checked.
   */
  private DialogSimsUnavailableBinding(@NonNull LinearLayout rootView, @NonNull TextView etName,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimsUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimsUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; the root is attached below, and only when
    // asked.
    View root = inflater.inflate(R.layout.dialog_sims_unavailable, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimsUnavailableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A null result breaks out of this block with id still naming the view that was missing.
    missingId: {
      id = R.id.et_name;
      TextView etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogSimsUnavailableBinding((LinearLayout) rootView, etName, ivClose);
    }
    // Example: with et_name present but iv_close absent, the second lookup breaks and the message
    // names iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
