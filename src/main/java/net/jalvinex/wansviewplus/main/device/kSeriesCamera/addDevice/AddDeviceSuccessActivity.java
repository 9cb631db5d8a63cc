/*
 * Finishes adding a camera after it has paired: it shows a success image, plays a sound in the
 * app's language, lets the user name the camera, then sends them back to the home screen. A
 * confirm click or the right toolbar item starts a chain of callbacks. fetchDeviceList reloads the
 * account's devices and caches a Camera for this id, fetchGatewayUrls finds its gateway,
 * connectGateway queries it, and renameDevice applies the typed name when a rename was asked for.
 * The camera and needRename fields carry state between these steps, and each ending posts a bind
 * or refresh event and opens HomeActivity.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.DeviceBindSuccessEvent;
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.util.LocaleHelper;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.main.test.DiagnosedActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.DeviceUrlBean;
import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.network.beans.ResponseBean;
import net.jalvinex.wansviewplus.support.core.bean.device.ConDeviceBean;
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceGeneralsBean;
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceListBean;
import net.jalvinex.wansviewplus.support.objectbox.TzDistrictEntity;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.okgo.OkGo;
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;
import net.jalvinex.wansviewplus.support.core.okgo.request.PostRequest;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;
import net.jalvinex.wansviewplus.support.tools.account.timezone.TimeZoneFormatter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Implements TextWatcher itself so that each edit to the name field can enable or disable the OK
 * button.
 */
public class AddDeviceSuccessActivity extends BaseTittleActivity implements TextWatcher {

    private UserApiUnit userApi;
    private DeviceApiUnit deviceApi;

    private MaterialEditText deviceNameEdit;
    private Button okButton;
    private ImageView successImage;

    private MediaPlayer player;
    private String deviceId;
    private boolean isBind;
    /**
     * Pairing type from the launching screen; here it only selects the success image.
     */
    private int type;
    /**
     * When true, the network-failure panel with its diagnose and complete buttons replaces the OK
     * button.
     */
    private boolean timeFinished = false;
    private LinearLayout networkFailLayout;
    private Button diagnoseButton;

    private Button completeButton;

    /**
     * Set by fetchGatewayUrls from the device cache and read by renameDevice and updateTimeZone
     * for the gateway URL; it is null until that lookup finds the device.
     */
    private Camera camera;

    /**
     * Key under which fetchDeviceList shows the loading dialog; every ending of the chain
     * dismisses it under the same key, so show and dismiss must agree on it.
     */
    private static String loadingKey = "LOADING";

