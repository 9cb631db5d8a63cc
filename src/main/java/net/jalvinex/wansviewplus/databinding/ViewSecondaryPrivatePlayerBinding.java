/*
 * Binds view_secondary_private_player, whose root is itself a GLTextureView, so there are no
 * children to find. bind casts the root once and stores it as both rootView and playerSurface, so
 * the two fields refer to the same object.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.video.GLTextureView;

public final class ViewSecondaryPrivatePlayerBinding implements ViewBinding {
  @NonNull
  private final GLTextureView rootView;

  @NonNull
  public final GLTextureView playerSurface;

  private ViewSecondaryPrivatePlayerBinding(@NonNull GLTextureView rootView,
      @NonNull GLTextureView playerSurface) {
    this.rootView = rootView;
    this.playerSurface = playerSurface;
  }

  @Override
  @NonNull
  public GLTextureView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSecondaryPrivatePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSecondaryPrivatePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attaching is the addView that follows, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_secondary_private_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSecondaryPrivatePlayerBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check bind(null) would yield a binding with null
    // fields instead of failing with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a GLTextureView.
    GLTextureView playerSurface = (GLTextureView) rootView;

    return new ViewSecondaryPrivatePlayerBinding((GLTextureView) rootView, playerSurface);
  }
}
