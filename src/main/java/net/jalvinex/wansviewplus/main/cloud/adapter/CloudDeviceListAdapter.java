/*
 * Lists camera ids for choosing one device to add to cloud storage, with at most one row selected
 * at a time. Each row looks up its Camera in the application's device cache by id. Shared cameras
 * and cameras already added are dimmed and cannot be clicked. The rest toggle selection on click,
 * and getSelectedDeviceIds reports the result to the caller.
 */
package net.jalvinex.wansviewplus.main.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.entity.CloudDeviceInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;

public class CloudDeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Row state (id, selected, already added) lives here; names, icons and share status come from
     * the device cache at bind time.
     */
    private List<CloudDeviceInfo> devices;

    public CloudDeviceListAdapter(Context context) {
        this.context = context;
        devices = new ArrayList<>();
    }

    /**
     * Appends one unselected row and announces an insert at the new last index, so the list
     * redraws only that row.
     */
    public void addDevice(String deviceId, boolean hasAdded) {
        CloudDeviceInfo deviceInfo = new CloudDeviceInfo();
        deviceInfo.deviceId = deviceId;
        deviceInfo.isSelected = false;
        deviceInfo.hasAdded = hasAdded;
        devices.add(deviceInfo);
        notifyItemInserted(devices.size() - 1);
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        // Looks the device up by id in the application cache. If it is missing, the recycled
        // holder is cleared and made unclickable.
        Camera device = MainApplication.getInstance().getDeviceCache().get(devices.get(i).deviceId);
        DeviceViewHolder holder = (DeviceViewHolder) viewHolder;
        if (device == null) {
            holder.rootView.setOnClickListener(null);
            holder.deviceIcon.setImageDrawable(null);
            holder.selectedIcon.setImageDrawable(null);
            holder.nameText.setText("");
            holder.modeText.setText("");
            holder.deviceIdText.setText(devices.get(i).deviceId);
            holder.addedText.setText("");
            return;
        }
        holder.deviceIcon.setImageResource(DeviceInfoDictionary.getIconByType(device.prodName, device.deviceMode));
        holder.nameText.setText(DeviceInfoDictionary.getNameByDevice(device));
        holder.modeText.setText(DeviceInfoDictionary.getOriginNameResByDevice(device));
        holder.deviceIdText.setText(device.deviceId);

        // Sets the selection icon and a first name color; the share and added branches below
        // replace that color with gray.
        if (devices.get(i).isSelected) {
            holder.selectedIcon.setImageResource(R.mipmap.ic_selected);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.selectedIcon.setImageResource(R.mipmap.ic_unselected);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.gray_first));
        }
        // Share status is checked before hasAdded, so a shared device shows the shared label even
        // when it is also marked as added.
        if (device.isShare()) {
            holder.deviceIcon.setAlpha(0.5f);
            holder.selectedIcon.setAlpha(0.5f);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.gray_third));
            holder.modeText.setTextColor(context.getResources().getColor(R.color.gray_third));
            holder.deviceIdText.setTextColor(context.getResources().getColor(R.color.gray_third));
            holder.addedText.setText(context.getString(R.string.cloud_shared_device));
            holder.addedText.setTextColor(context.getResources().getColor(R.color.yellow_first));
        } else if (devices.get(i).hasAdded) {
            holder.deviceIcon.setAlpha(0.5f);
            holder.selectedIcon.setAlpha(0.5f);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.gray_third));
            holder.modeText.setTextColor(context.getResources().getColor(R.color.gray_third));
            holder.deviceIdText.setTextColor(context.getResources().getColor(R.color.gray_third));
            holder.addedText.setText(context.getString(R.string.cloud_storage_has_been_added));
            holder.addedText.setTextColor(context.getResources().getColor(R.color.gray_third));
        } else {
            holder.deviceIcon.setAlpha(1f);
            holder.selectedIcon.setAlpha(1f);
            // Restores full alpha and recomputes the name color, since a recycled holder may still
            // carry the dimmed look of another row.
            holder.nameText.setTextColor(context.getResources().getColor(devices.get(i).isSelected ? R.color.colorPrimary : R.color.gray_first));
            holder.modeText.setTextColor(context.getResources().getColor(R.color.gray_first));
            holder.deviceIdText.setTextColor(context.getResources().getColor(R.color.gray_second));
            holder.addedText.setText(context.getString(R.string.cloud_can_be_added));
            holder.addedText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }

        // Only rows neither added nor shared get a click listener; the rest are cleared so a
        // recycled holder cannot keep an old listener.
        if (!devices.get(i).hasAdded && !device.isShare()) {
            holder.rootView.setOnClickListener(v -> {
                // Toggles the clicked row and clears all others; for example, with rows A, B and C
                // and B selected, clicking C leaves only C selected, and clicking C again leaves
                // none.
                for (int j = 0; j < devices.size(); j++) {
                    if (j == i) {
                        devices.get(i).isSelected = !devices.get(i).isSelected;
                    } else {
                        devices.get(j).isSelected = false;
                    }
                }
                // Full refresh because clicking one row can change the selection state of any
                // other row.
                notifyDataSetChanged();
            });
        } else {
            holder.rootView.setOnClickListener(null);
        }
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_cloud_device, viewGroup, false);
        return new DeviceViewHolder(itemView);
    }

    /**
     * Collects ids of selected rows in list order; the click handler keeps this to zero or one id.
     */
    public List<String> getSelectedDeviceIds() {
        List<String> devicesId = new ArrayList<>();
        for (CloudDeviceInfo deviceInfo : devices) {
            if (deviceInfo.isSelected) {
                devicesId.add(deviceInfo.deviceId);
            }
        }
        return devicesId;
    }

    /**
     * Returns the live list, so changes made by the caller skip the adapter's notify calls.
     */
    public List<CloudDeviceInfo> getDevices() {
        return devices;
    }

    private class DeviceViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView deviceIcon;
        private TextView nameText;
        private TextView modeText;
        private TextView deviceIdText;
        private TextView addedText;
        private ImageView selectedIcon;

        private DeviceViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            deviceIcon = itemView.findViewById(R.id.iv_device);
            selectedIcon = itemView.findViewById(R.id.iv_selected);
            modeText = itemView.findViewById(R.id.tv_mode);
            nameText = itemView.findViewById(R.id.tv_name);
            deviceIdText = itemView.findViewById(R.id.tv_deviceId);
            addedText = itemView.findViewById(R.id.tv_has_added);
        }
    }
}
