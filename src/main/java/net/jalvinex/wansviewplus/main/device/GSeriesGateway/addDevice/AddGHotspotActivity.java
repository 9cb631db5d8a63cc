/*
 * Guides the phone onto the device's own Wi-Fi hotspot, then hands off to AddGWifiSettingActivity
 * with a server bind token. initData reads the device id and bind flag, builds the expected
 * network name, registers a connectivity receiver and requests the token; a successful token leads
 * to onWifiReady and then connectWifi. A main-looper Handler drives the later steps: message 0
 * opens the setup screen and message 2 retries connectWifi. When the user comes back from system
 * Wi-Fi settings, onRestart calls checkWifiSetting, which schedules message 0 once the phone is on
 * the expected network. token, waitingWifi and the retry and attempt counters are shared across
 * these paths.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Button;

import com.google.android.material.snackbar.Snackbar;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.NetChangeEvent;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.network.WifiHelper;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.bean.PreBindBean;
import net.jalvinex.wansviewplus.support.tools.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddGHotspotActivity extends BaseTittleActivity {
    /**
     * Read from the "deviceId" extra and appended to wifiName; it is also forwarded to the setup
     * screen.
     */
    private String deviceId;
    private Button wifiSettingButton;
    private WifiHelper wifiHelper;
    private WifiReceiver receiver;
    /**
     * Stays null until preBind succeeds; message 0 never launches the setup screen without it.
     */
    private String token;
    private boolean isBind;

    /**
     * Counts launches of the setup screen; message 0 launches only while this is below 2, so at
     * most two launches unless checkWifiSetting resets it.
     */
    private int retryCount = 0;

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_ghotspot;
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        wifiHelper = new WifiHelper(this);
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            isBind = getIntent().getBooleanExtra("isBind", false);
        }
        if (deviceId != null) {
            // For example, a deviceId of "ABC123" makes the expected network "Wansview_ABC123".
            wifiName += deviceId;
            Logger.infoTagged("AddGHotspotActivity", "wifiName ==-=-=-=-=-=" + wifiName);
        }
        receiver = new WifiReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, filter);

        // Starts the whole chain: no connection attempt is made until the token request succeeds.
        requestPreBind();

    }

    @Override
    protected void initView() {
        super.initView();
        getToolbar().setTittle(R.string.add_connect_hotspot);
        getToolbar().setLeftImg(R.mipmap.ic_back);

        wifiSettingButton = (Button) findViewById(R.id.btn_into_wifi_set);
        wifiSettingButton.setOnClickListener(view -> {
            openWifiSettings();
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so a delayed message 0 or 2 cannot start an activity or reconnect
        // after this screen is gone.
        handler.removeCallbacksAndMessages(null);
        // The receiver may already be null, because message 0 unregisters it before opening the
        // setup screen.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when this screen returns from another activity, such as the system Wi-Fi
        // settings opened by the button, so the check starts again with a fresh count.
        progressDialogManager.show("WAIT_WIFI", this);
        checkCount = 0;
        checkWifiSetting();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private boolean waitingWifi = false;
    private int checkCount = 0;

    /**
     * Picks one of three outcomes. If the phone is on the expected network, it cancels pending
     * message 1 and schedules message 0 in 2 s. If it is on another network, it resets retryCount,
     * shows a toast naming the expected network, hides the dialog and schedules message 1 in 1 s.
     * If there is no network, it schedules message 1 in 3 s. checkCount rises in the last two
     * cases.
     */
    private void checkWifiSetting() {
        if (wifiHelper.isNetworkConnected()) {
            // 手机连接方案1：连接指定wifi
            if (wifiHelper.isConnectedTo(wifiName)) {
                // 连接成功，开启配网
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(0, 2000);

            } else {
                // Resetting here means a later join to the right network can pass the retryCount <
                // 2 test in message 0 again.
                retryCount = 0;
                ToastUtil.showShortToast(String.format(getResources().getString(R.string.add_fail_to_join_wansview_net), wifiName));
                progressDialogManager.dismiss("WAIT_WIFI", 0);
                handler.sendEmptyMessageDelayed(1, 1000);
                checkCount = checkCount + 1;
            }
        } else {
            handler.sendEmptyMessageDelayed(1, 3000);
            checkCount = checkCount + 1;
        }
        Logger.infoTagged("AddGHotspotActivity", "checkWifiSetting" + checkCount);
    }

    /**
     * Counts calls to connectWifi made while the phone is off the expected network; it is not
     * reset here.
     */
    int connectCount = 0;

    /**
     * When the phone is off the expected network, attempts are made while connectCount is 0, 1 or
     * 2. A failed connectToNetwork schedules message 2, which calls back in 1 s. On success it
     * takes the Wi-Fi lock. The fourth call, at count 3, stops waiting and hides the dialog. When
     * the phone is already connected, it moves straight to message 0.
     */
    private void connectWifi() {
        // 手机连接方案1：连接指定wifi
        if (!wifiHelper.isConnectedTo(wifiName)) {
            if (connectCount < 3) {
                // 未连接上指定wifi，尝试连接
                if (!wifiHelper.connectToNetwork(wifiName)) {
                    // 连接失败，连接wifi
                    handler.sendEmptyMessageDelayed(2, 1000);
                } else {
                    wifiHelper.acquireWifiLock();
                }
            } else {
                waitingWifi = false;
                progressDialogManager.dismiss("WAIT_WIFI", 0);
            }
            connectCount++;
        } else {
            // Removing the pending message 0 first keeps only one launch queued.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 2000);
        }
        Logger.infoTagged("AddGHotspotActivity", "connectWifi" + connectCount);
    }

    private void openWifiSettings() {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * Both branches set waitingWifi and call connectWifi; the only difference is that Wi-Fi is
     * switched on first when it is off.
     */
    private void onWifiReady() {
        if (!wifiHelper.isWifiEnabled()) {
            wifiHelper.enableWifi();
            waitingWifi = true;
            connectWifi();
        } else {
            waitingWifi = true;
            connectWifi();
        }
    }


    /**
     * Prefix of the device hotspot name; initData appends the device id.
     */
    String wifiName = "Wansview_";

    /**
     * Handles each connectivity broadcast by reading the Wi-Fi NetworkInfo and logging the current
     * SSID, plus a second log line while waitingWifi is set and Wi-Fi is connected; it changes no
     * state.
     */
    class WifiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            Logger.infoTagged("AddGHotspotActivity", "onReceive---" + wifiHelper.getCurrentSsid());

            if (wifiNetInfo.isConnected() && waitingWifi) {
                Logger.infoTagged("AddGHotspotActivity", "wifiNetInfo.isConnected wifi name :" + wifiHelper.getCurrentSsid());
            }
        }
    }


    /**
     * Shows the wait dialog when the manager exists, then calls preBind with null. A non-empty
     * bindToken is stored and onWifiReady is posted to the UI thread. A null bean or an empty
     * token does nothing, so the dialog stays up. A failure hides the dialog and shows errorDesc
     * in a snackbar.
     */
    private void requestPreBind() {
        if (progressDialogManager != null) {
            progressDialogManager.show("WAIT_WIFI", this);
        }
        DeviceApiUnit api = new DeviceApiUnit(this);
        api.preBind(null, new ApiCallback<PreBindBean>() {
            @Override
            public void onSuccess(PreBindBean preBindBean) {
                if (preBindBean != null && !TextUtils.isEmpty(preBindBean.bindToken)) {
                    token = preBindBean.bindToken;
                    runOnUiThread(() -> onWifiReady());

                }
            }

            @Override
            public void onFail(int errorCode, String errorDesc) {
                progressDialogManager.dismiss("WAIT_WIFI", 0);
                Snackbar.make(getContentView(), errorDesc, Snackbar.LENGTH_SHORT).show();
                // Error code 1201 also opens HomeActivity; with any other code the user stays on
                // this screen.
                if (errorCode == 1201) {
                    startActivity(new Intent(AddGHotspotActivity.this, HomeActivity.class));
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChange(NetChangeEvent event) {
    }

    /**
     * Launch helper; the extra keys must match the ones read in initData.
     */
    public static void start(Context context, String deviceId, boolean isBind) {
        Intent starter = new Intent(context, AddGHotspotActivity.class);
        starter.putExtra("deviceId", deviceId);
        starter.putExtra("isBind", isBind);
        context.startActivity(starter);
    }

    /**
     * Bound to the main looper, so every message runs on the UI thread, where the dialog and
     * activity starts are handled.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Launches only with a token and fewer than two earlier launches. It first
                    // clears waitingWifi and unregisters the receiver, then passes 14 and isBind
                    // through unchanged.
                    if (token != null && retryCount < 2) {
                        waitingWifi = false;
                        if (receiver != null) {
                            unregisterReceiver(receiver);
                            receiver = null;
                        }
                        AddGWifiSettingActivity.start(AddGHotspotActivity.this,
                                deviceId, token, 14, isBind);
                        retryCount++;
                    }
                    // The dialog is hidden whether or not the launch happened.
                    progressDialogManager.dismiss("WAIT_WIFI", 0);
                    break;
                case 1:

                    break;

                case 2:
                    // Retry step scheduled by a failed connectToNetwork call in connectWifi.
                    connectWifi();
                    break;
                default:
                    break;

            }

        }
    };

}
