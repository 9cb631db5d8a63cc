/*
 * Lists time zones as rows of district name and UTC offset, and marks the selected zone with a
 * visible check and bold text. setZones replaces the list, addZone adds to it and clearZones
 * empties it. A tap on a row goes to the OnItemClickListener with the view, the position and the
 * bean.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.support.core.bean.timezone.TimeZoneInfoBean;

public class TimezoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<TimeZoneInfoBean> zones;

    private OnItemClickListener itemClickListener;

    public TimezoneAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        zones = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return zones == null ? 0 : zones.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The bean comes from the holder's current adapter position, while the click reports the
        // position passed at bind time.
        final TimeZoneInfoBean zone = zones.get(holder.getAdapterPosition());
        ZoneViewHolder zoneViewHolder = (ZoneViewHolder) holder;
        zoneViewHolder.nameText.setText(zone.getDistrictName());
        zoneViewHolder.offsetText.setText(zone.getTzUtc());
        // A listener set after a row is bound only reaches that row when it is bound again, so
        // setOnItemClickListener should come before setZones to cover every row.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position, zone);
                }
            });
        }
        if (zone.isSelected()) {
            zoneViewHolder.selectedIcon.setVisibility(View.VISIBLE);
            zoneViewHolder.nameText.setTypeface(Typeface.DEFAULT_BOLD);
            zoneViewHolder.offsetText.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            // INVISIBLE keeps the icon's space, so unselected rows line up with the selected one.
            zoneViewHolder.selectedIcon.setVisibility(View.INVISIBLE);
            zoneViewHolder.nameText.setTypeface(Typeface.DEFAULT);
            zoneViewHolder.offsetText.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View rootView = inflater.inflate(R.layout.item_timezone, parent, false);
        return new ZoneViewHolder(rootView);
    }

    private class ZoneViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView offsetText;
        private ImageView selectedIcon;

        public ZoneViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            offsetText = (TextView) itemView.findViewById(R.id.tv_offset_time);
            selectedIcon = (ImageView) itemView.findViewById(R.id.iv_selected);
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, TimeZoneInfoBean bean);
    }

    /**
     * Stores the caller's list itself, so addZone and clearZones then change that same list.
     */
    public void setZones(List<TimeZoneInfoBean> list) {
        this.zones = list;
        notifyDataSetChanged();
    }

    public void addZone(TimeZoneInfoBean bean) {
        zones.add(bean);
        // The new bean is the last item, so only that one index is announced as inserted.
        notifyItemInserted(zones.size() - 1);
    }

    /**
     * Sends no change notice; rows on screen stay until the next notify call.
     */
    public void clearZones() {
        zones.clear();
    }
}
