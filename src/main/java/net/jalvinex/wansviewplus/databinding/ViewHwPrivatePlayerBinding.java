/*
 * Binds the view_hw_private_player layout, whose root is a single TextureView with no children.
 * bind therefore does no ID lookups and exposes that one view both as the root and as
 * playerTexture.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;

public final class ViewHwPrivatePlayerBinding implements ViewBinding {
  @NonNull
  private final TextureView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final TextureView playerTexture;

  private ViewHwPrivatePlayerBinding(@NonNull TextureView rootView,
      @NonNull TextureView playerTexture) {
    this.rootView = rootView;
    this.playerTexture = playerTexture;
  }

  @Override
  @NonNull
  public TextureView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHwPrivatePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHwPrivatePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_hw_private_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHwPrivatePlayerBinding bind(@NonNull View rootView) {
    // With no lookups that can fail, this explicit check is the only NullPointerException bind
    // throws; a root that is not a TextureView throws ClassCastException at the cast below
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextureView playerTexture = (TextureView) rootView;

    return new ViewHwPrivatePlayerBinding((TextureView) rootView, playerTexture);
  }
}
