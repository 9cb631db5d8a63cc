package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.content.DialogInterface
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.p2p.AppAPI
import com.p2p.MSG_BUTTON_CALL_RESP
import java.io.File
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.jalvinex.common.IStoreService
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.CallbackService
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout
import net.jalvinex.wansviewplus.support.customview.VisitorCallView
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import net.jalvinex.wansviewplus.support.customview.video.AbstractVideoPlayView
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import unnamed.ActivityHandler
import unnamed.AppCoroutineScope
import unnamed.CloudViewModel
import unnamed.DeviceCallback
import unnamed.DeviceDetailBinding
import unnamed.DeviceEventSender
import unnamed.DeviceItem
import unnamed.DialogHelper
import unnamed.LoadingHelper
import unnamed.LogUtil
import unnamed.PlayerCallback
import unnamed.ScreenUtils
import unnamed.StatusListener
import unnamed.StreamController
import unnamed.TimelineCallback
import unnamed.TipsManager
import unnamed.ToastUtil

class DeviceDetailNewActivity : PermissionBaseActivity(), View.OnClickListener, VideoChangeLitener,
    LinkInfo.MessageAdvancedCallback, TimelineCallback, SwipeRefreshLayout.OnRefreshListener, CallbackService.IMsg,
    PlayerCallback, DeviceCallback {

    private lateinit var playView: AbstractVideoPlayView
    private var deviceInfo: DeviceItem? = null
    private var camera: Camera? = null
    private var autoRefreshJob: Job? = null
    private lateinit var deviceId: String
    private var deviceName: String? = null
    private var isScreenRecording: Boolean = false
    private var loadingHelper: LoadingHelper? = null
    private var pendingIndex = 0
    private var isLandscape: Boolean = false
    private var mediaPlayer: MediaPlayer? = null
    private var deviceStatusListener: StatusListener? = null
    private var dialogHelper: DialogHelper? = null
    private var currentTimeline: TimelineModel? = null
    private var pendingDuration: Int = 0
    private var isActivityReady: Boolean = false
    private var isTalking: Boolean = false
    private var awaitingVerify: Boolean = false
    private var retryCount: Int = 0
    private var isPaused = false
    private var startTime = 0L
    private var isActivityVisible: Boolean = false
    private var buttonState: Int = 0
    private var tipsManager: TipsManager? = null
    private var viewBinding: DeviceDetailBinding? = null
    private var cloudViewModel: CloudViewModel? = null
    private var pauseTime = 0L
    private var eventHandler: ActivityHandler? = null
    private var screenOrientation = 0
    private var scrollView: NestedScrollView? = null
    private var isLoading: Boolean = false
    private var statusHandler: ActivityHandler? = null
    private var playHandler: ActivityHandler? = null
    private var isAutoHideEnabled: Boolean = false
    private var timerHandler: ActivityHandler? = null
    private var isMediaStarted: Boolean = false
    private var pendingPosition: Float? = null
    private var isReturningToLive: Boolean = false
    private var displayMode = DisplayMode.Normal
    private var playMode = 0
    private lateinit var executor: ExecutorService
    private lateinit var storeService: IStoreService
    private var timelineItems: ArrayList<Any>? = null
    private var touchX = 0f
    private var touchY = 0f
    private val rootContainerDelegate = lazy { findViewById<FrameLayout>(android.R.id.content) }
    private var isFocused = false
    private lateinit var mainHandler: Handler
    private var hasFrame = false
    private lateinit var directionListener: CloudDirectionLayout.OnDirectionListener
    private lateinit var audioStateTask: Runnable
    private var streamController: StreamController? = null

    /**
     * Counts down the time left to answer a visitor call and declines it when it runs out.
     */
    inner class DeclineCountdownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            // Running out of time takes the same path as the decline/back action of the call view.
            getVisitorBinding().visitorCallView.onBack.execute()
        }

        override fun onTick(millisUntilFinished: Long) {
            val callView: VisitorCallView = getVisitorBinding().visitorCallView
            val format = resources.getString(R.string.z8)
            // Integer division truncates the seconds, so 9999 ms left shows "9" and the final 999
            // ms shows "0" before onFinish fires.
            callView.setTextDeclineTime(String.format(format, (millisUntilFinished / 1000L).toString()))
        }
    }

    private fun onMediaStart() {
        LogUtil.d("start-test", "=======onMediaStart=========")
        // Nothing starts once the activity is paused or destroyed.
        if (!isPaused && !isDestroyed && !isDestroyed) {
            if (deviceInfo == null) {
                updateModeUi()
            }
            if (MainApplication.getInstance().latestActivity is DeviceDetailNewActivity) {
                // Playback starts only while this activity is the latest one. deviceInfo!! throws
                // if it is still null after updateModeUi.
                playView.startPlay(deviceInfo!!.deviceId, 0)
            }
        }
    }

    private fun sendBodyEvent() {
        DeviceEventSender.send(deviceId)
    }

    private fun onTalkButtonClick(view: View) {
        // A camera with two-way video opens the record view only when talk is not active.
        // Otherwise, or while talking, the permission path runs.
        if (!isTalking) {
            val cam = camera
            if (cam != null && cam.isSupportTwoWayVideo) {
                getRecordViewModel().show()
                return
            }
        }
        requestRecordPermission()
    }

    private fun pauseInBackground() {
        // Pausing runs on the executor, not on the caller's thread.
        executor.execute { pausePlayView() }
    }

    private fun postRefreshState() {
        runOnUiThread { forwardRefreshState() }
    }

    // Blocks touches on the controls while the camera is offline.
    private fun onControlTouch(view: View, event: MotionEvent): Boolean {
        val cam = camera
        // Returning true consumes the touch so the controls do not react while the camera is
        // offline. Otherwise the event falls through to the activity's own onTouchEvent.
        if (cam != null && !cam.isOnline) {
            ToastUtil.show(R.string.ad)
            return true
        }
        return super.onTouchEvent(event)
    }

    private fun getStatusBarHeight(): Int {
        return ScreenUtils.getStatusBarHeight(this)
    }

    private fun captureSnapshot() {
        val folder = File(MainApplication.getSnapshotPath(AccountManager.getCurrentAccount()))
        // The snapshot folder is created before the state check, so it exists even when the
        // capture is refused.
        if (!folder.exists()) folder.mkdirs()
        // State 3 is the state in which updatePlayerState hides the cover and shows the live
        // indicator. Snapshots are refused in any other state.
        if (playView.playerState != 3) {
            ToastUtil.showOn(getRootContainer(), R.string.Qc)
            return
        }
        // The screenshot is taken on the executor, off the UI thread.
        executor.execute { takeScreenshot() }
    }

    private fun onTalkButtonClickLandscape(view: View) {
        if (!isTalking) {
            val cam = camera
            if (cam != null && cam.isSupportTwoWayVideo) {
                getRecordViewModel().show()
                return
            }
        }
        requestRecordPermission()
    }

    private fun getRootContainer(): FrameLayout {
        return rootContainerDelegate.value
    }

    private fun onQualitySelected(key: String, quality: Int?) {
        // A missing quality is passed on as 0.
        setVideoQuality(key, quality ?: 0)
    }

    private fun sendCallResponse(result: Int) {
        val bytes = MSG_BUTTON_CALL_RESP.getBytes(result, 3)
        // Sends the call answer result to the device through the p2p API.
        AppAPI.sendMsg(deviceId, null, 523, bytes, 16, 127)
    }

    private fun onExpandChanged(isExpand: Boolean) {
        toggleExpand(isExpand)
    }

    // Gives the device half a second before the talk channel is closed.
    private fun stopTalkDelayed() {
        try {
            // Blocks the calling thread for 500 ms. The finally block stops talk even when the
            // sleep is interrupted.
            Thread.sleep(500L)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } finally {
            playView.customMedia.stopTalk()
        }
    }

    private fun animateExpandChange(
        isExpand: Boolean,
        playerContainer: FrameLayout,
        cardView: CardView,
        offsetY: Float,
        controlLayout: ConstraintLayout,
        topBar: LinearLayout,
        topOffset: Float,
        bottomLayout: CoordinatorLayout,
        iconView: ImageView,
        duration: Long,
        interpolator: AccelerateDecelerateInterpolator
    ) {
        applyExpandState(isExpand)
        playerContainer.scaleX = 0.985f
        playerContainer.scaleY = 0.985f
        cardView.alpha = 0.0f
        cardView.translationY = offsetY
        // Visible views start faded and shifted, then animate in. Hidden ones are reset to full
        // alpha and zero offset so they are not stuck faded when shown later.
        if (controlLayout.visibility == View.VISIBLE) {
            controlLayout.alpha = 0.0f
            controlLayout.translationY = 0.6f * offsetY
        } else {
            controlLayout.alpha = 1.0f
            controlLayout.translationY = 0.0f
        }
        if (topBar.visibility == View.VISIBLE) {
            topBar.alpha = 0.0f
            // The top bar comes in from above, so its offset is negative; the lower layouts come
            // from below with smaller fractions of offsetY.
            topBar.translationY = -topOffset
        } else {
            topBar.alpha = 1.0f
            topBar.translationY = 0.0f
        }
        if (bottomLayout.visibility == View.VISIBLE) {
            bottomLayout.alpha = 0.0f
            bottomLayout.translationY = offsetY * 0.35f
        } else {
            bottomLayout.alpha = 1.0f
            bottomLayout.translationY = 0.0f
        }
        iconView.scaleX = 0.9f
        iconView.scaleY = 0.9f
        playerContainer.animate().scaleX(1.0f).scaleY(1.0f).setDuration(duration).setInterpolator(interpolator).start()
        cardView.animate().alpha(1.0f).translationY(0.0f).setDuration(duration).setInterpolator(interpolator).start()
        if (controlLayout.visibility == View.VISIBLE) {
            controlLayout.animate().alpha(1.0f).translationY(0.0f).setDuration(duration).setInterpolator(interpolator).start()
        }
        if (topBar.visibility == View.VISIBLE) {
            topBar.animate().alpha(1.0f).translationY(0.0f).setDuration(duration).setInterpolator(interpolator).start()
        }
        if (bottomLayout.visibility == View.VISIBLE) {
            bottomLayout.animate().alpha(1.0f).translationY(0.0f).setDuration(duration).setInterpolator(interpolator).start()
        }
        // The icon pop uses a fixed 180 ms instead of the shared duration.
        iconView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(180L).setInterpolator(interpolator).start()
        // Fires 40 ms after the main animations end, e.g. a 300 ms duration gives 340 ms, so
        // onPendingResult sees views at rest.
        getBinding().contentLayout.postDelayed({ onPendingResult(isExpand) }, duration + 40L)
    }

    private fun startPreviewIfTwoWay() {
        camera?.let { cam ->
            if (cam.isSupportTwoWayVideo) {
                getBinding().twoWayVideoView.startPreview()
            }
        }
    }

    private fun onControlTouchLandscape(view: View, event: MotionEvent): Boolean {
        val cam = camera
        if (cam != null && !cam.isOnline) {
            ToastUtil.show(R.string.ad)
            return true
        }
        return super.onTouchEvent(event)
    }

    private fun runAction(function: () -> Unit) {
        function()
    }

    private fun playRingtone() {
        // TYPE_RINGTONE, played on STREAM_RING (2) and looped, so it keeps sounding until the
        // player is stopped.
        val defaultUri: Uri = RingtoneManager.getDefaultUri(1)
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            player.setDataSource(this, defaultUri)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mediaPlayer!!.setAudioStreamType(2)
        mediaPlayer!!.isLooping = true
        try {
            mediaPlayer!!.prepare()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mediaPlayer!!.start()
    }

    // Press-to-talk: asks for the microphone permission on the first press when it is missing.
    private fun onTalkTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // A new press drops every callback and message still queued on mainHandler.
            mainHandler.removeCallbacksAndMessages(null)
        }
        // A down press with the network available returns false without being forwarded. All other
        // events go to the player only once RECORD_AUDIO is granted. Without it, only a down press
        // triggers the request.
        if (!isNetworkAvailable() || event.action != MotionEvent.ACTION_DOWN) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                return handlePlayViewTouch(event)
            }
            if (event.action == MotionEvent.ACTION_DOWN) {
                requestPermission(arrayOf("android.permission.RECORD_AUDIO")) { }
            }
        }
        return false
    }

    private fun applyMuteDelayed(delay: Long?, mute: Boolean, postTask: Boolean) {
        try {
            if (delay != null) {
                // A null delay applies the mute at once. The finally block still applies it if the
                // sleep is interrupted.
                Thread.sleep(delay)
            }
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } finally {
            // With the binding gone, the player is not touched.
            if (viewBinding != null) {
                val paused = isPaused
                // While paused, only muting is applied. An unmute request is dropped so audio
                // stays off in the background.
                if (paused && !mute) {
                    return
                }
                // The audio state task is posted only when not paused.
                if (postTask && !paused) {
                    playHandler?.post(audioStateTask)
                }
                playView.setMute(mute)
            }
        }
    }

    private fun updatePlayerState(state: Int) {
        // Player state changes may arrive off the UI thread, so all view updates are posted to it.
        runOnUiThread {
            when (state) {
                0 -> {
                    refreshPlayerState()
                    if (getBinding().playerLayout.liveIndicator.visibility == View.VISIBLE) {
                        getBinding().playerLayout.liveIndicator.visibility = View.GONE
                    }
                    // The auto refresh job is started at most once while autoRefreshJob is
                    // non-null. It never starts for shared cameras or in demo mode.
                    if (autoRefreshJob == null) {
                        val cam = camera
                        if (cam != null && !cam.isShare && !SharedMethod.isDemoMode()) {
                            autoRefreshJob = AppCoroutineScope.get().launch { autoRefresh() }
                        }
                    }
                }
                2 -> {
                    isLoading = false
                    playView.setCoverVisible(View.VISIBLE)
                    getBinding().playerLayout.liveIndicator.visibility = View.GONE
                    updateStatusMessage(false, null)
                }
                3 -> {
                    isLoading = false
                    playView.setCoverVisible(View.GONE)
                    getBinding().playerLayout.liveIndicator.visibility = View.VISIBLE
                    updateStatusMessage(false, null)
                }
            }
        }
    }

    private fun postLiveViewRefresh() {
        runOnUiThread { forwardRefreshLiveView() }
    }

    private fun onRecordPermissionConfirm(image: Boolean, dialog: DialogInterface, which: Int) {
        // Once RECORD_AUDIO is granted, the record request is retried with the same image flag.
        requestPermission(arrayOf("android.permission.RECORD_AUDIO")) { requestRecordPermission(image) }
    }

    private fun onRecordGuideClick(view: View) {
        getBinding().recordGuideView.visibility = View.GONE
        tipsManager?.dismiss("RECORD")
    }

    companion object {
        var activeDeviceId: String? = null
    }
}
