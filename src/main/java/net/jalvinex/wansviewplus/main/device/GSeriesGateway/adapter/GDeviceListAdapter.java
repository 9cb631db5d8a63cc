/*
 * Lists gateway cameras in a RecyclerView and adds one add card after them. Each camera row shows
 * its alias, its ID and how many of four child slots its slaves list fills. The row button works
 * in one of two ways. While slots are free, it checks with the server through DeviceApiUnit and
 * then opens AddBCameraActivity. When all four are taken, it opens SettingChildDevicesActivity
 * instead. The add card only passes taps to the listener given to setListener. The constructor
 * starts with an empty list, so rows appear only after setCameras is called.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.setting.SettingChildDevicesActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice.AddBCameraActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;

public class GDeviceListAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private List<Camera> cameras;
    private Context context;
    public static final int TYPE_ADD = 0;
    public static final int TYPE_NORMAL = 1;
    private OnAddClickListener listener;
    /**
     * Passed unchanged to AddBCameraActivity.start after a successful server check in bindDevice.
     */
    private int pageType = 0;

    public GDeviceListAdapter(Context context,int pageType) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        cameras = new ArrayList<>();
        this.pageType = pageType;
    }

    @Override
    public int getItemCount() {

        // The extra slot is the add card, so an empty list still shows one item: the add card
        // alone.
        return cameras.size() + 1;
    }

    public int getItemViewType(int position) {
        // The add card sits one past the last camera; with 3 cameras, positions 0 to 2 are devices
        // and position 3 is the add card.
        if (position == cameras.size()) {
            return TYPE_ADD;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if (holder.getItemViewType() == TYPE_ADD) {
            AddViewHolder addViewHolder = (AddViewHolder) holder;
            addViewHolder.addCard.setOnClickListener(v -> {

                if(listener != null){
                    listener.onAddClick();
                }
            });
        } else {
            DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
            deviceViewHolder.titleText.setText(cameras.get(i).aliasName);
            deviceViewHolder.idText.setText( String.valueOf("ID:" + cameras.get(i).deviceId) );
            // The count is compared against a fixed limit of four; for example, 2 children shows
            // "2/4" in the default color with the select text, and 4 shows "4/4" in red with the
            // edit text. A count above four matches neither branch: status stays 0, the texts keep
            // what the recycled view last showed, and the button does nothing.
            int childNum = cameras.get(i).slaves.size();
            int status = 0;
            if(childNum < 4){
                status = 1;
                deviceViewHolder.selectButton.setText(context.getString(R.string.add_select));
                // Restores the color saved when the holder was created, since a recycled row may
                // still be red from a full gateway.
                deviceViewHolder.numberText.setTextColor(deviceViewHolder.defaultNumberColors);
                deviceViewHolder.numberText.setText(String.valueOf(childNum+"/4"));

            }else if(childNum == 4){
                status = 2;
                deviceViewHolder.numberText.setTextColor(ContextCompat.getColor(context, R.color.red_dot));
                deviceViewHolder.numberText.setText(String.valueOf(childNum+"/4"));
                deviceViewHolder.selectButton.setText(R.string.me_edit);
            }
            // The lambda needs an effectively final copy, because status is reassigned above.
            int finalStatus = status;
            deviceViewHolder.selectButton.setOnClickListener(v -> {
                if(finalStatus == 1){
                    // A bind check starts only when onlineStatus is exactly 2; any other value
                    // shows the refresh hint toast instead.
                    if(cameras.get(i).onlineStatus == 2){
                        bindDevice(cameras.get(i).deviceId);
                    }else {
                        ToastUtil.showShortToast(context.getString(R.string.quad_help_msg_refresh));
                    }
                }else if(finalStatus == 2){
                    SettingChildDevicesActivity.start(context,cameras.get(i).deviceId,true);
                }
            });
        }

    }

    /**
     * Chooses the layout from the type returned by getItemViewType, so the add layout is only
     * inflated for the slot after the last camera.
     */
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == TYPE_ADD) {
            View view = inflater.inflate(R.layout.item_g_add_list, viewGroup, false);
            AddViewHolder addViewHolder = new AddViewHolder(view);
            return addViewHolder;
        }
        View view = inflater.inflate(R.layout.item_g_device_list, viewGroup, false);
        DeviceViewHolder deviceViewHolder = new DeviceViewHolder(view);
        return deviceViewHolder;
    }


    /**
     * The dialog is registered under the key "wait", and dismissWaitDialog looks it up by the same
     * key.
     */
    private void showWaitDialog() {
        DialogManager.getInstance().show("wait", context);
    }

    public void setListener(OnAddClickListener listener) {
        this.listener = listener;
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    class AddViewHolder extends RecyclerView.ViewHolder {
        CardView addCard;

        public AddViewHolder(View itemView) {
            super(itemView);
            addCard = itemView.findViewById(R.id.card_g_add);
        }
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        private TextView titleText;

        private TextView idText;

        private Button selectButton;

        private TextView numberText;

        /**
         * Captured from the freshly inflated layout, before any binding changes it, so it holds
         * the layout's own colors.
         */
        private ColorStateList defaultNumberColors;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_device_icon);
            titleText = itemView.findViewById(R.id.tv_tittle);
            idText = itemView.findViewById(R.id.tv_device_id);
            selectButton = itemView.findViewById(R.id.btn_select);
            numberText = itemView.findViewById(R.id.tv_device_num);
            defaultNumberColors = numberText.getTextColors();
        }
    }

    /**
     * Keeps the given list itself rather than a copy and redraws every row, including the add
     * card.
     */
    public void setCameras(List<Camera> cameraList){
        cameras = cameraList;
        notifyDataSetChanged();
    }
    /**
     * Shows the wait dialog and asks the server whether a child can be added to this gateway. Both
     * callbacks close the dialog. Only a response equal to "success" opens AddBCameraActivity; any
     * other response shows a generic error toast, and a failure shows the server's message.
     */
    private void bindDevice(String deviceId){
        showWaitDialog();
        new DeviceApiUnit(context).checkAddChildDevice(deviceId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String response) {
                dismissWaitDialog();
                if(response.equals("success")){
                    AddBCameraActivity.start(context,deviceId,true,pageType);
                }else {
                    ToastUtil.showShortToast(context.getString(R.string.common_error));
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showShortToast(errMsg);
                dismissWaitDialog();
            }
        });
    }

    /**
     * Dismisses only when a dialog is registered under "wait", so calling this with no dialog
     * shown does nothing.
     */
    private void dismissWaitDialog() {
        DialogManager manager = DialogManager.getInstance();
        if (manager.getDialog("wait") != null) {
            manager.getDialog("wait").dismiss();
        }
    }
}
