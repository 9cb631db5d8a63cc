/*
 * Shows scanned Wi-Fi networks as rows holding the SSID, a signal-strength icon and a lock icon. A
 * row tap reports its index and bean to the OnWifiClickListener. The list given to the constructor
 * or to setWifiList is used directly, and setWifiList redraws every row.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.support.core.bean.GatewayBean;

public class GWifiSetListAdapter extends RecyclerView.Adapter<GWifiSetListAdapter.WifiViewHolder> {
    private List<GatewayBean> wifiList;
    private LayoutInflater inflater;
    /**
     * The signal and lock icons are set only while this listener is non-null, so it should be set
     * before rows are bound.
     */
    private OnWifiClickListener listener;


    public GWifiSetListAdapter(Context context, List<GatewayBean> lists) {
        wifiList = lists;
        inflater = LayoutInflater.from(context);
    }

    public void setWifiList(List<GatewayBean> lists) {
        wifiList = lists;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return wifiList.size();
    }

    @NonNull
    @Override
    public WifiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_wifi_setting_list_name, parent, false);
        WifiViewHolder viewHolder = new WifiViewHolder(view);
        return viewHolder;
    }

    public void setOnItemClickListener(OnWifiClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull WifiViewHolder holder, int position) {

        // Guards the get calls below; getItemCount already returns 0 for an empty list, so no row
        // is bound in that case.
        if (wifiList.size() > 0) {
            holder.nameText.setText(wifiList.get(position).ssid);

            // Without a listener, only the SSID is written, and the icons stay as the layout or a
            // recycled row left them.
            if (listener != null) {
                holder.rootLayout.setOnClickListener(v -> {
                    listener.onItemClick(position,wifiList.get(position));
                });

                holder.statusImage.setImageResource(getSignalIcon(wifiList.get(position).signal));
                // A value of 0 shows the lock icon, and any other value hides it while keeping its
                // space in the row.
                if (wifiList.get(position).open == 0) {
                    holder.passwordImage.setVisibility(View.VISIBLE);
                } else {
                    holder.passwordImage.setVisibility(View.INVISIBLE);
                }
            }
        }


    }

    class WifiViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView statusImage;
        ImageView passwordImage;

        RelativeLayout rootLayout;

        public WifiViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_wifi_name);
            rootLayout = itemView.findViewById(R.id.item_wifi_name_root);
            statusImage= itemView.findViewById(R.id.iv_image_wifi_status);
            passwordImage = itemView.findViewById(R.id.iv_is_password);
        }
    }

    public interface OnWifiClickListener {
        void onItemClick(int idx, GatewayBean bean);
    }
    /**
     * Splits the signal value into three bands with strict comparisons: 70 gives the three-bar
     * icon, 50 gives two bars, and 66 or 33 fall to the next lower band.
     */
    private int getSignalIcon(int signal) {
        if (signal > 66) {
            // 信号强
            return R.mipmap.ic_pair_signal_3;
        } else if (signal > 33) {
            // 信号中
            return R.mipmap.ic_pair_signal_2;
        } else {
            // 信号弱
            return R.mipmap.ic_pair_signal_1;
        }
    }
}
