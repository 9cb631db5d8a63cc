/*
 * Binds dialog_common_picker, giving typed access to cancel and confirm text views and a
 * WheelView. inflate creates the tree and hands its root to bind, which resolves the three ids in
 * order. The holder is built only when all three are found; otherwise bind throws with the missing
 * id's name.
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
import net.jalvinex.wansviewplus.support.customview.picker.wheelview.WheelView;

public final class DialogCommonPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Typed as the app's own WheelView, so the layout must declare that class for this id to be
   * found as this type.
   */
  @NonNull
  public final WheelView wheelValue;

  private DialogCommonPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull WheelView wheelValue) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.wheelValue = wheelValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching happens through addView only when requested, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_common_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Checked last, so a missing wheel is reported only when both text views were present; if
      // tvCancel were also absent, tvCancel would be named instead.
      id = R.id.wheelValue;
      WheelView wheelValue = ViewBindings.findChildViewById(rootView, id);
      if (wheelValue == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast throws ClassCastException for a root that is not a
      // LinearLayout.
      return new DialogCommonPickerBinding((LinearLayout) rootView, tvCancel, tvConfirm,
          wheelValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
