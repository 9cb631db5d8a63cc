package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.content.Intent
import android.content.res.Configuration
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.View
import java.util.concurrent.ExecutorService
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity
import net.jalvinex.wansviewplus.main.cloud.CloudAboutActivity
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuyActivity
import net.jalvinex.wansviewplus.main.cloud.CloudSimpleAddActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.InviteListActivity
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.CallbackService
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import net.jalvinex.wansviewplus.support.customview.video.AbstractVideoPlayView
import net.jalvinex.wansviewplus.support.utils.RechargeDataCheckUtil
import net.jalvinex.wansviewplus.ui.CameraSettingActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityBinding
import unnamed.ActivityCallbacks
import unnamed.AlarmController
import unnamed.Bundle2
import unnamed.ClickGuard
import unnamed.CloudPlanHelper
import unnamed.DeviceActionListener
import unnamed.DeviceConnection
import unnamed.DeviceConnectionManager
import unnamed.DialogHelper
import unnamed.DrawableHelper
import unnamed.LazyValue
import unnamed.LinkManager
import unnamed.Logger2
import unnamed.PlanRefreshEvent
import unnamed.PlayerEventListener
import unnamed.RouteHelper
import unnamed.ScheduleController
import unnamed.StreamView
import unnamed.TimeUtil
import unnamed.ToastUtils
import unnamed.ViewUtils
import unnamed.he5
import unnamed.r76

class DeviceDetailNewActivity : PermissionBaseActivity(), View.OnClickListener, VideoChangeLitener, LinkInfo.MessageAdvancedCallback, DeviceActionListener, SwipeRefreshLayout.OnRefreshListener, CallbackService.IMsg, PlayerEventListener, ActivityCallbacks {

    lateinit var playView: AbstractVideoPlayView
    var camera: Camera? = null
    var deviceId: String? = null
    var controlsShown = false
    var mode: Int = 0
    var disconnected: Boolean = false
    var hideTimer: DeclineCountdownTimer? = null
    var iccidDialog: ScheduleController? = null
    var alarmController: AlarmController? = null
    var currentTimeline: TimelineModel? = null
    var countDownTimer: CountDownTimer? = null
    var selectedTimeline: TimelineModel? = null
    var isAiEnabled: Boolean = false
    var isPaused: Boolean = false
    var contentTop = 0
    var presenter: DialogHelper? = null
    var playerController: Bundle2? = null
    var binding: ActivityBinding? = null
    var cloudViewModel: CloudPlanHelper? = null
    var uiHandler2: StreamView? = null
    var backgroundHandler: StreamView? = null
    var pendingPosition: Float? = null
    var displayMode: DisplayMode = DisplayMode.Normal
    val autoHideRunnable: Runnable
    var orientation: Int = 0
    var lastScale = 0f
    val executor: ExecutorService
    var scaleFactor = 0f
    val connectListener: LazyValue
    val hideControlsTask: Runnable
    val mainHandler: Handler
    val backgroundRunnable: Runnable
    var clickGuard: ClickGuard
    val cleanupHandler: Handler
    val retryTask: Runnable

