/*
 * Binds the dialog_switch_type layout, exposing its root LinearLayout and three text views.
 * Inflating and binding an existing root both end in bind, which looks the three views up by ID
 * and throws if one is absent.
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

public final class DialogSwitchTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCoverFiles;

  @NonNull
  public final TextView tvStopStorage;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private DialogSwitchTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvCoverFiles, @NonNull TextView tvStopStorage) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCoverFiles = tvCoverFiles;
    this.tvStopStorage = tvStopStorage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwitchTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind searches the layout root. A true attachToParent requires a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.dialog_switch_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The three IDs are checked in order. If tv_cancel and tv_cover_files exist but
    // tv_stop_storage does not, the block exits with id set to R.id.tv_stop_storage.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cover_files;
      TextView tvCoverFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverFiles == null) {
        break missingId;
      }

      id = R.id.tv_stop_storage;
      TextView tvStopStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvStopStorage == null) {
        break missingId;
      }

      return new DialogSwitchTypeBinding((LinearLayout) rootView, tvCancel, tvCoverFiles,
          tvStopStorage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
