/*
 * Binds a PhoneViewModel and an AccountPhoneOneActivity to the views of one layout. Setters and
 * LiveData change callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits, reads each LiveData whose bit is set, re-registers observers,
 * and writes texts, a text color and the button's enabled state. Two inverse listeners copy typed
 * text from firstEdit and thirdEdit back into the view model. Three ClickListeners route clicks
 * through onClick2 to the activity or the view model. Every access to mDirtyFlags is inside
 * synchronized(this).
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.callback.ClickListener;

public class ActivityAccountPhoneOneBindingImpl extends ActivityAccountPhoneOneBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView7;
    @Nullable
    private final android.view.View.OnClickListener mboundView3Callback5;
    @Nullable
    private final android.view.View.OnClickListener mboundView1Callback3;
    @Nullable
    private final android.view.View.OnClickListener mboundView2Callback4;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener firstEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneInput.getValue()
            //         is viewModel.phoneInput.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstEdit);
            // localize variables for thread safety
            // viewModel.phoneInput != null
            boolean viewModelPhoneInputJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phoneInput
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneInput = null;
            // viewModel
            net.jalvinex.wansviewplus.PhoneViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // getPhoneInput() is called on every edit, so a view model that returns a new
                // LiveData still receives the text.
                viewModelPhoneInput = viewModel.getPhoneInput();

                viewModelPhoneInputJavaLangObjectNull = (viewModelPhoneInput) != (null);
                if (viewModelPhoneInputJavaLangObjectNull) {

                    viewModelPhoneInput.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for thirdEdit: typed text goes into viewModel.getPhoneNumber(), the LiveData
     * that executeBindings shows in thirdEdit, so the field and the model stay in both directions.
     */
    private androidx.databinding.InverseBindingListener thirdEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber.getValue()
            //         is viewModel.phoneNumber.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(thirdEdit);
            // localize variables for thread safety
            // viewModel.phoneNumber != null
            boolean viewModelPhoneNumberJavaLangObjectNull = false;
            // viewModel.phoneNumber
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
            // viewModel
            net.jalvinex.wansviewplus.PhoneViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhoneNumber = viewModel.getPhoneNumber();

                viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {

                    viewModelPhoneNumber.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the value with 0x100.
     */
    private long mDirtyFlags = -1L;

    public ActivityAccountPhoneOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 8 views, indexed 0 to 7, from the root. sIncludes and sViewsWithIds
        // are null because this layout has no included layouts and no views found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAccountPhoneOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of LiveData slots (0 to 5) used by updateLiveDataRegistration and
        // onFieldChange. The index mapping is bindings[5] = firstEdit, [4] = secondEdit, [3] =
        // thirdEdit and [1] = container.
        super(bindingComponent, root, 6
            , (net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText) bindings[5]
            , (net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText) bindings[4]
            , (net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            );
        // The tags served only to locate views during mapBindings, so they are cleared once each
        // view is held in a field.
        this.firstEdit.setTag(null);
        this.secondEdit.setTag(null);
        this.thirdEdit.setTag(null);
        this.container.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatButton) bindings[7];
        this.mboundView7.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        this.mboundView3Callback5 = new ClickListener(this, 3);
        // The ints 1 to 3 are the sourceIds that onClick2 switches on. The listeners are attached
        // to views only in executeBindings, under the 0x100 bit.
        this.mboundView1Callback3 = new ClickListener(this, 1);
        this.mboundView2Callback4 = new ClickListener(this, 2);
        // Called last so the first executeBindings sees every field assigned.
        invalidateAll();
    }

    /**
     * 0x100 is the full-refresh bit. Every mask tested in executeBindings includes it, so
     * overwriting the flags rather than OR-ing into them still rebinds every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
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

    /**
     * Ids match InnerBrLookup: 1 is activity and 2 is viewModel. Any other id returns false so the
     * caller knows this binding has no such variable. A value of the wrong type fails at the cast
     * with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((net.jalvinex.wansviewplus.main.account.AccountPhoneOneActivity) variable);
        }
        else if (2 == variableId) {
            setViewModel((net.jalvinex.wansviewplus.PhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x80 is part of every executeBindings mask except the outer one's exclusion of 0x40, so
     * a new view model rereads all six LiveData slots and re-registers them.
     * notifyPropertyChanged(2) tells observers of this binding that "viewModel" changed.
     */
    @Override
    public void setViewModel(@Nullable net.jalvinex.wansviewplus.PhoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // 2 = viewModel
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x40 appears in no mask that executeBindings writes under, so this rebind changes no
     * view. Click handlers read mActivity when the click happens, so a new activity takes effect
     * at once.
     */
    @Override
    public void setActivity(@Nullable net.jalvinex.wansviewplus.main.account.AccountPhoneOneActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // 1 = activity
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration: 0 phoneNumber, 1 countryCode,
     * 2 countryNameEn, 3 tittle, 4 text color, 5 phoneInput. Returning true tells the base class a
     * dirty bit was set and a rebind is needed. An unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCountryCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTittle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelHint((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // field id 0 is "_all"
    private boolean onChangeViewModelPhoneText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, countryCode: 0x2 affects secondEdit's text and the submit button.
     */
    private boolean onChangeViewModelCountryCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCountryCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, countryNameEn: 0x4 affects only secondEdit's text.
     */
    private boolean onChangeViewModelNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, tittle: 0x8 affects mboundView2's text.
     */
    private boolean onChangeViewModelTittle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTittle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, the text color LiveData: 0x10 affects mboundView6's color.
     */
    private boolean onChangeViewModelColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, phoneInput: 0x20 affects firstEdit's text and the submit button.
     */
    private boolean onChangeViewModelHint(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock. A change that arrives while the views are being
     * written sets fresh bits and causes another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelNumber = null;
        java.lang.String viewModelNumberGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCountryCode = null;
        java.lang.String viewModelCountryCodeGetValue = null;
        boolean viewModelCountryCodeGetValueJavaLangStringEmpty = false;
        boolean viewModelCountryNameEnGetValueJavaLangStringEmpty = false;
        java.lang.String viewModelTittleGetValue = null;
        java.lang.Integer viewModelColorGetValue = null;
        boolean viewModelColorGetValueJavaLangObjectNull = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPhoneInput = null;
        java.lang.String viewModelPhoneInputGetValue = null;
        net.jalvinex.wansviewplus.PhoneViewModel viewModel = mViewModel;

        // 0x1bf covers every bit except 0x40 (activity), since no view shows the activity.
        if ((dirtyFlags & 0x1bfL) != 0) {

            // 0x181 is full refresh, viewModel or slot 0, the inputs of thirdEdit.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNumber
                        viewModelNumber = viewModel.getPhoneNumber();
                    }
                    // Points slot 0 at the current LiveData, or unregisters it when null, so later
                    // changes arrive in onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelNumber);

                    if (viewModelNumber != null) {
                        // read viewModel.phoneNumber.getValue()
                        viewModelNumberGetValue = viewModelNumber.getValue();
                    }
            }
            // 0x1a3 is full refresh, viewModel, phoneNumber, countryCode or phoneInput, the inputs
            // of the submit button.
            if ((dirtyFlags & 0x1a3L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countryCode
                        viewModelCountryCode = viewModel.getCountryCode();
                    }
                    updateLiveDataRegistration(1, viewModelCountryCode);

                    if (viewModelCountryCode != null) {
                        // read viewModel.countryCode.getValue()
                        viewModelCountryCodeGetValue = viewModelCountryCode.getValue();
                    }

                    // read android.text.TextUtils.isEmpty(viewModel.countryCode.getValue())
                    viewModelCountryCodeGetValueJavaLangStringEmpty = android.text.TextUtils.isEmpty(viewModelCountryCodeGetValue);
                    // Records the result in the local flags: 0x10000 when the code is empty,
                    // 0x8000 when it is not. The 0x8000 bit decides below whether phoneNumber must
                    // be checked.
                    if ((dirtyFlags & 0x1a3L) != 0) {
                        if(viewModelCountryCodeGetValueJavaLangStringEmpty) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
            }
            // 0x186 covers countryNameEn and countryCode, because secondEdit's text embeds the
            // code.
            if ((dirtyFlags & 0x186L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelCountryNameEn = null;

                    if (viewModel != null) {
                        // read viewModel.countryNameEn
                        viewModelCountryNameEn = viewModel.getCountryNameEn();
                    }
                    updateLiveDataRegistration(2, viewModelCountryNameEn);

                    // read android.text.TextUtils.isEmpty(viewModel.countryNameEn.getValue())
                    viewModelCountryNameEnGetValueJavaLangStringEmpty = android.text.TextUtils.isEmpty(viewModelCountryNameEn != null ? viewModelCountryNameEn.getValue() : null);
                    // 0x400 marks an empty country name, which selects " +00". 0x200 marks a
                    // non-empty one, which makes the code be read at the 0x200 block.
                    if ((dirtyFlags & 0x186L) != 0) {
                        if(viewModelCountryNameEnGetValueJavaLangStringEmpty) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelTittle = null;

                    if (viewModel != null) {
                        // read viewModel.tittle
                        viewModelTittle = viewModel.getTittle();
                    }
                    updateLiveDataRegistration(3, viewModelTittle);

                    if (viewModelTittle != null) {
                        // read viewModel.tittle.getValue()
                        viewModelTittleGetValue = viewModelTittle.getValue();
                    }
            }
            // 0x1000 means no color value, so the gray_third resource is used. 0x800 means the
            // Integer is applied directly.
            if ((dirtyFlags & 0x190L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelColor = null;

                    if (viewModel != null) {
                        // read viewModel.color
                        viewModelColor = viewModel.getTextColor();
                    }
                    updateLiveDataRegistration(4, viewModelColor);

                    if (viewModelColor != null) {
                        // read viewModel.color.getValue()
                        viewModelColorGetValue = viewModelColor.getValue();
                    }

                    // read (viewModel.color.getValue()) == (null)
                    viewModelColorGetValueJavaLangObjectNull = (viewModelColorGetValue) == (null);
                    if((dirtyFlags & 0x190L) != 0) {
                        if(viewModelColorGetValueJavaLangObjectNull) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneInput
                        viewModelPhoneInput = viewModel.getPhoneInput();
                    }
                    updateLiveDataRegistration(5, viewModelPhoneInput);

                    if (viewModelPhoneInput != null) {
                        // read viewModel.phoneInput.getValue()
                        viewModelPhoneInputGetValue = viewModelPhoneInput.getValue();
                    }
            }
        }
        // country code empty || phone number empty
        boolean viewModelCountryCodeOrNumberEmpty = false;
        // Runs only when the country code is not empty. With an empty code the button is disabled
        // anyway, so the emptiness of the number is not needed.
        if ((dirtyFlags & 0x8000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.phoneNumber
                    viewModelNumber = viewModel.getPhoneNumber();
                }
                updateLiveDataRegistration(0, viewModelNumber);

                if (viewModelNumber != null) {
                    // read viewModel.phoneNumber.getValue()
                    viewModelNumberGetValue = viewModelNumber.getValue();
                }

                // read android.text.TextUtils.isEmpty(viewModel.phoneNumber.getValue())
                viewModelCountryCodeOrNumberEmpty = android.text.TextUtils.isEmpty(viewModelNumberGetValue);
        }
        int viewModelColorGetValueGetColorGrayThird = 0;
        // Converts the color choice into an ARGB int. Unboxing happens only on the 0x800 path,
        // where the value is known to be non-null.
        if ((dirtyFlags & 0x190L) != 0) {
            if(viewModelColorGetValueJavaLangObjectNull) {
                viewModelColorGetValueGetColorGrayThird = androidx.databinding.ViewDataBinding.getColorFromResource(this.mboundView6, net.jalvinex.universal.R.color.gray_third);
            }
            else {
                viewModelColorGetValueGetColorGrayThird = viewModelColorGetValue.intValue();
            }
        }
        java.lang.String StringPlusViewModelCountryCodeGetValueJavaLangString = null;
        // Reads countryCode here because the 0x186 path can run without the 0x1a3 path, for
        // example when only countryNameEn changed (0x4 is not in 0x1a3).
        if ((dirtyFlags & 0x200L) != 0) {

                if (viewModel != null) {
                    // read viewModel.countryCode
                    viewModelCountryCode = viewModel.getCountryCode();
                }
                updateLiveDataRegistration(1, viewModelCountryCode);

                if (viewModelCountryCode != null) {
                    // read viewModel.countryCode.getValue()
                    viewModelCountryCodeGetValue = viewModelCountryCode.getValue();
                }

                // read " +" + (viewModel.countryCode.getValue())
                StringPlusViewModelCountryCodeGetValueJavaLangString = " +" + viewModelCountryCodeGetValue;
        }
        java.lang.String viewModelCountryNameEnGetValueJavaLangStringEmptyStringPlus00 = null;
        // Example: a country name of "Canada" with code "1" gives " +1". An empty name gives "
        // +00" whatever the code is.
        if ((dirtyFlags & 0x186L) != 0) {
            // read isEmpty(viewModel.countryNameEn.getValue()) ? " +00" : " +" + viewModel.countryCode.getValue()
            viewModelCountryNameEnGetValueJavaLangStringEmptyStringPlus00 = ((viewModelCountryNameEnGetValueJavaLangStringEmpty) ? (" +00") : (StringPlusViewModelCountryCodeGetValueJavaLangString));
        }
        // An empty code forces true. Otherwise the number's emptiness computed at the 0x8000 block
        // stands. The result is then stored as 0x4000 (empty) or 0x2000 (both filled).
        if ((dirtyFlags & 0x1a3L) != 0) {

                if(viewModelCountryCodeGetValueJavaLangStringEmpty) {
                        viewModelCountryCodeOrNumberEmpty = true;
                }

                if ((dirtyFlags & 0x1a3L) != 0) {
                    if(viewModelCountryCodeOrNumberEmpty) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
        }
        else {
                viewModelCountryCodeOrNumberEmpty = false;
        }
        boolean viewModelPhoneInputGetValueJavaLangStringEmpty = false;
        // Set only when both code and number are filled, so phoneInput's emptiness is checked only
        // then.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.phoneInput
                    viewModelPhoneInput = viewModel.getPhoneInput();
                }
                updateLiveDataRegistration(5, viewModelPhoneInput);

                if (viewModelPhoneInput != null) {
                    // read viewModel.phoneInput.getValue()
                    viewModelPhoneInputGetValue = viewModelPhoneInput.getValue();
                }

                // read android.text.TextUtils.isEmpty(viewModel.phoneInput.getValue())
                viewModelPhoneInputGetValueJavaLangStringEmpty = android.text.TextUtils.isEmpty(viewModelPhoneInputGetValue);
        }
        // the submit button is enabled only when country code, phone number and phone input are all filled
        boolean submitEnabled = false;
        // Example: code "86", number "" gives 0x8000, then the number is found empty, then 0x4000,
        // so phoneInput is never checked and submitEnabled is false.
        if ((dirtyFlags & 0x1a3L) != 0) {
                submitEnabled = !(viewModelCountryCodeOrNumberEmpty || viewModelPhoneInputGetValueJavaLangStringEmpty);
        }

        // Shows phoneInput in firstEdit. TextViewBindingAdapter.setText leaves the view alone when
        // the text is unchanged, which stops a loop with the inverse listener.
        if ((dirtyFlags & 0x1a0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstEdit, viewModelPhoneInputGetValue);
        }
        // Listeners are attached only on a full refresh. Each text watcher passes only the inverse
        // listener, so typing in firstEdit or thirdEdit calls its onChange. The taps on
        // secondEdit, container and the button go to onClick2 with ids 2, 1 and 3.
        if ((dirtyFlags & 0x100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstEditandroidTextAttrChanged);
            this.secondEdit.setOnClickListener(mboundView2Callback4);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, thirdEditandroidTextAttrChanged);
            this.container.setOnClickListener(mboundView1Callback3);
            this.mboundView7.setOnClickListener(mboundView3Callback5);
        }
        // Writes " +00" or " +" followed by the country code into secondEdit.
        if ((dirtyFlags & 0x186L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondEdit, viewModelCountryNameEnGetValueJavaLangStringEmptyStringPlus00);
        }
        // thirdEdit shows phoneNumber, the same LiveData that its inverse listener writes.
        if ((dirtyFlags & 0x181L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdEdit, viewModelNumberGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTittleGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // Uses either the LiveData color or gray_third, as chosen at the 0x190 block.
            this.mboundView6.setTextColor(viewModelColorGetValueGetColorGrayThird);
        }
        if ((dirtyFlags & 0x1a3L) != 0) {
            // submitEnabled is computed under the same 0x1a3 mask, so it is always current when
            // written here.
            this.mboundView7.setEnabled(submitEnabled);
        }
    }
    /**
     * sourceId comes from the ClickListener that fired: 3 submits through the view model, 1
     * finishes the activity, 2 opens the country picker. Each case reads its field once into a
     * local and skips the call when it is null. Other ids are ignored.
     */
    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                net.jalvinex.wansviewplus.PhoneViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.submitPhone();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                net.jalvinex.wansviewplus.main.account.AccountPhoneOneActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.finish();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                net.jalvinex.wansviewplus.main.account.AccountPhoneOneActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.openCountryPicker();
                }
                break;
            }
        }
    }
}
