package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.content.Intent
import android.content.res.Configuration
import android.media.MediaPlayer
import android.net.NetworkInfo
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.PopupWindow
import java.util.concurrent.ExecutorService
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RecordControlWebView
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.sysmsg.MsgScene
import net.jalvinex.wansviewplus.support.core.video.CallbackService
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia2
import net.jalvinex.wansviewplus.support.core.video.player.WebRTCMedia
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import net.jalvinex.wansviewplus.support.customview.video.AbstractVideoPlayView
import net.jalvinex.wansviewplus.support.customview.video.RealDoubleVideoPlayView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountPreferences
import unnamed.ActivityCallbacks
import unnamed.Analytics
import unnamed.CloudRecordLoader
import unnamed.ControlViewManager
import unnamed.DeviceActionListener
import unnamed.DeviceOnOffEvent
import unnamed.DrawableHelper
import unnamed.FocusChangeEvent
import unnamed.LazyValue
import unnamed.LiveSession
import unnamed.Logger2
import unnamed.NetChangeEvent
import unnamed.NetworkStateUtils
import unnamed.PageHelper
import unnamed.PlayerEventListener
import unnamed.PrivacyModeEvent
import unnamed.SafeHandler
import unnamed.ShareDeviceRefreshEvent
import unnamed.SysMsgHelper

/**
 * Player screen for one camera. `mode` selects what is shown: 0 is live, 1 is the record control
 * view, 2 is timeline playback. Most callbacks below branch on it.
 */
