/*
 * Manages peer-to-peer links from the app to cameras through the AppAPI SDK, keeping one LinkInfo
 * per link key in a synchronized map, where a multi-camera device shares its master's key. connect
 * checks the device, creates or resets the link entry, then starts either a remote connection with
 * a wake-up loop or a LAN probe followed by a local connection, each SDK call made on its own
 * thread under a shared lock. The SDK reports progress through onMsg, which hands connection
 * states to a main-thread handler that sets the link status (0 connecting, 1 connected, 2
 * disconnected or failed), updates device refresh status, fires callbacks and reconnects on
 * failure. init must run before connecting, and register must be called for onMsg to receive
 * messages.
 */
package net.jalvinex.wansviewplus.connect;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.p2p.APP_ENV;
import com.p2p.AppAPI;
import com.p2p.AppProtocolClient;
import com.p2p.CONN_AUTH;
import com.p2p.MSG_CONNECT_STATE;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.jalvinex.base.provider.AppContextHolder;
import net.jalvinex.wansviewplus.download.TaskDbManager;
import net.jalvinex.wansviewplus.common.event.CameraReadyEvent;
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.common.event.CameraStatusChangedEvent;
import net.jalvinex.wansviewplus.util.AnalyticsTracker;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.bean.LanProbeBean;
import net.jalvinex.network2.model.bean.LinkInfo;
import net.jalvinex.network2.model.bean.LiveSrcBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.core.video.CallbackService;
import net.jalvinex.wansviewplus.support.tools.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备连接管理类
 */
public class DeviceConnectManager implements CallbackService.IMsg {

    protected final String TAG = DeviceConnectManager.class.getSimpleName();

    /**
     * Monitor held by the connect threads and by setServerInfo, so those SDK setup and connect
     * calls from this class run one at a time.
     */
    private final Object lock;


    /**
     * Link entries keyed by link key: the master id for a multi-camera device, otherwise the
     * device id. Built as a synchronized map in the initializer; iterating the whole map must hold
     * the map's own monitor, as clearLinks does.
     */
    private Map<String, LinkInfo> linkInfos;

    /**
     * Next fresh id handed out by allocateId once the reusable pool is empty; starts at 8888 and
     * only grows.
     */
    private int nextId = 8888;
    private DeviceApiUnit api;
    /**
     * Pool set through setIdPool; allocateId consumes it from the front and nothing in this class
     * puts ids back.
     */
    private ArrayList<Integer> reusableIds;

    /**
     * Both callbacks are empty: the binding in init uses BIND_AUTO_CREATE, which creates
     * CallbackService, but nothing is read from the binder and connection state arrives through
     * onMsg.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Last connection state parsed in onMsg, overwritten by every state message whatever the
     * device.
     */
    private MSG_CONNECT_STATE connectState = null;

    /**
     * Set by the first setServerInfo call; after that, later calls do nothing for any device id.
     */
    private volatile boolean serverInfoSet = false;


    /**
     * Stops onMsg from receiving CallbackService messages; pairs with register.
     */
    public void unregister() {
        CallbackService.unregIMsg(this);
    }


