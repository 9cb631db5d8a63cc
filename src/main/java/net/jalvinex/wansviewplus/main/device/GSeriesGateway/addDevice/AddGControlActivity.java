/*
 * Drives a three-step flow for adding or reconnecting a gateway. Step 1 shows a configuration
 * fragment, step 3 shows the Wi-Fi setting fragment, and step 2 either shows a hotspot fragment or
 * tries to find and join the Wi-Fi whose SSID equals the device id. showStep swaps fragments and
 * records currentStep, and many failure paths set needHotspot and fall back to the hotspot screen.
 * A WifiReceiver, registered while searching, turns scan, connection and Wi-Fi on/off broadcasts
 * into EventBus NetChangeEvents with codes 1, -11 and -2, which onNetChange handles. The
 * main-thread handler runs the polling, and it moves to step 3 only once fetchPreBindToken has
 * stored a token.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.NetChangeEvent;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.fragment.AddGConfigurationFragment;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.fragment.AddGHotspotFragment;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.fragment.AddGWifiSetFragment;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice.AddBWaitConnectionActivity;
import net.jalvinex.wansviewplus.main.device.network.WifiHelper;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.PreBindBean;
import net.jalvinex.wansviewplus.support.customview.dialog.BottomCommonDialog;
import net.jalvinex.wansviewplus.support.tools.ClickThrottle;
import net.jalvinex.wansviewplus.support.tools.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddGControlActivity extends BaseTittleActivity {

    /**
     * Message codes for handler: CONNECTING_WIFI_RESULT repeats pollWifiConnection, WIFI_CONNECTED
     * runs verifyWifiJoined, and WAIT_WIFI_RESULT tries to move to step 3.
     */
    private static final int WAIT_WIFI_RESULT = 0;
    private static final int CONNECTING_WIFI_RESULT = 1;
    private static final int WIFI_CONNECTED = 3;


    /**
     * Created in initData; pollWifiConnection and the permission callback create it again if it is
     * null.
     */
    private WifiHelper wifiHelper;

    /**
     * Also serves as the target SSID (copied into wifiName). An empty value selects the hotspot
     * path, and it is set to "-1" whenever a started activity returns RESULT_OK.
     */
    public String deviceId;

    /**
     * Read from the "isBind" extra; it picks the step 1 title, and with an empty deviceId it
     * forces the hotspot screen in step 2.
     */
    public boolean bindMode;
    /**
     * Filled asynchronously by fetchPreBindToken; WAIT_WIFI_RESULT does nothing toward step 3
     * while it is empty, and openWaitConnection passes it on.
     */
    public String preBindToken;
    /**
     * onBackPressed reads this to decide between leaving the activity and going back to step 1.
     */
    private int currentStep;

    /**
     * Non-null only while registered; each place that unregisters it outside onDestroy also clears
     * it, so later null checks skip it.
     */
    private WifiReceiver wifiReceiver;
    /**
     * When true, step 2 shows the hotspot fragment instead of searching; fragments can read it
     * through isNeedHotspot.
     */
    private boolean needHotspot = false;
    /**
     * Counts pollWifiConnection reschedules while no network is connected; once it passes 2,
     * polling stops.
     */
    private int retryCount = 0;
    /**
     * Set when WAIT_WIFI_RESULT moves to step 3; after that, landing on any other SSID makes the
     * receiver post a -11 failure.
     */
    private boolean wifiConnecting = false;
    /**
     * Target SSID, copied from deviceId when that is non-empty and otherwise left as it is.
     */
    private String wifiName = "";
    /**
     * Set by the receiver on any scan broadcast; the step 2 progress dialog listener uses it to
     * decide whether to switch to the hotspot screen.
     */
    private boolean scanResultsReceived = false;
    /**
     * Kept so that a dialog already showing is reused rather than stacked; see showErrorDialog.
     */
    BottomCommonDialog errorDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_g_control;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        super.initData();
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            bindMode = getIntent().getBooleanExtra("isBind", false);
            needHotspot = TextUtils.isEmpty(deviceId);
        }
        if (!TextUtils.isEmpty(deviceId)) {
            wifiName = deviceId;
            Logger.infoTagged(TAG, "wifiName ==-=-=-=-=-=" + wifiName);
        }
        wifiHelper = new WifiHelper(this);
        showStep(1);
        fetchPreBindToken();
    }

    @Override
    protected void initView() {
        super.initView();
        getToolbar().setLeftImg(R.mipmap.ic_back);
    }

    /**
     * Bound to the main looper so showStep and the dialogs run on the UI thread. onDestroy drops
     * every pending message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WAIT_WIFI_RESULT:
                    // Without a token the flow stays on the current step, and only the progress
                    // dialog is closed.
                    if (!TextUtils.isEmpty(preBindToken)) {
                        wifiConnecting = true;
                        showStep(3);
                        Logger.error(TAG, "WIFI_CONNECTED--这里执行了--跳转到3");
                    }
                    progressDialogManager.dismiss("WAIT_WIFI", 0);
                    break;
                case CONNECTING_WIFI_RESULT:
                    pollWifiConnection();
                    break;
                case WIFI_CONNECTED:
                    verifyWifiJoined();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            needHotspot = true;
            deviceId = "-1";
            showStep(2);
        }
        // 111 comes from showLocationDialog (location settings) and 112 from openWifiSettings.
        if (requestCode == 111) {
            if (WifiHelper.isLocationEnabled(this)) { //点击了去开启定位服务回来
                showStep(2);
            } else {
                showLocationDialog();
            }
        } else if (requestCode == 112) {
            // Resetting the counter gives the user a fresh set of polls after coming back from
            // Wi-Fi settings.
            retryCount = 0;
            progressDialogManager.show("WAIT_WIFI", this);
            pollWifiConnection();
        }
    }

    @Override
    public void onBackPressed() {
        if (currentStep == 1)
            super.onBackPressed();
        else
            showStep(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops delayed polls and step changes from running after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (wifiReceiver != null)
            unregisterReceiver(wifiReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChange(NetChangeEvent changeEvent) {
        if (changeEvent != null && changeEvent.code == 1) {
            Logger.error(TAG, "onNetChange:" + changeEvent.code);
            handler.removeMessages(WIFI_CONNECTED);
            handler.sendEmptyMessageDelayed(WIFI_CONNECTED, 2000);

        } else if (changeEvent != null && changeEvent.code == -11) {
            Logger.error(TAG, "onNetChange:" + changeEvent.code);
            if (!needHotspot) {
                if (wifiConnecting) {
                    needHotspot = true;
                    if (wifiReceiver != null) {
                        unregisterReceiver(wifiReceiver);
                        wifiReceiver = null;
                    }
                    showErrorDialog("Your wifi connection has failed, you can try to connect manually");
                }
            }

        } else if (changeEvent != null && changeEvent.code == -2) {
            needHotspot = true;
            if (wifiReceiver != null) {
                unregisterReceiver(wifiReceiver);
                wifiReceiver = null;
            }
            showErrorDialog("Your wifi is off");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Registers the receiver at most once and then starts a scan; scan results arrive through the
     * receiver and reach checkScanResults. With Wi-Fi off, it goes straight to the hotspot screen.
     */
    private void startWifiSearch() {
        if (wifiHelper.isWifiEnabled()) {
            if (wifiReceiver == null) {
                // 注册Receiver 关注网络连接状态和wifi变化
                wifiReceiver = new WifiReceiver(this);
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
                filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
                filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                registerReceiver(wifiReceiver, filter);
            }
            requestWifiScan();// 开启wifi网络扫描

        } else {
            progressDialogManager.dismiss("WAIT_WIFI", -1);
            needHotspot = true;
            showStep(2);
        }

    }

    /**
     * With no network connected, each call schedules another in 3 s and increments retryCount.
     * Calls at counts 0, 1 and 2 reschedule, and the fourth call, at count 3, dismisses the dialog
     * and stops, about 9 s in.
     */
    private void pollWifiConnection() {
        if (retryCount > 2) {
            progressDialogManager.dismiss("WAIT_WIFI", 0);
            handler.removeMessages(CONNECTING_WIFI_RESULT);
            return;
        }
        this.wifiHelper = this.wifiHelper == null ? new WifiHelper(this) : this.wifiHelper;
        // With location off, the SSID checks are skipped, and WAIT_WIFI_RESULT fires after 2 s
        // without any retry counting.
        if (WifiHelper.isLocationEnabled(this)) {
            // When no target SSID is known, being on any SSID that starts with "AJC" counts as
            // joined.
            if (TextUtils.isEmpty(wifiName) && wifiHelper.getCurrentSsid().startsWith("AJC")) {
                //针对智能添加，deviceId为null,这没办法再判断连接上设备热点再显示第3步
                handler.removeMessages(CONNECTING_WIFI_RESULT);
                handler.sendEmptyMessageDelayed(WAIT_WIFI_RESULT, 3000);
                return;
            }
            if (wifiHelper.isNetworkConnected()) {
                // On the target, step 3 is tried after 3 s. On another network, polling ends with
                // a toast that shows "Device_xxx" when no name is known.
                if (wifiHelper.isConnectedTo(wifiName)) {
                    handler.removeMessages(CONNECTING_WIFI_RESULT);
                    handler.sendEmptyMessageDelayed(WAIT_WIFI_RESULT, 3000);
                } else {
                    ToastUtil.showShortToast(String.format(getResources().getString(R.string.add_fail_to_join_wansview_net), TextUtils.isEmpty(wifiName) ? "Device_xxx" : wifiName));
                    progressDialogManager.dismiss("WAIT_WIFI", 0);
                    handler.removeMessages(CONNECTING_WIFI_RESULT);
                }
            } else {
                handler.sendEmptyMessageDelayed(CONNECTING_WIFI_RESULT, 3000);
                retryCount++;
            }
        } else {
            handler.sendEmptyMessageDelayed(WAIT_WIFI_RESULT, 2000);
        }
    }

    /**
     * Runs 2 s after a code 1 event. If the SSID is confirmed, WAIT_WIFI_RESULT follows after 1 s;
     * otherwise the receiver is removed and step 2 is shown again, and needHotspot is left
     * unchanged.
     */
    private void verifyWifiJoined() {
        if (wifiHelper.isConnectedTo(wifiName)) {
            handler.removeMessages(WAIT_WIFI_RESULT);
            handler.sendEmptyMessageDelayed(WAIT_WIFI_RESULT, 1000);
        } else {
            if (wifiReceiver != null) {
                unregisterReceiver(wifiReceiver);
                wifiReceiver = null;
            }
            progressDialogManager.dismiss("WAIT_WIFI", -1);
            showStep(2);
        }
    }

    /**
     * Does nothing if the target is already joined. After a successful request, the next step
     * comes from the receiver's connectivity broadcasts; a failed request falls back to the
     * hotspot screen.
     */
    private void connectWifi() {
        if (wifiHelper.isConnectedTo(wifiName)) {
            return;
        }
        boolean success = wifiHelper.connectToNetwork(wifiName);
        Logger.infoTagged(TAG, "connectWifi---" + success);
        if (success) {
            Logger.infoTagged(TAG, "sendEmptyMessageDelayed-----WIFI_CONNECTED");

        } else {
            progressDialogManager.dismiss("WAIT_WIFI", -1);
            needHotspot = true;
            showStep(2);
        }
    }

    private void checkScanResults() {
        // An empty or missing list means the device network cannot be seen, so the hotspot screen
        // is shown.
        List<ScanResult> scanResults = this.wifiHelper.getScanResultList();
        if (scanResults == null || scanResults.size() == 0) {
            progressDialogManager.dismiss("WAIT_WIFI", -1);
            needHotspot = true;
            showStep(2);
            return;
        }
        // needHotspot is overwritten for each result, and the loop breaks on an exact match. For
        // example, with [HomeNet, G123] and wifiName G123, it ends false and connectWifi runs;
        // with [HomeNet] it ends true.
        for (ScanResult scanResult : scanResults) {
            String scanSSID = scanResult.SSID;
            Logger.error(TAG, "wifi_name:" + scanSSID);
            needHotspot = !scanSSID.equals(wifiName);
            if (!needHotspot) {
                break;
            }
        }
        if (needHotspot) {
            progressDialogManager.dismiss("WAIT_WIFI", -1);
            showStep(2);
        } else {
            connectWifi();
        }
    }

    private void requestWifiScan() {
        // From Android M on, location permission is requested before scanning. On denial, the
        // fallback to hotspot happens only when requestPermission is true; otherwise only the
        // toast appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionBaseActivity.PermissionCallback() {
                @Override
                public void onGranted() {
                    if (wifiHelper == null)
                        wifiHelper = new WifiHelper(AddGControlActivity.this);
                    wifiHelper.startScan();
                }

                @Override
                public void onDenied(boolean requestPermission) {
                    Toast.makeText(AddGControlActivity.this, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                    if (requestPermission) {
                        progressDialogManager.dismiss("WAIT_WIFI", -1);
                        needHotspot = true;
                        showStep(2);
                    }
                }
            });
        } else {
            wifiHelper.startScan();
        }
    }

    /**
     * A null or empty token is ignored, which leaves preBindToken unset and keeps step 3 out of
     * reach from the handler. Error 1201 also opens HomeActivity on top of this screen.
     */
    private void fetchPreBindToken() {
        DeviceApiUnit api = new DeviceApiUnit(this);
        api.preBind(null, new ApiCallback<PreBindBean>() {
            @Override
            public void onSuccess(PreBindBean data) {
                if (data == null || TextUtils.isEmpty(data.bindToken))
                    return;
                preBindToken = data.bindToken;
            }

            @Override
            public void onFail(int errorCode, String err) {
                Snackbar.make(getContentView(), err, Snackbar.LENGTH_SHORT).show();
                if (errorCode == 1201) {
                    Intent intent = new Intent(AddGControlActivity.this, HomeActivity.class);
                    AddGControlActivity.this.startActivity(intent);
                }
            }
        });
    }

    /**
     * Step 2 shows the hotspot screen when needHotspot is set, or when bindMode has no deviceId.
     * Otherwise it shows a progress dialog and starts the Wi-Fi search.
     */
    public void showStep(int step) {
        this.currentStep = step;
        if (step == 1) {// --  Configuration
            if (bindMode) {
                getToolbar().setTittle(R.string.add_wifi_config_mode);
            } else {
                getToolbar().setTittle(getString(R.string.add_network_reconnect));
            }
            Fragment originalFragment = AddGConfigurationFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBind", bindMode);
            originalFragment.setArguments(bundle);
            replaceFragment(originalFragment);

        } else if (step == 2) {// --  wait_wifi  "Connecting your Wi-Fi"

            if ((TextUtils.isEmpty(deviceId) && bindMode) || needHotspot) {
                getToolbar().setTittle(R.string.add_connect_hotspot);
                replaceFragment(AddGHotspotFragment.newInstance());
                // Once on the hotspot screen, scan and connection broadcasts no longer drive the
                // flow.
                if (this.wifiReceiver != null) {
                    unregisterReceiver(this.wifiReceiver);
                    this.wifiReceiver = null;
                }
            } else {
                // When the listener fires while the target is not joined and no scan arrived, the
                // flow switches to hotspot mode. It re-enters step 2 only if a receiver was still
                // registered.
                progressDialogManager.showWithListener("WAIT_WIFI", this, "", (dialog, which) -> {
                    if (!wifiHelper.isConnectedTo(wifiName) && !scanResultsReceived) {
                        needHotspot = true;
                        if (wifiReceiver != null) {
                            unregisterReceiver(wifiReceiver);
                            wifiReceiver = null;
                            showStep(2);
                        }
                    }
                });
                startWifiSearch();
            }

        } else if (step == 3) {
            getToolbar().setTittle(R.string.add_wifi_setting);
            replaceFragment(AddGWifiSetFragment.newInstance());
        }
        Logger.error(TAG, "replaceFragment:" + step);
    }

    /**
     * Exact SSID match, unlike the receiver's contains checks.
     */
    public boolean isConnectedToTargetWifi() {
        return wifiHelper.getCurrentSsid().equals(wifiName);
    }

    /**
     * Cancel falls back to the hotspot screen. OK opens location settings with request 111, whose
     * result onActivityResult handles.
     */
    public void showLocationDialog() {
        String title = getResources().getString(R.string.set_open_local_tips);
        String message = getResources().getString(R.string.set_open_local_message);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setMessage(message)
                .setNegativeButton(getResources().getString(R.string.common_cancel), (dialog, which) -> {
                    dialog.dismiss();
                    needHotspot = true;
                    showStep(2);
                })
                .setPositiveButton(getResources().getString(R.string.common_ok), (dialog, which) -> {
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 111); // 去开启定位跳转
                    dialog.dismiss();
                }).show();
    }

    public void openWifiSettings() {
        startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 112);
    }

    /**
     * Both branches set needHotspot; the network is disconnected only when the current SSID is
     * exactly the target.
     */
    public void forgetTargetWifi() {
        if (wifiHelper != null) {
            String ssid = wifiHelper.getCurrentSsid();
            if (ssid.equals(wifiName)) {
                wifiHelper.disconnectNetwork(wifiName);
                needHotspot = true;
            } else {
                needHotspot = true;
            }
        }
    }

    /**
     * The receiver is removed before handing off, so this activity's broadcasts stop driving the
     * flow.
     */
    public void openWaitConnection() {
        if (wifiReceiver != null) {
            unregisterReceiver(wifiReceiver);
            wifiReceiver = null;
        }
        AddBWaitConnectionActivity.startWithToken(this, deviceId, preBindToken, 14, bindMode);
    }

    private void showErrorDialog(String content) {
        // Built anew whenever it is not showing, since a dialog reads its hint only when first
        // shown; so it shows the current message.
        if (errorDialog == null || !errorDialog.isShowing()) {
            errorDialog = new BottomCommonDialog(this);
            errorDialog.setTitle(getResources().getString(R.string.common_error));
            errorDialog.setHint(content);
            errorDialog.setConfirmBackground(R.drawable.shape_red_fill);
            errorDialog.setCancelBackground(R.drawable.shape_blue_stroke);
            errorDialog.setListener(() -> {
                showStep(1);
            });
        }
        if (!errorDialog.isShowing()) {
            errorDialog.show();
        }
    }

    /**
     * The extra keys here must match those read in initData.
     */
    public static void launch(Context context, String deviceId, boolean bindMode) {
        Intent intent = new Intent(context, AddGControlActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isBind", bindMode);
        context.startActivity(intent);
    }

    /**
     * Commits synchronously and allows state loss, so the swap happens even after the state is
     * saved. A thrown exception is only logged.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out,
                R.anim.slide_left_in, R.anim.slide_right_out);
        fragmentTransaction.replace(R.id.fl_root_fragment, fragment);
        try {
            fragmentTransaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        Logger.error(TAG, "replaceFragment---:" + currentStep);
    }

    /**
     * Each instance posts the success event, the failure event and the scan check at most once.
     * Every re-registration creates a new instance, which resets these flags.
     */
    class WifiReceiver extends BroadcastReceiver {
        ConnectivityManager connectivityManager;
        NetworkInfo wifiNetworkInfo;
        /**
         * Skips CONNECTED broadcasts that arrive within its interval of the last one handled, and
         * records the time of each one that passes.
         */
        private ClickThrottle connectionGate;
        boolean scanHandled = false; //防止连续2次调用checkScanResults()
        boolean eventPosted = false; //防止重复发送连接成功的event
        boolean failEventPosted = false;//防止重复发送连接失败的event

        public WifiReceiver(Context context) {
            this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            this.wifiNetworkInfo = this.connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            this.connectionGate = new ClickThrottle();
        }

        /**
         * synchronized and guarded by eventPosted, so concurrent or repeated calls post code 1 at
         * most once; the SSID must contain wifiName.
         */
        private synchronized void postWifiConnectedEvent() {
            if (!this.eventPosted && wifiHelper.getCurrentSsid().contains(wifiName)) {
                this.eventPosted = true;
                Logger.error(TAG, "post wifi连接成功的event");
                EventBus.getDefault().post(new NetChangeEvent(1));
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {// 这个监听wifi的打开与关闭
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                // Only WIFI_STATE_DISABLED acts, by posting -2; the other states are just logged.
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLED:
                        Logger.infoTagged(TAG, "已经关闭");
                        EventBus.getDefault().post(new NetChangeEvent(-2));
                        break;
                    case WifiManager.WIFI_STATE_DISABLING:
                        Logger.infoTagged(TAG, "正在关闭");
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:
                        Logger.infoTagged(TAG, "已经打开");
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        Logger.infoTagged(TAG, "正在打开");
                        break;
                    case WifiManager.WIFI_STATE_UNKNOWN:
                        Logger.infoTagged(TAG, "未知状态");
                        break;
                }
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {// 监听wifi连接状态
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                Logger.infoTagged(TAG, "--NetworkInfo--" + info.toString());
                if (NetworkInfo.State.DISCONNECTED == info.getState()) {// 未连接状态
                    Logger.infoTagged(TAG, "wifi没连接上");
                } else if (NetworkInfo.State.CONNECTED == info.getState()) {// 连接状态
                    Logger.infoTagged(TAG, "wifi连接上了");
                    if (this.connectionGate.isWithinInterval()) {
                        return;
                    }
                    this.connectionGate.recordTime();
                    // Failure means a connection to some other SSID after step 3 was reached; the
                    // handled time is recorded before this check.
                    if (info.isConnected() && wifiConnecting && !failEventPosted && !wifiHelper.getCurrentSsid().equals(wifiName)) {
                        this.failEventPosted = true;
                        Logger.error(TAG, "post wifi连接失败的event");
                        EventBus.getDefault().post(new NetChangeEvent(-11));
                    }
                } else if (NetworkInfo.State.CONNECTING == info.getState()) {
                    Logger.infoTagged(TAG, "wifi正在连接");
                }
            } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {//收到扫描wifi广播
                Logger.infoTagged(TAG, "网络列表变化了");
                scanResultsReceived = true;
                // The scan is handled once per receiver, and only while the current SSID does not
                // contain wifiName.
                if (!wifiHelper.getCurrentSsid().contains(wifiName) && !scanHandled) {
                    scanHandled = true;
                    checkScanResults();
                }
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                NetworkInfo wifiNetworkInfo = (NetworkInfo) intent.getExtras().get(WifiManager.EXTRA_NETWORK_INFO);
                // Posts the success event only when the connected network is the target.
                if ((wifiNetworkInfo != null) && (wifiNetworkInfo.isConnected())) {
                    if (wifiHelper.isConnectedTo(wifiName))
                        postWifiConnectedEvent();
                }
            }
        }
    }

    /**
     * Exposes needHotspot to callers outside the activity.
     */
    public boolean isNeedHotspot() {
        return needHotspot;
    }
}
