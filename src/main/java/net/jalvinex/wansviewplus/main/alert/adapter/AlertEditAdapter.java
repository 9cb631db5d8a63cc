/*
 * Keeps a list of alarms for a selection-editing screen, wrapping each AlarmBean in an
 * AlarmEditBean that carries selected and playing flags. addAlarms appends the wrappers and marks
 * as playing any alarm whose ctime equals the value last passed to setPlayingCtime. For that mark
 * to apply, setPlayingCtime has to be called before addAlarms. A tap on a row calls setSelected()
 * on its bean and rebinds that row. selectAll, getSelectedItems and getSelectedCtimes work over
 * those flags, and showPlayIcon decides whether rows that are not playing show the play overlay.
 */
package net.jalvinex.wansviewplus.main.alert.adapter;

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
import net.jalvinex.wansviewplus.support.core.bean.AlarmEditBean;

public class AlertEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    public List<AlarmEditBean> items;
    /**
     * Only read inside addAlarms, so changing it later does not alter beans already in the list.
     */
    private String playingCtime;

    private boolean showPlayIcon = true;

    public void setPlayingCtime(String playingCtime) {
        this.playingCtime = playingCtime;
    }

    public AlertEditAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.items = new ArrayList<>();
    }

    /**
     * Returns null for a null or empty list; otherwise it returns a new list of the selected
     * beans, which may be empty.
     */
    public List<AlarmEditBean> getSelectedItems() {
        if (this.items == null || this.items.size() == 0) {
            return null;
        }
        List<AlarmEditBean> list = new ArrayList<>();
        for (AlarmEditBean item : this.items) {
            if (item.isSelected()) {
                list.add(item);
            }
        }

        return list;
    }

    /**
     * Each row is notified on its own; nothing happens when the list is null.
     */
    public void selectAll() {
        if (this.items != null) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelected(true);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int pos = holder.getAdapterPosition();

        final AlarmEditBean bean = items.get(pos);

        EditViewHolder vh = (EditViewHolder) holder;
        vh.dateView.setText(TimeUtils.formatTime(bean.ctime));
        AlarmBean.ItemInfoBean imageInfo = bean.images != null && !bean.images.isEmpty() ? bean.images.get(0) : new AlarmBean.ItemInfoBean();
        // The URL is rewritten only when rewriting is enabled and a URL exists; otherwise the
        // original URL, possibly null, goes to the fallback loader.
        if (UrlRewriter.getEnabled() && imageInfo.url != null) {
            ImageLoader.getInstance().loadUrlInContext(mContext, UrlRewriter.rewriteUrl(imageInfo.url), vh.thumbnail);
        } else {
            ImageLoader.getInstance().loadUrlWithFallback(mContext, imageInfo.url, vh.thumbnail);
        }
        if (bean.isSelected()) {
            vh.selectedIcon.setImageResource(R.mipmap.ic_selected);
        } else {
            vh.selectedIcon.setImageResource(R.mipmap.ic_unselected);
        }

        // A playing row always shows the overlay with the playing icon, whatever showPlayIcon
        // says.
        if (bean.isPlaying()) {
            vh.playingLayout.setVisibility(View.VISIBLE);
            vh.playingIcon.setImageResource(R.mipmap.ic_playing);
        } else {
            if (showPlayIcon) {
                vh.playingLayout.setVisibility(View.VISIBLE);
            } else {
                vh.playingLayout.setVisibility(View.GONE);
            }
            vh.playingIcon.setImageResource(R.mipmap.ic_play_white);
        }
        // Only human == 1 shows the secondary type; INVISIBLE still keeps its space in the layout,
        // so row heights match.
        if (bean.human == 1) {
            vh.typeSecondaryLayout.setVisibility(View.VISIBLE);
        } else {
            vh.typeSecondaryLayout.setVisibility(View.INVISIBLE);
        }

        vh.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it stays correct after rows were inserted
                // above this one since binding.
                bean.setSelected();
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_alert_edit, parent, false);
        return new AlertEditAdapter.EditViewHolder(view);
    }

    /**
     * Every bean is announced separately: with 3 rows, adding 2 alarms notifies inserts at 3 and
     * then at 4.
     */
    public void addAlarms(List<AlarmBean> items) {
        for (AlarmBean item : items) {
            AlarmEditBean bean = new AlarmEditBean(item);
            if (TextUtils.equals(bean.ctime, playingCtime)) {
                bean.setPlaying(true);
            }
            this.items.add(bean);
            notifyItemInserted(this.items.size() - 1);
        }
    }

    /**
     * Collects the cts value of each selected bean, not ctime; returns null for a null or empty
     * list.
     */
    public List<String> getSelectedCtimes() {
        if (this.items == null || this.items.size() == 0) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (AlarmEditBean item : this.items) {
            if (item.isSelected()) {
                list.add(item.cts);
            }
        }

        return list;
    }

    /**
     * No rows are rebound here; the flag applies the next time each row binds.
     */
    public void setShowPlayIcon(boolean showPlayIcon) {
        this.showPlayIcon = showPlayIcon;
    }

    private class EditViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView thumbnail;
        private ImageView playingIcon;
        private TextView dateView;
        private ImageView selectedIcon;
        private FrameLayout playingLayout;
        private LinearLayout typeSecondaryLayout;

        private EditViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
            playingIcon = (ImageView) itemView.findViewById(R.id.iv_playing);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            selectedIcon = (ImageView) itemView.findViewById(R.id.iv_selected);
            playingLayout = (FrameLayout) itemView.findViewById(R.id.fl_playing);
            typeSecondaryLayout = (LinearLayout) itemView.findViewById(R.id.ll_type_secondary);
            TextView typeView = (TextView) itemView.findViewById(R.id.tv_type);
            ImageView typeSecondaryIcon = (ImageView) itemView.findViewById(R.id.iv_type_secondary);
            TextView typeSecondaryText = (TextView) itemView.findViewById(R.id.tv_type_secondary);
        }
    }
}
