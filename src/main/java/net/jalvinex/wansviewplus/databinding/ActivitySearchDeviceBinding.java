/*
 * Binds the single ComposeView of the search-device layout to a typed field under a
 * ConstraintLayout root, so Compose content can be hosted in it. inflate creates the layout and
 * passes its root to bind, which requires cv_compose to resolve.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivitySearchDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView cvCompose;

  private ActivitySearchDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView cvCompose) {
    this.rootView = rootView;
    this.cvCompose = cvCompose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout's root in every case, because attaching is done separately
    // by addView. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchDeviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.cv_compose;
      ComposeView cvCompose = ViewBindings.findChildViewById(rootView, id);
      if (cvCompose == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. If cv_compose is absent, the code
      // reaches the message below instead, which carries the resource name of R.id.cv_compose.
      return new ActivitySearchDeviceBinding((ConstraintLayout) rootView, cvCompose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
