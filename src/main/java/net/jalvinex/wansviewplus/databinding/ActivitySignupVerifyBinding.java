/*
 * Binds the activity_signup_verify layout: a LinearLayout root with a button, a ConstraintLayout
 * named clLottie, six TextViews and a VerificationCodeInputView. Both inflate overloads create the
 * root and delegate to bind. bind checks all nine children in turn and returns an instance holding
 * each as a final public field. If any child is absent it throws, naming the first missing id, so
 * callers never see a partly filled binding.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.vciv.VerificationCodeInputView;

public final class ActivitySignupVerifyBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout; bind casts the supplied view to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSignin;

  @NonNull
  public final ConstraintLayout clLottie;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvErrorCode;

  @NonNull
  public final TextView tvNotFind;

  @NonNull
  public final TextView tvOpenMail;

  @NonNull
  public final TextView tvPhoneSignUp;

  @NonNull
  public final TextView tvType;

  /**
   * Typed as the app's VerificationCodeInputView, so vc_email_code in the layout must be declared
   * as that class for the binding to hold it.
   */
  @NonNull
  public final VerificationCodeInputView vcEmailCode;

  /**
   * A private constructor leaves bind as the only way to build an instance, so every field has
   * passed bind's null check.
   */
  private ActivitySignupVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSignin, @NonNull ConstraintLayout clLottie,
      @NonNull TextView tvEmail, @NonNull TextView tvErrorCode, @NonNull TextView tvNotFind,
      @NonNull TextView tvOpenMail, @NonNull TextView tvPhoneSignUp, @NonNull TextView tvType,
      @NonNull VerificationCodeInputView vcEmailCode) {
    this.rootView = rootView;
    this.btnSignin = btnSignin;
    this.clLottie = clLottie;
    this.tvEmail = tvEmail;
    this.tvErrorCode = tvErrorCode;
    this.tvNotFind = tvNotFind;
    this.tvOpenMail = tvOpenMail;
    this.tvPhoneSignUp = tvPhoneSignUp;
    this.tvType = tvType;
    this.vcEmailCode = vcEmailCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, so the root is added at most once, by the addView
    // below. That addView requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_signup_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupVerifyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported.
    int id;
    // Nine lookups run in declaration order, and each null result breaks here with id recording
    // which one failed.
    missingId: {
      id = R.id.btn_signin;
      AppCompatButton btnSignin = ViewBindings.findChildViewById(rootView, id);
      if (btnSignin == null) {
        break missingId;
      }

      // clLottie is a ConstraintLayout inside the LinearLayout root and must carry the id
      // cl_lottie.
      id = R.id.cl_lottie;
      ConstraintLayout clLottie = ViewBindings.findChildViewById(rootView, id);
      if (clLottie == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_errorCode;
      TextView tvErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCode == null) {
        break missingId;
      }

      id = R.id.tv_notFind;
      TextView tvNotFind = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFind == null) {
        break missingId;
      }

      id = R.id.tv_openMail;
      TextView tvOpenMail = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenMail == null) {
        break missingId;
      }

      id = R.id.tv_phone_signUp;
      TextView tvPhoneSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneSignUp == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.vc_email_code;
      VerificationCodeInputView vcEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (vcEmailCode == null) {
        break missingId;
      }

      // The six TextView arguments share a type, so their order against the constructor parameters
      // is not checked by the compiler.
      return new ActivitySignupVerifyBinding((LinearLayout) rootView, btnSignin, clLottie, tvEmail,
          tvErrorCode, tvNotFind, tvOpenMail, tvPhoneSignUp, tvType, vcEmailCode);
    }
    // Example: if the first eight views resolve but vc_email_code does not, id is
    // R.id.vc_email_code and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
