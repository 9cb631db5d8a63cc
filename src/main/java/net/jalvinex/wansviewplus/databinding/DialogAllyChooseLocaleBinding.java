/*
 * Binds the dialog_ally_choose_locale layout to typed fields: an OK button and two
 * MaterialEditText inputs, one under met_choose_country and one under met_id. Inflation always
 * ends in bind, which resolves the three children in order. It either returns an instance holding
 * them with the LinearLayout root or throws, naming the first missing ID.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public final class DialogAllyChooseLocaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final MaterialEditText metChooseCountry;

  @NonNull
  public final MaterialEditText metId;

  private DialogAllyChooseLocaleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull MaterialEditText metChooseCountry,
      @NonNull MaterialEditText metId) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.metChooseCountry = metChooseCountry;
    this.metId = metId;
  }

  /**
   * Returns the LinearLayout type rather than plain View, so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllyChooseLocaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must add getRoot() to wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAllyChooseLocaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ally_choose_locale, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent here would throw, since nothing
      // checks it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAllyChooseLocaleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.met_choose_country;
      MaterialEditText metChooseCountry = ViewBindings.findChildViewById(rootView, id);
      if (metChooseCountry == null) {
        break missingId;
      }

      id = R.id.met_id;
      MaterialEditText metId = ViewBindings.findChildViewById(rootView, id);
      if (metId == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout, even when all
      // three children were found.
      return new DialogAllyChooseLocaleBinding((LinearLayout) rootView, btnOk, metChooseCountry,
          metId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
