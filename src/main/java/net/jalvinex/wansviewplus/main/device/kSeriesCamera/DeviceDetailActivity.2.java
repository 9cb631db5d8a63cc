package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.util.NetworkUtils;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.LiveConfig;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.network2.model.bean.LinkInfo;
import net.jalvinex.network.beans.ResponseBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.okgo.OkGo;
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout;
import net.jalvinex.wansviewplus.support.customview.camera.AngleListView;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.CameraRefreshDialog;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.tools.ClickThrottle;
import net.jalvinex.wansviewplus.support.tools.Logger;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen for the camera identified by deviceId. It handles pan/tilt direction commands,
 * view-angle presets, focus and zoom buttons, audio start-up, the recording timer and status
 * polling for a camera that is not yet online.
 */
public class DeviceDetailActivity extends BaseTittleActivity implements View.OnClickListener, VideoChangeLitener, LinkInfo.MessageAdvancedCallback, VideoView4to3.VideoTouchListener, SwipeRefreshLayout.OnRefreshListener {
    //录像已持续的秒数
    private static int elapsedSeconds;
    private LinearLayout controlBarLayout;
    private ImageView closeImage;
    private LottieAnimationView loadingAnimation;
    private MessageHandler controlHandler;
    private RelativeLayout bottomBar3;
    private RelativeLayout bottomBar4;
    private TextView recordTimeText;
    private CommonDialog deleteDialog;
    private FrameLayout contentFrame;
    private View rootView;
    private DeviceApiUnit cameraApi;
    private TextView titleText;
    private LinearLayout bottomLayout2;
    private TabLayout tabLayout;
    private long lastRefreshMillis;
    private CameraRefreshDialog loadingDialog;
    private LinearLayout controlLayout;
    private LiveConfig playerSettings;
    private TextView cloudDescText;
    private Camera camera;
    private String deviceId;
    // 播放的模式（0-监控；1-播放）
    private int playMode;
    private int audioSampleRate;
    private boolean isFullscreen;
    private VideoView4to3 videoView;
    private RelativeLayout leftPanel;
    protected final String tag = DeviceDetailActivity.class.getSimpleName();
    private Handler audioInitHandler = new Handler();
    private Handler playbackHandler = new Handler();
    private List<CloudStorageOrderBean.CloudStorageOrder> cloudOrders = new ArrayList<>();
    private long lastActionMillis = 0;
    private int calendarMode = 2;
    public int controlsVisibility = 1;
    private boolean isPlaying = false;
    private boolean isTalking = false;
    private boolean cloudStateActive = true;
    private boolean isVideoRecord = false;
    private boolean isAudioEnabled = true;
    private boolean needRefresh = true;
    private boolean isStartTalk = false;
    private int connectRetryCount = 0;
    private boolean inLan = false;
    private boolean hasPendingReload = false;

