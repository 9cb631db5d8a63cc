/*
 * Shows one row per alarm in a RecyclerView, matching each row to a camera by its did. A row shows
 * the camera's name from the app's device cache, the alarm time, an unread dot from the
 * alarm-count cache, and the first alarm image. updateItem replaces the first row with the same
 * did, or appends a new one. removeItem drops the first row with that did. Tapping the thumbnail
 * or the more area opens the detail screen only for cached cameras whose refreshStatus is 1 or 2,
 * and every tap is counted by the analytics tracker.
 */
package net.jalvinex.wansviewplus.main.alert.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.AnalyticsTracker;
import net.jalvinex.wansviewplus.util.ImageLoader;
import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.alert.AlertDetailActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.AlarmBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;

public class AlertAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Public and replaceable through setItems; getItemCount treats a null list as empty.
     */
    public List<AlarmBean> items;

    public AlertAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's adapter position is read instead of the position argument, and the same
        // alarm and device are captured by both click listeners below.
        final int pos = holder.getAdapterPosition();
        final AlarmBean alarm = items.get(pos);
        // This is null when the did is not in the device cache; the click handlers check for that
        // instead of this bind step.
        final Camera device = MainApplication.getInstance().getDeviceCache().get(alarm.did);
        AlarmViewHolder vh = (AlarmViewHolder) holder;
        vh.titleView.setText(DeviceInfoDictionary.getNameByDevice(device));
        vh.dateView.setText(TimeUtils.formatTime(alarm.ctime));
        // The unread state is kept per did, not per alarm, so every row for the same camera shows
        // the same dot.
        if (MainApplication.getInstance().getAlarmCountCache().hasUnread(alarm.did)) {
            vh.dotView.setVisibility(View.VISIBLE);
        } else {
            vh.dotView.setVisibility(View.GONE);
        }
        // An alarm without images shows the placeholder.
        final AlarmBean.ItemInfoBean imageInfo = alarm.images != null && !alarm.images.isEmpty() ? alarm.images.get(0) : new AlarmBean.ItemInfoBean();
        ImageLoader.getInstance().loadUrlInContext(mContext, imageInfo.url, vh.thumbnail);
        vh.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (device == null) {
                    // An unknown device gets a snackbar anchored to the row's dot view, and
                    // navigation is skipped.
                    ToastUtil.showSnackbar(vh.dotView,R.string.device_unknow);
                } else {
                    // For any other refreshStatus the tap does nothing visible, but it is still
                    // counted below.
                    if (device.refreshStatus == 2
                            || device.refreshStatus == 1) {
                        AlertDetailActivity.start(mContext,alarm.did);
                    }
                }
                // This is logged for every tap, whether or not the detail screen was opened.
                AnalyticsTracker.getInstance(mContext).logClickCount(AnalyticsTracker.alertClickNum,1);
            }
        });
        // The more area repeats the thumbnail's handling exactly, so a change to one should be
        // made to the other.
        vh.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (device == null) {
                    ToastUtil.showSnackbar(vh.dotView,R.string.device_unknow);
                } else {
                    if (device.refreshStatus == 2
                            || device.refreshStatus == 1) {
                        AlertDetailActivity.start(mContext,alarm.did);
                    }
                }
                AnalyticsTracker.getInstance(mContext).logClickCount(AnalyticsTracker.alertClickNum,1);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.layout_inbox_alarm, parent, false);
        return new AlertAdapter.AlarmViewHolder(view);
    }

    /**
     * Stores the given list itself and rebinds every row; a null list shows zero rows.
     */
    public void setItems(List<AlarmBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Example: rows with dids A and B; updateItem with did B replaces index 1 and notifies a
     * change at 1, while updateItem with did C appends at index 2 and notifies an insert at 2.
     */
    public void updateItem(AlarmBean alarmBean) {
        List<AlarmBean> alarmBeans = items;
        boolean found = false;
        for (int i = 0; i < alarmBeans.size(); i++) {
            AlarmBean alarm = alarmBeans.get(i);
            if (TextUtils.equals(alarm.did, alarmBean.did)) {
                this.items.set(i, alarmBean);
                notifyItemChanged(i);
                found = true;
                break;
            }
        }
        if (!found) {
            this.items.add(alarmBean);
            notifyItemInserted(this.items.size() - 1);
        }
    }

    /**
     * Does nothing on a null or empty list or when no did matches; only the first match is
     * removed.
     */
    public void removeItem(String did) {
        if (items == null || items.size() <= 0) return;
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).did, did)) {
                items.remove(i);
                notifyItemRemoved(i);
                notifyItemRangeChanged(i, (items.size() - 1) - i);
                break;
            }
        }
    }

    private class AlarmViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout moreLayout;
        private ImageView thumbnail;
        private ImageView dotView;
        private TextView titleView, dateView;

        public AlarmViewHolder(View itemView) {
            super(itemView);
            moreLayout = (LinearLayout) itemView.findViewById(R.id.ll_more);
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
            dotView = (ImageView) itemView.findViewById(R.id.iv_dot);
            titleView = (TextView) itemView.findViewById(R.id.tv_tittle);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }

}
