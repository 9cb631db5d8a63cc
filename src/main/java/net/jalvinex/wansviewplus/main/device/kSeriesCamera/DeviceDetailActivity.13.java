package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.LiveConfig;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.bean.LanProbeBean;
import net.jalvinex.network2.model.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageDeviceBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.dialog.CameraRefreshDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

public class DeviceDetailActivity extends BaseTittleActivity implements VideoView4to3.VideoTouchListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, VideoChangeLitener,LinkInfo.MessageAdvancedCallback {

    private static int elapsedSeconds;
    private TextView dateText;
    private List<GroupListBean.GroupInfo> groupList;
    private RadioGroup radioGroup;
    private List<String> cloudDates;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private TextView speedText;
    private RelativeLayout leftPanel;
    private TextView recordTimeText;
    private CommonDialog demarcateTipDialog;
    private FrameLayout contentFrame;
    private CommonDialog alertDialog;
    private DeviceApiUnit cameraApi;
    private TextView titleText;
    private net.jalvinex.wansviewplus.support.core.api.CloudApi2 cloudApi;
    private CloudStorageApi apiCallHelper;
    private CameraRefreshDialog loadingDialog;
    private LinearLayout layoutTfCardUnavailable;
    private LiveConfig playerSettings;
    private Timer recordTimer;
    private Camera camera;
    private String deviceId;
    private String deviceId2;
    private TextView statusText;
    private LinearLayout viewUpDown;
    private int playMode;
    private ImageView ivPtz;
    private ImageView fullscreenVideoImage;
    private VideoView4to3 videoView;
    private RelativeLayout bottomBar4;
    protected final String tag = DeviceDetailActivity.class.getSimpleName();
    protected DialogManager loadingManager = DialogManager.getInstance();
    private List<CloudStorageOrderBean.CloudStorageOrder> cloudOrders;
    private long lastActionMillis;
    private int calendarMode;
    public int controlsVisibility;
    private boolean dateSelected;
    private int calendarIndex;
    private boolean inLan;
    private Runnable delayedTask;
    @SuppressLint("HandlerLeak")
    private Handler uiHandler2;
    private boolean isBound;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_detail;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    /**
     * video录制停止
     *
     * @param needShowWhenStop
     */
    private void stopVideoRecord(boolean needShowWhenStop, boolean useAnim) {
        // A second call is a no-op: the panel is set to GONE below, so only the first stop after a
        // recording started gets past this check.
        if (!leftPanel.isShown()) {
            return;
        }

        // The snapshot is taken before the recording is stopped, and its path is kept in deviceId2
        // for the animation below.
        deviceId2 = takeSnapshot();
        ivPtz.setImageDrawable(getResources().getDrawable(R.mipmap.ic_record_dark));
        fullscreenVideoImage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_record_dark));
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer.purge();
        }

        // This counter is static, so it is shared by every instance of this screen; resetting it
        // here also restarts the count for the next recording.
        elapsedSeconds = 0;
        net.jalvinex.wansviewplus.support.tools.Logger.debug(tag, "takeVideoRecord stop");
        recordTimeText.setText("00:00");
        leftPanel.setVisibility(View.GONE);

        if (needShowWhenStop) {
            // The UI is already reset at this point, so a missing or idle player only skips
            // stopping the record.
            if (videoView.getCustomMedia() == null || !videoView.getCustomMedia().isRecording()) {
                return;
            }

            videoView.getCustomMedia().stopRecord();

            if (controlsVisibility == 1 && !TextUtils.isEmpty(deviceId2)) {

                if (useAnim) {
                    animateSnapshot(deviceId2);
                }
                // The snapshot file is deleted whether or not useAnim is set.
                File file = new File(deviceId2);
                file.delete();
            }

        } else {
            videoView.getCustomMedia().isRecording();
        }
    }

    /**
     * 处理触摸事件
     *
     * @param event
     */
    @Override
    public void onVideoTouch(MotionEvent event) {
        net.jalvinex.wansviewplus.support.tools.Logger.debug(tag, "test----event:" + event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch-down cancels the pending message 11 so the controls are not changed
                // while the finger is down.
                uiHandler2.removeMessages(11);
                toggleControlsVisibility();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                uiHandler2.removeMessages(11);
                // The delay is re-armed on every lift or cancel, so message 11 fires only 5 s
                // after the last touch ends.
                uiHandler2.sendEmptyMessageDelayed(11, 5000L);
                break;
        }

    }

    /**
     * Shows a hint and returns true when the video is not playing, or when the last
     * operation was less than delayMillis ago (unless ignoreDelay is set).
     */
    private boolean isOperationBlocked(boolean ignoreDelay, int delayMillis) {
        boolean videoOut = videoView.isVideoOut();
        boolean blocked = true;
        if (!videoOut) {
            ToastUtil.showSnackbar(getRootView(), R.string.play_msg_not_play);
        } else if (!ignoreDelay && System.currentTimeMillis() - lastActionMillis < delayMillis) {
            ToastUtil.showSnackbar(getRootView(), R.string.play_msg_operation_frequent);
        } else {
            // Calls with ignoreDelay are never throttled and never move the throttle window.
            if (!ignoreDelay) {
                lastActionMillis = System.currentTimeMillis();
            }
            blocked = false;
        }
        return blocked;
    }

    private void setPlaybackRate(float rate) {
        if (videoView != null) {
            videoView.setRate(rate);
        }
        // The label truncates the rate, so 0.5 shows "0X" and 1.5 shows "1X".
        speedText.setText((int) rate + "X");
    }

    private void loadCloudDates(CompletionCallback callback) {
        loadingManager.show("LOADING", this);
        String url = camera.getCloudStorUrl();
        // Any other CloudApi2 held in cloudApi is replaced, because the record-date query needs a
        // CloudStorageApi.
        if (!(cloudApi instanceof CloudStorageApi)) {
            cloudApi = new CloudStorageApi(this);
        }
        cloudApi.getRecordDates(url, deviceId, camera.accessKey, DeviceDetailActivity.this.camera.getTimeConfig().getTzValue(), new ApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> response) {
                if (response != null && response.size() > 0) {
                    // The dates are sorted as plain strings, and the first entry is then taken as
                    // the oldest recorded day.
                    Collections.sort(response, String::compareTo);
                    calendarIndex = (int) TimeUtils.daysFromToday(response.get(0));
                    // A count of zero is raised to 1, so the calendar always spans at least one
                    // day.
                    if (calendarIndex == 0) {
                        calendarIndex = 1;
                    }
                }
                fetchStoragePlan(response, callback);
            }

            @Override
            public void onFail(int rspCode, String msg) {
                // On failure the chain still continues with null dates, so the callback is always
                // reached.
                fetchStoragePlan(null, callback);
            }
        });
    }

    private void loadCloudOrders(List<String> dates, CompletionCallback callback) {
        List<Integer> states = new ArrayList<>();
        // Only orders in states 1 and 2 are requested.
        states.add(1);
        states.add(2);
        apiCallHelper.getCloudStorageOrders(
                DeviceDetailActivity.this.camera.isShare() ? DeviceDetailActivity.this.camera.masterUid : null,
                states,
                1,
                new ApiCallback<CloudStorageOrderBean>() {
                    @Override
                    public void onSuccess(CloudStorageOrderBean response) {
                        loadingManager.dismiss("LOADING", 0);
                        cloudOrders = response.orders;

                        // keep the larger of the current day count and the cycle days of the order bound to this device
                        if (cloudOrders != null) {
                            // A non-numeric cycleDays throws here and is caught, which leaves
                            // calendarIndex at its earlier value.
                            try {
                                for (CloudStorageOrderBean.CloudStorageOrder order : cloudOrders) {
                                    if (order.devices == null || order.devices.size() <= 0) {
                                        continue;
                                    }
                                    boolean matchDid = false;
                                    for (CloudStorageDeviceBean device : order.devices) {
                                        if (TextUtils.equals(device.did, deviceId)) {
                                            matchDid = true;
                                            break;
                                        }
                                    }
                                    if (matchDid) {
                                        calendarIndex = calendarIndex > Integer.valueOf(order.cycleDays) ? calendarIndex : Integer.valueOf(order.cycleDays);
                                        // Only the first order that lists this device is used.
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // With no cloud dates the mode is 0 for a shared camera, 0 for an account
                        // with cloud whose camera is in service, 2 for an account with cloud whose
                        // camera is not in service, and 1 for an account without cloud.
                        if (dates == null || dates.size() == 0) {
                            if (DeviceDetailActivity.this.camera.isShare()) {
                                callback.onSelected(0);
                            } else {
                                // The flag is read per user id and defaults to false when it was
                                // never stored.
                                boolean hasCloud = (Boolean) PreferenceStore.of(DeviceDetailActivity.this, "ACCOUNT").get("ACCOUNT_HAS_CLOUD_" + UserSession.getInstance().getUid(), Boolean.valueOf(false));
                                if (hasCloud) {
                                    if (DeviceDetailActivity.this.camera.isCloudInService()) {
                                        callback.onSelected(0);
                                    } else {
                                        callback.onSelected(2);
                                    }
                                } else {
                                    callback.onSelected(1);
                                }
                            }
                        } else {
                            DeviceDetailActivity.this.cloudDates = dates;
                            callback.onSelected(0);
                        }
                    }

                    @Override
                    public void onFail(int rspCode, String msg) {
                        loadingManager.dismiss("LOADING", 0);
                        // A failed order query still reports mode 0, so the caller always gets a
                        // mode.
                        callback.onSelected(0);
                    }
                });

    }

    private void judgeInLan(BoolCallback callback) {
        loadingManager.show("judgeInLan", this);
        // The LAN probe waits up to 3000 ms.
        cameraApi.probeLan(playerSettings.lanIp,
                playerSettings.deviceId, 3000L, new ApiCallback<LanProbeBean>() {
                    @Override
                    public void onSuccess(LanProbeBean response) {
                        loadingManager.dismiss("judgeInLan", 0);
                        // The result is passed on only if the play and calendar modes are still 1
                        // and 3. Otherwise the callback is never called and inLan keeps its old
                        // value.
                        if (playMode == 1 && calendarMode == 3) {
                            inLan = true;
                            callback.onCloudCheck(true);
                        }
                    }

                    @Override
                    public void onFail(int rspCode, String msg) {
                        loadingManager.dismiss("judgeInLan", 0);
                        if (playMode == 1 && calendarMode == 3) {
                            inLan = false;
                            callback.onCloudCheck(false);
                        }
                    }
                });
    }

    /**
     * Returns the first group whose start matches exactly, or null when the list is null, empty or
     * has no match.
     */
    private GroupListBean.GroupInfo findGroupByStart(long tsStart) {
        if (groupList != null && groupList.size() != 0) {
            for (int index = 0; index < groupList.size(); index++) {
                if (groupList.get(index).tsStart == tsStart) {
                    return groupList.get(index);
                }
            }
        }
        return null;
    }

    /**
     * Selects the given day in the camera's time zone and loads its records.
     */
    private void selectDate(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        // The time fields left over from getInstance are cleared below, so the stored millis are
        // midnight at the start of that day in the camera's time zone.
        calendar.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        dateText.setText(TimeUtils.formatDisplayDate(TimeUtils.toDateString(calendar.getTimeInMillis())));
        dateSelected = true;
        loadRecordsForDay(calendar.getTimeInMillis());
    }

    /**
     * Receives 0, 1 or 2 from loadCloudOrders; see the mode rules there.
     */
    interface CompletionCallback {
        void onSelected(int mode);
    }

    /**
     * Receives whether the LAN probe reached the device.
     */
    interface BoolCallback {
        void onCloudCheck(boolean isCloudOn);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onSurfaceChange() {
    }

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    /**
     * Applies the player mode named by the message; modes 8 to 11 schedule a follow-up message.
     */
    private class MessageHandler extends Handler {
        private final WeakReference<DeviceDetailActivity> activityRef;

        public MessageHandler(DeviceDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            DeviceDetailActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 0:
                        // With private live, mode 0 is applied once per binding: isBound is
                        // cleared here, so a repeated message 0 does nothing until it is bound
                        // again.
                        if (camera.capability.isSupportPrivateLive()) {
                            if (isBound) {
                                isBound = false;
                                setPlayerMode(0);
                            }
                        } else {
                            setPlayerMode(0);
                        }
                        break;
                    case 1:
                        // Modes 1 to 4 are applied only while bound and only on cameras with
                        // private live.
                        if (isBound && camera.capability.isSupportPrivateLive()) {
                            setPlayerMode(1);
                        }
                        break;
                    case 2:
                        if (isBound && camera.capability.isSupportPrivateLive()) {
                            setPlayerMode(2);
                        }
                        break;
                    case 3:
                        if (isBound && camera.capability.isSupportPrivateLive()) {
                            setPlayerMode(3);
                        }
                        break;
                    case 4:
                        if (isBound && camera.capability.isSupportPrivateLive()) {
                            setPlayerMode(4);
                        }
                        break;
                    case 8:
                        setPlayerMode(8);
                        // With private live, message 8 leads to message 1 after 500 ms (9 to 2, 10
                        // to 3, 11 to 4).
                        if (camera.capability.isSupportPrivateLive()) {
                            sendEmptyMessageDelayed(1, 500);
                        } else {
                            // Without private live, all pending 8 to 11 messages are dropped and
                            // the same message is sent again. It then repeats every 500 ms until
                            // something removes it.
                            removeMessages(9);
                            removeMessages(10);
                            removeMessages(11);
                            removeMessages(8);
                            sendEmptyMessageDelayed(8, 500);
                        }
                        break;
                    case 9:
                        setPlayerMode(9);
                        if (camera.capability.isSupportPrivateLive()) {
                            sendEmptyMessageDelayed(2, 500);
                        } else {
                            removeMessages(9);
                            removeMessages(10);
                            removeMessages(11);
                            removeMessages(8);
                            sendEmptyMessageDelayed(9, 500);
                        }
                        break;
                    case 10:
                        setPlayerMode(10);
                        if (camera.capability.isSupportPrivateLive()) {
                            sendEmptyMessageDelayed(3, 500);
                        } else {
                            removeMessages(9);
                            removeMessages(10);
                            removeMessages(11);
                            removeMessages(8);
                            sendEmptyMessageDelayed(10, 500);
                        }
                        break;
                    case 11:
                        setPlayerMode(11);
                        if (camera.capability.isSupportPrivateLive()) {
                            sendEmptyMessageDelayed(4, 500);
                        } else {
                            removeMessages(9);
                            removeMessages(10);
                            removeMessages(11);
                            removeMessages(8);
                            removeCallbacksAndMessages(11);
                            sendEmptyMessageDelayed(11, 500);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
