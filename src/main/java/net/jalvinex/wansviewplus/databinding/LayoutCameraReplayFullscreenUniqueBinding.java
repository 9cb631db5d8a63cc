package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;

/**
 * Binding for layout_camera_replay_fullscreen_unique; the layout holds no views of its own, so
 * only the LinearLayout root is bound.
 */
public final class LayoutCameraReplayFullscreenUniqueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutCameraReplayFullscreenUniqueBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraReplayFullscreenUniqueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraReplayFullscreenUniqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_camera_replay_fullscreen_unique, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraReplayFullscreenUniqueBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutCameraReplayFullscreenUniqueBinding((LinearLayout) rootView);
  }
}
