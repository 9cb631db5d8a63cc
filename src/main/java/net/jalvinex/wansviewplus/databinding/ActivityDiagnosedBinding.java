/*
 * Binds the activity_diagnosed layout, a LinearLayout root holding a single FrameLayout found by
 * the diagnose_fragment id. inflate creates the tree and calls bind. bind requires that one child
 * and otherwise throws a NullPointerException naming it.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityDiagnosedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout diagnoseFragment;

  private ActivityDiagnosedBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout diagnoseFragment) {
    this.rootView = rootView;
    this.diagnoseFragment = diagnoseFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiagnosedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attaching, so the root
    // gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiagnosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes inflate return the layout root itself.
    // attachToParent then decides whether addView adds it, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_diagnosed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiagnosedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.diagnose_fragment;
      FrameLayout diagnoseFragment = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseFragment == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new ActivityDiagnosedBinding((LinearLayout) rootView, diagnoseFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
