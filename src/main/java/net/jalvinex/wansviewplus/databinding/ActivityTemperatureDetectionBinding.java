/*
 * Binds the activity_temperature_detection layout. It holds a LinearLayout root, an
 * IntervalSeekBar, a bottom LinearLayout, a SwitchViewItem, two TextViews and a TextViewItem as
 * final fields. Both inflate overloads end in bind, which searches for five child views by id in a
 * fixed order. bind takes the sixth, main, straight from the root. A returned binding has every
 * field non-null, and main and getRoot are the same object.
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
import net.jalvinex.wansviewplus.support.customview.IntervalSeekBar;
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem;
import net.jalvinex.wansviewplus.support.customview.TextViewItem;

public final class ActivityTemperatureDetectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IntervalSeekBar isbSeekbar;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Refers to the root view itself, not a child: bind assigns rootView here without a lookup.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final SwitchViewItem sviTemperature;

  @NonNull
  public final TextView tvTemHigh;

  @NonNull
  public final TextView tvTemLow;

  @NonNull
  public final TextViewItem tviTemperatureUnit;

  /**
   * Private and fed only by bind. Argument order must match bind's call, since tvTemHigh and
   * tvTemLow share a type and a swap would compile.
   */
  private ActivityTemperatureDetectionBinding(@NonNull LinearLayout rootView,
      @NonNull IntervalSeekBar isbSeekbar, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout main, @NonNull SwitchViewItem sviTemperature,
      @NonNull TextView tvTemHigh, @NonNull TextView tvTemLow,
      @NonNull TextViewItem tviTemperatureUnit) {
    this.rootView = rootView;
    this.isbSeekbar = isbSeekbar;
    this.llBottom = llBottom;
    this.main = main;
    this.sviTemperature = sviTemperature;
    this.tvTemHigh = tvTemHigh;
    this.tvTemLow = tvTemLow;
    this.tviTemperatureUnit = tviTemperatureUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemperatureDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemperatureDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes layout params. The view is attached below
    // when asked, and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_temperature_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemperatureDetectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out here with id holding the failing id. Lookups after it are
    // skipped, so only the first missing view is reported.
    missingId: {
      id = R.id.isb_seekbar;
      IntervalSeekBar isbSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (isbSeekbar == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // No search and no null check, because main is the root. It throws ClassCastException before
      // any later lookup if the root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.svi_temperature;
      SwitchViewItem sviTemperature = ViewBindings.findChildViewById(rootView, id);
      if (sviTemperature == null) {
        break missingId;
      }

      // Example: if isb_seekbar, ll_bottom and svi_temperature are found but tv_temHigh is absent,
      // id equals R.id.tv_temHigh at the break. The exception names it, and tv_temLow and
      // tvi_temperatureUnit are never searched.
      id = R.id.tv_temHigh;
      TextView tvTemHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvTemHigh == null) {
        break missingId;
      }

      id = R.id.tv_temLow;
      TextView tvTemLow = ViewBindings.findChildViewById(rootView, id);
      if (tvTemLow == null) {
        break missingId;
      }

      id = R.id.tvi_temperatureUnit;
      TextViewItem tviTemperatureUnit = ViewBindings.findChildViewById(rootView, id);
      if (tviTemperatureUnit == null) {
        break missingId;
      }

      // rootView is cast again for the root field, giving the same instance already stored in
      // main.
      return new ActivityTemperatureDetectionBinding((LinearLayout) rootView, isbSeekbar, llBottom,
          main, sviTemperature, tvTemHigh, tvTemLow, tviTemperatureUnit);
    }
    // id is converted to its resource name so the exception says which child was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
