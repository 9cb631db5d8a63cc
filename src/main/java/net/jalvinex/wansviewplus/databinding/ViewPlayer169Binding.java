/*
 * Wraps the view_player_16_9 layout. bind resolves two ImageView16To9 covers, two
 * VideoPlayArea16To9 areas and a ScaleFrameLayout by id. It also wraps the player_surface view in
 * a nested CustomSurfaceViewBinding, so that field exposes a binding rather than a view. inflate
 * builds the tree, optionally attaches it, then hands the root to bind.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9;

public final class ViewPlayer169Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The app's ImageView16To9 type is enforced by the generic lookup; a view with this id of
   * another type fails with ClassCastException inside bind.
   */
  @NonNull
  public final ImageView16To9 ivCover;

  @NonNull
  public final ImageView16To9 ivCover2;

  @NonNull
  public final VideoPlayArea16To9 layoutContent;

  @NonNull
  public final VideoPlayArea16To9 layoutContentTwo;

  /**
   * A nested binding built from the player_surface view, not the view itself.
   */
  @NonNull
  public final CustomSurfaceViewBinding playerSurface;

  @NonNull
  public final ScaleFrameLayout playerSurfaceFrame;

  private ViewPlayer169Binding(@NonNull RelativeLayout rootView, @NonNull ImageView16To9 ivCover,
      @NonNull ImageView16To9 ivCover2, @NonNull VideoPlayArea16To9 layoutContent,
      @NonNull VideoPlayArea16To9 layoutContentTwo, @NonNull CustomSurfaceViewBinding playerSurface,
      @NonNull ScaleFrameLayout playerSurfaceFrame) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivCover2 = ivCover2;
    this.layoutContent = layoutContent;
    this.layoutContentTwo = layoutContentTwo;
    this.playerSurface = playerSurface;
    this.playerSurfaceFrame = playerSurfaceFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayer169Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayer169Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is this layout's root. A non-null parent is
    // needed when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.view_player_16_9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayer169Binding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Labeled block: a null lookup breaks to the throw with id still set. If layout_content_two is
    // missing, iv_cover, iv_cover2 and layout_content have been found, id stays at
    // R.id.layout_content_two, and player_surface and player_surface_frame are never looked up.
    missingId: {
      id = R.id.iv_cover;
      ImageView16To9 ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover2;
      ImageView16To9 ivCover2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover2 == null) {
        break missingId;
      }

      id = R.id.layout_content;
      VideoPlayArea16To9 layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_content_two;
      VideoPlayArea16To9 layoutContentTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentTwo == null) {
        break missingId;
      }

      id = R.id.player_surface;
      View playerSurface = ViewBindings.findChildViewById(rootView, id);
      if (playerSurface == null) {
        break missingId;
      }
      // Runs before player_surface_frame is checked, so an exception from the nested bind surfaces
      // first and bypasses the missing-id message.
      CustomSurfaceViewBinding binding_playerSurface = CustomSurfaceViewBinding.bind(playerSurface);

      id = R.id.player_surface_frame;
      ScaleFrameLayout playerSurfaceFrame = ViewBindings.findChildViewById(rootView, id);
      if (playerSurfaceFrame == null) {
        break missingId;
      }

      // A root other than RelativeLayout makes this cast throw.
      return new ViewPlayer169Binding((RelativeLayout) rootView, ivCover, ivCover2, layoutContent,
          layoutContentTwo, binding_playerSurface, playerSurfaceFrame);
    }
    // Converts the id left by the failed step into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
