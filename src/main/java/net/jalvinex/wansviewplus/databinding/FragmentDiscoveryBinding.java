/*
 * Binds the fragment_discovery layout, a LinearLayout root with a single required BaseWebView.
 * bind either wraps both views or throws naming the missing id.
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

import net.jalvinex.store.storeprocess.BaseWebView;
import net.jalvinex.wansviewplus.R;

public final class FragmentDiscoveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseWebView baseWebView;

  private FragmentDiscoveryBinding(@NonNull LinearLayout rootView,
      @NonNull BaseWebView baseWebView) {
    this.rootView = rootView;
    this.baseWebView = baseWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is needed when attachToParent is true, because addView is called on it
    // below.
    View root = inflater.inflate(R.layout.fragment_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // With only one id, the error path can only ever report baseWebView.
    missingId: {
      id = R.id.baseWebView;
      BaseWebView baseWebView = ViewBindings.findChildViewById(rootView, id);
      if (baseWebView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new FragmentDiscoveryBinding((LinearLayout) rootView, baseWebView);
    }
    // Converts the missing id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
