package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.BitmapLoader;
import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.util.PreferenceHelper;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.LiveConfig;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.network2.model.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.bean.TfcardConfigBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.camera.AngleListView;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

/**
 * Device detail screen with a live view and a record view; setViewState switches the visible
 * layouts between them and keeps the video, control timer and cloud or TF card panels in step with
 * the mode.
 */
public class DeviceDetailActivity extends BaseTittleActivity implements View.OnClickListener, VideoChangeLitener, LinkInfo.MessageAdvancedCallback, VideoView4to3.VideoTouchListener, SwipeRefreshLayout.OnRefreshListener {

    protected final String tag = DeviceDetailActivity.class.getSimpleName();

    /**
     * Values stored in playMode and passed as the main argument of setViewState.
     */
    private static final int PLAY_MODE_LIVE = 0;
    private static final int PLAY_MODE_RECORD = 1;

    /**
     * Values for the sub argument of setViewState; they start at 1, so a sub of 0 matches no
     * replay branch and only the shared record layout changes.
     */
    private static final int REPLAY_MODE_PLAY = 1;
    private static final int REPLAY_MODE_DOWNLOAD = 2;
    private static final int REPLAY_MODE_DELETE = 3;

    /**
     * calendarMode holds one of these; the cloud callback in setViewState applies its result only
     * while calendarMode is CALENDAR_TYPE_CLOUD.
     */
    private static final int CALENDAR_TYPE_CLOUD = 2;
    private static final int CALENDAR_TYPE_LOCAL = 3;

    /**
     * Message id for uiHandler2, sent 5000 ms after every mode switch.
     */
    private static final int CONTROL_TIEM_HIDE_ALL = 11;

    /**
     * Starts at 0, which equals PLAY_MODE_LIVE, so the live mode-switch block in setViewState runs
     * only after playMode has held another value.
     */
    private int playMode;
    /**
     * Starts at 0, which matches neither calendar type until a value is assigned.
     */
    private int calendarMode;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private boolean isPlaying;
    public boolean isPlaybackPaused;
    private boolean isRecordingNow;
    private int discountPercent;
    private boolean cloudStateActive;
    private boolean hasPricePolicy;
    private int loadingFrameIndex;
    private boolean hasPendingReload;
    private boolean isBound;

