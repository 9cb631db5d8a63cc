package net.jalvinex.wansviewplus.support.core.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.add.config.PairStep;
import net.jalvinex.wansviewplus.support.core.bean.BindTokenCheckBean;
import net.jalvinex.wansviewplus.support.core.bean.CapabilityBean;
import net.jalvinex.wansviewplus.support.core.bean.DeviceUrlBean;
import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The cloud side of a pairing run, stage by stage (PairStep): the bind token is checked until the
 * device has claimed it (CheckToken), the account's device list until it holds the device
 * (DeviceList), then the device's gateway URL is read from dev-config (DeviceUrl) and the gateway
 * asked for the device (DeviceInfo). Each stage is asked again every POLL_MS until it answers;
 * the listener hears each stage when it starts and when it is done. A run started by device id
 * begins at DeviceList. One shared instance; release() stops the run and the child-camera loop.
 */
public class PairRequest {
    private static final long POLL_MS = 3000;
    private static PairRequest instance;

    public interface PairStepListener {
        void onStepChanged(PairStep step, boolean isCompleteCurrent, String deviceId);
    }

    /** The answer of checkCapability: the device model's web links and whether it keeps schedules. */
    public interface DataSyncCallback {
        void onSuccess(String weblinks, boolean isSupportCrontab);

        void onFail();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DeviceApiUnit api = new DeviceApiUnit(MainApplication.getInstance());
    private PairStepListener stepListener;
    /** Bumped by each start and by release, so answers of an earlier run are dropped. */
    private int run;
    private String deviceId;
    private String devConfigUrl;
    private String gatewayUrl;
    private boolean looperEnabled;

    public static synchronized PairRequest getInstance() {
        if (instance == null) instance = new PairRequest();
        return instance;
    }

    public PairStepListener getStepListener() {
        return stepListener;
    }

    public void setStepListener(PairStepListener listener) {
        stepListener = listener;
    }

    public void startByToken(String token) {
        int current = ++run;
        deviceId = null;
        devConfigUrl = null;
        gatewayUrl = null;
        notifyStep(PairStep.CheckToken, false);
        checkToken(current, token);
    }

    public void startByDeviceId(String id) {
        int current = ++run;
        deviceId = id;
        devConfigUrl = null;
        gatewayUrl = null;
        notifyStep(PairStep.DeviceList, false);
        checkDeviceList(current);
    }

    private void checkToken(int current, String token) {
        api.checkBindToken(token, new ApiCallback<BindTokenCheckBean>() {
            @Override
            public void onSuccess(BindTokenCheckBean bean) {
                if (current != run) return;
                if (bean == null || TextUtils.isEmpty(bean.deviceId)) {
                    later(current, () -> checkToken(current, token));
                    return;
                }
                deviceId = bean.deviceId;
                devConfigUrl = bean.devConfigUrl;
                notifyStep(PairStep.CheckToken, true);
                notifyStep(PairStep.DeviceList, false);
                checkDeviceList(current);
            }

            @Override
            public void onFail(int errorCode, String message) {
                later(current, () -> checkToken(current, token));
            }
        });
    }

    private void checkDeviceList(int current) {
        api.getDeviceList(new ApiCallback<List<Camera>>() {
            @Override
            public void onSuccess(List<Camera> cameras) {
                if (current != run) return;
                Camera camera = find(cameras, deviceId);
                if (camera == null) {
                    later(current, () -> checkDeviceList(current));
                    return;
                }
                notifyStep(PairStep.DeviceList, true);
                notifyStep(PairStep.DeviceUrl, false);
                checkDeviceUrl(current, camera.deviceMode);
            }

            @Override
            public void onFail(int errorCode, String message) {
                later(current, () -> checkDeviceList(current));
            }
        });
    }

    private void checkDeviceUrl(int current, String deviceMode) {
        String url = TextUtils.isEmpty(devConfigUrl) ? ApiConfig.devConfigUrl : devConfigUrl + "/v1/dev-config";
        api.getDeviceConfig(url, deviceId, deviceMode, new ApiCallback<DeviceUrlBean>() {
            @Override
            public void onSuccess(DeviceUrlBean bean) {
                if (current != run) return;
                String found = bean == null ? null : bean.getGatewayUrl(deviceId);
                if (TextUtils.isEmpty(found)) {
                    later(current, () -> checkDeviceUrl(current, deviceMode));
                    return;
                }
                gatewayUrl = found;
                notifyStep(PairStep.DeviceUrl, true);
                notifyStep(PairStep.DeviceInfo, false);
                checkDeviceInfo(current);
            }

            @Override
            public void onFail(int errorCode, String message) {
                later(current, () -> checkDeviceUrl(current, deviceMode));
            }
        });
    }

    private void checkDeviceInfo(int current) {
        List<String> ids = new ArrayList<>();
        ids.add(deviceId);
        api.getDeviceInfo(gatewayUrl, ids, new ApiCallback<DevicesInfosBean>() {
            @Override
            public void onSuccess(DevicesInfosBean bean) {
                if (current != run) return;
                notifyStep(PairStep.DeviceInfo, true);
                notifyStep(PairStep.PairComplete, true);
            }

            @Override
            public void onFail(int errorCode, String message) {
                later(current, () -> checkDeviceInfo(current));
            }
        });
    }

    /**
     * Reads the capability of the device's model from the capability table: its web links and
     * whether it supports schedules. Fails when the device or its model is not known.
     */
    public void checkCapability(String deviceId, DataSyncCallback callback) {
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        CapabilityBean capability = camera == null ? null
                : MainApplication.getInstance().getCapabilityCache().getCapability(camera.deviceMode);
        if (capability == null) {
            callback.onFail();
        } else {
            callback.onSuccess(capability.weblinks, capability.crontab == 1);
        }
    }

    public void setLooperEnabled(boolean enabled) {
        looperEnabled = enabled;
    }

    /**
     * While the loop is enabled, reads the account's device list every POLL_MS and hands on the
     * cameras whose master is masterDeviceId (null when a read fails).
     */
    public void loopChildCameras(String masterDeviceId, Function1<List<Camera>, Unit> onCameras) {
        if (!looperEnabled) return;
        api.getDeviceList(new ApiCallback<List<Camera>>() {
            @Override
            public void onSuccess(List<Camera> cameras) {
                List<Camera> children = new ArrayList<>();
                if (cameras != null) {
                    for (Camera camera : cameras) {
                        if (TextUtils.equals(camera.master, masterDeviceId)) children.add(camera);
                    }
                }
                deliver(children);
            }

            @Override
            public void onFail(int errorCode, String message) {
                deliver(null);
            }

            private void deliver(List<Camera> children) {
                if (!looperEnabled) return;
                onCameras.invoke(children);
                handler.postDelayed(() -> loopChildCameras(masterDeviceId, onCameras), POLL_MS);
            }
        });
    }

    public void release() {
        run++;
        looperEnabled = false;
        stepListener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private void later(int current, Runnable next) {
        if (current == run) handler.postDelayed(next, POLL_MS);
    }

    private void notifyStep(PairStep step, boolean done) {
        if (stepListener != null) stepListener.onStepChanged(step, done, deviceId);
    }

    private static Camera find(List<Camera> cameras, String deviceId) {
        if (cameras == null || deviceId == null) return null;
        for (Camera camera : cameras) {
            if (deviceId.equals(camera.deviceId)) return camera;
        }
        return null;
    }
}
