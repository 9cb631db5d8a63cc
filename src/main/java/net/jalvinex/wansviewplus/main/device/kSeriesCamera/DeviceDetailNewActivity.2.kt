package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RadioGroup
import androidx.activity.viewModels
import com.p2p.MSG_PTZ_POSITION_RESP
import java.text.DecimalFormat
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import net.jalvinex.base.autoservice.AjcServiceLoader
import net.jalvinex.common.IStoreService
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE
import net.jalvinex.wansviewplus.support.core.video.CallbackService
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import unnamed.ActivityBinding
import unnamed.ActivityCallbacks
import unnamed.DeviceActionListener
import unnamed.Logger
import unnamed.NetworkUtil
import unnamed.PlaySession
import unnamed.PlayerEventListener
import unnamed.PtzHandler
import unnamed.StreamView
import unnamed.VisitorBinding

class DeviceDetailNewActivity : PermissionBaseActivity(), View.OnClickListener,
    VideoChangeLitener,
    LinkInfo.MessageAdvancedCallback,
    PlayerEventListener,
    SwipeRefreshLayout.k,
    CallbackService.IMsg,
    DeviceActionListener,
    ActivityCallbacks {

    private var isScrollable: Boolean = false
    private var visitorDeclineSeconds = 0
    private var timelineModel: TimelineModel? = null
    private var isAutoHideEnabled: Boolean = false
    private var isPlayControllerVisible: Boolean = false
    lateinit var visitorBinding: VisitorBinding
    lateinit var binding: ActivityBinding
    private var streamView: StreamView? = null
    private var ptzHandler: PtzHandler? = null
    private var isSurfaceCreated: Boolean = false
    private var secondaryPtzHandler: PtzHandler? = null
    private var isSurfaceReady: Boolean = false

    private var displayMode: DisplayMode = DisplayMode.Normal
    private val viewModel: VideoControllerViewModel by viewModels<VideoControllerViewModel>()
    /**
     * Kept in a field so the same instance can be removed from a handler later.
     */
    private val refreshLiveViewRunnable = Runnable { forwardRefreshLiveView() }
    private var recordUiMode: RECORD_UI_MODE = RECORD_UI_MODE.NORMAL
    private var streamMode = 1
    private var zoomScale = 1.0f
    /**
     * A single worker thread runs submitted tasks one at a time, in order.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val storeService = AjcServiceLoader.load(IStoreService::class.java)
    private var beanList = ArrayList<Any?>()
    private var currentRotationRate = 1.0f
    private var retryLimit = 5
    private var playbackRate = 1.0f
    /**
     * The lazy delegates build each object on first access, not during construction.
     */
    private val ptzControllerLazy = lazy { createPlayMenuDialog() }
    private val cameraViewModel = lazy { createCameraViewModel() }
    private val controllerViewModel = lazy { createControllerViewModel() }
    private val connectListener = lazy { createConnectListener() }
    private val controlLayout = lazy { createMatchParentLayout() }
    private val displayModeCheckedListener =
        RadioGroup.OnCheckedChangeListener { group, checkedId -> onDisplayModeChecked(group, checkedId) }
    /**
     * Formats with exactly one decimal, so 2 becomes "2.0".
     */
    private val decimalFormat = DecimalFormat("0.0")
    private var isControlVisible: Boolean = true
    private val refreshVideoStateRunnable = Runnable { refreshVideoStateLater() }

    private val mainHandler2: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(message: Message) {
            super.handleMessage(message)
            when (message.what) {
                11 -> hideCloudViews(true)
                12 -> applyDisplayFlag(true)
            }
        }
    }

    // Cleared when a direction is released within 500 ms of being pressed on a private-live camera
    private var isPtzLongPress: Boolean = true

    private val directionListener = object : CloudDirectionLayout.DirectionListener {
        // Each press sets the long-press flag and stamps the time that onTouchUp and onStop
        // measure against. Up sends 8, down 9, left 10, right 11.
        override fun onMoveDown() {
            isPtzLongPress = true
            lastTimestamp = System.currentTimeMillis()
            // This clears every pending mainHandler2 message, including the hide (11) that
            // onTouchUp queued 5 s ahead. A new press therefore keeps the cloud views shown.
            mainHandler2.removeCallbacksAndMessages(null)
            ptzHandler!!.removeCallbacksAndMessages(null)

            if (camera!!.onlineStatus == 1) {
                val message = Message()
                message.obj = resources.getString(R.string.ad)
                delayHandler.sendMessage(message)
                return
            }
            if (playView.playerState != 3) {
                val message = Message()
                message.obj = resources.getString(R.string.Zc)
                delayHandler.sendMessage(message)
                return
            }
            // Sent only when onlineStatus is not 1 and playerState is 3. Otherwise a text is shown
            // and no PTZ message is queued.
            ptzHandler!!.sendEmptyMessage(9)
        }

        override fun onMoveRight() {
            isPtzLongPress = true
            lastTimestamp = System.currentTimeMillis()
            mainHandler2.removeCallbacksAndMessages(null)
            ptzHandler!!.removeCallbacksAndMessages(null)

            if (camera!!.onlineStatus == 1) {
                val message = Message()
                message.obj = resources.getString(R.string.ad)
                delayHandler.sendMessage(message)
                return
            }
            if (playView.playerState != 3) {
                val message = Message()
                message.obj = resources.getString(R.string.Zc)
                delayHandler.sendMessage(message)
                return
            }
            ptzHandler!!.sendEmptyMessage(11)
        }

        override fun onMoveLeft() {
            isPtzLongPress = true
            lastTimestamp = System.currentTimeMillis()
            mainHandler2.removeCallbacksAndMessages(null)
            ptzHandler!!.removeCallbacksAndMessages(null)

            if (camera!!.onlineStatus == 1) {
                val message = Message()
                message.obj = resources.getString(R.string.ad)
                delayHandler.sendMessage(message)
                return
            }
            if (playView.playerState != 3) {
                val message = Message()
                message.obj = resources.getString(R.string.Zc)
                delayHandler.sendMessage(message)
                return
            }
            ptzHandler!!.sendEmptyMessage(10)
        }

        override fun onMoveUp() {
            isPtzLongPress = true
            lastTimestamp = System.currentTimeMillis()
            mainHandler2.removeCallbacksAndMessages(null)
            ptzHandler!!.removeCallbacksAndMessages(null)

            if (camera!!.onlineStatus == 1) {
                val message = Message()
                message.obj = resources.getString(R.string.ad)
                delayHandler.sendMessage(message)
                return
            }
            if (playView.playerState != 3) {
                val message = Message()
                message.obj = resources.getString(R.string.Zc)
                delayHandler.sendMessage(message)
                return
            }
            ptzHandler!!.sendEmptyMessage(8)
        }

        override fun onUnavailable() {
            delayHandler.removeCallbacksAndMessages(0)
            val message: Message = delayHandler.obtainMessage()
            // Only a battery camera in low power gets the Yc text. Every other case gets Zc.
            if (camera!!.isBatteryCamera()) {
                if (camera!!.isBatteryLowPower()) {
                    message.obj = resources.getString(R.string.Yc)
                } else {
                    message.obj = resources.getString(R.string.Zc)
                }
            } else {
                message.obj = resources.getString(R.string.Zc)
            }
            delayHandler.sendMessage(message)
        }

        override fun onTouchUp() {
            // Queued before the checks, so the views hide 5 s after release even when control was
            // refused.
            mainHandler2.sendEmptyMessageDelayed(11, 5000L)
            if (camera!!.onlineStatus == 1) {
                val message = Message()
                message.obj = resources.getString(R.string.ad)
                delayHandler.sendMessage(message)
                return
            }
            if (playView.playerState != 3) {
                val message = Message()
                message.obj = resources.getString(R.string.Zc)
                delayHandler.sendMessage(message)
                return
            }
            if (camera!!.capability.isSupportPrivateLive()) {
                val currentTimeMillis = System.currentTimeMillis()
                // The lastTimestamp check skips a clock that moved backwards. Pressed at 1000 ms
                // and released at 1300 ms gives 300 < 500, so the flag is cleared; released at
                // 1600 ms it stays true.
                if (currentTimeMillis > lastTimestamp && currentTimeMillis - lastTimestamp < 500L) {
                    isPtzLongPress = false
                }
            }
            // Pending move messages are dropped before the stop (0) is queued, so a move already
            // queued cannot run after the stop.
            ptzHandler!!.removeCallbacksAndMessages(null)
            ptzHandler!!.sendEmptyMessage(0)
        }

        // Unlike the move handlers, this also refuses a battery camera in low power.
        override fun canControl(): Boolean {
            if (camera!!.onlineStatus == 1) {
                return false
            }
            if (playView.playerState != 3) {
                return false
            }
            if (camera!!.isBatteryCamera() && camera!!.isBatteryLowPower()) {
                return false
            }
            return true
        }

        // This only shows a text and never touches the PTZ handler.
        override fun checkAvailable() {
            if (camera!!.onlineStatus == 1) {
                val message = Message()
                message.obj = resources.getString(R.string.ad)
                delayHandler.sendMessage(message)
                return
            }
            if (playView.playerState != 3) {
                val message = Message()
                message.obj = resources.getString(R.string.Zc)
                delayHandler.sendMessage(message)
            }
        }

        override fun onStop() {
            if (camera!!.onlineStatus == 1) {
                val message = Message()
                message.obj = resources.getString(R.string.ad)
                delayHandler.sendMessage(message)
                return
            }
            if (playView.playerState != 3) {
                val message = Message()
                message.obj = resources.getString(R.string.Zc)
                delayHandler.sendMessage(message)
                return
            }
            if (camera!!.capability.isSupportPrivateLive()) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis > lastTimestamp && currentTimeMillis - lastTimestamp < 500L) {
                    isPtzLongPress = false
                }
            }
            ptzHandler!!.removeCallbacksAndMessages(null)
            ptzHandler!!.sendEmptyMessage(0)
        }
    }

    // Polls every 100 ms until the player is ready, then applies the audio mode
    private val pauseTask: Runnable = object : Runnable {
        override fun run() {
            // Returning here does not repost, so polling ends for good until something posts the
            // task again.
            if (isPausedState || isDestroyed || !this@DeviceDetailNewActivity::playView.isInitialized) {
                return
            }
            if (playView.customMedia == null) {
                return
            }
            audioSampleRate = playView.customMedia.GetAudioSampleRate()
            val quality = currentQuality
            if (quality == 0) {
                val micEnabled = TextUtils.equals(camera!!.audioConfig.micEnable, "1")
                val ready: Boolean = if (micEnabled) {
                    // With the mic on, the mode is applied once playerState is 3 and either the
                    // capability is missing, private live is supported, or statusCode is nonzero.
                    playView.playerState == 3 && (camera == null
                        || camera!!.capability == null
                        || camera!!.capability.isSupportPrivateLive()
                        || statusCode != 0)
                } else {
                    playView.playerState == 3
                }
                if (!ready) {
                    if (!isPausedState) {
                        sampleRateHandler!!.postDelayed(this, 100L)
                    }
                    return
                }
                if (!isPausedState) {
                    playView.applyAudioMode(audioSettings!!.mode)
                }
            } else if (currentQuality == 1 || currentQuality == 2) {
                // Quality 1 or 2 keeps polling only while playerState is not 3 and statusCode is
                // 0. Any nonzero statusCode applies the mode at once. Other quality values do
                // nothing and are not reposted.
                if (playView.playerState != 3 && statusCode == 0) {
                    if (!isPausedState) {
                        sampleRateHandler!!.postDelayed(this, 100L)
                    }
                } else if (!isPausedState) {
                    playView.applyAudioMode(audioSettings!!.mode)
                }
            }
        }
    }

    private val backgroundRunnable: Runnable = object : Runnable {
        override fun run() {
            // The early returns here skip the repost at the end, so losing the network stops the
            // 500 ms loop.
            if (!NetworkUtil.isNetworkAvailable(MainApplication.getAppContext())) {
                Log.d(logTag, "network not available")
                return
            }

            if (!this@DeviceDetailNewActivity::playView.isInitialized) {
                return
            }

            val playerState = playView.playerState
            // playerState -1 is treated as 0.
            val tmpPlayerState: Int = if (playerState == -1) 0 else playerState

            if (currentQuality == 0 && tmpPlayerState == 3) {
                displayModeState = 0
                if (playView.isTipShowing()) {
                    showMessage(false, null)
                }
            }

            // Reposts itself every 500 ms for as long as both checks pass.
            networkCheckHandler!!.postDelayed(this, 500L)
        }
    }

    private val delayHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(message: Message) {
            super.handleMessage(message)
            // Every message sent here must carry a String in obj, or the cast throws.
            showMessage(message.obj as String)
        }
    }

    private val uiHandler: Handler = Handler(Looper.getMainLooper())

    private var playSession = PlaySession()

    private inner class OnOffRefreshHandler(activity: DeviceDetailNewActivity, looper: Looper) : Handler(looper) {
        override fun handleMessage(message: Message) {
            super.handleMessage(message)
        }
    }

    private val onOffRefreshHandler: Handler = OnOffRefreshHandler(this, Looper.getMainLooper())

    private val delayedRefreshRunnable = Runnable { refreshVideoStateDelayed() }

    private val delayHandler2: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(message: Message) {
            super.handleMessage(message)

            when (message.what) {
                // 8 and 0 are View.GONE and View.VISIBLE.
                13 -> binding.playContainer.ptzPositionView.setVisibility(8)
                14 -> binding.playContainer.ptzPositionView.setVisibility(0)
                15 -> {
                    // The single ptzPositionResp is overwritten by each response. It is read only
                    // on the main looper, so calls never overlap.
                    ptzPositionResp.setData(message.obj as ByteArray)
                    Logger.log(logTag,
                        "sSN:" + getDeviceId() + "\tH_pos:" + ptzPositionResp.h_pos + "\tV_pos:" + ptzPositionResp.v_pos)
                    // Raw positions are scaled down by 100, so an h_pos of 4500 is drawn at 45.0.
                    binding.playContainer.ptzPositionView.setPosition(
                        ptzPositionResp.h_pos / 100.0f,
                        ptzPositionResp.v_pos / 100.0f
                    )
                }
            }
        }
    }

    private val ptzPositionResp = MSG_PTZ_POSITION_RESP()

    inner class DeclineCountdownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        // When the countdown runs out, the visitor call view's back action is invoked.
        override fun onFinish() {
            visitorBinding.visitorCallView.onBack.invoke()
        }

        override fun onTick(millisUntilFinished: Long) {
            val visitorCallView = visitorBinding.visitorCallView
            val format = resources.getString(R.string.z8)
            // Whole seconds are truncated, so 4999 ms left shows "4".
            visitorCallView.setTextDeclineTime(String.format(format, (millisUntilFinished / 1000L).toString()))
        }
    }
}