    /**
     * Set by the click that starts the chain and read later by connectGateway: true sends the
     * typed name to the device, false goes straight to the home screen.
     */
    private boolean needRename = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_success;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        // Missing extras fall back to not binding, type 3 and no timeout.
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            isBind = getIntent().getBooleanExtra("isBind", false);
            type = getIntent().getIntExtra("type", 3);
            timeFinished = getIntent().getBooleanExtra("timeFinish", false);
        }

        // Uses views that initView assigns, so initView must have run before this.
        if (timeFinished) {
            okButton.setVisibility(View.GONE);
            networkFailLayout.setVisibility(View.VISIBLE);
        } else {
            okButton.setVisibility(View.VISIBLE);
            networkFailLayout.setVisibility(View.GONE);
        }

        userApi = new UserApiUnit(this);
        deviceApi = new DeviceApiUnit(this);

        // Prefills the name with the device id and puts the cursor at its end, so an untouched
        // field still passes the empty-name check.
        if (!TextUtils.isEmpty(deviceId)) {
            deviceNameEdit.setText(deviceId);
            deviceNameEdit.setSelection(deviceId.length());
        }

        // Types 1, 3, 4, 42 and 5 each have their own image; any other type keeps the image set in
        // the layout.
        if (type == 1) {
            successImage.setImageResource(R.mipmap.ic_pair_success_q);
        } else if (type == 3) {
            successImage.setImageResource(R.mipmap.ic_pair_success_k);
        } else if (type == 4) {
            successImage.setImageResource(R.mipmap.ic_pair_success_w);
        }
        else if (type == 42) {
            successImage.setImageResource(R.mipmap.ic_pair_success_w9);
        }else if (type == 5) {
            successImage.setImageResource(R.mipmap.ic_pair_success_b);
        }

        playSuccessSound();
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.add_success_nav));
        getToolbar().setRightImg(R.mipmap.ic_home);

        deviceNameEdit = (MaterialEditText) findViewById(R.id.et_name);
        okButton = (Button) findViewById(R.id.btn_ok);
        successImage = (ImageView) findViewById(R.id.iv_success);
        networkFailLayout = (LinearLayout) findViewById(R.id.ll_network_fail);
        diagnoseButton = (Button) findViewById(R.id.btn_diagnose);
        completeButton = (Button) findViewById(R.id.btn_complete);
    }

    @Override
    protected void initListener() {
        okButton.setOnClickListener(this);
        diagnoseButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);

        // Each edit calls onTextChanged, which re-checks whether OK should be enabled.
        deviceNameEdit.addTextChangedListener(this);
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            // Leaving through the right toolbar item still reloads and connects the device, but
            // the typed name is not sent.
            case R.id.rl_right:
                needRename = false;
                fetchDeviceList();
                break;
            // Both confirm buttons share this path; the empty-name check matters for btn_complete,
            // which updateOkButton never disables.
            case R.id.btn_complete:
            case R.id.btn_ok:
                needRename = true;

                String name = deviceNameEdit.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    deviceNameEdit.setError(getResources().getString(R.string.add_enter_name));
                    return;
                }

                fetchDeviceList();
                break;
            case R.id.btn_diagnose:
                DiagnosedActivity.start(this, 5);
                break;
        }
    }

    /**
     * Does not call super, so the back key never closes this screen; the user leaves only through
     * one of the buttons or the toolbar item.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        // player stays null if playSuccessSound failed before assigning it.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    /**
     * Runs only from connectGateway after the gateway has answered, so camera is already set. It
     * reads the name field again at this point and sets it on the device through the camera's
     * gateway. The account alias is updated and the device synced only after that succeeds. On
     * either failure the dialog closes and a snackbar shows the message, leaving the user on this
     * screen to try again.
     */
    private void renameDevice() {
        final String name = deviceNameEdit.getText().toString();
        deviceApi.setDeviceName(camera.getGatewayUrl(), deviceId, name, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                // Keeps the cached Camera's alias in step with the device before the account
                // update is sent.
                camera.aliasName = name;

                deviceApi.updateAliasName(deviceId, name, new ApiCallback<Object>() {

                    @Override
                    public void onSuccess(Object bean) {
                        progressDialogManager.dismiss(loadingKey, 0);

                        // success
                        if (isBind) {
                            DeviceBindSuccessEvent event = new DeviceBindSuccessEvent(deviceId);
                            EventBus.getDefault().post(event);
                        } else {
                            DeviceRefreshEvent event = new DeviceRefreshEvent(deviceId);
                            EventBus.getDefault().post(event);
                        }

                        startActivity(new Intent(AddDeviceSuccessActivity.this, HomeActivity.class));
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        progressDialogManager.dismiss(loadingKey, 0);
                        ToastUtil.showSnackbar(getContentView(), msg);
                    }
                });

                // Sent alongside updateAliasName without waiting for it; its outcome has no effect
                // on navigation.
                userApi.syncDevice("upsert", deviceId, new ApiCallback<Object>() {

                    @Override
                    public void onSuccess(Object bean) {

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
            }

            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dismiss(loadingKey, 0);
                ToastUtil.showSnackbar(getContentView(), msg);
            }
        });
    }

    /**
     * Asks the server for the gateway URL of this one device id. For each returned entry whose id
     * is in the device cache and whose gateway URL is not empty, it stores that cached Camera in
     * the camera field, starts connectGateway and pushes the phone's time zone to the device. If
     * no entry qualifies, including an empty or null list, it ends through finishToHome.
     */
    private void fetchGatewayUrls() {
        List<String> deviceIds = new ArrayList<>();

        deviceIds.add(deviceId);

        deviceApi.getDeviceUrls(deviceIds, new ApiCallback<List<DeviceUrlBean.UrlInfo>>() {
            @Override
            public void onSuccess(List<DeviceUrlBean.UrlInfo> urlInfos) {
                boolean connected = false;
                if (urlInfos != null && urlInfos.size() > 0) {
                    for (DeviceUrlBean.UrlInfo urlInfo : urlInfos) {
                        camera = MainApplication.getInstance().getDeviceCache().get(urlInfo.deviceId);

                        if (camera != null && !TextUtils.isEmpty(urlInfo.gatewayUrl)) {
                            connectGateway(urlInfo.gatewayUrl);
                            connected = true;

                            // The time zone is looked up by name; when no district matches, no
                            // time zone is sent and only the connection goes ahead.
                            String timeZoneName = application.getLocalInfo().timeZoneName;
                            TzDistrictEntity model = TimeZoneFormatter.getDistrictByName(timeZoneName);
                            if (model != null) {
                                updateTimeZone(model.getTzName(), String.valueOf(application.getLocalInfo().timeZone), model.getEn());
                            }

                        }
                    }
                }

                if (!connected) {
                    finishToHome();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the error is shown, but the flow still ends at home with the usual
                // event.
                progressDialogManager.dismiss(loadingKey, 0);
                ToastUtil.showSnackbar(getContentView(), msg);

                if (isBind) {
                    DeviceBindSuccessEvent event = new DeviceBindSuccessEvent(deviceId);
                    EventBus.getDefault().post(event);
                } else {
                    DeviceRefreshEvent event = new DeviceRefreshEvent(deviceId);
                    EventBus.getDefault().post(event);
                }

                startActivity(new Intent(AddDeviceSuccessActivity.this, HomeActivity.class));
            }
        });
    }

    /**
     * Queries the gateway for this device's info; only whether the call succeeds matters, and the
     * returned bean is not read. On success it goes on to renameDevice when needRename is set and
     * otherwise ends the flow. On failure it ends the flow without a message, so no rename is
     * attempted when the gateway cannot be reached.
     */
    private void connectGateway(String gateway) {
        deviceApi.getDevicesInfos(gateway, Arrays.asList(deviceId), new ApiCallback<DevicesInfosBean>() {

            @Override
            public void onSuccess(DevicesInfosBean bean) {
                if (needRename) {
                    renameDevice();
                } else {
                    progressDialogManager.dismiss(loadingKey, 0);

                    // success
                    if (isBind) {
                        DeviceBindSuccessEvent event = new DeviceBindSuccessEvent(deviceId);
                        EventBus.getDefault().post(event);
                    } else {
                        DeviceRefreshEvent event = new DeviceRefreshEvent(deviceId);
                        EventBus.getDefault().post(event);
                    }

                    startActivity(new Intent(AddDeviceSuccessActivity.this, HomeActivity.class));
                }
            }

            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dismiss(loadingKey, 0);

                if (isBind) {
                    DeviceBindSuccessEvent event = new DeviceBindSuccessEvent(deviceId);
                    EventBus.getDefault().post(event);
                } else {
                    DeviceRefreshEvent event = new DeviceRefreshEvent(deviceId);
                    EventBus.getDefault().post(event);
                }
                startActivity(new Intent(AddDeviceSuccessActivity.this, HomeActivity.class));
            }
        });
    }

    /**
     * Start of the chain: shows the loading dialog, then posts an empty parameter object to the
     * device-list endpoint, tagged with this activity. A device whose id appears in both cons and
     * generals becomes a Camera, which is inserted into the cache before the gateway lookup
     * starts. A request error, an unsuccessful response, a null cons list or no match all end the
     * flow at home.
     */
    private void fetchDeviceList() {
        progressDialogManager.show(loadingKey, this);

        JSONObject params = new JSONObject();

        PostRequest<ResponseBean<DeviceListBean>> postRequest = OkGo.<ResponseBean<DeviceListBean>>post(ApiConfig.deviceListUrl).tag(this);
        postRequest.upJson(ApiConfig.buildRequestBody(params, null)).execute(new JsonCallback<ResponseBean<DeviceListBean>>() {
            @Override
            public void onError(Response<ResponseBean<DeviceListBean>> response) {
                super.onError(response);
                progressDialogManager.dismiss(loadingKey, 0);

                if (isBind) {
                    DeviceBindSuccessEvent event = new DeviceBindSuccessEvent(deviceId);
                    EventBus.getDefault().post(event);
                } else {
                    DeviceRefreshEvent event = new DeviceRefreshEvent(deviceId);
                    EventBus.getDefault().post(event);
                }

                startActivity(new Intent(AddDeviceSuccessActivity.this, HomeActivity.class));
            }

            @Override
            public void onSuccess(Response<ResponseBean<DeviceListBean>> response) {
                ResponseBean<DeviceListBean> responseBean = response.body();

                if (responseBean.isSuccess()) {
                    DeviceListBean deviceListBean = responseBean.result;

                    boolean contain = false;

                    List<ConDeviceBean> conDeviceBeanList = deviceListBean.cons;
                    if (conDeviceBeanList != null) {
                        for (ConDeviceBean conDeviceBean : conDeviceBeanList) {
                            if (TextUtils.equals(deviceId, conDeviceBean.deviceId)) {
                                // index is the matching entry's position in cons, for example 2
                                // when it is the third device; the new Camera is inserted into the
                                // cache at that same position.
                                int index = deviceListBean.cons.indexOf(conDeviceBean);
                                List<DeviceGeneralsBean> devGenerals = deviceListBean.generals;
                                for (DeviceGeneralsBean deviceGeneralsBean : devGenerals) {
                                    if (TextUtils.equals(deviceId, deviceGeneralsBean.deviceId)) {
                                        try {
                                            // Builds the Camera from the default_camera.json asset
                                            // and then fills it from the two beans with
                                            // initCamera; if the asset cannot be read, the
                                            // constructor taking the same beans is used instead.
                                            InputStreamReader isr = new InputStreamReader(MainApplication.getInstance().getResources().getAssets().open("default_camera.json"));
                                            JsonReader reader = new JsonReader(isr);
                                            Gson gson = new Gson();
                                            Camera camera = gson.fromJson(reader, Camera.class);
                                            camera.initCamera(conDeviceBean, deviceGeneralsBean);
                                            isr.close();
                                            MainApplication.getInstance().getDeviceCache().add(index, camera);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            Camera camera = new Camera(conDeviceBean, deviceGeneralsBean);
                                            MainApplication.getInstance().getDeviceCache().add(index, camera);
                                        }

                                        // Runs once for each matching pair, so an id listed twice
                                        // would start the gateway lookup more than once.
                                        fetchGatewayUrls();
                                        // contain becomes true only when the id matched in both
                                        // conDevices and devGenerals.
                                        contain = true;
                                    }
                                }
                            }
                        }

                        // Reached when the id was not in both lists; the flow ends here without
                        // creating a Camera.
                        if (!contain) {
                            progressDialogManager.dismiss(loadingKey, 0);

                            if (isBind) {
                                DeviceBindSuccessEvent event = new DeviceBindSuccessEvent(deviceId);
                                EventBus.getDefault().post(event);
                            } else {
                                DeviceRefreshEvent event = new DeviceRefreshEvent(deviceId);
                                EventBus.getDefault().post(event);
                            }

                            startActivity(new Intent(AddDeviceSuccessActivity.this, HomeActivity.class));
                        }
                    } else {
                        finishToHome();
                    }
                } else {
                    finishToHome();
                }
            }
        });

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateOkButton();
    }

    /**
     * OK is enabled only while the name field holds at least one character.
     */
    private void updateOkButton() {
        if (deviceNameEdit.getText().length() == 0) {
            okButton.setEnabled(false);
        } else {
            okButton.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Chooses the success clip for the current app language and falls back to the default clip for
     * any language without its own. Any exception from creating or starting playback is caught and
     * printed, so the screen still opens without sound. The player is kept in the field so
     * onDestroy can release it.
     */
    public void playSuccessSound() {
        try {
            if (LocaleHelper.isFrench()) {
                player = MediaPlayer.create(this, R.raw.all_is_ok_fr);
            } else if (LocaleHelper.isGerman()) {
                player = MediaPlayer.create(this, R.raw.all_is_ok_de);
            } else if (LocaleHelper.isItalian()) {
                player = MediaPlayer.create(this, R.raw.all_is_ok_it);
            } else if (LocaleHelper.isJapanese()) {
                player = MediaPlayer.create(this, R.raw.all_is_ok_ja);
            } else if (LocaleHelper.isSpanish()) {
                player = MediaPlayer.create(this, R.raw.all_is_ok_es);
            } else if (LocaleHelper.isChinese()) {
                player = MediaPlayer.create(this, R.raw.all_is_ok_zh);
            } else if (LocaleHelper.isTurkish()) {
                player = MediaPlayer.create(this, R.raw.all_is_ok_tr);
            } else {
                player = MediaPlayer.create(this, R.raw.all_is_ok);
            }
            player.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts the screen without the timeout flag, so it shows the normal OK button.
     */
    public static void start(Context context, String deviceId, boolean isBind, int type) {
        Intent intent = new Intent(context, AddDeviceSuccessActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isBind", isBind);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * finished is passed as timeFinish; true opens the screen with the network-failure panel in
     * place of OK.
     */
    public static void start(Context context, String deviceId, boolean isBind, int type, boolean finished) {
        Intent intent = new Intent(context, AddDeviceSuccessActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isBind", isBind);
        intent.putExtra("type", type);
        intent.putExtra("timeFinish", finished);
        context.startActivity(intent);
    }

    /**
     * Shared ending: closes the loading dialog, posts DeviceBindSuccessEvent for a new binding or
     * DeviceRefreshEvent otherwise, then opens HomeActivity. This activity is not finished here.
     */
    private void finishToHome() {
        progressDialogManager.dismiss(loadingKey, 0);
        if (isBind) {
            EventBus.getDefault().post(new DeviceBindSuccessEvent(deviceId));
        } else {
            EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
        }
        startActivity(new Intent(AddDeviceSuccessActivity.this, HomeActivity.class));
    }

    /**
     * Sends the time zone to the device through the camera's gateway, with en taken from the
     * district and a fixed final argument of 1. Both callbacks are empty, so a failure leaves the
     * rest of the flow unchanged.
     */
    private void updateTimeZone(String tzName, String tz, String en) {
        deviceApi.setTimeZone(camera.getGatewayUrl(),deviceId, tzName, tz, en, 1, new ApiCallback<Object>() {

            @Override
            public void onSuccess(Object ignore) {
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }
}
