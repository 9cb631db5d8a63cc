/*
 * Wraps the motion detection screen's layout in typed, non-null view references. Either inflate
 * method builds the view tree, optionally attaches it to a parent, and then hands the root to
 * bind. bind looks up eleven required child views by id, in a fixed order, before calling the
 * private constructor. The fields are final and set only in that constructor, so any instance
 * always holds every view. A missing view stops the binding and raises an exception naming its id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityMotionDetectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemArea;

  @NonNull
  public final TextView itemAreaTips;

  @NonNull
  public final ImageView itemOnOffArrow;

  @NonNull
  public final RelativeLayout itemSensitivity;

  @NonNull
  public final TextView itemSensitivityLevel;

  @NonNull
  public final AppCompatSeekBar itemSensitivitySeekbar;

  @NonNull
  public final TextView itemSensitivityTips;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvAreaState;

  @NonNull
  public final View viewLine1;

  private ActivityMotionDetectionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemArea, @NonNull TextView itemAreaTips,
      @NonNull ImageView itemOnOffArrow, @NonNull RelativeLayout itemSensitivity,
      @NonNull TextView itemSensitivityLevel, @NonNull AppCompatSeekBar itemSensitivitySeekbar,
      @NonNull TextView itemSensitivityTips, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull TextView tvAreaState, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.itemArea = itemArea;
    this.itemAreaTips = itemAreaTips;
    this.itemOnOffArrow = itemOnOffArrow;
    this.itemSensitivity = itemSensitivity;
    this.itemSensitivityLevel = itemSensitivityLevel;
    this.itemSensitivitySeekbar = itemSensitivitySeekbar;
    this.itemSensitivityTips = itemSensitivityTips;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvAreaState = tvAreaState;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotionDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned tree is detached and the caller must place
    // getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view separately below. A true attachToParent
    // therefore needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.activity_motion_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs the same way whether or not the root was just added to a parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMotionDetectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // id holds the last id tried, so a break leaves it at the first view that was not found. For
    // example, if item_area exists but item_area_tips does not, the loop breaks with id equal to
    // R.id.item_area_tips.
    missingId: {
      id = R.id.item_area;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id, which the check below turns into a break.
      RelativeLayout itemArea = ViewBindings.findChildViewById(rootView, id);
      if (itemArea == null) {
        break missingId;
      }

      id = R.id.item_area_tips;
      TextView itemAreaTips = ViewBindings.findChildViewById(rootView, id);
      if (itemAreaTips == null) {
        break missingId;
      }

      id = R.id.item_on_off_arrow;
      ImageView itemOnOffArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemOnOffArrow == null) {
        break missingId;
      }

      id = R.id.item_sensitivity;
      RelativeLayout itemSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (itemSensitivity == null) {
        break missingId;
      }

      id = R.id.item_sensitivity_level;
      TextView itemSensitivityLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemSensitivityLevel == null) {
        break missingId;
      }

      id = R.id.item_sensitivity_seekbar;
      AppCompatSeekBar itemSensitivitySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (itemSensitivitySeekbar == null) {
        break missingId;
      }

      id = R.id.item_sensitivity_tips;
      TextView itemSensitivityTips = ViewBindings.findChildViewById(rootView, id);
      if (itemSensitivityTips == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_area_state;
      TextView tvAreaState = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaState == null) {
        break missingId;
      }

      id = R.id.view_line_1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return views, so no null ever reaches the
      // constructor.
      return new ActivityMotionDetectionBinding((LinearLayout) rootView, itemArea, itemAreaTips,
          itemOnOffArrow, itemSensitivity, itemSensitivityLevel, itemSensitivitySeekbar,
          itemSensitivityTips, ivLeft, ivRight, tvAreaState, viewLine1);
    }
    // Turns the numeric id into its resource name, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast instead of returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
