/*
 * Renders a Camera as a minimal row with a name or an unknown label and a delete icon. Confirming
 * the delete dialog unbinds the device when conType is 0, or deletes the invitation for any other
 * conType. Both paths show a loading dialog, dismiss it on either outcome and post
 * DeviceDeletedEvent on success. For device types 3 and 6 the unbind goes through the master
 * device, and that master's cached slaves are updated and GatewaySlavesChangedEvent is posted.
 */
package net.jalvinex.wansviewplus.main.device.widget.type;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.GatewaySlavesChangedEvent;
import net.jalvinex.wansviewplus.common.event.DeviceDeletedEvent;
import net.jalvinex.wansviewplus.util.ImageLoader;
import net.jalvinex.wansviewplus.util.AnalyticsTracker;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.widget.BaseDeviceAdapter;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.network.beans.ResponseBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;
import net.jalvinex.wansviewplus.support.customview.dialog.LogoffConfirmDialog;

import org.greenrobot.eventbus.EventBus;

public class UnknownDeviceListAdapter extends BaseDeviceAdapter<Camera> {

    /**
     * This key is paired with DialogManager show and dismiss in every flow here. It has the same
     * value as CameraListAdapter's loadingTag.
     */
    public static String loadingTag = "LOADING";

    private Activity activity;
    private LayoutInflater inflater;

    public UnknownDeviceListAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    /**
     * Holds the four views a row needs. The cover layout uses the share-cover id from this row
     * layout.
     */
    private class UnknownDeviceViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnailView;
        private TextView nameView;
        private ImageView deleteView;
        private FrameLayout coverLayout;

