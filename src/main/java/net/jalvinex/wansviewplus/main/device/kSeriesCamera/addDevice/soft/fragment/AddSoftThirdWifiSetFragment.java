/*
 * Runs the Wi-Fi setup step of soft pairing over a socket to the device gateway. It connects, asks
 * for the nearby Wi-Fi list, shows that list sorted in a popup, and sends the chosen SSID and
 * password together with the host's pre-bind token and the app language. Every request and reply
 * is Base64 of a JSON object, in which a response field names the request being answered and a
 * code field gives the result. Socket callbacks hand work to a main-looper Handler through message
 * codes, and this handler also drives reconnects and list retries. onPause closes the socket and
 * clears pending messages, and onResume reconnects when no client exists.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.fragment;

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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.socket.SocketClient;
import net.jalvinex.wansviewplus.main.device.network.WifiHelper;
import net.jalvinex.wansviewplus.util.LocaleHelper;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.device.adapter.AddWifiSetListAdapter;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.AddDeviceControlActivity;
import net.jalvinex.wansviewplus.support.core.bean.WifiBean;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;
import net.jalvinex.wansviewplus.support.tools.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class AddSoftThirdWifiSetFragment extends Fragment {

    private View rootView;

    @BindView(R.id.btn_wifi_setting_join)
    Button mJoin;
    @BindView(R.id.me_wifi_setting_wifi_name)
    TextView mWifiName;
    @BindView(R.id.rl_wifi_name)
    RelativeLayout mRlWifiName;
    @BindView(R.id.iv_device_mode)
    ImageView mImage;
    @BindView(R.id.me_wifi_setting_wifi_key)
    MaterialEditText mWifiKey;

    /**
     * Created together with the popup in showWifiPopup, so it stays null until the first list
     * arrives.
     */
    SwipeRefreshLayout refreshLayout;
    private int connectAttempts = 0;
    /**
     * Filled by onWifiListReceived; the name row opens the popup only when this list holds at
     * least one entry.
     */
    private List<WifiBean> wifiList;

    private SocketClient socketClient;
    /**
     * Collects socket chunks until one ends in '='. It is cleared before each request and after
     * each decode attempt.
     */
    private String receiveBuffer;

    private WifiHelper gatewayHelper;

    PopupWindow wifiPopup;
    AddWifiSetListAdapter wifiListAdapter;
    protected DialogManager dialogManager = DialogManager.getInstance();

    /**
     * Handling on the main looper keeps list display, dialog dismissal and step changes on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case -1:// Socket Connect
                    connectSocket();
                    break;
                case 1://WiFi List Received
                    String wifiListMessage = (String) msg.obj;
                    onWifiListReceived(wifiListMessage);
                    break;
                case 2://Wi-Fi Config(Success)
                    proceedToNextStep();
                    break;
                // Retry tick: requestWifiList sends again and schedules the next tick while its
                // count is below two.
                case 11:
                    requestWifiList();
                    Logger.info("handler message ------WIFI_LIST_START");
                    break;
                // Sent for any wifi-list reply; removing pending code-11 messages cancels the
                // retry that was scheduled.
                case 12:
                    //关闭搜索wifi的loading界面
                    dialogManager.dismiss("wifi_list_start", 0);
                    handler.removeMessages(11);
                    break;
            }
        }
    };

    /**
     * Reassigned in onCreateView, and every method here uses the host set there.
     */
    private AddDeviceControlActivity activity = (AddDeviceControlActivity) getActivity();

    /**
     * Shows the connect dialog with a 60-second timeout unless it is already showing, then creates
     * a client and gateway helper if they are missing. It connects to the gateway IP on port 8601,
     * and a null or all-zero gateway address falls back to a fixed default address. It is called
     * at start, from onResume, and after socket errors through message -1.
     */
    private void connectSocket() {
        if (dialogManager.getDialog("socket-connect") == null) {
            dialogManager.showWithTimeout("socket-connect", activity, 60 * 1000);
        }
        if (socketClient == null) {
            createSocketClient();
        }
        if (gatewayHelper == null) {
            gatewayHelper = new WifiHelper(activity);
        }
        String ip = gatewayHelper.getGatewayIp();
        if (ip == null || ip.equals("0.0.0.0")) {
            socketClient.connect("192.168.200.1", 8601);
        } else {
            socketClient.connect(ip, 8601);
            Logger.info("ip-port---------------------------" + ip);
        }
        connectAttempts++;
    }


    /**
     * Builds a fresh client before connecting, which replaces any earlier reference. The image
     * uses the same type codes as the first step, and any other code keeps the layout's image.
     */
    private void initPairingView() {
        createSocketClient();
        connectSocket();

        if (activity.getDeviceType() == 1) {
            mImage.setImageResource(R.mipmap.ic_pair_way_wifi_q);
        } else if (activity.getDeviceType() == 3) {
            mImage.setImageResource(R.mipmap.ic_pair_way_wifi_k);
        } else if (activity.getDeviceType() == 4) {
            mImage.setImageResource(R.mipmap.ic_pair_way_wifi_w);
        } else if (activity.getDeviceType() == 42) {
            mImage.setImageResource(R.mipmap.ic_pair_way_wifi_w9);
        }
    }

    public static AddSoftThirdWifiSetFragment newInstance() {
        return new AddSoftThirdWifiSetFragment();
    }

    /**
     * Used by pull-to-refresh. It sends one wifi-list request with no retry and without touching
     * the retry count, and the reply comes back through onMessage like any other. With no socket
     * it just stops the spinner.
     */
    private void sendWifiListRequest() {
        if (socketClient == null) {
            refreshLayout.setRefreshing(false);
            return;
        }
        String data = "{\"request\":\"wifi-list\"}";
        String message = Base64.encodeToString(data.getBytes(), Base64.NO_WRAP);
        socketClient.send(message);
    }

    private int wifiListRequestCount = 0;
    /**
     * Example: called on connect with count 0, it sends and schedules message 11 for 15 s later.
     * If no reply cancels that, the second call sends with count 1. The third call, at count 2,
     * dismisses the connect dialog and shows a failure toast instead. The count also rises when no
     * socket exists, and nothing here resets it.
     */
    private void requestWifiList() {
        // Cleared so that leftover chunks from an earlier reply do not end up in front of the next
        // one.
        receiveBuffer = "";

        if (socketClient != null) {
            //超时两次，给提示
            if (wifiListRequestCount < 2) {
                String data = "{\"request\":\"wifi-list\"}";
                String message = Base64.encodeToString(data.getBytes(), Base64.NO_WRAP);
                socketClient.send(message);
                Logger.error("SocketClient", "data::" + message);

                //超时增加，循环发
                handler.sendEmptyMessageDelayed(11, 15*1000);

            } else {
                activity.runOnUiThread(() -> dialogManager.dismiss("socket-connect", 0));
                ToastUtil.showShortToast("Failed to get wifi list");
            }

        } else {
            activity.runOnUiThread(() -> dialogManager.dismiss("socket-connect", 0));
        }

        wifiListRequestCount++;

    }

    /**
     * Example: a"b\c becomes a\"b\\c. Backslashes are doubled first, because escaping quotes first
     * would make the backslash pass double the backslash just added in front of each quote.
     */
    private static String escapeJson(String value) {
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Takes the SSID from the name field, which a popup tap fills, and the password from the key
     * field. The wifiSend dialog stays up until a reply's finally block or onStop dismisses it.
     * With no socket, nothing is sent or shown.
     */
    private void sendWifiConfig() {
        receiveBuffer = "";
        String ssid = mWifiName.getText().toString();
        String password = mWifiKey.getText().toString();
        if (socketClient != null) {
            dialogManager.show("wifiSend", activity);
            // Request fields: request, ssid, password, token, language
            String data = " {\"request\":\"wifi-config\",\"ssid\":\"" + escapeJson(ssid) + "\",\"password\":\"" + escapeJson(password) + "\",\"token\":\"" + activity.preBindToken + "\",\"language\":\"" + LocaleHelper.getAppLanguage() + "\"}";
            String message = Base64.encodeToString(data.getBytes(), Base64.NO_WRAP);
            socketClient.send(message);
            Logger.infoTagged("SocketClient", "------------sendWifiConfigToGateway---");

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_soft_third, container, false);
        ButterKnife.bind(this, rootView);
        activity = (AddDeviceControlActivity) getActivity();
        initPairingView();
        return rootView;
    }

    /**
     * On the first start initPairingView has already built a client, so this only reconnects after
     * onPause or a socket error has dropped it. Removing message -1 first stops a pending retry
     * from connecting a second time.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (socketClient == null) {
            handler.removeMessages(-1);
            connectSocket();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing the socket drops the client so onResume reconnects. Every pending handler
        // message is cleared, which stops reconnects and list retries.
        if (socketClient != null) {
            socketClient.close();
            socketClient = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Hides the list popup and both progress dialogs so that none of them stays on screen while
     * the fragment is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (wifiPopup != null) {
            if (wifiPopup.isShowing()) {
                wifiPopup.dismiss();
            }
        }
        if (dialogManager != null) {
            dialogManager.dismiss("socket-connect", 0);
            dialogManager.dismiss("wifiSend", 0);
        }
    }

    @OnClick({R.id.btn_wifi_setting_join, R.id.rl_wifi_name})
    public void onViewClicked(View view) {
        // Views are matched by identity against the bound fields, not by id.
        if (view == mJoin) {
            sendWifiConfig();
        } else if (view == mRlWifiName) {
            // Tapping the row toggles the popup under the host's toolbar, and it does nothing
            // until a non-empty list has arrived.
            if (wifiList != null && wifiList.size() > 0) {
                if (!wifiPopup.isShowing()) {
                    wifiPopup.showAsDropDown(activity.getToolbar(), 0, 0);
                } else {
                    wifiPopup.dismiss();
                }
            }
        }
    }

    /**
     * The config succeeded, so the host takes over from here.
     */
    private void proceedToNextStep() {
        activity.finishWifiWatchAndWait();
    }

    /**
     * Parses the JSON array into WifiBean entries and sorts them strongest signal first. Example:
     * signals 50, 80, 65 become 80, 65, 50, and equal signals keep their order because
     * Collections.sort is stable. Display is posted to the decor view so that it runs after the
     * current message.
     */
    private void onWifiListReceived(String data) {
        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<List<WifiBean>>() {
        }.getType();
        wifiList = gson.fromJson(data, type);

        Collections.sort(wifiList, (o1, o2) -> {
            if (o1.signal > o2.signal) {
                return -1;
            } else if (o1.signal < o2.signal) {
                return 1;
            }
            return 0;
        });
        activity.getWindow().getDecorView().post(() -> showWifiPopup(wifiList));
    }

    /**
     * Builds a client whose callbacks feed the handler. A connect starts the list request,
     * messages are decoded and routed by their response field, and an error drops the client and
     * schedules a reconnect 2 s later.
     */
    public void createSocketClient() {

        socketClient = new SocketClient(new SocketClient.SocketListener() {
            @Override
            public void onMessage(String message) {
                Logger.infoTagged("onReceive:", message);
                // Only a chunk ending in '=' starts decoding, and it completes the buffer. Other
                // chunks are appended and wait for one that ends in '='.
                if (message.endsWith("=")) {
                    receiveBuffer += message;
                } else {
                    receiveBuffer += message;
                    return;
                }
                // From here on the buffer holds every chunk since the last reset, and it is
                // decoded as one Base64 string.
                if (!TextUtils.isEmpty(receiveBuffer)) {
                    try {
                        String json = new String(Base64.decode(receiveBuffer.getBytes(), Base64.NO_WRAP));
                        Logger.infoTagged("onReceive:", json);
                        JSONObject response = new JSONObject(json);
                        // A missing response or code key throws a JSONException, which is only
                        // printed; the finally block still resets the buffer and closes both
                        // dialogs.
                        String responseType = response.getString("response");

                        if (responseType.equals("wifi-list")) {
                            // Any wifi-list reply, whether it succeeded or not, stops the retry
                            // ticks.
                            handler.sendEmptyMessage(12);
                            String code = response.getString("code");
                            if (code.equals("0")) {
                                // The list is passed on as a JSON string and parsed on the main
                                // thread in onWifiListReceived.
                                String wifi = response.getJSONObject("result").getString("wifilist");
                                Message wifiListMessage = handler.obtainMessage();
                                wifiListMessage.what = 1;
                                wifiListMessage.obj = wifi;
                                handler.sendMessage(wifiListMessage);
                            } else {
                                ToastUtil.showShortToast(getResources().getString(R.string.common_error));
                            }
                        } else if (responseType.equals("wifi-config")) {
                            // Only code 0 moves on. Code -2 reports a wrong password, and every
                            // other code shows a generic error, which leaves the user on this step
                            // to try again.
                            switch (response.getString("code")) {
                                case "0"://success
                                    handler.sendEmptyMessage(2);
                                    break;
                                case "-1"://error
                                    ToastUtil.showShortToast(getString(R.string.common_error));
                                    break;
                                case "-2":
                                    ToastUtil.showShortToast(getString(R.string.add_psw_error));
                                    break;
                                default:
                                    ToastUtil.showShortToast(getResources().getString(R.string.common_error));
                                    break;
                            }
                        }

                    } catch (JSONException | IllegalArgumentException e) {
                        e.printStackTrace();
                    } finally {
                        receiveBuffer = "";
                        dialogManager.dismiss("socket-connect", 0);
                        dialogManager.dismiss("wifiSend", 0);
                    }
                }
            }

            @Override
            public void onConnected() {
                // Cancels any pending reconnect so that a successful connect is not followed by
                // another one.
                handler.removeMessages(-1);
                Logger.info("onConnectSuccess");

                requestWifiList();

            }

            @Override
            public void onClosed() {

            }

            @Override
            public void onError() {
                Logger.infoTagged("socket","----fail");
                // Dropping the client lets the reconnect through message -1 build a new one in
                // connectSocket.
                socketClient = null;
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(-1, 2000L);
                }
            }
        });
    }

    /**
     * The first call builds the popup, its pull-to-refresh and its list, then shows it under the
     * host's toolbar. Later calls only swap the adapter's list and stop the spinner, and they
     * leave the popup's visibility as it is.
     */
    public void showWifiPopup(List<WifiBean> wifiList) {
        if (wifiPopup == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.view_wifi_setting_list_add, null, false);
            wifiPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            refreshLayout = view.findViewById(R.id.srl_refresh);
            refreshLayout.setOnRefreshListener(() -> {
                sendWifiListRequest();
            });
            RecyclerView wifiListView = view.findViewById(R.id.rv_wifi_list_g);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            wifiListView.setLayoutManager(layoutManager);

            wifiListAdapter = new AddWifiSetListAdapter(activity, wifiList);
            // Choosing an entry closes the popup, copies its SSID into the name field and enables
            // Join; the password field is left for the user to fill in.
            wifiListAdapter.setOnWifiClickListener((position, bean) -> {
                if (wifiPopup.isShowing()) {
                    wifiPopup.dismiss();
                }
                mWifiName.setText(bean.ssid);
                mJoin.setEnabled(true);
            });
            wifiListView.setAdapter(wifiListAdapter);
            wifiPopup.setOutsideTouchable(true);
            if (wifiPopup != null) {
                wifiPopup.showAsDropDown(activity.getToolbar(), 0, 0);
            }
        } else {
            wifiListAdapter.setWifiList(wifiList);
            refreshLayout.setRefreshing(false);
        }
    }

}
