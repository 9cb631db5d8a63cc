/*
 * Ends the add-device flow by letting the user name the new device, or skip naming through the
 * toolbar home icon, and then registering it with the cloud. A click goes to fetchDeviceList,
 * which reloads the account's device list and caches the device as a Camera. Type 14 then goes to
 * loadGatewayUrl, and other types go to loadDeviceUrls, which copies the master's sub-device URLs.
 * Both lead to bindDevice, which either saves the name or only announces the device. Intent extras
 * fill deviceId, masterId, deviceType and isBound, the URL loaders set the camera field that the
 * save methods read, and a sticky BindStateEvent sets childBound and parentType.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.BindStateEvent;
import net.jalvinex.wansviewplus.common.event.DeviceBindSuccessEvent;
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.setting.AddChildDeviceSelectActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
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
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.okgo.OkGo;
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddSuccessfullyActivity extends BaseTittleActivity {
    /**
     * Tag under which the progress dialog is shown in fetchDeviceList and dismissed on every exit
     * path, so both sides must use the same string.
     */
    private static String loadingTag = "LOADING";
    @BindView(R.id.btn_ok)
    Button mOk;
    @BindView(R.id.et_name)
    MaterialEditText mNameEdiText;
    @BindView(R.id.iv_success)
    ImageView mImage;
    private String deviceId;
    private String masterId;
    private Camera camera;
    /**
     * Read from the "isBind" extra; chooses DeviceBindSuccessEvent when true and
     * DeviceRefreshEvent when false on each announce path, and with type 14 it also leads to the
     * child-device picker.
     */
    private boolean isBound;
    // false when the user leaves through the home button without confirming a name
    private boolean confirmName = true;
    private UserApiUnit userApi;
    private DeviceApiUnit deviceApi;
    /**
     * Read from the "type" extra, defaulting to 14 when absent. 14 takes the gateway URL path and
     * child picker, 22 saves through setGatewayName, and 16 and 22 pick their own success image.
     */
    private int deviceType;
    /**
     * Set only by the sticky BindStateEvent; when true, a saved name is followed by
     * checkDeviceBound instead of normal navigation, with parentType passed on to
     * AddBCameraActivity.
     */
    private boolean childBound = false;
    private int parentType;

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            isBound = getIntent().getBooleanExtra("isBind", false);
            deviceType = getIntent().getIntExtra("type", 14);
            masterId = getIntent().getStringExtra("master");
        }
        // Pre-fills the name with the device id and puts the caret at its end, so the OK button
        // passes the empty-name check unless the user clears the field.
        if (!TextUtils.isEmpty(deviceId)) {
            mNameEdiText.setText(deviceId);
            mNameEdiText.setSelection(deviceId.length());
        }
        // Picks image and hint by type: for example type 16 gets the b1 image and camera hint, and
        // any type other than 14, 16 or 22 gets the b2 image.
        if (deviceType == 14) {
            mImage.setImageResource(R.mipmap.ic_pair_success_t1);
            mNameEdiText.setHint(R.string.set_gateway_name);
        } else if (deviceType == 16) {
            mNameEdiText.setHint(R.string.add_name_camera);
            mImage.setImageResource(R.mipmap.ic_pair_success_b1);
        }else if (deviceType == 22) {
            mNameEdiText.setHint(R.string.add_name_camera);
            mImage.setImageResource(R.mipmap.ic_pair_success_d1);
        }else {
            mNameEdiText.setHint(R.string.add_name_camera);
            mImage.setImageResource(R.mipmap.ic_pair_success_b2);
        }

        userApi = new UserApiUnit(this);
        deviceApi = new DeviceApiUnit(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        super.initView();
        // Registering here delivers any sticky BindStateEvent already posted straight to
        // isBindChild, before the user can press OK; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        getToolbar().setTittle(getResources().getString(R.string.add_success_nav));
        getToolbar().setRightImg(R.mipmap.ic_home);
    }

    /**
     * Removing the sticky event after reading it keeps later registrations from seeing the same
     * bind state again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void isBindChild(BindStateEvent bindStateEvent) {
        if (bindStateEvent != null) {
            childBound = bindStateEvent.bound;
            parentType = bindStateEvent.deviceType;
            EventBus.getDefault().removeStickyEvent(bindStateEvent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_successfully_added_gateway;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * OK sets an error and sends nothing while the name is empty; the home icon skips that check
     * and clears confirmName, so bindDevice later announces the device without saving a name.
     */
    @OnClick({R.id.btn_ok, R.id.rl_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                confirmName = true;
                if (TextUtils.isEmpty(mNameEdiText.getText().toString())) {
                    mNameEdiText.setError(getResources().getString(R.string.add_enter_name));
                } else {
                    fetchDeviceList();
                }
                break;
            case R.id.rl_right:
                confirmName = false;
                fetchDeviceList();
                break;
            default:
                break;
        }
    }

    /**
     * Queries info for this one device at the given gateway URL. On success it saves the name when
     * confirmName is set, through setGatewayName for type 22 and setDeviceName otherwise. Without
     * confirmName it only dismisses the dialog and posts the event. On failure it posts the event
     * and opens HomeActivity.
     */
    private void bindDevice(String gatewayUrl) {
        deviceApi.getDevicesInfos(gatewayUrl, Arrays.asList(deviceId), new ApiCallback<DevicesInfosBean>() {

            @Override
            public void onSuccess(DevicesInfosBean result) {
                if (confirmName) {
                    if (deviceType == 22) {
                        saveGatewayName();
                    } else {
                        saveDeviceName();
                    }
                } else {
                    progressDialogManager.dismiss(loadingTag, 0);
                    if (isBound) {
                        EventBus.getDefault().post(new DeviceBindSuccessEvent(deviceId));
                    } else {
                        EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
                    }
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                progressDialogManager.dismiss(loadingTag, 0);
                if (isBound) {
                    EventBus.getDefault().post(new DeviceBindSuccessEvent(deviceId));
                } else {
                    EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
                }
                Intent intent = new Intent(AddSuccessfullyActivity.this, HomeActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The parameter shadows the field with the same id. Shows the "wait" dialog, and only the
     * exact result "success" opens AddBCameraActivity in child mode with parentType; any other
     * result shows a generic error toast.
     */
    private void checkDeviceBound(String deviceId) {
        showWaitDialog();
        DeviceApiUnit deviceApi = new DeviceApiUnit(this);
        deviceApi.checkBindState(deviceId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismissWaitDialog();
                if (result.equals("success")) {
                    AddBCameraActivity.start(AddSuccessfullyActivity.this, deviceId, true, parentType);
                } else {
                    ToastUtil.showShortToast(getString(R.string.common_error));
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtil.showShortToast(errorMsg);
                dismissWaitDialog();
            }
        });
    }

    /**
     * Needs camera to have been set by a URL loader, since its gateway URL is the target. After
     * setDeviceName succeeds, the alias is stored on the cached Camera and updateAliasName runs.
     * When that succeeds, navigation goes to checkDeviceBound if childBound is set, to the child
     * picker for a bound type 14, and to HomeActivity otherwise.
     */
    private void saveDeviceName() {
        final String deviceName = mNameEdiText.getText().toString();
        deviceApi.setDeviceName(camera.getGatewayUrl(), deviceId, deviceName, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                camera.aliasName = deviceName;
                deviceApi.updateAliasName(deviceId, deviceName, new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        progressDialogManager.dismiss(loadingTag, 0);
                        if (isBound) {
                            EventBus.getDefault().post(new DeviceBindSuccessEvent(deviceId));
                        } else {
                            EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
                        }
                        if (childBound) {
                            checkDeviceBound(deviceId);
                        } else {
                            if (deviceType == 14 && isBound) {
                                AddChildDeviceSelectActivity.start(AddSuccessfullyActivity.this, deviceId, true);
                            } else {
                                Intent intent = new Intent(AddSuccessfullyActivity.this, HomeActivity.class);
                                startActivity(intent);
                            }
                        }

                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // A failed alias update leaves the user on this screen with a snackbar, so
                        // pressing OK again repeats the whole chain from the device list.
                        progressDialogManager.dismiss(loadingTag, 0);
                        Snackbar.make(getContentView(), errorMsg, Snackbar.LENGTH_SHORT).show();
                    }
                });

                // Runs alongside updateAliasName without waiting for it, and its outcome in either
                // direction is ignored.
                userApi.updateUserDevices("upsert", deviceId, new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {

                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                    }
                });
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                progressDialogManager.dismiss(loadingTag, 0);
                Snackbar.make(getContentView(), errorMsg, Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same chain as saveDeviceName except the first call is setGatewayName; bindDevice uses it
     * only for type 22.
     */
    private void saveGatewayName() {
        final String deviceName = mNameEdiText.getText().toString();
        deviceApi.setGatewayName(camera.getGatewayUrl(), deviceId, deviceName, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                camera.aliasName = deviceName;
                deviceApi.updateAliasName(deviceId, deviceName, new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        progressDialogManager.dismiss(loadingTag, 0);
                        if (isBound) {
                            EventBus.getDefault().post(new DeviceBindSuccessEvent(deviceId));
                        } else {
                            EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
                        }
                        if (childBound) {
                            checkDeviceBound(deviceId);
                        } else {
                            if (deviceType == 14 && isBound) {
                                AddChildDeviceSelectActivity.start(AddSuccessfullyActivity.this, deviceId, true);
                            } else {
                                Intent intent = new Intent(AddSuccessfullyActivity.this, HomeActivity.class);
                                startActivity(intent);
                            }
                        }

                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        progressDialogManager.dismiss(loadingTag, 0);
                        Snackbar.make(getContentView(), errorMsg, Snackbar.LENGTH_SHORT).show();
                    }
                });

                userApi.updateUserDevices("upsert", deviceId, new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {

                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                    }
                });
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                progressDialogManager.dismiss(loadingTag, 0);
                Snackbar.make(getContentView(), errorMsg, Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    private void dismissWaitDialog() {
        DialogManager alertDialogManager = DialogManager.getInstance();
        // Only dismisses when a dialog is registered under "wait", so calling it without a prior
        // showWaitDialog does nothing.
        if (alertDialogManager.getDialog("wait") != null) {
            alertDialogManager.getDialog("wait").dismiss();
        }
    }

    /**
     * Used for every type except 14. It sets the camera field from the cache for deviceId, then
     * asks the config service for the master's URLs. The body names only masterId, plus its
     * deviceType when the master is cached.
     */
    private void loadDeviceUrls() {
        camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        JSONObject params = new JSONObject();
        try {
            JSONArray devices = new JSONArray();
            // Despite the name, this local holds the JSON entry for the master and shadows the
            // deviceId field inside this block.
            JSONObject deviceId = new JSONObject();
            deviceId.put("deviceId", masterId);
            // Local Camera for the master, only used for its deviceType; it shadows the field that
            // was set above.
            Camera camera = MainApplication.getInstance().getDeviceCache().get(masterId);
            if (camera != null) {
                deviceId.put("deviceType", camera.deviceType);
            }
            devices.put(deviceId);
            params.put("devices", devices);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike fetchDeviceList, the body goes through ApiConfig.buildRequestBody rather than
        // params.toString().
        OkGo.<ResponseBean<DeviceUrlBean>>post(ApiConfig.devConfigUrl).tag(this).upJson(ApiConfig.buildRequestBody(params, null)).execute(new JsonCallback<ResponseBean<DeviceUrlBean>>() {
            @Override
            public void onError(Response<ResponseBean<DeviceUrlBean>> response) {
                super.onError(response);
                announceAndGoHome();
            }

            @Override
            public void onSuccess(Response<ResponseBean<DeviceUrlBean>> response) {
                ResponseBean<DeviceUrlBean> responseBean = response.body();
                if (responseBean.isSuccess()) {
                    DeviceUrlBean deviceUrlBean = responseBean.result;
                    List<DeviceUrlBean.UrlInfo> list = deviceUrlBean.devices;
                    if (list != null && list.size() != 0) {
                        for (DeviceUrlBean.UrlInfo deviceInfo : deviceUrlBean.devices) {
                            if (TextUtils.equals(deviceInfo.deviceId, masterId)) {

                                // the sub device uses the urls configured on its master
                                Map<String, String> subDevUrls = deviceInfo.subDevConfigs;
                                if (subDevUrls != null) {
                                    camera.setGatewayUrl(subDevUrls.get("6.appGatewayUrl"));
                                    camera.setDevGatewayUrl(subDevUrls.get("6.devGatewayUrl"));
                                    camera.setCloudStorUrl(subDevUrls.get("6.appCloudStorUrl"));
                                    camera.setEmcUrl(subDevUrls.get("6.appEmcUrl"));
                                    camera.setDevCloudStorUrl(subDevUrls.get("6.devCloudStorUrl"));
                                    camera.setDevEmcUrl(subDevUrls.get("6.devEmcUrl"));
                                    // Stores the filled URLs in the device cache before bindDevice
                                    // reads camera.getGatewayUrl().
                                    MainApplication.getInstance().getDeviceCache().setDeviceUrlTable(camera);
                                    bindDevice(camera.getGatewayUrl());
                                    return;
                                }
                                // A master entry without subDevConfigs ends the search and falls
                                // through to announceAndGoHome, as does a missing master entry or
                                // a failed response.
                                break;
                            }
                        }
                    }
                }
                announceAndGoHome();
            }
        });
    }

    /**
     * Dismisses the progress dialog, announces the device and opens home without saving a name.
     */
    private void announceAndGoHome() {
        progressDialogManager.dismiss(loadingTag, 0);
        if (isBound) {
            EventBus.getDefault().post(new DeviceBindSuccessEvent(deviceId));
        } else {
            EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
        }
        startActivity(new Intent(AddSuccessfullyActivity.this, HomeActivity.class));
    }

    /**
     * Used for type 14. Asks for this device's URLs and uses the first entry whose device is
     * cached and whose gatewayUrl is non-empty. When none qualifies, it announces and goes home
     * without a name.
     */
    private void loadGatewayUrl() {
        List<String> deviceIds = new ArrayList<>();
        deviceIds.add(deviceId);
        deviceApi.getDeviceUrls(deviceIds, new ApiCallback<List<DeviceUrlBean.UrlInfo>>() {
            @Override
            public void onSuccess(List<DeviceUrlBean.UrlInfo> urlInfos) {
                if (urlInfos != null && urlInfos.size() > 0) {
                    for (DeviceUrlBean.UrlInfo info : urlInfos) {
                        // Reassigns the camera field on each pass, so after a match it is the
                        // Camera the save methods write to.
                        camera = MainApplication.getInstance().getDeviceCache().get(info.deviceId);
                        if (camera != null && !TextUtils.isEmpty(info.gatewayUrl)) {
                            bindDevice(info.gatewayUrl);
                            return;
                        }
                    }
                }
                announceAndGoHome();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Unlike the other failure paths, this one also shows the server's error message
                // as a toast.
                progressDialogManager.dismiss(loadingTag, 0);
                ToastUtil.showShortToastReused(errorMsg);
                if (isBound) {
                    EventBus.getDefault().post(new DeviceBindSuccessEvent(deviceId));
                } else {
                    EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
                }
                Intent intent = new Intent(AddSuccessfullyActivity.this, HomeActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the progress dialog, then posts the app language and time zone with an empty data
     * object. The device must appear in both the cons and generals lists of the reply before it is
     * cached and URL loading starts.
     */
    private void fetchDeviceList() {
        progressDialogManager.show(loadingTag, this);
        JSONObject params = new JSONObject();
        try {
            JSONObject meta = new JSONObject();
            JSONObject data = new JSONObject();
            meta.put("locale", MainApplication.getInstance().getLocalInfo().getAppLang());
            meta.put("localtz", MainApplication.getInstance().getLocalInfo().timeZone);
            params.put("meta", meta);
            params.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<ResponseBean<DeviceListBean>>post(ApiConfig.deviceListUrl).tag(this).upJson(params.toString()).execute(new JsonCallback<ResponseBean<DeviceListBean>>() {
            @Override
            public void onError(Response<ResponseBean<DeviceListBean>> response) {
                super.onError(response);
                progressDialogManager.dismiss(loadingTag, 0);
                // Network error: snackbar, announce the device and go home, so the user still
                // leaves this screen.
                Snackbar.make(getContentView(), R.string.common_error, Snackbar.LENGTH_SHORT).show();
                if (isBound) {
                    EventBus.getDefault().post(new DeviceBindSuccessEvent(deviceId));
                } else {
                    EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
                }
                Intent intent = new Intent(AddSuccessfullyActivity.this, HomeActivity.class);
                startActivity(intent);
            }

            @Override
            public void onSuccess(Response<ResponseBean<DeviceListBean>> response) {
                ResponseBean<DeviceListBean> responseBean = response.body();
                if (responseBean.isSuccess()) {
                    DeviceListBean deviceListBean = responseBean.result;
                    List<ConDeviceBean> list = deviceListBean.cons;
                    // Set once any cons entry and generals entry both match deviceId. Each
                    // matching pair adds a Camera and starts a URL load, so duplicate entries
                    // start more than one chain.
                    boolean isExited = false;
                    if (list != null) {
                        for (ConDeviceBean bean : list) {
                            if (TextUtils.equals(deviceId, bean.deviceId)) {
                                for (DeviceGeneralsBean generalsBean : deviceListBean.generals) {
                                    if (TextUtils.equals(deviceId, generalsBean.deviceId)) {
                                        MainApplication.getInstance().getDeviceCache().add(new Camera(bean, generalsBean));
                                        if (deviceType == 14) {
                                            loadGatewayUrl();
                                        } else {
                                            loadDeviceUrls();
                                        }
                                        isExited = true;
                                    }
                                }
                            }
                        }
                        // Device absent from the list: no name can be saved, so the device is only
                        // announced and home opens.
                        if (!isExited) {
                            progressDialogManager.dismiss(loadingTag, 0);
                            if (isBound) {
                                EventBus.getDefault().post(new DeviceBindSuccessEvent(deviceId));
                            } else {
                                EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
                            }
                            Intent intent = new Intent(AddSuccessfullyActivity.this, HomeActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        announceAndGoHome();
                    }
                } else {
                    announceAndGoHome();
                }
            }
        });
    }

    /**
     * Shows the dialog under the "wait" tag that dismissWaitDialog looks up.
     */
    private void showWaitDialog() {
        DialogManager alertDialogManager = DialogManager.getInstance();
        alertDialogManager.show("wait", this);
    }

    /**
     * The extra keys here must match the ones initData reads. masterId is only used by
     * loadDeviceUrls, while a type-14 device is looked up by its own id.
     */
    public static void start(Context context, String masterId, String deviceId, boolean isBind, int deviceType) {
        Intent intent = new Intent(context, AddSuccessfullyActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isBind", isBind);
        intent.putExtra("type", deviceType);
        intent.putExtra("master", masterId);
        context.startActivity(intent);
    }


}
