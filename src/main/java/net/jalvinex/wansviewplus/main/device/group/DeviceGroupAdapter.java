/*
 * Shows each group as a card with its name and four camera slots, filling the slots from the
 * application's device cache by each entry's slot number. The caller passes a list to setData, and
 * addDate, updateDate and removeDate then edit that same list object. Tapping the name, or
 * choosing the first entry in the more menu, opens a name editor. On confirm it writes the new
 * name into the record, redraws the row and then calls onRename. The delete entry and a card tap
 * only pass the position to the OnItemCallback.
 */
package net.jalvinex.wansviewplus.main.device.group;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.OptionListDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.NameEditDialog;
import net.jalvinex.wansviewplus.util.ImageLoader;

import org.jetbrains.annotations.NotNull;

/**
 * Each bind rebuilds a whole card from one GroupInfoData record, so nothing from a reused holder
 * survives a bind of a non-null record.
 */
public class DeviceGroupAdapter extends RecyclerView.Adapter<DeviceGroupAdapter.GroupViewHolder> {
    /**
     * Used for strings, colours, the dialogs and image loading.
     */
    private Context context;
    /**
     * Holds the caller's list by reference, so the add, update and remove methods change the
     * caller's list too. It is null until setData, and getItemCount reports 0 meanwhile.
     */
    private List<GroupInfoData> data;
    /**
     * Optional; every call through it is guarded by a null check, so events are dropped while it
     * is unset.
     */
    private DeviceGroupAdapter.OnItemCallback onItemCallback;

