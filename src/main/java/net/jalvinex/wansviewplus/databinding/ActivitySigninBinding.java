package net.jalvinex.wansviewplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * The sign-in screen's binding. phoneEditText holds the password and passwordEditText the email,
 * the names ActivitySigninBindingImpl binds them under.
 */
public abstract class ActivitySigninBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton signinButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout phoneLoginLayout;
    @NonNull
    public final net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText phoneEditText;
    @NonNull
    public final net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText passwordEditText;
    @NonNull
    public final android.widget.ImageView phoneLoginImage;
    @NonNull
    public final android.widget.TextView phoneLoginText;
    @NonNull
    public final android.widget.TextView signUp;
    @NonNull
    public final android.widget.TextView signinTitle;
    @NonNull
    public final android.widget.TextView textView15;
    @NonNull
    public final android.widget.TextView verification;
    @NonNull
    public final android.widget.TextView phoneSigninText;
    // variables
    @Bindable
    protected net.jalvinex.wansviewplus.main.account.viewmodel.SigninViewModel mViewModel;
    @Bindable
    protected net.jalvinex.wansviewplus.main.account.SigninActivity mActivity;

    /**
     * guideline, imageView and phoneLoginArrow are accepted but not stored.
     */
    protected ActivitySigninBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton signinButton
        , androidx.constraintlayout.widget.ConstraintLayout phoneLoginLayout
        , net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText phoneEditText
        , net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText passwordEditText
        , androidx.constraintlayout.widget.Guideline guideline
        , android.widget.ImageView imageView
        , android.widget.ImageView phoneLoginImage
        , android.widget.ImageView phoneLoginArrow
        , android.widget.TextView phoneLoginText
        , android.widget.TextView signUp
        , android.widget.TextView signinTitle
        , android.widget.TextView textView15
        , android.widget.TextView verification
        , android.widget.TextView phoneSigninText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.signinButton = signinButton;
        this.phoneLoginLayout = phoneLoginLayout;
        this.phoneEditText = phoneEditText;
        this.passwordEditText = passwordEditText;
        this.phoneLoginImage = phoneLoginImage;
        this.phoneLoginText = phoneLoginText;
        this.signUp = signUp;
        this.signinTitle = signinTitle;
        this.textView15 = textView15;
        this.verification = verification;
        this.phoneSigninText = phoneSigninText;
    }

    public abstract void setActivity(@Nullable net.jalvinex.wansviewplus.main.account.SigninActivity activity);

    public abstract void setViewModel(@Nullable net.jalvinex.wansviewplus.main.account.viewmodel.SigninViewModel viewModel);
}
