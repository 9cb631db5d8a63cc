/*
 * Gives typed access to a layout whose root view is itself a CloudDirectionLayout, so binding
 * needs no search of child views. The two inflate methods build the view tree and end in bind, and
 * bind can also wrap a root that was inflated elsewhere. Both rootView and cdlFullscreen end up
 * holding that one root object.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout;

public final class LayoutPtzFullBinding implements ViewBinding {
  @NonNull
  private final CloudDirectionLayout rootView;

  /**
   * This is the same instance as rootView, because bind passes the root view for both constructor
   * arguments.
   */
  @NonNull
  public final CloudDirectionLayout cdlFullscreen;

  private LayoutPtzFullBinding(@NonNull CloudDirectionLayout rootView,
      @NonNull CloudDirectionLayout cdlFullscreen) {
    this.rootView = rootView;
    this.cdlFullscreen = cdlFullscreen;
  }

  @Override
  @NonNull
  public CloudDirectionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPtzFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPtzFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout parameters suited to that parent, while
    // attachToRoot false leaves adding it to the explicit step below.
    View root = inflater.inflate(R.layout.layout_ptz_full, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPtzFullBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this check makes a null root fail
    // with a named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a CloudDirectionLayout.
    CloudDirectionLayout cdlFullscreen = (CloudDirectionLayout) rootView;

    return new LayoutPtzFullBinding((CloudDirectionLayout) rootView, cdlFullscreen);
  }
}
