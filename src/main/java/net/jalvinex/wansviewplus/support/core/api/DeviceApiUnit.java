package net.jalvinex.wansviewplus.support.core.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import net.jalvinex.network.beans.ResponseBean;
import net.jalvinex.network2.call.NetworkCall;
import net.jalvinex.network2.model.NetworkResult;
import net.jalvinex.wansviewplus.support.core.bean.AlarmRekConfig;
import net.jalvinex.network2.model.bean.AudioInfoBean;
import net.jalvinex.network2.model.bean.AutoHibernateBean;
import net.jalvinex.network2.model.bean.B2UploadInfoBean;
import net.jalvinex.network2.model.bean.CloudStorBean;
import net.jalvinex.network2.model.bean.DeviceConfigBean;
import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.network2.model.bean.FeedTiming;
import net.jalvinex.network2.model.bean.FeedToneConfig;
import net.jalvinex.network2.model.bean.FetchDeviceQuery;
import net.jalvinex.network2.model.bean.FloodLightConfig;
import net.jalvinex.network2.model.bean.HumidityConfig;
import net.jalvinex.network2.model.bean.IccidDetailBean;
import net.jalvinex.network2.model.bean.IccidFlowLimit;
import net.jalvinex.network2.model.bean.LiveSrcBean;
import net.jalvinex.network2.model.bean.LocalStorBean;
import net.jalvinex.network2.model.bean.NightlightConfig;
import net.jalvinex.network2.model.bean.ScreenConfig;
import net.jalvinex.network2.model.bean.SirenSoundsConfig;
import net.jalvinex.network2.model.bean.SoundMonitorBean;
import net.jalvinex.network2.model.bean.SoundPlay;
import net.jalvinex.network2.model.bean.SoundRekConfig;
import net.jalvinex.network2.model.bean.TemperatureConfig;
import net.jalvinex.network2.model.bean.UpdateBean;
import net.jalvinex.network2.model.bean.UploadNotifyBean;
import net.jalvinex.network2.repository.DeviceApiRepository;
import net.jalvinex.network2.repository.NetworkRepositories;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.ActionDetectBean;
import net.jalvinex.wansviewplus.support.core.bean.BindStatusBean;
import net.jalvinex.wansviewplus.support.core.bean.BindTokenCheckBean;
import net.jalvinex.wansviewplus.support.core.bean.DetectionsConfigBean;
import net.jalvinex.wansviewplus.support.core.bean.DeviceUrlBean;
import net.jalvinex.wansviewplus.support.core.bean.LanProbeBean;
import net.jalvinex.wansviewplus.support.core.bean.NetworkInfoBean;
import net.jalvinex.wansviewplus.support.core.bean.NightVision2Config;
import net.jalvinex.wansviewplus.support.core.bean.NightVisionConfig;
import net.jalvinex.wansviewplus.support.core.bean.OSDConfig;
import net.jalvinex.wansviewplus.support.core.bean.PreBindBean;
import net.jalvinex.wansviewplus.support.core.bean.SirenConfig;
import net.jalvinex.wansviewplus.support.core.bean.TrackConfig;
import net.jalvinex.wansviewplus.support.core.bean.ViewAnglesBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.okgo.OkGo;
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.common.event.DeviceUrlsLoadedEvent;
import net.jalvinex.wansviewplus.util.ToastUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * The device calls: account-host binding and device list, start-up dev-config, and the per-device
 * gateway (state, settings, controls, uploads, live tokens). Methods that take only a deviceId
 * send to that camera's gateway URL from the device cache. Every call answers its ApiCallback
 * once, on the main thread: onSuccess with the parsed result, or onFail with the server's code
 * and message (-100 when the request itself failed).
 */
public class DeviceApiUnit {

    /** True while a device-list request is out. */
    public static boolean isLoadingDeviceList = false;

    private final Context context;

    public DeviceApiUnit(Context context) {
        this.context = context;
    }

    private static DeviceApiRepository repo() {
        return NetworkRepositories.INSTANCE.getDevice();
    }

    private static Camera camera(String deviceId) {
        return MainApplication.getInstance().getDeviceCache().get(deviceId);
    }

    /** The gateway URL of a cached camera, or "" when it is not cached. */
    private static String gatewayUrl(String deviceId) {
        Camera camera = camera(deviceId);
        return camera == null || camera.getGatewayUrl() == null ? "" : camera.getGatewayUrl();
    }

    private static <T> void post(String url, JSONObject data, String deviceId, Class<T> resultClass, ApiCallback<T> callback) {
        repo().post(url, data, deviceId, null, resultClass).enqueue(callback);
    }

    private static void postVoid(String url, JSONObject data, String deviceId, ApiCallback<Object> callback) {
        repo().postVoid(url, data, deviceId, null).enqueue(callback);
    }

