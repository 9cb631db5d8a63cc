package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.download.TaskDownloadManager;
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.util.AnalyticsTracker;
import net.jalvinex.wansviewplus.util.BitmapLoader;
import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.LiveConfig;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.CloudApi2;
import net.jalvinex.wansviewplus.support.core.api.LocalCloudApi;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.network2.model.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;
import net.jalvinex.wansviewplus.support.customview.dialog.CameraRefreshDialog;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.tools.Logger;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

/**
 * Camera detail screen that drives live play, talk, snapshots, SD-card status and cloud or card
 * record groups. It registers itself as the listener for video, link, touch and pull-to-refresh
 * events.
 */
public class DeviceDetailActivity extends BaseTittleActivity implements
        View.OnClickListener, VideoChangeLitener, LinkInfo.MessageAdvancedCallback,
        VideoView4to3.VideoTouchListener, SwipeRefreshLayout.OnRefreshListener {

    protected final String tag = DeviceDetailActivity.class.getSimpleName();
    protected DialogManager loadingManager = DialogManager.getInstance();
    private View rootView;

    // player
    private VideoView4to3 videoView;
    private FrameLayout flFullscreenContainer;
    private FrameLayout flPlayerContainer;
    private ImageView fullscreenIcon;
    private ImageView16To9 coverImage;
    private boolean isPlaying;
    public boolean isPlaybackPaused;
    private String deviceId;
    private LinearLayout hintLayout;
    private LinearLayout cloudLoadingLayout;
    private LinearLayout cloudExpiredLayout;
    private LinearLayout layoutTfCardStatus;
    private LinearLayout layoutTfCardUnavailable;
    private LinearLayout controlLayout;
    private TextView recordTimeText;
    private TextView tipText;
    private TextView statusText;

    private ImageView ivFullscreenPlayIcon;
    private ImageView fullscreenSnapshotReplayImage;
    private ImageView fullscreenVoiceReplayImage;

    private ImageView captureIcon;
    private ImageView ivTalk;

    private boolean isRecordingNow;

    private RelativeLayout bottomBar3;
    private LinearLayout bottomLayout2;

    private Camera camera;

    private FrameLayout flBackContainer;

    private boolean isOnline;
    private boolean haveClickedTalk;

    private LiveConfig playerSettings;


    // lan
    private boolean inLan;

    private ReplayTimeAxisView timeAxisView;

    /**
     * This Handler is created with the activity on its thread, so posted runnables run on that
     * thread.
     */
    private Handler playbackHandler = new Handler();

    private int calendarMode;
    private long rangeEndTime;
    /**
     * eventEndMillis and rangeEndTime bound the selected span in milliseconds. A value of -1 means
     * unset.
     */
    private long eventEndMillis;

    private String m3u8Url;
    private List<GroupListBean.GroupInfo> groupList;


    private int playMode;
    private boolean isDestroyedFlag;
    private int connectRetryCount;
    /**
     * lastLoadCompleteTime is 0 when no timing interval is open.
     */
    private long lastLoadCompleteTime;
    /**
     * elapsedMillis is the total accumulated time in milliseconds.
     */
    private long elapsedMillis;
    private long lastTapMillis;

    private ImageView backFullImage;

    // cloud
    private CloudApi2 cloudApi;

    private Runnable disconnectRunnable;
    private Runnable delayedTask;
    private Runnable audioInitRunnable;

    private CommonDialog alertDialog;
    private CameraRefreshDialog refreshDialog;

    /**
     * The snapshot directory is created if it is missing. The method returns false only when the
     * player fails to take the snapshot. When the player is not in state 3, a hint is shown and
     * true is returned.
     */
    private boolean captureSnapshot() {
        File dir = new File(MainApplication.assetLoader.resolveFile(UserSession.getCurrentUser().getUserId()));
        if (!dir.exists()) {
            dir.mkdirs();
        }

        if (videoView.getPlayerState() != 3) {
            ToastUtil.showSnackbar(getRootView(), R.string.play_first_tips);
            return true;
        }
        // The snapshot is 1920x1080. The newest file in the same directory is taken as the one
        // just written.
        boolean result = videoView.getCustomMedia().takeSnapShot(MainApplication.assetLoader.resolveFile(UserSession.getCurrentUser().getUserId()),  1920, 1080);
        if (result) {
            Logger.debug(tag, "screenshot success");
            animateSnapshot(findLatestFile(MainApplication.assetLoader.resolveFile(UserSession.getCurrentUser().getUserId())));
        } else {
            Logger.debug(tag, "screenshot failure");
            return false;
        }
        return true;
    }

    /**
     * Talk toggles only with media present, the camera at onlineStatus 2 and the player in state
     * 3. Otherwise the tap is ignored.
     */
    private void toggleTalk() {
        if (videoView.getCustomMedia() == null) {
            return;
        }
        if (camera.onlineStatus != 2) {
            return;
        }
        if (videoView.getPlayerState() != 3) {
            return;
        }

        // Icons and the flag flip at once, while the stop or start call runs on a new thread. The
        // UI can therefore show the new state before the player has switched.
        if (haveClickedTalk) {
            bottomBar3.setVisibility(View.GONE);
            ivTalk.setImageResource(R.mipmap.ic_microphone_dark);
            captureIcon.setImageResource(R.mipmap.ic_microphone_dark);
            haveClickedTalk = false;
            new Thread(() -> {
                videoView.getCustomMedia().stopTalk();
            }).start();
        } else {
            bottomBar3.setVisibility(View.VISIBLE);
            // The real-time talk flag is set to 0 before each start.
            videoView.getCustomMedia().SetRealTimeTalkFlag(0);
            ivTalk.setImageResource(R.mipmap.ic_microphone_color);
            captureIcon.setImageResource(R.mipmap.ic_microphone_color);
            haveClickedTalk = true;
            new Thread(() -> {
                videoView.getCustomMedia().startTalk();
            }).start();
        }
    }

    private void scheduleDisconnect() {
        // The isOnline flag keeps disconnectRunnable from being posted more than once. Nothing
        // here resets it, so later calls post nothing.
        if (!isOnline) {
            isOnline = true;
            playbackHandler.postDelayed(disconnectRunnable, 500L);
        }
    }

    private void accumulateElapsed() {
        // Time is only added in playMode 1 while an interval is open. Resetting
        // lastLoadCompleteTime to 0 stops the same interval from being counted twice. For example,
        // a load at 10000 and a tap at 25000 add 15000.
        if (playMode == 1 && lastLoadCompleteTime > 0L) {
            lastTapMillis = System.currentTimeMillis();
            elapsedMillis += (lastTapMillis - lastLoadCompleteTime);
            lastLoadCompleteTime = 0L;
            Logger.infoTagged(tag, "durationTime: " + elapsedMillis);
        }
    }

    /**
     * calendarMode and the local API are set before the status check, so they apply even when the
     * card is absent or unusable.
     */
    private void refreshTfCard() {
        calendarMode = 3;
        cloudApi = new LocalCloudApi(this);
        // A camera or card config that is missing shows the same "unusual" message as an unknown
        // status.
        if (camera == null || camera.tfcardConfig == null) {
            cloudLoadingLayout.setVisibility(View.GONE);
            layoutTfCardStatus.setVisibility(View.VISIBLE);
            statusText.setText(R.string.play_TFCard_unusual);

            layoutTfCardUnavailable.setVisibility(View.GONE);
            controlLayout.setVisibility(View.GONE);
            cloudExpiredLayout.setVisibility(View.GONE);
        } else {
            // Statuses 1, 4, 5 and 6 each show their own message with the controls hidden. Only
            // status 2 goes on to the judgeInLan check.
            switch (camera.tfcardConfig.status) {
                case 1:
                    cloudLoadingLayout.setVisibility(View.GONE);
                    layoutTfCardStatus.setVisibility(View.VISIBLE);
                    statusText.setText(R.string.play_TFCard_not_inserted);

                    layoutTfCardUnavailable.setVisibility(View.GONE);
                    controlLayout.setVisibility(View.GONE);
                    cloudExpiredLayout.setVisibility(View.GONE);
                    break;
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
                case 2:
                    judgeInLan((hasCard) -> {
                        if (hasCard) {
                            cloudLoadingLayout.setVisibility(View.VISIBLE);
                            layoutTfCardStatus.setVisibility(View.GONE);

                            layoutTfCardUnavailable.setVisibility(View.GONE);
                            controlLayout.setVisibility(View.GONE);
                            cloudExpiredLayout.setVisibility(View.GONE);
                            resetTimeline();
                        } else {
                            // When judgeInLan reports false, records still load if the camera
                            // supports remote card access. Otherwise the unavailable layout is
                            // shown.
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
    }

    private void reportCloudReplayDuration() {
        // Nothing is logged unless some cloud replay time has been accumulated.
        if (elapsedMillis > 0) {
            String duration = AnalyticsTracker.getDurationRange((float) (elapsedMillis * 1.0 / 10000));
            AnalyticsTracker.getInstance(this).logClickEvent(AnalyticsTracker.cloudReplayDurationTime, duration);
        }
    }

    private void reportPlayingDuration() {
        lastTapMillis = System.currentTimeMillis();
        String duration = AnalyticsTracker.getDurationRange(AnalyticsTracker.calculateDurationSeconds(lastLoadCompleteTime, lastTapMillis));
        // The open interval is closed after reporting, so it is not reported again.
        lastLoadCompleteTime = 0L;
        AnalyticsTracker.getInstance(this).logClickEvent(AnalyticsTracker.playingDurationTime, duration);
    }

    private void beginPlayback() {
        if (!TextUtils.isEmpty(deviceId)) {
            // The camera is read again from the cache on each call, so its status is current. If
            // the cache has no entry, camera becomes null and nothing starts.
            camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        }
        if (!TextUtils.isEmpty(deviceId) && camera != null && 2 == camera.onlineStatus) {
            showLoading(true, getResources().getString(R.string.play_establishing_channel));

            // The retry count and destroyed flag are reset before each new play-URL request.
            connectRetryCount = 0;
            isDestroyedFlag = false;
            scheduleDisconnect();

            Logger.debug("Play___Test", "=======getPlayUrl=========");
            // This activity is passed in as the listener for the play-URL result.
            MainApplication.getInstance().getSessionManager().fetchPlayUrl(deviceId, this);
        }
    }

    private void cacheSnapshot() {
        if (videoView.getCustomMedia() == null || videoView.getPlayerState() != 3) {
            return;
        }
        // At most one old file is removed before each new snapshot. With 3 cached files, one is
        // deleted and the new one brings the count back to 3.
        if (BitmapLoader.countFiles(playerSettings.deviceId) > 2) {
            BitmapLoader.deleteOldestFile(playerSettings.deviceId);
        }

        videoView.getCustomMedia().takeSnapShot(MainApplication.assetLoader.resolveCacheFile(playerSettings.deviceId), 1280, 720);

        // The flush and refresh event wait 100 ms so they come after the snapshot call. The sleep
        // blocks the calling thread, and an interrupt is only logged.
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        BitmapLoader.flushCache(playerSettings.deviceId);
        // Other screens holding this device are told to reload its cached picture.
        org.greenrobot.eventbus.EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
    }

    private void stopAudioPlayback() {
        if (videoView != null && videoView.getCustomMedia() != null) {
            videoView.getCustomMedia().stopAudio();
        }
    }

    private boolean isOperationAllowed() {
        return checkOperationAllowed(false, 700);
    }

    private void playSelectedGroups() {
        GroupListBean.GroupInfo firstGroup = null, lastGroup = null;
        if (groupList == null || groupList.size() <= 0) {
            ToastUtil.showSnackbar(getRootView(), R.string.play_group_video_no_video_aera);
            return;
        }

        boolean isFirstGroup = true;
        for (GroupListBean.GroupInfo info : groupList) {
            long startTs = info.tsStart;
            long endTs = info.tsEnd;
            // This skips groups that end before the selection or start after it. Touching a bound
            // still counts as overlapping, so the comparisons are inclusive.
            if (endTs < eventEndMillis || startTs > rangeEndTime) {
                continue;
            }

            // The first and last matching groups are taken in list order, so the span sent depends
            // on how groupList is ordered.
            if (isFirstGroup) {
                firstGroup = info;
                isFirstGroup = false;
            }

            lastGroup = info;
        }

        // lastGroup is always set whenever firstGroup is, because both are assigned in the same
        // pass.
        if (firstGroup != null) {
            if (!TimeUtils.isWithinMaxRange(firstGroup.tsStart, lastGroup.tsEnd)) {
                ToastUtil.showSnackbar(getRootView(), R.string.play_delete_too_long);
                return;
            }

            // The loading dialog closes on its own after 250000 ms if neither callback fires.
            loadingManager.showWithTimeout("LOADING", this, 250000);

            String baseUrl = camera.getCloudStorUrl();

            if (cloudApi instanceof LocalCloudApi) {
                // Card records are fetched from a loopback address on the player's local card
                // port. This requires the custom media to be a VlcMedia.
                String baseUrlLocal = "127.0.0.1:" + ((VlcMedia) videoView.getCustomMedia()).getLocalTFPort();
                ((LocalCloudApi) cloudApi).getRecordGroups(baseUrlLocal, deviceId, camera.accessKey, camera.getTimeConfig().getTzName(), camera.getTimeConfig().getTzValue(), firstGroup, lastGroup, inLan, new ApiCallback<Object>() {
                    @Override
                    public void onFail(int code, String message) {
                        loadingManager.dismiss("LOADING", 0);
                        setViewState(1, 1);
                        ToastUtil.showSnackbar(getRootView(), message);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        loadingManager.dismiss("LOADING", 0);
                        setViewState(1, 1);

                        List<Pair<Long, Long>> pairsList = new ArrayList<>();
                        ToastUtil.showSnackbar(getRootView(), R.string.common_success);
                        // The axis is rebuilt from groups that neither straddle a bound nor lie
                        // strictly inside the selection. These are the strict versions of the
                        // checks used for the request.
                        for (GroupListBean.GroupInfo groupInfo : groupList) {
                            if (groupInfo.tsStart < eventEndMillis && groupInfo.tsEnd > eventEndMillis
                                    || groupInfo.tsStart < rangeEndTime && groupInfo.tsEnd > rangeEndTime
                                    || groupInfo.tsStart > eventEndMillis && groupInfo.tsEnd < rangeEndTime) {
                                continue;
                            }
                            // Group times are in milliseconds and the axis takes seconds. For
                            // example, 5000 ms becomes 5.
                            pairsList.add(new Pair<Long, Long>(groupInfo.tsStart / 1000, groupInfo.tsEnd / 1000));
                        }

                        timeAxisView.setRecordList(pairsList);

                        if (videoView != null && videoView.isPlaying()) {
                            videoView.onMediaStop();
                        }
                        fullscreenIcon.setImageResource(R.mipmap.ic_play_dar);
                        ivFullscreenPlayIcon.setImageResource(R.mipmap.ic_play_dar);
                        isPlaybackPaused = false;
                        m3u8Url = null;
                        isRecordingNow = true;
                        coverImage.setVisibility(View.VISIBLE);
                        coverImage.setImageResource(R.mipmap.ic_device_default);
                    }
                });
            } else {
                cloudApi.getRecordGroups(baseUrl, deviceId, camera.accessKey, camera.getTimeConfig().getTzName(), camera.getTimeConfig().getTzValue(), firstGroup, lastGroup, new ApiCallback<Object>() {
                    @Override
                    public void onFail(int code, String message) {
                        loadingManager.dismiss("LOADING", 0);
                        setViewState(1, 1);
                        ToastUtil.showSnackbar(getRootView(), message);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        loadingManager.dismiss("LOADING", 0);
                        setViewState(1, 1);

                        List<Pair<Long, Long>> pairsList = new ArrayList<>();
                        ToastUtil.showSnackbar(getRootView(), R.string.common_success);
                        for (GroupListBean.GroupInfo groupInfo : groupList) {
                            if (groupInfo.tsStart < eventEndMillis && groupInfo.tsEnd > eventEndMillis
                                    || groupInfo.tsStart < rangeEndTime && groupInfo.tsEnd > rangeEndTime
                                    || groupInfo.tsStart > eventEndMillis && groupInfo.tsEnd < rangeEndTime) {
                                continue;
                            }
                            pairsList.add(new Pair<Long, Long>(groupInfo.tsStart / 1000, groupInfo.tsEnd / 1000));
                        }

                        timeAxisView.setRecordList(pairsList);

                        if (videoView != null && videoView.isPlaying()) {
                            videoView.onMediaStop();
                        }
                        fullscreenIcon.setImageResource(R.mipmap.ic_play_dar);
                        ivFullscreenPlayIcon.setImageResource(R.mipmap.ic_play_dar);
                        isPlaybackPaused = false;
                        m3u8Url = null;
                        isRecordingNow = true;
                        coverImage.setVisibility(View.VISIBLE);
                        coverImage.setImageResource(R.mipmap.ic_device_default);
                    }
                });
            }
        } else {
            ToastUtil.showSnackbar(getRootView(), R.string.play_group_video_no_video_aera);
        }
    }

    private void playAllGroups() {
        if (groupList == null || groupList.size() <= 0) {
            ToastUtil.showSnackbar(getRootView(), R.string.play_group_video_no_video_aera);
            return;
        }

        GroupListBean.GroupInfo startGroup = groupList.get(0);
        GroupListBean.GroupInfo endGroup = groupList.get(groupList.size() - 1);
        // A null end element stops the action silently, before any dialog is shown.
        if (startGroup == null || endGroup == null) {

            return;
        }
        DialogManager.getInstance().showWithTimeout("LOADING", this, 250000);
        String baseUrl = camera.getCloudStorUrl();

        if (cloudApi instanceof LocalCloudApi) {
            String baseUrlLocal = "127.0.0.1:" + ((VlcMedia) videoView.getCustomMedia()).getLocalTFPort();
            ((LocalCloudApi) cloudApi).getRecordGroups(baseUrlLocal, deviceId, camera.accessKey, camera.getTimeConfig().getTzName(), camera.getTimeConfig().getTzValue(), startGroup, endGroup, inLan, new ApiCallback<Object>() {
                @Override
                public void onFail(int code, String message) {
                    DialogManager.getInstance().dismiss("LOADING", 0);
                    setViewState(1, 1);
                    ToastUtil.showSnackbar(getRootView(), message);
                }

                @Override
                public void onSuccess(Object result) {
                    DialogManager.getInstance().dismiss("LOADING", 0);
                    setViewState(1, 1);
                    ToastUtil.showSnackbar(getRootView(), R.string.common_success);
                    // Passing null replaces the whole record list, unlike the per-group rebuild in
                    // playSelectedGroups.
                    timeAxisView.setRecordList(null);

                    if (videoView != null && videoView.isPlaying()) {
                        videoView.onMediaStop();
                    }
                    fullscreenIcon.setImageResource(R.mipmap.ic_play_dar);
                    ivFullscreenPlayIcon.setImageResource(R.mipmap.ic_play_dar);
                    isPlaybackPaused = false;
                    m3u8Url = null;
                    isRecordingNow = true;
                    coverImage.setVisibility(View.VISIBLE);
                    coverImage.setImageResource(R.mipmap.ic_device_default);
                }
            });
        } else {
            cloudApi.getRecordGroups(baseUrl, deviceId, camera.accessKey, camera.getTimeConfig().getTzName(), camera.getTimeConfig().getTzValue(), startGroup, endGroup, new ApiCallback<Object>() {
                @Override
                public void onFail(int code, String message) {
                    DialogManager.getInstance().dismiss("LOADING", 0);
                    setViewState(1, 1);
                    ToastUtil.showSnackbar(getRootView(), message);
                }

                @Override
                public void onSuccess(Object result) {
                    DialogManager.getInstance().dismiss("LOADING", 0);
                    setViewState(1, 1);
                    ToastUtil.showSnackbar(getRootView(), R.string.common_success);
                    timeAxisView.setRecordList(null);

                    if (videoView != null && videoView.isPlaying()) {
                        videoView.onMediaStop();
                    }
                    fullscreenIcon.setImageResource(R.mipmap.ic_play_dar);
                    ivFullscreenPlayIcon.setImageResource(R.mipmap.ic_play_dar);
                    isPlaybackPaused = false;
                    m3u8Url = null;
                    isRecordingNow = true;
                    coverImage.setVisibility(View.VISIBLE);
                    coverImage.setImageResource(R.mipmap.ic_device_default);
                }
            });
        }


    }

    private void downloadSelectedGroups() {
        // A value of -1 in either bound means no range has been chosen, and nothing is downloaded.
        if (eventEndMillis == -1 || rangeEndTime == -1) {
            ToastUtil.showSnackbar(getRootView(), R.string.play_download_too_long);
            return;
        }
        List<GroupListBean.GroupInfo> groupInfoList;
        if (groupList == null || groupList.size() <= 0) {
            ToastUtil.showSnackbar(getRootView(), R.string.play_group_video_no_video_aera);
            return;
        } else {
            groupInfoList = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            for (GroupListBean.GroupInfo groupInfo : groupList) {
                long startTs = groupInfo.tsStart;
                long endTs = groupInfo.tsEnd;

                // A group is picked only if it straddles either bound or lies strictly inside
                // them. A group whose start or end equals a bound exactly is left out.
                if ((startTs < eventEndMillis && endTs > eventEndMillis)
                        || (startTs < rangeEndTime && endTs > rangeEndTime)
                        || (startTs > eventEndMillis && endTs < rangeEndTime)) {

                    // This fills in a missing did on the shared group object itself, so the value
                    // stays in groupList afterwards.
                    if (TextUtils.isEmpty(groupInfo.did)) {
                        groupInfo.did = deviceId;
                    }
                    groupInfoList.add(groupInfo);
                }
            }

            if (groupInfoList.size() == 0) {
                ToastUtil.showSnackbar(getRootView(), R.string.play_group_video_no_video_aera);
            } else {
                // download
                builder.append(groupInfoList.get(0).tsStart);
                // The task key is the first start joined to the last end with no separator. For
                // example, 1000 and 5000 give "10005000".
                builder.append(groupInfoList.get(groupInfoList.size() - 1).tsEnd);
                if (cloudApi instanceof LocalCloudApi) {
                    // For card downloads, mode 1 and the local card port are passed. Cloud
                    // downloads pass 0 and 0.
                    TaskDownloadManager.getInstance().downloadGroup(groupInfoList, builder.toString(), 1, ((VlcMedia) videoView.getCustomMedia()).getLocalTFPort());
                } else {
                    TaskDownloadManager.getInstance().downloadGroup(groupInfoList, builder.toString(), 0, 0);
                }
            }
        }

        // This runs after a started download and after an empty selection, but not after the early
        // returns above.
        setViewState(1, 1);
    }

    interface BoolCallback {
        void onCloudCheck(boolean bool);
    }
}
