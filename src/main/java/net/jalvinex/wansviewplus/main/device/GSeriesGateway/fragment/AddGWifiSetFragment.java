/*
 * Lets the user pick a network from the gateway's own scan and send its name and password to the
 * gateway over a socket. On creation it builds a SocketClient and connects to the phone's current
 * gateway address on a fixed port. On connect it requests the Wi-Fi list. Each reply is Base64
 * JSON, decoded in the listener and handed to the main-thread handler as a message code. The list
 * is sorted by signal and shown in a popup; picking an entry fills the name and enables Join,
 * which sends a wifi-config request with the pre-bind token and app language. Failed connections
 * retry after 2 s while resumed, pause closes the socket, and resume reconnects.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.LocaleHelper;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.adapter.GWifiSetListAdapter;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice.AddGControlActivity;
import net.jalvinex.wansviewplus.main.device.network.WifiHelper;
import net.jalvinex.wansviewplus.socket.SocketClient;
import net.jalvinex.wansviewplus.support.core.bean.GatewayBean;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;
import net.jalvinex.wansviewplus.support.tools.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @package: net.jalvinex.wansviewplus.main.device.GSeriesGateway.fragment
 */
public class AddGWifiSetFragment extends Fragment {

    /**
     * Created by the first showWifiList and reused for later lists.
     */
    PopupWindow wifiPopup;
    /**
     * Pull-to-refresh inside the popup. Its spinner stops when a new list arrives or when no
     * client exists.
     */
    SwipeRefreshLayout refreshLayout;
    GWifiSetListAdapter wifiListAdapter;

    @BindView(R.id.btn_wifi_setting_join)
    Button mJoin;

    @BindView(R.id.me_wifi_setting_wifi_name)
    TextView mWifiName;

    @BindView(R.id.rl_wifi_name)
    RelativeLayout mRlWifiName;

    @BindView(R.id.me_wifi_setting_wifi_key)
    MaterialEditText mWifiKey;

    /**
     * Null means no open connection. onPause and onError clear it, and connectGateway and onResume
     * take null as the cue to build a new client.
     */
    private SocketClient socketClient;
    /**
     * Only connectGateway increments it and nothing resets it, so the -1 retry path counts across
     * the fragment's whole life.
     */
    private int connectAttempts = 0;//gateway 连接尝试次数
    private WifiHelper wifiHelper;
    /**
     * Last parsed list from the gateway, strongest signal first. The name row opens the popup only
     * when it holds entries.
     */
    private List<GatewayBean> gatewayList;
    /**
     * Dialogs are shown and dismissed by string keys, so the same key must be used on both sides.
     */
    protected DialogManager stateStore = DialogManager.getInstance();
    private View rootView;

