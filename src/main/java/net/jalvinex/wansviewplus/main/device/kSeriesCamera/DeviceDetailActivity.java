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

/**
 * The activity is its own listener for clicks, video changes, link messages, video touches and
 * pull-to-refresh. Any callback those interfaces declare must be implemented here.
 */
public class DeviceDetailActivity extends BaseTittleActivity implements View.OnClickListener, VideoChangeLitener
        , LinkInfo.MessageAdvancedCallback, VideoView4to3.VideoTouchListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * This is static, so one value is shared by every instance of this activity in the process. It
     * also outlives a recreated activity, unlike the instance fields below.
     */
    private static int selectedTabIndex;
    private RelativeLayout controlOverlay;
    private TextView cloudIntroductionText;
    private RelativeLayout leftPanel;
    private LinearLayout llLandscapeBar;
    private PopupWindow moreMenuPopup;
    private ImageView ivPtz;
    private ImageView ivRecord;
    private List<GroupListBean.GroupInfo> groupList;
    private RadioGroup radioGroup;
    private ImageView ivTalk;
    private List<String> cloudDates;
    private RadioButton hdRadioButton;
    private ImageView ivMiddleSpeaker;
    /**
     * Fields with no initializer start at zero, false or null until assigned. The time values,
     * counters and flags of this activity all begin that way.
     */
    private long eventStartMillis;
    private RadioButton sdRadioButton;
    private FrameLayout flLocalPlay;
    private long eventEndMillis;
    private LinearLayout cameraSettingsHelper;
    private LinearLayout bottomBarFrame;
    private long currentTime;
    private LinearLayout cloudLoadingLayout;
    private ConstraintLayout normalBottomLayout;
    private int selectedYear;
    private TextView titleText;
    private ReplayTimeAxisView timeAxisView;
    private int selectedMonth;
    private TextView timeText;
    private ConstraintLayout bottomReplayLayout;
    private int selectedDay;
    private ImageView ivSetting;
    private FrameLayout bottomLayout;
    private ImageView fullscreenIcon;
    private FrameLayout bottomStripLayout;
    private TextView statusText;
    private TextView bottomRateText;
    private CloudDirectionLayout cloudDirectionLayout;
    private LottieAnimationView loadingAnimation;
    private int calendarMode;
    private FrameLayout flRefresh;
    private long rangeStartTime;
    private BottomNavigationBar bottomBar;
    private long rangeEndTime;
    private LinearLayout downloadContainer;
    private long clickTime;
    private LinearLayout deleteContainer;
    private Button btnSwitch;
    private int devicePort;
    private Button btnPreview;
    private Button btnDownload;
    private int reconnectCount;
    private AngleListView angleListView;
    private LinearLayout motionDetectLayout;
    private AlarmListView alarmListView;
    private ImageView backFullImage;
    private MessageHandler messageHandler;
    private RelativeLayout centerPanel;
    private RelativeLayout liveDownloadBar;
    private TextView cloudDescText;
    private LinearLayout offlineLayout;
    private PopupWindow sharePopup;
    private FrameLayout flOverlay;
    private TextView loadingText;
    private CommonDialog deleteDialog;
    private FrameLayout flBackContainer;
    private ImageView fullscreenTalkImage;
    private CommonDialog storageDialog;
    private FrameLayout flFullscreenContainer;
    private ImageView fullscreenSnapshotImage;
    private CommonDialog offlineDialog;
    private View rootView;
    private ImageView fullscreenVoiceImage;
    private CloudStorageApi cloudStorageApi;
    private TextView deviceNameText;
    private LinearLayout hintLayout;
    private net.jalvinex.wansviewplus.support.core.api.CloudApi2 cloudApi;
    private TabLayout tabLayout;
    private RelativeLayout replayBar;
    private DeviceApiUnit deviceApi;
    private long lastClickTime;
    private LinearLayout controlLayout;
    private Button btnPlay;
    private net.jalvinex.wansviewplus.support.customview.dialog.CameraRefreshDialog loadingDialog;
    private LinearLayout controlBarLayout;
    private Button btnLive;
    private LiveConfig liveConfig;
    private TextView recordTimeText;
    private LinearLayout extraLayout;
    private Timer recordTimer;
    private TextView durationText;
    private FrameLayout middleContentLayout;
    private Camera camera;
    private ImageView playIcon;
    private TextView saveText;
    private LinearLayout layoutNoWifi;
    private LinearLayout bottomViewLayout;
    private String deviceId;
    /**
     * This has package access, so other classes in this package can read and write it. The same
     * holds for currentSelect and clickThrottle.
     */
    long lastRefreshTime;
    private LinearLayout layoutTfCardUnavailable;
    private FrameLayout bottomContentLayout;
    private String deviceName;
    private TextView noticeText;
    private FrameLayout contentFrame;
    private String m3u8Url;
    private LinearLayout layoutTfCardStatus;
    private LinearLayout cloudExpiredLayout;
    private boolean isOnline;
    private TextView cloudNoteTitleText;
    private ImageView fullscreenVideoImage;
    private Button btnRetry;
    private ImageView ivFullscreenVoice;
    private int playMode;
    private Button btnHome;
    private ImageView ivFullscreenPlayIcon;
    private Button btnCloudService;
    private ImageView closeImage;
    private int retryCount;
    private FrameLayout fullscreenVoiceReplayLayout;
    private ImageView ivMess;
    private FrameLayout fullscreenSnapshotReplayLayout;
    private ImageView captureIcon;
    private boolean isFullscreen;
    private VideoView4to3 videoView;
    private ImageView ivRecordIndicator;
    private ImageView16To9 coverImage;
    private ImageView secondVideoRefresh;
    private RelativeLayout audioLayout;
    private LinearLayout cloudIcon;
    /**
     * This uses the class literal rather than getClass(), so subclasses inherit the tag
     * "DeviceDetailActivity" and not their own name.
     */
    protected final String TAG = DeviceDetailActivity.class.getSimpleName();
    protected DialogManager dialogManager = DialogManager.getInstance();
    /**
     * The no-argument Handler constructor binds to the Looper of the thread running the field
     * initializers, so these handlers deliver on whichever thread constructed the activity.
     * Keeping uiHandler, delayHandler and hideHandler as separate instances means clearing one
     * handler's queued callbacks and messages leaves the other two untouched.
     */
    private Handler uiHandler = new Handler();
    private Handler delayHandler = new Handler();
    private Handler hideHandler = new Handler();
    private List<CloudStorageOrderBean.CloudStorageOrder> cloudStorageOrders;
    private long daySelectTime;
    private int currentSecond;
    /**
     * This is public and has no setter, so code outside this class can change it directly. The
     * same holds for audioSampleRate and isPlaybackPaused.
     */
    public int controlsVisibility;
    private boolean isPlaying;
    private boolean isAudioEnabled;
    private boolean isTalking;
    private boolean isBound;
    private boolean hasCloudStorage;
    private boolean cloudStateActive;
    private boolean inLan;
    private int discountPercent;
    private boolean hasPricePolicy;
    private boolean isRecordingNow;
    private Handler eventHandler;
    int currentSelect;
    private long lastSwitchTime;
    private int recordTime;
    private View.OnClickListener angleClickListener;
    private AngleListView.OnAngleSelectListener angleSelectListener;
    private BroadcastReceiver networkReceiver;
    private int connectRetries;
    private Runnable disconnectRunnable;
    /**
     * The annotation only silences the lint check on this field. It changes nothing about what the
     * handler holds or how long it lives.
     */
    @SuppressLint("HandlerLeak")
    private Handler mainHandler;
    private View.OnClickListener clickListener;
    private boolean hasPaused;
    private CloudDirectionLayout.OnDirectionListener directionListener;
    private View.OnTouchListener touchListener;
    private Runnable audioInitRunnable;
    private Runnable delayedTask;
    private Handler backgroundHandler;
    ClickThrottle clickThrottle;
    private boolean isFront;
    public int audioSampleRate;
    public boolean isPlaybackPaused;
    private Handler timerHandler;
}
