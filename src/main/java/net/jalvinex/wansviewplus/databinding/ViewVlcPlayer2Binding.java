/*
 * Binds view_vlc_player2, whose whole layout is a single TextureView, so rootView and
 * playerTexture end up as the same object. bind does no child lookup, only a null check and a
 * cast.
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

public final class ViewVlcPlayer2Binding implements ViewBinding {
  @NonNull
  private final TextureView rootView;

  @NonNull
  public final TextureView playerTexture;

  private ViewVlcPlayer2Binding(@NonNull TextureView rootView,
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
  public static ViewVlcPlayer2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVlcPlayer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching happens below and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_vlc_player2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVlcPlayer2Binding bind(@NonNull View rootView) {
    // A cast of null would succeed, so this check is what stops bind from building a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a TextureView.
    TextureView playerTexture = (TextureView) rootView;

    return new ViewVlcPlayer2Binding((TextureView) rootView, playerTexture);
  }
}
