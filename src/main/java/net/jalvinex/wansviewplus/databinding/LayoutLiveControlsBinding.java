package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import android.widget.LinearLayout;
import android.widget.ImageView;

/**
 * Binding for layout_live_controls: the views of the live screen's liveControls, looked up by the screen.
 */
public final class LayoutLiveControlsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView dualStreamButton;

  private LayoutLiveControlsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout topBar, @NonNull LinearLayout bottomBar, @NonNull ImageView dualStreamButton) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.bottomBar = bottomBar;
    this.dualStreamButton = dualStreamButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveControlsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.dual_stream_button;
      ImageView dualStreamButton = ViewBindings.findChildViewById(rootView, id);
      if (dualStreamButton == null) {
        break missingId;
      }

      return new LayoutLiveControlsBinding((FrameLayout) rootView, topBar, bottomBar, dualStreamButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
