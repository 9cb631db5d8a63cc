package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.AlarmListView;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.LiveConfig;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.core.bean.CapabilityBean;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.network2.model.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.camera.AngleListView;
import net.jalvinex.wansviewplus.support.customview.dialog.CameraRefreshDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.tools.Logger;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

/**
 *  k 系列摄像机详情界面
 */

public class DeviceDetailActivity extends BaseTittleActivity implements View.OnClickListener, VideoChangeLitener,
		LinkInfo.MessageAdvancedCallback, VideoView4to3.VideoTouchListener, SwipeRefreshLayout.OnRefreshListener {

	private VideoView4to3 videoView;
	private ImageView16To9 coverImage;

	private TextView titleText, timeText, qualityText, lightModeText, cloudDescText, cloudIntroductionText, cloudNoteTitleText;
	private ImageView fullscreenVoiceImage, ivFullscreenPlayIcon, ivTalk, ivFullscreenVoice, ivMiddleSpeaker,
			captureIcon, fullscreenVoiceReplayImage, cloudIcon;
	private Button btnRetry, btnSwitch;
	private RelativeLayout controlOverlay, bottomBar;
	private LinearLayout extraLayout, offlineLayout, controlBarLayout, llLandscapeBar, cloudLoadingLayout, controlLayout,
			cloudExpiredLayout, layoutTfCardStatus, layoutTfCardUnavailable;
	private AngleListView replayPanel;
	private ReplayTimeAxisView timeAxisView;
	private AlarmListView cameraSettingsHelper;

	private int calendarMode, selectedYear, selectedMonth, selectedDay, discountPercent;
	protected final String tag = DeviceDetailActivity.class.getSimpleName();
	private int playMode;// 0:直播;1:回放
	private LiveConfig playerSettings;// 视频播放设置项
	private Camera camera;
	private String m3u8Url;

	private boolean hasPricePolicy, isRecordingNow;
	public boolean isPlaybackPaused;

	private View rootView;
	private CommonDialog deleteDialog;
	private List<GroupListBean.GroupInfo> groupList;
	private boolean cloudStateActive, hasPendingReload;
	private String deviceId;
	private CameraRefreshDialog loadingDialog;
	private View.OnClickListener angleClickListener;
	private AngleListView.OnAngleChangeListener mediaCallback;

	/**
	 * Receives the cloud date result. updateControlState handles the values 0, 1 and 2.
	 */
	interface CompletionCallback {
		void onSelected(int status);
	}

	private void updateControlState() {
		// The helper is created lazily, once per activity.
		if (cameraSettingsHelper == null) {
			cameraSettingsHelper = new AlarmListView(this, camera.deviceId);
		}

		if (camera != null && camera.getTimeConfig() != null) {
			// 每次都更新一下时区
			timeAxisView.setTimeZone(camera.getTimeConfig().getTzName());
		}

		if (camera != null && camera.getViewAnglesConfig() != null) {
			// The angle panel is built once. Later changes to the view-angle config do not rebuild
			// it.
			if (replayPanel == null) {
				replayPanel = new AngleListView(this, deviceId, camera.getViewAnglesConfig().viewAngles, playerSettings,
						angleClickListener, mediaCallback);
			}
		}
		// A playMode other than 0 or 1 leaves every view unchanged.
		switch (playMode) {
			case 0:
				// Both modes clear the stream URL and set the recording flag on every refresh.
				m3u8Url = null;
				isRecordingNow = true;

				if (camera != null) {
					titleText.setText(DeviceInfoDictionary.getNameByDevice(camera));
				}

				// Matching ignores case. An empty or unknown quality falls back to SD, and "2k" is
				// shown as is, without a localized string.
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

				if (camera.isSupportWhiteLightCtrl()) {
					// "0" shows closed, "1" open and "2" auto. Empty or other values fall back to
					// auto.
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

				// Status 2 shows the channel-establishing loader. Status 8 hides the loader, shows
				// the cover and stops any running playback. Every other status shows the offline
				// layout.
				if (2 == camera.onlineStatus) {
					showLoading(true, getResources().getString(R.string.play_establishing_channel));
					// The firmware prompt is only toggled for cameras that are not shared. For
					// shared cameras it keeps its earlier visibility.
					if (!camera.isShare()) {
						if (camera.hasFwNewVersion()) {
							rootView.setVisibility(View.VISIBLE);
						} else {
							rootView.setVisibility(View.GONE);
						}
					}
					// The cached snapshot is shown only while no video plays, so the cover never
					// hides a live picture. If the file is missing, the default device icon is
					// used.
					if (videoView == null || !videoView.isPlaying()) {
						coverImage.setVisibility(View.VISIBLE);
						File temp = new File(MainApplication.assetLoader.getDevicePath(playerSettings.deviceId) + "realtime_picture.jpg");
						if (temp.exists()) {
							Bitmap bitmap = BitmapLoader.decodeFile(temp.getPath(), false);
							coverImage.setImageBitmap(bitmap);
							if (videoView != null) {
								videoView.setBlurBgFromUri(MainApplication.assetLoader.getDevicePath(playerSettings.deviceId) + "realtime_picture.jpg");
							}
						} else {
							coverImage.setImageResource(R.mipmap.ic_device_default);
						}
					} else {
						coverImage.setVisibility(View.GONE);
					}

					offlineLayout.setVisibility(View.GONE);
					extraLayout.setVisibility(View.GONE);
					controlOverlay.setVisibility(View.GONE);
					// Speaker icons are only set when the mic capability is 1. The flagged setting
					// selects the "off" icons.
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
					File temp = new File(MainApplication.assetLoader.getDevicePath(playerSettings.deviceId) + "realtime_picture.jpg");
					if (temp.exists()) {
						Bitmap bitmap = BitmapLoader.decodeFile(temp.getPath(), false);
						coverImage.setImageBitmap(bitmap);
						if (videoView != null) {
							videoView.setBlurBgFromUri(MainApplication.assetLoader.getDevicePath(playerSettings.deviceId) + "realtime_picture.jpg");
						}
					} else {
						coverImage.setImageResource(R.mipmap.ic_device_default);
					}

					offlineLayout.setVisibility(View.GONE);
					// Shared cameras get the extra layout in place of the control overlay.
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
					if (videoView != null && videoView.isPlaying()) {
						stopPlayback();
					}
				} else {
					offlineLayout.setVisibility(View.VISIBLE);
					extraLayout.setVisibility(View.VISIBLE);
					controlOverlay.setVisibility(View.GONE);
				}
				break;
			case 1:
				m3u8Url = null;
				isRecordingNow = true;

				// When cloud is disabled, no dates are requested and the unavailable view is
				// shown.
				if (ApiConfig.isCloudDisabled()) {
					showCloudUnavailable();
				} else {
					// The result arrives later, so the mode is checked again before any view
					// changes. If the user has left replay, or calendar mode 2, in the meantime,
					// the result is dropped. Status 0 loads records, 1 shows the subscription
					// prompt, 2 shows the expired layout, and any other value changes nothing.
					loadCloudDates(selected -> {
						if (playMode == 1 && calendarMode == 2) {
							if (selected == 0) {
								cloudLoadingLayout.setVisibility(View.VISIBLE);
								controlLayout.setVisibility(View.GONE);
								layoutTfCardStatus.setVisibility(View.GONE);
								layoutTfCardUnavailable.setVisibility(View.GONE);
								cloudExpiredLayout.setVisibility(View.GONE);

								coverImage.setVisibility(View.VISIBLE);
								coverImage.setImageResource(R.mipmap.ic_device_default);

								// A new day starts unpaused at normal speed and centered on the
								// camera's current time.
								cloudStateActive = true;
								isPlaybackPaused = false;
								// The date is taken in the camera's time zone, not the phone's.
								// For example, at 02:00 on the 2nd in UTC+8, a camera in UTC-5 is
								// still at 13:00 on the 1st, so selectedDay becomes 1.
								// Calendar.MONTH is zero-based.
								Calendar calendar = Calendar.getInstance();
								calendar.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
								selectedYear = calendar.get(Calendar.YEAR);
								selectedMonth = calendar.get(Calendar.MONTH);
								selectedDay = calendar.get(Calendar.DAY_OF_MONTH);

								// Groups from an earlier day are dropped before the new day's
								// records are requested.
								groupList.clear();
								setPlaybackRate(1.0f);

								timeAxisView.setMidTimeStamp(TimeUtils.toZonedMillis(calendar.getTimeInMillis(),
										camera.getTimeConfig().getTzName()));
								timeText.setText(TimeUtils.formatDate(TimeUtils.millisToDate(System.currentTimeMillis())));
								loadCloudRecords();
							} else if (selected == 1) {
								cloudLoadingLayout.setVisibility(View.GONE);
								layoutTfCardStatus.setVisibility(View.GONE);
								layoutTfCardUnavailable.setVisibility(View.GONE);
								controlLayout.setVisibility(View.VISIBLE);
								cloudExpiredLayout.setVisibility(View.GONE);
								btnSwitch.setVisibility(View.GONE);

								// The flag is stored per account under a key like
								// "IS_CLOUD_NEW_USER_123" for account id 123, and defaults to
								// false when it was never written.
								boolean cloudUser = (boolean) PreferenceHelper.PreferenceStore.getInstance(DeviceDetailActivity.this, "ACCOUNT").getValue(String.format("IS_CLOUD_NEW_USER_%1$s", UserSession.getInstance().getAccountId()), false);
								// The price policy takes precedence over the new-user offer.
								// discountPercent is shown with a percent sign, so 25 reads "25%".
								// This branch sets no tags, so the button and intro text keep
								// whatever tag an earlier call left.
								if (hasPricePolicy) {
									cloudNoteTitleText.setText(R.string.cloud_add_subsidy_list);
									cloudDescText.setText(String.format(getString(R.string.cloud_subsidy_detail), discountPercent + "%"));
									btnRetry.setText(R.string.cloud_storage_re_subscribe);
									cloudIcon.setImageResource(R.mipmap.ic_cloud_strage_25_off);
								} else if (cloudUser) {
									cloudNoteTitleText.setText(R.string.cloud_storage_experience);
									btnRetry.setText(R.string.cloud_storage_start_free);
									// The boolean tags on the intro text and the button record
									// which offer is showing, for later click handling.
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
				}
				break;
		}
	}

	/**
	 * The speaker capability drives the talk and microphone buttons, and the mic capability drives
	 * the speaker buttons. A value of 0 dims and disables them. With no settings or capability,
	 * nothing changes.
	 */
	private void updateAudioState() {
		CapabilityBean capabilityBean = playerSettings != null ? playerSettings.capability : null;
		if ((playerSettings != null) && (capabilityBean != null)) {
			if(capabilityBean.speaker == 0){
				ivTalk.setImageResource(R.mipmap.ic_microphone_light);
				captureIcon.setImageResource(R.mipmap.ic_microphone_light);
				ivTalk.setEnabled(false);
				captureIcon.setEnabled(false);
			}else{
				ivTalk.setImageResource(R.mipmap.ic_microphone_dark);
				captureIcon.setImageResource(R.mipmap.ic_microphone_dark);
				ivTalk.setEnabled(true);
				captureIcon.setEnabled(true);
			}

			if (playerSettings.capability.mic == 0) {
				ivFullscreenVoice.setImageResource(R.mipmap.ic_speaker_on_light);
				fullscreenVoiceImage.setImageResource(R.mipmap.ic_speaker_on_light);
				ivFullscreenVoice.setEnabled(false);
				fullscreenVoiceImage.setEnabled(false);
			} else {
				ivFullscreenVoice.setImageResource(R.mipmap.ic_speaker_on_dark);
				fullscreenVoiceImage.setImageResource(R.mipmap.ic_speaker_on_dark);
				ivFullscreenVoice.setEnabled(true);
				fullscreenVoiceImage.setEnabled(true);
			}
		}
	}

	/**
	 * 直播，回放，初始化播放器
	 */
	private void initPlayerView() {
		prepareVideoView();
		switch (playMode) {// 切换直播模式/回放模式
			case 0:
				// The player is rebuilt only when there is none or it is of the wrong type. This
				// keeps a running stream when the same mode is refreshed.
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
			// Replay always uses VlcMedia, whatever the private-live capability says.
			case 1:
				if (videoView.getCustomMedia() == null || !(videoView.getCustomMedia() instanceof VlcMedia)) {
					Logger.debug(tag, "initPlayerView:MODE_REPLAY\t" + camera.capability.isSupportPrivateLive() + "\tplayer:VlcMedia");
					videoView.initMedia(1, deviceId, null, false);
				}
				break;
		}
		// The listener is set on every call, including when the existing media is kept.
		videoView.setOnChangeListener(this);
	}

}
