/*
 * Wraps the item_device_unknow layout in one object with a field per child; its CardView root
 * holds a FrameLayout, two image views and a name text view. inflate creates the view hierarchy
 * and delegates to bind. bind looks the four children up in a fixed order and fails fast if any is
 * absent. A holder built this way keeps the lookups out of code that reuses the item.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ItemDeviceUnknowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout flCoverShare;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so every instance comes from bind, which has already checked that no child is null.
   */
  private ItemDeviceUnknowBinding(@NonNull CardView rootView, @NonNull FrameLayout flCoverShare,
      @NonNull ImageView ivDelete, @NonNull ImageView ivThumbnail, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flCoverShare = flCoverShare;
    this.ivDelete = ivDelete;
    this.ivThumbnail = ivThumbnail;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceUnknowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceUnknowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_unknow, parent, false);
    // Adding the root by hand, instead of passing attachToParent to inflate, keeps the return
    // value the item root rather than the parent; parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceUnknowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fl_cover_share;
      FrameLayout flCoverShare = ViewBindings.findChildViewById(rootView, id);
      if (flCoverShare == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a CardView, even when
      // all four children were found.
      return new ItemDeviceUnknowBinding((CardView) rootView, flCoverShare, ivDelete, ivThumbnail,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