    /**
     * Must run before any connect path, because startConnect and requestLiveSrc use the api
     * created here; it then initializes the SDK and binds CallbackService.
     */
    public void init(Context context) {
        api = new DeviceApiUnit(context);
        //初始化sdk
        AppAPI.APP_getAPIVersion();
        AppAPI.APP_init(new APP_ENV(1, 0, 1));
        // 获取连接状态通知
        context.bindService(new Intent(context, CallbackService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }


    /**
     * 分配ID
     */
    public synchronized Integer allocateId() {
        // Pooled ids are used first, front to back, then the counter. Example: with pool [3, 5]
        // successive calls return 3, 5, 8888, 8889. The method is synchronized, so two callers
        // never get the same id.
        if (reusableIds == null || reusableIds.size() == 0) {
            return nextId++;
        } else {
            int id = reusableIds.get(0);
            reusableIds.remove(0);
            return id;
        }
    }

    /**
     * 获取唯一键
     *
     * @param camera 设备对象
     * @return 唯一键
     */
    private String getLinkKey(Camera camera) {
        // Same key rule as resolveLinkId but with no null check, so camera must be non-null.
        return camera.isMultipleCamera() ? camera.master : camera.deviceId;
    }

    /**
     * 开始连接
     *
     * @param deviceId 设备ID
     */
    private void startConnect(String deviceId) {
        // The camera is used without a null check; connect only reaches here after
        // canConnectDirect has confirmed it is cached.
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        String linkKey = getLinkKey(camera);

        // Single cameras go straight to the remote path with wake-up; every other device first
        // probes its LAN probe URL with a 500 ms timeout.
        if (camera.isSingleCamera()) {
            // 单机
            connectRemote(camera);
        } else {
            api.probeLan(camera.networkConfig.localDirectProbeUrl, deviceId, 500L, new ApiCallback<LanProbeBean>() {
                @Override
                public void onSuccess(LanProbeBean data) {
                    // A reachable device without private live support is marked connected at once
                    // (link status 1, refresh 2) and no SDK connect is made for it.
                    if (camera.capability.isSupportPrivateLive()) {
                        connectLocal(camera, camera.networkConfig.localIp);
                    } else {
                        // Relies on connect having stored an entry under linkKey before starting
                        // this probe.
                        linkInfos.get(linkKey).setStatus(1);
                        updateRefreshStatus(deviceId, 2);
                    }
                }

                @Override
                public void onFail(int errType, String errorMessage) {
                    // A failed probe still tries the local path, just with no local IP passed to
                    // the SDK.
                    connectLocal(camera, null);
                }
            });
        }
    }


    /**
     * 连接
     *
     * @param deviceId 设备ID
     */
    public void connect(@NonNull String deviceId, LinkInfo.MessageCallback connectCallback) {
        // Empty ids and devices that fail canConnectDirect are ignored without calling any
        // callback.
        if (TextUtils.isEmpty(deviceId)) return;
        if (!canConnectDirect(deviceId)) return;
        String linkKey = resolveLinkId(deviceId);
        // A valid entry that is connecting (0) is left alone and a connected one (1) only
        // refreshes the UI; a failed (2) or invalidated entry is reset with the new callback, and
        // an unknown key gets a new entry; only these last cases go on to connect.
        if (linkInfos.containsKey(linkKey)) {
            if (linkInfos.get(linkKey).isValid()) {
                if (linkInfos.get(linkKey).getStatus() == 0) {
                    // 如果连接中，则不作处理
                    return;
                } else if (linkInfos.get(linkKey).getStatus() == 1) {
                    updateRefreshStatus(deviceId, 2);
                    return;
                } else if (linkInfos.get(linkKey).getStatus() == 2) {
                    linkInfos.get(linkKey).reset(connectCallback);
                }
            } else {
                linkInfos.get(linkKey).reset(connectCallback);
            }
        } else {
            LinkInfo linkInfo = new LinkInfo(linkKey, connectCallback);
            linkInfos.put(linkKey, linkInfo);
        }
        LinkInfo linkInfo = linkInfos.get(linkKey);
        // Only advanced callbacks hear onConnecting; the instanceof test also rules out null.
        if (linkInfo.getConnectCallback() != null && linkInfo.getConnectCallback() instanceof LinkInfo.MessageAdvancedCallback) {
            ((LinkInfo.MessageAdvancedCallback) linkInfo.getConnectCallback()).onConnecting(deviceId);
        }
        startConnect(deviceId);
    }


    //本地连接
    private void connectLocal(Camera camera, String localDirectProbeIp) {
        // The SDK calls run on a new thread under lock, and the trailing 500 ms sleep keeps the
        // lock held, so back-to-back connect attempts start at least half a second apart.
        new Thread(() -> {
            synchronized (lock) {
                if (camera != null && !TextUtils.isEmpty(camera.accessKey)) {
                    String linkKey = getLinkKey(camera);
                    // Server info for this link key comes from the camera's STUN servers and is
                    // set before connecting.
                    AppAPI.APP_setServInfo(linkKey, camera.getStunServers());
                    if (camera.capability.isSupportPrivateLive()) {
                        // The auth timestamp is Unix seconds and is passed twice; the access key
                        // bytes use the platform default charset.
                        long nTs = System.currentTimeMillis() / 1000L;
                        CONN_AUTH conn_auth = new CONN_AUTH(camera.accessKey.getBytes(), camera.accessKey.getBytes().length, nTs, nTs, (byte) 1);
                        Logger.debug(TAG, "connect---------" + linkKey + "\t" + nTs);
                        AppAPI.APP_connect(linkKey, conn_auth, 7, localDirectProbeIp);
                    } else {
                        // Without private live support a live-source request is sent first and its
                        // result ignored, and the auth flag byte is 0 instead of 1.
                        requestLiveSrc(linkKey, camera.getCurrentQuality());
                        long nTs = System.currentTimeMillis() / 1000L;
                        CONN_AUTH auth = new CONN_AUTH(camera.accessKey.getBytes(), camera.accessKey.getBytes().length, nTs, nTs, (byte) 0);
                        Logger.debug(TAG, "connect---------" + linkKey + "\t" + nTs);
                        AppAPI.APP_connect(linkKey, auth, 7, localDirectProbeIp);
                    }
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    //远程连接
    private void connectRemote(Camera camera) {
        new Thread(() -> {
            synchronized (lock) {
                if (camera != null && !TextUtils.isEmpty(camera.accessKey)) {
                    String linkKey = getLinkKey(camera);
                    // Posts message 20 to the main handler with the camera's own id, starting the
                    // wake-up loop, which keeps waking the device until its link reports connected
                    // or ten wake-ups have been sent.
                    Message message = handler.obtainMessage();
                    message.what = 20;
                    message.obj = camera.deviceId;
                    handler.sendMessage(message);
                    // This flag is shared by every device; it is set before the connect so wake-up
                    // responses keep re-posting.
                    wakeUpActive = true;
                    AppAPI.APP_setServInfo(linkKey, camera.getStunServers());
                    long nTs = System.currentTimeMillis() / 1000L;
                    CONN_AUTH conn_auth = new CONN_AUTH(camera.accessKey.getBytes(), camera.accessKey.getBytes().length, nTs, nTs, (byte) 1);
                    Logger.debug(TAG, "connect---------" + linkKey + "\t" + nTs);
                    // The mode argument differs from the local path and no local IP is given.
                    AppAPI.APP_connect(linkKey, conn_auth, 50331654, null);
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Both callbacks are empty, so the outcome of this request has no effect on the connect that
     * follows it.
     */
    private void requestLiveSrc(String linkKey, int quality) {
        api.getLiveSrc(linkKey, 3, quality, new ApiCallback<LiveSrcBean>() {
            @Override
            public void onSuccess(LiveSrcBean data) {
            }

            @Override
            public void onFail(int errType, String errorMessage) {
            }
        });
    }

    //断开并重连所有连接
    public void disconnectAll() {
        // Link keys already restarted, so a multi-camera link shared by several cached devices is
        // disconnected and reconnected only once.
        List<String> multipleLinkedIds = new ArrayList<>();
        for (String deviceId : MainApplication.getInstance().getDeviceCache().getAllDeviceIds()) {
            if (!canConnectDirect(deviceId)) continue;
            Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
            String linkKey = resolveLinkId(deviceId);
            LinkInfo linkInfo = linkInfos.get(linkKey);
            // Only devices that can connect and already have an entry are restarted; no entry is
            // created here.
            if (camera == null || linkInfo == null) continue;
            // Runs before the duplicate check, so every device on a shared link shows refreshing
            // (1).
            updateRefreshStatus(deviceId, 1);
            if (camera.isMultipleCamera()) {
                boolean isExist = false;
                for (String linked : multipleLinkedIds) {
                    if (TextUtils.equals(linked, linkKey)) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    multipleLinkedIds.add(linkKey);
                } else {
                    continue;
                }
                // disconnect marks the entry invalid, so connect then takes its reset path with
                // the stored callback.
                disconnect(deviceId, false);
                Logger.debug("Play___Test","======DISCONNECT=initLink=========");
                linkInfo.setStatus(2);
                linkInfo.setValid(false);
                connect(deviceId, linkInfo.getConnectCallback());
            } else {
                disconnect(deviceId, false);
                Logger.debug("Play___Test","======DISCONNECT=initLink=========");
                linkInfo.setStatus(2);
                linkInfo.setValid(false);
                connect(deviceId, linkInfo.getConnectCallback());
            }
        }
    }

    /**
     * 断开连接
     *
     * @param deviceId   设备ID
     * @param removeLink 是否删除连接信息
     */
    public synchronized void disconnect(String deviceId, boolean removeLink) {
        // Synchronized on this, like removeLink, allocateId and clearLinks.
        String linkKey = resolveLinkId(deviceId);

        // 已失效则直接返回，否则标记为失效
        if (linkInfos.containsKey(linkKey)) {
            // An invalid entry returns at once, so repeated calls issue no second SDK disconnect;
            // marking it invalid makes onMsg and the handler drop later state messages for it.
            // With no entry at all, the SDK disconnect still runs.
            if (!linkInfos.get(linkKey).isValid()) {
                return;
            } else {
                linkInfos.get(linkKey).setValid(false);
            }
        }

        // Keeping the entry (removeLink false) keeps its callback for a following connect.
        if (removeLink) {
            linkInfos.remove(linkKey);
        }
        // Teardown runs off the caller's thread: SDK disconnect first, then the link's local relay
        // is stopped.
        new Thread(() -> {
            try {
                AppAPI.APP_disconnect(linkKey);
                Logger.debug(TAG, "disconnect:" + linkKey);
                LocalRelayHelper.instance.stopRelay(linkKey);
                Logger.debug(TAG, "deinitLocalRelay:" + linkKey);
                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();

    }

    /**
     * 关闭连接
     *
     * @param deviceId 设备ID
     */
    public synchronized void removeLink(String deviceId) {
        String linkKey = resolveLinkId(deviceId);
        // A link that has an active download task under this key is left open and untouched.
        if (TaskDbManager.getInstance().hasActiveTaskForDevice(linkKey)) return;
        if (linkInfos.containsKey(linkKey)) {
            if (!linkInfos.get(linkKey).isValid()) {
                return;
            } else {
                linkInfos.get(linkKey).setValid(false);
            }
        }
        // Unlike disconnect, the entry is always removed here.
        linkInfos.remove(linkKey);
        new Thread(() -> {
            try {
                AppAPI.APP_disconnect(linkKey);
                Logger.debug(TAG, "disconnect:" + linkKey);
                // Here the relay is stopped 500 ms after the SDK disconnect, the reverse pacing of
                // disconnect.
                Thread.sleep(500);
                LocalRelayHelper.instance.stopRelay(linkKey);
                Logger.debug(TAG, "deinitLocalRelay:" + linkKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }


    /**
     * 解析连接
     *
     * @param deviceId 设备ID
     */
    private String resolveLinkId(String deviceId) {
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        // Null-safe form of getLinkKey: an id with no cached camera is used as its own key.
        return camera == null ? deviceId : camera.isMultipleCamera() ? camera.master : deviceId;
    }

    /**
     * 应用当前连接
     *
     * @param deviceId 设备ID
     */
    public void connectWithCallback(@NonNull String deviceId, LinkInfo.MessageCallback defaultCallback) {
        // The new callback replaces the stored one before any branch runs.
        String linkKey = resolveLinkId(deviceId);
        LinkInfo linkInfo = linkInfos.get(linkKey);
        if (linkInfo != null) {
            linkInfo.setConnectCallback(defaultCallback);
            // A link still connecting is restarted: status 2, disconnect, then connect, which
            // resets the now invalid entry. A connected link reports success synchronously to the
            // new callback; a failed link or missing entry goes through connect.
            if (linkInfo.getStatus() == 0) {
                linkInfo.setStatus(2);
                disconnect(deviceId, false);
                connect(deviceId, linkInfo.getConnectCallback());
            } else if (linkInfo.getStatus() == 1) {
                linkInfo.getConnectCallback().onConnectSuccess(linkInfo);
            } else if (linkInfo.getStatus() == 2) {
                connect(deviceId, defaultCallback);
            }
        } else {
            connect(deviceId, defaultCallback);
        }
    }

    /**
     * 设置服务器信息
     *
     * @param deviceId 设备ID
     */
    public void setServerInfo(String deviceId, String serverInfo) {
        // Only the first call on this manager reaches the SDK; the flag is tested and set under
        // lock, so concurrent callers cannot both pass.
        new Thread(() -> {
            synchronized (lock) {
                if (!serverInfoSet) {
                    Logger.debug(TAG, "--------setServerInfo--------");
                    serverInfoSet = true;
                    AppAPI.APP_setServInfo(deviceId, serverInfo);
                }
            }
        }).start();
    }

    /**
     * Whether the link that serves this device is connected.
     */
    public boolean isConnected(String deviceId) {
        // Resolves the link key first, so each device of a multi-camera set reports its master
        // link's state.
        LinkInfo linkInfo = linkInfos.get(resolveLinkId(deviceId));
        return linkInfo != null && linkInfo.getStatus() == 1;
    }

    /**
     * 获取所有连接信息
     */
    public Map<String, LinkInfo> getLinks() {
        // Returns the live synchronized map, not a copy; callers iterating it must hold its
        // monitor.
        return linkInfos;
    }

    /**
     * Bound to the main looper, so link status changes, refresh updates and callbacks driven by
     * SDK states all run on the UI thread.
     */
    private Handler handler;
    /**
     * Wake-up attempts sent so far; one counter shared by every device.
     */
    private int wakeUpCount = 0;
    /**
     * While true, each wake-up response re-posts message 20 after one second; cleared on connect
     * success with a callback or when attempts run out.
     */
    private boolean wakeUpActive = true;


    {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HHmmss");
        // These fields are set in this instance initializer, before any constructor body runs.
        linkInfos = Collections.synchronizedMap(new ArrayMap<>());
        this.connectState = null;
        this.lock = new Object();
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // msg.obj is the SDK link key; when no camera is cached under it, it is treated as
                // a master id and every device naming it as master is collected so each gets the
                // refresh status.
                String deviceId = (String) msg.obj;
                Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
                List<String> deviceIds = new ArrayList<>();
                if (camera == null) {
                    for (Camera device : MainApplication.getInstance().getDeviceCache().getAllDevices()) {
                        if (device.master != null && !TextUtils.isEmpty(device.master) && TextUtils.equals(device.master, deviceId)) {
                            deviceIds.add(device.deviceId);
                        }
                    }
                }
                LinkInfo linkInfo = linkInfos.get(deviceId);
                // States for unknown or invalidated links are dropped, so messages arriving after
                // disconnect change nothing.
                if (linkInfo != null && linkInfo.isValid()) {
                    switch (msg.what) {
                        // SDK states 0 and 1 set link status 0 and show refreshing (1).
                        case 0:
                        case 1:
                            linkInfo.setStatus(0);
                            if (deviceIds.size() > 0) {
                                for (String device : deviceIds) {
                                    updateRefreshStatus(device, 1);
                                }
                            } else {
                                updateRefreshStatus(deviceId, 1);
                            }
                            break;
                        // State 10 sets status 1 and refresh 2 and fires onConnectSuccess; the
                        // wake-up loop is stopped only when a callback is present.
                        case 10: {
                            linkInfo.setStatus(1);
                            if (deviceIds.size() > 0) {
                                for (String device : deviceIds) {
                                    updateRefreshStatus(device, 2);
                                }
                            } else {
                                updateRefreshStatus(deviceId, 2);
                            }

                            if (linkInfo.getConnectCallback() != null) {
                                linkInfo.getConnectCallback().onConnectSuccess(linkInfo);
                                wakeUpCount = 0;
                                wakeUpActive = false;
                            }

                            break;
                        }
                        // States 2 to 6 mark the link failed and retry at once; for a master key
                        // only the first collected device runs disconnect and connect, while every
                        // collected device gets refresh 1.
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            linkInfo.setStatus(2);
                            if (deviceIds.size() > 0) {
                                boolean isOnce = true;
                                for (String device : deviceIds) {
                                    updateRefreshStatus(device, 1);
                                    if (isOnce) {
                                        disconnect(device, false);
                                        Logger.debug("Play___Test","======DISCONNECT=initLink=========");
                                        connect(device, linkInfo.getConnectCallback());
                                        isOnce = false;
                                    }
                                }
                            } else {
                                updateRefreshStatus(deviceId, 1);
                                disconnect(deviceId, false);
                                Logger.debug("Play___Test","======DISCONNECT=initLink=========");
                                connect(deviceId, linkInfo.getConnectCallback());
                            }
                            break;

                        // Wake-up tick: keeps waking while the link is not connected. Example: the
                        // tick after the tenth wake-up sees wakeUpCount 10, so it reports
                        // onConnectFail(deviceId, -1), resets the counter, stops the loop and
                        // drops queued ticks.
                        case 20:
                            // 远程唤醒等待，未连接成功则继续唤醒
                            LinkInfo info = linkInfos.get(deviceId);
                            // Looks up the same entry as linkInfo above; a connected link only
                            // drains pending ticks.
                            if (info != null && info.getStatus() != 1) {
                                if (wakeUpCount < 10) {
                                    sendWakeUp(deviceId);
                                    wakeUpCount++;
                                } else {
                                    if (linkInfo.getConnectCallback() != null) {
                                        linkInfo.getConnectCallback().onConnectFail(deviceId, -1);
                                    }
                                    wakeUpCount = 0;
                                    wakeUpActive = false;
                                    removeMessages(20, deviceId);
                                }
                                Logger.error("content___Test", "wake up time ===" + wakeUpCount);
                            } else {
                                removeMessages(20, deviceId);
                            }
                            break;
                    }
                }
            }
        };
    }


    private void sendWakeUp(String deviceId) {
        // The message is built before the request and posted one second after either response,
        // only while wakeUpActive, so each tick waits for the request's round trip plus one
        // second.
        Message message = handler.obtainMessage();
        message.what = 20;
        message.obj = deviceId;
        api.wakeUp(deviceId, new ApiCallback<Object>() {
            @Override
            public void onFail(int errType, String errorMessage) {
                if (wakeUpActive)
                    handler.sendMessageDelayed(message, 1000L);
            }

            @Override
            public void onSuccess(Object data) {

                if (wakeUpActive)
                    handler.sendMessageDelayed(message, 1000L);
            }
        });
    }

    //更新刷新状态
    private void updateRefreshStatus(String deviceId, int refreshStatus) {
        // Refresh values: 1 while connecting or reconnecting, 2 once connected.
        if (TextUtils.isEmpty(deviceId)) return;
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        // Device type 4 is never updated; type 8 also pushes the status to each id in
        // camera.slaves, whose camera is used without a null check and so must be cached.
        if (camera != null && camera.deviceType != 4) {
            camera.refreshStatus = refreshStatus;
            DeviceRefreshEvent deviceRefreshEvent = new DeviceRefreshEvent(deviceId);
            EventBus.getDefault().post(deviceRefreshEvent);
            if (camera.deviceType == 8) {
                for (String device : camera.slaves) {
                    Camera slave = MainApplication.getInstance().getDeviceCache().get(device);
                    slave.refreshStatus = refreshStatus;
                    DeviceRefreshEvent slaveRefreshEvent = new DeviceRefreshEvent(device);
                    EventBus.getDefault().post(slaveRefreshEvent);
                }
            }
        }
    }

    public void clearLinks() {
        // Holds this, shared with the synchronized disconnect, and the map's monitor, which
        // iterating a synchronized map requires. Connected links are disconnected without removal,
        // since removing inside the loop would throw ConcurrentModificationException; all entries
        // are invalidated, then the map is cleared in one step.
        synchronized (this) {
            synchronized (linkInfos) {
                if (linkInfos.size() > 0) {
                    for (Map.Entry<String, LinkInfo> entry : linkInfos.entrySet()) {
                        if (entry.getValue().getStatus() == 1) {
                            disconnect(entry.getKey(), false);
                        }
                        entry.getValue().setValid(false);
                    }
                    linkInfos.clear();
                }
            }
        }
    }

    public void setIdPool(ArrayList<Integer> idPool) {
        // Stores the caller's list itself, so ids taken by allocateId also disappear from the
        // caller's list.
        reusableIds = idPool;
    }

    public void sendMessage(String deviceId, String content, int msgType) {
        // Goes straight to the SDK with deviceId as the link id, with no lookup or status check on
        // linkInfos.
        AppAPI.APP_send(deviceId, content, msgType, null, 0, 0x7F);
    }


    @Override
    public void onMsg(String deviceId, final int nMsgType, final byte[] pMsg, final int nMsgSize, String srcId, final int dwUser, final int userdata) {
        // Runs on whatever thread CallbackService delivers on; connection states are passed to the
        // main handler rather than acted on here.
        Logger.debug(TAG, String.format("sSN:%s\tnMsgType:%x", deviceId, nMsgType));
        if (TextUtils.isEmpty(deviceId)) return;

        if (nMsgType == AppProtocolClient.E_MSG_CONNECT_STATE) {
            this.connectState = new MSG_CONNECT_STATE(pMsg);
            Logger.debug(TAG, "sn:" + deviceId +
                    "\teConnectStatus:" + connectState.getConnectStatus() +
                    "\tnConnMode:" + connectState.getConnMode());
            // Analytics record the connection mode on every state-10 message, before the link
            // validity checks below.
            if (connectState.getConnectStatus() == 10) {
                String connMode = connectState.getConnMode() == MSG_CONNECT_STATE.E_CONN_MODE_P2P ? "P2P" : connectState.getConnMode() == MSG_CONNECT_STATE.E_CONN_MODE_RLY ? "RELAY" : "NO_TYPE";
                AnalyticsTracker.getInstance(AppContextHolder.Companion.getInstance().getContext()).logClickEvent(AnalyticsTracker.playingRequestType, connMode);
            }
            // deviceId here is the SDK link key, the same key the map uses.
            LinkInfo linkInfo = linkInfos.get(deviceId);
            if (linkInfo == null || !linkInfo.isValid()) return;
            linkInfo.setConnectType(connectState.getConnMode());
            Camera device = MainApplication.getInstance().getDeviceCache().get(deviceId);
            if (device != null) {
                // Unsupported models and invalid shared devices only get a refresh event; the
                // state never reaches the handler, so the link status stays as it was.
                if (!DeviceInfoDictionary.isSupport(device.deviceMode)) {
                    DeviceRefreshEvent deviceRefreshEvent = new DeviceRefreshEvent(deviceId);
                    EventBus.getDefault().post(deviceRefreshEvent);
                    return;
                }
                if (device.isShare() && !device.isVaild()) {
                    DeviceRefreshEvent deviceRefreshEvent = new DeviceRefreshEvent(deviceId);
                    EventBus.getDefault().post(deviceRefreshEvent);
                    return;
                }
            }
            Message message = handler.obtainMessage();
            // The SDK connect status becomes the handler's message code, so 10 leads to success
            // and 2 to 6 to a reconnect.
            message.what = connectState.getConnectStatus();
            message.obj = deviceId;
            handler.sendMessage(message);
        } else if (nMsgType == AppProtocolClient.E_MSG_HTTPD_READY) {
            // The ready event is posted even when no entry exists for this key.
            LinkInfo linkInfo = linkInfos.get(deviceId);
            if (linkInfo != null) linkInfo.setHttpReady(true);
            EventBus.getDefault().post(new CameraReadyEvent(deviceId));
        } else if (nMsgType == AppProtocolClient.E_MSG_RING_CALL) {
            // Ring calls are looked up by srcId, not deviceId, and raise a status event only when
            // conStatus is 1.
            Camera camera = MainApplication.getInstance().getDeviceCache().get(srcId);
            if (camera == null) return;
            if (camera.conStatus == 1) {
                EventBus.getDefault().post(new CameraStatusChangedEvent(srcId, null));
            }
        }
    }

    //判断设备是否能直接连接
    private boolean canConnectDirect(String deviceId) {
        // Checks in order: cached and supported model, online, valid; shared devices then pass
        // whatever their type, while owned devices of type 3 or 6 are refused.
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        //是否支持
        if (camera == null || !DeviceInfoDictionary.isSupport(camera.deviceMode)) {
            return false;
        }
        //是否在线
        if (!camera.isOnline()) {
            return false;
        }
        //是否有效
        if (!camera.isVaild()) {
            return false;
        }
        //分享设备直接连接
        if (camera.isShare()) {
            return true;
        }
        if (camera.deviceType == 3 || camera.deviceType == 6) {
            return false;
        } else {
            return true;
        }
    }

    //连接中则重连，否则发起连接
    public void connectIfIdle(String deviceId) {
        // Shared multi-camera devices are looked up under the master key; all others under the
        // device id itself, so a non-shared multi-camera device whose id differs from its master
        // finds no entry and falls to connect(deviceId, null).
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        if (camera != null && camera.isShare() && camera.isMultipleCamera()) {
            String linkKey = resolveLinkId(deviceId);
            LinkInfo linkInfo = linkInfos.get(linkKey);
            // A link still connecting is restarted with its stored callback; any other case calls
            // connect with a null callback and connect then acts on the entry's status.
            if (linkInfo != null && linkInfo.getStatus() == 0) {
                linkInfo.setStatus(2);
                disconnect(deviceId, false);
                connect(deviceId, linkInfo.getConnectCallback());
            } else {
                connect(deviceId, null);
            }
        } else {
            LinkInfo linkInfo = linkInfos.get(deviceId);
            if (linkInfo != null && linkInfo.getStatus() == 0) {
                linkInfo.setStatus(2);
                disconnect(deviceId, false);
                connect(deviceId, linkInfo.getConnectCallback());
            } else {
                connect(deviceId, null);
            }
        }
    }

    public void register() {
        // Subscribes this manager to CallbackService messages; until then onMsg receives nothing.
        CallbackService.regIMsg(this);
    }
}
