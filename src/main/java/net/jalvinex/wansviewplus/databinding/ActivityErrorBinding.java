/*
 * Binds the activity_error layout, a ScrollView root containing a WebView with id wbShowError.
 * inflate builds the tree and delegates to bind, which returns the holder or throws
 * NullPointerException when that WebView is absent.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityErrorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final WebView wbShowError;

  private ActivityErrorBinding(@NonNull ScrollView rootView, @NonNull WebView wbShowError) {
    this.rootView = rootView;
    this.wbShowError = wbShowError;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root. Attaching, if
    // requested, is done separately and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wbShowError;
      WebView wbShowError = ViewBindings.findChildViewById(rootView, id);
      if (wbShowError == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ScrollView.
      return new ActivityErrorBinding((ScrollView) rootView, wbShowError);
    }
    // Only one id is checked, so this message can only name wbShowError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
