/*
 * Plays a battery camera's cloud recordings on a scrollable time axis, and lets the user pick a
 * day, download a short range, or delete a range or a whole day. At attach time it takes the
 * toolbar, tab and bottom-bar views from the hosting BatteryPlayActivity, binds its own layout
 * with ButterKnife, then loads the device, builds the player and wires listeners once the activity
 * is created. Data flows from loadCloudOrders to showCloudState, which fetches the dates that have
 * recordings and then the record groups of one day through loadRecordsForTime. Those groups feed
 * both the axis, as pairs in seconds, and playGroup. The groups cache, lastSlideEnd, lastMidTime
 * and timeSynced are shared by the slide callbacks, the per-second tick and the delete handlers.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.download.TaskDownloadManager;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.cloud.CloudAboutActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuyActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.CameraReplayView;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.TimeChangeListener;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.CalendarActivity;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageDeviceBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;
import net.jalvinex.wansviewplus.support.tools.Logger;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

/**
 * Child replay page for the host activity; it also receives playback time through
 * TimeChangeListener.onTimeChange.
 */
public class DoorbellReplayFragment extends BaseChildReplayFragment implements TimeChangeListener {
    private Unbinder unbinder;
    private FrameLayout bottomFrame;
    private LinearLayout downloadBar;
    private LinearLayout deleteBar;
    private TabLayout tabLayout;
    private FrameLayout topContainer;
    private String deviceId;
    private BatteryPlayActivity activity;
    private BottomNavigationBar bottomNavBar;
    private CameraReplayView playerController;
    private TextView titleText;
    private Button deleteButton;
    private Button downloadButton;
    private Button deleteDayButton;
    /**
     * Cleared after the first record response, whether it succeeds or fails, so the enlarge
     * animation plays only once.
     */
    private boolean firstLoad = true;
    /**
     * While true, loadRecordsForTime clears the cache and its response centres the axis on the
     * day's last segment. setSelectedDate sets it back to true for each picked day.
     */
    private boolean initialLoad = true;
    /**
     * Segment start, in seconds, from the previous slide callback. A new start that differs from
     * it means a segment switch; an equal start means a seek inside the same segment.
     */
    private long lastSlideEnd = 0;
    /**
     * Whole second last handled by onTimeChange, so the axis ticks once per second.
     */
    private int lastSecond = 0;
    private List<String> recordDates;//有录像的日期列表
    /**
     * False right after a segment switch; the first tick that follows sets it true. Seeking inside
     * a segment is allowed only while it is true.
     */
    private boolean timeSynced = false;

    /**
     * Selected range from the axis, in milliseconds. In download mode both values are -1 when the
     * range is longer than ten minutes.
     */
    private long selectStart;
    private long selectEnd;
    /**
     * Segments cached for each loaded day, with times in milliseconds. The list is re-sorted by
     * tsStart after every load, so its first and last entries are the earliest and latest
     * segments.
     */
    private List<GroupListBean.GroupInfo> groups = new ArrayList<>();
    /**
     * Millisecond time inside the day most recently loaded. isSameDay against it decides whether a
     * slide needs a new fetch and which day deleteDay removes.
     */
    private long lastMidTime;
    /**
     * 0 for download and 1 for delete, set by the toolbar clicks. Only onSelectRangeChanged reads
     * it.
     */
    private int operationMode;
    private int selectedYear;
    /**
     * Zero-based, as with Calendar.MONTH.
     */
    private int selectedMonth;
    private int selectedDay;
    private String m3u8Url;
    private boolean needReload;

    /**
     * Set through setAutoPlay; resumePlayback uses it to decide whether the bottom navigation bar
     * reappears.
     */
    private boolean showBottomBar = true;
    private Camera camera;
    /**
     * Shared singleton. Every loading spinner here uses the "LOADING" key with a 250000 ms
     * timeout.
     */
    private DialogManager loadingDialog = DialogManager.getInstance();
    private CloudStorageApi recordApi;
    /**
     * Defaults to 3. It is raised to the cycle days of the first cloud order that lists this
     * device, and is passed to the calendar as keepDays.
     */
    private int cycleDays = 3;                         //保存多少天的数据
    private List<CloudStorageOrderBean.CloudStorageOrder> cloudOrders = new ArrayList<>();

