/*
 * Wraps the activity_modify_gesture layout, whose root is a LinearLayout, and resolves four child
 * views by id, including the custom GestureIndicatorView and LockGestureLayout types. Both inflate
 * overloads feed bind, which alone calls the private constructor, so a binding exists only when
 * all four views were found.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.lockgesture.GestureIndicatorView;
import net.jalvinex.wansviewplus.support.customview.lockgesture.LockGestureLayout;

public final class ActivityModifyGestureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GestureIndicatorView ivGestureHint;

  @NonNull
  public final LockGestureLayout lockGestureLayout;

  @NonNull
  public final RelativeLayout rlGesture;

  @NonNull
  public final TextView tvGestureHint;

  private ActivityModifyGestureBinding(@NonNull LinearLayout rootView,
      @NonNull GestureIndicatorView ivGestureHint, @NonNull LockGestureLayout lockGestureLayout,
      @NonNull RelativeLayout rlGesture, @NonNull TextView tvGestureHint) {
    this.rootView = rootView;
    this.ivGestureHint = ivGestureHint;
    this.lockGestureLayout = lockGestureLayout;
    this.rlGesture = rlGesture;
    this.tvGestureHint = tvGestureHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyGestureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the returned view is the layout root itself; with
    // attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_modify_gesture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run as ivGestureHint, lockGestureLayout, rlGesture, tvGestureHint; the first null
   * stops the search and leaves its id for the error message.
   */
  @NonNull
  public static ActivityModifyGestureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_gesture_hint;
      GestureIndicatorView ivGestureHint = ViewBindings.findChildViewById(rootView, id);
      if (ivGestureHint == null) {
        break missingId;
      }

      // The result is assigned as the custom type, so a view of another class under this id fails
      // here with ClassCastException.
      id = R.id.lock_gesture_layout;
      LockGestureLayout lockGestureLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockGestureLayout == null) {
        break missingId;
      }

      id = R.id.rl_gesture;
      RelativeLayout rlGesture = ViewBindings.findChildViewById(rootView, id);
      if (rlGesture == null) {
        break missingId;
      }

      id = R.id.tv_gesture_hint;
      TextView tvGestureHint = ViewBindings.findChildViewById(rootView, id);
      if (tvGestureHint == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the cast requires the layout root to be
      // a LinearLayout.
      return new ActivityModifyGestureBinding((LinearLayout) rootView, ivGestureHint,
          lockGestureLayout, rlGesture, tvGestureHint);
    }
    // Reached only through a break, with id naming the first missing view, e.g. rl_gesture when
    // the first two lookups succeeded and the third did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
