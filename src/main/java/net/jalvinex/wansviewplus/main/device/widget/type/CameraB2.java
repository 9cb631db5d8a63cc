/*
 * Binds battery camera entries to list rows, choosing each row's thumbnail, cloud-storage line,
 * status badge, action buttons, Wi-Fi icon and battery icon from the Camera fields, and wiring
 * taps to play, replay, settings or deletion. onCreateViewHolder inflates a row, and B2Holder
 * fills its view fields through ButterKnife. onBindViewHolder then rewrites every view for the
 * current item. refreshStatus, onlineStatus and whether the camera is shared drive most branches,
 * and the click handlers check them again when tapped. Deleting a shared camera goes from the
 * row's delete icon through a confirm dialog to a server call that posts a DeviceDeletedEvent on
 * success.
 */
package net.jalvinex.wansviewplus.main.device.widget.type;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.CloudTabEvent;
import net.jalvinex.wansviewplus.common.event.HomePositionEvent;
import net.jalvinex.wansviewplus.common.event.DeviceDeletedEvent;
import net.jalvinex.wansviewplus.util.ImageLoader;
import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.util.SpanUtil;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.BatteryCameraSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingShareActivity;
import net.jalvinex.wansviewplus.main.device.widget.DeviceClassify;
import net.jalvinex.wansviewplus.main.device.widget.BaseDeviceAdapter;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.bean.ActionDetectBean;
import net.jalvinex.network.beans.ResponseBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.customview.dialog.LogoffConfirmDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;

import org.greenrobot.eventbus.EventBus;

@DeviceClassify(devTypes = {"B2C", "B3C", "R3C"})
public class CameraB2 extends BaseDeviceAdapter<Camera> {
    // Key for the loading dialog; deleteDevice shows and dismisses it under this same tag, so both
    // calls must use this value.
    public static String LOADING_TAG = "LOADING";
    private LayoutInflater inflater;
    // Context for resources, image loading, dialogs and the activities started from row taps.
    private Activity activity;

    public CameraB2(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's params are resolved against it.
        return new B2Holder(inflater.inflate(R.layout.item_battery_2_list, parent, false));
    }

