package net.jalvinex.wansviewplus.main.device.function.controlView;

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

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity;
import net.jalvinex.wansviewplus.util.ImageLoader;
import net.jalvinex.wansviewplus.util.TimeUtils;

/**
 * The alarms of one day in the activity panel, newest first and at most five: the time and the
 * first picture of each. A tap reports the row's position.
 */
public class DynamicAdapter extends RecyclerView.Adapter<DynamicAdapter.AlarmHolder> {

    public interface Listener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<AlarmEntity> alarms = new ArrayList<>();
    private Listener listener;

    /** isIPC is not stored: rows look the same for every camera kind. */
    public DynamicAdapter(Context context, boolean isIPC) {
        this.context = context;
    }

    public void setOnItemClickListener(Listener listener) {
        this.listener = listener;
    }

    /** The rows known before the server answers (the day's alarms kept on the phone). */
    public void setItems(List<AlarmEntity> items) {
        setAlarms(items);
    }

    /** Replaces the rows; null clears them. */
    public void setAlarms(List<AlarmEntity> items) {
        alarms.clear();
        if (items != null) {
            alarms.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return Math.min(alarms.size(), 5);
    }

    @NonNull
    @Override
    public AlarmHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlarmHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_alarm, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlarmHolder holder, int position) {
        AlarmEntity alarm = alarms.get(position);
        holder.dateText.setText(TimeUtils.formatTime(alarm.getCtime()));
        if (alarm.getImages() != null && !alarm.getImages().isEmpty()) {
            ImageLoader.getInstance().loadUrlWithFallback(context, alarm.getImages().get(0).getUrl(), holder.thumbnail);
        } else {
            holder.thumbnail.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    static class AlarmHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView dateText;

        AlarmHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            dateText = itemView.findViewById(R.id.tv_date);
        }
    }
}
