/*
 * Renders each Camera of the listed model codes as a row in a RecyclerView device list and wires
 * the row's taps. onCreateViewHolder inflates the row once, and onBindViewHolder sets the name,
 * thumbnail, cloud-storage line, status badge, overlays and action icons from refreshStatus,
 * onlineStatus, the share state and the cloud config. Click listeners read the bound Camera when
 * tapped and open the detail or settings screens. Two private flows, removing a shared-device
 * invitation after a confirm dialog and calling setHibernate, show a loading dialog keyed by
 * loadingTag, call the API, and on success post EventBus events so other screens can update.
 */
package net.jalvinex.wansviewplus.main.device.widget.type;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.CloudTabEvent;
import net.jalvinex.wansviewplus.common.event.DeviceDeletedEvent;
import net.jalvinex.wansviewplus.common.event.DeviceHibernateEvent;
import net.jalvinex.wansviewplus.common.event.HomePositionEvent;
import net.jalvinex.wansviewplus.util.ImageLoader;
import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.util.SpanUtil;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingShareActivity;
import net.jalvinex.wansviewplus.main.device.widget.DeviceClassify;
import net.jalvinex.wansviewplus.main.device.widget.BaseDeviceAdapter;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.network2.model.bean.CloudStorBean;
import net.jalvinex.network.beans.ResponseBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;
import net.jalvinex.wansviewplus.support.customview.dialog.LogoffConfirmDialog;

/**
 * The devTypes array names the device model codes this adapter is declared for through
 * DeviceClassify.
 */
@DeviceClassify(devTypes = {"K3C", "Q3S", "Y3C", "W5C", "Y5S", "Q5S", "W5S", "Y5C", "W5S", "W5M", "Q5C"})
public class CameraListAdapter extends BaseDeviceAdapter<Camera> {

    // Used for resources, image loading, dialogs, API units and launching screens, so the adapter
    // must not outlive this Activity.
    private Activity activity;
    private LayoutInflater inflater;

    // The same key goes to DialogManager.show and to every dismiss call, so a show and its
    // matching dismiss must use this one value.
    public static String loadingTag = "LOADING";

    public CameraListAdapter(Activity activity) {
        this.inflater = activity.getLayoutInflater();
        this.activity = activity;
    }


    // Looks up every child view once per inflated row, so each bind only sets properties on cached
    // references. Because RecyclerView reuses holders, every bind has to set each visibility, text
    // and listener again or the previous device's state stays on screen.
    private class CameraViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView thumbnailView, replayView, settingView, deleteView;
        private View dotView;
        private TextView nameView, cloudView, statusView;
        private FrameLayout playLayout, coverLayout, shareCoverLayout, hibernateCoverLayout;
        private Button hibernateButton;
        private TextView hibernateHintView;
        private LinearLayout lastOnlineLayout;
        private TextView lastOnlineView;

