/*
 * Binds the country-code screen to a CountryCodeActivity and a CountryCodeModel. Setting either
 * variable, or a change in the model's country-code LiveData, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then attaches the activity's text watcher to the search field
 * and passes the current list to CountryCodeActivity.bindCountryCodes for the RecyclerView. On a
 * full refresh it also hooks the cancel layout to onClick2, which finishes the activity.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCountryCodeBindingImpl extends ActivityCountryCodeBinding implements net.jalvinex.wansviewplus.callback.ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(net.jalvinex.universal.R.id.layout_search_header, 4);
        sViewsWithIds.put(net.jalvinex.universal.R.id.tv_search_cancel, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener backClickListener;
    /**
     * Bit 0x1 means the list changed, 0x2 that the activity was set, 0x4 that the model was set
     * and 0x8 a full refresh. All bits start set until invalidateAll narrows the mask to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityCountryCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped: indexes 0 to 3 carry binding tags and 4 to 5 come from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCountryCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the country-code LiveData.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.searchEditText.setTag(null);
        this.searchCancelLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countryCodeList.setTag(null);
        setRootTag(root);
        // listeners
        backClickListener = new net.jalvinex.wansviewplus.callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask that executeBindings tests, so assigning it refreshes
                // all three outputs.
                mDirtyFlags = 0x8L;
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
        if (1 == variableId) {
            setActivity((net.jalvinex.wansviewplus.main.account.CountryCodeActivity) variable);
        }
        else if (2 == variableId) {
            setModel((net.jalvinex.wansviewplus.CountryCodeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable net.jalvinex.wansviewplus.main.account.CountryCodeActivity Activity) {
        // Bit 0x2 is in mask 0xa, so a new activity has its text watcher re-read and attached to
        // the search field.
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable net.jalvinex.wansviewplus.CountryCodeModel Model) {
        // Bit 0x4 is in mask 0xd, so a new model moves the slot 0 observer to its LiveData and
        // rebinds the list.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only LiveData slot; any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelCountryCodes((androidx.lifecycle.MutableLiveData<java.util.List<net.jalvinex.wansviewplus.support.core.bean.CountryCodesBean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelCountryCodes(androidx.lifecycle.MutableLiveData<java.util.List<net.jalvinex.wansviewplus.support.core.bean.CountryCodesBean>> modelCountryCodes, int fieldId) {
        // fieldId 0 is the value-changed notification; returning true lets the base class schedule
        // a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the mask and clears it under the lock, so changes during this pass
        // trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // activity
        net.jalvinex.wansviewplus.main.account.CountryCodeActivity activity = this.activity;
        // activity != null ? activity.watcher : null
        android.text.TextWatcher activityWatcher = null;
        // model
        net.jalvinex.wansviewplus.CountryCodeModel model = this.model;
        // model.countryCodes.getValue()
        java.util.List<net.jalvinex.wansviewplus.support.core.bean.CountryCodesBean> modelCountryCodes = null;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // model != null ? model.countryCodes : null
        androidx.lifecycle.LiveData<java.util.List<net.jalvinex.wansviewplus.support.core.bean.CountryCodesBean>> modelCountryCodesLiveData = null;

        // Mask 0xa matches a new activity or a full refresh; with a null activity the watcher
        // stays null.
        if ((dirtyFlags & 0xaL) != 0) {
                // read activity != null
                activityJavaLangObjectNull = (activity) != (null);
            if(activityJavaLangObjectNull) {
                    // read activity.watcher
                    activityWatcher = activity.getTextWatcher();
            }
        }
        // Mask 0xd matches a list change, a new model or a full refresh. With a null model, slot 0
        // is registered with null, which drops the previous observer, and the list stays null.
        if ((dirtyFlags & 0xdL) != 0) {
            if(model != null) {
                    // read model.countryCodes
                    modelCountryCodesLiveData = model.getCountryCodesLiveData();
            }
            updateLiveDataRegistration(0, modelCountryCodesLiveData);

            if (modelCountryCodesLiveData != null) {
                // read model.countryCodes.getValue()
                modelCountryCodes = modelCountryCodesLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.searchEditText.addTextChangedListener(activityWatcher);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only a full refresh installs the click listener.
            this.searchCancelLayout.setOnClickListener(backClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The static binding method receives the RecyclerView and the list, which is null when
            // the model or its value is absent.
            net.jalvinex.wansviewplus.main.account.CountryCodeActivity.bindCountryCodes(this.countryCodeList, modelCountryCodes);
        }
    }

    @Override
    public final void onClick2(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        net.jalvinex.wansviewplus.main.account.CountryCodeActivity activity = this.activity;


        // activity != null
        activityJavaLangObjectNull = (activity) != (null);
        // A click on the cancel layout finishes the activity if one is set; with a null activity
        // it does nothing.
        if (activityJavaLangObjectNull) {

            activity.finish();
        }
    }
}
