/*
 * Binds the inflated popupwindow_quality layout, a LinearLayout root with four LinearLayout
 * children: qualityFD, qualityHD, qualityLow and qualitySD. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up every child by ID and builds the instance only
 * after all four are found, so a caller gets either all four references or an exception. The
 * fields are final and set once in the private constructor, and the object holds no other state.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class PopupwindowQualityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout qualityFD;

  @NonNull
  public final LinearLayout qualityHD;

  @NonNull
  public final LinearLayout qualityLow;

  @NonNull
  public final LinearLayout qualitySD;

  private PopupwindowQualityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout qualityFD, @NonNull LinearLayout qualityHD,
      @NonNull LinearLayout qualityLow, @NonNull LinearLayout qualitySD) {
    this.rootView = rootView;
    this.qualityFD = qualityFD;
    this.qualityHD = qualityHD;
    this.qualityLow = qualityLow;
    this.qualitySD = qualitySD;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowQualityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into layout params, and the
    // root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own LinearLayout and not
    // the parent, while a non-null parent still supplies layout params. Attaching happens
    // separately below, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popupwindow_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowQualityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break on the first missing view, and id still holds that view's
    // ID for the exception message. For example, if qualityHD is absent, qualityLow and qualitySD
    // are never looked up and the message names qualityHD.
    missingId: {
      id = R.id.qualityFD;
      LinearLayout qualityFD = ViewBindings.findChildViewById(rootView, id);
      if (qualityFD == null) {
        break missingId;
      }

      id = R.id.qualityHD;
      LinearLayout qualityHD = ViewBindings.findChildViewById(rootView, id);
      if (qualityHD == null) {
        break missingId;
      }

      id = R.id.qualityLow;
      LinearLayout qualityLow = ViewBindings.findChildViewById(rootView, id);
      if (qualityLow == null) {
        break missingId;
      }

      id = R.id.qualitySD;
      LinearLayout qualitySD = ViewBindings.findChildViewById(rootView, id);
      if (qualitySD == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new PopupwindowQualityBinding((LinearLayout) rootView, qualityFD, qualityHD, qualityLow,
          qualitySD);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
