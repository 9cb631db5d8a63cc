package net.jalvinex.wansviewplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.jalvinex.universal.R;

/**
 * Shows icon, title and tips from an AddDeviceViewModel. Values are read once per pass and not
 * observed, so later changes inside the view model appear only after setViewModel or
 * invalidateAll.
 */
public class ItemAddDeviceSmallBindingImpl extends ItemAddDeviceSmallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The card is the only view found by id, in slot 4. Slots 1 to 3 are found by tag and the
        // root is slot 0.
        sViewsWithIds.put(R.id.card, 4);
    }
    // views
    @NonNull
    private final android.widget.ImageView iconView;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView tipsView;

    private long mDirtyFlags = -1L;
    public ItemAddDeviceSmallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 covers slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAddDeviceSmallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.tipsView = (android.widget.TextView) bindings[3];
        this.tipsView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind and 0x1 a new view model. The 0x3 mask in
                // executeBindings acts on either one.
                mDirtyFlags = 0x2L;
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
        // 2 is the view model id, the same value that setViewModel passes to
        // notifyPropertyChanged.
        if (2 == variableId) {
            setViewModel((net.jalvinex.wansviewplus.AddDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.jalvinex.wansviewplus.AddDeviceViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTips = null;
        java.lang.String viewModelTittle = null;
        int viewModelIconRes = 0;
        net.jalvinex.wansviewplus.AddDeviceViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model, the texts bind as null and the icon resource as 0.
                if (viewModel != null) {
                    // read viewModel.tittle
                    viewModelTittle = viewModel.getTittle();
                    // read viewModel.iconRes
                    viewModelIconRes = viewModel.getIconRes();
                    // read viewModel.tips
                    viewModelTips = viewModel.getTips();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            net.jalvinex.wansviewplus.ViewBindingAdapters.setImageSrc(this.iconView, viewModelIconRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTittle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipsView, viewModelTips);
        }
    }
}
