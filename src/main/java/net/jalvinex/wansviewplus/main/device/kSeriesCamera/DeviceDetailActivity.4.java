package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.android.material.tabs.TabLayout;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.network2.model.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;

/**
 * This screen shows live play and replay for one camera. It switches between portrait and
 * fullscreen layouts and handles clicks, video changes, touch, refresh and LinkInfo message
 * callbacks.
 */
public class DeviceDetailActivity extends BaseTittleActivity implements View.OnClickListener,VideoChangeLitener, LinkInfo.MessageAdvancedCallback, VideoView4to3.VideoTouchListener, SwipeRefreshLayout.j {
    private RelativeLayout audioLayout;
    private TextView timeText;
    private RelativeLayout bottomBar;
    private LinearLayout bottomLayout2;
    private ImageView backFullImage;
    private ImageView ivMiddleSpeaker;
    private RadioGroup adapterGroup;
    private ImageView fullscreenIcon;
    private RadioButton radioButton100;
    private ImageView ivRecord;
    private RadioButton radioButtonFull;
    private FrameLayout bottomBarFrame;
    private LinearLayout controlBarLayout;
    private LinearLayout bottomViewLayout;
    private LinearLayout llLandscapeBar;
    private ConstraintLayout bottomReplayLayout;
    private int selectedYear;
    private TextView qualityText;
    private ReplayTimeAxisView timeAxisView;// 时间轴
    private int selectedMonth;
    private TextView lightModeText;
    private ConstraintLayout normalBottomLayout;
    private int selectedDay;
    private ImageView closeImage;
    private FrameLayout deleteLayout;
    private ImageView fullscreenButtonLandscape;
    private FrameLayout downloadLayout;
    private TextView speedText;
    private TextView downloadTipText;
    private CloudDirectionLayout cloudDirection;
    private LottieAnimationView loadingAnimation;
    private FrameLayout bottomLayout;
    private BottomNavigationBar bottomBar2;
    private LinearLayout downloadContainer;
    private LinearLayout deleteContainer;
    private Button btnDownload;
    private Button btnLive;
    private Button btnPlay;
    private LinearLayout layoutNoWifi;
    private ImageView ivSetting;
    private RelativeLayout bottomBar3;
    private RelativeLayout leftPanel;
    private TextView recordTimeText;
    private LinearLayout hintLayout;
    private FrameLayout backLayout;
    private TextView loadingText;
    private FrameLayout flLocalPlay;
    private ImageView ivFullscreenPlayIcon;
    private FrameLayout contentFrame;
    private ImageView fullscreenVoiceReplayImage;
    private View rootView;
    private ImageView fullscreenSnapshotReplayImage;
    private TextView titleText;
    private LinearLayout replayLayout;
    private TabLayout tabLayout;
    private RelativeLayout hibernateCoverLayout;
    private LinearLayout cloudLoadingLayout;
    private Button btnHome;
    private LinearLayout controlLayout;
    private Button btnSolve;
    private TextView cloudNoteTitleText;
    private LinearLayout offlineLayout;
    private TextView cloudDescText;
    private FrameLayout flRefresh;
    private ImageView cloudIcon;
    private TextView durationText;
    private LinearLayout cloudPanel;
    private LinearLayout extraLayout;
    private LinearLayout layoutTfCardStatus;
    private FrameLayout flOverlay;
    private TextView statusText;
    private FrameLayout middleContentLayout;
    private LinearLayout layoutTfCardUnavailable;
    private LinearLayout bottomStripLayout;
    private TextView cloudIntroductionText;
    private ImageView middleVoiceImage;
    private Button btnRetry;
    private ImageView fullscreenVoiceImage;
    /**
     * A value of 0 is treated as live play by onBackPressed. Any other value takes the replay
     * (play, download, delete) path.
     */
    private int playMode;
    private Button btnSwitch;
    private ImageView ivTalk;
    private Button btnPreview;
    private ImageView captureIcon;
    private FrameLayout flLanRefresh;
    private ImageView ivPtz;
    private FrameLayout flBackContainer;
    private ImageView fullscreenVideoImage;
    private VideoView4to3 videoView;
    private ImageView ivRecordIndicator;
    private ImageView16To9 coverImage;
    private ImageView fullscreenSnapshotImage;
    private RelativeLayout controlOverlay;
    private LinearLayout centerPanel;
    protected final String tag = DeviceDetailActivity.class.getSimpleName();
    /**
     * When this is 0, back leaves fullscreen. When it is 1, the posted layout check may change the
     * aspect switch.
     */
    public int controlsVisibility;
    private int connectRetryCount;
    private Runnable delayedTask;
    /**
     * This is set only in onBufferChanged and limits the poor-network hint to a single showing.
     */
    private boolean isDestroyedFlag;