        public CameraViewHolder(View view) {
            super(view);
            rootView = view;
            thumbnailView = view.findViewById(R.id.iv_thumbnail);
            nameView = view.findViewById(R.id.tv_tittle);
            cloudView = view.findViewById(R.id.tv_cloud);
            statusView = view.findViewById(R.id.tv_device_status);

            replayView = view.findViewById(R.id.iv_replay);
            settingView = view.findViewById(R.id.iv_setting);
            deleteView = view.findViewById(R.id.iv_delete);
            dotView = view.findViewById(R.id.view_dot);
            playLayout = view.findViewById(R.id.fl_play);
            coverLayout = view.findViewById(R.id.fl_cover);
            shareCoverLayout = view.findViewById(R.id.fl_cover_share);
            hibernateCoverLayout = view.findViewById(R.id.fl_cover_hibernate);
            hibernateButton = view.findViewById(R.id.btn_hibernate);
            hibernateHintView = view.findViewById(R.id.tv_hibernate_hint);
            lastOnlineLayout = view.findViewById(R.id.fl_last_online);
            lastOnlineView = view.findViewById(R.id.tv_last_online);
        }
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The parent is passed only for layout params; attachToRoot is false because RecyclerView
        // attaches the row itself.
        return new CameraViewHolder(inflater.inflate(R.layout.item_device_list, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Camera data, int position, @NonNull RecyclerView.ViewHolder holder) {
        ((CameraViewHolder) holder).nameView.setText(DeviceInfoDictionary.getNameByDevice(data));
        // A locally saved realtime picture is preferred. The snapshotUrl is used only when that
        // file is missing, and the default mipmap only when the URL is also empty.
        File thumbnail = new File(MainApplication.assetLoader.getRealTimePictureDir(data.deviceId) + "realtime_picture.jpg");
        if (thumbnail.exists()) {
            ImageLoader.getInstance().loadFileInContext(activity, thumbnail, ((CameraViewHolder) holder).thumbnailView);
        } else {
            if (TextUtils.isEmpty(data.snapshotUrl)) {
                ImageLoader.getInstance().loadBitmapInActivity(activity, R.mipmap.ic_device_default, ((CameraViewHolder) holder).thumbnailView);
            } else {
                ImageLoader.getInstance().loadUrlInActivity(activity, data.snapshotUrl, ((CameraViewHolder) holder).thumbnailView);
            }
        }
        // In a brand-four build the cloud line shows the device id, and none of the cloud-storage
        // states below are evaluated.
        if(ApiConfig.isBrandFourBuild()){
            ((CameraViewHolder) holder).cloudView.setText(data.deviceId);
        }else {
            // While refreshStatus is 0 the device is still shown as connecting, whatever its share
            // or cloud state. The listener is cleared because a recycled holder may still carry
            // the subscribe listener set by an earlier bind.
            if(data.refreshStatus == 0) {
                ((CameraViewHolder) holder).cloudView.setTextColor(activity.getResources().getColor(R.color.gray_second));
                ((CameraViewHolder) holder).cloudView.setText(R.string.home_connecting);
                ((CameraViewHolder) holder).cloudView.setOnClickListener(null);
            } else if(data.isShare()){
                ((CameraViewHolder) holder).cloudView.setTextColor(activity.getResources().getColor(R.color.gray_second));
                ((CameraViewHolder) holder).cloudView.setText(R.string.home_shared_camera);
                ((CameraViewHolder) holder).cloudView.setOnClickListener(null);
            } else {
                // For a device with cloud service, the line reads active only when cloudStorConfig
                // exists and enable is neither empty nor "0". For example, enable "1" is active,
                // while enable "0", an empty enable or a null config all read inactive.
                if(data.isCloudInService()){
                    CloudStorBean storage = data.cloudStorConfig;
                    if(storage != null &&  !TextUtils.isEmpty(storage.enable) && !TextUtils.equals(data.cloudStorConfig.enable,"0")){
                        //激活了
                        ((CameraViewHolder) holder).cloudView.setTextColor(activity.getResources().getColor(R.color.gray_second));
                        ((CameraViewHolder) holder).cloudView.setText(R.string.home_storage_active);
                        ((CameraViewHolder) holder).cloudView.setOnClickListener(null);

                    }else {
                        //未激活
                        ((CameraViewHolder) holder).cloudView.setTextColor(activity.getResources().getColor(R.color.gray_second));
                        ((CameraViewHolder) holder).cloudView.setText(R.string.home_storage_inactive);
                        ((CameraViewHolder) holder).cloudView.setOnClickListener(null);
                    }
                } else {
                    ((CameraViewHolder) holder).cloudView.setTextColor(activity.getResources().getColor(R.color.gray_second));
                    // The full sentence and the cloud-storage phrase go to SpanUtil together with
                    // colorPrimary, so the phrase is drawn in the primary colour and the line can
                    // be tapped to subscribe.
                    String text = activity.getResources().getString(R.string.home_subscribe_cloud_for_more);
                    String green = activity.getResources().getString(R.string.home_cloud_storage);
                    ((CameraViewHolder) holder).cloudView.setText(SpanUtil.buildColorSpan(text, green, activity.getResources().getColor(R.color.colorPrimary)));
                    ((CameraViewHolder) holder).cloudView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The adapter only posts the subscribe action on the default EventBus.
                            // The home screen handles HomePositionEvent and opens the cloud tab.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new HomePositionEvent(2, CloudTabEvent.DEFAULT_TAB));
                        }
                    });
                }
            }
        }


        // A shared device that is no longer valid gets a fixed deleted state: every other overlay
        // and the play button are hidden, only the share cover shows, and onlineStatus is not
        // consulted.
        if(data.isShare() && !data.isVaild()){
            ((CameraViewHolder) holder).coverLayout.setVisibility(View.GONE);
            ((CameraViewHolder) holder).hibernateCoverLayout.setVisibility(View.GONE);
            ((CameraViewHolder) holder).lastOnlineLayout.setVisibility(View.GONE);
            ((CameraViewHolder) holder).playLayout.setVisibility(View.GONE);
            ((CameraViewHolder) holder).shareCoverLayout.setVisibility(View.VISIBLE);
            ((CameraViewHolder) holder).statusView.setText(activity.getResources().getString(R.string.common_deleted));
            ((CameraViewHolder) holder).statusView.setBackgroundResource(R.drawable.shape_gray_second_fill_t80);
        } else {
            ((CameraViewHolder) holder).shareCoverLayout.setVisibility(View.GONE);

            // refreshStatus 0 is checked before onlineStatus, so a device still connecting shows
            // connecting even if its onlineStatus is already known. After that, onlineStatus 1, 2,
            // 4 and 8 each set the play button, the overlays and the badge. Any other value
            // changes none of these views in this block.
            if (data.refreshStatus == 0) {
                ((CameraViewHolder) holder).playLayout.setVisibility(View.GONE);
                ((CameraViewHolder) holder).coverLayout.setVisibility(View.GONE);
                ((CameraViewHolder) holder).hibernateCoverLayout.setVisibility(View.GONE);
                ((CameraViewHolder) holder).lastOnlineLayout.setVisibility(View.GONE);
                ((CameraViewHolder) holder).statusView.setText(activity.getResources().getString(R.string.home_connecting));
                ((CameraViewHolder) holder).statusView.setBackgroundResource(R.drawable.shape_gray_thrid_fill_t80);
            } else if (data.onlineStatus == 1) {
                ((CameraViewHolder) holder).playLayout.setVisibility(View.GONE);
                ((CameraViewHolder) holder).coverLayout.setVisibility(View.GONE);
                ((CameraViewHolder) holder).hibernateCoverLayout.setVisibility(View.GONE);
                ((CameraViewHolder) holder).statusView.setText(activity.getResources().getString(R.string.home_offline));
                ((CameraViewHolder) holder).statusView.setBackgroundResource(R.drawable.shape_gray_thrid_fill_t80);
                // An empty lastPingTime hides the last-online row. Otherwise the value is parsed
                // as a long and formatted in the device's own timezone from getTimeConfig.
                if(TextUtils.isEmpty(data.lastPingTime)){
                    ((CameraViewHolder) holder).lastOnlineLayout.setVisibility(View.GONE);
                } else {
                    ((CameraViewHolder) holder).lastOnlineLayout.setVisibility(View.VISIBLE);
                    // Any exception, such as a non-numeric lastPingTime that makes parseLong throw
                    // NumberFormatException, hides the row instead of showing partial text.
                    try {
                        ((CameraViewHolder) holder).lastOnlineView.setText(TimeUtils.formatTime(Long.parseLong(data.lastPingTime),data.getTimeConfig().getTzName()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ((CameraViewHolder) holder).lastOnlineLayout.setVisibility(View.GONE);
                    }
                }

            } else if (data.onlineStatus == 2) {
                ((CameraViewHolder) holder).playLayout.setVisibility(View.VISIBLE);
                // Only this online branch shows the play button. refreshStatus 0 cannot reach it
                // because that case was handled first, so only 1 (connecting, yellow) and 2
                // (online, blue) are distinguished here.
                int refreshStatus = data.refreshStatus;

                if (refreshStatus == 1) {
                    ((CameraViewHolder) holder).coverLayout.setVisibility(View.GONE);
                    ((CameraViewHolder) holder).hibernateCoverLayout.setVisibility(View.GONE);
                    ((CameraViewHolder) holder).lastOnlineLayout.setVisibility(View.GONE);
                    ((CameraViewHolder) holder).statusView.setText(activity.getResources().getString(R.string.home_connecting));
                    ((CameraViewHolder) holder).statusView.setBackgroundResource(R.drawable.shape_yellow_first_fill_t80);

                } else if (refreshStatus == 2) {

                    ((CameraViewHolder) holder).coverLayout.setVisibility(View.GONE);
                    ((CameraViewHolder) holder).hibernateCoverLayout.setVisibility(View.GONE);
                    ((CameraViewHolder) holder).lastOnlineLayout.setVisibility(View.GONE);
                    ((CameraViewHolder) holder).statusView.setText(activity.getResources().getString(R.string.home_online));
                    ((CameraViewHolder) holder).statusView.setBackgroundResource(R.drawable.shape_blue_fill_t80);

                }
            } else if(data.onlineStatus == 4){
                ((CameraViewHolder) holder).playLayout.setVisibility(View.GONE);
                ((CameraViewHolder) holder).coverLayout.setVisibility(View.VISIBLE);
                ((CameraViewHolder) holder).hibernateCoverLayout.setVisibility(View.GONE);
                ((CameraViewHolder) holder).lastOnlineLayout.setVisibility(View.GONE);
                ((CameraViewHolder) holder).statusView.setText(activity.getResources().getString(R.string.set_upgrading));
                ((CameraViewHolder) holder).statusView.setBackgroundResource(R.drawable.shape_yellow_first_fill_t80);

            } else if(data.onlineStatus == 8) {
                ((CameraViewHolder) holder).playLayout.setVisibility(View.GONE);
                ((CameraViewHolder) holder).coverLayout.setVisibility(View.GONE);
                ((CameraViewHolder) holder).hibernateCoverLayout.setVisibility(View.VISIBLE);
                ((CameraViewHolder) holder).lastOnlineLayout.setVisibility(View.GONE);
                // A shared user sees the hint text instead of the hibernate button, so only a
                // non-shared device offers the hibernateCamera action.
                if (data.isShare()) {
                    ((CameraViewHolder) holder).hibernateButton.setVisibility(View.GONE);
                    ((CameraViewHolder) holder).hibernateHintView.setVisibility(View.VISIBLE);
                } else {
                    ((CameraViewHolder) holder).hibernateButton.setVisibility(View.VISIBLE);
                    ((CameraViewHolder) holder).hibernateHintView.setVisibility(View.GONE);
                }
                ((CameraViewHolder) holder).statusView.setText(activity.getResources().getString(R.string.set_off));
                ((CameraViewHolder) holder).statusView.setBackgroundResource(R.drawable.shape_gray_second_fill);
            }
        }

        // The share state decides the action icons. A valid share shows settings, and shows replay
        // only if the master camera has cloud. An invalid share shows only delete, which goes
        // through the confirm dialog. An owned device always shows replay and settings, plus the
        // dot when newer firmware exists, while shared devices never show the dot.
        if(data.isShare()) {
            ((CameraViewHolder) holder).dotView.setVisibility(View.GONE);
            if(data.isVaild()) {
                // The flag is read from the "ACCOUNT" preference store under the key prefix plus
                // deviceId, defaulting to false, so replay stays hidden when the key was never
                // written.
                boolean hasCli = (boolean)PreferenceStore.getInstance(activity, "ACCOUNT").get("MASTER_CAMERA_HAS_CLOUD" + data.deviceId, false);
                ((CameraViewHolder) holder).replayView.setVisibility(hasCli ? View.VISIBLE : View.GONE);
                ((CameraViewHolder) holder).settingView.setVisibility(View.VISIBLE);
                ((CameraViewHolder) holder).deleteView.setVisibility(View.GONE);
            } else {
                ((CameraViewHolder) holder).replayView.setVisibility(View.GONE);
                ((CameraViewHolder) holder).settingView.setVisibility(View.GONE);
                ((CameraViewHolder) holder).deleteView.setVisibility(View.VISIBLE);
                ((CameraViewHolder) holder).deleteView.setOnClickListener(view -> confirmDeleteInvitation(data.deviceId));
            }
        } else {
            ((CameraViewHolder) holder).replayView.setVisibility(View.VISIBLE);
            ((CameraViewHolder) holder).settingView.setVisibility(View.VISIBLE);
            ((CameraViewHolder) holder).deleteView.setVisibility(View.GONE);
            if (data.hasFwNewVersion()) {
                ((CameraViewHolder) holder).dotView.setVisibility(View.VISIBLE);
            } else {
                ((CameraViewHolder) holder).dotView.setVisibility(View.GONE);
            }
        }

        // The light icon variants mark the connecting state, matching the replay and settings
        // listeners below, which ignore taps while refreshStatus is 0.
        if (data.refreshStatus == 0) {
            ((CameraViewHolder) holder).replayView.setImageResource(R.mipmap.ic_replay_light);
            ((CameraViewHolder) holder).settingView.setImageResource(R.mipmap.ic_setting_light);
        } else {
            ((CameraViewHolder) holder).replayView.setImageResource(R.mipmap.ic_replay_mid);
            ((CameraViewHolder) holder).settingView.setImageResource(R.mipmap.ic_setting_mid);
        }
        ((CameraViewHolder) holder).rootView.setOnClickListener(view -> {
            // The listener reads data's fields at tap time, not at bind time, so it reflects later
            // changes to the same Camera object. Taps on an invalid share do nothing, a device
            // upgrading (onlineStatus 4) shows a snackbar, and any other device opens
            // DeviceDetailActivity.
            if(data.isShare()){
                if(data.isVaild()) {
                    if(data.onlineStatus == 4){
                        ToastUtil.showSnackbar(((CameraViewHolder) holder).rootView, R.string.device_updating_tips);
                    } else{
                        DeviceDetailActivity.launch(activity, data.deviceId,0, true);
                    }
                }
            } else {
                if(data.onlineStatus == 4){
                    ToastUtil.showSnackbar(((CameraViewHolder) holder).rootView, R.string.device_updating_tips);
                } else{
                    DeviceDetailActivity.launch(activity, data.deviceId,0, true);
                }
            }
        });

        ((CameraViewHolder) holder).replayView.setOnClickListener(view -> {
            // Replay responds only when refreshStatus is 1 or 2. It then opens
            // DeviceDetailActivity with 1 and false instead of the row's 0 and true, unless the
            // device is upgrading.
            if (data.refreshStatus == 2 || data.refreshStatus == 1) {
                if(data.onlineStatus == 4){
                    ToastUtil.showSnackbar(((CameraViewHolder) holder).rootView, R.string.device_updating_tips);
                } else{
                    DeviceDetailActivity.launch(activity, data.deviceId,1,false);
                }
            }

        });

        ((CameraViewHolder) holder).settingView.setOnClickListener(view -> {
            // Uses the same gate as replay. A shared device opens the share settings screen, and
            // an owned device opens the full settings screen.
            if (data.refreshStatus == 2 || data.refreshStatus == 1) {
                if(data.onlineStatus == 4){
                    ToastUtil.showSnackbar(((CameraViewHolder) holder).rootView, R.string.device_updating_tips);
                } else{
                    if(data.isShare()) {
                        DeviceSettingShareActivity.start(activity, data.deviceId);
                    } else {
                        DeviceSettingActivity.start(activity, data.deviceId);
                    }
                }
            }
        });

        ((CameraViewHolder) holder).hibernateButton.setOnClickListener(view -> hibernateCamera(data.deviceId));

    }

    // The loading dialog is dismissed on both outcomes. Only success posts DeviceDeletedEvent, so
    // listeners drop the device. A failure leaves the list unchanged and shows no message.
    private void deleteInvitation(String deviceID) {
        // The loading dialog is shown before the request is built, so each callback path must
        // dismiss it with the same tag.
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
                // The event carries only the device id, and whoever subscribes to
                // DeviceDeletedEvent does the removal.
                DeviceDeletedEvent event = new DeviceDeletedEvent(deviceID);
                org.greenrobot.eventbus.EventBus.getDefault().post(event);

            }
        });
    }

    // Nothing is deleted until the user confirms. Only onConfirm is implemented, so closing the
    // dialog any other way leaves the invitation in place.
    private void confirmDeleteInvitation(String deviceID) {
        LogoffConfirmDialog dialog = new LogoffConfirmDialog(activity);
        dialog.setTitle(activity.getResources().getString(R.string.set_delete_invitation));
        dialog.setListener(new LogoffConfirmDialog.ConfirmListener() {

            @Override
            public void onConfirm() {
                deleteInvitation(deviceID);
            }
        });
        dialog.show();

    }

    // Sends setHibernate with 0 for this device. On failure it only dismisses the loading dialog,
    // leaving the cached Camera and the list unchanged.
    private void hibernateCamera(String deviceID) {
        DialogManager.getInstance().show(loadingTag, activity);
        DeviceApiUnit api = new DeviceApiUnit(activity);
        api.setHibernate(deviceID, 0, new ApiCallback<Object>() {
            @Override
            public void onFail(int errorCode, String msg) {
                DialogManager.getInstance().dismiss(loadingTag, 0);
            }

            @Override
            public void onSuccess(Object response) {
                DialogManager.getInstance().dismiss(loadingTag, 0);
                // The cached Camera's hibernateConfig.enable is set to 0 before the event is
                // posted, so subscribers that read the device cache on DeviceHibernateEvent see
                // the new value. This assumes the device and its hibernateConfig are in the cache.
                Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceID);
                camera.hibernateConfig.enable = 0;
                org.greenrobot.eventbus.EventBus.getDefault().post(new DeviceHibernateEvent(deviceID, 1));
            }
        });
    }
}
