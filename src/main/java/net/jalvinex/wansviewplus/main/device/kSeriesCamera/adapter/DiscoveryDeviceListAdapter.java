/*
 * Lists the cameras found by a device search; each row shows an icon, a title, the ID and a select
 * button. setDevices puts in a new result list and redraws. A tap on select goes to the
 * OnItemClickListener when one is set. Otherwise it opens the cable waiting screen with that
 * device and the selectMode flag given to the constructor.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.cable.AddDeviceCableWaitingActivity;
import net.jalvinex.wansviewplus.support.core.bean.DeviceSearchBean;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;

public class DiscoveryDeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<DeviceSearchBean> devices;
    /**
     * Passed unchanged to the waiting screen; it does not change how rows are drawn.
     */
    private boolean selectMode;
    private Context context;

    public DiscoveryDeviceListAdapter(Context context, boolean selectMode) {
        this.context= context;
        this.selectMode=selectMode;
        inflater=LayoutInflater.from(context);
        devices=new ArrayList<>();
    }
    @Override
    public int getItemCount() {
        return devices==null?0:devices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceViewHolder deviceViewHolder= (DeviceViewHolder) holder;
        String deviceType=devices.get(position).szProductName;
        String deviceTypeStr;
        // For the two brand names checked here, the model is added after a space; every other
        // product name is shown alone.
        if (TextUtils.equals("Wansview",deviceType)||TextUtils.equals("Jalvinex",deviceType)){
            deviceTypeStr=deviceType+" "+devices.get(position).deviceModel;
        }else {
            deviceTypeStr=deviceType;
        }
        deviceViewHolder.titleText.setText(deviceTypeStr);
        // The icon is looked up from the product name and the model together.
        deviceViewHolder.iconView.setImageResource(DeviceInfoDictionary.getIconByType(devices.get(position).szProductName,devices.get(position).deviceModel));
        deviceViewHolder.idText.setText("ID:"+devices.get(position).deviceID);
        // The handler keeps the position from bind time, so it reads whichever device is at that
        // index when the tap happens.
        deviceViewHolder.selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When a listener is set it gets the device, and the return skips the default
                // screen, so exactly one of the two runs for each tap.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(devices.get(position));
                    return;
                }
                AddDeviceCableWaitingActivity.start(context,devices.get(position),selectMode);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View rootView=inflater.inflate(R.layout.item_discovery_device_list,viewGroup,false);
        return new DeviceViewHolder(rootView);
    }

    /**
     * Keeps the caller's list itself rather than a copy; a null list shows no rows, because
     * getItemCount treats it as empty.
     */
    public void setDevices(List<DeviceSearchBean> devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }

    private class DeviceViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView idText,titleText;
        private Button selectButton;
        public DeviceViewHolder(View itemView) {
            super(itemView);
            iconView=(ImageView)itemView.findViewById(R.id.iv_device_icon);
            titleText=(TextView) itemView.findViewById(R.id.tv_tittle);
            idText=(TextView) itemView.findViewById(R.id.tv_device_id);
            selectButton=(Button) itemView.findViewById(R.id.btn_select);
        }
    }

    /** Where a picked device goes instead of the legacy waiting screen (the guided add flow's cable step). */
    public interface OnItemClickListener {
        void onItemClick(DeviceSearchBean device);
    }

    private OnItemClickListener onItemClickListener;

    /**
     * It can be set or replaced at any time, because the click handler reads this field when the
     * tap happens.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
