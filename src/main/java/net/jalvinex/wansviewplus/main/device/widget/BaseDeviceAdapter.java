package net.jalvinex.wansviewplus.main.device.widget;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One kind of row of the device list. DeviceWidgetManager keeps one of these per view type and
 * hands it the rows of that type; a delegate that draws several layouts (CameraItemDelegate)
 * tells them apart by a sub-type.
 */
public abstract class BaseDeviceAdapter<T> {

    @NonNull
    protected abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    protected abstract void onBindViewHolder(@NonNull T data, int position, @NonNull RecyclerView.ViewHolder holder);

    /** The layout this delegate uses for the item; 0 when it has only one. */
    protected int getSubType(T data) {
        return 0;
    }

    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int subType) {
        return onCreateViewHolder(parent);
    }

    protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    }
}
