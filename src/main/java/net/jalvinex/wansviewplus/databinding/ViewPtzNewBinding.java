/*
 * Wraps the view_ptz_new layout, a LinearLayout root with five required children: two ImageViews,
 * two LinearLayouts and a CloudDirectionLayout. Both inflate overloads produce the root view and
 * hand it to bind. bind resolves every child by id and either returns a fully populated binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout;

public final class ViewPtzNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCollect;

  @NonNull
  public final ImageView imageReset;

  @NonNull
  public final LinearLayout layoutCollect;

  @NonNull
  public final LinearLayout layoutReset;

  @NonNull
  public final CloudDirectionLayout ptzDirectionControl;

  private ViewPtzNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageCollect,
      @NonNull ImageView imageReset, @NonNull LinearLayout layoutCollect,
      @NonNull LinearLayout layoutReset, @NonNull CloudDirectionLayout ptzDirectionControl) {
    this.rootView = rootView;
    this.imageCollect = imageCollect;
    this.imageReset = imageReset;
    this.layoutCollect = layoutCollect;
    this.layoutReset = layoutReset;
    this.ptzDirectionControl = ptzDirectionControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPtzNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPtzNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, which keeps root as the layout's own LinearLayout for
    // bind. attachToParent true then adds it by hand and requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_ptz_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPtzNewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Checks run in the order image_collect, image_reset, layout_collect, layout_reset,
    // ptz_direction_control. If image_reset and layout_reset are both absent, the break at
    // image_reset fires first and only that name is reported.
    missingId: {
      id = R.id.image_collect;
      ImageView imageCollect = ViewBindings.findChildViewById(rootView, id);
      if (imageCollect == null) {
        break missingId;
      }

      id = R.id.image_reset;
      ImageView imageReset = ViewBindings.findChildViewById(rootView, id);
      if (imageReset == null) {
        break missingId;
      }

      id = R.id.layout_collect;
      LinearLayout layoutCollect = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollect == null) {
        break missingId;
      }

      id = R.id.layout_reset;
      LinearLayout layoutReset = ViewBindings.findChildViewById(rootView, id);
      if (layoutReset == null) {
        break missingId;
      }

      // The lookup searches the views below rootView, so ptz_direction_control must be a
      // descendant, not the root itself.
      id = R.id.ptz_direction_control;
      CloudDirectionLayout ptzDirectionControl = ViewBindings.findChildViewById(rootView, id);
      if (ptzDirectionControl == null) {
        break missingId;
      }

      return new ViewPtzNewBinding((LinearLayout) rootView, imageCollect, imageReset, layoutCollect,
          layoutReset, ptzDirectionControl);
    }
    // id still holds the value set just before the failing break, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