    @BindView(R.id.ll_bottom_replay)
    ConstraintLayout ll_bottom_replay;
    @BindView(R.id.tv_middle_date)
    TextView tv_middle_date;
    @BindView(R.id.fl_bottom_time)
    ConstraintLayout fl_bottom_time;
    @BindView(R.id.rl_bottom_normal)
    ConstraintLayout rl_bottom_normal;
    @BindView(R.id.tv_replay_bottom_hint)
    TextView tv_replay_bottom_hint;
    @BindView(R.id.replay_time)
    ReplayTimeAxisView replay_time;    //时间轴控件
    @BindView(R.id.lav_scale)
    LottieAnimationView lav_scale;     //动画效果
    @BindView(R.id.ll_play_root)
    LinearLayout mPlayRoot;
    @BindView(R.id.fl_delete)
    FrameLayout fl_delete;            //删除
    @BindView(R.id.fl_download)
    FrameLayout fl_download;          //下载
    @BindView(R.id.root)
    LinearLayout mRoot;
    @BindView(R.id.ll_cloud_empty)
    LinearLayout ll_cloud_empty;            //开通云视图
    @BindView(R.id.tv_cloud_note_title)
    TextView tv_cloud_note_title;           //开通标题
    @BindView(R.id.tv_cloud_note_content)
    TextView tv_cloud_note_content;         //开通内容
    @BindView(R.id.btn_cloud_buy)
    Button btn_cloud_buy;                   //立即购买
    @BindView(R.id.tv_cloud_introduction)
    TextView tv_cloud_introduction;         //了解更多
    @BindView(R.id.ll_cloud_not_join)
    LinearLayout ll_cloud_not_join;         //未加入


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be a BatteryPlayActivity; any other host throws
        // ClassCastException. bindActivityViews needs this field to be set first.
        this.activity = (BatteryPlayActivity) context;
        bindActivityViews();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_battery_replay, null);
        // The unbinder is kept so that onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initDevice must run first because the player is built with the camera, and
        // setupListeners needs the player. initDevice also starts the asynchronous cloud-order
        // request, whose callback reaches the player through the null check in showCloudState.
        initDevice();
        initPlayer();
        setupListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playerController != null) {
            playerController.release();
        }
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 matches the calendar launch in onClick.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            if (data == null) {
                return;
            }
            // A missing extra falls back to the current selection. The month stays zero-based all
            // the way into setSelectedDate.
            int year = data.getIntExtra("year", selectedYear);
            int month = data.getIntExtra("month", selectedMonth);
            int day = data.getIntExtra("day", selectedDay);
            if (TimeUtils.isInvalidDate(year, month, day)) {
                return;
            }
            // Playback is paused before the axis and the cache move to the picked day.
            playerController.pause();
            setSelectedDate(year, month, day);
        }
    }

    /**
     * Handles the date picker, the delete and download modes, both delete actions, and the cloud
     * purchase and introduction screens.
     */
    @OnClick({2131231632, 2131231072, 2131231074, 2131230846, 2131230849, 2131232105})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_middle_date) {
            // The calendar receives the camera's time zone, the retention days and a copy of the
            // recorded dates; the picked day comes back through onActivityResult.
            Intent intent = new Intent(activity, CalendarActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("tzName", camera.getTimeConfig().getTzName());
            intent.putExtra("keepDays", cycleDays);
            intent.putStringArrayListExtra("recordDates", recordDates == null ? null : new ArrayList<>(recordDates));
            startActivityForResult(intent, 10);
        } else if (id == R.id.fl_delete) {
            // Delete mode replaces the tabs with a title, hides the normal bottom row and the
            // navigation bar, and shows the host's delete bar. resumePlayback reverses every one
            // of these changes.
            titleText.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            topContainer.setVisibility(View.INVISIBLE);
            titleText.setText(R.string.play_title_delete);
            rl_bottom_normal.setVisibility(View.GONE);
            tv_replay_bottom_hint.setVisibility(View.VISIBLE);
            tv_replay_bottom_hint.setText(R.string.play_delete_tip);
            // Both modes put the axis into the same selection mode, so only operationMode tells
            // them apart.
            replay_time.setCurrentMode(ReplayTimeAxisView.Mode.DownLoad);
            operationMode = 1;
            bottomFrame.setVisibility(View.VISIBLE);
            bottomNavBar.setVisibility(View.GONE);
            downloadBar.setVisibility(View.GONE);
            deleteBar.setVisibility(View.VISIBLE);
        } else if (id == R.id.fl_download) {
            titleText.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            topContainer.setVisibility(View.INVISIBLE);
            titleText.setText(R.string.play_title_download);
            rl_bottom_normal.setVisibility(View.GONE);
            tv_replay_bottom_hint.setVisibility(View.VISIBLE);
            tv_replay_bottom_hint.setText(R.string.play_download_tip);
            replay_time.setCurrentMode(ReplayTimeAxisView.Mode.DownLoad);
            // Mode 0 turns on the ten-minute limit in onSelectRangeChanged.
            operationMode = 0;
            bottomFrame.setVisibility(View.VISIBLE);
            bottomNavBar.setVisibility(View.GONE);
            downloadBar.setVisibility(View.VISIBLE);
            deleteBar.setVisibility(View.GONE);
        } else if (id == R.id.btn_delete_day) {
            deleteDay();
        } else if (id == R.id.btn_delete) {
            deleteSelected();
        } else if (id == R.id.btn_cloud_buy) {
            Intent intent = new Intent(activity, CloudPlanBuyActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else if (id != R.id.btn_cloud_join && id == R.id.tv_cloud_introduction) {
            Intent intent = new Intent(activity, CloudAboutActivity.class);
            intent.putExtra("type", 1);
            activity.startActivity(intent);
        }
    }

    /**
     * 绑定布局
     */
    private void bindActivityViews() {
        // These views belong to the host activity. The fragment only toggles their visibility and
        // text when it enters or leaves a mode.
        tabLayout = activity.getTabLayout();
        bottomFrame = activity.getBottomLayout();
        downloadBar = activity.getDownloadLayout();
        deleteBar = activity.getDeleteLayout();
        deleteButton = activity.getDeleteButton();
        downloadButton = activity.getDownloadButton();
        deleteDayButton = activity.getDeleteDayButton();
        bottomNavBar = activity.getBottomBar();
        titleText = activity.getTvTitle();
        topContainer = activity.getSettingLayout();
    }

    /**
     * 获取传递过来的数据
     */
    private void initDevice() {
        if (getArguments() != null) {
            // deviceId stays null when the fragment was created without arguments; newInstance
            // always supplies it.
            deviceId = getArguments().getString("deviceId");
        }
        camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        recordApi = new CloudStorageApi(activity);                              //云存储接口
        // Starts the chain: cloud orders, then cloud state, then record dates, then the day's
        // segments.
        loadCloudOrders();
    }

    /**
     * 绑定监听
     */
    private void setupListeners() {
        // Playback time reaches onTimeChange, which drives the axis tick.
        playerController.setTimeChangeListener(this);                     //设置时间监听
        //设置播放器监听
        playerController.setCallback(new CameraReplayView.PlayerCallback() {
            @Override
            public void onEnterFullScreen() {
                // Full screen hides the host controls, and leaving full screen restores them.
                activity.hideControls();
            }

            @Override
            public void onExitFullScreen() {
                activity.showControls();
            }

            @Override
            public void onSecondTick() {

            }

            @Override
            public void onMicPermissionMissing() {

            }
        });
        //设置时间轴滑动监听
        replay_time.setOnSlideListener(new ReplayTimeAxisView.OnSlideListener() {
            //第一个参数  中间滑动时间戳  第二个参数  开始滑动时间戳  第三个参数  播放位置百分比
            @Override
            public void onMidTimeChanged(long midTimeStamp, long startTimeStamp, float position) {
                // A switch is detected when either value is 0 or the start differs from the
                // previous call. For example, with lastSlideEnd 5000, a call with start 6000
                // switches segment; a second call with start 6000 only seeks to position.
                if (lastSlideEnd == 0 || startTimeStamp == 0 || lastSlideEnd != startTimeStamp) {//产生时间切换
                    timeSynced = false;//标记出现需要播放的新时间
                    Logger.debug("position---test", "midTime:" + midTimeStamp + "\t\tstartTime:" + startTimeStamp + "\t\tposition:" + position);
                    // formatDate(long) is read as yyyyMMdd in its first eight characters. Month
                    // characters "03" become 2 to match Calendar's zero-based months.
                    String showBottomDate = TimeUtils.formatDate(TimeUtils.formatDate(midTimeStamp));
                    selectedYear = Integer.parseInt(TimeUtils.formatDate(midTimeStamp).substring(0, 4));
                    selectedMonth = Integer.parseInt(TimeUtils.formatDate(midTimeStamp).substring(4, 6)) - 1;
                    selectedDay = Integer.parseInt(TimeUtils.formatDate(midTimeStamp).substring(6, 8));
                    tv_middle_date.setText(showBottomDate);
                    // The axis reports seconds and the cache holds milliseconds, hence the factor
                    // 1000. Only an exact tsStart match selects a segment.
                    GroupListBean.GroupInfo selectedInfo = findGroupByStart(startTimeStamp * 1000);//寻找是否有匹配group，无匹配则把封面置为默认
                    playerController.showCoverImage();                                     //显示封面
                    if (selectedInfo != null) {
                        m3u8Url = selectedInfo.m3u8Url;
                        needReload = true;
                        // The running stream is stopped before the new segment is queued, so the
                        // old one doesn't keep playing behind the new cover.
                        if (playerController.isPlaying()) {
                            playerController.stop();
                            playerController.resetPlayButtons();
                        }
                        // playGroup only queues the URL and cover. Playback restarts below only if
                        // the player still reports that it is playing.
                        playGroup(selectedInfo);                            //播放
                    } else {
                        // With no matching segment, the URL is cleared and the default cover is
                        // shown.
                        m3u8Url = null;
                        needReload = true;
                        playerController.showDefaultCover();                //显示默认图片
                        playerController.setVideoUrl(m3u8Url);
                    }
                    // Crossing into another day asks for that day's segments. loadRecordsForTime
                    // returns at once if the cache already holds that day.
                    if (!TimeUtils.isSameDay(lastMidTime, midTimeStamp)) {    //切换日期
                        lastMidTime = midTimeStamp;
                        loadRecordsForTime(midTimeStamp);
                    }
                    if (playerController.isPlaying()) {
                        playerController.startLive();                         //拖动进度条后开始运行
                    }
                } else {
                    // A seek needs at least one tick since the switch and a prepared video view.
                    // Otherwise the slide is ignored.
                    if (timeSynced && playerController.getVideoView() != null && playerController.getVideoView().isPrepared()) {
                        playerController.getVideoView().setposition(position);    //拖动进度
                    }
                }
                // Stored on both paths, so the next call compares against this start.
                lastSlideEnd = startTimeStamp;
            }

            @Override
            public void onSelectRangeChanged(long startTimeStamp, long endTimeStamp) {
                // 10 * 60 * 1000 is 600000 ms. A longer download range becomes -1/-1, which
                // downloadSelected reports as too long. Delete mode accepts any length, and
                // deleteSelected applies its same-day check later.
                if (operationMode == 0 && endTimeStamp - startTimeStamp > 10 * 60 * 1000) {
                    selectStart = -1;
                    selectEnd = -1;
                } else {
                    selectStart = startTimeStamp;
                    selectEnd = endTimeStamp;
                }
            }

            @Override
            public void onModeChanged(int mode) {
                lav_scale.setVisibility(View.VISIBLE);
                if (mode == 0) {
                    lav_scale.setAnimation("shrink.json");
                } else if (mode == 1) {
                    lav_scale.setAnimation("enlarge.json");
                }

                // A running animation is not restarted. The end listener below hides the view
                // again.
                if (!lav_scale.isAnimating()) {
                    lav_scale.playAnimation();
                }
            }
        });

        //动画监听
        lav_scale.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lav_scale.setVisibility(View.GONE);
            }
        });

        //绑定点击事件
        bindButtonClicks();
    }

    /**
     * 初始化播放控制器
     */
    private void initPlayer() {
        // The player's root view goes into a full-width wrapper, inserted at index 0 so it sits
        // above the rest of mPlayRoot.
        FrameLayout layout = new FrameLayout(activity);
        layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // An existing controller is reused rather than rebuilt.
        if (playerController == null) {
            playerController = new CameraReplayView(activity, camera, 1);
            playerController.setProgressVisibility(View.GONE);
        }
        // A view can have only one parent, so it is detached first; otherwise addView would throw
        // IllegalStateException.
        if (playerController.getRootView().getParent() instanceof ViewGroup) {
            ((ViewGroup) playerController.getRootView().getParent()).removeView(playerController.getRootView());
        }
        layout.addView(playerController.getRootView());
        mPlayRoot.addView(layout, 0);
        // The axis starts in Play mode. Its time zone follows the camera's, so day boundaries on
        // the axis match the camera's days.
        replay_time.setCurrentMode(ReplayTimeAxisView.Mode.Play);
        if (camera != null && camera.getTimeConfig() != null) {
            replay_time.setTimeZone(camera.getTimeConfig().getTzName());    //设置时区
        }
    }

    /*
     * 加载云存
     * */
    private void loadCloudOrders() {
        // A new spinner is shown only when none is showing. loadRecordDates and loadRecordsForTime
        // use the same guard, so the chained calls share one dialog.
        if (!loadingDialog.isShowing("LOADING") || !loadingDialog.getDialog("LOADING").isShowing()) {
            loadingDialog.showWithTimeout("LOADING", activity, 250000);
        }
        List<Integer> progressArr = new ArrayList<>();
        progressArr.add(1);
        progressArr.add(2);
        // The two status lists are passed to the order query exactly as written.
        recordApi.getCloudStorageOrdersByStatus(progressArr, Arrays.asList(3, 6, 16), new ApiCallback<CloudStorageOrderBean>() {
            @Override
            public void onSuccess(CloudStorageOrderBean orderList) {
                loadingDialog.dismiss("LOADING", 0);
                cloudOrders = orderList.orders;
                if (cloudOrders != null) {
                    try {
                        // The labelled break stops at the first order that lists this device.
                        // cycleDays becomes the larger of its current value and that order's
                        // value: 3 and "7" gives 7, while 3 and "1" keeps 3.
                        loop:
                        for (CloudStorageOrderBean.CloudStorageOrder item : cloudOrders) {
                            if (item.devices != null && item.devices.size() > 0) {
                                for (CloudStorageDeviceBean device : item.devices) {
                                    if (TextUtils.equals(device.did, deviceId)) {
                                        cycleDays = cycleDays > Integer.valueOf(item.cycleDays) ? cycleDays : Integer.valueOf(item.cycleDays);//取大
                                        break loop;
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // A non-numeric cycleDays throws NumberFormatException, which is caught
                        // here and leaves cycleDays as it was.
                        ex.printStackTrace();
                    }
                }
                // Every branch passes 0, and so does onFail, so the playback view is shown and the
                // record-date load starts whatever the order result.
                if (camera.isShare()) {
                    showCloudState(0);
                } else {
                    // The flag is stored per user, under a key that ends in the current user id.
                    Boolean hasBCloud = (Boolean) PreferenceStore.getInstance(activity, "ACCOUNT").get("ACCOUNT_HAS_B_CLOUD_" + UserSession.getInstance().getUserId(), false);
                    if (hasBCloud) {
                        if (camera.isCloudInService()) {
                            showCloudState(0);
                        } else {
                            showCloudState(0);
                        }
                    } else {
                        showCloudState(0);
                    }
                }
            }

            @Override
            public void onFail(int resultCode, String result) {
                loadingDialog.dismiss("LOADING", 0);
                showCloudState(0);
            }
        });
    }

    /**
     * 点击事件绑定
     */
    private void bindButtonClicks() {
        // These are the host activity's buttons, so their listeners are set directly instead of
        // through the ButterKnife click method.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadSelected();                    //下载录像
            }
        });
        deleteDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDay();                               //根据天数删除
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();                           //删除录像
            }
        });
    }

    /**
     * 加载存有录像的日期
     */
    private void loadRecordDates() {
        if (!loadingDialog.isShowing("LOADING") || !loadingDialog.getDialog("LOADING").isShowing()) {
            loadingDialog.showWithTimeout("LOADING", activity, 250000);
        }
        camera.getCloudStorUrl();
        // The date list is requested with the camera's time-zone value; the dialog opened above
        // stays up into the segment load.
        recordApi.getAlarmCalendarByUrl(deviceId, camera.accessKey, camera.getTimeConfig().getTzValue(), new ApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> response) {
                recordDates = response;
                // The dates are sorted as plain strings, in lexicographic order.
                Collections.sort(recordDates, String::compareTo);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
                // The segments for the current instant are then loaded, and that call dismisses
                // the dialog. On failure only the dialog is closed, and recordDates keeps its
                // earlier value.
                loadRecordsForTime(calendar.getTimeInMillis());
            }

            @Override
            public void onFail(int resultCode, String result) {
                loadingDialog.dismiss("LOADING", 0);

            }
        });

    }

    /**
     * 下载选中录像
     */
    private void downloadSelected() {
        // -1 is the marker written by onSelectRangeChanged for a download range over ten minutes.
        if (selectStart == -1 || selectEnd == -1) {
            ToastUtil.showSnackbar(mPlayRoot, R.string.play_download_too_long);
            return;
        }
        // With an empty cache nothing happens, and the screen stays in download mode.
        if (groups != null && groups.size() > 0) {
            List<GroupListBean.GroupInfo> selected = new ArrayList<>();
            StringBuilder key = new StringBuilder();
            // With a selection of 1000 to 2000, a group from 900 to 1100 matches because it
            // straddles the start, and 1200 to 1800 matches because it lies inside. A group from
            // 2000 to 2100 does not, since its tsStart is not below selectEnd.
            for (GroupListBean.GroupInfo group : groups) {
                // A group matches when it straddles the selection start, straddles the selection
                // end, or lies inside with the selection's edges included. A group that only
                // touches a bound from outside does not match.
                if ((group.tsStart < selectStart && group.tsEnd > selectStart) || (group.tsStart < selectEnd && group.tsEnd > selectEnd) || (group.tsStart >= selectStart && group.tsEnd <= selectEnd)) {
                    // A missing device id is filled in so that each queued group carries this
                    // device's id.
                    if (TextUtils.isEmpty(group.did)) {//缺少设备 ID 时补全
                        group.did = deviceId;
                    }
                    selected.add(group);
                }
            }
            if (selected.size() == 0) {
                ToastUtil.showSnackbar(mPlayRoot, R.string.common_error);
            } else {
                // The task key joins the first tsStart and the last tsEnd; 1000 and 2100 give
                // "10002100". Since the cache is sorted, these are the ends of the selected span.
                TaskDownloadManager.getInstance().downloadGroupWithCheck(selected, key.append(selected.get(0).tsStart).append(selected.get(selected.size() - 1).tsEnd).toString(), 0, 0);
            }
            // The screen returns to playback mode whether or not anything was queued.
            resumePlayback();//复位界面
        }
    }

    /**
     * 删除选中录像
     */
    private void deleteSelected() {
        if (groups != null && groups.size() > 0) {
            List<GroupListBean.GroupInfo> selected = new ArrayList<>();
            GroupListBean.GroupInfo startGroup = null;
            GroupListBean.GroupInfo endGroup = null;
            boolean started = false;
            for (GroupListBean.GroupInfo group : groups) {
                // Unlike the download test, this test includes groups that only touch a bound:
                // with a selection of 1000 to 2000, a group from 2000 to 2100 is selected.
                if (group.tsEnd >= selectStart && group.tsStart <= selectEnd) {
                    // Because the cache is sorted by tsStart, the first match is the earliest
                    // selected group and the last match is the latest.
                    if (!started) {
                        startGroup = group;
                        started = true;
                    }
                    endGroup = group;
                    selected.add(group);
                }
            }
            if (startGroup != null) {
                // A range whose first start and last end fall on different days is refused before
                // any request is made.
                if (!TimeUtils.isSameDay(startGroup.tsStart, endGroup.tsEnd)) {
                    ToastUtil.showSnackbar(mPlayRoot, R.string.play_delete_too_long);
                    return;
                }
                // The delete request receives only the first and last groups plus the camera's
                // time-zone name and value.
                loadingDialog.showWithTimeout("LOADING", activity, 250000);
                recordApi.saveScheduleGroups(camera.getCloudStorUrl(), deviceId, camera.accessKey, camera.getTimeConfig().getTzName(), camera.getTimeConfig().getTzValue(), startGroup, endGroup, new ApiCallback<Object>() {
                    @Override
                    public void onFail(int resultCode, String result) {
                        loadingDialog.dismiss("LOADING", 0);
                        resumePlayback();
                        ToastUtil.showSnackbar(mPlayRoot, result);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        loadingDialog.dismiss("LOADING", 0);
                        resumePlayback();
                        ToastUtil.showSnackbar(mPlayRoot, R.string.common_success);
                        List<Pair<Long, Long>> recordList = new ArrayList<>();
                        for (GroupListBean.GroupInfo group : groups) {
                            // The timeline is rebuilt without the groups selected for deletion by
                            // the inclusive test.
                            if (selected.contains(group)) {
                                continue;
                            }
                            // The axis takes seconds, so both ends are divided by 1000.
                            recordList.add(new Pair<>(group.tsStart / 1000, group.tsEnd / 1000));
                        }
                        replay_time.setRecordList(recordList);
                        // After removal, the axis and player move to the latest remaining cached
                        // group, or to the start of the selection's day when none is left.
                        if (selected.size() > 0) {
                            groups.removeAll(selected);
                            if (groups.size() > 0) {
                                replay_time.setMidTimeStamp(groups.get(groups.size() - 1).tsStart);
                                playGroup(groups.get(groups.size() - 1));
                            } else {
                                //设定中间值为删除的人工定义开始时间戳
                                replay_time.setMidTimeStamp(TimeUtils.getDayStart(selectStart, camera.getTimeConfig().getTzName()));
                                playGroup(null);
                            }
                        }

                        // A stream that is still running is destroyed, and the player is reset to
                        // the default cover with no URL.
                        if (playerController != null && playerController.isPlaying()) {
                            playerController.destroy();
                            timeSynced = false;
                            m3u8Url = null;
                            playerController.setVideoUrl(m3u8Url);
                            needReload = true;
                            playerController.showCoverImage();
                            playerController.showDefaultCover();
                        }
                    }
                });
            }
        }
    }

    /**
     * The id stored here is what initDevice reads back from the arguments.
     */
    public static DoorbellReplayFragment newInstance(String deviceId) {
        DoorbellReplayFragment fragment = new DoorbellReplayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 返回至回放模式
     */
    @Override
    public void resumePlayback() {
        deleteBar.setVisibility(View.GONE);
        downloadBar.setVisibility(View.GONE);
        replay_time.setCurrentMode(ReplayTimeAxisView.Mode.Play);
        titleText.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        topContainer.setVisibility(View.INVISIBLE);
        rl_bottom_normal.setVisibility(View.VISIBLE);
        tv_replay_bottom_hint.setVisibility(View.GONE);
        // The bottom navigation bar returns only when setAutoPlay last passed true. Otherwise the
        // whole bottom frame becomes invisible.
        if (showBottomBar) {
            bottomFrame.setVisibility(View.VISIBLE);
            bottomNavBar.setVisibility(View.VISIBLE);
            downloadBar.setVisibility(View.GONE);
            deleteBar.setVisibility(View.GONE);
        } else {
            bottomFrame.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void pausePlayback() {
        playerController.enterPortrait();
    }

    @Override
    public void onTimeChange(long current) {
        // Milliseconds are reduced to whole seconds, so 12345 and 12999 both give 12 and only the
        // first of them ticks the axis.
        int cur = (int) (current / 1000);
        if (lastSecond != cur) {
            lastSecond = cur;
            if (replay_time != null) {
                // The axis receives the value from before this tick, so the first tick after a
                // segment change passes false. Only after that call does timeSynced become true.
                replay_time.tick(timeSynced);
            }
            // Set even when the axis is gone, so seeking is allowed after the first tick.
            timeSynced = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //如果正在播放,则停止
        if (playerController != null && playerController.isPlaying()) {
            playerController.destroy();
            playerController.setReplayPending(true);
            playerController.resetPlayButtons();
            playerController.showCoverImage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setAutoPlay(boolean auto) {
        // Only resumePlayback reads this flag, for the bottom bar.
        showBottomBar = auto;
    }

    /**
     * 播放对应时间段录像
     */
    private void playGroup(GroupListBean.GroupInfo group) {
        // Queues a segment without starting it: it clears visibility, sets the URL, marks replay
        // pending, shows the cover and resets progress. A null group gets no URL and no cover
        // image.
        if (group == null) {
            playerController.onVisibilityChanged(false);
            playerController.setVideoUrl(null);
            playerController.setReplayPending(true);
            playerController.showCoverImage();
            playerController.loadCover(null);
            playerController.setProgress(0);
        } else {
            playerController.onVisibilityChanged(false);
            playerController.setVideoUrl(group.m3u8Url);
            playerController.setReplayPending(true);
            playerController.showCoverImage();
            playerController.loadCover(group.intraPicture);
            playerController.setProgress(0);
        }
    }

    /*
     * 加载指定时间所在日期的录像分段
     * */
    private void loadRecordsForTime(long timestamp) {
        // With initialLoad set, the cache is cleared and the day is always fetched. Otherwise a
        // cached group on the same day skips the request and closes any spinner a caller opened.
        if (initialLoad) {
            groups.clear();
        } else {
            for (GroupListBean.GroupInfo group : groups) {
                if (TimeUtils.isSameDay(group.tsStart, timestamp)) {
                    loadingDialog.dismiss("LOADING", 0);
                    return;
                }
            }
        }
        if (!loadingDialog.isShowing("LOADING") || !loadingDialog.getDialog("LOADING").isShowing()) {
            loadingDialog.showWithTimeout("LOADING", activity, 250000);
        }
        // The request covers the day's start and end in the camera's time zone.
        recordApi.getCameraRecordGroupsByUrl(deviceId, camera.accessKey, camera.getTimeConfig().getTzValue(), TimeUtils.getDayStart(timestamp, camera.getTimeConfig().getTzName()), TimeUtils.getDayEnd(timestamp, camera.getTimeConfig().getTzName()), new ApiCallback<GroupListBean>() {
            @Override
            public void onSuccess(GroupListBean response) {
                loadingDialog.dismiss("LOADING", 0);
                if (firstLoad) {
                    lav_scale.setVisibility(View.VISIBLE);
                    lav_scale.setAnimation("enlarge.json");
                    if (!lav_scale.isAnimating()) {
                        lav_scale.playAnimation();
                    }
                    firstLoad = false;
                }
                // An empty day changes the axis only on an initial load, where it is centred on
                // the day start and the empty state is shown. Later empty days leave the axis
                // untouched.
                if (response == null || response.groups == null || response.groups.size() <= 0) {
                    if (initialLoad) {
                        initialLoad = false;
                        m3u8Url = null;
                        needReload = true;
                        //设定中间值为传入的人工定义开始时间戳
                        replay_time.setMidTimeStamp(TimeUtils.getDayStart(timestamp, camera.getTimeConfig().getTzName()));
                        playerController.showCoverImage();
                        playerController.showEmptyState();
                    }
                    return;
                }
                // New segments are merged with other days already cached and then re-sorted. The
                // same day is never merged twice, because the check above skips cached days and an
                // initial load clears first.
                groups.addAll(response.groups);
                Collections.sort(groups, (g1, g2) -> {
                    return Long.compare(g1.tsStart, g2.tsStart);
                });
                List<Pair<Long, Long>> recordList = new ArrayList<>();
                for (int i = 0; i < groups.size(); i++) {
                    // Each segment becomes a pair of start and end in seconds for the axis.
                    recordList.add(new Pair(groups.get(i).tsStart / 1000, groups.get(i).tsEnd / 1000));
                    // On an initial load the last sorted entry, the latest start in the cache, is
                    // centred and queued. lastSlideEnd gets that start in seconds, so the axis
                    // callback that follows counts as a seek and not a switch.
                    if (initialLoad && i == groups.size() - 1) {
                        initialLoad = false;
                        //设定中间值为最后一段的开始时间戳
                        replay_time.setMidTimeStamp(groups.get(i).tsStart);
                        //更新滑动停止时间戳
                        lastSlideEnd = groups.get(i).tsStart / 1000;
                        //更新日期
                        lastMidTime = groups.get(i).tsStart;
                        //播放最后一段
                        m3u8Url = groups.get(i).m3u8Url;
                        needReload = true;
                        playGroup(groups.get(i));
                    }
                }
                // The whole cache, across all loaded days, is sent to the axis.
                replay_time.setRecordList(recordList);
            }

            @Override
            public void onFail(int resultCode, String result) {
                loadingDialog.dismiss("LOADING", 0);
                if (firstLoad) {
                    lav_scale.setVisibility(View.VISIBLE);
                    lav_scale.setAnimation("enlarge.json");
                    if (!lav_scale.isAnimating()) {
                        lav_scale.playAnimation();
                    }
                    firstLoad = false;
                }
                // On failure an initial load still centres the axis, once, on the requested day's
                // start.
                if (initialLoad) {
                    initialLoad = false;
                    //设定中间值为传入的人工定义开始时间戳
                    replay_time.setMidTimeStamp(TimeUtils.getDayStart(timestamp, camera.getTimeConfig().getTzName()));
                }
            }
        });
    }

    private GroupListBean.GroupInfo findGroupByStart(long start) {
        // Looks for an exact millisecond match on tsStart and returns null when the cache is empty
        // or nothing matches.
        if (groups != null && groups.size() != 0) {
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i).tsStart == start) {
                    return groups.get(i);
                }
            }
        }
        return null;
    }

    /*
     * 根据天数删除录像
     * */
    private void deleteDay() {
        // The range runs from the first to the last cached group of the day on screen only.
        if (groups != null && groups.size() > 0) {
            // The day is the one holding lastMidTime, which is set by the initial load and by
            // slides that cross into another day.
            GroupListBean.GroupInfo startGroup = null;
            GroupListBean.GroupInfo endGroup = null;
            for (GroupListBean.GroupInfo group : groups) {
                if (TimeUtils.isSameDay(group.tsStart, lastMidTime)) {
                    if (startGroup == null) {
                        startGroup = group;
                    }
                    endGroup = group;
                }
            }
            // If no cached group falls on that day, the method returns without a request or any
            // message.
            if (startGroup == null) {
                return;
            }
            DialogManager.getInstance().showWithTimeout("LOADING", activity, 250000);
            recordApi.saveScheduleGroups(camera.getCloudStorUrl(), deviceId, camera.accessKey, camera.getTimeConfig().getTzName(), camera.getTimeConfig().getTzValue(), startGroup, endGroup, new ApiCallback<Object>() {
                @Override
                public void onFail(int resultCode, String result) {
                    DialogManager.getInstance().dismiss("LOADING", 0);
                    resumePlayback();
                    ToastUtil.showSnackbar(mPlayRoot, result);
                }

                @Override
                public void onSuccess(Object response) {
                    DialogManager.getInstance().dismiss("LOADING", 0);
                    resumePlayback();
                    ToastUtil.showSnackbar(mPlayRoot, R.string.common_success);
                    // On success the axis and the whole cache are cleared, including groups cached
                    // for other days.
                    replay_time.setRecordList(null);
                    groups.clear();
                    if (playerController.isPlaying()) {
                        playerController.destroy();
                    }
                    if (playerController != null) {
                        timeSynced = false;
                        playerController.setVideoUrl(null);
                        needReload = true;
                        playerController.showCoverImage();
                        playerController.showDefaultCover();
                    }
                }
            });

        }
    }

    /**
     * 根据云存状态切换显示的视图
     */
    private void showCloudState(int state) {
        // State 0 shows the player, state 1 the purchase prompt and state 2 the not-joined panel.
        // If the player or the root view is missing, nothing changes.
        if (playerController != null && mPlayRoot != null) {
            if (state == 0) {
                mPlayRoot.setVisibility(View.VISIBLE);
                ll_cloud_empty.setVisibility(View.GONE);
                ll_cloud_not_join.setVisibility(View.GONE);
                // State 0 resets the selection to today in the camera's time zone, empties the
                // cache and centres the axis on today's start before loading the record dates.
                playerController.startLive();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
                selectedYear = calendar.get(Calendar.YEAR);
                selectedMonth = calendar.get(Calendar.MONTH);
                selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
                groups.clear();
                replay_time.setMidTimeStamp(TimeUtils.getDayStart(calendar.getTimeInMillis(), camera.getTimeConfig().getTzName()));
                tv_middle_date.setText(TimeUtils.formatDate(TimeUtils.formatDate(System.currentTimeMillis())));
                loadRecordDates();
            } else if (state == 1) {
                mPlayRoot.setVisibility(View.GONE);
                ll_cloud_empty.setVisibility(View.VISIBLE);
                ll_cloud_not_join.setVisibility(View.GONE);
                tv_cloud_note_title.setText(R.string.cloud_battery_upgrade);
                tv_cloud_note_content.setText(R.string.cloud_battery_upgrade_detail);
                tv_cloud_introduction.setText(R.string.cloud_storage_learn_more);
                tv_cloud_introduction.setTag(false);
                btn_cloud_buy.setText(R.string.cloud_buy_now);
                btn_cloud_buy.setBackgroundResource(R.drawable.shape_blue_fill);
            } else if (state == 2) {
                mPlayRoot.setVisibility(View.GONE);
                ll_cloud_empty.setVisibility(View.GONE);
                ll_cloud_not_join.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setSelectedDate(int year, int month, int day) {
        // The month is zero-based, as it comes from the calendar result.
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        StringBuilder key = new StringBuilder();
        key.append(year);
        if (month < 9) {
            key.append(0);
        }
        key.append(month + 1);
        if (day < 10) {
            key.append(0);
        }
        key.append(day);
        Calendar helper = Calendar.getInstance();
        // Hour, minute, second and millisecond are zeroed so the timestamp marks the start of the
        // picked day for the label and the fetch.
        helper.set(year, month, day);
        helper.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
        helper.set(Calendar.HOUR_OF_DAY, 0);
        helper.set(Calendar.SECOND, 0);
        helper.set(Calendar.MINUTE, 0);
        helper.set(Calendar.MILLISECOND, 0);
        tv_middle_date.setText(TimeUtils.formatDate(TimeUtils.formatDate(helper.getTimeInMillis())));
        // Setting initialLoad forces loadRecordsForTime to clear the cache and centre on the
        // picked day's last segment.
        initialLoad = true;
        loadRecordsForTime(helper.getTimeInMillis());
    }
}
