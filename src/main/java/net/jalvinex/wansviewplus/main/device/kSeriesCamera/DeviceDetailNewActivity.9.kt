package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import java.util.concurrent.ExecutorService
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.CallbackService
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import net.jalvinex.wansviewplus.support.customview.video.AbstractVideoPlayView
import unnamed.ActivityBinding
import unnamed.ActivityCallbacks
import unnamed.BottomControlBar
import unnamed.Bundle2
import unnamed.DeviceActionListener
import unnamed.DialogHelper
import unnamed.DrawableHelper
import unnamed.LazyValue
import unnamed.Logger2
import unnamed.PlayerEventListener

/**
 * Mode 0, 1 and 2 layouts and player state are switched by applyPlayMode, and the mode field holds
 * the current one.
 */
class DeviceDetailNewActivity : PermissionBaseActivity(), View.OnClickListener,
    VideoChangeLitener, LinkInfo.MessageAdvancedCallback, DeviceActionListener,
    SwipeRefreshLayout.k, CallbackService.IMsg, PlayerEventListener, ActivityCallbacks {

    companion object {

        /**
         * A companion var, so the value is shared by every instance of this activity.
         */
        var cachedText: String? = null

        /**
         * Delay in milliseconds before the MSG_CONTROL_HIDE message is delivered to mainHandler.
         */
        private const val controlHideDelay = 5000L
        private const val MSG_CONTROL_HIDE = 11

    }

    lateinit var playView: AbstractVideoPlayView

    /** 监控拓展 bean */
    private var deviceInfo: BottomControlBar? = null

    /** 刷新设备 */
    private var camera: Camera? = null

    internal var deviceId: String? = null

    var isLoading = false

    /** 控制完的提示 */
    private var controlsShown: Boolean = false

    /** 直播，回看，主动模式 */
    internal var mode = 0
    internal var activityPolicy: CloudStorageOrderBean.ActivityPolicy? = null

    internal var isRefreshing = false

    private var needSnapshot = false

    internal var currentTimeline: TimelineModel? = null
    var countDownTimer2: CountDownTimer? = null
    var lastTapTime: Long = 0L

    /**
     * 选择时间尺
     */
    private var selectedTimeline: TimelineModel? = null
    internal var startTime: Long = 0L
    internal var endTime: Long = 0L
    internal var durationMs: Long = 0L
    internal var displayMode = DisplayMode.Normal
    private var presenter: DialogHelper? = null
    private var connectListener: LazyValue? = null
    lateinit var binding: ActivityBinding

    private var pendingIndex = 0
    private var hasFrame = false

    // 播放器未就绪时暂存的播放速率
    private var pendingPlaybackRate = 0f

    private val executor: ExecutorService
    private val playerController: Bundle2
    private val mainHandler: Handler
    private val directionListener: CloudDirectionLayout.DirectionListener
    private val backgroundRunnable: Runnable
    private val delayHandler: Handler
    private val delayRunnable: Runnable

    private fun applyPlayMode(mode: Int) {
        if (mode == 2) {
            stopCountDownIf4G()
        }

        /** restore mute state when switching mode **/
        if (mode != 0 && mode != 2) {
            stopCountDownIf4G()
            // 回放模式保存静音状态
            deviceInfo!!.isMute = camera?.isReplayMute(this@DeviceDetailNewActivity) ?: false
        } else {
            deviceInfo?.isMute = camera?.isLiveMute(this@DeviceDetailNewActivity) ?: false
        }

        when (mode) {
            0 -> {
                presenter?.txtHint?.visibility = View.VISIBLE
                if (!supportsDualStream()) {
                    binding.controlLayout.visibility = View.VISIBLE
                    binding.liveLayout.visibility = View.VISIBLE
                } else {
                    binding.controlLayout.visibility = View.GONE
                    binding.liveLayout.visibility = View.GONE
                }
                binding.replayLayout.visibility = View.GONE
                refreshSpeakerState()
                currentTimeline = null


                // The layout above is applied on every call. Everything in this block runs only
                // when switching into mode 0 from another mode.
                if (this.mode != 0) {
                    this.mode = 0
                    // Clears every pending message and callback on mainHandler, not only the hide
                    // message, so exactly one hide is scheduled, 5000 ms from now.
                    mainHandler.removeCallbacksAndMessages(null)
                    updateControlVisibility(false)
                    mainHandler.sendEmptyMessageDelayed(
                        MSG_CONTROL_HIDE,
                        controlHideDelay
                    )
                    controlsShown = true
                    // playView is lateinit. If it isn't set yet, the rate is kept in
                    // pendingPlaybackRate instead of being applied.
                    if (::playView.isInitialized) {
                        setPlaybackRate(1.0f)
                    } else {
                        pendingPlaybackRate = 1.0f
                    }
                    if (camera?.isShowQuality() == true) {
                        binding.portraitBar.qualityText.visibility = View.VISIBLE
                        binding.portraitBar.qualityText.text = camera!!.getCurrentQualityString(
                            this@DeviceDetailNewActivity,
                            deviceInfo!!.quality
                        )
                    } else {
                        binding.portraitBar.qualityText.visibility = View.INVISIBLE
                    }
                    binding.portraitBar.talkLabel.visibility = View.GONE
                    resetPlayback()
                    refreshLiveControls()
                    // For a shared camera, the PTZ button needs both PTZ support and a share
                    // permission with consoleControl. A missing permission hides it. An owned
                    // camera needs only PTZ support.
                    if (camera?.isShare() == true) {
                        if (camera?.hasPtz() == true) {
                            camera.let {
                                it?.sharePermission?.let {
                                    if (it.consoleControl) {
                                        binding.landscapeBar.ptzButton.visibility = View.VISIBLE
                                    } else {
                                        binding.landscapeBar.ptzButton.visibility = View.GONE
                                    }
                                } ?: run {
                                    binding.landscapeBar.ptzButton.visibility = View.GONE
                                }
                            }
                        } else {
                            binding.landscapeBar.ptzButton.visibility = View.GONE
                        }
                    } else {
                        if (camera?.hasPtz() == true) {
                            binding.landscapeBar.ptzButton.visibility = View.VISIBLE
                        } else {
                            binding.landscapeBar.ptzButton.visibility = View.GONE
                        }
                    }

                    if (camera!!.isDualLens()) {
                        playView.setMaxScale(maxZoomScale())
                        setPlaybackRateZoom(1f)
                    }

                    updateControlButtonStates()


                    // A refresh status other than 1 or 2 shows the snapshot cover and the error
                    // dialog, queues a refresh on the executor and returns early. The
                    // online-status branches below and runOnUiThreadRefresh are then skipped.
                    if (camera!!.refreshStatus != 2 && camera!!.refreshStatus != 1) {
                        if (playView.isPlaying()) {
                            runBackgroundTask()
                        }
                        showSnapshotCover()
                        binding.onlineLayout.container.visibility = View.VISIBLE
                        showErrorDialog()
                        executor.execute {
                            runOnUiThreadRefresh2()
                        }
                        return
                    }

                    // Online statuses 1 and 4 both count as online. Any status outside 1, 2, 4 and
                    // 8 changes no layout here but still reaches the refresh below.
                    if (1 == camera!!.onlineStatus || 4 == camera!!.onlineStatus) {
                        // 设备在线，直接刷新画面
                        if (playView.isPlaying()) {
                            runBackgroundTask()
                        }
                        showSnapshotCover()
                        binding.onlineLayout.container.visibility = View.VISIBLE
                        binding.shareHintLayout.container.visibility = View.GONE
                        binding.ownerHintLayout.container.visibility = View.GONE
                    } else if (2 == camera!!.onlineStatus) {
                        // 设备不在线，展示缓存记录
                        updateStatusMessage(true, resources.getString(R.string.Kc))
                        if (!camera!!.isShare()) {
                            if (camera!!.showNewVersionHint()) {
                                presenter?.txtUpdateHint?.visibility = View.VISIBLE
                            } else {
                                presenter?.txtUpdateHint?.visibility = View.GONE
                            }
                        }
                        if (playView.isPlaying()) {
                            hideCoverIfReady()
                        } else {
                            showSnapshotCover()
                        }
                        binding.onlineLayout.container.visibility = View.GONE
                        binding.shareHintLayout.container.visibility = View.GONE
                        binding.ownerHintLayout.container.visibility = View.GONE
                        if (playView.isPlaying()) {
                            pausePlayback()
                        }
                    } else if (camera!!.onlineStatus == 8) {
                        updateStatusMessage(false, "")
                        if (!camera!!.isShare()) {
                            if (camera!!.showNewVersionHint()) {
                                presenter?.txtUpdateHint?.visibility = View.VISIBLE
                            } else {
                                presenter?.txtUpdateHint?.visibility = View.GONE
                            }
                        }
                        showSnapshotCover()
                        binding.onlineLayout.container.visibility = View.GONE

                        if (camera!!.isShare()) {
                            binding.ownerHintLayout.container.visibility = View.GONE
                            binding.shareHintLayout.container.visibility = View.VISIBLE
                        } else {
                            binding.ownerHintLayout.container.visibility = View.VISIBLE
                            binding.shareHintLayout.container.visibility = View.GONE
                        }
                        if (playView.isPlaying()) {
                            runBackgroundTask()
                        }
                    }
                    executor.execute { runOnUiThreadRefresh() }
                    // Only the offline status 2 queues the extra postPlaybackUi step, after the
                    // general refresh.
                    if (2 == camera!!.onlineStatus) {
                        executor.execute {
                            postPlaybackUi()
                        }
                    }
                }
            }

            1 -> {
                binding.controlLayout.visibility = View.VISIBLE
                binding.liveLayout.visibility = View.GONE
                binding.replayLayout.visibility = View.VISIBLE
                presenter?.txtHint?.visibility = View.GONE
                binding.onlineLayout.container.visibility = View.GONE
                binding.shareHintLayout.container.visibility = View.GONE
                binding.ownerHintLayout.container.visibility = View.GONE

                resetPlayback()

                // Entering mode 1 does the full setup. Calling it again while already in mode 1
                // only refreshes the TF playback UI, when the camera supports it.
                if (this.mode != 1) {
                    if (deviceInfo!!.isMute) {
                        DrawableHelper.setTintedImage(binding.muteButton, R.color.t, R.drawable.U6)
                        DrawableHelper.setTintedImage(
                            binding.fullScreenBar.muteButton, R.color.u,
                            R.drawable.U6
                        )
                    } else {
                        DrawableHelper.setTintedImage(binding.muteButton, R.color.t, R.drawable.W6)
                        DrawableHelper.setTintedImage(
                            binding.fullScreenBar.muteButton, R.color.u,
                            R.drawable.W6
                        )
                    }
                    playView.setMaxScale(4f)
                    binding.portraitBar.zoomButton.visibility = View.GONE
                    binding.landscapeBar.zoomButton.visibility = View.GONE

                    this.mode = 1
                    mainHandler.removeCallbacksAndMessages(null)
                    updateControlVisibility(false)
                    mainHandler.sendEmptyMessageDelayed(
                        MSG_CONTROL_HIDE,
                        controlHideDelay
                    )
                    controlsShown = true

                    // When custom media is loaded, recording is stopped and playback paused before
                    // the refresh is queued.
                    if (playView.getCustomMedia() != null) {
                        stopVideoRecord(false)
                        pausePlayback()
                    }
                    executor.execute {
                        postRefresh()
                    }

                } else {
                    if (camera?.isSupportTfPlayback() == true) {
                        // The work is handed to the executor, and the UI refresh is posted back to
                        // the main thread from there.
                        executor.execute { runOnUiThread { refreshTfPlaybackUi() } }
                    }
                }
            }

            2 -> {
                presenter?.txtHint?.visibility = View.VISIBLE
                if (!supportsDualStream()) {
                    binding.controlLayout.visibility = View.VISIBLE
                    binding.liveLayout.visibility = View.VISIBLE
                } else {
                    binding.controlLayout.visibility = View.GONE
                    binding.liveLayout.visibility = View.GONE
                }
                binding.replayLayout.visibility = View.GONE
                refreshSpeakerState()
                currentTimeline = null


                // A repeat call in mode 2 still refreshes the layout above and then stops. Unlike
                // mode 0, this path does not set controlsShown or reset the playback rate.
                if (this.mode == 2) {
                    return
                }
                this.mode = 2

                mainHandler.removeCallbacksAndMessages(null)
                updateControlVisibility(false)
                mainHandler.sendEmptyMessageDelayed(
                    MSG_CONTROL_HIDE,
                    controlHideDelay
                )

                binding.portraitBar.qualityText.visibility = View.INVISIBLE
                binding.portraitBar.talkLabel.visibility = View.VISIBLE

                resetPlayback()
                playView.setMaxScale(4f)
                binding.portraitBar.zoomButton.visibility = View.GONE
                binding.landscapeBar.zoomButton.visibility = View.GONE

                if (deviceInfo!!.isMute) {
                    DrawableHelper.setTintedImage(binding.muteButton, R.color.t, R.drawable.U6)
                    DrawableHelper.setTintedImage(
                        binding.fullScreenBar.muteButton, R.color.u,
                        R.drawable.U6
                    )
                } else {
                    DrawableHelper.setTintedImage(binding.muteButton, R.color.t, R.drawable.W6)
                    DrawableHelper.setTintedImage(
                        binding.fullScreenBar.muteButton, R.color.u,
                        R.drawable.W6
                    )
                }

                updateControlButtonStates()

                // 顶部标题 控制面板
                binding.landscapeBar.ptzButton.visibility = View.GONE
                resetTalkState()
                binding.onlineLayout.container.visibility = View.GONE
                binding.shareHintLayout.container.visibility = View.GONE
                binding.ownerHintLayout.container.visibility = View.GONE
            }
        }
    }

    private fun stopTwoWayPreview() {
        // Only cameras that support two-way video have a preview to hide and stop.
        if (camera?.isSupportTwoWayVideo() == true) {
            //边看边听预览
            binding.twoWayVideoView.visibility = View.GONE
            binding.twoWayVideoView.stopPreview(true)
        }
    }

    private fun setControlsEnabled(enable: Boolean) {
        binding.actionButton.isEnabled = enable
        binding.portraitBar.actionButton.isEnabled = enable
        binding.landscapeBar.actionButton.isEnabled = enable
        // The progress indicator is hidden in both the enabled and the disabled state.
        binding.portraitBar.actionProgress.visibility = View.GONE
        if (enable) {
            // pendingIndex 0 selects one icon pair and any other value the second pair, for all
            // three action buttons.
            if (pendingIndex == 0) {
                DrawableHelper.setTintedImage(binding.actionButton, R.color.t, R.drawable.o3)
                DrawableHelper.setTintedImage(
                    binding.portraitBar.actionButton, R.color.u,
                    R.drawable.o3
                )
                DrawableHelper.setTintedImage(
                    binding.landscapeBar.actionButton, R.color.u,
                    R.drawable.o3
                )
            } else {
                DrawableHelper.setTintedImage(binding.actionButton, R.color.t, R.drawable.q3)
                DrawableHelper.setTintedImage(
                    binding.portraitBar.actionButton, R.color.u,
                    R.drawable.q3
                )
                DrawableHelper.setTintedImage(
                    binding.landscapeBar.actionButton, R.color.u,
                    R.drawable.q3
                )
            }
            binding.portraitBar.disabledTip.visibility = View.GONE
        } else {
            // The disabled state also hides the rate tip and uses untinted images.
            binding.portraitBar.rateTip.visibility = View.GONE

            if (pendingIndex == 0) {
                binding.actionButton.setImageResource(R.drawable.r3)
                binding.portraitBar.actionButton.setImageResource(R.drawable.r3)
                binding.landscapeBar.actionButton.setImageResource(R.drawable.r3)
            } else {
                binding.actionButton.setImageResource(R.drawable.s3)
                binding.portraitBar.actionButton.setImageResource(R.drawable.s3)
                binding.landscapeBar.actionButton.setImageResource(R.drawable.s3)
            }
            binding.portraitBar.disabledTip.visibility = View.VISIBLE
        }
    }

    /**
     * With force false, hiding is deferred while loading or before the first frame is rendered,
     * and hasFrame records that a hide is pending. Nothing happens at all if playView is not set
     * yet.
     */
    fun hideCoverIfReady(force: Boolean = false) {
        if (::playView.isInitialized) {
            // 加载中或画面未就绪时，记录待隐藏
            if (!force && isLoading) {
                hasFrame = true
                return
            }
            if (!force && !playView.isFirstFrameRendered()) {
                hasFrame = true
                return
            }
            // Both flags are cleared before hiding so that a later deferred check does not hide
            // again.
            isLoading = false
            hasFrame = false
            if (playView.getCoverVisible() == View.VISIBLE) {
                playView.setCoverVisible(View.GONE)
            }
        }
    }

    fun setFullScreenImmersive(context: View) {
        // Lets content draw under the system bars. A swipe brings the bars back temporarily, and
        // they hide again on their own.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(
            window,
            rootContainer
        )
            .apply {
                // 隐藏状态栏
                hide(WindowInsetsCompat.Type.systemBars())
                // 设置滑动行为（类似于系统原生的沉浸式）
                systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
    }

    /**
     * 回看模式下累计播放时长（毫秒）
     */
    fun recordPlayDuration() {
        // Only counts time in mode 1 with a running start mark. Example: durationMs 3000,
        // startTime 10000, now 12500 gives durationMs 5500.
        if (mode == 1 && startTime > 0) {
            val end = System.currentTimeMillis()
            endTime = end
            val duration = durationMs + end - startTime
            durationMs = duration
            // Resetting the start mark makes a second call without a new start add nothing.
            startTime = 0L
            Logger2.i(TAG, "durationTime: $duration")
        }
    }


    fun resetAnimations() {
        // 未初始化时直接返回
        if (!::binding.isInitialized) return

        val viewsToReset = listOf(
            binding.scaleView,
            binding.fadeTitle,
            binding.fadeSubtitle,
            binding.fadeHint,
            binding.fadeAction,
            binding.scaleIcon
        )
        // Both the property animator and any view Animation are cancelled first, otherwise a
        // running animation would overwrite the values set below.
        viewsToReset.forEach { view ->
            view.animate().cancel()
            view.clearAnimation()
        }
        binding.scaleView.scaleX = 1.0f
        binding.scaleView.scaleY = 1.0f
        binding.fadeTitle.alpha = 1f
        binding.fadeTitle.translationY = 0.0f
        binding.fadeSubtitle.alpha = 1f
        binding.fadeSubtitle.translationY = 0.0f
        binding.fadeHint.alpha = 1f
        binding.fadeHint.translationY = 0.0f
        binding.fadeAction.alpha = 1f
        binding.fadeAction.translationY = 0.0f
        binding.scaleIcon.scaleX = 1.0f
        binding.scaleIcon.scaleY = 1.0f
    }

    /**
     * 恢复时间轴刷新
     */
    fun refreshTimeline(cancel: Boolean) {
        val playTime =
            lastTapTime
        val playSegment = selectedTimeline

        // Nothing to restore when there is neither a selected segment nor a positive tap time.
        if (playSegment == null && playTime <= 0L) return
        val timeline = binding.timelineLayout.timeline
        val refreshTimeline =
            { seekTimeline(timeline, playTime, playSegment) }
        // With cancel true, the seek is posted to the timeline view's queue so it runs on a later
        // main-loop pass instead of immediately.
        if (!cancel) {
            refreshTimeline()
        } else {
            timeline.post {
                refreshTimeline()
            }
        }
    }


}
