/*
 * Binds the views of the dialog_share_new layout to typed public fields so callers reach them
 * without doing their own id lookups. A caller either inflates the layout through one of the
 * inflate overloads, which both end in bind, or hands an already inflated root straight to bind.
 * bind resolves eleven child views in a fixed order and stops at the first one that is absent,
 * throwing a NullPointerException that names its resource. An instance exists only after every
 * lookup succeeded, so each public field holds a non-null view from the same tree that getRoot
 * returns.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.FlowLayout;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public final class DialogShareNewBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the passed view to NestedScrollView, so the layout's top
   * element must be that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatButton btnRefuse;

  @NonNull
  public final MaterialEditText etName;

  @NonNull
  public final FlowLayout flLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceProd;

  @NonNull
  public final TextView tvShareHint;

  @NonNull
  public final TextView tvShareTitle;

  /**
   * Private, so bind is the only way to build an instance, and bind passes in only views it has
   * already null-checked.
   */
  private DialogShareNewBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatButton btnRefuse,
      @NonNull MaterialEditText etName, @NonNull FlowLayout flLayout, @NonNull ImageView ivClose,
      @NonNull ImageView ivDeviceIcon, @NonNull TextView tvDeviceId,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceProd, @NonNull TextView tvShareHint,
      @NonNull TextView tvShareTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnRefuse = btnRefuse;
    this.etName = etName;
    this.flLayout = flLayout;
    this.ivClose = ivClose;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvDeviceId = tvDeviceId;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceProd = tvDeviceProd;
    this.tvShareHint = tvShareHint;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from and the root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit parent's type
    // without attaching; the attach is done separately below so the root is added at most once.
    View root = inflater.inflate(R.layout.dialog_share_new, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent set to true needs a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break from any lookup jumps past the constructor call to the throw after this block, with
    // id still holding the id that failed.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      AppCompatButton btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.et_name;
      MaterialEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.fl_layout;
      FlowLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_prod;
      TextView tvDeviceProd = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceProd == null) {
        break missingId;
      }

      id = R.id.tv_share_hint;
      TextView tvShareHint = ViewBindings.findChildViewById(rootView, id);
      if (tvShareHint == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; any other root type throws
      // ClassCastException here even when all eleven children were found.
      return new DialogShareNewBinding((NestedScrollView) rootView, btnConfirm, btnRefuse, etName,
          flLayout, ivClose, ivDeviceIcon, tvDeviceId, tvDeviceName, tvDeviceProd, tvShareHint,
          tvShareTitle);
    }
    // Example: if only tv_device_prod is absent, the first eight lookups succeed, the ninth breaks
    // with id set to R.id.tv_device_prod, and getResourceName gives a name of the form
    // package:id/tv_device_prod for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
