/*
 * Shows the settings screen for one camera taken from the application's device cache. It fills
 * rows for name, online state, signal, battery or charging, alerts, time zone, network and memory
 * card, and opens a separate screen for each tapped row. initData reads the extras written by
 * start and binds the views, onResume redraws the rows from the camera object through
 * updateDeviceInfo, and onViewClick routes taps after a click throttle. Memory card formatting
 * goes through a confirmation dialog, a format request and a handler that polls
 * refreshStorageStatus while the card reads as formatting. For device type 4, initData asks the
 * camera channel helper to connect, and onDestroy removes that link when the screen was started
 * with wakeup set.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.setting.TFGatewayCardActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice.AddBConfirmPowerActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingInfoActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingNameActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.ImageAndAudioActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.InviteListActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.MaintenanceActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.TimeZoneActivity;
import net.jalvinex.wansviewplus.main.test.DiagnosedActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.ActionDetectBean;
import net.jalvinex.wansviewplus.support.core.bean.DeviceTimeBean;
import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.bean.NetworkInfoBean;
import net.jalvinex.wansviewplus.support.core.bean.TfcardConfigBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.tools.account.timezone.TimeZoneFormatter;
import net.jalvinex.wansviewplus.support.tools.annotation.OnClick;
import net.jalvinex.wansviewplus.support.tools.annotation.ViewEnableInject;
import net.jalvinex.wansviewplus.support.tools.annotation.ViewInjector;
import net.jalvinex.wansviewplus.support.tools.ClickThrottle;

/**
 * The annotated view fields below are bound by ViewInjector in initData, so they hold null until
 * the camera has been found; fields marked supportEnable are handed to the injector with that
 * flag.
 */
public class BatteryCameraSettingActivity extends BaseTittleActivity {

    @ViewEnableInject(resId = R.id.item_name_name)
    TextView mCameraName;

    @ViewEnableInject(resId = R.id.item_online_name)
    TextView mOnlineName;

    @ViewEnableInject(resId = R.id.item_network_name)
    TextView mNetworkName;

    @ViewEnableInject(resId = R.id.iv_network)
    ImageView mWifiSignal;

    @ViewEnableInject(resId = R.id.lav_charging_set)
    LottieAnimationView mChargingSet;

    @ViewEnableInject(resId = R.id.iv_battery)
    ImageView mBattery;

    @ViewEnableInject(resId = R.id.tv_battery_name)
    TextView mPowerName;

    @ViewEnableInject(resId = R.id.item_network__setting_name)
    TextView mItemNetworkSettingName;

    @ViewEnableInject(resId = R.id.item_timezone_name)
    TextView mItemTimezoneName;

    @ViewEnableInject(resId = R.id.tv_storage_state)
    TextView mStorageStatus;

    @ViewEnableInject(resId = R.id.update_dot)
    View mViewDot;

    @ViewEnableInject(resId = R.id.tv_alert_state)
    TextView mTvAlertState;

    @ViewEnableInject(resId = R.id.item_info)
    RelativeLayout mItemInfo;

    @ViewEnableInject(resId = R.id.item_online)
    RelativeLayout mItemOnline;

    @ViewEnableInject(resId = R.id.item_network_setting)
    RelativeLayout mItemNetworkSetting;

    @ViewEnableInject(resId = R.id.item_timezone, supportEnable = true)
    RelativeLayout mItemTimezone;

    /**
     * Row for the memory card: updateDeviceInfo hides, enables or disables it, and
     * refreshStorageStatus makes it unclickable once the card status reads 1.
     */
    @ViewEnableInject(resId = R.id.item_tf_storage, supportEnable = true)
    RelativeLayout mItemTfStorage;
    @ViewEnableInject(resId = R.id.item_invite, supportEnable = true)
    RelativeLayout item_invite;
    @ViewEnableInject(resId = R.id.item_image, supportEnable = true)
    RelativeLayout item_image;

    @ViewEnableInject(resId = R.id.item_alert, supportEnable = true)
    RelativeLayout item_alert;

    @ViewEnableInject(resId = R.id.item_detective, supportEnable = true)
    RelativeLayout item_detective;

    @ViewEnableInject(resId = R.id.view_alert_line)
    View view_alert_line;

    @ViewEnableInject(resId = R.id.item_maintenance)
    RelativeLayout mItemMaintenance;

    @ViewEnableInject(resId = R.id.item_diagnosis)
    RelativeLayout item_diagnosis;

