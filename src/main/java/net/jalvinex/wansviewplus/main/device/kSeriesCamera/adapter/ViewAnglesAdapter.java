/*
 * Shows up to four saved view angles of a camera as tiles in a RecyclerView, each with a preview
 * image loaded from its URL and a name. An edit-mode flag decides at bind time whether the delete
 * and edit icons appear. Taps on a tile, its edit icon or its delete icon go to the single
 * OnViewAngleActionListener, if one is set. The adapter keeps the caller's list by reference, so
 * callers change that list and then call updateViewAngle, removeItem or addLastItem to tell the
 * RecyclerView what changed.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ImageLoader;
import net.jalvinex.wansviewplus.support.core.bean.ViewAnglesBean;

public class ViewAnglesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ViewAnglesBean.ViewAngle> angles;
    private OnViewAngleActionListener listener;
    private LayoutInflater inflater;
    /**
     * When true, every bound tile shows and wires its delete and edit icons; it is changed only
     * through setEditMode, which rebinds all tiles.
     */
    private boolean editMode;

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * The list is kept as the same object the caller passed, not a copy, so the caller's later
     * changes to it are what the adapter shows.
     */
    public ViewAnglesAdapter(Context context, String deviceId, List<ViewAnglesBean.ViewAngle> angles) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.angles = angles;
    }

    @Override
    public int getItemCount() {
        if (angles == null) {
            return 0;
        }
        // Caps the visible count at four: a list of six gives 4 and a list of three gives 3, while
        // a null list shows nothing.
        return angles.size() <= 4 ? angles.size() : 4;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Reads the angle at the holder's adapter position; the click listeners below capture this
        // angle object, so they act on this item until the tile is rebound.
        final ViewAnglesBean.ViewAngle angle = angles.get(holder.getAdapterPosition());
        // Loads the preview from angle.url, then sets the name, falling back to the localized View
        // label plus the angle number when no name is set; for example, angle 2 with an empty name
        // shows that label followed by " 2".
        ImageLoader.getInstance().loadUrlInContext(context, angle.url, ((ViewAngleHolder)holder).angleImage);
        ((ViewAngleHolder)holder).nameText.setText(TextUtils.isEmpty(angle.name) ? context.getResources().getString(R.string.play_tab_View) + " " + angle.viewAngle : angle.name);
        // Listeners are also cleared in the non-edit branch, because holders are recycled and
        // would otherwise keep an earlier tile's delete and edit handlers.
        if (editMode) {
            ((ViewAngleHolder)holder).deleteIcon.setVisibility(View.VISIBLE);
            ((ViewAngleHolder)holder).editIcon.setVisibility(View.VISIBLE);
            ((ViewAngleHolder)holder).deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onViewAngleDelete(angle.viewAngle);
                    }
                }
            });
            ((ViewAngleHolder)holder).editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onViewAngleEdit(angle);
                    }
                }
            });
        } else {
            ((ViewAngleHolder)holder).deleteIcon.setVisibility(View.GONE);
            ((ViewAngleHolder)holder).editIcon.setVisibility(View.GONE);
            ((ViewAngleHolder)holder).deleteIcon.setOnClickListener(null);
            ((ViewAngleHolder)holder).editIcon.setOnClickListener(null);
        }
        ((ViewAngleHolder)holder).rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onViewAngleSelected(angle.viewAngle);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_viewangles, parent, false);
        return new ViewAngleHolder(view);
    }

    private class ViewAngleHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView angleImage, deleteIcon, editIcon;
        private TextView nameText;

        private ViewAngleHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            angleImage = itemView.findViewById(R.id.iv_viewangle);
            deleteIcon = itemView.findViewById(R.id.iv_delete);
            editIcon = itemView.findViewById(R.id.iv_edit);
            nameText = itemView.findViewById(R.id.tv_name);
        }
    }

    public void setOnViewAngleActionListener(OnViewAngleActionListener onViewAngleActionListener) {
        this.listener = onViewAngleActionListener;
    }

    public interface OnViewAngleActionListener {
        void onViewAngleSelected(int viewAngle);

        void onViewAngleEdit(ViewAnglesBean.ViewAngle angle);

        void onViewAngleDelete(int viewAngle);
    }

    /**
     * Finds the entry with the same viewAngle number, copies only the new name into it and
     * refreshes that one row. The argument's other fields are ignored, and nothing happens when no
     * entry matches.
     */
    public void updateViewAngle(ViewAnglesBean.ViewAngle viewAngle) {
        for (int index = 0; index < angles.size(); index++) {
            ViewAnglesBean.ViewAngle angle = angles.get(index);
            if (viewAngle.viewAngle == angle.viewAngle) {
                angle.name = viewAngle.name;
                notifyItemChanged(index);
                break;
            }
        }
    }

    /**
     * Rebinds all rows so that each one shows or hides its icons and listeners for the new mode.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * The caller must already have changed the shared list, because RecyclerView expects the data
     * to match the notification. With four or more entries the visible window stays full, so every
     * row is rebound. Otherwise the removed row is animated out and the rows after it are rebound;
     * for example, size 2 and position 0 give notifyItemRemoved(0) and notifyItemRangeChanged(0,
     * 1).
     */
    public void removeItem(int position) {
        if (angles.size() >= 4) {
            notifyDataSetChanged();
            return;
        }
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, angles.size() - 1 - position);
    }

    /**
     * Call this after appending to the list. The new last index is announced only while the list
     * has at most four entries: a third entry gives notifyItemInserted(2), and a fifth, beyond the
     * cap, is not announced.
     */
    public void addLastItem() {
        if (angles.size() <= 4) {
            notifyItemInserted(angles.size() - 1);
        }
    }
}
