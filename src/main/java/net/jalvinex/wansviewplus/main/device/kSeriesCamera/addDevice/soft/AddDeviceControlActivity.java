/*
 * Runs a three-step wizard that gets the phone onto a device's Wi-Fi hotspot and then on to Wi-Fi
 * setup, swapping one fragment per step inside a single container. Step 1 is an intro. Step 2
 * either shows a manual hotspot screen or, when a target SSID is known, waits while a broadcast
 * receiver, a main-looper Handler and EventBus events check that the phone is on that SSID. The
 * receiver turns system Wi-Fi broadcasts into NetChangeEvent codes 1, -1 and -2, and onNetChange
 * turns these into delayed Handler messages or an error dialog. The shared flags wifiMismatch and
 * connectStarted decide whether step 2 takes the manual screen and whether a later network switch
 * counts as a drop. Both paths into step 3 here need a non-empty pre-bind token, which is later
 * passed with the device id and type to the waiting activity.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.NetChangeEvent;
import net.jalvinex.wansviewplus.main.device.network.WifiHelper;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.fragment.AddSoftFirstFragment;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.fragment.AddSoftSecondFragment;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.fragment.AddSoftThirdWifiSetFragment;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceWifiWaitingActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.PreBindBean;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.customview.dialog.BottomCommonDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.PermissionCheckDialog;
import net.jalvinex.wansviewplus.support.tools.ClickThrottle;
import net.jalvinex.wansviewplus.support.tools.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddDeviceControlActivity extends BaseTittleActivity {
    /**
     * Current wizard step, 1 to 3; onBackPressed and onRestart branch on it, and onActivityResult
     * can reset it to 1 without swapping the fragment.
     */
    private int step;
    public String deviceId;
    /**
     * SSID the phone must join: it equals deviceId when one is passed in, otherwise it stays empty
     * and scanAndJoin judges the current SSID by its first three characters instead.
     */
    private String targetWifiName = "";
    public boolean bindMode;
    private WifiStateReceiver wifiReceiver;
    private WifiHelper wifiHelper;

    /**
     * Set only by fetchPreBindToken from a non-empty token; WAIT_WIFI_RESULT advances to step 3
     * only when this is non-empty.
     */
    public String preBindToken;

    @Override
    public void initData() {
        // Registered first so onNetChange can receive events the receiver posts; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        super.initData();
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            bindMode = getIntent().getBooleanExtra("isBind", false);
            deviceType = getIntent().getIntExtra("type", -1);
            // An empty deviceId means there is no SSID to wait for, so step 2 goes straight to the
            // manual hotspot screen.
            wifiMismatch = TextUtils.isEmpty(deviceId) ? true : false;
        }
        if (!TextUtils.isEmpty(deviceId)) {
            targetWifiName = deviceId;
            Logger.infoTagged(TAG, "wifiName ==-=-=-=-=-=" + targetWifiName);
        }

        wifiHelper = new WifiHelper(this);
        showStep(1);
    }

    @Override
    protected void initView() {
        super.initView();
        getToolbar().setLeftImg(R.mipmap.ic_back);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED only resets step to 1 and leaves the shown fragment, so the next back
        // press leaves the activity; for request 111 the block below can still overwrite step
        // through showStep(2).
        if (resultCode == Activity.RESULT_CANCELED) {
            step = 1;
        } else if (resultCode == Activity.RESULT_OK) {
            wifiMismatch = true;
            // Forces the manual path: with wifiMismatch true, showStep(2) picks the hotspot screen
            // whatever deviceId holds. targetWifiName keeps its old value.
            deviceId = "-1";
            showStep(2);
        }
        // 111 is the request code that showLocationSettingsDialog uses. On return, step 2 is
        // retried if location is now on; otherwise the prompt comes back, and this repeats until
        // the user enables location or declines.
        if (requestCode == 111) {
            if (WifiHelper.isLocationEnabled(this)) {
                showStep(2);
            } else {
                showLocationSettingsDialog();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back from step 2 or 3 returns to step 1 rather than leaving; only step 1 lets the
        // activity close.
        if (step == 1) {
            super.onBackPressed();
        } else {
            showStep(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped first so no delayed SCAN_HANDLER, WAIT_WIFI_RESULT or
        // WIFI_CONNECTED runs after destruction.
        messageHandler.removeCallbacksAndMessages(null);
        if (wifiReceiver != null) {
            unregisterReceiver(wifiReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChange(NetChangeEvent event) {
        if (event != null && event.code == 1) {//连接成功
            Logger.error(TAG, "onNetChange:" + event.code);
            // Each code-1 event restarts a 2000 ms timer, so a burst of connected events leads to
            // one checkWifiJoined call.
            messageHandler.removeMessages(WIFI_CONNECTED);
            messageHandler.sendEmptyMessageDelayed(WIFI_CONNECTED, 2000);
        } else if (event != null && event.code == -1) {//连接失败
            Logger.error(TAG, "onNetChange:" + event.code);
            // Report a drop only once, and only after step 3 has started (connectStarted is set
            // when WAIT_WIFI_RESULT advances). Before that, joining another network is part of normal
            // scanning.
            if (!wifiMismatch && connectStarted) {
                wifiMismatch = true;
                if (wifiReceiver != null) {
                    unregisterReceiver(wifiReceiver);
                    wifiReceiver = null;
                }
                showErrorDialog(getString(R.string.add_ap_disconnect));
            }
        } else if (event != null && event.code == -2) {
            // Code -2 is posted when Wi-Fi turns off; unlike -1 it is not gated on connectStarted
            // or wifiMismatch.
            wifiMismatch = true;
            if (wifiReceiver != null) {
                unregisterReceiver(wifiReceiver);
                wifiReceiver = null;
            }
            showErrorDialog(getString(R.string.common_error));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_control;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    /**
     * Kept so that an error arriving while the dialog is up reuses it instead of stacking a second
     * one; confirming returns to step 1.
     */
    BottomCommonDialog errorDialog;

    /**
     * 弹出错误提示框，回调后回到第一步
     */
    private void showErrorDialog(String message) {
        // Built anew whenever it is not showing, since a dialog reads its hint only when first
        // shown; so it shows the current message.
        if (errorDialog == null || !errorDialog.isShowing()) {
            errorDialog = new BottomCommonDialog(this);
            errorDialog.setTitle(getResources().getString(R.string.common_error));
            errorDialog.setHint(message);
            errorDialog.setConfirmBackground(R.drawable.shape_red_fill);
            errorDialog.setCancelBackground(R.drawable.shape_blue_stroke);
            errorDialog.setListener(() -> showStep(1));
        }
        if (!errorDialog.isShowing()) {
            errorDialog.show();
        }
    }

    /**
     * 根据步骤更换fragment
     */
    public void showStep(int step) {
        // step is stored before the fragment swap, so it holds the new value even if the commit
        // throws.
        this.step = step;
        if (step == 1) {
            if (bindMode) {
                getToolbar().setTittle(R.string.add_wifi_config_mode);
            } else {
                getToolbar().setTittle(getString(R.string.add_network_reconnect));
            }
            Fragment fragment = AddSoftFirstFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBind", bindMode);
            fragment.setArguments(bundle);
            replaceFragment(fragment);
        } else if (step == 2) {
            // 如果传值为空,变成需要切换network换热点
            if (TextUtils.isEmpty(deviceId) && bindMode || wifiMismatch) {
                getToolbar().setTittle(R.string.add_connect_hotspot);
                replaceFragment(AddSoftSecondFragment.newInstance());
                // The manual screen does not wait on broadcasts, so the receiver is dropped.
                if (wifiReceiver != null) {
                    unregisterReceiver(wifiReceiver);
                    wifiReceiver = null;
                }
            } else {
                // Wait branch. The listener given to the progress dialog switches to the manual
                // path only if the phone is not on the target SSID, no scan results have arrived
                // and the receiver is still registered; the recursive showStep(2) sits inside that
                // receiver check.
                progressDialogManager.showWithListener(TAG_WAIT_WIFI, this, "", (dialogInterface, i) -> {
                    if (!wifiHelper.isConnectedTo(targetWifiName) && !scanDone) {
                        wifiMismatch = true;
                        if (wifiReceiver != null) {
                            unregisterReceiver(wifiReceiver);
                            wifiReceiver = null;
                            showStep(2);
                        }
                    }
                });
                // Registers the receiver and turns Wi-Fi on; from here the wait is driven by
                // broadcasts and Handler messages.
                watchWifiState();
            }
        } else if (step == 3) {
            getToolbar().setTittle(R.string.add_wifi_setting);
            replaceFragment(AddSoftThirdWifiSetFragment.newInstance());
        }
        Logger.error(TAG, "replaceFragment:" + step);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    private static final String TAG_WAIT_WIFI = "WAIT_WIFI";
    /**
     * Handler message codes: SCAN_HANDLER re-runs scanAndJoin, WAIT_WIFI_RESULT moves to step 3
     * once a token exists, and WIFI_CONNECTED runs checkWifiJoined.
     */
    private static final int SCAN_HANDLER = 1;
    private static final int WAIT_WIFI_RESULT = 0; // 初始化获取tocken，并先检查有无权限
    private static final int WIFI_CONNECTED = 3; // wifi已连接上

    /**
     * Set by the receiver on any scan-results broadcast and never reset; the step-2 dialog
     * listener reads it.
     */
    private boolean scanDone = false;

    /**
     * Bound to the main looper, so every delayed step touches views and fields on the UI thread.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WAIT_WIFI_RESULT:
                    // Without a token the message only dismisses the wait dialog and the wizard
                    // stays on step 2. connectStarted is set before showStep(3) so that later
                    // network switches are reported as drops.
                    if (!TextUtils.isEmpty(preBindToken)) {
                        connectStarted = true;
                        showStep(3);
                        Logger.logError("这里执行了");
                    }
                    progressDialogManager.dismiss(TAG_WAIT_WIFI, 0);
                    break;
                case SCAN_HANDLER:
                    scanAndJoin();
                    break;
                case WIFI_CONNECTED:
                    checkWifiJoined();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the activity while on step 2 starts a fresh scan cycle with the retry
        // counter reset.
        if (step == 2) {
            retryCount = 0;
            progressDialogManager.show(TAG_WAIT_WIFI, this);
            checkLocationPermission(SCAN_HANDLER);
        }
    }

    /**
     * 权限检查,必须在有权限的情况下去扫描才能获取到wifi列表
     */
    private void checkLocationPermission(int operate) {
        // The request always goes through checkPermissions; the explanatory dialog comes first
        // only when the permission is missing. SCAN_HANDLER routes to the scan request, and any
        // other value, such as the 2 from ensureWifiEnabled, routes to the connect request.
        boolean permissionOK = ContextCompat
                .checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        if (permissionOK) {
            if (operate == SCAN_HANDLER) {
                requestLocationForScan();
            } else {
                requestLocationForConnect();
            }
        } else {
            String title = getResources().getString(R.string.add_device_use_location);
            String msg = getResources().getString(R.string.add_device_use_location_ap_tips);
            PermissionCheckDialog permissionDialog = new PermissionCheckDialog(this, title, msg);
            permissionDialog.setListener(new PermissionCheckDialog.PermissionCheckListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onFormatting() {
                    if (operate == SCAN_HANDLER) {
                        requestLocationForScan();
                    } else {
                        requestLocationForConnect();
                    }
                }
            });
            permissionDialog.show();
        }
    }

    private void watchWifiState() {
        // With Wi-Fi off there is nothing to wait for, so the flow falls back to the manual
        // hotspot screen.
        if (wifiHelper.isWifiEnabled()) {
            // Registers only when no receiver exists, so entering step 2 again does not register a
            // second one.
            if (wifiReceiver == null) {
                wifiReceiver = new WifiStateReceiver(this);
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
                filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
                filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                registerReceiver(wifiReceiver, filter);
            }
            ensureWifiEnabled();
        } else {
            // 关闭提示
            progressDialogManager.dismiss(TAG_WAIT_WIFI, -1);
            wifiMismatch = true;
            showStep(2);
        }
    }

    private void requestLocationForScan() {
        checkPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new PermissionBaseActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // Permission is needed before scanning; only a grant starts scanAndJoin.
                        scanAndJoin();
                    }

                    @Override
                    public void onDenied(boolean hasDontAllowCheckBox) {

                    }
                });
    }

    private void requestLocationForConnect() {
        checkPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new PermissionBaseActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (wifiHelper == null) {
                            wifiHelper = new WifiHelper(AddDeviceControlActivity.this);
                        }
                        wifiHelper.enableWifi();
                    }

                    @Override
                    public void onDenied(boolean hasDontAllowCheckBox) {
                        Toast.makeText(AddDeviceControlActivity.this, R.string.permission_denied, Toast.LENGTH_SHORT)
                                .show();
                        // Only a permanent denial (the don't-ask-again box) abandons the wait for
                        // the manual screen; a plain denial just shows the toast.
                        if (hasDontAllowCheckBox) {
                            progressDialogManager.dismiss(TAG_WAIT_WIFI, -1);
                            wifiMismatch = true;
                            showStep(2);
                        }
                    }
                });
    }

    /**
     * Counts automatic SCAN_HANDLER reschedules; onRestart resets it to 0.
     */
    private int retryCount = 0;

    private void scanAndJoin() {
        // Caps automatic retries: calls with retryCount 0, 1 and 2 each reschedule 3000 ms later,
        // and the fourth call falls back to the manual hotspot screen. That is about 9 s of
        // waiting before giving up.
        if (retryCount > 2) {
            messageHandler.removeMessages(SCAN_HANDLER);
            progressDialogManager.dismiss(TAG_WAIT_WIFI, -1);
            wifiMismatch = true;
            showStep(2);
            return;
        }

        // Created lazily here too, because scanAndJoin can be reached from a Handler message or
        // permission callback.
        wifiHelper = wifiHelper == null ? new WifiHelper(this) : wifiHelper;
        if (WifiHelper.isLocationEnabled(this)) {

            // With no target SSID, the current network decides. Its first three characters are
            // looked up in ApiConfig.lanDiscoVendorCodes, and a hit counts as being on the device
            // hotspot. Example: SSID "ABC1234" gives vendor "ABC". A name shorter than 4
            // characters only shows a toast and schedules no retry.
            if (TextUtils.isEmpty(targetWifiName)) {
                String currentWifiName = wifiHelper.getCurrentSsid();
                if (TextUtils.isEmpty(currentWifiName) || currentWifiName.length() < 4) { // 热点名字至少需要4个字符
                    ToastUtil.showShortToast(String.format(getResources().getString(R.string.add_fail_to_join_wansview_net),
                            TextUtils.isEmpty(targetWifiName)?"AJCXXX":targetWifiName));
                    return;
                }
                String vendor = currentWifiName.substring(0, 3);
                // A miss falls through to the connected check below, still with an empty target.
                if (ApiConfig.lanDiscoVendorCodes.contains(vendor)) {
                    messageHandler.removeMessages(SCAN_HANDLER);
                    messageHandler.sendEmptyMessageDelayed(WAIT_WIFI_RESULT, 3000);
                    return;
                }
            }

            // Being on some network other than the target ends automatic retries: a toast, the
            // dialog dismissed and SCAN_HANDLER removed, with no timer left running.
            if (wifiHelper.isNetworkConnected()) {
                if (wifiHelper.isConnectedTo(targetWifiName)) {
                    messageHandler.removeMessages(SCAN_HANDLER);
                    messageHandler.sendEmptyMessageDelayed(WAIT_WIFI_RESULT, 3000);
                } else {
                    ToastUtil.showShortToast(String.format(getResources().getString(R.string.add_fail_to_join_wansview_net),
                            TextUtils.isEmpty(targetWifiName)?"AJCXXX":targetWifiName));
                    progressDialogManager.dismiss(TAG_WAIT_WIFI, 0);
                    messageHandler.removeMessages(SCAN_HANDLER);
                }
            } else {
                // Not connected yet, so it checks again in 3000 ms and counts the attempt toward
                // the cap above.
                messageHandler.sendEmptyMessageDelayed(SCAN_HANDLER, 3000);
                retryCount++;
            }
        } else {
            // With location off, WAIT_WIFI_RESULT still fires. It only advances when a pre-bind token
            // exists, and it always dismisses the wait dialog.
            messageHandler.sendEmptyMessageDelayed(WAIT_WIFI_RESULT, 2000);
        }
    }

    /**
     * Final check after the 2000 ms debounce. On a match, WAIT_WIFI_RESULT is rescheduled so that only one
     * step-3 transition is pending.
     */
    private void checkWifiJoined() {
        if (wifiHelper.isConnectedTo(targetWifiName)) {
            messageHandler.removeMessages(WAIT_WIFI_RESULT);
            messageHandler.sendEmptyMessageDelayed(WAIT_WIFI_RESULT, 1000);
        } else {
            // Target lost. The receiver is dropped and step 2 is shown again, but wifiMismatch is
            // left as it is, so showStep(2) picks the wait or hotspot branch from the current
            // flags.
            if (wifiReceiver != null) {
                unregisterReceiver(wifiReceiver);
                wifiReceiver = null;
            }
            progressDialogManager.dismiss(TAG_WAIT_WIFI, -1);
            showStep(2);
        }
    }

    private void connectTargetWifi() {
        // Tries only when not already on the target. A true result just logs; success then arrives
        // through the receiver's CONNECTIVITY_ACTION branch and onNetChange. A false result falls
        // back to the manual screen.
        if (!wifiHelper.isConnectedTo(targetWifiName)) {
            boolean result = wifiHelper.connectToNetwork(targetWifiName);
            Logger.infoTagged(TAG, "connectWifi---" + result);
            if (result) {
                Logger.infoTagged(TAG, "sendEmptyMessageDelayed-----WIFI_CONNECTED");
            } else {
                progressDialogManager.dismiss(TAG_WAIT_WIFI, -1);
                wifiMismatch = true;
                showStep(2);
            }
        }
    }

    /**
     * Reached at most once per receiver instance, guarded by scanHandled.
     */
    private void handleScanResults() {
        List<ScanResult> scanResults = wifiHelper.getScanResultList();
        if (scanResults == null || scanResults.size() == 0) {
            progressDialogManager.dismiss(TAG_WAIT_WIFI, -1);
            wifiMismatch = true;
            showStep(2);
            return;
        }

        for (ScanResult result : scanResults) {
            Logger.error(TAG, "wifi_name:" + result.SSID);
            // wifiMismatch is rewritten on every pass and the loop stops at the first exact match,
            // so it ends false only if some SSID equals targetWifiName. Example: results ["home",
            // target] set it true, then false, then break.
            wifiMismatch = !result.SSID.equals(targetWifiName);
            if (!wifiMismatch) {
                break;
            }
        }
        if (wifiMismatch) {
            progressDialogManager.dismiss(TAG_WAIT_WIFI, -1);
            showStep(2);
        } else {
            connectTargetWifi();
        }
    }

    private void ensureWifiEnabled() {
        // From API 23 (M), turning Wi-Fi on goes through the location-permission path with operate
        // 2, which routes to requestLocationForConnect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkLocationPermission(2); // 非扫描操作：授权后打开wifi
        } else {
            wifiHelper.enableWifi();
        }
    }

    /**
     * Turns system Wi-Fi broadcasts into NetChangeEvent codes for onNetChange and runs scan
     * handling directly. Its guards are per instance, so each new receiver from watchWifiState can
     * post each event once again.
     */
    class WifiStateReceiver extends BroadcastReceiver {
        /**
         * Keeps handleScanResults to one run per receiver although scan broadcasts repeat.
         */
        boolean scanHandled = false;
        boolean connectedEventSent = false; // 为了防止连接成功的event重复
        boolean failedEventSent = false; // 为了防止连接失败的event重复
        ConnectivityManager connectivityManager;
        NetworkInfo wifiNetworkInfo;
        /**
         * Throttles CONNECTED network-state broadcasts: repeats within ClickThrottle's interval
         * are ignored.
         */
        private ClickThrottle netTracker;

        public WifiStateReceiver(Context context) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            netTracker = new ClickThrottle();
        }

        private synchronized void postConnectedEvent() {
            // Guarded so only one code-1 event is posted per receiver. The SSID test uses
            // contains, so a current SSID that holds the target as a substring also counts.
            if (!connectedEventSent && wifiHelper.getCurrentSsid().contains(targetWifiName)) {
                connectedEventSent = true;
                Logger.error(TAG, "post wifi连接成功的event");
                EventBus.getDefault().post(new NetChangeEvent(1));
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                switch (wifiState) {
                    // Only DISABLED posts an event (-2); the other states only log.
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

            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) { // wifi连接上与否
                NetworkInfo netInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                Logger.infoTagged(TAG, "--NetworkInfo--" + netInfo.toString());
                if (NetworkInfo.State.DISCONNECTED == netInfo.getState()) {
                    Logger.infoTagged(TAG, "wifi没连接上");
                } else if (NetworkInfo.State.CONNECTED == netInfo.getState()) {
                    Logger.infoTagged(TAG, "wifi连接上了");
                    // Throttled repeats return before the connection is checked.
                    if (netTracker.isWithinInterval()) {
                        return;
                    }
                    netTracker.recordTime();
                    wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    // A CONNECTED broadcast after step 3 has begun, on an SSID other than the
                    // target, is treated as leaving the hotspot and posts -1 once per receiver.
                    if (wifiNetworkInfo.isConnected() && connectStarted && !failedEventSent
                            && !wifiHelper.getCurrentSsid().equals(targetWifiName)) {
                        failedEventSent = true;
                        Logger.error(TAG, "post wifi连接失败的event");
                        EventBus.getDefault().post(new NetChangeEvent(-1));
                    }
                } else if (NetworkInfo.State.CONNECTING == netInfo.getState()) {
                    Logger.infoTagged(TAG, "wifi正在连接");

                }
            } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                Logger.infoTagged(TAG, "网络列表变化了");
                // Marks scanDone on any scan broadcast; the results are handled only while the
                // current SSID does not contain the target.
                scanDone = true;
                if (!wifiHelper.getCurrentSsid().contains(targetWifiName) && !scanHandled) {
                    scanHandled = true;
                    handleScanResults();
                }

            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) { // 检查连接状态
                NetworkInfo info = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
                // Only a connected state on the target SSID leads to postConnectedEvent.
                if (info != null && info.isConnected()) {
                    if (wifiHelper.isConnectedTo(targetWifiName)) {
                        postConnectedEvent();
                    }
                }
            }
        }
    }

    // true表示wifi不匹配
    public boolean isWifiMismatch() {
        return wifiMismatch;
    }

    /**
     * True once automatic joining has been given up, or when no deviceId was passed. While true,
     * showStep(2) shows the manual hotspot screen and onNetChange ignores -1 drops. Here only
     * handleScanResults, on a match, sets it back to false.
     */
    private boolean wifiMismatch = false;

    /**
     * Set when step 3 is entered; from then on a switch to another network is reported as a drop.
     * Never cleared here.
     */
    private boolean connectStarted = false;

    /**
     * Read from the "type" extra, default -1; openWaitingPage rewrites some values in place.
     */
    private int deviceType;

    private void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in,
                R.anim.slide_right_out);
        fragmentTransaction.replace(R.id.fl_root_fragment, fragment);
        try {
            // Commits at once even after state was saved; any exception is only logged, and the
            // old fragment stays.
            fragmentTransaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
        Logger.error(TAG, "replaceFragment---:" + step);
    }

    public int getDeviceType() {
        return deviceType;
    }

    public boolean isOnTargetWifi() {
        // Exact equality, stricter than the contains check in postConnectedEvent.
        return wifiHelper.getCurrentSsid().equals(targetWifiName);
    }

    // 弹框提示去定位设置界面
    public void showLocationSettingsDialog() {
        // Declining leads to the manual hotspot screen; accepting opens the system location
        // settings with request code 111, which onActivityResult handles.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.common_tips))
                .setMessage(getString(R.string.NSLocationWhenInUseUsageDescription))
                .setNegativeButton(getString(R.string.add_no_thanks), (dialog, which) -> {
                    dialog.dismiss();
                    wifiMismatch = true;
                    showStep(2);
                })
                .setPositiveButton(getString(R.string.common_ok), (dialog, which) -> {
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 111);
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * 预注册token，用于免密连接
     */
    public void fetchPreBindToken() {
        // The wait dialog stays up across the network call; every branch of both callbacks below
        // dismisses it.
        progressDialogManager.show(TAG_WAIT_WIFI, this);
        DeviceApiUnit api = new DeviceApiUnit(this);
        api.requestPreBind(DeviceInfoDictionary.getProdNameByAddType(deviceType), new ApiCallback<PreBindBean>() {
            @Override
            public void onSuccess(PreBindBean preBindBean) {
                if (preBindBean == null || TextUtils.isEmpty(preBindBean.bindToken)) {
                    progressDialogManager.dismiss(TAG_WAIT_WIFI, -1);
                    ToastUtil.showShortToast(getResources().getString(R.string.common_error));
                    return;
                }
                preBindToken = preBindBean.bindToken;
                // Three outcomes once the token is stored: location off with wifiMismatch false
                // brings up the location prompt; location on, wifiMismatch false and already on
                // the target SSID goes straight to step 3; anything else returns to step 2.
                if (!WifiHelper.isLocationEnabled(AddDeviceControlActivity.this) && !wifiMismatch) {
                    progressDialogManager.dismiss(TAG_WAIT_WIFI, -1);
                    showLocationSettingsDialog();
                } else if (WifiHelper.isLocationEnabled(AddDeviceControlActivity.this) && !wifiMismatch
                        && isOnTargetWifi()) {
                    connectStarted = true;
                    showStep(3);
                    progressDialogManager.dismiss(TAG_WAIT_WIFI, 0);
                } else {
                    progressDialogManager.dismiss(TAG_WAIT_WIFI, -1);
                    showStep(2);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dismiss(TAG_WAIT_WIFI, -1);
                Snackbar.make(getContentView(), msg, Snackbar.LENGTH_SHORT).show();
                // Error code 1201 additionally opens HomeActivity after the snackbar.
                if (code == 1201) {
                    startActivity(new Intent(AddDeviceControlActivity.this, HomeActivity.class));
                }
            }
        });
    }

    /**
     * 跳转到等待页面，并带上预注册token
     */
    public void openWaitingPage() {
        // deviceType is remapped in place before launch: 41 becomes 4, and 43 or 44 become 42,
        // while other values pass unchanged. getDeviceType returns the remapped value from then
        // on.
        if (deviceType == 41) {
            deviceType = 4;
        } else if (deviceType == 43 || deviceType == 44) {
            deviceType = 42;
        }
        AddDeviceWifiWaitingActivity.start(this, deviceId, preBindToken, deviceType, bindMode);
    }

    public void finishWifiWatchAndWait() {
        // Stops watching Wi-Fi before leaving, so this receiver posts no further NetChangeEvents.
        if (wifiReceiver != null) {
            unregisterReceiver(wifiReceiver);
            wifiReceiver = null;
        }
        openWaitingPage();
    }

    public static void start(Context context, String deviceId, int deviceType, boolean isBind) {
        // The extra keys match the ones initData reads; the device type goes under "type".
        Intent intent = new Intent(context, AddDeviceControlActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isBind", isBind);
        intent.putExtra("type", deviceType);
        context.startActivity(intent);
    }
}