    /**
     * Camera object from the device cache; refreshStorageStatus may replace it with the newer
     * cached instance, and the other methods read whichever object is stored here.
     */
    private Camera camera;
    private String deviceId;
    /**
     * Read from the "wakeup" extra; onDestroy removes the camera channel link only when this is
     * true and the device type is 4.
     */
    private boolean wakeUp;
    private ClickThrottle clickGuard = new ClickThrottle();
    /**
     * Most recently built format dialog, kept as a field so the shared click listener can dismiss
     * it.
     */
    private CommonDialog dialog;
    /**
     * Close and cancel only dismiss the dialog. Format shows the formatting text and marks the
     * card status 5 locally before the request is sent, so a tap on the storage row during the
     * request shows the formatting message instead of reopening the dialog.
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_cancel:
                case R.id.dialog_close:
                    dialog.dismiss();
                    break;
                case R.id.btn_formatting:
                    dialog.dismiss();
                    ToastUtil.showSnackbar(mStorageStatus, R.string.set_tfcard_formatting);
                    mStorageStatus.setText(R.string.set_tfcard_formatting);
                    mStorageStatus.setTextColor(getResources().getColor(R.color.gray_second));
                    // Saved so onFail can put the card back into the state it had before the
                    // request.
                    final int previousStatus = camera.tfcardConfig.status;
                    camera.tfcardConfig.status = 5;
                    new DeviceApiUnit(BatteryCameraSettingActivity.this).formatTfCard(camera.deviceId, new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object bean) {
                            // The first check waits 5000 ms; refreshStorageStatus then keeps
                            // rechecking every 3000 ms while the status stays 5.
                            handler.sendEmptyMessageDelayed(messageWhat, 5000);
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            // Restoring the old status lets a later tap on the row act as it did
                            // before, for example reopening the format dialog for status 3.
                            camera.tfcardConfig.status = previousStatus;
                            mStorageStatus.setText(R.string.common_error);
                            mStorageStatus.setTextColor(getResources().getColor(R.color.red_dot));
                            ToastUtil.showSnackbar(mStorageStatus, errorMsg);
                        }
                    });
                    break;
            }
        }
    };
    /**
     * Single message code for every scheduled storage refresh, so removeMessages with it cancels
     * whatever refresh is pending.
     */
    private int messageWhat = 0;
    /**
     * Created along with the activity, so delayed messages run refreshStorageStatus on the thread
     * that built this screen; returning false leaves the message unconsumed by the callback.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == messageWhat) {
                refreshStorageStatus();
            }
            return false;
        }
    });

    // Setup mode passed to the network setting flow, chosen by build flavour and product name
    private int getSetupMode() {
        // 17 is returned for any product the branches below don't match. When isJalvinexBuild() is
        // true, B1, B3 and names starting with 80 give 5. Otherwise B1 gives 16 on the main build
        // and 5 elsewhere, and B3 gives 51 outside the main build, so a B3 on the main build keeps
        // 17. prodName must be non-null, since equals is called on it.
        int setupMode = 17;
        if (ApiConfig.isJalvinexBuild()) {
            if (camera.prodName.equals("B1")) {
                setupMode = 5;
            } else if (camera.prodName.equals("B3")) {
                setupMode = 5;
            } else if (camera.prodName.startsWith("80")) {
                setupMode = 5;
            }
        } else {
            if (camera.prodName.equals("B1")) {
                if (ApiConfig.isMainBuild()) {
                    setupMode = 16;
                } else {
                    setupMode = 5;
                }
            } else if (camera.prodName.equals("B3")) {
                if (!ApiConfig.isMainBuild()) {
                    setupMode = 51;
                }
            }
        }
        return setupMode;
    }

    /**
     * Builds a new dialog on each call and stores it in dialog; the three buttons share
     * dialogClickListener, which needs this field set before any tap.
     */
    private void showFormatDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setContentLayout(R.layout.dialog_some_situation);
        builder.setWidth(327);
        builder.setClickListener(R.id.dialog_close, dialogClickListener);
        builder.setClickListener(R.id.btn_cancel, dialogClickListener);
        builder.setClickListener(R.id.btn_formatting, dialogClickListener);
        dialog = builder.build();
        dialog.show();
    }

    /**
     * Polls the memory card state after a format. The response object is not read; once the call
     * succeeds, the result is taken from the camera in the device cache.
     */
    private void refreshStorageStatus() {
        // Delayed handler messages can arrive after the screen is gone, so the poll stops here
        // instead of touching views that no longer exist.
        if (isDestroyed()) {
            return;
        }
        List<String> deviceIds = new ArrayList<>();
        deviceIds.add(camera.deviceId);
        new DeviceApiUnit(this).getDevicesInfos(camera.getGatewayUrl(), deviceIds, new ApiCallback<DevicesInfosBean>() {
            @Override
            public void onSuccess(DevicesInfosBean response) {
                //更新缓存数据
                Camera cached = MainApplication.getInstance().getDeviceCache().get(camera.deviceId);
                if (cached != null) {
                    camera = cached;
                }
                mStorageStatus.setTextColor(getResources().getColor(R.color.gray_second));
                // Status 5 keeps polling every 3000 ms. Status 3 shows the error in red and
                // cancels pending checks. Status 1 shows no card, makes the row unclickable and
                // cancels pending checks. Any other status leaves the text unchanged in gray and
                // schedules nothing, which ends the poll.
                if (cached != null && camera.tfcardConfig != null) {
                    if (camera.tfcardConfig.status == 5) {
                        mStorageStatus.setText(R.string.set_tfcard_formatting);
                        handler.sendEmptyMessageDelayed(messageWhat, 3000);
                    } else if (camera.tfcardConfig.status == 3) {
                        handler.removeMessages(messageWhat);
                        mStorageStatus.setText(R.string.common_error);
                        mStorageStatus.setTextColor(getResources().getColor(R.color.red_dot));
                    } else if (camera.tfcardConfig.status == 1) {
                        handler.removeMessages(messageWhat);
                        mItemTfStorage.setClickable(false);
                        mStorageStatus.setText(R.string.set_tfcard_no);
                    }
                } else {
                    // With no cached entry or no card config, the row keeps saying formatting and
                    // another check is scheduled in 3000 ms.
                    mStorageStatus.setText(R.string.set_tfcard_formatting);
                    handler.sendEmptyMessageDelayed(messageWhat, 3000);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_camera_setting;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // The two extras use the keys written by start. A missing device id, or a device that is
        // not in the cache, closes the screen before any view is bound.
        Intent intent = getIntent();
        if (intent != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            wakeUp = getIntent().getBooleanExtra("wakeup", false);
            camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        }
        if (TextUtils.isEmpty(deviceId) || camera == null) {
            ToastUtil.showShortToastReused(R.string.common_error);
            finish();
            return;
        }
        // Binding needs the camera's id, so it must come after the lookup above.
        ViewInjector.injectViews(this, this.camera.deviceId);
        // Device type 4 shows the time zone and network setting rows and hides the online row;
        // every other type gets the reverse.
        mItemTimezone.setVisibility(camera.deviceType == 4 ? View.VISIBLE : View.GONE);
        mItemNetworkSetting.setVisibility(camera.deviceType == 4 ? View.VISIBLE : View.GONE);
        mItemOnline.setVisibility(camera.deviceType == 4 ? View.GONE : View.VISIBLE);
        if (camera.deviceType == 4) {
            if (camera.timeConfig != null && !TextUtils.isEmpty(camera.timeConfig.tzName)) {
                // Cameras supporting the new time zone format show the district through
                // TimeZoneFormatter, falling back to the zone name when the district is empty;
                // others show the raw tzName.
                if (camera.isSupportNewtz()) {
                    mItemTimezoneName.setText(TimeZoneFormatter.format(
                            TextUtils.isEmpty(camera.timeConfig.getTzDistrict()) ?
                                    camera.timeConfig.getTzName() : camera.timeConfig.getTzDistrict()));
                } else {
                    mItemTimezoneName.setText(camera.timeConfig.tzName);
                }
            }
            if (camera.isOnline()) {
                if (camera.networkConfig != null) {
                    // The link type is lower-cased before comparing. wifi shows the SSID, eth
                    // shows the wired label, and any other value leaves the row text untouched.
                    // netLinkType must be non-null here.
                    if (TextUtils.equals(camera.networkConfig.netLinkType.toLowerCase(), "wifi")) {
                        mItemNetworkSettingName.setText(camera.networkConfig.ssid);
                    } else if (TextUtils.equals(camera.networkConfig.netLinkType.toLowerCase(), "eth")) {
                        mItemNetworkSettingName.setText(R.string.set_wire);
                    }
                }
            } else {
                mItemNetworkSettingName.setText("");
            }
            // Requested for type 4 whatever the wakeup flag is; onDestroy undoes it only for
            // launches with wakeup set.
            MainApplication.getInstance().getCameraChannelHelper().connectIfIdle(deviceId);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        getToolbar().setLeftImg(R.mipmap.ic_back);
        getToolbar().setTittle(R.string.set_setting);
    }

    @Override
    protected void onDestroy() {
        // Mirrors initData: only type 4 was connected there, and only a launch with wakeup set
        // drops the link here.
        if (wakeUp && camera != null && camera.deviceType == 4) {
            MainApplication.getInstance().getCameraChannelHelper().removeLink(deviceId);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows each time the screen returns to the front, so changes made in the child
        // screens opened by onViewClick show up.
        updateDeviceInfo();
    }

    @OnClick({R.id.item_name, R.id.item_info, R.id.item_diagnosis, R.id.item_invite, R.id.item_image, R.id.item_timezone, R.id.item_network_setting, R.id.item_tf_storage, R.id.item_maintenance, R.id.item_alert, R.id.item_detective})
    public void onViewClick(View view) {
        // Taps inside the throttle interval of the last accepted tap are dropped, and only
        // accepted taps reset the timer.
        if (clickGuard.isWithinInterval()) {
            return;
        }
        clickGuard.recordTime();
        switch (view.getId()) {
            case R.id.item_diagnosis:
                DiagnosedActivity.start(this, 3);
                break;
            case R.id.item_detective:
                MotionDetectiveActivity.start(BatteryCameraSettingActivity.this, deviceId);
                break;
            case R.id.item_image:
                ImageAndAudioActivity.start(BatteryCameraSettingActivity.this, deviceId);
                break;
            case R.id.item_alert:
                BatterySettingAlertActivity.start(BatteryCameraSettingActivity.this, deviceId);
                break;
            case R.id.item_maintenance:
                MaintenanceActivity.start(BatteryCameraSettingActivity.this, deviceId);
                break;
            case R.id.item_name:
                DeviceSettingNameActivity.start(BatteryCameraSettingActivity.this, deviceId, mCameraName.getText().toString());
                break;
            case R.id.item_info:
                DeviceSettingInfoActivity.start(BatteryCameraSettingActivity.this, deviceId);
                break;
            case R.id.item_invite:
                InviteListActivity.start(BatteryCameraSettingActivity.this, deviceId);
                break;
            case R.id.item_timezone:
                TimeZoneActivity.start(BatteryCameraSettingActivity.this, deviceId);
                break;
            case R.id.item_tf_storage:
                // With no card config the tap does nothing. Status 3 or 6 opens the format dialog,
                // 5 repeats the formatting message and runs a refresh at once, and any other
                // status opens the memory card screen.
                if (camera.tfcardConfig != null) {
                    if (camera.tfcardConfig.status != 3
                            && camera.tfcardConfig.status != 6) {
                        if (camera.tfcardConfig.status == 5) {
                            ToastUtil.showSnackbar(mStorageStatus, R.string.set_tfcard_formatting);
                            handler.sendEmptyMessage(messageWhat);
                        } else {
                            TFGatewayCardActivity.start(BatteryCameraSettingActivity.this, deviceId);
                        }
                    } else {
                        showFormatDialog();
                    }
                }
                break;
            case R.id.item_network_setting:
                // The network flow is started with the AP password change flag false and the setup
                // mode from getSetupMode.
                boolean isModifyApPwd = false;
                AddBConfirmPowerActivity.start(BatteryCameraSettingActivity.this, deviceId, getSetupMode(), isModifyApPwd);
                break;
        }
    }

    /**
     * Reads only the camera field and the device cache, so it reflects whatever object
     * refreshStorageStatus last stored.
     */
    private void updateDeviceInfo() {
        if (!TextUtils.isEmpty(camera.aliasName)) {
            mCameraName.setText(camera.aliasName);
        } else {
            mCameraName.setText(camera.deviceId);
        }
        // Online state comes from this camera's master device in the cache, not from the camera
        // itself; with no cached master the row is blank.
        Camera masterCamera = MainApplication.getInstance().getDeviceCache().get(camera.master);
        if (masterCamera != null) {
            if (masterCamera.isOnline()) {
                mOnlineName.setText(R.string.home_online);
            } else {
                mOnlineName.setText(R.string.home_offline);
            }
        } else {
            mOnlineName.setText("");
        }
        int wifiSignal = camera.wifiSignal;
        int batteryCapacity = camera.batteryCapacity;
        // Signal bands: above 66 is three bars and high, 34 to 66 two bars and medium, 1 to 33 one
        // bar and low, and 0 or below zero bars but still low. A value of 50 gives two bars and
        // medium.
        if (wifiSignal > 66) {
            mWifiSignal.setImageResource(R.mipmap.ic_set_battery_signal_3);
            mNetworkName.setText(R.string.set_high);
        } else if (wifiSignal > 33) {
            mWifiSignal.setImageResource(R.mipmap.ic_set_battery_signal_2);
            mNetworkName.setText(R.string.set_medium);
        } else if (wifiSignal > 0) {
            mWifiSignal.setImageResource(R.mipmap.ic_set_battery_signal_1);
            mNetworkName.setText(R.string.set_low);
        } else {
            mWifiSignal.setImageResource(R.mipmap.ic_set_battery_signal_0);
            mNetworkName.setText(R.string.set_low);
        }
        // Any non-empty charge status other than "0" counts as charging and swaps the battery icon
        // for the animation; otherwise the percentage is shown.
        if (!TextUtils.isEmpty(camera.chargeStatus) && !camera.chargeStatus.equals("0")) {
            mBattery.setVisibility(View.GONE);
            mChargingSet.setVisibility(View.VISIBLE);
            mPowerName.setText(getString(R.string.set_battery_charging));
        } else {
            mBattery.setVisibility(View.VISIBLE);
            mChargingSet.setVisibility(View.GONE);
            mPowerName.setText(batteryCapacity + "%");
            // Icon bands: above 90 is level 5, 71 to 90 level 4, 41 to 70 level 3, 21 to 40 level
            // 2, and 20 or less level 1. A capacity of 75 shows "75%" with the level 4 icon.
            if (batteryCapacity > 90) {
                mBattery.setImageResource(R.mipmap.ic_set_battery_5);
            } else if (batteryCapacity > 70) {
                mBattery.setImageResource(R.mipmap.ic_set_battery_4);
            } else if (batteryCapacity > 40) {
                mBattery.setImageResource(R.mipmap.ic_set_battery_3);
            } else if (batteryCapacity > 20) {
                mBattery.setImageResource(R.mipmap.ic_set_battery_2);
            } else {
                mBattery.setImageResource(R.mipmap.ic_set_battery_1);
            }
        }
        if (camera.hasFwNewVersion()) {
            mViewDot.setVisibility(View.VISIBLE);
        } else {
            mViewDot.setVisibility(View.GONE);
        }
        ActionDetectBean actionDetectConfig = camera.actionDetectConfig;
        if (actionDetectConfig != null) {
            // Only the exact string "1" means on, and any other value shows off; a null config
            // leaves the text as it was.
            if (TextUtils.equals("1", actionDetectConfig.enable)) {
                mTvAlertState.setText(R.string.set_on);
            } else {
                mTvAlertState.setText(R.string.set_off);
            }
        }
        // Repeats the time zone text from initData on each resume and for every device type, even
        // when the row is hidden.
        if (camera.timeConfig != null
                && !TextUtils.isEmpty(camera.timeConfig.tzName)) {
            if (camera.isSupportNewtz()) {
                mItemTimezoneName.setText(TimeZoneFormatter.format(
                        TextUtils.isEmpty(camera.timeConfig.getTzDistrict()) ?
                                camera.timeConfig.getTzName() : camera.timeConfig.getTzDistrict()));
            } else {
                mItemTimezoneName.setText(camera.timeConfig.tzName);
            }
        }
        // The memory card row appears only for single cameras that show the card tab. With a card
        // present it is enabled, and statuses 3 and 6 are shown as an error in red. Without a card
        // it is disabled and shows no card in gray. Otherwise the row is hidden.
        if (camera.isSingleCamera()
                && camera.isShowTfCardTab()) {
            if (camera.hasTfCard()) {
                mItemTfStorage.setEnabled(true);
                mItemTfStorage.setClickable(true);
                if (camera.tfcardConfig != null
                        && (camera.tfcardConfig.status == 3
                        || camera.tfcardConfig.status == 6)) {
                    mStorageStatus.setText(R.string.common_error);
                    mStorageStatus.setTextColor(getResources().getColor(R.color.red_dot));
                }
            } else {
                mItemTfStorage.setEnabled(false);
                mItemTfStorage.setClickable(false);
                mStorageStatus.setText(R.string.set_tfcard_no);
                mStorageStatus.setTextColor(ContextCompat.getColor(this, R.color.gray_third));
            }
        } else {
            mItemTfStorage.setVisibility(View.GONE);
        }

        // The motion detection row and its divider line appear only for device type 6.
        if(camera.deviceType == 6){
            item_detective.setVisibility(View.VISIBLE);
            view_alert_line.setVisibility(View.VISIBLE);
        }else {
            item_detective.setVisibility(View.GONE);
            view_alert_line.setVisibility(View.GONE);
        }

    }

    @Override
    protected int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    /**
     * Starts this screen; the extra keys must match the ones read in initData.
     */
    public static void start(Context context, String deviceId, boolean wakeUp) {
        Intent intent = new Intent(context, BatteryCameraSettingActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("wakeup", wakeUp);
        context.startActivity(intent);
    }
}
