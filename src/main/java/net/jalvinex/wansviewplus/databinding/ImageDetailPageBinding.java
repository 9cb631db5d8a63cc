/*
 * Binds the image_detail_page layout to typed final fields: a FrameLayout root holding a
 * DragViewPager, a LottieAnimationView progress indicator and four LinearLayouts. Both inflate
 * methods inflate the layout without attaching it and pass the root to bind. bind looks up the six
 * child views in a fixed order and builds the binding only when all of them are found. A missing
 * view stops binding with an exception that names that view's resource, so a binding never exists
 * with a null field.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.mine.local.image.widget.DragViewPager;

public final class ImageDetailPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final DragViewPager pager;

  @NonNull
  public final LottieAnimationView progress;

  private ImageDetailPageBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llSave, @NonNull LinearLayout llShare,
      @NonNull DragViewPager pager, @NonNull LottieAnimationView progress) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.llDelete = llDelete;
    this.llSave = llSave;
    this.llShare = llShare;
    this.pager = pager;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the parent only supplies layout
    // params. The root is added by hand below, which attaches it once when asked and not at all
    // otherwise.
    View root = inflater.inflate(R.layout.image_detail_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDetailPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. If both ll_delete and pager are
      // absent, id still holds R.id.ll_delete when the block is left, and only that name is
      // reported.
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.pager;
      DragViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progress;
      LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ImageDetailPageBinding((FrameLayout) rootView, llBottom, llDelete, llSave, llShare,
          pager, progress);
    }
    // getResourceName turns the recorded integer id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