    //录像计时，按 mm:ss 显示
    private Handler recordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message adds one second. This handler does not schedule the next tick itself.
            // elapsedSeconds is static, so it is shared by every instance of this screen.
            elapsedSeconds++;
            int minutes = elapsedSeconds / 60;
            int seconds = elapsedSeconds % 60;
            // Zero-pads both parts to two digits. For example, 125 s gives 02:05. From 100 minutes
            // on, the minutes field shows three digits.
            String text = (minutes < 10 ? "0" + minutes : "" + minutes) + ":";
            text = seconds < 10 ? text + "0" + seconds : text + seconds;
            recordTimeText.setText(text);
        }
    };
    int focusState = 0;
    private long lastClickTime = 0;
    private int calendarIndex = 0;

    //添加视角：找到第一个空位
    private View.OnClickListener angleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A true result aborts the click; 2000 is passed as the interval.
            if (checkOperationAllowed(false, 2000)) {
                return;
            }
            // With no angle config, or an empty list, slot 1 is assumed free. Otherwise the first
            // entry with an empty url supplies the slot, and -1 means none was found.
            int freeAngle = 1;
            if (camera.getViewAnglesConfig() != null && camera.getViewAnglesConfig().viewAngles.size() != 0) {
                freeAngle = -1;
                for (int index = 0; index < camera.getViewAnglesConfig().viewAngles.size(); index++) {
                    if (TextUtils.isEmpty(camera.getViewAnglesConfig().viewAngles.get(index).url)) {
                        freeAngle = camera.getViewAnglesConfig().viewAngles.get(index).viewAngle;
                        break;
                    }
                }
            }
            // Only slots numbered up to 4 can be added. If the first empty entry has viewAngle 5,
            // the "position full" snackbar is shown instead.
            if (freeAngle != -1 && freeAngle <= 4) {
                addViewAngle();
                return;
            }
            ToastUtil.showSnackbar(getRootView(), R.string.play_position_full);
        }
    };

    private AngleListView.OnAngleSelectListener angleSelectListener = new AngleListView.OnAngleSelectListener() {
        @Override
        public void onAngleSelected(int angle) {
            if (checkOperationAllowed(false, 2000)) {
                return;
            }
            cameraApi.turnToViewAngle(deviceId, angle, new ApiCallback<Object>() {
                @Override
                public void onFail(int code, String msg) {
                    ToastUtil.showSnackbar(getRootView(), msg);
                }

                @Override
                public void onSuccess(Object data) {
                    ToastUtil.showSnackbar(getRootView(), R.string.common_success);
                }
            });
        }
    };

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Screen off clears isFullscreen and screen on sets it.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                isFullscreen = false;
                Logger.debug(tag, "ACTION_SCREEN_OFF");
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                isFullscreen = true;
                Logger.debug(tag, "ACTION_SCREEN_ON");
            }
        }
    };
    private int audioIndex = 0;
    private Runnable delayedTask = new Runnable() {
        @Override
        public void run() {
            retryPlayback();
        }
    };
    @SuppressLint("HandlerLeak")
    private Handler uiHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case 11:
                    //隐藏
                    hideControls(true);
                    break;
                case 12:
                    //显示
                    showControls(true);
                    break;
            }
        }


    };
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_close:
                    // Close only dismisses the delete dialog, and only if it is showing.
                    if (deleteDialog != null && deleteDialog.isShowing()) {
                        deleteDialog.dismiss();
                    }
                    break;
            }
        }
    };
    private boolean isBound = true;

    private CloudDirectionLayout.DirectionListener directionListener = new CloudDirectionLayout.DirectionListener() {
        @Override
        public void onPressUp() {
            isBound = true;
            lastRefreshMillis = System.currentTimeMillis();
            // Both handlers are cleared before a direction is queued. This drops any pending stop
            // or earlier direction, so only the latest command reaches controlHandler.
            uiHandler2.removeCallbacksAndMessages(null);
            controlHandler.removeCallbacksAndMessages(null);
            // onlineStatus 1 is reported as offline, and a player state other than 3 as not
            // playing. These messages go through eventHandler, which throttles the toast.
            if (camera.onlineStatus == 1) {
                Message message = new Message();
                message.obj = getResources().getString(R.string.play_msg_offline);
                eventHandler.sendMessage(message);
                return;
            }
            if (videoView.getPlayerState() != 3) {
                Message message = new Message();
                message.obj = getResources().getString(R.string.play_msg_not_play);
                eventHandler.sendMessage(message);
                return;
            }
            // Direction codes sent to controlHandler are 11 for up, 9 for left, 8 for right and 10
            // for down. 0 is the stop sent on release.
            controlHandler.sendEmptyMessage(11);
        }

        @Override
        public boolean isPressEnabled() {
            // Mirrors the guards in the press handlers. Presses are enabled only when onlineStatus
            // is not 1 and the player state is 3.
            return camera.onlineStatus != 1 && videoView.getPlayerState() == 3;
        }

        @Override
        public void onPressLeft() {
            isBound = true;
            lastRefreshMillis = System.currentTimeMillis();
            uiHandler2.removeCallbacksAndMessages(null);
            controlHandler.removeCallbacksAndMessages(null);
            if (camera.onlineStatus == 1) {
                Message message = new Message();
                message.obj = getResources().getString(R.string.play_msg_offline);
                eventHandler.sendMessage(message);
                return;
            }
            if (videoView.getPlayerState() != 3) {
                Message message = new Message();
                message.obj = getResources().getString(R.string.play_msg_not_play);
                eventHandler.sendMessage(message);
                return;
            }
            controlHandler.sendEmptyMessage(9);
        }

        @Override
        public void onPressRight() {
            isBound = true;
            lastRefreshMillis = System.currentTimeMillis();
            uiHandler2.removeCallbacksAndMessages(null);
            controlHandler.removeCallbacksAndMessages(null);
            if (camera.onlineStatus == 1) {
                Message message = new Message();
                message.obj = getResources().getString(R.string.play_msg_offline);
                eventHandler.sendMessage(message);
                return;
            }
            if (videoView.getPlayerState() != 3) {
                Message message = new Message();
                message.obj = getResources().getString(R.string.play_msg_not_play);
                eventHandler.sendMessage(message);
                return;
            }
            controlHandler.sendEmptyMessage(8);
        }

        @Override
        public void onRelease() {
            // The controls are scheduled to hide 5 s after any release. Every press clears
            // uiHandler2, so a new press cancels this pending hide.
            uiHandler2.sendEmptyMessageDelayed(11, 5000);
            if (camera.onlineStatus == 1) {
                Message message = new Message();
                message.obj = getResources().getString(R.string.play_msg_offline);
                eventHandler.sendMessage(message);
                return;
            }
            if (videoView.getPlayerState() != 3) {
                Message message = new Message();
                message.obj = getResources().getString(R.string.play_msg_not_play);
                eventHandler.sendMessage(message);
                return;
            }
            //短按（500ms 内松开）不发送停止
            if (camera.capability.isSupportPrivateLive()) {
                long current = System.currentTimeMillis();
                // Short-press rule for cameras that support private live. If the release comes
                // less than 500 ms after the press (lastRefreshMillis is stamped on every press),
                // isBound is cleared and no stop (0) is sent, so the queued move is not cut off.
                // The current > lastRefreshMillis test skips the rule if the clock went backwards.
                // Other cameras always get an immediate stop.
                if (current > lastRefreshMillis && current - lastRefreshMillis < 500) {
                    isBound = false;
                    return;
                }
                controlHandler.removeCallbacksAndMessages(null);
                controlHandler.sendEmptyMessage(0);
            } else {
                controlHandler.removeCallbacksAndMessages(null);
                controlHandler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onPressDown() {
            isBound = true;
            lastRefreshMillis = System.currentTimeMillis();
            uiHandler2.removeCallbacksAndMessages(null);
            controlHandler.removeCallbacksAndMessages(null);
            if (camera.onlineStatus == 1) {
                Message message = new Message();
                message.obj = getResources().getString(R.string.play_msg_offline);
                eventHandler.sendMessage(message);
                return;
            }
            if (videoView.getPlayerState() != 3) {
                Message message = new Message();
                message.obj = getResources().getString(R.string.play_msg_not_play);
                eventHandler.sendMessage(message);
                return;
            }
            controlHandler.sendEmptyMessage(10);
        }

        @Override
        public void onHoldStill() {

            if (camera.onlineStatus == 1) {
                Message message = new Message();
                message.obj = getResources().getString(R.string.play_msg_offline);
                eventHandler.sendMessage(message);
                return;
            }
            if (videoView.getPlayerState() != 3) {
                Message message = new Message();
                message.obj = getResources().getString(R.string.play_msg_not_play);
                eventHandler.sendMessage(message);
                return;
            }
        }

        @Override
        public void onCancel() {
            eventHandler.removeCallbacksAndMessages(0);
            // Always reports not playing, whatever the current state.
            Message message = new Message();
            message.obj = getResources().getString(R.string.play_msg_not_play);
            eventHandler.sendMessage(message);
        }

        @Override
        public void onStop() {
            if (camera.onlineStatus == 1) {
                Message message = new Message();
                message.obj = getResources().getString(R.string.play_msg_offline);
                eventHandler.sendMessage(message);
                return;
            }
            if (videoView.getPlayerState() != 3) {
                Message message = new Message();
                message.obj = getResources().getString(R.string.play_msg_not_play);
                eventHandler.sendMessage(message);
                return;
            }
            if (camera.capability.isSupportPrivateLive()) {
                long current = System.currentTimeMillis();
                // Same short-press rule as onRelease. A stop within 500 ms of the press sends
                // nothing.
                if (current > lastRefreshMillis && current - lastRefreshMillis < 500) {
                    isBound = false;
                    return;
                }
                controlHandler.removeCallbacksAndMessages(null);
                controlHandler.sendEmptyMessage(0);
            } else {
                controlHandler.removeCallbacksAndMessages(null);
                controlHandler.sendEmptyMessage(0);
            }
        }
    };


    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // ACTION_DOWN starts focus or zoom for the pressed button, and ACTION_UP stops both.
            // Returning true consumes the gesture so that the UP is delivered. Returning false at
            // DOWN, when no media exists, means later events of that gesture do not arrive.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (videoView.getCustomMedia() == null) {
                    return false;
                }
                switch (v.getId()) {
                    case R.id.iv_focus_add:
                        videoView.getCustomMedia().focus(true);

                        break;
                    case R.id.iv_focus_subtract:
                        videoView.getCustomMedia().focus(false);

                        break;
                    case R.id.iv_zoom_add:
                        videoView.getCustomMedia().zoom(true);
                        break;
                    case R.id.iv_zoom_subtract:
                        videoView.getCustomMedia().zoom(false);
                        break;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                videoView.getCustomMedia().focusAndZoomStop();
            }
            return true;
        }
    };

    //等待播放就绪后初始化音频
    private Runnable audioInitRunnable = new Runnable() {
        @Override
        public void run() {
            // The sample rate is re-read on every attempt, because it stays 0 until the stream
            // delivers audio.
            audioSampleRate = videoView.getCustomMedia().GetAudioSampleRate();
            if (playMode == 0) {
                if (TextUtils.equals(camera.audioConfig.micEnable, "1")) {
                    // && binds tighter than ||, so this retries while not playing. It also retries
                    // when the camera lacks private-live support and the sample rate is still 0.
                    if (videoView.getPlayerState() != 3 || camera != null && camera.capability != null && !camera.capability.isSupportPrivateLive() && audioSampleRate == 0) {
                        // Polls every 100 ms and keeps reposting until the condition passes.
                        audioInitHandler.postDelayed(this, 100);
                        return;
                    }
                } else {
                    if (videoView.getPlayerState() != 3) {
                        audioInitHandler.postDelayed(this, 100);
                        return;
                    }
                }
                videoView.getCustomMedia().initAudioPlay(playerSettings.audioPlayParam);
            } else if (playMode == 1) {
                // In playback mode audio starts only once the player state is 3 and the sample
                // rate is non-zero.
                if (videoView.getPlayerState() == 3 && audioSampleRate != 0) {
                    videoView.getCustomMedia().initAudioPlay(playerSettings.audioPlayParam);
                } else {
                    audioInitHandler.postDelayed(this, 100);
                }
            }
        }
    };

    //每 500ms 检查一次播放状态
    private Runnable disconnectRunnable = new Runnable() {
        @Override
        public void run() {
            // Without a network the runnable returns without reposting. The 500 ms check then
            // stops until it is posted again.
            if (!NetworkUtils.isNetworkAvailable(MainApplication.getInstance())) {
                Log.d(tag, "network not available");
                return;
            }
            int playerState = videoView.getPlayerState();
            // -1 is mapped to 0, so an unknown player state is never taken as playing (3).
            int state = playerState == -1 ? 0 : playerState;
            if (playMode == 0 && state == 3) {
                setPlayStatus(0);
                if (videoView.isNowPlaying()) {
                    showLoading(false, null);
                }
            }
            // Reposts itself, giving a check every 500 ms while the network is up.
            playbackHandler.postDelayed(this, 500);
        }
    };

    /**
     * Bound to the main looper, so toasts requested from network callbacks are shown on the UI
     * thread. msg.obj must be a String.
     */
    private Handler eventHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showThrottledToast((String) msg.obj);
        }
    };

    ClickThrottle cameraLogger = new ClickThrottle();
    private boolean recordStatus = false;
    public int currentSecond = 0;
    public boolean hasCloudStorage = false;

    //设备未上线时每 5 秒重新查询设备状态
    private Handler deviceStatusHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 20) {
                Camera cachedCamera = MainApplication.getInstance().getDeviceManager().get(deviceId);
                // If the device is not in the manager, no request is sent and no retry is
                // scheduled, so polling ends.
                if (cachedCamera != null) {
                    JSONObject body = new JSONObject();
                    try {
                        JSONArray devices = new JSONArray();
                        JSONObject device = new JSONObject();
                        device.put("did", deviceId);
                        device.put("scopes", new JSONArray());
                        device.put("isShare", cachedCamera.isShare());
                        device.put("deviceType", cachedCamera.deviceType);
                        devices.put(device);
                        body.put("devices", devices);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The id is captured so the retry message and the refresh event carry the id
                    // this request was made for.
                    final String requestDeviceId = deviceId;
                    // tag(this) is the Handler, so requests from this poll share one tag for
                    // cancellation.
                    OkGo.<ResponseBean<DevicesInfosBean>>post(cachedCamera.getGatewayUrl() + ApiConfig.GET_DEVICE_INFOS)
                            .tag(this)
                            .upJson(ApiConfig.buildRequestJson(body, null))
                            .execute(new JsonCallback<ResponseBean<DevicesInfosBean>>() {
                                @Override
                                public void onError(Response<ResponseBean<DevicesInfosBean>> response) {
                                    super.onError(response);
                                    Message retry = new Message();
                                    retry.what = 20;
                                    retry.obj = requestDeviceId;
                                    // A failed request retries after 5 s.
                                    DeviceDetailActivity.this.deviceStatusHandler.sendMessageDelayed(retry, 5000);
                                }

                                @Override
                                public void onSuccess(Response<ResponseBean<DevicesInfosBean>> response) {
                                    ResponseBean<DevicesInfosBean> bean = response.body();
                                    if (bean.isSuccess()) {
                                        DevicesInfosBean infosBean = bean.result;
                                        if (infosBean != null) {
                                            List<DevicesInfosBean.DeviceInfoBean> infos = infosBean.infos;
                                            // An empty or missing infos list schedules no retry,
                                            // so polling ends here.
                                            if (infos != null && infos.size() > 0) {
                                                // Status "1" and status "2" are handled the same
                                                // way. The new info is stored, camera is reloaded
                                                // from the manager, the views are refreshed, live
                                                // playback restarts in monitoring mode, and other
                                                // screens are notified. Any other status retries
                                                // after 5 s.
                                                if (TextUtils.equals(infosBean.infos.get(0).info.base.onlineStatus, "1")) {
                                                    MainApplication.getInstance().getDeviceManager().add(infosBean.infos.get(0).info);
                                                    DeviceDetailActivity.this.camera = MainApplication.getInstance().getDeviceManager().get(deviceId);
                                                    refreshDeviceInfo();
                                                    refreshViews();
                                                    if (playMode == 0) {
                                                        startLive();
                                                    }
                                                    EventBus.getDefault().post(new DeviceRefreshEvent(requestDeviceId));
                                                } else if (TextUtils.equals(infosBean.infos.get(0).info.base.onlineStatus, "2")) {
                                                    MainApplication.getInstance().getDeviceManager().add(infosBean.infos.get(0).info);
                                                    DeviceDetailActivity.this.camera = MainApplication.getInstance().getDeviceManager().get(deviceId);
                                                    refreshDeviceInfo();
                                                    refreshViews();
                                                    if (playMode == 0) {
                                                        startLive();
                                                    }
                                                    EventBus.getDefault().post(new DeviceRefreshEvent(requestDeviceId));
                                                } else {
                                                    Message retry = new Message();
                                                    retry.what = 20;
                                                    retry.obj = requestDeviceId;
                                                    DeviceDetailActivity.this.deviceStatusHandler.sendMessageDelayed(retry, 5000);
                                                }
                                            }
                                        }
                                    } else {
                                        // An unsuccessful response retries after 5 s.
                                        Message retry = new Message();
                                        retry.what = 20;
                                        retry.obj = requestDeviceId;
                                        DeviceDetailActivity.this.deviceStatusHandler.sendMessageDelayed(retry, 5000);
                                    }
                                }
                            });
                }
            }
        }
    };

    interface CompletionCallback {
        void onSelected(int index);
    }

    public DeviceDetailActivity() {
        new Handler();
        new Runnable() {
            @Override
            public void run() {
                if (playMode == 0 && !isDestroyed()) {
                    setPlayStatus(3);
                    stopLive();
                    stopVideoRecord(false, false);
                }
            }
        };
    }

}
