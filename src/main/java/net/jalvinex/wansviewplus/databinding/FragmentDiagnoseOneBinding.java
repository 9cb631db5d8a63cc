/*
 * Binds the fragment_diagnose_one layout: a LinearLayout root holding a button, a checkbox and a
 * LinearLayout. bind finds all three by id and either builds the binding or throws, naming the
 * missing one.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class FragmentDiagnoseOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatCheckBox cbIsSameWifi;

  @NonNull
  public final LinearLayout llCheck;

  /**
   * Private; bind is the sole caller and passes only non-null views.
   */
  private FragmentDiagnoseOneBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatCheckBox cbIsSameWifi,
      @NonNull LinearLayout llCheck) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbIsSameWifi = cbIsSameWifi;
    this.llCheck = llCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiagnoseOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiagnoseOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this step; it must be non-null if attachToParent is
    // true, because addView is called on it next.
    View root = inflater.inflate(R.layout.fragment_diagnose_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiagnoseOneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checked in the order btnNext, cbIsSameWifi, llCheck; with both checkbox and container
    // missing, the error names cbIsSameWifi.
    missingId: {
      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cbIsSameWifi;
      AppCompatCheckBox cbIsSameWifi = ViewBindings.findChildViewById(rootView, id);
      if (cbIsSameWifi == null) {
        break missingId;
      }

      id = R.id.llCheck;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      // Assumes a LinearLayout root; any other root type throws ClassCastException here.
      return new FragmentDiagnoseOneBinding((LinearLayout) rootView, btnNext, cbIsSameWifi,
          llCheck);
    }
    // Only reached by a break, with id left at the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
