package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.cable;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import cable.CableConnection;
import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.databinding.ActivityAddDeviceWaitingBinding;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceAlreadyActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceSuccessActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceWaitingHelper;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.BindStatusBean;
import net.jalvinex.wansviewplus.support.core.bean.DeviceSearchBean;
import net.jalvinex.wansviewplus.support.core.bean.PreBindBean;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;

/**
 * Adds a camera found on the wired network. With isBind a bind token is fetched and handed to the
 * camera over the LAN; then, as after a Wi-Fi setup, the token is polled (check-bind) and the
 * device's gateway looked up and its online status polled (AddDeviceWaitingHelper). After two
 * minutes the cable fail screen opens.
 */
public class AddDeviceCableWaitingActivity extends BaseTittleActivity implements AddDeviceWaitingHelper.Listener {

    private static final long WAIT_TIME = 2 * 60 * 1000L;
    // The discovery step does not carry the add type; a wired camera is added as a K camera.
    private static final int TYPE = DeviceInfoDictionary.ADD_K;

    private AddDeviceWaitingHelper waitingHelper;
    private DeviceApiUnit deviceApi;
    private CableConnection cableConnection;
    private DeviceSearchBean device;
    private boolean isBind;

    public static void start(Context context, DeviceSearchBean device, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceCableWaitingActivity.class);
        intent.putExtra("device", device);
        intent.putExtra("isBind", isBind);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_waiting;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        waitingHelper = new AddDeviceWaitingHelper(this, ActivityAddDeviceWaitingBinding.bind(getContentView()), this);
        getToolbar().setTittle(R.string.add_cable_confirm_nav);
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            device = (DeviceSearchBean) getIntent().getSerializableExtra("device");
            isBind = getIntent().getBooleanExtra("isBind", false);
        }
        if (device == null) {
            finish();
            return;
        }
        deviceApi = new DeviceApiUnit(this);
        waitingHelper.startCountDown(WAIT_TIME);
        if (isBind) {
            waitingHelper.showStage(1);
            bindOverLan();
        } else {
            waitingHelper.pollOnline(device.deviceID, device.deviceModel, 0);
        }
    }

    private void bindOverLan() {
        deviceApi.getPreBindToken(device.szProductName, new ApiCallback<PreBindBean>() {
            @Override
            public void onSuccess(PreBindBean bean) {
                if (bean == null || TextUtils.isEmpty(bean.bindToken)) {
                    gotoFailPage();
                    return;
                }
                String token = bean.bindToken;
                cableConnection = new CableConnection();
                cableConnection.bindDevice(device.szIpAddr, device.deviceIDBytes,
                        token.getBytes(StandardCharsets.UTF_8), new CableConnection.CableConnectionListener() {
                            @Override
                            public void onDeviceListGet(ArrayList<DeviceSearchBean> allBean) {
                            }

                            @Override
                            public void onConnectFinish() {
                            }

                            @Override
                            public void onDeviceBindFinish(String boundId) {
                                runOnUiThread(() -> onHandedOver(boundId, token));
                            }
                        });
            }

            @Override
            public void onFail(int errorCode, String message) {
                gotoFailPage();
            }
        });
    }

    /** The camera took the token when it answers with its id; the bind is then polled as after Wi-Fi. */
    private void onHandedOver(String boundId, String token) {
        if (isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(boundId)) {
            gotoFailPage();
            return;
        }
        waitingHelper.pollBind(token, device.deviceModel, 0);
    }

    @Override
    public void onAlreadyBound(BindStatusBean.AccountInfo oriAccount) {
        if (oriAccount == null) {
            startActivity(new Intent(this, AddDeviceAlreadyActivity.class));
        } else {
            AddDeviceAlreadyActivity.launch(this, oriAccount, TYPE);
        }
        finish();
    }

    @Override
    public void onOnline(String deviceId) {
        AddDeviceSuccessActivity.start(this, deviceId, isBind, TYPE);
        finish();
    }

    @Override
    public void onTimeout() {
        gotoFailPage();
    }

    private void gotoFailPage() {
        if (isFinishing()) {
            return;
        }
        waitingHelper.finish();
        AddDeviceCableFailActivity.launch(this, isBind, TYPE);
        finish();
    }

    /** Back is ignored while waiting; the screen closes through the success or fail screen. */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        if (waitingHelper != null) {
            waitingHelper.finish();
        }
        super.onDestroy();
    }
}
