/*
 * Binds the fragment_download_list layout, a FrameLayout root with eight required views, among
 * them a RecyclerView and two LinearLayout groups. Either inflate overload inflates and then calls
 * bind. bind resolves each id in a fixed order and constructs the binding only when all eight are
 * found; otherwise it throws naming the first missing view.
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

public final class FragmentDownloadListBinding implements ViewBinding {
  /**
   * Typed as FrameLayout to match the cast in bind, and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageEmpty;

  @NonNull
  public final TextView imageInfo;

  @NonNull
  public final LinearLayout imageLy;

  @NonNull
  public final ImageView ivControl;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final TextView tvControl;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final RecyclerView videoDownloadListview;

  /**
   * Called only from bind, once every lookup has succeeded, so all eight fields are non-null.
   */
  private FragmentDownloadListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageEmpty, @NonNull TextView imageInfo, @NonNull LinearLayout imageLy,
      @NonNull ImageView ivControl, @NonNull LinearLayout lyBottom, @NonNull TextView tvControl,
      @NonNull TextView tvNum, @NonNull RecyclerView videoDownloadListview) {
    this.rootView = rootView;
    this.imageEmpty = imageEmpty;
    this.imageInfo = imageInfo;
    this.imageLy = imageLy;
    this.ivControl = ivControl;
    this.lyBottom = lyBottom;
    this.tvControl = tvControl;
    this.tvNum = tvNum;
    this.videoDownloadListview = videoDownloadListview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's own layout params are not generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView separately keeps the return value
    // as the layout's own root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_download_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order is imageEmpty, imageInfo, imageLy, ivControl, lyBottom, tvControl, tvNum,
    // videoDownloadListview. A layout missing both imageLy and tvNum is reported as missing
    // imageLy.
    missingId: {
      id = R.id.imageEmpty;
      ImageView imageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageEmpty == null) {
        break missingId;
      }

      id = R.id.imageInfo;
      TextView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.imageLy;
      LinearLayout imageLy = ViewBindings.findChildViewById(rootView, id);
      if (imageLy == null) {
        break missingId;
      }

      id = R.id.ivControl;
      ImageView ivControl = ViewBindings.findChildViewById(rootView, id);
      if (ivControl == null) {
        break missingId;
      }

      id = R.id.lyBottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.tvControl;
      TextView tvControl = ViewBindings.findChildViewById(rootView, id);
      if (tvControl == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.videoDownloadListview;
      RecyclerView videoDownloadListview = ViewBindings.findChildViewById(rootView, id);
      if (videoDownloadListview == null) {
        break missingId;
      }

      // Throws ClassCastException here if the inflated root is not a FrameLayout.
      return new FragmentDownloadListBinding((FrameLayout) rootView, imageEmpty, imageInfo,
          imageLy, ivControl, lyBottom, tvControl, tvNum, videoDownloadListview);
    }
    // id is still the value set before the failing lookup; getResourceName turns it into text such
    // as net.jalvinex.wansviewplus:id/tvNum for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
