/*
 * Connects a phone sign-up screen to a PhoneVerifyModel and an AccountPhoneTwoActivity through
 * Android data binding. Setters and LiveData callbacks only set bits in the shared mDirtyFlags
 * mask under the object lock and then request a rebind. executeBindings later takes and clears
 * that mask, reads just the model values whose bits are set, swaps in string resources or the
 * primary color for null values, and writes the results to the views. Edits in the edit text flow
 * back into the model's password LiveData through phoneTextListener, and the three click listeners
 * reach onClick2, which calls the model or finishes the activity by source id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import net.jalvinex.universal.R;

public class ActivityAccountPhoneTwoBindingImpl extends ActivityAccountPhoneTwoBinding implements net.jalvinex.wansviewplus.callback.ClickListener.ClickHandler {

    /**
     * No included layouts, so mapBindings creates no nested bindings and hasPendingBindings needs
     * to check only this object's flags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, each view below is located by its binding tag and placed at a fixed index of
     * the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText phoneEditText;
    @NonNull
    private final android.view.View backgroundView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton getCodeButton;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton signUpButton;
    /**
     * Marked nullable, but each of these is assigned once in the constructor with its own source
     * id.
     */
    @Nullable
    private final android.view.View.OnClickListener getCodeClickListener;
    @Nullable
    private final android.view.View.OnClickListener backClickListener;
    @Nullable
    private final android.view.View.OnClickListener signUpClickListener;
    // listeners
    private androidx.databinding.InverseBindingListener phoneTextListener = new androidx.databinding.InverseBindingListener() {
        // Runs on each user edit of the edit text: it reads the current text and stores it in the
        // model's password LiveData. Nothing is written when the model or that LiveData is null,
        // so edits made before setVerifyModel are not kept.
        @Override
        public void onChange() {
            // Inverse of verifyModel.password.getValue()
            java.lang.String phoneTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEditText);
            // verifyModel
            net.jalvinex.wansviewplus.PhoneVerifyModel verifyModel = mVerifyModel;
            // verifyModel != null
            boolean verifyModelJavaLangObjectNull = false;

            verifyModelJavaLangObjectNull = (verifyModel) != (null);
            if (verifyModelJavaLangObjectNull) {

                // verifyModel.password
                androidx.lifecycle.MutableLiveData<java.lang.String> verifyModelPassword = verifyModel.getPassword();
                // verifyModel.password != null
                boolean verifyModelPasswordJavaLangObjectNull = (verifyModelPassword) != (null);
                if (verifyModelPasswordJavaLangObjectNull) {

                    // Setting the value fires the slot 8 observer, which marks bit 0x100 and
                    // rebinds the edit text; TextViewBindingAdapter.setText leaves equal text
                    // alone, so the round trip stops there.
                    verifyModelPassword.setValue(((java.lang.String) phoneTextString));
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with the
     * full-refresh bit 0x800. Bits 0x1 to 0x100 are LiveData slots 0 to 8, 0x200 is the activity,
     * 0x400 the model and 0x800 a full refresh, while higher bits record null or empty outcomes
     * inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityAccountPhoneTwoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight views are mapped, and their indexes are the ones cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAccountPhoneTwoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local fields match the nine LiveData slots, 0 to 8, that onFieldChange handles;
        // bindings[1] becomes container and bindings[3] becomes textView in the base class.
        super(bindingComponent, root, 9
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags removes the binding markers used to locate the views, which leaves the
        // tags free for other code.
        this.container.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.phoneEditText = (net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText) bindings[4];
        this.phoneEditText.setTag(null);
        this.backgroundView = (android.view.View) bindings[5];
        this.backgroundView.setTag(null);
        this.getCodeButton = (androidx.appcompat.widget.AppCompatButton) bindings[6];
        this.getCodeButton.setTag(null);
        this.signUpButton = (androidx.appcompat.widget.AppCompatButton) bindings[7];
        this.signUpButton.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        getCodeClickListener = new net.jalvinex.wansviewplus.callback.ClickListener(this, 2);
        backClickListener = new net.jalvinex.wansviewplus.callback.ClickListener(this, 1);
        signUpClickListener = new net.jalvinex.wansviewplus.callback.ClickListener(this, 3);
        // Forces the first executeBindings to install the listeners and read every model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because 0x800 is part of each view-update
                // mask in executeBindings, so every view is refreshed anyway.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the activity bit, which updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 1 and 2 select the activity and the model; any other id returns false, so
        // the caller knows this layout lacks that variable.
        if (1 == variableId) {
            setActivity((net.jalvinex.wansviewplus.main.account.AccountPhoneTwoActivity) variable);
        }
        else if (2 == variableId) {
            setVerifyModel((net.jalvinex.wansviewplus.PhoneVerifyModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable net.jalvinex.wansviewplus.main.account.AccountPhoneTwoActivity Activity) {
        // Bit 0x200 is outside every mask that executeBindings tests, so a new activity rebinds no
        // view; the activity is read only when a click reaches onClick2.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setVerifyModel(@Nullable net.jalvinex.wansviewplus.PhoneVerifyModel VerifyModel) {
        // Bit 0x400 is in each value mask, so the next pass fetches every LiveData from the new
        // model and re-registers each slot, or drops each observer when the model is null.
        this.mVerifyModel = VerifyModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to updateLiveDataRegistration, and slot n sets bit
        // 1 << n; for example, slot 5 sets 0x20. Each cast matches the LiveData type registered in
        // that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeVerifyModelSignUpLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVerifyModelCodeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVerifyModelPhoneCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVerifyModelPhoneNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVerifyModelTittle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVerifyModelAgreement((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVerifyModelResendEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeVerifyModelTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeVerifyModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler in this group reacts only to fieldId 0, the value-changed notification from the
     * observed LiveData, and returns true so the base class schedules a rebind. This one marks bit
     * 0x1 for the errorMsg LiveData in slot 0.
     */
    private boolean onChangeVerifyModelSignUpLabel(androidx.lifecycle.MutableLiveData<java.lang.String> VerifyModelSignUpLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds the countdown text shown on the get-code button.
     */
    private boolean onChangeVerifyModelCodeText(androidx.lifecycle.MutableLiveData<java.lang.String> VerifyModelCodeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x4 and 0x8 both sit in mask 0xc0c, so a change to either the country code or the
     * number rebuilds the whole phone text.
     */
    private boolean onChangeVerifyModelPhoneCode(androidx.lifecycle.MutableLiveData<java.lang.String> VerifyModelPhoneCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVerifyModelPhoneNumber(androidx.lifecycle.MutableLiveData<java.lang.String> VerifyModelPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds the title text.
     */
    private boolean onChangeVerifyModelTittle(androidx.lifecycle.MutableLiveData<java.lang.String> VerifyModelTittle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds the verify code. Bit 0x20 is in mask 0xd20 but not in 0xd00, so a change
     * recomputes the sign-up enabled state without rewriting the edit text.
     */
    private boolean onChangeVerifyModelAgreement(androidx.lifecycle.MutableLiveData<java.lang.String> VerifyModelAgreement, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 controls whether the get-code button is enabled.
     */
    private boolean onChangeVerifyModelResendEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VerifyModelResendEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 drives both the background color and the get-code text color.
     */
    private boolean onChangeVerifyModelTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> VerifyModelTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 is in both 0xd20 and 0xd00, so a password change updates the edit text and the
     * sign-up enabled state.
     */
    private boolean onChangeVerifyModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> VerifyModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the mask inside the lock means a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // verifyModel
        net.jalvinex.wansviewplus.PhoneVerifyModel verifyModel = mVerifyModel;
        boolean signUpLabelNull;
        String signUpLabel;
        boolean codeTextNull;
        String codeText;
        String phone;
        boolean tittleNull;
        String tittle;
        Boolean resendEnabledValue;
        boolean resendEnabledNull;
        Integer textColorValue;
        boolean textColorNull;
        String passwordValue;
        boolean passwordEmpty;

        // Mask 0xdff covers every slot bit plus 0x400 and 0x800, but not 0x200; when only the
        // activity changed, the else branch leaves every value at its default.
        if ((dirtyFlags & 0xdffL) != 0) {

            // Mask 0xc01 matches a full refresh, a new model or an errorMsg change.
            if ((dirtyFlags & 0xc01L) != 0) {
                LiveData<String> verifyModelSignUpLabel;
                if (verifyModel != null) {
                    verifyModelSignUpLabel = verifyModel.getErrorMsg();
                } else {
                    verifyModelSignUpLabel = null;
                }
                // Registering moves the slot 0 observer to the current LiveData, or removes it
                // when that LiveData is null, so later changes arrive at onFieldChange case 0.
                updateLiveDataRegistration(0, verifyModelSignUpLabel);
                if (verifyModelSignUpLabel != null) {
                    signUpLabel = verifyModelSignUpLabel.getValue();
                } else {
                    signUpLabel = null;
                }
                signUpLabelNull = signUpLabel == null;
                if ((dirtyFlags & 0xc01L) != 0) {
                    dirtyFlags |= signUpLabelNull ? 0x20000L : 0x10000L;
                }
            } else {
                signUpLabelNull = false;
                signUpLabel = null;
            }

            // Uses the same read-and-register pattern for slot 1, the countdown text.
            if ((dirtyFlags & 0xc02L) != 0) {
                LiveData<String> verifyModelCodeText;
                if (verifyModel != null) {
                    verifyModelCodeText = verifyModel.getCountdownText();
                } else {
                    verifyModelCodeText = null;
                }
                updateLiveDataRegistration(1, verifyModelCodeText);
                if (verifyModelCodeText != null) {
                    codeText = verifyModelCodeText.getValue();
                } else {
                    codeText = null;
                }
                codeTextNull = codeText == null;
                if ((dirtyFlags & 0xc02L) != 0) {
                    dirtyFlags |= codeTextNull ? 0x80000L : 0x40000L;
                }
            } else {
                codeText = null;
                codeTextNull = false;
            }

            // Both slots 2 and 3 are registered even when only one changed, so each stays
            // observed.
            if ((dirtyFlags & 0xc0cL) != 0) {
                LiveData<String> verifyModelPhoneCode;
                LiveData<String> verifyModelPhoneNumber;
                if (verifyModel != null) {
                    verifyModelPhoneCode = verifyModel.getCountryCode();
                    verifyModelPhoneNumber = verifyModel.getPhoneNumber();
                } else {
                    verifyModelPhoneCode = null;
                    verifyModelPhoneNumber = null;
                }
                updateLiveDataRegistration(2, verifyModelPhoneCode);
                updateLiveDataRegistration(3, verifyModelPhoneNumber);
                // Example: code "44" and number "7000" give "+44 7000".
                String phoneCode = verifyModelPhoneCode != null ? verifyModelPhoneCode.getValue() : null;
                String phoneNumber = verifyModelPhoneNumber != null ? verifyModelPhoneNumber.getValue() : null;
                // "+<code> <number>"
                phone = "+" + phoneCode + " " + phoneNumber;
            } else {
                phone = null;
            }

            if ((dirtyFlags & 0xc10L) != 0) {
                LiveData<String> verifyModelTittle;
                if (verifyModel != null) {
                    verifyModelTittle = verifyModel.getTittle();
                } else {
                    verifyModelTittle = null;
                }
                updateLiveDataRegistration(4, verifyModelTittle);
                if (verifyModelTittle != null) {
                    tittle = verifyModelTittle.getValue();
                } else {
                    tittle = null;
                }
                tittleNull = tittle == null;
                if ((dirtyFlags & 0xc10L) != 0) {
                    dirtyFlags |= tittleNull ? 0x800000L : 0x400000L;
                }
            } else {
                tittle = null;
                tittleNull = false;
            }

            if ((dirtyFlags & 0xc40L) != 0) {
                LiveData<Boolean> verifyModelResendEnabled;
                if (verifyModel != null) {
                    verifyModelResendEnabled = verifyModel.getResendEnabled();
                } else {
                    verifyModelResendEnabled = null;
                }
                updateLiveDataRegistration(6, verifyModelResendEnabled);
                if (verifyModelResendEnabled != null) {
                    resendEnabledValue = verifyModelResendEnabled.getValue();
                } else {
                    resendEnabledValue = null;
                }
                resendEnabledNull = resendEnabledValue == null;
                if ((dirtyFlags & 0xc40L) != 0) {
                    dirtyFlags |= resendEnabledNull ? 0x8000L : 0x4000L;
                }
            } else {
                resendEnabledValue = null;
                resendEnabledNull = false;
            }

            // A null color later falls back to the colorPrimary resource for both the background
            // and the get-code text.
            if ((dirtyFlags & 0xc80L) != 0) {
                LiveData<Integer> verifyModelTextColor;
                if (verifyModel != null) {
                    verifyModelTextColor = verifyModel.getTextColor();
                } else {
                    verifyModelTextColor = null;
                }
                updateLiveDataRegistration(7, verifyModelTextColor);
                if (verifyModelTextColor != null) {
                    textColorValue = verifyModelTextColor.getValue();
                } else {
                    textColorValue = null;
                }
                textColorNull = textColorValue == null;
                if ((dirtyFlags & 0xc80L) != 0) {
                    if (textColorNull) {
                        dirtyFlags |= 0x2000L | 0x200000L;
                    } else {
                        dirtyFlags |= 0x1000L | 0x100000L;
                    }
                }
            } else {
                textColorValue = null;
                textColorNull = false;
            }

            // Mask 0xd20 also reads the password when only the verify code changed, because
            // whether sign-up is enabled depends on both.
            if ((dirtyFlags & 0xd20L) != 0) {
                LiveData<String> verifyModelPassword;
                if (verifyModel != null) {
                    verifyModelPassword = verifyModel.getPassword();
                } else {
                    verifyModelPassword = null;
                }
                updateLiveDataRegistration(8, verifyModelPassword);
                if (verifyModelPassword != null) {
                    passwordValue = verifyModelPassword.getValue();
                } else {
                    passwordValue = null;
                }
                // isEmpty is true for both null and ""; a non-empty password sets 0x1000000, the
                // only high bit tested again below.
                passwordEmpty = TextUtils.isEmpty(passwordValue);
                if ((dirtyFlags & 0xd20L) != 0) {
                    dirtyFlags |= passwordEmpty ? 0x2000000L : 0x1000000L;
                }
            } else {
                passwordValue = null;
                passwordEmpty = false;
            }
        } else {
            // Reached when only the activity bit is set; no view mask matches then, so these
            // defaults are never written to a view.
            passwordValue = null;
            textColorNull = false;
            codeText = null;
            phone = null;
            signUpLabel = null;
            resendEnabledValue = null;
            resendEnabledNull = false;
            codeTextNull = false;
            tittle = null;
            tittleNull = false;
            passwordEmpty = false;
            textColorValue = null;
            signUpLabelNull = false;
        }

        int backgroundColor;
        int getCodeTextColor;
        // Example: a null textColor gives colorPrimary for both the background drawable and the
        // get-code text, while a value such as 0xff00ff00 is used as is for both.
        if ((dirtyFlags & 0xc80L) != 0) {
            backgroundColor = textColorNull ? getColorFromResource(backgroundView, R.color.colorPrimary) : textColorValue.intValue();
            getCodeTextColor = textColorNull ? getColorFromResource(getCodeButton, R.color.colorPrimary) : textColorValue.intValue();
        } else {
            getCodeTextColor = 0;
            backgroundColor = 0;
        }
        // a missing value enables the button
        boolean getCodeEnabled = (dirtyFlags & 0xc40L) != 0 ? (resendEnabledNull ? true : resendEnabledValue.booleanValue()) : false;
        // A null errorMsg value falls back to the login_sign_up string from the sign-up button's
        // resources.
        if ((dirtyFlags & 0xc01L) != 0) {
            if (signUpLabelNull) {
                signUpLabel = signUpButton.getResources().getString(R.string.login_sign_up);
            }
        } else {
            signUpLabel = null;
        }
        // the agreement is only read while the password is not empty
        boolean agreementEmpty;
        // Example: password "1234" sets 0x1000000, so the verify code is fetched and registered in
        // slot 5. With an empty password this step is skipped and agreementEmpty stays false,
        // which does not matter because passwordEmpty already disables sign-up.
        if ((dirtyFlags & 0x1000000L) != 0) {
            LiveData<String> verifyModelAgreement;
            if (verifyModel != null) {
                verifyModelAgreement = verifyModel.getVerifyCode();
            } else {
                verifyModelAgreement = null;
            }
            updateLiveDataRegistration(5, verifyModelAgreement);
            agreementEmpty = TextUtils.isEmpty(verifyModelAgreement != null ? verifyModelAgreement.getValue() : null);
        } else {
            agreementEmpty = false;
        }
        // A null countdown text falls back to the login_get_verification_code string.
        if ((dirtyFlags & 0xc02L) != 0) {
            if (codeTextNull) {
                codeText = getCodeButton.getResources().getString(R.string.login_get_verification_code);
            }
        } else {
            codeText = null;
        }
        // A null title falls back to the login_sign_up string.
        if ((dirtyFlags & 0xc10L) != 0) {
            if (tittleNull) {
                tittle = titleView.getResources().getString(R.string.login_sign_up);
            }
        } else {
            tittle = null;
        }
        boolean signUpEnabled;
        if ((dirtyFlags & 0xd20L) != 0) {
            // Sign-up is enabled only when both inputs are non-empty: password "1234" with verify
            // code "" gives agreementEmpty true, so the button is disabled.
            signUpEnabled = !(passwordEmpty ? true : agreementEmpty);
        } else {
            signUpEnabled = false;
        }

        // Only invalidateAll sets 0x800, so the click listeners and the text watcher are installed
        // on a full refresh, not on each value change.
        if ((dirtyFlags & 0x800L) != 0) {
            this.container.setOnClickListener(backClickListener);
            // Only the after-change slot receives a listener, the inverse one, so each edit calls
            // phoneTextListener and copies the text into the password LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneTextListener);
            this.getCodeButton.setOnClickListener(getCodeClickListener);
            this.signUpButton.setOnClickListener(signUpClickListener);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, tittle);
        }
        // The edit text shows the password LiveData value.
        if ((dirtyFlags & 0xd00L) != 0) {
            TextViewBindingAdapter.setText(this.phoneEditText, passwordValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // Converters turns the color int into a ColorDrawable for the background.
            ViewBindingAdapter.setBackground(this.backgroundView, Converters.convertColorToDrawable(backgroundColor));
            this.getCodeButton.setTextColor(getCodeTextColor);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            this.getCodeButton.setEnabled(getCodeEnabled);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            TextViewBindingAdapter.setText(this.getCodeButton, codeText);
        }
        if ((dirtyFlags & 0xd20L) != 0) {
            this.signUpButton.setEnabled(signUpEnabled);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(this.signUpButton, signUpLabel);
        }
        if ((dirtyFlags & 0xc0cL) != 0) {
            TextViewBindingAdapter.setText(this.textView, phone);
        }
    }

    /**
     * Receives the source id given to each ClickListener and copies the fields to locals once. A
     * null model or activity makes the click do nothing, and an unknown id is ignored.
     */
    @Override
    public final void onClick2(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // verifyModel != null
        boolean verifyModelJavaLangObjectNull = false;
        // verifyModel
        net.jalvinex.wansviewplus.PhoneVerifyModel verifyModel = mVerifyModel;
        // activity
        net.jalvinex.wansviewplus.main.account.AccountPhoneTwoActivity activity = mActivity;



        switch(sourceId) {
            case 3: {
                // verifyModel != null
                verifyModelJavaLangObjectNull = (verifyModel) != (null);
                if (verifyModelJavaLangObjectNull) {
                    verifyModel.submitVerifyCode();
                }
                break;
            }
            case 2: {
                // verifyModel != null
                verifyModelJavaLangObjectNull = (verifyModel) != (null);
                if (verifyModelJavaLangObjectNull) {
                    verifyModel.sendVerifyCode();
                }
                break;
            }
            case 1: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.finish();
                }
                break;
            }
        }
    }
}
