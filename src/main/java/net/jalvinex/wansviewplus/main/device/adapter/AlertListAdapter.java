/*
 * Adapter showing at most five alarms for the four-pane grid. setAlarms copies the given beans
 * into the adapter's own list and tags each with human and face flags taken from its cognitives
 * types. onBindViewHolder shows the formatted time and loads the first image as a thumbnail,
 * rewriting the URL when UrlRewriter is enabled. It shows or hides the playing frame and the
 * secondary type layout, and sends taps to OnAlarmActionListener. removeItem keeps the five-row
 * window in step after a deletion. The showPlayingIndicator flag comes from its setter and takes
 * effect on the next bind.
 */
package net.jalvinex.wansviewplus.main.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ImageLoader;
import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.util.UrlRewriter;
import net.jalvinex.wansviewplus.support.core.bean.AlarmBean;

/**
 * 四宫格列表的告警适配器
 */
public class AlertListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<AlarmBean> alarms;
    private OnAlarmActionListener listener;
    private boolean showPlayingIndicator;

    public AlertListAdapter(Context context, boolean showRedIndicator) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        alarms = new ArrayList<>();
    }

    public void setOnAlarmActionListener(OnAlarmActionListener listener) {
        this.listener = listener;
    }

    /**
     * Indexes the full list, not the five-row window, and returns null when the position is at or
     * past its size.
     */
    public AlarmBean getItem(int position) {
        if (alarms != null && position < alarms.size()) {
            return alarms.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (alarms == null) {
            return 0;
        }
        // Caps the visible rows at five: 8 alarms give 5 rows, and 3 alarms give 3.
        return alarms.size()>5?5:alarms.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Reads the holder's current adapter position instead of the position parameter.
        final AlarmBean bean = alarms.get(holder.getAdapterPosition());
        AlarmViewHolder alarmViewHolder = (AlarmViewHolder) holder;

        alarmViewHolder.dateText.setText(TimeUtils.formatTime(bean.ctime));
        // The first image, if any, is used as the thumbnail and passed to onMoreClick.
        final AlarmBean.ItemInfoBean url = bean.images != null && !bean.images.isEmpty() ? bean.images.get(0) : new AlarmBean.ItemInfoBean();
        // The URL is rewritten only when rewriting is enabled and the first image has a URL.
        // Otherwise the raw value goes to loadUrlWithFallback.
        if (UrlRewriter.getEnabled() && url.url != null) {
            String completeUrl = UrlRewriter.rewriteUrl(url.url);
            ImageLoader.getInstance().loadUrlInContext(context, completeUrl, alarmViewHolder.thumbnail);
        } else {
            // 如果没有initUrl到域名，那么用原始图
            ImageLoader.getInstance().loadUrlWithFallback(context, url.url, alarmViewHolder.thumbnail);
        }
        // The flag is read at bind time, and its setter sends no notify, so rows already on screen
        // keep their old visibility until they are rebound.
        if (showPlayingIndicator) {
            alarmViewHolder.playingFrame.setVisibility(View.VISIBLE);
        } else {
            alarmViewHolder.playingFrame.setVisibility(View.GONE);
        }
        alarmViewHolder.playIcon.setImageResource(R.mipmap.ic_play_white);
        alarmViewHolder.dateText.setTextColor(context.getResources().getColor(R.color.gray_first));
        // The position is read at tap time, so it reflects removals made after binding.
        // RecyclerView returns NO_POSITION (-1) while the row is being removed.
        alarmViewHolder.rootView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPlayClick(holder.getAdapterPosition());
            }
        });

        // human is set to 1 in setAlarms when a cognitive type matches "humanoid". INVISIBLE keeps
        // the layout's space, so rows stay aligned.
        if (bean.human == 1) {
            alarmViewHolder.typeSecondaryLayout.setVisibility(View.VISIBLE);
        } else {
            alarmViewHolder.typeSecondaryLayout.setVisibility(View.INVISIBLE);
        }
        // Passes the first av URL as the video, or null when avs is null or empty, together with
        // the thumbnail URL captured above and cts.
        alarmViewHolder.moreButton.setOnClickListener(v -> {
            if (listener != null) {
                if (bean.avs != null && bean.avs.size() > 0) {
                    AlarmBean.ItemInfoBean av = bean.avs.get(0);
                    listener.onMoreClick(holder.getAdapterPosition(), url.url, av.url,bean.cts);
                } else {
                    listener.onMoreClick(holder.getAdapterPosition(), url.url, null,bean.cts);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.layout_item_alarm, parent, false);
        return new AlarmViewHolder(v);
    }

    /**
     * The given list must not be null. The beans are shared with the caller and are changed in
     * place. Their flags are only ever raised to 1, never reset.
     */
    public void setAlarms(List<AlarmBean> alarms) {
        this.alarms.clear();
        notifyDataSetChanged();
        for (int i = 0; i < alarms.size(); i++) {
            AlarmBean bean = alarms.get(i);
            if (bean.cognitives!=null&&bean.cognitives.size()>0){
                for (AlarmBean.Cognitives cognitives:bean.cognitives){
                    // Types are lowercased before comparing, so "Humanoid" or "FACE" also match. A
                    // bean whose types include both sets both human and face.
                    if (TextUtils.equals(cognitives.type.toLowerCase(),"humanoid")){
                        bean.human = 1;
                    }
                    if (TextUtils.equals(cognitives.type.toLowerCase(),"face")){
                        bean.face = 1;
                    }
                }
            }
            this.alarms.add(bean);
            notifyItemInserted(i);
        }
    }

    /**
     * Positions at or past the list size are ignored. With 7 alarms, removing position 2 leaves 6.
     * The removal notice drops one row, the insert at 4 announces the alarm that moved into the
     * fifth slot, and rows 2 to 4 are rebound. With 4 alarms, removing 1 leaves 3, so there is no
     * insert and rows 1 to 2 are rebound.
     */
    public void removeItem(int adapterPosition) {
        if (alarms != null && alarms.size() > adapterPosition) {
            alarms.remove(adapterPosition);
            notifyItemRemoved(adapterPosition);
            if (alarms.size() >= 5) {
                notifyItemInserted(4);
            }
            notifyItemRangeChanged(adapterPosition, getItemCount() - adapterPosition);
        }
    }

    public void setShowPlayingIndicator(boolean showPlayingIndicator) {
        this.showPlayingIndicator = showPlayingIndicator;
    }

    /**
     * Binds the row views once when the holder is created, so onBindViewHolder does not look them
     * up again.
     */
    private class AlarmViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView moreButton;
        private ImageView thumbnail;
        private TextView dateText;
        private LinearLayout typeSecondaryLayout;
        private FrameLayout playingFrame;
        private ImageView playIcon;

        private AlarmViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
            playingFrame = (FrameLayout) itemView.findViewById(R.id.fl_playing);
            playIcon = (ImageView) itemView.findViewById(R.id.iv_playing);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            moreButton = (ImageView) itemView.findViewById(R.id.iv_more);
            typeSecondaryLayout = (LinearLayout) itemView.findViewById(R.id.ll_type_secondary);
            TextView typeText = (TextView) itemView.findViewById(R.id.tv_type);
            ImageView typeSecondaryIcon = (ImageView) itemView.findViewById(R.id.iv_type_secondary);
            TextView typeSecondaryText = (TextView) itemView.findViewById(R.id.tv_type_secondary);
        }
    }

    /**
     * onMoreClick gets the thumbnail URL, the first video URL or null, and the alarm's cts value.
     */
    public interface OnAlarmActionListener {
        void onPlayClick(int position);
        void onMoreClick(int position, String thumbUrl, String videoUrl,String cts);
    }
}
