/*
 * Binds the view_light_control layout: a LinearLayout root with two CheckableImageView and
 * TextView pairs, one for light and one for settings. inflate builds the tree, and bind looks up
 * the four children by ID. It stops at the first missing one with a NullPointerException that
 * carries its resource name.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.CheckableImageView;

public final class ViewLightControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckableImageView funcLightImage;

  @NonNull
  public final TextView funcLightText;

  @NonNull
  public final CheckableImageView funcSettingImage;

  @NonNull
  public final TextView funcSettingText;

  /**
   * Private; bind is the only caller and passes the views in the order it found them.
   */
  private ViewLightControlBinding(@NonNull LinearLayout rootView,
      @NonNull CheckableImageView funcLightImage, @NonNull TextView funcLightText,
      @NonNull CheckableImageView funcSettingImage, @NonNull TextView funcSettingText) {
    this.rootView = rootView;
    this.funcLightImage = funcLightImage;
    this.funcLightText = funcLightText;
    this.funcSettingImage = funcSettingImage;
    this.funcSettingText = funcSettingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLightControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the view to parent only when attachToParent is true, which then
   * requires a non-null parent.
   */
  @NonNull
  public static ViewLightControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_light_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLightControlBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the error path reports the ID that failed, e.g.
    // R.id.func_setting_image when only the setting image is absent.
    int id;
    missingId: {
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

      // The root must be a LinearLayout for this cast; otherwise ClassCastException is thrown even
      // though all four children were found.
      return new ViewLightControlBinding((LinearLayout) rootView, funcLightImage, funcLightText,
          funcSettingImage, funcSettingText);
    }
    // Reached only by a break out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
