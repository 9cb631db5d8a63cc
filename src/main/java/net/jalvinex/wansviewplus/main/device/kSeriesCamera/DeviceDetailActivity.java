/*
 * Shows one camera's live video and its cloud or TF-card recordings, switching between live mode
 * (playMode 0) and replay mode (playMode 1). initData reads the device id and the cached camera,
 * then builds the APIs and the player. beginPlayback connects through the channel helper, whose
 * callbacks start either the private stream or CameraConnector. setViewState swaps layouts and, on
 * entering replay, chains loadCloudDates, fetchStoragePlan and loadCloudOrders before
 * loadRecordGroups fills groupList and the time axis. Handlers share the screen state:
 * controlsHandler hides and shows the controls, controlHandler repeats PTZ commands, and
 * deviceStatusHandler polls device status.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.android.material.tabs.TabLayout;
import java.util.List;
import java.util.Timer;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.AlarmListView;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.LiveConfig;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.network2.model.bean.UploadNotifyBean;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.network2.model.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.camera.AngleListView;
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.tools.ClickThrottle;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import java.util.ArrayList;
import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.network.beans.ResponseBean;
import net.jalvinex.wansviewplus.support.core.okgo.OkGo;
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;
import net.jalvinex.wansviewplus.support.customview.dialog.CameraRefreshDialog;
import net.jalvinex.wansviewplus.support.tools.Logger;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.CountDownTimer;
import androidx.core.content.ContextCompat;
import java.io.File;
import java.util.Arrays;
import net.jalvinex.wansviewplus.util.BitmapLoader;
import net.jalvinex.wansviewplus.util.NetworkTypeUtils;
import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.support.core.api.CloudApi;
import net.jalvinex.wansviewplus.support.core.api.CloudApi2;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;
import org.videolan.vlc.util.VLCInstance;
import android.app.Activity;
import android.content.res.Configuration;
import android.net.NetworkInfo;
import net.jalvinex.wansviewplus.connect.LocalRelayHelper;
import net.jalvinex.wansviewplus.common.event.NetworkChangeEvent;
import net.jalvinex.wansviewplus.common.event.CameraStatusEvent;
import net.jalvinex.wansviewplus.common.event.AlarmChangedEvent;
import net.jalvinex.wansviewplus.util.AnalyticsTracker;
import net.jalvinex.wansviewplus.main.cloud.AboutCloudActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuyActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingShareActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.core.bean.CapabilityBean;
import net.jalvinex.wansviewplus.support.core.bean.TfcardConfigBean;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import java.util.Calendar;
import java.util.Collections;
import java.util.TimeZone;
import net.jalvinex.wansviewplus.common.event.CameraUpdateEvent;
import net.jalvinex.wansviewplus.support.core.api.LocalCloudApi;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia;
import net.jalvinex.wansviewplus.support.customview.camera.PtzView;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;
import android.content.IntentFilter;
import android.os.Build;
import java.util.TimerTask;
import net.jalvinex.wansviewplus.support.core.bean.ViewAnglesBean;
import android.util.Pair;
import net.jalvinex.wansviewplus.download.TaskDownloadManager;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import java.util.LinkedHashMap;
import net.jalvinex.wansviewplus.util.DensityUtils;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.CameraConnector;
import net.jalvinex.wansviewplus.support.customview.camera.DragLayout;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import java.util.Comparator;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStoragePlanBean;
import java.lang.ref.WeakReference;
import net.jalvinex.wansviewplus.support.core.bean.LanProbeBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageDeviceBean;

/**
 * The activity implements the player, touch and refresh interfaces itself, so the video view and
 * the swipe layout call back into it. beginPlayback hands this object to connectWithCallback, and
 * onConnecting, onConnectSuccess and onConnectFail receive the progress of that connection.
 */
