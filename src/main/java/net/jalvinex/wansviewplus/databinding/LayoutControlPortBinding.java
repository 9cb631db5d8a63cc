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

/**
 * Binding for layout_control_port: the views of the live screen's layoutControlPort, looked up by the screen.
 */
public final class LayoutControlPortBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutControlController;

  private LayoutControlPortBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutControlController) {
    this.rootView = rootView;
    this.layoutControlController = layoutControlController;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutControlPortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutControlPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_control_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutControlPortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_control_controller;
      LinearLayout layoutControlController = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlController == null) {
        break missingId;
      }

      return new LayoutControlPortBinding((FrameLayout) rootView, layoutControlController);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
