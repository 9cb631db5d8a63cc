package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.webrtc.player.AJCSurfaceViewRenderer;

/**
 * The WebRTC players' layout: a frame holding the renderer surface.
 */
public final class ViewWebrtcPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AJCSurfaceViewRenderer surfaceView;

  private ViewWebrtcPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull AJCSurfaceViewRenderer surfaceView) {
    this.rootView = rootView;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWebrtcPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_webrtc_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWebrtcPlayerBinding bind(@NonNull View rootView) {
    AJCSurfaceViewRenderer surfaceView = rootView.findViewById(R.id.surfaceView);
    if (surfaceView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.surfaceView)));
    }
    return new ViewWebrtcPlayerBinding((FrameLayout) rootView, surfaceView);
  }
}
