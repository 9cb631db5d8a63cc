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
import net.jalvinex.wansviewplus.support.customview.camera.PtzPositionView;

/**
 * Binding for layout_play_container: the views of the live screen's playContainer, looked up by the screen.
 */
public final class LayoutPlayContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PtzPositionView ptzPositionView;

  private LayoutPlayContainerBinding(@NonNull FrameLayout rootView, @NonNull PtzPositionView ptzPositionView) {
    this.rootView = rootView;
    this.ptzPositionView = ptzPositionView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_play_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ptz_position_view;
      PtzPositionView ptzPositionView = ViewBindings.findChildViewById(rootView, id);
      if (ptzPositionView == null) {
        break missingId;
      }

      return new LayoutPlayContainerBinding((FrameLayout) rootView, ptzPositionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
