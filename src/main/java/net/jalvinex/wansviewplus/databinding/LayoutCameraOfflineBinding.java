/*
 * Binds the camera-offline layout: a root LinearLayout with a refresh container, its icon and two
 * text views. inflate creates the root and delegates to bind, which resolves each child by ID in
 * order. The root is exposed both through getRoot and as llOffline. Any missing child ends the
 * process with an exception naming that ID.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class LayoutCameraOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flRefresh;

  @NonNull
  public final ImageView ivRefresh;

  /**
   * Refers to the same object as rootView, since the layout root itself has this ID; both
   * references see the same changes.
   */
  @NonNull
  public final LinearLayout llOffline;

  @NonNull
  public final TextView offlineTip;

  @NonNull
  public final TextView tvOfflineHelp;

  private LayoutCameraOfflineBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flRefresh, @NonNull ImageView ivRefresh,
      @NonNull LinearLayout llOffline, @NonNull TextView offlineTip,
      @NonNull TextView tvOfflineHelp) {
    this.rootView = rootView;
    this.flRefresh = flRefresh;
    this.ivRefresh = ivRefresh;
    this.llOffline = llOffline;
    this.offlineTip = offlineTip;
    this.tvOfflineHelp = tvOfflineHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the returned view must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_camera_offline, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraOfflineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flRefresh;
      FrameLayout flRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      // Set between two lookups by casting the root, without changing id, so if offlineTip is
      // missing later the error still names offlineTip, not this view.
      LinearLayout llOffline = (LinearLayout) rootView;

      // The two text lookups come after the root cast, so a missing refresh view is reported
      // before either of them.
      id = R.id.offlineTip;
      TextView offlineTip = ViewBindings.findChildViewById(rootView, id);
      if (offlineTip == null) {
        break missingId;
      }

      id = R.id.tvOfflineHelp;
      TextView tvOfflineHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineHelp == null) {
        break missingId;
      }

      // Passes the root twice, once as the root and once as llOffline, which keeps the two fields
      // pointing at one view.
      return new LayoutCameraOfflineBinding((LinearLayout) rootView, flRefresh, ivRefresh,
          llOffline, offlineTip, tvOfflineHelp);
    }
    // Reports the ID of the first missing child in lookup order, for example R.id.offlineTip if
    // the refresh views exist but that text view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