    private View rootView;
    private String m3u8Url;
    private LiveConfig playerSettings;
    private VideoView4to3 videoView;
    private FrameLayout flLocalPlay;
    private ImageView16To9 coverImage;
    private LinearLayout bottomStripLayout;
    private FrameLayout contentFrame;
    private LinearLayout cloudPanel;
    private ImageView cloudIcon;
    private TextView cloudNoteTitleText;
    private LinearLayout cloudNoteLayout;
    private TextView cloudDescText;
    private TextView cloudIntroductionText;
    private Button btnSwitch;
    private Button btnRetry;
    private LinearLayout controlLayout;
    private LinearLayout cloudLoadingLayout;
    private LinearLayout layoutTfCardUnavailable;
    private FrameLayout bottomLayout;
    private RelativeLayout controlOverlay;
    private RelativeLayout topBarLayout;
    private LinearLayout bottomViewLayout;
    private LinearLayout offlineLayout;
    private LinearLayout extraLayout;
    private TextView titleText;
    private TextView timeText;
    private TextView speedText;
    private TextView statusText;
    private LinearLayout layoutTfCardStatus;
    private LinearLayout downloadContainer;
    private LinearLayout deleteContainer;
    private ConstraintLayout bottomReplayLayout;
    private BottomNavigationBar bottomBar2;
    private ConstraintLayout normalBottomLayout;
    private TextView downloadTipText;
    private ReplayTimeAxisView timeAxisView;
    private ImageView fullscreenVoiceReplayImage;
    private ImageView fullscreenIcon;
    private ImageView backFullImage;
    private ImageView ivFullscreenVoice;
    private LinearLayout cloudExpiredLayout;
    private TabLayout tabLayout;
    private ImageView ivMiddleSpeaker;
    private ImageView fullscreenVoiceImage;
    private ImageView ivFullscreenPlayIcon;
    private TextView lightModeText;
    private TextView qualityText;
    private List<GroupListBean.GroupInfo> groupList;
    private Camera camera;
    private CommonDialog commonDialog;
    private CommonDialog alertDialog;
    /**
     * Lint's HandlerLeak warning is suppressed; pending messages keep the handler and the activity
     * reachable until they are removed, which setViewState does on every mode switch.
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler2;

    private AngleListView.OnAngleClickListener mediaCallback;

    /**
     * Applies layout visibility for a main mode and, in record mode, a sub mode. The visibility
     * settings run on every call, but the player, timer and status work runs only when main
     * differs from playMode, so repeating the current mode only re-applies visibility.
     */
    private void setViewState(int main, int sub) {

        if (main == PLAY_MODE_LIVE) {
            titleText.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            flLocalPlay.setVisibility(View.VISIBLE);
            contentFrame.setVisibility(View.GONE);
            bottomStripLayout.setVisibility(View.VISIBLE);
            cloudPanel.setVisibility(View.GONE);
            bottomViewLayout.setVisibility(View.VISIBLE);
            bottomReplayLayout.setVisibility(View.GONE);

            bottomBar2.setVisibility(View.VISIBLE);
            downloadContainer.setVisibility(View.GONE);
            deleteContainer.setVisibility(View.GONE);

            // Everything below runs once per switch into live mode.
            if (playMode != main) {
                playMode = main;
                // All pending messages are removed before the hide message is queued, so exactly
                // one is pending and the 5 s countdown restarts from this switch.
                uiHandler2.removeCallbacksAndMessages(null);
                showControls(false);
                uiHandler2.sendEmptyMessageDelayed(CONTROL_TIEM_HIDE_ALL, 5 * 1000);

                cloudLoadingLayout.setVisibility(View.VISIBLE);
                layoutTfCardStatus.setVisibility(View.GONE);
                layoutTfCardUnavailable.setVisibility(View.GONE);
                controlLayout.setVisibility(View.GONE);
                cloudExpiredLayout.setVisibility(View.GONE);
                // The stream URL is cleared on every mode switch so the next mode never reuses one
                // from the previous mode.
                m3u8Url = null;
                isRecordingNow = true;
                if (camera != null) {
                    titleText.setText(DeviceInfoDictionary.getNameByDevice(camera));
                }

                // The quality code is compared case-insensitively; "sd", "hd" and "fhd" map to
                // localized labels, "2k" is shown as is, and an empty or unknown code keeps the SD
                // label.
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

                // Light mode "0", "1" and "2" map to off, on and auto; an empty or unknown value
                // shows off. Lowercasing has no effect on these digits.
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

                // Only refreshStatus 1 or 2 lets onlineStatus pick the layout; any other value
                // falls through to the last-snapshot branch below.
                if (camera.refreshStatus == 2 || camera.refreshStatus == 1) {
                    // onlineStatus 1 or 4 shows the offline layout with video stopped, 2 shows the
                    // connecting loader, 8 shows the controls with video stopped. Any other value
                    // changes none of these views, and only refreshControlState runs.
                    if (1 == camera.onlineStatus || 4 == camera.onlineStatus) {
                        if (videoView != null && videoView.isActive()) {
                            stopVideo();
                        }
                        coverImage.setVisibility(View.VISIBLE);
                        // The file name is appended directly to getDeviceDir, so the path relies
                        // on that directory string ending in a separator. If the file is missing,
                        // the default device icon is shown and the blurred background is left
                        // unchanged.
                        File file = new File(MainApplication.assetLoader.getDeviceDir(playerSettings.deviceId) + "realtime_picture.jpg");
                        if (file.exists()) {
                            Bitmap bitmap = BitmapLoader.loadBitmap(file.getPath(), false);
                            coverImage.setImageBitmap(bitmap);
                            if (videoView != null) {
                                videoView.setBlurBgFromUri(MainApplication.assetLoader.getDeviceDir(playerSettings.deviceId) + "realtime_picture.jpg");
                            }
                        } else {
                            coverImage.setImageResource(R.mipmap.ic_device_default);
                        }
                        offlineLayout.setVisibility(View.VISIBLE);
                        extraLayout.setVisibility(View.GONE);
                        controlOverlay.setVisibility(View.GONE);
                    } else if (2 == camera.onlineStatus) {
                        showLoading(true, getResources().getString(R.string.play_establishing_channel));
                        // The firmware banner is updated only for cameras that are not shared; for
                        // a shared camera rootView keeps its visibility.
                        if (!camera.isShare()) {
                            if (camera.hasFwNewVersion()) {
                                rootView.setVisibility(View.VISIBLE);
                            } else {
                                rootView.setVisibility(View.GONE);
                            }
                        }

                        // An already active video view hides the snapshot and is started again
                        // below; an inactive one keeps showing the snapshot.
                        if (videoView != null && videoView.isActive()) {
                            coverImage.setVisibility(View.GONE);
                        } else {
                            coverImage.setVisibility(View.VISIBLE);
                            File file = new File(MainApplication.assetLoader.getDeviceDir(playerSettings.deviceId) + "realtime_picture.jpg");
                            if (file.exists()) {
                                Bitmap bitmap = BitmapLoader.loadBitmap(file.getPath(), false);
                                coverImage.setImageBitmap(bitmap);
                                if (videoView != null) {
                                    videoView.setBlurBgFromUri(MainApplication.assetLoader.getDeviceDir(playerSettings.deviceId) + "realtime_picture.jpg");
                                }
                            } else {
                                coverImage.setImageResource(R.mipmap.ic_device_default);
                            }
                        }
                        offlineLayout.setVisibility(View.GONE);
                        extraLayout.setVisibility(View.GONE);
                        controlOverlay.setVisibility(View.GONE);
                        // Speaker icons are set only when the mic capability is 1; all four icons
                        // are switched together so the normal, fullscreen and replay views agree,
                        // and flagged selects the off icons.
                        if (playerSettings.capability.mic == 1) {
                            if (playerSettings.flagged) {
                                ivFullscreenVoice.setImageResource(R.mipmap.ic_speaker_off_dark);
                                fullscreenVoiceImage.setImageResource(R.mipmap.ic_speaker_off_dark);
                                ivMiddleSpeaker.setImageResource(R.mipmap.ic_speaker_off_dark);
                                fullscreenVoiceReplayImage.setImageResource(R.mipmap.ic_speaker_off_dark);
                            } else {
                                ivFullscreenVoice.setImageResource(R.drawable.volume_on_state);
                                fullscreenVoiceImage.setImageResource(R.mipmap.ic_speaker_on_dark);
                                ivMiddleSpeaker.setImageResource(R.mipmap.ic_speaker_on_dark);
                                fullscreenVoiceReplayImage.setImageResource(R.mipmap.ic_speaker_on_dark);
                            }
                        }
                        if (videoView != null && videoView.isActive()) {
                            startVideo();
                        }
                    } else if (8 == camera.onlineStatus) {
                        showLoading(false, "");
                        if (!camera.isShare()) {
                            if (camera.hasFwNewVersion()) {
                                rootView.setVisibility(View.VISIBLE);
                            } else {
                                rootView.setVisibility(View.GONE);
                            }
                        }
                        coverImage.setVisibility(View.VISIBLE);
                        File file = new File(MainApplication.assetLoader.getDeviceDir(playerSettings.deviceId) + "realtime_picture.jpg");
                        if (file.exists()) {
                            Bitmap bitmap = BitmapLoader.loadBitmap(file.getPath(), false);
                            coverImage.setImageBitmap(bitmap);
                            if (videoView != null) {
                                videoView.setBlurBgFromUri(MainApplication.assetLoader.getDeviceDir(playerSettings.deviceId) + "realtime_picture.jpg");
                            }
                        } else {
                            coverImage.setImageResource(R.mipmap.ic_device_default);
                        }
                        offlineLayout.setVisibility(View.GONE);
                        // A shared camera gets extraLayout instead of the control overlay.
                        if (camera.isShare()) {
                            controlOverlay.setVisibility(View.GONE);
                            extraLayout.setVisibility(View.VISIBLE);
                        } else {
                            controlOverlay.setVisibility(View.VISIBLE);
                            extraLayout.setVisibility(View.GONE);
                        }
                        if (playerSettings.capability.mic == 1) {
                            if (playerSettings.flagged) {
                                ivFullscreenVoice.setImageResource(R.mipmap.ic_speaker_off_dark);
                                fullscreenVoiceImage.setImageResource(R.mipmap.ic_speaker_off_dark);
                                ivMiddleSpeaker.setImageResource(R.mipmap.ic_speaker_off_dark);
                                fullscreenVoiceReplayImage.setImageResource(R.mipmap.ic_speaker_off_dark);
                            } else {
                                ivFullscreenVoice.setImageResource(R.drawable.volume_on_state);
                                fullscreenVoiceImage.setImageResource(R.mipmap.ic_speaker_on_dark);
                                ivMiddleSpeaker.setImageResource(R.mipmap.ic_speaker_on_dark);
                                fullscreenVoiceReplayImage.setImageResource(R.mipmap.ic_speaker_on_dark);
                            }
                        }
                        if (videoView != null && videoView.isActive()) {
                            stopVideo();
                        }
                    }
                    refreshControlState();
                    // The loading animation starts only for onlineStatus 2, after
                    // refreshControlState.
                    if (2 == camera.onlineStatus) {
                        startLoadingAnimation();
                    }
                } else {
                    // Device status not refreshed yet: show the last snapshot
                    if (videoView != null && videoView.isActive()) {
                        stopVideo();
                    }
                    coverImage.setVisibility(View.VISIBLE);
                    File file = new File(MainApplication.assetLoader.getDeviceDir(playerSettings.deviceId) + "realtime_picture.jpg");
                    if (file.exists()) {
                        Bitmap bitmap = BitmapLoader.loadBitmap(file.getPath(), false);
                        coverImage.setImageBitmap(bitmap);
                        if (videoView != null) {
                            videoView.setBlurBgFromUri(MainApplication.assetLoader.getDeviceDir(playerSettings.deviceId) + "realtime_picture.jpg");
                        }
                    } else {
                        coverImage.setImageResource(R.mipmap.ic_device_default);
                    }
                    offlineLayout.setVisibility(View.VISIBLE);
                    updateOfflineState();
                    refreshControlState();
                }
            }
        } else if (main == PLAY_MODE_RECORD) {
            bottomStripLayout.setVisibility(View.GONE);
            cloudPanel.setVisibility(View.VISIBLE);
            bottomViewLayout.setVisibility(View.GONE);
            bottomReplayLayout.setVisibility(View.VISIBLE);

            if (sub == REPLAY_MODE_PLAY) {
                titleText.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
                flLocalPlay.setVisibility(View.GONE);
                if (ApiConfig.showsContentFrame()) {
                    contentFrame.setVisibility(View.VISIBLE);
                } else {
                    contentFrame.setVisibility(View.GONE);
                }
                normalBottomLayout.setVisibility(View.VISIBLE);
                downloadTipText.setVisibility(View.GONE);
                timeAxisView.setCurrentMode(ReplayTimeAxisView.Mode.Play);

                // INVISIBLE rather than GONE keeps the space of the bottom layout while nothing is
                // playing, so the layout does not shift when playback starts.
                if (isPlaying) {
                    bottomLayout.setVisibility(View.VISIBLE);

                    bottomBar2.setVisibility(View.VISIBLE);
                    downloadContainer.setVisibility(View.GONE);
                    deleteContainer.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(View.INVISIBLE);
                }

            } else if (sub == REPLAY_MODE_DOWNLOAD) {
                titleText.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
                flLocalPlay.setVisibility(View.GONE);
                if (ApiConfig.showsContentFrame()) {
                    contentFrame.setVisibility(View.VISIBLE);
                } else {
                    contentFrame.setVisibility(View.GONE);
                }

                titleText.setText(R.string.play_title_download);
                normalBottomLayout.setVisibility(View.GONE);
                downloadTipText.setVisibility(View.VISIBLE);
                downloadTipText.setText(R.string.play_download_tip);
                timeAxisView.setCurrentMode(ReplayTimeAxisView.Mode.DownLoad);
                // Download sets loadingFrameIndex to 0 and delete sets it to 1; both put the time
                // axis in DownLoad mode and differ in title, tip and action container.
                loadingFrameIndex = 0;

                bottomLayout.setVisibility(View.VISIBLE);

                bottomBar2.setVisibility(View.GONE);
                downloadContainer.setVisibility(View.VISIBLE);
                deleteContainer.setVisibility(View.GONE);
            } else if (sub == REPLAY_MODE_DELETE) {
                titleText.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
                flLocalPlay.setVisibility(View.GONE);
                if (ApiConfig.showsContentFrame()) {
                    contentFrame.setVisibility(View.VISIBLE);
                } else {
                    contentFrame.setVisibility(View.GONE);
                }

                titleText.setText(R.string.play_title_delete);
                normalBottomLayout.setVisibility(View.GONE);
                downloadTipText.setVisibility(View.VISIBLE);
                downloadTipText.setText(R.string.play_delete_tip);
                timeAxisView.setCurrentMode(ReplayTimeAxisView.Mode.DownLoad);
                loadingFrameIndex = 1;
                bottomLayout.setVisibility(View.VISIBLE);

                bottomBar2.setVisibility(View.GONE);
                downloadContainer.setVisibility(View.GONE);
                deleteContainer.setVisibility(View.VISIBLE);
            }

            offlineLayout.setVisibility(View.GONE);
            extraLayout.setVisibility(View.GONE);
            controlOverlay.setVisibility(View.GONE);
            // Everything below runs once per switch into record mode.
            if (main != playMode) {
                playMode = main;
                uiHandler2.removeCallbacksAndMessages(null);
                showControls(false);
                uiHandler2.sendEmptyMessageDelayed(CONTROL_TIEM_HIDE_ALL, 5 * 1000);
                isRecordingNow = true;
                m3u8Url = null;
                // Order matters: media is released and recording stopped before startVideo, so the
                // new mode starts from an idle player.
                if (videoView.getCustomMedia() != null) {
                    releaseMedia();
                    stopVideoRecord(true, false);
                    startVideo();
                }

                refreshControlState();
                // Tab 0 selects cloud records unless ApiConfig.isLocalRecordOnly(), which forces
                // the TF card path even on tab 0. Any other tab position does nothing here.
                if (tabLayout.getSelectedTabPosition() == 0 && !ApiConfig.isLocalRecordOnly()) {
                    checkCloudStatus(selected -> {
                        // The result is applied only if the screen is still in record mode with
                        // the cloud calendar; otherwise it is dropped.
                        if (playMode == PLAY_MODE_RECORD && calendarMode == CALENDAR_TYPE_CLOUD) {
                            // selected 0 loads cloud records, 1 shows the subscription offer, 2
                            // shows the expired layout; other values change nothing.
                            if (selected == 0) {
                                cloudLoadingLayout.setVisibility(View.VISIBLE);
                                layoutTfCardStatus.setVisibility(View.GONE);
                                layoutTfCardUnavailable.setVisibility(View.GONE);
                                controlLayout.setVisibility(View.GONE);
                                cloudExpiredLayout.setVisibility(View.GONE);

                                coverImage.setVisibility(View.VISIBLE);
                                coverImage.setImageResource(R.mipmap.ic_device_default);
                                cloudNoteLayout.setVisibility(View.GONE);
                                showLoading(false, null);
                                fullscreenIcon.setImageResource(R.mipmap.ic_play_dar);
                                ivFullscreenPlayIcon.setImageResource(R.mipmap.ic_play_dar);
                                cloudStateActive = true;
                                isPlaybackPaused = false;
                                Calendar calendar = Calendar.getInstance();
                                // The date is today in the camera's time zone.
                                // TimeZone.getTimeZone returns GMT for an unknown ID, and
                                // Calendar.MONTH is zero-based, so March is stored as 2.
                                calendar.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
                                selectedYear = calendar.get(Calendar.YEAR);
                                selectedMonth = calendar.get(Calendar.MONTH);
                                selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
                                // The previous group list and playback rate are cleared before the
                                // dates are reloaded, so nothing from an earlier load remains.
                                groupList.clear();
                                setPlaybackRate(1.0F);
                                timeAxisView.setMidTimeStamp(TimeUtils.toTimeZone(calendar.getTimeInMillis(), camera.getTimeConfig().getTzName()));
                                timeText.setText(TimeUtils.formatTime(TimeUtils.toSeconds(System.currentTimeMillis())));

                                loadCloudDates();
                            } else if (selected == 1) {
                                cloudLoadingLayout.setVisibility(View.GONE);
                                layoutTfCardStatus.setVisibility(View.GONE);
                                layoutTfCardUnavailable.setVisibility(View.GONE);
                                controlLayout.setVisibility(View.VISIBLE);
                                cloudExpiredLayout.setVisibility(View.GONE);

                                btnSwitch.setVisibility(View.GONE);
                                // The flag is read per user, e.g. user id u42 reads
                                // "IS_CLOUD_NEW_USER_u42" from the "ACCOUNT" preferences; a
                                // missing key counts as false.
                                boolean freeTrialZone = (boolean) PreferenceHelper.open(DeviceDetailActivity.this, "ACCOUNT").get(String.format("IS_CLOUD_NEW_USER_%1$s", UserSession.getInstance().getUserId()), false);

                                // A price policy takes priority over the free trial flag, and the
                                // expired text is the fallback. With discountPercent 25 the text
                                // is filled with "25%".
                                if (hasPricePolicy) {
                                    cloudNoteTitleText.setText(R.string.cloud_add_subsidy_list);
                                    cloudDescText.setText(String.format(getString(R.string.cloud_subsidy_detail), (discountPercent + "%")));
                                    btnRetry.setText(R.string.cloud_storage_re_subscribe);
                                    cloudIcon.setImageResource(R.mipmap.ic_cloud_strage_25_off);
                                } else if (freeTrialZone) {
                                    cloudNoteTitleText.setText(R.string.cloud_storage_experience);
                                    btnRetry.setText(R.string.cloud_storage_start_free);
                                    cloudIntroductionText.setTag(true);
                                    btnRetry.setTag(true);
                                    cloudIcon.setImageResource(R.mipmap.ic_cloud_storage_recommend);
                                    cloudDescText.setText(R.string.cloud_storage_empty);
                                } else {
                                    cloudNoteTitleText.setText(R.string.cloud_storage_plan_expired);
                                    btnRetry.setText(R.string.cloud_storage_re_subscribe);
                                    cloudIcon.setImageResource(R.mipmap.ic_cloud_storage_recommend);
                                    cloudDescText.setText(R.string.cloud_storage_empty);
                                    cloudIntroductionText.setTag(false);
                                    btnRetry.setTag(false);
                                }
                                btnRetry.setBackgroundResource(R.drawable.shape_blue_fill);
                                cloudIntroductionText.setText(R.string.cloud_storage_learn_more);
                            } else if (selected == 2) {
                                cloudLoadingLayout.setVisibility(View.GONE);
                                layoutTfCardStatus.setVisibility(View.GONE);
                                layoutTfCardUnavailable.setVisibility(View.GONE);
                                controlLayout.setVisibility(View.GONE);
                                cloudExpiredLayout.setVisibility(View.VISIBLE);

                            }
                        }
                    });
                } else if (tabLayout.getSelectedTabPosition() == 1 || ApiConfig.isLocalRecordOnly()) {
                    // calendarMode is set to local before the TF card status is read, so a later
                    // cloud callback discards its result.
                    calendarMode = CALENDAR_TYPE_LOCAL;
                    // A null camera or missing card config shows the "unusual" status, the same as
                    // an unknown status code.
                    TfcardConfigBean configBean = camera != null ? camera.tfcardConfig : null;
                    if (configBean != null) {
                        switch (configBean.status) {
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
                                // For status 2 the records are loaded when the phone is on the
                                // camera's LAN or the camera supports remote TF access; otherwise
                                // the unavailable layout is shown.
                                judgeInLan(isLan -> {
                                    if (isLan) {
                                        cloudLoadingLayout.setVisibility(View.VISIBLE);
                                        layoutTfCardStatus.setVisibility(View.GONE);
                                        layoutTfCardUnavailable.setVisibility(View.GONE);
                                        controlLayout.setVisibility(View.GONE);
                                        cloudExpiredLayout.setVisibility(View.GONE);
                                        resetTimeline();
                                    } else if (camera.isSupportRemoteTf()) {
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
                                });
                                break;
                            case 1:
                                cloudLoadingLayout.setVisibility(View.GONE);
                                layoutTfCardStatus.setVisibility(View.VISIBLE);
                                statusText.setText(R.string.play_TFCard_not_inserted);
                                layoutTfCardUnavailable.setVisibility(View.GONE);
                                controlLayout.setVisibility(View.GONE);
                                cloudExpiredLayout.setVisibility(View.GONE);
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
                    } else {
                        cloudLoadingLayout.setVisibility(View.GONE);
                        layoutTfCardStatus.setVisibility(View.VISIBLE);
                        statusText.setText(R.string.play_TFCard_unusual);
                        layoutTfCardUnavailable.setVisibility(View.GONE);
                        controlLayout.setVisibility(View.GONE);
                        cloudExpiredLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private void setImmersiveMode(View decorView) {
        // IMMERSIVE_STICKY exists from API 19, so older devices keep their system bars.
        if (Build.VERSION.SDK_INT >= 19) {
            // Hides both bars; the LAYOUT flags lay the content out as if the bars were hidden, so
            // it does not shift when a swipe briefly reveals them.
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
     * Single-method interface, so callers can pass a lambda.
     */
    interface CompletionCallback {
        void onSelected(int position);
    }

    /**
     * Single-method interface, so callers can pass a lambda.
     */
    interface BoolCallback {
        void onCloudCheck(boolean value);
    }
}
