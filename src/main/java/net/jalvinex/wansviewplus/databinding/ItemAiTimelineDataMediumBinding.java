/*
 * Binds the item_ai_timeline_data_medium layout to typed final fields: six ImageViews and a
 * LinearLayout under a FrameLayout root, the same child set as the other timeline binding.
 * Inflation goes through the inflate overloads, which never let LayoutInflater attach the view,
 * and then through bind. bind resolves the children in id order and either returns a fully
 * populated binding or throws. Only the inflated layout resource and the class differ, so each
 * binding always inflates its own layout.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ItemAiTimelineDataMediumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageTag1;

  @NonNull
  public final ImageView imageTag2;

  @NonNull
  public final ImageView imageTag3;

  @NonNull
  public final ImageView imageTag4;

  @NonNull
  public final ImageView imageTag5;

  @NonNull
  public final ImageView imageTag6;

  /**
   * Looked up last, after all six images, so it is reported missing only when every image view is
   * present.
   */
  @NonNull
  public final LinearLayout layoutTags;

  private ItemAiTimelineDataMediumBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageTag1, @NonNull ImageView imageTag2, @NonNull ImageView imageTag3,
      @NonNull ImageView imageTag4, @NonNull ImageView imageTag5, @NonNull ImageView imageTag6,
      @NonNull LinearLayout layoutTags) {
    this.rootView = rootView;
    this.imageTag1 = imageTag1;
    this.imageTag2 = imageTag2;
    this.imageTag3 = imageTag3;
    this.imageTag4 = imageTag4;
    this.imageTag5 = imageTag5;
    this.imageTag6 = imageTag6;
    this.layoutTags = layoutTags;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiTimelineDataMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiTimelineDataMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root is returned detached and the caller must add it to a
    // parent.
    View root = inflater.inflate(R.layout.item_ai_timeline_data_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiTimelineDataMediumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // id is overwritten before each lookup, so at the break it holds the id of the lookup that
      // just returned null.
      id = R.id.image_tag_1;
      ImageView imageTag1 = ViewBindings.findChildViewById(rootView, id);
      if (imageTag1 == null) {
        break missingId;
      }

      id = R.id.image_tag_2;
      ImageView imageTag2 = ViewBindings.findChildViewById(rootView, id);
      if (imageTag2 == null) {
        break missingId;
      }

      id = R.id.image_tag_3;
      ImageView imageTag3 = ViewBindings.findChildViewById(rootView, id);
      if (imageTag3 == null) {
        break missingId;
      }

      id = R.id.image_tag_4;
      ImageView imageTag4 = ViewBindings.findChildViewById(rootView, id);
      if (imageTag4 == null) {
        break missingId;
      }

      id = R.id.image_tag_5;
      ImageView imageTag5 = ViewBindings.findChildViewById(rootView, id);
      if (imageTag5 == null) {
        break missingId;
      }

      id = R.id.image_tag_6;
      ImageView imageTag6 = ViewBindings.findChildViewById(rootView, id);
      if (imageTag6 == null) {
        break missingId;
      }

      id = R.id.layout_tags;
      LinearLayout layoutTags = ViewBindings.findChildViewById(rootView, id);
      if (layoutTags == null) {
        break missingId;
      }

      return new ItemAiTimelineDataMediumBinding((FrameLayout) rootView, imageTag1, imageTag2,
          imageTag3, imageTag4, imageTag5, imageTag6, layoutTags);
    }
    // Resolving the name needs the root's Resources. The message is "Missing required view with
    // ID: " followed by that full resource name, thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
