/*
 * RecyclerView adapter listing WifiBean networks. Each row shows the SSID, which goes through
 * SsidMasker when maskSsid is true. When a click listener is registered, each row also gets a
 * signal icon picked by strength thresholds and a lock icon for networks whose open flag is 0. A
 * row tap hands its bind-time position and bean to OnWifiClickListener. setWifiList swaps the
 * whole list and rebinds every row.
 */
package net.jalvinex.wansviewplus.main.device.adapter;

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
import net.jalvinex.wansviewplus.support.core.bean.WifiBean;
import net.jalvinex.wansviewplus.common.util.SsidMasker;

/**
 * @描述: 选择Wifi列表
 */
public class AddWifiSetListAdapter extends RecyclerView.Adapter<AddWifiSetListAdapter.WifiViewHolder> {
    private List<WifiBean> wifiList;
    private OnWifiClickListener listener;
    private LayoutInflater inflater;
    private boolean maskSsid = false;

    /**
     * The list is kept by reference, not copied. getItemCount calls size on it, so it must not be
     * null.
     */
    public AddWifiSetListAdapter(Context context, List<WifiBean> wifiList) {
        this.wifiList = wifiList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replacing the reference without notifyDataSetChanged would leave rows showing the old list.
     */
    public void setWifiList(List<WifiBean> wifiList) {
        this.wifiList = wifiList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return wifiList.size();
    }

    @NonNull
    @Override
    public WifiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_add_wifi_list_name, parent, false);
        return new WifiViewHolder(v);
    }

    public void setOnWifiClickListener(OnWifiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull WifiViewHolder holder, final int position) {
        // Guards the empty list so get(position) is never called on it.
        if (wifiList.size() <= 0) {
            return;
        }
        String name = maskSsid ? SsidMasker.mask(wifiList.get(position).ssid) : wifiList.get(position).ssid;
        holder.nameText.setText(name);
        // The click handler, signal icon and lock icon are set only inside this branch. Without a
        // listener, those views keep whatever the layout or an earlier bind left there.
        if (listener != null) {
            // The lambda captures the position at bind time, so a click reports that index and the
            // bean stored at it.
            holder.rootLayout.setOnClickListener(v -> {
                listener.onWifiClick(position, wifiList.get(position));
            });

            holder.statusIcon.setImageResource(getSignalIcon(wifiList.get(position).signal));
            // An open value of 0 shows the lock. Any other value hides it with INVISIBLE, which
            // keeps its space in the row.
            if (wifiList.get(position).open == 0) {
                holder.passwordIcon.setVisibility(View.VISIBLE);
            } else {
                holder.passwordIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 根据信号强度获取对应的图片
     */
    private int getSignalIcon(int signal) {
        // Three bands: above 66 gives signal_3, 34 to 66 gives signal_2, and 33 or less, including
        // negatives, gives signal_1. For example, 66 maps to signal_2 and 67 to signal_3.
        if (signal > 66) {
            return R.mipmap.ic_pair_signal_3;
        } else if (signal > 33) {
            return R.mipmap.ic_pair_signal_2;
        } else {
            return R.mipmap.ic_pair_signal_1;
        }
    }

    class WifiViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        RelativeLayout rootLayout;
        ImageView statusIcon;//信号
        ImageView passwordIcon;//信号锁图标

        public WifiViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_wifi_name);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.item_wifi_name_root);
            statusIcon = (ImageView) itemView.findViewById(R.id.iv_image_wifi_status);
            passwordIcon = (ImageView) itemView.findViewById(R.id.iv_is_password);
        }
    }

    /**
     * Receives the tapped row's position and its WifiBean.
     */
    public interface OnWifiClickListener {
        void onWifiClick(int position, WifiBean ssid);
    }
}
