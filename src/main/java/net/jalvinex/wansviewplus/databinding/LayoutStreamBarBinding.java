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

/**
 * Binding for layout_stream_bar: the views of the live screen's streamBar, looked up by the screen.
 */
public final class LayoutStreamBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout primaryPanel;

  @NonNull
  public final FrameLayout secondaryPanel;

  private LayoutStreamBarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout primaryPanel, @NonNull FrameLayout secondaryPanel) {
    this.rootView = rootView;
    this.primaryPanel = primaryPanel;
    this.secondaryPanel = secondaryPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStreamBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStreamBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_stream_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStreamBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.primary_panel;
      FrameLayout primaryPanel = ViewBindings.findChildViewById(rootView, id);
      if (primaryPanel == null) {
        break missingId;
      }

      id = R.id.secondary_panel;
      FrameLayout secondaryPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryPanel == null) {
        break missingId;
      }

      return new LayoutStreamBarBinding((FrameLayout) rootView, primaryPanel, secondaryPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
