/*
 * Binds the views of the activity_bound_email layout to typed fields. inflate turns the layout
 * into a view tree and passes its root to bind. bind looks up eight children by resource ID in a
 * fixed order, and the private constructor stores them together with the LinearLayout root.
 * Callers then reach each view through the public final fields, and getRoot returns the root. A
 * layout lacking any of the eight IDs makes bind throw instead of returning a partial binding.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public final class ActivityBoundEmailBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it receives to LinearLayout, so a layout with
   * another root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnBindIt;

  @NonNull
  public final AppCompatCheckBox cbAgree;

  @NonNull
  public final MaterialEditText editTextEmail;

  @NonNull
  public final MaterialEditText editTextPhone;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MaterialEditText metRegion;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final TextView tvTerms;

  /**
   * Private, so bind (directly or through inflate) is the only way to get an instance, and it
   * calls this only after all eight lookups returned a view.
   */
  private ActivityBoundEmailBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnBindIt,
      @NonNull AppCompatCheckBox cbAgree, @NonNull MaterialEditText editTextEmail,
      @NonNull MaterialEditText editTextPhone, @NonNull LinearLayout linearLayout,
      @NonNull MaterialEditText metRegion, @NonNull RelativeLayout rlPhone,
      @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.btnBindIt = btnBindIt;
    this.cbAgree = cbAgree;
    this.editTextEmail = editTextEmail;
    this.editTextPhone = editTextPhone;
    this.linearLayout = linearLayout;
    this.metRegion = metRegion;
    this.rlPhone = rlPhone;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoundEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoundEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always asked not to attach, so the call returns the layout's own root rather
    // than the parent. The parent only supplies the root's layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_bound_email, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoundEmailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. When a view is missing, the break leaves
    // id holding exactly that ID for the code after the block. Because lookups run in this order,
    // only the first missing view is reported.
    missingId: {
      id = R.id.btn_bind_it;
      // findChildViewById searches below the root, not the root itself; null means no descendant
      // carries this ID.
      AppCompatButton btnBindIt = ViewBindings.findChildViewById(rootView, id);
      if (btnBindIt == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      AppCompatCheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.editText_email;
      MaterialEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editText_phone;
      MaterialEditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.met_region;
      MaterialEditText metRegion = ViewBindings.findChildViewById(rootView, id);
      if (metRegion == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded.
      return new ActivityBoundEmailBinding((LinearLayout) rootView, btnBindIt, cbAgree,
          editTextEmail, editTextPhone, linearLayout, metRegion, rlPhone, tvTerms);
    }
    // Reached only through a break. For example, if btn_bind_it and cb_agree are found but
    // editText_email is absent, id still equals R.id.editText_email, and the message ends with
    // that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
