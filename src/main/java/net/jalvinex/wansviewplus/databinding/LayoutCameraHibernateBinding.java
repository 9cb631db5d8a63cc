/*
 * Binds the layout_camera_hibernate tree, whose RelativeLayout root also serves as the
 * rlCoverHibernate field, and looks up a single child, the hibernate button. inflate and bind work
 * as in the sibling bindings, with bind throwing when the button is absent.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class LayoutCameraHibernateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnHibernate;

  /**
   * Always the same object as rootView; it is exposed under this name as well as through getRoot.
   */
  @NonNull
  public final RelativeLayout rlCoverHibernate;

  private LayoutCameraHibernateBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnHibernate, @NonNull RelativeLayout rlCoverHibernate) {
    this.rootView = rootView;
    this.btnHibernate = btnHibernate;
    this.rlCoverHibernate = rlCoverHibernate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraHibernateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraHibernateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_camera_hibernate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraHibernateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.btnHibernate;
      AppCompatButton btnHibernate = ViewBindings.findChildViewById(rootView, id);
      if (btnHibernate == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, because findChildViewById only searches
      // the root's descendants and would never return the root.
      RelativeLayout rlCoverHibernate = (RelativeLayout) rootView;

      return new LayoutCameraHibernateBinding((RelativeLayout) rootView, btnHibernate,
          rlCoverHibernate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