    /** A JSON object of key, value pairs; a List value becomes a JSON array. The units' request data. */
    static JSONObject json(Object... keyValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                Object value = keyValues[i + 1];
                json.put((String) keyValues[i], value instanceof List ? new JSONArray((List<?>) value) : value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    private static String gatewayPath(String gatewayUrl, String path) {
        return (gatewayUrl == null ? "" : gatewayUrl) + path;
    }

    // ------------------------------------------------------------------
    // Account host: binding, device list, sharing invitations
    // ------------------------------------------------------------------

    /** Asks for a bind token for a device of the given product ("req-bind"). */
    public void getPreBindToken(String prodName, ApiCallback<PreBindBean> callback) {
        post(ApiConfig.reqBindUrl, json("prodName", prodName), null, PreBindBean.class, callback);
    }

    public void preBind(String prodName, ApiCallback<PreBindBean> callback) {
        getPreBindToken(prodName, callback);
    }

    public void requestPreBind(String prodName, ApiCallback<PreBindBean> callback) {
        getPreBindToken(prodName, callback);
    }

    /** The bind token for the children of a gateway ("req-sub-bind"). */
    public void getSubGroupToken(String subBindSeq, ApiCallback<PreBindBean> callback) {
        post(ApiConfig.uacApiV1 + "/req-sub-bind", json("subBindSeq", subBindSeq), null, PreBindBean.class, callback);
    }

    /** Whether the device holding this bind token has registered ("check-bind"). */
    public void getBindStatus(String bindToken, ApiCallback<BindStatusBean> callback) {
        JSONObject data = json("bindToken", bindToken);
        OkGo.<ResponseBean<BindStatusBean>>post(ApiConfig.checkBindUrl).tag(this).upJson(ApiConfig.buildRequestBody(data, null))
                .execute(new JsonCallback<ResponseBean<BindStatusBean>>() {
                    @Override
                    public void onError(Response<ResponseBean<BindStatusBean>> response) {
                        super.onError(response);
                        // Transport errors always report -100 with the shared D8 string.
                        callback.onFail(-100, context.getResources().getString(R.string.D8));
                    }

                    @Override
                    public void onSuccess(Response<ResponseBean<BindStatusBean>> response) {
                        ResponseBean<BindStatusBean> bean = response.body();
                        if (bean.isSuccess()) {
                            callback.onSuccess(bean.result);
                        } else {
                            callback.onFail(bean.getResultCode(), bean.message);
                        }
                    }
                });
    }

    /** The dev-config host the device registered under, read from its bind token ("check-bind"). */
    public void checkBindToken(String bindToken, ApiCallback<BindTokenCheckBean> callback) {
        post(ApiConfig.checkBindUrl, json("bindToken", bindToken), null, BindTokenCheckBean.class, callback);
    }

    /** The account's devices ("device-list"); the cache is replaced before the listener runs. */
    public void getDeviceList(ApiCallback<List<Camera>> callback) {
        isLoadingDeviceList = true;
        OkGo.<ResponseBean<DeviceListBean>>post(ApiConfig.deviceListUrl).tag(this).upJson(ApiConfig.buildRequestBody(new JSONObject(), null))
                .execute(new JsonCallback<ResponseBean<DeviceListBean>>() {
                    @Override
                    public void onError(Response<ResponseBean<DeviceListBean>> response) {
                        // The loading flag is cleared first on both paths, so it is reset even if
                        // the listener or a toast throws.
                        isLoadingDeviceList = false;
                        callback.onFail(-100, context.getResources().getString(R.string.D8));
                        if (response.getException() instanceof SSLException) {
                            // Toast codes start with 4 so they differ from the 5-prefixed device
                            // URL toasts. SSL failures always show 4-999.
                            ToastUtil.showShortToast(MainApplication.getInstance().getString(R.string.T8) + "(4-999)");
                        } else if (response.getException() instanceof UnknownHostException) {
                            ToastUtil.showShortToast(MainApplication.getInstance().getString(R.string.D8) + "(4" + response.code() + ")");
                        } else {
                            // getMessage() may return null, which shows as the text "null".
                            ToastUtil.showShortToast(response.getException().getMessage() + "(4" + response.code() + ")");
                        }
                    }

                    @Override
                    public void onSuccess(Response<ResponseBean<DeviceListBean>> response) {
                        isLoadingDeviceList = false;
                        ResponseBean<DeviceListBean> bean = response.body();
                        if (!bean.isSuccess()) {
                            callback.onFail(bean.getResultCode(), bean.message);
                            ToastUtil.showShortToast(bean.message + "(4" + bean.code + ")");
                        } else {
                            // The list is saved before anyone is told. Each consumer gets its own
                            // ArrayList copy of getAllDevices, so one cannot change the other's
                            // list.
                            saveDeviceList(bean.result);
                            callback.onSuccess(new ArrayList<>(MainApplication.getInstance().getDeviceCache().getAllDevices()));
                            onDevicesLoaded(new ArrayList<>(MainApplication.getInstance().getDeviceCache().getAllDevices()));
                        }
                    }
                });
    }

    private void saveDeviceList(DeviceListBean list) {
        MainApplication.getInstance().getDeviceCache().upDate(list == null ? null : list.cons, list == null ? null : list.generals);
        MainApplication.getInstance().setGroupInfoList(list == null ? null : list.groups);
    }

    /** Fetches the cloud hosts of the freshly listed devices, then their settings from those hosts. */
    private void onDevicesLoaded(List<Camera> devices) {
        List<String> deviceIds = new ArrayList<>();
        for (Camera camera : devices) {
            String id = camera.deviceType == 3 && camera.master != null ? camera.master : camera.deviceId;
            if (!deviceIds.contains(id)) deviceIds.add(id);
        }
        if (!deviceIds.isEmpty()) {
            getDeviceUrls(deviceIds, new ApiCallback<List<DeviceUrlBean.UrlInfo>>() {
                @Override
                public void onSuccess(List<DeviceUrlBean.UrlInfo> result) {
                    loadDeviceInfos();
                }

                @Override
                public void onFail(int errorCode, String message) {
                }
            });
        }
    }

    /** Renames the device on the account ("change-alias-name"). */
    public void updateAliasName(String deviceId, String name, ApiCallback<Object> callback) {
        postVoid(ApiConfig.changeAliasNameUrl, json("deviceId", deviceId, "name", name), null, callback);
    }

    public void syncAlias(String deviceId, String name, ApiCallback<Object> callback) {
        updateAliasName(deviceId, name, callback);
    }

    /** As updateAliasName, answering "success". */
    public void syncDeviceName(String deviceId, String name, ApiCallback<String> callback) {
        repo().postVoid(ApiConfig.changeAliasNameUrl, json("deviceId", deviceId, "name", name), null, null)
                .enqueue(successOf(callback));
    }

    /** Removes the device from the account ("unbind"). */
    public void unbindDevice(String deviceId, int deviceType, String[] reserves, ApiCallback<Object> callback) {
        postVoid(ApiConfig.unbindUrl, json("deviceId", deviceId, "deviceType", deviceType, "reserves", Arrays.asList(reserves)), null, callback);
    }

    /** Removes a child from its gateway ("sub-unbind"). */
    public void unbindSubDevice(String masterId, String slaveId, String reserve, ApiCallback<Object> callback) {
        postVoid(ApiConfig.subUnbindUrl, json("masterId", masterId, "slaveId", slaveId, "reserve", reserve), null, callback);
    }

    public void unbindChildDevice(String masterId, String slaveId, String reserve, ApiCallback<Object> callback) {
        unbindSubDevice(masterId, slaveId, reserve, callback);
    }

    /** Leaves a device shared by invitation ("unbind-invite-camera"); answers the whole reply. */
    public void deleteInvitation(String deviceId, ApiCallback<ResponseBean> callback) {
        JSONObject data = json("deviceId", deviceId);
        OkGo.<ResponseBean<Object>>post(ApiConfig.unbindInviteCameraUrl).tag(this).upJson(ApiConfig.buildRequestBody(data, null))
                .execute(wholeBeanCallback(callback));
    }

    // ------------------------------------------------------------------
    // Start-up host: dev-config
    // ------------------------------------------------------------------

    private static JSONObject devConfigData(List<String> deviceIds) {
        JSONArray devices = new JSONArray();
        try {
            for (String deviceId : deviceIds) {
                JSONObject device = new JSONObject();
                device.put("deviceId", deviceId);
                Camera camera = camera(deviceId);
                if (camera != null) {
                    device.put("deviceType", camera.deviceType);
                }
                devices.put(device);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json("devices", devices);
    }

    /** The cloud hosts of the devices ("dev-config"); they are saved on the cached cameras. */
    public void getDeviceUrls(List<String> deviceIds, ApiCallback<List<DeviceUrlBean.UrlInfo>> callback) {
        OkGo.<ResponseBean<DeviceUrlBean>>post(ApiConfig.devConfigUrl).tag(this).upJson(ApiConfig.buildRequestBody(devConfigData(deviceIds), null))
                .execute(new JsonCallback<ResponseBean<DeviceUrlBean>>() {
                    @Override
                    public void onError(Response<ResponseBean<DeviceUrlBean>> response) {
                        // On transport errors a toast is shown and the listener gets -100.
                        callback.onFail(-100, context.getResources().getString(R.string.D8));
                        if (response.getException() instanceof SSLException) {
                            // The 5 prefix marks toasts from this request. SSL failures always read
                            // 5-999.
                            ToastUtil.showShortToast(MainApplication.getInstance().getString(R.string.T8) + "(5-999)");
                        } else if (response.getException() instanceof UnknownHostException) {
                            ToastUtil.showShortToast(MainApplication.getInstance().getString(R.string.D8) + "(5" + response.code() + ")");
                        } else {
                            ToastUtil.showShortToast(response.getException().getMessage() + "(5" + response.code() + ")");
                        }
                    }

                    @Override
                    public void onSuccess(Response<ResponseBean<DeviceUrlBean>> response) {
                        ResponseBean<DeviceUrlBean> bean = response.body();
                        if (bean.isSuccess()) {
                            DeviceUrlBean result = bean.result;
                            // URLs are saved before the listener and DeviceUrlsLoadedEvent run, so
                            // both see the stored values. Only the devices list is forwarded.
                            saveDeviceUrls(result);
                            callback.onSuccess(result.devices);
                            EventBus.getDefault().post(new DeviceUrlsLoadedEvent());
                        } else {
                            callback.onFail(bean.getResultCode(), bean.message);
                            ToastUtil.showShortToast(bean.message + "(5" + bean.code + ")");
                        }
                    }
                });
    }

    /**
     * Copies each device's hosts onto the cached camera, and onto the cached children of a gateway
     * from its "&lt;deviceType&gt;.&lt;name&gt;" sub-device entries.
     */
    private void saveDeviceUrls(DeviceUrlBean bean) {
        if (bean == null || bean.devices == null) return;
        for (DeviceUrlBean.UrlInfo info : bean.devices) {
            Camera camera = camera(info.deviceId);
            if (camera != null) {
                camera.setGatewayUrl(info.gatewayUrl);
                camera.setDevGatewayUrl(info.devGatewayUrl);
                camera.setEmcUrl(info.emcUrl);
                camera.setDevEmcUrl(info.devEmcUrl);
                camera.setCloudStorUrl(info.cloudStorUrl);
                camera.setDevCloudStorUrl(info.devCloudStorUrl);
                camera.setAppKeepAliveUrl(info.appKeepAliveUrl);
                camera.setDevKeepAliveUrl(info.devKeepAliveUrl);
                camera.setStunServers(info.stunServers);
                camera.setTunnelUrl(info.tunnelUrl);
                MainApplication.getInstance().getDeviceCache().setDeviceUrlTable(camera);
            }
            Map<String, String> sub = info.subDevConfigs;
            if (sub == null) continue;
            for (Camera child : MainApplication.getInstance().getDeviceCache().getAllDevices()) {
                if (!TextUtils.equals(child.master, info.deviceId)) continue;
                String prefix = child.deviceType + ".";
                child.setGatewayUrl(sub.get(prefix + "appGatewayUrl"));
                child.setDevGatewayUrl(sub.get(prefix + "devGatewayUrl"));
                child.setCloudStorUrl(sub.get(prefix + "appCloudStorUrl"));
                child.setEmcUrl(sub.get(prefix + "appEmcUrl"));
                child.setDevCloudStorUrl(sub.get(prefix + "devCloudStorUrl"));
                child.setDevEmcUrl(sub.get(prefix + "devEmcUrl"));
                MainApplication.getInstance().getDeviceCache().setDeviceUrlTable(child);
            }
        }
    }

    /** The gateway URL dev-config names for one device. */
    public void requestGatewayUrl(String deviceId, ApiCallback<String> callback) {
        post(ApiConfig.devConfigUrl, devConfigData(Arrays.asList(deviceId)), null, DeviceUrlBean.class, new ApiCallback<DeviceUrlBean>() {
            @Override
            public void onSuccess(DeviceUrlBean result) {
                callback.onSuccess(result == null ? null : result.getGatewayUrl(deviceId));
            }

            @Override
            public void onFail(int errorCode, String message) {
                callback.onFail(errorCode, message);
            }
        });
    }

    /** Asks a given dev-config URL for the hosts of a device of the given model. */
    public void getDeviceConfig(String devConfigUrl, String deviceId, String deviceMode, ApiCallback<DeviceUrlBean> callback) {
        JSONArray devices = new JSONArray();
        devices.put(json("deviceId", deviceId, "deviceMode", deviceMode));
        post(devConfigUrl, json("devices", devices), null, DeviceUrlBean.class, callback);
    }

    // ------------------------------------------------------------------
    // Device gateway: state
    // ------------------------------------------------------------------

    /** The state and settings of the devices behind one gateway ("fetch-infos"). */
    public void getDevicesInfos(String gatewayUrl, List<String> deviceIds, ApiCallback<DevicesInfosBean> callback) {
        List<FetchDeviceQuery> queries = new ArrayList<>();
        for (String deviceId : deviceIds) {
            Camera camera = camera(deviceId);
            queries.add(new FetchDeviceQuery(deviceId, camera == null ? null : String.valueOf(camera.deviceType),
                    new ArrayList<>(), camera != null && camera.conType == 1 ? 1 : 0));
        }
        repo().fetchInfos(gatewayUrl, queries).enqueue(new ApiCallback<DevicesInfosBean>() {
            @Override
            public void onSuccess(DevicesInfosBean result) {
                saveDeviceInfos(result);
                callback.onSuccess(result);
            }

            @Override
            public void onFail(int errorCode, String message) {
                callback.onFail(errorCode, message);
            }
        });
    }

    public void getDevicesInfo(String gatewayUrl, List<String> deviceIds, ApiCallback<DevicesInfosBean> callback) {
        getDevicesInfos(gatewayUrl, deviceIds, callback);
    }

    public void getDeviceInfo(String gatewayUrl, List<String> deviceIds, ApiCallback<DevicesInfosBean> callback) {
        getDevicesInfos(gatewayUrl, deviceIds, callback);
    }

    public void getDeviceInfos(String gatewayUrl, List<String> deviceIds, ApiCallback<DevicesInfosBean> callback) {
        getDevicesInfos(gatewayUrl, deviceIds, callback);
    }

    /** Reads one device's info on the calling thread; null when the request fails. */
    private static DeviceConfigBean fetchInfoBlocking(String gatewayUrl, String deviceId) {
        NetworkResult<DevicesInfosBean> result = repo().fetchInfos(gatewayUrl, deviceId).executeBlocking();
        DevicesInfosBean bean = result.getOrNull();
        if (bean == null || bean.infos == null) return null;
        for (DevicesInfosBean.DeviceInfoBean info : bean.infos) {
            if (TextUtils.equals(info.did, deviceId)) return info.info;
        }
        return bean.infos.isEmpty() ? null : bean.infos.get(0).info;
    }

    /** The floodlight settings as the device reports them now; blocks, so call it off the main thread. */
    public FloodLightConfig fetchFloodLightConfig(String gatewayUrl, String deviceId) {
        DeviceConfigBean info = fetchInfoBlocking(gatewayUrl, deviceId);
        return info == null ? null : info.floodlightConfig;
    }

    /** The night-light settings as the device reports them now; blocks, so call it off the main thread. */
    public NightlightConfig getNightlightConfig(String gatewayUrl, String deviceId) {
        DeviceConfigBean info = fetchInfoBlocking(gatewayUrl, deviceId);
        return info == null ? null : info.nightlightConfig;
    }

    /**
     * Probes the device's LAN address with the given timeout; a reply means the device can be
     * reached directly.
     */
    public void probeLan(String probeUrl, String deviceId, long timeoutMs, ApiCallback<LanProbeBean> callback) {
        String url = probeUrl == null || probeUrl.startsWith("http") ? probeUrl : "http://" + probeUrl + "/api/v1/lan-probe";
        OkHttpClient client = MainApplication.getInstance().okHttpClient.newBuilder()
                .callTimeout(timeoutMs, TimeUnit.MILLISECONDS).build();
        repo().postWithClient(client, String.valueOf(url), new JSONObject(), deviceId, null, LanProbeBean.class).enqueue(callback);
    }

    public void lanProbe(String probeUrl, String deviceId, long timeoutMs, ApiCallback<LanProbeBean> callback) {
        probeLan(probeUrl, deviceId, timeoutMs, callback);
    }

    /** A stream token: reqType 1 for the LAN stream, 3 for the remote one ("live-sec-token"). */
    public void getLiveSrc(String deviceId, int reqType, int quality, ApiCallback<LiveSrcBean> callback) {
        JSONObject data = json("reqType", reqType, "quality", quality);
        OkGo.<ResponseBean<LiveSrcBean>>post(gatewayPath(gatewayUrl(deviceId), ApiConfig.liveSecTokenPath)).tag(this)
                .upJson(ApiConfig.buildRequestBody(data, deviceId))
                .execute(new JsonCallback<ResponseBean<LiveSrcBean>>() {
                    @Override
                    public void onError(Response<ResponseBean<LiveSrcBean>> response) {
                        super.onError(response);
                        // Every transport error collapses to -100 and the D8 string, and the
                        // response's own code is dropped.
                        callback.onFail(-100, context.getResources().getString(R.string.D8));
                    }

                    @Override
                    public void onSuccess(Response<ResponseBean<LiveSrcBean>> response) {
                        ResponseBean<LiveSrcBean> bean = response.body();
                        if (bean.isSuccess()) {
                            // A null result passes through as null.
                            callback.onSuccess(bean.result);
                        } else {
                            callback.onFail(bean.getResultCode(), bean.message);
                        }
                    }
                });
    }

    /** Wakes a sleeping battery device through its keep-alive host ("wakeup"). */
    public void wakeUp(String deviceId, ApiCallback<Object> callback) {
        Camera camera = camera(deviceId);
        String keepAliveUrl = camera == null || camera.getAppKeepAliveUrl() == null ? "" : camera.getAppKeepAliveUrl();
        String deviceMode = camera == null || camera.deviceMode == null ? "" : camera.deviceMode;
        String vendorCode = camera == null || camera.vendorCode == null ? ApiConfig.vendorCode : camera.vendorCode;
        NetworkCall call = repo().wakeup(keepAliveUrl, deviceId, String.valueOf(MainApplication.getInstance().getLocalInfo().timeZone), deviceMode, vendorCode);
        call.enqueue(callback);
    }

    /**
     * Asks the device for a new snapshot; 3 s later the device info is read again and its
     * snapshot URL answered.
     */
    public void fetchSnapshot(String gatewayUrl, String deviceId, ApiCallback<String> callback) {
        JSONObject data = json("deviceId", deviceId, "agentName", Build.MODEL, "agentToken", UserSession.getInstance().getAccessToken());
        OkGo.<ResponseBean<Object>>post(gatewayPath(gatewayUrl, ApiConfig.snapshotPath)).tag(this).upJson(ApiConfig.buildRequestBody(data, deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(Response<ResponseBean<Object>> response) {
                        super.onError(response);
                        callback.onFail(-100, context.getResources().getString(R.string.D8));
                    }

                    @Override
                    public void onSuccess(Response<ResponseBean<Object>> response) {
                        ResponseBean<Object> bean = response.body();
                        // On success nothing reaches the listener here; the device info read 3000
                        // ms later reports instead. The no-argument Handler needs a Looper on the
                        // calling thread.
                        if (bean.isSuccess()) {
                            // Query the device info again after a short delay
                            new Handler().postDelayed(() -> getDevicesInfos(gatewayUrl, Arrays.asList(deviceId), new ApiCallback<DevicesInfosBean>() {
                                @Override
                                public void onSuccess(DevicesInfosBean result) {
                                    DeviceConfigBean info = result == null || result.infos == null || result.infos.isEmpty() ? null : result.infos.get(0).info;
                                    if (info == null || info.base == null || TextUtils.isEmpty(info.base.snapshotUrl)) {
                                        callback.onFail(-1, "error");
                                    } else {
                                        callback.onSuccess(info.base.snapshotUrl);
                                    }
                                }

                                @Override
                                public void onFail(int errorCode, String message) {
                                    callback.onFail(errorCode, message);
                                }
                            }), 3000L);
                        } else {
                            callback.onFail(bean.getResultCode(), bean.message);
                        }
                    }
                });
    }

    // ------------------------------------------------------------------
    // Device gateway: binding and gateway children
    // ------------------------------------------------------------------

    /** Hands the account token to a freshly connected device ("fast-bind"). */
    public void bindDevice(String gatewayUrl, String deviceId, String uacToken, ApiCallback<Object> callback) {
        repo().fastBind(gatewayUrl, deviceId, uacToken).enqueue(callback);
    }

    /** Puts a gateway into pairing mode for new children ("sub-pairing-mode"); answers "success". */
    public void pairGateway(String deviceId, ApiCallback<String> callback) {
        repo().subPairingMode(gatewayUrl(deviceId), deviceId).enqueue(successOf(callback));
    }

    public void checkAddChildDevice(String deviceId, ApiCallback<String> callback) {
        pairGateway(deviceId, callback);
    }

    public void checkBindState(String deviceId, ApiCallback<String> callback) {
        pairGateway(deviceId, callback);
    }

    public void checkBindStatus(String deviceId, ApiCallback<String> callback) {
        pairGateway(deviceId, callback);
    }

    private static ApiCallback<Object> successOf(ApiCallback<String> callback) {
        return new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess("success");
            }

            @Override
            public void onFail(int errorCode, String message) {
                callback.onFail(errorCode, message);
            }
        };
    }

    /** The name the device shows for itself ("alias-name"). */
    public void setDeviceName(String gatewayUrl, String deviceId, String name, ApiCallback<Object> callback) {
        repo().setAliasName(gatewayUrl, deviceId, name).enqueue(callback);
    }

    public void updateAlias(String gatewayUrl, String deviceId, String name, ApiCallback<Object> callback) {
        setDeviceName(gatewayUrl, deviceId, name, callback);
    }

    /** The label a gateway shows ("label-config"). */
    public void setGatewayName(String gatewayUrl, String deviceId, String name, ApiCallback<Object> callback) {
        repo().setDoorbellName(gatewayUrl, deviceId, name).enqueue(callback);
    }

    /** The device's time zone ("time-config"); autoAdjust 0 keeps it as set. */
    public void setTimeZone(String gatewayUrl, String deviceId, String tzName, String tzValue, String tzDistrict, ApiCallback<Object> callback) {
        repo().setTimeZone(gatewayUrl, deviceId, tzName, tzValue, tzDistrict).enqueue(callback);
    }

    public void setTimeZone(String gatewayUrl, String deviceId, String tzName, String tzValue, String tzDistrict, int autoAdjust, ApiCallback<Object> callback) {
        postVoid(gatewayPath(gatewayUrl, ApiConfig.timeConfigPath),
                json("tzName", tzName, "tzValue", tzValue, "tzDistrict", tzDistrict, "autoAdjust", autoAdjust), deviceId, callback);
    }

    public void updateTimezone(String gatewayUrl, String deviceId, String tzName, String tzValue, String tzDistrict, int autoAdjust, ApiCallback<Object> callback) {
        setTimeZone(gatewayUrl, deviceId, tzName, tzValue, tzDistrict, autoAdjust, callback);
    }

    /** Moves the device to another Wi-Fi network ("wlan-online-set"). */
    public void setDeviceWifi(String deviceId, String ssid, String password, ApiCallback<Object> callback) {
        repo().wlanOnlineSet(gatewayUrl(deviceId), deviceId, ssid, password).enqueue(callback);
    }

    public void configWifi(String deviceId, String ssid, String password, ApiCallback<Object> callback) {
        setDeviceWifi(deviceId, ssid, password, callback);
    }

    // ------------------------------------------------------------------
    // Device gateway: controls
    // ------------------------------------------------------------------

    /**
     * Transport errors report -100 and the D8 string. A parsed body that reports success goes
     * whole to onSuccess, not its result field; a failed body goes to onFail.
     */
    private JsonCallback<ResponseBean<Object>> wholeBeanCallback(ApiCallback<? super ResponseBean<Object>> callback) {
        return new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onError(Response<ResponseBean<Object>> response) {
                super.onError(response);
                callback.onFail(-100, context.getResources().getString(R.string.D8));
            }

            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                ResponseBean<Object> bean = response.body();
                if (bean.isSuccess()) {
                    callback.onSuccess(bean);
                } else {
                    callback.onFail(bean.getResultCode(), bean.message);
                }
            }
        };
    }

