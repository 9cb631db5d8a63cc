/*
 * Runs one tile of a four-tile live view. It binds a device id, looks the camera up in the device
 * cache, shows one panel (add, offline, off, error or video content), and plays the camera's
 * stream in a LandscapeVideoView. The main path is bindDevice → updateView → initLiveConfig →
 * requestPlay → the channel helper's connect callback → startPlayer, directly or through
 * CameraConnector. Player events then drive the progress overlay, reconnect retries and, for
 * deviceType 3 or 4, a 61-second countdown that stops playback unless the user continues.
 * createView must run before bindDevice or any other method that touches the widgets, because it
 * fills every view field; camera, deviceId, liveConfig, retryCount, timedOut and stopTimer are
 * shared by all these steps.
 */
package net.jalvinex.wansviewplus.main.device;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.util.BitmapLoader;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.CameraConnector;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.LiveConfig;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.network2.model.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.core.okgo.utils.HttpUtils;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia;
import net.jalvinex.wansviewplus.support.customview.video.LandscapeVideoView;
import net.jalvinex.wansviewplus.support.tools.Logger;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click handler for every control in the tile, as the MessageCallback that receives
 * connection results, and as the player's change listener; one instance exists per tile, told
 * apart by position.
 */
public class QuadLiveView implements View.OnClickListener, LinkInfo.MessageCallback,VideoChangeLitener {
    private final String TAG = QuadLiveView.class.getSimpleName();
    private LinearLayout addCameraLayout;
    private LinearLayout offlineLayout;
    private LinearLayout replayLayout;
    private FrameLayout offlineRefreshButton;
    private TextView offlineText;
    private LinearLayout errorLayout;
    private FrameLayout errorRefreshButton;
    private TextView errorText;
    private FrameLayout contentLayout;
    private LandscapeVideoView videoView;
    private ImageView coverImage;
    private LinearLayout progressLayout;
    private TextView progressText;
    private RelativeLayout actionLayout;
    private ImageView playButton;
    private ImageView deleteButton;
    private RelativeLayout detailLayout;
    private TextView nameText;
    /**
     * May stay null; each use in onClick checks it first.
     */
    private QuadViewCallback callback;
    private DeviceApiUnit deviceApi;
    private LiveConfig liveConfig;
    private Camera camera;
    /**
     * Null or empty means the tile is empty; hasDevice, updateView and several click cases test
     * this before doing anything.
     */
    private String deviceId;
    private String playUrl;
    private LinearLayout offLayout;
    private FrameLayout offRefreshButton;
    private ImageView errorRefreshIcon;

    public View rootView;
    private Activity activity;

    private CountDownTimer stopTimer;
    private LinearLayout timeOutLayout;
    private LinearLayout startPlayLayout;
    private RelativeLayout batteryTimeLayout;
    private TextView batteryStopText;
    private TextView batteryContinueText;

    /**
     * Tile index. It forms part of the saved preference key and the root view tag, and only tile 0
     * reports to stateListener.
     */
    private int position;

    /**
     * Builds no views; createView must be called before the tile is bound or shown.
     */
    public QuadLiveView(Activity activity, int position) {
        this.activity = activity;
        this.position = position;
        deviceApi = new DeviceApiUnit(this.activity);
    }

