/*
 * Binds R.layout.layout_control_view, a ConstraintLayout root that holds a close icon, a
 * FrameLayout container, a title text and a plain View. inflate produces the view tree and calls
 * bind. bind finds the four children in a fixed order and stops at the first one that is absent,
 * throwing a NullPointerException that names it. Once built, the binding only exposes the views it
 * found and keeps no other state.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class LayoutControlViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout layoutControl;

  @NonNull
  public final TextView tvControlTittle;

  /**
   * viewSlide is typed as plain View, so a view of any class carrying that id satisfies the
   * lookup.
   */
  @NonNull
  public final View viewSlide;

  private LayoutControlViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull FrameLayout layoutControl, @NonNull TextView tvControlTittle,
      @NonNull View viewSlide) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutControl = layoutControl;
    this.tvControlTittle = tvControlTittle;
    this.viewSlide = viewSlide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams for the root; attaching happens in addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutControlViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run in the order iv_close, layout_control, tv_control_tittle, view_slide. If both
    // layout_control and view_slide are absent, only layout_control is reported, because the first
    // break skips every later check.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_control;
      FrameLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.tv_control_tittle;
      TextView tvControlTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvControlTittle == null) {
        break missingId;
      }

      id = R.id.view_slide;
      View viewSlide = ViewBindings.findChildViewById(rootView, id);
      if (viewSlide == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new LayoutControlViewBinding((ConstraintLayout) rootView, ivClose, layoutControl,
          tvControlTittle, viewSlide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