    /** Turns the camera ("ptz-control"). */
    public void ptz(String deviceId, int action, ApiCallback<Object> callback) {
        JSONArray sensors = new JSONArray();
        sensors.put(0);
        OkGo.<ResponseBean<Object>>post(gatewayPath(gatewayUrl(deviceId), ApiConfig.ptzControlPath)).tag(this)
                .upJson(ApiConfig.buildRequestBody(json("action", action, "sensorIdxes", sensors), deviceId))
                .execute(wholeBeanCallback(callback));
    }

    /** Turns the given lenses of the camera ("ptz-control"). */
    public void controlPtz(String deviceId, int action, PtzParams params, ApiCallback<Object> callback) {
        repo().ptzControl(gatewayUrl(deviceId), deviceId, action, params.sensorIdxes).enqueue(callback);
    }

    /** Zoom (type 0) or focus (type 1), in (0) or out ("lens-control"). */
    public void control(String deviceId, int type, int paramValue, ApiCallback<Object> callback) {
        JSONObject data = json("paramName", type == 0 ? "zoom" : "focus", "paramValue", paramValue == 0 ? "in" : "out");
        OkGo.<ResponseBean<Object>>post(gatewayPath(gatewayUrl(deviceId), ApiConfig.lensControlPath)).tag(this)
                .upJson(ApiConfig.buildRequestBody(data, deviceId))
                .execute(wholeBeanCallback(callback));
    }

