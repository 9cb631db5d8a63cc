/*
 * Declares the phone sign-in screen's binding base. The views passed to the constructor are kept
 * as public final fields, and the activity and view model are held in protected @Bindable fields
 * for an implementing binding to use. The two abstract setters are how callers supply those
 * variables, and either may be null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ActivitySigninPhoneBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton loginButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    @NonNull
    public final net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText phoneEditText;
    @NonNull
    public final net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText passwordEditText;
    @NonNull
    public final android.widget.ImageView phoneClearIcon;
    @NonNull
    public final android.widget.ImageView passwordToggleIcon;
    @NonNull
    public final net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText verifyCodeEditText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView errorText;
    @NonNull
    public final android.widget.TextView actionText;
    @NonNull
    public final android.widget.TextView footerText;
    // variables
    @Bindable
    protected net.jalvinex.wansviewplus.main.account.viewmodel.SigninPhoneViewModel mViewModel;
    @Bindable
    protected net.jalvinex.wansviewplus.main.account.SigninPhoneActivity mActivity;

    protected ActivitySigninPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton loginButton
        , androidx.constraintlayout.widget.ConstraintLayout containerLayout
        , net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText phoneEditText
        , net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText passwordEditText
        , androidx.constraintlayout.widget.Guideline guideline
        , android.widget.ImageView imageView
        , android.widget.ImageView phoneClearIcon
        , android.widget.ImageView passwordToggleIcon
        , net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText verifyCodeEditText
        , android.widget.TextView signinTitle
        , android.widget.TextView titleText
        , android.widget.TextView errorText
        , android.widget.TextView actionText
        , android.widget.TextView footerText
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields the implementation
        // tracks. guideline, imageView and signinTitle are accepted but not stored, so they cannot
        // be reached through this class.
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.containerLayout = containerLayout;
        this.phoneEditText = phoneEditText;
        this.passwordEditText = passwordEditText;
        this.phoneClearIcon = phoneClearIcon;
        this.passwordToggleIcon = passwordToggleIcon;
        this.verifyCodeEditText = verifyCodeEditText;
        this.titleText = titleText;
        this.errorText = errorText;
        this.actionText = actionText;
        this.footerText = footerText;
    }
    /**
     * Declared abstract so each binding implementation decides which views and dirty bits a new
     * activity affects.
     */
    public abstract void setActivity(@Nullable net.jalvinex.wansviewplus.main.account.SigninPhoneActivity activity);

    public abstract void setViewModel(@Nullable net.jalvinex.wansviewplus.main.account.viewmodel.SigninPhoneViewModel viewModel);
}
