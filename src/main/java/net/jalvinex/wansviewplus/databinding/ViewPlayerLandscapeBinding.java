/*
 * Wraps the view_player_landscape layout. bind checks for one FrameLayout child by id and pairs it
 * with the RelativeLayout root in a final-field holder. inflate creates the tree and passes it to
 * bind.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ViewPlayerLandscapeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain FrameLayout here, so a view with this id of a narrower FrameLayout subtype
   * still passes the generic lookup.
   */
  @NonNull
  public final FrameLayout layoutContent;

  private ViewPlayerLandscapeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout layoutContent) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is this layout's root; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.view_player_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerLandscapeBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, breaking out of this block always means layout_content is missing, and
    // id holds R.id.layout_content for the message.
    missingId: {
      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The cast runs only after the child is found; a root of another type throws
      // ClassCastException instead of the NullPointerException below.
      return new ViewPlayerLandscapeBinding((RelativeLayout) rootView, layoutContent);
    }
    // Resolves the id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
