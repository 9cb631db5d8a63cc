/*
 * Wraps the view_ptz layout, a LinearLayout root with seven required child views: four ImageViews,
 * two LinearLayouts and a CloudDirectionLayout. Callers either inflate the layout through an
 * inflate overload, which ends in bind, or call bind on an existing view tree. bind looks up each
 * child by id and either returns a binding with every field set or throws. Because the constructor
 * is private, callers can use all public fields without null checks.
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

public final class ViewPtzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFocusAdd;

  @NonNull
  public final ImageView ivFocusSubtract;

  @NonNull
  public final ImageView ivZoomAdd;

  @NonNull
  public final ImageView ivZoomSubtract;

  @NonNull
  public final LinearLayout llFocus;

  @NonNull
  public final LinearLayout llZoom;

  @NonNull
  public final CloudDirectionLayout ptzDirectionControl;

  private ViewPtzBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFocusAdd,
      @NonNull ImageView ivFocusSubtract, @NonNull ImageView ivZoomAdd,
      @NonNull ImageView ivZoomSubtract, @NonNull LinearLayout llFocus,
      @NonNull LinearLayout llZoom, @NonNull CloudDirectionLayout ptzDirectionControl) {
    this.rootView = rootView;
    this.ivFocusAdd = ivFocusAdd;
    this.ivFocusSubtract = ivFocusSubtract;
    this.ivZoomAdd = ivZoomAdd;
    this.ivZoomSubtract = ivZoomSubtract;
    this.llFocus = llFocus;
    this.llZoom = llZoom;
    this.ptzDirectionControl = ptzDirectionControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPtzBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params get no parent-derived conversion and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPtzBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here so that the returned View is the inflated LinearLayout rather
    // than the parent. Attaching happens afterwards by addView, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_ptz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPtzBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order. When several ids are absent, only the first is reported: if
    // iv_zoom_add and ll_zoom are both missing, the two focus icons are found, the third check
    // breaks, and only iv_zoom_add appears in the message.
    missingId: {
      id = R.id.iv_focus_add;
      ImageView ivFocusAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivFocusAdd == null) {
        break missingId;
      }

      id = R.id.iv_focus_subtract;
      ImageView ivFocusSubtract = ViewBindings.findChildViewById(rootView, id);
      if (ivFocusSubtract == null) {
        break missingId;
      }

      id = R.id.iv_zoom_add;
      ImageView ivZoomAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomAdd == null) {
        break missingId;
      }

      id = R.id.iv_zoom_subtract;
      ImageView ivZoomSubtract = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomSubtract == null) {
        break missingId;
      }

      id = R.id.ll_focus;
      LinearLayout llFocus = ViewBindings.findChildViewById(rootView, id);
      if (llFocus == null) {
        break missingId;
      }

      id = R.id.ll_zoom;
      LinearLayout llZoom = ViewBindings.findChildViewById(rootView, id);
      if (llZoom == null) {
        break missingId;
      }

      id = R.id.ptz_direction_control;
      CloudDirectionLayout ptzDirectionControl = ViewBindings.findChildViewById(rootView, id);
      if (ptzDirectionControl == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed. A root that is not a LinearLayout then
      // fails with ClassCastException rather than the missing-view message.
      return new ViewPtzBinding((LinearLayout) rootView, ivFocusAdd, ivFocusSubtract, ivZoomAdd,
          ivZoomSubtract, llFocus, llZoom, ptzDirectionControl);
    }
    // getResourceName turns the int id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
