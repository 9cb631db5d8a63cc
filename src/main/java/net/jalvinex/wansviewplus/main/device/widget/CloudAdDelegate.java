package net.jalvinex.wansviewplus.main.device.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.CloudTabEvent;
import net.jalvinex.wansviewplus.common.event.HomePositionEvent;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import org.greenrobot.eventbus.EventBus;

/**
 * The cloud storage row of the device list (bound with no camera). A tap asks the home screen to
 * open the cloud tab, as the subscribe link of a camera row does.
 */
public class CloudAdDelegate extends BaseDeviceAdapter<Camera> {
    private final LayoutInflater inflater;

    public CloudAdDelegate(Activity activity) {
        inflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_device_cloud_ad, parent, false)) { };
    }

    @Override
    protected void onBindViewHolder(Camera data, int position, @NonNull RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(v ->
                EventBus.getDefault().post(new HomePositionEvent(2, CloudTabEvent.DEFAULT_TAB)));
    }
}
