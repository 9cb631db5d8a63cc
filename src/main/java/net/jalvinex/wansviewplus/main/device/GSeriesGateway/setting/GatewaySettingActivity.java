/*
 * Shows a settings summary for one gateway, read from the app's device cache, and sends each row
 * to its own settings screen. initData looks up the cached Camera for the intent's deviceId and
 * closes the screen if either is missing. onResume redraws the summary each time the screen comes
 * back to the front. Row taps pass a shared click throttle and branch on the view id. Starting a
 * format sets the card status to 5 locally, and tapping the storage row while it is 5 starts a
 * Handler loop that reloads device info every 3000 ms until the cached status changes.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice.AddGControlActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.AddDeviceControlActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingInfoActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingNameActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.ImageAndAudioActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.MaintenanceActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.TimeZoneActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.CapabilityBean;
import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.bean.TfcardConfigBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.tools.ClickThrottle;
import net.jalvinex.wansviewplus.support.tools.annotation.OnClick;
import net.jalvinex.wansviewplus.support.tools.annotation.ViewEnableInject;
import net.jalvinex.wansviewplus.support.tools.annotation.ViewInjector;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.util.ToastUtil;

public class GatewaySettingActivity extends BaseTittleActivity {
    private String deviceId;

    /**
     * None of these view fields is assigned in this class. Each annotation names its layout id,
     * and initData hands this activity and deviceId to ViewInjector.injectViews.
     */
    @ViewEnableInject(resId = R.id.view_dot)
    View mViewDot;

    @ViewEnableInject(resId = R.id.tv_gateway_name)
    TextView mGatewayName;

    @ViewEnableInject(resId = R.id.tv_child_device_num)
    TextView mChildDeviceNum;

    @ViewEnableInject(resId = R.id.item_name)
    RelativeLayout mItemGatewayName;

    @ViewEnableInject(resId = R.id.item_child_device, supportEnable = true)
    RelativeLayout mItemChildDevice;

    @ViewEnableInject(resId = R.id.item_network)
    RelativeLayout mItemNetwork;

    @ViewEnableInject(resId = R.id.item_network_name)
    TextView mNetworkName;

    @ViewEnableInject(resId = R.id.item_tf_storage, supportEnable = true)
    RelativeLayout mItemTfStorage;

    @ViewEnableInject(resId = R.id.item_timezone, supportEnable = true)
    RelativeLayout mItemTimeZone;

    @ViewEnableInject(resId = R.id.item_timezone_name)
    TextView mTimeZoneName;

    @ViewEnableInject(resId = R.id.item_maintenance)
    RelativeLayout mItemMaintenance;

    @ViewEnableInject(resId = R.id.item_image, supportEnable = true)
    RelativeLayout mItemImage;

    @ViewEnableInject(resId = R.id.item_info)
    RelativeLayout mItemInfo;

    @ViewEnableInject(resId = R.id.tv_storage_state)
    TextView mStorageStatus;

    /**
     * refreshTfcardStatus swaps in the current cache entry after each successful poll. As a
     * result, the card status read by the row click and by the format dialog follows the latest
     * poll.
     */
    private Camera camera;

    /**
     * One throttle serves every row. Each accepted tap records the time, so a second tap on any
     * row within the throttle's interval is ignored.
     */
    private ClickThrottle clickThrottle = new ClickThrottle();

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, GatewaySettingActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_setting;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }


    @Override
    protected void initData() {
        super.initData();
        // If the id is empty or no cached Camera exists, an error toast is shown and finish is
        // called.
        if (null != getIntent()) {
            deviceId = getIntent().getStringExtra("deviceId");
            camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        }

        if (TextUtils.isEmpty(deviceId) || null == camera) {
            ToastUtil.showShortToastReused(R.string.common_error);
            finish();
        }

        ViewInjector.injectViews(this, deviceId);
    }

    @Override
    protected void initView() {
        super.initView();
        getToolbar().setTittle(R.string.set_setting);
        getToolbar().setLeftImg(R.mipmap.ic_back);
    }

    @OnClick({R.id.item_child_device, R.id.item_name, R.id.item_network, R.id.item_timezone, R.id.item_image, R.id.item_tf_storage, R.id.item_info, R.id.item_maintenance})
    public void onItemClick(View view) {
        // This check runs before recordTime, so a rejected tap does not move the throttle window
        // forward.
        if (clickThrottle.isWithinInterval()) {
            return;
        }
        clickThrottle.recordTime();
        switch (view.getId()) {
            case R.id.item_child_device:
                SettingChildDevicesActivity.start(GatewaySettingActivity.this, deviceId, false);
                break;
            case R.id.item_name:
                DeviceSettingNameActivity.start(GatewaySettingActivity.this, deviceId, mGatewayName.getText().toString());
                break;
            case R.id.item_network:
                openNetworkConfig();
                break;
            case R.id.item_image:
                ImageAndAudioActivity.start(this, deviceId);
                break;
            case R.id.item_info:
                DeviceSettingInfoActivity.start(this, deviceId);
                break;
            case R.id.item_maintenance:
                MaintenanceActivity.start(this, deviceId);
                break;
            case R.id.item_tf_storage:
                // A null card config makes the tap do nothing. Status 3 or 6, which the summary
                // shows as an error, offers formatting. Status 5, the value set when formatting
                // starts, shows the formatting snackbar and triggers an immediate poll through the
                // handler. Any other status opens the card screen.
                TfcardConfigBean tfcardConfig = camera.tfcardConfig;
                if (null != tfcardConfig) {
                    if (tfcardConfig.status == 3 || tfcardConfig.status == 6) {
                        showFormatDialog();
                    } else if (tfcardConfig.status == 5) {
                        ToastUtil.showSnackbar(mItemTfStorage, R.string.set_tfcard_formatting);
                        statusHandler.sendEmptyMessage(refreshWhat);
                    } else {
                        TFGatewayCardActivity.start(GatewaySettingActivity.this, deviceId);

                    }
                }
                break;
            case R.id.item_timezone:
                TimeZoneActivity.start(this, deviceId);
                break;
        }
    }

    /**
     * Prefers a network setting reported by the device itself: a non-empty
     * capability.networkConfig opens the control screen in mode 14. Otherwise it falls back to the
     * capability cached for the device's deviceMode. Only a non-null getNetworkConfigs result
     * opens the gateway network flow; every other case shows a generic error snackbar.
     */
    private void openNetworkConfig() {
        CapabilityBean capabilityBean = null;
        if (camera.capability != null && !TextUtils.isEmpty(camera.capability.networkConfig)) {
            AddDeviceControlActivity.start(this, deviceId, 14, false);
        } else {
            capabilityBean = MainApplication.getInstance().getCapabilityCache().getCapability(camera.deviceMode);
            if (capabilityBean != null) {
                if(capabilityBean.getNetworkConfigs() != null) {
                    AddGControlActivity.launch(this, deviceId, false);
                } else {
                    ToastUtil.showSnackbar(getContentView(), R.string.common_error);
                }
            } else {
                ToastUtil.showSnackbar(getContentView(), R.string.common_error);
            }
        }

    }

    private void showFormatDialog() {
        // A new dialog is built on each call and kept in the dialog field, which the click
        // listener later dismisses. The close, cancel and format buttons all route to
        // dialogClickListener, and the width 327 is passed to the builder as is.
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setContentLayout(R.layout.dialog_some_situation);
        builder.setWidth(327);
        builder.setClickListener(R.id.dialog_close, dialogClickListener);
        builder.setClickListener(R.id.btn_cancel, dialogClickListener);
        builder.setClickListener(R.id.btn_formatting, dialogClickListener);

        dialog = builder.build();
        dialog.show();
    }

    private CommonDialog dialog;
    /**
     * Inside this lambda, "this" is the activity, so the callback and DeviceApiUnit both receive the
     * activity.
     */
    private View.OnClickListener dialogClickListener = view -> {
        switch (view.getId()) {
            // The formatting text is shown in gray at once, and the cached status is set to 5
            // before the request is sent. A later tap on the storage row then takes the polling
            // branch instead of offering to format again. The request result goes to
            // GatewaySettingCallback.
            case R.id.btn_formatting:
                dialog.dismiss();
                ToastUtil.showSnackbar(mItemTfStorage, R.string.set_tfcard_formatting);
                mStorageStatus.setText(R.string.set_tfcard_formatting);
                mStorageStatus.setTextColor(getResources().getColor(R.color.gray_second));
                camera.tfcardConfig.status = 5;

                DeviceApiUnit deviceApi = new DeviceApiUnit(GatewaySettingActivity.this);
                deviceApi.formatTfcard(camera.deviceId, new GatewaySettingCallback(this));

                break;
            case R.id.btn_cancel:
            case R.id.dialog_close:
                dialog.dismiss();
                break;
        }
    };


    /**
     * Every poll message uses this what code for sending, delaying and removing, so
     * removeMessages(refreshWhat) cancels whatever poll is pending.
     */
    int refreshWhat = 0;

    /**
     * This Handler is built with no Looper argument, so it uses the Looper of the thread that
     * constructs the activity. Each refreshWhat message runs one poll.
     */
    Handler statusHandler = new Handler(msg -> {
        if (msg.what == refreshWhat) {
            refreshTfcardStatus();
        }
        return false;
    });

    private void refreshTfcardStatus() {
        // Every delayed poll message ends up here, so this check is what stops the loop after the
        // activity is destroyed instead of sending more requests and touching dead views.
        if (isDestroyed()) {
            return;
        }
        List<String> deviceIds = new ArrayList<>();
        deviceIds.add(camera.deviceId);
        DeviceApiUnit deviceApi = new DeviceApiUnit(GatewaySettingActivity.this);
        // Only this one device is requested, through its gateway URL. The reply object itself is
        // not read; the callback rereads the device cache instead.
        deviceApi.getDevicesInfos(camera.getGatewayUrl(), deviceIds, new ApiCallback<DevicesInfosBean>() {
            @Override
            public void onSuccess(DevicesInfosBean devicesInfosBean) {
                // If the cache no longer holds an entry, the old camera is kept and the else
                // branch below runs, which keeps polling.
                Camera cached = MainApplication.getInstance().getDeviceCache().get(camera.deviceId);
                if (cached != null) {
                    camera = cached;
                }
                mStorageStatus.setTextColor(getResources().getColor(R.color.gray_second));
                if(cached != null && camera.tfcardConfig != null) {
                    // Status 5 shows the formatting text and polls again after 3000 ms. Status 3
                    // or 6 cancels the pending poll and shows a red error. Status 1 cancels,
                    // disables the row and shows the no-card text. Any other status blanks the
                    // text and schedules nothing, which ends the loop. For example, replies of 5
                    // then 0 give one more poll 3 s later, after which the text is cleared.
                    if (camera.tfcardConfig.status == 5) {
                        mStorageStatus.setText(R.string.set_tfcard_formatting);
                        statusHandler.sendEmptyMessageDelayed(refreshWhat, 3000);
                    } else if (camera.tfcardConfig.status == 3 || camera.tfcardConfig.status == 6) {
                        statusHandler.removeMessages(refreshWhat);
                        mStorageStatus.setText(R.string.common_error);
                        mStorageStatus.setTextColor(getResources().getColor(R.color.red_dot));
                    } else if (camera.tfcardConfig.status == 1) {
                        statusHandler.removeMessages(refreshWhat);
                        mItemTfStorage.setClickable(false);
                        mStorageStatus.setText(R.string.set_tfcard_no);
                    } else {
                        mStorageStatus.setText("");
                    }
                } else {
                    mStorageStatus.setText(R.string.set_tfcard_formatting);
                    statusHandler.sendEmptyMessageDelayed(refreshWhat, 3000);
                }

            }

            @Override
            public void onFail(int i, String s) {
                // A failed request is retried every 3000 ms with no limit; only a settled status
                // or activity destruction stops it.
                statusHandler.sendEmptyMessageDelayed(refreshWhat, 3000);
            }
        });
    }

    /**
     * Called from every onResume, so changes made in child screens, such as a new name or time
     * zone, appear on return. The child count is the size of the gateway's slaves list.
     */
    private void refreshSummary() {
        mChildDeviceNum.setText(String.valueOf(camera.slaves.size()));
        mGatewayName.setText(camera.aliasName);

        mTimeZoneName.setText(camera.getTimeConfig().getTzName());

        if (camera.isOnline()) {
            mItemNetwork.setClickable(true);
            if (null != camera.networkConfig) {
                // netLinkType is compared in lower case, so "WiFi" and "WIFI" both match. Any
                // other link type leaves the previous network text in place.
                if (TextUtils.equals(camera.networkConfig.netLinkType.toLowerCase(), "wifi")) {
                    mNetworkName.setText(camera.networkConfig.ssid);
                } else if (TextUtils.equals(camera.networkConfig.netLinkType.toLowerCase(), "eth")) {
                    mNetworkName.setText(R.string.set_wire);
                }
            }
        } else{
            // An offline gateway shows no network name, and its network row stops responding to
            // taps.
            mNetworkName.setText("");
            mItemNetwork.setClickable(false);

        }

        // With a card present, only status 3 or 6 changes the storage text here; other statuses
        // keep whatever the view already showed. Without a card, the row is disabled and both its
        // texts are grayed.
        if (camera.hasTfCard()) {
            if (null != camera.tfcardConfig) {
                if (camera.tfcardConfig.status == 3 || camera.tfcardConfig.status == 6) {
                    mStorageStatus.setText(R.string.common_error);
                    mStorageStatus.setTextColor(getResources().getColor(R.color.red_dot));
                }
            }
        } else {
            mItemTfStorage.setClickable(false);
            mStorageStatus.setText(R.string.set_tfcard_no);
            mStorageStatus.setTextColor(ContextCompat.getColor(this, R.color.gray_third));
            ((TextView)findViewById(R.id.item_tf_storage_tips)).setTextColor(ContextCompat.getColor(this, R.color.gray_second));
        }

        if (camera.hasFwNewVersion()) {
            // The dot on the settings list appears only while the camera reports newer firmware.
            mViewDot.setVisibility(View.VISIBLE);
        } else {
            mViewDot.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshSummary();
    }
}
