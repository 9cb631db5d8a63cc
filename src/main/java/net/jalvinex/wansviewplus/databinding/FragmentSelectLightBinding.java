/*
 * Binds fragment_select_light, whose root is a NestedScrollView, and exposes two buttons and two
 * images found beneath it. The inflate overloads inflate detached and delegate to bind, which
 * resolves each view by id in order. It returns a binding only when all four exist and otherwise
 * throws with the first missing id's name.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class FragmentSelectLightBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView so getRoot returns it without a cast. The four view fields are found
   * under it by bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnDoubleSelect;

  @NonNull
  public final AppCompatButton btnSingleSelect;

  @NonNull
  public final ImageView ivSingleLed;

  @NonNull
  public final ImageView ivTowLed;

  private FragmentSelectLightBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnDoubleSelect, @NonNull AppCompatButton btnSingleSelect,
      @NonNull ImageView ivSingleLed, @NonNull ImageView ivTowLed) {
    this.rootView = rootView;
    this.btnDoubleSelect = btnDoubleSelect;
    this.btnSingleSelect = btnSingleSelect;
    this.ivSingleLed = ivSingleLed;
    this.ivTowLed = ivTowLed;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets the NestedScrollView itself. Setting attachToParent
    // needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_select_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectLightBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    missingId: {
      // Each step records its id before searching, so a null result breaks out with that id still
      // set. With btn_single_select and iv_tow_led both missing, the error names
      // btn_single_select.
      id = R.id.btn_double_select;
      AppCompatButton btnDoubleSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnDoubleSelect == null) {
        break missingId;
      }

      id = R.id.btn_single_select;
      AppCompatButton btnSingleSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleSelect == null) {
        break missingId;
      }

      id = R.id.iv_single_led;
      ImageView ivSingleLed = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleLed == null) {
        break missingId;
      }

      id = R.id.iv_tow_led;
      ImageView ivTowLed = ViewBindings.findChildViewById(rootView, id);
      if (ivTowLed == null) {
        break missingId;
      }

      // The NestedScrollView cast runs last, after all four lookups succeed. A root of another
      // type therefore raises ClassCastException instead of the missing-view error.
      return new FragmentSelectLightBinding((NestedScrollView) rootView, btnDoubleSelect,
          btnSingleSelect, ivSingleLed, ivTowLed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