    public DeviceGroupAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @NotNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false so the RecyclerView attaches the row itself. The new
        // layout params then replace whatever the layout file gave the root with match-parent in
        // both directions.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_device_group, parent, false);
        v.setLayoutParams(new ViewGroup.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        return new GroupViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull @NotNull DeviceGroupAdapter.GroupViewHolder holder, int position) {
        // A null entry skips the whole bind, so its holder keeps the texts, images and listeners
        // of its previous bind.
        GroupInfoData groupInfoData = data.get(position);
        if (groupInfoData != null) {
            // A null or empty name shows the localized default group name; the stored name itself
            // stays unchanged.
            holder.nameText.setText(TextUtils.isEmpty(groupInfoData.name) ? context.getString(R.string.group_manage_group_default_name) : groupInfoData.name);

            if (groupInfoData.dids != null && groupInfoData.dids.size() > 0) {
                // All four slots are reset to the empty label, no image and the grey background
                // first. Holders are reused, so without this a slot with no camera in this group
                // would still show another group's camera.
                holder.slot1Text.setText(context.getString(R.string.group_manage_camera_empty));
                holder.slot2Text.setText(context.getString(R.string.group_manage_camera_empty));
                holder.slot3Text.setText(context.getString(R.string.group_manage_camera_empty));
                holder.slot4Text.setText(context.getString(R.string.group_manage_camera_empty));

                holder.slot1Image.setImageResource(0);
                holder.slot2Image.setImageResource(0);
                holder.slot3Image.setImageResource(0);
                holder.slot4Image.setImageResource(0);

                holder.slot1Image.setBackgroundColor(context.getResources().getColor(R.color.color_dedede));
                holder.slot2Image.setBackgroundColor(context.getResources().getColor(R.color.color_dedede));
                holder.slot3Image.setBackgroundColor(context.getResources().getColor(R.color.color_dedede));
                holder.slot4Image.setBackgroundColor(context.getResources().getColor(R.color.color_dedede));
                // Each entry pairs a device id with a slot from 0 to 3. An id not found in the
                // device cache is skipped, and its slot keeps the reset state. If two entries
                // share a slot, the later one's name is the one shown.
                for (GroupInfoData.ItemInfo info : groupInfoData.dids) {
                    Camera camera = MainApplication.getInstance().getDeviceCache().get(info.did);
                    if (camera == null)
                        continue;

                    ImageView imageView = null;
                    // A slot outside 0 to 3 matches no branch, so no label is set for it.
                    if (info.slot == 0) {
                        imageView = holder.slot1Image;
                        holder.slot1Text.setText(camera.aliasName);
                    } else if (info.slot == 1) {
                        imageView = holder.slot2Image;
                        holder.slot2Text.setText(camera.aliasName);
                    } else if (info.slot == 2) {
                        imageView = holder.slot3Image;
                        holder.slot3Text.setText(camera.aliasName);
                    } else if (info.slot == 3) {
                        imageView = holder.slot4Image;
                        holder.slot4Text.setText(camera.aliasName);
                    }
                    // Images are tried in order: a locally saved realtime snapshot, then the
                    // camera's snapshot URL, then the bundled empty-media placeholder. The file
                    // name is appended to the directory string directly, so that string needs a
                    // trailing separator to name a file inside the directory.
                    File fileSnapshotFullName = new File(MainApplication.assetLoader.getRealTimePictureDir(camera.deviceId) + "realtime_picture.jpg");
                    if (fileSnapshotFullName.exists()) {
                        ImageLoader.getInstance().loadFileInContext(context, fileSnapshotFullName, imageView);
                    } else if (!TextUtils.isEmpty(camera.snapshotUrl)) {
                        ImageLoader.getInstance().loadUrlInContext(context, camera.snapshotUrl, imageView);
                    } else {
                        int errId = R.mipmap.media_detail_empty;
                        ImageLoader.getInstance().loadResourceInContext(context, errId, imageView);
                    }

                }
            } else {
                // The group has no cameras, so all four slots get the same reset as above and
                // nothing is loaded.
                holder.slot1Text.setText(context.getString(R.string.group_manage_camera_empty));
                holder.slot2Text.setText(context.getString(R.string.group_manage_camera_empty));
                holder.slot3Text.setText(context.getString(R.string.group_manage_camera_empty));
                holder.slot4Text.setText(context.getString(R.string.group_manage_camera_empty));

                holder.slot1Image.setImageResource(0);
                holder.slot2Image.setImageResource(0);
                holder.slot3Image.setImageResource(0);
                holder.slot4Image.setImageResource(0);

                holder.slot1Image.setBackgroundColor(context.getResources().getColor(R.color.color_dedede));
                holder.slot2Image.setBackgroundColor(context.getResources().getColor(R.color.color_dedede));
                holder.slot3Image.setBackgroundColor(context.getResources().getColor(R.color.color_dedede));
                holder.slot4Image.setBackgroundColor(context.getResources().getColor(R.color.color_dedede));
            }

            // Listeners are set again on every bind, so each one captures the position and the
            // record of this bind.
            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNameDialog(position, groupInfoData);
                }
            });

            holder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreDialog(position, groupInfoData);
                }
            });

            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A card tap only reports the position; what it opens is up to the callback.
                    if (onItemCallback != null)
                        onItemCallback.onItemClick(position);
                }
            });
        }
    }

    /**
     * LinkedHashMap keeps "edit" above "delete" in the dialog. The selection is matched on its
     * Integer value: 0 reopens the name editor, and 1 only asks the callback to delete. The row
     * stays in the list until the owner calls removeDate or setData.
     */
    private void showMoreDialog(int position, GroupInfoData groupInfoData) {
        LinkedHashMap<String, Integer> options = new LinkedHashMap<>();
        options.put("edit", 0);
        options.put("delete", 1);
        OptionListDialog dialog = new OptionListDialog(context, options);
        dialog.setOnOptionSelected(new Function2<String, Integer, Unit>() {
            @Override
            public Unit invoke(String s, Integer integer) {
                if (integer == 0) {
                    showNameDialog(position, groupInfoData);
                } else if (integer == 1) {
                    if (onItemCallback != null)
                        onItemCallback.onDelete(position);
                }
                return Unit.INSTANCE;
            }
        });
        // Back presses and touches outside do not close the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Prefills the editor with the stored name, which may be null or empty. On confirm the record
     * is changed in place, so the caller's list sees the new name. The row is redrawn before
     * onRename is called with the same position.
     */
    private void showNameDialog(int position, GroupInfoData groupInfoData) {
        NameEditDialog dialog = new NameEditDialog(context, groupInfoData.name);
        dialog.setOnNameConfirmListener(new NameEditDialog.OnNameConfirmListener() {
            @Override
            public void onConfirm(String name) {
                groupInfoData.name = name;
                notifyItemChanged(position);

                if (onItemCallback != null)
                    onItemCallback.onRename(position);
            }
        });
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Replaces the list reference rather than copying its contents, then redraws every row.
     */
    public void setData(List<GroupInfoData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends at index size(), which is the end, and announces only that new last row. setData
     * must first have supplied a list that accepts additions.
     */
    public void addDate(GroupInfoData groupInfo) {
        data.add(data.size(), groupInfo);
        notifyItemInserted(data.size() - 1);
    }

    /**
     * Finds the record by equals, searching from the end, puts the given object back at the same
     * index and redraws only that row. The record must already be in the list.
     */
    public void updateDate(GroupInfoData groupInfo) {
        int index = data.lastIndexOf(groupInfo);
        data.remove(index);
        data.add(index, groupInfo);
        notifyItemChanged(index);
    }

    /**
     * Removes the last equal record and redraws the whole list instead of one row. Positions
     * captured by listeners of later rows are then rebound.
     */
    public void removeDate(GroupInfoData groupInfo) {
        int index = data.lastIndexOf(groupInfo);
        data.remove(index);
        notifyDataSetChanged();
    }

    public void setOnItemCallback(OnItemCallback onItemCallback) {
        this.onItemCallback = onItemCallback;
    }

    /**
     * Each position is the one captured when the row was last bound.
     */
    public interface OnItemCallback {
        public void onRename(int position);

        public void onDelete(int position);

        public void onItemClick(int position);
    }

    /**
     * Looks up every child view once per inflated row, so binds do not repeat findViewById.
     */
    static class GroupViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView nameText;
        ImageView slot1Image;
        TextView slot1Text;
        ImageView slot2Image;
        TextView slot2Text;
        ImageView slot3Image;
        TextView slot3Text;
        ImageView slot4Image;
        TextView slot4Text;
        LinearLayout container;
        ImageView moreButton;

        public GroupViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardGroupInfo);
            nameText = itemView.findViewById(R.id.txtGroupName);
            slot1Image = itemView.findViewById(R.id.imgSlot1);
            slot1Text = itemView.findViewById(R.id.txtSlot1);
            slot2Image = itemView.findViewById(R.id.imgSlot2);
            slot2Text = itemView.findViewById(R.id.txtSlot2);
            slot3Image = itemView.findViewById(R.id.imgSlot3);
            slot3Text = itemView.findViewById(R.id.txtSlot3);
            slot4Image = itemView.findViewById(R.id.imgSlot4);
            slot4Text = itemView.findViewById(R.id.txtSlot4);
            container = itemView.findViewById(R.id.layoutContainer);
            moreButton = itemView.findViewById(R.id.imgMore);
        }
    }
}