    /**
     * Runs on the main looper, so socket callbacks post here to reach views. The codes are -1
     * reconnect, 1 list payload, 2 config accepted, 11 list timeout and 12 list reply arrived.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    // Example: startConnection makes the count 1, so the first -1 reconnects and
                    // raises it to 2. The next -1 gives up, asks the host to forget the target
                    // network and closes the wait dialog.
                    if (connectAttempts < 2) {
                        connectGateway();
                    } else {
                        handler.removeMessages(-1);
                        activity.forgetTargetWifi();
                        stateStore.dismiss("socket-connect", 0);
                    }
                    break;
                case 1:
                    String wifilist = (String) msg.obj;
                    handleWifiList(wifilist);
                    break;
                case 2:
                    onWifiConfigSuccess();
                    break;
                case 11:
                    /*No reply to the wifi-list request yet, send it again*/
                    requestWifiListWithRetry();
                    Logger.info("handler message ------WIFI_LIST_START");
                    break;
                case 12:
                    stateStore.dismiss("wifi_list_start", 0);
                    // Any list reply cancels the pending timeout, so no repeat request is sent.
                    handler.removeMessages(11);
                    break;
                default:
                    break;
            }
        }
    };

    public AddGWifiSetFragment() {
    }

    public static AddGWifiSetFragment newInstance() {
        return new AddGWifiSetFragment();
    }

    /**
     * Reassigned in onCreateView, once the fragment is attached to its host.
     */
    private AddGControlActivity activity = ((AddGControlActivity) getActivity());

    /**
     * Reset to 0 on every onConnected. requestWifiListWithRetry gives up when it reaches 2.
     */
    private int listRequestCount = 0;

    /**
     * Sends at counts 0 and 1, each arming a 15 s timeout (message 11) that calls back here. The
     * third call gives up, so at most two requests and about 30 s for each connection.
     */
    private void requestWifiListWithRetry() {
        if (socketClient != null) {
            if (listRequestCount < 2) {
                String wifiRequiery = "{\"request\":\"wifi-list\"}";
                String data = Base64.encodeToString(wifiRequiery.getBytes(), Base64.NO_WRAP);
                socketClient.send(data);
                Logger.errorArgs("data::" + data);
                handler.sendEmptyMessageDelayed(11, 15 * 1000);
            } else {
                // The dialog change is posted to the UI thread because this method is also reached
                // from the socket listener.
                activity.runOnUiThread(() -> {
                    stateStore.dismiss("socket-connect", 0);
                });
                ToastUtil.showShortToast("Failed to get wifi list");
                socketClient.close();
            }
        } else {
            activity.runOnUiThread(() -> {
                stateStore.dismiss("socket-connect", 0);
            });
        }
        // Incremented even when nothing was sent, so repeated calls keep moving towards the
        // give-up branch.
        listRequestCount++;
    }

    private void sendWifiConfig() {
        // Sends whatever the name and key fields hold, even empty text. The gateway's wifi-config
        // code is handled in onMessage.
        String ssid = mWifiName.getText().toString();
        String password = mWifiKey.getText().toString();
        if (socketClient != null) {
            // The "wifiSend" dialog stays up until a reply reaches onMessage's finally block or
            // onStop runs.
            stateStore.show("wifiSend", activity);
            // Name and password are escaped; the token and language are inserted as they are.
            String ip_port_2 = " {\"request\":\"wifi-config\",\"ssid\":\"" + escapeJson(ssid)
                    + "\",\"password\":\"" + escapeJson(password) + "\",\"token\":\"" + activity.preBindToken +
                    "\",\"language\":\"" + LocaleHelper.getAppLanguage() + "\"}";
            // Single-line Base64 like every request here, mirroring how replies are decoded in
            // onMessage.
            String base64_2 = Base64.encodeToString(ip_port_2.getBytes(), Base64.NO_WRAP);
            socketClient.send(base64_2);
            Logger.info("------------sendWifiConfigToGateway---");
        }
    }

    // Escapes backslashes and quotes so user input stays inside its JSON string value
    private static String escapeJson(String value) {
        // Example: a"b\c becomes a\"b\\c. Backslashes are replaced first so the backslash added
        // before the quote is not doubled.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_g_wifi_set, container, false);
        ButterKnife.bind(this, rootView);
        // Must run before startConnection, whose dialog and WifiHelper use the host as context.
        activity = ((AddGControlActivity) getActivity());
        // Connecting here means the first onResume already finds a client and does not connect
        // again.
        startConnection();
        return rootView;
    }

    /**
     * Pull-to-refresh path. Unlike requestWifiListWithRetry, it arms no timeout and counts no
     * attempts; with no client it only stops the spinner.
     */
    private void sendWifiListRequest() {
        if (socketClient == null) {
            refreshLayout.setRefreshing(false);
            return;
        }
        String wifiRequiery = "{\"request\":\"wifi-list\"}";
        String data = Base64.encodeToString(wifiRequiery.getBytes(), Base64.NO_WRAP);
        socketClient.send(data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a pause the client is null, so returning reconnects. A queued -1 is removed first
        // so two connects do not overlap.
        if (socketClient == null) {
            handler.removeMessages(-1);
            connectGateway();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing the socket drops the client so onResume reconnects. Pending reconnects and list
        // timeouts are removed so they cannot fire after pause.
        if (this.socketClient != null) {
            socketClient.close();
            socketClient = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The popup and the wait dialogs belong to this screen and are closed once it is no longer
        // visible.
        if (wifiPopup != null && wifiPopup.isShowing()) {
            wifiPopup.dismiss();
        }
        if (stateStore != null) {
            stateStore.dismiss("socket-connect", 0);
            stateStore.dismiss("wifiSend", 0);
        }
    }

    @OnClick({R.id.btn_wifi_setting_join, R.id.rl_wifi_name})
    public void onViewClicked(View view) {
        // Tells the clicks apart by comparing with the bound views rather than by id.
        if (view == mJoin) {
            sendWifiConfig();
        } else if (view == mRlWifiName) {
            if (gatewayList != null && gatewayList.size() > 0) {
                // Tapping the name row toggles the list popup below the host toolbar.
                if (!wifiPopup.isShowing()) {
                    wifiPopup.showAsDropDown(activity.getToolbar(), 0, 0);
                } else {
                    wifiPopup.dismiss();
                }
            }
        }
    }

    private void onWifiConfigSuccess() {
        // Hands control to the host once the gateway accepts the network settings.
        activity.openWaitConnection();
    }

    private void connectGateway() {
        // Shows the wait dialog only if none is up, so retries reuse one dialog. It closes on its
        // own after 60 s.
        if (stateStore.getDialog("socket-connect") == null) {
            stateStore.showWithTimeout("socket-connect", activity, 60 * 1000);
        }
        // startConnection has just built a client; this branch covers the retry and resume paths
        // where onError or onPause cleared it.
        if (socketClient == null) {
            createSocket();
        }
        if (wifiHelper == null) {
            wifiHelper = new WifiHelper(activity);
        }
        String source_ip = wifiHelper.getGatewayIp();

        if (source_ip != null && !source_ip.equals("0.0.0.0")) {
            socketClient.connect(source_ip, 8601);
            Logger.info("ip-port---------------------------" + source_ip);
        } else {
            socketClient.connect("192.168.200.1", 8601);
        }
        connectAttempts++;
    }

    private void startConnection() {
        createSocket();
        connectGateway();
    }

    private void handleWifiList(String wifilist_string) {
        gatewayList = new Gson().fromJson(wifilist_string, new TypeToken<List<GatewayBean>>() {
        }.getType());
        // Strongest signal first. Example: signals 40, 75 and 60 become 75, 60, 40, and equal
        // signals keep their parsed order because the sort is stable.
        Collections.sort(gatewayList, (o1, o2) -> {
            if (o1.signal > o2.signal) {
                return -1;
            } else if (o1.signal < o2.signal) {
                return 1;
            } else {
                return 0;
            }
        });
        // Deferred through the host window's view queue on the main thread.
        activity.getWindow().getDecorView().post(() -> {
            showWifiList(gatewayList);
        });
    }

    /**
     * Builds a new client on each call and replaces the field. The listener below is the only path
     * by which gateway replies reach the handler.
     */
    public void createSocket() {
        Logger.infoTagged("SocketClient", "=======================createSocket=====sZZZ");
        socketClient = new SocketClient(new SocketClient.SocketListener() {
            @Override
            public void onMessage(String response) {
                Logger.infoTagged("onReceive:", response);
                // Empty frames are ignored and leave the dialogs open.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        // Each reply is Base64 of a JSON object whose "response" names the request
                        // answered and whose "code" gives the result, with "0" meaning success.
                        String receiveString = new String(Base64.decode(response.getBytes(), Base64.NO_WRAP));
                        Logger.infoTagged("onReceive:", receiveString);
                        JSONObject jsonObj = new JSONObject(receiveString);
                        String responseString = jsonObj.getString("response");
                        if (responseString.equals("wifi-list")) {
                            // Sent before the code is checked, so even an error reply stops the 15
                            // s resend.
                            handler.sendEmptyMessage(12);
                            String code = jsonObj.getString("code");
                            if (code.equals("0")) {
                                JSONObject result = jsonObj.getJSONObject("result");
                                String wifilist = result.getString("wifilist");
                                Message message = handler.obtainMessage();
                                message.what = 1;
                                message.obj = wifilist;
                                handler.sendMessage(message);
                            } else {
                                ToastUtil.showShortToast(getResources().getString(R.string.common_error));
                            }
                        } else if (responseString.equals("wifi-config")) {
                            String code = jsonObj.getString("code");
                            // "-1" and "-2" have their own toasts. Any other failing code gets the
                            // generic error, and the user can press Join again.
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
                                    ToastUtil.showShortToast(getResources().getString(R.string.common_error));
                                    break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showShortToast(e.getMessage());
                    } finally {
                        // Every decoded reply, errors included, closes both wait dialogs.
                        stateStore.dismiss("socket-connect", 0);
                        stateStore.dismiss("wifiSend", 0);
                    }
                }
            }

            @Override
            public void onConnected() {
                // Cancels a pending reconnect (-1) before asking for the list; a new connection
                // starts its list requests from the first.
                handler.removeMessages(-1);
                Logger.debugArgs("SocketClient---onConnectSuccess", new Object[0]);
                listRequestCount = 0;
                requestWifiListWithRetry();
            }

            @Override
            public void onClosed() {
                // Only notifies; reconnection is driven by onError and onResume.
                ToastUtil.showShortToast("Socket---onDisconnected");
            }

            @Override
            public void onError() {
                ToastUtil.showShortToast("Socket---fail try to reconnect after 2s");
                if (socketClient != null) {
                    socketClient.close();
                }
                // Nulled so connectGateway builds a fresh client. Once paused, no retry is
                // scheduled; onResume reconnects.
                socketClient = null;
                if (isResumed()) {
                    handler.sendEmptyMessageDelayed(-1, 2 * 1000);
                }
            }
        });
    }

    public void showWifiList(List<GatewayBean> gatewayList) {
        // The first list builds the popup with pull-to-refresh and the adapter, then shows it.
        // Later lists only update the adapter and stop the spinner, without reopening the popup.
        if (wifiPopup == null) {
            View contentView = LayoutInflater.from(activity).inflate(
                    R.layout.view_wifi_setting_list_p, null, false);
            wifiPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.srl_refresh);
            refreshLayout.setOnRefreshListener(() -> {
                sendWifiListRequest();
            });
            RecyclerView wifiListRecyclerView = (RecyclerView) contentView.findViewById(R.id.rv_wifi_list_g);
            wifiListRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            wifiListAdapter = new GWifiSetListAdapter(activity, gatewayList);
            // Choosing a network closes the popup, fills the name and enables Join; the password
            // field keeps what was typed.
            wifiListAdapter.setOnItemClickListener((pos, bean) -> {
                if (wifiPopup.isShowing()) {
                    wifiPopup.dismiss();
                }
                mWifiName.setText(bean.ssid);
                mJoin.setEnabled(true);
            });
            wifiListRecyclerView.setAdapter(wifiListAdapter);
            // Touches outside close the popup, which the constructor's final argument also makes
            // focusable.
            wifiPopup.setOutsideTouchable(true);
            if (wifiPopup != null) {
                wifiPopup.showAsDropDown(activity.getToolbar(), 0, 0);
            }
        } else {
            wifiListAdapter.setWifiList(gatewayList);
            refreshLayout.setRefreshing(false);
        }
    }
}
