package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.util.AnalyticsTracker;
import net.jalvinex.wansviewplus.util.BitmapLoader;
import net.jalvinex.wansviewplus.util.NetworkUtils2;
import net.jalvinex.wansviewplus.util.PreferenceHelper;
import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.LiveConfig;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.core.api.CloudApi2;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.LocalCloudApi;
import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.network2.model.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.bean.ViewAnglesBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.camera.AngleListView;
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.dialog.CameraRefreshDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.tools.Logger;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

import org.greenrobot.eventbus.EventBus;

public class DeviceDetailActivity extends BaseTittleActivity implements View.OnClickListener, VideoChangeLitener, LinkInfo.MessageAdvancedCallback, VideoView4to3.VideoTouchListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Static, so the count is shared by every instance of this activity; it is reset to 0 each
     * time a recording starts.
     */
    private static int elapsedSeconds;
    private TextView timeText;
    private RelativeLayout bottomBar;
    private List<GroupListBean.GroupInfo> groupList;
    private ImageView fullscreenIcon;
    private RadioButton modeRadioButton;
    private LinearLayout tfCardButtonLayout;
    private int selectedYear, selectedMonth, selectedDay, calendarMode;
    private TextView qualityText;
    private ReplayTimeAxisView timeAxisView;
    private TextView speedText;
    private ImageView ivSetting;
    private FrameLayout deleteLayout;
    private ImageView closeImage;
    private TextView lightModeText;
    private CloudDirectionLayout cloudDirection;
    private int discountPercent;
    private AngleListView angleListView;
    private LinearLayout controlBarLayout;
    private ImageView ivFullSpeed;
    private RelativeLayout leftPanel;
    private TextView loadingText;
    private CommonDialog storageDialog;
    private ImageView ivFullscreenPlayIcon;
    private CommonDialog deleteDialog;
    private FrameLayout contentFrame;
    private ImageView fullscreenButtonLandscape;
    private CommonDialog alertDialog;
    private View headerView;
    private DeviceApiUnit cameraApi;
    private TextView titleText;
    private LinearLayout bottomLayout2;
    private CloudApi2 cloudApi;
    private TabLayout tabLayout;
    private CloudStorageApi apiCallHelper;
    private LinearLayout cloudLoadingLayout;
    private CameraRefreshDialog refreshDialog;
    private LinearLayout controlLayout;
    private LiveConfig playerSettings;
    private TextView cloudNoteTitleText;
    private Timer recordTimer;
    private TextView cloudDescText;
    private Camera camera;
    private ImageView cloudIcon;
    private LinearLayout cloudExpiredLayout;
    private String deviceId;
    private LinearLayout layoutTfCardStatus;
    private String m3u8Url;
    private LinearLayout layoutTfCardUnavailable;
    private boolean isRecordingNow;
    private TextView cloudIntroductionText;
    private Button btnRetry;
    /**
     * 0 shows live view; cloud replay content is applied only in mode 1.
     */
    private int playMode = 0;
    private Button btnSwitch;
    private FrameLayout flFullscreenContainer;
    private ImageView ivPtz;
    private ImageView fullscreenVideoImage;
    private VideoView4to3 videoView;
    private ImageView16To9 coverImage;
    private RelativeLayout leftRightLayout;
    protected final String tag = DeviceDetailActivity.class.getSimpleName();
    protected DialogManager loadingManager = DialogManager.getInstance();
    private boolean cloudStateActive;
    private boolean hasPricePolicy;
    private Handler messageHandler;
    private AngleListView.OnAngleClickListener mediaCallback;
    private BroadcastReceiver networkReceiver;
    private Runnable delayedTask;
    private View.OnClickListener clickListener;
    private boolean isBound = false;
    public boolean isPlaybackPaused;

    interface BoolCallback {
        void onCloudCheck(boolean cloudEnabled);
    }

    /**
     * index 0 means cloud storage is usable and replay loads; 1 shows the subscribe or free-trial
     * prompt; 2 shows the expired layout.
     */
    interface CompletionCallback {
        void onSelected(int index);
    }

    private void setupTabs() {
        // A local cloud build adds no cloud tab and swaps in a LocalCloudApi. Both text colours
        // are set to the same grey and the indicator to white, so the selected tab is not
        // highlighted.
        if (ApiConfig.isLocalCloudBuild()) {
            cloudApi = new LocalCloudApi(this);
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
            tabLayout.setTabTextColors(getResources().getColor(R.color.gray_first), getResources().getColor(R.color.gray_first));
        } else {
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.play_replay_top_cloud)));
        }
        if (camera != null && camera.isShowTfCardTab() && !camera.isShare()) {
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.play_replay_top_TFCard)));
            // The listener is attached only when more than one tab exists. Position 0 is handled
            // as cloud storage and position 1 as the TF card, matching the order in which the
            // non-local build adds them.
            if (tabLayout.getTabCount() > 1) {
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Every tab switch starts with no playlist URL and the flag raised,
                        // whichever tab is chosen.
                        m3u8Url = null;
                        isRecordingNow = true;
                        if (tab.getPosition() == 0) {//云存储
                            // 2 marks the cloud tab as the current replay source; the callback
                            // below relies on it.
                            calendarMode = 2;
                            checkCloudStatus(new CompletionCallback() {
                                @Override
                                public void onSelected(int index) {
                                    // The cloud check may answer after the user has already moved
                                    // to another tab, so the result is applied only while playMode
                                    // is 1 and calendarMode is still 2; otherwise it is dropped.
                                    if (playMode == 1 && calendarMode == 2) {
                                        if (index == 0) {
                                            cloudLoadingLayout.setVisibility(View.VISIBLE);
                                            layoutTfCardStatus.setVisibility(View.GONE);
                                            layoutTfCardUnavailable.setVisibility(View.GONE);
                                            controlLayout.setVisibility(View.GONE);
                                            cloudExpiredLayout.setVisibility(View.GONE);
                                            setViewState(1, 1);
                                            coverImage.setVisibility(View.VISIBLE);
                                            coverImage.setImageResource(R.mipmap.ic_device_default);
                                            bottomLayout2.setVisibility(View.GONE);
                                            showLoading(false, null);
                                            fullscreenIcon.setImageResource(R.mipmap.ic_play_dar);
                                            ivFullscreenPlayIcon.setImageResource(R.mipmap.ic_play_dar);
                                            cloudStateActive = true;
                                            isPlaybackPaused = false;

                                            Calendar calendar = Calendar.getInstance();
                                            // The date is taken in the camera's own time zone, so
                                            // the selected day is the camera's current day and not
                                            // the phone's. Calendar.MONTH is zero-based, so
                                            // January is stored as 0.
                                            calendar.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
                                            selectedYear = calendar.get(Calendar.YEAR);
                                            selectedMonth = calendar.get(Calendar.MONTH);
                                            selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
                                            // Groups from the previously viewed day are dropped
                                            // and speed returns to 1.0 before the current day's
                                            // dates are loaded.
                                            groupList.clear();
                                            setPlaybackRate(1.0F);
                                            timeAxisView.setMidTimeStamp(TimeUtils.toMidTimeStamp(calendar.getTimeInMillis(), camera.getTimeConfig().getTzName()));
                                            timeText.setText(TimeUtils.formatDisplay(TimeUtils.toDateText(System.currentTimeMillis())));
                                            loadCloudDates();
                                        } else if (index == 1) {
                                            cloudLoadingLayout.setVisibility(View.GONE);
                                            layoutTfCardStatus.setVisibility(View.GONE);
                                            layoutTfCardUnavailable.setVisibility(View.GONE);
                                            controlLayout.setVisibility(View.VISIBLE);
                                            cloudExpiredLayout.setVisibility(View.GONE);
                                            btnSwitch.setVisibility(View.GONE);
                                            // The flag is stored per user, under a key like
                                            // IS_CLOUD_NEW_USER_42 for user id 42, and defaults to
                                            // false. A price policy takes priority over it.
                                            boolean userViewed = (boolean) PreferenceHelper.PreferenceStore.of(DeviceDetailActivity.this, "ACCOUNT")
                                                    .get(String.format("IS_CLOUD_NEW_USER_%1$s", UserSession.getInstance().getUserId()), false);

                                            if (hasPricePolicy) {
                                                cloudNoteTitleText.setText(R.string.cloud_add_subsidy_list);
                                                // With discountPercent 25 the detail text receives
                                                // "25%".
                                                cloudDescText.setText(String.format(getString(R.string.cloud_subsidy_detail), discountPercent + "%"));
                                                btnRetry.setText(R.string.cloud_storage_re_subscribe);
                                                cloudIcon.setImageResource(R.mipmap.ic_cloud_strage_25_off);
                                            } else if (userViewed) {
                                                cloudNoteTitleText.setText(R.string.cloud_storage_experience);
                                                btnRetry.setText(R.string.cloud_storage_start_free);

                                                // The tag on both views records whether the
                                                // free-trial prompt is shown (true) or the
                                                // re-subscribe prompt (false).
                                                cloudIntroductionText.setTag(true);
                                                btnRetry.setTag(true);

                                                cloudIcon.setImageResource(R.mipmap.ic_cloud_storage_recommend);
                                                cloudDescText.setText(R.string.cloud_storage_empty);
                                            } else {
                                                cloudNoteTitleText.setText(R.string.cloud_storage_plan_expired);
                                                btnRetry.setText(R.string.cloud_storage_re_subscribe);
                                                cloudIcon.setImageResource(R.mipmap.ic_cloud_storage_recommend);
                                                cloudDescText.setText(R.string.cloud_storage_empty);
                                                cloudIntroductionText.setTag(false);
                                                btnRetry.setTag(false);
                                            }
                                            btnRetry.setBackgroundResource(R.drawable.shape_blue_fill);
                                            cloudIntroductionText.setText(R.string.cloud_storage_learn_more);

                                        } else if (index == 2) {
                                            cloudLoadingLayout.setVisibility(View.GONE);
                                            layoutTfCardStatus.setVisibility(View.GONE);
                                            layoutTfCardUnavailable.setVisibility(View.GONE);
                                            controlLayout.setVisibility(View.GONE);
                                            cloudExpiredLayout.setVisibility(View.VISIBLE);

                                        }
                                    }

                                }
                            });

                        } else if (tab.getPosition() == 1) {
                            showCalendarTab();
                        }
                        // Any running media is paused on every tab switch, after the new tab's
                        // setup has been started.
                        if (videoView.getCustomMedia() != null) {
                            pauseVideo();
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });
            }
        }
        // Shared cameras cannot be deleted from here, so the delete entry is hidden for them.
        if (camera != null && camera.isShare()) {
            deleteLayout.setVisibility(View.GONE);
        } else {
            deleteLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the camera's state into a fresh LiveConfig. Any exception is caught and printed,
     * leaving the settings partly filled.
     */
    private void readLiveConfig() {
        try {
            playerSettings = new LiveConfig(this);
            String[] urls = new String[8];
            // All eight slots exist even when the camera reports fewer or more than eight angles;
            // they are filled only for exactly eight, and are otherwise left null.
            if (camera.getViewAnglesConfig() != null && camera.getViewAnglesConfig().viewAngles.size() == 8) {
                for (ViewAnglesBean.ViewAngle config : camera.getViewAnglesConfig().viewAngles) {
                    // View angles are numbered from 1 and slots from 0, so angle 1 goes to slot 0
                    // and angle 8 to slot 7; an angle of 0 also lands in slot 0. A number above 8
                    // throws, the outer catch swallows it, and every setting after this loop stays
                    // unassigned.
                    int index = config.viewAngle > 0 ? config.viewAngle - 1 : config.viewAngle;
                    urls[index] = config.url;
                }
            }
            playerSettings.channels = urls;
            playerSettings.livePolicy = camera.livePolicy;
            playerSettings.deviceId = camera.deviceId;
            playerSettings.mode = camera.pictureConfig.brightness;
            playerSettings.name = camera.nightMode;
            playerSettings.model = camera.networkConfig.wlanMac;
            playerSettings.token = camera.networkConfig.wanIp;
            playerSettings.enabled = camera.capability.autoTrack != 0;
            playerSettings.alias = camera.audioConfig.speakerVolume;
            playerSettings.secret = camera.networkConfig.ethMac;
            playerSettings.level = camera.onlineStatus;
            playerSettings.lanIp = camera.networkConfig.localDirectProbeUrl;
            playerSettings.extra = camera.networkConfig.localIp;
            playerSettings.protocol = camera.remoteAddr;
            playerSettings.capability = camera.capability;
            // A missing or non-numeric lightMode falls back to quality 0 rather than aborting the
            // whole setup.
            try {
                playerSettings.quality = Integer.parseInt(camera.lightMode);
            } catch (Exception e) {
                playerSettings.quality = 0;
            }
            //以摄像头最大可设的清晰度作为默认值
            int maxQuality = 1;
            // maxQuality starts at 1, so an empty map or smaller values still give a default of 1;
            // for values {1, 2, 3} it becomes 3.
            for (int quality : camera.capability.getVideoQualities().values()) {
                if (quality > maxQuality) {
                    maxQuality = quality;
                }
            }
            // A quality saved for this user and device, under a key like
            // DEVICE_QUALITY_<user>_<device>, takes priority over the maximum; mute defaults to
            // off.
            playerSettings.channel = (int) PreferenceHelper.PreferenceStore.of(this, "DEVICE").get(String.format("DEVICE_QUALITY_%1$s_%2$s", UserSession.getInstance().getUserId(), camera.deviceId), maxQuality);
            playerSettings.flagged = (boolean) PreferenceHelper.PreferenceStore.of(this, "DEVICE").get(String.format("DEVICE_MUTE_%1$s_%2$s", UserSession.getInstance().getUserId(), camera.deviceId), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void recordNetworkType() {
        int networkType = NetworkUtils2.getNetworkType(this);
        // Codes 1 to 4 map to Wi-Fi, 2G, 3G and 4G; any other value is recorded as NET_NO.
        String type = networkType == 2 ? "NET_2G" : networkType == 3 ? "NET_3G" : networkType == 4 ? "NET_4G" : networkType == 1 ? "NET_WIFI" : "NET_NO";
        AnalyticsTracker.getInstance(this).record(AnalyticsTracker.NETWORK_TYPE, type);
    }

    /**
     * The play state is reset even when there is no video view.
     */
    private void pauseVideo() {
        if (videoView != null) {
            videoView.onMediaPause();
        }

        resetPlayState();
    }


    /**
     * Playback is never started on a destroyed activity. Settings are loaded on demand because the
     * channel is read from them.
     */
    private void resumeVideo() {
        if (videoView != null && !isDestroyed()) {
            if (playerSettings == null) {
                loadPlayerSettings();
            }
            videoView.playAt(playerSettings.channel);
        }
    }

    private void stopVideo() {
        if (videoView != null) {
            videoView.onMediaStop();
        }
    }

    /**
     * Toggles recording: starts it when idle, stops it with a tip when already recording. Returns
     * false only when there is no media to record from.
     */
    private boolean takeVideoRecord() {

        if (videoView.getCustomMedia() == null) {
            return false;
        }
        // While a recording is reported in progress this returns without toggling anything.
        if (isRecordingInProgress()) {
            return true;
        }

        // 获得文件要保存的地方
        File saveRecordingDirectory = new File(MainApplication.assetLoader.getUserDir(UserSession.getInstance().getUserId()));
        if (!saveRecordingDirectory.exists()) {
            saveRecordingDirectory.mkdirs();
        }
        if (!videoView.getCustomMedia().isRecording()) {
            if (videoView.getCustomMedia().isRecording()) {
                return true;
            }
            videoView.getCustomMedia().startRecord(MainApplication.assetLoader.getUserDir(UserSession.getInstance().getUserId()));
            Logger.debug(tag, "takeVideoRecord start");
            // Any earlier timer is cancelled first so only one timer ever posts ticks.
            if (recordTimer != null) {
                recordTimer.cancel();
                recordTimer.purge();
            }
            recordTimer = new Timer();
            elapsedSeconds = 0;
            // The task runs on the Timer's own thread, so it only posts message 1 to
            // messageHandler instead of touching views.
            TimerTask vt = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    messageHandler.sendMessage(message);
                }
            };
            leftPanel.setVisibility(View.VISIBLE);
            // The first tick comes one second after recording starts, then one every second.
            recordTimer.schedule(vt, 1000, 1000);
            ivPtz.setImageDrawable(getResources().getDrawable(R.mipmap.ic_record_color));
            fullscreenVideoImage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_record_color));
        } else {
            // Already recording, so this call stops the recording and restores the idle icon.
            ToastUtil.showLongToastReused(getString(R.string.play_down_video_tip));
            stopVideoRecord(true, true);
            ivPtz.setImageDrawable(getResources().getDrawable(R.mipmap.ic_record_dark));
            fullscreenVideoImage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_record_dark));
        }
        return true;
    }


    private void refreshDeviceStatus() {
        loadingManager.show("LOADING", this);
        if (camera == null) {
            return;
        }
        cameraApi.getDevicesInfos(camera.getGatewayUrl(), Arrays.asList(new String[]{deviceId}), new ApiCallback<DevicesInfosBean>() {
            @Override
            public void onSuccess(DevicesInfosBean result) {
                // The response can arrive after the screen has closed; nothing is touched then,
                // not even the loading dialog.
                if (isDestroyed() || isFinishing()) return;
                loadingManager.dismiss("LOADING", 0);
                // Only refresh status 1 or 2 counts as success. The camera is re-read from the
                // device cache before readLiveConfig and the view setup use it; live view restarts
                // only in play mode 0, and the event lets other screens refresh the same device.
                if (camera.refreshStatus == 2 || camera.refreshStatus == 1) {
                    //刷新成功展示数据
                    camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
                    readLiveConfig();
                    initDeviceViews();
                    initDeviceInfo();
                    loadPlayerSettings();
                    if (playMode == 0) {
                        showLiveView();
                    }
                    EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
                } else {
                    //刷新失败
                    showRefreshDialog();
                }

            }

            @Override
            public void onFail(int code, String message) {
                if (isDestroyed() || isFinishing()) return;
                loadingManager.dismiss("LOADING", 0);
                showRefreshDialog();
            }
        });
    }


    /**
     * Screen on and off broadcasts are delivered only to receivers registered at runtime, not to
     * ones declared in the manifest.
     */
    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        registerReceiver(networkReceiver, filter);
    }

    /**
     * Recording is stopped before the quality changes. Cameras with private live support switch
     * quality in the running stream; others restart live view from scratch.
     */
    private void switchQuality() {
        stopVideoRecord(false, false);
        if (camera.capability.isSupportPrivateLive()) {
            videoView.getCustomMedia().changeQuality(playerSettings.channel);
        } else {
            stopVideo();
            showLiveView();
        }
    }

    /**
     * From API 23 the status bar uses dark icons; below that all flags are cleared to 0. Either
     * way the previous UI flags are replaced, not combined.
     */
    private void applyImmersiveMode() {
        View decorView = getWindow().getDecorView();
        int uiOptions = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        decorView.setSystemUiVisibility(uiOptions);
    }


    /**
     * Dialogs are built once and reused; a dialog already on screen is not shown again, so
     * repeated calls never stack copies.
     */
    private void showOfflineDialog() {
        if (deleteDialog == null) {
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setCancelable(false);
            builder.setContentLayout(R.layout.dialog_offline);
            builder.setWidth(327);
            builder.setClickListener(R.id.iv_close, clickListener);
            deleteDialog = builder.build();
        }
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }


    /**
     * Closing this dialog leaves the screen; refreshing retries the status request and can reopen
     * it on failure.
     */
    private void showRefreshDialog() {
        if (refreshDialog == null) {
            refreshDialog = new CameraRefreshDialog(this);
            refreshDialog.setListener(new CameraRefreshDialog.CameraRefreshListener() {
                @Override
                public void onClose() {
                    finish();
                }

                @Override
                public void onRefresh() {
                    refreshDeviceStatus();
                }
            });
        }
        if (!refreshDialog.isShowing()) {
            refreshDialog.show();
        }
    }

    private void showSolveDialog() {
        if (storageDialog == null) {
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setCancelable(false);
            builder.setContentLayout(R.layout.dialog_solve);
            builder.setWidth(327);
            builder.setClickListener(R.id.iv_close, (View view) -> {
                switch (view.getId()) {
                    case R.id.iv_close:
                        if (storageDialog != null && storageDialog.isShowing()) {
                            storageDialog.dismiss();
                        }
                        break;
                }
            });
            storageDialog = builder.build();
        }
        if (!storageDialog.isShowing()) {
            storageDialog.show();
        }
    }

    private void showTimelineHelpDialog() {
        if (alertDialog == null) {
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setCancelable(false);
            builder.setContentLayout(R.layout.dialog_timeline_help);
            builder.setWidth(327);
            builder.setClickListener(R.id.iv_close, (View view) -> {
                switch (view.getId()) {
                    case R.id.iv_close:
                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                        break;
                }
            });
            alertDialog = builder.build();
        }
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }


    /**
     * The device folder is emptied before the snapshot so the new image is the only file in it;
     * the upload runs only when exactly one file is present afterwards.
     */
    private void takeSnapshot() {
        // 获得文件要保存的地方
        File dir = new File(MainApplication.assetLoader.getDeviceDir(playerSettings.deviceId));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (dir.length() > 0) {
            File[] files = dir.listFiles();
            for (File file : files) {
                file.delete();
            }
        }
        if (videoView.getCustomMedia().takeSnapShot(MainApplication.assetLoader.getDeviceDir(playerSettings.deviceId), videoView.getmVideoWidth(), videoView.getmVideoHeight())) {
            if (dir.listFiles().length == 1) {
                try {
                    // The cached bitmap for this device is cleared so the newly saved view angle
                    // is shown instead of the old image.
                    BitmapLoader.clearCache(playerSettings.deviceId);
                    loadingManager.show("SNAP_VIEW_UPLOAD_WAIT", DeviceDetailActivity.this);
                    cameraApi.uploadFile(deviceId, MainApplication.assetLoader.getDeviceDir(playerSettings.deviceId) + "ViewAngle.jpg", "cam-viewangle", new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            loadingManager.dismiss("SNAP_VIEW_UPLOAD_WAIT", 0);
                            angleListView.reloadAngles();
                            ToastUtil.showSnackbar(getRootView(), R.string.play_position_save_success);
                        }

                        @Override
                        public void onFail(int code, String message) {
                            loadingManager.dismiss("SNAP_VIEW_UPLOAD_WAIT", 0);
                            ToastUtil.showSnackbar(getRootView(), R.string.http_time_out);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            Logger.debug(tag, "screenshot failure");
        }

    }

}
