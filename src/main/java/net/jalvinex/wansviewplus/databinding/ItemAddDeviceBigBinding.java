/*
 * Abstract binding for a large add-device item. It holds the bindable AddDeviceViewModel and
 * exposes only the root ImageView.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import net.jalvinex.wansviewplus.AddDeviceViewModel;

public abstract class ItemAddDeviceBigBinding extends androidx.databinding.ViewDataBinding {


    @Bindable
    protected AddDeviceViewModel mViewModel;

    public abstract void setViewModel(@Nullable net.jalvinex.wansviewplus.AddDeviceViewModel viewModel);

    // views
    @NonNull
    public final android.widget.ImageView rootImage;

    /**
     * The local field count is forwarded to the base class. The card argument is discarded, so
     * callers can reach only rootImage.
     */
    protected ItemAddDeviceBigBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView card
        , android.widget.ImageView rootImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootImage = rootImage;
    }
}
