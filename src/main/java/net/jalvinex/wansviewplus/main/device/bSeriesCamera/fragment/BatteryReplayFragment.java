/*
 * Shows one battery camera's recorded footage as a replay screen with two sources: cloud storage,
 * and the TF card reached through a local port on the phone. onAttach takes bars, buttons and the
 * title from the host activity, onCreateView binds this layout and registers for events, and
 * onActivityCreated looks up the camera, builds the player, hooks up the activity's tabs and
 * starts the cloud load. The cloud path checks record dates and orders, picks a panel, then loads
 * the list of record dates and the clip groups of one day. The TF path opens a channel, waits for
 * a CameraReadyEvent, checks card status and LAN reach, then runs the same day loading through a
 * local API. The loaded clips stay sorted by start time in clipGroups, which feeds the time axis,
 * sliding, download and delete; playMode, initialLoad and timeSynced are shared flags that decide
 * what each callback does.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.download.TaskDownloadManager;
import net.jalvinex.wansviewplus.connect.DeviceConnectManager;
import net.jalvinex.wansviewplus.common.event.CloudTabEvent;
import net.jalvinex.wansviewplus.common.event.CameraReadyEvent;
import net.jalvinex.wansviewplus.common.event.HomePositionEvent;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.cloud.CloudAboutActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuyActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.CameraReplayView;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.TimeChangeListener;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.CalendarActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.CloudApi2;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.LocalCloudApi;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.bean.LanProbeBean;
import net.jalvinex.network2.model.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageDeviceBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;
import net.jalvinex.wansviewplus.support.tools.Logger;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives whole-playback offsets through TimeChangeListener and channel connect results through
 * LinkInfo.MessageCallback; the host context must be a BatteryPlayActivity.
 */
public class BatteryReplayFragment extends BaseReplayFragment implements TimeChangeListener, LinkInfo.MessageCallback {
    private LinearLayout playRoot;
    private LinearLayout tfEmptyLayout;
    private LinearLayout tfNotLanLayout;
    private LinearLayout cloudEmptyLayout;
    private TextView tfErrorText;
    private LinearLayout cloudNotJoinLayout;
    private Button cloudBuyDirectButton;
    private Button cloudBuyButton;
    private TextView cloudIntroductionText;
    private TextView cloudNoteContentText;
    private TextView cloudNoteTitleText;

    private LottieAnimationView scaleAnimationView;
    private FrameLayout deleteButtonLayout;
    private ConstraintLayout normalBottomLayout;
    private TextView bottomHintText;
    private ReplayTimeAxisView timeAxisView;
    private TextView middleDateText;

    private CameraReplayView player;

    /**
     * Record dates as strings, sorted ascending by plain string order. The field is null until the
     * first load and is emptied on every tab switch, and the calendar receives a copy of it.
     */
    private List<String> recordDates;
    /**
     * The enlarge animation plays once, after the first group-list response of either source,
     * whether that response succeeds or fails.
     */
    private boolean firstAnimationPending = true;
    /**
     * While true, loadRecordsForTime clears the clip cache and, once the response arrives, cues
     * the last clip of the day. It is set again by a tab switch, a date pick, a TF reset and
     * startTfReplay.
     */
    private boolean initialLoad = true;
    /**
     * Stream URL of the clip cued last, or null when nothing is cued.
     */
    private String currentM3u8Url;
    private boolean playbackPending;
    /**
     * Start of the clip under the axis midpoint, in seconds, as the slide listener last saw it. It
     * is compared with each new slide to tell a move to another clip from a drag inside the same
     * clip. Zero counts as unknown and always counts as a new clip.
     */
    private long lastStartTime = 0;
    /**
     * Whole second of the last playback offset, so the axis advances once per second and not once
     * per callback.
     */
    private int lastTimeSecond = 0;
    /**
     * Millisecond time of the day loaded last by sliding or by an initial load. The slide listener
     * uses it to detect a day change, and deleteDayClips uses it to choose the day to delete.
     */
    private long lastSlideTime;
    /**
     * False right after a clip is cued or the range moves to another clip, and true after the
     * first playback tick. While false, the axis ticks with false and a drag inside a clip does
     * not seek.
     */
    private boolean timeSynced = false;
    private BatteryPlayActivity playActivity;
    private Camera camera;
    private CloudApi2 cloudApi;
    /**
     * Cached clip groups of possibly several days, kept sorted by tsStart, in milliseconds, after
     * each load.
     */
    private List<GroupListBean.GroupInfo> clipGroups = new ArrayList<>();
    /**
     * Set by setPlaybackActive; releasePlayback reads it to choose between showing the bottom bar
     * again and hiding the bottom container.
     */
    private boolean bottomVisible = true;
    private DialogManager loadingDialog = DialogManager.getInstance();
    // 2 = cloud records, 3 = TF card records
    private int playMode = 2;
    /**
     * Number of days the calendar lets the user pick from. loadCloudOrders derives it from the
     * oldest record date and the device's order.
     */
    private int keepDays = 0;
    /**
     * Result of the last LAN probe in TF mode, passed on to every local API call.
     */
    private boolean lanProbeOk = false;
    private List<CloudStorageOrderBean.CloudStorageOrder> cloudOrders = new ArrayList<>();
    private CloudStorageApi cloudStorageApi;

    private FrameLayout titleRightLayout;
    private BottomNavigationBar bottomNavigationBar;
    private LinearLayout downloadBar;
    private LinearLayout deleteBar;
    private Button exportButton;
    private Button deleteDayButton;
    private Button deleteButton;
    private FrameLayout bottomContainer;
    private TextView titleText;
    private String deviceId;
    /**
     * Date under selection, with the month zero-based as in Calendar.MONTH.
     */
    private int selectedYear,selectedMonth,selectedDay;
    private Unbinder unbinder;
    /**
     * 0 while selecting a range to download, 1 while selecting a range to delete.
     */
    private int operationMode;
    /**
     * Range chosen on the axis in milliseconds. Both are -1 when a download range is longer than
     * ten minutes.
     */
    private long selectedStartTime,selectedEndTime;
    private TabLayout tabLayout;
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    /**
     * Channel helper for TF replay, fetched lazily in startTfReplay. Switching back to the cloud
     * tab uses it to drop the link.
     */
    private DeviceConnectManager tfReplayManager;

