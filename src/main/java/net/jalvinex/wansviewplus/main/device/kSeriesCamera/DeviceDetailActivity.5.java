package net.jalvinex.wansviewplus.main.device.kSeriesCamera;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.connect.LocalRelayHelper;
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.common.event.NetworkChangeEvent;
import net.jalvinex.wansviewplus.common.event.CameraStatusEvent;
import net.jalvinex.wansviewplus.common.event.AlarmChangedEvent;
import net.jalvinex.wansviewplus.util.AnalyticsTracker;
import net.jalvinex.wansviewplus.util.PreferenceHelper;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.util.WindowHelper;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.cloud.AboutCloudActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuyActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.AlarmListView;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.LiveConfig;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingShareActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.core.bean.CapabilityBean;
import net.jalvinex.network2.model.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.bean.TfcardConfigBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.DeviceRefreshDialog;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.tools.ClickThrottle;
import net.jalvinex.wansviewplus.support.tools.Logger;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceDetailActivity extends BaseTittleActivity implements View.OnClickListener,
        VideoChangeLitener, LinkInfo.MessageAdvancedCallback ,VideoView4to3.VideoTouchListener,SwipeRefreshLayout.OnRefreshListener{
    private RelativeLayout topBarLayout;
    private ImageView closeImage;
    private ImageView backFullImage;
    private ImageView fullscreenIcon;
    private List<String> cloudDates;
    private RadioButton radioButton100;
    private LinearLayout bottomLayout1;
    private ImageView ivSetting;
    private ImageView fullscreenSnapshotReplayImage;
    private TextView speedText;
    private CloudDirectionLayout cloudDirection;
    private long lastLoadCompleteTime;
    private LinearLayout layoutNoWifi;
    private AlarmListView cameraSettingsHelper;
    private ImageView fullscreenButtonLandscape;
    private TextView loadingText;
    private ImageView ivFullscreenPlayIcon;
    private FrameLayout contentFrame;
    private ImageView fullscreenVoiceReplayImage;
    private CommonDialog alertDialog;
    private View rootView;
    private ImageView ivMiddleSpeaker;
    private TextView titleText;
    private LinearLayout replayOverlayLayout;
    private TabLayout tabLayout;
    private LinearLayout cloudLoadingLayout;
    private DeviceRefreshDialog refreshDialog;
    private LinearLayout controlLayout;
    private LiveConfig playerSettings;
    private FrameLayout flRefresh;
    private Camera camera;
    private LinearLayout cloudExpiredLayout;
    private String deviceId;
    private LinearLayout layoutTfCardStatus;
    private FrameLayout flOverlay;
    private TextView statusText;
    private String m3u8Url;
    private LinearLayout layoutTfCardUnavailable;
    private boolean isRecordingNow;
    private ImageView ivFullscreenVoice;
    private ImageView fullscreenVoiceImage;
    //switch live/playback mode
    private int playMode;
    private FrameLayout flBackContainer;
    private FrameLayout flFullscreenContainer;
    private VideoView4to3 videoView;
    private ImageView16To9 coverImage;
    private RelativeLayout bottomBarLayout;
    protected final String tag = DeviceDetailActivity.class.getSimpleName();
    private Handler uiHandler = new Handler();
    private Handler audioInitHandler = new Handler();
    private Handler playbackHandler = new Handler();
    private int calendarMode;
    public int controlsVisibility;
    private boolean hasPendingReload;
    private boolean isPaused;
    private int calendarIndex;
    private View.OnClickListener itemClickListener;
    private BroadcastReceiver networkReceiver;
    private int connectRetryCount;
    private Runnable delayedTask;
    @SuppressLint("HandlerLeak")
    private Handler uiHandler2;
    private Runnable audioInitRunnable;
    private Runnable disconnectRunnable;
    ClickThrottle clickThrottle;
    public boolean isPlaybackPaused;
    private Handler backgroundHandler;

    /**
     * Receives whether the phone and camera are on the same LAN, which decides how TF card
     * recordings can be reached.
     */
    interface BoolCallback {
        void onCloudCheck(boolean inLan);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Taps that land inside the throttle interval are dropped, and every tap that gets through
        // restarts the interval, so a double tap runs its action only once.
        if (clickThrottle.isWithinInterval()) {
            return;
        }
        clickThrottle.recordTime();
        switch (view.getId()) {
            case R.id.fl_back:
                onBackPressed();
                break;
            case R.id.tv_quality:
                showQualityPopup(view);
                scheduleAutoHide(false);
                break;
            case R.id.iv_fullscreen_video:
            case R.id.iv_middle_video:
                // While controlsVisibility is 0, any tap on this control restarts the five-second
                // timer for message 11. Removing all pending messages first keeps only one timer
                // running.
                if (controlsVisibility == 0) {
                    uiHandler2.removeCallbacksAndMessages(null);
                    uiHandler2.sendEmptyMessageDelayed(11, 5000);
                }
                toggleVideoRecord();
                break;
            case R.id.iv_fullscreen:
            case R.id.iv_fullscreen_replay:
                // A value of 1 enters full screen and any other value exits it. The
                // back-from-full-screen button below acts only on 0.
                if (controlsVisibility == 1) {
                    enterFullScreen();
                } else {
                    exitFullScreen();
                }
                 break;
            case R.id.iv_fullscreen_voice:
            case R.id.iv_fullscreen_voice_replay:
            case R.id.iv_middle_voice:
            case R.id.iv_middle_voice_replay:
                if (controlsVisibility == 0) {
                    uiHandler2.removeCallbacksAndMessages(null);
                    uiHandler2.sendEmptyMessageDelayed(11, 5000);
                }
                if (isOperationBlocked()) {
                    return;
                }
                // Muting can be toggled only when the camera reports mic capability 1 or the
                // activity is in playback mode. Otherwise the tap does nothing past the blocked
                // check.
                if (playerSettings.capability.mic == 1 || playMode == 1) {
                    // While flagged is true the stream is muted. All four speaker icons are
                    // switched together so they stay in step.
                    if (playerSettings.flagged) {
                        ivFullscreenVoice.setImageResource(R.mipmap.ic_speaker_on_dark);
                        fullscreenVoiceImage.setImageResource(R.mipmap.ic_speaker_on_dark);
                        backFullImage.setImageResource(R.mipmap.ic_speaker_on_dark);
                        fullscreenVoiceReplayImage.setImageResource(R.mipmap.ic_speaker_on_dark);
                        playerSettings.flagged = false;
                        // The mute choice is saved per signed-in user and per device under
                        // "DEVICE_MUTE_<userId>_<deviceId>". This keeps one account's setting from
                        // carrying over to another.
                        PreferenceHelper.get(this, "DEVICE")
                                .put(String.format("DEVICE_MUTE_%1$s_%2$s", UserSession.getInstance().getUserId(), camera.deviceId), Boolean.valueOf(false));
                        if (videoView != null && videoView.getCustomMedia() != null) {
                            videoView.getCustomMedia().setMute(false);
                        }
                    } else {
                        ivFullscreenVoice.setImageResource(R.mipmap.ic_speaker_off_dark);
                        fullscreenVoiceImage.setImageResource(R.mipmap.ic_speaker_off_dark);
                        backFullImage.setImageResource(R.mipmap.ic_speaker_off_dark);
                        fullscreenVoiceReplayImage.setImageResource(R.mipmap.ic_speaker_off_dark);
                        playerSettings.flagged = true;
                        PreferenceHelper.get(this, "DEVICE")
                                .put(String.format("DEVICE_MUTE_%1$s_%2$s", UserSession.getInstance().getUserId(), camera.deviceId), Boolean.valueOf(true));
                        if (videoView != null && videoView.getCustomMedia() != null) {
                            videoView.getCustomMedia().setMute(true);
                        }
                    }
                }
                break;
            case R.id.iv_middle_play:
            case R.id.iv_play_landscape:
                // isRecordingNow is set by onEnd after a playback finishes. The next play tap then
                // restarts from m3u8Url instead of resuming, and the flag is cleared even when the
                // url turns out empty.
                if (isRecordingNow) {
                    isRecordingNow = false;
                    if (TextUtils.isEmpty(m3u8Url)) {
                        ToastUtil.showSnackbar(getRootView(), R.string.play_no_video);
                        return;
                    }
                    fullscreenIcon.setImageResource(R.mipmap.ic_stop_dark);
                    ivFullscreenPlayIcon.setImageResource(R.mipmap.ic_stop_dark);
                    videoView.refreshLayout();
                    startPlayback(m3u8Url);
                } else {
                    if (videoView != null && videoView.isPlaying()) {
                        pausePlayback();
                        fullscreenIcon.setImageResource(R.mipmap.ic_play_dar);
                        ivFullscreenPlayIcon.setImageResource(R.mipmap.ic_play_dar);
                    } else {
                        resumePlayback();
                        fullscreenIcon.setImageResource(R.mipmap.ic_stop_dark);
                        ivFullscreenPlayIcon.setImageResource(R.mipmap.ic_stop_dark);
                    }
                }
                break;
            case R.id.iv_fullscreen_snapshot:
            case R.id.iv_fullscreen_snapshot_replay:
            case R.id.iv_middle_snapshot:
            case R.id.iv_middle_snapshot_replay:
                if (controlsVisibility == 0) {
                    uiHandler2.removeCallbacksAndMessages(null);
                    uiHandler2.sendEmptyMessageDelayed(11, 5000);
                }
                // A true result blocks the snapshot. The 2000 passed here is the window handed to
                // that check.
                if (checkOperationAllowed(false, 2000)) {
                    return;
                }
                ToastUtil.showLongToastReused(getString(R.string.play_down_photo_tip));
                // The snapshot task runs 200 ms after the toast is queued, not inside the click
                // itself.
                uiHandler.postDelayed(delayedTask, 200);
                break;
            case R.id.fl_refresh:
                refreshDevice(flRefresh);
                break;
            case R.id.fl_refresh_off:
                refreshDevice(flOverlay);
                break;
            case R.id.iv_no_wifi_close:
                layoutNoWifi.setVisibility(View.GONE);
                break;
            case R.id.fl_lan_refresh:
                // When the camera or its TF card config is missing, the unusual-card message is
                // shown, the same as for an unknown status. In every branch exactly one of the
                // status, loading or unavailable layouts is left visible.
                if (camera == null || camera.tfcardConfig == null) {
                    cloudLoadingLayout.setVisibility(View.GONE);
                    layoutTfCardStatus.setVisibility(View.VISIBLE);
                    statusText.setText(R.string.play_TFCard_unusual);
                    layoutTfCardUnavailable.setVisibility(View.GONE);
                    controlLayout.setVisibility(View.GONE);
                    cloudExpiredLayout.setVisibility(View.GONE);
                } else {
                    // Status 3 and any code not listed fall to the default unusual-card message.
                    switch (camera.tfcardConfig.status) {
                        case 1:
                            cloudLoadingLayout.setVisibility(View.GONE);
                            layoutTfCardStatus.setVisibility(View.VISIBLE);
                            statusText.setText(R.string.play_TFCard_not_inserted);
                            layoutTfCardUnavailable.setVisibility(View.GONE);
                            controlLayout.setVisibility(View.GONE);
                            cloudExpiredLayout.setVisibility(View.GONE);
                            break;
                        case 2: {
                            // Status 2 shows the timeline only inside the LAN or when the camera
                            // supports remote TF access. Otherwise the unavailable layout is
                            // shown. The layouts change inside the callback, so they update only
                            // once the LAN check answers.
                            judgeInLan(inLan -> {
                                if (inLan) {
                                    cloudLoadingLayout.setVisibility(View.VISIBLE);
                                    layoutTfCardStatus.setVisibility(View.GONE);
                                    layoutTfCardUnavailable.setVisibility(View.GONE);
                                    controlLayout.setVisibility(View.GONE);
                                    cloudExpiredLayout.setVisibility(View.GONE);
                                    resetTimeline();
                                } else {
                                    if (camera.isSupportRemoteTf()) {
                                        cloudLoadingLayout.setVisibility(View.VISIBLE);
                                        layoutTfCardStatus.setVisibility(View.GONE);
                                        layoutTfCardUnavailable.setVisibility(View.GONE);
                                        controlLayout.setVisibility(View.GONE);
                                        cloudExpiredLayout.setVisibility(View.GONE);
                                        resetTimeline();
                                    } else {
                                        cloudLoadingLayout.setVisibility(View.GONE);
                                        layoutTfCardStatus.setVisibility(View.GONE);
                                        layoutTfCardUnavailable.setVisibility(View.VISIBLE);
                                        controlLayout.setVisibility(View.GONE);
                                        cloudExpiredLayout.setVisibility(View.GONE);
                                    }
                                }
                            });
                            break;
                        }
                        case 4:
                            cloudLoadingLayout.setVisibility(View.GONE);
                            layoutTfCardStatus.setVisibility(View.VISIBLE);
                            statusText.setText(R.string.play_TFCard_deleting);
                            layoutTfCardUnavailable.setVisibility(View.GONE);
                            controlLayout.setVisibility(View.GONE);
                            cloudExpiredLayout.setVisibility(View.GONE);
                            break;
                        case 5:
                            cloudLoadingLayout.setVisibility(View.GONE);
                            layoutTfCardStatus.setVisibility(View.VISIBLE);
                            statusText.setText(R.string.play_TFCard_formating);
                            layoutTfCardUnavailable.setVisibility(View.GONE);
                            controlLayout.setVisibility(View.GONE);
                            cloudExpiredLayout.setVisibility(View.GONE);
                            break;
                        case 6:
                            cloudLoadingLayout.setVisibility(View.GONE);
                            layoutTfCardStatus.setVisibility(View.VISIBLE);
                            statusText.setText(R.string.play_TFCard_file_system_not_supported);
                            layoutTfCardUnavailable.setVisibility(View.GONE);
                            controlLayout.setVisibility(View.GONE);
                            cloudExpiredLayout.setVisibility(View.GONE);
                            break;
                        default:
                            cloudLoadingLayout.setVisibility(View.GONE);
                            layoutTfCardStatus.setVisibility(View.VISIBLE);
                            statusText.setText(R.string.play_TFCard_unusual);
                            layoutTfCardUnavailable.setVisibility(View.GONE);
                            controlLayout.setVisibility(View.GONE);
                            cloudExpiredLayout.setVisibility(View.GONE);
                            break;
                    }
                }
                break;
            case R.id.btn_cloud_buy_direct: {
                Intent intent = new Intent(DeviceDetailActivity.this, CloudPlanBuyActivity.class);
                intent.putExtra("isTry", false);
                startActivity(intent);
            }
            break;
            case R.id.btn_cloud_buy:
                startActivity(new Intent(DeviceDetailActivity.this, CloudPlanBuyActivity.class));
                AnalyticsTracker.getInstance(DeviceDetailActivity.this).logClickCount(AnalyticsTracker.cloudBuyStartNum, 1);
                break;
            case R.id.btn_cloud_join:
                HomeActivity.start(DeviceDetailActivity.this, 2);
                break;
            case R.id.tv_cloud_introduction: {
                // The view's tag must hold a Boolean. A missing tag fails on unboxing and a tag of
                // another type fails on the cast.
                boolean isFree = (Boolean) view.getTag();
                Intent intent = new Intent(DeviceDetailActivity.this, AboutCloudActivity.class);
                intent.putExtra("isFree", isFree);
                startActivity(intent);
            }
            break;
            case R.id.fl_setting:
                if (camera != null) {
                    if (camera.isShare()) {
                        DeviceSettingShareActivity.start(DeviceDetailActivity.this, deviceId);
                    } else {
                        DeviceSettingActivity.start(DeviceDetailActivity.this, deviceId);
                    }
                }
                break;
            case R.id.ll_replay:
                startPlay();
                break;
            case R.id.tv_offline_help:
                showOfflineHelp();
                break;
            case R.id.btn_solve:
                showSolution();
                break;
            case R.id.fl_help:
                showHelp();
                break;
            case R.id.iv_back_full:
                if (controlsVisibility == 0) {
                    exitFullScreen();
                }
                break;
             case R.id.tv_white_light:
                showLightModePopup(view);
                scheduleAutoHide(false);
                break;
            case R.id.btn_hibernate:
                disableHibernate();
                break;
            case R.id.tv_speed:
                if (isOperationBlocked()) {
                    if (controlsVisibility == 0) {
                        uiHandler2.removeCallbacksAndMessages(null);
                        uiHandler2.sendEmptyMessageDelayed(11, 5000);
                    }
                } else {
                    showSpeedPopup(speedText);
                    scheduleAutoHide(false);
                }
                break;
            case R.id.ll_middle_date:
                // calendarMode 2 opens the calendar with mode 0 and every other value opens it
                // with mode 1. Both paths need a non-null camera with a time config. The date list
                // is copied so the calendar cannot change cloudDates.
                if (calendarMode == 2) {
                    CalendarActivity.start(this, camera.getTimeConfig().getTzName(), calendarIndex, cloudDates == null ? null : new ArrayList<>(cloudDates), 0);
                } else {
                    CalendarActivity.start(this, camera.getTimeConfig().getTzName(), calendarIndex, cloudDates == null ? null : new ArrayList<>(cloudDates), 1);
                }
                break;
            case R.id.fl_delete:
                setViewState(1, 3);
                break;
            case R.id.fl_download:
                setViewState(1, 2);
                break;
            case R.id.btn_delete:
                AnalyticsTracker.getInstance(DeviceDetailActivity.this).logClickCount(AnalyticsTracker.cloudDeleteNum, 1);
                deleteSelected();
                break;
            case R.id.btn_download:
                downloadSelected();
                AnalyticsTracker.getInstance(DeviceDetailActivity.this).logClickCount(AnalyticsTracker.cloudDownNum, 1);
                break;
            case R.id.btn_delete_day:
                deleteDay();
                AnalyticsTracker.getInstance(DeviceDetailActivity.this).logClickCount(AnalyticsTracker.cloudDeleteNum, 1);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The video and cover views are re-laid out before super so they match the new
        // orientation.
        if (videoView != null) {
            videoView.refreshLayout();
        }
        if (coverImage != null) {
            coverImage.refreshLayout();
        }
        super.onConfigurationChanged(newConfig);
    }
    @Override
    public void onConnectFail(String deviceId, int cause) {
        // Connection callbacks may arrive off the UI thread, so all view work is posted to it and
        // skipped once the activity is destroyed.
        runOnUiThread(() -> {
            if (isDestroyed()) {
                return;
            }
            // Only live mode reacts. The failure cause is appended to the toast so it can be
            // reported.
            if (playMode == 0 && !isDestroyed()) {
                Logger.debug("CameraChannelHelper", "-----PlayFail--new--deviceId:" + deviceId + "\tresultCode:" + cause);
                ToastUtil.showShortToastReused(getResources().getString(R.string.play_connected_failed) + "(" + cause + ")");
                setPlayStatus(3);
                stopTalk3();
                stopVideoRecord(false, false);
            }
        });
    }

    @Override
    public void onConnectSuccess(String deviceId, int resultCode) {
        runOnUiThread(() -> {
            // A successful connect resets the retry count that onConnecting uses. This happens
            // before the destroyed check, so it is reset either way.
            connectRetryCount = 0;
            if (isDestroyed()) {
                return;
            }
            switch (playMode) {
                case 0:
                    videoView.refreshLayout();
                    if (TextUtils.isEmpty(deviceId)) {
                        return;
                    }
                    // The camera is reloaded from the cache because connecting may have updated
                    // it. Cameras that support private live start the player without a url, and
                    // all others go through channel play.
                    camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
                    if (camera != null && camera.capability != null && camera.capability.isSupportPrivateLive()) {
                        Logger.debug("CameraChannelHelper", "-----Play--new--deviceId:" + deviceId + "\tconnectType:" + resultCode);
                        startPlayback((String) null);
                    } else {
                        startChannelPlay(deviceId);
                    }
                    break;
                case 1:
                    break;
            }
        });
    }

    @Override
    public void onConnecting(String deviceId) {
        Logger.debug(tag, "onConnecting--deviceId:" + deviceId);
        runOnUiThread(() -> {
            if (isDestroyed()) {
                return;
            }
            // give up after more than three connecting callbacks in live mode
            if (this.deviceId.equals(deviceId)) {
                // With the post-increment, calls one to four see 0 to 3 and pass. The fifth call
                // sees 4 and disconnects. The counter grows in any mode but is reset here only in
                // live mode. The deviceId field must be set, or equals throws.
                if (connectRetryCount++ > 3) {
                    if (playMode == 0) {
                        connectRetryCount = 0;
                        if (!isDestroyed()) {
                            MainApplication.getInstance().getSessionManager().disconnect(deviceId, null);
                            setPlayStatus(3);
                            stopTalk3();
                            stopVideoRecord(false, false);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering from EventBus first stops events from reaching views that are about to be
        // released. Posted callbacks are cleared for the same reason.
        EventBus.getDefault().unregister(this);
        playbackHandler.removeCallbacks(disconnectRunnable);
        backgroundHandler.removeCallbacksAndMessages(null);
        stopPlayback();
        if (videoView != null) {
            videoView.destroyMedia();
        }
        releasePlayer();
        stopTalk3();
        WindowHelper.setKeepScreenOn(this, false);
        // unregisterReceiver throws if the receiver was never registered, so the failure is caught
        // and only printed.
        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The relay is stopped on a new thread so the UI thread does not wait for it during
        // teardown.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LocalRelayHelper.instance.stopRelaySafe(deviceId);
            }
        }).start();
        super.onDestroy();
        MainApplication.getInstance().removeActivity(this);
        releaseResources();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceOnOff(CameraStatusEvent event) {
        if (TextUtils.isEmpty(event.deviceId)) {
            return;
        }
        // The camera field is replaced with the cached entry for the event's device. An event for
        // an unknown device is ignored.
        camera = MainApplication.getInstance().getDeviceCache().get(event.deviceId);
        if (camera == null) {
            return;
        }
        // For status 1 the refresh waits two seconds, logging once per second, before message 20
        // is sent to backgroundHandler. Any other status refreshes at once.
        if (event.status == 1) {
            CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Logger.debug("onTick", Long.valueOf(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    Message msg = new Message();
                    msg.what = 20;
                    backgroundHandler.sendMessage(msg);
                }
            };
            countDownTimer.start();
        } else {
            refreshOnlineState();
            refreshDeviceViews();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceRefresh(DeviceRefreshEvent event) {
        // Only refresh events for this activity's device update the blurred background, which is
        // built from that device's realtime_picture.jpg.
        if (event == null || !TextUtils.equals(deviceId, event.deviceId)) {
            return;
        }
        String url = MainApplication.assetLoader.getDeviceDir(event.deviceId) + "realtime_picture.jpg";
        videoView.setBlurBgFromUri(url);
    }

    @Override
    public void onEnd() {
        Logger.debug(tag, "onEnd");
        // Playback mode only. The rate is reset to 1.0 so the next run does not keep the previous
        // speed, and isRecordingNow makes the next play tap restart from m3u8Url.
        if (playMode == 1) {//playback end
            replayOverlayLayout.setVisibility(View.GONE);
            showLoading(false, null);
            fullscreenIcon.setImageResource(R.mipmap.ic_play_dar);
            ivFullscreenPlayIcon.setImageResource(R.mipmap.ic_play_dar);
            isPlaybackPaused = false;
            isRecordingNow = true;
            stopPlayback();
            setPlaybackRate(1.0F);
            handlePlaybackEnd();
        }
    }

    @Override
    public void onError() {
        Logger.debug(tag, "onError");
        // Any mode other than live resets the player on error. Live errors are not handled here.
        if (playMode != 0) {
            replayOverlayLayout.setVisibility(View.GONE);
            showLoading(false, null);
            ivFullscreenPlayIcon.setImageResource(R.mipmap.ic_play_dar);
            fullscreenIcon.setImageResource(R.mipmap.ic_play_dar);
            stopPlayback();
            setPlaybackRate(1.0F);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlarmChangedEvent event) {
        // Only type 1 alarm changes reload the list, and only after the list view has built its
        // root view.
        if (event == null || event.type != 1) {
            return;
        }
        if (cameraSettingsHelper == null || cameraSettingsHelper.rootView == null) {
            return;
        }
        cameraSettingsHelper.loadMore();
    }

    @Override
    public void onFirstBufferChanged(float percent) {
        stopTalk3();
        // A percent of 100 or more counts as ready and hides the loading text. Anything lower
        // keeps the preparing message up.
        if (percent >= 100) {
            setPlayStatus(0);
            showLoading(false, null);
        } else {
            showLoading(true, getResources().getString(R.string.play_preraring));
        }
    }

    @Override
    public void onLoadComplet() {
        Logger.debug("p2p_debug", "------vout-----");
        setPlayStatus(0);
        if (playMode == 1) {
            showLoading(false, null);
        }
        handleVideoLoaded();
        // The time of the last completed load is kept in milliseconds since the epoch.
        lastLoadCompleteTime = System.currentTimeMillis();
        Logger.info(tag, "onLoadComplet :" + lastLoadCompleteTime);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChange(NetworkChangeEvent event) {
        if (event == null || event.state == null) {
            return;
        }
        // Only a full disconnect stops playback. Other network state changes leave the stream
        // running.
        if (event.state == NetworkInfo.State.DISCONNECTED) {
            if (videoView != null) {
                stopPlayback();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        // The live stream is stopped entirely while paused, including talk and recording, but
        // playback is only paused so it can be resumed. Pending audio-init and background messages
        // are dropped so none of them run while the activity is hidden.
        cancelPendingTasks();
        if (playMode == 0) {
            stopLive();
            stopTalk3();
            stopVideoRecord(true, false);
        }
        pausePlayback();
        audioInitHandler.removeCallbacks(audioInitRunnable);
        backgroundHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
         isPaused = false;
        // The controls are shown and the five-second message 11 timer is restarted on every
        // resume.
        setViewState(playMode, 1);
        uiHandler2.removeCallbacksAndMessages(null);
        showControls(false);
        uiHandler2.sendEmptyMessageDelayed(11, 5000);
        if (videoView != null && videoView.getCustomMedia() != null) {
            videoView.getCustomMedia().setMute(false);
        }
        // Live mode reconnects from scratch. Playback mode comes back showing the paused state and
        // waits for a play tap.
        if (playMode == 0) {
            startPlay();
        } else {
            replayOverlayLayout.setVisibility(View.GONE);
            showLoading(false, null);
            fullscreenIcon.setImageResource(R.mipmap.ic_play_dar);
            ivFullscreenPlayIcon.setImageResource(R.mipmap.ic_play_dar);
        }
    }

}
