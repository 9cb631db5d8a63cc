package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.cable;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cable.CableConnection;
import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.databinding.ActivityAddDeviceWaitingBinding;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceSuccessActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.DeviceSearchBean;
import net.jalvinex.wansviewplus.support.core.bean.DeviceUrlBean;
import net.jalvinex.wansviewplus.support.core.bean.PreBindBean;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;

/**
 * Adds a camera found on the wired network. With isBind a bind token is fetched and handed to the
 * camera over the LAN; the camera answers with its device id. Then, as after a Wi-Fi setup, the
 * device's gateway is looked up and its online status polled every 5 s while this screen is in
 * front. After two minutes the cable fail screen opens.
 */
public class AddDeviceCableWaitingActivity extends BaseTittleActivity {

    private static final int QUERY_ONLINE = 200;
    private static final long POLL_DELAY = 5000L;
    private static final long WAIT_TIME = 2 * 60 * 1000L;
    // The discovery step does not carry the add type; a wired camera is added as a K camera.
    private static final int TYPE = DeviceInfoDictionary.ADD_K;

    private ActivityAddDeviceWaitingBinding binding;
    private DeviceApiUnit deviceApi;
    private CableConnection cableConnection;
    private CountDownTimer countDownTimer;
    private DeviceSearchBean device;
    private String deviceId;
    private String gatewayUrl;
    private boolean isBind;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == QUERY_ONLINE
                    && MainApplication.getInstance().getTopActivity() == AddDeviceCableWaitingActivity.this) {
                queryOnlineStatus();
            }
        }
    };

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
        binding = ActivityAddDeviceWaitingBinding.bind(getContentView());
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
        deviceId = device.getDeviceID();
        deviceApi = new DeviceApiUnit(this);
        startCountDown();
        if (isBind) {
            showStage(1);
            bindOverLan();
        } else {
            showStage(2);
            handler.sendEmptyMessage(QUERY_ONLINE);
        }
    }

    /** Stage 1 waits for the bind, 2 for the gateway, 3 for the device to come online. */
    private void showStage(int stage) {
        LottieAnimationView[] waits = {binding.lavWait1, binding.lavWait2, binding.lavWait3};
        ImageView[] done = {binding.ivStatus1, binding.ivStatus2, binding.ivStatus3};
        for (int i = 0; i < waits.length; i++) {
            waits[i].setVisibility(i == stage - 1 ? View.VISIBLE : View.GONE);
            done[i].setVisibility(i < stage - 1 ? View.VISIBLE : View.GONE);
        }
        binding.pbOne.setProgress(stage > 1 ? 100 : 0);
        binding.pbTow.setProgress(stage > 2 ? 100 : 0);
    }

    private void startCountDown() {
        countDownTimer = new CountDownTimer(WAIT_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.tvSecond.setTextWithAnimation(String.format(getString(R.string.add_seconds_left), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                handler.removeMessages(QUERY_ONLINE);
                gotoFailPage();
            }
        };
        countDownTimer.start();
    }

    private void bindOverLan() {
        deviceApi.getPreBindToken(device.szProductName, new ApiCallback<PreBindBean>() {
            @Override
            public void onSuccess(PreBindBean bean) {
                if (bean == null || TextUtils.isEmpty(bean.bindToken)) {
                    gotoFailPage();
                    return;
                }
                cableConnection = new CableConnection();
                cableConnection.bindDevice(device.szIpAddr, device.deviceIDBytes,
                        bean.bindToken.getBytes(StandardCharsets.UTF_8), new CableConnection.CableConnectionListener() {
                            @Override
                            public void onDeviceListGet(ArrayList<DeviceSearchBean> allBean) {
                            }

                            @Override
                            public void onConnectFinish() {
                            }

                            @Override
                            public void onDeviceBindFinish(String boundId) {
                                runOnUiThread(() -> onBound(boundId));
                            }
                        });
            }

            @Override
            public void onFail(int errorCode, String message) {
                gotoFailPage();
            }
        });
    }

    private void onBound(String boundId) {
        if (isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(boundId)) {
            gotoFailPage();
            return;
        }
        deviceId = boundId;
        showStage(2);
        handler.sendEmptyMessage(QUERY_ONLINE);
    }

    private void queryOnlineStatus() {
        if (TextUtils.isEmpty(gatewayUrl)) {
            fetchGatewayUrl();
        } else {
            checkDeviceOnline();
        }
    }

    private void fetchGatewayUrl() {
        deviceApi.getDeviceConfig(ApiConfig.devConfigUrl, deviceId, device.deviceModel, new ApiCallback<DeviceUrlBean>() {
            @Override
            public void onSuccess(DeviceUrlBean bean) {
                if (bean != null && bean.devices != null) {
                    for (DeviceUrlBean.UrlInfo urlInfo : bean.devices) {
                        if (TextUtils.equals(urlInfo.deviceId, deviceId)) {
                            gatewayUrl = urlInfo.gatewayUrl;
                        }
                    }
                }
                if (!TextUtils.isEmpty(gatewayUrl)) {
                    showStage(3);
                }
                handler.removeMessages(QUERY_ONLINE);
                handler.sendEmptyMessageDelayed(QUERY_ONLINE, POLL_DELAY);
            }

            @Override
            public void onFail(int errorCode, String message) {
                handler.removeMessages(QUERY_ONLINE);
                handler.sendEmptyMessageDelayed(QUERY_ONLINE, POLL_DELAY);
            }
        });
    }

    private void checkDeviceOnline() {
        deviceApi.getDeviceInfo(gatewayUrl, Collections.singletonList(deviceId), new ApiCallback<DevicesInfosBean>() {
            @Override
            public void onSuccess(DevicesInfosBean bean) {
                handler.removeMessages(QUERY_ONLINE);
                List<DevicesInfosBean.DeviceInfoBean> infos = bean != null ? bean.infos : null;
                if (infos != null && !infos.isEmpty() && infos.get(0).info != null && infos.get(0).info.base != null
                        && TextUtils.equals(infos.get(0).info.base.onlineStatus, "2")) {
                    countDownTimer.cancel();
                    AddDeviceSuccessActivity.start(AddDeviceCableWaitingActivity.this, deviceId, isBind, TYPE);
                    finish();
                } else {
                    handler.sendEmptyMessageDelayed(QUERY_ONLINE, POLL_DELAY);
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                handler.removeMessages(QUERY_ONLINE);
                handler.sendEmptyMessageDelayed(QUERY_ONLINE, POLL_DELAY);
            }
        });
    }

    private void gotoFailPage() {
        if (isFinishing()) {
            return;
        }
        countDownTimer.cancel();
        handler.removeMessages(QUERY_ONLINE);
        AddDeviceCableFailActivity.launch(this, isBind, TYPE);
        finish();
    }

    /** Back is ignored while waiting; the screen closes through the success or fail screen. */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeMessages(QUERY_ONLINE);
        super.onDestroy();
    }
}