    /** Sends the camera to a saved view angle ("view-angle-turn"). */
    public void gotoViewAngle(String deviceId, int viewAngle, int sensorIdx, ApiCallback<Object> callback) {
        repo().viewAngleTurn(gatewayUrl(deviceId), deviceId, viewAngle, sensorIdx).enqueue(callback);
    }

    public void turnToViewAngle(String deviceId, int viewAngle, int sensorIdx, ApiCallback<Object> callback) {
        gotoViewAngle(deviceId, viewAngle, sensorIdx, callback);
    }

    public void turnToViewAngle(String deviceId, int viewAngle, ApiCallback<Object> callback) {
        gotoViewAngle(deviceId, viewAngle, 0, callback);
    }

    /** Deletes saved view angles ("view-angle-removal"). */
    public void deleteViewAngle(String deviceId, int viewAngle, int sensorIdx, ApiCallback<Object> callback) {
        repo().viewAngleRemoval(gatewayUrl(deviceId), deviceId, Arrays.asList(viewAngle), sensorIdx).enqueue(callback);
    }

    public void deleteViewAngles(String deviceId, List<Integer> viewAngles, ApiCallback<Object> callback) {
        repo().viewAngleRemoval(gatewayUrl(deviceId), deviceId, viewAngles, 0).enqueue(callback);
    }

