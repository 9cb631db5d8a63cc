package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice;

import android.app.Activity;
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
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.BindStatusBean;
import net.jalvinex.wansviewplus.support.core.bean.DeviceUrlBean;

/**
 * The waiting of the Wi-Fi and the cable add screens, once the camera holds its settings: the bind
 * token is polled (check-bind) until it gives the device id, then the device's gateway is looked up
 * and its online status polled. Every poll repeats after 5 s and runs only while the screen is in
 * front. The screen's stages and countdown are shown on its waiting layout.
 */
public class AddDeviceWaitingHelper {

    /** What the waiting screen does when the wait ends. */
    public interface Listener {
        /** The token belongs to a device bound to another account (null when it is not known). */
        void onAlreadyBound(BindStatusBean.AccountInfo oriAccount);

        void onOnline(String deviceId);

        void onTimeout();
    }

    private static final int QUERY_BIND = 100;
    private static final int QUERY_ONLINE = 200;
    private static final long POLL_DELAY = 5000L;

    private final Activity activity;
    private final ActivityAddDeviceWaitingBinding binding;
    private final Listener listener;
    private final DeviceApiUnit deviceApi;
    private CountDownTimer countDownTimer;
    private String token;
    private String deviceId;
    private String deviceModel;
    private String gatewayUrl;
    private boolean finished;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (finished || MainApplication.getInstance().getTopActivity() != activity) {
                return;
            }
            if (msg.what == QUERY_BIND) {
                queryBindStatus();
            } else if (msg.what == QUERY_ONLINE) {
                queryOnlineStatus();
            }
        }
    };

    public AddDeviceWaitingHelper(Activity activity, ActivityAddDeviceWaitingBinding binding, Listener listener) {
        this.activity = activity;
        this.binding = binding;
        this.listener = listener;
        this.deviceApi = new DeviceApiUnit(activity);
    }

    /** Counts the wait down on the screen; at its end the polls stop and the listener is told. */
    public void startCountDown(long waitTime) {
        countDownTimer = new CountDownTimer(waitTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.tvSecond.setTextWithAnimation(String.format(activity.getString(R.string.add_seconds_left), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                finish();
                listener.onTimeout();
            }
        };
        countDownTimer.start();
    }

    /** Stage 1 waits for the bind, 2 for the gateway, 3 for the device to come online. */
    public void showStage(int stage) {
        LottieAnimationView[] waits = {binding.lavWait1, binding.lavWait2, binding.lavWait3};
        ImageView[] done = {binding.ivStatus1, binding.ivStatus2, binding.ivStatus3};
        for (int i = 0; i < waits.length; i++) {
            waits[i].setVisibility(i == stage - 1 ? View.VISIBLE : View.GONE);
            done[i].setVisibility(i < stage - 1 ? View.VISIBLE : View.GONE);
        }
        binding.pbOne.setProgress(stage > 1 ? 100 : 0);
        binding.pbTow.setProgress(stage > 2 ? 100 : 0);
    }

    /**
     * Polls check-bind with the token after the given delay; the device id it gives (with the
     * device's model, which may be null) is then polled online.
     */
    public void pollBind(String token, String deviceModel, long delay) {
        this.token = token;
        this.deviceModel = deviceModel;
        showStage(1);
        handler.removeMessages(QUERY_BIND);
        handler.sendEmptyMessageDelayed(QUERY_BIND, delay);
    }

    /** Polls the device (its model may be null) online after the given delay. */
    public void pollOnline(String deviceId, String deviceModel, long delay) {
        this.deviceId = deviceId;
        this.deviceModel = deviceModel;
        showStage(2);
        handler.removeMessages(QUERY_ONLINE);
        handler.sendEmptyMessageDelayed(QUERY_ONLINE, delay);
    }

    public String getDeviceId() {
        return deviceId;
    }

    /** Stops the countdown and the polls; the screen calls it when it leaves. */
    public void finish() {
        finished = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeMessages(QUERY_BIND);
        handler.removeMessages(QUERY_ONLINE);
    }

    private void queryBindStatus() {
        deviceApi.getBindStatus(token, new ApiCallback<BindStatusBean>() {
            @Override
            public void onSuccess(BindStatusBean bean) {
                if (finished) {
                    return;
                }
                handler.removeMessages(QUERY_BIND);
                if (bean != null && bean.retCode == 0) {
                    pollOnline(bean.deviceId, deviceModel, 0);
                } else if (bean != null && bean.retCode == 7) {
                    finish();
                    listener.onAlreadyBound(bean.oriAccount);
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
        deviceApi.getDeviceConfig(ApiConfig.devConfigUrl, deviceId, deviceModel, new ApiCallback<DeviceUrlBean>() {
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
                if (finished) {
                    return;
                }
                handler.removeMessages(QUERY_ONLINE);
                List<DevicesInfosBean.DeviceInfoBean> infos = bean != null ? bean.infos : null;
                if (infos != null && !infos.isEmpty() && infos.get(0).info != null && infos.get(0).info.base != null
                        && TextUtils.equals(infos.get(0).info.base.onlineStatus, "2")) {
                    finish();
                    listener.onOnline(deviceId);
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
}
