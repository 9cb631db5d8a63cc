/*
 * Wraps the view_night_lamp layout, whose root is a LinearLayout. inflate creates the tree and
 * passes it to bind, which resolves ten child views and stores them in final public fields. Two of
 * these are CheckableImageView and one is a GradientSlider, all from the app's customview package.
 * bind also works on a tree inflated elsewhere, and after construction the binding only holds
 * references.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.CheckableImageView;
import net.jalvinex.wansviewplus.support.customview.slider.GradientSlider;

public final class ViewNightLampBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind casts the passed view to LinearLayout, so a layout with any
   * other root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBrightness;

  @NonNull
  public final CheckableImageView funcLightImage;

  @NonNull
  public final TextView funcLightText;

  @NonNull
  public final CheckableImageView funcSettingImage;

  @NonNull
  public final TextView funcSettingText;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView16;

  /**
   * Found by an id lookup among the children, so it is a separate reference from the root, even
   * though both are LinearLayout.
   */
  @NonNull
  public final LinearLayout lightControl;

  @NonNull
  public final GradientSlider sliderBrightness;

  @NonNull
  public final TextView textBrightness;

  /**
   * Private; bind is the only way in, and it calls this only after every required view has been
   * found.
   */
  private ViewNightLampBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBrightness, @NonNull CheckableImageView funcLightImage,
      @NonNull TextView funcLightText, @NonNull CheckableImageView funcSettingImage,
      @NonNull TextView funcSettingText, @NonNull ImageView imageView15,
      @NonNull ImageView imageView16, @NonNull LinearLayout lightControl,
      @NonNull GradientSlider sliderBrightness, @NonNull TextView textBrightness) {
    this.rootView = rootView;
    this.clBrightness = clBrightness;
    this.funcLightImage = funcLightImage;
    this.funcLightText = funcLightText;
    this.funcSettingImage = funcSettingImage;
    this.funcSettingText = funcSettingText;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.lightControl = lightControl;
    this.sliderBrightness = sliderBrightness;
    this.textBrightness = textBrightness;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNightLampBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's XML layout params are not applied
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNightLampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is always this layout's root. The parent is
    // only used for layout params, and attachToParent true requires a non-null parent, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.view_night_lamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws with the root already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ViewNightLampBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Labeled block: the first null lookup jumps past the return to the throw, with id naming that
    // view. For example, if func_setting_image is missing, cl_brightness, func_light_image and
    // func_light_text have been found, id stays at R.id.func_setting_image, and the remaining five
    // are never looked up.
    missingId: {
      id = R.id.cl_brightness;
      ConstraintLayout clBrightness = ViewBindings.findChildViewById(rootView, id);
      if (clBrightness == null) {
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

      id = R.id.func_setting_image;
      CheckableImageView funcSettingImage = ViewBindings.findChildViewById(rootView, id);
      if (funcSettingImage == null) {
        break missingId;
      }

      id = R.id.func_setting_text;
      TextView funcSettingText = ViewBindings.findChildViewById(rootView, id);
      if (funcSettingText == null) {
        break missingId;
      }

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

      id = R.id.light_control;
      LinearLayout lightControl = ViewBindings.findChildViewById(rootView, id);
      if (lightControl == null) {
        break missingId;
      }

      id = R.id.slider_brightness;
      // findChildViewById is generic, so the type comes from this variable; a view with this id
      // that is not a GradientSlider throws ClassCastException here, not the NullPointerException
      // below.
      GradientSlider sliderBrightness = ViewBindings.findChildViewById(rootView, id);
      if (sliderBrightness == null) {
        break missingId;
      }

      id = R.id.text_brightness;
      TextView textBrightness = ViewBindings.findChildViewById(rootView, id);
      if (textBrightness == null) {
        break missingId;
      }

      // The root cast runs only after all ten children resolve, so a missing child is reported
      // ahead of a wrong root type.
      return new ViewNightLampBinding((LinearLayout) rootView, clBrightness, funcLightImage,
          funcLightText, funcSettingImage, funcSettingText, imageView15, imageView16, lightControl,
          sliderBrightness, textBrightness);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
