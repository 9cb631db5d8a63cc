/*
 * Lists a camera's alarms with one highlighted row, shared by every row through selectedPosition
 * and isPlaying. Only the row at selectedPosition can show the playing state: startPlaying and
 * stopPlaying flip isPlaying and rebind that row, and setSelectedPosition moves the highlight. A
 * tap on a row passes the image and video URLs to ItemClickListener, then selects that row and
 * marks it playing. A tap on the more icon passes the same URLs plus cts to PlayClickListener and
 * leaves the selection as it is. setItems stores the first list and appends later lists to it.
 * showTypeSecondary chooses between an animation and a static icon for the playing row and hides
 * the overlay on other rows.
 */
package net.jalvinex.wansviewplus.main.alert.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ImageLoader;
import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.util.UrlRewriter;
import net.jalvinex.wansviewplus.support.core.bean.AlarmBean;

public class AlertListDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Null until the first setItems; getItemCount, getItem and getSelectedItem treat null as
     * empty.
     */
    private List<AlarmBean> items;
    private AlertListDetailAdapter.ItemClickListener itemClickListener;
    private AlertListDetailAdapter.PlayClickListener playListener;

    /**
     * Starts at 0. removeItem and clearItems leave it as it is: with 3 selected, removing row 1
     * moves the highlight to the alarm that shifted into index 3.
     */
    private int selectedPosition;
    private boolean showTypeSecondary = true;

    public void setPlayListener(PlayClickListener playListener) {
        this.playListener = playListener;
    }

    /**
     * Ignored when the list is null or the index is at or past its end; otherwise both the old and
     * the new row rebind.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (items != null && items.size() > selectedPosition) {
            int oldPosition = this.selectedPosition;
            this.selectedPosition = selectedPosition;
            notifyItemChanged(oldPosition);
            notifyItemChanged(this.selectedPosition);
        }
    }

    /**
     * Only the selected row rebinds, because no other row reads isPlaying.
     */
    public void startPlaying() {
        isPlaying = true;
        this.notifyItemChanged(this.selectedPosition);
    }

    public void stopPlaying() {
        isPlaying = false;
        this.notifyItemChanged(this.selectedPosition);
    }

    /**
     * Returns null when the list is null or the position is at or past its end.
     */
    public AlarmBean getItem(int position) {
        if (items == null || items.size() <= position) {
            return null;
        } else {
            return items.get(position);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public AlertListDetailAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Shared by every row, together with selectedPosition, to decide which row animates.
     */
    private boolean isPlaying = false;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int pos = holder.getAdapterPosition();

        AlarmBean alarm = items.get(pos);

        DetailViewHolder vh = (DetailViewHolder) holder;

        vh.dateView.setText(TimeUtils.formatTime(alarm.ctime));

        final AlarmBean.ItemInfoBean imageInfo = alarm.images != null && !alarm.images.isEmpty() ? alarm.images.get(0) : new AlarmBean.ItemInfoBean();
        if (UrlRewriter.getEnabled() && imageInfo.url != null) {
            ImageLoader.getInstance().loadUrlInContext(mContext, UrlRewriter.rewriteUrl(imageInfo.url), vh.thumbnail);
        } else {
            ImageLoader.getInstance().loadUrlWithFallback(mContext, imageInfo.url, vh.thumbnail);
        }

        // This is the only branch that shows the playing state. With isPlaying true,
        // showTypeSecondary picks the looping Lottie animation, and without it a static playing
        // icon.
        if (selectedPosition == holder.getAdapterPosition()) {
            vh.playingLayout.setVisibility(View.VISIBLE);
            if (isPlaying) {
                if (showTypeSecondary) {
                    vh.playingIcon.setVisibility(View.GONE);
                    vh.playingAnimation.setVisibility(View.VISIBLE);
                    vh.playingAnimation.playAnimation();
                } else {
                    vh.playingIcon.setImageResource(R.mipmap.ic_playing);
                    vh.playingIcon.setVisibility(View.VISIBLE);
                    vh.playingAnimation.pauseAnimation();
                    vh.playingAnimation.setVisibility(View.GONE);
                }
            } else {
                vh.playingIcon.setImageResource(R.mipmap.ic_play_white);
                vh.playingIcon.setVisibility(View.VISIBLE);
                vh.playingAnimation.pauseAnimation();
                vh.playingAnimation.setVisibility(View.GONE);
            }

            // The selected row's date is drawn in the primary color; other rows use gray_first
            // below.
            vh.dateView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            // On rows that are not selected, the play overlay is shown only when showTypeSecondary
            // is true.
            if (showTypeSecondary) {
                vh.playingLayout.setVisibility(View.VISIBLE);
            } else {
                vh.playingLayout.setVisibility(View.GONE);
            }
            vh.playingIcon.setImageResource(R.mipmap.ic_play_white);
            vh.playingIcon.setVisibility(View.VISIBLE);
            vh.playingAnimation.setVisibility(View.GONE);
            vh.playingAnimation.pauseAnimation();

            vh.dateView.setTextColor(mContext.getResources().getColor(R.color.gray_first));
        }

        // The row click is guarded by itemClickListener and calls it. It passes the
        // first image URL and the first avs entry's URL, or null when avs is absent or empty.
        // Afterwards this row becomes the selected, playing row, and both the old and new rows are
        // rebound.
        vh.rootView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                AlarmBean.ItemInfoBean secondImave = null;
                if (alarm.avs != null && alarm.avs.size() > 0) {
                    secondImave = alarm.avs.get(0);
                    itemClickListener.onItemClick(holder.getAdapterPosition(), imageInfo.url, secondImave.url);
                } else {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), imageInfo.url, null);
                }
                // Tapping the row that is already selected notifies the same index twice, which
                // rebinds it once more with isPlaying true.
                isPlaying = true;
                int oldPosition = selectedPosition;
                selectedPosition = holder.getAdapterPosition();
                notifyItemChanged(oldPosition);
                notifyItemChanged(selectedPosition);
            }
        });


        // Only human == 1 shows the secondary type; GONE here removes its space from the row.
        if (alarm.human == 1) {
            vh.typeSecondaryLayout.setVisibility(View.VISIBLE);
        } else {
            vh.typeSecondaryLayout.setVisibility(View.GONE);
        }

        // Gives the listener the alarm's cts together with the same URLs as a row tap, and leaves
        // the selection and isPlaying untouched.
        vh.moreIcon.setOnClickListener(view -> {
            if (playListener != null) {
                AlarmBean.ItemInfoBean secondImave = null;
                if (alarm.avs != null && alarm.avs.size() > 0) {
                    secondImave = alarm.avs.get(0);
                    playListener.onPlayClick(holder.getAdapterPosition(), imageInfo.url, secondImave.url, alarm.cts);
                } else {
                    playListener.onPlayClick(holder.getAdapterPosition(), imageInfo.url, null, alarm.cts);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.layout_item_alarm_detail, parent, false);
        return new AlertListDetailAdapter.DetailViewHolder(view);
    }

    public void setItemClickListener(AlertListDetailAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The first call stores the given list and rebinds everything; later calls append to it, e.g.
     * 10 rows plus 5 new alarms notifies inserts from index 10, count 5.
     */
    public void setItems(List<AlarmBean> items) {
        if (this.items == null) {
            this.items = items;
            notifyDataSetChanged();
        } else {
            int count = this.items.size();
            this.items.addAll(items);
            notifyItemRangeInserted(count, items.size());
        }
    }

    /**
     * Returns row 0 when selectedPosition is past the end, for example after removals; returns
     * null for a null or empty list.
     */
    public AlarmBean getSelectedItem() {
        if (items == null || items.isEmpty()) {
            return null;
        }

        if (items.size() <= selectedPosition) {
            return items.get(0);
        } else {
            return items.get(selectedPosition);
        }
    }

    /**
     * Negative or out-of-range positions are ignored.
     */
    public void removeItem(int position) {
        if (position < 0) {
            return;
        }
        if (this.items != null && this.items.size() > position) {
            this.items.remove(position);
            notifyItemRemoved(position);
            // Rebinds the rows that shifted up: with 5 rows, removing index 2 leaves 4 and rebinds
            // indices 2 and 3.
            notifyItemRangeChanged(position, items.size() - position);
            if (position == 0) {
                //show first item is selected
                notifyItemChanged(0);
            }
        }

    }

    /**
     * The list stays non-null after clearing, so the next setItems appends into it starting at
     * index 0.
     */
    public void clearItems() {
        if (this.items != null) {
            this.items.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * No rows are rebound here; the flag applies the next time each row binds.
     */
    public void setShowTypeSecondary(boolean showTypeSecondary) {
        this.showTypeSecondary = showTypeSecondary;
    }

    private class DetailViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView thumbnail;
        private LottieAnimationView playingAnimation;
        private ImageView playingIcon;
        private TextView dateView;
        private ImageView moreIcon;
        private FrameLayout playingLayout;
        private LinearLayout typeSecondaryLayout;

        private DetailViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
            playingAnimation = (LottieAnimationView) itemView.findViewById(R.id.lav_playing);
            playingIcon = (ImageView) itemView.findViewById(R.id.iv_playing);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            moreIcon = (ImageView) itemView.findViewById(R.id.iv_more);
            playingLayout = (FrameLayout) itemView.findViewById(R.id.fl_playing);

            typeSecondaryLayout = (LinearLayout) itemView.findViewById(R.id.ll_type_secondary);
            TextView typeView = (TextView) itemView.findViewById(R.id.tv_type);
            ImageView typeSecondaryIcon = (ImageView) itemView.findViewById(R.id.iv_type_secondary);
            TextView typeSecondaryText = (TextView) itemView.findViewById(R.id.tv_type_secondary);

            // The animation loops without end until onBindViewHolder pauses it on a row that is
            // not playing.
            playingAnimation.setRepeatMode(ValueAnimator.RESTART);
            playingAnimation.setRepeatCount(ValueAnimator.INFINITE);
        }
    }

    public interface ItemClickListener {
        /**
         * secondaryVideoUrl is the URL of the alarm's first avs entry, or null when avs is null or
         * empty.
         */
        void onItemClick(int position, String imageUrl, String secondaryVideoUrl);
    }

    public interface PlayClickListener {
        /**
         * Receives the same URLs as a row tap plus the alarm's cts value.
         */
        void onPlayClick(int position, String imageUrl, String secondaryVideoUrl, String cts);
    }
}
