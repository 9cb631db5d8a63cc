/*
 * Holds typed references to the views of a layout whose root is a NestedScrollView, so callers
 * reach each widget through a final field instead of repeated id lookups. Either inflate overload
 * inflates the layout and hands the root to bind. bind looks up all twenty-seven required child
 * ids in a fixed order, casts the root, and passes every found view to the private constructor.
 * Instances therefore only come from bind and are fully populated. When any id is absent, bind
 * stops at the first missing one and throws a NullPointerException naming it, so it never returns
 * a partial binding.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityMotionDetectiveBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as NestedScrollView so callers get scroll-view
   * methods without casting.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clStayTime;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final RelativeLayout itemAlertTime;

  @NonNull
  public final ImageView itemDetectiveArrow;

  @NonNull
  public final ImageView ivImageDistance;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llMeters;

  @NonNull
  public final LinearLayout llMotionSensitivity;

  /**
   * rbCustom through rbMedium and rgMotionSensitivity are each looked up by their own id, so the
   * layout must declare all five ids or bind fails.
   */
  @NonNull
  public final RadioButton rbCustom;

  @NonNull
  public final RadioButton rbHigh;

  @NonNull
  public final RadioButton rbLow;

  @NonNull
  public final RadioButton rbMedium;

  @NonNull
  public final RadioGroup rgMotionSensitivity;

  @NonNull
  public final SeekBar sbDistance;

  @NonNull
  public final SeekBar sbStayTime;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView tvAlertTime;

  @NonNull
  public final TextView tvDetectiveState;

  @NonNull
  public final TextView tvMeters;

  @NonNull
  public final TextView tvStayTime;

  /**
   * Private, so the only way to get an instance is through bind, which has already null-checked
   * each argument. Many parameters share a type, such as the four ImageViews or the nine
   * TextViews, so swapping two arguments in bind's call would still compile but would bind the
   * wrong views.
   */
  private ActivityMotionDetectiveBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clStayTime, @NonNull ImageView imageView5,
      @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull ImageView imageView8,
      @NonNull RelativeLayout itemAlertTime, @NonNull ImageView itemDetectiveArrow,
      @NonNull ImageView ivImageDistance, @NonNull View line, @NonNull LinearLayout llMeters,
      @NonNull LinearLayout llMotionSensitivity, @NonNull RadioButton rbCustom,
      @NonNull RadioButton rbHigh, @NonNull RadioButton rbLow, @NonNull RadioButton rbMedium,
      @NonNull RadioGroup rgMotionSensitivity, @NonNull SeekBar sbDistance,
      @NonNull SeekBar sbStayTime, @NonNull TextView textView, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView tvAlertTime, @NonNull TextView tvDetectiveState,
      @NonNull TextView tvMeters, @NonNull TextView tvStayTime) {
    this.rootView = rootView;
    this.clStayTime = clStayTime;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.itemAlertTime = itemAlertTime;
    this.itemDetectiveArrow = itemDetectiveArrow;
    this.ivImageDistance = ivImageDistance;
    this.line = line;
    this.llMeters = llMeters;
    this.llMotionSensitivity = llMotionSensitivity;
    this.rbCustom = rbCustom;
    this.rbHigh = rbHigh;
    this.rbLow = rbLow;
    this.rbMedium = rbMedium;
    this.rgMotionSensitivity = rgMotionSensitivity;
    this.sbDistance = sbDistance;
    this.sbStayTime = sbStayTime;
    this.textView = textView;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.tvAlertTime = tvAlertTime;
    this.tvDetectiveState = tvDetectiveState;
    this.tvMeters = tvMeters;
    this.tvStayTime = tvStayTime;
  }

  /**
   * Returns the exact root view that was passed to bind, not a copy or a lookup.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no parent to resolve against and the view
   * is never attached, so the caller must place the returned root itself.
   */
  @NonNull
  public static ActivityMotionDetectiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionDetectiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that LayoutInflater returns the layout's own root rather
    // than the parent; parent is still passed so the root's layout parameters are built for it.
    View root = inflater.inflate(R.layout.activity_motion_detective, parent, false);
    // Attachment happens here, after inflation; attachToParent true with a null parent makes
    // addView throw a NullPointerException, so callers passing true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All id checks live in bind, so an inflated layout lacking a required view fails here with
    // that view's resource name.
    return bind(root);
  }

  /**
   * Accepts any already-inflated view, not only one produced by inflate, as long as it is a
   * NestedScrollView containing every required id.
   */
  @NonNull
  public static ActivityMotionDetectiveBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labeled block is the single failure exit: each null lookup breaks past the return to the
    // throw below, and only a run where all lookups succeed returns from inside the block.
    missingId: {
      // Lookups run in this fixed order, so only the first missing id is reported; if imageView5
      // and sbDistance were both absent, id would equal R.id.imageView5 at the break and
      // sbDistance would never be searched.
      id = R.id.cl_stay_time;
      ConstraintLayout clStayTime = ViewBindings.findChildViewById(rootView, id);
      if (clStayTime == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.item_alert_time;
      RelativeLayout itemAlertTime = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertTime == null) {
        break missingId;
      }

      id = R.id.item_detective_arrow;
      ImageView itemDetectiveArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemDetectiveArrow == null) {
        break missingId;
      }

      id = R.id.iv_image_distance;
      ImageView ivImageDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivImageDistance == null) {
        break missingId;
      }

      // line is bound as a plain View, so a view of any class with this id passes the check.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_meters;
      LinearLayout llMeters = ViewBindings.findChildViewById(rootView, id);
      if (llMeters == null) {
        break missingId;
      }

      id = R.id.ll_motion_sensitivity;
      LinearLayout llMotionSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (llMotionSensitivity == null) {
        break missingId;
      }

      id = R.id.rb_custom;
      RadioButton rbCustom = ViewBindings.findChildViewById(rootView, id);
      if (rbCustom == null) {
        break missingId;
      }

      id = R.id.rb_high;
      RadioButton rbHigh = ViewBindings.findChildViewById(rootView, id);
      if (rbHigh == null) {
        break missingId;
      }

      id = R.id.rb_low;
      RadioButton rbLow = ViewBindings.findChildViewById(rootView, id);
      if (rbLow == null) {
        break missingId;
      }

      id = R.id.rb_medium;
      RadioButton rbMedium = ViewBindings.findChildViewById(rootView, id);
      if (rbMedium == null) {
        break missingId;
      }

      id = R.id.rg_motion_sensitivity;
      RadioGroup rgMotionSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (rgMotionSensitivity == null) {
        break missingId;
      }

      id = R.id.sb_distance;
      SeekBar sbDistance = ViewBindings.findChildViewById(rootView, id);
      if (sbDistance == null) {
        break missingId;
      }

      id = R.id.sb_stay_time;
      SeekBar sbStayTime = ViewBindings.findChildViewById(rootView, id);
      if (sbStayTime == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.tv_alert_time;
      TextView tvAlertTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertTime == null) {
        break missingId;
      }

      id = R.id.tv_detective_state;
      TextView tvDetectiveState = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectiveState == null) {
        break missingId;
      }

      id = R.id.tv_meters;
      TextView tvMeters = ViewBindings.findChildViewById(rootView, id);
      if (tvMeters == null) {
        break missingId;
      }

      id = R.id.tv_stay_time;
      TextView tvStayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStayTime == null) {
        break missingId;
      }

      // The root must really be a NestedScrollView; a different root type holding all ids fails
      // here with a ClassCastException instead of the missing-view exception. Argument order
      // mirrors the constructor parameters one for one.
      return new ActivityMotionDetectiveBinding((NestedScrollView) rootView, clStayTime, imageView5,
          imageView6, imageView7, imageView8, itemAlertTime, itemDetectiveArrow, ivImageDistance,
          line, llMeters, llMotionSensitivity, rbCustom, rbHigh, rbLow, rbMedium, rgMotionSensitivity,
          sbDistance, sbStayTime, textView, textView12, textView13, textView14, textView15,
          tvAlertTime, tvDetectiveState, tvMeters, tvStayTime);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message shows a
    // readable name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached after a break, so id always holds the failed lookup; for a missing tv_meters
    // the message ends with that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
