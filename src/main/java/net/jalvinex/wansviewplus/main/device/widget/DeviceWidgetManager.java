package net.jalvinex.wansviewplus.main.device.widget;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.support.core.device.Camera;

/**
 * The row delegates of the device list, by view type: 1 camera, 3 section, 4 cloud ad, 5 native
 * ad; a view type with no delegate uses the default one. A delegate drawing several layouts adds
 * its sub-type times SUB_TYPE_STEP to its view type, so each layout has a view type of its own.
 */
public class DeviceWidgetManager {
    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_SECTION = 3;
    private static final int TYPE_NATIVE_AD = 5;
    private static final int SUB_TYPE_STEP = 100;

    private final SparseArray<BaseDeviceAdapter<Camera>> delegates = new SparseArray<>();
    private BaseDeviceAdapter<Camera> defaultDelegate;

    public void register(int viewType, BaseDeviceAdapter<Camera> delegate) {
        delegates.put(viewType, delegate);
    }

    public void setDefaultDelegate(BaseDeviceAdapter<Camera> delegate) {
        defaultDelegate = delegate;
    }

    public int getItemViewType(Camera camera, int position) {
        int type;
        if (camera.deviceType == Camera.CAMERA_TYPE_NATIVE_AD) {
            type = TYPE_NATIVE_AD;
        } else if (camera.deviceType == Camera.CAMERA_TYPE_SECTION) {
            type = TYPE_SECTION;
        } else {
            type = TYPE_CAMERA;
        }
        BaseDeviceAdapter<Camera> delegate = delegates.get(type);
        if (delegate == null) {
            return TYPE_DEFAULT;
        }
        return type + delegate.getSubType(camera) * SUB_TYPE_STEP;
    }

    private BaseDeviceAdapter<Camera> delegateOf(int viewType) {
        BaseDeviceAdapter<Camera> delegate = delegates.get(viewType % SUB_TYPE_STEP);
        return delegate != null ? delegate : defaultDelegate;
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegateOf(viewType).onCreateViewHolder(parent, viewType / SUB_TYPE_STEP);
    }

    /** The cloud ad row is bound with a null camera. */
    public void onBindViewHolder(Camera camera, int position, @NonNull RecyclerView.ViewHolder holder) {
        delegateOf(holder.getItemViewType()).onBindViewHolder(camera, position, holder);
    }

    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        delegateOf(holder.getItemViewType()).onViewRecycled(holder);
    }
}