    // Rewrites every state-dependent view on each bind, because recycled holders keep whatever the
    // previous item set; the branches below therefore set visibility, text and listeners
    // explicitly.
    @Override
    protected void onBindViewHolder(@NonNull final Camera item, final int position, @NonNull RecyclerView.ViewHolder holder) {
        // The cast relies on onCreateViewHolder in this adapter returning a B2Holder.
        final B2Holder mHolder = ((B2Holder) holder);
        //title
        mHolder.title.setText(DeviceInfoDictionary.getNameByDevice(item));

        // Thumbnail source in priority order: a locally saved realtime_picture.jpg under the
        // device's picture directory, then the default icon when snapshotUrl is empty, otherwise
        // the snapshot URL.
        File file = new File(MainApplication.assetLoader.getRealTimePictureDir(item.deviceId) + "/realtime_picture.jpg");
        if (file.exists()) {
            ImageLoader.getInstance().loadFileInContext(activity, file, mHolder.iv_thumbnail);
        } else {
            if (TextUtils.isEmpty(item.snapshotUrl)) {
                ImageLoader.getInstance().loadBitmapInActivity(activity, R.mipmap.ic_device_default, mHolder.iv_thumbnail);
            } else {
                ImageLoader.getInstance().loadUrlInActivity(activity, item.snapshotUrl, mHolder.iv_thumbnail);
            }
        }

        //tv_cloud
        if (item.refreshStatus == 0) {
            // Cloud line: refreshStatus 0 shows connecting and shared cameras show a fixed label,
            // both ahead of any cloud check. Listeners are cleared so a recycled row does not keep
            // the subscribe click of an earlier item.
            mHolder.tv_cloud.setTextColor(activity.getResources().getColor(R.color.gray_second));
            mHolder.tv_cloud.setText(R.string.home_connecting);
            mHolder.tv_cloud.setOnClickListener(null);
        } else if (item.isShare()) {
            mHolder.tv_cloud.setTextColor(activity.getResources().getColor(R.color.gray_second));
            mHolder.tv_cloud.setText(R.string.home_shared_camera);
            mHolder.tv_cloud.setOnClickListener(null);
        } else {
            if (item.isCloudInService()) {
                // With cloud service, the label reads active only when actionDetectConfig exists
                // and its enable value is non-empty and not "0". For example, enable "1" gives
                // active, while a null config, "" or "0" gives inactive.
                ActionDetectBean actionDetectConfig = item.actionDetectConfig;
                if (actionDetectConfig != null && !TextUtils.isEmpty(actionDetectConfig.enable)
                        && !TextUtils.equals(item.actionDetectConfig.enable, "0")) {
                    mHolder.tv_cloud.setTextColor(activity.getResources().getColor(R.color.gray_second));
                    mHolder.tv_cloud.setText(R.string.home_storage_active);
                    mHolder.tv_cloud.setOnClickListener(null);
                } else {
                    mHolder.tv_cloud.setTextColor(activity.getResources().getColor(R.color.gray_second));
                    mHolder.tv_cloud.setText(R.string.home_storage_inactive);
                    mHolder.tv_cloud.setOnClickListener(null);
                }
            } else {
                mHolder.tv_cloud.setTextColor(activity.getResources().getColor(R.color.gray_second));
                // Without cloud service the line becomes a colored span, and a tap posts
                // HomePositionEvent(2, CLOUD_SERVICE) on the default EventBus for its subscribers
                // to handle.
                mHolder.tv_cloud.setText((SpanUtil.buildColorSpan(
                        activity.getResources().getString(R.string.home_subscribe_cloud_for_more),
                        activity.getResources().getString(R.string.home_cloud_storage),
                        activity.getResources().getColor(R.color.colorPrimary))));
                mHolder.tv_cloud.setOnClickListener(view -> {
                    EventBus.getDefault().post(new HomePositionEvent(2, CloudTabEvent.CLOUD_SERVICE));
                });
            }
        }

        // A shared camera that is no longer valid shows the deleted badge with every overlay
        // hidden, whatever its refreshStatus or onlineStatus.
        if (item.isShare() && !item.isVaild()) {
            mHolder.fl_cover.setVisibility(View.GONE);
            mHolder.fl_cover_share.setVisibility(View.GONE);
            mHolder.fl_play.setVisibility(View.GONE);
            mHolder.fl_last_online.setVisibility(View.GONE);
            mHolder.status.setText(activity.getResources().getString(R.string.common_deleted));
            mHolder.status.setBackgroundResource(R.drawable.shape_gray_second_fill_t80);
        } else {
            mHolder.fl_cover_share.setVisibility(View.GONE);
            // Within this branch refreshStatus 0 takes precedence over onlineStatus, so the badge
            // reads connecting whatever online value is stored.
            if (item.refreshStatus == 0) {
                mHolder.fl_play.setVisibility(View.GONE);
                mHolder.fl_cover.setVisibility(View.GONE);
                mHolder.fl_last_online.setVisibility(View.GONE);
                mHolder.status.setText(activity.getResources().getString(R.string.home_connecting));
                mHolder.status.setBackgroundResource(R.drawable.shape_gray_thrid_fill_t80);
            } else if (item.onlineStatus == 1) {
                mHolder.fl_play.setVisibility(View.GONE);
                mHolder.fl_cover.setVisibility(View.GONE);
                mHolder.status.setText(activity.getResources().getString(R.string.home_offline));
                mHolder.status.setBackgroundResource(R.drawable.shape_gray_thrid_fill_t80);
                // lastPingTime is parsed as a long and formatted in the camera's time zone. Any
                // exception from parsing or formatting hides the last-online row instead of ending
                // the bind.
                if (TextUtils.isEmpty(item.lastPingTime)) {
                    mHolder.fl_last_online.setVisibility(View.GONE);
                } else {
                    mHolder.fl_last_online.setVisibility(View.VISIBLE);

                    try {
                        mHolder.tv_last_online.setText(TimeUtils.formatTime(Long.parseLong(item.lastPingTime), item.getTimeConfig().getTzName()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        mHolder.fl_last_online.setVisibility(View.GONE);
                    }

                }
            } else if (item.onlineStatus == 2) {
                // onlineStatus 2 shows the play overlay; the badge reads connecting for
                // refreshStatus 1 and online for refreshStatus 2.
                mHolder.fl_play.setVisibility(View.VISIBLE);
                mHolder.fl_last_online.setVisibility(View.GONE);
                if (item.refreshStatus == 1) {
                    mHolder.fl_cover.setVisibility(View.GONE);
                    mHolder.status.setText(activity.getResources().getString(R.string.home_connecting));
                    mHolder.status.setBackgroundResource(R.drawable.shape_yellow_first_fill_t80);
                } else if (item.refreshStatus == 2) {
                    mHolder.fl_cover.setVisibility(View.GONE);
                    mHolder.status.setText(activity.getResources().getString(R.string.home_online));
                    mHolder.status.setBackgroundResource(R.drawable.shape_blue_fill_t80);
                }
            } else if (item.onlineStatus == 4) {
                mHolder.fl_last_online.setVisibility(View.GONE);
                mHolder.fl_play.setVisibility(View.GONE);
                // For onlineStatus 4 the cover overlay is shown and the badge reads upgrading. The
                // click handlers below show a snackbar for this status instead of opening play,
                // replay or settings.
                mHolder.fl_cover.setVisibility(View.VISIBLE);
                mHolder.status.setText(activity.getResources().getString(R.string.set_upgrading));
                mHolder.status.setBackgroundResource(R.drawable.shape_yellow_first_fill_t80);
            }
        }

        /*设置按钮*/
        if (item.isShare()) {
            // Shared cameras never show the dot. While still valid, the replay icon appears only
            // if the ACCOUNT preference "MASTER_CAMERA_HAS_CLOUD" plus deviceId is true; without
            // that entry it stays hidden.
            mHolder.view_dot.setVisibility(View.GONE);
            if (item.isVaild()) {
                mHolder.imageReplay.setVisibility(((boolean) PreferenceStore.getInstance(
                        activity, "ACCOUNT").get(
                        "MASTER_CAMERA_HAS_CLOUD" + item.deviceId, false))
                        ? View.VISIBLE : View.GONE);
                mHolder.imageSetting.setVisibility(View.VISIBLE);
                mHolder.imageDelete.setVisibility(View.GONE);
            } else {
                // An invalid shared camera offers only deletion, which goes through a confirmation
                // dialog first.
                mHolder.imageReplay.setVisibility(View.GONE);
                mHolder.imageSetting.setVisibility(View.GONE);
                mHolder.imageDelete.setVisibility(View.VISIBLE);
                mHolder.imageDelete.setOnClickListener(v -> {
                    showDeleteConfirm(item.deviceId);
                });
            }

        } else {
            // Own cameras always show replay and settings; the dot appears only when
            // hasFwNewVersion is true.
            mHolder.imageReplay.setVisibility(View.VISIBLE);
            mHolder.imageSetting.setVisibility(View.VISIBLE);
            mHolder.imageDelete.setVisibility(View.GONE);


            if (item.hasFwNewVersion()) {
                mHolder.view_dot.setVisibility(View.VISIBLE);
            } else {
                mHolder.view_dot.setVisibility(View.GONE);
            }
        }

        // Dimmed icons while refreshStatus is 0, mid icons otherwise.
        if (item.refreshStatus == 0) {
            mHolder.fl_play.setVisibility(View.GONE);
            mHolder.imageReplay.setImageResource(R.mipmap.ic_record_light);
            mHolder.imageSetting.setImageResource(R.mipmap.ic_setting_light);
        } else {
            mHolder.imageReplay.setImageResource(R.mipmap.ic_replay_mid);
            mHolder.imageSetting.setImageResource(R.mipmap.ic_setting_mid);
        }


        /*低中高信号*/
        int wifi_signal = item.wifiSignal;
        int battery_capacity = item.batteryCapacity;
        // Three bars above 66, two for 34 to 66, and one for anything lower, including 0 or
        // negative values. For example, 66 gives two bars and 67 gives three.
        if (wifi_signal > 66) {
            mHolder.wifiSignal.setImageResource(R.mipmap.ic_wifi_signal_3);
        } else if (wifi_signal > 33) {
            mHolder.wifiSignal.setImageResource(R.mipmap.ic_wifi_signal_2);
        } else {
            mHolder.wifiSignal.setImageResource(R.mipmap.ic_wifi_signal_1);
        }


        //电池状态
        if (!TextUtils.isEmpty(item.chargeStatus) && !item.chargeStatus.equals("0")) {
            // Any chargeStatus other than empty or "0" counts as charging and replaces the level
            // icon with the animation, so capacity is ignored while charging.
            mHolder.batteryView.setVisibility(View.GONE);
            mHolder.lav_charging.setVisibility(View.VISIBLE);
        } else {
            mHolder.batteryView.setVisibility(View.VISIBLE);
            mHolder.lav_charging.setVisibility(View.GONE);

            // Five levels by strict thresholds: 91 and up, 71 to 90, 41 to 70, 21 to 40, and 20 or
            // less. For example, 70 gives ic_battery_3 and 71 gives ic_battery_4.
            if (battery_capacity > 90) {
                mHolder.batteryView.setImageResource(R.mipmap.ic_battery_5);
            } else if (battery_capacity > 70) {
                mHolder.batteryView.setImageResource(R.mipmap.ic_battery_4);
            } else if (battery_capacity > 40) {
                mHolder.batteryView.setImageResource(R.mipmap.ic_battery_3);
            } else if (battery_capacity > 20) {
                mHolder.batteryView.setImageResource(R.mipmap.ic_battery_2);
            } else {
                mHolder.batteryView.setImageResource(R.mipmap.ic_battery_1);
            }
        }

        // Runs after the block above, so for refreshStatus 0 the replay icon left on screen is
        // ic_replay_light, not ic_record_light; the settings icons match.
        if (item.refreshStatus == 0) {
            mHolder.imageReplay.setImageResource(R.mipmap.ic_replay_light);
            mHolder.imageSetting.setImageResource(R.mipmap.ic_setting_light);
        } else {
            mHolder.imageReplay.setImageResource(R.mipmap.ic_replay_mid);
            mHolder.imageSetting.setImageResource(R.mipmap.ic_setting_mid);
        }

        /**
         * 跳转到播放
         */
        mHolder.mRootView.setOnClickListener(v -> {
            // Tapping the card opens live play unless the camera is upgrading, and an invalid
            // shared camera ignores the tap. Unlike replay and settings, this is not gated on
            // refreshStatus, so a row in refreshStatus 0 can still open play.
            if (item.isShare()) {
                if (item.isVaild()) {
                    if (item.onlineStatus == 4) {
                        ToastUtil.showSnackbar(mHolder.mRootView, R.string.device_updating_tips);
                    } else {
                        BatteryPlayActivity.start(activity, item.deviceId);
                    }
                }
            } else {
                if (item.onlineStatus == 4) {
                    ToastUtil.showSnackbar(mHolder.mRootView, R.string.device_updating_tips);
                } else {
                    BatteryPlayActivity.start(activity, item.deviceId);
                }
            }
        });

        /**
         * 跳转到回放
         */
        mHolder.imageReplay.setOnClickListener(v -> {
            // Replay opens only when refreshStatus is 1 or 2, so taps while it is 0 do nothing;
            // otherwise it passes type 1 to BatteryPlayActivity.startWithType.
            if (item.refreshStatus == 2 || item.refreshStatus == 1) {
                if (item.onlineStatus == 4) {
                    ToastUtil.showSnackbar(mHolder.mRootView, R.string.device_updating_tips);
                } else {
                    BatteryPlayActivity.startWithType(activity, item.deviceId, 1);
                }
            }

        });

        /**
         * 跳转到设置
         */
        mHolder.flSetting.setOnClickListener((v) -> {
            // The listener sits on the flSetting container rather than the icon, with the same
            // refreshStatus and upgrade checks as replay. Shared cameras open the share settings
            // screen, and own cameras open the battery camera settings.
            if (item.refreshStatus == 2 || item.refreshStatus == 1) {
                if (item.onlineStatus == 4) {
                    ToastUtil.showSnackbar(mHolder.mRootView, R.string.device_updating_tips);
                } else {
                    if (item.isShare()) {
                        DeviceSettingShareActivity.start(activity, item.deviceId);
                    } else {
                        BatteryCameraSettingActivity.start(activity, item.deviceId, true);
                    }
                }
            }

        });

    }

    private void deleteDevice(final String deviceId) {
        // The loading dialog is dismissed in both callbacks. A failure does nothing else. On
        // success the row is not removed here; a DeviceDeletedEvent carrying deviceId is posted
        // for subscribers instead.
        DialogManager.getInstance().show(LOADING_TAG, activity);
        UserApiUnit userApiUnit = new UserApiUnit(activity);
        userApiUnit.deleteShareDevice(deviceId, new ApiCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean bean) {
                DialogManager.getInstance().dismiss(LOADING_TAG, 0);
                EventBus.getDefault().post(new DeviceDeletedEvent(deviceId));
            }

            @Override
            public void onFail(int error, String message) {
                DialogManager.getInstance().dismiss(LOADING_TAG, 0);
            }
        });
    }

