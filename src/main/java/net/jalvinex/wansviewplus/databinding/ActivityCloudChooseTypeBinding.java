/*
 * Gives typed access to the views of the activity_cloud_choose_type layout: a ConstraintLayout
 * root with two AppCompatButtons and three image and text pairs. Callers get an instance from
 * inflate, which builds the layout and passes its root to bind, or from bind on a root they
 * already have. bind resolves the eight children by id in a fixed order and throws on the first
 * one that is absent, so every field of a returned instance is set.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityCloudChooseTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBuyBattery;

  @NonNull
  public final AppCompatButton btnBuyIpc;

  /**
   * Fields image1, image2 and image4 come from the ids image_1, image_2 and image_4; the
   * underscore is dropped in each field name.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image4;

  /**
   * text1, text2 and text4 map to text_1, text_2 and text_4 the same way.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text4;

  private ActivityCloudChooseTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBuyBattery, @NonNull AppCompatButton btnBuyIpc,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image4,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text4) {
    this.rootView = rootView;
    this.btnBuyBattery = btnBuyBattery;
    this.btnBuyIpc = btnBuyIpc;
    this.image1 = image1;
    this.image2 = image2;
    this.image4 = image4;
    this.text1 = text1;
    this.text2 = text2;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudChooseTypeBinding bind(@NonNull View rootView) {
    // On break, id is the first required view that was not found.
    int id;
    // The lookups run buttons first, then images, then texts; id always holds the one just tried,
    // so a layout missing both image_2 and text_4 reports only image_2.
    missingId: {
      id = R.id.btnBuyBattery;
      AppCompatButton btnBuyBattery = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyBattery == null) {
        break missingId;
      }

      id = R.id.btnBuyIpc;
      AppCompatButton btnBuyIpc = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyIpc == null) {
        break missingId;
      }

      id = R.id.image_1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups succeeded, and the cast requires the root
      // to be a ConstraintLayout.
      return new ActivityCloudChooseTypeBinding((ConstraintLayout) rootView, btnBuyBattery,
          btnBuyIpc, image1, image2, image4, text1, text2, text4);
    }
    // getResourceName yields the full package:type/entry name, so the message ends like :id/text_1
    // rather than showing the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityCloudChooseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudChooseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cloud_choose_type, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