    @Override
    protected void initView() {
        backLayout = findViewById(R.id.fl_back);
        flLocalPlay = findViewById(R.id.fl_setting);
        contentFrame = findViewById(R.id.fl_help);
        rootView = findViewById(R.id.view_dot);
        titleText = findViewById(R.id.tv_tittle);
        tabLayout = findViewById(R.id.tl_tittle);

        controlLayout = findViewById(R.id.ll_cloud_empty);
        cloudNoteTitleText = findViewById(R.id.tv_cloud_note_title);
        cloudDescText = findViewById(R.id.tv_cloud_note_content);
        cloudIcon = findViewById(R.id.iv_cloud_image);

        cloudPanel = findViewById(R.id.ll_cloud_not_join);
        cloudIntroductionText = findViewById(R.id.tv_cloud_introduction);
        btnRetry = findViewById(R.id.btn_cloud_buy);
        btnSwitch = findViewById(R.id.btn_cloud_buy_direct);
        btnPreview = findViewById(R.id.btn_cloud_join);

        layoutTfCardStatus = findViewById(R.id.ll_tf_empty);
        statusText = findViewById(R.id.tv_tf_error);
        layoutTfCardUnavailable = findViewById(R.id.ll_tf_not_lan);
        flLanRefresh = findViewById(R.id.fl_lan_refresh);

        cloudLoadingLayout = findViewById(R.id.layout_content);
        flBackContainer = findViewById(R.id.fl_content_top);
        videoView = findViewById(R.id.layout_video);
        // The wide aspect is set right after lookup, before anything is played in the view.
        videoView.setWideAspect();

        coverImage = findViewById(R.id.iv_cover);

        bottomBar = findViewById(R.id.rl_live_top);
        backFullImage = findViewById(R.id.iv_back_full);
        adapterGroup = findViewById(R.id.rg_adapter);
        radioButton100 = findViewById(R.id.rb_100);
        radioButtonFull = findViewById(R.id.rb_full);
        controlOverlay = findViewById(R.id.rl_live_portrait);
        audioLayout = findViewById(R.id.rl_replay_portrait);
        llLandscapeBar = findViewById(R.id.ll_replay_fullscreen);
        controlBarLayout = findViewById(R.id.ll_live_fullscreen);
        qualityText = findViewById(R.id.tv_quality);
        lightModeText = findViewById(R.id.tv_white_light);
        closeImage = findViewById(R.id.iv_fullscreen);
        fullscreenButtonLandscape = findViewById(R.id.iv_fullscreen_replay);
        speedText = findViewById(R.id.tv_speed);
        cloudDirection = findViewById(R.id.cdl_fullscreen);
        bottomBar3 = findViewById(R.id.rl_top_hint_record);
        leftPanel = findViewById(R.id.rl_top_hint_speak);
        recordTimeText = findViewById(R.id.tv_record_time);
        hintLayout = findViewById(R.id.ll_progress);
        loadingText = findViewById(R.id.tv_progress_hint);
        ivFullscreenPlayIcon = findViewById(R.id.iv_play_landscape);
        replayLayout = findViewById(R.id.ll_replay);
        offlineLayout = findViewById(R.id.ll_offline);
        extraLayout = findViewById(R.id.ll_off);
        flRefresh = findViewById(R.id.fl_refresh);
        flOverlay = findViewById(R.id.fl_refresh_off);
        durationText = findViewById(R.id.tv_offline_help);

        middleContentLayout = findViewById(R.id.fl_content_middle);
        bottomStripLayout = findViewById(R.id.ll_middle_action);
        middleVoiceImage = findViewById(R.id.iv_middle_voice);
        fullscreenVoiceImage = findViewById(R.id.iv_fullscreen_voice);
        ivTalk = findViewById(R.id.iv_middle_speak);
        captureIcon = findViewById(R.id.iv_fullscreen_speak);
        ivPtz = findViewById(R.id.iv_middle_video);
        fullscreenVideoImage = findViewById(R.id.iv_fullscreen_video);
        ivRecordIndicator = findViewById(R.id.iv_middle_snapshot);
        fullscreenSnapshotImage = findViewById(R.id.iv_fullscreen_snapshot);
        centerPanel = findViewById(R.id.ll_middle_date);
        ivMiddleSpeaker = findViewById(R.id.iv_middle_voice_replay);
        fullscreenVoiceReplayImage = findViewById(R.id.iv_fullscreen_voice_replay);
        fullscreenIcon = findViewById(R.id.iv_middle_play);
        ivRecord = findViewById(R.id.iv_middle_snapshot_replay);
        fullscreenSnapshotReplayImage = findViewById(R.id.iv_fullscreen_snapshot_replay);
        timeText = findViewById(R.id.tv_middle_date);
        bottomLayout2 = findViewById(R.id.ll_middle_action_replay);

        bottomBarFrame = findViewById(R.id.fl_content_bottom);
        bottomViewLayout = findViewById(R.id.ll_bottom_view);
        bottomBar2 = findViewById(R.id.bottom_bar);
        downloadContainer = findViewById(R.id.ll_download);
        deleteContainer = findViewById(R.id.ll_delete);
        btnDownload = findViewById(R.id.btn_download);
        btnLive = findViewById(R.id.btn_delete_day);
        btnPlay = findViewById(R.id.btn_delete);

        bottomReplayLayout = findViewById(R.id.ll_bottom_replay);
        timeAxisView = findViewById(R.id.replay_time);
        deleteLayout = findViewById(R.id.fl_delete);
        downloadLayout = findViewById(R.id.fl_download);
        downloadTipText = findViewById(R.id.tv_replay_bottom_hint);
        normalBottomLayout = findViewById(R.id.rl_bottom_normal);

        bottomLayout = findViewById(R.id.layout_bottom);
        loadingAnimation = findViewById(R.id.lav_scale);//加载动画
        loadingAnimation.a(true);

        hibernateCoverLayout = findViewById(R.id.rl_cover_hibernate);
        btnHome = findViewById(R.id.btn_hibernate);
        btnSolve = findViewById(R.id.btn_solve);
        layoutNoWifi = findViewById(R.id.ll_no_wifi);
        ivSetting = findViewById(R.id.iv_no_wifi_close);

        // Hide the aspect switch when the screen is exactly 16:9
        getRootView().post(() -> {
            // This runs inside post() so the root view has been laid out; read earlier, the
            // measured width would still be 0 and the ratio would not be usable.
            int width = getRootView().getMeasuredWidth();
            int height = getRootView().getMeasuredHeight();
            // The switch visibility is only changed when controlsVisibility is 1 at the moment the
            // posted task runs. In any other state it is left as it was.
            if (controlsVisibility == 1) {
                double ratio = height / (double) width;
                try {
                    // This exact double comparison works because height / width and 16 / 9 round
                    // the same fraction to the same double. For example, 1080 wide by 1920 high
                    // matches and hides the switch, while 1080 by 2340 (about 2.17) keeps it
                    // visible.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with RESULT_OK is handled, and a date is expected in the returned
        // Intent. A missing year, month or day extra falls back to the date already selected.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            int year = data.getIntExtra("year", selectedYear);
            int month = data.getIntExtra("month", selectedMonth);
            int day = data.getIntExtra("day", selectedDay);

            // Replay data is cleared and the new date applied only when TimeUtils.isSameDate
            // returns false. The reset runs before setSelectedDate, so the old day's data is
            // dropped before the new date is stored.
            if (!TimeUtils.isSameDate(year, month, day)) {
                resetReplayData();
                setSelectedDate(year, month, day);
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
        // When controlsVisibility is 0, back only leaves fullscreen and never closes the screen,
        // so a second press is needed to exit.
        if (controlsVisibility == 0) {
            exitFullScreen();
        } else {
            // In live mode (playMode 0), back leaves at once. Any other mode follows the replay
            // rules below.
            if (playMode == 0) {
                super.onBackPressed();
            } else {// 回放(播放/下载/删除)
                // If the bottom navigation bar is visible, no download or delete action is in
                // progress, so back closes the screen.
                if (bottomBar2.isShown()) {
                    super.onBackPressed();
                } else if (bottomLayout.isShown()) {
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
        // Talking is stopped on every buffer change, even after the hint has already been shown.
        stopTalk3();
        // The poor-network hint appears only the first time. Once isDestroyedFlag is true, later
        // buffer changes only stop talking, and nothing here sets the flag back.
        if (!isDestroyedFlag) {
            isDestroyedFlag = true;
            showLoading(true, getString(R.string.play_poor_network_condition));
            // After 5000 ms the play status is set to 0 and the loading hint is hidden, whatever
            // has happened since.
            new Handler().postDelayed(() -> {
                setPlayStatus(0);
                showLoading(false, null);
            }, 5000);
        }
    }

}
