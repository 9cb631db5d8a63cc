/*
 * Runs a battery camera's main screen: a live play fragment plus, when replay is allowed, a replay
 * fragment, switched from a bottom navigation bar. initData reads the intent extras, looks the
 * device up in the application's device cache, fills the fragment list and commits the starting
 * fragment. Tab selection maps bar positions onto that list and toggles the title, settings, help
 * and top tab views to match. Fragments drive the screen through the public getters and
 * showControls/hideControls, whose controlsVisible flag steers onBackPressed. A visitor call adds
 * a ringing overlay with a looping ringtone and a countdown that declines when it runs out, and a
 * CameraUpdateEvent can rebuild the bar once cloud replay is known.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.CameraUpdateEvent;
import net.jalvinex.wansviewplus.common.event.CurrentDeviceEvent;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment.BaseReplayFragment;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment.BatteryPlayFragment;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment.BatteryReplayFragment;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment.ChildReplayFragment;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.BatteryCameraSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingShareActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.customview.VisitorCallView;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BatteryPlayActivity extends BaseTittleActivity {
    private CommonDialog dialog;
    /**
     * Index into fragments of the fragment on screen; onTabSelected hides it before showing a
     * different one.
     */
    private int shownIndex = 0;
    /**
     * Taken from the "isCall" extra; when true initData shows the visitor call overlay and starts
     * ringing.
     */
    public boolean isCall = false;

    /**
     * Both initData branches add the play fragment first, so index 0 is the play fragment and
     * index 1, when present, the replay fragment. A shared camera without the stored cloud flag
     * holds only index 0.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private LinearLayout llDownload;
    private LinearLayout llDelete;
    private FrameLayout layoutTop;
    private FrameLayout layoutBottom;
    private View viewDot;
    private FrameLayout flSetting;
    private FrameLayout flBack;
    private FrameLayout flHelp;
    private Button btnDownload;
    private Button btnDeleteDay;
    private Button btnDelete;
    private TextView tvTitle;
    private TabLayout tabLayout;
    private BottomNavigationBar bottomBar;
    private String deviceId;
    private BatteryPlayFragment playFragment;
    private BaseReplayFragment replayFragment;
    private VisitorCallView visitorCallView;
    private ConstraintLayout visitorCallLayout;
    private LottieAnimationView lottieAnimation;
    private MediaPlayer ringtonePlayer;
    private VisitorCallTimer visitorCallTimer;
    /**
     * Fragment index last selected, 0 for play and 1 for replay; onBackPressed and
     * onConfigurationChanged branch on it.
     */
    private int tabIndex;
    private Camera camera;

    /**
     * Set when the replay tab is built or when a CameraUpdateEvent for this device has been
     * handled, so the event handler acts at most once.
     */
    private boolean cloudReplayTabAdded = false;
    /**
     * Set only when initBottomBar adds the replay tab; showControls brings back layoutBottom only
     * when this is true.
     */
    private boolean replayTabEnabled = false;
    /**
     * 1 while the top bar and bottom bar are shown, 0 after hideControls.
     */
    public int controlsVisible = 1;
    /**
     * Launch extra: 0 (the default) opens on the play fragment, 1 on the replay fragment.
     */
    private int type;

    /**
     * Clears the bar before adding items, so a second call from the event handler rebuilds it
     * rather than appending. Items go in the order voice change (deviceType 6 only), alerts,
     * replay.
     */
    private void initBottomBar() {
        bottomBar.setMode(1);
        bottomBar.setBackgroundStyle(1);
        bottomBar.clearAll();
        // This reads the field; the local camera declared below shadows the field only from its
        // declaration on, and the listener captures that local.
        if (camera.deviceType == 6) {
            BottomNavigationItem voiceChange = new BottomNavigationItem(R.mipmap.ic_voice_change_color, getString(R.string.play_voice_change));
            voiceChange.setInactiveIconResource(R.mipmap.ic_voice_change_mid);
            bottomBar.addItem(voiceChange);
        }
        BottomNavigationItem comm = new BottomNavigationItem(R.mipmap.ic_inbox_color, getString(R.string.alert_nav));
        comm.setInactiveIconResource(R.mipmap.ic_inbox_mid);
        bottomBar.addItem(comm);
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        // The replay tab is added for the user's own camera, or for a shared camera whose account
        // preference records that the master has cloud recording; a missing key reads as false.
        if (!camera.isShare() || (boolean) PreferenceStore.getInstance(this, "ACCOUNT").get("MASTER_CAMERA_HAS_CLOUD" + deviceId, false)) {
            // 有云录制回看
            BottomNavigationItem replay = new BottomNavigationItem(R.mipmap.ic_replay_color, getString(R.string.play_tab_Replay));
            replay.setInactiveIconResource(R.mipmap.ic_replay_mid);
            bottomBar.addItem(replay);
            cloudReplayTabAdded = true;
            replayTabEnabled = true;

        }
        bottomBar.setActiveColor(R.color.colorPrimary).setFirstSelectedPosition(0).initialise();
        bottomBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int i) {
                if (camera.isShare()) {
                    if (playFragment != null) {
                        playFragment.switchView(i);
                    }
                }

                // the voice change tab has no fragment of its own, so tab positions are mapped to fragment indexes
                int selectedTab = i;
                // Worked mapping for deviceType 6: positions voice change 0, alerts 1, replay 2
                // become fragment indexes 0, 0 and 1. For other types the positions alerts 0 and
                // replay 1 are used as they are.
                if (camera.deviceType == 6) {
                    if (i == 1) {
                        i = 0;
                    } else if (i == 2) {
                        i = 1;
                    }
                }

                if (fragments != null) {
                    // The mapped index is bounds-checked, since a shared camera may hold only the
                    // play fragment.
                    if (i < fragments.size()) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
                        Fragment fragment = fragments.get(i);
                        if (fragment.isAdded()) {
                            transaction.show(fragment);
                        } else {
                            // Other fragments fall back to their class name as tag; the play and
                            // replay fragments get the same tags initData passes to replace.
                            String fragmentTag = fragment.getClass().getSimpleName();

                            if (fragment == playFragment) {
                                fragmentTag = "batteryPlay";
                            } else if (fragment == replayFragment) {
                                fragmentTag = "batteryReplay";
                            }

                            transaction.add(R.id.view_fragment, fragment, fragmentTag);
                        }

                        // The previously shown fragment is hidden in the same transaction, so only
                        // one fragment stays visible in the container.
                        if (shownIndex != -1 && shownIndex != i) {
                            transaction.hide(fragments.get(shownIndex));
                        }
                        shownIndex = i;
                        // commitAllowingStateLoss lets the switch run even after state has been
                        // saved, at the price that the change can be lost if the activity is
                        // restored.
                        transaction.commitAllowingStateLoss();
                    }

                    tabIndex = i;

                    if (playFragment != null && shownIndex != i) {
                        playFragment.onHiddenChanged(false);
                    }

                    // Play tab: restore the device title and settings button, and pass the
                    // unmapped position so the play fragment can tell voice change (0) from alerts
                    // (1) on deviceType 6.
                    if (i == 0) {
                        tvTitle.setText(DeviceInfoDictionary.getNameById(deviceId));
                        tvTitle.setVisibility(View.VISIBLE);
                        tabLayout.setVisibility(View.GONE);
                        flSetting.setVisibility(View.VISIBLE);
                        flHelp.setVisibility(View.GONE);

                        if (playFragment != null) {
                            playFragment.switchView(selectedTab);
                        }
                    } else if (i == 1) {
                        tvTitle.setVisibility(View.GONE);
                        flSetting.setVisibility(View.GONE);

                        if (ApiConfig.isMainBuild()) {
                            flHelp.setVisibility(View.VISIBLE);
                        } else {
                            flHelp.setVisibility(View.GONE);
                        }

                        tabLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onTabUnselected(int i) {

            }

            @Override
            public void onTabReselected(int i) {
            }

        });
    }

    /**
     * The cloud tab is always added first; a TF card tab follows only for a non-shared camera that
     * reports it. A null cache entry leaves only the cloud tab and hides the update dot.
     */
    private void initTabLayout() {
        Camera cameraBse = MainApplication.getInstance().getDeviceCache().get(deviceId);
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.play_replay_top_cloud)));
        if (cameraBse != null && cameraBse.isShowTfCardTab() && !cameraBse.isShare()) {
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.play_replay_top_TFCard)));
        }

        // The dot marks a newer firmware version, shown only to non-shared cameras.
        if (cameraBse != null && cameraBse.hasFwNewVersion() && !cameraBse.isShare()) {
            viewDot.setVisibility(View.VISIBLE);
        } else {
            viewDot.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_play;
    }

    @Override
    protected boolean hasTittle() {
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        // Without an intent deviceId stays null; type defaults to 0 and isCall to false when the
        // extras are absent.
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            type = getIntent().getIntExtra("type", 0);
            isCall = getIntent().getBooleanExtra("isCall", false);
        }
        EventBus.getDefault().post(new CurrentDeviceEvent(deviceId));
        // The cache result is used with no null check, so the device must already be in the cache
        // when this screen opens.
        camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        tvTitle.setText(DeviceInfoDictionary.getNameByDevice(camera));
        // Shared camera without the stored cloud flag: only the play fragment is created and the
        // bar gets no replay tab.
        if (camera.isShare() && !((boolean) PreferenceStore.getInstance(this, "ACCOUNT").get("MASTER_CAMERA_HAS_CLOUD" + deviceId, false))) {
            playFragment = BatteryPlayFragment.newInstance(deviceId);
            fragments.add(playFragment);

            tvTitle.setText(DeviceInfoDictionary.getNameByDevice(camera));
            initBottomBar();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
            transaction.replace(R.id.view_fragment, playFragment, "batteryPlay");
            transaction.commitAllowingStateLoss();

            viewDot.setVisibility(View.GONE);

            // Requests a refresh of cloud storage orders under the master account's uid.
            new CloudStorageApi(this).refreshCloudStorageOrders(camera.masterUid, Arrays.asList(1, 2), 3);
        } else {
            playFragment = BatteryPlayFragment.newInstance(deviceId);
            fragments.add(playFragment);

            // A single camera gets the battery replay fragment; otherwise the child replay
            // fragment is used.
            if (camera.isSingleCamera()) {
                replayFragment = BatteryReplayFragment.newInstance(deviceId);
            } else {
                replayFragment = ChildReplayFragment.Companion.newInstance(deviceId);
            }

            fragments.add(replayFragment);

            // Type 0 sets the same view state onTabSelected sets for fragment 0. A type other than
            // 0 or 1 commits no fragment and builds no bar.
            if (type == 0) {
                shownIndex = 0;
                tabIndex = 0;
                tvTitle.setText(DeviceInfoDictionary.getNameByDevice(camera));
                tvTitle.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
                flSetting.setVisibility(View.VISIBLE);
                flHelp.setVisibility(View.GONE);
                initBottomBar();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
                transaction.replace(R.id.view_fragment, playFragment, "batteryPlay");
                transaction.commitAllowingStateLoss();
            } else if (type == 1) {
                // Type 1 opens straight on replay with the bottom bar hidden and initBottomBar not
                // called, so replayTabEnabled stays false and showControls will not bring
                // layoutBottom back.
                shownIndex = 1;
                tabIndex = 1;
                tvTitle.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.GONE);
                flSetting.setVisibility(View.GONE);

                if (ApiConfig.isMainBuild()) {
                    flHelp.setVisibility(View.VISIBLE);
                } else {
                    flHelp.setVisibility(View.GONE);
                }

                layoutBottom.setVisibility(View.INVISIBLE);
                // Playback is marked inactive before the replay fragment is committed.
                replayFragment.setPlaybackActive(false);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
                transaction.replace(R.id.view_fragment, replayFragment, "batteryReplay");
                transaction.commitAllowingStateLoss();
            }

            if (camera.hasFwNewVersion()) {
                viewDot.setVisibility(View.VISIBLE);
            } else {
                viewDot.setVisibility(View.GONE);
            }
        }

        // Call flow: ring, name the caller device, wire accept and decline, show the overlay, then
        // start the countdown.
        if (isCall) { // 来电呼叫
            startRingtone();
            visitorCallView.setTextDeviceName(DeviceInfoDictionary.getNameByDevice(camera));
            visitorCallView.onBack = new VisitorCallView.ActionListener() {
                @Override
                public void onAccept() {
                    // Accepting stops the ringtone and countdown, removes the overlay and leaves
                    // fullscreen; the live video the call showed plays on.
                    stopRingtone();
                    if (visitorCallTimer != null) {
                        visitorCallTimer.cancel();
                    }
                    lottieAnimation.pauseAnimation();
                    visitorCallLayout.setVisibility(View.GONE);
                    playFragment.stopPlayer();
                }

                @Override
                public void onDecline() {
                    // Declining stops the ringtone and countdown, then closes the whole screen.
                    stopRingtone();
                    if (visitorCallTimer != null) {
                        visitorCallTimer.cancel();
                    }
                    finish();
                }
            };
            visitorCallLayout.setVisibility(View.VISIBLE);
            // 61000 ms with 1000 ms ticks: the decline label counts down from about 61 seconds,
            // and when it reaches the end onFinish calls onDecline, closing the screen as a manual
            // decline would.
            visitorCallTimer = new VisitorCallTimer(61000, 1000);
            visitorCallTimer.start();
        } else {
            visitorCallLayout.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initListener() {
        super.initListener();
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        flSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // camera is set in initData; the null check skips the click if it is not set yet.
                if (camera != null) {
                    if (camera.isShare()) {
                        DeviceSettingShareActivity.start(BatteryPlayActivity.this, camera.deviceId);
                    } else {
                        BatteryCameraSettingActivity.start(BatteryPlayActivity.this, camera.deviceId, true);
                    }
                }
            }
        });
        flHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimelineHelp();
            }
        });
        initTabLayout();
    }

    @Override
    protected void initView() {
        super.initView();
        FrameLayout flView = findViewById(R.id.view_fragment);
        visitorCallView = findViewById(R.id.visitorCallView);
        visitorCallLayout = findViewById(R.id.cl_visitorCallView);
        lottieAnimation = findViewById(R.id.lav_animation);
        bottomBar = findViewById(R.id.bottom_bar);
        tvTitle = findViewById(R.id.tv_tittle);
        layoutTop = findViewById(R.id.layout_top);
        flBack = findViewById(R.id.fl_back);
        flSetting = findViewById(R.id.fl_setting);
        flHelp = findViewById(R.id.fl_help);
        tabLayout = findViewById(R.id.tl_tittle);
        viewDot = findViewById(R.id.view_dot);
        llDownload = findViewById(R.id.ll_download);
        llDelete = findViewById(R.id.ll_delete);
        btnDownload = findViewById(R.id.btn_download);
        btnDeleteDay = findViewById(R.id.btn_delete_day);
        btnDelete = findViewById(R.id.btn_delete);
        layoutBottom = findViewById(R.id.layout_bottom);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back is routed by controlsVisible, tabIndex and which bars are shown, so it can act on the
     * player before it leaves the screen.
     */
    @Override
    public void onBackPressed() {
        // With the controls hidden by hideControls, back never leaves: the play tab calls
        // stopPlayer and the replay tab calls refreshPlayback.
        if (controlsVisible == 0) {
            if (tabIndex == 0) {
                playFragment.stopPlayer();
            } else {
                replayFragment.refreshPlayback();
            }
        } else {
            if (tabIndex == 0) {
                super.onBackPressed();
            } else {
                // On the replay tab a visible bottom bar means back leaves; with the bar hidden
                // but layoutBottom shown, back releases playback instead; with both hidden it
                // leaves.
                if (bottomBar.isShown()) {
                    super.onBackPressed();
                } else {
                    if (layoutBottom.isShown()) {
                        replayFragment.releasePlayback();
                    } else {
                        super.onBackPressed();
                    }
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (playFragment != null) {
            if (tabIndex == 0) {
                playFragment.startPlayback();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregister in onDestroy; the activity must be registered
        // for onShareDeviceRefreshEvent to receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        stopRingtone();
        if (visitorCallTimer != null) {
            visitorCallTimer.cancel();
        }

        if (this.fragments != null && this.fragments.size() > 0) {
            this.fragments.clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareDeviceRefreshEvent(CameraUpdateEvent event) {
        if (event != null && TextUtils.equals(deviceId, event.deviceId) && !cloudReplayTabAdded) {
            cloudReplayTabAdded = true;
            Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
            if (((boolean) PreferenceStore.getInstance(this, "ACCOUNT").get("MASTER_CAMERA_HAS_CLOUD" + camera.deviceId, false))) {
                initBottomBar();// 有云录制回看再绘制bottompNav
            }
        }
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * Restores the bars and sets controlsVisible to 1; layoutBottom reappears only for type 0 with
     * the replay tab built.
     */
    public void showControls() {
        layoutTop.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        if (type == 0 && replayTabEnabled) {
            layoutBottom.setVisibility(View.VISIBLE);
        }
        controlsVisible = 1;
    }

    /**
     * Hides all three bars and sets controlsVisible to 0, which makes the next back press act on
     * the player instead of leaving.
     */
    public void hideControls() {
        layoutTop.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        layoutBottom.setVisibility(View.GONE);
        controlsVisible = 0;
    }

    public Button getDeleteButton() {
        return btnDelete;
    }

    public Button getDeleteDayButton() {
        return btnDeleteDay;
    }

    public Button getDownloadButton() {
        return btnDownload;
    }

    public FrameLayout getSettingLayout() {
        return flSetting;
    }

    public FrameLayout getBottomLayout() {
        return layoutBottom;
    }

    public LinearLayout getDeleteLayout() {
        return llDelete;
    }

    public LinearLayout getDownloadLayout() {
        return llDownload;
    }

    public BottomNavigationBar getBottomBar() {
        return bottomBar;
    }



    /**
     * Opens with type 0 and no call, since initData falls back to those defaults.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, BatteryPlayActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    /**
     * Type 1 opens straight on replay; 0 opens on play.
     */
    public static void startWithType(Context context, String deviceId, int type) {
        Intent intent = new Intent(context, BatteryPlayActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Passing isCall true shows the visitor call overlay on arrival.
     */
    public static void startWithCall(Context context, String deviceId, int type, boolean isCall) {
        Intent intent = new Intent(context, BatteryPlayActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        intent.putExtra("isCall", isCall);
        context.startActivity(intent);
    }



    /**
     * The dialog is built once and reused, and is shown only if not already showing, so repeated
     * taps do not stack copies. It is built not cancelable, and its close button listener
     * dismisses it.
     */
    private void showTimelineHelp() {
        if (dialog == null) {
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setCancelable(false);
            builder.setContentLayout(R.layout.dialog_timeline_help);
            builder.setWidth(327);
            builder.setClickListener(R.id.iv_close, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getId() == R.id.iv_close) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
            });
            dialog = builder.build();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Plays the default ringtone on the ring stream and loops it until stopRingtone. When
     * setDataSource or prepare fails, the error is printed and the player is released unstarted, so
     * the call shows without a ringtone.
     */
    private void startRingtone() {
        Uri systemDefault = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        ringtonePlayer = new MediaPlayer();
        try {
            ringtonePlayer.setDataSource(this, systemDefault);//放入系统默认铃声
        } catch (Exception e) {
            e.printStackTrace();
            ringtonePlayer.release();
            ringtonePlayer = null;
            return;
        }
        ringtonePlayer.setAudioStreamType(AudioManager.STREAM_RING);
        ringtonePlayer.setLooping(true);//循环
        try {
            ringtonePlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            ringtonePlayer.release();
            ringtonePlayer = null;
            return;
        }
        ringtonePlayer.start();//开始播放
    }

    /**
     * Stops, resets and releases the player, then nulls the field, so the later calls from
     * onAccept, onDecline and onDestroy do nothing after the first.
     */
    private void stopRingtone() {
        if (ringtonePlayer != null) {
            ringtonePlayer.stop();
            ringtonePlayer.reset();
            ringtonePlayer.release();
            ringtonePlayer = null;
        }
    }

    /**
     * Counts down the visitor call, updating the decline label on each tick and declining the call
     * when time runs out.
     */
    private class VisitorCallTimer extends CountDownTimer {
        public VisitorCallTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            visitorCallView.onBack.onDecline();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the seconds, e.g. 45990 ms left shows as "45".
            visitorCallView.setTextDeclineTime(String.format(getResources().getString(R.string.home_visitor_call_time), String.valueOf((millisUntilFinished / 1000))));
        }
    }
}
