/*
 * Inflates or wraps the item_multimedia_body layout and keeps its LinearLayout root along with a
 * check box, an image and a plain view as typed fields. bind resolves all three children before
 * the constructor runs; if one is missing, it fails with that first missing id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ItemMultimediaBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView gridItem;

  /**
   * Declared as a plain View, so a view of any class with this id satisfies bind, while the other
   * two fields need a CheckBox and an ImageView.
   */
  @NonNull
  public final View viewCover;

  private ItemMultimediaBodyBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView gridItem, @NonNull View viewCover) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.gridItem = gridItem;
    this.viewCover = viewCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultimediaBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultimediaBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation rather than passed through. When it is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_multimedia_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultimediaBodyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go checkBox, gridItem, viewCover and stop at the first null. id is set before each
    // one, so the message below names exactly that view.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.gridItem;
      ImageView gridItem = ViewBindings.findChildViewById(rootView, id);
      if (gridItem == null) {
        break missingId;
      }

      id = R.id.viewCover;
      View viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after all lookups, so a wrong root type shows up as
      // ClassCastException only for an otherwise complete layout.
      return new ItemMultimediaBodyBinding((LinearLayout) rootView, checkBox, gridItem, viewCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
