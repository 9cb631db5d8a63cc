/*
 * Runs the add-device screen for a battery camera or doorbell in one of two modes chosen by intent
 * extras. Without a gateway, the Next button opens the QR scanner. With a gateway, it starts a 60
 * s countdown and snapshots the gateway's existing child ids. It then polls the device list every
 * 3 s until a newly activated device appears, fetches the gateway's URL, and polls that URL every
 * 5 s until the device reports online. The main-looper handler chains these steps and fills
 * deviceId, gatewayUrl and cameraDeviceType in order. When the countdown ends, pending polls are
 * dropped and the fail screen opens.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.BindStateEvent;
import net.jalvinex.wansviewplus.util.ImageLoader;
import net.jalvinex.wansviewplus.util.SpanUtil;
import net.jalvinex.wansviewplus.entity.LocalInfo;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceNotFlashActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceFailActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.core.bean.DeviceUrlBean;
import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.network.beans.ResponseBean;
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceGeneralsBean;
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.okgo.OkGo;
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;
import net.jalvinex.wansviewplus.support.core.okgo.request.PostRequest;
import net.jalvinex.wansviewplus.support.tools.Logger;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;
import net.jalvinex.wansviewplus.support.tools.zxing.activity.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every poll step runs on the main thread through the handler, so the network callbacks, the timer
 * and the click handler all read and write the same fields without locking.
 */
public class AddBCameraActivity extends BaseTittleActivity {
    @BindView(R.id.btn_add_b_camera_next)
    Button mNext;
    @BindView(R.id.textView5)
    TextView mContext;
    @BindView(R.id.textView4)
    TextView mTitle;
    @BindView(R.id.imageView4)
    ImageView mImage;

    @BindView(R.id.tv_add_b_not_flashing)
    TextView mNotFlashing;
    @BindView(R.id.textView)
    TextView mTimeNote;

    /**
     * Chooses the pairing flow with countdown and polling (true) or the scanner flow (false).
     */
    private boolean isGateway = false;
    /**
     * Null until checkRecentDevice picks the new device; it is then passed to the wait, success
     * and fail screens.
     */
    private String deviceId;
    private String gatewayId;
    /**
     * deviceType is 15, 16 or 22 in the branches below and picks the images, texts and gateway
     * config key; countdownSeconds holds the whole seconds last shown by the timer.
     */
    private int deviceType, countdownSeconds;

