package net.jalvinex.wansviewplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import net.jalvinex.wansviewplus.AddDeviceViewModel;

/**
 * Base type for the small add-device item. The card is passed in but not kept, and only rootLayout
 * is exposed.
 */
public abstract class ItemAddDeviceSmallBinding extends androidx.databinding.ViewDataBinding {


    @Bindable
    protected AddDeviceViewModel mViewModel;

    public abstract void setViewModel(@Nullable net.jalvinex.wansviewplus.AddDeviceViewModel viewModel);

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    protected ItemAddDeviceSmallBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView card
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
