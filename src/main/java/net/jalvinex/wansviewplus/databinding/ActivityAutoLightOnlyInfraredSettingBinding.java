/*
 * Maps the activity_auto_light_only_infrared_setting layout onto six typed fields. inflate creates
 * the tree unattached and adds it to a parent only on request, then hands it to bind. bind
 * resolves the six views by id in order, throwing at the first one it cannot find. After that it
 * casts the root to NestedScrollView and builds the holder.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityAutoLightOnlyInfraredSettingBinding implements ViewBinding {
  /**
   * getRoot returns this field. Because bind casts to NestedScrollView, a layout with any other
   * root type cannot be bound.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RadioButton checkInfrared;

  @NonNull
  public final RadioButton checkInfraredOff;

  @NonNull
  public final RadioButton checkOff;

  @NonNull
  public final RelativeLayout layoutInfrared;

  @NonNull
  public final RelativeLayout layoutInfraredOff;

  @NonNull
  public final RelativeLayout layoutOff;

  private ActivityAutoLightOnlyInfraredSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull RadioButton checkInfrared, @NonNull RadioButton checkInfraredOff,
      @NonNull RadioButton checkOff, @NonNull RelativeLayout layoutInfrared,
      @NonNull RelativeLayout layoutInfraredOff, @NonNull RelativeLayout layoutOff) {
    this.rootView = rootView;
    this.checkInfrared = checkInfrared;
    this.checkInfraredOff = checkInfraredOff;
    this.checkOff = checkOff;
    this.layoutInfrared = layoutInfrared;
    this.layoutInfraredOff = layoutInfraredOff;
    this.layoutOff = layoutOff;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoLightOnlyInfraredSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so layout params from the root's layout_ attributes are not created and
    // the caller attaches the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoLightOnlyInfraredSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Returning the new root rather than the
    // parent keeps bind working on the inflated tree.
    View root = inflater.inflate(R.layout.activity_auto_light_only_infrared_setting, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoLightOnlyInfraredSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // R.id values are app-wide, so ids also used by another layout are harmless: the search
      // stays within rootView's tree.
      id = R.id.check_infrared;
      RadioButton checkInfrared = ViewBindings.findChildViewById(rootView, id);
      if (checkInfrared == null) {
        break missingId;
      }

      id = R.id.check_infrared_off;
      RadioButton checkInfraredOff = ViewBindings.findChildViewById(rootView, id);
      if (checkInfraredOff == null) {
        break missingId;
      }

      id = R.id.check_off;
      RadioButton checkOff = ViewBindings.findChildViewById(rootView, id);
      if (checkOff == null) {
        break missingId;
      }

      id = R.id.layout_infrared;
      RelativeLayout layoutInfrared = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfrared == null) {
        break missingId;
      }

      id = R.id.layout_infrared_off;
      RelativeLayout layoutInfraredOff = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfraredOff == null) {
        break missingId;
      }

      id = R.id.layout_off;
      RelativeLayout layoutOff = ViewBindings.findChildViewById(rootView, id);
      if (layoutOff == null) {
        break missingId;
      }

      // All six lookups have succeeded by this point, so every constructor argument is non-null.
      return new ActivityAutoLightOnlyInfraredSettingBinding((NestedScrollView) rootView,
          checkInfrared, checkInfraredOff, checkOff, layoutInfrared, layoutInfraredOff, layoutOff);
    }
    // Example: with check_infrared and check_infrared_off present but check_off absent, id equals
    // R.id.check_off here. Its resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
