package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.BitmapLoader;
import net.jalvinex.wansviewplus.util.NetworkUtils2;
import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.util.PreferenceHelper;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.CloudApi;
import net.jalvinex.wansviewplus.support.core.api.CloudApi2;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.network2.model.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.dialog.CameraRefreshDialog;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.tools.Logger;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;
import org.greenrobot.eventbus.EventBus;
import org.videolan.vlc.util.VLCInstance;

/**
 * Device detail screen: live preview, cloud replay on a time axis, push-to-talk and the video
 * display adapter. It is keyed by the "deviceId" intent extra.
 */
public class DeviceDetailActivity extends BaseTittleActivity implements View.OnClickListener, VideoChangeLitener, LinkInfo.MessageAdvancedCallback, VideoView4to3.VideoTouchListener, SwipeRefreshLayout.OnRefreshListener {

    private TextView timeText;
    private ImageView captureIcon;
    private ImageView ivMiddleSpeaker;
    private List<GroupListBean.GroupInfo> groupList;
    private RadioGroup adapterGroup;
    private ImageView fullscreenIcon;
    private RadioButton radioButton100;
    private ImageView ivRecord;
    private long eventStartMillis;
    private RadioButton radioButtonFull;
    private long rangeStartTime;
    private LinearLayout controlBarLayout;
    private long rangeEndTime;
    private LinearLayout bottomLayout;
    private int selectedYear;
    private TextView qualityText;
    private ReplayTimeAxisView timeAxisView;
    private int selectedMonth;
    private TextView lightModeText;
    private int selectedDay;
    private ImageView closeImage;
    private FrameLayout downloadLayout;
    private ImageView fullscreenButtonLandscape;
    private FrameLayout deleteLayout;
    private TextView speedText;
    private CloudDirectionLayout cloudDirection;
    private LottieAnimationView loadingAnimation;
    private int loadingFrameIndex;
    private FrameLayout bottomFrame;
    private Button btnQuality;
    private Button btnLive;
    private Button btnPlay;
    private LinearLayout layoutNoWifi;
    private ImageView ivSetting;
    private MessageHandler controlHandler;
    private FrameLayout backLayout;
    private FrameLayout flLocalPlay;
    private ImageView ivFullscreenPlayIcon;
    private FrameLayout contentFrame;
    private ImageView fullscreenVoiceReplayImage;
    private ImageView fullscreenSnapshotReplayImage;
    private CloudApi cameraApi;
    private TextView titleText;
    private LinearLayout llLandscapeBar;
    private CloudApi2 cloudApi;
    private CloudStorageApi apiCallHelper;
    private Button btnDownload;
    private CameraRefreshDialog loadingDialog;
    private LinearLayout controlLayout;
    private Button btnHome;
    private LinearLayout noPictureLayout;
    private FrameLayout flRefresh;
    private Camera camera;
    private TextView durationText;
    private String deviceId;
    private FrameLayout flOverlay;
    private String m3u8Url;
    private LinearLayout controlLayout2;
    private boolean isRecordingNow;
    private TextView cloudIntroductionText;
    private ImageView ivFullscreenVoice;
    private Button btnRetry;
    private ImageView fullscreenVoiceImage;
    private int playMode;
    private Button btnSwitch;
    private ImageView ivTalk;
    private Button btnPreview;
    private ImageView ivTalkFull;
    private FrameLayout controlFrame;
    private ImageView ivPtz;
    private ImageView fullscreenVideoImage;
    private VideoView4to3 videoView;
    private ImageView ivRecordIndicator;
    private ImageView16To9 coverImage;
    private ImageView fullscreenSnapshotImage;
    private RelativeLayout bottomBar;
    private LinearLayout centerPanel;
    protected final String tag = DeviceDetailActivity.class.getSimpleName();
    public int controlsVisibility;
    private boolean isPlaying;
    private boolean showBottom;
    private long lastSlideStartTime;
    @SuppressLint("HandlerLeak")
    private Handler uiHandler2;
    private CloudDirectionLayout.DirectionListener directionListener;
    private Runnable audioInitRunnable;
    public boolean isPlaybackPaused;