    /** Renames a saved view angle ("view-angle-config"); answers the renamed angle. */
    public void renameViewAngle(String deviceId, ViewAnglesBean.ViewAngle angle, String name, ApiCallback<ViewAnglesBean.ViewAngle> callback) {
        repo().viewAngleConfig(gatewayUrl(deviceId), deviceId, angle.viewAngle, angle.sensorIdx, name, angle.url)
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        angle.name = name;
                        callback.onSuccess(angle);
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        callback.onFail(errorCode, message);
                    }
                });
    }

    /** Feeds the given amount ("feed-manual-ctrl"). */
    public void feed(String deviceId, int amount, ApiCallback<Object> callback) {
        repo().feedManualCtrl(gatewayUrl(deviceId), deviceId, amount).enqueue(callback);
    }

    /** Feeds from several outlets, each its own amount ("feed-manual-ctrl"). */
    public void feedOutlets(String deviceId, List<Integer> outlets, List<Integer> amounts, ApiCallback<Object> callback) {
        int total = 0;
        for (Integer amount : amounts) total += amount == null ? 0 : amount;
        repo().feedManualCtrl(gatewayUrl(deviceId), deviceId, total, outlets, amounts).enqueue(callback);
    }

    /** Floodlight on or off with a brightness ("floodlight-control"). */
    public void setFloodLight(String deviceId, boolean toggle, int brightness, ApiCallback<Object> callback) {
        repo().floodlightControl(gatewayUrl(deviceId), deviceId, toggle, brightness).enqueue(callback);
    }

    /** Siren on or off ("siren-control"). */
    public void setSirenToggle(String deviceId, boolean enable, ApiCallback<Object> callback) {
        repo().sirenControl(gatewayUrl(deviceId), deviceId, enable).enqueue(callback);
    }

    /** Operates a peripheral of the device ("peripheral-hwi-control"). */
    public void operatePeripheralHwi(String gatewayUrl, String deviceId, String hwiId, String oriState, String curState, ApiCallback<Object> callback) {
        repo().peripheralHwiControl(gatewayUrl, deviceId, hwiId, oriState, curState).enqueue(callback);
    }

    /** Formats the SD card ("tfcard-format"). */
    public void formatTfCard(String deviceId, ApiCallback<Object> callback) {
        repo().formatTfCard(gatewayUrl(deviceId), deviceId).enqueue(callback);
    }

    public void formatTfcard(String deviceId, ApiCallback<Object> callback) {
        formatTfCard(deviceId, callback);
    }

    /** Unmounts the SD card with this label ("tfcard-unmount"). */
    public void unmountTfcard(String gatewayUrl, String label, String deviceId, ApiCallback<Object> callback) {
        repo().setTfUnmount(gatewayUrl, deviceId, label).enqueue(callback);
    }

    /** Confirms the firmware upgrade to this version ("upgrade-confirm"). */
    public void updateFirmware(String deviceId, String version, ApiCallback<UpdateBean> callback) {
        repo().upgradeConfirm(gatewayUrl(deviceId), deviceId, version).enqueue(callback);
    }

    /** Sends a cloud plan to the device, or withdraws it ("cloud-stor-plan"; action 1 sends). */
    public void updateCloudStorage(String deviceId, CloudStorageOrderBean.CloudStorageOrder order, int action, ApiCallback<UpdateBean> callback) {
        repo().cloudStorPlan(gatewayUrl(deviceId), deviceId, action, order).enqueue(callback);
    }

    public void updateOrderStatus(String deviceId, CloudStorageOrderBean.CloudStorageOrder order, int action, ApiCallback<UpdateBean> callback) {
        updateCloudStorage(deviceId, order, action, callback);
    }

    /** Withdraws the cloud plan from the devices ("cloud-stor-plan" with an empty plan). */
    public void unbindDevices(String gatewayUrl, List<String> deviceIds, ApiCallback<Object> callback) {
        final int[] pending = {deviceIds.size()};
        final boolean[] failed = {false};
        ApiCallback<Object> each = new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (!failed[0] && --pending[0] == 0) callback.onSuccess(result);
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (failed[0]) return;
                failed[0] = true;
                callback.onFail(errorCode, message);
            }
        };
        for (String deviceId : deviceIds) {
            postVoid(gatewayPath(gatewayUrl, ApiConfig.cloudStorPlanPath), json("plan", new JSONObject()), deviceId, each);
        }
    }

    // ------------------------------------------------------------------
    // Device gateway: settings
    // ------------------------------------------------------------------

    /** Sleep on (1) or off (0) ("hibernate-config"). */
    public void setHibernate(String deviceId, int enable, ApiCallback<Object> callback) {
        OkGo.<ResponseBean<Object>>post(gatewayPath(gatewayUrl(deviceId), ApiConfig.hibernateConfigPath)).tag(this)
                .upJson(ApiConfig.buildRequestBody(json("enable", enable), deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(Response<ResponseBean<Object>> response) {
                        super.onError(response);
                        // Every transport error reports code -100 and the D8 string, so callers
                        // cannot tell these errors apart.
                        callback.onFail(-100, context.getResources().getString(R.string.D8));
                    }

                    @Override
                    public void onSuccess(Response<ResponseBean<Object>> response) {
                        ResponseBean<Object> bean = response.body();
                        // A parsed body can still carry a failure. Only its result field reaches
                        // onSuccess.
                        if (bean.isSuccess()) {
                            callback.onSuccess(bean.result);
                        } else {
                            callback.onFail(bean.getResultCode(), bean.message);
                        }
                    }
                });
    }

    public void updateHibernate(String deviceId, int enable, ApiCallback<Object> callback) {
        setHibernate(deviceId, enable, callback);
    }

    public void setHibernate(String deviceId, boolean enable, ApiCallback<Object> callback) {
        setHibernate(deviceId, enable ? 1 : 0, callback);
    }

    /** The camera's PTZ serial protocol ("pelco-config"); answers the whole reply. */
    public void saveConfig(String deviceId, String protocol, String baudRate, ApiCallback<Object> callback) {
        JSONObject data = json("protocol", protocol, "baudRate", baudRate);
        OkGo.<ResponseBean<Object>>post(gatewayPath(gatewayUrl(deviceId), ApiConfig.pelcoConfigPath)).tag(this)
                .upJson(ApiConfig.buildRequestBody(data, deviceId))
                .execute(wholeBeanCallback(callback));
    }

    public void setWhiteLight(String deviceId, int lightMode, ApiCallback<Object> callback) {
        repo().setWhiteLight(gatewayUrl(deviceId), deviceId, lightMode).enqueue(callback);
    }

    public void setLightingFreq(String deviceId, int freqValue, ApiCallback<Object> callback) {
        repo().setLightingFreq(gatewayUrl(deviceId), deviceId, freqValue).enqueue(callback);
    }

    public void setLightingFreq(String deviceId, String freqValue, ApiCallback<Object> callback) {
        repo().setLightingFreq(gatewayUrl(deviceId), deviceId, freqValue).enqueue(callback);
    }

    public void updateRtspConfig(String deviceId, String port, String enable, String verify, ApiCallback<Object> callback) {
        repo().setRtspConfig(gatewayUrl(deviceId), deviceId, enable, port, verify).enqueue(callback);
    }

    public void setPrivateRegion(String deviceId, String enable, List<String> areas, ApiCallback<Object> callback) {
        repo().setPrivateRegion(gatewayUrl(deviceId), deviceId, enable, areas).enqueue(callback);
    }

    /** The motion-detection area ("detections-config"). */
    public void setDetectionArea(String deviceId, String susceptiveness, List<String> areas, ApiCallback<Object> callback) {
        repo().setDetectionsConfig(gatewayUrl(deviceId), deviceId, susceptiveness, areas).enqueue(callback);
    }

    public void setDetectionsConfig(String deviceId, String susceptiveness, List<String> areas, ApiCallback<Object> callback) {
        setDetectionArea(deviceId, susceptiveness, areas, callback);
    }

    public void setDetectionsConfig(String gatewayUrl, String deviceId, DetectionsConfigBean config, ApiCallback<Object> callback) {
        repo().setDetectionsConfig(gatewayUrl, deviceId, config).enqueue(callback);
    }

    /** Motion and PIR detection of battery devices ("motion-detect-config"). */
    public void setMotionDetectConfig(String deviceId, String level, String pirDetectRange, String pirLingerDuration, String susceptiveness,
                                      String retriggerInterval, String aovWorkInterval, String aovWorkMinBattery, ApiCallback<Object> callback) {
        repo().setMotionDetect(gatewayUrl(deviceId), deviceId, level, pirDetectRange, pirLingerDuration, susceptiveness,
                retriggerInterval, aovWorkInterval, aovWorkMinBattery).enqueue(callback);
    }

    public void q0(String deviceId, String level, String pirDetectRange, String pirLingerDuration, String susceptiveness,
                   String retriggerInterval, String aovWorkInterval, String aovWorkMinBattery, ApiCallback<Object> callback) {
        setMotionDetectConfig(deviceId, level, pirDetectRange, pirLingerDuration, susceptiveness, retriggerInterval,
                aovWorkInterval, aovWorkMinBattery, callback);
    }

    public void setNightVisionConfig(String gatewayUrl, String deviceId, String nightMode, String colorWhenOff, ApiCallback<Object> callback) {
        postVoid(gatewayPath(gatewayUrl, ApiConfig.nightVisionConfigPath), json("nightMode", nightMode, "colorWhenOff", colorWhenOff), deviceId, callback);
    }

    public void setNightVision2Config(String gatewayUrl, String deviceId, String nightMode, String ledMode, ApiCallback<Object> callback) {
        postVoid(gatewayPath(gatewayUrl, "/v1/night-vision2-config"), json("nightMode", nightMode, "ledMode", ledMode), deviceId, callback);
    }

    public void setNightlightConfig(String gatewayUrl, String deviceId, boolean on, int brightness, ApiCallback<Object> callback) {
        repo().nightlightControl(gatewayUrl, deviceId, on, brightness).enqueue(callback);
    }

    public void setFloodlightConfig(String deviceId, FloodLightConfig config, ApiCallback<Object> callback) {
        repo().setFloodlightConfig(gatewayUrl(deviceId), deviceId, config).enqueue(callback);
    }

    public void setSirenConfig(String deviceId, SirenConfig config, ApiCallback<Object> callback) {
        repo().setSirenConfig(gatewayUrl(deviceId), deviceId, config).enqueue(callback);
    }

    public void setSirenSoundsConfig(String gatewayUrl, String deviceId, SirenSoundsConfig config, ApiCallback<Object> callback) {
        repo().setSirenSounds(gatewayUrl, deviceId, config).enqueue(callback);
    }

    public void updateSirenSounds(String gatewayUrl, String deviceId, SirenSoundsConfig config, ApiCallback<Object> callback) {
        setSirenSoundsConfig(gatewayUrl, deviceId, config, callback);
    }

    public void setSoundPlay(String gatewayUrl, String deviceId, SoundPlay config, ApiCallback<Object> callback) {
        repo().soundPlay(gatewayUrl, deviceId, config).enqueue(callback);
    }

    public void updateSoundPlay(String gatewayUrl, String deviceId, SoundPlay config, ApiCallback<Object> callback) {
        setSoundPlay(gatewayUrl, deviceId, config, callback);
    }

    /** Soothing tones of the crying detection ("soothing-tone-config"). */
    public void setFeedToneConfig(String gatewayUrl, String deviceId, FeedToneConfig config, ApiCallback<Object> callback) {
        repo().setSoothingTone(gatewayUrl, deviceId, config).enqueue(callback);
    }

    /** Feeding tones ("feed-tones-config"). */
    public void saveFeedToneConfig(String gatewayUrl, String deviceId, FeedToneConfig config, ApiCallback<Object> callback) {
        repo().setFeedTones(gatewayUrl, deviceId, config).enqueue(callback);
    }

    public void updateFeedTonesConfig(String gatewayUrl, String deviceId, FeedToneConfig config, ApiCallback<Object> callback) {
        saveFeedToneConfig(gatewayUrl, deviceId, config, callback);
    }

    /** Feeding times ("feed-timing-config"). */
    public void setFeedTimings(String deviceId, List<FeedTiming> timings, ApiCallback<Object> callback) {
        repo().feedTimingConfig(gatewayUrl(deviceId), deviceId, timings).enqueue(callback);
    }

    public void updateFeedTimings(String deviceId, List<FeedTiming> timings, ApiCallback<Object> callback) {
        setFeedTimings(deviceId, timings, callback);
    }

    public void setAudioConfig(String gatewayUrl, String deviceId, AudioInfoBean config, ApiCallback<Object> callback) {
        repo().setAudioConfig(gatewayUrl, deviceId, config).enqueue(callback);
    }

    public void setAutoHibernateConfig(String gatewayUrl, String deviceId, AutoHibernateBean config, ApiCallback<Object> callback) {
        repo().setAutoHibernate(gatewayUrl, deviceId, config).enqueue(callback);
    }

    public void setActionDetectConfig(String gatewayUrl, String deviceId, ActionDetectBean config, ApiCallback<Object> callback) {
        repo().setActionDetect(gatewayUrl, deviceId, config).enqueue(callback);
    }

    public void setActionDetect(String gatewayUrl, String deviceId, ActionDetectBean config, ApiCallback<Object> callback) {
        setActionDetectConfig(gatewayUrl, deviceId, config, callback);
    }

    public void updateActionDetectConfig(String gatewayUrl, String deviceId, ActionDetectBean config, ApiCallback<Object> callback) {
        setActionDetectConfig(gatewayUrl, deviceId, config, callback);
    }

    public void setAlarmRekConfig(String gatewayUrl, String deviceId, AlarmRekConfig config, ApiCallback<Object> callback) {
        repo().setAlarmRek(gatewayUrl, deviceId, config).enqueue(callback);
    }

    public void setCloudStorConfig(String gatewayUrl, String deviceId, CloudStorBean config, ApiCallback<Object> callback) {
        repo().setCloudStor(gatewayUrl, deviceId, config).enqueue(callback);
    }

    public void updateCloudStorConfig(String gatewayUrl, String deviceId, CloudStorBean config, ApiCallback<Object> callback) {
        setCloudStorConfig(gatewayUrl, deviceId, config, callback);
    }

    public void setHumidityConfig(String gatewayUrl, String deviceId, HumidityConfig config, ApiCallback<Object> callback) {
        repo().setHumidity(gatewayUrl, deviceId, config).enqueue(callback);
    }

    public void setTemperatureConfig(String gatewayUrl, String deviceId, TemperatureConfig config, ApiCallback<Object> callback) {
        repo().setTemperature(gatewayUrl, deviceId, config).enqueue(callback);
    }

    public void setNetworkConfig(String gatewayUrl, String deviceId, NetworkInfoBean config, ApiCallback<Object> callback) {
        repo().setStaticIp(gatewayUrl, deviceId, config).enqueue(callback);
    }

    public void setOsdConfig(String gatewayUrl, String deviceId, OSDConfig config, ApiCallback<Object> callback) {
        repo().setOsd(gatewayUrl, deviceId, config).enqueue(callback);
    }

    public void setProactiveCallConfig(String gatewayUrl, String deviceId, int enable, ApiCallback<Object> callback) {
        repo().setProactiveCall(gatewayUrl, deviceId, enable).enqueue(callback);
    }

    public void setTamperGuardEnable(String gatewayUrl, String deviceId, int enable, ApiCallback<Object> callback) {
        repo().setTamperGuard(gatewayUrl, deviceId, enable).enqueue(callback);
    }

    public void setVocalExpel(String gatewayUrl, String deviceId, int enable, ApiCallback<Object> callback) {
        repo().setVocalExpel(gatewayUrl, deviceId, enable).enqueue(callback);
    }

    public void switchSimCard(String gatewayUrl, String deviceId, String iccid1, String enable1, String iccid2, String enable2, ApiCallback<Object> callback) {
        repo().setSimsControl(gatewayUrl, deviceId, iccid1, enable1, iccid2, enable2).enqueue(callback);
    }

    public void queryIccidDetail(String gatewayUrl, String deviceId, String supplier, String iccid, ApiCallback<IccidDetailBean> callback) {
        repo().getIccidDetail(gatewayUrl, deviceId, supplier, iccid).enqueue(callback);
    }

    public void queryIccidFlowLimit(String gatewayUrl, String deviceId, String iccid, String action, ApiCallback<IccidFlowLimit> callback) {
        repo().iccidFlowLimit(gatewayUrl, deviceId, action, iccid).enqueue(callback);
    }

    public void saveLocalStorConfig(String gatewayUrl, String deviceId, LocalStorBean config, ApiCallback<Object> callback) {
        repo().setLocalStor(gatewayUrl, deviceId, config).enqueue(callback);
    }

    public void setLocalStorConfig(String gatewayUrl, String deviceId, LocalStorBean config, ApiCallback<Object> callback) {
        saveLocalStorConfig(gatewayUrl, deviceId, config, callback);
    }

    public void updateScreenConfig(String deviceId, ScreenConfig config, ApiCallback<Object> callback) {
        repo().setScreenConfig(gatewayUrl(deviceId), deviceId, config).enqueue(callback);
    }

    /** Swaps the two lenses of a dual-lens camera in the live layout ("app-setting" liveLayoutStyle). */
    public void updateSwap(String gatewayUrl, String deviceId, boolean swap, ApiCallback<Object> callback) {
        repo().setAppSetting(gatewayUrl, deviceId, swap ? "1" : "0", null).enqueue(callback);
    }

    public void updateSoundMonitorConfig(String gatewayUrl, String deviceId, SoundMonitorBean config, ApiCallback<Object> callback) {
        repo().setSoundDetection(gatewayUrl, deviceId, config).enqueue(callback);
    }

    public void updateSoundRekConfig(String gatewayUrl, String deviceId, SoundRekConfig config, ApiCallback<Object> callback) {
        repo().setSoundRek(gatewayUrl, deviceId, config).enqueue(callback);
    }

    public void updateTrackConfig(String gatewayUrl, String deviceId, TrackConfig config, ApiCallback<Object> callback) {
        repo().setAutoTrack(gatewayUrl, deviceId, config).enqueue(callback);
    }

    // ------------------------------------------------------------------
    // Device gateway: uploads
    // ------------------------------------------------------------------

    /**
     * Uploads a file for the device: an upload token ("upload-token"), the file itself to the
     * storage it names, then "upload-notify"; answers the notify reply.
     */
    public void uploadFile(String deviceId, String filePath, String resourceType, ApiCallback<UploadNotifyBean> callback) {
        uploadFile(deviceId, filePath, resourceType, null, callback);
    }

    public void uploadImage(String deviceId, String filePath, String resourceType, ApiCallback<UploadNotifyBean> callback) {
        uploadFile(deviceId, filePath, resourceType, callback);
    }

    private static void notifyUploadComplete(String gatewayUrl, String deviceId, B2UploadInfoBean info, String resourceType,
                                             String fileName, ApiCallback<UploadNotifyBean> callback) {
        repo().uploadNotify(gatewayUrl, deviceId, info.context, resourceType, info.resourceId, info.storageMode, fileName, info.viewAngle)
                .enqueue(callback);
    }

    /** The siren settings as the device reports them now; blocks, so call it off the main thread. */
    public SirenConfig getSirenConfig(String gatewayUrl, String deviceId) {
        DeviceConfigBean info = fetchInfoBlocking(gatewayUrl, deviceId);
        return info == null ? null : info.sirenConfig;
    }

    /** uploadFile for the picture of one lens (sensorIdx) of a multi-lens camera; a null lens uploads for the camera. */
    public void uploadFile(String deviceId, String filePath, String resourceType, Integer sensorIdx, ApiCallback<UploadNotifyBean> callback) {
        String gatewayUrl = gatewayUrl(deviceId);
        repo().uploadToken(gatewayUrl, deviceId, resourceType, sensorIdx).enqueue(new ApiCallback<B2UploadInfoBean>() {
            @Override
            public void onSuccess(B2UploadInfoBean info) {
                String fileName = filePath.substring(filePath.lastIndexOf('/') + 1);
                RepoHttp.upload(info.uploadUrl).withFile(new java.io.File(filePath))
                        .header("Authorization", info.authorizationToken)
                        .header("X-Bz-File-Name", info.resourceId + "/" + fileName)
                        .header("X-Bz-Content-Sha1", "do_not_verify")
                        .enqueue(new net.jalvinex.wansviewplus.support.core.okgo.callback.StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                notifyUploadComplete(gatewayUrl, deviceId, info, resourceType, fileName, callback);
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                callback.onFail(-100, context.getResources().getString(R.string.D8));
                            }
                        });
            }

            @Override
            public void onFail(int errorCode, String message) {
                callback.onFail(errorCode, message);
            }
        });
    }

    /**
     * Turns AI identification off: "alarm-rek-config" with every recognition (rek) flag "0"; the
     * motion detection (pnm) flags stay as they are. deviceType is the camera's, as the screen passes it.
     */
    public void disableAiIdentify(String gatewayUrl, String deviceId, int deviceType, ApiCallback<Object> callback) {
        postVoid(gatewayPath(gatewayUrl, "/v1/alarm-rek-config"), json("rekHumanoid", "0", "rekVehicle", "0", "rekPet", "0",
                "rekPackage", "0", "rekFall", "0", "rekBird", "0", "rekPetact", "0"), deviceId, callback);
    }

    /** The baby feeding reminders ("baby-feed-config"), the whole list at once. */
    public void setBabyFeed(String gatewayUrl, String deviceId, List<net.jalvinex.wansviewplus.support.core.bean.Timings> timings, ApiCallback<Object> callback) {
        repo().setBabyFeed(gatewayUrl, deviceId, timings).enqueue(callback);
    }

    /** The night light's schedule ("nightlight-config"), the whole list at once. */
    public void setNightlight(String gatewayUrl, String deviceId, String state, List<net.jalvinex.wansviewplus.support.core.bean.Timings> timings, ApiCallback<Object> callback) {
        repo().setNightlight(gatewayUrl, deviceId, state, timings).enqueue(callback);
    }

    /** Each device's reported state and settings go into its cached camera (an uncached device is dropped). */
    private static void saveDeviceInfos(DevicesInfosBean bean) {
        if (bean == null || bean.infos == null) return;
        for (DevicesInfosBean.DeviceInfoBean info : bean.infos) {
            if (info.info != null) MainApplication.getInstance().getDeviceCache().add(info.info);
        }
    }

    /** Reads the settings of the listed devices, one request per gateway, and tells the screens of each device read. */
    private void loadDeviceInfos() {
        for (Map.Entry<String, List<String>> entry : MainApplication.getInstance().getDeviceCache().getDeviceUrlTable().entrySet()) {
            List<String> deviceIds = new ArrayList<>(entry.getValue());
            getDevicesInfos(entry.getKey(), deviceIds, new ApiCallback<DevicesInfosBean>() {
                @Override
                public void onSuccess(DevicesInfosBean result) {
                    for (String deviceId : deviceIds) EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
                }

                @Override
                public void onFail(int errorCode, String message) {
                }
            });
        }
    }
}
