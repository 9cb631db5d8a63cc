package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import net.jalvinex.wansviewplus.support.customview.camera.MultiPtzView;

/**
 * Binding for layout_control_land: the views of the live screen's layoutControlLand, looked up by the screen.
 */
public final class LayoutControlLandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDirection;

  @NonNull
  public final LinearLayout layoutChangeDirection;

  @NonNull
  public final LinearLayout layoutControlCloudLandColumn;

  @NonNull
  public final MultiPtzView layoutTrackControl;

  private LayoutControlLandBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDirection, @NonNull LinearLayout layoutChangeDirection, @NonNull LinearLayout layoutControlCloudLandColumn, @NonNull MultiPtzView layoutTrackControl) {
    this.rootView = rootView;
    this.ivDirection = ivDirection;
    this.layoutChangeDirection = layoutChangeDirection;
    this.layoutControlCloudLandColumn = layoutControlCloudLandColumn;
    this.layoutTrackControl = layoutTrackControl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutControlLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutControlLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_control_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutControlLandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_direction;
      ImageView ivDirection = ViewBindings.findChildViewById(rootView, id);
      if (ivDirection == null) {
        break missingId;
      }

      id = R.id.layout_change_direction;
      LinearLayout layoutChangeDirection = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangeDirection == null) {
        break missingId;
      }

      id = R.id.layout_control_cloud_land_column;
      LinearLayout layoutControlCloudLandColumn = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlCloudLandColumn == null) {
        break missingId;
      }

      id = R.id.layout_track_control;
      MultiPtzView layoutTrackControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrackControl == null) {
        break missingId;
      }

      return new LayoutControlLandBinding((FrameLayout) rootView, ivDirection, layoutChangeDirection, layoutControlCloudLandColumn, layoutTrackControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
