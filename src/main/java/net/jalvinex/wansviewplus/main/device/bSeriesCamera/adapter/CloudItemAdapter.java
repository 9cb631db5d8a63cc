/*
 * Shows recorded clips as rows with a thumbnail, a start date and time, and a duration, and passes
 * row taps to a ReplayListener. A tap on the row body reports the clip and moves the adapter's
 * selectedPosition, and the highlight check in onBindViewHolder reads that position. A tap on the
 * separate select icon asks the listener to play the clip's m3u8Url. The list given to the
 * constructor is used directly as the data source.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ImageLoader;
import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;

public class CloudItemAdapter extends RecyclerView.Adapter<CloudItemAdapter.ReplayViewHolder> {
    private ReplayListener listener;
    private Context context;
    private LayoutInflater inflater;
    private List<GroupListBean.GroupInfo> items;
    /**
     * Starts at 0 because it is an int field, and is changed only by row-body clicks.
     */
    private int selectedPosition;

    /**
     * A one-slot array holding the play icon of the last row body that was clicked.
     */
    private ImageView[] playIcons = new ImageView[1];
    private boolean isPlaying;

    /**
     * The list must not be null, because getItemCount calls size on it directly. It is kept by
     * reference and not copied.
     */
    public CloudItemAdapter(Context context, List<GroupListBean.GroupInfo> videos, ReplayListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = videos;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ReplayViewHolder holder, final int position) {
        ImageLoader.getInstance().loadUrlInContext(context, items.get((position)).intraPicture, holder.thumbnail);

        long tsS = items.get(position).tsStart,
                tsE = items.get(position).tsEnd;
        String date = TimeUtils.formatDate(tsS);
        String time = TimeUtils.getTimeString(tsS);
        holder.dateText.setText(String.valueOf(TimeUtils.formatDate(date) + " " + time));
        holder.timeText.setText(String.valueOf(TimeUtils.formatDuration(tsE - tsS)));

        // A row is highlighted only when isPlaying is true and the row's adapter position matches
        // selectedPosition. Every other row is reset to the plain icon and the gray date colour,
        // which keeps recycled views from carrying over an old highlight.
        if (isPlaying && selectedPosition == holder.getAdapterPosition()) {
            holder.playStatusIcon.setImageResource(R.mipmap.ic_playing);
            holder.dateText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.playStatusIcon.setImageResource(R.mipmap.ic_play_white);
            holder.dateText.setTextColor(context.getResources().getColor(R.color.gray_first));
        }

        // Nothing in this handler runs when no listener was supplied, so selectedPosition does not
        // move in that case either.
        holder.rootLayout.setOnClickListener(v -> {
            playIcons[0] = holder.playStatusIcon;
            if (listener != null) {
                // This uses the position captured at bind time, while selectedPosition takes the
                // holder's current adapter position.
                listener.onItemSelected(items.get(position), position);
                int previousPosition = selectedPosition;
                selectedPosition = holder.getAdapterPosition();
                // Rebinding both the old and the new row moves the highlight. If the same row is
                // clicked twice, it is simply rebound twice.
                notifyItemChanged(previousPosition);
                notifyItemChanged(selectedPosition);
            }
        });

        // Passes the current adapter position, the clip's m3u8Url and its tsStart as a string.
        // Unlike a row-body click, this does not change selectedPosition.
        holder.selectIcon.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPlay(holder.getAdapterPosition(), items.get((position)).m3u8Url, String.valueOf(items.get((position)).tsStart));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ReplayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View replayView = inflater.inflate(R.layout.item_battery_replay, parent, false);
        return new ReplayViewHolder(replayView);
    }

    /**
     * Receives the two kinds of tap made in onBindViewHolder: selecting a clip and asking to play
     * it.
     */
    public interface ReplayListener {
        void onItemSelected(GroupListBean.GroupInfo info, int position);

        void onPlay(int adapterPosition, String m3U8Url, String s);
    }

    /**
     * Finds the row's views in item_battery_replay once, for reuse when rows are rebound.
     */
    class ReplayViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ImageView playStatusIcon;
        TextView dateText;
        TextView timeText;
        ImageView selectIcon;
        LinearLayout rootLayout;

        public ReplayViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.item_image);
            playStatusIcon = itemView.findViewById(R.id.item_play_status);
            selectIcon = itemView.findViewById(R.id.item_select);
            dateText = itemView.findViewById(R.id.item_date);
            timeText = itemView.findViewById(R.id.item_time);
            rootLayout = itemView.findViewById(R.id.item_replay_root);
        }
    }
}