    private void showDeleteConfirm(final String deviceId) {
        // deleteDevice runs only from the listener set on this dialog.
        LogoffConfirmDialog dialog = new LogoffConfirmDialog(activity);
        dialog.setTitle(activity.getResources().getString(R.string.set_delete_invitation));
        dialog.setListener(() -> {
            deleteDevice(deviceId);
        });
        dialog.show();
    }

    // Holds the row's views. The fields are package-private because the generated
    // CameraB2$B2Holder_ViewBinding assigns them directly.
    class B2Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.cd_root_view)
        CardView mRootView;

        //标题
        @BindView(R.id.tv_tittle)
        TextView title;
        //状态
        @BindView(R.id.tv_device_status)
        TextView status;
        //右边按钮layout
        @BindView(R.id.fl_setting)
        FrameLayout flSetting;
        //right button
        @BindView(R.id.iv_setting)
        ImageView imageSetting;
        //right button
        @BindView(R.id.iv_delete)
        ImageView imageDelete;
        //回放
        @BindView(R.id.iv_replay)
        ImageView imageReplay;
        //点
        @BindView(R.id.view_dot)
        View view_dot;
        //battery
        @BindView(R.id.iv_battery_capacity)
        ImageView batteryView;
        //wifi
        @BindView(R.id.iv_wifi_signal)
        ImageView wifiSignal;
        //cloud
        @BindView(R.id.tv_cloud)
        TextView tv_cloud;
        //遮罩
        @BindView(R.id.fl_cover)
        FrameLayout fl_cover;
        /**
         * Hidden in both status branches of onBindViewHolder.
         */
        @BindView(R.id.fl_cover_share)
        FrameLayout fl_cover_share;
        //charging
        @BindView(R.id.lav_charging)
        LottieAnimationView lav_charging;
        //thumbnail
        @BindView(R.id.iv_thumbnail)
        ImageView iv_thumbnail;
        /**
         * Visible only for onlineStatus 2 while refreshStatus is not 0.
         */
        @BindView(R.id.fl_play)
        FrameLayout fl_play;
        //last_online
        @BindView(R.id.fl_last_online)
        LinearLayout fl_last_online;
        /**
         * Shows the formatted last ping time while the camera is offline.
         */
        @BindView(R.id.tv_last_online)
        TextView tv_last_online;


        public B2Holder(View itemView) {
            super(itemView);
            // bind runs the generated binding, which fills every @BindView field from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
