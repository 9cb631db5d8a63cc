package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi;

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

import java.util.Collections;
import java.util.List;

import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.databinding.ActivityAddDeviceWaitingBinding;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceAlreadyActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceSuccessActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.BindStatusBean;
import net.jalvinex.wansviewplus.support.core.bean.DeviceUrlBean;

/**
 * Waits, after the camera got its Wi-Fi settings (QR, sound or soft-AP), until it is bound and
 * online. With isBind the bind token is polled first (check-bind), which gives the device id;
 * then the device's gateway is looked up and its online status polled. Every poll repeats after
 * 5 s and runs only while this screen is in front. After three minutes the fail screen opens.
 */
public class AddDeviceWifiWaitingActivity extends BaseTittleActivity {

    private static final int QUERY_BIND = 100;
    private static final int QUERY_ONLINE = 200;
    private static final long POLL_DELAY = 5000L;
    private static final long WAIT_TIME = 3 * 60 * 1000L;

    private ActivityAddDeviceWaitingBinding binding;
    private DeviceApiUnit deviceApi;
    private CountDownTimer countDownTimer;
    private String deviceId;
    private String token;
    private String gatewayUrl;
    private int type;
    private boolean isBind;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (MainApplication.getInstance().getTopActivity() != AddDeviceWifiWaitingActivity.this) {
                return;
            }
            if (msg.what == QUERY_BIND) {
                queryBindStatus();
            } else if (msg.what == QUERY_ONLINE) {
                queryOnlineStatus();
            }
        }
    };

    public static void start(Context context, String deviceId, String token, int type, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceWifiWaitingActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("token", token);
        intent.putExtra("type", type);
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
        getToolbar().setTittle(R.string.add_wireless_connecting_nav);
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            token = getIntent().getStringExtra("token");
            type = getIntent().getIntExtra("type", 3);
            isBind = getIntent().getBooleanExtra("isBind", false);
        }
        deviceApi = new DeviceApiUnit(this);
        startCountDown();
        if (isBind && !TextUtils.isEmpty(token)) {
            showStage(1);
            handler.sendEmptyMessageDelayed(QUERY_BIND, POLL_DELAY);
        } else {
            showStage(2);
            handler.sendEmptyMessageDelayed(QUERY_ONLINE, POLL_DELAY);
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
                handler.removeMessages(QUERY_BIND);
                handler.removeMessages(QUERY_ONLINE);
                gotoFailPage();
            }
        };
        countDownTimer.start();
    }

    private void queryBindStatus() {
        deviceApi.getBindStatus(token, new ApiCallback<BindStatusBean>() {
            @Override
            public void onSuccess(BindStatusBean bean) {
                handler.removeMessages(QUERY_BIND);
                if (bean != null && bean.retCode == 0) {
                    deviceId = bean.deviceId;
                    showStage(2);
                    handler.sendEmptyMessage(QUERY_ONLINE);
                } else if (bean != null && bean.retCode == 7) {
                    countDownTimer.cancel();
                    if (bean.oriAccount == null) {
                        startActivity(new Intent(AddDeviceWifiWaitingActivity.this, AddDeviceAlreadyActivity.class));
                    } else {
                        AddDeviceAlreadyActivity.launch(AddDeviceWifiWaitingActivity.this, bean.oriAccount, type);
                    }
                    finish();
                } else {
                    handler.sendEmptyMessageDelayed(QUERY_BIND, POLL_DELAY);
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                handler.removeMessages(QUERY_BIND);
                handler.sendEmptyMessageDelayed(QUERY_BIND, POLL_DELAY);
            }
        });
    }

    private void queryOnlineStatus() {
        if (TextUtils.isEmpty(gatewayUrl)) {
            fetchGatewayUrl();
        } else {
            checkDeviceOnline();
        }
    }

    private void fetchGatewayUrl() {
        deviceApi.getDeviceConfig(ApiConfig.devConfigUrl, deviceId, null, new ApiCallback<DeviceUrlBean>() {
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
                    gotoSuccessPage();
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

    private void gotoSuccessPage() {
        countDownTimer.cancel();
        AddDeviceSuccessActivity.start(this, deviceId, isBind, type);
        finish();
    }

    private void gotoFailPage() {
        Intent intent = new Intent(this, AddDeviceFailActivity.class);
        intent.putExtra("isBind", isBind);
        intent.putExtra("type", type);
        intent.putExtra("deviceId", deviceId);
        startActivity(intent);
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
        handler.removeMessages(QUERY_BIND);
        handler.removeMessages(QUERY_ONLINE);
        super.onDestroy();
    }
}