    /**
     * Runs on the main thread once the camera's channel is ready. It only acts in TF mode: it
     * reinitialises the player for replay and then checks the card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cameraHttpReady(CameraReadyEvent event) {
        if (playMode != 3) {
            return;
        }
        player.initReplay2();

        updateTfCardStatus();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // deviceId comes from the bundle set by newInstance and keys the device cache lookup in
        // initDevices.
        if (getArguments() != null){
            deviceId = getArguments().getString("deviceId");
        }
        initDevices();
        initPlayerView();
        initTabs();
        initPlayerListeners();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            if (data==null) return;
            int selectedYear = data.getIntExtra("year", this.selectedYear);
            int selectedMonth = data.getIntExtra("month", this.selectedMonth);
            int selectedDay = data.getIntExtra("day", this.selectedDay);
            if (TimeUtils.isInvalidDate(selectedYear, selectedMonth, selectedDay)) {
                return;
            }
            player.pause();
            onDateSelected(selectedYear, selectedMonth, selectedDay);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        playActivity = (BatteryPlayActivity)context;
        bindActivityViews();
    }

    @OnClick({2131231632, 2131231072, 2131231074, 2131230846, 2131230848, 2131230849, 2131231079, 2131232105})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_middle_date:
                if (playMode == 2) {
                    intent = new Intent(playActivity, CalendarActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("tzName", camera.getTimeConfig().getTzName());
                    intent.putExtra("keepDays", keepDays);
                    // The calendar gets a copy, or null when no dates are loaded yet.
                    intent.putStringArrayListExtra("recordDates", recordDates != null ? new ArrayList<>(recordDates) : null);
                    startActivityForResult(intent, 10);
                } else {
                    intent = new Intent(playActivity, CalendarActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("tzName", camera.getTimeConfig().getTzName());
                    intent.putExtra("keepDays", keepDays);
                    intent.putStringArrayListExtra("recordDates", recordDates != null ? new ArrayList<>(recordDates) : null);
                    startActivityForResult(intent, 10);
                }
                break;
            case R.id.fl_download:
                titleText.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
                titleRightLayout.setVisibility(View.INVISIBLE);
                titleText.setText(R.string.play_title_download);
                normalBottomLayout.setVisibility(View.GONE);
                bottomHintText.setVisibility(View.VISIBLE);
                bottomHintText.setText(R.string.play_download_tip);
                // Download and delete both switch the axis into range-selection mode. Only
                // operationMode tells them apart later.
                timeAxisView.setCurrentMode(ReplayTimeAxisView.Mode.DownLoad);
                operationMode = 0;
                bottomContainer.setVisibility(View.VISIBLE);
                bottomNavigationBar.setVisibility(View.GONE);
                downloadBar.setVisibility(View.VISIBLE);
                deleteBar.setVisibility(View.GONE);
                break;
            case R.id.fl_delete:
                titleText.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
                titleRightLayout.setVisibility(View.INVISIBLE);
                titleText.setText(R.string.play_title_delete);
                normalBottomLayout.setVisibility(View.GONE);
                bottomHintText.setVisibility(View.VISIBLE);
                bottomHintText.setText(R.string.play_delete_tip);
                // operationMode 1 turns off the ten-minute cap in onSelectRangeChanged, so a
                // delete range can be any length; deleteSelectedClips then limits it to one day.
                timeAxisView.setCurrentMode(ReplayTimeAxisView.Mode.DownLoad);
                operationMode = 1;
                bottomContainer.setVisibility(View.VISIBLE);
                bottomNavigationBar.setVisibility(View.GONE);
                downloadBar.setVisibility(View.GONE);
                deleteBar.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cloud_introduction: {
                intent = new Intent(playActivity, CloudAboutActivity.class);
                intent.putExtra("type", 1);
                playActivity.startActivity(intent);
                break;
            }
            case R.id.btn_cloud_join: {
                // Closes this screen and asks the home screen, through the event bus, to show its
                // cloud service tab.
                playActivity.finish();
                EventBus.getDefault().post(new HomePositionEvent(2, CloudTabEvent.CLOUD_SERVICE));
                break;
            }
            case R.id.btn_cloud_buy: {
                intent = new Intent(playActivity, CloudPlanBuyActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            }
            // Retries the whole TF start from the panel shown when the camera is unreachable.
            case R.id.fl_lan_refresh:
                startTfReplay();
                break;
        }
    }

    @Override
    public void onConnectFail(String uid, int errCode) {
        if (errCode == -1)
            loadingDialog.dismiss("LOADING", -1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // bindViews fills the plain fields and ButterKnife then binds the click handlers. The
        // registration here is the first one; onStop and onResume undo and redo it.
        View view = inflater.inflate(R.layout.fragment_battery_replay, null);
        bindViews(view);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null ){
            player.release();
        }
        player = null;
        // The tab layout belongs to the activity and outlives this fragment.
        if (tabLayout != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null && player.isPlaying()) {
            player.destroy();
            player.setReplayPending(true);
            player.resetPlayButtons();
            player.showCoverImage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onTimeChange(long offset) {
        int second = (int) (offset / 1000);
        if (lastTimeSecond != second) {
            lastTimeSecond = second;
            if(timeAxisView!=null){
                timeAxisView.tick(timeSynced);
            }
            timeSynced = true;
        }
    }

    private void loadRecordDates() {
        // The loading dialog opens only when it is not already showing, with a 250000 ms timeout.
        // It stays open through the group load that follows.
        if (!loadingDialog.isShowing("LOADING") || !loadingDialog.getDialog("LOADING").isShowing()) {
            loadingDialog.showWithTimeout("LOADING", playActivity, 250000);
        }
        String serverUrl = camera.getCloudStorUrl();
        if (cloudApi instanceof LocalCloudApi) {
            // The TF source is queried through the player's local port on the loopback address,
            // together with the result of the LAN probe.
            String host = "127.0.0.1:" + player.getVideoView().getCustomMedia().getLocalTFPort();
            ((LocalCloudApi) cloudApi).getLocalRecordDates(host, deviceId, camera.accessKey, camera.getTimeConfig().getTzValue(), lanProbeOk, new ApiCallback<List<String>>() {
                @Override
                public void onSuccess(List<String> data) {
                    recordDates = data;
                    // Dates are sorted as strings. The group load then uses the current instant;
                    // setting the camera time zone does not change getTimeInMillis, and the zone
                    // only shapes the day bounds computed later.
                    Collections.sort(recordDates, String::compareTo);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
                    loadRecordsForTime(calendar.getTimeInMillis());
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    // On failure only the dialog closes; recordDates and the axis keep their
                    // previous contents.
                    loadingDialog.dismiss("LOADING", 0);
                }
            });
        } else {
            cloudApi.getRecordDates(serverUrl, deviceId, camera.accessKey, camera.getTimeConfig().getTzValue(), new ApiCallback<List<String>>() {
                @Override
                public void onSuccess(List<String> data) {
                    recordDates = data;
                    Collections.sort(recordDates, String::compareTo);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
                    loadRecordsForTime(calendar.getTimeInMillis());
                }

                @Override
                public void onFail(int errorCode, final String msg) {
                    loadingDialog.dismiss("LOADING", 0);
                }
            });
        }
    }

    /**
     * Used by the TF path to restart on today in the camera's time zone. It clears the clip cache,
     * moves the axis to the start of the day and reloads record dates, which in turn load the
     * groups and cue a clip because initialLoad is true.
     */
    private void resetToCurrentDay() {
        player.showCoverImage();
        player.resetCover();
        initialLoad = true;
        timeSynced = false;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH);
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        clipGroups.clear();
        timeAxisView.setMidTimeStamp(TimeUtils.getDayStart(calendar.getTimeInMillis(), camera.getTimeConfig().getTzName()));
        middleDateText.setText(TimeUtils.formatDate(TimeUtils.formatDate(System.currentTimeMillis())));
        loadRecordDates();
    }

    /**
     * Requires playActivity to be set, which is why onAttach calls it right after the cast.
     */
    private void bindActivityViews(){
        bottomContainer = playActivity.getBottomLayout();
        downloadBar = playActivity.getDownloadLayout();
        deleteBar = playActivity.getDeleteLayout();
        deleteButton = playActivity.getDeleteButton();
        // exportSelectedClips downloads the selection; deleteDayClips deletes the day.
        exportButton = playActivity.getDownloadButton();
        deleteDayButton = playActivity.getDeleteDayButton();
        bottomNavigationBar = playActivity.getBottomBar();
        titleText = playActivity.getTvTitle();
        titleRightLayout = playActivity.getSettingLayout();
    }
    /**
     * cloudApi and cloudStorageApi start as separate cloud clients. cloudApi is swapped to
     * LocalCloudApi for TF and back by reloadCloudRecords, while cloudStorageApi always stays on
     * the cloud for dates and orders.
     */
    private void initDevices() {
        camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        cloudApi = new CloudStorageApi(playActivity);
        cloudStorageApi = new CloudStorageApi(playActivity);
    }
    private void initPlayerListeners(){
        player.setTimeChangeListener(this);
        // Full-screen changes hide or show the activity controls. The second tick and mic
        // permission callbacks do nothing here.
        player.setCallback(new CameraReplayView.PlayerCallback() {
            @Override
            public void onEnterFullScreen() {
                playActivity.hideControls();
            }

            @Override
            public void onExitFullScreen() {
                playActivity.showControls();
            }

            @Override
            public void onSecondTick() {

            }
            @Override
            public void onMicPermissionMissing() {
            }
        });

        timeAxisView.setOnSlideListener(new ReplayTimeAxisView.OnSlideListener() {
            @Override
            public void onMidTimeChanged(long midTime, long startTime, float position) {
                // startTime is the start of the clip under the midpoint in seconds. A differing
                // value means a new clip: for example, last 3600 and now 7200 takes this branch,
                // while 3600 and 3600 falls through to seeking.
                if (lastStartTime == 0 || startTime == 0 || lastStartTime != startTime) {
                    timeSynced = false;
                    Logger.debug("position---test", "midTime:" + midTime + "\t\t" + "startTime:" + startTime + "\t\t" + "position:" + position);
                    String currentDate = TimeUtils.formatDate(TimeUtils.formatDate(midTime));
                    // formatDate(midTime) is sliced by position into year, month and day; the
                    // month digits minus one give the zero-based Calendar month, so "03" becomes
                    // 2.
                    selectedYear = Integer.parseInt(TimeUtils.formatDate(midTime).substring(0, 4));
                    selectedMonth = Integer.parseInt(TimeUtils.formatDate(midTime).substring(4, 6)) - 1;
                    selectedDay = Integer.parseInt(TimeUtils.formatDate(midTime).substring(6, 8));
                    middleDateText.setText(currentDate);
                    // The lookup needs an exact millisecond match of tsStart. When there is none,
                    // the default cover is shown and the player's URL is cleared.
                    GroupListBean.GroupInfo group = findGroupByStart(startTime * 1000);
                    player.showCoverImage();
                    if (group != null) {
                        currentM3u8Url = group.m3u8Url;
                        playbackPending = true;

                        // A clip that is playing is stopped before the new one is cued; playGroup
                        // only cues and does not start.
                        if (player.isPlaying()) {
                            player.stop();
                            player.resetPlayButtons();
                        }
                        playGroup(group);
                    } else {
                        currentM3u8Url = null;
                        playbackPending = true;
                        player.showDefaultCover();
                        player.setVideoUrl(currentM3u8Url);
                    }

                    // A fetch happens only when the midpoint crosses into another day.
                    // loadRecordsForTime can still return at once when that day is already cached.
                    if (!TimeUtils.isSameDay(lastSlideTime, midTime)) {
                        lastSlideTime = midTime;
                        loadRecordsForTime(midTime);
                    }
                    if (player.isPlaying()) {
                        player.showCover();
                    }
                } else {
                    // Inside the same clip, a drag seeks to the axis position only after the first
                    // tick and while the video plays, so a freshly cued clip is not seeked.
                    if (timeSynced) {
                        if (player.getVideoView() != null && player.getVideoView().isPlaying()) {
                            player.getVideoView().setposition(position);
                        }
                    }
                }
                // Updated on every slide, so the next call compares against this clip.
                lastStartTime = startTime;
            }

            @Override
            public void onSelectRangeChanged(long startTime, long endTime) {
                // Only download ranges are capped, at ten minutes (600000 ms). For example, a
                // range of 11 minutes (660000 ms) stores -1 for both ends, and exportSelectedClips
                // then shows the too-long message.
                if (operationMode == 0 && endTime - startTime > 10 * 60 * 1000) {
                    selectedStartTime = -1;
                    selectedEndTime = -1;
                } else {
                    selectedStartTime = startTime;
                    selectedEndTime = endTime;
                }
            }

            @Override
            public void onModeChanged(int state) {
                // State 0 plays the shrink animation and 1 the enlarge one. Any other state shows
                // the view and replays whatever animation it last had. The listener added below
                // hides the view again when the animation ends.
                scaleAnimationView.setVisibility(View.VISIBLE);
                if (state == 0) {
                    scaleAnimationView.setAnimation("shrink.json");
                } else if (state == 1) {
                    scaleAnimationView.setAnimation("enlarge.json");
                }
                if (!scaleAnimationView.isAnimating()) {
                    scaleAnimationView.playAnimation();
                }
            }
        });
        scaleAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                scaleAnimationView.setVisibility(View.GONE);
            }
        });
        bindButtonClicks();
    }
    private void initTabs() {
        // Tab 0 is selected before the listener is added, so this selection does not trigger a
        // load; the cloud load is started directly below instead.
        tabLayout = playActivity.getTabLayout();
        tabLayout.getTabAt(0).select();
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Cloud mode is set first on every selection; the TF branch raises it to 3 inside
                // startTfReplay.
                playMode = 2;
                if (recordDates != null) {
                    recordDates.clear();
                }
                if (tab.getPosition() == 0) {
                    // Returning to the cloud tab drops the TF link and stops local playback before
                    // the cloud records load again.
                    if (tfReplayManager != null) {
                        tfReplayManager.removeLink(deviceId);
                    }
                    if (player != null && player.isPlaying()) {
                        player.destroy();
                        player.onVideoStop();
                    }
                    initialLoad = true;
                    reloadCloudRecords();
                } else if (tab.getPosition() == 1) {
                    startTfReplay();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        reloadCloudRecords();
        // Shared cameras get no delete entry.
        if (camera!=null&&camera.isShare()){
            deleteButtonLayout.setVisibility(View.GONE);
        }else {
            deleteButtonLayout.setVisibility(View.VISIBLE);
        }
    }
    private void initPlayerView() {
        // The player is created only once and reused afterwards. It is wrapped in a frame and
        // inserted at index 0, so it sits above the other children of playRoot.
        FrameLayout frameLayout = new FrameLayout(playActivity);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        if (this.player == null) {
            this.player = new CameraReplayView(this.playActivity, this.camera,1);
            player.setProgressVisibility(View.GONE);
        }
        frameLayout.addView(this.player);
        playRoot.addView(frameLayout, 0);

        timeAxisView.initAxis();
        timeAxisView.setCurrentMode(ReplayTimeAxisView.Mode.Play);
        // The axis takes the camera's time zone when known, so its day marks match the day bounds
        // used for loading.
        if (camera!=null&&camera.getTimeConfig()!=null){
            timeAxisView.setTimeZone(camera.getTimeConfig().getTzName());
        }
    }
    /**
     * Runs two steps. First it fetches record dates to derive keepDays, then it fetches orders
     * with statuses 1 and 2 and raises keepDays to the cycleDays of the first order that lists
     * this device. It ends by choosing a panel: 0 shows the player and loads, 1 offers a purchase,
     * 2 says the device has not joined.
     */
    private void loadCloudOrders() {
        if (!loadingDialog.isShowing("LOADING") || !loadingDialog.getDialog("LOADING").isShowing()) {
            loadingDialog.show("LOADING", playActivity);
        }
        String serverUrl = camera.getCloudStorUrl();
        cloudStorageApi.getRecordDates(serverUrl, deviceId, camera.accessKey, camera.getTimeConfig().getTzValue(), new ApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                if (data != null && data.size() > 0) {
                    Collections.sort(data, String::compareTo);
                    // The sorted list puts the oldest date first. A first record from today gives
                    // 0 days, which is raised to 1; one from five days ago gives 5.
                    keepDays = (int) TimeUtils.daysSinceDate(data.get(0));
                    keepDays = keepDays == 0 ? 1 : keepDays;
                }

                List<Integer> status = new ArrayList<>();
                status.add(1);
                status.add(2);
                // Shared cameras query the owner's orders through masterUid.
                cloudStorageApi.getOrders(camera.isShare() ? camera.masterUid : null, status, 3, new ApiCallback<CloudStorageOrderBean>() {
                    @Override
                    public void onSuccess(CloudStorageOrderBean datas) {
                        cloudOrders = datas.orders;
                        if (cloudOrders != null) {
                            // Any exception during the scan is printed, and keepDays keeps the
                            // value it reached so far.
                            try {
                                OUT:
                                for (CloudStorageOrderBean.CloudStorageOrder order : cloudOrders) {
                                    if (order.devices != null && order.devices.size() > 0) {
                                        for (CloudStorageDeviceBean device : order.devices) {
                                            if (TextUtils.equals(device.did, deviceId)) {
                                                // keepDays becomes the larger of the two values. For
                                                // example, records from 5 days back and a 7-day
                                                // cycle give 7, while 10 days back and a 7-day cycle
                                                // keep 10.
                                                keepDays = keepDays > Integer.valueOf(order.cycleDays) ? keepDays : Integer.valueOf(order.cycleDays);
                                                break OUT;
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // With no records, shared cameras still get the player. Otherwise an
                        // account-wide flag and the camera's service state pick the panel, and
                        // only the non-player panels close the dialog, because panel 0 goes on
                        // loading.
                        if (data == null || data.size() == 0) {
                            if (camera.isShare()) {
                                showPanelForState(0);
                                return;
                            }
                            // The flag is stored per user name, so each account has its own value.
                            boolean hasCloud = (Boolean) PreferenceStore.getInstance(playActivity, "ACCOUNT").get("ACCOUNT_HAS_B_CLOUD_" + UserSession.getInstance().getUsername(), false);
                            if (hasCloud) {
                                if (camera.isCloudInService()) {
                                    showPanelForState(0);
                                } else {
                                    loadingDialog.dismiss("LOADING", 0);
                                    showPanelForState(2);
                                }
                            } else {
                                loadingDialog.dismiss("LOADING", 0);
                                showPanelForState(1);
                            }
                        } else {
                            // This assignment is short-lived: panel 0 calls loadRecordDates, which
                            // replaces recordDates with a new response.
                            recordDates = data;
                            showPanelForState(0);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, final String msg) {
                        // When orders cannot be read, the player is shown anyway and loads
                        // normally.
                        showPanelForState(0);
                    }
                });
            }

            @Override
            public void onFail(int errorCode, final String msg) {
                List<Integer> status = new ArrayList<>();
                status.add(1);
                status.add(2);
                cloudStorageApi.getOrders(camera.isShare() ? camera.masterUid : null, status, 3, new ApiCallback<CloudStorageOrderBean>() {
                    @Override
                    public void onSuccess(CloudStorageOrderBean datas) {
                        loadingDialog.dismiss("LOADING", 0);
                        cloudOrders = datas.orders;
                        if (cloudOrders != null) {
                            try {
                                OUT:
                                for (CloudStorageOrderBean.CloudStorageOrder order : cloudOrders) {
                                    if (order.devices != null && order.devices.size() > 0) {
                                        for (CloudStorageDeviceBean device : order.devices) {
                                            if (TextUtils.equals(device.did, deviceId)) {
                                                keepDays = keepDays > Integer.valueOf(order.cycleDays) ? keepDays : Integer.valueOf(order.cycleDays);
                                                break OUT;
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (camera.isShare()) {
                            showPanelForState(0);
                            return;
                        }

                        boolean hasCloud = (Boolean) PreferenceStore.getInstance(playActivity, "ACCOUNT").get("ACCOUNT_HAS_B_CLOUD_" + UserSession.getInstance().getUsername(), false);
                        if (hasCloud) {
                            if (camera.isCloudInService()) {
                                showPanelForState(0);
                            } else {
                                showPanelForState(2);
                            }
                        } else {
                            showPanelForState(1);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        loadingDialog.dismiss("LOADING", 0);
                        showPanelForState(0);
                    }
                });
            }
        });
    }
    private void bindButtonClicks() {
        // These buttons live in the activity's bottom bars, so they are wired by hand here and not
        // through @OnClick.
        exportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exportSelectedClips();
            }
        });

        deleteDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDayClips();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelectedClips();
            }
        });

    }
    private void reloadCloudRecords(){
        // A new cloud client replaces any LocalCloudApi left over from TF mode before orders and
        // dates are fetched.
        cloudApi = new CloudStorageApi(playActivity);
        loadCloudOrders();
    }
    /**
     * Exactly one of the five panels is left visible on every path. A card status of 2 is the only
     * one that goes on to a LAN probe; the other codes show the message named by the string
     * resource they set and close the dialog.
     */
    private void updateTfCardStatus() {
        if (camera == null || camera.tfcardConfig == null) {
            playRoot.setVisibility(View.GONE);
            tfEmptyLayout.setVisibility(View.VISIBLE);
            tfErrorText.setText(R.string.play_TFCard_unusual);
            tfNotLanLayout.setVisibility(View.GONE);
            cloudEmptyLayout.setVisibility(View.GONE);
            cloudNotJoinLayout.setVisibility(View.GONE);
            return;
        }
        switch (camera.tfcardConfig.status) {
            case 1:
                playRoot.setVisibility(View.GONE);
                tfEmptyLayout.setVisibility(View.VISIBLE);
                tfErrorText.setText(R.string.play_TFCard_not_inserted);
                tfNotLanLayout.setVisibility(View.GONE);
                cloudEmptyLayout.setVisibility(View.GONE);
                cloudNotJoinLayout.setVisibility(View.GONE);
                loadingDialog.dismiss("LOADING", 0);
                break;
            case 2:
                // In status 2, the player is shown when the LAN is reachable or the camera
                // supports remote TF, and the card reload starts from today. Otherwise the
                // not-on-LAN panel appears.
                probeLanAvailability(new LanProbeCallback() {
                    @Override
                    public void onResult(boolean lanAvailable) {
                        if (lanAvailable) {
                            playRoot.setVisibility(View.VISIBLE);
                            tfEmptyLayout.setVisibility(View.GONE);
                            tfNotLanLayout.setVisibility(View.GONE);
                            cloudEmptyLayout.setVisibility(View.GONE);
                            cloudNotJoinLayout.setVisibility(View.GONE);
                            resetToCurrentDay();
                        } else {
                            if (camera.isSupportRemoteTf()){
                                playRoot.setVisibility(View.VISIBLE);
                                tfEmptyLayout.setVisibility(View.GONE);
                                tfNotLanLayout.setVisibility(View.GONE);
                                cloudEmptyLayout.setVisibility(View.GONE);
                                cloudNotJoinLayout.setVisibility(View.GONE);
                                resetToCurrentDay();
                            }else {
                                playRoot.setVisibility(View.GONE);
                                tfEmptyLayout.setVisibility(View.GONE);
                                tfNotLanLayout.setVisibility(View.VISIBLE);
                                cloudEmptyLayout.setVisibility(View.GONE);
                                cloudNotJoinLayout.setVisibility(View.GONE);
                                loadingDialog.dismiss("LOADING", 0);
                            }

                        }
                    }
                });
                break;
            case 4:
                playRoot.setVisibility(View.GONE);
                tfEmptyLayout.setVisibility(View.VISIBLE);
                tfErrorText.setText(R.string.play_TFCard_deleting);
                tfNotLanLayout.setVisibility(View.GONE);
                cloudEmptyLayout.setVisibility(View.GONE);
                cloudNotJoinLayout.setVisibility(View.GONE);
                loadingDialog.dismiss("LOADING", 0);
                break;
            case 5:
                playRoot.setVisibility(View.GONE);
                tfEmptyLayout.setVisibility(View.VISIBLE);
                tfErrorText.setText(R.string.play_TFCard_formating);
                tfNotLanLayout.setVisibility(View.GONE);
                cloudEmptyLayout.setVisibility(View.GONE);
                cloudNotJoinLayout.setVisibility(View.GONE);
                loadingDialog.dismiss("LOADING", 0);
                break;
            case 6:
                playRoot.setVisibility(View.GONE);
                tfEmptyLayout.setVisibility(View.VISIBLE);
                tfErrorText.setText(R.string.play_TFCard_file_system_not_supported);
                tfNotLanLayout.setVisibility(View.GONE);
                cloudEmptyLayout.setVisibility(View.GONE);
                cloudNotJoinLayout.setVisibility(View.GONE);
                loadingDialog.dismiss("LOADING", 0);
                break;
            default:
                playRoot.setVisibility(View.GONE);
                tfEmptyLayout.setVisibility(View.VISIBLE);
                tfErrorText.setText(R.string.play_TFCard_unusual);
                tfNotLanLayout.setVisibility(View.GONE);
                cloudEmptyLayout.setVisibility(View.GONE);
                cloudNotJoinLayout.setVisibility(View.GONE);
                loadingDialog.dismiss("LOADING", 0);
                break;
        }
    }
    /**
     * Stays in selection mode when it returns early on a missing or oversized range. Once the loop
     * has run, it always leaves selection mode through releasePlayback, whether or not anything
     * was queued.
     */
    private void exportSelectedClips() {
        if (selectedStartTime == -1 || selectedEndTime == -1) {
            ToastUtil.showSnackbar(playRoot, R.string.play_download_too_long);
            return;
        }
        if (clipGroups == null || clipGroups.size() <= 0) {
            ToastUtil.showSnackbar(playRoot, R.string.play_group_video_no_video_aera);
            return;
        }
        List<GroupListBean.GroupInfo> groupInfos = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        for (GroupListBean.GroupInfo clipInfo : clipGroups) {
            long startTime = clipInfo.tsStart;
            long endTime = clipInfo.tsEnd;
            // Picks clips that straddle the range start, straddle the range end, or lie inside
            // the range with its edges included. A clip that only touches an edge from outside
            // does not count as overlap on its own.
            if ((startTime < selectedStartTime && endTime > selectedStartTime) ||
                    (startTime < selectedEndTime && endTime > selectedEndTime) ||
                    (startTime >= selectedStartTime && endTime <= selectedEndTime)) {
                // Clips without a device id get this screen's id before they are queued.
                if (TextUtils.isEmpty(clipInfo.did)) {
                    clipInfo.did = deviceId;
                }
                groupInfos.add(clipInfo);
            }
        }
        if (groupInfos.size() == 0) {
            ToastUtil.showSnackbar(playRoot, R.string.play_group_video_no_video_aera);
        } else {
            // The second download argument joins the first clip's start and the last clip's end as
            // digits; for example, 1000 and 2000 give "10002000". Because clipGroups is sorted,
            // these are the earliest start and the latest end.
            sb.append(groupInfos.get(0).tsStart);
            sb.append(groupInfos.get(groupInfos.size() - 1).tsEnd);
            // TF downloads pass mode 1 and the player's local port, and cloud downloads pass 0 and
            // 0.
            if (cloudApi instanceof LocalCloudApi) {
                TaskDownloadManager.getInstance().downloadGroupWithCheck(groupInfos, sb.toString(), 1, player.getVideoView().getCustomMedia().getLocalTFPort());
            } else {
                TaskDownloadManager.getInstance().downloadGroupWithCheck(groupInfos, sb.toString(), 0, 0);
            }
        }
        releasePlayback();
    }

    private void startTfReplay() {
        // TF mode is set before anything else, so probe callbacks that arrive later are accepted.
        playMode = 3;
        if (player != null && player.isPlaying()) {
            player.destroy();
            player.onVideoStop();
        }
        // The channel helper is fetched only once.
        if (tfReplayManager == null) {
            tfReplayManager = MainApplication.getInstance().getCameraChannelHelper();
        }
        // A TF session needs a card and an online camera. cloudApi is then switched to the local
        // API, and the connect result leads to cameraHttpReady through a CameraReadyEvent.
        if (camera != null && camera.hasTfCard() && camera.isOnline()) {
            if (!loadingDialog.isShowing("LOADING") || !loadingDialog.getDialog("LOADING").isShowing()) {
                loadingDialog.showWithTimeout("LOADING", playActivity, 250000);
            }
            cloudApi = new LocalCloudApi(playActivity);
            initialLoad = true;
            tfReplayManager.connectWithCallback(deviceId, this);
        } else {
            // An offline camera shows the not-on-LAN panel. A camera without a card shows the TF
            // empty panel, with whatever message it last had.
            if (camera != null && !camera.isOnline()) {
                playRoot.setVisibility(View.GONE);
                tfEmptyLayout.setVisibility(View.GONE);
                tfNotLanLayout.setVisibility(View.VISIBLE);
                cloudEmptyLayout.setVisibility(View.GONE);
                cloudNotJoinLayout.setVisibility(View.GONE);
            } else {
                playRoot.setVisibility(View.GONE);
                tfEmptyLayout.setVisibility(View.VISIBLE);
                tfNotLanLayout.setVisibility(View.GONE);
                cloudEmptyLayout.setVisibility(View.GONE);
                cloudNotJoinLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onConnectSuccess(String uid, int errCode) {
    }

    /**
     * Stores deviceId in the arguments so it survives fragment re-creation and is read in
     * onActivityCreated.
     */
    public static BatteryReplayFragment newInstance(String deviceId) {
        BatteryReplayFragment fragment = new BatteryReplayFragment();
        Bundle args = new Bundle();
        args.putString("deviceId",deviceId);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Sends a delete request for everything from the first to the last clip of the day on screen
     * in clipGroups. The selected range and operationMode are not consulted; clips of other days
     * cached in clipGroups are left alone.
     */
    private void deleteDayClips() {
        // An empty cache gives the no-video message and sends no request.
        if (clipGroups == null || clipGroups.size() <= 0) {
            ToastUtil.showSnackbar(playRoot, R.string.play_group_video_no_video_aera);
            return;
        }
        GroupListBean.GroupInfo startClip = null;
        GroupListBean.GroupInfo endClip = null;
        // The cache is sorted, so the first and last clips whose start falls on lastSlideTime's
        // day bound that day's footage.
        for (GroupListBean.GroupInfo clipInfo : clipGroups) {
            if (TimeUtils.isSameDay(clipInfo.tsStart, lastSlideTime)) {
                if (startClip == null) {
                    startClip = clipInfo;
                }
                endClip = clipInfo;
            }
        }
        if (startClip == null || endClip == null) {
            return;
        }
        DialogManager.getInstance().showWithTimeout("LOADING", playActivity, 250000);
        String serverUrl = camera.getCloudStorUrl();
        // TF deletes go through the local port with the LAN probe result; cloud deletes go to the
        // camera's storage URL. Both send the camera's time zone name and offset.
        if (cloudApi instanceof LocalCloudApi) {
            String host = "127.0.0.1:" + player.getVideoView().getCustomMedia().getLocalTFPort();
            ((LocalCloudApi) cloudApi).deleteLocalGroups(host, deviceId, camera.accessKey, camera.getTimeConfig().getTzName(), camera.getTimeConfig().getTzValue(), startClip, endClip, lanProbeOk, new ApiCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    DialogManager.getInstance().dismiss("LOADING", 0);
                    releasePlayback();
                    ToastUtil.showSnackbar(playRoot, R.string.common_success);
                    // On success the axis is emptied and the whole cache is cleared, including
                    // other days, and the player is left with no URL.
                    timeAxisView.setRecordList(null);
                    clipGroups.clear();
                    if (player != null && player.isPlaying()) {
                        player.destroy();
                    }
                    if (player != null) {
                        timeSynced = false;
                        player.setVideoUrl(null);
                        playbackPending = true;
                        player.showCoverImage();
                        player.showDefaultCover();
                    }
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    DialogManager.getInstance().dismiss("LOADING", 0);
                    // On failure the screen leaves selection mode and shows the server's message;
                    // the cache is unchanged.
                    releasePlayback();
                    ToastUtil.showSnackbar(playRoot, msg);
                }
            });
        } else {
            cloudApi.deleteGroups(serverUrl, deviceId, camera.accessKey, camera.getTimeConfig().getTzName(), camera.getTimeConfig().getTzValue(), startClip, endClip, new ApiCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    DialogManager.getInstance().dismiss("LOADING", 0);
                    releasePlayback();
                    ToastUtil.showSnackbar(playRoot, R.string.common_success);
                    timeAxisView.setRecordList(null);
                    clipGroups.clear();
                    if (player != null && player.isPlaying()) {
                        player.destroy();
                    }
                    if (player != null) {
                        timeSynced = false;
                        player.setVideoUrl(null);
                        playbackPending = true;
                        player.showCoverImage();
                        player.showDefaultCover();
                    }
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    DialogManager.getInstance().dismiss("LOADING", 0);
                    releasePlayback();
                    ToastUtil.showSnackbar(playRoot, msg);
                }
            });
        }
    }
    /**
     * Restores normal replay after download or delete mode. The download and delete bars are
     * hidden, and bottomVisible decides whether the bottom navigation returns or the bottom
     * container is hidden.
     */
    @Override
    public void releasePlayback() {
        deleteBar.setVisibility(View.GONE);
        downloadBar.setVisibility(View.GONE);
        timeAxisView.setCurrentMode(ReplayTimeAxisView.Mode.Play);
        titleText.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        titleRightLayout.setVisibility(View.INVISIBLE);
        normalBottomLayout.setVisibility(View.VISIBLE);
        bottomHintText.setVisibility(View.GONE);
        if (bottomVisible) {
            bottomContainer.setVisibility(View.VISIBLE);
            bottomNavigationBar.setVisibility(View.VISIBLE);
            downloadBar.setVisibility(View.GONE);
            deleteBar.setVisibility(View.GONE);
        } else {
            bottomContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setPlaybackActive(boolean active) {
        bottomVisible = active;
    }

    /**
     * Finds this layout's views by id; the fields set here are used by every panel switch and by
     * the axis code.
     */
    private void bindViews(View view) {
        LinearLayout root = (LinearLayout) view.findViewById(R.id.root);

        this.playRoot = (LinearLayout) view.findViewById(R.id.ll_play_root);
        this.tfEmptyLayout = (LinearLayout) view.findViewById(R.id.ll_tf_empty);
        this.tfNotLanLayout = (LinearLayout) view.findViewById(R.id.ll_tf_not_lan);
        this.cloudEmptyLayout = (LinearLayout) view.findViewById(R.id.ll_cloud_empty);
        FrameLayout replayTfLayout = (FrameLayout) view.findViewById(R.id.fl_lan_refresh);
        this.tfErrorText = (TextView) view.findViewById(R.id.tv_tf_error);
        this.cloudNotJoinLayout = (LinearLayout) view.findViewById(R.id.ll_cloud_not_join);
        this.cloudBuyDirectButton = (Button) view.findViewById(R.id.btn_cloud_buy_direct);
        this.cloudBuyButton = (Button) view.findViewById(R.id.btn_cloud_buy);
        this.cloudIntroductionText = (TextView) view.findViewById(R.id.tv_cloud_introduction);
        this.cloudNoteContentText = (TextView) view.findViewById(R.id.tv_cloud_note_content);
        this.cloudNoteTitleText = (TextView) view.findViewById(R.id.tv_cloud_note_title);
        LinearLayout bottomView = (LinearLayout) view.findViewById(R.id.ll_bottom_view);
        LinearLayout bottomViewTemp = (LinearLayout) view.findViewById(R.id.ll_bottom_view);
        this.scaleAnimationView = (LottieAnimationView) view.findViewById(R.id.lav_scale);
        FrameLayout downBarLayout = (FrameLayout) view.findViewById(R.id.fl_download);
        this.deleteButtonLayout = (FrameLayout) view.findViewById(R.id.fl_delete);
        ConstraintLayout bottomReplayLayout = (ConstraintLayout) view.findViewById(R.id.ll_bottom_replay);
        this.normalBottomLayout = (ConstraintLayout) view.findViewById(R.id.rl_bottom_normal);
        this.bottomHintText = (TextView) view.findViewById(R.id.tv_replay_bottom_hint);
        this.timeAxisView = (ReplayTimeAxisView) view.findViewById(R.id.replay_time);
        this.middleDateText = (TextView) view.findViewById(R.id.tv_middle_date);
    }
    /**
     * Uses an inclusive overlap test, so a clip that only touches an edge of the range counts. For
     * example, with a range of 100 to 200, a clip from 50 to 100 is selected here while export
     * would skip it.
     */
    private void deleteSelectedClips() {
        if (clipGroups == null || clipGroups.size() <= 0) {
            ToastUtil.showSnackbar(playRoot, R.string.play_group_video_no_video_aera);
            return;
        }
        List<GroupListBean.GroupInfo> groupInfos = new ArrayList<>();
        GroupListBean.GroupInfo startClip = null;
        GroupListBean.GroupInfo endClip = null;
        boolean firstGroupSelected = false;
        for (GroupListBean.GroupInfo clipInfo : clipGroups) {
            long startTime = clipInfo.tsStart;
            long endTime = clipInfo.tsEnd;
            if (endTime >= selectedStartTime && startTime <= selectedEndTime) {
                if (!firstGroupSelected) {
                    startClip = clipInfo;
                    firstGroupSelected = true;
                }
                groupInfos.add(clipInfo);
                endClip = clipInfo;
            }
        }
        if (startClip == null) {
            ToastUtil.showSnackbar(playRoot, R.string.play_group_video_no_video_aera);
            return;
        }

        // The span from the first selected clip's start to the last one's end must fall on one
        // day; otherwise nothing is sent.
        if (!TimeUtils.isSameDay(startClip.tsStart, endClip.tsEnd)) {
            ToastUtil.showSnackbar(playRoot, R.string.play_delete_too_long);
            return;
        }

        // The dialog is shown without the not-showing check used elsewhere.
        loadingDialog.showWithTimeout("LOADING", playActivity, 250000);
        String serverUrl = camera.getCloudStorUrl();
        if (this.cloudApi instanceof LocalCloudApi) {
            String host = "127.0.0.1:" + player.getVideoView().getCustomMedia().getLocalTFPort();
            ((LocalCloudApi) cloudApi).deleteLocalGroups(host, deviceId, camera.accessKey, camera.getTimeConfig().getTzName(), camera.getTimeConfig().getTzValue(), startClip, endClip, lanProbeOk, new ApiCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    loadingDialog.dismiss("LOADING", 0);
                    releasePlayback();
                    ToastUtil.showSnackbar(playRoot, R.string.common_success);

                    List<Pair<Long, Long>> timeRanges = new ArrayList<>();
                    for (GroupListBean.GroupInfo clipInfo : clipGroups) {
                        long startTime = clipInfo.tsStart;
                        long endTime = clipInfo.tsEnd;
                        // The axis is rebuilt only from clips that fail the inclusive overlap test.
                        // Clips hit by the selection leave the display before clipGroups is
                        // trimmed below.
                        if (endTime >= selectedStartTime && startTime <= selectedEndTime) {
                            continue;
                        }
                        timeRanges.add(new Pair<>(clipInfo.tsStart / 1000, clipInfo.tsEnd / 1000));
                    }
                    timeAxisView.setRecordList(timeRanges);
                    if (groupInfos.size() > 0) {
                        // Removal matches the same objects gathered above, so the cache and the
                        // rebuilt axis list agree.
                        clipGroups.removeAll(groupInfos);
                        if (!clipGroups.isEmpty()) {
                            // The latest remaining clip is cued and the axis is centred on it.
                            timeAxisView.setMidTimeStamp(clipGroups.get(clipGroups.size() - 1).tsStart);
                            playGroup(clipGroups.get(clipGroups.size() - 1));
                        }
                    }
                    // A stream still playing is stopped and cleared. timeSynced is reset so the
                    // next cue starts without in-clip seeking.
                    if (player.getVideoView() != null && player.getVideoView().isPlaying()) {
                        player.destroy();
                        timeSynced = false;
                        currentM3u8Url = null;
                        playbackPending = true;
                        player.showCoverImage();
                        player.showDefaultCover();
                    }
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    loadingDialog.dismiss("LOADING", 0);
                    releasePlayback();
                    ToastUtil.showSnackbar(playRoot, msg);
                }
            });
        } else {
            this.cloudApi.deleteGroups(serverUrl, deviceId, camera.accessKey, camera.getTimeConfig().getTzName(), camera.getTimeConfig().getTzValue(), startClip, endClip, new ApiCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    loadingDialog.dismiss("LOADING", 0);
                    releasePlayback();
                    ToastUtil.showSnackbar(playRoot, R.string.common_success);
                    List<Pair<Long, Long>> timeRanges = new ArrayList<>();
                    for (GroupListBean.GroupInfo clipInfo : clipGroups) {
                        long startTime = clipInfo.tsStart;
                        long endTime = clipInfo.tsEnd;
                        if (endTime >= selectedStartTime && startTime <= selectedEndTime) {
                            continue;
                        }
                        timeRanges.add(new Pair<>(clipInfo.tsStart / 1000, clipInfo.tsEnd / 1000));
                    }
                    timeAxisView.setRecordList(timeRanges);
                    if (groupInfos.size() > 0) {
                        clipGroups.removeAll(groupInfos);
                        if (!clipGroups.isEmpty()) {
                            timeAxisView.setMidTimeStamp(clipGroups.get(clipGroups.size() - 1).tsStart);
                            playGroup(clipGroups.get(clipGroups.size() - 1));
                        }
                    }
                    // The cloud branch also clears the player's URL when it stops a playing
                    // stream.
                    if (player != null && player.isPlaying()) {
                        player.destroy();
                        timeSynced = false;
                        currentM3u8Url = null;
                        player.setVideoUrl(null);
                        playbackPending = true;
                        player.showCoverImage();
                        player.showDefaultCover();
                    }
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    loadingDialog.dismiss("LOADING", 0);
                    releasePlayback();
                    ToastUtil.showSnackbar(playRoot, msg);
                }
            });
        }
    }
    /**
     * The timestamp is in milliseconds. A later call for a day already in clipGroups returns at
     * once, so sliding back to a loaded day costs no request.
     */
    private void loadRecordsForTime(long timestamp) {

        // The initial load of a day starts from an empty list and later cues a clip. Otherwise
        // clipGroups acts as a per-day cache: if any loaded clip falls on the same day as timestamp,
        // nothing is fetched and the loading dialog is closed.
        if (initialLoad) {
            clipGroups.clear();
        } else {
            for (GroupListBean.GroupInfo clipInfo : clipGroups) {
                if (TimeUtils.isSameDay(clipInfo.tsStart, timestamp)) {
                    loadingDialog.dismiss("LOADING", 0);
                    return;
                }
            }
        }
        // The dialog gets a 250000 ms timeout only when it is not already showing, for example
        // when loadRecordDates opened it.
        if (!loadingDialog.isShowing("LOADING") || !loadingDialog.getDialog("LOADING").isShowing()) {
            loadingDialog.showWithTimeout("LOADING", playActivity, 250000);
        }
        String serverUrl = camera.getCloudStorUrl();
        // Both sources request the whole day containing timestamp, with day bounds computed in the
        // camera's time zone rather than the phone's.
        if (this.cloudApi instanceof LocalCloudApi) {
            String host = "127.0.0.1:" + player.getVideoView().getCustomMedia().getLocalTFPort();
            ((LocalCloudApi) cloudApi).getLocalGroupList(host, deviceId, camera.accessKey, camera.getTimeConfig().getTzValue(),
                    TimeUtils.getDayStart(timestamp, camera.getTimeConfig().getTzName()), TimeUtils.getDayEnd(timestamp, camera.getTimeConfig().getTzName()),
                    lanProbeOk, new ApiCallback<GroupListBean>() {
                        @Override
                        public void onSuccess(GroupListBean data) {
                            loadingDialog.dismiss("LOADING", 0);
                            // Runs once per fragment, on the first response of either source.
                            if (firstAnimationPending) {
                                scaleAnimationView.setVisibility(View.VISIBLE);
                                scaleAnimationView.setAnimation("enlarge.json");
                                if (!scaleAnimationView.isAnimating()) {
                                    scaleAnimationView.playAnimation();
                                }
                                firstAnimationPending = false;
                            }
                            if (data != null) {
                                List<GroupListBean.GroupInfo> groups = data.groups;
                                if (groups != null && groups.size() > 0) {
                                    // New clips are appended and the whole cache is re-sorted, so
                                    // several days merge in time order.
                                    clipGroups.addAll(data.groups);
                                    Collections.sort(clipGroups, (g1, g2) -> Long.compare(g1.tsStart, g2.tsStart));

                                    List<Pair<Long, Long>> timeRanges = new ArrayList<>();
                                    // The axis takes second-based ranges, so each bound is divided
                                    // by 1000; for example, 7200500 ms becomes 7200.
                                    for (int i = 0; i < clipGroups.size(); i++) {
                                        timeRanges.add(new Pair<>(clipGroups.get(i).tsStart / 1000, clipGroups.get(i).tsEnd / 1000));
                                        // On an initial load the cache was cleared first, so its
                                        // size equals the response's size and index i is valid in
                                        // data.groups. The clip cued is the last entry of the
                                        // response.
                                        if (initialLoad && i == clipGroups.size() - 1) {
                                            initialLoad = false;
                                            timeAxisView.setMidTimeStamp(data.groups.get(i).tsStart);
                                            // lastStartTime is kept in seconds to match the slide
                                            // listener, and lastSlideTime in milliseconds to match
                                            // the day checks.
                                            lastStartTime = data.groups.get(i).tsStart / 1000;
                                            lastSlideTime = data.groups.get(i).tsStart;
                                            currentM3u8Url = data.groups.get(i).m3u8Url;
                                            playbackPending = true;
                                            playGroup(data.groups.get(i));
                                        }
                                    }
                                    timeAxisView.setRecordList(timeRanges);
                                    return;
                                }
                            }
                            // A day with no clips centres the axis on the day start and resets the
                            // cover, with nothing cued.
                            if (initialLoad) {
                                initialLoad = false;
                                currentM3u8Url = null;
                                playbackPending = true;
                                timeAxisView.setMidTimeStamp(TimeUtils.getDayStart(timestamp, camera.getTimeConfig().getTzName()));
                                player.showCoverImage();
                                player.resetCover();
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String msg) {
                            loadingDialog.dismiss("LOADING", 0);
                            if (firstAnimationPending) {
                                scaleAnimationView.setVisibility(View.VISIBLE);
                                scaleAnimationView.setAnimation("enlarge.json");
                                if (!scaleAnimationView.isAnimating()) {
                                    scaleAnimationView.playAnimation();
                                }
                                firstAnimationPending = false;
                            }
                            // On failure only the axis is moved, and only on an initial load; the
                            // cover and cache are left as they were.
                            if (initialLoad) {
                                initialLoad = false;
                                timeAxisView.setMidTimeStamp(TimeUtils.getDayStart(timestamp, camera.getTimeConfig().getTzName()));
                            }
                        }
                    });
        } else {
            // Cloud requests use the camera's storage URL instead of the local port and no probe
            // flag; the handling of the response is the same as above.
            cloudApi.getGroupList(serverUrl, deviceId, camera.accessKey, camera.getTimeConfig().getTzValue(),
                    TimeUtils.getDayStart(timestamp, camera.getTimeConfig().getTzName()), TimeUtils.getDayEnd(timestamp, camera.getTimeConfig().getTzName()),
                    new ApiCallback<GroupListBean>() {
                        @Override
                        public void onSuccess(GroupListBean data) {
                            loadingDialog.dismiss("LOADING", 0);
                            if (firstAnimationPending) {
                                scaleAnimationView.setVisibility(View.VISIBLE);
                                scaleAnimationView.setAnimation("enlarge.json");
                                if (!scaleAnimationView.isAnimating()) {
                                    scaleAnimationView.playAnimation();
                                }
                                firstAnimationPending = false;
                            }
                            if (data != null) {
                                List<GroupListBean.GroupInfo> groups = data.groups;
                                if (groups != null && groups.size() > 0) {
                                    clipGroups.addAll(data.groups);
                                    Collections.sort(clipGroups, new Comparator<GroupListBean.GroupInfo>() {
                                        @Override
                                        public int compare(GroupListBean.GroupInfo first, GroupListBean.GroupInfo second) {
                                            return Long.compare(first.tsStart, second.tsStart);
                                        }
                                    });

                                    List<Pair<Long, Long>> timeRanges = new ArrayList<>();
                                    for (int i = 0; i < clipGroups.size(); i++) {
                                        timeRanges.add(new Pair<>(clipGroups.get(i).tsStart / 1000, clipGroups.get(i).tsEnd / 1000));
                                        if (initialLoad && i == clipGroups.size() - 1) {
                                            initialLoad = false;
                                            timeAxisView.setMidTimeStamp(data.groups.get(i).tsStart);
                                            lastStartTime = data.groups.get(i).tsStart / 1000;
                                            lastSlideTime = data.groups.get(i).tsStart;
                                            currentM3u8Url = data.groups.get(i).m3u8Url;
                                            playbackPending = true;
                                            playGroup(data.groups.get(i));
                                        }
                                    }
                                    timeAxisView.setRecordList(timeRanges);
                                    return;
                                }
                            }
                            if (initialLoad) {
                                initialLoad = false;
                                currentM3u8Url = null;
                                playbackPending = true;
                                timeAxisView.setMidTimeStamp(TimeUtils.getDayStart(timestamp, camera.getTimeConfig().getTzName()));
                                player.showCoverImage();
                                player.resetCover();
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String msg) {
                            loadingDialog.dismiss("LOADING", 0);
                            if (firstAnimationPending) {
                                scaleAnimationView.setVisibility(View.VISIBLE);
                                scaleAnimationView.setAnimation("enlarge.json");
                                if (!scaleAnimationView.isAnimating()) {
                                    scaleAnimationView.playAnimation();
                                }
                                firstAnimationPending = false;
                            }
                            if (initialLoad) {
                                initialLoad = false;
                                timeAxisView.setMidTimeStamp(TimeUtils.getDayStart(timestamp, camera.getTimeConfig().getTzName()));
                            }
                        }
                    });
        }
    }

    /**
     * Linear search for a clip whose start equals the given millisecond time exactly. It returns
     * null for an empty cache or when nothing matches.
     */
    private GroupListBean.GroupInfo findGroupByStart(long startTime) {
        if (clipGroups == null || clipGroups.size() == 0) {
            return null;
        }
        for (int i = 0; i < clipGroups.size(); i++) {
            if (clipGroups.get(i).tsStart == startTime) {
                return clipGroups.get(i);
            }
        }
        return null;
    }

    @Override
    public void refreshPlayback() {
        player.enterPortrait();
    }
    /**
     * Cues a clip without starting it. It sets the stream URL, marks replay pending, shows the
     * clip's intra picture as cover and resets progress to zero.
     */
    private void playGroup(GroupListBean.GroupInfo group) {
        player.onVisibilityChanged(false);
        player.setVideoUrl(group.m3u8Url);
        player.setReplayPending(true);
        player.showCoverImage();
        player.loadCover(group.intraPicture);
        player.setProgress(0);
    }
    private void showPanelForState(int state) {
        // It does nothing before the view and player exist.
        if (this.player == null || playRoot == null) {
            return;
        }

        // State 0 shows the player, resets to today in the camera's time zone and loads record
        // dates. State 1 fills the empty-cloud panel with the upgrade text and a buy button. State
        // 2 shows the not-joined panel. Any other value changes nothing.
        switch (state) {
            case 0:
                playRoot.setVisibility(View.VISIBLE);
                tfEmptyLayout.setVisibility(View.GONE);
                tfNotLanLayout.setVisibility(View.GONE);
                cloudEmptyLayout.setVisibility(View.GONE);
                cloudNotJoinLayout.setVisibility(View.GONE);
                player.showCover();

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
                selectedYear = calendar.get(Calendar.YEAR);
                selectedMonth = calendar.get(Calendar.MONTH);
                selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
                clipGroups.clear();
                timeAxisView.setMidTimeStamp(TimeUtils.getDayStart(calendar.getTimeInMillis(), camera.getTimeConfig().getTzName()));
                middleDateText.setText(TimeUtils.formatDate(TimeUtils.formatDate(System.currentTimeMillis())));
                loadRecordDates();
                break;

            case 1:
                playRoot.setVisibility(View.GONE);
                tfEmptyLayout.setVisibility(View.GONE);
                tfNotLanLayout.setVisibility(View.GONE);
                cloudEmptyLayout.setVisibility(View.VISIBLE);
                cloudNotJoinLayout.setVisibility(View.GONE);
                cloudBuyDirectButton.setVisibility(View.GONE);
                cloudNoteTitleText.setText(R.string.cloud_battery_upgrade);
                cloudNoteContentText.setText(R.string.cloud_battery_upgrade_detail);
                cloudIntroductionText.setText(R.string.cloud_storage_learn_more);
                cloudIntroductionText.setTag(false);
                cloudBuyButton.setText(R.string.cloud_buy_now);
                cloudBuyButton.setBackgroundResource(R.drawable.shape_blue_fill);
                break;

            case 2:
                playRoot.setVisibility(View.GONE);
                tfEmptyLayout.setVisibility(View.GONE);
                tfNotLanLayout.setVisibility(View.GONE);
                cloudEmptyLayout.setVisibility(View.GONE);
                cloudNotJoinLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Probes the camera's local direct URL with a 3000 ms timeout. Results that arrive after
     * leaving TF mode are dropped, so a late answer cannot switch panels on the cloud tab;
     * lanProbeOk is only updated while in TF mode.
     */
    private void probeLanAvailability(LanProbeCallback callback) {
        DeviceApiUnit deviceApi = new DeviceApiUnit(playActivity);
        deviceApi.probeLan(camera.networkConfig.localDirectProbeUrl, camera.deviceId, 3000L, new ApiCallback<LanProbeBean>() {
            @Override
            public void onSuccess(LanProbeBean data) {
                if (playMode == 3) {
                    lanProbeOk = true;
                    callback.onResult(true);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (playMode == 3) {
                    lanProbeOk = false;
                    callback.onResult(false);
                }
            }
        });
    }
    /**
     * Delivers whether the camera answered on the local network.
     */
    interface LanProbeCallback {
        void onResult(boolean lanAvailable);
    }
    /**
     * The month is zero-based as returned by the calendar. The day's midnight in the camera's time
     * zone is loaded with initialLoad set, so the cache is cleared and the last clip of that day
     * is cued.
     */
    private void onDateSelected(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        calendar.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        middleDateText.setText(TimeUtils.formatDate(TimeUtils.formatDate(calendar.getTimeInMillis())));
        initialLoad = true;
        loadRecordsForTime(calendar.getTimeInMillis());
    }

}