public class DeviceDetailActivity extends BaseTittleActivity implements View.OnClickListener, VideoChangeLitener
        , LinkInfo.MessageAdvancedCallback, VideoView4to3.VideoTouchListener, SwipeRefreshLayout.OnRefreshListener {
    private static int selectedTabIndex;
    private RelativeLayout rlLivePortrait;
    private TextView cloudIntroductionText;
    private RelativeLayout recordHintLayout;
    private LinearLayout replayFullscreenLayout;
    private PopupWindow moreMenuPopup;
    private ImageView middleVideoImage;
    private ImageView middleSnapshotReplayImage;
    private List<GroupListBean.GroupInfo> groupList;
    private RadioGroup radioGroup;
    private ImageView ivTalk;
    private List<String> cloudDates;
    private RadioButton hdRadioButton;
    private ImageView ivMiddleSpeaker;
    /**
     * Millisecond start used to detect a change of day. onMidTimeChanged compares a new slider
     * position with it through TimeUtils.isSameDay and loads that day's groups only when they
     * differ. loadRecordGroups sets it to the start of the entry it jumps to on a fresh load.
     */
    private long eventStartMillis;
    private RadioButton sdRadioButton;
    private FrameLayout flSetting;
    /**
     * Not read: rangeStartTime and rangeEndTime bound the selected span in milliseconds. A value of
     * -1 means unset.
     */
    private long eventEndMillis;
    /**
     * Alarm list shown on the inbox tab. updateControlState creates it once for this device. The
     * tab listeners and the AlarmChangedEvent handler use it, so it has to exist before a tab is
     * picked or an alarm event is handled.
     */
    private AlarmListView cameraSettingsHelper;
    private FrameLayout bottomBarFrame;
    private long currentTime;
    private LinearLayout contentLayout;
    private ConstraintLayout normalBottomLayout;
    /**
     * selectedYear, selectedMonth and selectedDay hold the replay day. The month is zero-based
     * like Calendar.MONTH. onActivityResult uses the three values as defaults when the calendar
     * returns no value for one of them.
     */
    private int selectedYear;
    private TextView titleText;
    private ReplayTimeAxisView timeAxisView;
// 时间轴
    private int selectedMonth;
    private TextView middleDateText;
    private ConstraintLayout bottomReplayLayout;
    private int selectedDay;
    private ImageView ivNoWifiClose;
    private FrameLayout bottomLayout;
    private ImageView middlePlayImage;
    private LinearLayout middleActionLayout;
    private TextView statusText;
    private TextView bottomRateText;
    private CloudDirectionLayout cloudDirectionLayout;
    private LottieAnimationView loadingAnimation;
    /**
     * Record source that the date picker and late callbacks belong to: 2 (CALENDAR_TYPE_CLOUD)
     * after the cloud tab is chosen, 3 (CALENDAR_TYPE_LOCAL) after refreshTfCard or the TF branch
     * of setViewState. The asynchronous callbacks of loadCloudDates and judgeInLan check it before
     * touching any view, so a result for the other source is dropped.
     */
    private int calendarMode = 2;
    private FrameLayout flRefresh;
    /**
     * In download mode (loadingFrameIndex 0), onSelectRangeChanged stores -1 in both range fields
     * for a span over 10 minutes, and downloadSelectedGroups then refuses with the too-long hint.
     * In delete mode loadingFrameIndex is 1, so any span is kept as chosen.
     */
    private long rangeStartTime;
    private RelativeLayout liveTopLayout;
    private long rangeEndTime;
    private LinearLayout downloadContainer;
    private long clickTime;
    private LinearLayout deleteContainer;
    private Button btnCloudBuyDirect;
    private int devicePort;
    private Button btnCloudJoin;
    private Button btnDownload;
    private int reconnectCount;
    private AngleListView angleListView;
    private LinearLayout motionDetectLayout;
    private AlarmListView alarmListView;
    private ImageView backFullImage;
    private LinearLayout middleDateLayout;
    private RelativeLayout liveDownloadBar;
    private TextView cloudDescText;
    private LinearLayout offlineLayout;
    private PopupWindow sharePopup;
    private FrameLayout flRefreshOff;
    private TextView loadingText;
    private CommonDialog deleteDialog;
    private FrameLayout topContentFrame;
    private ImageView fullscreenTalkImage;
    private CommonDialog storageDialog;
    private FrameLayout flFullscreenContainer;
    private ImageView fullscreenSnapshotImage;
    private CommonDialog offlineDialog;
    private View dotView;
    private ImageView fullscreenVoiceImage;
    private CloudStorageApi cloudStorageApi;
    private TextView deviceNameText;
    private LinearLayout progressLayout;
    // cloud
    private CloudApi2 cloudApi;
    private TabLayout tabLayout;
    private RelativeLayout replayBar;
    /**
     * Start of the entry loadRecordGroups jumps to on a fresh load, in seconds (tsStart / 1000).
     * eventStartMillis keeps the same start in milliseconds.
     */
    private long lastClickTime = 0;
    private LinearLayout cloudEmptyLayout;
    private Button btnDelete;
    private CameraRefreshDialog loadingDialog;
    private LinearLayout liveFullscreenLayout;
    private Button btnDeleteDay;
    private LiveConfig liveConfig;
    private TextView recordTimeText;
    private LinearLayout cameraOffLayout;
    private Timer recordTimer;
    private TextView offlineHelpText;
    private FrameLayout middleContentLayout;
// 视频播放设置项
    private Camera camera;
    private ImageView playIcon;
    private TextView saveText;
    private LinearLayout layoutNoWifi;
    private LinearLayout bottomViewLayout;
    private String deviceId;
    long lastRefreshTime;
    private LinearLayout layoutTfCardUnavailable;
    private FrameLayout bottomContentLayout;
    private String deviceName;
    private TextView noticeText;
    private FrameLayout flHelp;
    private String m3u8Url;
    private LinearLayout layoutTfCardStatus;
    private LinearLayout cloudNotJoinLayout;
    /**
     * Guard for scheduleDisconnect. While it is true, later calls post nothing, so only one
     * disconnectRunnable loop runs. updateOfflineState sets it back to false.
     */
    private boolean isOnline;
    private TextView cloudNoteTitleText;
    private ImageView fullscreenVideoImage;
    private Button btnCloudBuy;
    private ImageView ivMiddleVoice;
    // 播放的模式（0-监控；1-播放）
    /**
     * A value of 0 is treated as live play by onBackPressed. Any other value takes the replay
     * (play, download, delete) path.
     */
    //switch live/playback mode
    private int playMode = 0;
    private Button btnHibernate;
    private ImageView ivFullscreenPlayIcon;
    private Button btnCloudService;
    private ImageView ivFullscreen;
    private int retryCount;
    private FrameLayout fullscreenVoiceReplayLayout;
    private ImageView ivMess;
    private FrameLayout fullscreenSnapshotReplayLayout;
    private ImageView fullscreenSpeakImage;
    private boolean isFullscreen;
    // player
    private VideoView4to3 videoView;
    private ImageView middleSnapshotImage;
    private ImageView16To9 coverImage;
    private ImageView secondVideoRefresh;
    private RelativeLayout rlReplayPortrait;
    private ImageView cloudIcon;
    protected DialogManager dialogManager = DialogManager.getInstance();
    private Handler uiHandler = new Handler();
    private Handler delayHandler = new Handler();
    private Handler hideHandler = new Handler();
    private List<CloudStorageOrderBean.CloudStorageOrder> cloudStorageOrders;
    private long daySelectTime;
    /**
     * Whole second last reported by onTimeChange in replay. The time axis ticks only when this
     * second changes.
     */
    public int currentSecond = 0;
    /**
     * Screen layout flag. View.VISIBLE (0), set by enterFullScreen, means full screen; 1, set by
     * exitFullScreen, means portrait. Many branches compare it with View.VISIBLE or 0 to detect
     * full screen, and hideControls does nothing while it is 1.
     */
    public int controlsVisibility = 1;
    private boolean isPlaying = false;
    /**
     * Stays true until the first record-group response or failure of loadRecordGroups. That first
     * result plays the enlarge animation once and clears the flag, so later loads do not play it
     * again.
     */
    private boolean isAudioEnabled = true;
    private boolean isTalking = false;
    /**
     * Set on every direction press. For cameras with private live, a release within 500 ms clears
     * it. MessageHandler sends the follow-up modes 1 to 4 and the stop 0 only while it is set, and
     * the stop clears it, so a second stop does nothing.
     */
    private boolean isBound = true;
    /**
     * Set once a shared camera is known to have cloud storage. onShareDeviceRefreshEvent acts only
     * while it is false, so that event rebuilds the bottom bar at most once.
     */
    public boolean hasCloudStorage = false;
    /**
     * True when the next loadRecordGroups result is a fresh day: the list is cleared first and the
     * timeline jumps to the newest group. The first response or failure sets it to false. After
     * that, loads add to groupList and skip a day that is already present.
     */
    private boolean cloudStateActive = true;
    // lan
    private boolean inLan = false;
    /**
     * hasPricePolicy and discountPercent come from fetchStoragePlan. When the flag is set, the
     * subscription panel shows the subsidy text with discountPercent followed by a percent sign. A
     * reply without plans leaves both values unchanged.
     */
    private int discountPercent;
    private boolean hasPricePolicy;
    /**
     * True while the next play tap should start m3u8Url from its beginning. It becomes false once
     * that start has been made, so later taps pause and resume instead. It is set back to true
     * whenever a new group, day, mode or source is picked, and when replay ends.
     */
    private boolean isRecordingNow;
    /**
     * Shows the string carried in each message through showThrottledToast. Hints that the
     * direction listener sends in quick bursts therefore appear at most once per 1.5 s.
     */
    private Handler eventHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showThrottledToast((String) msg.obj);
        }
    };
    int currentSelect;
    private long lastSwitchTime;
    private int recordTime;
    //添加视角：找到第一个空位
    private View.OnClickListener angleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Both angle listeners refuse taps until the video is out and accept one action per 2
            // s. Each accepted tap stamps the shared lastActionMillis.
            if (isOperationBlocked(false, 2000)) {
                return;
            }
            // freeAngle starts at 1 for a camera with no angles yet. With a list, it becomes the
            // number of the first entry whose url is empty, or -1 when every entry has a url.
            // Example: urls set on angles 1 and 2 and empty on 3 give 3, so the snapshot is taken
            // and uploaded.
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
            // Only slots 1 to 4 are accepted. An empty entry first found at angle 5, or no empty
            // entry at all (-1), shows the full-positions hint instead of uploading.
            if (freeAngle != -1 && freeAngle <= 4) {
                uploadViewAngleSnapshot();
                return;
            }
            ToastUtil.showSnackbar(getRootView(), R.string.play_position_full);
        }
    };
    private AngleListView.OnAngleClickListener angleSelectListener = new AngleListView.OnAngleClickListener() {
        @Override
        public void onAngleClick(int angle) {
            if (isOperationBlocked(false, 2000)) {
                return;
            }
            // Asks the camera to turn to the stored angle. The reply shows either the server
            // message or a success hint, and no local state changes.
            deviceApi.turnToViewAngle(deviceId, angle, new ApiCallback<Object>() {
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
    /**
     * registerScreenReceiver registers this receiver for screen on and off broadcasts.
     * isFullscreen follows the screen: true when it turns on, false when it turns off.
     * setupLandscapeBar reads that value.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                isFullscreen = false;
                Logger.debug(tag, "ACTION_SCREEN_OFF");
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                isFullscreen = true;
                Logger.debug(tag, "ACTION_SCREEN_ON");
            }
        }
    };
    /**
     * For shared cameras, setupBottomNavigation counts here the tabs it adds (console, inbox,
     * replay). Fewer than two tabs hides the bottom layout. exitFullScreen brings that layout back
     * for a shared camera only when the count is above 1.
     */
    private int connectRetries;
    //每 500ms 检查一次播放状态
    private Runnable disconnectRunnable = new Runnable() {
        @Override
        public void run() {
            // With no network the runnable returns without reposting, which ends the loop.
            // scheduleDisconnect starts it again only after updateOfflineState has cleared
            // isOnline.
            if (NetworkTypeUtils.getNetworkType(MainApplication.getInstance()) == NetworkTypeUtils.NET_NO) {
                Log.d(tag, "network not available");
                return;
            }
            int playerState = videoView.getPlayerState();
            // A player state of -1 counts as 0, so only state 3 in live mode clears the cover and
            // the loader.
            int state = playerState == -1 ? 0 : playerState;
            if (playMode == 0 && state == 3) {
                setPlayStatus(0);
                if (videoView.isNowPlaying()) {
                    showLoading(false, null);
                }
            }
            // Reposted after each check, so the loop keeps polling every 500 ms. onDestroy removes
            // it from playbackHandler.
            playbackHandler.postDelayed(this, 500);
        }
    };
    @SuppressLint("HandlerLeak") private Handler mainHandler;
    /**
     * Close-button listener of the offline dialog built in showOfflineDialog, which is kept in
     * deleteDialog.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_close:
                    if (deleteDialog != null && deleteDialog.isShowing()) {
                        deleteDialog.dismiss();
                    }
                    break;
            }
        }
    };
    private boolean hasPaused;
    /**
     * Direction pad of the PTZ panel and of the full-screen overlay. Each move follows the same
     * steps. It records the press and drops pending hide and PTZ messages. It then refuses with a
     * hint when the camera reports onlineStatus 1 or the player is not in state 3. Otherwise it
     * queues the direction code.
     */
    private CloudDirectionLayout.DirectionListener directionListener = new CloudDirectionLayout.DirectionListener() {
        @Override
        public void onMoveUp() {
            // isBound and lastRefreshMillis record the press, so onTouchUp and onStop can tell a
            // quick release from a hold.
            isBound = true;
            lastRefreshMillis = System.currentTimeMillis();
            // Clearing both handlers stops the auto-hide while the pad is held. It also drops
            // repeats of an earlier direction before the new code is queued.
            controlsHandler.removeCallbacksAndMessages(null);
            controlHandler.removeCallbacksAndMessages(null);
            // Hints go through eventHandler, whose handler throttles them, instead of showing a
            // snackbar at once.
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
            // Direction codes sent to controlHandler are 10 for up, 8 for left, 9 for right and 11
            // for down (the player turns them into the protocol's up, left, right, down). 0 is the
            // stop sent on release.
            controlHandler.sendEmptyMessage(10);
        }

        @Override
        public boolean canControl() {
            return camera.onlineStatus != 1 && videoView.getPlayerState() == 3;
        }

        @Override
        public void onMoveLeft() {
            isBound = true;
            lastRefreshMillis = System.currentTimeMillis();
            controlsHandler.removeCallbacksAndMessages(null);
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
        public void onMoveRight() {
            isBound = true;
            lastRefreshMillis = System.currentTimeMillis();
            controlsHandler.removeCallbacksAndMessages(null);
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
        public void onTouchUp() {
            // The controls are scheduled to hide 5 s after any release. Every press clears
            // controlsHandler, so a new press cancels this pending hide.
            controlsHandler.sendEmptyMessageDelayed(CONTROL_TIEM_HIDE_ALL, 5000);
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
                // The test current > lastRefreshMillis keeps a clock that moved backwards from
                // counting as a short press. Example: a press at 1,000 ms and a release at 1,300
                // ms give 300 ms. No stop is sent, and isBound is cleared, which also stops the
                // follow-up queued by MessageHandler.
                long current = System.currentTimeMillis();
                if (current > lastRefreshMillis && current - lastRefreshMillis < 500) {
                    isBound = false;
                    return;
                }
                // Every pending repeat is removed before the stop, so no direction code arrives
                // after it.
                controlHandler.removeCallbacksAndMessages(null);
                controlHandler.sendEmptyMessage(0);
            } else {
                controlHandler.removeCallbacksAndMessages(null);
                controlHandler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onMoveDown() {
            isBound = true;
            lastRefreshMillis = System.currentTimeMillis();
            controlsHandler.removeCallbacksAndMessages(null);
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
            controlHandler.sendEmptyMessage(11);
        }

        @Override
        public void checkAvailable() {

            // Only shows the offline or not-playing hint; it queues no command.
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
        public void onUnavailable() {
            eventHandler.removeCallbacksAndMessages(0);
            // Queues the not-playing hint for eventHandler, which drops it if another hint was
            // shown in the last 1.5 s.
            Message message = new Message();
            message.obj = getResources().getString(R.string.play_msg_not_play);
            eventHandler.sendMessage(message);
        }

        @Override
        public void onStop() {
            // Same checks and stop logic as onTouchUp, without rescheduling the auto-hide.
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
    /**
     * The focus and zoom buttons of the PTZ panel act while pressed. A down starts focus or zoom
     * in the pressed direction, and an up stops both. The listener returns true for every event
     * except a down with no media.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // With no media the down is not consumed and nothing is sent to the camera.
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
            // The sample rate is read on every run, so a rate that becomes known while the stream
            // starts is seen on the next 100 ms retry.
            audioSampleRate = videoView.getCustomMedia().GetAudioSampleRate();
            if (playMode == 0) {
                // With the camera microphone enabled (micEnable "1"), a camera without private
                // live also needs a non-zero sample rate before audio starts. In every other live
                // case the runnable only waits for player state 3.
                if (TextUtils.equals(camera.audioConfig.micEnable, "1")) {
                    if (videoView.getPlayerState() != 3 || camera != null && camera.capability != null && !camera.capability.isSupportPrivateLive() && audioSampleRate == 0) {
                        audioInitHandler.postDelayed(this, 100);
                        return;
                    }
                } else {
                    if (videoView.getPlayerState() != 3) {
                        audioInitHandler.postDelayed(this, 100);
                        return;
                    }
                }
                // playerSettings.flagged is the stored mute choice. It is handed to the player so
                // audio starts muted or unmuted as stored.
                videoView.getCustomMedia().initAudioPlay(playerSettings.flagged);
            } else if (playMode == 1) {
                if (videoView.getPlayerState() == 3 && audioSampleRate != 0) {
                    videoView.getCustomMedia().initAudioPlay(playerSettings.flagged);
                } else {
                    audioInitHandler.postDelayed(this, 100);
                }
            }
        }
    };
    /**
     * Runnable form of beginPlayback, for posting to a Handler.
     */
    private Runnable delayedTask = new Runnable() {
        @Override
        public void run() {
            beginPlayback();
        }
    };
    private boolean isFront;
    public int audioSampleRate;
    /**
     * Cleared when a new slider position is picked and when replay ends. onTimeChange passes it to
     * the axis tick and then sets it to true. A later slide with the same start seeks inside the
     * stream only while it is true and the video plays.
     */
    public boolean isPlaybackPaused;
    private Handler timerHandler;
    //录像已持续的秒数
    private static int elapsedSeconds;
    /**
     * PTZ command handler (MessageHandler), created in initData. Direction presses queue codes 8
     * to 11, and releases queue 0.
     */
    private MessageHandler controlHandler;
    private RelativeLayout speakHintLayout;
    private RelativeLayout replayPortraitLayout;
    private DeviceApiUnit deviceApi;
    private LinearLayout replayActionLayout;
    /**
     * Time of the last direction press. It is compared with the release time to detect a press
     * shorter than 500 ms.
     */
    private long lastRefreshMillis;
// 0:直播;1:回放
    private LiveConfig playerSettings;
    protected final String tag = DeviceDetailActivity.class.getSimpleName();
    private Handler audioInitHandler = new Handler();
    private Handler playbackHandler = new Handler();
    /**
     * Orders from the last loadCloudOrders reply. Their devices and cycleDays set calendarIndex.
     */
    private List<CloudStorageOrderBean.CloudStorageOrder> cloudOrders = new ArrayList<>();
    /**
     * Time of the last action accepted by isOperationBlocked. It enforces that method's minimum
     * gap between actions.
     */
    private long lastActionMillis = 0;
    private boolean isVideoRecord = false;
    private boolean isReady = true;
    private boolean isStartTalk = false;
    private int connectRetryCount = 0;
    private boolean hasPendingReload = false;
    //录像计时，按 mm:ss 显示
    private Handler recordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message adds one second and formats minutes and seconds with two digits each.
            // Example: elapsedSeconds 75 gives 1 minute 15 seconds and the text 01:15; 600 gives
            // 10:00.
            elapsedSeconds++;
            int minutes = elapsedSeconds / 60;
            int seconds = elapsedSeconds % 60;
            String text = (minutes < 10 ? "0" + minutes : "" + minutes) + ":";
            text = seconds < 10 ? text + "0" + seconds : text + seconds;
            recordTimeText.setText(text);
        }
    };
    /**
     * Counts pending cover hides in setPlayStatus. A call schedules a hide only while this is 0,
     * and the scheduled hide sets it back to 0. Repeated calls within 600 ms therefore add no
     * second hide.
     */
    int focusState = 0;
    /**
     * Number of days offered by CalendarActivity. It comes from TimeUtils.daysSinceDate of the
     * earliest cloud date, with a minimum of 1. It is raised to the cycleDays of the first order
     * bound to this device when that value is larger.
     */
    private int calendarIndex = 0;
    private int audioIndex = 0;
    /**
     * Auto-hide of the on-screen controls: CONTROL_TIEM_HIDE_ALL (11) hides them and 12 shows
     * them. Callers clear the handler and post the delayed 11 again after each interaction, so the
     * controls hide 5 s after the last one.
     */
    @SuppressLint("HandlerLeak")
    private Handler controlsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case CONTROL_TIEM_HIDE_ALL:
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
    /**
     * onClick ignores a click that comes within ClickThrottle's interval of the previous recorded
     * click.
     */
    ClickThrottle clickThrottle = new ClickThrottle();
    private boolean recordStatus = false;
    //设备未上线时每 5 秒重新查询设备状态
    private Handler deviceStatusHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 20 asks the gateway for this device's info. The isDestroyed check stops
            // polling once the screen is gone. The deviceId field, not msg.obj, picks the device.
            if (msg.what == 20 && !DeviceDetailActivity.this.isDestroyed()) {
                // Without a cached camera nothing is sent and no retry is queued, so polling
                // stops.
                Camera cachedCamera = MainApplication.getInstance().getDeviceCache().get(deviceId);
                if (cachedCamera != null) {
                    // The body lists one device with empty scopes, its share flag and its type. A
                    // JSONException is only logged, and the request is still sent with whatever
                    // was built.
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
                    // Copied so the retry message and the refresh event carry the id this request
                    // was made for.
                    final String requestDeviceId = deviceId;
                    OkGo.<ResponseBean<DevicesInfosBean>>post(cachedCamera.getGatewayUrl() + ApiConfig.GET_DEVICE_INFOS)
                            .tag(this)
                            .upJson(ApiConfig.buildRequestJson(body, null))
                            .execute(new JsonCallback<ResponseBean<DevicesInfosBean>>() {
                                @Override
                                public void onError(Response<ResponseBean<DevicesInfosBean>> response) {
                                    super.onError(response);
                                    // Both callbacks return at once when the screen is destroyed,
                                    // so no retry is queued after that.
                                    if (DeviceDetailActivity.this.isDestroyed()) return;
                                    Message retry = new Message();
                                    retry.what = 20;
                                    retry.obj = requestDeviceId;
                                    DeviceDetailActivity.this.deviceStatusHandler.sendMessageDelayed(retry, 5000);
                                }

                                @Override
                                public void onSuccess(Response<ResponseBean<DevicesInfosBean>> response) {
                                    if (DeviceDetailActivity.this.isDestroyed()) return;
                                    ResponseBean<DevicesInfosBean> bean = response.body();
                                    // A successful reply with onlineStatus "1" or "2" replaces the
                                    // cached camera and refreshes the controls. In live mode it
                                    // also starts playback. Any other status retries in 5 s. An
                                    // empty infos list ends polling without a retry.
                                    if (bean.isSuccess()) {
                                        DevicesInfosBean infosBean = bean.result;
                                        if (infosBean != null) {
                                            List<DevicesInfosBean.DeviceInfoBean> infos = infosBean.infos;
                                            if (infos != null && infos.size() > 0) {
                                                if (TextUtils.equals(infosBean.infos.get(0).info.base.onlineStatus, "1")) {
                                                    MainApplication.getInstance().getDeviceCache().add(new Camera(infosBean.infos.get(0).info));
                                                    DeviceDetailActivity.this.camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
                                                    updateAudioState();
                                                    updateControlState();
                                                    if (playMode == 0) {
                                                        beginPlayback();
                                                    }
                                                    EventBus.getDefault().post(new DeviceRefreshEvent(requestDeviceId));
                                                } else if (TextUtils.equals(infosBean.infos.get(0).info.base.onlineStatus, "2")) {
                                                    MainApplication.getInstance().getDeviceCache().add(new Camera(infosBean.infos.get(0).info));
                                                    DeviceDetailActivity.this.camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
                                                    updateAudioState();
                                                    updateControlState();
                                                    if (playMode == 0) {
                                                        beginPlayback();
                                                    }
                                                    EventBus.getDefault().post(new DeviceRefreshEvent(requestDeviceId));
                                                } else {
                                                    // Status unchanged: poll again in 5 s.
                                                    Message retry = new Message();
                                                    retry.what = 20;
                                                    retry.obj = requestDeviceId;
                                                    DeviceDetailActivity.this.deviceStatusHandler.sendMessageDelayed(retry, 5000);
                                                }
                                            }
                                        }
                                    } else {
                                        // A reply that is not successful also retries in 5 s, as
                                        // onError does.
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
    private RadioGroup adapterGroup;
    private RadioButton radioButton100;
    private RadioButton radioButtonFull;
    private TextView qualityText;
    private TextView lightModeText;
    private FrameLayout downloadLayout;
    private ImageView ivFullscreenReplay;
    private FrameLayout deleteLayout;
    private TextView speedText;
    private CloudDirectionLayout cloudDirection;
    private int loadingFrameIndex;
    private FrameLayout bottomFrame;
    private Button solveButton;
    private FrameLayout backLayout;
    private ImageView fullscreenVoiceReplayImage;
    private ImageView fullscreenSnapshotReplayImage;
    private CloudStorageApi apiCallHelper;
    private LinearLayout noPictureLayout;
    private LinearLayout controlLayout2;
    private ImageView ivTalkFull;
    private FrameLayout lanRefreshFrame;
    /**
     * Intent extra isShowBottom, default true. false makes initData hide bottomFrame and keeps the
     * replay bottom layout INVISIBLE.
     */
    private boolean showBottom;
    /**
     * Start time, in the axis's seconds, of the last slide. A slide with the same start is treated
     * as a seek, not a new selection.
     */
    private long lastSlideStartTime;
    private TextView replayBottomHintText;
    private BottomNavigationBar bottomNavigationBar;
    private LinearLayout replayLayout;
    private RelativeLayout hibernateCoverLayout;
    private Button btnSolve;
    private LinearLayout middleReplayLayout;
    private ImageView middleVoiceImage;
    private FrameLayout flLanRefresh;
    /**
     * Used as a once-only flag for the poor-network hint in onBufferChanged. beginPlayback clears
     * it, so each new connection can show the hint again.
     */
    private boolean isDestroyedFlag;
    private RelativeLayout topBarLayout;
    private LinearLayout bottomLayout1;
    /**
     * Time when playback last loaded its first frame. accumulateElapsed and reportPlayingDuration
     * measure from it and reset it to 0.
     */
    private long lastLoadCompleteTime;
    private CommonDialog alertDialog;
    private LinearLayout replayOverlayLayout;
    private CameraRefreshDialog refreshDialog;
    private RelativeLayout bottomBarLayout;
    private boolean isPaused;
    private View.OnClickListener itemClickListener;
    protected DialogManager loadingManager = DialogManager.getInstance();
    private RelativeLayout topBar;
    private TextView positionLayout;
    private AngleListView replayPanel;
    private AngleListView.OnAngleClickListener mediaCallback;
    private RadioButton modeRadioButton;
    private LinearLayout tfCardButtonLayout;
    private ImageView ivFullSpeed;
    private View headerView;
    private RelativeLayout leftRightLayout;
    private FrameLayout flPlayerContainer;
    private TextView tipText;
    /**
     * Whether a talk session is running. toggleTalk flips it and stopTalk clears it.
     */
    private boolean haveClickedTalk;
    /**
     * Total replay time between first frame and end, in milliseconds. onDestroy reports it through
     * reportCloudReplayDuration when it is above 0.
     */
    private long elapsedMillis;
    private long lastTapMillis;
    private PopupWindow qualityPopup;
    private FrameLayout playerLayout;
    private LinearLayout toolbarLayout;
    /**
     * Time of the last hint shown by showThrottledToast.
     */
    long lastToastTime;
    private LinearLayout menuLayout;
    private RelativeLayout portraitBarLayout;
    private Runnable pendingRunnable;
    public boolean isActive;
    /**
     * playMode values are PLAY_MODE_LIVE 0 and PLAY_MODE_RECORD 1. The REPLAY_MODE_ values are the
     * replay sub-states passed as the second argument of setViewState.
     */
    private static final int PLAY_MODE_LIVE = 0;
    private static final int PLAY_MODE_RECORD = 1;
    private static final int REPLAY_MODE_PLAY = 1;
    private static final int REPLAY_MODE_DOWNLOAD = 2;
    private static final int REPLAY_MODE_DELETE = 3;
    /**
     * calendarMode values for the cloud source and the TF-card source.
     */
    private static final int CALENDAR_TYPE_CLOUD = 2;
    private static final int CALENDAR_TYPE_LOCAL = 3;
    /**
     * Message id for controlsHandler, sent 5000 ms after every mode switch.
     */
    private static final int CONTROL_TIEM_HIDE_ALL = 11;
    private LinearLayout cloudNoteLayout;
    private CommonDialog commonDialog;
    private TextView dateText;
    private CommonDialog demarcateTipDialog;
    /**
     * Path of the snapshot taken when a recording stops. stopVideoRecord uses it for the shrink
     * animation and deletes the file in portrait.
     */
    private String snapshotPath;
    private LinearLayout viewUpDown;
    /**
     * Set once a day has been picked through selectDate.
     */
    private boolean dateSelected;



    public DeviceDetailActivity() {
        new Handler();
        new Runnable() {
            @Override
            public void run() {
                if (playMode == 0 && !isDestroyed()) {
                    setPlayStatus(3);
                    stopVideo();
                    stopVideoRecord(false, false);
                }
            }
        };
    }



    /**
     * Reads the intent extras and the cached camera, then sets up the APIs and the player. A
     * camera absent from the cache ends the screen with an error hint before anything else is
     * created.
     */
    @Override
    protected void initData() {
        // Extras: deviceId, mode (0 live, 1 replay, default 0) and isShowBottom (default true).
        deviceId = getIntent().getStringExtra("deviceId");
        playMode = getIntent().getIntExtra("mode", 0);
        Intent intent = getIntent();
        showBottom = intent.getBooleanExtra("isShowBottom", true);
        camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        groupList = new ArrayList<>();
        if (camera == null) {
            ToastUtil.showShortToast(R.string.common_error);
            finish();
            return;
        }
        // The no-Wi-Fi banner shows when two conditions hold. The network type is not 1, which
        // recordNetworkType reports as NET_WIFI. The per-user flag stored in the account
        // preferences is true, which is its default.
        boolean noWifiTipsEnabled = (Boolean) PreferenceStore.getInstance(this, "ACCOUNT")
                .get(String.format("IS_CLOSE_NO_WIFI_TIPS_%1$s", UserSession.getInstance().getUserId()),
                        Boolean.TRUE);
        if (NetworkTypeUtils.getNetworkType(this) != 1 && noWifiTipsEnabled) {
            layoutNoWifi.setVisibility(View.VISIBLE);
            // A single 8 s countdown with one tick hides the banner again.
            new CountDownTimer(8000L, 8000L) {
                @Override
                public void onFinish() {
                    layoutNoWifi.setVisibility(View.GONE);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                }
            }.start();
        }
        // Registered before the LibVLC check, so the subscribers are active even when that check
        // ends setup early. onDestroy unregisters them.
        EventBus.getDefault().register(this);
        deviceApi = new DeviceApiUnit(this);
        cloudApi = new CloudStorageApi(this);
        apiCallHelper = new CloudStorageApi(this);
        // The command handler holds only a weak reference to this activity.
        controlHandler = new MessageHandler(this);
        // When the CPU check fails, setup stops here: no player view, volume stream or bottom bar
        // is prepared.
        if (!VLCInstance.testCompatibleCPU(this)) {
            Logger.debug(tag, "LibVLC initialisation failed");
            return;
        }
        // initPlayerView reads playerSettings through readLiveConfig, and the later steps use
        // those settings.
        initPlayerView();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Hidden with INVISIBLE, so the bottom area keeps its space.
        if (!showBottom) {
            bottomFrame.setVisibility(View.INVISIBLE);
        }
        // refreshStatus 1 or 2 takes the update path without starting playback. Any other value
        // shows the saved frame or the default picture and starts the connection through
        // beginPlayback.
        int refreshStatus = camera.refreshStatus;
        if (refreshStatus != 2 && refreshStatus != 1) {
            setupBottomNavigation();
            coverImage.setVisibility(View.VISIBLE);
            // last frame saved for this device, shown as the cover
            File file = new File(MainApplication.assetLoader.getRealTimePictureDir(camera.deviceId) + "realtime_picture.jpg");
            if (file.exists()) {
                Bitmap bitmap = BitmapLoader.decodeFile(file.getPath(), false);
                coverImage.setImageBitmap(bitmap);
                if (videoView != null) {
                    videoView.setBlurBgFromUri(MainApplication.assetLoader.getRealTimePictureDir(camera.deviceId) + "realtime_picture.jpg");
                }
            } else {
                coverImage.setImageResource(R.mipmap.ic_device_default);
                noPictureLayout.setVisibility(View.VISIBLE);
            }
            // beginPlayback connects only when the camera reports onlineStatus 2.
            beginPlayback();
        } else {
            // updateControlState runs before setupBottomNavigation, so the alarm helper and the
            // angle panel exist before the tabs that use them are built.
            updateControlState();
            setupQualityMenu();
            setupLightMode();
            setupLandscapeBar();
            setupBottomNavigation();
            updateAudioState();
        }
        // For a shared camera, the orders are refreshed for its master's account with states 1 and
        // 2. The type is 1 for IPC cameras and 3 otherwise.
        if (camera.isShare()) {
            if (camera.isIPC()) {
                new CloudStorageApi(this).refreshCloudStorageOrders(camera.masterUid, Arrays.asList(1, 2), 1);
            } else {
                new CloudStorageApi(this).refreshCloudStorageOrders(camera.masterUid, Arrays.asList(1, 2), 3);
            }
        }
    }



    /**
     * Wires clicks, touches and the timeline. Most buttons share onClick. The talk buttons use
     * touch listeners so that holding them drives talk.
     */
    @Override
    protected void initListener() {
        btnHibernate.setOnClickListener(this);
        btnDownload.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        flSetting.setOnClickListener(this);
        flHelp.setOnClickListener(this);
        qualityText.setOnClickListener(this);
        lightModeText.setOnClickListener(this);
        ivFullscreen.setOnClickListener(this);
        ivFullscreenReplay.setOnClickListener(this);
        speedText.setOnClickListener(this);
        flRefresh.setOnClickListener(this);
        flRefreshOff.setOnClickListener(this);
        offlineHelpText.setOnClickListener(this);
        ivMiddleVoice.setOnClickListener(this);
        fullscreenVoiceImage.setOnClickListener(this);
        middleVideoImage.setOnClickListener(this);
        fullscreenVideoImage.setOnClickListener(this);
        middleSnapshotImage.setOnClickListener(this);
        fullscreenSnapshotImage.setOnClickListener(this);
        middleDateLayout.setOnClickListener(this);
        ivMiddleSpeaker.setOnClickListener(this);
        fullscreenVoiceReplayImage.setOnClickListener(this);
        middlePlayImage.setOnClickListener(this);
        middleSnapshotReplayImage.setOnClickListener(this);
        fullscreenSnapshotReplayImage.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        solveButton.setOnClickListener(this);
        btnDeleteDay.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        ivFullscreenPlayIcon.setOnClickListener(this);
        replayFullscreenLayout.setOnClickListener(this);
        lanRefreshFrame.setOnClickListener(this);
        cloudIntroductionText.setOnClickListener(this);
        btnCloudBuy.setOnClickListener(this);
        btnCloudBuyDirect.setOnClickListener(this);
        btnCloudJoin.setOnClickListener(this);
        fullscreenSpeakImage.setOnClickListener(this);
        radioButton100.setOnClickListener(this);
        radioButtonFull.setOnClickListener(this);
        ivNoWifiClose.setOnClickListener(this);
        // The full-screen direction pad uses the same listener as the PTZ panel.
        cloudDirection.setListener(directionListener);
        videoView.setOnVideoTouchListener(this);

        // Timeline callbacks. Position changes pick a record group or seek. Range changes bound
        // the download and delete span. Mode changes play a zoom animation.
        timeAxisView.setOnSlideListener(new ReplayTimeAxisView.OnSlideListener() {
            @Override
            public void onMidTimeChanged(long position, long selectTime, float progress) {
                // A new or zero start means a new selection. The same start again means the user
                // is dragging inside the current group.
                if (lastSlideStartTime == 0 || selectTime == 0 || lastSlideStartTime != selectTime) {

                    isPlaybackPaused = false;
                    Logger.debug("position---test", "midTime:" + position + "\t\tstartTime:" + selectTime + "\t\tposition:" + progress);
                    String time = TimeUtils.formatDate(TimeUtils.formatDate(position));
                    // The result of formatDate for the position is read as fixed-width digits:
                    // characters 0 to 4 are the year, 4 to 6 the month and 6 to 8 the day.
                    selectedYear = Integer.parseInt(TimeUtils.formatDate(position).substring(0, 4));
                    selectedMonth = Integer.parseInt(TimeUtils.formatDate(position).substring(4, 6)) - 1;   // month切换默认就是0-11,所以要减1
                    selectedDay = Integer.parseInt(TimeUtils.formatDate(position).substring(6, 8));

                    middleDateText.setText(time);
                    replayFullscreenLayout.setVisibility(View.GONE);
                    showLoading(false, null);
                    middlePlayImage.setImageResource(R.mipmap.ic_play_dar);
                    ivFullscreenPlayIcon.setImageResource(R.mipmap.ic_play_dar);
                    // selectTime is in seconds while group starts are in milliseconds, hence the
                    // factor 1000. findGroupByStart needs an exact match.
                    GroupListBean.GroupInfo targetGroup = findGroupByStart(selectTime * 1000);
                    coverImage.setVisibility(View.VISIBLE);
                    // A matching group preselects its m3u8 URL and shows its intraPicture as cover
                    // and as blurred background. Without a match the URL is cleared and the
                    // default picture is shown.
                    if (targetGroup != null) {
                        m3u8Url = targetGroup.m3u8Url;
                        isRecordingNow = true;
                        replayActionLayout.setVisibility(View.VISIBLE);

                        coverImage.loadImage(DeviceDetailActivity.this, targetGroup.intraPicture);
                        if (videoView != null) {
                            videoView.setBlurFromUrl(targetGroup.intraPicture);
                        }

                    } else {
                        m3u8Url = null;
                        isRecordingNow = true;

                        coverImage.setImageResource(R.mipmap.ic_device_default);

                    }

                    // A position on a different day than eventStartMillis loads that day's groups.
                    if (!TimeUtils.isSameDay(eventStartMillis, position)) {
                        eventStartMillis = position;
                        loadRecordGroups(position);
                    }
                    // The new selection starts unpaused, at second 0 and at 1x speed.
                    resetPlaybackState();
                    setPlaybackRate(1.0f);
                } else if (isPlaybackPaused && videoView != null && videoView.isPlaying()) {
                    videoView.setposition(progress);
                }
                // Remembered so the next callback can tell a drag from a new selection.
                lastSlideStartTime = selectTime;
            }

            @Override
            public void onSelectRangeChanged(long startTime, long endTime) {
                // Example: in download mode a span of 12 minutes (720,000 ms) is over the 600,000
                // ms limit, so both bounds become -1. A span of 8 minutes is stored as given.
                if (loadingFrameIndex == 0 && (endTime - startTime) > 10 * 60 * 1000) {
                    rangeStartTime = -1;
                    rangeEndTime = -1;
                } else {
                    rangeStartTime = startTime;
                    rangeEndTime = endTime;
                }
            }

            @Override
            public void onModeChanged(int mode) {
                loadingAnimation.setVisibility(View.VISIBLE);
                // Mode 0 plays shrink.json and mode 1 plays enlarge.json. Other values replay
                // whichever animation was set last.
                if (mode == 0) {
                    loadingAnimation.setAnimation("shrink.json");
                } else if (mode == 1) {
                    loadingAnimation.setAnimation("enlarge.json");
                }
                if (!loadingAnimation.isAnimating()) {
                    loadingAnimation.playAnimation();
                }
            }
        });
        // The animation view hides itself when the animation ends.
        loadingAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                loadingAnimation.setVisibility(View.GONE);
            }
        });

        // 本地对讲
        ivTalk.setOnTouchListener((view, action) -> {
            // A down needs a 1 s gap since the last action and the record-audio permission.
            // Without the permission, the request is made and talk does not start.
            if (action.getAction() == MotionEvent.ACTION_DOWN) {
                if (isOperationBlocked(false, 1000)) return false;
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    return onMuteTouch(action);
                } else {
                    checkPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, new DeviceDetailPermissionListener(this));
                }
            } else if (action.getAction() == MotionEvent.ACTION_UP) {
                // An up always goes to onMuteTouch, which stops talk only if it is running.
                return onMuteTouch(action);
            } else {
                // Other actions fall through to the activity's own onTouchEvent.
                return super.onTouchEvent(action);
            }
            return false;
        });

        // Works like the ivTalk listener, but first drops every pending controls message so the
        // controls stay up while talking.
        ivTalkFull.setOnTouchListener((view, action) -> {
            if (action.getAction() == MotionEvent.ACTION_DOWN) {
                // Drops every pending controlsHandler message first, including the delayed 11 queued by
                // an adapter change, before the talk checks.
                controlsHandler.removeCallbacksAndMessages(null);
                if (isOperationBlocked(false, 1000)) return false;
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    return onMuteTouch(action);
                } else {
                    checkPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, new DeviceDetailPermissionResultListener(this));
                }
            } else if (action.getAction() == MotionEvent.ACTION_UP) {
                return onMuteTouch(action);
            } else {
                return super.onTouchEvent(action);
            }
            return false;
        });

        adapterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // In full screen (controlsVisibility View.VISIBLE), each aspect change restarts
                // the 5 s auto-hide.
                if (controlsVisibility == View.VISIBLE) {
                    controlsHandler.removeCallbacksAndMessages(null);
                    controlsHandler.sendEmptyMessageDelayed(CONTROL_TIEM_HIDE_ALL, 5000L);
                }
                switch (checkedId) {
                    // rb_100 sets fit mode 0 and rb_full sets mode 1 on both the video and the
                    // cover, touching each only when its mode differs. The checked button gets the
                    // primary colour.
                    case R.id.rb_100:  //实际适应
                        radioButton100.setTextColor(getResources().getColor(R.color.colorPrimary));
                        radioButtonFull.setTextColor(getResources().getColor(R.color.gray_first));
                        if (videoView != null) {
                            if (videoView.getFullAdapter() != 0) {

                                videoView.setFullAdapter(0);
                            }
                        }
                        if (coverImage != null) {
                            if (coverImage.getFullAdapter() != 0) {

                                coverImage.setFullAdapter(0);
                            }
                        }

                        break;
                    case R.id.rb_full: // 全屏
                        radioButton100.setTextColor(getResources().getColor(R.color.gray_first));
                        radioButtonFull.setTextColor(getResources().getColor(R.color.colorPrimary));
                        if (videoView != null) {
                            if (videoView.getFullAdapter() != 1) {
                                videoView.setFullAdapter(1);
                            }
                        }
                        if (coverImage != null) {
                            if (coverImage.getFullAdapter() != 1) {

                                coverImage.setFullAdapter(1);

                            }
                        }

                        break;
                }
            }
        });
    }



    /**
     * Looks up every view. Some fields are second names for the same view, so setting either one
     * changes that single view.
     */
    @Override
    protected void initView() {
        backLayout = findViewById(R.id.fl_back);
        flSetting = findViewById(R.id.fl_setting);
        flHelp = findViewById(R.id.fl_help);
        dotView = findViewById(R.id.view_dot);
        titleText = findViewById(R.id.tv_tittle);
        tabLayout = findViewById(R.id.tl_tittle);

        cloudEmptyLayout = findViewById(R.id.ll_cloud_empty);
        cloudNoteTitleText = findViewById(R.id.tv_cloud_note_title);
        cloudDescText = findViewById(R.id.tv_cloud_note_content);
        cloudIcon = findViewById(R.id.iv_cloud_image);

        middleReplayLayout = findViewById(R.id.ll_middle_replay);
        cloudIntroductionText = findViewById(R.id.tv_cloud_introduction);
        btnCloudBuy = findViewById(R.id.btn_cloud_buy);
        btnCloudBuyDirect = findViewById(R.id.btn_cloud_buy_direct);
        btnCloudJoin = findViewById(R.id.btn_cloud_join);

        layoutTfCardStatus = findViewById(R.id.ll_tf_empty);
        statusText = findViewById(R.id.tv_tf_error);
        layoutTfCardUnavailable = findViewById(R.id.ll_tf_not_lan);
        flLanRefresh = findViewById(R.id.fl_lan_refresh);
        // lanRefreshFrame and flLanRefresh are the same view.
        lanRefreshFrame = flLanRefresh;
        cloudNotJoinLayout = findViewById(R.id.ll_cloud_not_join);
        cloudNoteLayout = findViewById(R.id.ll_cloud_note);

        contentLayout = findViewById(R.id.layout_content);
        topContentFrame = findViewById(R.id.fl_content_top);
        videoView = findViewById(R.id.layout_video);
        // The video view is set to its wide aspect before any media is created.
        videoView.setWideAspect();

        coverImage = findViewById(R.id.iv_cover);
        noPictureLayout = findViewById(R.id.ll_no_picture);
        replayOverlayLayout = findViewById(R.id.ll_replay_overlay);

        liveTopLayout = findViewById(R.id.rl_live_top);
        backFullImage = findViewById(R.id.iv_back_full);
        adapterGroup = findViewById(R.id.rg_adapter);
        radioButton100 = findViewById(R.id.rb_100);
        radioButtonFull = findViewById(R.id.rb_full);
        rlLivePortrait = findViewById(R.id.rl_live_portrait);
        rlReplayPortrait = findViewById(R.id.rl_replay_portrait);
        // portraitBarLayout and replayPortraitLayout are the same views as rlLivePortrait and
        // rlReplayPortrait. The code that shows and hides the controls uses the first pair.
        portraitBarLayout = rlLivePortrait;
        replayPortraitLayout = rlReplayPortrait;
        replayFullscreenLayout = findViewById(R.id.ll_replay_fullscreen);
        liveFullscreenLayout = findViewById(R.id.ll_live_fullscreen);
        qualityText = findViewById(R.id.tv_quality);
        lightModeText = findViewById(R.id.tv_white_light);
        ivFullscreen = findViewById(R.id.iv_fullscreen);
        ivFullscreenReplay = findViewById(R.id.iv_fullscreen_replay);
        speedText = findViewById(R.id.tv_speed);
        cloudDirection = findViewById(R.id.cdl_fullscreen);
        speakHintLayout = findViewById(R.id.rl_top_hint_speak);
        recordHintLayout = findViewById(R.id.rl_top_hint_record);
        recordTimeText = findViewById(R.id.tv_record_time);
        progressLayout = findViewById(R.id.ll_progress);
        loadingText = findViewById(R.id.tv_progress_hint);
        ivFullscreenPlayIcon = findViewById(R.id.iv_play_landscape);
        replayLayout = findViewById(R.id.ll_replay);
        offlineLayout = findViewById(R.id.ll_offline);
        cameraOffLayout = findViewById(R.id.ll_off);
        flRefresh = findViewById(R.id.fl_refresh);
        flRefreshOff = findViewById(R.id.fl_refresh_off);
        offlineHelpText = findViewById(R.id.tv_offline_help);

        middleContentLayout = findViewById(R.id.fl_content_middle);
        middleActionLayout = findViewById(R.id.ll_middle_action);
        ivMiddleVoice = findViewById(R.id.iv_middle_voice);
        fullscreenVoiceImage = findViewById(R.id.iv_fullscreen_voice);
        ivTalk = findViewById(R.id.iv_middle_speak);
        fullscreenSpeakImage = findViewById(R.id.iv_fullscreen_speak);
        // ivTalkFull and fullscreenSpeakImage are one view. initListener gives it both the click
        // listener and the talk touch listener.
        ivTalkFull = fullscreenSpeakImage;
        middleVideoImage = findViewById(R.id.iv_middle_video);
        fullscreenVideoImage = findViewById(R.id.iv_fullscreen_video);
        middleSnapshotImage = findViewById(R.id.iv_middle_snapshot);
        fullscreenSnapshotImage = findViewById(R.id.iv_fullscreen_snapshot);
        middleDateLayout = findViewById(R.id.ll_middle_date);
        ivMiddleSpeaker = findViewById(R.id.iv_middle_voice_replay);
        fullscreenVoiceReplayImage = findViewById(R.id.iv_fullscreen_voice_replay);
        middlePlayImage = findViewById(R.id.iv_middle_play);
        middleSnapshotReplayImage = findViewById(R.id.iv_middle_snapshot_replay);
        fullscreenSnapshotReplayImage = findViewById(R.id.iv_fullscreen_snapshot_replay);
        middleDateText = findViewById(R.id.tv_middle_date);
        // dateText and middleDateText are one view; selectDate writes through dateText.
        dateText = middleDateText;
        replayActionLayout = findViewById(R.id.ll_middle_action_replay);

        bottomBarFrame = findViewById(R.id.fl_content_bottom);
        // bottomFrame and bottomBarFrame are one view.
        bottomFrame = bottomBarFrame;
        bottomViewLayout = findViewById(R.id.ll_bottom_view);
        bottomNavigationBar = findViewById(R.id.bottom_bar);
        downloadContainer = findViewById(R.id.ll_download);
        deleteContainer = findViewById(R.id.ll_delete);
        btnDownload = findViewById(R.id.btn_download);
        btnDeleteDay = findViewById(R.id.btn_delete_day);
        btnDelete = findViewById(R.id.btn_delete);

        bottomReplayLayout = findViewById(R.id.ll_bottom_replay);
        timeAxisView = findViewById(R.id.replay_time);
        deleteLayout = findViewById(R.id.fl_delete);
        downloadLayout = findViewById(R.id.fl_download);
        replayBottomHintText = findViewById(R.id.tv_replay_bottom_hint);
        normalBottomLayout = findViewById(R.id.rl_bottom_normal);

        bottomLayout = findViewById(R.id.layout_bottom);
        loadingAnimation = findViewById(R.id.lav_scale);//加载动画
        // The loading animation is set to repeat.
        loadingAnimation.loop(true);

        hibernateCoverLayout = findViewById(R.id.rl_cover_hibernate);
        btnHibernate = findViewById(R.id.btn_hibernate);
        btnSolve = findViewById(R.id.btn_solve);
        solveButton = btnSolve;
        layoutNoWifi = findViewById(R.id.ll_no_wifi);
        ivNoWifiClose = findViewById(R.id.iv_no_wifi_close);

        // Hide the aspect switch when the screen is exactly 16:9
        getRootView().post(() -> {
            // Runs after the first layout pass, when the root view has measured sizes.
            int width = getRootView().getMeasuredWidth();
            int height = getRootView().getMeasuredHeight();
            // The check runs only in portrait (controlsVisibility 1).
            if (controlsVisibility == 1) {
                double ratio = height / (double) width;
                try {
                    // ratio is height over width, compared exactly. Example: a measured size of
                    // 1080 by 1920 gives the same double as 16/9, so the switch is hidden. 1080 by
                    // 2340 gives a different value, so the switch stays visible.
                    if (ratio == (double) 16 / (double) 9) {
                        adapterGroup.setVisibility(View.GONE);
                    } else {
                        adapterGroup.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * Result of the calendar screen. Request 10 with RESULT_OK carries the picked year, month and
     * day.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            // Absent extras fall back to the current selection, so the day shown stays the same
            // when the result carries no date.
            int year = data.getIntExtra("year", selectedYear);
            int month = data.getIntExtra("month", selectedMonth);
            int day = data.getIntExtra("day", selectedDay);

            // Replay data is cleared and the new date applied only when TimeUtils.isInvalidDate
            // returns false (the picked day is not after today). The reset runs before selectDate, so the old day's data is
            // dropped before the new date is stored.
            if (!TimeUtils.isInvalidDate(year, month, day)) {
                resetReplayData();
                selectDate(year, month, day);
            }
        }
    }



    /**
     * 返回处理：
     * 1. 退出全屏
     * 2. 回放下载/删除取消
     */
    @Override
    public void onBackPressed() {
        // In full screen (controlsVisibility 0), back only exits full screen; nothing else happens
        // on that press.
        if (controlsVisibility == 0) {
            exitFullScreen();
        } else {
            if (playMode == 0) {
                super.onBackPressed();
            } else {// 回放(播放/下载/删除)
                // With the bottom bar shown, the user is in plain replay, so back leaves the
                // screen.
                if (bottomNavigationBar.isShown()) {
                    super.onBackPressed();
                } else if (bottomLayout.isShown()) {
                    // With the download or delete panel shown, back cancels it and returns the
                    // axis and the layouts to replay play mode.
                    deleteContainer.setVisibility(View.GONE);
                    downloadContainer.setVisibility(View.GONE);
                    timeAxisView.setCurrentMode(ReplayTimeAxisView.Mode.Play);
                    setViewState(1, 1);
                } else {
                    super.onBackPressed();

                }
            }
        }
    }



    /**
     * 弱网情况：只提示一次，5秒后隐藏提示
     */
    @Override
    public void onBufferChanged(float bufferedPercent) {
        // Talk is stopped on every call, even after the hint has already been shown.
        stopTalk();
        if (!isDestroyedFlag) {
            isDestroyedFlag = true;
            showLoading(true, getString(R.string.play_poor_network_condition));
            // After 5 s the cover hide is scheduled and the loader is removed, whatever the buffer
            // has reached by then.
            new Handler().postDelayed(() -> {
                setPlayStatus(0);
                showLoading(false, null);
            }, 5000);
        }
    }



    /**
     * Central click handler for the buttons wired in initListener.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Clicks closer together than the throttle's interval are ignored. An accepted click
        // records its time.
        if (clickThrottle.isWithinInterval()) {
            return;
        }
        clickThrottle.recordTime();
        switch (view.getId()) {
            case R.id.fl_back:
                onBackPressed();
                break;
            // scheduleAutoHide(false) clears pending controls messages while the popup is open.
            // The popup's dismiss listener posts the 5 s hide again.
            case R.id.tv_quality:
                showQualityPopup(view);
                scheduleAutoHide(false);
                break;
            case R.id.iv_fullscreen_video:
            case R.id.iv_middle_video:
                // In full screen, each press restarts the 5 s auto-hide.
                if (controlsVisibility == 0) {
                    controlsHandler.removeCallbacksAndMessages(null);
                    controlsHandler.sendEmptyMessageDelayed(CONTROL_TIEM_HIDE_ALL, 5000);
                }
                takeVideoRecord();
                break;
            case R.id.iv_fullscreen:
            case R.id.iv_fullscreen_replay:
                // controlsVisibility 1 (portrait) enters full screen; any other value exits it.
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
                    controlsHandler.removeCallbacksAndMessages(null);
                    controlsHandler.sendEmptyMessageDelayed(CONTROL_TIEM_HIDE_ALL, 5000);
                }
                // The mute toggle needs the video to be out and 700 ms since the last accepted
                // action.
                if (isOperationBlocked()) {
                    return;
                }
                // Live mode needs the camera's mic capability to be 1; replay always allows the
                // toggle.
                if (playerSettings.capability.mic == 1 || playMode == 1) {
                    // flagged true means muted. The tap then unmutes, shows the speaker-on icons
                    // and stores false for this user and device; otherwise it mutes and stores
                    // true. readLiveConfig reads the stored value the next time.
                    if (playerSettings.flagged) {
                        ivMiddleVoice.setImageResource(R.mipmap.ic_speaker_on_dark);
                        fullscreenVoiceImage.setImageResource(R.mipmap.ic_speaker_on_dark);
                        ivMiddleSpeaker.setImageResource(R.mipmap.ic_speaker_on_dark);
                        fullscreenVoiceReplayImage.setImageResource(R.mipmap.ic_speaker_on_dark);
                        playerSettings.flagged = false;
                        PreferenceStore.getInstance(this, "DEVICE")
                                .put(String.format("DEVICE_MUTE_%1$s_%2$s", UserSession.getInstance().getUserId(), camera.deviceId), Boolean.valueOf(false));
                        if (videoView != null && videoView.getCustomMedia() != null) {
                            videoView.getCustomMedia().setMute(false);
                        }
                    } else {
                        ivMiddleVoice.setImageResource(R.mipmap.ic_speaker_off_dark);
                        fullscreenVoiceImage.setImageResource(R.mipmap.ic_speaker_off_dark);
                        ivMiddleSpeaker.setImageResource(R.mipmap.ic_speaker_off_dark);
                        fullscreenVoiceReplayImage.setImageResource(R.mipmap.ic_speaker_off_dark);
                        playerSettings.flagged = true;
                        PreferenceStore.getInstance(this, "DEVICE")
                                .put(String.format("DEVICE_MUTE_%1$s_%2$s", UserSession.getInstance().getUserId(), camera.deviceId), Boolean.valueOf(true));
                        if (videoView != null && videoView.getCustomMedia() != null) {
                            videoView.getCustomMedia().setMute(true);
                        }
                    }
                }
                break;
            case R.id.iv_middle_play:
            case R.id.iv_play_landscape:
                // The first tap after a selection starts m3u8Url from the beginning. The flag is
                // cleared before the URL check, so after the no-video hint the next tap takes the
                // pause or resume path.
                if (isRecordingNow) {
                    isRecordingNow = false;
                    if (TextUtils.isEmpty(m3u8Url)) {
                        ToastUtil.showSnackbar(getRootView(), R.string.play_no_video);
                        return;
                    }
                    middlePlayImage.setImageResource(R.mipmap.ic_stop_dark);
                    ivFullscreenPlayIcon.setImageResource(R.mipmap.ic_stop_dark);
                    videoView.refreshLayout();
                    startPlayback(m3u8Url);
                } else {
                    // Later taps toggle. A playing video pauses, anything else resumes at the
                    // stored quality, and both play icons follow.
                    if (videoView != null && videoView.isPlaying()) {
                        pauseVideo();
                        middlePlayImage.setImageResource(R.mipmap.ic_play_dar);
                        ivFullscreenPlayIcon.setImageResource(R.mipmap.ic_play_dar);
                    } else {
                        resumeVideo();
                        middlePlayImage.setImageResource(R.mipmap.ic_stop_dark);
                        ivFullscreenPlayIcon.setImageResource(R.mipmap.ic_stop_dark);
                    }
                }
                break;
            case R.id.iv_fullscreen_snapshot:
            case R.id.iv_fullscreen_snapshot_replay:
            case R.id.iv_middle_snapshot:
            case R.id.iv_middle_snapshot_replay:
                // The snapshot buttons need the video to be out and 2 s since the last action. The
                // snapshot runs 200 ms after the hint is shown.
                if (controlsVisibility == 0) {
                    controlsHandler.removeCallbacksAndMessages(null);
                    controlsHandler.sendEmptyMessageDelayed(CONTROL_TIEM_HIDE_ALL, 5000);
                }
                if (isOperationBlocked(false, 2000)) {
                    return;
                }
                ToastUtil.showLongToastReused(getString(R.string.play_down_photo_tip));
                uiHandler.postDelayed(this::captureSnapshot, 200);
                break;
            // Both refresh buttons go through refreshDevice and pass the button, so the reply can
            // stop its spin.
            case R.id.fl_refresh:
                refreshDevice(flRefresh);
                break;
            case R.id.fl_refresh_off:
                refreshDevice(flRefreshOff);
                break;
            case R.id.iv_no_wifi_close:
                layoutNoWifi.setVisibility(View.GONE);
                break;
            case R.id.fl_lan_refresh:
                // When the camera or its TF card config is missing, the unusual-card message is
                // shown, the same as for an unknown status. In every branch exactly one of the
                // status, content or unavailable layouts is left visible.
                if (camera == null || camera.tfcardConfig == null) {
                    contentLayout.setVisibility(View.GONE);
                    layoutTfCardStatus.setVisibility(View.VISIBLE);
                    statusText.setText(R.string.play_TFCard_unusual);
                    layoutTfCardUnavailable.setVisibility(View.GONE);
                    cloudEmptyLayout.setVisibility(View.GONE);
                    cloudNotJoinLayout.setVisibility(View.GONE);
                } else {
                    // TF status 1, 4, 5 and 6 each show their own message. Status 2 probes the LAN
                    // first. Any other value shows the unusual-card message.
                    switch (camera.tfcardConfig.status) {
                        case 1:
                            contentLayout.setVisibility(View.GONE);
                            layoutTfCardStatus.setVisibility(View.VISIBLE);
                            statusText.setText(R.string.play_TFCard_not_inserted);
                            layoutTfCardUnavailable.setVisibility(View.GONE);
                            cloudEmptyLayout.setVisibility(View.GONE);
                            cloudNotJoinLayout.setVisibility(View.GONE);
                            break;
                        case 2: {
                            // In the LAN, or outside it with remote TF support, the content shows
                            // and the timeline reloads. Otherwise only the TF-unavailable layout
                            // stays visible.
                            judgeInLan(inLan -> {
                                if (inLan) {
                                    contentLayout.setVisibility(View.VISIBLE);
                                    layoutTfCardStatus.setVisibility(View.GONE);
                                    layoutTfCardUnavailable.setVisibility(View.GONE);
                                    cloudEmptyLayout.setVisibility(View.GONE);
                                    cloudNotJoinLayout.setVisibility(View.GONE);
                                    resetTimeline();
                                } else {
                                    if (camera.isSupportRemoteTf()) {
                                        contentLayout.setVisibility(View.VISIBLE);
                                        layoutTfCardStatus.setVisibility(View.GONE);
                                        layoutTfCardUnavailable.setVisibility(View.GONE);
                                        cloudEmptyLayout.setVisibility(View.GONE);
                                        cloudNotJoinLayout.setVisibility(View.GONE);
                                        resetTimeline();
                                    } else {
                                        contentLayout.setVisibility(View.GONE);
                                        layoutTfCardStatus.setVisibility(View.GONE);
                                        layoutTfCardUnavailable.setVisibility(View.VISIBLE);
                                        cloudEmptyLayout.setVisibility(View.GONE);
                                        cloudNotJoinLayout.setVisibility(View.GONE);
                                    }
                                }
                            });
                            break;
                        }
                        case 4:
                            contentLayout.setVisibility(View.GONE);
                            layoutTfCardStatus.setVisibility(View.VISIBLE);
                            statusText.setText(R.string.play_TFCard_deleting);
                            layoutTfCardUnavailable.setVisibility(View.GONE);
                            cloudEmptyLayout.setVisibility(View.GONE);
                            cloudNotJoinLayout.setVisibility(View.GONE);
                            break;
                        case 5:
                            contentLayout.setVisibility(View.GONE);
                            layoutTfCardStatus.setVisibility(View.VISIBLE);
                            statusText.setText(R.string.play_TFCard_formating);
                            layoutTfCardUnavailable.setVisibility(View.GONE);
                            cloudEmptyLayout.setVisibility(View.GONE);
                            cloudNotJoinLayout.setVisibility(View.GONE);
                            break;
                        case 6:
                            contentLayout.setVisibility(View.GONE);
                            layoutTfCardStatus.setVisibility(View.VISIBLE);
                            statusText.setText(R.string.play_TFCard_file_system_not_supported);
                            layoutTfCardUnavailable.setVisibility(View.GONE);
                            cloudEmptyLayout.setVisibility(View.GONE);
                            cloudNotJoinLayout.setVisibility(View.GONE);
                            break;
                        default:
                            contentLayout.setVisibility(View.GONE);
                            layoutTfCardStatus.setVisibility(View.VISIBLE);
                            statusText.setText(R.string.play_TFCard_unusual);
                            layoutTfCardUnavailable.setVisibility(View.GONE);
                            cloudEmptyLayout.setVisibility(View.GONE);
                            cloudNotJoinLayout.setVisibility(View.GONE);
                            break;
                    }
                }
                break;
            case R.id.btn_cloud_buy_direct: {
                Intent intent = new Intent(DeviceDetailActivity.this, CloudPlanBuyActivity.class);
                // isTry false marks the direct purchase.
                intent.putExtra("isTry", false);
                startActivity(intent);
            }
            break;
            case R.id.btn_cloud_buy:
                startActivity(new Intent(DeviceDetailActivity.this, CloudPlanBuyActivity.class));
                // The plain buy button opens the purchase screen without extras and counts the
                // click.
                AnalyticsTracker.getInstance(DeviceDetailActivity.this).logClickCount(AnalyticsTracker.cloudBuyStartNum, 1);
                break;
            case R.id.btn_cloud_join:
                HomeActivity.start(DeviceDetailActivity.this, 2);
                break;
            case R.id.tv_cloud_introduction: {
                // The view's tag holds a Boolean. A missing tag or a tag of another type counts as
                // not free.
                boolean isFree = Boolean.TRUE.equals(view.getTag());
                Intent intent = new Intent(DeviceDetailActivity.this, AboutCloudActivity.class);
                intent.putExtra("isFree", isFree);
                startActivity(intent);
            }
            break;
            case R.id.fl_setting:
                if (camera != null) {
                    // Shared cameras open the share settings screen; own cameras open the full
                    // settings.
                    if (camera.isShare()) {
                        DeviceSettingShareActivity.start(DeviceDetailActivity.this, deviceId);
                    } else {
                        DeviceSettingActivity.start(DeviceDetailActivity.this, deviceId);
                    }
                }
                break;
            case R.id.ll_replay:
                beginPlayback();
                break;
            case R.id.tv_offline_help:
                showOfflineDialog();
                break;
            case R.id.btn_solve:
                showSolveDialog();
                break;
            case R.id.fl_help:
                showTimelineHelpDialog();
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
                // When the check blocks, no popup is shown and only the full-screen auto-hide
                // restarts. Otherwise the popup opens and pending hides are cleared.
                if (isOperationBlocked()) {
                    if (controlsVisibility == 0) {
                        controlsHandler.removeCallbacksAndMessages(null);
                        controlsHandler.sendEmptyMessageDelayed(CONTROL_TIEM_HIDE_ALL, 5000);
                    }
                } else {
                    showSpeedPopup(speedText);
                    scheduleAutoHide(false);
                }
                break;
            case R.id.ll_middle_date:
                // Mode 2 (cloud) passes 0 to CalendarActivity and any other mode passes 1. The
                // time-zone name, the day count and a copy of the known dates (null when there are
                // none) go with it.
                if (calendarMode == 2) {
                    CalendarActivity.start(this, camera.getTimeConfig().getTzName(), calendarIndex, cloudDates == null ? null : new ArrayList<>(cloudDates), 0);
                } else {
                    CalendarActivity.start(this, camera.getTimeConfig().getTzName(), calendarIndex, cloudDates == null ? null : new ArrayList<>(cloudDates), 1);
                }
                break;
            // Delete and download only switch the replay sub-state. The actual work starts from
            // the buttons in their panels.
            case R.id.fl_delete:
                setViewState(1, 3);
                break;
            case R.id.fl_download:
                setViewState(1, 2);
                break;
            case R.id.btn_delete:
                AnalyticsTracker.getInstance(DeviceDetailActivity.this).logClickCount(AnalyticsTracker.cloudDeleteNum, 1);
                // btn_delete removes the selected span; btn_delete_day removes the whole day
                // loaded into groupList.
                deleteSelected();
                break;
            case R.id.btn_download:
                // Downloads the selected span, then counts the click.
                downloadSelectedGroups();
                AnalyticsTracker.getInstance(DeviceDetailActivity.this).logClickCount(AnalyticsTracker.cloudDownNum, 1);
                break;
            case R.id.btn_delete_day:
                deleteDay();
                AnalyticsTracker.getInstance(DeviceDetailActivity.this).logClickCount(AnalyticsTracker.cloudDeleteNum, 1);
                break;
        }
    }



    /**
     * Both views recompute their layout for the new orientation before the base class handles the
     * change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (videoView != null) {
            videoView.refreshLayout();
        }
        if (coverImage != null) {
            coverImage.refreshLayout();
        }
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Connection failure reported by the channel helper. It can arrive off the UI thread, hence
     * runOnUiThread.
     */
    @Override
    public void onConnectFail(String deviceId, int cause) {
        runOnUiThread(() -> {
            if (isDestroyed()) {
                return;
            }
            // Only live mode reacts. The hint carries the cause code, status 3 removes the cover
            // and shows the retry action, and talk and recording stop.
            if (playMode == 0 && !isDestroyed()) {
                Logger.debug("CameraChannelHelper", "-----PlayFail--new--deviceId:" + deviceId + "\tresultCode:" + cause);
                ToastUtil.showShortToastReused(getResources().getString(R.string.play_connected_failed) + "(" + cause + ")");
                setPlayStatus(3);
                stopTalk();
                stopVideoRecord(false, false);
            }
        });
    }



    /**
     * Runs on the UI thread. The retry counter is reset even when the screen is already destroyed.
     */
    @Override
    public void onConnectSuccess(String deviceId, int resultCode) {
        runOnUiThread(() -> {
            connectRetryCount = 0;
            if (isDestroyed()) {
                return;
            }
            // Replay mode ignores the connection, since it plays URLs taken from the record lists.
            switch (playMode) {
                case 0:
                    videoView.refreshLayout();
                    // An empty id returns after the layout refresh but before the camera is
                    // reread.
                    if (TextUtils.isEmpty(deviceId)) {
                        return;
                    }
                    // The camera is reread from the cache for the capability check below.
                    camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
                    // Private-live cameras start the player with a null path. Other cameras go
                    // through CameraConnector to get a stream URL.
                    if (camera != null && camera.capability != null && camera.capability.isSupportPrivateLive()) {
                        Logger.debug("CameraChannelHelper", "-----Play--new--deviceId:" + deviceId + "\tconnectType:" + resultCode);
                        startPlayback(null);
                    } else {
                        startChannelPlay(deviceId);
                    }
                    break;
                case 1:
                    break;
            }
        });
    }



    /**
     * Progress callback of the connection; each call counts toward the give-up limit.
     */
    @Override
    public void onConnecting(String deviceId) {
        Logger.debug(tag, "onConnecting--deviceId:" + deviceId);
        runOnUiThread(() -> {
            if (isDestroyed()) {
                return;
            }
            // give up after more than three connecting callbacks in live mode
            if (this.deviceId.equals(deviceId)) {
                // The counter is tested before it grows. Callbacks 1 to 4 see 0 to 3 and pass; the
                // fifth sees 4 and gives up. beginPlayback and onConnectSuccess reset the counter.
                if (connectRetryCount++ > 3) {
                    if (playMode == 0) {
                        connectRetryCount = 0;
                        if (!isDestroyed()) {
                            // Giving up removes the link from the channel helper and shows the
                            // retry state.
                            MainApplication.getInstance().getCameraChannelHelper().removeLink(deviceId);
                            setPlayStatus(3);
                            stopTalk();
                            stopVideoRecord(false, false);
                        }
                    }
                }
            }
        });
    }



    /**
     * Teardown. Polling loops and media are stopped before the view is released, then the relay is
     * freed and replay time is reported.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Both polling loops are removed first, so neither calls into the player during teardown.
        playbackHandler.removeCallbacks(disconnectRunnable);
        deviceStatusHandler.removeCallbacksAndMessages(null);
        // stopVideo runs before destroyMedia. releasePlayer then cancels the record timer and the
        // queued audio-init and hide messages.
        stopVideo();
        if (videoView != null) {
            videoView.destroyMedia();
        }
        releasePlayer();
        stopTalk();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Only registerScreenReceiver registers the receiver. Unregistering a receiver that was
        // never registered throws, and that exception is caught and logged here.
        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // stopRelaySafe runs on its own thread, away from the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LocalRelayHelper.instance.stopRelaySafe(deviceId);
            }
        }).start();
        super.onDestroy();
        MainApplication.getInstance().removeActivity(this);
        // Replay time is reported after super.onDestroy, from the total kept in elapsedMillis.
        reportCloudReplayDuration();
    }



    /**
     * Status change of a camera. Events for other devices, or with an empty id, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceOnOff(CameraStatusEvent event) {
        if (TextUtils.isEmpty(event.deviceId) || !TextUtils.equals(deviceId, event.deviceId)) {
            return;
        }
        // The camera is reread from the cache first; if it is gone, nothing else runs.
        camera = MainApplication.getInstance().getDeviceCache().get(event.deviceId);
        if (camera == null) {
            return;
        }
        // For status 1 the refresh waits two seconds, logging once per second, before message 20
        // is sent to deviceStatusHandler. Any other status refreshes at once.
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
                    deviceStatusHandler.sendMessage(msg);
                }
            };
            countDownTimer.start();
        } else {
            updateAudioState();
            updateControlState();
        }
    }



    /**
     * Reloads the blurred background from this device's saved realtime_picture.jpg. cacheSnapshot
     * rewrites that file before posting this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceRefresh(DeviceRefreshEvent event) {
        if (event == null || !TextUtils.equals(deviceId, event.deviceId)) {
            return;
        }
        String url = MainApplication.assetLoader.getRealTimePictureDir(event.deviceId) + "realtime_picture.jpg";
        videoView.setBlurBgFromUri(url);
    }



    /**
     * End of a replay stream; live mode ignores it.
     */
    @Override
    public void onEnd() {
        Logger.debug(tag, "onEnd");
        if (playMode == 1) {//playback end
            replayOverlayLayout.setVisibility(View.GONE);
            showLoading(false, null);
            middlePlayImage.setImageResource(R.mipmap.ic_play_dar);
            ivFullscreenPlayIcon.setImageResource(R.mipmap.ic_play_dar);
            isPlaybackPaused = false;
            // isRecordingNow true makes the next play tap start the group again from its
            // beginning.
            isRecordingNow = true;
            stopVideo();
            setPlaybackRate(1.0F);
            // Adds the time since the first frame to elapsedMillis for the duration report.
            accumulateElapsed();
        }
    }



    /**
     * Player error outside live mode. The replay controls return to the stopped state at 1x.
     * Unlike onEnd, no duration is added and isRecordingNow keeps its value.
     */
    @Override
    public void onError() {
        Logger.debug(tag, "onError");
        if (playMode != 0) {
            replayOverlayLayout.setVisibility(View.GONE);
            showLoading(false, null);
            ivFullscreenPlayIcon.setImageResource(R.mipmap.ic_play_dar);
            middlePlayImage.setImageResource(R.mipmap.ic_play_dar);
            stopVideo();
            setPlaybackRate(1.0F);
        }
    }



    /**
     * Alarm events of type 1 reload the inbox list, but only after its view has been created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlarmChangedEvent event) {
        if (event == null || event.type != 1) {
            return;
        }
        if (cameraSettingsHelper == null || cameraSettingsHelper.rootView == null) {
            return;
        }
        cameraSettingsHelper.loadMore();
    }



    /**
     * Progress of the first buffering. 100 or more hides the cover and the loader; anything lower
     * shows the preparing loader. Talk stops on every call.
     */
    @Override
    public void onFirstBufferChanged(float percent) {
        stopTalk();
        if (percent >= 100) {
            setPlayStatus(0);
            showLoading(false, null);
        } else {
            showLoading(true, getResources().getString(R.string.play_preraring));
        }
    }



    /**
     * The first frame is out. The cover is scheduled to hide, replay drops its loader, and a frame
     * is cached as this device's latest picture.
     */
    @Override
    public void onLoadComplet() {
        Logger.debug("p2p_debug", "------vout-----");
        setPlayStatus(0);
        if (playMode == 1) {
            showLoading(false, null);
        }
        cacheSnapshot();
        // Start time for the durations measured by accumulateElapsed and reportPlayingDuration.
        lastLoadCompleteTime = System.currentTimeMillis();
        Logger.infoTagged(tag, "onLoadComplet :" + lastLoadCompleteTime);
    }



    /**
     * Only a DISCONNECTED network state stops the video; other states are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChange(NetworkChangeEvent event) {
        if (event == null || event.state == null) {
            return;
        }
        if (event.state == NetworkInfo.State.DISCONNECTED) {
            if (videoView != null) {
                stopVideo();
            }
        }
    }



    /**
     * Leaving the screen stops live playback fully; replay is only paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        // Pending audio-init runs are dropped, so none of them starts audio while the screen is
        // hidden.
        cancelPendingTasks();
        // Live mode stops the video, talk and any recording. stopVideoRecord(true, false) stops
        // the recording without the animation.
        if (playMode == 0) {
            stopVideo();
            stopTalk();
            stopVideoRecord(true, false);
        }
        // pauseVideo runs in both modes and switches the play icons back.
        pauseVideo();
        audioInitHandler.removeCallbacks(audioInitRunnable);
        // Status polling also stops; onDeviceOnOff can start it again.
        deviceStatusHandler.removeCallbacksAndMessages(null);
    }



    /**
     * Back on screen: layouts are reapplied, the controls show for 5 s, the stored mute is applied
     * and live playback reconnects.
     */
    @Override
    protected void onResume() {
        super.onResume();
         isPaused = false;
        // playMode is passed as the new mode, so setViewState only sets the top-level views and
        // none of its mode-switch steps run.
        setViewState(playMode, 1);
        controlsHandler.removeCallbacksAndMessages(null);
        showControls(false);
        controlsHandler.sendEmptyMessageDelayed(CONTROL_TIEM_HIDE_ALL, 5000);
        // Mute follows playerSettings.flagged. With no settings yet, the player is unmuted.
        if (videoView != null && videoView.getCustomMedia() != null) {
            videoView.getCustomMedia().setMute(playerSettings != null && playerSettings.flagged);
        }
        if (playMode == 0) {
            beginPlayback();
        } else {
            // Replay comes back in the stopped state, and the user starts playback again.
            replayOverlayLayout.setVisibility(View.GONE);
            showLoading(false, null);
            middlePlayImage.setImageResource(R.mipmap.ic_play_dar);
            ivFullscreenPlayIcon.setImageResource(R.mipmap.ic_play_dar);
        }
    }




    /**
     * Shared-device update. The first event for this device sets hasCloudStorage. It rebuilds the
     * bottom bar when the master's cloud flag is stored as true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareDeviceRefreshEvent(CameraUpdateEvent event) {
        if (event == null)
            return;
        if (TextUtils.equals(deviceId, event.deviceId) && !hasCloudStorage) {
            hasCloudStorage = true;
            Boolean masterHasCloud = (Boolean) PreferenceStore.getInstance(this, "ACCOUNT").get("MASTER_CAMERA_HAS_CLOUD" + camera.deviceId, false);
            if (masterHasCloud) {
                setupBottomNavigation();
            }
        }

    }



    /**
     * Player time in milliseconds, turned into whole seconds. Example: 12,345 ms and 12,900 ms are
     * both second 12, so only the first of them ticks the axis.
     */
    @Override
    public void onTimeChange(long timeMillis) {
        if (playMode == 1) {
            int second = (int) (timeMillis / 1000);
            if (currentSecond != second) {
                currentSecond = second;
                // The axis gets the previous flag value, and the flag is set afterwards. The first
                // tick after a selection therefore passes false, and later ticks pass true.
                timeAxisView.tick(isPlaybackPaused);
                isPlaybackPaused = true;
            }
        }
    }



    /**
     * A stop during talk keeps the current speed; otherwise the speed returns to 1x.
     */
    @Override
    public void onVideoStop() {
        Logger.debug(tag, "onVideoStop");
        if (isTalking)
            return;
        setPlaybackRate(1.0f);
    }



    /**
     * Inflates the title-bar layout used by the base class.
     */
    @Override
    protected View setToolBar() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_device_detail_tittle, null);
        return view;
    }




    /**
     * Full screen: landscape orientation, screen kept on, system bars hidden, and only the video
     * frame and its overlay shown.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void enterFullScreen() {
        setImmersiveMode(this.getWindow().getDecorView());
        // View.VISIBLE is 0, the value the rest of the screen reads as full screen.
        controlsVisibility = View.VISIBLE;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The content view's top margin drops to 0 here; exitFullScreen restores 48 dp.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getContentView().getLayoutParams();
        params.topMargin = 0;
        contentLayout.setVisibility(View.VISIBLE);
        this.bottomLayout.setVisibility(View.GONE);
        this.topContentFrame.setVisibility(View.VISIBLE);
        // The controls show at once and hide after 5 s unless the user touches the screen.
        controlsHandler.removeCallbacksAndMessages(null);
        showControls(false);
        controlsHandler.sendEmptyMessageDelayed(CONTROL_TIEM_HIDE_ALL, 5000);
        ivFullscreen.setImageResource(R.mipmap.ic_small_screen_white);
        ivFullscreenReplay.setImageResource(R.mipmap.ic_small_screen_white);
        // The middle actions and the bottom bar are hidden, so only the overlay controls stay.
        this.middleContentLayout.setVisibility(View.GONE);
        this.bottomBarFrame.setVisibility(View.GONE);
    }




    /**
     * Loads the list of dates that have records, then the groups of the current day. The source
     * follows cloudApi: a LocalCloudApi reads the TF card through the local port, anything else
     * reads from the cloud server.
     */
    private void loadCloudDates() {
        // The loading dialog is shown with a 250 s timeout unless it is already up, so a chain of
        // loads keeps a single dialog.
        if (!loadingManager.isShowing("LOADING") || !loadingManager.getDialog("LOADING").isShowing())
            loadingManager.showWithTimeout("LOADING", this, 250000);
        String url = camera.getCloudStorUrl();
        if (cloudApi instanceof LocalCloudApi) {
            String url2 = "127.0.0.1:" + ((VlcMedia) videoView.getCustomMedia()).getLocalTFPort();

            ((LocalCloudApi) cloudApi)
                    .getLocalRecordDates(url2, deviceId, camera.accessKey, camera.getTimeConfig().getTzValue(), inLan, new
                            ApiCallback<List<String>>() {
                                @Override
                                public void onSuccess(List<String> data) {

                                    cloudDates = data;
                                    // The dates are sorted as strings, in ascending order.
                                    Collections.sort(cloudDates, (o1, o2) -> o1.compareTo(o2));
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
                                    // getTimeInMillis is the current instant whatever zone is set,
                                    // so this loads the groups around now. The zone only affects
                                    // the calendar fields.
                                    loadRecordGroups(calendar.getTimeInMillis());
                                }

                                @Override
                                public void onFail(int errCode, String errMsg) {
                                    // On failure only the dialog closes; the groups and the axis
                                    // keep their old state.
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
                            loadRecordGroups(calendar.getTimeInMillis());
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            loadingManager.dismiss("LOADING", 0);
                        }
                    });
        }
    }



    /**
     * Returns replay to its start state: default cover, stopped controls, today's date in the
     * camera's zone, and a fresh load of dates and groups.
     */
    private void resetTimeline() {
        setViewState(1, 1);
        coverImage.setVisibility(View.VISIBLE);
        coverImage.setImageResource(R.mipmap.ic_device_default);
        replayActionLayout.setVisibility(View.GONE);
        showLoading(false, null);
        middlePlayImage.setImageResource(R.mipmap.ic_play_dar);
        ivFullscreenPlayIcon.setImageResource(R.mipmap.ic_play_dar);
        // cloudStateActive true makes the coming loadRecordGroups clear the list and jump to the
        // newest group.
        cloudStateActive = true;
        isPlaybackPaused = false;

        // The selected-day fields come from today in the camera's time zone, and the axis centres
        // on the start of that day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH);
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        groupList.clear();
        setPlaybackRate(1.0f);
        timeAxisView.setMidTimeStamp(TimeUtils.getDayStart(calendar.getTimeInMillis(), camera.getTimeConfig().getTzName()));
        // The date label is formatted from the device clock's current time.
        middleDateText.setText(TimeUtils.formatDate(TimeUtils.formatDate(System.currentTimeMillis())));
        loadCloudDates();
    }



    /**
     * Takes a 1920 by 1080 snapshot into the user's snapshot folder. It returns the newest file
     * there by name, or an empty string when the snapshot fails.
     */
    private String saveSnapshot() {
        File snapshotsFile = new File(MainApplication.assetLoader.getSnapDir(UserSession.getInstance().getUserId()));
        if (!snapshotsFile.exists()) {
            snapshotsFile.mkdirs();
        }

        // findLatestFile picks by file name, so the returned path is the last name in sort order,
        // and it is null for an empty folder.
        return videoView.getCustomMedia().takeSnapShot(MainApplication.assetLoader
                .getSnapDir(UserSession.getInstance().getUserId()), 1920, 1080) ? findLatestFile(MainApplication.assetLoader.getSnapDir(UserSession.getInstance().getUserId())) : "";
    }



    /**
     * Turns hibernation off on the camera; the wait dialog stays up until the reply arrives.
     */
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
                        // On success the cached flag is cleared and a status event with 1 is
                        // posted, so onDeviceOnOff waits 2 s and then polls the device.
                        camera.hibernateConfig.enable = 0;
                        EventBus.getDefault().post(new CameraStatusEvent(deviceId, 1));
                    }
                });
    }



    /**
     * Builds the bottom tabs and their first panel. Tab positions shift with PTZ support, so each
     * listener maps positions according to hasPtz.
     */
    private void setupBottomNavigation() {
        if (!isReady)
            return;
        // Tabs for shared cameras: console (PTZ only), inbox, and replay only when the master
        // account is stored as having cloud.
        if (camera.isShare()) {
            // connectRetries counts the tabs added below.
            connectRetries = 0;
            bottomNavigationBar.setMode(1);
            bottomNavigationBar.setBackgroundStyle(1);
            bottomNavigationBar.clearAll();
            if (this.camera.hasPtz()) {
                connectRetries++;
                BottomNavigationItem consoleItem = new BottomNavigationItem(R.mipmap.ic_console_color_, getString(R.string.play_tab_Console));
                consoleItem.setInactiveIconResource(R.mipmap.ic_console_mid);
                bottomNavigationBar.addItem(consoleItem);
            }
            connectRetries++;
            BottomNavigationItem inboxItem = new BottomNavigationItem(R.mipmap.ic_inbox_color, getString(R.string.alert_nav));
            inboxItem.setInactiveIconResource(R.mipmap.ic_inbox_mid);
            bottomNavigationBar.addItem(inboxItem);

            Boolean masterHasCloud = (Boolean) PreferenceStore.getInstance(this, "ACCOUNT").get("MASTER_CAMERA_HAS_CLOUD" + camera.deviceId, false);
            // The replay tab also sets hasCloudStorage, so a later update event does not rebuild
            // the bar again.
            if (masterHasCloud) {
                connectRetries++;
                BottomNavigationItem replayItem = new BottomNavigationItem(R.mipmap.ic_replay_color, getString(R.string.play_tab_Replay));
                replayItem.setInactiveIconResource(R.mipmap.ic_replay_mid);
                bottomNavigationBar.addItem(replayItem);
                hasCloudStorage = true;
            }
            bottomNavigationBar.setActiveColor(R.color.colorPrimary).setFirstSelectedPosition(0).initialise();
            // Shared layout positions: with PTZ, 0 is console, 1 inbox, 2 replay; without PTZ, 0
            // is inbox, 1 replay. The inbox tab uses cameraSettingsHelper, which
            // updateControlState creates.
            bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
                @Override
                public void onTabUnselected(int position) {

                }

                @Override
                public void onTabSelected(int position) {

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
                            // Choosing replay stops the live video before setViewState switches
                            // the mode and the player.
                            stopVideo();
                            setViewState(1, 1);
                        }

                    } else {
                        if (position == 0) {
                            setViewState(0, 2);
                            contentView = cameraSettingsHelper.createView();
                            cameraSettingsHelper.loadDateList();
                        } else if (position == 1) {// go to replay
                            stopVideo();
                            setViewState(1, 1);
                        }
                    }
                    final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
                    if (contentView != null)
                        bottomViewLayout.addView(contentView, params);
                }

                @Override
                public void onTabReselected(int position) {

                }
            });
            // The first panel matches tab 0: the PTZ pad with PTZ, otherwise a new alarm list that
            // starts loading at once.
            if (this.camera.hasPtz()) {
                View contentView = new PtzView(this, camera.isSupportFocus(), camera.isSupportZoom(), touchListener, directionListener).createView();
                final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
                bottomViewLayout.removeAllViews();
                bottomViewLayout.addView(contentView, params);
            } else {
                AlarmListView panelView = new AlarmListView(this,
                        camera.deviceId);
                View contentView = panelView.createView();
                panelView.loadDateList();
                final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
                bottomViewLayout.removeAllViews();
                bottomViewLayout.addView(contentView, params);
            }
            // With a single tab, the bottom layout is hidden.
            if (connectRetries < 2)
                bottomLayout.setVisibility(View.GONE);
        } else {
            // Tabs for own cameras: console and view (PTZ only), then inbox and replay.
            bottomNavigationBar.setMode(1);
            bottomNavigationBar.setBackgroundStyle(1);
            bottomNavigationBar.clearAll();
            if (this.camera.hasPtz()) {
                BottomNavigationItem consoleItem = new BottomNavigationItem(R.mipmap.ic_console_color_, getString(R.string.play_tab_Console));
                consoleItem.setInactiveIconResource(R.mipmap.ic_console_mid);
                BottomNavigationItem viewItem = new BottomNavigationItem(R.mipmap.ic_viewangle_color, getString(R.string.play_tab_View));
                viewItem.setInactiveIconResource(R.mipmap.ic_viewangle_mid);
                bottomNavigationBar.addItem(consoleItem)
                        .addItem(viewItem);
            }
            BottomNavigationItem inboxItem = new BottomNavigationItem(R.mipmap.ic_inbox_color, getString(R.string.alert_nav));
            inboxItem.setInactiveIconResource(R.mipmap.ic_inbox_mid);
            BottomNavigationItem replayItem = new BottomNavigationItem(R.mipmap.ic_replay_color, getString(R.string.play_tab_Replay));
            replayItem.setInactiveIconResource(R.mipmap.ic_replay_mid);
            bottomNavigationBar.addItem(inboxItem)
                    .addItem(replayItem)
                    .setActiveColor(R.color.colorPrimary).setFirstSelectedPosition(0).initialise();
            bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
                @Override
                public void onTabUnselected(int position) {

                }

                @Override
                public void onTabSelected(int position) {

                    Logger.infoTagged(tag, "onTabSelected  :" + position);
                    bottomViewLayout.removeAllViews();
                    View contentView = null;
                    // Own layout positions: with PTZ, 0 is console, 1 view angles, 2 inbox, 3
                    // replay; without PTZ, 0 is inbox, 1 replay. The view tab uses replayPanel,
                    // which updateControlState builds when the camera has a view-angle config.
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
                            stopVideo();
                            setViewState(1, 1);
                        }
                    } else {
                        if (position == 0) {// alerts
                            setViewState(0, 2);
                            contentView = cameraSettingsHelper.createView();
                            cameraSettingsHelper.loadDateList();
                        } else if (position == 1) {// replay
                            stopVideo();
                            setViewState(1, 1);
                        }
                    }
                    final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
                    if (contentView != null)
                        bottomViewLayout.addView(contentView, params);
                }

                @Override
                public void onTabReselected(int position) {

                }
            });
            // ptz
            if (this.camera.hasPtz()) {
                View contentView = new PtzView(this, camera.isSupportFocus(), camera.isSupportZoom(), touchListener, directionListener).createView();
                final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
                bottomViewLayout.removeAllViews();
                bottomViewLayout.addView(contentView, params);
                // When the screen was opened in replay mode, the bar selects the replay tab: 3
                // here, and 1 without PTZ.
                if (playMode == 1) {
                    // go to replay
                    bottomNavigationBar.selectTab(3, false);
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
                    bottomNavigationBar.selectTab(1, false);
                }
            }
        }
    }



	/**
	 * Refreshes the screen from the current camera for the active mode. Helpers are built once;
	 * labels and status panels are rebuilt on each call.
	 */
	private void updateControlState() {
		// Created once; later calls keep the same alarm helper.
		if (cameraSettingsHelper == null) {
			cameraSettingsHelper = new AlarmListView(this, camera.deviceId);
		}

		if (camera != null && camera.getTimeConfig() != null) {
			// 每次都更新一下时区
			timeAxisView.setTimeZone(camera.getTimeConfig().getTzName());
		}

		// The angle panel is built once, from the config present at that moment.
		if (camera != null && camera.getViewAnglesConfig() != null) {
			if (replayPanel == null) {
				replayPanel = new AngleListView(this, deviceId, camera.getViewAnglesConfig().viewAngles, playerSettings,
						angleClickListener, angleSelectListener);
			}
		}
		// Both modes clear the preselected replay URL and set isRecordingNow, so a later play tap
		// needs a new selection.
		switch (playMode) {
			case 0:
				m3u8Url = null;
				isRecordingNow = true;

				if (camera != null) {
					titleText.setText(DeviceInfoDictionary.getNameByDevice(camera));
				}

				// The quality label starts as SD and changes only for the keys sd, hd, fhd or 2k,
				// compared without case. Example: a current quality of FHD gives the FHD label,
				// while an unknown key keeps SD.
				String qualityName = getResources().getString(R.string.play_quality_sd);
				if (camera != null) {
					String currentQuality = camera.getCurrentQuality(playerSettings.channel);
					if (!TextUtils.isEmpty(currentQuality)) {
						if (TextUtils.equals("sd", currentQuality.toLowerCase())) {
							qualityName = getResources().getString(R.string.play_quality_sd);
						} else if (TextUtils.equals("hd", currentQuality.toLowerCase())) {
							qualityName = getResources().getString(R.string.play_quality_hd);
						} else if (TextUtils.equals("fhd", currentQuality.toLowerCase())) {
							qualityName = getResources().getString(R.string.play_quality_fhd);
						} else if (TextUtils.equals("2k", currentQuality.toLowerCase())) {
							qualityName = "2k";
						}
					}
				}
				qualityText.setText(qualityName);

				// The light label defaults to auto; lightMode 0 gives close, 1 gives open and 2
				// gives auto. Cameras without white-light control hide the entry.
				if (camera.isSupportWhiteLightCtrl()) {
					String lightModeName = getResources().getString(R.string.play_lightmode_auto);
					if (camera != null) {
						String lightMode = camera.lightMode;
						if (!TextUtils.isEmpty(lightMode)) {
							if (TextUtils.equals("0", lightMode.toLowerCase())) {
								lightModeName = getResources().getString(R.string.play_lightmode_close);
							} else if (TextUtils.equals("1", lightMode.toLowerCase())) {
								lightModeName = getResources().getString(R.string.play_lightmode_open);
							} else if (TextUtils.equals("2", lightMode.toLowerCase())) {
								lightModeName = getResources().getString(R.string.play_lightmode_auto);
							}
						}
					}
					lightModeText.setVisibility(View.VISIBLE);
					lightModeText.setText(lightModeName);
				} else {
					lightModeText.setVisibility(View.GONE);
				}

				// onlineStatus 2 shows the connecting loader and, unless video already plays, the
				// saved frame. Status 8 shows the saved frame with the controls and stops any
				// video. Every other value shows the offline layouts.
				if (2 == camera.onlineStatus) {
					showLoading(true, getResources().getString(R.string.play_establishing_channel));
					if (!camera.isShare()) {
						if (camera.hasFwNewVersion()) {
							dotView.setVisibility(View.VISIBLE);
						} else {
							dotView.setVisibility(View.GONE);
						}
					}
					// The cover hides only when video already plays.
					if (videoView == null || !videoView.isPlaying()) {
						coverImage.setVisibility(View.VISIBLE);
						File snapshotFile = new File(MainApplication.assetLoader.getRealTimePictureDir(playerSettings.deviceId) + "realtime_picture.jpg");
						if (snapshotFile.exists()) {
							Bitmap bitmap = BitmapLoader.decodeFile(snapshotFile.getPath(), false);
							coverImage.setImageBitmap(bitmap);
							if (videoView != null) {
								videoView.setBlurBgFromUri(MainApplication.assetLoader.getRealTimePictureDir(playerSettings.deviceId) + "realtime_picture.jpg");
							}
						} else {
							coverImage.setImageResource(R.mipmap.ic_device_default);
						}
					} else {
						coverImage.setVisibility(View.GONE);
					}

					offlineLayout.setVisibility(View.GONE);
					cameraOffLayout.setVisibility(View.GONE);
					rlLivePortrait.setVisibility(View.GONE);
					// The speaker icons follow flagged only when the camera's mic capability is 1.
					if (playerSettings.capability.mic == 1) {
						if (playerSettings.flagged) {
							ivMiddleVoice.setImageResource(R.mipmap.ic_speaker_off_dark);
							fullscreenVoiceImage.setImageResource(R.mipmap.ic_speaker_off_dark);
							ivMiddleSpeaker.setImageResource(R.mipmap.ic_speaker_off_dark);
							fullscreenVoiceReplayImage.setImageResource(R.mipmap.ic_speaker_off_dark);
						} else {
							ivMiddleVoice.setImageResource(R.drawable.volume_on_state);
							fullscreenVoiceImage.setImageResource(R.mipmap.ic_speaker_on_dark);
							ivMiddleSpeaker.setImageResource(R.mipmap.ic_speaker_on_dark);
							fullscreenVoiceReplayImage.setImageResource(R.mipmap.ic_speaker_on_dark);
						}
					}
				} else if (8 == camera.onlineStatus) {
					showLoading(false, "");
					if (!camera.isShare()) {
						if (camera.hasFwNewVersion()) {
							dotView.setVisibility(View.VISIBLE);
						} else {
							dotView.setVisibility(View.GONE);
						}
					}
					coverImage.setVisibility(View.VISIBLE);
					File snapshotFile = new File(MainApplication.assetLoader.getRealTimePictureDir(playerSettings.deviceId) + "realtime_picture.jpg");
					if (snapshotFile.exists()) {
						Bitmap bitmap = BitmapLoader.decodeFile(snapshotFile.getPath(), false);
						coverImage.setImageBitmap(bitmap);
						if (videoView != null) {
							videoView.setBlurBgFromUri(MainApplication.assetLoader.getRealTimePictureDir(playerSettings.deviceId) + "realtime_picture.jpg");
						}
					} else {
						coverImage.setImageResource(R.mipmap.ic_device_default);
					}

					offlineLayout.setVisibility(View.GONE);
					// Shared cameras get the camera-off layout in place of the portrait live bar.
					if (camera.isShare()) {
						rlLivePortrait.setVisibility(View.GONE);
						cameraOffLayout.setVisibility(View.VISIBLE);
					} else {
						rlLivePortrait.setVisibility(View.VISIBLE);
						cameraOffLayout.setVisibility(View.GONE);
					}
					if (playerSettings.capability.mic == 1) {
						if (playerSettings.flagged) {
							ivMiddleVoice.setImageResource(R.mipmap.ic_speaker_off_dark);
							fullscreenVoiceImage.setImageResource(R.mipmap.ic_speaker_off_dark);
							ivMiddleSpeaker.setImageResource(R.mipmap.ic_speaker_off_dark);
							fullscreenVoiceReplayImage.setImageResource(R.mipmap.ic_speaker_off_dark);
						} else {
							ivMiddleVoice.setImageResource(R.drawable.volume_on_state);
							fullscreenVoiceImage.setImageResource(R.mipmap.ic_speaker_on_dark);
							ivMiddleSpeaker.setImageResource(R.mipmap.ic_speaker_on_dark);
							fullscreenVoiceReplayImage.setImageResource(R.mipmap.ic_speaker_on_dark);
						}
					}
					// Video still playing at status 8 is stopped.
					if (videoView != null && videoView.isPlaying()) {
						stopVideo();
					}
				} else {
					// Other statuses show both offline layouts and hide the portrait bar.
					offlineLayout.setVisibility(View.VISIBLE);
					cameraOffLayout.setVisibility(View.VISIBLE);
					rlLivePortrait.setVisibility(View.GONE);
				}
				break;
			case 1:
				m3u8Url = null;
				isRecordingNow = true;

				// Builds with cloud hidden show the empty cloud panel and load nothing.
				if (ApiConfig.isCloudHiddenBuild()) {
					showCloudUnavailable();
				} else {
					// The result arrives later, so the mode is checked again before any view
					// changes. If the user has left replay, or calendar mode 2, in the meantime,
					// the result is dropped. Status 0 loads records, 1 shows the subscription
					// prompt, 2 shows the not-joined layout, and any other value changes nothing.
					loadCloudDates(selected -> {
						if (playMode == 1 && calendarMode == 2) {
							if (selected == 0) {
								contentLayout.setVisibility(View.VISIBLE);
								cloudEmptyLayout.setVisibility(View.GONE);
								layoutTfCardStatus.setVisibility(View.GONE);
								layoutTfCardUnavailable.setVisibility(View.GONE);
								cloudNotJoinLayout.setVisibility(View.GONE);

								coverImage.setVisibility(View.VISIBLE);
								coverImage.setImageResource(R.mipmap.ic_device_default);

								cloudStateActive = true;
								isPlaybackPaused = false;
								Calendar calendar = Calendar.getInstance();
								calendar.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
								selectedYear = calendar.get(Calendar.YEAR);
								selectedMonth = calendar.get(Calendar.MONTH);
								selectedDay = calendar.get(Calendar.DAY_OF_MONTH);

								groupList.clear();
								setPlaybackRate(1.0f);

								timeAxisView.setMidTimeStamp(TimeUtils.getDayStart(calendar.getTimeInMillis(),
										camera.getTimeConfig().getTzName()));
								middleDateText.setText(TimeUtils.formatDate(TimeUtils.formatDate(System.currentTimeMillis())));
								loadCloudDates();
							} else if (selected == 1) {
								contentLayout.setVisibility(View.GONE);
								layoutTfCardStatus.setVisibility(View.GONE);
								layoutTfCardUnavailable.setVisibility(View.GONE);
								cloudEmptyLayout.setVisibility(View.VISIBLE);
								cloudNotJoinLayout.setVisibility(View.GONE);
								btnCloudBuyDirect.setVisibility(View.GONE);

								boolean cloudUser = (boolean) PreferenceStore.getInstance(DeviceDetailActivity.this, "ACCOUNT").get(String.format("IS_CLOUD_NEW_USER_%1$s", UserSession.getInstance().getUserId()), false);
								if (hasPricePolicy) {
									cloudNoteTitleText.setText(R.string.cloud_add_subsidy_list);
									cloudDescText.setText(String.format(getString(R.string.cloud_subsidy_detail), discountPercent + "%"));
									btnCloudBuy.setText(R.string.cloud_storage_re_subscribe);
									cloudIcon.setImageResource(R.mipmap.ic_cloud_strage_25_off);
								} else if (cloudUser) {
									cloudNoteTitleText.setText(R.string.cloud_storage_experience);
									btnCloudBuy.setText(R.string.cloud_storage_start_free);
									cloudIntroductionText.setTag(true);
									btnCloudBuy.setTag(true);
									cloudIcon.setImageResource(R.mipmap.ic_cloud_storage_recommend);
									cloudDescText.setText(R.string.cloud_storage_empty);
								} else {
									cloudNoteTitleText.setText(R.string.cloud_storage_plan_expired);
									btnCloudBuy.setText(R.string.cloud_storage_re_subscribe);
									cloudIcon.setImageResource(R.mipmap.ic_cloud_storage_recommend);
									cloudDescText.setText(R.string.cloud_storage_empty);
									cloudIntroductionText.setTag(false);
									btnCloudBuy.setTag(false);
								}
								btnCloudBuy.setBackgroundResource(R.drawable.shape_blue_fill);
								cloudIntroductionText.setText(R.string.cloud_storage_learn_more);
							} else if (selected == 2) {
								contentLayout.setVisibility(View.GONE);
								layoutTfCardStatus.setVisibility(View.GONE);
								layoutTfCardUnavailable.setVisibility(View.GONE);
								cloudEmptyLayout.setVisibility(View.GONE);
								cloudNotJoinLayout.setVisibility(View.VISIBLE);
							}
						}
					});
				}
				break;
		}
	}



	/**
	 * Enables the talk and listen buttons according to the camera's capability. With no settings
	 * or no capability, nothing changes.
	 */
	private void updateAudioState() {
		CapabilityBean capabilityBean = playerSettings != null ? playerSettings.capability : null;
		if ((playerSettings != null) && (capabilityBean != null)) {
			// speaker 0 greys out and disables both talk buttons; any other value enables them.
			if(capabilityBean.speaker == 0){
				ivTalk.setImageResource(R.mipmap.ic_microphone_light);
				fullscreenSpeakImage.setImageResource(R.mipmap.ic_microphone_light);
				ivTalk.setEnabled(false);
				fullscreenSpeakImage.setEnabled(false);
			}else{
				ivTalk.setImageResource(R.mipmap.ic_microphone_dark);
				fullscreenSpeakImage.setImageResource(R.mipmap.ic_microphone_dark);
				ivTalk.setEnabled(true);
				fullscreenSpeakImage.setEnabled(true);
			}

			// mic 0 greys out and disables both speaker buttons; any other value enables them. The
			// replay speaker buttons are not changed here.
			if (playerSettings.capability.mic == 0) {
				ivMiddleVoice.setImageResource(R.mipmap.ic_speaker_on_light);
				fullscreenVoiceImage.setImageResource(R.mipmap.ic_speaker_on_light);
				ivMiddleVoice.setEnabled(false);
				fullscreenVoiceImage.setEnabled(false);
			} else {
				ivMiddleVoice.setImageResource(R.mipmap.ic_speaker_on_dark);
				fullscreenVoiceImage.setImageResource(R.mipmap.ic_speaker_on_dark);
				ivMiddleVoice.setEnabled(true);
				fullscreenVoiceImage.setEnabled(true);
			}
		}
	}



	/**
	 * 直播，回放，初始化播放器
	 */
	private void initPlayerView() {
		// Settings are read first, since the media choice below uses the camera's capability.
		prepareVideoView();
		switch (playMode) {// 切换直播模式/回放模式
			case 0:
				// Live mode reuses the media when its type already fits: PrivateMedia for
				// private-live cameras, VlcMedia for the others. Otherwise a new media of the
				// right type is built.
				if (videoView.getCustomMedia() == null) {
					Logger.debug(tag, "initPlayerView:MODE_LIVE\t" + camera.capability.isSupportPrivateLive() + "\tplayer:Auto");
					videoView.initMedia(0, deviceId, null, camera.capability.isSupportPrivateLive());
				} else if (camera.capability.isSupportPrivateLive() && !(videoView.getCustomMedia() instanceof PrivateMedia)) {
					Logger.debug(tag, "initPlayerView:MODE_LIVE\t" + camera.capability.isSupportPrivateLive() + "\tplayer:PrivateMedia");
					videoView.initMedia(0, deviceId, null, true);
				} else if (!camera.capability.isSupportPrivateLive() && !(videoView.getCustomMedia() instanceof VlcMedia)) {
					Logger.debug(tag, "initPlayerView:MODE_LIVE\t" + camera.capability.isSupportPrivateLive() + "\tplayer:VlcMedia");
					videoView.initMedia(0, deviceId, null, false);
				}
				break;
			case 1:
				// Replay always plays through VlcMedia, and any other media is replaced.
				if (videoView.getCustomMedia() == null || !(videoView.getCustomMedia() instanceof VlcMedia)) {
					Logger.debug(tag, "initPlayerView:MODE_REPLAY\t" + camera.capability.isSupportPrivateLive() + "\tplayer:VlcMedia");
					videoView.initMedia(1, deviceId, null, false);
				}
				break;
		}
		// Registered after the media is set, so this activity receives its player callbacks.
		videoView.setOnChangeListener(this);
	}



    /**
     * Fills the replay tabs: the cloud tab first unless cloud is hidden, then the TF-card tab for
     * own cameras that show it.
     */
    private void setupTabs() {
        // With cloud hidden, no cloud tab is added and the source is the TF card. The indicator is
        // set to white and both text colours to the same grey.
        if (ApiConfig.isCloudHiddenBuild()) {
            cloudApi = new LocalCloudApi(this);
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
            tabLayout.setTabTextColors(getResources().getColor(R.color.gray_first), getResources().getColor(R.color.gray_first));
        } else {
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.play_replay_top_cloud)));
        }
        if (camera != null && camera.isShowTfCardTab() && !camera.isShare()) {
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.play_replay_top_TFCard)));
            // The tab listener is added only when there are two tabs to switch between.
            if (tabLayout.getTabCount() > 1) {
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Every switch clears the preselected URL, so playback needs a new pick on
                        // the new source.
                        m3u8Url = null;
                        isRecordingNow = true;
                        if (tab.getPosition() == 0) {//云存储
                            calendarMode = 2;
                            loadCloudDates(new CompletionCallback() {
                                @Override
                                public void onSelected(int index) {
                                    // The callback is dropped unless the screen is still in replay
                                    // with the cloud source.
                                    if (playMode == 1 && calendarMode == 2) {
                                        if (index == 0) {
                                            contentLayout.setVisibility(View.VISIBLE);
                                            layoutTfCardStatus.setVisibility(View.GONE);
                                            layoutTfCardUnavailable.setVisibility(View.GONE);
                                            cloudEmptyLayout.setVisibility(View.GONE);
                                            cloudNotJoinLayout.setVisibility(View.GONE);
                                            setViewState(1, 1);
                                            coverImage.setVisibility(View.VISIBLE);
                                            coverImage.setImageResource(R.mipmap.ic_device_default);
                                            replayActionLayout.setVisibility(View.GONE);
                                            showLoading(false, null);
                                            middlePlayImage.setImageResource(R.mipmap.ic_play_dar);
                                            ivFullscreenPlayIcon.setImageResource(R.mipmap.ic_play_dar);
                                            cloudStateActive = true;
                                            isPlaybackPaused = false;

                                            Calendar calendar = Calendar.getInstance();
                                            calendar.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
                                            selectedYear = calendar.get(Calendar.YEAR);
                                            selectedMonth = calendar.get(Calendar.MONTH);
                                            selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
                                            groupList.clear();
                                            setPlaybackRate(1.0F);
                                            timeAxisView.setMidTimeStamp(TimeUtils.getDayStart(calendar.getTimeInMillis(), camera.getTimeConfig().getTzName()));
                                            middleDateText.setText(TimeUtils.formatDate(TimeUtils.formatDate(System.currentTimeMillis())));
                                            loadCloudDates();
                                        } else if (index == 1) {
                                            contentLayout.setVisibility(View.GONE);
                                            layoutTfCardStatus.setVisibility(View.GONE);
                                            layoutTfCardUnavailable.setVisibility(View.GONE);
                                            cloudEmptyLayout.setVisibility(View.VISIBLE);
                                            cloudNotJoinLayout.setVisibility(View.GONE);
                                            btnCloudBuyDirect.setVisibility(View.GONE);
                                            // Subscription text, first match wins: a price policy
                                            // shows the subsidy with its discount, a new-user flag
                                            // shows the free trial, and otherwise the expired-plan
                                            // text shows. The Boolean tag on the two views tells
                                            // tv_cloud_introduction whether the plan is free; the
                                            // policy branch sets no tag.
                                            boolean userViewed = (boolean) PreferenceStore.getInstance(DeviceDetailActivity.this, "ACCOUNT")
                                                    .get(String.format("IS_CLOUD_NEW_USER_%1$s", UserSession.getInstance().getUserId()), false);

                                            if (hasPricePolicy) {
                                                cloudNoteTitleText.setText(R.string.cloud_add_subsidy_list);
                                                cloudDescText.setText(String.format(getString(R.string.cloud_subsidy_detail), discountPercent + "%"));
                                                btnCloudBuy.setText(R.string.cloud_storage_re_subscribe);
                                                cloudIcon.setImageResource(R.mipmap.ic_cloud_strage_25_off);
                                            } else if (userViewed) {
                                                cloudNoteTitleText.setText(R.string.cloud_storage_experience);
                                                btnCloudBuy.setText(R.string.cloud_storage_start_free);

                                                cloudIntroductionText.setTag(true);
                                                btnCloudBuy.setTag(true);

                                                cloudIcon.setImageResource(R.mipmap.ic_cloud_storage_recommend);
                                                cloudDescText.setText(R.string.cloud_storage_empty);
                                            } else {
                                                cloudNoteTitleText.setText(R.string.cloud_storage_plan_expired);
                                                btnCloudBuy.setText(R.string.cloud_storage_re_subscribe);
                                                cloudIcon.setImageResource(R.mipmap.ic_cloud_storage_recommend);
                                                cloudDescText.setText(R.string.cloud_storage_empty);
                                                cloudIntroductionText.setTag(false);
                                                btnCloudBuy.setTag(false);
                                            }
                                            btnCloudBuy.setBackgroundResource(R.drawable.shape_blue_fill);
                                            cloudIntroductionText.setText(R.string.cloud_storage_learn_more);

                                        } else if (index == 2) {
                                            contentLayout.setVisibility(View.GONE);
                                            layoutTfCardStatus.setVisibility(View.GONE);
                                            layoutTfCardUnavailable.setVisibility(View.GONE);
                                            cloudEmptyLayout.setVisibility(View.GONE);
                                            cloudNotJoinLayout.setVisibility(View.VISIBLE);

                                        }
                                    }

                                }
                            });

                        } else if (tab.getPosition() == 1) {
                            // Tab 1 switches to the TF-card source.
                            refreshTfCard();
                        }
                        // Any tab switch pauses the current video.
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
        // Shared cameras cannot delete records, so the delete entry is hidden.
        if (camera != null && camera.isShare()) {
            deleteLayout.setVisibility(View.GONE);
        } else {
            deleteLayout.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Builds playerSettings from the cached camera and the user's stored choices. Any exception is
     * logged, and the fields assigned before it keep their values.
     */
    private void readLiveConfig() {
        try {
            playerSettings = new LiveConfig(this);
            // Eight slots for view-angle URLs. They are filled only when the camera reports
            // exactly eight angles; otherwise all stay null.
            String[] urls = new String[8];
            if (camera.getViewAnglesConfig() != null && camera.getViewAnglesConfig().viewAngles.size() == 8) {
                for (ViewAnglesBean.ViewAngle config : camera.getViewAnglesConfig().viewAngles) {
                    // Angle numbers 1 to 8 map to slots 0 to 7, and an angle numbered 0 also lands
                    // in slot 0. Example: viewAngle 3 goes to index 2.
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
            playerSettings.alias = String.valueOf(camera.audioConfig.speakerVolume);
            playerSettings.secret = camera.networkConfig.ethMac;
            playerSettings.level = camera.onlineStatus;
            playerSettings.lanIp = camera.networkConfig.localDirectProbeUrl;
            playerSettings.extra = camera.networkConfig.localIp;
            playerSettings.protocol = camera.remoteAddr;
            playerSettings.capability = camera.capability;
            // quality holds the white-light mode parsed from lightMode. Text that is not a number
            // gives 0.
            try {
                playerSettings.quality = Integer.parseInt(camera.lightMode);
            } catch (Exception e) {
                playerSettings.quality = 0;
            }
            //以摄像头最大可设的清晰度作为默认值
            int maxQuality = 1;
            // The default quality is the largest value the capability offers, and at least 1.
            // Example: values 1, 2 and 3 give 3.
            for (int quality : camera.capability.getVideoQualities().values()) {
                if (quality > maxQuality) {
                    maxQuality = quality;
                }
            }
            // The stored choice for this user and device takes precedence over that default.
            playerSettings.channel = (int) PreferenceStore.getInstance(this, "DEVICE").get(String.format("DEVICE_QUALITY_%1$s_%2$s", UserSession.getInstance().getUserId(), camera.deviceId), maxQuality);
            // Mute choice for this user and device, default false.
            playerSettings.flagged = (boolean) PreferenceStore.getInstance(this, "DEVICE").get(String.format("DEVICE_MUTE_%1$s_%2$s", UserSession.getInstance().getUserId(), camera.deviceId), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Logs the network type for analytics: 1 gives NET_WIFI; 2, 3 and 4 give NET_2G, NET_3G and
     * NET_4G; anything else gives NET_NO. Example: type 3 logs NET_3G.
     */
    private void recordNetworkType() {
        int networkType = NetworkTypeUtils.getNetworkType(this);
        String type = networkType == 2 ? "NET_2G" : networkType == 3 ? "NET_3G" : networkType == 4 ? "NET_4G" : networkType == 1 ? "NET_WIFI" : "NET_NO";
        AnalyticsTracker.getInstance(this).logClickEvent(AnalyticsTracker.playingNetType, type);
    }



    /**
     * Pauses the media if there is one; the play icons switch back in either case.
     */
    private void pauseVideo() {
        if (videoView != null) {
            videoView.onMediaPause();
        }

        resetPlayState();
    }




    /**
     * Plays at the stored quality, reading the settings first when they are not built yet.
     */
    private void resumeVideo() {
        if (videoView != null && !isDestroyed()) {
            if (playerSettings == null) {
                readLiveConfig();
            }
            videoView.playAt(playerSettings.channel);
        }
    }



    /**
     * Drops the pending auto-hide message, so the controls stay up while the user interacts.
     */
    private void cancelAutoHide() {
        controlsHandler.removeMessages(CONTROL_TIEM_HIDE_ALL);
    }



    /**
     * Drops pending audio-init runs, so none of them starts audio while the activity is hidden.
     */
    private void cancelPendingTasks() {
        audioInitHandler.removeCallbacksAndMessages(null);
    }



    /**
     * Releases the player's media, so the next initPlayerView builds a new one for the current
     * mode.
     */
    private void releaseMedia() {
        if (videoView != null) {
            videoView.destroyMedia();
        }
    }



    /**
     * Drops the record groups of the day shown so far.
     */
    private void resetReplayData() {
        groupList.clear();
    }



    /**
     * Stops the media if the view exists; no icons change.
     */
    private void stopVideo() {
        if (videoView != null) {
            videoView.onMediaStop();
        }
    }



    /**
     * Starts or stops a local recording. Returns false only when there is no media; a blocked tap
     * or a completed toggle returns true.
     */
    private boolean takeVideoRecord() {

        if (videoView.getCustomMedia() == null) {
            return false;
        }
        // A tap while the video is not out, or too soon after the last action, toggles nothing.
        if (isOperationBlocked()) {
            return true;
        }

        // 获得文件要保存的地方
        File saveRecordingDirectory = new File(MainApplication.assetLoader.getVideoDir(UserSession.getInstance().getUserId()));
        // The user's video folder is created on the first recording.
        if (!saveRecordingDirectory.exists()) {
            saveRecordingDirectory.mkdirs();
        }
        if (!videoView.getCustomMedia().isRecording()) {
            if (videoView.getCustomMedia().isRecording()) {
                return true;
            }
            videoView.getCustomMedia().startRecord(MainApplication.assetLoader.getVideoDir(UserSession.getInstance().getUserId()));
            Logger.debug(tag, "takeVideoRecord start");
            // A previous timer is cancelled before a new one starts, so only one counter runs.
            if (recordTimer != null) {
                recordTimer.cancel();
                recordTimer.purge();
            }
            recordTimer = new Timer();
            // Counting restarts at 0. The first message arrives after 1 s, so the label first
            // shows 00:01.
            elapsedSeconds = 0;
            // The task runs on the Timer's own thread, so it only posts message 1 to
            // recordHandler instead of touching views.
            TimerTask tickTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    recordHandler.sendMessage(message);
                }
            };
            recordHintLayout.setVisibility(View.VISIBLE);
            // Ticks every second after an initial delay of 1 s.
            recordTimer.schedule(tickTask, 1000, 1000);
            middleVideoImage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_record_color));
            fullscreenVideoImage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_record_color));
        } else {
            // Stopping shows a hint, then stops the recording with the snapshot animation.
            ToastUtil.showLongToastReused(getString(R.string.play_down_video_tip));
            stopVideoRecord(true, true);
            middleVideoImage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_record_dark));
            fullscreenVideoImage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_record_dark));
        }
        return true;
    }




    /**
     * Reloads the device info and restarts the screen when that succeeds. The refresh dialog's
     * retry calls it.
     */
    private void refreshDeviceStatus() {
        loadingManager.show("LOADING", this);
        if (camera == null) {
            return;
        }
        deviceApi.getDevicesInfos(camera.getGatewayUrl(), Arrays.asList(new String[]{deviceId}), new ApiCallback<DevicesInfosBean>() {
            @Override
            public void onSuccess(DevicesInfosBean result) {
                if (isDestroyed() || isFinishing()) return;
                loadingManager.dismiss("LOADING", 0);
                // The test reads refreshStatus from the camera held before the reply. Only 1 or 2
                // counts as success; any other value shows the refresh dialog again.
                if (camera.refreshStatus == 2 || camera.refreshStatus == 1) {
                    //刷新成功展示数据
                    camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
                    // After the camera is reread, settings, controls and audio are rebuilt. Live
                    // playback then restarts and the refresh event is posted.
                    readLiveConfig();
                    updateControlState();
                    updateAudioState();
                    readLiveConfig();
                    if (playMode == 0) {
                        beginPlayback();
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
                // A failed request shows the refresh dialog, whose retry calls this method again.
                showRefreshDialog();
            }
        });
    }




    /**
     * Registers networkReceiver for screen on and off; onDestroy unregisters it.
     */
    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        registerReceiver(networkReceiver, filter);
    }



    private void switchQuality() {
        // Any running recording is stopped first, since the stream changes.
        stopVideoRecord(false, false);
        // Private-live media changes quality inside the running stream. Other media stop and
        // reconnect from scratch.
        if (camera.capability.isSupportPrivateLive()) {
            videoView.getCustomMedia().changeQuality(playerSettings.channel);
        } else {
            stopVideo();
            beginPlayback();
        }
    }



    /**
     * Clears the immersive flags set by setImmersiveMode. On API 23 and above, the
     * light-status-bar flag stays.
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
     * The offline help dialog is built once and kept in deleteDialog; later calls only show it
     * again.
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
     * Refresh dialog: close ends the screen, and refresh retries refreshDeviceStatus. It is built
     * once and reused.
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



    /**
     * Built once; its close button dismisses it.
     */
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



    /**
     * Built once; its close button dismisses it.
     */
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
     * Replaces this device's view-angle picture with a snapshot at the video's size and uploads it
     * as a view angle.
     */
    private void uploadViewAngleSnapshot() {
        // 获得文件要保存的地方
        File dir = new File(MainApplication.assetLoader.getViewAngleDir(playerSettings.deviceId));
        // The folder is created if absent and then emptied, so after the snapshot it holds the new
        // file.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (dir.length() > 0) {
            File[] files = dir.listFiles();
            for (File file : files) {
                file.delete();
            }
        }
        if (videoView.getCustomMedia().takeSnapShot(MainApplication.assetLoader.getViewAngleDir(playerSettings.deviceId), videoView.getmVideoWidth(), videoView.getmVideoHeight())) {
            // The upload runs only when the folder holds exactly one file. It sends ViewAngle.jpg
            // from that folder.
            if (dir.listFiles().length == 1) {
                try {
                    BitmapLoader.updateSnapshot(playerSettings.deviceId);
                    loadingManager.show("SNAP_VIEW_UPLOAD_WAIT", DeviceDetailActivity.this);
                    deviceApi.uploadFile(deviceId, MainApplication.assetLoader.getViewAngleDir(playerSettings.deviceId) + "ViewAngle.jpg", "cam-viewangle", new ApiCallback<UploadNotifyBean>() {
                        @Override
                        public void onSuccess(UploadNotifyBean result) {
                            loadingManager.dismiss("SNAP_VIEW_UPLOAD_WAIT", 0);
                            // On success the angle panel reloads, so the new picture appears.
                            replayPanel.reloadAngles();
                            ToastUtil.showSnackbar(getRootView(), R.string.play_position_save_success);
                        }

                        @Override
                        public void onFail(int code, String message) {
                            loadingManager.dismiss("SNAP_VIEW_UPLOAD_WAIT", 0);
                            // Any upload failure shows the time-out hint, whatever the cause.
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



    /**
     * Saves a 1920 by 1080 snapshot into the user's image folder and animates it. Returns false
     * only when the snapshot call fails.
     */
    private boolean captureSnapshot() {
        File dir = new File(MainApplication.assetLoader.getImageDir(UserSession.getInstance().getUserId()));
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // When the video is not playing, a hint is shown and the method returns true without a
        // snapshot.
        if (videoView.getPlayerState() != 3) {
            ToastUtil.showSnackbar(getRootView(), R.string.play_first_tips);
            return true;
        }
        boolean result = videoView.getCustomMedia().takeSnapShot(MainApplication.assetLoader.getImageDir(UserSession.getInstance().getUserId()),  1920, 1080);
        if (result) {
            Logger.debug(tag, "screenshot success");
            // The newest file by name in the image folder is taken as the new snapshot.
            animateSnapshot(findLatestFile(MainApplication.assetLoader.getImageDir(UserSession.getInstance().getUserId())));
        } else {
            Logger.debug(tag, "screenshot failure");
            return false;
        }
        return true;
    }



    /**
     * Starts or stops talk. Nothing happens without media, with onlineStatus other than 2, or when
     * the player is not in state 3.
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

        // The icons and the flag change first. The media's stopTalk or startTalk then runs on a
        // new thread, off the UI thread.
        if (haveClickedTalk) {
            speakHintLayout.setVisibility(View.GONE);
            ivTalk.setImageResource(R.mipmap.ic_microphone_dark);
            fullscreenSpeakImage.setImageResource(R.mipmap.ic_microphone_dark);
            haveClickedTalk = false;
            new Thread(() -> {
                videoView.getCustomMedia().stopTalk();
            }).start();
        } else {
            speakHintLayout.setVisibility(View.VISIBLE);
            videoView.getCustomMedia().SetRealTimeTalkFlag(0);
            ivTalk.setImageResource(R.mipmap.ic_microphone_color);
            fullscreenSpeakImage.setImageResource(R.mipmap.ic_microphone_color);
            haveClickedTalk = true;
            new Thread(() -> {
                videoView.getCustomMedia().startTalk();
            }).start();
        }
    }



    /**
     * Starts the 500 ms playback check once; isOnline stops a second loop from starting.
     */
    private void scheduleDisconnect() {
        if (!isOnline) {
            isOnline = true;
            playbackHandler.postDelayed(disconnectRunnable, 500L);
        }
    }



    /**
     * Adds the replay time since the first frame. Example: a first frame at 10,000 ms and an end
     * at 100,000 ms add 90,000 ms. The start is then reset to 0, so a second end does not count
     * the same time again.
     */
    private void accumulateElapsed() {
        if (playMode == 1 && lastLoadCompleteTime > 0L) {
            lastTapMillis = System.currentTimeMillis();
            elapsedMillis += (lastTapMillis - lastLoadCompleteTime);
            lastLoadCompleteTime = 0L;
            Logger.infoTagged(tag, "durationTime: " + elapsedMillis);
        }
    }



    /**
     * Switches replay to the TF card and shows the panel for the card's status. Only status 2 goes
     * on to load records.
     */
    private void refreshTfCard() {
        // Sets the source before any view changes, so judgeInLan's callback, which requires
        // calendarMode 3, is accepted.
        calendarMode = 3;
        cloudApi = new LocalCloudApi(this);
        if (camera == null || camera.tfcardConfig == null) {
            contentLayout.setVisibility(View.GONE);
            layoutTfCardStatus.setVisibility(View.VISIBLE);
            statusText.setText(R.string.play_TFCard_unusual);

            layoutTfCardUnavailable.setVisibility(View.GONE);
            cloudEmptyLayout.setVisibility(View.GONE);
            cloudNotJoinLayout.setVisibility(View.GONE);
        } else {
            // Status 1 shows not inserted, 4 deleting, 5 formatting and 6 unsupported file system.
            // Status 2 probes the LAN. Anything else shows unusual.
            switch (camera.tfcardConfig.status) {
                case 1:
                    contentLayout.setVisibility(View.GONE);
                    layoutTfCardStatus.setVisibility(View.VISIBLE);
                    statusText.setText(R.string.play_TFCard_not_inserted);

                    layoutTfCardUnavailable.setVisibility(View.GONE);
                    cloudEmptyLayout.setVisibility(View.GONE);
                    cloudNotJoinLayout.setVisibility(View.GONE);
                    break;
                case 4:
                    contentLayout.setVisibility(View.GONE);
                    layoutTfCardStatus.setVisibility(View.VISIBLE);
                    statusText.setText(R.string.play_TFCard_deleting);

                    layoutTfCardUnavailable.setVisibility(View.GONE);
                    cloudEmptyLayout.setVisibility(View.GONE);
                    cloudNotJoinLayout.setVisibility(View.GONE);
                    break;
                case 5:
                    contentLayout.setVisibility(View.GONE);
                    layoutTfCardStatus.setVisibility(View.VISIBLE);
                    statusText.setText(R.string.play_TFCard_formating);

                    layoutTfCardUnavailable.setVisibility(View.GONE);
                    cloudEmptyLayout.setVisibility(View.GONE);
                    cloudNotJoinLayout.setVisibility(View.GONE);
                    break;
                case 6:
                    contentLayout.setVisibility(View.GONE);
                    layoutTfCardStatus.setVisibility(View.VISIBLE);
                    statusText.setText(R.string.play_TFCard_file_system_not_supported);

                    layoutTfCardUnavailable.setVisibility(View.GONE);
                    cloudEmptyLayout.setVisibility(View.GONE);
                    cloudNotJoinLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    // In the LAN, or outside it with remote TF support, the content shows and
                    // resetTimeline loads dates and groups. Otherwise the unavailable panel shows.
                    judgeInLan((hasCard) -> {
                        if (hasCard) {
                            contentLayout.setVisibility(View.VISIBLE);
                            layoutTfCardStatus.setVisibility(View.GONE);

                            layoutTfCardUnavailable.setVisibility(View.GONE);
                            cloudEmptyLayout.setVisibility(View.GONE);
                            cloudNotJoinLayout.setVisibility(View.GONE);
                            resetTimeline();
                        } else {
                            if (camera.isSupportRemoteTf()) {
                                contentLayout.setVisibility(View.VISIBLE);
                                layoutTfCardStatus.setVisibility(View.GONE);

                                layoutTfCardUnavailable.setVisibility(View.GONE);
                                cloudEmptyLayout.setVisibility(View.GONE);
                                cloudNotJoinLayout.setVisibility(View.GONE);
                                resetTimeline();
                            } else {
                                contentLayout.setVisibility(View.GONE);
                                layoutTfCardStatus.setVisibility(View.GONE);

                                layoutTfCardUnavailable.setVisibility(View.VISIBLE);
                                cloudEmptyLayout.setVisibility(View.GONE);
                                cloudNotJoinLayout.setVisibility(View.GONE);
                            }
                        }
                    });
                    break;
                default:
                    contentLayout.setVisibility(View.GONE);
                    layoutTfCardStatus.setVisibility(View.VISIBLE);
                    statusText.setText(R.string.play_TFCard_unusual);

                    layoutTfCardUnavailable.setVisibility(View.GONE);
                    cloudEmptyLayout.setVisibility(View.GONE);
                    cloudNotJoinLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }



    /**
     * Reports the total replay time as a duration range. Example: 90,000 ms becomes 90.0 seconds
     * before it is bucketed.
     */
    private void reportCloudReplayDuration() {
        if (elapsedMillis > 0) {
            String duration = AnalyticsTracker.getDurationRange((float) (elapsedMillis * 1.0 / 1000));
            AnalyticsTracker.getInstance(this).logClickEvent(AnalyticsTracker.cloudReplayDurationTime, duration);
        }
    }



    /**
     * Reports the seconds from the first frame to now as a range, then resets the start to 0.
     */
    private void reportPlayingDuration() {
        lastTapMillis = System.currentTimeMillis();
        String duration = AnalyticsTracker.getDurationRange(AnalyticsTracker.calculateDurationSeconds(lastLoadCompleteTime, lastTapMillis));
        lastLoadCompleteTime = 0L;
        AnalyticsTracker.getInstance(this).logClickEvent(AnalyticsTracker.playingDurationTime, duration);
    }



    /**
     * Starts a live connection when the cached camera reports onlineStatus 2; any other status
     * does nothing here.
     */
    private void beginPlayback() {
        if (!TextUtils.isEmpty(deviceId)) {
            camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        }
        if (!TextUtils.isEmpty(deviceId) && camera != null && 2 == camera.onlineStatus) {
            showLoading(true, getResources().getString(R.string.play_establishing_channel));

            // Fresh counters for this attempt: the connecting limit and the once-only poor-network
            // hint.
            connectRetryCount = 0;
            isDestroyedFlag = false;
            // The 500 ms playback check starts unless it is already running.
            scheduleDisconnect();

            Logger.debug("Play___Test", "=======getPlayUrl=========");
            // The channel helper reports back through onConnecting, onConnectSuccess and
            // onConnectFail.
            MainApplication.getInstance().getCameraChannelHelper().connectWithCallback(deviceId, this);
        }
    }



    /**
     * Saves the current frame as this device's latest picture and announces it. Runs only while
     * media exists and the player is in state 3.
     */
    private void cacheSnapshot() {
        if (videoView.getCustomMedia() == null || videoView.getPlayerState() != 3) {
            return;
        }
        // When more than two snapshots are counted, BitmapLoader.deleteSnapshot runs before the
        // new one is taken.
        if (BitmapLoader.countSnapshots(playerSettings.deviceId) > 2) {
            BitmapLoader.deleteSnapshot(playerSettings.deviceId);
        }

        // Saves a 1280 by 720 frame into the device's realtime picture folder.
        videoView.getCustomMedia().takeSnapShot(MainApplication.assetLoader.getRealTimePictureDir(playerSettings.deviceId), 1280, 720);

        try {
            // Waits 100 ms on the calling thread before updateSnapshot reads the folder.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        BitmapLoader.updateSnapshot(playerSettings.deviceId);
        // onDeviceRefresh reloads the blurred background from the new picture.
        org.greenrobot.eventbus.EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
    }



    private void stopAudioPlayback() {
        if (videoView != null && videoView.getCustomMedia() != null) {
            videoView.getCustomMedia().stopAudio();
        }
    }



    /**
     * Default check with the 700 ms gap.
     */
    private boolean isOperationBlocked() {
        return isOperationBlocked(false, 700);
    }



    /**
     * Deletes the records in the chosen span. The span must overlap at least one group and stay
     * within one day.
     */
    private void deleteSelected() {
        GroupListBean.GroupInfo firstGroup = null, lastGroup = null;
        if (groupList == null || groupList.size() <= 0) {
            ToastUtil.showSnackbar(getRootView(), R.string.play_group_video_no_video_aera);
            return;
        }

        boolean isFirstGroup = true;
        // firstGroup is the first group in list order that overlaps the span, and lastGroup the
        // last one. A group is skipped only when it ends before the span starts or starts after it
        // ends.
        for (GroupListBean.GroupInfo info : groupList) {
            long startTs = info.tsStart;
            long endTs = info.tsEnd;
            if (endTs < rangeStartTime || startTs > rangeEndTime) {
                continue;
            }

            if (isFirstGroup) {
                firstGroup = info;
                isFirstGroup = false;
            }

            lastGroup = info;
        }

        if (firstGroup != null) {
            // Spans that reach over two days are refused before anything is sent.
            if (!TimeUtils.isSameDay(firstGroup.tsStart, lastGroup.tsEnd)) {
                ToastUtil.showSnackbar(getRootView(), R.string.play_delete_too_long);
                return;
            }

            // The loading dialog has a 250 s timeout.
            loadingManager.showWithTimeout("LOADING", this, 250000);

            String baseUrl = camera.getCloudStorUrl();

            // The TF source sends the request through the local port of the VlcMedia player; the
            // cloud source uses the camera's cloud URL.
            if (cloudApi instanceof LocalCloudApi) {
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
                        // Both outcomes close the dialog and return to replay play mode.
                        setViewState(1, 1);

                        List<Pair<Long, Long>> pairsList = new ArrayList<>();
                        ToastUtil.showSnackbar(getRootView(), R.string.common_success);
                        for (GroupListBean.GroupInfo groupInfo : groupList) {
                            // The axis is rebuilt from groupList, in seconds, without the groups
                            // that straddle either bound or lie inside the span. Example: for a
                            // span from 10:00 to 10:10, a group from 09:55 to 10:02 straddles the
                            // start and is dropped, while a group from 10:12 to 10:20 stays.
                            if (groupInfo.tsStart < rangeStartTime && groupInfo.tsEnd > rangeStartTime
                                    || groupInfo.tsStart < rangeEndTime && groupInfo.tsEnd > rangeEndTime
                                    || groupInfo.tsStart > rangeStartTime && groupInfo.tsEnd < rangeEndTime) {
                                continue;
                            }
                            pairsList.add(new Pair<Long, Long>(groupInfo.tsStart / 1000, groupInfo.tsEnd / 1000));
                        }

                        timeAxisView.setRecordList(pairsList);

                        // Playback stops and the replay controls reset, since the selection may
                        // have been deleted.
                        if (videoView != null && videoView.isPlaying()) {
                            videoView.onMediaStop();
                        }
                        middlePlayImage.setImageResource(R.mipmap.ic_play_dar);
                        ivFullscreenPlayIcon.setImageResource(R.mipmap.ic_play_dar);
                        isPlaybackPaused = false;
                        m3u8Url = null;
                        isRecordingNow = true;
                        coverImage.setVisibility(View.VISIBLE);
                        coverImage.setImageResource(R.mipmap.ic_device_default);
                    }
                });
            } else {
                // Same request and handling for the cloud source.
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
                            if (groupInfo.tsStart < rangeStartTime && groupInfo.tsEnd > rangeStartTime
                                    || groupInfo.tsStart < rangeEndTime && groupInfo.tsEnd > rangeEndTime
                                    || groupInfo.tsStart > rangeStartTime && groupInfo.tsEnd < rangeEndTime) {
                                continue;
                            }
                            pairsList.add(new Pair<Long, Long>(groupInfo.tsStart / 1000, groupInfo.tsEnd / 1000));
                        }

                        timeAxisView.setRecordList(pairsList);

                        if (videoView != null && videoView.isPlaying()) {
                            videoView.onMediaStop();
                        }
                        middlePlayImage.setImageResource(R.mipmap.ic_play_dar);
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



    /**
     * Deletes all records of the loaded day, from the first to the last entry of groupList, which
     * loadRecordGroups keeps sorted by start.
     */
    private void deleteDay() {
        if (groupList == null || groupList.size() <= 0) {
            ToastUtil.showSnackbar(getRootView(), R.string.play_group_video_no_video_aera);
            return;
        }

        GroupListBean.GroupInfo startGroup = groupList.get(0);
        GroupListBean.GroupInfo endGroup = groupList.get(groupList.size() - 1);
        if (startGroup == null || endGroup == null) {

            return;
        }
        // DialogManager.getInstance() gives the same manager as loadingManager, under the same
        // LOADING key.
        DialogManager.getInstance().showWithTimeout("LOADING", this, 250000);
        String baseUrl = camera.getCloudStorUrl();

        // The TF source goes through the local port; the cloud source goes through the camera's
        // cloud URL.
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
                    // deleteSelected.
                    timeAxisView.setRecordList(null);

                    if (videoView != null && videoView.isPlaying()) {
                        videoView.onMediaStop();
                    }
                    middlePlayImage.setImageResource(R.mipmap.ic_play_dar);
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
                    middlePlayImage.setImageResource(R.mipmap.ic_play_dar);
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



    /**
     * Queues a download of the groups in the chosen span. An early return leaves the download
     * panel open; reaching the end returns to replay play mode.
     */
    private void downloadSelectedGroups() {
        // -1 means onSelectRangeChanged refused a span over 10 minutes.
        if (rangeStartTime == -1 || rangeEndTime == -1) {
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

                // A group is taken when it straddles the start, straddles the end, or lies inside
                // the span. Example: a span from 600,000 to 1,200,000 ms takes a group from
                // 500,000 to 700,000 and a group from 700,000 to 900,000.
                if ((startTs < rangeStartTime && endTs > rangeStartTime)
                        || (startTs < rangeEndTime && endTs > rangeEndTime)
                        || (startTs > rangeStartTime && endTs < rangeEndTime)) {

                    // Groups without a device id get this screen's id before they are queued.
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
                // The task key joins the first start and the last end as digits. Example: a start
                // of 1000 and an end of 5000 give 10005000.
                builder.append(groupInfoList.get(groupInfoList.size() - 1).tsEnd);
                // TF downloads use type 1 and the local port; cloud downloads use type 0 and port
                // 0.
                if (cloudApi instanceof LocalCloudApi) {
                    TaskDownloadManager.getInstance().downloadGroupWithCheck(groupInfoList, builder.toString(), 1, ((VlcMedia) videoView.getCustomMedia()).getLocalTFPort());
                } else {
                    TaskDownloadManager.getInstance().downloadGroupWithCheck(groupInfoList, builder.toString(), 0, 0);
                }
            }
        }

        setViewState(1, 1);
    }



    /**
     * 退出全屏
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void exitFullScreen() {
        // Back to the portrait layout: system bars shown, screen no longer kept on, and the
        // content view's top margin restored to 48 dp.
        applyImmersiveMode();
        // 1 is the portrait value the rest of the screen checks.
        controlsVisibility = 1;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ((FrameLayout.LayoutParams) getContentView().getLayoutParams()).topMargin = DensityUtils.dp2px(this, 48);
        contentLayout.setVisibility(View.VISIBLE);
        // The bottom layout starts INVISIBLE and is shown again only under the conditions below.
        bottomLayout.setVisibility(View.INVISIBLE);
        // The bottom layout comes back only for non-shared cameras or when connectRetries is above
        // 1, and then only if the bottom is to be shown or a download or delete container is showing.
        if((!this.camera.isShare() || connectRetries > 1)) {
            if (showBottom
                    || downloadContainer.getVisibility()==View.VISIBLE
                    || deleteContainer.getVisibility()==View.VISIBLE
            ) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        }
        topContentFrame.setVisibility(View.VISIBLE);
        // The controls show at once and hide after 5 s.
        controlsHandler.removeCallbacksAndMessages(null);
        showControls(false);
        controlsHandler.sendEmptyMessageDelayed(CONTROL_TIEM_HIDE_ALL, 5000);
        ivFullscreen.setImageResource(R.mipmap.ic_full_screen_white);
        ivFullscreenReplay.setImageResource(R.mipmap.ic_full_screen_white);
        middleContentLayout.setVisibility(View.VISIBLE);
        bottomBarFrame.setVisibility(View.VISIBLE);
    }



    /**
     * Tap on the video: through controlsHandler, shows the controls of the current layout when
     * they are hidden and hides them when they are shown.
     */
    public void toggleControlsVisibility() {
        // Pending messages are dropped, so a scheduled hide does not follow a show.
        controlsHandler.removeCallbacksAndMessages(null);
        if (this.playMode == 0) {
            // In full screen the mode's landscape layout decides; in portrait the portrait bar
            // decides. hideControls returns at once in portrait, so there only the show message
            // has an effect.
            if (controlsVisibility == View.VISIBLE) {
                if (liveFullscreenLayout.getVisibility() != View.VISIBLE) {
                    controlsHandler.sendEmptyMessage(12);
                } else {
                    controlsHandler.sendEmptyMessage(CONTROL_TIEM_HIDE_ALL);
                }
            } else if (portraitBarLayout.getVisibility() != View.VISIBLE) {
                controlsHandler.sendEmptyMessage(12);
            } else {
                controlsHandler.sendEmptyMessage(CONTROL_TIEM_HIDE_ALL);
            }
        } else if (this.playMode == 1) {
            if (controlsVisibility == View.VISIBLE) {
                if (replayFullscreenLayout.getVisibility() != View.VISIBLE) {
                    controlsHandler.sendEmptyMessage(12);
                } else {
                    controlsHandler.sendEmptyMessage(CONTROL_TIEM_HIDE_ALL);
                }
            } else if (rlReplayPortrait.getVisibility() != View.VISIBLE) {
                controlsHandler.sendEmptyMessage(12);
            } else {
                controlsHandler.sendEmptyMessage(CONTROL_TIEM_HIDE_ALL);
            }
        }
    }



    /**
     * 设置播放画面状态
     */
    private void setPlayStatus(int status) {
        // Sets the cover and replay-action state, always on the UI thread. 0 hides the cover after
        // 600 ms. 0 and 2 hide the replay action, and 2 and 3 remove the loader. 3 also hides the
        // cover and shows the replay action. Other values do nothing.
        runOnUiThread(()->{
            if (status == 0) {
                // Only the first call schedules a hide; focusState stays at 1 until the delayed
                // hide resets it.
                if (focusState == 0) {
                    uiHandler.postDelayed(() -> {
                        coverImage.setVisibility(View.GONE);
                        focusState = 0;
                    }, 600);
                    focusState++;
                }
                replayActionLayout.setVisibility(View.GONE);
            } else if (status == 2) {
                replayActionLayout.setVisibility(View.GONE);
                showLoading(false, null);
            } else if (status == 3) {
                coverImage.setVisibility(View.GONE);
                replayActionLayout.setVisibility(View.VISIBLE);
                showLoading(false, null);
            }
        });
    }



    /**
     * 截图缩小动画
     */
    private void animateSnapshot(String fileName) {
        final ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(BitmapFactory.decodeFile(fileName));
        Rect rectf = new Rect();
        // The layout params are built from the frame's right edge and its visible height.
        topContentFrame.getGlobalVisibleRect(rectf);
        int x = rectf.right;
        int y = rectf.bottom - rectf.top;
        DragLayout.DragLayoutParams dragParams = new DragLayout.DragLayoutParams(
                x, y);

        topContentFrame.addView(imageView, dragParams);
        AnimationSet set = new AnimationSet(true);
        // Scales from full size to 0 on both axes, with the pivot at the view's top-left corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f, 0f, 1.0f, 0f, 0, 0
        );
        set.addAnimation(scaleAnimation);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(700);
        set.setFillBefore(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The removal is posted, so it runs after the animation callback returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        topContentFrame.removeView(imageView);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        imageView.startAnimation(set);
    }



    /**
     * Sends the light mode; the wait dialog closes on either reply.
     */
    private void setWhiteLightMode(final int mode) {
        loadingManager.show("whiteLightCtl",this);
        deviceApi.setWhiteLight(deviceId, mode, new ApiCallback<Object>() {
            @Override
            public void onFail(int errno, String errmsg) {
                loadingManager.dismiss("whiteLightCtl", 0);
            }

            @Override
            public void onSuccess(Object data) {
                loadingManager.dismiss("whiteLightCtl", 0);
                // camera.lightMode changes only on success. The caller has already updated
                // playerSettings.quality and the label, so after a failure those keep the new
                // mode while camera keeps the old one.
                camera.lightMode = String.valueOf(mode);
            }
        });
    }




    /**
     * Sends a PTZ command only while the camera reports onlineStatus 2 and the player is in state
     * 3; otherwise the command is dropped.
     */
    private void setPlayerMode(final int mode) {
        if (this.camera.onlineStatus == 2 && videoView.getPlayerState() == 3) {
            videoView.ptzControl(mode);
        }
    }



    /**
     * Shows the text only when more than 1.5 s have passed since the last one. Example: hints at 0
     * ms and 1,000 ms show only the first; a hint at 1,600 ms shows.
     */
    private void showThrottledToast(String text){
        if((System.currentTimeMillis() - lastToastTime)> 1500L) {
            ToastUtil.showSnackbar(getRootView(), text);
            lastToastTime = System.currentTimeMillis();
        }
    }



    /**
     * Obtains a stream URL for cameras without private live and starts the player with it.
     */
    private void startChannelPlay(final String deviceId) {
        CameraConnector cameraConnector = new CameraConnector(this, playerSettings, new CameraConnector.ConnectListener() {
            @Override
            public void onAllFailed() {
                // A failure is ignored once the screen has left live mode or been destroyed.
                if(DeviceDetailActivity.this.playMode != 0 || isDestroyed()){
                    return;
                }
                Logger.debug("CameraChannelHelper", "-----PlayFail--old--deviceId:" + deviceId);
                setPlayStatus(3);
                stopTalk();
                showLoading(false, null);
            }

            @Override
            public void onStreamReady(int type, String url) {
                if (DeviceDetailActivity.this.playMode != 0) {
                    return;
                }

                // The stream type reported by the connector is kept in retryCount.
                retryCount = type;

                videoView.refreshLayout();
                StringBuilder sb = new StringBuilder();
                if (type == 2) {
                    String playUrlFile = url.split("live")[1];
                    sb.append("rtsp://");
                    sb.append("127.0.0.1:");
                    sb.append(((VlcMedia) videoView.getCustomMedia()).getPort());
                    sb.append("/live").append(playUrlFile);
                } else {
                    // Other types play the URL as given.
                    sb.append(url);
                }
                Logger.debug("CameraChannelHelper", "-----Play--old--deviceId:" + deviceId + "\tmethod:" + type + "\turl:" + sb);
                startPlayback(sb.toString());
            }
        });
        cameraConnector.connect();
    }



    /**
     * Starts this screen for a device in the given mode (0 live, 1 replay), with the bottom bar
     * shown or hidden.
     */
    public static void launch(Context ctx, String deviceId, int playMode, boolean isShowBottom) {
        Intent intent = new Intent(ctx, DeviceDetailActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("mode", playMode);
        intent.putExtra("isShowBottom", isShowBottom);
        ctx.startActivity(intent);
    }



    /**
     * true posts the 5 s hide; false keeps the controls up by clearing the handler.
     */
    private void scheduleAutoHide(boolean show) {
        if (show) {
            controlsHandler.sendEmptyMessageDelayed(CONTROL_TIEM_HIDE_ALL, 5000);
        } else {
            // Hiding clears every queued message on controlsHandler, not only the delayed 11.
            controlsHandler.removeCallbacksAndMessages(null);
        }
    }



    /**
     * Popup with the three light modes except the current one; picking one sends it to the camera.
     */
    private void showLightModePopup(View anchor) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_quality_vertical, null);
        List<LinearLayout> qualityLayoutList = new ArrayList<>();
        List<TextView> qualityTextViewList = new ArrayList<>();

        qualityLayoutList.add(popupView.findViewById(R.id.quality_1));
        qualityLayoutList.add(popupView.findViewById(R.id.quality_2));
        qualityLayoutList.add(popupView.findViewById(R.id.quality_3));
        qualityLayoutList.add(popupView.findViewById(R.id.quality_4));
        qualityLayoutList.add(popupView.findViewById(R.id.quality_5));

        qualityTextViewList.add(popupView.findViewById(R.id.tv_quality_1));
        qualityTextViewList.add(popupView.findViewById(R.id.tv_quality_2));
        qualityTextViewList.add(popupView.findViewById(R.id.tv_quality_3));
        qualityTextViewList.add(popupView.findViewById(R.id.tv_quality_4));
        qualityTextViewList.add(popupView.findViewById(R.id.tv_quality_5));

        // Without capability, no popup is shown.
        if (null == camera.capability) {
            return;
        }
        // Insertion order fixes the rows: row 1 is close (0), row 2 open (1), row 3 auto (2).
        LinkedHashMap<String, Integer> lightModesMap = new LinkedHashMap<>();
        lightModesMap.put(getResources().getString(R.string.play_lightmode_close), 0);
        lightModesMap.put(getResources().getString(R.string.play_lightmode_open), 1);
        lightModesMap.put(getResources().getString(R.string.play_lightmode_auto), 2);

        List<String> keys = new ArrayList<>(lightModesMap.keySet());
        for (int i = 0; i < keys.size(); i++) {
            // playerSettings.quality holds the light mode, so the row of the current mode is
            // hidden.
            if (playerSettings.quality == lightModesMap.get(keys.get(i))) {
                qualityLayoutList.get(i).setVisibility(View.GONE);
            } else {
                qualityLayoutList.get(i).setVisibility(View.VISIBLE);
                qualityTextViewList.get(i).setText(keys.get(i));
                final int index = i;
                qualityLayoutList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The label and the setting change before the request is sent;
                        // setWhiteLightMode updates the camera only on success.
                        if (playerSettings.quality == lightModesMap.get(keys.get(index))) {
                            qualityPopup.dismiss();
                            return;
                        }
                        String btnValue = keys.get(index);
                        lightModeText.setText(btnValue);
                        playerSettings.quality = lightModesMap.get(keys.get(index));
                        qualityPopup.dismiss();
                        setWhiteLightMode(playerSettings.quality);
                    }
                });
            }
        }
        qualityPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        qualityPopup.setBackgroundDrawable(new BitmapDrawable());
        qualityPopup.setOutsideTouchable(true);  // 设置点击屏幕其它地方弹出框消失
        // Dismissing the popup posts the 5 s hide again.
        qualityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                controlsHandler.sendEmptyMessageDelayed(CONTROL_TIEM_HIDE_ALL, 5000);
            }
        });
        // A release outside the popup's visible area dismisses it.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    Rect rect = new Rect();
                    popupView.getGlobalVisibleRect(rect);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (!rect.contains((int) event.getX(), (int) event.getY())) {
                            qualityPopup.dismiss();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        // In full screen the popup is first shown without focus, then gets the immersive flags on
        // its view, and only then takes focus.
        if (!qualityPopup.isShowing()) {
            if (controlsVisibility == View.VISIBLE) {
                qualityPopup.setFocusable(false);
                qualityPopup.update();
                // The popup is raised by one row per entry after the first, plus the anchor's
                // height. Example: an anchor of 40 px and 10 dp of 30 px give -(70) times 2 minus
                // 40, so -180 px for three entries.
                qualityPopup.showAsDropDown(anchor, 0, -(anchor.getMeasuredHeight() + DensityUtils.dp2px(this, 10)) * (lightModesMap.size() - 1) - anchor.getMeasuredHeight());
                setImmersiveMode(qualityPopup.getContentView());
                qualityPopup.setFocusable(true);
                qualityPopup.update();
            } else {
                qualityPopup.setFocusable(true);
                qualityPopup.showAsDropDown(anchor, 0, -(anchor.getMeasuredHeight() + DensityUtils.dp2px(this, 10)) * (lightModesMap.size() - 1) - anchor.getMeasuredHeight());
            }
        }
    }



    /**
     * Popup listing the camera's video qualities except the current one; picking one stores and
     * applies it.
     */
    private void showQualityPopup(View anchor) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_quality_vertical, null);
        List<LinearLayout> qualityLayoutList = new ArrayList<>();
        List<TextView> qualityTextViewList = new ArrayList<>();

        qualityLayoutList.add(popupView.findViewById(R.id.quality_1));
        qualityLayoutList.add(popupView.findViewById(R.id.quality_2));
        qualityLayoutList.add(popupView.findViewById(R.id.quality_3));
        qualityLayoutList.add(popupView.findViewById(R.id.quality_4));
        qualityLayoutList.add(popupView.findViewById(R.id.quality_5));

        qualityTextViewList.add(popupView.findViewById(R.id.tv_quality_1));
        qualityTextViewList.add(popupView.findViewById(R.id.tv_quality_2));
        qualityTextViewList.add(popupView.findViewById(R.id.tv_quality_3));
        qualityTextViewList.add(popupView.findViewById(R.id.tv_quality_4));
        qualityTextViewList.add(popupView.findViewById(R.id.tv_quality_5));

        CapabilityBean capability = camera.capability;
        if (null == capability) {
            return;
        }
        // Rows follow the capability map's order. Its values are the quality numbers kept in
        // playerSettings.channel.
        LinkedHashMap<String, Integer> videoQualities = capability.getVideoQualities();
        if (null == videoQualities) {
            return;
        }

        List<String> keys = new ArrayList<>(videoQualities.keySet());
        for (int i = 0; i < keys.size(); i++) {
            if (playerSettings.channel == videoQualities.get(keys.get(i))) {
                qualityLayoutList.get(i).setVisibility(View.GONE);
            } else {
                qualityLayoutList.get(i).setVisibility(View.VISIBLE);
                // Labels come from the keys sd, hd, fhd and 2k, compared without case; any other
                // key shows SD.
                String theQuality = getResources().getString(R.string.play_quality_sd);
                if (camera != null) {
                    String keyEnum = keys.get(i);
                    if (!TextUtils.isEmpty(keyEnum)) {
                        if (TextUtils.equals("sd", keyEnum.toLowerCase())) {
                            theQuality = getResources().getString(R.string.play_quality_sd);
                        } else if (TextUtils.equals("hd", keyEnum.toLowerCase())) {
                            theQuality = getResources().getString(R.string.play_quality_hd);
                        } else if (TextUtils.equals("fhd", keyEnum.toLowerCase())) {
                            theQuality = getResources().getString(R.string.play_quality_fhd);
                        } else if (TextUtils.equals("2k", keyEnum.toLowerCase())) {
                            theQuality = "2k";
                        }
                    }
                }
                qualityTextViewList.get(i).setText(theQuality);
                final int index = i;
                qualityLayoutList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (playerSettings.channel == videoQualities.get(keys.get(index))) {
                            qualityPopup.dismiss();
                            return;
                        }
                        // In player state 1 the choice is ignored and the popup closes.
                        if (videoView.getPlayerState() == 1) {
                            qualityPopup.dismiss();
                            return;
                        }
                        // While video plays, the choice is stored for this user and device and
                        // applied through switchQuality. When not playing, the label shows the raw
                        // key and only playerSettings.channel changes, without storing.
                        if (videoView != null && videoView.isPlaying()) {
                            PreferenceStore.getInstance(DeviceDetailActivity.this, "DEVICE").put(String.format("DEVICE_QUALITY_%1$s_%2$s", UserSession.getInstance().getUserId(), camera.deviceId), videoQualities.get(keys.get(index)));
                            String theQuality = getResources().getString(R.string.play_quality_sd);
                            if (camera != null) {
                                String keyEnum = keys.get(index);
                                if (!TextUtils.isEmpty(keyEnum)) {
                                    if (TextUtils.equals("sd", keyEnum.toLowerCase())) {
                                        theQuality = getResources().getString(R.string.play_quality_sd);
                                    } else if (TextUtils.equals("hd", keyEnum.toLowerCase())) {
                                        theQuality = getResources().getString(R.string.play_quality_hd);
                                    } else if (TextUtils.equals("fhd", keyEnum.toLowerCase())) {
                                        theQuality = getResources().getString(R.string.play_quality_fhd);
                                    } else if (TextUtils.equals("2k", keyEnum.toLowerCase())) {
                                        theQuality = "2k";
                                    }
                                }
                            }

                            qualityText.setText(theQuality);
                            playerSettings.channel = videoQualities.get(keys.get(index));
                            switchQuality();
                            qualityPopup.dismiss();
                        } else {
                            String btnValue = keys.get(index);
                            qualityText.setText(btnValue);
                            playerSettings.channel = videoQualities.get(keys.get(index));
                            qualityPopup.dismiss();
                        }

                    }
                });
            }
        }
        // The popup is as wide as the anchor.
        qualityPopup = new PopupWindow(popupView, (int) anchor.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, false);
        qualityPopup.setBackgroundDrawable(new BitmapDrawable());
        qualityPopup.setOutsideTouchable(true);  // 设置点击屏幕其它地方弹出框消失
        qualityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                controlsHandler.sendEmptyMessageDelayed(CONTROL_TIEM_HIDE_ALL, 5000);
            }
        });
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    Rect rect = new Rect();
                    popupView.getGlobalVisibleRect(rect);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (!rect.contains((int) event.getX(), (int) event.getY())) {
                            qualityPopup.dismiss();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        if (!qualityPopup.isShowing()) {
            if (controlsVisibility == View.VISIBLE) {
                qualityPopup.setFocusable(false);
                qualityPopup.update();
                // Same placement as the light popup, using the number of qualities.
                qualityPopup.showAsDropDown(anchor, 0, -(anchor.getMeasuredHeight() + DensityUtils.dp2px(this, 10)) * (videoQualities.size() - 1) - anchor.getMeasuredHeight());
                setImmersiveMode(qualityPopup.getContentView());
                qualityPopup.setFocusable(true);
                qualityPopup.update();
            } else {
                qualityPopup.setFocusable(true);
                qualityPopup.showAsDropDown(anchor, 0, -(anchor.getMeasuredHeight() + DensityUtils.dp2px(this, 10)) * (videoQualities.size() - 1) - anchor.getMeasuredHeight());
            }
        }
    }



    /**
     * Hold-to-talk. A press mutes playback and starts talk; a release stops talk and restores
     * sound after 1 s unless the user muted. The event is always consumed.
     */
    private boolean onMuteTouch(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (videoView != null && videoView.getCustomMedia() != null) {
                videoView.getCustomMedia().setMute(true);
            }
            // Holding the button talks: the talk starts as the finger goes down and stops as it lifts.
            if (!haveClickedTalk) toggleTalk();
            // The auto-hide is dropped while the button is held.
            cancelAutoHide();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (haveClickedTalk) toggleTalk();
            cancelAutoHide();
            controlsHandler.sendEmptyMessageDelayed(CONTROL_TIEM_HIDE_ALL, 5000);
            // Playback is unmuted 1 s after release, and only when the stored mute flag is off.
            new Handler().postDelayed(() -> {
                if (!playerSettings.flagged) {
                    if (videoView != null && videoView.getCustomMedia() != null) {
                        videoView.getCustomMedia().setMute(false);
                    }
                }
            }, 1000);
        }
        return true;
    }



    /**
     * Spins the refresh icon and rereads the device info. On success it rebuilds the screen and
     * reconnects live.
     */
    private void refreshDevice(final View view) {
        rotateView(view);
        if (camera == null) {
            return;
        }

        // While the request runs, every status except 8 shows the offline layout.
        if (camera.onlineStatus != 8) {
            offlineLayout.setVisibility(View.VISIBLE);
        }
        deviceApi.getDevicesInfo(this.camera.getGatewayUrl(), Arrays.asList(deviceId), new ApiCallback<DevicesInfosBean>() {
            @Override
            public void onSuccess(DevicesInfosBean result) {
                view.clearAnimation();
                // The cache is reread on success, so the controls reflect the new info.
                camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
                updateControlState();
                updateAudioState();
                if (playMode == 0) {
                    beginPlayback();
                }
                EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
            }

            @Override
            public void onFail(int errno, String errmsg) {
                // A failure only stops the spin.
                view.clearAnimation();
            }
        });
    }



    /**
     * Switches layouts for main mode 0 (live) or 1 (replay), and for replay the sub-state 1 play,
     * 2 download or 3 delete. The heavier steps run only when main differs from playMode.
     */
    private void setViewState(int main, int sub) {

        if (main == PLAY_MODE_LIVE) {
            titleText.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            flSetting.setVisibility(View.VISIBLE);
            flHelp.setVisibility(View.GONE);
            middleActionLayout.setVisibility(View.VISIBLE);
            middleReplayLayout.setVisibility(View.GONE);
            bottomViewLayout.setVisibility(View.VISIBLE);
            bottomReplayLayout.setVisibility(View.GONE);

            // Live mode always shows the bottom bar and hides the download and delete panels.
            bottomNavigationBar.setVisibility(View.VISIBLE);
            downloadContainer.setVisibility(View.GONE);
            deleteContainer.setVisibility(View.GONE);

            // Leaving replay: the controls show for 5 s, the record panels hide, the labels are
            // rebuilt, and the panels follow the camera status below.
            if (playMode != main) {
                playMode = main;
                controlsHandler.removeCallbacksAndMessages(null);
                showControls(false);
                controlsHandler.sendEmptyMessageDelayed(CONTROL_TIEM_HIDE_ALL, 5 * 1000);

                contentLayout.setVisibility(View.VISIBLE);
                layoutTfCardStatus.setVisibility(View.GONE);
                layoutTfCardUnavailable.setVisibility(View.GONE);
                cloudEmptyLayout.setVisibility(View.GONE);
                cloudNotJoinLayout.setVisibility(View.GONE);
                m3u8Url = null;
                isRecordingNow = true;
                if (camera != null) {
                    titleText.setText(DeviceInfoDictionary.getNameByDevice(camera));
                }

                // Same quality-label mapping as in updateControlState.
                String quality = getResources().getString(R.string.play_quality_sd);
                if (camera != null) {
                    String qualityString = camera.getCurrentQuality(playerSettings.channel);
                    if (!TextUtils.isEmpty(qualityString)) {
                        if (TextUtils.equals("sd", qualityString.toLowerCase())) {
                            quality = getResources().getString(R.string.play_quality_sd);
                        } else if (TextUtils.equals("hd", qualityString.toLowerCase())) {
                            quality = getResources().getString(R.string.play_quality_hd);
                        } else if (TextUtils.equals("fhd", qualityString.toLowerCase())) {
                            quality = getResources().getString(R.string.play_quality_fhd);
                        } else if (TextUtils.equals("2k", qualityString.toLowerCase())){
                            quality = "2k";
                        }
                    }
                }
                qualityText.setText(quality);

                // Here the light label defaults to close, then maps 0, 1 and 2.
                String light = getResources().getString(R.string.play_lightmode_close);
                if (camera != null) {
                    String lightString = camera.lightMode;
                    if (!TextUtils.isEmpty(lightString)) {
                        if (TextUtils.equals("0", lightString.toLowerCase())) {
                            light = getResources().getString(R.string.play_lightmode_close);
                        } else if (TextUtils.equals("1", lightString.toLowerCase())) {
                            light = getResources().getString(R.string.play_lightmode_open);
                        } else if (TextUtils.equals("2", lightString.toLowerCase())) {
                            light = getResources().getString(R.string.play_lightmode_auto);
                        }
                    }
                }

                lightModeText.setText(light);

                // refreshStatus 1 or 2 means the device info is current, so the status panels
                // follow onlineStatus. Other values show the saved frame and the offline layout.
                if (camera.refreshStatus == 2 || camera.refreshStatus == 1) {
                    // onlineStatus 1 or 4 shows the offline layout with video stopped, 2 shows the
                    // connecting loader, 8 shows the controls with video stopped. Any other value
                    // changes none of these views, and only updateControlState runs.
                    if (1 == camera.onlineStatus || 4 == camera.onlineStatus) {
                        if (videoView != null && videoView.isPlaying()) {
                            stopVideo();
                        }
                        coverImage.setVisibility(View.VISIBLE);
                        File file = new File(MainApplication.assetLoader.getRealTimePictureDir(playerSettings.deviceId) + "realtime_picture.jpg");
                        if (file.exists()) {
                            Bitmap bitmap = BitmapLoader.loadBitmap(file.getPath(), false);
                            coverImage.setImageBitmap(bitmap);
                            if (videoView != null) {
                                videoView.setBlurBgFromUri(MainApplication.assetLoader.getRealTimePictureDir(playerSettings.deviceId) + "realtime_picture.jpg");
                            }
                        } else {
                            coverImage.setImageResource(R.mipmap.ic_device_default);
                        }
                        offlineLayout.setVisibility(View.VISIBLE);
                        cameraOffLayout.setVisibility(View.GONE);
                        rlLivePortrait.setVisibility(View.GONE);
                    } else if (2 == camera.onlineStatus) {
                        showLoading(true, getResources().getString(R.string.play_establishing_channel));
                        // The firmware banner is updated only for cameras that are not shared; for
                        // a shared camera dotView keeps its visibility.
                        if (!camera.isShare()) {
                            if (camera.hasFwNewVersion()) {
                                dotView.setVisibility(View.VISIBLE);
                            } else {
                                dotView.setVisibility(View.GONE);
                            }
                        }

                        if (videoView != null && videoView.isPlaying()) {
                            coverImage.setVisibility(View.GONE);
                        } else {
                            coverImage.setVisibility(View.VISIBLE);
                            File file = new File(MainApplication.assetLoader.getRealTimePictureDir(playerSettings.deviceId) + "realtime_picture.jpg");
                            if (file.exists()) {
                                Bitmap bitmap = BitmapLoader.loadBitmap(file.getPath(), false);
                                coverImage.setImageBitmap(bitmap);
                                if (videoView != null) {
                                    videoView.setBlurBgFromUri(MainApplication.assetLoader.getRealTimePictureDir(playerSettings.deviceId) + "realtime_picture.jpg");
                                }
                            } else {
                                coverImage.setImageResource(R.mipmap.ic_device_default);
                            }
                        }
                        offlineLayout.setVisibility(View.GONE);
                        cameraOffLayout.setVisibility(View.GONE);
                        rlLivePortrait.setVisibility(View.GONE);
                        if (playerSettings.capability.mic == 1) {
                            if (playerSettings.flagged) {
                                ivMiddleVoice.setImageResource(R.mipmap.ic_speaker_off_dark);
                                fullscreenVoiceImage.setImageResource(R.mipmap.ic_speaker_off_dark);
                                ivMiddleSpeaker.setImageResource(R.mipmap.ic_speaker_off_dark);
                                fullscreenVoiceReplayImage.setImageResource(R.mipmap.ic_speaker_off_dark);
                            } else {
                                ivMiddleVoice.setImageResource(R.drawable.volume_on_state);
                                fullscreenVoiceImage.setImageResource(R.mipmap.ic_speaker_on_dark);
                                ivMiddleSpeaker.setImageResource(R.mipmap.ic_speaker_on_dark);
                                fullscreenVoiceReplayImage.setImageResource(R.mipmap.ic_speaker_on_dark);
                            }
                        }
                        // If video is still playing at status 2, initPlayerView runs again; it
                        // keeps media whose type already fits.
                        if (videoView != null && videoView.isPlaying()) {
                            initPlayerView();
                        }
                    } else if (8 == camera.onlineStatus) {
                        showLoading(false, "");
                        if (!camera.isShare()) {
                            if (camera.hasFwNewVersion()) {
                                dotView.setVisibility(View.VISIBLE);
                            } else {
                                dotView.setVisibility(View.GONE);
                            }
                        }
                        coverImage.setVisibility(View.VISIBLE);
                        File file = new File(MainApplication.assetLoader.getRealTimePictureDir(playerSettings.deviceId) + "realtime_picture.jpg");
                        if (file.exists()) {
                            Bitmap bitmap = BitmapLoader.loadBitmap(file.getPath(), false);
                            coverImage.setImageBitmap(bitmap);
                            if (videoView != null) {
                                videoView.setBlurBgFromUri(MainApplication.assetLoader.getRealTimePictureDir(playerSettings.deviceId) + "realtime_picture.jpg");
                            }
                        } else {
                            coverImage.setImageResource(R.mipmap.ic_device_default);
                        }
                        offlineLayout.setVisibility(View.GONE);
                        // A shared camera gets cameraOffLayout instead of rlLivePortrait.
                        if (camera.isShare()) {
                            rlLivePortrait.setVisibility(View.GONE);
                            cameraOffLayout.setVisibility(View.VISIBLE);
                        } else {
                            rlLivePortrait.setVisibility(View.VISIBLE);
                            cameraOffLayout.setVisibility(View.GONE);
                        }
                        if (playerSettings.capability.mic == 1) {
                            if (playerSettings.flagged) {
                                ivMiddleVoice.setImageResource(R.mipmap.ic_speaker_off_dark);
                                fullscreenVoiceImage.setImageResource(R.mipmap.ic_speaker_off_dark);
                                ivMiddleSpeaker.setImageResource(R.mipmap.ic_speaker_off_dark);
                                fullscreenVoiceReplayImage.setImageResource(R.mipmap.ic_speaker_off_dark);
                            } else {
                                ivMiddleVoice.setImageResource(R.drawable.volume_on_state);
                                fullscreenVoiceImage.setImageResource(R.mipmap.ic_speaker_on_dark);
                                ivMiddleSpeaker.setImageResource(R.mipmap.ic_speaker_on_dark);
                                fullscreenVoiceReplayImage.setImageResource(R.mipmap.ic_speaker_on_dark);
                            }
                        }
                        if (videoView != null && videoView.isPlaying()) {
                            stopVideo();
                        }
                    }
                    updateControlState();
                    // Playback, with its loading view, starts only for onlineStatus 2, after
                    // updateControlState.
                    if (2 == camera.onlineStatus) {
                        beginPlayback();
                    }
                } else {
                    // Device status not refreshed yet: show the last snapshot
                    if (videoView != null && videoView.isPlaying()) {
                        stopVideo();
                    }
                    coverImage.setVisibility(View.VISIBLE);
                    File file = new File(MainApplication.assetLoader.getRealTimePictureDir(playerSettings.deviceId) + "realtime_picture.jpg");
                    if (file.exists()) {
                        Bitmap bitmap = BitmapLoader.loadBitmap(file.getPath(), false);
                        coverImage.setImageBitmap(bitmap);
                        if (videoView != null) {
                            videoView.setBlurBgFromUri(MainApplication.assetLoader.getRealTimePictureDir(playerSettings.deviceId) + "realtime_picture.jpg");
                        }
                    } else {
                        coverImage.setImageResource(R.mipmap.ic_device_default);
                    }
                    offlineLayout.setVisibility(View.VISIBLE);
                    // updateOfflineState removes the loader and lets the playback check start
                    // again.
                    updateOfflineState();
                    updateControlState();
                }
            }
        } else if (main == PLAY_MODE_RECORD) {
            // Replay always swaps the middle and bottom areas to the replay layouts.
            middleActionLayout.setVisibility(View.GONE);
            middleReplayLayout.setVisibility(View.VISIBLE);
            bottomViewLayout.setVisibility(View.GONE);
            bottomReplayLayout.setVisibility(View.VISIBLE);

            if (sub == REPLAY_MODE_PLAY) {
                titleText.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
                flSetting.setVisibility(View.GONE);
                // Only brand-family builds show the help entry in replay.
                if (ApiConfig.isBrandFamilyBuild()) {
                    flHelp.setVisibility(View.VISIBLE);
                } else {
                    flHelp.setVisibility(View.GONE);
                }
                normalBottomLayout.setVisibility(View.VISIBLE);
                replayBottomHintText.setVisibility(View.GONE);
                timeAxisView.setCurrentMode(ReplayTimeAxisView.Mode.Play);

                // INVISIBLE rather than GONE keeps the space of the bottom layout while it is not
                // to be shown, so the layout does not shift.
                if (showBottom) {
                    bottomLayout.setVisibility(View.VISIBLE);

                    bottomNavigationBar.setVisibility(View.VISIBLE);
                    downloadContainer.setVisibility(View.GONE);
                    deleteContainer.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(View.INVISIBLE);
                }

            } else if (sub == REPLAY_MODE_DOWNLOAD) {
                titleText.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
                flSetting.setVisibility(View.GONE);
                if (ApiConfig.isBrandFamilyBuild()) {
                    flHelp.setVisibility(View.VISIBLE);
                } else {
                    flHelp.setVisibility(View.GONE);
                }

                titleText.setText(R.string.play_title_download);
                normalBottomLayout.setVisibility(View.GONE);
                replayBottomHintText.setVisibility(View.VISIBLE);
                replayBottomHintText.setText(R.string.play_download_tip);
                timeAxisView.setCurrentMode(ReplayTimeAxisView.Mode.DownLoad);
                // loadingFrameIndex 0 marks download, so onSelectRangeChanged limits the span to
                // 10 minutes.
                loadingFrameIndex = 0;

                bottomLayout.setVisibility(View.VISIBLE);

                bottomNavigationBar.setVisibility(View.GONE);
                downloadContainer.setVisibility(View.VISIBLE);
                deleteContainer.setVisibility(View.GONE);
            } else if (sub == REPLAY_MODE_DELETE) {
                titleText.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
                flSetting.setVisibility(View.GONE);
                if (ApiConfig.isBrandFamilyBuild()) {
                    flHelp.setVisibility(View.VISIBLE);
                } else {
                    flHelp.setVisibility(View.GONE);
                }

                titleText.setText(R.string.play_title_delete);
                normalBottomLayout.setVisibility(View.GONE);
                replayBottomHintText.setVisibility(View.VISIBLE);
                replayBottomHintText.setText(R.string.play_delete_tip);
                timeAxisView.setCurrentMode(ReplayTimeAxisView.Mode.DownLoad);
                // loadingFrameIndex 1 marks delete, which has no span limit.
                loadingFrameIndex = 1;
                bottomLayout.setVisibility(View.VISIBLE);

                bottomNavigationBar.setVisibility(View.GONE);
                downloadContainer.setVisibility(View.GONE);
                deleteContainer.setVisibility(View.VISIBLE);
            }

            // Replay hides every live status layout.
            offlineLayout.setVisibility(View.GONE);
            cameraOffLayout.setVisibility(View.GONE);
            rlLivePortrait.setVisibility(View.GONE);
            if (main != playMode) {
                playMode = main;
                controlsHandler.removeCallbacksAndMessages(null);
                showControls(false);
                controlsHandler.sendEmptyMessageDelayed(CONTROL_TIEM_HIDE_ALL, 5 * 1000);
                isRecordingNow = true;
                m3u8Url = null;
                // Order matters: media is released and recording stopped before initPlayerView, so the
                // new mode starts from an idle player.
                if (videoView.getCustomMedia() != null) {
                    releaseMedia();
                    stopVideoRecord(true, false);
                    initPlayerView();
                }

                // The controls are rebuilt for replay, which clears the preselected URL again.
                updateControlState();
                // Tab 0 selects cloud records unless ApiConfig.isCloudHiddenBuild(), which forces
                // the TF card path even on tab 0. Any other tab position does nothing here.
                if (tabLayout.getSelectedTabPosition() == 0 && !ApiConfig.isCloudHiddenBuild()) {
                    loadCloudDates(selected -> {
                        if (playMode == PLAY_MODE_RECORD && calendarMode == CALENDAR_TYPE_CLOUD) {
                            // selected 0 loads cloud records, 1 shows the subscription offer, 2
                            // shows the not-joined layout; other values change nothing.
                            if (selected == 0) {
                                contentLayout.setVisibility(View.VISIBLE);
                                layoutTfCardStatus.setVisibility(View.GONE);
                                layoutTfCardUnavailable.setVisibility(View.GONE);
                                cloudEmptyLayout.setVisibility(View.GONE);
                                cloudNotJoinLayout.setVisibility(View.GONE);

                                coverImage.setVisibility(View.VISIBLE);
                                coverImage.setImageResource(R.mipmap.ic_device_default);
                                cloudNoteLayout.setVisibility(View.GONE);
                                showLoading(false, null);
                                middlePlayImage.setImageResource(R.mipmap.ic_play_dar);
                                ivFullscreenPlayIcon.setImageResource(R.mipmap.ic_play_dar);
                                cloudStateActive = true;
                                isPlaybackPaused = false;
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
                                selectedYear = calendar.get(Calendar.YEAR);
                                selectedMonth = calendar.get(Calendar.MONTH);
                                selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
                                groupList.clear();
                                setPlaybackRate(1.0F);
                                timeAxisView.setMidTimeStamp(TimeUtils.getDayStart(calendar.getTimeInMillis(), camera.getTimeConfig().getTzName()));
                                middleDateText.setText(TimeUtils.formatDate(TimeUtils.formatDate(System.currentTimeMillis())));

                                loadCloudDates();
                            } else if (selected == 1) {
                                contentLayout.setVisibility(View.GONE);
                                layoutTfCardStatus.setVisibility(View.GONE);
                                layoutTfCardUnavailable.setVisibility(View.GONE);
                                cloudEmptyLayout.setVisibility(View.VISIBLE);
                                cloudNotJoinLayout.setVisibility(View.GONE);

                                btnCloudBuyDirect.setVisibility(View.GONE);
                                boolean freeTrialZone = (boolean) PreferenceStore.getInstance(DeviceDetailActivity.this, "ACCOUNT").get(String.format("IS_CLOUD_NEW_USER_%1$s", UserSession.getInstance().getUserId()), false);

                                if (hasPricePolicy) {
                                    cloudNoteTitleText.setText(R.string.cloud_add_subsidy_list);
                                    cloudDescText.setText(String.format(getString(R.string.cloud_subsidy_detail), (discountPercent + "%")));
                                    btnCloudBuy.setText(R.string.cloud_storage_re_subscribe);
                                    cloudIcon.setImageResource(R.mipmap.ic_cloud_strage_25_off);
                                } else if (freeTrialZone) {
                                    cloudNoteTitleText.setText(R.string.cloud_storage_experience);
                                    btnCloudBuy.setText(R.string.cloud_storage_start_free);
                                    cloudIntroductionText.setTag(true);
                                    btnCloudBuy.setTag(true);
                                    cloudIcon.setImageResource(R.mipmap.ic_cloud_storage_recommend);
                                    cloudDescText.setText(R.string.cloud_storage_empty);
                                } else {
                                    cloudNoteTitleText.setText(R.string.cloud_storage_plan_expired);
                                    btnCloudBuy.setText(R.string.cloud_storage_re_subscribe);
                                    cloudIcon.setImageResource(R.mipmap.ic_cloud_storage_recommend);
                                    cloudDescText.setText(R.string.cloud_storage_empty);
                                    cloudIntroductionText.setTag(false);
                                    btnCloudBuy.setTag(false);
                                }
                                btnCloudBuy.setBackgroundResource(R.drawable.shape_blue_fill);
                                cloudIntroductionText.setText(R.string.cloud_storage_learn_more);
                            } else if (selected == 2) {
                                contentLayout.setVisibility(View.GONE);
                                layoutTfCardStatus.setVisibility(View.GONE);
                                layoutTfCardUnavailable.setVisibility(View.GONE);
                                cloudEmptyLayout.setVisibility(View.GONE);
                                cloudNotJoinLayout.setVisibility(View.VISIBLE);

                            }
                        }
                    });
                } else if (tabLayout.getSelectedTabPosition() == 1 || ApiConfig.isCloudHiddenBuild()) {
                    calendarMode = CALENDAR_TYPE_LOCAL;
                    // Without a TF config the unusual-card message is shown.
                    TfcardConfigBean configBean = camera != null ? camera.tfcardConfig : null;
                    if (configBean != null) {
                        switch (configBean.status) {
                            case 4:
                                contentLayout.setVisibility(View.GONE);
                                layoutTfCardStatus.setVisibility(View.VISIBLE);
                                statusText.setText(R.string.play_TFCard_deleting);
                                layoutTfCardUnavailable.setVisibility(View.GONE);
                                cloudEmptyLayout.setVisibility(View.GONE);
                                cloudNotJoinLayout.setVisibility(View.GONE);
                                break;
                            case 5:
                                contentLayout.setVisibility(View.GONE);
                                layoutTfCardStatus.setVisibility(View.VISIBLE);
                                statusText.setText(R.string.play_TFCard_formating);
                                layoutTfCardUnavailable.setVisibility(View.GONE);
                                cloudEmptyLayout.setVisibility(View.GONE);
                                cloudNotJoinLayout.setVisibility(View.GONE);
                                break;
                            case 6:
                                contentLayout.setVisibility(View.GONE);
                                layoutTfCardStatus.setVisibility(View.VISIBLE);
                                statusText.setText(R.string.play_TFCard_file_system_not_supported);
                                layoutTfCardUnavailable.setVisibility(View.GONE);
                                cloudEmptyLayout.setVisibility(View.GONE);
                                cloudNotJoinLayout.setVisibility(View.GONE);
                                break;
                            case 2:
                                // The LAN probe result is applied only if replay still uses the TF
                                // source.
                                judgeInLan(isLan -> {
                                    if (isLan) {
                                        contentLayout.setVisibility(View.VISIBLE);
                                        layoutTfCardStatus.setVisibility(View.GONE);
                                        layoutTfCardUnavailable.setVisibility(View.GONE);
                                        cloudEmptyLayout.setVisibility(View.GONE);
                                        cloudNotJoinLayout.setVisibility(View.GONE);
                                        resetTimeline();
                                    } else if (camera.isSupportRemoteTf()) {
                                        contentLayout.setVisibility(View.VISIBLE);
                                        layoutTfCardStatus.setVisibility(View.GONE);
                                        layoutTfCardUnavailable.setVisibility(View.GONE);
                                        cloudEmptyLayout.setVisibility(View.GONE);
                                        cloudNotJoinLayout.setVisibility(View.GONE);
                                        resetTimeline();
                                    } else {
                                        contentLayout.setVisibility(View.GONE);
                                        layoutTfCardStatus.setVisibility(View.GONE);
                                        layoutTfCardUnavailable.setVisibility(View.VISIBLE);
                                        cloudEmptyLayout.setVisibility(View.GONE);
                                        cloudNotJoinLayout.setVisibility(View.GONE);
                                    }
                                });
                                break;
                            case 1:
                                contentLayout.setVisibility(View.GONE);
                                layoutTfCardStatus.setVisibility(View.VISIBLE);
                                statusText.setText(R.string.play_TFCard_not_inserted);
                                layoutTfCardUnavailable.setVisibility(View.GONE);
                                cloudEmptyLayout.setVisibility(View.GONE);
                                cloudNotJoinLayout.setVisibility(View.GONE);
                                break;
                            default:
                                contentLayout.setVisibility(View.GONE);
                                layoutTfCardStatus.setVisibility(View.VISIBLE);
                                statusText.setText(R.string.play_TFCard_unusual);
                                layoutTfCardUnavailable.setVisibility(View.GONE);
                                cloudEmptyLayout.setVisibility(View.GONE);
                                cloudNotJoinLayout.setVisibility(View.GONE);
                                break;
                        }
                    } else {
                        contentLayout.setVisibility(View.GONE);
                        layoutTfCardStatus.setVisibility(View.VISIBLE);
                        statusText.setText(R.string.play_TFCard_unusual);
                        layoutTfCardUnavailable.setVisibility(View.GONE);
                        cloudEmptyLayout.setVisibility(View.GONE);
                        cloudNotJoinLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }



    /**
     * On API 19 and above, hides the status and navigation bars with sticky immersive mode. Lower
     * versions are left unchanged.
     */
    private void setImmersiveMode(View decorView) {
        if (Build.VERSION.SDK_INT >= 19) {
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION//隐藏导航栏
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN //隐藏状态栏
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }


    /**
     * Reads the storage plans for device type 1, then goes on to the orders whatever the reply.
     */
    private void fetchStoragePlan(final List<String> ids, CompletionCallback completionCallback) {
        apiCallHelper.getCloudStoragePlanByDevType(1, new ApiCallback<CloudStoragePlanBean>() {
            @Override
            public void onSuccess(CloudStoragePlanBean result) {
                loadCloudOrders(ids, completionCallback);
                // The price policy is read only when plans exist. A policy sets hasPricePolicy to
                // true and stores its discount.
                if (result.plans != null && result.plans.size() > 0) {
                    hasPricePolicy = result.pricePolicy != null;
                    if (hasPricePolicy) {
                        discountPercent = result.pricePolicy.discountPercentage;
                    }

                }
            }

            @Override
            public void onFail(int code, String msg) {
                loadCloudOrders(ids, completionCallback);
            }
        });
    }


    /**
     * Loads the record groups of the day that holds timestamp, in the camera's zone, and draws
     * them on the axis.
     */
    private void loadRecordGroups(final long timestamp) {
        //录像回放默认为一倍速
        setPlaybackRate(1.0F);
        // A fresh load clears groupList; otherwise a day already in the list needs no request.
        if (cloudStateActive) {
            groupList.clear();
        } else {
            // Records of this day are already loaded
            for (GroupListBean.GroupInfo info : groupList) {
                if (TimeUtils.isSameDay(info.tsStart, timestamp)) {
                    loadingManager.dismiss("LOADING", 0);
                    return;
                }
            }
        }

        // The dialog gets a 250 s timeout unless it is already shown.
        if (!loadingManager.isShowing("LOADING") || !loadingManager.getDialog("LOADING").isShowing() ) {
            loadingManager.showWithTimeout("LOADING", this,250000);
        }

        final String cloudStorUrl = camera.getCloudStorUrl();

        // The TF source asks the local port of the VlcMedia player and passes the LAN flag; the
        // cloud source asks the camera's cloud URL.
        if (cloudApi instanceof LocalCloudApi) {
            int localTFPort = ((VlcMedia)videoView.getCustomMedia()).getLocalTFPort();
            String url = "127.0.0.1:"+localTFPort;
            ((LocalCloudApi) cloudApi).getRecordGroups(url, deviceId, camera.accessKey, camera.getTimeConfig().getTzValue(),
                    TimeUtils.getDayStart(timestamp,camera.getTimeConfig().getTzName()),
                    TimeUtils.getDayEnd(timestamp,camera.getTimeConfig().getTzName()),
                    inLan ,new ApiCallback<GroupListBean>() {
                        @Override
                        public void onSuccess(GroupListBean getRecordGroupsRes) {
                            loadingManager.dismiss("LOADING", 0);
                                // The enlarge animation plays once, on the first result.
                                if(isAudioEnabled) {
                                    loadingAnimation.setVisibility(View.VISIBLE);
                                    loadingAnimation.setAnimation("enlarge.json");
                                    if (!loadingAnimation.isAnimating()) {
                                        loadingAnimation.playAnimation();
                                    }
                                    isAudioEnabled = false;
                                }
                                if (null != getRecordGroupsRes && null != getRecordGroupsRes.groups&&getRecordGroupsRes.groups.size()>0) {
                                    groupList.addAll(getRecordGroupsRes.groups);
                                    // The groups are kept sorted by start in ascending order;
                                    // deleteDay relies on this for the first and last entries.
                                    Collections.sort(groupList, new Comparator<GroupListBean.GroupInfo>() {
                                        @Override
                                        public int compare(GroupListBean.GroupInfo lhs, GroupListBean.GroupInfo rhs) {
                                            if (lhs.tsStart > rhs.tsStart) {
                                                return 1;
                                            } else if (lhs.tsStart < rhs.tsStart) {
                                                return -1;
                                            }
                                            return 0;
                                        }

                                    });
                                    // The axis takes seconds. Example: a group from 3,600,000 to
                                    // 3,660,000 ms becomes the pair 3600 and 3660.
                                    List<Pair<Long, Long>> list = new ArrayList<>();
                                    for (int i = 0; i < groupList.size(); i++) {
                                        list.add(new Pair<>(groupList.get(i).tsStart / 1000,
                                                groupList.get(i).tsEnd / 1000));

                                        // On a fresh load, the response's entry at the final index
                                        // becomes the default pick. The axis centres on its start,
                                        // its URL is preselected and its picture is shown.
                                        if (cloudStateActive) {
                                            if (i == groupList.size() - 1) {
                                                cloudStateActive = false;
                                                timeAxisView.setMidTimeStamp(getRecordGroupsRes.groups.get(i).tsStart);
                                                lastClickTime = getRecordGroupsRes.groups.get(i).tsStart /1000;
                                                eventStartMillis = getRecordGroupsRes.groups.get(i).tsStart;
                                                m3u8Url = getRecordGroupsRes.groups.get(i).m3u8Url;
                                                isRecordingNow = true;
                                                replayActionLayout.setVisibility(View.VISIBLE);
                                                coverImage.setVisibility(View.VISIBLE);
                                                coverImage.loadImage(DeviceDetailActivity.this, getRecordGroupsRes.groups.get(i).intraPicture);
                                                if (videoView != null) {
                                                    videoView.setBlurFromUrl(getRecordGroupsRes.groups.get(i).intraPicture);
                                                }
                                            }
                                        }
                                    }
                                    timeAxisView.setRecordList(list);
                                } else {
                                    // On a fresh load, an empty day clears the URL and centres the
                                    // axis on the day's start. An empty list is also given to the
                                    // axis here.
                                    if (cloudStateActive) {
                                        cloudStateActive = false;
                                        m3u8Url = null;
                                        isRecordingNow = true;
                                        timeAxisView.setMidTimeStamp(TimeUtils.getDayStart(timestamp, camera.getTimeConfig().getTzName()));
                                        coverImage.setVisibility(View.VISIBLE);
                                        coverImage.setImageResource(R.mipmap.ic_device_default);
                                    }
                                    coverImage.setImageResource(R.mipmap.ic_device_default);
                                    List<Pair<Long, Long>> list = new ArrayList<>();
                                    timeAxisView.setRecordList(list);
                                }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            loadingManager.dismiss("LOADING", 0);
                            if(isAudioEnabled) {
                                loadingAnimation.setVisibility(View.VISIBLE);
                                loadingAnimation.setAnimation("enlarge.json");
                                if (!loadingAnimation.isAnimating()) {
                                    loadingAnimation.playAnimation();
                                }
                                isAudioEnabled = false;
                            }
                            // A failed fresh load centres the axis on the day's start and ends the
                            // fresh state.
                            if (cloudStateActive) {
                                cloudStateActive = false;
                                timeAxisView.setMidTimeStamp(TimeUtils.getDayStart(timestamp, camera.getTimeConfig().getTzName()));
                            }
                        }
                    });
        } else {
            cloudApi.getRecordGroups(cloudStorUrl, deviceId, camera.accessKey, camera.getTimeConfig().getTzValue(),
                    TimeUtils.getDayStart(timestamp,camera.getTimeConfig().getTzName()),
                    TimeUtils.getDayEnd(timestamp,camera.getTimeConfig().getTzName()),
                    new ApiCallback<GroupListBean>() {
                        @Override
                        public void onSuccess(GroupListBean getRecordGroupsRes) {
                            loadingManager.dismiss("LOADING", 0);
                            if(isAudioEnabled) {
                                loadingAnimation.setVisibility(View.VISIBLE);
                                loadingAnimation.setAnimation("enlarge.json");
                                if (!loadingAnimation.isAnimating()) {
                                    loadingAnimation.playAnimation();
                                }
                                isAudioEnabled = false;
                            }
                            if (null != getRecordGroupsRes && null != getRecordGroupsRes.groups && getRecordGroupsRes.groups.size() > 0) {
                                groupList.addAll(getRecordGroupsRes.groups);
                                Collections.sort(groupList, new Comparator<GroupListBean.GroupInfo>() {
                                    @Override
                                    public int compare(GroupListBean.GroupInfo lhs, GroupListBean.GroupInfo rhs) {
                                        if (lhs.tsStart > rhs.tsStart) {
                                            return 1;
                                        } else if (lhs.tsStart < rhs.tsStart) {
                                            return -1;
                                        }
                                        return 0;
                                    }

                                });
                                List<Pair<Long, Long>> list = new ArrayList<>();
                                for (int i = 0; i < groupList.size(); i++) {
                                    list.add(new Pair<>(groupList.get(i).tsStart / 1000,
                                            groupList.get(i).tsEnd / 1000));
                                    if (cloudStateActive) {
                                        if (i == groupList.size() - 1) {
                                            cloudStateActive = false;
                                            timeAxisView.setMidTimeStamp(getRecordGroupsRes.groups.get(i).tsStart);
                                            lastClickTime = getRecordGroupsRes.groups.get(i).tsStart / 1000;
                                            eventStartMillis = getRecordGroupsRes.groups.get(i).tsStart;
                                            m3u8Url = getRecordGroupsRes.groups.get(i).m3u8Url;
                                            isRecordingNow = true;
                                            replayActionLayout.setVisibility(View.VISIBLE);
                                            coverImage.setVisibility(View.VISIBLE);
                                            coverImage.loadImage(DeviceDetailActivity.this, getRecordGroupsRes.groups.get(i).intraPicture);
                                            if (videoView != null) {
                                                videoView.setBlurFromUrl(getRecordGroupsRes.groups.get(i).intraPicture);
                                            }
                                        }
                                    }
                                }
                                timeAxisView.setRecordList(list);
                            } else {
                                // On a fresh load, an empty cloud day resets the view, and the
                                // axis keeps its previous list.
                                if (cloudStateActive) {
                                    cloudStateActive = false;
                                    m3u8Url = null;
                                    isRecordingNow = true;
                                    timeAxisView.setMidTimeStamp(TimeUtils.getDayStart(timestamp, camera.getTimeConfig().getTzName()));
                                    coverImage.setVisibility(View.VISIBLE);
                                    coverImage.setImageResource(R.mipmap.ic_device_default);
                                }
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            loadingManager.dismiss("LOADING", 0);
                            if(isAudioEnabled) {
                                loadingAnimation.setVisibility(View.VISIBLE);
                                loadingAnimation.setAnimation("enlarge.json");
                                if (!loadingAnimation.isAnimating()) {
                                    loadingAnimation.playAnimation();
                                }
                                isAudioEnabled = false;
                            }
                            if (cloudStateActive) {
                                cloudStateActive = false;
                                timeAxisView.setMidTimeStamp(TimeUtils.getDayStart(timestamp, camera.getTimeConfig().getTzName()));
                            }
                        }
                    });
        }
    }



    /**
     * Returns the absolute path of the file whose name sorts last, ignoring case, or null for an
     * empty or unreadable folder. Example: IMG_002 and IMG_010 give IMG_010.
     */
    private String findLatestFile(String destination){
        File directory = new File(destination);
        File[] files = directory.listFiles();
        if (files != null && files.length != 0) {
            ArrayList<File> fileList = new ArrayList<>(Arrays.asList(files));
            Collections.sort(fileList, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    return f2.getName().compareToIgnoreCase(f1.getName());
                }
            });
            return fileList.get(0).getAbsolutePath();
        }
        return null;
    }



    /**
     * Starts the player on a path or, with null, on the media's own source. It needs media and a
     * screen that is not destroyed.
     */
    private void startPlayback(String videoPath) {
        if(videoView.getCustomMedia()==null||isDestroyed()) return;
        showLoading(true, getResources().getString(R.string.play_preraring));
        // initPlayer runs on a new thread; playAt and the audio setup then return to the UI
        // thread.
        new Thread(()-> {
            videoView.initPlayer(videoPath);
            runOnUiThread(()->{
                videoView.playAt(playerSettings.channel);
                // The audio setup starts 500 ms later and retries until the player is ready.
                audioInitHandler.postDelayed(audioInitRunnable, 500);
            });
        }).start();
    }



    /**
     * Shows the controls of the current mode and layout. All six groups are hidden first, so only
     * the right ones appear.
     */
    private void showControls(boolean animate) {
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(200);
        final List<View> views = new ArrayList<>();
        portraitBarLayout.setVisibility(View.GONE);
        liveFullscreenLayout.setVisibility(View.GONE);
        liveTopLayout.setVisibility(View.GONE);
        replayPortraitLayout.setVisibility(View.GONE);
        replayFullscreenLayout.setVisibility(View.GONE);
        cloudDirection.setVisibility(View.GONE);

        // Live shows the portrait bar, plus in full screen the landscape bar, the top bar and, for
        // PTZ cameras, the direction pad. Replay shows the portrait replay bar, plus in full
        // screen its landscape bar and the top bar.
        if (playMode == 0) {
            // Portrait
            views.add(portraitBarLayout);
            if (controlsVisibility==0) {
                views.add(liveFullscreenLayout);
                views.add(liveTopLayout);
                if (null != camera && camera.hasPtz()) {
                    views.add(cloudDirection);
                }
            }
        } else if (playMode == 1) {
            views.add(replayPortraitLayout);
            if (controlsVisibility==0) {
                views.add(replayFullscreenLayout);
                views.add(liveTopLayout);
            }
        }
        for (View v : views) {
            v.setAnimation(anim);
            v.setVisibility(View.VISIBLE);
        }
        // With animate false, the views appear at once.
        if (animate) anim.start();
    }



    /**
     * Spins the view with the rotate animation at a constant rate until clearAnimation is called.
     */
    private void rotateView(View view) {
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        rotate.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotate);
    }



    /**
     * Fades out the controls of the current mode; does nothing in portrait.
     */
    private void hideControls(boolean animate) {
        if (controlsVisibility == 1) return;
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(200);
        final List<View> views = new ArrayList<>();
        if (playMode == 0) {
            // Portrait
            views.add(portraitBarLayout);
            if (controlsVisibility==0) {
                views.add(liveTopLayout);
                views.add(liveFullscreenLayout);
                views.add(cloudDirection);
            }
        } else if (playMode == 1) {
            views.add(replayPortraitLayout);
            if (controlsVisibility==0) {
                views.add(replayFullscreenLayout);
                views.add(liveTopLayout);
            }
        }
        if (animate) anim.start();
        for (View v : views) {
            v.setAnimation(anim);
            v.setVisibility(View.GONE);
        }
    }



    void stopTalk() {
        // Runs only while haveClickedTalk is set, so repeated calls do nothing.
        if (haveClickedTalk) {
            ivTalk.setImageResource(R.mipmap.ic_microphone_dark);
            fullscreenSpeakImage.setImageResource(R.mipmap.ic_microphone_dark);
            speakHintLayout.setVisibility(View.GONE);
            haveClickedTalk = false;
            // Here the media's stopTalk runs on the calling thread.
            if (videoView != null && videoView.getCustomMedia() != null) {
                videoView.getCustomMedia().stopTalk();
            }
            speakHintLayout.setVisibility(View.GONE);

            // Sound returns 1 s later unless the user muted.
            new Handler().postDelayed(() -> {
                if(!playerSettings.flagged){
                    if (videoView != null && videoView.getCustomMedia() != null)
                        videoView.getCustomMedia().setMute(false);
                }
            },1000);
        }
    }



    /**
     * Popup offering 1x, 2x and 4x, with the row of the current rate hidden.
     */
    private void showSpeedPopup(View relativeViewToAnchor) {
        final View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_speed_vertical, null);
        // The rate is compared by its integer part. Example: rates of 1.0 and 1.5 both hide the 1x
        // row.
        if ((int)videoView.getRate()==1) {
            popupView.findViewById(R.id.ll_speed_1).setVisibility(View.GONE);
        } else if ((int)videoView.getRate()==2) {
            popupView.findViewById(R.id.ll_speed_2).setVisibility(View.GONE);
        } else if ((int)videoView.getRate()==4) {
            popupView.findViewById(R.id.ll_speed_4).setVisibility(View.GONE);
        }

        moreMenuPopup = new PopupWindow(popupView, relativeViewToAnchor.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, false);
        moreMenuPopup.setBackgroundDrawable(new BitmapDrawable());
        moreMenuPopup.setOutsideTouchable(true);

        moreMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                controlsHandler.sendEmptyMessageDelayed(CONTROL_TIEM_HIDE_ALL,5000L);
            }
        });
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    Rect rect = new Rect();
                    popupView.getGlobalVisibleRect(rect);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        if (!rect.contains(x,y)) {
                            moreMenuPopup.dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        View speed1 = popupView.findViewById(R.id.ll_speed_1);
        View speed2 = popupView.findViewById(R.id.ll_speed_2);
        View speed4 = popupView.findViewById(R.id.ll_speed_4);
        speed1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the current rate's row does nothing and leaves the popup open. Any other
                // rate closes the popup and is applied.
                if(TextUtils.equals(speedText.getText().toString(),"1X")){

                }else {
                    moreMenuPopup.dismiss();
                    setPlaybackRate(1.0F);
                }
            }
        });
        speed2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.equals(speedText.getText().toString(),"2X")){

                }else {
                    moreMenuPopup.dismiss();
                    setPlaybackRate(2.0F);
                }
            }
        });
        speed4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.equals(speedText.getText().toString(),"4X")){

                }else {
                    moreMenuPopup.dismiss();
                    setPlaybackRate(4.0F);
                }
            }
        });
        if (!moreMenuPopup.isShowing()) {
            if(controlsVisibility==0){
                moreMenuPopup.setFocusable(false);
                moreMenuPopup.update();
                // The popup is raised by two rows plus the anchor's height, for its three entries.
                moreMenuPopup.showAsDropDown(relativeViewToAnchor, 0, -(relativeViewToAnchor.getMeasuredHeight()+DensityUtils.dp2px(DeviceDetailActivity.this,10))*2 -relativeViewToAnchor.getMeasuredHeight());
                setImmersiveMode(moreMenuPopup.getContentView());
                moreMenuPopup.setFocusable(true);
                moreMenuPopup.update();
            }else {
                moreMenuPopup.setFocusable(true);
                moreMenuPopup.showAsDropDown(relativeViewToAnchor, 0, -(relativeViewToAnchor.getMeasuredHeight() + DensityUtils.dp2px(DeviceDetailActivity.this, 10)) * 2 -relativeViewToAnchor.getMeasuredHeight());
            }
        }
    }



    /**
     * Hiding only removes progressLayout. replayActionLayout, hidden when showing, is not restored here.
     */
    private void showLoading(boolean show, String msg) {
        // Shows or hides the loader; a message is shown only in live mode.
        if (show) {
            replayActionLayout.setVisibility(View.GONE);
            if(progressLayout.getVisibility() != View.VISIBLE){
                progressLayout.setVisibility(View.VISIBLE);
            }
            if(playMode == 0){
                if (TextUtils.isEmpty(msg)) {
                    loadingText.setVisibility(View.GONE);
                } else {
                    loadingText.setVisibility(View.VISIBLE);
                    loadingText.setText(msg);
                }
            }else {
                loadingText.setVisibility(View.GONE);
            }
        } else {
            progressLayout.setVisibility(View.GONE);
        }
    }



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
        if (!recordHintLayout.isShown()) {
            return;
        }

        // The snapshot is taken before the recording is stopped, and its path is kept in snapshotPath
        // for the animation below.
        snapshotPath = saveSnapshot();
        // The icons, the timer and the counter reset before the media stops.
        middleVideoImage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_record_dark));
        fullscreenVideoImage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_record_dark));
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer.purge();
        }

        elapsedSeconds = 0;
        net.jalvinex.wansviewplus.support.tools.Logger.debug(tag, "takeVideoRecord stop");
        recordTimeText.setText("00:00");
        recordHintLayout.setVisibility(View.GONE);

        if (needShowWhenStop) {
            if (videoView.getCustomMedia() == null || !videoView.getCustomMedia().isRecording()) {
                return;
            }

            videoView.getCustomMedia().stopRecord();

            // In portrait the snapshot may be animated and is then deleted; in full screen the
            // file stays.
            if (controlsVisibility == 1 && !TextUtils.isEmpty(snapshotPath)) {

                if (useAnim) {
                    animateSnapshot(snapshotPath);
                }
                File file = new File(snapshotPath);
                file.delete();
            }

        } else {
            videoView.getCustomMedia().stopRecord();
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
                controlsHandler.removeMessages(CONTROL_TIEM_HIDE_ALL);
                toggleControlsVisibility();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                controlsHandler.removeMessages(CONTROL_TIEM_HIDE_ALL);
                controlsHandler.sendEmptyMessageDelayed(CONTROL_TIEM_HIDE_ALL, 5000L);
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
        // Example: with a 700 ms gap and the last action 500 ms ago, the frequent-action hint
        // shows and true is returned. A passing check stamps lastActionMillis, so the next action
        // within 700 ms is refused.
        if (!videoOut) {
            ToastUtil.showSnackbar(getRootView(), R.string.play_msg_not_play);
        } else if (!ignoreDelay && System.currentTimeMillis() - lastActionMillis < delayMillis) {
            ToastUtil.showSnackbar(getRootView(), R.string.play_msg_operation_frequent);
        } else {
            // With ignoreDelay, the time is neither checked nor stamped.
            if (!ignoreDelay) {
                lastActionMillis = System.currentTimeMillis();
            }
            blocked = false;
        }
        return blocked;
    }



    /**
     * Sets the player speed and the label from its integer part. Example: 2.0 shows 2X;
     * showSpeedPopup compares against these labels.
     */
    private void setPlaybackRate(float rate) {
        if (videoView != null) {
            videoView.setRate(rate);
        }
        speedText.setText((int) rate + "X");
    }



    /**
     * Reads the cloud dates and sets calendarIndex from the earliest one. It then goes on through
     * fetchStoragePlan to loadCloudOrders, which calls back with 0, 1 or 2.
     */
    private void loadCloudDates(CompletionCallback callback) {
        loadingManager.show("LOADING", this);
        String url = camera.getCloudStorUrl();
        // When cloudApi is not a CloudStorageApi, a new one replaces it, so later loads from this
        // screen use the cloud.
        if (!(cloudApi instanceof CloudStorageApi)) {
            cloudApi = new CloudStorageApi(this);
        }
        cloudApi.getRecordDates(url, deviceId, camera.accessKey, DeviceDetailActivity.this.camera.getTimeConfig().getTzValue(), new ApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> response) {
                if (response != null && response.size() > 0) {
                    Collections.sort(response, String::compareTo);
                    // A result of 0 from daysSinceDate is raised to 1, so the calendar always
                    // offers at least one day.
                    calendarIndex = (int) TimeUtils.daysSinceDate(response.get(0));
                    if (calendarIndex == 0) {
                        calendarIndex = 1;
                    }
                }
                fetchStoragePlan(response, callback);
            }

            @Override
            public void onFail(int rspCode, String msg) {
                // A failed date request continues with null dates.
                fetchStoragePlan(null, callback);
            }
        });
    }



    /**
     * Reads the active orders (states 1 and 2) for this user, or for the master when the camera is
     * shared, then decides which cloud panel to show.
     */
    private void loadCloudOrders(List<String> dates, CompletionCallback callback) {
        List<Integer> states = new ArrayList<>();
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
                                        // Example: calendarIndex 7 and cycleDays 30 give 30. Only
                                        // the first order that lists this device counts. A
                                        // cycleDays that is not a number throws, and the exception
                                        // is caught and logged.
                                        calendarIndex = calendarIndex > Integer.valueOf(order.cycleDays) ? calendarIndex : Integer.valueOf(order.cycleDays);
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // No dates: shared cameras get 0. Own cameras get 0 when the account has
                        // cloud and this camera is in service, 2 when the account has cloud but
                        // this camera is not in service, and 1 when the account has none.
                        if (dates == null || dates.size() == 0) {
                            if (DeviceDetailActivity.this.camera.isShare()) {
                                callback.onSelected(0);
                            } else {
                                boolean hasCloud = (Boolean) PreferenceStore.getInstance(DeviceDetailActivity.this, "ACCOUNT").get("ACCOUNT_HAS_CLOUD_" + UserSession.getInstance().getUsername(), Boolean.valueOf(false));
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
                            // With dates, the list is kept and records load (0).
                            DeviceDetailActivity.this.cloudDates = dates;
                            callback.onSelected(0);
                        }
                    }

                    @Override
                    public void onFail(int rspCode, String msg) {
                        loadingManager.dismiss("LOADING", 0);
                        // A failed order request still loads records (0).
                        callback.onSelected(0);
                    }
                });

    }



    /**
     * Probes the camera's LAN address with a 3 s timeout and reports whether it answered.
     */
    private void judgeInLan(BoolCallback callback) {
        loadingManager.show("judgeInLan", this);
        deviceApi.probeLan(playerSettings.lanIp,
                playerSettings.deviceId, 3000L, new ApiCallback<LanProbeBean>() {
                    @Override
                    public void onSuccess(LanProbeBean response) {
                        loadingManager.dismiss("judgeInLan", 0);
                        // Results that arrive after the screen has left replay or the TF source
                        // are dropped, and inLan keeps its value.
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
     * Returns the group whose start equals tsStart exactly, or null.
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
        // The time of day is zeroed, so the value is the start of the picked day.
        calendar.set(year, month, day);
        calendar.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        dateText.setText(TimeUtils.formatDate(TimeUtils.formatDate(calendar.getTimeInMillis())));
        dateSelected = true;
        // onActivityResult clears groupList first, so this load is not skipped as a day already
        // loaded.
        loadRecordGroups(calendar.getTimeInMillis());
    }



    @Override
    public void onRefresh() {
    }



    @Override
    public void onSurfaceChange() {
    }



    /**
     * Swipe-back is turned off for this screen.
     */
    @Override
    public boolean enableSwipeBack() {
        return false;
    }



    /**
     * 0 loads cloud records, 1 shows the subscription offer, and 2 shows the not-joined panel.
     */
    interface CompletionCallback {
        void onSelected(int mode);
    }



    /**
     * true when the LAN probe answered.
     */
    interface BoolCallback {
        void onCloudCheck(boolean isCloudOn);
    }



    /**
     * Applies the player mode named by the message; modes 8 to 11 schedule a follow-up message.
     */
    private class MessageHandler extends Handler {
        /**
         * A weak reference, so the handler does not keep the activity alive; messages that arrive
         * after it has been collected are ignored.
         */
        private final WeakReference<DeviceDetailActivity> activityRef;

        public MessageHandler(DeviceDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            DeviceDetailActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    // 0 is the stop. Private-live cameras send it only once per press, while
                    // isBound is set.
                    case 0:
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
                        // For private-live cameras, 1 to 4 follow left (8), right (9), up (10) and
                        // down (11). They are sent only while the press still holds.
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
                    // 8 to 11 send the direction. Private-live cameras follow with one
                    // continuation 500 ms later. Other cameras repeat the same direction every 500
                    // ms until a press or release clears the handler. Example: holding up sends 10
                    // at 0, 500 and 1,000 ms.
                    case 8:
                        setPlayerMode(8);
                        if (camera.capability.isSupportPrivateLive()) {
                            sendEmptyMessageDelayed(1, 500);
                        } else {
                            // Pending repeats of any direction are removed before the next one is
                            // queued, so only one repeat is pending.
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


    /**
     * The quality buttons follow the camera's current quality: SD (or none) checks the SD button,
     * any higher quality the HD one.
     */
    private void setupQualityMenu() {
        // Without settings, channel 0 is passed.
        String quality = camera.getCurrentQuality(playerSettings != null ? playerSettings.channel : 0);
        boolean high = !TextUtils.isEmpty(quality) && !TextUtils.equals("sd", quality.toLowerCase());
        // Nothing is checked unless both quality buttons exist.
        if (hdRadioButton != null && sdRadioButton != null) {
            hdRadioButton.setChecked(high);
            sdRadioButton.setChecked(!high);
        }
    }

    /**
     * The light-mode entry shows only for cameras with white-light control.
     */
    private void setupLightMode() {
        lightModeText.setVisibility(camera.isSupportWhiteLightCtrl() ? View.VISIBLE : View.GONE);
    }

    /**
     * The landscape replay bar shows only in full screen.
     */
    private void setupLandscapeBar() {
        replayFullscreenLayout.setVisibility(isFullscreen ? View.VISIBLE : View.GONE);
    }

    /**
     * A newly picked position plays from its start, not paused.
     */
    private void resetPlaybackState() {
        isPlaybackPaused = false;
        currentSecond = 0;
    }

    /**
     * Stops what still runs for the player once its media is gone: the record timer and the
     * queued audio-init and auto-hide messages.
     */
    private void releasePlayer() {
        if (recordTimer != null) {
            recordTimer.cancel();
            // Set to null, so a new recording builds a fresh timer.
            recordTimer = null;
        }
        cancelPendingTasks();
        cancelAutoHide();
    }

    /**
     * Builds without cloud storage show the empty cloud panel in place of the record list.
     */
    private void showCloudUnavailable() {
        contentLayout.setVisibility(View.GONE);
        cloudNotJoinLayout.setVisibility(View.GONE);
        layoutTfCardStatus.setVisibility(View.GONE);
        layoutTfCardUnavailable.setVisibility(View.GONE);
        cloudEmptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The player settings are read from the camera, and the video view is shown and reports its
     * touches to this screen, before a player is built.
     */
    private void prepareVideoView() {
        readLiveConfig();
        videoView.setVisibility(View.VISIBLE);
        videoView.setOnVideoTouchListener(this);
    }

    /**
     * A paused player shows the play icons.
     */
    private void resetPlayState() {
        middlePlayImage.setImageResource(R.mipmap.ic_play_dar);
        ivFullscreenPlayIcon.setImageResource(R.mipmap.ic_play_dar);
    }

    /**
     * A recording runs while its panel (with the running time) is shown.
     */
    private boolean isRecordingInProgress() {
        return recordHintLayout.isShown();
    }

    /**
     * An offline camera shows no loader; the next online report starts the disconnect check
     * again.
     */
    private void updateOfflineState() {
        showLoading(false, null);
        isOnline = false;
    }
}
