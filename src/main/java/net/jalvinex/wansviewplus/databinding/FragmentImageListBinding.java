/*
 * Gives typed access to fragment_image_list: a FrameLayout root containing an ImageView, a
 * TextView, a LinearLayout and a RecyclerView. Callers either inflate the layout or call bind on
 * an existing view. inflate always inflates unattached, optionally adds the root to parent, and
 * then binds. bind looks the four children up by id in a fixed order and throws a
 * NullPointerException naming the first missing one, so a returned binding never holds a null
 * view.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class FragmentImageListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageEmpty;

  @NonNull
  public final TextView imageInfo;

  @NonNull
  public final LinearLayout imageLy;

  @NonNull
  public final RecyclerView rvData;

  /**
   * Private, and bind is the only caller.
   */
  private FragmentImageListBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageEmpty,
      @NonNull TextView imageInfo, @NonNull LinearLayout imageLy, @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.imageEmpty = imageEmpty;
    this.imageInfo = imageInfo;
    this.imageLy = imageLy;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned detached and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.image_empty;
      ImageView imageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageEmpty == null) {
        break missingId;
      }

      id = R.id.image_info;
      TextView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.image_ly;
      LinearLayout imageLy = ViewBindings.findChildViewById(rootView, id);
      if (imageLy == null) {
        break missingId;
      }

      // Example: if rv_data is absent while the other three are present, id ends as rv_data and
      // the message names that resource.
      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a FrameLayout and throws ClassCastException
      // otherwise.
      return new FragmentImageListBinding((FrameLayout) rootView, imageEmpty, imageInfo, imageLy,
          rvData);
    }
    // Reached only through a break, since the success path returns inside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
