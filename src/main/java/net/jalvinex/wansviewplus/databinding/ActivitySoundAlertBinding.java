/*
 * Binds the sound alert layout, exposing an enable switch, a sensitivity seek bar with its level
 * text, a time row, two sound group containers and an included title section. inflate creates the
 * layout and forwards the root to bind. bind resolves each child in order and throws on the first
 * one absent, so every public field is non-null afterwards. The included section is not stored as
 * a view. Instead it is wrapped in its own ActivityDeviceDetailTittleBinding, and callers reach
 * its inner views through include.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivitySoundAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding, not a View: it is built by ActivityDeviceDetailTittleBinding.bind from the child
   * found under the include id.
   */
  @NonNull
  public final ActivityDeviceDetailTittleBinding include;

  @NonNull
  public final ImageView itemLeft;

  @NonNull
  public final ImageView itemRight;

  @NonNull
  public final ImageView itemTimeArrow;

  @NonNull
  public final TextView itemTimeTips;

  @NonNull
  public final RelativeLayout layoutEnable;

  @NonNull
  public final RelativeLayout layoutSensitivity;

  @NonNull
  public final RelativeLayout layoutTime;

  @NonNull
  public final LinearLayout llSoundGroup;

  @NonNull
  public final LinearLayout llSoundItemGroup;

  @NonNull
  public final AppCompatSeekBar seekbarSensitivity;

  @NonNull
  public final SwitchCompat switchEnable;

  @NonNull
  public final TextView textSensitivityLevel;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvSoundGroupTitle;

  @NonNull
  public final TextView tvSoundTips;

  /**
   * Private, with bind as the only caller. bind passes the nested binding as the second argument,
   * not the raw included view.
   */
  private ActivitySoundAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityDeviceDetailTittleBinding include, @NonNull ImageView itemLeft,
      @NonNull ImageView itemRight, @NonNull ImageView itemTimeArrow,
      @NonNull TextView itemTimeTips, @NonNull RelativeLayout layoutEnable,
      @NonNull RelativeLayout layoutSensitivity, @NonNull RelativeLayout layoutTime,
      @NonNull LinearLayout llSoundGroup, @NonNull LinearLayout llSoundItemGroup,
      @NonNull AppCompatSeekBar seekbarSensitivity, @NonNull SwitchCompat switchEnable,
      @NonNull TextView textSensitivityLevel, @NonNull TextView textTime,
      @NonNull TextView tvItemTitle, @NonNull TextView tvSoundGroupTitle,
      @NonNull TextView tvSoundTips) {
    this.rootView = rootView;
    this.include = include;
    this.itemLeft = itemLeft;
    this.itemRight = itemRight;
    this.itemTimeArrow = itemTimeArrow;
    this.itemTimeTips = itemTimeTips;
    this.layoutEnable = layoutEnable;
    this.layoutSensitivity = layoutSensitivity;
    this.layoutTime = layoutTime;
    this.llSoundGroup = llSoundGroup;
    this.llSoundItemGroup = llSoundItemGroup;
    this.seekbarSensitivity = seekbarSensitivity;
    this.switchEnable = switchEnable;
    this.textSensitivityLevel = textSensitivityLevel;
    this.textTime = textTime;
    this.tvItemTitle = tvItemTitle;
    this.tvSoundGroupTitle = tvSoundGroupTitle;
    this.tvSoundTips = tvSoundTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root. Any parent given here only shapes layout
    // params until it is added below.
    View root = inflater.inflate(R.layout.activity_sound_alert, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundAlertBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // id tracks the lookup in progress so the error path below can name it. Lookups go in the
    // written order, so if item_left and tv_sound_tips are both absent, only item_left is
    // reported.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The included view is wrapped as soon as it is found, before item_left and the other
      // children are looked up. The instance stores binding_include, not the raw view.
      ActivityDeviceDetailTittleBinding binding_include = ActivityDeviceDetailTittleBinding.bind(include);

      id = R.id.item_left;
      ImageView itemLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemLeft == null) {
        break missingId;
      }

      id = R.id.item_right;
      ImageView itemRight = ViewBindings.findChildViewById(rootView, id);
      if (itemRight == null) {
        break missingId;
      }

      id = R.id.item_time_arrow;
      ImageView itemTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeArrow == null) {
        break missingId;
      }

      id = R.id.item_time_tips;
      TextView itemTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeTips == null) {
        break missingId;
      }

      id = R.id.layout_enable;
      RelativeLayout layoutEnable = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnable == null) {
        break missingId;
      }

      id = R.id.layout_sensitivity;
      RelativeLayout layoutSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutSensitivity == null) {
        break missingId;
      }

      id = R.id.layout_time;
      RelativeLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.ll_sound_group;
      LinearLayout llSoundGroup = ViewBindings.findChildViewById(rootView, id);
      if (llSoundGroup == null) {
        break missingId;
      }

      id = R.id.ll_sound_item_group;
      LinearLayout llSoundItemGroup = ViewBindings.findChildViewById(rootView, id);
      if (llSoundItemGroup == null) {
        break missingId;
      }

      id = R.id.seekbar_sensitivity;
      AppCompatSeekBar seekbarSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (seekbarSensitivity == null) {
        break missingId;
      }

      id = R.id.switch_enable;
      SwitchCompat switchEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchEnable == null) {
        break missingId;
      }

      id = R.id.text_sensitivity_level;
      TextView textSensitivityLevel = ViewBindings.findChildViewById(rootView, id);
      if (textSensitivityLevel == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_sound_group_title;
      TextView tvSoundGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundGroupTitle == null) {
        break missingId;
      }

      id = R.id.tv_sound_tips;
      TextView tvSoundTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundTips == null) {
        break missingId;
      }

      // Reached only after the include lookup and sixteen further lookups all succeeded. The root
      // cast here throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivitySoundAlertBinding((ConstraintLayout) rootView, binding_include, itemLeft,
          itemRight, itemTimeArrow, itemTimeTips, layoutEnable, layoutSensitivity, layoutTime,
          llSoundGroup, llSoundItemGroup, seekbarSensitivity, switchEnable, textSensitivityLevel,
          textTime, tvItemTitle, tvSoundGroupTitle, tvSoundTips);
    }
    // getResourceName maps the stored id back to its resource name, so the exception names the
    // absent view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
