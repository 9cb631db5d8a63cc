package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.RadioGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import com.p2p.AppAPI
import com.p2p.MSG_BUTTON_CALL_RESP
import java.io.File
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.CallbackService
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout
import net.jalvinex.wansviewplus.support.customview.video.AbstractVideoPlayView
import unnamed.Analytics
import unnamed.BottomControlBar
import unnamed.DeviceActionListener
import unnamed.DeviceHelper
import unnamed.DialogHelper
import unnamed.ActivityCallbacks
import unnamed.EventAdapter
import unnamed.HudController
import unnamed.LazyValue
import unnamed.Logger2
import unnamed.LinkManager
import unnamed.PlaybackController
import unnamed.PlayerEventListener
import unnamed.RtcRegistry
import unnamed.RtcSession
import unnamed.StreamView

/*
 * Device detail screen: live view, playback controls, recording and visitor calls.
 */
class DeviceDetailNewActivity : PermissionBaseActivity(), View.OnClickListener,
    VideoChangeLitener, LinkInfo.MessageAdvancedCallback, DeviceActionListener, SwipeRefreshLayout.OnRefreshListener, CallbackService.IMsg, PlayerEventListener, ActivityCallbacks {
    

    // Child view components
    private lateinit var playView: AbstractVideoPlayView
    private lateinit var controlBinding: PlaybackController
    private var deviceInfo: BottomControlBar? = null
    private lateinit var lifecycleHelper: EventAdapter
    private lateinit var deviceStatusListener: HudController
    private var presenter: DialogHelper? = null
    private lateinit var callBinding: DeviceHelper

    private var snapshotPath: String? = null
    private var camera: Camera? = null
    private var activityPolicy: CloudStorageOrderBean.ActivityPolicy? = null

    private var callbackHandler: StreamView? = null
    private var retryCount2: Int = 0
    private lateinit var scrollView: NestedScrollView
    private lateinit var uiHandler2: StreamView
    private var playHandler: StreamView? = null
    private var applyDisplayMode: Boolean = false

    private lateinit var deviceApi: DeviceApiUnit

    private var isMute: Boolean = false
    private var mode: Int = 0
    private var pendingState: Int = 0
    private var buttonNo: Int = 0
    private var optionEnabled: Boolean = false

    private lateinit var controllerViewModel: LazyValue
    private var isAiEnabled: Boolean = false
    private var isReturningToLive: Boolean = false
    private var isPaused: Boolean = false

    private var lastScale: Float = 0f
    private var scaleFactor: Float = 0f
    private var contentTop: Int = 0
    private var scrollOffset: Int = 0

    lateinit var decimalFormat: DecimalFormat

    private var isActivityVisible: Boolean = false

    private var startTime: Long = 0
    private var endTime: Long = 0
    private var durationMs: Long = 0
    private var lastMessageTime: Long = 0

    private var deviceId: String? = null
    private var dualViewEnabled: Boolean = false
    private var privateLiveActive: Boolean = false

    private var displayMode: DisplayMode = DisplayMode.Normal
    private var orientation: Int = 0

    private lateinit var executor: ExecutorService
    private lateinit var hideControlsTask: Runnable
    private lateinit var pauseTask: Runnable
    private lateinit var uiHandler: Handler
    private lateinit var retryTask: Runnable

    private var dimAlpha: Float = 0.0f

    private var isFocused: Boolean = false

    companion object {
        @JvmField
        var activeDeviceId: String? = null

        @JvmStatic
        fun postStopPlayView(activity: DeviceDetailNewActivity) {
            // Posts to the UI thread. stopPlayView below calls stopPlay directly on whatever
            // thread calls it.
            activity.runOnUiThread { stopPlayViewOnUi(activity) }
        }

        @JvmStatic
        fun stopPlayViewOnUi(activity: DeviceDetailNewActivity) {
            activity.playView.stopPlay()
        }

        @JvmStatic
        fun stopPlayView(activity: DeviceDetailNewActivity) {
            activity.playView.stopPlay()
        }

        @JvmStatic
        fun onDisplayModeChecked(activity: DeviceDetailNewActivity, radioGroup: RadioGroup, checkedId: Int) {
            // Each branch reacts only while a mode button is pressed, so a checked change made
            // from code leaves focus and scale alone.
            if (checkedId != R.id.rb_normal_view && checkedId != R.id.rb_normal_view_full) {
                if ((checkedId == R.id.rb_wide_view || checkedId == R.id.rb_wide_view_full) &&
                    (activity.getBinding().liveControls.wideViewButton.isPressed || activity.getBinding().liveToolbar.wideViewButton.isPressed)
                ) {
                    activity.setLandscapeMode(true)
                    activity.playView.getCustomMedia().changeFocus(1)
                    activity.playView.setScale(1.0f)
                    activity.isFocused = true
                    // Wide view sets focus 1 and ties the scale factor and playback rate to
                    // computeDiagonal(). Normal view resets them to focus 0 and 1.0.
                    activity.scaleFactor = activity.computeDiagonal()
                    activity.setPlaybackRate(activity.computeDiagonal())
                    return
                }
            } else if (activity.getBinding().liveControls.normalViewButton.isPressed || activity.getBinding().liveToolbar.normalViewButton.isPressed) {
                activity.setLandscapeMode(false)
                activity.playView.getCustomMedia().changeFocus(0)
                activity.playView.setScale(1.0f)
                activity.isFocused = false
                activity.scaleFactor = 1.0f
                activity.setPlaybackRate(1.0f)
                return
            }
        }

        @JvmStatic
        fun handleUiMessage(activity: DeviceDetailNewActivity, context: Context?, message: Message) {
            if (context == null) {
                return
            }
            when (message.what) {
                0 -> {
                    // Message 0 ends any private-live session before sending action 0, so later
                    // 1–4 messages are ignored.
                    if (activity.camera!!.capability.isSupportPrivateLive && activity.privateLiveActive) {
                        activity.privateLiveActive = false
                    }
                    activity.sendPlayerAction(0)
                }
                1, 2, 3, 4 -> {
                    // Actions 1–4 go out only while a private-live session is active on a camera
                    // that supports it. Otherwise they are dropped.
                    if (activity.privateLiveActive && activity.camera!!.capability.isSupportPrivateLive) {
                        activity.sendPlayerAction(message.what)
                    }
                }
                8 -> {
                    activity.sendPlayerAction(8)
                    if (activity.camera!!.capability.isSupportPrivateLive) {
                        // With private-live support, 8–11 map to a follow-up of what minus 7 after
                        // 500 ms, e.g. 8 to 1 and 11 to 4.
                        activity.callbackHandler!!.sendEmptyMessageDelayed(1, 500L)
                    } else {
                        activity.callbackHandler!!.removeMessages(9)
                        activity.callbackHandler!!.removeMessages(10)
                        activity.callbackHandler!!.removeMessages(11)
                        activity.callbackHandler!!.removeMessages(8)
                        // Without private-live support, a held direction re-posts itself: every
                        // pending 8–11 is cleared first so only one repeat is queued, and the same
                        // action is sent again every 500 ms until those messages are removed.
                        activity.callbackHandler!!.sendEmptyMessageDelayed(8, 500L)
                    }
                }
                9 -> {
                    activity.sendPlayerAction(9)
                    if (activity.camera!!.capability.isSupportPrivateLive) {
                        activity.callbackHandler!!.sendEmptyMessageDelayed(2, 500L)
                    } else {
                        activity.callbackHandler!!.removeMessages(9)
                        activity.callbackHandler!!.removeMessages(10)
                        activity.callbackHandler!!.removeMessages(11)
                        activity.callbackHandler!!.removeMessages(8)
                        activity.callbackHandler!!.sendEmptyMessageDelayed(9, 500L)
                    }
                }
                10 -> {
                    activity.sendPlayerAction(10)
                    if (activity.camera!!.capability.isSupportPrivateLive) {
                        activity.callbackHandler!!.sendEmptyMessageDelayed(3, 500L)
                    } else {
                        activity.callbackHandler!!.removeMessages(9)
                        activity.callbackHandler!!.removeMessages(10)
                        activity.callbackHandler!!.removeMessages(11)
                        activity.callbackHandler!!.removeMessages(8)
                        activity.callbackHandler!!.sendEmptyMessageDelayed(10, 500L)
                    }
                }
                11 -> {
                    activity.sendPlayerAction(11)
                    if (activity.camera!!.capability.isSupportPrivateLive) {
                        activity.callbackHandler!!.sendEmptyMessageDelayed(4, 500L)
                    } else {
                        activity.callbackHandler!!.removeMessages(9)
                        activity.callbackHandler!!.removeMessages(10)
                        activity.callbackHandler!!.removeMessages(11)
                        activity.callbackHandler!!.removeMessages(8)
                        activity.callbackHandler!!.removeCallbacksAndMessages(11)
                        activity.callbackHandler!!.sendEmptyMessageDelayed(11, 500L)
                    }
                }
                else -> {}
            }
        }

        @JvmStatic
        fun showLabelText(activity: DeviceDetailNewActivity, text: String) {
            activity.getBinding().labelText.setText(text)
            activity.getBinding().liveToolbar.labelText.setText(text)
            activity.getBinding().labelTextFull.setText(text)
        }

        @JvmStatic
        fun startPlayback(activity: DeviceDetailNewActivity) {
            // The flag is cleared before the 200 ms pause, so only the first start after returning
            // to live is delayed.
            if (activity.isReturningToLive) {
                activity.isReturningToLive = false
                Thread.sleep(200)
            }

            // Playback starts only in mode 0 and only while the screen is neither paused nor
            // destroyed.
            if (activity.isPaused || activity.isDestroyed || activity.mode != 0) {
                return
            }

            // isActivityVisible is consumed here, so one visibility signal allows one start.
            // Otherwise a start needs this screen to be the app's latest activity.
            if (activity.isActivityVisible || MainApplication.instance().getLatestActivity() is DeviceDetailNewActivity) {
                activity.isActivityVisible = false

                val camera = activity.camera
                if (camera != null && camera.isSupportWebRTC) {
                    // Wait until the WebRTC session of this device is registered and ready
                    var rtcSession = RtcRegistry.shared.sessions()[activity.deviceId] as RtcSession?
                    while (rtcSession == null || !rtcSession.isReady()) {
                        // Polls the registry every 100 ms until this device's WebRTC session
                        // exists and reports ready. When reached from onMediaPlay this runs on the
                        // executor thread, so the UI thread is not held while waiting.
                        Thread.sleep(100)
                        rtcSession = RtcRegistry.shared.sessions()[activity.deviceId] as RtcSession?
                    }
                }

                // The previous source is cleared before playing the device URL from position 0.
                activity.playView.setSource(null)
                activity.playView.play(activity.deviceInfo!!.url, 0)
                // pauseTask is scheduled 500 ms after play, but only if the screen has not been
                // paused meanwhile.
                if (!activity.isPaused) {
                    activity.playHandler!!.postDelayed(activity.pauseTask, 500L)
                }
            }
        }

        @JvmStatic
        fun finishRecording(activity: DeviceDetailNewActivity, showResult: Boolean) {
            val dirPath = MainApplication.dirResolver.getMediaDir(activity.deviceInfo!!.deviceId)
            // The media directory must exist before the snapshot is written into it.
            val file = File(dirPath)
            if (!file.exists()) {
                file.mkdirs()
            }
            // The snapshot is taken at 1920x1080 before stopRecord, so it captures the frame while
            // recording is still running.
            if (activity.playView.takeSnapshot(MainApplication.dirResolver.getMediaDir(activity.deviceInfo!!.deviceId), 1920, 1080)) {
                val mediaDir = MainApplication.dirResolver.getMediaDir(activity.deviceInfo!!.deviceId)
                activity.snapshotPath = activity.findLatestFile(mediaDir!!)
            }
            // The snapshot result is handled only in orientation 1, and only when a file was
            // found.
            if (activity.orientation == 1 && !TextUtils.isEmpty(activity.snapshotPath)) {
                activity.runOnUiThread { deleteSnapshotFile(showResult, activity) }
            }
            activity.playView.getCustomMedia().stopRecord()
        }

        @JvmStatic
        fun updateOptionEnabled(activity: DeviceDetailNewActivity, enabled: Boolean) {
            activity.optionEnabled = enabled
        }

        @JvmStatic
        fun onFinishCall(activity: DeviceDetailNewActivity) {
            Logger2.debug(activity.TAG, "onFinish")
            // Reconnect only while the screen is resumed, so a call ending in the background does
            // not start a link.
            if (activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                activity.runBackgroundTask()
                LinkManager.connect(activity.deviceId)
            }
        }

        @JvmStatic
        fun onConnectSuccess2(activity: DeviceDetailNewActivity, linkInfo: LinkInfo) {
            Logger2.info("start-test", "=======onConnectSuccess=========")
            // The retry counter and timer are reset before the early returns, so a connection that
            // is ignored still cancels pending retries.
            activity.retryCount2 = 0
            activity.cancelTimer()
            if (activity.isDestroyed || activity.isPaused || activity.mode != 0) {
                return
            }
            activity.configureDualLensView()
            activity.executor.execute { postStopPlayView(activity) }
            if (TextUtils.isEmpty(activity.deviceId)) {
                return
            }
            // The camera is looked up again from the application cache, because capabilities may
            // not have been known when the screen opened.
            val camera = MainApplication.instance().cameras()[activity.deviceId]
            activity.camera = camera
            if (camera == null || camera.capability == null) {
                return
            }
            // Media playback starts here only for cameras with private-live support.
            val canSKItCardRecord = camera.capability.isSupportPrivateLive
            if (canSKItCardRecord) {
                if (linkInfo.isLan) {
                    Analytics.logEvent("l_play_start " + linkInfo.deviceId + " " + System.currentTimeMillis())
                } else {
                    Analytics.logEvent("r_play_start " + linkInfo.deviceId + " " + System.currentTimeMillis())
                }
                // isAiEnabled is one-shot and is cleared before the background task runs.
                if (activity.isAiEnabled) {
                    activity.isAiEnabled = false
                    activity.runBackgroundTask()
                }
                activity.onMediaPlay()
            }
        }

        @JvmStatic
        fun sendCallResponse(activity: DeviceDetailNewActivity) {
            val bytes = MSG_BUTTON_CALL_RESP.getBytes(activity.buttonNo, 2)
            AppAPI.sendMsg(activity.deviceId, null, 523, bytes, 16, 127)
        }
    }


    private fun updateControlVisibility(withAnimation: Boolean) {
        val alphaAnim = AlphaAnimation(0.0f, 1.0f)
        alphaAnim.duration = 200
        val arrayList = ArrayList<View?>()

        // The dual-stream button shows only in orientation 1, outside mode 1, and only when the
        // device supports dual stream.
        if (!supportsDualStream() || mode == 1 || orientation != 1) {
            getBinding().liveControls.dualStreamButton.visibility = View.GONE
        } else {
            getBinding().liveControls.dualStreamButton.visibility = View.VISIBLE
        }

        // Every bar is hidden first. Then only the set for the current mode and orientation is
        // shown again.
        getBinding().liveControls.topBar.visibility = View.GONE
        getBinding().liveControls.bottomBar.visibility = View.GONE
        getBinding().liveToolbar.getRoot().visibility = View.GONE
        getBinding().commonBar.menuBar.visibility = View.GONE
        getBinding().playbackControls.topBar.visibility = View.GONE
        getBinding().playbackControls.bottomBar.visibility = View.GONE
        getBinding().playbackToolbar.menuBar.visibility = View.GONE
        if (displayMode != DisplayMode.Normal && orientation == 1) {
            presenter?.getRoot()?.visibility = View.GONE
        }

        // Modes 0 and 2 use the live bars and mode 1 the playback bars. The extra toolbars appear
        // only in orientation 0.
        if (mode == 0 || mode == 2) {
            arrayList.add(getBinding().liveControls.topBar)
            arrayList.add(getBinding().liveControls.bottomBar)
            if (orientation == 0) {
                arrayList.add(getBinding().liveToolbar.getRoot())
                arrayList.add(getBinding().commonBar.menuBar)
                // Which stream panel is shown follows the view model's mode: 1 picks the primary
                // panel, 2 the secondary.
                if (getControllerViewModel().getMode().value as Int? == 1) {
                    arrayList.add(getBinding().streamBar.primaryPanel)
                } else if (getControllerViewModel().getMode().value as Int? == 2) {
                    arrayList.add(getBinding().streamBar.secondaryPanel)
                }
            }
            if (displayMode != DisplayMode.Normal && orientation == 1) {
                arrayList.add(presenter?.getRoot())
            }
        } else if (mode == 1) {
            arrayList.add(getBinding().playbackControls.topBar)
            arrayList.add(getBinding().playbackControls.bottomBar)
            if (orientation == 0) {
                arrayList.add(getBinding().playbackToolbar.menuBar)
                arrayList.add(getBinding().commonBar.menuBar)
                if (getControllerViewModel().getFlag().value == true) {
                    arrayList.add(getBinding().cloudBar.getRoot())
                }
            }
        }
        val iterator = arrayList.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()!!
            // All views share one 0→1 alpha animation of 200 ms. It runs only when withAnimation
            // is true; otherwise the views just become visible.
            view.animation = alphaAnim
            view.visibility = View.VISIBLE
        }
        if (withAnimation) {
            alphaAnim.start()
        }
    }

    private fun pausePlayback() {
        // The player is paused on the executor, while the play duration is recorded on the calling
        // thread right away.
        executor.execute { pausePlayView2(this@DeviceDetailNewActivity) }
        recordPlayDuration()
    }

    private fun onMediaPlay() {
        Logger2.info("start-test", "=======onMediaPlay=========")
        if (isPaused || isDestroyed || playView.customMedia == null || isDestroyed) {
            return
        }
        // The loading text is set on the calling thread first, because startPlayback may sleep or
        // wait and runs on the executor.
        updateStatusMessage(true, resources.getString(R.string.play_loading))
        executor.execute { startPlayback(this@DeviceDetailNewActivity) }
    }

    private fun findLatestFile(directFile: String): String? {
        val listFiles = File(directFile).listFiles()
        // listFiles() returns null for a missing or unreadable directory. That case and an empty
        // directory both give null.
        if (listFiles != null && listFiles.size != 0) {
            val arrayList: ArrayList<File> = ArrayList(listOf(*listFiles))
            val function: (File, File) -> Int = { file, file1 -> compareFilesByName(file, file1) }
            // The first entry after sorting with compareFilesByName is returned, so that
            // comparator alone decides which file counts as latest.
            arrayList.sortWith(Comparator(function))
            return arrayList[0].absolutePath
        }
        return null
    }

    inner class DeclineCountdownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            getVisitorBinding().visitorCallView.setTextDeclineTime(
                String.format(this@DeviceDetailNewActivity.resources.getString(R.string.decline_countdown), (millisUntilFinished / 1000).toString())
            )
        }

        override fun onFinish() {
            // When the countdown ends, the visitor view's back action runs, the same path as
            // leaving the call by hand.
            getVisitorBinding().visitorCallView.getOnBack().invoke()
        }
    }
}
