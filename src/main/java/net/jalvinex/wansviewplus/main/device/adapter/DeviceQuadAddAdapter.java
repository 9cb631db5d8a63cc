/*
 * RecyclerView adapter listing cameras that can be chosen for the four-pane grid. Each row shows a
 * type icon and display name from DeviceInfoDictionary, an original-name label as the series, and
 * "ID:" with the deviceId. A row tap reports that deviceId to OnDeviceClickListener. The
 * constructor starts with an empty list, so there are no rows until setCameras supplies one.
 */
package net.jalvinex.wansviewplus.main.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;

/**
 * @描述: 四宫格添加设备
 */
public class DeviceQuadAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<Camera> cameras;
    private OnDeviceClickListener listener;

    /**
     * Starting with an empty list means getItemCount returns 0 before setCameras is called.
     */
    public DeviceQuadAddAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        cameras = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // A null list, which setCameras accepts, counts as zero rows.
        return cameras == null ? 0 : cameras.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Takes the camera at the holder's current adapter position.
        final Camera camera = cameras.get(holder.getAdapterPosition());
        QuadAddViewHolder viewHolder = (QuadAddViewHolder) holder;
        viewHolder.icon.setImageResource(DeviceInfoDictionary.getIconByType(camera.prodName, camera.deviceMode));
        viewHolder.nameText.setText(DeviceInfoDictionary.getNameByDevice(camera));
        // The series text comes from getOriginNameResByDevice. This differs from
        // DeviceFourAddAdapter, which shows prodName or deviceMode.
        viewHolder.seriesText.setText(DeviceInfoDictionary.getOriginNameResByDevice(camera));
        viewHolder.idText.setText("ID:" + camera.deviceId);
        // The id is copied when the row is bound, so a tap reports the value read at that time.
        final String deviceId = camera.deviceId;
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeviceClick(deviceId);
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_quad_add_device_list, parent, false);
        return new QuadAddViewHolder(v);
    }

    /**
     * The list is kept by reference, not copied, and every row is rebound.
     */
    public void setCameras(List<Camera> cameras) {
        this.cameras = cameras;
        notifyDataSetChanged();
    }

    /**
     * The listener is read at tap time, so setting it after binding still takes effect.
     */
    public void setOnDeviceClickListener(OnDeviceClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the deviceId of the tapped row.
     */
    public interface OnDeviceClickListener {
        void onDeviceClick(String deviceId);
    }

    private class QuadAddViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView icon;
        private TextView nameText;
        private TextView seriesText;
        private TextView idText;

        /**
         * The series label is found through tv_series, while DeviceFourAddAdapter uses
         * tv_device_series.
         */
        public QuadAddViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            icon = (ImageView) itemView.findViewById(R.id.iv_device_icon);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            idText = (TextView) itemView.findViewById(R.id.tv_device_id);
            seriesText = (TextView) itemView.findViewById(R.id.tv_series);
        }
    }
}
