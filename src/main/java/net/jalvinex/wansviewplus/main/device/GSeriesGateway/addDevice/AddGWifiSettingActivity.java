package net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.adapter.GWifiSetListAdapter;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice.AddBWaitConnectionActivity;
import net.jalvinex.wansviewplus.main.device.network.WifiHelper;
import net.jalvinex.wansviewplus.socket.SocketClient;
import net.jalvinex.wansviewplus.support.core.bean.GatewayBean;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;
import net.jalvinex.wansviewplus.support.tools.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class AddGWifiSettingActivity extends BaseTittleActivity implements TextWatcher {
    @BindView(R.id.rl_wifi_name)
    RelativeLayout mRlWifiName;
    @BindView(R.id.me_wifi_setting_wifi_name)
    TextView mWifiName;
    @BindView(R.id.me_wifi_setting_wifi_key)
    MaterialEditText mWifiKey;
    @BindView(R.id.btn_wifi_setting_join)
    Button mJoin;
    private SocketClient mSocketClient;
    /**
     * Volatile because onError reads it from the socket callback while onPause and onResume write
     * it; it blocks reconnect scheduling while paused.
     */
    private volatile boolean socketPaused;
    private String deviceId;
    private boolean isBind;
    private WifiHelper mWifiHelper;
    /**
     * Read from the "token" extra; it is inserted into the wifi-config request without escaping
     * and passed on to the wait screen.
     */
    private String gatewayToken;

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_setting;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            isBind = getIntent().getBooleanExtra("isBind", false);
            gatewayToken = getIntent().getStringExtra("token");
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The client has to exist before connectSocket, which also recreates it if onError
        // cleared it.
        initSocket();

        connectSocket();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWifiKey.clearFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Join stays disabled on every resume until a network is picked in the popup, whose item
        // click enables it again.
        mJoin.setEnabled(false);
        // Only reconnects after an onPause; the first connection is made from initData.
        if (socketPaused) {
            socketPaused = false;
            connectSocket();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        super.initView();

        getToolbar().setTittle("Wi-Fi Setting");
        getToolbar().setLeftImg(R.mipmap.ic_back);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set before closing, so an onError that arrives from now on schedules no retry.
        socketPaused = true;
        if (mSocketClient != null) {
            mSocketClient.close();
            mSocketClient = null;
        }
        // Clears every pending retry (-1, 11); a later onError schedules nothing while paused.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick({R.id.rl_wifi_name, R.id.btn_wifi_setting_join})
    public void onViewClicked(View view) {
        // Views are matched by reference against the fields Butter Knife bound.
        if (view == mJoin) {
            sendWifiConfig();
        } else if (view == mRlWifiName) {
            // Tapping the name row does nothing until a wifi-list response has been parsed into
            // wifiList.
            if (wifiList != null && wifiList.size() > 0)
                showWifiListPopup(wifiList);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Never reset, so it counts every connect across the activity's life. Example: initData makes
     * attempt 1, the first error's -1 makes attempt 2, and the next error sees 2 and gives up.
     */
    private int socketConnectAttempts = 0;

    private void connectSocket() {
        // Shown only when absent, so retries keep the same 60 s dialog open.
        if (progressDialogManager.getDialog("socket-connect") == null)
            progressDialogManager.showWithTimeout("socket-connect", this, 60 * 1000);

        if (mSocketClient == null)
            initSocket();
        if (mWifiHelper == null)
            mWifiHelper = new WifiHelper(this);
        String gatewayIp = mWifiHelper.getGatewayIp();
        if (gatewayIp != null && !gatewayIp.equals("0.0.0.0")) {
            mSocketClient.connect(gatewayIp, 8601);
            Logger.info("ip-port---------------------------" + gatewayIp);
        } else
            mSocketClient.connect("192.168.99.1", 8601);

        // Counted when the connect is issued, whatever its outcome.
        socketConnectAttempts++;
    }

    /**
     * Bound to the main looper, so every case below runs on the UI thread even when socket
     * callbacks post it.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    if (socketConnectAttempts < 2) {
                        connectSocket();
                    } else {
                        // Drops any queued reconnect so no third attempt runs.
                        handler.removeMessages(-1);
                        ToastUtil.showShortToast("socket connect fail");
                        progressDialogManager.dismiss("socket-connect", 0);
                    }
                    break;
                case 1:
                    // obj is the raw "wifilist" string taken from the response's result object in
                    // onMessage.
                    String wifiList = (String) msg.obj;
                    parseWifiList(wifiList);
                    break;
                case 2:
                    gotoWaitConnection();
                    break;
                case WIFI_LIST_START:
                    requestWifiList();
                    Logger.info("handler message ------WIFI_LIST_START");
                    break;
                case 12:
                    // Also cancels the pending 15 s WIFI_LIST_START retry, since a list response
                    // has arrived.
                    progressDialogManager.dismiss("wifi_list_start", 0);
                    handler.removeMessages(WIFI_LIST_START);
                    break;
            }
        }
    };
    private List<GatewayBean> wifiList;

    private void parseWifiList(String wifiList) {
        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<List<GatewayBean>>() {
        }.getType();
        // Kept in the field so a later tap on the name row can reopen the popup without asking
        // again.
        AddGWifiSettingActivity.this.wifiList = gson.fromJson(wifiList, type);

        // Posted to the decor view's queue, so the popup opens on a later main-thread pass instead
        // of inside this handler call.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                showWifiListPopup(AddGWifiSettingActivity.this.wifiList);
            }
        });
    }

    private void gotoWaitConnection() {
        AddBWaitConnectionActivity.startWithToken(this, deviceId, gatewayToken, 14, isBind);
    }

    private static final String REQUEST_WIFI_LIST = "{\"request\":\"wifi-list\"}";
    private static final int WIFI_LIST_START = 11;
    /**
     * Reset to 0 in onConnected. Example: send at 0, the 15 s retry sends at 1, and the next retry
     * at 30 s sees 2, dismisses the dialog and toasts.
     */
    private int wifiListAttempts = 0;

    private void requestWifiList() {
        if (mSocketClient != null) {
            // Two sends at most for each connection. A later call only dismisses the "socket-connect" dialog, which is
            // still open from connectSocket.
            if (wifiListAttempts < 2) {
                mSocketClient.send(REQUEST_WIFI_LIST);
                // If no wifi-list response arrives, message WIFI_LIST_START calls this again after 15 s.
                // Message 12 cancels that retry once any wifi-list response is received.
                handler.sendEmptyMessageDelayed(WIFI_LIST_START, 15 * 1000);
            } else {
                runOnUiThread(() -> progressDialogManager.dismiss("socket-connect", 0));
                ToastUtil.showShortToast("wifi list fail");
            }
        } else
            runOnUiThread(() -> progressDialogManager.dismiss("socket-connect", 0));
        // Incremented on every path, including the failure branches.
        wifiListAttempts++;
    }

    private void sendWifiConfig() {
        // The SSID comes from the popup selection, since this field is a plain TextView.
        String wifiName = mWifiName.getText().toString();
        String wifiKey = mWifiKey.getText().toString();
        if (mSocketClient != null) {
            // Dismissed in onMessage's finally block when any response arrives.
            progressDialogManager.show("wifiSend", AddGWifiSettingActivity.this);
            // SSID and password are escaped with escapeJson; the leading space and the token are
            // sent as they are. Example: password a"b goes out as a\"b.
            mSocketClient.send(" " + "{\"request\":\"wifi-config\",\"ssid\":\"" + escapeJson(wifiName) + "\"," + "\"password\":\"" + escapeJson(wifiKey) + "\",\"token\":\"" + gatewayToken + "\"}");
            Logger.info("------------sendWifiConfigToGateway---");
        }
    }

    // 转义反斜杠和双引号，避免 SSID 或密码破坏 JSON 结构
    private static String escapeJson(String value) {
        // Backslashes are doubled first. Otherwise the backslash added for a quote would be
        // doubled too: a"b would become a\\"b and end the string early.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public void showWifiListPopup(List<GatewayBean> datas) {
        int toolbarHeight = getToolbar().getHeight();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Example: a 2000 px screen with a 160 px toolbar gives an 1840 px popup, which drops from
        // just below the toolbar.
        int popupHeight = dm.heightPixels - toolbarHeight;// 屏幕高度减去标题栏高度
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_wifi_setting_list_p, null, false);
        // Created focusable; with setOutsideTouchable below, a touch outside dismisses it.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight, true);
        RecyclerView rvList = (RecyclerView) contentView.findViewById(R.id.rv_wifi_list_g);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        GWifiSetListAdapter adapter = new GWifiSetListAdapter(this, datas);
        // Picking a row closes the popup, fills the name and enables Join; the password is typed
        // separately.
        adapter.setOnItemClickListener((position, wifi) -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            mWifiName.setText(wifi.ssid);
            mJoin.setEnabled(true);
        });
        rvList.setAdapter(adapter);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(getToolbar(), 0, 0);
    }

    public void initSocket() {
        // Replaces any previous client; onError clears this field, so connectSocket builds a new
        // one.
        mSocketClient = new SocketClient(new SocketClient.SocketListener() {
            @Override
            public void onMessage(String message) {
                Logger.infoTagged("onReceive:", message);
                if (message != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        String response = jsonObject.getString("response");
                        if (response.equals("wifi-list")) {
                            // Sent for every wifi-list response, even a failed one, so the 15 s
                            // retry stops.
                            handler.sendEmptyMessage(12);
                            String code = jsonObject.getString("code");
                            // The code is compared as a string. On "0", result.wifilist holds a
                            // JSON array string that parseWifiList decodes.
                            if (code.equals("0")) {
                                JSONObject resultObject = jsonObject.getJSONObject("result");
                                String wifiList = resultObject.getString("wifilist");
                                Message msg = handler.obtainMessage();
                                msg.what = 1;
                                msg.obj = wifiList;
                                handler.sendMessage(msg);
                            } else {
                                ToastUtil.showShortToast("error");
                            }
                        } else if (response.equals("wifi-config")) {
                            String code = jsonObject.getString("code");
                            // "0" moves on to the wait screen; "-1" and "-2" show their own toasts
                            // and any other code shows a generic error.
                            switch (code) {
                                case "0":
                                    handler.sendEmptyMessage(2);
                                    break;
                                case "-1":
                                    ToastUtil.showShortToast("analyze error");
                                    break;
                                case "-2":
                                    ToastUtil.showShortToast("password error");
                                    break;
                                default:
                                    ToastUtil.showShortToast("error");
                                    break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Both dialogs close after every non-null message, including unparseable
                        // ones and other response types.
                        progressDialogManager.dismiss("socket-connect", 0);
                        progressDialogManager.dismiss("wifiSend", 0);
                    }
                }
            }

            @Override
            public void onConnected() {
                // A successful connect cancels the pending reconnect from an earlier error.
                handler.removeMessages(-1);
                Logger.info("onConnectSuccess");
                // Resets the counter so each new connection gets its own two list requests.
                wifiListAttempts = 0;
                requestWifiList();
            }

            @Override
            public void onClosed() {

            }

            @Override
            public void onError() {
                Logger.infoTagged("socket", "----fail");
                // While null, requestWifiList and sendWifiConfig send nothing and connectSocket
                // recreates the client.
                mSocketClient = null;
                if (!socketPaused)
                    handler.sendEmptyMessageDelayed(-1, 1000);
            }
        });
    }

    /**
     * The "type" extra is put here, but initData does not read it.
     */
    public static void start(Context ctx, String deviceId, String token, int type, boolean isBind) {
        Intent mIntent = new Intent(ctx, AddGWifiSettingActivity.class);
        mIntent.putExtra("deviceId", deviceId);
        mIntent.putExtra("token", token);
        mIntent.putExtra("type", type);
        mIntent.putExtra("isBind", isBind);
        ctx.startActivity(mIntent);
    }
}
