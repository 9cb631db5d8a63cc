/*
 * Shows a list of recorded clips, each with a thumbnail, a start date and time, and a duration,
 * and lets the user mark clips and remove the marked ones. Selection state lives on each
 * GroupListBean.GroupInfo item rather than in the adapter, so the row clicks, selectAll, the
 * getSelected queries and deleteSelected all read or change the same flags. After setItems hands
 * over a list, it is kept by reference, and deleteSelected later changes that list in place.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.adapter;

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
import net.jalvinex.wansviewplus.util.ImageLoader;
import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;

public class BatteryCloudEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Public and shared by reference, so outside code sees every in-place change made by
     * deleteSelected. It can become null through setItems, and each method here checks for that.
     */
    public List<GroupListBean.GroupInfo> items;

    public BatteryCloudEditAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    /**
     * Stores the caller's list as it is, without copying it, then rebinds every row.
     */
    public void setItems(List<GroupListBean.GroupInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns null for a null or empty list, but an empty list when items exist and none is
     * selected. Each entry is an item's tsStart as a string, in list order.
     */
    public List<String> getSelectedTimes() {
        if (items == null || items.size() == 0)
            return null;
        List<String> times = new ArrayList<>();
        for (GroupListBean.GroupInfo item : items) {
            if (item.isSelected())
                times.add(String.valueOf(item.tsStart));
        }
        return times;
    }

    /**
     * Follows the same null and empty rules as getSelectedTimes, but returns the selected item
     * objects themselves.
     */
    public List<GroupListBean.GroupInfo> getSelectedItems() {
        if (items == null || items.size() == 0)
            return null;
        List<GroupListBean.GroupInfo> times = new ArrayList<>();
        for (GroupListBean.GroupInfo item : items) {
            if (item.isSelected())
                times.add(item);
        }
        return times;
    }

    /**
     * Marks every item and notifies each row one by one, so n items cause n change notifications.
     */
    public void selectAll() {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelected(true);
                notifyItemChanged(i);
            }
        }
    }

    public void onQueryChanged(String query) {

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item is fetched once here so the click listener below can act on this exact object
        // later.
        final GroupListBean.GroupInfo item = items.get(holder.getAdapterPosition());
        ImageLoader.getInstance().loadUrlInContext(context, items.get((position)).intraPicture, ((EditViewHolder) holder).thumbnail);

        // The duration is tsEnd minus tsStart. For example, tsStart 1000 and tsEnd 1060 pass 60 to
        // formatDuration.
        long tsS = items.get(position).tsStart,
                tsE = items.get(position).tsEnd;
        String date = TimeUtils.formatDate(tsS);
        String time = TimeUtils.getTimeString(tsS);
        ((EditViewHolder) holder).dateText.setText(String.valueOf(TimeUtils.formatDate(date) + " " + time));
        ((EditViewHolder) holder).timeText.setText(String.valueOf(TimeUtils.formatDuration(tsE - tsS)));

        if (item.isSelected())
            ((EditViewHolder) holder).selectedIcon.setImageResource(R.mipmap.ic_selected);
        else
            ((EditViewHolder) holder).selectedIcon.setImageResource(R.mipmap.ic_unselected);

        // The play icon also follows the selection flag, so a selected row shows both the selected
        // and the playing icon.
        if (item.isSelected())
            ((EditViewHolder) holder).playingIcon.setImageResource(R.mipmap.ic_playing);
        else
            ((EditViewHolder) holder).playingIcon.setImageResource(R.mipmap.ic_play_white);

        ((EditViewHolder) holder).root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the no-argument setSelected on the bound item, then rebinds that row so
                // both icons show the item's new isSelected value.
                item.setSelected();
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the alert edit row layout, whose ids are looked up in EditViewHolder.
        View view = inflater.inflate(R.layout.item_alert_edit, parent, false);
        return new EditViewHolder(view);
    }

    /**
     * Collects the unselected items first, then clears and refills the same list object, so the
     * caller's list loses the selected items too. On a null list nothing happens.
     */
    public void deleteSelected() {
        if (items != null) {
            List<GroupListBean.GroupInfo> timeList = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                if (!items.get(i).isSelected())
                    timeList.add(items.get(i));
            }
            items.clear();
            items.addAll(timeList);
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up the row's views once so that binding does no view searches.
     */
    private class EditViewHolder extends RecyclerView.ViewHolder {
        private View root;
        private ImageView thumbnail, playingIcon, selectedIcon;
        private TextView timeText, dateText;

        private EditViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            playingIcon = itemView.findViewById(R.id.iv_playing);
            timeText = itemView.findViewById(R.id.tv_time);
            dateText = itemView.findViewById(R.id.tv_date);
            selectedIcon = itemView.findViewById(R.id.iv_selected);
        }
    }
}