    /**
     * Order matters: the camera must resolve before any view or API work. The LibVLC check must
     * pass before the player, the cover and the status branches are set up.
     */
    @Override
    protected void initData() {
        deviceId = getIntent().getStringExtra("deviceId");
        playMode = getIntent().getIntExtra("mode", 0);
        Intent intent = getIntent();
        showBottom = intent.getBooleanExtra("isShowBottom", true);
        camera = MainApplication.getInstance().getDeviceMap().get(deviceId);
        groupList = new ArrayList<>();
        // With no cached camera for deviceId, the screen toasts and finishes before EventBus
        // registration and API setup, so none of the later steps run.
        if (camera == null) {
            ToastUtil.show(R.string.common_error);
            finish();
            return;
        }
        // Keyed per user id. An absent entry reads as TRUE, so the no-Wi-Fi banner shows until
        // false is stored for this user.
        boolean noWifiTipsEnabled = (Boolean) PreferenceHelper.getInstance(this, "ACCOUNT")
                .get(String.format("IS_CLOSE_NO_WIFI_TIPS_%1$s", UserSession.getInstance().getUserId()),
                        Boolean.TRUE);
        if (NetworkUtils2.getNetworkType(this) != 1 && noWifiTipsEnabled) {
            layoutNoWifi.setVisibility(View.VISIBLE);
            // The interval equals the duration and onTick is empty, so the only effect is onFinish
            // hiding the banner after 8 seconds.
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
        EventBus.getDefault().register(this);
        cameraApi = new CloudApi(this);
        cloudApi = new CloudStorageApi(this);
        apiCallHelper = new CloudStorageApi(this);
        controlHandler = new MessageHandler(this);
        // On an incompatible CPU the method stops here. The player is not initialised, and the
        // cover, bottom bar, offline views and shared-order refresh are all skipped. EventBus
        // registration and the APIs above are already in place at this point.
        if (!VLCInstance.testCompatibleCPU(this)) {
            Logger.debug(tag, "LibVLC initialisation failed");
            return;
        }
        initPlayer();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        if (!showBottom) {
            bottomFrame.setVisibility(View.INVISIBLE);
        }
        int refreshStatus = camera.refreshStatus;
        // refreshStatus 1 or 2 takes the offline branch with all menus built. Any other value
        // shows the cached cover and starts the live preview.
        if (refreshStatus != 2 && refreshStatus != 1) {
            setupBottomNavigation();
            coverImage.setVisibility(View.VISIBLE);
            // last frame saved for this device, shown as the cover
            File file = new File(MainApplication.fileManager.getDeviceCachePath(camera.deviceId) + "realtime_picture.jpg");
            if (file.exists()) {
                Bitmap bitmap = BitmapLoader.decodeFile(file.getPath(), false);
                coverImage.setImageBitmap(bitmap);
                if (videoView != null) {
                    videoView.setBlurBgFromUri(MainApplication.fileManager.getDeviceCachePath(camera.deviceId) + "realtime_picture.jpg");
                }
            } else {
                // Without a saved frame, the default icon and the no-picture layout are shown; the
                // live preview still starts.
                coverImage.setImageResource(R.mipmap.ic_device_default);
                noPictureLayout.setVisibility(View.VISIBLE);
            }
            startLivePreview();
        } else {
            setupOfflineView();
            setupQualityMenu();
            setupLightMode();
            setupLandscapeBar();
            setupBottomNavigation();
            setupControlBar();
        }
        // Shared devices refresh cloud storage orders under masterUid rather than the current
        // user. The last argument is 1 for IPC devices and 3 otherwise.
        if (camera.isShare()) {
            if (camera.isIPC()) {
                new CloudStorageApi(this).refreshCloudStorageOrders(camera.masterUid, Arrays.asList(1, 2), 1);
            } else {
                new CloudStorageApi(this).refreshCloudStorageOrders(camera.masterUid, Arrays.asList(1, 2), 3);
            }
        }
    }

    /**
     * Every listed button and overlay click goes to onClick in this activity. The timeline, the
     * loading animation, the talk buttons and the adapter group get their own listeners below.
     */
    @Override
    protected void initListener() {
        btnHome.setOnClickListener(this);
        btnDownload.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        flLocalPlay.setOnClickListener(this);
        contentFrame.setOnClickListener(this);
        qualityText.setOnClickListener(this);
        lightModeText.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        fullscreenButtonLandscape.setOnClickListener(this);
        speedText.setOnClickListener(this);
        flRefresh.setOnClickListener(this);
        flOverlay.setOnClickListener(this);
        durationText.setOnClickListener(this);
        ivFullscreenVoice.setOnClickListener(this);
        fullscreenVoiceImage.setOnClickListener(this);
        ivPtz.setOnClickListener(this);
        fullscreenVideoImage.setOnClickListener(this);
        ivRecordIndicator.setOnClickListener(this);
        fullscreenSnapshotImage.setOnClickListener(this);
        centerPanel.setOnClickListener(this);
        ivMiddleSpeaker.setOnClickListener(this);
        fullscreenVoiceReplayImage.setOnClickListener(this);
        fullscreenIcon.setOnClickListener(this);
        ivRecord.setOnClickListener(this);
        fullscreenSnapshotReplayImage.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        btnQuality.setOnClickListener(this);
        btnLive.setOnClickListener(this);
        btnPlay.setOnClickListener(this);
        ivFullscreenPlayIcon.setOnClickListener(this);
        llLandscapeBar.setOnClickListener(this);
        controlFrame.setOnClickListener(this);
        cloudIntroductionText.setOnClickListener(this);
        btnRetry.setOnClickListener(this);
        btnSwitch.setOnClickListener(this);
        btnPreview.setOnClickListener(this);
        captureIcon.setOnClickListener(this);
        radioButton100.setOnClickListener(this);
        radioButtonFull.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        cloudDirection.setListener(directionListener);
        videoView.setOnVideoTouchListener(this);

        // Slides to a new start time switch the replay segment and cover. Range changes record the
        // visible window, and mode changes play the zoom animation.
        timeAxisView.setOnSlideListener(new ReplayTimeAxisView.SlideListener() {
            @Override
            public void onPositionChanged(long position, long selectTime, float progress) {
                // A new segment is picked when either time is 0 or when selectTime differs from
                // the last one seen. A repeat of the same selectTime only seeks, and only while
                // isPlaybackPaused is set and the video is playing. This branch clears
                // isPlaybackPaused, so a later seek needs it set again.
                if (lastSlideStartTime == 0 || selectTime == 0 || lastSlideStartTime != selectTime) {

                    isPlaybackPaused = false;
                    Logger.debug("position---test", "midTime:" + position + "\t\tstartTime:" + selectTime + "\t\tposition:" + progress);
                    String time = TimeUtils.formatDisplay(TimeUtils.formatMillis(position));
                    // The formatMillis result is read as fixed digit positions: 0-3 year, 4-5
                    // month, 6-7 day. Month digits 03 give a selectedMonth of 2.
                    selectedYear = Integer.parseInt(TimeUtils.formatMillis(position).substring(0, 4));
                    selectedMonth = Integer.parseInt(TimeUtils.formatMillis(position).substring(4, 6)) - 1;   // month切换默认就是0-11,所以要减1
                    selectedDay = Integer.parseInt(TimeUtils.formatMillis(position).substring(6, 8));

                    timeText.setText(time);
                    llLandscapeBar.setVisibility(View.GONE);
                    showLoading(false, null);
                    fullscreenIcon.setImageResource(R.mipmap.ic_play_dar);
                    ivFullscreenPlayIcon.setImageResource(R.mipmap.ic_play_dar);
                    // selectTime is scaled by 1000 before the lookup, so a selectTime of 1,500
                    // searches for a group starting at 1,500,000.
                    GroupListBean.GroupInfo targetGroup = findGroupByStart(selectTime * 1000);
                    coverImage.setVisibility(View.VISIBLE);
                    if (targetGroup != null) {
                        m3u8Url = targetGroup.m3u8Url;
                        isRecordingNow = true;

                        coverImage.loadImage(DeviceDetailActivity.this, targetGroup.intraPicture);
                        if (videoView != null) {
                            videoView.setBlurFromUrl(targetGroup.intraPicture);
                        }

                    } else {
                        // Cleared when no group matches, so the previous segment's URL is not
                        // carried over. isRecordingNow is set to true in both branches.
                        m3u8Url = null;
                        isRecordingNow = true;

                        coverImage.setImageResource(R.mipmap.ic_device_default);

                    }

                    // Record groups are reloaded only when the position falls on a different day
                    // than eventStartMillis. eventStartMillis is updated first, so further slides
                    // on that same day don't reload.
                    if (!TimeUtils.isSameDay(eventStartMillis, position)) {
                        eventStartMillis = position;
                        loadRecordGroups(position);
                    }
                    // Applied to every new selection after the group and day checks, whether or
                    // not a group matched.
                    resetPlaybackState();
                    setPlaybackRate(1.0f);
                } else if (isPlaybackPaused && videoView != null && videoView.isPlaying()) {
                    videoView.setposition(progress);
                }
                lastSlideStartTime = selectTime;
            }

            @Override
            public void onRangeChanged(long startTime, long endTime) {
                // While loadingFrameIndex is 0, a span over 10 minutes (600,000 ms) is stored as
                // -1/-1. For example, an 11-minute span of 660,000 ms gets the sentinels, while a
                // span of exactly 600,000 ms is kept as given.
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
                // Mode 0 loads shrink.json and mode 1 loads enlarge.json. Any other mode replays
                // whichever animation was last loaded.
                loadingAnimation.setVisibility(View.VISIBLE);
                if (mode == 0) {
                    loadingAnimation.setAnimation("shrink.json");
                } else if (mode == 1) {
                    loadingAnimation.setAnimation("enlarge.json");
                }
                // An animation already running is not restarted.
                if (!loadingAnimation.isAnimating()) {
                    loadingAnimation.playAnimation();
                }
            }
        });
        // Hides the animation after each run, so it is visible only while a mode change plays.
        loadingAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                loadingAnimation.setVisibility(View.GONE);
            }
        });

        // 本地对讲
        ivTalk.setOnTouchListener((view, action) -> {
            if (action.getAction() == MotionEvent.ACTION_DOWN) {
                // When the check returns true, the press is not consumed and no talk starts.
                if (checkOperationAllowed(false, 1000)) return false;
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    return onMuteTouch(action);
                } else {
                    // Without RECORD_AUDIO, the press only requests the permission and returns
                    // false. Talking starts on a later press once the permission is granted.
                    checkPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, new DeviceDetailPermissionListener(this));
                }
            } else if (action.getAction() == MotionEvent.ACTION_UP) {
                return onMuteTouch(action);
            } else {
                // Actions other than DOWN and UP go to the activity's own onTouchEvent, not to
                // onMuteTouch.
                return super.onTouchEvent(action);
            }
            return false;
        });

        ivTalkFull.setOnTouchListener((view, action) -> {
            if (action.getAction() == MotionEvent.ACTION_DOWN) {
                // Drops every pending uiHandler2 message first, including the delayed 11 queued by
                // an adapter change, before the talk checks.
                uiHandler2.removeCallbacksAndMessages(null);
                if (checkOperationAllowed(false, 1000)) return false;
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
                // While controls are visible, any adapter change restarts the 5-second delay: all
                // pending messages are dropped, then 11 is queued for 5000 ms.
                if (controlsVisibility == View.VISIBLE) {
                    uiHandler2.removeCallbacksAndMessages(null);
                    uiHandler2.sendEmptyMessageDelayed(11, 5000L);
                }
                // rb_100 maps to adapter 0 and rb_full to 1. Video and cover are kept on the same
                // value, and each is set only when its current value differs.
                switch (checkedId) {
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

}
