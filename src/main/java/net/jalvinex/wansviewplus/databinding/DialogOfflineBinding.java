/*
 * Exposes the dialog_offline layout's LinearLayout root, a close ImageView and two TextViews as
 * typed fields. Both inflate overloads inflate the layout without attaching, optionally add it to
 * the parent, then call bind. bind resolves iv_close, tv_dialog_1_tips and tv_dialog_2_tips in
 * that order and creates the binding only when all three exist.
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

public final class DialogOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDialog1Tips;

  @NonNull
  public final TextView tvDialog2Tips;

  private DialogOfflineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvDialog1Tips, @NonNull TextView tvDialog2Tips) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvDialog1Tips = tvDialog1Tips;
    this.tvDialog2Tips = tvDialog2Tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_offline, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; a null parent with attachToParent true throws here before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfflineBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // A missing tv_dialog_2_tips is detected only after the first two lookups succeed. id then
    // holds R.id.tv_dialog_2_tips, and the exception names it.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_dialog_1_tips;
      TextView tvDialog1Tips = ViewBindings.findChildViewById(rootView, id);
      if (tvDialog1Tips == null) {
        break missingId;
      }

      id = R.id.tv_dialog_2_tips;
      TextView tvDialog2Tips = ViewBindings.findChildViewById(rootView, id);
      if (tvDialog2Tips == null) {
        break missingId;
      }

      return new DialogOfflineBinding((LinearLayout) rootView, ivClose, tvDialog1Tips,
          tvDialog2Tips);
    }
    // Only reached through a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
