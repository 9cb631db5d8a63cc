/*
 * Lists the child devices under one gateway and can add an extra card that opens
 * AddChildDeviceSelectActivity for that gateway. Each child row shows an icon chosen by product
 * name, the alias, the ID and a type label. The trailing image switches between a delete button,
 * which reports to OnDeleteListener, and a plain arrow, depending on setDeleteMode. setDevices
 * supplies the list, and both setters redraw every row.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.setting.AddChildDeviceSelectActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;

public class GatewayChildSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    private List<Camera> devices;
    private LayoutInflater inflater;
    private Context context;

    public static final int TYPE_ADD = 0;
    public static final int TYPE_NORMAL = 1;
    /**
     * When true, each row's trailing image becomes a delete button; when false, it is a plain
     * arrow with no click action.
     */
    private boolean deleteMode = false;
    private OnDeleteListener listener;
    /**
     * Fixed at construction; it decides whether the add card is counted as an item at all.
     */
    private boolean addable = false;
    private String gatewayId;

    public GatewayChildSettingAdapter(Context context,boolean addable,String gatewayId) {
        this.context = context;
        this.gatewayId = gatewayId;
        inflater = LayoutInflater.from(context);
        devices = new ArrayList<>();
        this.addable = addable;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // With addable true and 3 devices, there are 4 items and position 3 is the add card; with
        // addable false, only the 3 device rows exist.
        if(addable){
            return devices.size() + 1;
        }else {
            return devices.size();
        }
    }

    public int getItemViewType(int position) {
        // When addable is false, no position ever reaches devices.size(), so every bound item is a
        // child row.
        if (position == devices.size()) {
            return TYPE_ADD;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if (holder.getItemViewType() == TYPE_NORMAL) {
            ChildViewHolder childViewHolder = (ChildViewHolder) holder;
            if(deleteMode){
                childViewHolder.selectImage.setImageResource(R.mipmap.ic_delete_mid);
                childViewHolder.selectImage.setOnClickListener(v -> {
                    if(listener != null){
                        // Reports both the device ID and the bound position; the listener must
                        // remove the item and update the list itself.
                        listener.onDelete(devices.get(i).deviceId,i);
                    }
                });
            }else {
                childViewHolder.selectImage.setImageResource(R.mipmap.ic_direction_right_mid);
                // Clearing the listener stops a row recycled from delete mode from still firing
                // delete.
                childViewHolder.selectImage.setOnClickListener(null);
            }
            // Only "B1" and "B2" change the icon; any other product name keeps whatever icon the
            // layout or a recycled row left.
            if(devices.get(i).prodName.equals("B1")){
                childViewHolder.iconImage.setImageResource(R.mipmap.ic_model_b1);
            }else if(devices.get(i).prodName.equals("B2")){
                childViewHolder.iconImage.setImageResource(R.mipmap.ic_model_b2);
            }
            childViewHolder.idText.setText(String.valueOf("ID:" + devices.get(i).deviceId));
            String type;
            // Device types 3 and 4 show the product name as the type; every other type shows the
            // literal "no".
            if(devices.get(i).deviceType == 3 || devices.get(i).deviceType == 4){
                type = devices.get(i).prodName;
            }else {
                type = "no";
            }

            childViewHolder.typeText.setText(type);
            childViewHolder.titleText.setText(devices.get(i).aliasName);
        }else if(holder.getItemViewType() == TYPE_ADD){
            AddViewHolder addViewHolder = (AddViewHolder) holder;

            addViewHolder.titleText.setText(context.getResources().getString(R.string.set_add_child_device));
            addViewHolder.addCard.setOnClickListener(v -> {
                // Opens the child-device picker for the gateway ID given to the constructor,
                // always passing false.
                AddChildDeviceSelectActivity.start(context,gatewayId,false);
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Any view type other than TYPE_NORMAL gets the add layout.
        if (i == TYPE_NORMAL) {
            View view = inflater.inflate(R.layout.item_gateway_setting_list, viewGroup, false);
            ChildViewHolder childViewHolder = new ChildViewHolder(view);
            return childViewHolder;
        }
        View view = inflater.inflate(R.layout.item_g_add_list, viewGroup, false);
        AddViewHolder addViewHolder = new AddViewHolder(view);
        return addViewHolder;
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconImage;

        private TextView titleText;

        private TextView idText;

        private TextView typeText;

        private ImageView selectImage;

        public ChildViewHolder(View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.iv_device_icon);
            titleText = itemView.findViewById(R.id.tv_tittle);
            idText = itemView.findViewById(R.id.tv_device_id);
            selectImage = itemView.findViewById(R.id.iv_device_select);
            typeText = itemView.findViewById(R.id.tv_device_type);
        }
    }
    class AddViewHolder extends RecyclerView.ViewHolder {

        CardView addCard;

        TextView titleText;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            addCard = itemView.findViewById(R.id.card_g_add);
            titleText = itemView.findViewById(R.id.tv_tittle);
        }
    }

    public interface OnDeleteListener {

        void onDelete(String id, int idx);
    }

    /**
     * Redraws all rows so every trailing image switches between the delete and arrow states
     * together.
     */
    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list itself, so later changes to it show up only after another notify.
     */
    public void setDevices(List<Camera> cameraList){
        devices = cameraList;
        notifyDataSetChanged();
    }
}
