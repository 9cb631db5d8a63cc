/*
 * RecyclerView adapter listing cameras. Each row gets an icon chosen by DeviceInfoDictionary from
 * prodName and deviceMode, a display name, a series label and the text "ID:" followed by deviceId.
 * A row tap passes that camera's deviceId to OnDeviceIdClickListener. A null camera list counts as
 * zero rows.
 */
package net.jalvinex.wansviewplus.main.device.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;

/**
 * @描述: 设备id列表
 */
public class DeviceFourAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<Camera> cameras;
    private OnDeviceIdClickListener listener;

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return cameras == null ? 0 : cameras.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Takes the camera at the holder's current adapter position.
        final Camera camera = cameras.get(holder.getAdapterPosition());
        FourAddViewHolder viewHolder = (FourAddViewHolder) holder;
        viewHolder.icon.setImageResource(DeviceInfoDictionary.getIconByType(camera.prodName, camera.deviceMode));
        viewHolder.nameText.setText(DeviceInfoDictionary.getNameByDevice(camera));
        // The series shows prodName unless it is null or empty, in which case deviceMode is shown.
        viewHolder.seriesText.setText(TextUtils.isEmpty(camera.prodName) ? camera.deviceMode : camera.prodName);
        viewHolder.idText.setText("ID:" + camera.deviceId);
        // The listener field is checked at tap time, so a listener assigned after binding still
        // receives the click. The deviceId comes from the camera captured at bind time.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeviceIdClick(camera.deviceId);
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_device_four_add, parent, false);
        return new FourAddViewHolder(v);
    }

    /**
     * Receives only the id of the tapped camera.
     */
    public interface OnDeviceIdClickListener {
        void onDeviceIdClick(String deviceId);
    }

    /**
     * Looks up the row views once per created holder.
     */
    private class FourAddViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView icon;
        private TextView nameText;
        private TextView seriesText;
        private TextView idText;

        public FourAddViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            icon = (ImageView) itemView.findViewById(R.id.iv_device_icon);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            seriesText = (TextView) itemView.findViewById(R.id.tv_device_series);
            idText = (TextView) itemView.findViewById(R.id.tv_device_id);
        }
    }
}
