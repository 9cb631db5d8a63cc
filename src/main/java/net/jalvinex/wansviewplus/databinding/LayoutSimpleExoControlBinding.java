/*
 * Binds the layout_simple_exo_control layout, which has a FrameLayout root, to six typed views:
 * position and duration texts, play and pause buttons, a fullscreen image and a progress
 * placeholder. inflate creates the tree and delegates to bind, and bind can also wrap an existing
 * tree. bind maps the snake_case IDs such as exo_play to camelCase fields and throws on the first
 * ID it cannot find. Unlike the layouts bound through ConstraintLayout, this root is cast to
 * FrameLayout.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class LayoutSimpleExoControlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageView exoFullscreen;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  /**
   * Typed as plain View, so any view class placed under exo_progress_placeholder satisfies the
   * lookup.
   */
  @NonNull
  public final View exoProgressPlaceholder;

  private LayoutSimpleExoControlBinding(@NonNull FrameLayout rootView,
      @NonNull TextView exoDuration, @NonNull ImageView exoFullscreen,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull View exoProgressPlaceholder) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoFullscreen = exoFullscreen;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgressPlaceholder = exoProgressPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimpleExoControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimpleExoControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout parameters; the root is attached only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_simple_exo_control, parent, false);
    if (attachToParent) {
      // If parent is null while attachToParent is true, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimpleExoControlBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it names the missing view.
    int id;
    // A null from any lookup breaks out here and skips both the remaining lookups and the
    // constructor.
    missingId: {
      // The field exoDuration comes from the ID exo_duration; the layout's snake_case names map to
      // camelCase fields.
      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_fullscreen;
      ImageView exoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (exoFullscreen == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      // exo_pause and exo_play are separate required views; if either one is missing, binding
      // fails.
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress_placeholder;
      // Any view type is accepted here, but the view must still exist.
      View exoProgressPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (exoProgressPlaceholder == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another root class throws ClassCastException.
      return new LayoutSimpleExoControlBinding((FrameLayout) rootView, exoDuration, exoFullscreen,
          exoPause, exoPlay, exoPosition, exoProgressPlaceholder);
    }
    // For example, a missing exo_fullscreen gives a message ending in id/exo_fullscreen, taken
    // from getResourceName on the stored ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
