/*
 * Binds the sign-in screen to SigninViewModel and SigninActivity. Five LiveData fields from the
 * view model feed two edit texts, their error messages, the sign-in button's enabled state and the
 * visibility of the phone-login group, while two inverse listeners write typed text back into the
 * view model. Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under the lock and updates only the views whose inputs
 * changed. Seven click listeners route through onClick2 by source id to the activity or the view
 * model.
 */
package net.jalvinex.wansviewplus.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

public class ActivitySigninBindingImpl extends ActivitySigninBinding implements net.jalvinex.wansviewplus.callback.ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(net.jalvinex.universal.R.id.imageView, 12);
        sViewsWithIds.put(net.jalvinex.universal.R.id.textView13, 13);
        sViewsWithIds.put(net.jalvinex.universal.R.id.guideline, 14);
    }
    // Inverse binding: writes the text of phoneEditText into viewModel.password
    private InverseBindingListener phoneWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // getTextString turns the edit text's current content into a String; with no view
            // model, or a null password LiveData, the text is not stored anywhere.
            String password = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEditText);

            net.jalvinex.wansviewplus.main.account.viewmodel.SigninViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = viewModel.getPassword();
                if (viewModelPassword != null) {
                    viewModelPassword.setValue(((String) (password)));
                }
            }
        }
    };
    // Inverse binding: writes the text of passwordEditText into viewModel.email
    private InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same flow as phoneWatcher, but the text of passwordEditText lands in the email
            // LiveData; once that LiveData reports the change, the 0x4 bit makes the next pass
            // recompute the button state.
            String email = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEditText);

            net.jalvinex.wansviewplus.main.account.viewmodel.SigninViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = viewModel.getEmail();
                if (viewModelEmail != null) {
                    viewModelEmail.setValue(((String) (email)));
                }
            }
        }
    };
    /**
     * The bits are 0x1 getPasswordError (local viewModelAccount), 0x2 password, 0x4 email, 0x8
     * getEmailError (local viewModelCode), 0x10 getErrorCode (local viewModelStatus), 0x20
     * activity, 0x40 viewModel and 0x80 full invalidate. Bits from 0x100 up are only set on the
     * local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ActivitySigninBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root at 0, tagged views at 1 to 11, and id-only views at 12 to 14 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySigninBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed LiveData fields, local ids 0 to 4.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText) bindings[3]
            , (net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.signinButton.setTag(null);
        this.phoneLoginLayout.setTag(null);
        this.phoneEditText.setTag(null);
        this.passwordEditText.setTag(null);
        this.phoneLoginImage.setTag(null);
        this.phoneLoginText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.signUp.setTag(null);
        this.signinTitle.setTag(null);
        this.textView15.setTag(null);
        this.verification.setTag(null);
        this.phoneSigninText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new net.jalvinex.wansviewplus.callback.ClickListener(this, 6);
        mCallback2 = new net.jalvinex.wansviewplus.callback.ClickListener(this, 2);
        mCallback5 = new net.jalvinex.wansviewplus.callback.ClickListener(this, 5);
        mCallback1 = new net.jalvinex.wansviewplus.callback.ClickListener(this, 1);
        mCallback4 = new net.jalvinex.wansviewplus.callback.ClickListener(this, 4);
        mCallback7 = new net.jalvinex.wansviewplus.callback.ClickListener(this, 7);
        mCallback3 = new net.jalvinex.wansviewplus.callback.ClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing; 0x80 alone is enough because every mask in
                // executeBindings contains it, and the email block derives 0x1000 from there.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 are the generated property ids for activity and viewModel; other ids return
        // false so the caller knows the variable is not in this layout.
        if (1 == variableId) {
            setActivity((net.jalvinex.wansviewplus.main.account.SigninActivity) variable);
        }
        else if (2 == variableId) {
            setViewModel((net.jalvinex.wansviewplus.main.account.viewmodel.SigninViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable net.jalvinex.wansviewplus.main.account.SigninActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x20 is left out of every mask, 0xdf included, so a new activity changes no view;
            // onClick2 reads mActivity at click time.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.jalvinex.wansviewplus.main.account.viewmodel.SigninViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every data mask, so a new view model re-registers and re-reads all five
            // LiveData fields and recomputes the button and visibility state, without re-attaching
            // listeners.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id matches an updateLiveDataRegistration slot: 0 getPasswordError, 1
        // getPassword, 2 getEmail, 3 getEmailError, 4 getErrorCode.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAccount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAccount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAccount, int fieldId) {
        // Only fieldId 0, the whole-value change LiveData reports, sets the bit; any other id
        // returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen together under the lock, so changes that arrive while
            // views are being updated set new bits for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.jalvinex.wansviewplus.main.account.viewmodel.SigninViewModel viewModel = mViewModel;
        java.lang.String viewModelAccountGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
        java.lang.String viewModelPasswordGetValue = null;
        java.lang.String viewModelEmailGetValue = null;
        boolean viewModelEmailEmpty = false;
        java.lang.String viewModelCodeGetValue = null;
        int viewModelStatusInt1ViewVISIBLEViewGONE = 0;
        int viewModelStatusInt1ViewGONEViewVISIBLE = 0;

        // 0xdf covers every bit except 0x20, the activity.
        if ((dirtyFlags & 0xdfL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAccount = null;
                if (viewModel != null) {
                    // The local named viewModelAccount holds the password-error LiveData, shown
                    // below as the error on phoneEditText.
                    viewModelAccount = viewModel.getPasswordError();
                }
                updateLiveDataRegistration(0, viewModelAccount);
                if (viewModelAccount != null) {
                    viewModelAccountGetValue = viewModelAccount.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    viewModelPassword = viewModel.getPassword();
                }
                updateLiveDataRegistration(1, viewModelPassword);
                if (viewModelPassword != null) {
                    viewModelPasswordGetValue = viewModelPassword.getValue();
                }
            }
            // 0xc6 includes the password bit too, because the button depends on both fields: a
            // password change must re-test the email before the password is read again further
            // down.
            if ((dirtyFlags & 0xc6L) != 0) {
                MutableLiveData<String> viewModelEmail = null;
                if (viewModel != null) {
                    viewModelEmail = viewModel.getEmail();
                }
                updateLiveDataRegistration(2, viewModelEmail);
                if (viewModelEmail != null) {
                    viewModelEmailGetValue = viewModelEmail.getValue();
                }
                viewModelEmailEmpty = TextUtils.isEmpty(viewModelEmailGetValue);
                // A null or empty email sets 0x2000 and a non-empty one sets 0x1000; only 0x1000
                // leads the later block to read the password.
                if (viewModelEmailEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                MutableLiveData<String> viewModelCode = null;
                if (viewModel != null) {
                    viewModelCode = viewModel.getEmailError();
                }
                updateLiveDataRegistration(3, viewModelCode);
                if (viewModelCode != null) {
                    viewModelCodeGetValue = viewModelCode.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                MutableLiveData<Integer> viewModelStatus = null;
                if (viewModel != null) {
                    viewModelStatus = viewModel.getErrorCode();
                }
                updateLiveDataRegistration(4, viewModelStatus);
                // safeUnbox turns a null LiveData or null value into 0, so only an error code of
                // exactly 1 shows phoneLoginLayout. Null, 0 or any other code shows textView15,
                // verification and phoneSigninText instead.
                boolean viewModelStatusInt1 = ViewDataBinding.safeUnbox(viewModelStatus != null ? viewModelStatus.getValue() : null) == 1;
                if (viewModelStatusInt1) {
                        dirtyFlags |= 0x200L | 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L | 0x400L;
                }
                viewModelStatusInt1ViewVISIBLEViewGONE = viewModelStatusInt1 ? View.VISIBLE : View.GONE;
                viewModelStatusInt1ViewGONEViewVISIBLE = viewModelStatusInt1 ? View.GONE : View.VISIBLE;
            }
        }
        // the password is only read for the button state when the email is not empty
        boolean viewModelPasswordEmpty = false;
        if ((dirtyFlags & 0x1000L) != 0) {
            if (viewModel != null) {
                viewModelPassword = viewModel.getPassword();
            }
            updateLiveDataRegistration(1, viewModelPassword);
            if (viewModelPassword != null) {
                viewModelPasswordGetValue = viewModelPassword.getValue();
            }
            viewModelPasswordEmpty = TextUtils.isEmpty(viewModelPasswordGetValue);
        }
        boolean signinEnabled = (dirtyFlags & 0xc6L) != 0 ? !(viewModelEmailEmpty || viewModelPasswordEmpty) : false;
        if ((dirtyFlags & 0xc6L) != 0) {
            this.signinButton.setEnabled(signinEnabled);
        }
        // Listeners and text watchers are attached only on a full invalidate. Each watcher is
        // passed as the attribute-changed listener, which the library adapter calls on every text
        // change.
        if ((dirtyFlags & 0x80L) != 0) {
            this.signinButton.setOnClickListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordWatcher);
            this.phoneLoginImage.setOnClickListener(mCallback6);
            this.phoneLoginText.setOnClickListener(mCallback7);
            this.signUp.setOnClickListener(mCallback3);
            this.signinTitle.setOnClickListener(mCallback1);
            this.textView15.setOnClickListener(mCallback4);
            this.phoneSigninText.setOnClickListener(mCallback5);
        }
        // The visibilities are opposites, phoneLoginLayout against the other three views, so after
        // each pass exactly one group is showing.
        if ((dirtyFlags & 0xd0L) != 0) {
            this.phoneLoginLayout.setVisibility(viewModelStatusInt1ViewVISIBLEViewGONE);
            this.textView15.setVisibility(viewModelStatusInt1ViewGONEViewVISIBLE);
            this.verification.setVisibility(viewModelStatusInt1ViewGONEViewVISIBLE);
            this.phoneSigninText.setVisibility(viewModelStatusInt1ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // phoneEditText shows the password value and passwordEditText shows the email, the
            // same pairing the two watchers write back. TextViewBindingAdapter.setText leaves a
            // field alone when the text is unchanged, so a value a watcher just wrote does not
            // reset it.
            TextViewBindingAdapter.setText(this.phoneEditText, viewModelPasswordGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            net.jalvinex.wansviewplus.ViewBindingAdapters.setErrorMessage(this.phoneEditText, viewModelAccountGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.passwordEditText, viewModelEmailGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            net.jalvinex.wansviewplus.ViewBindingAdapters.setErrorMessage(this.passwordEditText, viewModelCodeGetValue);
        }
    }
    // callback impls
    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        // activity
        net.jalvinex.wansviewplus.main.account.SigninActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // viewModel
        net.jalvinex.wansviewplus.main.account.viewmodel.SigninViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // Cases 5, 6 and 7 all open phone sign-in, from phoneSigninText, phoneLoginImage and
        // phoneLoginText. Only case 2, the sign-in button, goes to the view model. Each case
        // re-reads its field and does nothing when it is null.
        switch(sourceId) {
            case 1: {
                activity = mActivity;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.openDiagnostics();
                }
                break;
            }
            case 2: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.login();
                }
                break;
            }
            case 3: {
                activity = mActivity;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.openSignup();
                }
                break;
            }
            case 4: {
                activity = mActivity;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.openForgotPassword();
                }
                break;
            }
            case 5: {
                activity = mActivity;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.openPhoneSignIn();
                }
                break;
            }
            case 6: {
                activity = mActivity;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.openPhoneSignIn();
                }
                break;
            }
            case 7: {
                activity = mActivity;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.openPhoneSignIn();
                }
                break;
            }
        }
    }
}
