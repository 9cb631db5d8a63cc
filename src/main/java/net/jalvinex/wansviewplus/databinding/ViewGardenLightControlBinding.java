/*
 * Binds the view_garden_light_control layout, a ConstraintLayout with thirteen required views.
 * These are light, PIR and timing function images and labels, a brightness slider with its label,
 * two further ImageViews, and Flow and Group helpers that arrange or show views together. inflate
 * creates the tree and passes it to bind, which looks up the thirteen IDs in order and throws on
 * the first one missing. The binding only stores references; showing, hiding or wiring the views
 * is left to whoever holds it.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.CheckableImageView;
import net.jalvinex.wansviewplus.support.customview.slider.GradientSlider;

public final class ViewGardenLightControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Flow is a ConstraintLayout helper that lays out the views it references; it is itself a
   * child with an ID, so bind must find it like any other view.
   */
  @NonNull
  public final Flow flowControl;

  /**
   * Declared as CheckableImageView, while the PIR and timing images are plain ImageViews. The
   * layout must use the matching class at each ID, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CheckableImageView funcLightImage;

  @NonNull
  public final TextView funcLightText;

  @NonNull
  public final ImageView funcPirImage;

  @NonNull
  public final TextView funcPirText;

  @NonNull
  public final ImageView funcTimingImage;

  @NonNull
  public final TextView funcTimingText;

  /**
   * A Group applies visibility and elevation to every view it references, so changing one Group's
   * visibility affects several children at once.
   */
  @NonNull
  public final Group groupLightCtrl;

  @NonNull
  public final Group groupOldFloodLight;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final GradientSlider sliderBrightness;

  @NonNull
  public final TextView textBrightness;

  /**
   * Stores every argument unchanged; it is private, so instances come only from bind.
   */
  private ViewGardenLightControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow flowControl, @NonNull CheckableImageView funcLightImage,
      @NonNull TextView funcLightText, @NonNull ImageView funcPirImage,
      @NonNull TextView funcPirText, @NonNull ImageView funcTimingImage,
      @NonNull TextView funcTimingText, @NonNull Group groupLightCtrl,
      @NonNull Group groupOldFloodLight, @NonNull ImageView imageView15,
      @NonNull ImageView imageView16, @NonNull GradientSlider sliderBrightness,
      @NonNull TextView textBrightness) {
    this.rootView = rootView;
    this.flowControl = flowControl;
    this.funcLightImage = funcLightImage;
    this.funcLightText = funcLightText;
    this.funcPirImage = funcPirImage;
    this.funcPirText = funcPirText;
    this.funcTimingImage = funcTimingImage;
    this.funcTimingText = funcTimingText;
    this.groupLightCtrl = groupLightCtrl;
    this.groupOldFloodLight = groupOldFloodLight;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.sliderBrightness = sliderBrightness;
    this.textBrightness = textBrightness;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGardenLightControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters during inflation; when attachToParent is true it must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static ViewGardenLightControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_garden_light_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGardenLightControlBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on a break, it identifies the missing view for the
    // message.
    int id;
    // Views are checked in field order; if both group IDs were missing, group_light_ctrl would be
    // reported because it is checked first.
    missingId: {
      id = R.id.flow_control;
      Flow flowControl = ViewBindings.findChildViewById(rootView, id);
      if (flowControl == null) {
        break missingId;
      }

      id = R.id.func_light_image;
      CheckableImageView funcLightImage = ViewBindings.findChildViewById(rootView, id);
      if (funcLightImage == null) {
        break missingId;
      }

      id = R.id.func_light_text;
      TextView funcLightText = ViewBindings.findChildViewById(rootView, id);
      if (funcLightText == null) {
        break missingId;
      }

      id = R.id.func_pir_image;
      ImageView funcPirImage = ViewBindings.findChildViewById(rootView, id);
      if (funcPirImage == null) {
        break missingId;
      }

      id = R.id.func_pir_text;
      TextView funcPirText = ViewBindings.findChildViewById(rootView, id);
      if (funcPirText == null) {
        break missingId;
      }

      id = R.id.func_timing_image;
      ImageView funcTimingImage = ViewBindings.findChildViewById(rootView, id);
      if (funcTimingImage == null) {
        break missingId;
      }

      id = R.id.func_timing_text;
      TextView funcTimingText = ViewBindings.findChildViewById(rootView, id);
      if (funcTimingText == null) {
        break missingId;
      }

      id = R.id.group_light_ctrl;
      Group groupLightCtrl = ViewBindings.findChildViewById(rootView, id);
      if (groupLightCtrl == null) {
        break missingId;
      }

      id = R.id.group_old_flood_light;
      Group groupOldFloodLight = ViewBindings.findChildViewById(rootView, id);
      if (groupOldFloodLight == null) {
        break missingId;
      }

      // These two IDs are required exactly like the others; a layout without either one fails
      // bind.
      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.slider_brightness;
      GradientSlider sliderBrightness = ViewBindings.findChildViewById(rootView, id);
      if (sliderBrightness == null) {
        break missingId;
      }

      id = R.id.text_brightness;
      TextView textBrightness = ViewBindings.findChildViewById(rootView, id);
      if (textBrightness == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root must be a ConstraintLayout or
      // this cast throws.
      return new ViewGardenLightControlBinding((ConstraintLayout) rootView, flowControl,
          funcLightImage, funcLightText, funcPirImage, funcPirText, funcTimingImage,
          funcTimingText, groupLightCtrl, groupOldFloodLight, imageView15, imageView16,
          sliderBrightness, textBrightness);
    }
    // Converts the numeric ID into its resource name so the exception names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
