/*
 * Connects the first share-device layout to its activity and ShareModel. The country field shows
 * the model's country name joined with its dial code, and tapping it asks the activity to open the
 * country code picker. Changes arrive through the setters or through the two LiveData objects it
 * observes; each sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views that the set bits touch. The click
 * listener is attached on the pass that follows invalidateAll.
 */
package net.jalvinex.wansviewplus.databinding;

import net.jalvinex.wansviewplus.generated.callback.OnClickListener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements OnClickListener.Listener so that the listener on metChooseCountry calls back into
 * _internalCallbackOnClick.
 */
public class FragmentShareDeviceFirstBindingImpl extends FragmentShareDeviceFirstBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to their slots in the array that mapBindings fills; slots 0 and 1 are not
     * listed, being the root and metChooseCountry, whose tags are cleared in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.jalvinex.wansviewplus.R.id.tv_tips1, 2);
        sViewsWithIds.put(net.jalvinex.wansviewplus.R.id.ll_1, 3);
        sViewsWithIds.put(net.jalvinex.wansviewplus.R.id.editTextUserName, 4);
        sViewsWithIds.put(net.jalvinex.wansviewplus.R.id.tv_tips2, 5);
        sViewsWithIds.put(net.jalvinex.wansviewplus.R.id.btnConfirm, 6);
        sViewsWithIds.put(net.jalvinex.wansviewplus.R.id.ivImage, 7);
        sViewsWithIds.put(net.jalvinex.wansviewplus.R.id.tv_tips, 8);
        sViewsWithIds.put(net.jalvinex.wansviewplus.R.id.ivKnow, 9);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public FragmentShareDeviceFirstBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the bindings array size, covering slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentShareDeviceFirstBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: slot 0 for countryCode and slot 1 for country, as dispatched in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.metChooseCountry.setTag(null);
        // Stores this binding on the root so a later bind(view) on the same root can find it.
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        // The OnClickListener's source id 1 is ignored on click because there is only one callback.
        // invalidateAll then queues the first pass, which attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the initial-bind bit 0x10; that bit is
                // inside the 0x1b mask, so the first pass sets the country text as well as the
                // listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a rebind is queued whose executeBindings has not yet cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable ID 1 selects the activity and ID 2 the view model; any other ID returns false,
     * meaning this layout has no such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share.ShareDeviceActivity) variable);
        }
        else if (2 == variableId) {
            setViewModel((net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share.ShareModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share.ShareDeviceActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x4 lies outside the 0x1b mask, so a new activity changes no view; the click
            // callback picks it up when clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share.ShareModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is inside the 0x1b mask, so the next pass rereads both LiveData objects from the
            // new model and moves the observers onto them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, and fieldId 0 means the
        // LiveData value itself changed; any other combination is ignored and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCountryCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCountry((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCountryCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCountryCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountry(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCountry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so changes that arrive during this pass set
        // fresh bits and cause another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share.ShareModel viewModel = mViewModel;
        java.lang.String viewModelCountryCode = null;
        java.lang.String viewModelCountry = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCountryCodeGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCountryGet = null;

        // 0x1b combines countryCode, country, viewModel and initial bind; for example, a country
        // change alone gives 0x2, and 0x2 & 0x1b is nonzero, so both values are reread.
        if ((dirtyFlags & 0x1bL) != 0) {

                if (viewModel != null) {
                    // read viewModel.countryCode
                    viewModelCountryCodeGet = viewModel.getCountryCode();
                    // read viewModel.country
                    viewModelCountryGet = viewModel.getCountry();
                }
                // With a null model both slots are registered with null, which drops any observer
                // left on the previous model's LiveData.
                updateLiveDataRegistration(0, viewModelCountryCodeGet);
                updateLiveDataRegistration(1, viewModelCountryGet);

                if (viewModelCountryCodeGet != null) {
                    // read viewModel.countryCode.getValue()
                    viewModelCountryCode = viewModelCountryCodeGet.getValue();
                }
                if (viewModelCountryGet != null) {
                    // read viewModel.country.getValue()
                    viewModelCountry = viewModelCountryGet.getValue();
                }

                // read (viewModel.country.getValue()) + (" +")
                viewModelCountry = viewModelCountry + (" +");
                // read ((viewModel.country.getValue()) + (" +")) + (viewModel.countryCode.getValue())
                viewModelCountry = viewModelCountry + viewModelCountryCode;
        }
        // Only the initial-bind bit attaches the listener, so it is set once per invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            this.metChooseCountry.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.metChooseCountry, viewModelCountry);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads mActivity when clicked, so the most recent setActivity value is used; with no
        // activity set, the click does nothing.
        net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share.ShareDeviceActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;

        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {

            activity.openCountryCodePicker();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.countryCode
        flag 1 (0x2L): viewModel.country
        flag 2 (0x4L): activity
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): initial bind
    flag mapping end*/
}
