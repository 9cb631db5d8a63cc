/*
 * Inflates or wraps the activity_maintenance layout and resolves eleven child views by id, keeping
 * them in public final fields so callers need no repeated lookups. Both inflate overloads end in
 * bind, which is the only caller of the private constructor, so a binding either has all eleven
 * views set or is never created. The layout root must be a LinearLayout, and getRoot hands it back
 * for use as content or for adding to a container.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityMaintenanceBinding implements ViewBinding {
  /**
   * Layout root, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemCalibration;

  @NonNull
  public final ImageView itemCalibrationArrow;

  @NonNull
  public final TextView itemCalibrationTips;

  /**
   * The delete row binds a tips text but, unlike the calibration, restart and restore rows, no
   * arrow view.
   */
  @NonNull
  public final RelativeLayout itemDelete;

  @NonNull
  public final TextView itemDeleteTips;

  @NonNull
  public final RelativeLayout itemRestart;

  @NonNull
  public final ImageView itemRestartArrow;

  @NonNull
  public final TextView itemRestartTips;

  @NonNull
  public final RelativeLayout itemRestore;

  @NonNull
  public final ImageView itemRestoreArrow;

  @NonNull
  public final TextView itemRestoreTips;

  /**
   * Private so that instances come only from bind after every lookup has succeeded; it only stores
   * references and checks nothing itself.
   */
  private ActivityMaintenanceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemCalibration, @NonNull ImageView itemCalibrationArrow,
      @NonNull TextView itemCalibrationTips, @NonNull RelativeLayout itemDelete,
      @NonNull TextView itemDeleteTips, @NonNull RelativeLayout itemRestart,
      @NonNull ImageView itemRestartArrow, @NonNull TextView itemRestartTips,
      @NonNull RelativeLayout itemRestore, @NonNull ImageView itemRestoreArrow,
      @NonNull TextView itemRestoreTips) {
    this.rootView = rootView;
    this.itemCalibration = itemCalibration;
    this.itemCalibrationArrow = itemCalibrationArrow;
    this.itemCalibrationTips = itemCalibrationTips;
    this.itemDelete = itemDelete;
    this.itemDeleteTips = itemDeleteTips;
    this.itemRestart = itemRestart;
    this.itemRestartArrow = itemRestartArrow;
    this.itemRestartTips = itemRestartTips;
    this.itemRestore = itemRestore;
    this.itemRestoreArrow = itemRestoreArrow;
    this.itemRestoreTips = itemRestoreTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is left unattached;
   * the caller must place getRoot itself.
   */
  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root rather than the parent, and a
    // non-null parent still supplies layout params; attaching is then done by hand when requested.
    View root = inflater.inflate(R.layout.activity_maintenance, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order and throws on the first one
   * absent; rootView must be a LinearLayout for the cast on the success path.
   */
  @NonNull
  public static ActivityMaintenanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and landing on the throw
    // with id still holding the view not found; e.g. if item_calibration is found but
    // item_calibration_arrow is not, the lookups stop there and later views are never searched.
    missingId: {
      id = R.id.item_calibration;
      RelativeLayout itemCalibration = ViewBindings.findChildViewById(rootView, id);
      if (itemCalibration == null) {
        break missingId;
      }

      id = R.id.item_calibration_arrow;
      ImageView itemCalibrationArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemCalibrationArrow == null) {
        break missingId;
      }

      id = R.id.item_calibration_tips;
      TextView itemCalibrationTips = ViewBindings.findChildViewById(rootView, id);
      if (itemCalibrationTips == null) {
        break missingId;
      }

      id = R.id.item_delete;
      RelativeLayout itemDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.item_delete_tips;
      TextView itemDeleteTips = ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteTips == null) {
        break missingId;
      }

      id = R.id.item_restart;
      RelativeLayout itemRestart = ViewBindings.findChildViewById(rootView, id);
      if (itemRestart == null) {
        break missingId;
      }

      id = R.id.item_restart_arrow;
      ImageView itemRestartArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemRestartArrow == null) {
        break missingId;
      }

      id = R.id.item_restart_tips;
      TextView itemRestartTips = ViewBindings.findChildViewById(rootView, id);
      if (itemRestartTips == null) {
        break missingId;
      }

      id = R.id.item_restore;
      RelativeLayout itemRestore = ViewBindings.findChildViewById(rootView, id);
      if (itemRestore == null) {
        break missingId;
      }

      id = R.id.item_restore_arrow;
      ImageView itemRestoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemRestoreArrow == null) {
        break missingId;
      }

      id = R.id.item_restore_tips;
      TextView itemRestoreTips = ViewBindings.findChildViewById(rootView, id);
      if (itemRestoreTips == null) {
        break missingId;
      }

      return new ActivityMaintenanceBinding((LinearLayout) rootView, itemCalibration,
          itemCalibrationArrow, itemCalibrationTips, itemDelete, itemDeleteTips, itemRestart,
          itemRestartArrow, itemRestartTips, itemRestore, itemRestoreArrow, itemRestoreTips);
    }
    // getResourceName expands the numeric id into its full resource name, so the message ends with
    // id/item_calibration_arrow rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
