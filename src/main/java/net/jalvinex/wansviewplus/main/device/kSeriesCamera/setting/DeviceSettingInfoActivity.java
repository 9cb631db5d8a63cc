/*
 * Shows a camera's details (ID, firmware version, local IP, WLAN and optional Ethernet MAC) and
 * lets the owner start a firmware upgrade. The details come from the application's device cache,
 * keyed by the "deviceId" intent extra. Both initData and onNewIntent end in refreshDeviceInfo,
 * which reloads the Camera from the cache and writes into the views bound in initView, so it
 * relies on initView having run first. A tap on the firmware row may first connect to the device,
 * then opens FwUpdateDialog; that dialog's finish listener runs upgradeFirmware, which sends the
 * upgrade request and returns to the home screen.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Arrays;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.network2.model.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.bean.NetworkInfoBean;
import net.jalvinex.network2.model.bean.UpdateBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.FwUpdateDialog;

import org.greenrobot.eventbus.EventBus;

public class DeviceSettingInfoActivity extends BaseTittleActivity {

    private RelativeLayout firmwareItem;
    private RelativeLayout ethMacItem;
    private TextView deviceIdText;
    private TextView firmwareText;
    private TextView ipText;
    private TextView wlanMacText;
    private TextView ethMacText;
    private TextView gatewayIdTips;
    /**
     * Badge on the firmware row; refreshDeviceInfo shows it only for an owned camera that reports
     * a newer firmware.
     */
    private View updateDot;
    
    private String deviceId;
    /**
     * Set from the device cache by refreshDeviceInfo; it is null until then, or when the cache has
     * no entry for deviceId.
     */
    private Camera camera;
    private DeviceApiUnit deviceApi;
    /**
     * Created on the first showFirmwareDialog call and reused afterwards, so its finish listener
     * is registered only once.
     */
    private FwUpdateDialog updateDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_setting_info;
    }

    @Override
    protected void initData() {
        deviceApi = new DeviceApiUnit(this);
        // Without an intent the ID stays null and the views keep their layout defaults.
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            refreshDeviceInfo();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.set_device_information));
        getToolbar().setLeftImg(R.mipmap.ic_back);

        updateDot = findViewById(R.id.update_dot);
        firmwareItem = (RelativeLayout) findViewById(R.id.item_firmware);
        ethMacItem = (RelativeLayout) findViewById(R.id.item_eth_mac);
        deviceIdText = (TextView) findViewById(R.id.item_id_id);
        firmwareText = (TextView) findViewById(R.id.item_firmware_firmware);
        ipText = (TextView) findViewById(R.id.item_ip_ip);
        wlanMacText = (TextView) findViewById(R.id.item_mac_mac);
        ethMacText = (TextView) findViewById(R.id.tv_eth_mac);
        gatewayIdTips = (TextView) findViewById(R.id.item_id_tips);
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.item_firmware:
                // Only owned cameras reach this branch, because refreshDeviceInfo sets this
                // listener for them and clears it for shared ones.
                if (camera.hasFwNewVersion()) {
                    // 设备类型为4时需要先建立连接, 连接成功后再弹出升级对话框
                    if (camera != null && camera.deviceType == 4) {
                        // A low battery refuses the upgrade before any connection is attempted.
                        if (camera.isBatteryLowPower()) {
                            ToastUtil.showSnackbar(getRootView(), R.string.set_battery_low_update_tips);
                            return;
                        }

                        // Shows the loading dialog with a 15000 value and a callback; when that
                        // callback reports -1, a failure toast appears and the activity closes.
                        progressDialogManager.showDialog("LOADING", this, null, (dialogInterface, i) -> {
                            if (i == -1) {
                                ToastUtil.showShortToastReused(R.string.me_security_set_gesture_fail);
                                DeviceSettingInfoActivity.this.finish();
                            }
                        }, 15000);
                        // Connect failure dismisses the loading dialog and shows a failure toast. The
                        // update dialog opens only after a successful connect.
                        MainApplication.getInstance().getCameraChannelHelper().connect(deviceId, new LinkInfo.MessageCallback() {
                            @Override
                            public void onConnectFail(String deviceId, int mediaCode) {
                                progressDialogManager.dismiss("LOADING", 0);
                                ToastUtil.showShortToastReused(R.string.me_security_set_gesture_fail);
                            }

                            @Override
                            public void onConnectSuccess(String deviceId, int mediaCode) {
                                progressDialogManager.dismiss("LOADING", 0);
                                showFirmwareDialog();
                            }
                        });
                    } else {
                        // Other device types skip the connection step and open the dialog
                        // directly.
                        showFirmwareDialog();
                    }
                } else {
                    // With no newer version there is only a snackbar and no dialog.
                    ToastUtil.showSnackbar(getRootView(), R.string.set_firmware_version_latest);
                }
                break;
        }
    }

    /**
     * Puts the uuid under the same "deviceId" key that initData and onNewIntent read.
     */
    public static void start(Context context, String uuid) {
        Intent intent = new Intent(context, DeviceSettingInfoActivity.class);
        intent.putExtra("deviceId", uuid);
        context.startActivity(intent);
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Swaps in the new device ID, then asks the gateway of the camera held so far for that
        // device's info. Only on success does it redraw and post a refresh event; a failure is
        // ignored and the old display stays.
        deviceId = intent.getStringExtra("deviceId");
        deviceApi.getDevicesInfos(camera.getGatewayUrl(), Arrays.asList(deviceId), new ApiCallback<DevicesInfosBean>() {
            @Override
            public void onSuccess(DevicesInfosBean devicesInfosBean) {
                refreshDeviceInfo();
                EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    private void refreshDeviceInfo() {
        // Re-read on every refresh so the display reflects what the cache holds now; a missing
        // entry leaves all views untouched.
        camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        if (camera == null) {
            return;
        }

        deviceIdText.setText(camera.deviceId);

        firmwareText.setText(camera.fwVersion);
        NetworkInfoBean networkInfoBean = camera.networkConfig;
        // Without a network config, the IP and MAC texts keep their previous values and the
        // Ethernet row keeps its visibility.
        if (networkInfoBean != null) {
            ipText.setText(networkInfoBean.localIp);
            wlanMacText.setText(camera.networkConfig.wlanMac);
            if (camera.supportEth()) {
                ethMacItem.setVisibility(View.VISIBLE);
                ethMacText.setText(camera.networkConfig.ethMac);
            } else {
                ethMacItem.setVisibility(View.GONE);
            }
        }

        // Only deviceType 8 relabels the ID tips; every other type keeps the layout text.
        if (camera.deviceType == 8) {
            gatewayIdTips.setText(getString(R.string.set_gateway_id));
        }

        // Shared cameras lose the firmware click handling, and the update dot is left as it was.
        if (camera.isShare()) {
            firmwareItem.setOnClickListener(null);
        } else {
            firmwareItem.setOnClickListener(this);
            if (camera.hasFwNewVersion()) {
                updateDot.setVisibility(View.VISIBLE);
            } else {
                updateDot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    private void showFirmwareDialog() {
        if (updateDialog == null) {
            updateDialog = new FwUpdateDialog(this);
            updateDialog.setFinishListener(() -> upgradeFirmware());
        }
        // Repeated taps or callbacks while the dialog is already up do nothing.
        if (updateDialog.isShowing()) {
            return;
        }
        // Offers the pending version held by the camera at the moment of this call.
        updateDialog.showVersion(camera.newFwversion);
    }

    private void upgradeFirmware() {
        progressDialogManager.show("LOADING", this);
        // 开始升级
        MainApplication.getInstance().getCameraChannelHelper().sendMessage(deviceId, null, 514);
        // The result of the upgrade request is not used; the screen moves on after a fixed delay
        // whatever the answer.
        deviceApi.updateFirmware(deviceId, camera.newFwversion.version, new ApiCallback<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean updateBean) {
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
        // After a one-second wait on a background thread, the UI thread dismisses the loading
        // dialog and sets onlineStatus 4 on the cached camera. It then posts a refresh event and
        // opens HomeActivity.
        new Thread(() -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            runOnUiThread(() -> {
                progressDialogManager.dismiss("LOADING", 0);
                MainApplication.getInstance().getDeviceCache().get(deviceId).onlineStatus = 4;
                EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
                startActivity(new Intent(this, HomeActivity.class));
            });
        }).start();
    }
}
