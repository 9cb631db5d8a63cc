/*
 * Binds the dialog_share_tips layout, a LinearLayout root with four required children, to typed
 * public fields. Both inflate overloads funnel into bind, which looks the children up in
 * declaration order and throws a NullPointerException naming the first absent id, so a built
 * instance never holds a null view.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class DialogShareTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnGoAlbum;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvReceive;

  /**
   * Only bind calls this, after each of the four views passed its null check.
   */
  private DialogShareTipsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnGoAlbum,
      @NonNull ImageView ivClose, @NonNull TextView tvReceive) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGoAlbum = btnGoAlbum;
    this.ivClose = ivClose;
    this.tvReceive = tvReceive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the check below so it
    // happens once.
    View root = inflater.inflate(R.layout.dialog_share_tips, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block with id still set, which skips the return.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_go_album;
      AppCompatButton btnGoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnGoAlbum == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogShareTipsBinding((LinearLayout) rootView, btnCancel, btnGoAlbum, ivClose,
          tvReceive);
    }
    // Example: a layout lacking tv_receive passes the first three lookups, breaks on the fourth,
    // and the message names the tv_receive resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
