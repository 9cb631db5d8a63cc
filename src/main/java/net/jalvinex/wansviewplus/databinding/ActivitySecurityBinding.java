/*
 * Holds typed references to the views of the security screen layout so callers can reach them
 * without their own ID lookups. Callers get an instance in one of two ways. inflate builds
 * R.layout.activity_security and hands the root to bind, or a caller calls bind directly on a root
 * that is already inflated. bind looks up twenty-six child views by ID in a fixed order and stops
 * at the first one that is absent by throwing, so an instance exists only when every lookup and
 * the root cast succeed. All fields are final and set once in the private constructor, and the
 * class keeps no other state.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivitySecurityBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy. bind casts the passed view to NestedScrollView only after
   * every child lookup has passed, so a layout with a different root type fails there with a
   * ClassCastException rather than with the missing-view exception.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field holds a descendant of rootView found by bind. A field's name is its layout
   * ID with underscores dropped and camel case applied; for example, R.id.ll_bound_email is stored
   * as llBoundEmail.
   */
  @NonNull
  public final ImageView imageQuickLogin;

  @NonNull
  public final RelativeLayout itemQuickLogin;

  @NonNull
  public final ImageView ivMailRight;

  @NonNull
  public final ImageView ivPhoneRight;

  @NonNull
  public final LinearLayout llBoundEmail;

  @NonNull
  public final LinearLayout llBoundPhone;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final RelativeLayout rlChangePassword;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlLogOff;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlRegion;

  @NonNull
  public final RelativeLayout rlSetGesture;

  @NonNull
  public final TextView tvChangePassword;

  @NonNull
  public final TextView tvEmailName;

  @NonNull
  public final TextView tvEmailValue;

  @NonNull
  public final TextView tvLogOff;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvPhoneValue;

  @NonNull
  public final TextView tvQuickLogin;

  @NonNull
  public final TextView tvQuickLoginType;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvRegionValue;

  @NonNull
  public final TextView tvSetGesture;

  /**
   * Declared as a plain View, so only View members are reachable without a cast; the same holds
   * for viewPhoneRedShape.
   */
  @NonNull
  public final View viewEmailRedShape;

  @NonNull
  public final View viewPhoneRedShape;

  /**
   * Private, so bind is the only way to build an instance, and every argument it receives has
   * already passed a null check.
   */
  private ActivitySecurityBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView imageQuickLogin, @NonNull RelativeLayout itemQuickLogin,
      @NonNull ImageView ivMailRight, @NonNull ImageView ivPhoneRight,
      @NonNull LinearLayout llBoundEmail, @NonNull LinearLayout llBoundPhone,
      @NonNull LinearLayout llOther, @NonNull RelativeLayout rlChangePassword,
      @NonNull RelativeLayout rlEmail, @NonNull RelativeLayout rlLogOff,
      @NonNull RelativeLayout rlPhone, @NonNull RelativeLayout rlRegion,
      @NonNull RelativeLayout rlSetGesture, @NonNull TextView tvChangePassword,
      @NonNull TextView tvEmailName, @NonNull TextView tvEmailValue, @NonNull TextView tvLogOff,
      @NonNull TextView tvPhoneName, @NonNull TextView tvPhoneValue,
      @NonNull TextView tvQuickLogin, @NonNull TextView tvQuickLoginType,
      @NonNull TextView tvRegion, @NonNull TextView tvRegionValue, @NonNull TextView tvSetGesture,
      @NonNull View viewEmailRedShape, @NonNull View viewPhoneRedShape) {
    this.rootView = rootView;
    this.imageQuickLogin = imageQuickLogin;
    this.itemQuickLogin = itemQuickLogin;
    this.ivMailRight = ivMailRight;
    this.ivPhoneRight = ivPhoneRight;
    this.llBoundEmail = llBoundEmail;
    this.llBoundPhone = llBoundPhone;
    this.llOther = llOther;
    this.rlChangePassword = rlChangePassword;
    this.rlEmail = rlEmail;
    this.rlLogOff = rlLogOff;
    this.rlPhone = rlPhone;
    this.rlRegion = rlRegion;
    this.rlSetGesture = rlSetGesture;
    this.tvChangePassword = tvChangePassword;
    this.tvEmailName = tvEmailName;
    this.tvEmailValue = tvEmailValue;
    this.tvLogOff = tvLogOff;
    this.tvPhoneName = tvPhoneName;
    this.tvPhoneValue = tvPhoneValue;
    this.tvQuickLogin = tvQuickLogin;
    this.tvQuickLoginType = tvQuickLoginType;
    this.tvRegion = tvRegion;
    this.tvRegionValue = tvRegionValue;
    this.tvSetGesture = tvSetGesture;
    this.viewEmailRedShape = viewEmailRedShape;
    this.viewPhoneRedShape = viewPhoneRedShape;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the exact object passed to bind, whose descendants are all the fields of this
    // binding.
    return rootView;
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout attributes get no container to build
    // LayoutParams from, and nothing is attached; the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build LayoutParams for that parent
    // from the root's layout attributes, yet still return the inflated root rather than parent;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_security, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still holds the ID of the view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, and full
    // success returns from inside it, so code after the block runs only when a view is missing.
    missingId: {
      id = R.id.imageQuickLogin;
      // findChildViewById searches the views below rootView and returns null when none has the ID.
      // Assigning the generic result to the declared type throws ClassCastException if the view
      // found has another class.
      ImageView imageQuickLogin = ViewBindings.findChildViewById(rootView, id);
      if (imageQuickLogin == null) {
        break missingId;
      }

      id = R.id.itemQuickLogin;
      RelativeLayout itemQuickLogin = ViewBindings.findChildViewById(rootView, id);
      if (itemQuickLogin == null) {
        break missingId;
      }

      id = R.id.ivMailRight;
      ImageView ivMailRight = ViewBindings.findChildViewById(rootView, id);
      if (ivMailRight == null) {
        break missingId;
      }

      id = R.id.ivPhoneRight;
      ImageView ivPhoneRight = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneRight == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are absent only the first is
      // reported; for example, if both ll_bound_email and rl_email are missing, the message names
      // ll_bound_email.
      id = R.id.ll_bound_email;
      LinearLayout llBoundEmail = ViewBindings.findChildViewById(rootView, id);
      if (llBoundEmail == null) {
        break missingId;
      }

      id = R.id.ll_bound_phone;
      LinearLayout llBoundPhone = ViewBindings.findChildViewById(rootView, id);
      if (llBoundPhone == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayout llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.rl_changePassword;
      RelativeLayout rlChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (rlChangePassword == null) {
        break missingId;
      }

      id = R.id.rl_email;
      RelativeLayout rlEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlEmail == null) {
        break missingId;
      }

      id = R.id.rl_logOff;
      RelativeLayout rlLogOff = ViewBindings.findChildViewById(rootView, id);
      if (rlLogOff == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rl_region;
      RelativeLayout rlRegion = ViewBindings.findChildViewById(rootView, id);
      if (rlRegion == null) {
        break missingId;
      }

      id = R.id.rl_setGesture;
      RelativeLayout rlSetGesture = ViewBindings.findChildViewById(rootView, id);
      if (rlSetGesture == null) {
        break missingId;
      }

      id = R.id.tv_changePassword;
      TextView tvChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.tv_emailName;
      TextView tvEmailName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailName == null) {
        break missingId;
      }

      id = R.id.tv_emailValue;
      TextView tvEmailValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailValue == null) {
        break missingId;
      }

      id = R.id.tv_logOff;
      TextView tvLogOff = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOff == null) {
        break missingId;
      }

      id = R.id.tv_phoneName;
      TextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneName == null) {
        break missingId;
      }

      id = R.id.tv_phoneValue;
      TextView tvPhoneValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneValue == null) {
        break missingId;
      }

      id = R.id.tvQuickLogin;
      TextView tvQuickLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickLogin == null) {
        break missingId;
      }

      id = R.id.tvQuickLoginType;
      TextView tvQuickLoginType = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickLoginType == null) {
        break missingId;
      }

      id = R.id.tv_region;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tv_regionValue;
      TextView tvRegionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionValue == null) {
        break missingId;
      }

      id = R.id.tv_setGesture;
      TextView tvSetGesture = ViewBindings.findChildViewById(rootView, id);
      if (tvSetGesture == null) {
        break missingId;
      }

      id = R.id.view_email_red_shape;
      View viewEmailRedShape = ViewBindings.findChildViewById(rootView, id);
      if (viewEmailRedShape == null) {
        break missingId;
      }

      id = R.id.view_phone_red_shape;
      View viewPhoneRedShape = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoneRedShape == null) {
        break missingId;
      }

      return new ActivitySecurityBinding((NestedScrollView) rootView, imageQuickLogin,
          itemQuickLogin, ivMailRight, ivPhoneRight, llBoundEmail, llBoundPhone, llOther,
          rlChangePassword, rlEmail, rlLogOff, rlPhone, rlRegion, rlSetGesture, tvChangePassword,
          tvEmailName, tvEmailValue, tvLogOff, tvPhoneName, tvPhoneValue, tvQuickLogin,
          tvQuickLoginType, tvRegion, tvRegionValue, tvSetGesture, viewEmailRedShape,
          viewPhoneRedShape);
    }
    // getResourceName turns the integer ID into its full package:id/entry name, so the message
    // names the view rather than a number; for example, a missing rl_phone is reported by its
    // entry rl_phone.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a binding that is returned never has a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