    /**
     * Puts the tile into the replay state on the main thread. A nonzero arg1 adds a toast with
     * that code, while sendEmptyMessage leaves arg1 at 0, so those callers add no second toast.
     */
    private Handler playHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages can arrive after the screen is gone, and touching its views then is
            // skipped.
            if (activity.isDestroyed()) {
                return;
            }
            if (msg.arg1 != 0) {
                ToastUtil.showShortToastReused(activity.getResources().getString(R.string.play_connected_failed) + "(" + msg.arg1 + ")");
            }
            updateState(2, null);
            playButton.setImageResource(R.mipmap.ic_play_white);
        }
    };
    /**
     * Any message, whatever its what value, hides the control overlay; updateView and the touch
     * listener post it with a 5000 ms delay.
     */
    private Handler hideHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideActions();
        }
    };

    /**
     * Time of the last stop event that was handled; onVideoStop ignores stops that come less than
     * 1000 ms after it.
     */
    private long lastVideoStopTime = 0;
    private int connectType;
    /**
     * Starts at 1 and is reset to 1 by requestPlay and onLoadComplet; onVideoStop keeps retrying
     * while it is 3 or less.
     */
    private int retryCount = 1;


    /**
     * Set when the countdown finishes and cleared by cancelTimeout, so onVideoStop can ignore the
     * stop that the countdown itself caused.
     */
    private boolean timedOut = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_camera:
                if (callback != null)
                    callback.onAddCamera(position);
                break;
            case R.id.fl_offline_refresh:
                refreshDevice(0);
                break;
            case R.id.fl_off_refresh:
                refreshDevice(2);
                break;
            case R.id.fl_error_refresh:
                refreshDevice(1);
                break;
            case R.id.tv_offline:
                if (callback != null)
                    callback.onOfflineClick();
                break;
            case R.id.tv_error:
                if (callback != null)
                    callback.onErrorRetry(position);
                break;
            case R.id.ll_replay:
                requestPlay();
                break;
            case R.id.iv_play:
                // The play toggle does nothing on a tile without a bound, cached camera.
                if (TextUtils.isEmpty(deviceId) || camera == null) return;
                // After the toggle the icon shows the action that the next tap will do: the play
                // icon after pausing, the stop icon after starting.
                if (videoView.isPlaying()) {
                    pausePlayback();
                    playButton.setImageResource(R.mipmap.ic_play_white);
                } else {
                    startPlayback();
                    playButton.setImageResource(R.mipmap.ic_stop_white);
                }
                break;
            case R.id.iv_delete:
                // Clears this tile's saved slot by writing an empty string. For example, user id
                // "u1" at position 2 gives the key "FOUR_DEVICES_u1_2".
                PreferenceStore.getInstance(activity, "DEVICE").put(String.format("FOUR_DEVICES_%1$s_%2$s", UserSession.getInstance().getUserId(), position), "");
                stopVideo();
                if (videoView != null) {
                    videoView.destroyMedia();
                }
                if (camera != null && camera.deviceType == 4){
                    MainApplication.getInstance().getCameraChannelHelper().removeLink(deviceId);
                }
                // cancelTimeout returns early when camera is null, so it has to run before
                // bindDevice(null) clears the camera and shows the add panel.
                cancelTimeout();
                bindDevice(null);
                break;
            case R.id.ll_detail:
                if (TextUtils.isEmpty(deviceId) || camera == null) return;
                if (callback != null)
                    callback.onDetailClick(deviceId);
                break;
            case R.id.ll_start_play:
                // Clears timedOut and hides the time-out tip before restarting, so later stop
                // events go back to the normal retry path.
                cancelTimeout();
                if (TextUtils.isEmpty(playUrl)) {
                    requestPlay();
                } else {
                    startPlayer(playUrl);
                    videoView.adjustAspectRatio();
                }
                break;
            case R.id.tv_battery_time_continue:
                // Restarts the full 61-second countdown. The button sits in the tip that only the
                // timer's onTick shows, so stopTimer already exists here.
                cancelTimeout();
                stopTimer.start();
                break;
            case R.id.tv_battery_time_stop:
                // Stop, in the same tip, ends the watching time now as its running out does.
                stopTimer.cancel();
                stopTimer.onFinish();
                break;
            default:
                break;
        }
    }

    //MessageCallback
    @Override
    public void onConnectFail(String deviceId, int resultCode) {
        // May be called off the main thread, so the work is posted to the UI thread. The toast
        // with the result code is shown here, and playHandler then only switches to the replay
        // view.
        HttpUtils.runOnUiThread(() -> {
            if (activity.isDestroyed()) return;
            Logger.debug(TAG, "-----PlayFail--new--deviceId:" + deviceId + "\tresultCode:" + resultCode);
            ToastUtil.showShortToastReused(activity.getResources().getString(R.string.play_connected_failed) + "(" + resultCode + ")");
            playHandler.sendEmptyMessage(1);
        });
    }

    @Override
    public void onConnectSuccess(String deviceId, int connectType) {
        // Re-reads the camera from the cache. If its capability supports private live, the player
        // starts with no URL; in every other case, including a missing camera or capability, the
        // connection goes through CameraConnector. The lambda's deviceId is the callback argument,
        // not the field.
        HttpUtils.runOnUiThread(() -> {
            if (activity.isDestroyed()) return;
            videoView.adjustAspectRatio();
            // The aspect ratio is still adjusted even when no id came back; only playback is
            // skipped.
            if (TextUtils.isEmpty(deviceId)) return;
            camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
            if (camera != null&&camera.capability!=null) {
                if (camera.capability != null && camera.capability.isSupportPrivateLive()) {
                    Logger.debug(TAG, "-----Play--new--deviceId:" + deviceId + "\tconnectType:" + connectType);
                    startPlayer(null);
                } else {
                    startChannelPlay(deviceId);
                }
            } else {
                startChannelPlay(deviceId);
            }
        });
    }

    /**
     * Lets CameraConnector try the configured connection methods using liveConfig, so
     * initLiveConfig must have run. Stream type 2 is rebuilt as a local RTSP address on the VLC
     * media's port, which needs the view's custom media to be a VlcMedia.
     */
    private void startChannelPlay(String deviceId) {
        new CameraConnector(activity, liveConfig, new CameraConnector.ConnectListener() {
            @Override
            public void onStreamReady(int type, String url) {
                QuadLiveView.this.connectType = type;
                videoView.adjustAspectRatio();
                StringBuilder _playUrl = new StringBuilder();
                if(type==2){
                    String[] arruRL = url.split("live");
                    String query = arruRL[1];
                    _playUrl.append("rtsp://");
                    _playUrl.append("127.0.0.1:");
                    _playUrl.append(((VlcMedia) videoView.getCustomMedia()).getPort());
                    _playUrl.append("/live");
                    _playUrl.append(query);
                }else{
                    _playUrl.append(url);
                }
                Logger.debug("CameraChannelHelper", "-----Play--old--deviceId:" + deviceId + "\tmethod:" + type + "\turl:" + _playUrl);
                startPlayer(_playUrl.toString());
            }

            @Override
            public void onAllFailed() {
                Logger.debug("CameraChannelHelper", "-----PlayFail--old--deviceId:" + deviceId);
                playHandler.sendEmptyMessage(1);
            }

        }).connect();
    }

    @Override
    public void onFirstBufferChanged(float progress) {
        if (progress >= 100) {
            updateState(0, null);
        } else {
            updateState(1, activity.getResources().getString(R.string.play_preraring));
        }
    }

    @Override
    public void onBufferChanged(float progress) {
        if (progress >= 100) {
            updateState(0, null);
        } else {
            updateState(1, null);
        }
    }

    @Override
    public void onTimeChange(long time) {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onLoadComplet() {
        retryCount = 1;
        showCover(false);
        updateState(0, null);
        if (camera != null) {
            if (camera.deviceType == 3 || camera.deviceType == 4) {
                startTimeout();
            }
        }
    }

    @Override
    public void onSurfaceChange() {
        showCover(true);

    }

    @Override
    public void onVideoStop() {

        if (camera != null) {
            if ((camera.deviceType == 3 || camera.deviceType == 4) && timedOut) {
                return;
            }
        }
        if(camera!=null&&camera.capability!=null&&camera.capability.isSupportPrivateLive()){
            return;
        }

        if (System.currentTimeMillis() - lastVideoStopTime > 1000) {
            lastVideoStopTime = System.currentTimeMillis();
            // Trace: a count of 1 leads to a retry and becomes 2, then 3, then 4; at the fourth
            // stop 4 > 3, so playHandler shows replay. A successful load resets the count to 1.
            if (retryCount <= 3) {
                updateState(0, null);
                retryPlay();
            } else {
                playHandler.sendEmptyMessage(1);
            }
        }
    }


    private void hideActions() {
        // Fades the overlay out over 200 ms. Visibility becomes GONE at once, and the animation
        // only covers that change.
        Animation animationshow = new AlphaAnimation(1, 0);
        animationshow.setDuration(200);
        actionLayout.setAnimation(animationshow);
        animationshow.start();
        actionLayout.setVisibility(View.GONE);
    }

    /**
     * Does nothing unless the camera and its capability exist and refreshStatus is 1 or 2; in
     * those cases the previous liveConfig, if any, stays. It sets up the player media (deviceType
     * 3 passes camera.master first), registers this as listener, and copies camera fields into a
     * new LiveConfig. camera.networkConfig must be non-null here.
     */
    private void initLiveConfig() {
        if (camera == null || camera.capability == null) return;
        if (camera.refreshStatus == 1 || camera.refreshStatus == 2) {
            if (camera.deviceType == 3) {
                videoView.initMedia(camera.master, deviceId, camera.capability.isSupportPrivateLive());
            } else {
                videoView.initMedia(deviceId, null, camera.capability.isSupportPrivateLive());
            }
            videoView.setOnChangeListener(this);

            liveConfig = new LiveConfig(activity);
            liveConfig.livePolicy = camera.livePolicy;
            liveConfig.deviceId = camera.deviceId;
            liveConfig.model = camera.networkConfig.wlanMac;
            liveConfig.lanIp = camera.networkConfig.wanIp;
            liveConfig.flagged = (camera.capability.autoTrack != 0);
            liveConfig.secret = camera.networkConfig.ethMac;
            liveConfig.level = camera.onlineStatus;
            liveConfig.extra = camera.networkConfig.localDirectProbeUrl;
            liveConfig.protocol = camera.networkConfig.localIp;
            liveConfig.token = camera.remoteAddr;
            liveConfig.capability = camera.capability;

            //设置默认clarity
            int videoClarity = 1;
            try {
                // The channel is the smallest video quality value, but never above 1: values {2,
                // 3} give 1 and {0, 2} give 0. deviceType 3 or 4 always gets 5. If reading the
                // qualities throws, channel is left unassigned by this method.
                for (int tempClarity : liveConfig.capability.getVideoQualities().values()) {
                    if (tempClarity < videoClarity) {
                        videoClarity = tempClarity;
                    }
                }
                if (camera.deviceType == 3 || camera.deviceType == 4) {
                    videoClarity = 5;
                }
                liveConfig.channel = videoClarity;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void pausePlayback() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    private void startPlayback() {
        if (videoView != null) {
            // Needs liveConfig from initLiveConfig, because the channel chosen there is the one
            // played.
            videoView.play(liveConfig.channel);
        }
    }

    private void updateView() {
        // A tile counts as bound when it has an id and a cached camera that is either not shared
        // or shared and valid. A bound tile shows the overlay, schedules its hide after 5 s, and
        // picks a panel from refreshStatus and onlineStatus; anything else gets the add panel.
        if (!TextUtils.isEmpty(deviceId) && camera != null && (!camera.isShare() || camera.isVaild())) {
            showActions();
            hideHandler.sendEmptyMessageDelayed(1, 5000);
            // Consumes every touch on the tile. A press toggles the overlay and a release re-arms
            // the 5 s hide. Pending hides are removed first so an older delayed message cannot
            // hide controls that were just shown.
            rootView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            hideHandler.removeCallbacksAndMessages(null);
                            if (actionLayout.isShown()) {
                                hideActions();
                            } else {
                                showActions();
                            }
                        }
                        break;
                        case MotionEvent.ACTION_UP:
                            hideHandler.removeCallbacksAndMessages(null);
                            hideHandler.sendEmptyMessageDelayed(1, 5000);
                            break;
                    }
                    return true;
                }
            });
            // Any refreshStatus other than 1 or 2 gets the error panel and returns before the name
            // is set.
            if (camera.refreshStatus != 1 && camera.refreshStatus != 2) {
                playButton.setImageResource(R.mipmap.ic_play_white);
                contentLayout.setVisibility(View.GONE);
                offlineLayout.setVisibility(View.GONE);
                offLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                addCameraLayout.setVisibility(View.GONE);
                if (stateListener != null && position == 0)
                    stateListener.onPlayStateChanged(false);
                return;
            } else {
                nameText.setText(DeviceInfoDictionary.getNameByDevice(camera));
                // onlineStatus 2 shows the video content with the cover image and the stop icon, 8
                // shows the off panel, and every other value shows the offline panel.
                if (camera.onlineStatus == 2) {
                    playButton.setImageResource(R.mipmap.ic_stop_white);
                    contentLayout.setVisibility(View.VISIBLE);
                    offlineLayout.setVisibility(View.GONE);
                    offLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                    addCameraLayout.setVisibility(View.GONE);
                    if (stateListener != null && position == 0)
                        stateListener.onPlayStateChanged(true);
                    showCover(true);
                } else if (camera.onlineStatus == 8) {
                    playButton.setImageResource(R.mipmap.ic_play_white);
                    contentLayout.setVisibility(View.GONE);
                    offlineLayout.setVisibility(View.GONE);
                    offLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    addCameraLayout.setVisibility(View.GONE);
                    if (stateListener != null && position == 0)
                        stateListener.onPlayStateChanged(false);
                } else {
                    playButton.setImageResource(R.mipmap.ic_play_white);
                    contentLayout.setVisibility(View.GONE);
                    offlineLayout.setVisibility(View.VISIBLE);
                    offLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                    addCameraLayout.setVisibility(View.GONE);
                    if (stateListener != null && position == 0)
                        stateListener.onPlayStateChanged(false);
                }
            }
        } else {
            contentLayout.setVisibility(View.GONE);
            offlineLayout.setVisibility(View.GONE);
            offLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            addCameraLayout.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.GONE);
            rootView.setOnTouchListener(null);
            if (stateListener != null && position == 0)
                stateListener.onPlayStateChanged(false);
        }
    }

    //断流后重连
    private void retryPlay() {
        // The no-argument Handler uses the calling thread's Looper, so this must be called from a
        // thread that has one. The tally is saved before requestPlay because requestPlay resets
        // retryCount to 1; writing it back afterwards keeps the count of attempts.
        new Handler().postDelayed(() -> {
            updateState(1, activity.getString(R.string.play_establishing_channel));
            int count = retryCount + 1;
            requestPlay();
            retryCount = count;
        }, 500);
    }


    private void showActions() {
        Animation animationshow = new AlphaAnimation(0, 1);
        animationshow.setDuration(200);
        actionLayout.setAnimation(animationshow);
        actionLayout.setVisibility(View.VISIBLE);
        animationshow.start();
    }

    /**
     * Only deviceType 3 or 4 with a timer already created is affected; for them this clears
     * timedOut, stops the timer and hides both tips.
     */
    private void cancelTimeout() {
        if (this.camera == null || stopTimer == null) {
            return;
        }
        if (this.camera.deviceType == 3 || this.camera.deviceType == 4) {
            timedOut = false;
            stopTimer.cancel();
            showTimeOutTip(false);
            showBatteryTip(false);
        }
    }

    private void startTimeout() {
        // The timer is created once and reused by every later bind of this tile. It runs for 61 s
        // and ticks every second.
        if (stopTimer == null) {
            stopTimer = new CountDownTimer(61000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Example: 14 500 ms left gives i = 14, so the tip is shown if hidden and its
                    // text counts down from 15 or less.
                    int i = (int) (millisUntilFinished / 1000);
                    if (i <= 15) {
                        if (batteryTimeLayout.getVisibility() != View.VISIBLE) {
                            showBatteryTip(true);
                        }
                        batteryStopText.setText(String.format(activity.getString(R.string.play_stop_after), i));
                    }
                }

                @Override
                public void onFinish() {
                    // timedOut is set before stopping so that onVideoStop skips the retry this
                    // stop would otherwise trigger. The time-out tip only appears when the
                    // progress overlay is hidden.
                    timedOut = true;
                    pausePlayback();
                    stopVideo();
                    if (progressLayout.getVisibility() == View.GONE) {
                        showTimeOutTip(true);
                    }
                    showBatteryTip(false);
                    if (camera != null && camera.deviceType == 4) {
                        MainApplication.getInstance().getCameraChannelHelper().removeLink(deviceId);
                    }
                }
            };
        }
        stopTimer.start();
    }

    /**
     * 请求播放
     */
    private void requestPlay() {
        // Does nothing unless a camera is bound with refreshStatus 1 or 2. The answer comes back
        // through onConnectSuccess or onConnectFail on this object.
        if (camera == null) return;
        if (camera.refreshStatus == 1 || camera.refreshStatus == 2) {
            updateState(1, activity.getResources().getString(R.string.play_establishing_channel));
            retryCount = 1;
            MainApplication.getInstance().getCameraChannelHelper().connectWithCallback(deviceId, this);
        }
    }

    public void stopVideo() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.stop();
        }
    }

    /**
     * 析构与释放
     */
    public void release() {
        // Does nothing for an empty tile. The media is destroyed on a background thread after a
        // synchronous stop; cancelTimeout runs before camera is cleared because it needs the
        // camera's deviceType.
        if (TextUtils.isEmpty(deviceId) || camera == null) return;
        hideHandler.removeCallbacksAndMessages(null);
        stopVideo();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (videoView != null) {
                    videoView.destroyMedia();
                }
            }
        }).start();
        if (camera.deviceType == 4) {
            MainApplication.getInstance().getCameraChannelHelper().removeLink(deviceId);
        }

        cancelTimeout();
        camera = null;
        deviceId = null;
    }

    public View createView() {
        // Inflates the tile, tags its root with TAG plus position (for example "QuadLiveView2"),
        // caches every widget, and routes each clickable control to onClick.
        rootView = View.inflate(activity, R.layout.view_quad_live, null);
        rootView.setTag(TAG + position);
        addCameraLayout = (LinearLayout) rootView.findViewById(R.id.add_camera);
        offlineLayout = (LinearLayout) rootView.findViewById(R.id.ll_offline);
        offLayout = (LinearLayout) rootView.findViewById(R.id.ll_off);
        offlineRefreshButton = (FrameLayout) rootView.findViewById(R.id.fl_offline_refresh);
        offRefreshButton = (FrameLayout) rootView.findViewById(R.id.fl_off_refresh);
        offlineText = (TextView) rootView.findViewById(R.id.tv_offline);
        errorLayout = (LinearLayout) rootView.findViewById(R.id.ll_error);
        errorRefreshButton = (FrameLayout) rootView.findViewById(R.id.fl_error_refresh);
        errorRefreshIcon = (ImageView) rootView.findViewById(R.id.iv_error_refresh);
        errorText = (TextView) rootView.findViewById(R.id.tv_error);
        contentLayout = (FrameLayout) rootView.findViewById(R.id.fl_content);
        videoView = (LandscapeVideoView) rootView.findViewById(R.id.layout_video);
        coverImage = (ImageView) rootView.findViewById(R.id.iv_cover);
        progressLayout = (LinearLayout) rootView.findViewById(R.id.ll_progress);
        progressText = (TextView) rootView.findViewById(R.id.tv_progress);

        actionLayout = (RelativeLayout) rootView.findViewById(R.id.ll_action);
        playButton = (ImageView) rootView.findViewById(R.id.iv_play);
        deleteButton = (ImageView) rootView.findViewById(R.id.iv_delete);
        detailLayout = (RelativeLayout) rootView.findViewById(R.id.ll_detail);
        nameText = (TextView) rootView.findViewById(R.id.tv_name);
        replayLayout = (LinearLayout) rootView.findViewById(R.id.ll_replay);
        timeOutLayout = (LinearLayout) rootView.findViewById(R.id.ll_time_out_layout);
        startPlayLayout = (LinearLayout) rootView.findViewById(R.id.ll_start_play);
        TextView showTipText = (TextView) rootView.findViewById(R.id.tv_show_time_out_tips);

        batteryTimeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_battery_time_item);
        batteryStopText = (TextView) rootView.findViewById(R.id.tv_battery_time_stop);
        batteryContinueText = (TextView) rootView.findViewById(R.id.tv_battery_time_continue);

        //停止
        batteryStopText.setOnClickListener(this);
        //续传
        batteryContinueText.setOnClickListener(this);
        startPlayLayout.setOnClickListener(this);
        addCameraLayout.setOnClickListener(this);
        offlineRefreshButton.setOnClickListener(this);
        offRefreshButton.setOnClickListener(this);
        offlineText.setOnClickListener(this);
        errorRefreshButton.setOnClickListener(this);
        errorText.setOnClickListener(this);
        playButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        detailLayout.setOnClickListener(this);
        replayLayout.setOnClickListener(this);
        return rootView;
    }

    public void setCallback(QuadViewCallback callback) {
        this.callback = callback;
    }

    /**
     * Lets the host screen handle actions this tile cannot complete itself: adding a camera to a
     * slot, the offline and error text taps, and opening device details.
     */
    public interface QuadViewCallback {
        void onAddCamera(int position);

        void onOfflineClick();

        void onErrorRetry(int position);

        void onDetailClick(String deviceId);
    }

    private PlayStateListener stateListener;

    public void setStateListener(PlayStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Receives whether tile 0 is showing live content; other tiles never call it.
     */
    public interface PlayStateListener {
        void onPlayStateChanged(boolean isPlay);
    }

    public void bindDevice(String deviceId) {
        // The camera is cleared first so that a null, empty or uncached id leaves no stale camera.
        // The order then matters: panels are chosen, the player config is built, and only then is
        // the connection requested.
        camera = null;
        this.deviceId = deviceId;
        if (!TextUtils.isEmpty(deviceId)) {
            camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        }
        updateView();
        initLiveConfig();
        requestPlay();
    }

    //截取实时画面
    public void takeSnapshot() {
        // Only works while the player reports state 3. With more than two stored snapshots,
        // deleteSnapshot runs before a new 1280×720 frame is saved; listeners are then told
        // through a DeviceRefreshEvent.
        if (videoView.getCustomMedia() != null && videoView.getPlayerState() == 3) {
            if (BitmapLoader.countSnapshots(this.deviceId) > 2) {
                BitmapLoader.deleteSnapshot(this.deviceId);
            }
            boolean isTaken = videoView.getCustomMedia().takeSnapShot(MainApplication.assetLoader.getRealTimePictureDir(deviceId), 1280, 720);
            Logger.debug(TAG, "takeSnapShot----:" + isTaken);
            BitmapLoader.updateSnapshot(this.deviceId);
            DeviceRefreshEvent deviceEvent = new DeviceRefreshEvent(this.deviceId);
            EventBus.getDefault().post(deviceEvent);
        }
    }

    private void showCover(boolean isShow) {
        if (isShow) {
            coverImage.setVisibility(View.VISIBLE);
            // Shows the device's saved realtime_picture.jpg if the file exists, and the default
            // device image otherwise.
            File picPath = new File(MainApplication.assetLoader.getRealTimePictureDir(this.deviceId) + "realtime_picture.jpg");
            if (picPath.exists()) {
                Bitmap bitmap = BitmapLoader.decodeFile(picPath.getPath(), false);
                coverImage.setImageBitmap(bitmap);
            } else {
                coverImage.setImageResource(R.mipmap.ic_device_default);
            }
        } else {
            coverImage.setVisibility(View.GONE);
        }
    }

    private void startRotate(View view) {
        // Spins the given view at constant speed until refreshDevice's callbacks clear its
        // animation.
        Animation rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.rotate);
        LinearInterpolator linearInterpolator = new LinearInterpolator();  //设置匀速旋转
        rotateAnimation.setInterpolator(linearInterpolator);
        view.startAnimation(rotateAnimation);
    }

    private void showBatteryTip(boolean isShow) {
        // 不用显示而当前已经隐藏了则不用执行动画
        if (!isShow && batteryTimeLayout.getVisibility() == View.GONE) {
            return;
        }
        Animation animationshow = isShow ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animationshow.setDuration(200);
        animationshow.start();
        batteryTimeLayout.setAnimation(animationshow);
        batteryTimeLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void refreshDevice(int refreshType) {

        if (refreshType == 0) {
            startRotate(offlineRefreshButton);
        } else if (refreshType == 1) {
            startRotate(errorRefreshIcon);
        } else if (refreshType == 2) {
            startRotate(offRefreshButton);
        }

        if (camera == null) {
            return;
        }
        deviceApi.getDevicesInfos(camera.getGatewayUrl(), Arrays.asList(new String[]{deviceId}), new ApiCallback<DevicesInfosBean>() {
            @Override
            public void onSuccess(DevicesInfosBean responseBean) {

                // On success the icon stops and the tile is rebound, which re-reads the cache,
                // rebuilds the config and reconnects; other screens then get a DeviceRefreshEvent.
                // On failure only the spin stops.
                if (refreshType == 0) {
                    offlineRefreshButton.clearAnimation();
                } else if (refreshType == 1) {
                    errorRefreshIcon.clearAnimation();
                } else if (refreshType == 2) {
                    offRefreshButton.clearAnimation();
                }
                bindDevice(deviceId);
                EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
            }

            @Override
            public void onFail(int resultCode, String message) {
                if (refreshType == 0) {
                    offlineRefreshButton.clearAnimation();
                } else if (refreshType == 1) {
                    errorRefreshIcon.clearAnimation();
                } else if (refreshType == 2) {
                    offRefreshButton.clearAnimation();
                }
            }
        });
    }

    /**
     * Checks only the id, not whether a camera was found in the cache.
     */
    public boolean hasDevice() {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        } else {
            return true;
        }
    }

    private void updateState(int state, String msg) {
        // state取值 0:停止动画  1:开始动画  2：替换重播图
        HttpUtils.runOnUiThread(() -> {
            if (state == 0) {
                progressLayout.setVisibility(View.GONE);
                replayLayout.setVisibility(View.GONE);
            } else if (state == 1) {
                replayLayout.setVisibility(View.GONE);
                if (progressLayout.getVisibility() != View.VISIBLE) {
                    progressLayout.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(msg)) {
                    progressText.setVisibility(View.GONE);
                } else {
                    progressText.setVisibility(View.VISIBLE);
                    progressText.setText(msg);
                }
            } else if (state == 2) {
                progressLayout.setVisibility(View.GONE);
                replayLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void startPlayer(String playUrl) {
        // Does nothing if the view has no custom media. Otherwise it shows the preparing overlay,
        // then after 500 ms on the main thread loads the URL (null on the private-live path) and
        // plays at liveConfig.channel.
        videoView.adjustAspectRatio();
        if (videoView.getCustomMedia() != null) {
            updateState(1, activity.getResources().getString(R.string.play_preraring));
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoView.initPlayer2(playUrl);
                    videoView.play(liveConfig.channel);
                }
            }, 500);
        }
    }

    private void showTimeOutTip(boolean isShow) {
        // 不用显示而当前已经隐藏了则不用执行动画
        if (!isShow && timeOutLayout.getVisibility() == View.GONE) {
            // Hiding is skipped when the layout is already GONE, as in showBatteryTip.
            return;
        }
        Animation animationshow = isShow ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animationshow.setDuration(200);
        animationshow.start();
        timeOutLayout.setAnimation(animationshow);
        timeOutLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

}