        public UnknownDeviceViewHolder(View view) {
            super(view);
            thumbnailView = view.findViewById(R.id.iv_thumbnail);
            coverLayout = view.findViewById(R.id.fl_cover_share);
            deleteView = view.findViewById(R.id.iv_delete);
            nameView =  view.findViewById(R.id.tv_name);
        }
    }
    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new UnknownDeviceViewHolder(inflater.inflate(R.layout.item_device_unknow, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Camera data, int position, @NonNull RecyclerView.ViewHolder holder) {
        // Only conType 1 with conStatus 0 shows the real name, a thumbnail and the cover. Every
        // other combination shows the default image and the unknown label, and hides the cover.
        if(data.conType == 1 && data.conStatus == 0){
            ((UnknownDeviceViewHolder) holder).thumbnailView.setImageResource(R.mipmap.ic_device_default);
            // Uses the same realtime-picture path as the camera rows. There is no snapshotUrl
            // fallback here, only the default mipmap.
            File thumbnail = new File(MainApplication.assetLoader.getRealTimePictureDir(data.deviceId) + "realtime_picture.jpg");
            if (thumbnail.exists()) {
                ImageLoader.getInstance().loadFileInContext(activity, thumbnail, ((UnknownDeviceViewHolder) holder).thumbnailView);
            } else {
                ImageLoader.getInstance().loadBitmapInActivity(activity, R.mipmap.ic_device_default, ((UnknownDeviceViewHolder) holder).thumbnailView);
            }
            ((UnknownDeviceViewHolder) holder).nameView.setText(DeviceInfoDictionary.getNameByDevice(data));
            ((UnknownDeviceViewHolder) holder).coverLayout.setVisibility(View.VISIBLE);
        } else {
            ((UnknownDeviceViewHolder) holder).thumbnailView.setImageResource(R.mipmap.ic_device_default);
            ((UnknownDeviceViewHolder) holder).nameView.setText(R.string.device_unknow);
            ((UnknownDeviceViewHolder) holder).coverLayout.setVisibility(View.GONE);
        }
        ((UnknownDeviceViewHolder) holder).deleteView.setOnClickListener(view -> showUnbindDialog(data));
    }

    /**
     * The dialog's confirm callback picks the removal path, so nothing is sent to the server
     * unless the user confirms.
     */
    private void showUnbindDialog(Camera device) {
        LogoffConfirmDialog dialog = new LogoffConfirmDialog(activity);
        dialog.setTitle(activity.getResources().getString(R.string.set_unbind_confirm));
        dialog.setListener(new LogoffConfirmDialog.ConfirmListener() {

            @Override
            public void onConfirm() {
                // Only conType 0 is unbound from the account; any other conType is treated as an
                // invitation and deleted.
                if(device.conType == 0) {
                    unbindCamera(device.deviceId);
                } else {
                    deleteInvitation(device.deviceId);
                }
            }
        });
        dialog.show();
    }

    /**
     * The loading dialog is dismissed on both outcomes. Only success posts DeviceDeletedEvent, and
     * a failure shows no message.
     */
    private void deleteInvitation(String deviceID) {
        DialogManager.getInstance().show(loadingTag, activity);
        UserApiUnit api = new UserApiUnit(activity);
        api.deleteInvitation(deviceID, new ApiCallback<ResponseBean>() {
            @Override
            public void onFail(int errorCode, String msg) {
                DialogManager.getInstance().dismiss(loadingTag, 0);
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                DialogManager.getInstance().dismiss(loadingTag, 0);
                DeviceDeletedEvent event = new DeviceDeletedEvent(deviceID);
                EventBus.getDefault().post(event);

            }
        });
    }

    /**
     * The analytics click is logged before the request, so it counts attempts whether or not the
     * unbind later succeeds.
     */
    private void unbindCamera(String deviceId) {
        AnalyticsTracker.getInstance(activity).logClickCount(AnalyticsTracker.setCameraDeleteNum, 1);
        DialogManager.getInstance().show(loadingTag, activity);
        // The device is read from the shared cache to get its type and master id, so it must be
        // present there when the dialog is confirmed.
        Camera device = MainApplication.getInstance().getDeviceCache().get(deviceId);
        // Device types 3 and 6 are unbound as sub-devices through their master with an empty
        // string argument. All other types use unbindDevice with 0 and an empty array.
        if(device.deviceType == 3 || device.deviceType == 6) {
            DeviceApiUnit api =new DeviceApiUnit(activity);
            api.unbindSubDevice(device.master, deviceId,"",  new ApiCallback<Object>() {
                @Override
                public void onFail(int errorCode, String msg) {
                    DialogManager.getInstance().dismiss(loadingTag, 0);
                }

                @Override
                public void onSuccess(Object response) {
                    DialogManager.getInstance().dismiss(loadingTag, 0);
                    DeviceDeletedEvent event = new DeviceDeletedEvent(deviceId);
                    EventBus.getDefault().post(event);
                    // After a sub-device unbind, the master's cached slaves drop this id and
                    // GatewaySlavesChangedEvent is posted for the master, which lets a gateway row
                    // recount, for example from 2/4 to 1/4. A null master skips this step, but
                    // DeviceDeletedEvent has already been posted.
                    if(device.master != null) {
                        Camera master = MainApplication.getInstance().getDeviceCache().get(device.master);
                        master.slaves.remove(device.deviceId);
                        GatewaySlavesChangedEvent slavesEvent = new GatewaySlavesChangedEvent(device.master);
                        EventBus.getDefault().post(slavesEvent);
                    }
                }
            });

        } else {
            DeviceApiUnit api = new DeviceApiUnit(activity);
            // On a failed unbind only the loading dialog is dismissed, with no message, and the
            // cache and the list stay as they were.
            api.unbindDevice(deviceId, 0, new String[]{}, new ApiCallback<Object>() {
                @Override
                public void onFail(int errorCode, String msg) {
                    DialogManager.getInstance().dismiss(loadingTag, 0);
                }

                @Override
                public void onSuccess(Object response) {
                    DialogManager.getInstance().dismiss(loadingTag, 0);
                    DeviceDeletedEvent event = new DeviceDeletedEvent(deviceId);
                    EventBus.getDefault().post(event);
                }
            });

        }
    }

}
