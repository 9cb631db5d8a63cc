/*
 * Binds the fragment_video_list layout: a FrameLayout root holding a RecyclerView and an image,
 * text and LinearLayout group. inflate creates the tree and passes it to bind, which looks up the
 * four child views by ID and throws naming the first one missing.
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

public final class FragmentVideoListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageEmpty;

  @NonNull
  public final TextView imageInfo;

  @NonNull
  public final LinearLayout imageLy;

  /**
   * Only the view reference is bound here; this class sets no adapter on it.
   */
  @NonNull
  public final RecyclerView rvData;

  private FragmentVideoListBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageEmpty,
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
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's LayoutParams; attaching is done separately by
    // addView so the returned view is the FrameLayout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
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

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      // The cast needs the bound view to be a FrameLayout, matching the layout's root.
      return new FragmentVideoListBinding((FrameLayout) rootView, imageEmpty, imageInfo, imageLy,
          rvData);
    }
    // Reached only via break; id then holds the first missing ID in the order image_empty,
    // image_info, image_ly, rv_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
