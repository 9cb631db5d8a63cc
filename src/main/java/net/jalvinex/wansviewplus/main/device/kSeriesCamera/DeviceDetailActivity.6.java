package net.jalvinex.wansviewplus.main.device.kSeriesCamera;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.events.CameraStatusEvent;
import net.jalvinex.wansviewplus.common.events.CameraUpdateEvent;
import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.util.PreferenceHelper;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.AlarmListView;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.LiveConfig;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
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
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.camera.AngleListView;
import net.jalvinex.wansviewplus.support.customview.camera.PtzView;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;
import net.jalvinex.wansviewplus.support.customview.dialog.CameraRefreshDialog;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.tools.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Live, replay and device-control screen for one camera. The bottom tabs depend on PTZ support,
 * sharing and cloud storage.
 */
public class DeviceDetailActivity extends BaseTittleActivity
        implements View.OnClickListener, VideoChangeLitener, LinkInfo.MessageAdvancedCallback, VideoView4to3.VideoTouchListener, SwipeRefreshLayout.OnRefreshListener {
    protected final String tag = DeviceDetailActivity.class.getSimpleName();
    protected DialogManager loadingManager = DialogManager.getInstance();
    private LinearLayout cloudLoadingLayout;
    private VideoView4to3 videoView;
    private ImageView16To9 coverImage;
    private ImageView ivFullscreenPlayIcon;
    private LinearLayout bottomLayout2;
    private FrameLayout middleContentLayout;
    private FrameLayout bottomBarFrame;
    private FrameLayout flBackContainer;
    private FrameLayout flFullscreenContainer;
    private LinearLayout controlLayout;
    private RelativeLayout topBar;
    private RelativeLayout bottomBar;
    private FrameLayout bottomLayout;
    private View rootView;
    private ImageView backFullImage;
    private TextView timeText;
    private ImageView closeImage;
    private ImageView fullscreenSnapshotReplayImage;
    private ImageView fullscreenIcon;
    private ReplayTimeAxisView timeAxisView;
    private RadioGroup adapterGroup;
    private RadioButton radioButton100;
    private RadioButton radioButtonFull;
    private RelativeLayout bottomBar4;
    private ImageView fullscreenButtonLandscape;
    private CameraRefreshDialog loadingDialog;
    private TextView positionLayout;
    private BottomNavigationBar bottomBar2;
    private LinearLayout bottomViewLayout;
    private CloudApi2 cloudApi;
    private String deviceId;
    private LiveConfig playerSettings;
    private Camera camera;
    private List<String> cloudDates;
    private List<GroupListBean.GroupInfo> groupList;
    private AlarmListView cameraSettingsHelper;
    private AngleListView replayPanel;
    public int controlsVisibility;
    private boolean isReady;
    private boolean hasCloudStorage;
    private boolean cloudStateActive;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private boolean isTalking;
    private boolean inLan;
    int connectRetries;
    private BroadcastReceiver networkReceiver;
    public int currentSecond;
    public boolean isPlaybackPaused;


    private CloudDirectionLayout.DirectionListener directionListener;
    private View.OnTouchListener touchListener;

    @SuppressLint("HandlerLeak")
    private Handler uiHandler2;
    private int playMode;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareDeviceRefreshEvent(CameraUpdateEvent event) {
        if (event == null)
            return;
        // The hasCloudStorage guard stops repeated update events from rebuilding the bar once
        // cloud tabs are known. The rebuild happens only if the stored per-device flag is also
        // set.
        if (TextUtils.equals(deviceId, event.deviceId) && !hasCloudStorage) {
            hasCloudStorage = true;
            Boolean bb = (Boolean) PreferenceHelper.getInstance(this, "ACCOUNT").get("MASTER_CAMERA_HAS_CLOUD" + camera.deviceId, false);
            if (bb) {
                setupBottomNavigation();
            }
        }

    }

    @Override
    public void onTimeChange(long timeMillis) {
        // Only playMode 1 drives the time axis. Ticks are collapsed to whole seconds, so 12,345 ms
        // and 12,999 ms both give 12 and refresh the axis once.
        if (playMode == 1) {
            int second = (int) (timeMillis / 1000);
            if (currentSecond != second) {
                currentSecond = second;
                timeAxisView.refreshTime(isPlaybackPaused);
                // The first refresh after resetTimeline clears this flag and passes false. Every
                // later refresh in the same session passes true.
                isPlaybackPaused = true;
            }
        }
    }

    @Override
    public void onVideoStop() {
        Logger.debug(tag, "onVideoStop");
        // While talking, a stopped video keeps its current playback rate.
        if (isTalking)
            return;
        setPlaybackRate(1.0f);
    }

    @Override
    protected View setToolBar() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_device_detail_tittle, null);
        return view;
    }


    @SuppressLint("SourceLockedOrientationActivity")
    private void enterFullScreen() {
        setImmersiveMode(this.getWindow().getDecorView());
        controlsVisibility = View.VISIBLE;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This changes the existing params object in place. No setLayoutParams call follows.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getContentView().getLayoutParams();
        params.topMargin = 0;
        cloudLoadingLayout.setVisibility(View.VISIBLE);
        this.bottomLayout.setVisibility(View.GONE);
        this.flBackContainer.setVisibility(View.VISIBLE);
        // Pending messages are cleared first, so only one 5000 ms timer for message 11 is pending
        // after entering full screen.
        uiHandler2.removeCallbacksAndMessages(null);
        showControls(false);
        uiHandler2.sendEmptyMessageDelayed(11, 5000);
        closeImage.setImageResource(R.mipmap.ic_small_screen_white);
        fullscreenButtonLandscape.setImageResource(R.mipmap.ic_small_screen_white);
        this.middleContentLayout.setVisibility(View.GONE);
        this.bottomBarFrame.setVisibility(View.GONE);
    }


    private void loadCloudDates() {
        // The dialog is shown only if it is not already up, so a reload does not stack a second
        // one. The timeout is 250000 ms, which is 250 s.
        if (!loadingManager.isShowing("LOADING") || !loadingManager.getDialog("LOADING").isShowing())
            loadingManager.showWithTimeout("LOADING", this, 250000);
        String url = camera.getCloudStorUrl();
        if (cloudApi instanceof LocalCloudApi) {
            // The local branch reaches the player's TF port on the loopback address. The cast
            // assumes the custom media is a VlcMedia.
            String url2 = "127.0.0.1:" + ((VlcMedia) videoView.getCustomMedia()).getLocalTFPort();

            ((LocalCloudApi) cloudApi)
                    .getLocalRecordDates(url2, deviceId, camera.accessKey, camera.getTimeConfig().getTzValue(), inLan, new
                            ApiCallback<List<String>>() {
                                @Override
                                public void onSuccess(List<String> data) {

                                    cloudDates = data;
                                    // The sort uses plain string order. It gives chronological
                                    // order only when every date string has the same fixed-width
                                    // layout.
                                    Collections.sort(cloudDates, (o1, o2) -> o1.compareTo(o2));
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
                                    // Setting a time zone does not change getTimeInMillis, so this
                                    // passes the current instant.
                                    loadDayRecords(calendar.getTimeInMillis());
                                }

                                @Override
                                public void onFail(int errCode, String errMsg) {
                                    loadingManager.dismiss("LOADING", 0);
                                }
                            });
        } else {
            cloudApi.getRecordDates(url, deviceId, camera.accessKey,
                    camera.getTimeConfig().getTzValue(), new ApiCallback<List<String>>() {
                        @Override
                        public void onSuccess(List<String> data) {
                            cloudDates = data;
                            Collections.sort(cloudDates, (o1, o2) -> o1.compareTo(o2));
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
                            loadDayRecords(calendar.getTimeInMillis());
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            loadingManager.dismiss("LOADING", 0);
                        }
                    });
        }
    }

    /**
     * This resets the player to replay view at 1x for the camera's current day, then starts the
     * date fetch that ends in loadDayRecords.
     */
    private void resetTimeline() {
        setViewState(1, 1);
        coverImage.setVisibility(View.VISIBLE);
        coverImage.setImageResource(R.mipmap.ic_device_default);
        bottomLayout2.setVisibility(View.GONE);
        showLoading(false, null);
        fullscreenIcon.setImageResource(R.mipmap.ic_play_dar);
        ivFullscreenPlayIcon.setImageResource(R.mipmap.ic_play_dar);
        cloudStateActive = true;
        isPlaybackPaused = false;

        // The date fields use the camera's time zone, not the phone's. Calendar.MONTH is
        // zero-based, so January is stored as 0.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH);
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Old groups are dropped before loadCloudDates refills them, so the axis never mixes days.
        groupList.clear();
        setPlaybackRate(1.0f);
        timeAxisView.setMidTimeStamp(TimeUtils.convertToZone(calendar.getTimeInMillis(), camera.getTimeConfig().getTzName()));
        timeText.setText(TimeUtils.formatDate(TimeUtils.fromMillis(System.currentTimeMillis())));
        loadCloudDates();
    }

    private String takeSnapshot() {
        File snapshotsFile = new File(MainApplication.assetLoader.getSnapshotDir(playerSettings.deviceId));
        // The snapshot directory must exist before capture. mkdirs also creates missing parents.
        if (!snapshotsFile.exists()) {
            snapshotsFile.mkdirs();
        }

        // Capture is requested at 1920x1080. Failure returns an empty string; success returns
        // whatever findLatestFile picks from the same directory.
        return videoView.getCustomMedia().takeSnapShot(MainApplication.assetLoader
                .getSnapshotDir(playerSettings.deviceId), 1920, 1080) ? findLatestFile(MainApplication.assetLoader.getSnapshotDir(playerSettings.deviceId)) : "";
    }

    private void disableHibernate() {
        loadingManager.show("Wait",
                this);
        new DeviceApiUnit(this).setHibernate(camera.deviceId, 0,
                new ApiCallback<Object>() {
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        loadingManager.dismiss("Wait", 0);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        loadingManager.dismiss("Wait", 0);
                        // The local camera copy is updated only after the server accepts 0, so a
                        // failed call leaves the cached setting as it was.
                        camera.hibernateConfig.enable = 0;
                        EventBus.getDefault().a(new CameraStatusEvent(deviceId, 1));
                    }
                });
    }

    private void setupBottomNavigation() {
        // Nothing is built until isReady is set. A call made earlier has no effect and must be
        // repeated.
        if (!isReady)
            return;
        if (camera.isShare()) {
            // The count restarts on every rebuild.
            connectRetries = 0;
            bottomBar2.e(1);
            bottomBar2.c(1);
            bottomBar2.a();
            if (this.camera.hasPtz()) {
                connectRetries++;
                BottomNavigationItem consoleItem = new BottomNavigationItem(R.mipmap.ic_console_color_, getString(R.string.play_tab_Console));
                consoleItem.a(R.mipmap.ic_console_mid);
                bottomBar2.a(consoleItem);
            }
            connectRetries++;
            BottomNavigationItem inboxItem = new BottomNavigationItem(R.mipmap.ic_inbox_color, getString(R.string.alert_nav));
            inboxItem.a(R.mipmap.ic_inbox_mid);
            bottomBar2.a(inboxItem);

            // A missing preference reads as false, so without the per-device flag no replay tab is
            // added.
            Boolean bb = (Boolean) PreferenceHelper.getInstance(this, "ACCOUNT").get("MASTER_CAMERA_HAS_CLOUD" + camera.deviceId, false);
            if (bb) {
                connectRetries++;
                BottomNavigationItem replayItem = new BottomNavigationItem(R.mipmap.ic_replay_color, getString(R.string.play_tab_Replay));
                replayItem.a(R.mipmap.ic_replay_mid);
                bottomBar2.a(replayItem);
                hasCloudStorage = true;
            }
            bottomBar2.a(R.color.colorPrimary).d(0).c();
            bottomBar2.a(new BottomNavigationBar.c() {
                @Override
                public void a(int position) {

                }

                @Override
                public void b(int position) {

                    Logger.infoTagged(tag, "onTabSelected  :" + position);
                    bottomViewLayout.removeAllViews();
                    View contentView = null;
                    if (camera.hasPtz()) {
                        if (position == 0) {
                            setViewState(0, 2);
                            contentView = new PtzView(DeviceDetailActivity.this, camera.isSupportFocus(), camera.isSupportZoom(), touchListener, directionListener).createView();
                        } else if (position == 1) {
                            setViewState(0, 2);
                            contentView = cameraSettingsHelper.createView();
                            cameraSettingsHelper.loadDateList();
                        } else if (position == 2) {// go to replay
                            stopReplay();
                            setViewState(1, 1);
                        }

                    } else {
                        if (position == 0) {
                            setViewState(0, 2);
                            contentView = cameraSettingsHelper.createView();
                            cameraSettingsHelper.loadDateList();
                        } else if (position == 1) {// go to replay
                            stopReplay();
                            setViewState(1, 1);
                        }
                    }
                    // -1 is MATCH_PARENT for both width and height.
                    final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
                    if (contentView != null)
                        bottomViewLayout.addView(contentView, params);
                }

                @Override
                public void c(int position) {

                }
            });
            if (this.camera.hasPtz()) {
                View contentView = new PtzView(this, camera.isSupportFocus(), camera.isSupportZoom(), touchListener, directionListener).createView();
                final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
                bottomViewLayout.removeAllViews();
                bottomViewLayout.addView(contentView, params);
            } else {
                // The initial non-PTZ panel is a new AlarmListView, separate from
                // cameraSettingsHelper, which later tab selections use.
                AlarmListView panelView = new AlarmListView(this,
                        camera.deviceId);
                View contentView = panelView.createView();
                panelView.loadDateList();
                final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
                bottomViewLayout.removeAllViews();
                bottomViewLayout.addView(contentView, params);
            }
            // connectRetries here counts the tabs added in the shared branch: inbox always, plus
            // console with PTZ, plus replay with cloud storage. Below 2 means only the inbox tab
            // exists, so the bottom bar is hidden.
            if (connectRetries < 2)
                bottomLayout.setVisibility(View.GONE);
        } else {
            bottomBar2.e(1);
            bottomBar2.c(1);
            bottomBar2.a();
            if (this.camera.hasPtz()) {
                BottomNavigationItem consoleItem = new BottomNavigationItem(R.mipmap.ic_console_color_, getString(R.string.play_tab_Console));
                consoleItem.a(R.mipmap.ic_console_mid);
                BottomNavigationItem viewItem = new BottomNavigationItem(R.mipmap.ic_viewangle_color, getString(R.string.play_tab_View));
                viewItem.a(R.mipmap.ic_viewangle_mid);
                bottomBar2.a(consoleItem)
                        .a(viewItem);
            }
            BottomNavigationItem inboxItem = new BottomNavigationItem(R.mipmap.ic_inbox_color, getString(R.string.alert_nav));
            inboxItem.a(R.mipmap.ic_inbox_mid);
            BottomNavigationItem replayItem = new BottomNavigationItem(R.mipmap.ic_replay_color, getString(R.string.play_tab_Replay));
            replayItem.a(R.mipmap.ic_replay_mid);
            bottomBar2.a(inboxItem)
                    .a(replayItem)
                    .a(R.color.colorPrimary).d(0).c();
            bottomBar2.a(new BottomNavigationBar.c() {
                @Override
                public void a(int position) {

                }

                @Override
                public void b(int position) {

                    Logger.infoTagged(tag, "onTabSelected  :" + position);
                    bottomViewLayout.removeAllViews();
                    View contentView = null;
                    if (camera.hasPtz()) {
                        if (position == 0) {// console
                            setViewState(0, 2);
                            contentView = new PtzView(DeviceDetailActivity.this, camera.isSupportFocus(),
                                    camera.isSupportZoom(), touchListener, directionListener).createView();
                        } else if (position == 1) {// view
                            setViewState(0, 2);
                            contentView = replayPanel.createView();
                        } else if (position == 2) {// alerts
                            setViewState(0, 2);
                            contentView = cameraSettingsHelper.createView();
                            cameraSettingsHelper.loadDateList();
                        } else if (position == 3) {// replay
                            stopReplay();
                            setViewState(1, 1);
                        }
                    } else {
                        if (position == 0) {// alerts
                            setViewState(0, 2);
                            contentView = cameraSettingsHelper.createView();
                            cameraSettingsHelper.loadDateList();
                        } else if (position == 1) {// replay
                            stopReplay();
                            setViewState(1, 1);
                        }
                    }
                    final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
                    if (contentView != null)
                        bottomViewLayout.addView(contentView, params);
                }

                @Override
                public void c(int position) {

                }
            });
            // ptz
            if (this.camera.hasPtz()) {
                View contentView = new PtzView(this, camera.isSupportFocus(), camera.isSupportZoom(), touchListener, directionListener).createView();
                final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
                bottomViewLayout.removeAllViews();
                bottomViewLayout.addView(contentView, params);
                // Index 3 is the replay tab's position in the PTZ owner layout; the branch below
                // uses 1 for the same tab without PTZ.
                if (playMode == 1) {
                    // go to replay
                    bottomBar2.a(3, false);
                }
            } else {
                AlarmListView panelView = new AlarmListView(this,
                        camera.deviceId);
                View contentView = panelView.createView();
                panelView.loadDateList();
                final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
                bottomViewLayout.removeAllViews();
                bottomViewLayout.addView(contentView, params);
                if (playMode == 1) {
                    // go to replay
                    bottomBar2.a(1, false);
                }
            }
        }
    }

}
