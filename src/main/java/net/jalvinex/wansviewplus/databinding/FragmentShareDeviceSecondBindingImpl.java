/*
 * Implements the second share-device binding with no expressions. mapBindings locates the four
 * ID'd views plus the root, and the data binding cycle still runs but changes nothing. The
 * activity and view-model setters only store their values, no LiveData is observed, and
 * executeBindings only clears the dirty flags.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentShareDeviceSecondBindingImpl extends FragmentShareDeviceSecondBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views occupy slots 1 to 4 of the bindings array; slot 0 is the root LinearLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.jalvinex.wansviewplus.R.id.tv_tips2, 1);
        sViewsWithIds.put(net.jalvinex.wansviewplus.R.id.srl_refresh, 2);
        sViewsWithIds.put(net.jalvinex.wansviewplus.R.id.rv_recycler, 3);
        sViewsWithIds.put(net.jalvinex.wansviewplus.R.id.iv_no_data, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentShareDeviceSecondBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array size: the root plus four views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentShareDeviceSecondBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, consistent with onFieldChange handling none.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues one pass with the initial-bind bit; that pass only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
     * IDs 1 and 2 select activity and view model; any other ID returns false.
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

    /**
     * Stores the value without marking it dirty or requesting a rebind, because executeBindings
     * reads neither variable.
     */
    public void setActivity(@Nullable net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share.ShareDeviceActivity Activity) {
        this.mActivity = Activity;
    }
    public void setViewModel(@Nullable net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share.ShareModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so no field change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags makes hasPendingBindings return false after the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): initial bind
    flag mapping end*/
}