    override fun onClick(v: View) {
        // Taps inside the guard window are dropped before any dispatch. Only accepted taps are
        // recorded, so the window always runs from the last tap that was acted on.
        if (clickGuard.isFastClick()) {
            return
        } else {
            clickGuard.recordClick()
        }

        // Branches are tried in order by equality against v. When presenter is null its branches
        // evaluate to null and never match, because v is never null.
        when (v) {
            presenter?.backButton -> {
                onBackPressedDispatcher.onBackPressed()
            }
            presenter?.settingsButton -> {
                camera?.let { CameraSettingActivity.start(this, deviceId) }
            }
            presenter?.shareButton -> {
                camera?.let { InviteListActivity.start(this, deviceId) }
            }
            requireBinding().landControls.recordMenuClose -> {
                hideRecordMenu()
                scheduleAutoHide(false)
            }
            requireBinding().landControls.fullscreenButton, requireBinding().portraitControls.fullscreenButton -> {
                if (orientation == 1) {
                    hideControls2()
                } else {
                    showControls()
                }
            }
            requireBinding().portraitControls.moreButton -> {
                if (!isNetworkAvailable()) {
                    showAnchoredMenu(requireBinding().portraitControls.moreButton)
                    scheduleAutoHide(false)
                    return
                }
                if (orientation == 0) {
                    // Portrait only. This clears every pending callback and message on
                    // mainHandler, not just message 11, then re-arms message 11 five seconds out,
                    // so each tap restarts the countdown.
                    mainHandler.run { removeCallbacksAndMessages(null) }
                    mainHandler.run { sendEmptyMessageDelayed(11, 5000L) }
                }
            }
            requireBinding().landControls.moreButton -> {
                if (!isNetworkAvailable()) {
                    showAnchoredMenu(requireBinding().landControls.moreButton)
                    scheduleAutoHide(false)
                    return
                }
                if (orientation == 0) {
                    mainHandler.run { removeCallbacksAndMessages(null) }
                    mainHandler.run { sendEmptyMessageDelayed(11, 5000L) }
                }
            }
            requireBinding().playbackBar.speedButton -> {
                onSpeedClick(requireBinding().playbackBar.speedButton)
            }
            requireBinding().landPlaybackBar.speedButton -> {
                onSpeedClick(requireBinding().landPlaybackBar.speedButton)
            }
            requireBinding().playbackBar.settingsButton -> {
                openSettings()
            }
            requireBinding().controlsButton, requireBinding().landControls.controlsButton, requireBinding().talkControls.controlsButton, requireBinding().landControlsButton, requireBinding().landPlaybackControls.controlsButton -> updateControls()
            requireBinding().displayButton, requireBinding().landControls.displayButton, requireBinding().talkControls.displayButton -> {
                if (orientation == 0) {
                    mainHandler.run { removeCallbacksAndMessages(null) }
                    mainHandler.run { sendEmptyMessageDelayed(11, 5000L) }
                }
                handleDisplayTap()
            }
            requireBinding().actionButton, requireBinding().landControls.actionButton, requireBinding().talkControls.actionButton, requireBinding().landActionButton, requireBinding().landPlaybackControls.actionButton -> {
                if (orientation == 0) {
                    mainHandler.run { removeCallbacksAndMessages(null) }
                    mainHandler.run { sendEmptyMessageDelayed(11, 5000L) }
                }
                // The countdown above is restarted before the network check, so it is re-armed
                // even when the action is refused.
                if (!isNetworkAvailable()) {
                    ToastUtils.showWarning(getString(R.string.network_unavailable))
                    // The controls are hidden 200 ms after the warning. The !! throws if
                    // uiHandler2 was never set.
                    uiHandler2!!.postDelayed(hideControlsTask, 200L)
                    return
                }

            }
            requireBinding().switchButton -> {
                getControllerViewModel().switchStream()
            }
            requireBinding().talkControls.firstModeButton -> {
                // Tapping the mode that is already active (1) turns it off. Any other value,
                // including null, switches to the first mode.
                val value = getControllerViewModel().getActiveMode().value
                if (value != null) {
                    if (value == 1) {
                        getControllerViewModel().disableMode()
                    } else {
                        getControllerViewModel().enableFirstMode()
                    }
                } else {
                    getControllerViewModel().enableFirstMode()
                }
            }
            requireBinding().talkControls.secondModeButton -> {
                // Same toggle rule as the first mode button, with 2 marking the second mode as
                // active.
                val value = getControllerViewModel().getActiveMode().value
                if (value != null) {
                    if (value == 2) {
                        getControllerViewModel().disableMode()
                    } else {
                        getControllerViewModel().enableSecondMode()
                    }
                } else {
                    getControllerViewModel().enableSecondMode()
                }
            }
            requireBinding().landPlaybackControls.toggleButton -> {
                // Comparing to true treats a null state as off, so the first tap turns it on.
                if (getControllerViewModel().getToggleState().value == true) {
                    getControllerViewModel().turnToggleOff()
                } else {
                    getControllerViewModel().turnToggleOn()
                }
            }
            requireBinding().playButton, requireBinding().landPlaybackControls.playButton -> {
                // In this state playback restarts only when the current timeline entry has data.
                // Otherwise a toast is shown and the state and icons are left unchanged.
                if (controlsShown) {
                    if (currentTimeline == null || !currentTimeline!!.isData) {
                        ToastUtils.showInView(getRootContainer(), R.string.no_video_data)
                        return
                    }
                    controlsShown = false
                    DrawableHelper.setTintedImage(requireBinding().playButton, R.color.play_icon_tint, R.drawable.ic_video_pause)
                    DrawableHelper.setTintedImage(requireBinding().landPlaybackControls.playButton, R.color.land_play_icon_tint, R.drawable.ic_video_pause)
                    executor.execute { postRefreshUi(this) }
                    resetPlayback()
                } else {
                    if (playView.isPlaying()) {
                        pausePlayback()
                        DrawableHelper.setTintedImage(requireBinding().playButton, R.color.play_icon_tint, R.drawable.ic_video_play)
                        DrawableHelper.setTintedImage(requireBinding().landPlaybackControls.playButton, R.color.land_play_icon_tint, R.drawable.ic_video_play)
                    } else {
                        onMediaStart()
                        DrawableHelper.setTintedImage(requireBinding().playButton, R.color.play_icon_tint, R.drawable.ic_video_pause)
                        DrawableHelper.setTintedImage(requireBinding().landPlaybackControls.playButton, R.color.land_play_icon_tint, R.drawable.ic_video_pause)
                    }
                }
            }
            requireBinding().cloudBanner.aboutButton -> {
                var isFreePlan = false
                try {
                    // A missing or non-Boolean tag throws on the cast and is caught, so the about
                    // page then opens with isFree false.
                    isFreePlan = v.tag as Boolean
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val intent = Intent(this, CloudAboutActivity::class.java)
                intent.putExtra("isFree", isFreePlan)
                startActivity(intent)
            }
            requireBinding().cloudBanner.buyButton -> {
                startActivity(Intent(this, CloudPlanBuyActivity::class.java))
                TimeUtil.getInstance(this).putInt(TimeUtil.CLOUD_BUY_CLICKED, 1)
            }
            requireBinding().cloudBanner.directBuyButton -> {
                val intent = Intent(this, CloudPlanBuyActivity::class.java)
                intent.putExtra("isDirect", true)
                startActivity(intent)
            }
            requireBinding().cloudAddBanner.addButton -> {
                val intent = Intent(this, CloudSimpleAddActivity::class.java)
                intent.putExtra("deviceId", deviceId)
                startActivity(intent)
            }
            requireBinding().statusLayer.retryButton -> {
                retryPlayback()
            }
            requireBinding().lanTip.refreshButton -> {
                r76.a().d("KEY_LAN_REFRESH", Boolean::class.java).postValue(true)
            }
            requireBinding().statusLayer.showControlsButton -> {
                if (orientation == 0) {
                    showControls()
                }
            }
            requireBinding().privacyLayer.privacyButton -> {
                if (playerController?.isActive("PRIVACY_MODE") == true) {
                    playerController?.deactivate()
                } else {
                    togglePrivacyMode()
                }
            }
            requireBinding().statusLayer.captureButton -> {
                openCapture()
            }
            requireBinding().landControls.tipCloseButton -> {
                requireBinding().landControls.tipLayout.visibility = View.GONE
            }
            requireBinding().landPlaybackControls.prevClipButton, requireBinding().prevClipButton -> {//上一段
                // Clip navigation resets the scale, shows the play icon and pauses playback before
                // announcing the jump on the bus.
                lastScale = 0f
                DrawableHelper.setTintedImage(requireBinding().playButton, R.color.play_icon_tint, R.drawable.ic_video_play)
                DrawableHelper.setTintedImage(requireBinding().landPlaybackControls.playButton, R.color.land_play_icon_tint, R.drawable.ic_video_play)
                if (playView.isPlaying()) {
                    pausePlayback()
                }
                r76.a().d("KEY_LAST_CLIP", Boolean::class.java).postValue(true)
            }
            requireBinding().landPlaybackControls.nextClipButton, requireBinding().nextClipButton -> {//下一段
                lastScale = 0f
                DrawableHelper.setTintedImage(requireBinding().playButton, R.color.play_icon_tint, R.drawable.ic_video_play)
                DrawableHelper.setTintedImage(requireBinding().landPlaybackControls.playButton, R.color.land_play_icon_tint, R.drawable.ic_video_play)
                if (playView.isPlaying()) {
                    pausePlayback()
                }
                r76.a().d("KEY_NEXT_CLIP", Boolean::class.java).postValue(true)
            }
            requireBinding().liveButton, requireBinding().timelineBar.liveButton, requireBinding().landLiveButton -> {
                setPlaybackRate(1f)
                // The mode is written only when it differs, so staying in live mode does not post
                // the same value again.
                if (mode != 0) {
                    getControllerViewModel().getDetailMode().value = 0
                }
            }
            requireBinding().playbackButton, requireBinding().timelineBar.playbackButton, requireBinding().landPlaybackButton, requireBinding().timelineBar.landPlaybackButton, requireBinding().playbackEntry, requireBinding().landPlaybackEntry -> {

                    // Entering playback (mode 2) hides every live-only overlay and returns to 1x
                    // speed before a timeline position is chosen.
                    if (mode != 2) {
                        getControllerViewModel().getDetailMode().value = 2
                    }
                    requireBinding().liveTip.root.visibility = View.GONE
                    requireBinding().noticeBar.noticeLayout.visibility = View.GONE
                    requireBinding().alertBar.alertLayout.visibility = View.GONE
                    requireBinding().lanTip.tipLayout.visibility = View.GONE
                    setBottomBarVisible(false)
                    requireBinding().cloudAddBanner.bannerLayout.visibility = View.GONE
                    requireBinding().statusLayer.retryButton.visibility = View.GONE
                    lastScale = 0f
                    setPlaybackRate(1f)
                    var prevData: TimelineModel? = null
                    // Orientation 1 uses the full-size timeline and 0 the compact bar. Only the
                    // full-size timeline has a second track, reset only for triple-view cameras
                    // with triple view enabled.
                    if (orientation == 1) {
                        requireBinding().timelineView.resetPosition()
                        val camera = camera;
                        if (camera!=null&&camera.isRealTripleView&& getControllerViewModel().getTripleViewEnabled().value==true) {
                            requireBinding().secondTimelineView.resetPosition()
                        }
                        prevData = requireBinding().timelineView.prevData
                    } else {
                        requireBinding().timelineBar.timelineView.resetPosition()
                        prevData = requireBinding().timelineBar.timelineView.prevData
                    }
                    // With earlier data on the timeline, its thumbnails cover the player. Single
                    // cameras without WebRTC reconnect through LinkManager. The handler then
                    // returns early.
                    if (prevData != null) {
                        playView.setCoverVisible(View.VISIBLE)
                        playView.showThumbnails(
                            prevData.thumbnail1,
                            prevData.thumbnail2,
                            prevData.thumbnail3
                        )
                        if ((camera?.let { it.isSingleCamera() } == true)) {
                            camera?.let {
                                if (!it.isSupportWebRTC) {
                                    LinkManager.connect(camera)
                                }
                            }
                        }
                        return
                    }


            }
            requireBinding().liveTip.backToLiveButton -> {
                setPlaybackRate(1f)
                if (mode != 0) {
                    getControllerViewModel().getDetailMode().value = 0
                }
            }
            requireBinding().simDataLayer.detailButton -> {
                showDataPlanDialog()
            }
            requireBinding().simDataLayer.rechargeButton -> {
                // Recharge runs only when the camera has an ICCID. deviceId!! throws if the id is
                // null at that point.
                val iccid = camera?.iccid
                if (iccid != null) {
                    RechargeDataCheckUtil.check(this, deviceId!!, iccid)
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloudPlanRefresh(event: PlanRefreshEvent) {
        // The camera is re-read from the device map so the banner reflects the refreshed plan. It
        // becomes null if the device has left the map.
        camera = MainApplication.getInstance().getDeviceMap().get(deviceId)
        refreshCloudStorageBanner()
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        // The cloud helper is released and the UI refresh queued before super is called. The check
        // below reads the orientation field, not newConfig.
        cloudViewModel?.release()
        executor.execute { postUpdateUi(this) }
        super.onConfigurationChanged(newConfig)
        if (orientation==0){
            if (selectedTimeline!=null) {
                refreshTimeline(true)
            }
        }
    }
    override fun onConnectFail(code: Int?, msg: String?) {
        // Failures are ignored once destroyed, outside live mode (0), or while the loading layout
        // is visible.
        if (isDestroyed||mode != 0||requireBinding().loadingLayout.isShown) return
        cancelTimer()
        // A low-data SIM shows the data layer, the ICCID dialog and a forced device refresh
        // instead of the error toast. With no camera, neither path runs.
        if (camera?.isSimsLowData()==true){
            ViewUtils.makeVisible(requireBinding().simDataLayer.root)
            showIccidDialog()
            MainApplication.getInstance().getDeviceService().refresh(deviceId, true)
        }
        Logger2.log(
            "CameraChannelHelper",
            "-----PlayFail--new--" + "deviceId:" + deviceId + "\t" + "resultCode:" +code
        )
        if (camera?.isSimsLowData()==false){
            ToastUtils.showError(resources.getString(R.string.connect_failed) + "(" + code + ")(" + msg + ")")
        }
        // State 3 is set before the video-started handling and the default controls update.
        setConnectionState(3)
        onVideoStarted()
        updateControlsDefault(false)
    }

    override fun onConnectSuccess(connectionData: DeviceConnection) {
        // Success is ignored while paused, destroyed or outside live mode. The timer is cancelled
        // and camera info loaded before the checks below.
        if (isPaused||isDestroyed||mode != 0) return
        cancelTimer()
        executor.execute { loadCameraInfo(this) }
        if (TextUtils.isEmpty(deviceId)) {
            return
        }
        camera = MainApplication.getInstance().getDeviceMap()[deviceId]
        if (camera == null) {
            return
        }

        // Playback starts only for a known device whose capability allows private live. Any failed
        // check returns without calling onMediaPlay.
        if (camera!!.capability == null || !camera!!.capability.isSupportPrivateLive) {
            return
        }
        // The flag is cleared before the task runs, so the task runs once per set.
        if (isAiEnabled) {
            isAiEnabled = false
            runBackgroundTask()
        }
        onMediaPlay()
    }

    override fun onConnecting(deviceId: String) {
        Logger2.log(TAG, "onConnecting--deviceId:$deviceId")
        // WebRTC cameras skip the connecting notice. Otherwise it is posted with runOnUiThread so
        // it runs on the UI thread whichever thread calls this.
        if (camera!=null&& camera!!.isSupportWebRTC){
            return
        }
        runOnUiThread {
            notifyConnecting(this, deviceId)
        }
    }

    override fun onDestroy() {
        cloudViewModel?.release()
        cloudViewModel= null
        CallbackService.unregIMsg(this)
        he5.c().u(this)
        // Pending runnables and messages are removed first so none of them run against views being
        // torn down.
        backgroundHandler?.removeCallbacks(backgroundRunnable)
        uiHandler2?.removeCallbacks(autoHideRunnable)
        cleanupHandler.removeCallbacksAndMessages(null)
        runBackgroundTask()
        // The isInitialized check avoids UninitializedPropertyAccessException when the activity is
        // destroyed before playView is assigned.
        if (binding!=null && ::playView.isInitialized) {
            playView.release()
        }
        releaseTimers()
        onVideoStarted()
        RouteHelper.setEnabled(this,false)
        // The link is closed here only if it was not already marked disconnected.
        if (disconnected!=true){
            LinkManager.disconnect(deviceId)
        }
        if (deviceId!=null) {
            // The activity is detached from the connection's callbacks so a later connection event
            // does not reach a destroyed activity.
            DeviceConnectionManager.getConnections()[deviceId!!]?.removeCallback(this@DeviceDetailNewActivity)
        }
        // Event logging runs on its own thread so teardown does not wait for it.
        Thread {
            logDeviceEvent(this@DeviceDetailNewActivity)
        }.start()
        super.onDestroy()
        // The video surface is de-initialised after super.onDestroy, and only when a binding
        // exists.
        if (binding!=null){
            requireBinding().videoSurface.deInit()
        }
        MainApplication.getInstance().removeActivity(this)
        releaseResources()
        // Timers are cancelled last, after every other release.
        cancelTimer()
        countDownTimer?.cancel()
        hideTimer?.cancel()
    }

}
