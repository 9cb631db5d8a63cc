/*
 * Waits, within a countdown, for a device being added to come online, then opens a success or fail
 * page. initData starts the timer and takes one of two paths. With no deviceId it waits 10 s, then
 * polls the account's device list for a device activated in the last 10 s; with a deviceId it goes
 * straight to the master's config URLs. Both paths reach requestDeviceUrl, which finds the gateway
 * URL and starts checkDeviceOnline polling until the device reports online. All retries are
 * delayed messages on the main-thread handler, which the countdown's end and onDestroy drop.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ImageLoader;
import net.jalvinex.wansviewplus.entity.LocalInfo;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddBWaitConnectionActivity extends BaseTittleActivity {
    private String masterId;
    private String deviceId;
    /**
     * Seconds to wait, from the "timeLeft" extra with a default of 60; only types 15, 16 and 22
     * use it.
     */
    private int timeLeft;
    private CountDownTimer countDownTimer;
    @BindView(R.id.tv_wait_up_time)
    TextView mUpTime;
    @BindView(R.id.iv_wait)
    ImageView mWait;

    @BindView(R.id.tv_tip_two)
    TextView mNoteTime;
    private int type;
    private boolean isBind;
    /**
     * handleMessage acts on REQUEST_DEVICELIST and CHECKDEVICEONLINE; the countdown's onFinish
     * removes all four codes.
     */
    private final int GET_STATUS = 100;
    private final int CHECKDEVICECACHE = 200;
    private final int REQUEST_DEVICELIST = 300;
    private final int CHECKDEVICEONLINE = 400;
    /**
     * Filled by saveDeviceIds with the master's slave ids.
     */
    List<String> deviceIds;
    /**
     * Copied from the device cache in requestDeviceUrl. It stays 0 when the device is not cached,
     * and checkDeviceOnline then sends 4.
     */
    private int deviceType;
    /**
     * Base URL for fetchInfos, set in requestDeviceUrl's success callback; while it is empty,
     * checkDeviceOnline only reschedules itself.
     */
    private String appGatewayUrl;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wait_connection;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    public static void startWithMaster(Context context, String master, String deviceId, int timeleft, int type, boolean isBind) {
        Intent intent = new Intent(context, AddBWaitConnectionActivity.class);
        intent.putExtra("master", master);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("timeLeft", timeleft);
        intent.putExtra("type", type);
        intent.putExtra("isBind", isBind);
        context.startActivity(intent);
    }

    /**
     * Passes no master or timeLeft, so masterId stays null and types 15, 16 and 22 fall back to
     * the 60-second default.
     */
    public static void startWithToken(Context context, String deviceId, String token, int type, boolean isBind) {
        Intent intent = new Intent(context, AddBWaitConnectionActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("token", token);
        intent.putExtra("isBind", isBind);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

        // Binding first fills the @BindView fields through the generated binding class before the
        // base view setup runs.
        ButterKnife.bind(this);
        super.initView();

        getToolbar().setTittle(R.string.add_wireless_connecting_nav);
    }

    @Override
    protected void initData() {

        super.initData();
        if (getIntent() != null) {
            // Defaults when extras are absent: isBind false, timeLeft 60 s, type 22. The null
            // check guards only getIntent itself, so with no intent type stays 0 and takes the
            // 3-minute branch.
            isBind = getIntent().getBooleanExtra("isBind", false);
            masterId = getIntent().getStringExtra("master");
            deviceId = getIntent().getStringExtra("deviceId");
            timeLeft = getIntent().getIntExtra("timeLeft", 60);
            type = getIntent().getIntExtra("type", 22);
        }

        // timeLeft is in seconds, so the default 60 becomes startCountDown(60000), a one-minute
        // wait, for types 15, 16 and 22. Every other type gets a fixed 3 * 60 * 1000 = 180000 ms
        // and ignores timeLeft.
        if (type == 15) {
            ImageLoader.getInstance().loadResourceInActivity(this, R.drawable.ic_pair_wait_b2, mWait);
            startCountDown(timeLeft * 1000);
        } else if (type == 16) {
            ImageLoader.getInstance().loadResourceInActivity(this, R.drawable.ic_pair_wait_b1, mWait);
            startCountDown(timeLeft * 1000);
        } else if (type == 22) {
            ImageLoader.getInstance().loadResourceInActivity(this, R.drawable.ic_pair_wait_d1, mWait);
            startCountDown(timeLeft * 1000);
        } else {
            ImageLoader.getInstance().loadResourceInActivity(this, R.drawable.ic_pair_wait_t1, mWait);
            startCountDown(3 * 60 * 1000);
        }

        deviceIds = new ArrayList<String>();
        // An empty deviceId means the new device is not known yet and must be found in the device
        // list first; a known id skips straight to the URL lookup.
        if (TextUtils.isEmpty(deviceId)) {
            saveDeviceIds();
        } else {
            requestDeviceUrl();
        }
    }

    /**
     * Bound to the main looper, so the retries scheduled from network callbacks run on the UI
     * thread. A message that arrives while another activity is on top is consumed without sending
     * a new one, so that polling loop stops there.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_DEVICELIST:
                    if (MainApplication.getInstance().getTopActivity() == AddBWaitConnectionActivity.this) {
                        requestDeviceList();
                    }
                    break;
                case CHECKDEVICEONLINE:
                    if (MainApplication.getInstance().getTopActivity() == AddBWaitConnectionActivity.this) {
                        checkDeviceOnline();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            // Pending requests and queued messages are dropped above; the timer is cancelled
            // here.
            countDownTimer.cancel();
        }
    }

    /**
     * Back presses are ignored, and enableSwipeBack below returns false, so neither gesture leaves
     * the wait.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean enableSwipeBack() {

        return false;
    }

    private void startCountDown(long timeLeft) {
        // Ticks every 1000 ms and the label shows whole seconds left; for example, 59500 ms
        // remaining shows 59.
        countDownTimer = new CountDownTimer(timeLeft, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                mUpTime.setText(String.format(getResources().getString(R.string.add_seconds_left), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Clears pending polls and requests before the fail page opens.
                handler.removeMessages(GET_STATUS);
                handler.removeMessages(CHECKDEVICECACHE);
                handler.removeMessages(REQUEST_DEVICELIST);
                handler.removeMessages(CHECKDEVICEONLINE);
                OkGo.getInstance().cancelTag(AddBWaitConnectionActivity.this);
                gotoFailPage();
            }
        };
        countDownTimer.start();
    }

    /**
     * Posts the account's device-list request with locale, time zone and access token in "meta".
     * It is tagged with this activity so cancelTag can drop it.
     */
    private void requestDeviceList() {
        LocalInfo localInfo = ((MainApplication) getApplicationContext()).getLocalInfo();
        JSONObject json = new JSONObject();
        try {
            JSONObject meta = new JSONObject();
            meta.put("locale", localInfo.getAppLang());
            meta.put("localtz", localInfo.timeZone);
            meta.put("accessToken", UserSession.getInstance().getAccessToken());
            json.put("meta", meta);
            // org.json's put with a null value removes the key, so the body carries no "data"
            // field.
            json.put("data", null);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }


        ((PostRequest) ((PostRequest) OkGo.post(ApiConfig.deviceListUrl)
                .tag(this))
                .upJson(json.toString().replace("\\", "")))
                .execute(new JsonCallback<ResponseBean<DeviceListBean>>() {

                    @Override
                    public void onError(Response<ResponseBean<DeviceListBean>> response) {

                        super.onError(response);
                        // A network error retries the list after 3 s.
                        handler.sendEmptyMessageDelayed(REQUEST_DEVICELIST, 3000);
                    }

                    @Override
                    public void onSuccess(Response<ResponseBean<DeviceListBean>> response) {

                        ResponseBean<DeviceListBean> bean = response.body();
                        // A failed response requests the list again in 3 s.
                        if (bean.isSuccess()) {
                            DeviceListBean data = bean.result;
                            // The shared cache is updated before the scan, so the later lookups by
                            // id in requestDeviceUrl can find the new device.
                            MainApplication.getInstance().getDeviceCache().upDate(data.cons, data.generals);

                            List<DeviceGeneralsBean> deviceGenerals = data.generals;
                            checkDeviceCache(deviceGenerals);
                        } else {
                            handler.sendEmptyMessageDelayed(REQUEST_DEVICELIST, 3000);
                        }
                    }
                });

    }

    /**
     * Asks devConfigUrl for the master's config URLs and derives appGatewayUrl from the reply.
     * Found with configs sends CHECKDEVICEONLINE at once, and found without configs sends
     * REQUEST_DEVICELIST at once. A failed or non-matching reply asks for the list after 3 s, and
     * a network error asks for it at once.
     */
    private void requestDeviceUrl() {

        // A cached device's deviceType is kept for the fetchInfos request; a new hub is not cached
        // yet. A hub (type 14) has no master: its own URLs are asked for.
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        if (camera != null) deviceType = camera.deviceType;
        if (type == 14) masterId = deviceId;

        // 请求deviceUrl
        JSONObject json = new JSONObject();
        try {

            JSONArray jsArray = new JSONArray();
            JSONObject jo = new JSONObject();
            jo.put("deviceId", masterId);

            // deviceType is sent only when the master is cached; otherwise the entry carries
            // deviceId alone.
            Camera cam = MainApplication.getInstance().getDeviceCache().get(masterId);
            if (cam != null) {
                jo.put("deviceType", cam.deviceType);
            }

            jsArray.put(jo);

            json.put("devices", jsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostRequest request = OkGo.post(ApiConfig.devConfigUrl).
                tag(this);
        ((PostRequest)request.upJson(ApiConfig.buildRequestBody(json,null))).
                execute(new JsonCallback<ResponseBean<DeviceUrlBean>>() {
                    @Override
                    public void onError(Response<ResponseBean<DeviceUrlBean>> response) {

                        super.onError(response);
                        // A network error goes back to polling the device list immediately, with
                        // no delay.
                        handler.sendEmptyMessage(REQUEST_DEVICELIST);
                    }

                    @Override
                    public void onSuccess(Response<ResponseBean<DeviceUrlBean>> response) {

                        ResponseBean<DeviceUrlBean> bean = response.body();
                        boolean found = false;
                        if (bean.isSuccess()) {
                            DeviceUrlBean data = bean.result;
                            List<DeviceUrlBean.UrlInfo> urlInfos = data.devices;
                            if (urlInfos != null && urlInfos.size() != 0) {
                                for (DeviceUrlBean.UrlInfo urlInfo : data.devices) {
                                    // Only the entry whose deviceId equals masterId is used; for
                                    // type 14 that is the hub itself, since masterId was set to
                                    // deviceId above.
                                    if (TextUtils.equals(urlInfo.deviceId, masterId)){
                                        found = true;
                                        Map<String, String> maps = urlInfo.subDevConfigs;
                                        if (maps != null){
                                            // The gateway URL key depends on type: 22 reads
                                            // "6.appGatewayUrl", a battery camera (15, 16)
                                            // "3.appGatewayUrl" and a hub (14) its own. Any other
                                            // type leaves appGatewayUrl unset, so checkDeviceOnline
                                            // retries every 5 s until the countdown ends.
                                            if (type == 22) {
                                                appGatewayUrl = maps.get("6.appGatewayUrl");
                                            } else if (type == 16 || type == 15) {
                                                appGatewayUrl = maps.get("3.appGatewayUrl");
                                            } else if (type == 14) {
                                                appGatewayUrl = urlInfo.gatewayUrl;
                                            }
                                            handler.sendEmptyMessage(CHECKDEVICEONLINE);
                                        } else {
                                            handler.sendEmptyMessage(REQUEST_DEVICELIST);
                                        }
                                    }
                                }
                            }
                        }
                        // No matching entry, or an unsuccessful response, asks for the list again
                        // after 3 s.
                        if (!found) {
                            handler.sendEmptyMessageDelayed(REQUEST_DEVICELIST, 3000);
                        }
                    }
                });
    }

    /**
     * Posts fetchInfos to the gateway for deviceId and checks its online status. Every outcome
     * other than online reschedules this check in 5 s.
     */
    private void checkDeviceOnline() {

        if (TextUtils.isEmpty(appGatewayUrl)){
            // Removing the pending REQUEST_DEVICELIST keeps the list poll from running alongside
            // the online check.
            handler.removeMessages(REQUEST_DEVICELIST);
            handler.sendEmptyMessageDelayed(CHECKDEVICEONLINE, 5000);
            return;
        }

        // 请求fetchInfos
        JSONObject json = new JSONObject();
        try {

            JSONArray jsArray = new JSONArray();
            JSONObject jo = new JSONObject();
            jo.put("did", deviceId);
            jo.put("scopes", new JSONArray());
            jo.put("isShare", false);
            // A device missing from the cache leaves deviceType at 0, so 4 is sent; the field
            // keeps 4 for later calls.
            if (deviceType == 0) {
                deviceType = 4;
            }
            jo.put("deviceType", deviceType);

            jsArray.put(jo);

            json.put("devices", jsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostRequest request = OkGo.post(appGatewayUrl + ApiConfig.fetchInfosPath).
                tag(this);
        ((PostRequest)request.upJson(ApiConfig.buildRequestBody(json,null))).
                execute(new JsonCallback<ResponseBean<DevicesInfosBean>>() {
                    @Override
                    public void onError(Response<ResponseBean<DevicesInfosBean>> response) {

                        super.onError(response);
                        // Each reschedule first removes any pending CHECKDEVICEONLINE, so at most
                        // one check is queued at a time.
                        handler.removeMessages(CHECKDEVICEONLINE);
                        handler.sendEmptyMessageDelayed(CHECKDEVICEONLINE, 5000);
                    }

                    @Override
                    public void onSuccess(Response<ResponseBean<DevicesInfosBean>> response) {

                        ResponseBean<DevicesInfosBean> bean = response.body();
                        if (bean.isSuccess()) {
                            DevicesInfosBean data = bean.result;
                            List<DevicesInfosBean.DeviceInfoBean> deviceInfoBeans = data != null ? data.infos : null;
                            // Online means the first returned info has a base whose onlineStatus
                            // equals "2"; null data, an empty list or a null base counts as not
                            // yet online.
                            if (data != null && deviceInfoBeans != null && deviceInfoBeans.size() > 0 && deviceInfoBeans.get(0).info.base != null && deviceInfoBeans.get(0).info.base.onlineStatus.equals("2")){
                                handler.removeMessages(CHECKDEVICEONLINE);
                                gotoSuccessPage();
                            } else {
                                handler.removeMessages(CHECKDEVICEONLINE);
                                handler.sendEmptyMessageDelayed(CHECKDEVICEONLINE, 5000);
                            }
                        } else {
                            handler.removeMessages(CHECKDEVICEONLINE);
                            handler.sendEmptyMessageDelayed(CHECKDEVICEONLINE, 5000);
                        }
                    }
                });
    }

    /**
     * Takes the first device whose activeTime, compared with System.currentTimeMillis as epoch
     * milliseconds, is under 10 s old. For example, one activated 4000 ms ago is chosen and one
     * from 12000 ms ago is skipped; a future activeTime gives a negative difference and also
     * matches. A match cancels the list poll and starts the URL lookup; no match asks again in 3
     * s.
     */
    private void checkDeviceCache(List<DeviceGeneralsBean> deviceGenerals) {

        long currentTime = System.currentTimeMillis();
        for (final DeviceGeneralsBean generals : deviceGenerals) {
            Logger.info("checkDeviceCash  =====:=---currentTime:" + currentTime + "  activeTime:" + generals.activeTime + " --" + (currentTime - generals.activeTime));
                long timeTmp = currentTime - generals.activeTime;
                if (timeTmp < 10 * 1000) {

                    handler.removeMessages(REQUEST_DEVICELIST);
                    deviceId = generals.deviceId;
                    requestDeviceUrl();

                    return;
                }
        }
        handler.sendEmptyMessageDelayed(REQUEST_DEVICELIST, 3000);
        Logger.info("checkDeviceCash  =====:=---deviceID:" + deviceId);
    }

    private void saveDeviceIds() {
        // The master must be in the device cache; its slave ids are copied into deviceIds, and the
        // first list request waits 10 s.
        List<String> slaves = MainApplication.getInstance().getDeviceCache().get(masterId).slaves;
        deviceIds.addAll(slaves);
        Logger.info("----saveDeviceIds---gateway: -" + masterId + "  ---slaves:" + deviceIds.size());

        handler.sendEmptyMessageDelayed(REQUEST_DEVICELIST, 10 * 1000);
    }

    private void gotoSuccessPage() {

        // A blank deviceId here goes to the fail page instead of the success page.
        if (!TextUtils.isEmpty(deviceId)) {
            AddSuccessfullyActivity.start(this, masterId, deviceId, isBind, type);
            // finish ends this page, and its onDestroy then cancels the timer, pending requests
            // and messages.
            finish();
        } else {
            gotoFailPage();
        }
    }

    private void gotoFailPage() {
        // The fail page gets isBind, type and deviceId, which may still be null when no new device
        // was found.
        Intent failIntent = new Intent(this, AddDeviceFailActivity.class);
        failIntent.putExtra("isBind", isBind);
        failIntent.putExtra("type", type);
        failIntent.putExtra("deviceId", deviceId);
        startActivity(failIntent);
        finish();
    }
}
