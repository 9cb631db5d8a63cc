/*
 * Binds the phone sign-in screen's views to a SigninPhoneViewModel and a SigninPhoneActivity. Six
 * LiveData values from the view model are observed: country code, phone error, phone, password,
 * password error, and an integer read through getCountryPosition. Each change sets one bit in
 * mDirtyFlags, and executeBindings later takes a snapshot of those bits and pushes only the
 * affected values into the views. The phone and password fields are two-way: text watchers write
 * typed text back into the view model's LiveData, and that change comes back through the same
 * dirty-bit path. Clicks on eight views go through ClickListener objects into onClick2, which
 * dispatches by source id to the activity or, for the login button, to the view model.
 */
package net.jalvinex.wansviewplus.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.ViewBindingAdapters;
import net.jalvinex.wansviewplus.callback.ClickListener;
import net.jalvinex.wansviewplus.main.account.SigninPhoneActivity;
import net.jalvinex.wansviewplus.main.account.viewmodel.SigninPhoneViewModel;

/**
 * Implements ClickHandler so that the ClickListener objects built in the constructor can call back
 * into onClick2 with their source id.
 */
public class ActivitySigninPhoneBindingImpl extends ActivitySigninPhoneBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These views carry no binding tag, so mapBindings finds them by resource id and stores
        // them at the given slots 13 to 15, after the tagged views in slots 0 to 12.
        sViewsWithIds.put(R.id.imageView, 13);
        sViewsWithIds.put(R.id.textView13, 14);
        sViewsWithIds.put(R.id.guideline, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView headerView;
    /**
     * Each clickable view has one listener. The digit in the field name is the source id that
     * onClick2 switches on. The listeners are attached only during a full rebind (bit 0x100).
     */
    @Nullable
    private final android.view.View.OnClickListener clickListener5;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;
    @Nullable
    private final android.view.View.OnClickListener clickListener6;
    @Nullable
    private final android.view.View.OnClickListener clickListener2;
    @Nullable
    private final android.view.View.OnClickListener clickListener7;
    @Nullable
    private final android.view.View.OnClickListener clickListener3;
    @Nullable
    private final android.view.View.OnClickListener clickListener4;
    @Nullable
    private final android.view.View.OnClickListener clickListener8;

    // 0x1..0x20: observed live data, 0x40: activity, 0x80: view model, 0x100: full rebind
    private long mDirtyFlags = -1L;
    /**
     * The array has sixteen slots: the tagged views 0 to 12 and the id-only views 13 to 15. The
     * mapped array is handed to the private constructor.
     */
    public ActivitySigninPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivitySigninPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observable fields, matching the registration ids 0 to 5
        // used by updateLiveDataRegistration and onFieldChange. Each array slot is cast to the
        // view type the base constructor expects at that position.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText) bindings[4]
            , (net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // The tags were only needed to locate views during mapBindings. They are cleared now that
        // each view is held in a field.
        this.loginButton.setTag(null);
        this.containerLayout.setTag(null);
        this.phoneEditText.setTag(null);
        this.passwordEditText.setTag(null);
        this.phoneClearIcon.setTag(null);
        this.passwordToggleIcon.setTag(null);
        // The root layout and headerView are kept only in this subclass; the base binding does not
        // expose them.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerView = (android.widget.TextView) bindings[7];
        this.headerView.setTag(null);
        this.verifyCodeEditText.setTag(null);
        this.titleText.setTag(null);
        this.errorText.setTag(null);
        this.actionText.setTag(null);
        this.footerText.setTag(null);
        // Tags the root with this binding so that the binding can later be looked up from the root
        // view.
        setRootTag(root);
        // listeners
        clickListener5 = new ClickListener(this, 5);
        clickListener1 = new ClickListener(this, 1);
        clickListener6 = new ClickListener(this, 6);
        clickListener2 = new ClickListener(this, 2);
        clickListener7 = new ClickListener(this, 7);
        clickListener3 = new ClickListener(this, 3);
        clickListener4 = new ClickListener(this, 4);
        clickListener8 = new ClickListener(this, 8);
        // Starts with a full rebind, so that on the first binding pass every view is filled and
        // every listener is attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwriting all bits with 0x100, rather than OR-ing, is enough because 0x100 is part of
        // every input mask tested in executeBindings, so it forces every branch to run.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending. This includes a bit from a change that
            // arrived after the last executeBindings snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 1 is the activity and id 2 is the view model. Any other id returns false,
        // telling the caller that this layout does not use it.
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((net.jalvinex.wansviewplus.main.account.SigninPhoneActivity) variable);
        }
        else if (2 == variableId) {
            setViewModel((net.jalvinex.wansviewplus.main.account.viewmodel.SigninPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable net.jalvinex.wansviewplus.main.account.SigninPhoneActivity Activity) {
        // Bit 0x40 appears in no mask in executeBindings, so a new activity redraws nothing.
        // onClick2 reads mActivity at click time instead.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.jalvinex.wansviewplus.main.account.viewmodel.SigninPhoneViewModel ViewModel) {
        // Bit 0x80 is in every value mask, so a new view model re-reads all six LiveData and
        // re-registers observers on the new instances, which replaces those on the old one.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id that executeBindings passed to
        // updateLiveDataRegistration. A true return tells the base class to schedule a rebind; an
        // unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onField0Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onField1Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onField2Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onField3Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onField4Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onField5Changed((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onField0Changed(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCountryCode, int fieldId) {
        // fieldId 0 means the LiveData value as a whole changed. Only then is bit 0x1 (country
        // code) set; any other id is ignored and triggers no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onField1Changed(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneError, int fieldId) {
        // Bit 0x2 is read only by the phone error mask 0x182.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onField2Changed(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        // Bit 0x4 drives the phone text (mask 0x184) and the login-enabled check (mask 0x18d).
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onField3Changed(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        // Bit 0x8 drives the password text (mask 0x188) and the login-enabled check (mask 0x18d).
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onField4Changed(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPasswordError, int fieldId) {
        // Bit 0x10 is read only by the password error mask 0x190.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onField5Changed(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTabIndex, int fieldId) {
        // Bit 0x20 drives the visibility block under mask 0x1a0.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being updated sets fresh bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SigninPhoneViewModel viewModel = mViewModel;
        String viewModelCountryCodeText = null;
        boolean viewModelCountryCodeIsEmpty = false;
        String viewModelPhoneError = null;
        LiveData<String> viewModelPhone = null;
        String viewModelPhoneValue = null;
        LiveData<String> viewModelPassword = null;
        String viewModelPasswordValue = null;
        String viewModelPasswordError = null;
        boolean viewModelTabIndexIsOne = false;
        boolean viewModelTabIndexIsTwo = false;
        int containerVisibility = 0;
        int verifyCodeVisibility = 0;
        int tabViewsVisibility = 0;

        // 0x1bf covers every input bit except 0x40 (activity). Only a new view model, one of its
        // six LiveData values, or a full rebind leads to reads.
        if ((dirtyFlags & 0x1bfL) != 0) {
            // 0x18d is country code, phone, password, view model or full rebind. These are the
            // inputs of both the country code text and the login button state.
            if ((dirtyFlags & 0x18dL) != 0) {
                LiveData<String> viewModelCountryCode = null;
                if (viewModel != null) {
                    // read viewModel.countryCode
                    viewModelCountryCode = viewModel.getCountryCode();
                }
                // Registration id 0 links this LiveData to onField0Changed. Passing null when
                // there is no view model drops any earlier observer for that id.
                updateLiveDataRegistration(0, viewModelCountryCode);

                // read viewModel.countryCode.getValue()
                String viewModelCountryCodeValue = viewModelCountryCode != null ? viewModelCountryCode.getValue() : null;

                // read TextUtils.isEmpty(viewModel.countryCode.getValue())
                viewModelCountryCodeIsEmpty = TextUtils.isEmpty(viewModelCountryCodeValue);
                // Bits 0x80000 and 0x100000 are local markers for this pass only. 0x80000 (code
                // not empty) later gates the password read.
                if (viewModelCountryCodeIsEmpty) {
                    dirtyFlags |= 0x100000L;
                }
                else {
                    dirtyFlags |= 0x80000L;
                }
                if ((dirtyFlags & 0x181L) != 0) {
                    // For a country code value of "44" the text becomes "+ 44".
                    viewModelCountryCodeText = "+ " + viewModelCountryCodeValue;
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData<String> viewModelPhoneErrorData = null;
                if (viewModel != null) {
                    // read viewModel.phoneError
                    viewModelPhoneErrorData = viewModel.getPhoneError();
                }
                updateLiveDataRegistration(1, viewModelPhoneErrorData);
                viewModelPhoneError = viewModelPhoneErrorData != null ? viewModelPhoneErrorData.getValue() : null;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhoneNumber();
                }
                // The phone LiveData is kept in an outer variable so the later login-enabled check
                // can reuse it without fetching it again.
                updateLiveDataRegistration(2, viewModelPhone);
                viewModelPhoneValue = viewModelPhone != null ? viewModelPhone.getValue() : null;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                }
                updateLiveDataRegistration(3, viewModelPassword);
                viewModelPasswordValue = viewModelPassword != null ? viewModelPassword.getValue() : null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData<String> viewModelPasswordErrorData = null;
                if (viewModel != null) {
                    // read viewModel.passwordError
                    viewModelPasswordErrorData = viewModel.getPasswordError();
                }
                updateLiveDataRegistration(4, viewModelPasswordErrorData);
                viewModelPasswordError = viewModelPasswordErrorData != null ? viewModelPasswordErrorData.getValue() : null;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData<Integer> viewModelTabIndex = null;
                if (viewModel != null) {
                    // read viewModel.tabIndex
                    viewModelTabIndex = viewModel.getCountryPosition();
                }
                updateLiveDataRegistration(5, viewModelTabIndex);
                // safeUnbox turns a null Integer into 0, so a missing value behaves like any index
                // other than 1 or 2.
                int viewModelTabIndexValue = ViewDataBinding.safeUnbox(viewModelTabIndex != null ? viewModelTabIndex.getValue() : null);
                viewModelTabIndexIsOne = viewModelTabIndexValue == 1;
                viewModelTabIndexIsTwo = viewModelTabIndexValue == 2;
                // These high bits only record which branch was taken in this pass. No mask in this
                // method tests 0x2000 to 0x40000 afterwards.
                if (viewModelTabIndexIsOne) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
                if (viewModelTabIndexIsTwo) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
                // Index 1 shows containerLayout; index 2 hides verifyCodeEditText, which is
                // visible for every other index.
                containerVisibility = viewModelTabIndexIsOne ? View.VISIBLE : View.GONE;
                verifyCodeVisibility = viewModelTabIndexIsTwo ? View.GONE : View.VISIBLE;
            }
        }
        // Uses the same mask as the block above, so both booleans read here were computed in this
        // pass.
        if ((dirtyFlags & 0x1a0L) != 0) {
            boolean viewModelTabIndexIsOneOrTwo = viewModelTabIndexIsOne || viewModelTabIndexIsTwo;
            if (viewModelTabIndexIsOneOrTwo) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
            // Index 1 or 2 hides headerView, actionText and footerText. Any other index shows
            // them, including 0 from a null value.
            tabViewsVisibility = viewModelTabIndexIsOneOrTwo ? View.GONE : View.VISIBLE;
        }
        // the password is only checked when the country code is not empty
        boolean viewModelPasswordIsEmpty = false;
        // Reached only when the country code is not empty (0x80000), so an empty code skips the
        // password check. The password LiveData is fetched and registered again here because the
        // 0x188 block may not have run in this pass.
        if ((dirtyFlags & 0x80000L) != 0) {
            if (viewModel != null) {
                viewModelPassword = viewModel.getPassword();
            }
            updateLiveDataRegistration(3, viewModelPassword);
            if (viewModelPassword != null) {
                viewModelPasswordValue = viewModelPassword.getValue();
            }
            viewModelPasswordIsEmpty = TextUtils.isEmpty(viewModelPasswordValue);
        }
        boolean countryCodeOrPasswordEmpty = false;
        // Example: code "44" with an empty password gives true, sets 0x1000, and skips the phone
        // read below.
        if ((dirtyFlags & 0x18dL) != 0) {
            countryCodeOrPasswordEmpty = viewModelCountryCodeIsEmpty || viewModelPasswordIsEmpty;
            if (countryCodeOrPasswordEmpty) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }
        // the phone is only checked when country code and password are both filled in
        boolean viewModelPhoneIsEmpty = false;
        // 0x800 is set only when both country code and password are filled, so the phone is
        // checked last.
        if ((dirtyFlags & 0x800L) != 0) {
            if (viewModel != null) {
                viewModelPhone = viewModel.getPhoneNumber();
            }
            updateLiveDataRegistration(2, viewModelPhone);
            if (viewModelPhone != null) {
                viewModelPhoneValue = viewModelPhone.getValue();
            }
            viewModelPhoneIsEmpty = TextUtils.isEmpty(viewModelPhoneValue);
        }
        boolean loginEnabled = false;
        if ((dirtyFlags & 0x18dL) != 0) {
            // Login is enabled only when country code, password and phone are all non-empty. With
            // code "44", password "pw" and phone "" the result is false.
            loginEnabled = !(countryCodeOrPasswordEmpty || viewModelPhoneIsEmpty);
        }

        if ((dirtyFlags & 0x18dL) != 0) {
            this.loginButton.setEnabled(loginEnabled);
        }
        // 0x100 is set only by invalidateAll, so listeners and text watchers are attached on a
        // full rebind and not on each value change. Wiring by source id: 3 loginButton, 7
        // phoneClearIcon, 8 passwordToggleIcon, 2 verifyCodeEditText, 4 titleText, 1 errorText, 5
        // actionText, 6 footerText.
        if ((dirtyFlags & 0x100L) != 0) {
            this.loginButton.setOnClickListener(clickListener3);
            // The after-text-changed slot carries firstInputListener, so each edit of
            // phoneEditText is written back to the view model's phone LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstInputListener);
            // The same wiring for passwordEditText, with secondInputListener writing back to the
            // password LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondInputListener);
            this.phoneClearIcon.setOnClickListener(clickListener7);
            this.passwordToggleIcon.setOnClickListener(clickListener8);
            this.verifyCodeEditText.setOnClickListener(clickListener2);
            this.titleText.setOnClickListener(clickListener4);
            this.errorText.setOnClickListener(clickListener1);
            this.actionText.setOnClickListener(clickListener5);
            this.footerText.setOnClickListener(clickListener6);
        }
        // The tab index drives five views. containerLayout and verifyCodeEditText each get their
        // own value, while headerView, actionText and footerText share one.
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.containerLayout.setVisibility(containerVisibility);
            this.headerView.setVisibility(tabViewsVisibility);
            this.verifyCodeEditText.setVisibility(verifyCodeVisibility);
            this.actionText.setVisibility(tabViewsVisibility);
            this.footerText.setVisibility(tabViewsVisibility);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // TextViewBindingAdapter.setText leaves the field alone when the text has not changed.
            // This ends the round trip that starts in firstInputListener.
            TextViewBindingAdapter.setText(this.phoneEditText, viewModelPhoneValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // Runs when the phone error, the view model or a full rebind is marked (mask 0x182).
            // The error text is handed to the app adapter on the MaterialEditText.
            ViewBindingAdapters.setErrorMessage(this.phoneEditText, viewModelPhoneError);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.passwordEditText, viewModelPasswordValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            ViewBindingAdapters.setErrorMessage(this.passwordEditText, viewModelPasswordError);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // verifyCodeEditText shows the "+ code" text built from the country code. Its click
            // (source 2) opens the country code picker.
            TextViewBindingAdapter.setText(this.verifyCodeEditText, viewModelCountryCodeText);
        }
    }

    /**
     * Dispatches on the source id held by each ClickListener: 1 openDiagnosis, 2
     * openCountryCodePicker, 3 view model login, 4 openSignup, 5 openPhoneReset, 6 and 8
     * switchToSignin, 7 a separate sign-in method on the activity. mActivity and mViewModel are
     * read once on entry, and each case checks its target for null, so a click before setActivity
     * or setViewModel does nothing.
     */
    @Override
    public final void onClick2(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SigninPhoneViewModel viewModel = mViewModel;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        SigninPhoneActivity activity = mActivity;

        switch(sourceId) {
            case 5: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.openPhoneReset();
                }
                break;
            }
            case 1: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.openDiagnosis();
                }
                break;
            }
            case 6: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.switchToSignin();
                }
                break;
            }
            case 2: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.openCountryCodePicker();
                }
                break;
            }
            case 7: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.signInWithGoogle();
                }
                break;
            }
            // The login case is the only one that goes to the view model, so it works even when no
            // activity has been set.
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.login();
                }
                break;
            }
            case 4: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.openSignup();
                }
                break;
            }
            case 8: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.switchToSignin();
                }
                break;
            }
        }
    }
    /**
     * Runs after each edit of phoneEditText. It reads the field's text and sets it on the view
     * model's phone LiveData, and it does nothing when the view model or that LiveData is null.
     * The setValue call then leads to onField2Changed, bit 0x4 and a rebind that writes the same
     * text back.
     */
    private InverseBindingListener firstInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.getValue()
            java.lang.String PhoneNumberJavaLangObjectNull = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEditText);
            // viewModel
            net.jalvinex.wansviewplus.main.account.viewmodel.SigninPhoneViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelPhoneNumberEmpty1 = false;
            // viewModel.phone
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumberEmpty3 = null;



            viewModelPhoneNumberEmpty1 = (viewModel) != (null);
            if (viewModelPhoneNumberEmpty1) {




                    // read viewModel.phone
                    viewModelPhoneNumberEmpty3 = viewModel.getPhoneNumber();

                if (viewModelPhoneNumberEmpty3 != null) {
                    // read viewModel.phone.setValue(PhoneNumberJavaLangObjectNull)
                    viewModelPhoneNumberEmpty3.setValue(((java.lang.String) (PhoneNumberJavaLangObjectNull)));
                }
            }
        }
    };
    /**
     * Mirrors firstInputListener for passwordEditText and the password LiveData. Its write-back
     * sets bit 0x8, which also re-runs the login-enabled check.
     */
    private InverseBindingListener secondInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.getValue()
            java.lang.String passwordJavaLangObjectNull = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEditText);
            // viewModel
            net.jalvinex.wansviewplus.main.account.viewmodel.SigninPhoneViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelPasswordNumberIsEmpty1 = false;
            // viewModel.password
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPasswordNumberIsEmpty3 = null;



            viewModelPasswordNumberIsEmpty1 = (viewModel) != (null);
            if (viewModelPasswordNumberIsEmpty1) {




                    // read viewModel.password
                    viewModelPasswordNumberIsEmpty3 = viewModel.getPassword();

                if (viewModelPasswordNumberIsEmpty3 != null) {
                    // read viewModel.password.setValue(passwordJavaLangObjectNull)
                    viewModelPasswordNumberIsEmpty3.setValue(((java.lang.String) (passwordJavaLangObjectNull)));
                }
            }
        }
    };
}
