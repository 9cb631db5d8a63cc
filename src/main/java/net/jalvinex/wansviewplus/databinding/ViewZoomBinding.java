/*
 * Holds direct references to the views of the view_zoom layout: a ConstraintLayout root, two image
 * buttons each for zoom and focus, and the LinearLayout around each pair. Both inflate methods
 * build the view tree and pass its root to bind. bind looks up every child by ID and throws if any
 * is absent, so a constructed binding has all six fields non-null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ViewZoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private ViewZoomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFocusAdd,
      @NonNull ImageView ivFocusSubtract, @NonNull ImageView ivZoomAdd,
      @NonNull ImageView ivZoomSubtract, @NonNull LinearLayout llFocus,
      @NonNull LinearLayout llZoom) {
    this.rootView = rootView;
    this.ivFocusAdd = ivFocusAdd;
    this.ivFocusSubtract = ivFocusSubtract;
    this.ivZoomAdd = ivZoomAdd;
    this.ivZoomSubtract = ivZoomSubtract;
    this.llFocus = llFocus;
    this.llZoom = llZoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so bind gets the inflated
    // root rather than the parent that inflate returns when attaching. Passing attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewZoomBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a miss breaks out with id naming the
    // first view not found. For example, if ivZoomAdd is absent, the first two lookups succeed, id
    // holds R.id.ivZoomAdd, and the message reports that name.
    missingId: {
      id = R.id.ivFocusAdd;
      ImageView ivFocusAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivFocusAdd == null) {
        break missingId;
      }

      id = R.id.ivFocusSubtract;
      ImageView ivFocusSubtract = ViewBindings.findChildViewById(rootView, id);
      if (ivFocusSubtract == null) {
        break missingId;
      }

      id = R.id.ivZoomAdd;
      ImageView ivZoomAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomAdd == null) {
        break missingId;
      }

      id = R.id.ivZoomSubtract;
      ImageView ivZoomSubtract = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomSubtract == null) {
        break missingId;
      }

      id = R.id.llFocus;
      LinearLayout llFocus = ViewBindings.findChildViewById(rootView, id);
      if (llFocus == null) {
        break missingId;
      }

      id = R.id.llZoom;
      LinearLayout llZoom = ViewBindings.findChildViewById(rootView, id);
      if (llZoom == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewZoomBinding((ConstraintLayout) rootView, ivFocusAdd, ivFocusSubtract,
          ivZoomAdd, ivZoomSubtract, llFocus, llZoom);
    }
    // Turns the numeric ID into its resource name so the exception text identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