class DeviceDetailNewActivity : PermissionBaseActivity(), View.OnClickListener, VideoChangeLitener,
    LinkInfo.MessageAdvancedCallback, DeviceActionListener, SwipeRefreshLayout.k, CallbackService.IMsg,
    PlayerEventListener, ActivityCallbacks {

    companion object {
        var activeDeviceId: String? = null
    }

    lateinit var playView: AbstractVideoPlayView
    var liveSession: LiveSession? = null
    var camera: Camera? = null
    var pageHelper: PageHelper? = null
    var deviceId: String? = null
    var isLoading = false
    var isActivityInit = false
    var mode = 0
    /**
     * Starts at -1 so the first progress tick at second 0 still counts as a change and scrolls the
     * timeline.
     */
    var lastTimelineSecond = -1
    var lastActionTime2: Long = 0
    var isCall = false
    var mediaPlayer: MediaPlayer? = null
    var buttonNo = 0
    var isBusy = false
    var currentTimeline: TimelineModel? = null
    var isActivityReady = false
    var isAiEnabled = false
    var isShareRefreshed = false
    var popupWindow: PopupWindow? = null
    var isPaused = false
    var startTime: Long = 0
    var playerController: ControlViewManager? = null
    var selectedIndex = 0
    var uiHandler2: SafeHandler? = null
    var callbackHandler: SafeHandler? = null
    var isFocused = false
    var isToLive = false
    var pendingPosition: Float? = null
    var deviceApi: DeviceApiUnit? = null
    var displayMode = DisplayMode.Normal
    val autoHideRunnable: Runnable
    /**
     * 1 equals Configuration.ORIENTATION_PORTRAIT, so the screen is treated as portrait until told
     * otherwise.
     */
    var orientation = 1
    val executor: ExecutorService
    var scaleFactor = 1f
    var dimAlpha = 1f
    /**
     * Playback rate to apply in mode 2; 1f means normal speed.
     */
    val lazyValue: LazyValue
    var isActivityVisible = false
    val hideHandler: Handler
    val pauseTask: Runnable
    val cleanupHandler: Handler
    val refreshTask: Runnable
    val delayHandler2: Handler

    private val MSG_AI_ON_OFF = 0X14

    private val CALL_MSG_TYPE = 0x0142

    override fun onSurfaceChange() {
        playView.updateSurface()
    }

    /**
     * `buffer` is a percentage. Controls and live info appear only once it reaches 100; below that
     * the loading text stays on screen.
     */
    override fun onFirstBufferChanged(buffer: Float) {
        Logger2.debug(TAG, "onFirstBufferChanged: $buffer")
        if (buffer >= 100) {
            setControllerVisibility(View.VISIBLE)
            showLoading(false, null)
            updateTalkButtons()
            if (mode == 0) {
                updateLiveInfo("update")
                if (camera?.isSupportWebRTC() == true) {
                    onWebRtcReady()
                }
            }
        } else {
            showLoading(true, resources.getString(R.string.ld))
        }

        updateAiControls()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusChange(event: FocusChangeEvent?) {
        // Only type 1 turns focus on. Any other type, or a null event, turns it off and resets the
        // zoom factor to 1.
        if (event != null && event.getType() == 1) {
            getBinding().aiControl.focusOnButton.isChecked = true
            getBinding().landscapeAiControl.focusOnButton.isChecked = true
            isFocused = true
            scaleFactor = getZoomRate()
        } else {
            getBinding().aiControl.focusOffButton.isChecked = true
            getBinding().landscapeAiControl.focusOffButton.isChecked = true
            isFocused = false
            scaleFactor = 1f
        }
    }

    override fun onTimeChange(time: Long) {
        if (mode == 2) {
            showLoading(false, null)
            // Re-applies a non-default rate only when the player is not already at that rate, so a
            // change is not pushed on every tick.
            if (dimAlpha != 1f && dimAlpha != playView.rate) {
                setPlayRate(dimAlpha)
            }
            // A seek requested before playback started is applied once, on the first tick, and
            // then cleared. A pending value of 0 is never applied.
            pendingPosition?.let {
                if (it != 0.0f) {
                    Logger2.debug("timeline-test", "onTimeChange: setposition $it")
                    playView.setposition(it)
                    pendingPosition = null
                    if (playView.customMedia is VlcMedia) {
                        (playView.customMedia as VlcMedia).setIgnoreZero(3)
                        // Skips the timeline update for this tick, because the reported time still
                        // predates the seek.
                        return
                    }
                }
            }

            // Whole seconds of the current clip, e.g. 12 345 ms gives 12. The timeline position is
            // the clip's base second plus this: with selectedIndex 3600 and 12 s in, it scrolls to
            // 3 612 000 ms.
            val progress = (time / 1000f).toInt()

            // Scrolls at most once per second, however often the player reports time.
            if (lastTimelineSecond != progress) {
                lastTimelineSecond = progress

                Logger2.debug("timeline-test", "onTimeChange: $time, $selectedIndex, $progress")
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    getBinding().timelineView.scrollToTime((selectedIndex + lastTimelineSecond) * 1000)
                    if (camera?.isRealTripleView() == true) {
                        // With three views, the third timeline follows only while it is shown.
                        if (getVideoControllerViewModel().thirdViewShown().value != true) {
                            return
                        }
                        getBinding().thirdTimelineView.scrollToTime((selectedIndex + lastTimelineSecond) * 1000)
                    }
                } else
                    getBinding().landscapeTimeline.timelineView.scrollToTime((selectedIndex + lastTimelineSecond) * 1000)
            }
        } else if (mode == 0) {
            setControllerVisibility(View.VISIBLE)
            showLoading(false, null)
        }
    }

    override fun onEnd() {
        Logger2.debug(TAG, "onEnd")
        if (mode == 2) {
            if (currentTimeline?.isMixed() == true) {
                // In a mixed timeline the next segment's URLs are looked up from the URI that just
                // finished.
                var playUrl =
                    if (playView.customMedia is VlcMedia) (playView.customMedia as VlcMedia).getmMediaPlayer()?.media?.uri?.toString() else
                        (playView.customMedia as VlcMedia2).getmMediaPlayer()?.media?.uri?.toString()
                val nextPlayUrl1 = currentTimeline?.getNextPlayUrl1(playUrl)
                val nextPlayUrl2 = currentTimeline?.getNextPlayUrl2(playUrl)
                val nextPlayUrl3 = currentTimeline?.getNextPlayUrl3(playUrl)
                val baseSecond = currentTimeline?.getBaseSecond(playUrl) ?: 0
                // Updated before the next segment plays, so that its progress ticks add onto the
                // new base second.
                selectedIndex = baseSecond
                if (nextPlayUrl1 != null) {
                    Logger2.debug("timeline-test", "onEnd: true continue $baseSecond")
                    showLoading(false, null)
                    playRecord(nextPlayUrl1, nextPlayUrl2, nextPlayUrl3)
                } else {
                    Logger2.debug("timeline-test", "onEnd: true stop")
                    showLoading(false, null)
                    playView.setPlaySpeed(1f)
                    scaleFactor = 1f
                    getBinding().bottomBar.root.visibility = View.VISIBLE
                    getBinding().bottomBar.progressView.visibility = View.GONE
                }
            } else {
                showLoading(false, null)
                playView.setPlaySpeed(1f)
                scaleFactor = 1f
                getBinding().bottomBar.root.visibility = View.VISIBLE
                getBinding().bottomBar.progressView.visibility = View.GONE
            }
        }
        popupWindow?.dismiss()
    }

    /**
     * Hops to the UI thread, so handleInterrupt works with views whichever thread reports the
     * interrupt.
     */
    override fun onInterrupt(deviceId: String, errorCode: Int) {
        runOnUiThread {
            handleInterrupt(this, deviceId, errorCode)
        }
    }

    override fun onLoadComplet() {
        isLoading = false
        updateControls(true)
        setControllerVisibility(View.VISIBLE)
        if (mode == 1) {
            // The end-of-play analytics is best-effort. Any exception from a missing control view,
            // a null data factory or a null camera is swallowed, so loading still finishes below.
            try {
                var recordBar = playerController!!.getControlView("RECORD") as RecordControlWebView
                val dataFactory = recordBar.dataFactory!!

                if (dataFactory.getType() == CloudRecordLoader.TYPE_LOCAL) {//本地
                    if (dataFactory.isLocalNetwork()) {
                        Analytics.log("localstory_l_play_end ${camera!!.deviceId} ${lastActionTime2}")
                    } else {
                        Analytics.log("localstory_r_play_end ${camera!!.deviceId} ${lastActionTime2}")
                    }
                } else {
                    Analytics.log("cloudstory_play_end ${camera!!.deviceId} ${lastActionTime2}")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            showLoading(false, null)
        }
        afterLoadComplete()
        // The reference time resets after every completed load.
        startTime = System.currentTimeMillis()
    }

    override fun onError() {
        Logger2.debug(TAG, "onError")
        // Live mode (0) ignores player errors here. Only the playback modes show the failure
        // state.
        if (mode != 0) {
            NetworkStateUtils.setPlayFailed(true)
            getBinding().playbackBar.bufferingView.visibility = View.GONE
            showLoading(false, null)
            DrawableHelper.tintImage(getBinding().playButton, R.color.N, R.drawable.T5)
            DrawableHelper.tintImage(getBinding().landscapeBar.playButton, R.color.k0, R.drawable.T5)
            showPlayError()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val targetDeviceId = intent.getStringExtra("deviceId")
        // An intent for a different device is dropped. An intent without a device id passes
        // through.
        if (!TextUtils.isEmpty(targetDeviceId) && !TextUtils.equals(targetDeviceId, deviceId)) {
            return
        }

        val isCallNew = intent.getBooleanExtra("isCall", false)
        val buttonNoNew = intent.getIntExtra("buttonNo", 0)

        if (isCallNew) {
            // A second call intent while a call is already showing is ignored.
            if (isInCall() || isCall) {
                Logger2.debug(TAG, "onNewIntent CALL ignored: already in call UI")
                return
            }
            // Before the screen is ready, the call is only recorded and its view shown. Otherwise
            // handleCallIntent runs on the executor, off the UI thread.
            if (isActivityReady) {
                this@DeviceDetailNewActivity.executor.execute {
                    handleCallIntent(buttonNoNew, this)
                }
            } else {
                buttonNo = buttonNoNew
                isCall = true
                showCallView()
            }
        }
    }

    override fun onMsg(
        sSN: String?,
        nMsgType: Int,
        pMsg: ByteArray?,
        nMsgSize: Int,
        sSubDevID: String?,
        nCamIndex: Int,
        pUserData: Int
    ) {
        // Messages for other devices arrive on the same callback and are filtered out by serial
        // number.
        if (sSN != deviceId) {
            return
        }
        if (nMsgType == CALL_MSG_TYPE) {
            // When the call message view is hidden, 14 is queued ahead of the payload (15). When
            // it is already visible, only the pending 13 is cancelled before the payload is sent.
            if (getBinding().aiControl.callMessageView.visibility != View.VISIBLE) {
                delayHandler2.sendEmptyMessage(14)

                val message = Message()
                message.what = 15
                message.obj = pMsg

                delayHandler2.sendMessage(message)

            } else {
                delayHandler2.removeMessages(13)
                val message = Message()
                message.what = 15
                message.obj = pMsg
                delayHandler2.sendMessage(message)
            }
            // Rescheduled on every call message, so 13 fires only 5 s after the last one.
            delayHandler2.sendEmptyMessageDelayed(13, 5000)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetChange(out: NetChangeEvent?) {
        if (out != null) {
            if (out.state == NetworkInfo.State.DISCONNECTED) {
                showPlayError()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        isActivityVisible = false
        stopLocalRecord()
        callbackHandler?.removeCallbacks(pauseTask)
        // Live-only teardown. The stream is disconnected here only for cameras without WebRTC;
        // WebRTC media is deinitialised further down.
        if (mode == 0) {
            uiHandler2?.removeCallbacks(autoHideRunnable)

            isBusy = false
            if (!(camera?.isSupportWebRTC() == true)) {
                disconnectStream()
            }
            stopAudio()
            stopLivePlay(false)
        }

        // playView is lateinit and may not be set yet if the page is paused before setup finishes.
        if (::playView.isInitialized && playView.customMedia != null) {
            updatePlayState(true, false)
            releasePlayer()
        }

        hideControllers()
        if (camera?.isSupportWebRTC() == true) {
            if (::playView.isInitialized && playView.customMedia is WebRTCMedia) {
                (playView.customMedia as WebRTCMedia).deinit()
            }
        }
        // A null token removes every pending callback and message on this handler.
        cleanupHandler.removeCallbacksAndMessages(null)

        cancelScheduledTasks()
        resetPendingState()
    }

    override fun onRefresh() {}

    override fun onResume() {
        super.onResume()
        isPaused = false
        // The camera is re-read on every resume, because the map entry may have been replaced
        // while the screen was hidden.
        camera = MainApplication.getInstance().getCameraMap().get(deviceId)
        playerController?.setCamera(camera)
        switchMode(mode)
        // Earlier hide messages are cleared before 11 is queued again, so only one 5 s timer is
        // pending at a time.
        hideHandler.removeCallbacksAndMessages(null)
        scheduleAutoHide(false)
        hideHandler.sendEmptyMessageDelayed(11, 5000)
        if (playView.customMedia != null) {
            updatePlayState(liveSession?.isPaused ?: false)
        }
        if (mode != 0) {
            if (mode != 2) {
                getBinding().playbackBar.bufferingView.visibility = View.GONE
                showLoading(false, null)
                DrawableHelper.tintImage(getBinding().playButton, R.color.t, R.drawable.S5)
                DrawableHelper.tintImage(getBinding().landscapeBar.playButton, R.color.u, R.drawable.S5)
            } else {
                isActivityVisible = true
                // Before playView is set, only the stored rate is reset; it is applied on a later
                // tick.
                if (::playView.isInitialized) {
                    setPlayRate(1f)
                } else {
                    dimAlpha = 1f
                }
                val currentMode = getVideoControllerViewModel().currentMode().value
                // Playback (mode 2) is not resumed. The view model is moved back to mode 0
                // instead.
                if (currentMode == null || currentMode != 0) {
                    getVideoControllerViewModel().currentMode().value = 0
                } else {
                    // Already on mode 0 in the view model: switch back to live directly
                    isToLive = true
                    switchMode(0)
                    playerController?.selectTab(0)
                }
            }
        } else {
            isActivityVisible = true
            if (liveSession != null) {
                resumeLive()
            }
        }
        if (camera?.isRealDoubleView() == true) {
            if (playView is RealDoubleVideoPlayView) {
                (playView as RealDoubleVideoPlayView).resetLayout()
            }
        }
        if (mode == 0) {
            if (!deviceId.isNullOrEmpty()) {
                SysMsgHelper.showSceneMessages(MsgScene.DEVICE_PAGE, this, deviceId)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareDeviceRefreshEvent(event: ShareDeviceRefreshEvent?) {
        // Runs at most once per activity instance, and only for this page's device.
        if (event != null && TextUtils.equals(deviceId, event.deviceId) && !isShareRefreshed) {
            isShareRefreshed = true
            val preferences = AccountPreferences.getInstance(this, "ACCOUNT")
            // Accounts with no stored value count as having no cloud service.
            val hasCloud = preferences.getValue("MASTER_ACCOUNT_HAS_CLOUD" + camera!!.deviceId, false)!!
            if (hasCloud as Boolean) {
                initCloudView()
                loadCloudRecords()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        releaseOnStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceOnOff(out: DeviceOnOffEvent) {
        if (TextUtils.isEmpty(out.deviceId)) return
        isAiEnabled = true
        camera = MainApplication.getInstance().getCameraMap().get(out.deviceId)
        if (camera == null) return
        // State 1 waits 2 s before sending MSG_AI_ON_OFF to the UI handler. The ticks only log.
        if (out.state == 1) {
            object : CountDownTimer(2000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    Logger2.info("onTick", millisUntilFinished / 1000)
                }

                override fun onFinish() {
                    val msg = Message()
                    msg.what = MSG_AI_ON_OFF
                    getUiHandler().sendMessage(msg)
                }
            }.start()
        } else {
            // Any other state stops audio and live play and shows the device state.
            stopAudio()
            stopLivePlay(false)
            showDeviceState()
            refreshDeviceStatus()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDevicePrivacyMode(out: PrivacyModeEvent) {
        if (TextUtils.equals(out.deviceId, deviceId)) {
            isAiEnabled = true
            camera = MainApplication.getInstance().getCameraMap().get(deviceId)
            if (camera == null) return
            var config = camera!!.autoHibernateConfig

            // A config value of "1" is handled like going offline. Any other value takes the same
            // 2 s delayed path as a device coming online.
            if (config.enable == "1") {
                stopAudio()
                stopLivePlay(false)
                showDeviceState()
                refreshDeviceStatus()
            } else {
                object : CountDownTimer(2000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        Logger2.info("onTick", millisUntilFinished / 1000)
                    }

                    override fun onFinish() {
                        val msg = Message()
                        msg.what = MSG_AI_ON_OFF
                        getUiHandler().sendMessage(msg)
                    }
                }.start()
            }

        }
    }

    /**
     * Countdown shown on the visitor call screen. When it runs out, the screen's back action runs.
     */
    inner class DeclineCountdownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Remaining time in whole seconds, e.g. 4 700 ms shows "4".
            getVisitorBinding().visitorCallView.setTextDeclineTime(String.format(resources.getString(R.string.z8), (millisUntilFinished / 1000).toString()))
        }

        override fun onFinish() {
            getVisitorBinding().visitorCallView.onBack.invoke()
        }
    }

}
