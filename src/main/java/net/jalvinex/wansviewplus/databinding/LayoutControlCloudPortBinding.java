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
import android.widget.ImageView;

/**
 * Binding for layout_control_cloud_port: the views of the live screen's layoutControlCloudPort, looked up by the screen.
 */
public final class LayoutControlCloudPortBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView tvOpenOrClose;

  private LayoutControlCloudPortBinding(@NonNull FrameLayout rootView, @NonNull ImageView tvOpenOrClose) {
    this.rootView = rootView;
    this.tvOpenOrClose = tvOpenOrClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutControlCloudPortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutControlCloudPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_control_cloud_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutControlCloudPortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_open_or_close;
      ImageView tvOpenOrClose = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenOrClose == null) {
        break missingId;
      }

      return new LayoutControlCloudPortBinding((FrameLayout) rootView, tvOpenOrClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
