package net.jalvinex.wansviewplus.main.device.widget;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.main.device.widget.type.CameraB2;
import net.jalvinex.wansviewplus.main.device.widget.type.CameraListAdapter;
import net.jalvinex.wansviewplus.main.device.widget.type.GatewayListAdapter;
import net.jalvinex.wansviewplus.main.device.widget.type.UnknownDeviceListAdapter;
import net.jalvinex.wansviewplus.support.core.device.Camera;

/**
 * The device rows. Each camera is drawn by the adapter whose DeviceClassify names its model
 * (Camera.deviceMode, any case); a model none of them names gets the unknown-device row. The
 * sub-type is the index of that adapter.
 */
public class CameraItemDelegate extends BaseDeviceAdapter<Camera> {
    private final List<BaseDeviceAdapter<Camera>> adapters = new ArrayList<>();
    private final int unknownIndex;

    public CameraItemDelegate(Activity activity) {
        adapters.add(new CameraListAdapter(activity));
        adapters.add(new CameraB2(activity));
        adapters.add(new GatewayListAdapter(activity));
        unknownIndex = adapters.size();
        adapters.add(new UnknownDeviceListAdapter(activity));
    }

    @Override
    protected int getSubType(Camera data) {
        if (data.deviceMode != null) {
            for (int i = 0; i < unknownIndex; i++) {
                DeviceClassify classify = adapters.get(i).getClass().getAnnotation(DeviceClassify.class);
                for (String type : classify.devTypes()) {
                    if (type.equalsIgnoreCase(data.deviceMode)) {
                        return i;
                    }
                }
            }
        }
        return unknownIndex;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return onCreateViewHolder(parent, unknownIndex);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int subType) {
        return adapters.get(subType).onCreateViewHolder(parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull Camera data, int position, @NonNull RecyclerView.ViewHolder holder) {
        adapters.get(getSubType(data)).onBindViewHolder(data, position, holder);
    }
}