    /**
     * 网关下已有的子设备id列表
     */
    List<String> slaveIds;
    /**
     * Created only in the pairing flow; it stays null otherwise, which is why each use is
     * null-checked.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_b_camera;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    /**
     * A message that arrives while another activity is on top does nothing and schedules nothing.
     * That ends the poll chain, and only the countdown keeps running.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DEVICE_TYPE_LIST:
                    //请求设备列表
                    if (MainApplication.getInstance().getTopActivity() == AddBCameraActivity.this) { //仅当当前Activity为可见时
                        requestDeviceList();
                    }
                    break;
                case DEVICE_ONLINE_SEARCH:
                    if (MainApplication.getInstance().getTopActivity() == AddBCameraActivity.this) {
                        pollDeviceOnline();
                    }
            }
        }
    };
    /**
     * Filled by requestDeviceUrl; while it is empty, pollDeviceOnline just reschedules itself
     * every 5 s.
     */
    private String gatewayUrl;
    /**
     * Zero means "not yet known"; requestDeviceUrl reads it from the cache, and pollDeviceOnline
     * falls back to 3.
     */
    private int cameraDeviceType = 0;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        super.initView();
        getToolbar().setTittle(R.string.add_battery_camera);
        getToolbar().setLeftImg(R.mipmap.ic_back);
        if (getIntent() != null) {
            isGateway = getIntent().getBooleanExtra("isGateway", false);
            gatewayId = getIntent().getStringExtra("master");
            // A missing extra means type 22.
            deviceType = getIntent().getIntExtra("type", 22);
        }
        if (isGateway) {
            initPairView();
            mNotFlashing.setText(R.string.add_not_flash_tittle);
        } else {
            if (deviceType == 16) {
                mImage.setImageResource(R.mipmap.ic_pair_no_gateway_b1);
            } else if (deviceType == 15) {
                mImage.setImageResource(R.mipmap.ic_pair_no_gateway_b3);
            } else if (deviceType == 22) {
                mImage.setImageResource(R.mipmap.ic_pair_no_gateway_d1);
            }
            // The tag, not isGateway, is what onViewClicked checks; "No_pair" sends the Next
            // button to the scanner.
            mNext.setTag("No_pair");
            mNotFlashing.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this cancel, onFinish could still open the fail screen after the activity is
        // gone.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    /**
     * Besides setting texts and the image, this is the only place that starts the countdown and
     * the first list request (through loadSlaveIds).
     */
    private void initPairView() {
        String text = "";
        if (deviceType == 15) {
            ImageLoader.getInstance().loadResourceInActivity(this, R.drawable.ic_battery_enter_b2, mImage);
            text = getString(R.string.add_device_battery);
        } else if (deviceType == 16) {
            ImageLoader.getInstance().loadResourceInActivity(this, R.drawable.ic_battery_enter_b1, mImage);
            text = getString(R.string.add_device_battery);
        } else if (deviceType == 22) {
            ImageLoader.getInstance().loadResourceInActivity(this, R.drawable.ic_pair_power_wifi_d1, mImage);
            text = getString(R.string.common_doorbell);
        }
        mTitle.setText(String.format(getResources().getString(R.string.add_gateway_enter_pair), text));
        mContext.setText(SpanUtil.buildColorSpan(getResources().getString(R.string.add_camera_enter_pair_tips),
                getResources().getString(R.string.add_blue_red_led)
                , ContextCompat.getColor(this, R.color.gray_first)));
        mNext.setText(R.string.add_flashing_button);
        // The initial "60" matches the timer's 60 000 ms total, so the label doesn't jump on the
        // first tick.
        mTimeNote.setText(String.format(getResources().getString(R.string.add_complete_count_down), "60"));
        mNext.setTag("B_pair");
        startCountDown();
        loadSlaveIds();
    }

    private void startCountDown() {
        // Counts down 60 s and ticks every second; a tick at 42 700 ms left stores and shows 42.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                countdownSeconds = (int) (l / 1000);
                mTimeNote.setText(String.format(getResources().getString(R.string.add_complete_count_down), String.valueOf(countdownSeconds)));
            }

            @Override
            public void onFinish() {
                if (handler != null) {
                    // Dropping queued polls here keeps a late request from finishing pairing after
                    // the fail screen has opened; isBind false marks a timeout rather than a
                    // failed bind.
                    handler.removeMessages(DEVICE_ONLINE_SEARCH);
                    handler.removeMessages(DEVICE_TYPE_LIST);
                }
                Intent intent = new Intent(AddBCameraActivity.this, AddDeviceFailActivity.class);
                intent.putExtra("isBind", false);
                intent.putExtra("type", deviceType);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                finish();
            }
        };
        countDownTimer.start();
    }

    @OnClick({R.id.btn_add_b_camera_next, R.id.tv_add_b_not_flashing})
    public void onViewClicked(View view) {
        if (view == mNext) {
            // In the pairing flow, the wait screen takes over with the seconds left. Local polling
            // is removed so only that screen keeps checking. The countdown is cancelled in both
            // branches.
            if (mNext.getTag().equals("B_pair")) {
                if (null != handler) {
                    handler.removeMessages(DEVICE_TYPE_LIST);
                    handler.removeMessages(DEVICE_ONLINE_SEARCH);
                }
                AddBWaitConnectionActivity.startWithMaster(this, gatewayId, deviceId, countdownSeconds, deviceType, true);
            } else {
                //不是pair状态，直接扫描二维码
                openScanner();
                // A BindStateEvent(true, deviceType) is posted as soon as the scanner is
                // requested, before the permission result is known.
                EventBus.getDefault().post(new BindStateEvent(true, deviceType));
            }
            if (null != countDownTimer) {
                countDownTimer.cancel();
            }
        }
        if (view == mNotFlashing) {
            AddDeviceNotFlashActivity.start(this, deviceType);
        }
    }

    /**
     * 打开扫码页面
     */
    private void openScanner() {
        // A permanent denial also sends the user to the app's system settings page, since the
        // dialog can no longer be shown.
        checkPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionBaseActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                CaptureActivity.start(AddBCameraActivity.this, 14, true);
            }

            @Override
            public void onDenied(boolean permanentDenied) {
                Toast.makeText(AddBCameraActivity.this, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                if (permanentDenied) {
                    toAppDetailSetting();
                }
            }
        });
    }

    /**
     * handler消息：400轮询设备在线状态，300请求设备列表
     */
    private static final int DEVICE_ONLINE_SEARCH = 400;
    private static final int DEVICE_TYPE_LIST = 300;

    /**
     * 设备列表
     */
    private void requestDeviceList() {
        // Asks the account's device list for the new device. The meta part carries locale, time
        // zone and access token.
        LocalInfo localInfo = ((MainApplication) getApplicationContext()).getLocalInfo();
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject jsonObjectMeta = new JSONObject();
            jsonObjectMeta.put("locale", localInfo.getAppLang());
            jsonObjectMeta.put("localtz", localInfo.timeZone);
            jsonObjectMeta.put("accessToken", UserSession.getInstance().getAccessToken());
            jsonObject.put("meta", jsonObjectMeta);
            // org.json removes a key when it is put with null, so the body carries no "data" key
            // at all.
            jsonObject.put("data", null);
        } catch (JSONException e) {
            e.printStackTrace();
            // On a build failure no request is sent and nothing is rescheduled.
            return;
        }
        PostRequest request = OkGo.<ResponseBean<DeviceListBean>>post(ApiConfig.deviceListUrl).tag(this);
        // Strips every backslash from the serialized JSON, so an escaped slash "\/" in a value
        // goes out as "/".
        request.upJson(jsonObject.toString().replace("\\", ""));
        request.execute(new JsonCallback<ResponseBean<DeviceListBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<DeviceListBean>> response) {
                // Results arriving after another activity came to the front are ignored without a
                // retry.
                if (MainApplication.getInstance().getTopActivity() == AddBCameraActivity.this) { //仅当当前Activity为可见时
                    ResponseBean<DeviceListBean> body = response.body();
                    if (body.isSuccess()) {
                        DeviceListBean deviceListBean = body.result;
                        //更新缓存
                        MainApplication.getInstance().getDeviceCache().upDate(deviceListBean.cons, deviceListBean.generals);
                        List<DeviceGeneralsBean> devGenerals = deviceListBean.generals;
                        checkRecentDevice(devGenerals);
                    } else {
                        // An unsuccessful body retries the list in 3 s.
                        handler.sendEmptyMessageDelayed(DEVICE_TYPE_LIST, 3000);
                    }
                }
            }

            @Override
            public void onError(Response<ResponseBean<DeviceListBean>> response) {
                super.onError(response);
                // A failed request asks for the list again in 3 s, as a failed body does.
                handler.sendEmptyMessageDelayed(DEVICE_TYPE_LIST, 3000);
            }
        });
    }

    /**
     * Asks the gateway for the new device's info until its base onlineStatus is "2", then treats
     * pairing as done.
     */
    private void pollDeviceOnline() {
        if (TextUtils.isEmpty(gatewayUrl)) {
            //网关地址为空时稍后重试
            handler.removeMessages(DEVICE_TYPE_LIST);
            handler.sendEmptyMessageDelayed(DEVICE_ONLINE_SEARCH, 5000);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObjectDevice = new JSONObject();
            jsonObjectDevice.put("did", deviceId);
            jsonObjectDevice.put("scopes", new JSONArray());
            jsonObjectDevice.put("isShare", false);
            if (cameraDeviceType == 0) { //取默认值
                cameraDeviceType = 3;
            }
            jsonObjectDevice.put("deviceType", cameraDeviceType);
            jsonArray.put(jsonObjectDevice);
            jsonObject.put("devices", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posted to the gateway's own URL. The body comes from the local buildRequestBody, so it
        // has no access token, and no meta deviceId because null is passed.
        PostRequest request = OkGo.<ResponseBean<DevicesInfosBean>>post(gatewayUrl + ApiConfig.fetchInfosPath).tag(this);
        request.upJson(buildRequestBody(jsonObject, null).toString());
        request.execute(new JsonCallback<ResponseBean<DevicesInfosBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<DevicesInfosBean>> response) {
                ResponseBean<DevicesInfosBean> body = response.body();
                if (body.isSuccess()) { //网关请求操作成功
                    DevicesInfosBean devicesInfosBean = body.result;
                    // Success requires a non-empty infos list whose first entry has a base with
                    // onlineStatus "2"; any other result, or an unsuccessful body, retries in 5 s.
                    if (devicesInfosBean != null && devicesInfosBean.infos != null && devicesInfosBean.infos.size() > 0 &&
                            devicesInfosBean.infos.get(0).info.base != null && devicesInfosBean.infos.get(0).info.base.onlineStatus.equals("2")) {
                        handler.removeMessages(DEVICE_ONLINE_SEARCH);
                        onPairSuccess();
                        return;
                    }
                }
                // Removing before sending keeps at most one online poll queued.
                handler.removeMessages(DEVICE_ONLINE_SEARCH);
                handler.sendEmptyMessageDelayed(DEVICE_ONLINE_SEARCH, 5000);
            }

            @Override
            public void onError(Response<ResponseBean<DevicesInfosBean>> response) {
                super.onError(response);
                handler.removeMessages(DEVICE_ONLINE_SEARCH);
                handler.sendEmptyMessageDelayed(DEVICE_ONLINE_SEARCH, 5000);
            }
        });
    }

    /**
     * 检查最近激活的设备
     */
    private void checkRecentDevice(List<DeviceGeneralsBean> devGenerals) {
        // Scans the fresh device list for the device just added to the gateway; the first match
        // stops list polling and moves on to fetching the gateway URL.
        long currentTime = System.currentTimeMillis();
        for (DeviceGeneralsBean devGeneral : devGenerals) {
            Logger.info("checkDeviceCash  =====:=---currentTime:" + currentTime + "  activeTime:" + devGeneral.activeTime + " --" + (currentTime - devGeneral.activeTime));
            // Picks the first device activated less than 10 s ago, e.g. activeTime 7 s back
            // matches and 12 s back doesn't; a child the gateway already had is not the new one.
            if ((currentTime - devGeneral.activeTime) < 10 * 1000 && !slaveIds.contains(devGeneral.deviceId)) { //最近10秒
                // List polling stops here, so from now on only the URL request and the online poll
                // drive the flow.
                handler.removeMessages(DEVICE_TYPE_LIST);
                deviceId = devGeneral.deviceId;
                requestDeviceUrl();
                return;
            }
        }
        // No new device yet, so the list is asked for again in 3 s.
        handler.sendEmptyMessageDelayed(DEVICE_TYPE_LIST, 3000);
        Logger.info("checkDeviceCash  =====:=---deviceID:" + deviceId);
    }

    /**
     * 网关配对成功
     */
    private void onPairSuccess() {
        // Without a device id, pairing counts as a bind failure. Either way the countdown is
        // cancelled so its onFinish cannot open a second screen.
        if (!TextUtils.isEmpty(deviceId)) {
            AddSuccessfullyActivity.start(this, gatewayId, deviceId, true, deviceType);
            finish();
        } else {
            startFailActivity();
        }
        countDownTimer.cancel();
    }

    /**
     * 加载设备id列表
     */
    private void loadSlaveIds() {
        // Snapshots the gateway's child ids from the cache so checkRecentDevice can skip devices
        // the gateway already had. The first list request follows 3 s later.
        slaveIds = new ArrayList<>();
        List<String> data = MainApplication.getInstance().getDeviceCache().get(gatewayId).slaves;
        slaveIds.addAll(data);
        Logger.info("----saveDeviceIds---gateway: -" + deviceId + "  ---slaves:" + slaveIds.size());
        handler.sendEmptyMessageDelayed(DEVICE_TYPE_LIST, 3000);
    }

    private void requestDeviceUrl() {
        // Reads the new device's type from the cache, which requestDeviceList refreshed just
        // before this call.
        cameraDeviceType = MainApplication.getInstance().getDeviceCache().get(deviceId).deviceType;
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObjectDevice = new JSONObject();
            // The config asked for is the gateway's, not the new device's; deviceType is added
            // only when the gateway is in the cache.
            jsonObjectDevice.put("deviceId", gatewayId);
            Camera cameraDevice = MainApplication.getInstance().getDeviceCache().get(gatewayId);
            if (cameraDevice != null) {
                jsonObjectDevice.put("deviceType", cameraDevice.deviceType);
            }
            jsonArray.put(jsonObjectDevice);
            jsonObject.put("devices", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest request = OkGo.<ResponseBean<DeviceUrlBean>>post(ApiConfig.devConfigUrl).tag(this);
        // Uses the shared ApiConfig.buildRequestBody rather than this class's own builder.
        request.upJson(ApiConfig.buildRequestBody(jsonObject, null));
        request.execute(new JsonCallback<ResponseBean<DeviceUrlBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<DeviceUrlBean>> response) {
                ResponseBean<DeviceUrlBean> body = response.body();
                if (body.isSuccess()) {
                    DeviceUrlBean devicesInfosBean = body.result;
                    // An empty device list returns without scheduling anything, leaving only the
                    // countdown running.
                    if (devicesInfosBean.devices == null || devicesInfosBean.devices.size() == 0) {
                        return;
                    }
                    //查找信息
                    for (DeviceUrlBean.UrlInfo infoBean : devicesInfosBean.devices) {
                        // Only the gateway's own entry is used. Type 22 reads "6.appGatewayUrl"
                        // and a battery camera (15, 16) "3.appGatewayUrl". Any other type leaves
                        // gatewayUrl as it was, so the online poll keeps retrying until the
                        // countdown ends.
                        if (TextUtils.equals(infoBean.deviceId, gatewayId)) {
                            Map<String, String> subDevConfigs = infoBean.subDevConfigs;
                            if (subDevConfigs != null) {
                                if (deviceType == 22) {
                                    gatewayUrl = subDevConfigs.get("6.appGatewayUrl");
                                } else if (deviceType == 16 || deviceType == 15) {
                                    gatewayUrl = subDevConfigs.get("3.appGatewayUrl");
                                }
                                handler.sendEmptyMessage(DEVICE_ONLINE_SEARCH);
                            } else { //没有子设备配置则重新请求设备列表
                                // Without sub-device configs, the flow goes back to device
                                // detection through the list request.
                                handler.sendEmptyMessage(DEVICE_TYPE_LIST);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Response<ResponseBean<DeviceUrlBean>> response) {
                super.onError(response);
                // A failed request also restarts detection from the device list.
                handler.sendEmptyMessage(DEVICE_TYPE_LIST);
            }
        });
    }

    /**
     * isBind true here, unlike the countdown's onFinish, marks a pairing that ended without a
     * device id.
     */
    private void startFailActivity() {
        Intent intent = new Intent(AddBCameraActivity.this, AddDeviceFailActivity.class);
        intent.putExtra("isBind", true);
        intent.putExtra("type", deviceType);
        intent.putExtra("deviceId", deviceId);
        startActivity(intent);
        finish();
    }

    /**
     * Uses the same extras keys that initView reads: "isGateway", "master" and "type".
     */
    public static void start(Context context, String gatewayId, boolean isGateway, int deviceType) {
        Intent intent = new Intent(context, AddBCameraActivity.class);
        intent.putExtra("isGateway", isGateway);
        intent.putExtra("master", gatewayId);
        intent.putExtra("type", deviceType);
        context.startActivity(intent);
    }

    /**
     * Wraps body as "data" under a "meta" object with locale and time zone. deviceId is added to
     * meta only when it is non-empty. Returns null if a JSON put fails.
     */
    private JSONObject buildRequestBody(JSONObject body, String deviceId) {
        try {
            JSONObject metaJson = new JSONObject();
            metaJson.put("locale", MainApplication.getInstance().getLocalInfo().getAppLang());
            metaJson.put("localtz", MainApplication.getInstance().getLocalInfo().timeZone);
            if (!TextUtils.isEmpty(deviceId))
                metaJson.put("deviceId", deviceId);
            JSONObject json = new JSONObject();
            json.put("meta", metaJson);
            json.put("data", body);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
