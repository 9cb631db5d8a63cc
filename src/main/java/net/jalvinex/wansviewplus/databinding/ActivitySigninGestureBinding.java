/*
 * Binds the activity_signin_gesture layout: a ConstraintLayout root holding a LockGestureLayout,
 * its RelativeLayout container and four TextViews. The inflate overloads create the view tree and
 * route it through bind. bind looks up all six children by id and either returns a fully populated
 * instance or throws naming the first id it could not find. The public fields are final, so
 * callers read them directly and cannot reassign them.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.lockgesture.LockGestureLayout;

public final class ActivitySigninGestureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own LockGestureLayout, so bind only works if the layout declares that exact
   * class (or a subclass) under lock_gesture_layout.
   */
  @NonNull
  public final LockGestureLayout lockGestureLayout;

  @NonNull
  public final RelativeLayout rlLockGestureLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvUserName;

  private ActivitySigninGestureBinding(@NonNull ConstraintLayout rootView,
      @NonNull LockGestureLayout lockGestureLayout, @NonNull RelativeLayout rlLockGestureLayout,
      @NonNull TextView textView2, @NonNull TextView tvHint, @NonNull TextView tvMore,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.lockGestureLayout = lockGestureLayout;
    this.rlLockGestureLayout = rlLockGestureLayout;
    this.textView2 = textView2;
    this.tvHint = tvHint;
    this.tvMore = tvMore;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySigninGestureBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that place the root themselves; nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySigninGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from the parent's layout
    // parameters without adding it twice. The explicit addView that follows is the only place it
    // gets attached.
    View root = inflater.inflate(R.layout.activity_signin_gesture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySigninGestureBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported.
    int id;
    // The lookups run in the order the fields are declared. A break leaves id set to the lookup
    // that failed, and control skips to the throw.
    missingId: {
      id = R.id.lock_gesture_layout;
      // findChildViewById returns null when no matching child exists; the generic return type is
      // inferred from the local variable's declared type.
      LockGestureLayout lockGestureLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockGestureLayout == null) {
        break missingId;
      }

      id = R.id.rl_lock_gesture_layout;
      RelativeLayout rlLockGestureLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLockGestureLayout == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast assumes the inflated root is a
      // ConstraintLayout.
      return new ActivitySigninGestureBinding((ConstraintLayout) rootView, lockGestureLayout,
          rlLockGestureLayout, textView2, tvHint, tvMore, tvUserName);
    }
    // If rl_lock_gesture_layout is absent, id is R.id.rl_lock_gesture_layout and its resource name
    // becomes the message suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
