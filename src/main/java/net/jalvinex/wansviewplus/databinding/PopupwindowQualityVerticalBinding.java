/*
 * Holds references to the ten views of the vertical quality popup, found once in bind and kept in
 * final public fields, so callers reach rows and labels without further lookups. Both inflate
 * overloads go through the three-argument one, which inflates the layout and passes its root to
 * bind. bind can also be called on a root inflated elsewhere. The constructor runs only after
 * every lookup succeeds, so a returned instance never holds a null field.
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

/**
 * Binding for popupwindow_quality_vertical: five rows, quality_1 to quality_5, each with a label,
 * tv_quality_1 to tv_quality_5. All ten views are required.
 */
public final class PopupwindowQualityVerticalBinding implements ViewBinding {
  /**
   * This is the inflated root itself, the object bind casts to LinearLayout and getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout quality1;

  @NonNull
  public final LinearLayout quality2;

  @NonNull
  public final LinearLayout quality3;

  @NonNull
  public final LinearLayout quality4;

  @NonNull
  public final LinearLayout quality5;

  @NonNull
  public final TextView tvQuality1;

  @NonNull
  public final TextView tvQuality2;

  @NonNull
  public final TextView tvQuality3;

  @NonNull
  public final TextView tvQuality4;

  @NonNull
  public final TextView tvQuality5;

  private PopupwindowQualityVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout quality1, @NonNull LinearLayout quality2, @NonNull LinearLayout quality3,
      @NonNull LinearLayout quality4, @NonNull LinearLayout quality5, @NonNull TextView tvQuality1,
      @NonNull TextView tvQuality2, @NonNull TextView tvQuality3, @NonNull TextView tvQuality4,
      @NonNull TextView tvQuality5) {
    this.rootView = rootView;
    this.quality1 = quality1;
    this.quality2 = quality2;
    this.quality3 = quality3;
    this.quality4 = quality4;
    this.quality5 = quality5;
    this.tvQuality1 = tvQuality1;
    this.tvQuality2 = tvQuality2;
    this.tvQuality3 = tvQuality3;
    this.tvQuality4 = tvQuality4;
    this.tvQuality5 = tvQuality5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowQualityVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied as layout params, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowQualityVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent. When attachToParent is true the root is added afterwards, which requires a non-null
    // parent. A non-null parent with attachToParent false only supplies layout params.
    View root = inflater.inflate(R.layout.popupwindow_quality_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowQualityVerticalBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last assigned value can still be read
    // after a break.
    int id;
    // All rows are checked before any label. The first null breaks out with id still set to that
    // view, so the message names exactly one missing ID, in the form "package:id/tv_quality_3".
    missingId: {
      id = R.id.quality_1;
      // The generic result type is inferred from this declaration. A view that has the ID but is
      // not a LinearLayout therefore fails here with ClassCastException instead of reaching the
      // null check.
      LinearLayout quality1 = ViewBindings.findChildViewById(rootView, id);
      if (quality1 == null) {
        break missingId;
      }

      id = R.id.quality_2;
      LinearLayout quality2 = ViewBindings.findChildViewById(rootView, id);
      if (quality2 == null) {
        break missingId;
      }

      id = R.id.quality_3;
      LinearLayout quality3 = ViewBindings.findChildViewById(rootView, id);
      if (quality3 == null) {
        break missingId;
      }

      id = R.id.quality_4;
      LinearLayout quality4 = ViewBindings.findChildViewById(rootView, id);
      if (quality4 == null) {
        break missingId;
      }

      id = R.id.quality_5;
      LinearLayout quality5 = ViewBindings.findChildViewById(rootView, id);
      if (quality5 == null) {
        break missingId;
      }

      // This is reached only after all five rows were found, so a missing label reports a
      // tv_quality ID and never a row ID.
      id = R.id.tv_quality_1;
      TextView tvQuality1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality1 == null) {
        break missingId;
      }

      id = R.id.tv_quality_2;
      TextView tvQuality2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality2 == null) {
        break missingId;
      }

      id = R.id.tv_quality_3;
      TextView tvQuality3 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality3 == null) {
        break missingId;
      }

      id = R.id.tv_quality_4;
      TextView tvQuality4 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality4 == null) {
        break missingId;
      }

      id = R.id.tv_quality_5;
      TextView tvQuality5 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality5 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new PopupwindowQualityVerticalBinding((LinearLayout) rootView, quality1, quality2,
          quality3, quality4, quality5, tvQuality1, tvQuality2, tvQuality3, tvQuality4, tvQuality5);
    }
    // This line is reached only through a break, so id is definitely assigned and names the lookup
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
