/*
 * Wraps the inflated fragment_child_device_wait layout, a FrameLayout root with a single required
 * ComposeView descendant. The inflate overloads hand the inflated root to bind, which returns an
 * instance only if cv_compose is found.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class FragmentChildDeviceWaitBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ComposeView lets Jetpack Compose content be placed inside this View-based layout.
   */
  @NonNull
  public final ComposeView cvCompose;

  private FragmentChildDeviceWaitBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView cvCompose) {
    this.rootView = rootView;
    this.cvCompose = cvCompose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildDeviceWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildDeviceWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned View is the layout root passed to bind.
    View root = inflater.inflate(R.layout.fragment_child_device_wait, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildDeviceWaitBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing it is reported by its ID.
    int id;
    missingId: {
      id = R.id.cv_compose;
      ComposeView cvCompose = ViewBindings.findChildViewById(rootView, id);
      if (cvCompose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new FragmentChildDeviceWaitBinding((FrameLayout) rootView, cvCompose);
    }
    // Reached only when cv_compose was not found; the resource name, rather than the int value,
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
