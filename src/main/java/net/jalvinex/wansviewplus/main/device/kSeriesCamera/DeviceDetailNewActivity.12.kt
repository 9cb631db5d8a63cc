package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.animation.Animator
import android.content.res.Configuration
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.nineoldandroids.animation.ObjectAnimator
import com.p2p.MSG_PTZ_POSITION_RESP
import java.text.DecimalFormat
import java.util.concurrent.ExecutorService
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RecordControlView
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RecordControlWebView
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.CallbackService
import net.jalvinex.wansviewplus.support.core.video.player.HWMedia
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia
import net.jalvinex.wansviewplus.support.core.video.player.PrivateReplayMedia
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout
import net.jalvinex.wansviewplus.support.customview.timeline.AITimeline
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import net.jalvinex.wansviewplus.support.customview.video.AbstractVideoPlayView
import unnamed.ActivityCallbacks
import unnamed.ControlViewContainer
import unnamed.DeviceActionListener
import unnamed.DeviceHelper
import unnamed.HudController
import unnamed.LogUtil
import unnamed.PlayerEventListener
import unnamed.RecordTypes
import unnamed.StreamSession
import unnamed.StreamView
import unnamed.ViewHelper

class DeviceDetailNewActivity :
    PermissionBaseActivity(),
    View.OnClickListener,
    VideoChangeLitener,
    LinkInfo.MessageAdvancedCallback,
    DeviceActionListener,
    SwipeRefreshLayout.k,
    CallbackService.IMsg,
    PlayerEventListener,
    ActivityCallbacks {

    companion object {
        /**
         * This is shared by every instance of the activity, not kept per screen.
         */
        var recordSeconds = 0
    }

    lateinit var playView: AbstractVideoPlayView

    var camera: Camera? = null

    var deviceId: String? = null

    var secondaryId: String? = null

    var hasStarted = false

    var mode = 0

    var displayMode: DisplayMode = DisplayMode.Normal

    var orientation = Configuration.ORIENTATION_UNDEFINED

    var durationMs: Long = 0

    var lastActionTime2: Long = 0

    var lastTapTime: Long = 0

    var selectedTimeline: TimelineModel? = null

    var playTimer: PlayTimer? = null

    var isActivityReady = false

    var isHideTaskScheduled = false

    var isPaused = false

    var pendingIndex = 0

    var eventHandler: StreamView? = null

    var uiHandler2: StreamView? = null

    var callbackHandler: StreamView? = null

    var streamSession: StreamSession? = null

    var playerController: ControlViewContainer? = null

    lateinit var callBinding: DeviceHelper

    var contentTop = 0

    lateinit var decimalFormat: DecimalFormat

    lateinit var ptzPositionResp: MSG_PTZ_POSITION_RESP

    /**
     * 子线程处理
     */
    lateinit var executor: ExecutorService

    var countDownTimer2: CountDownTimer? = null

    val controllerViewModel: VideoControllerViewModel by lazy {
        ViewModelProvider(this)[VideoControllerViewModel::class.java]
    }

    override fun getKeepLastFrame(): Boolean {
        return false
    }

    /** 不展开沉浸式 */
    override fun getEdgeToEdgePolicy(): EdgeToEdgePolicy {
        return EdgeToEdgePolicy.NONE
    }

    /** 设备在线时，播放视图既未播放也未加载才返回 true */
    fun isPlayIdle(): Boolean {
        // Only online status 2 looks at the play view; any other status, including a camera that
        // is not yet online, counts as idle straight away. The camera must not be null here.
        if (camera!!.onlineStatus != 2) {
            return true
        }
        return !playView.isPlaying() && !playView.isLoading()
    }

    /**
     * 延迟 设置静音
     */
    fun applyMuteAsync(isMute: Boolean, needInit: Boolean, delay: Long?) {
        // Mute is applied on the executor, so this returns before the change takes effect; the
        // delay, which may be null, is passed through unchanged.
        executor.execute { applyMute(delay, this, isMute, needInit) }
    }

    //更新当前view，显示或者隐藏
    fun updateLayoutVisibility() {
        // Expanded counts only for a real triple view. In any mode other than 0, all three bottom
        // layouts are hidden.
        val isExpanded = camera?.isRealTripleView() == true && controllerViewModel.getExpanded().value == true
        when (mode) {
            0 -> {
                if (isExpanded) {
                    binding.portraitBottomLayout.visibility = View.GONE
                    binding.landscapePanel.bottomLayout.visibility = View.GONE
                    binding.expandedBottomLayout.visibility = View.VISIBLE
                } else if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                    binding.portraitBottomLayout.visibility = View.GONE
                    binding.landscapePanel.bottomLayout.visibility = View.VISIBLE
                    binding.expandedBottomLayout.visibility = View.GONE
                } else {
                    binding.portraitBottomLayout.visibility = View.VISIBLE
                    binding.landscapePanel.bottomLayout.visibility = View.GONE
                    binding.expandedBottomLayout.visibility = View.GONE
                }
            }
            else -> {
                binding.portraitBottomLayout.visibility = View.GONE
                binding.landscapePanel.bottomLayout.visibility = View.GONE
                binding.expandedBottomLayout.visibility = View.GONE
            }
        }
    }

    //更新当前底部view布局
    fun updateBottomLayout() {
        // Only real triple views switch between the scroll-wrapped and the restored bottom layout;
        // other cameras are left as they are.
        if (camera != null && camera!!.isRealTripleView()) {
            val isExpanded = controllerViewModel.getExpanded().value == true
            if (isExpanded) {
                wrapWithScrollView()
            } else {
                restoreBottomLayout()
            }
        }
    }

    /**
     *  记录当前时间轴状态
     */
    fun captureTimelineState() {
        // The expanded timeline is used only when it has a current model; otherwise the regular
        // timeline supplies the time and the model.
        val isExpanded = camera != null && camera!!.isRealTripleView() &&
                controllerViewModel.getExpanded().value == true &&
                binding.expandedTimeline.getCurrentTimelineModel() != null
        val activeView: AITimeline = if (isExpanded) binding.expandedTimeline else binding.timeline
        lastTapTime = activeView.getMidTime()
        selectedTimeline = activeView.getCurrentTimelineModel()
    }

    /**
     *  更新控制区域可见性
     */
    fun updateControlVisibility(refreshData: Boolean) {
        val isExpanded = camera != null && camera!!.isRealTripleView() &&
                controllerViewModel.getExpanded().value == true

        // The counter is bumped only when the cloud is available and refreshData is set. The
        // landscape control layout follows the same availability check.
        if (isCloudAvailable()) {
            if (isExpanded) {
                binding.expandedControlLayout.visibility = View.VISIBLE
                binding.previewControlLayout.visibility = View.GONE
            } else {
                binding.previewControlLayout.visibility = View.VISIBLE
                binding.expandedControlLayout.visibility = View.GONE
            }
            binding.landscapePanel.controlLayout.visibility = View.VISIBLE

            if (refreshData) {
                controllerViewModel.incrementCounter()
            }
        } else {
            binding.previewControlLayout.visibility = View.GONE
            binding.expandedControlLayout.visibility = View.GONE
            binding.landscapePanel.controlLayout.visibility = View.GONE
        }
    }

    var deviceStatusListener: HudController? = null

    /**
     * 更新 缩放 标签
     */
    fun updateZoomLabels(scale: Float) {
        // All four zoom widgets are hidden first, so at most one of them is visible after this
        // call, picked by orientation.
        binding.portraitPanel.zoomSwitchLayout.visibility = View.GONE
        binding.landscapePanel.zoomSwitchLayout.visibility = View.GONE
        binding.portraitPanel.zoomLabel.visibility = View.GONE
        binding.landscapePanel.zoomLabel.visibility = View.GONE

        when (mode) {
            0 ->  {
                if (camera != null && camera!!.isDualLens()) {
                    // The zoom shown is the square of the view scale, so a scale of 2 shows a zoom
                    // of 4.
                    val nowZoom = scale * scale
                    var tempZoom = "${decimalFormat.format(nowZoom)}X"
                    // At or above the switch ratio the second lens is selected and the first lens
                    // shows 1.0X. The second label is held between contentTop and the upper label;
                    // with contentTop 2, a zoom of 1.8 shows 2.0X.
                    if (nowZoom >= getSwitchZoomRatio()) {
                        binding.portraitPanel.secondLensButton.isChecked = true
                        binding.landscapePanel.secondLensButton.isChecked = true
                        binding.portraitPanel.firstLensButton.text = "1.0X"
                        binding.landscapePanel.firstLensButton.text = "1.0X"
                        binding.portraitPanel.secondLensButton.text = when {
                            nowZoom < contentTop -> "$contentTop.0X"
                            nowZoom >= getUpperZoomRatio() -> "${getUpperZoomLabel()}.0X"
                            else -> tempZoom
                        }
                        binding.landscapePanel.secondLensButton.text = when {
                            nowZoom < contentTop -> "$contentTop.0X"
                            nowZoom >= getUpperZoomRatio() -> "${getUpperZoomLabel()}.0X"
                            else -> tempZoom
                        }
                    } else {
                        binding.portraitPanel.firstLensButton.isChecked = true
                        binding.landscapePanel.firstLensButton.isChecked = true
                        binding.portraitPanel.firstLensButton.text = tempZoom
                        binding.landscapePanel.firstLensButton.text = tempZoom
                        binding.portraitPanel.secondLensButton.text = "$contentTop.0X"
                        binding.landscapePanel.secondLensButton.text = "$contentTop.0X"
                    }

                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        binding.portraitPanel.zoomSwitchLayout.visibility = View.VISIBLE
                    } else {
                        binding.landscapePanel.zoomSwitchLayout.visibility = View.VISIBLE
                    }
                } else {
                    val tempZoom = "${decimalFormat.format(scale * scale)}X"
                    binding.portraitPanel.zoomLabel.text = tempZoom
                    binding.landscapePanel.zoomLabel.text = tempZoom

                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        binding.portraitPanel.zoomLabel.visibility = View.VISIBLE
                    } else {
                        binding.landscapePanel.zoomLabel.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                val tempZoom = "${decimalFormat.format(scale * scale)}X"
                binding.portraitPanel.zoomLabel.text = tempZoom
                binding.landscapePanel.zoomLabel.text = tempZoom

                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    binding.portraitPanel.zoomLabel.visibility = View.VISIBLE
                } else {
                    binding.landscapePanel.zoomLabel.visibility = View.VISIBLE
                }
            }
        }
    }

    /** 应用 播放模式 */
    fun applyDisplayMode(mode: Int) {
        // Mode 1 talks by tap and every other mode by touch. Clearing the other listener first
        // keeps a single input path on each talk button.
        if (mode == 1) {
            binding.talkButton.setOnTouchListener(null)
            binding.portraitPanel.talkButton.setOnTouchListener(null)
            binding.landscapePanel.talkButton.setOnTouchListener(null)
            binding.talkButton.setOnClickListener { onIntercomButtonClick(this, it) }
            binding.portraitPanel.talkButton.setOnClickListener { onTwoWayClick(this, it) }
            binding.landscapePanel.talkButton.setOnClickListener { onTalkButtonClick(this, it) }
        } else {
            binding.talkButton.setOnClickListener(null)
            binding.portraitPanel.talkButton.setOnClickListener(null)
            binding.landscapePanel.talkButton.setOnClickListener(null)
            binding.talkButton.setOnTouchListener { view, event -> onPlayViewTouch(this, view, event) }
            binding.portraitPanel.talkButton.setOnTouchListener { view, event -> onPlayViewTalkTouch(this, view, event) }
            binding.landscapePanel.talkButton.setOnTouchListener { view, event -> onTalkTouch(this, view, event) }
        }
    }

    /**
     * 修改播放界面状态
     */
    fun switchPlayMode(mode: Int) {
        // Asking for the mode already pending does nothing. Leaving mode 1 restores the controls,
        // but only once the activity is ready, and this check must run before pendingIndex is
        // overwritten.
        if (pendingIndex == mode) return
        if (pendingIndex == 1) {
            if (isActivityReady) setControlsVisibility()
        }
        pendingIndex = mode
        val isHungUp = camera?.isHangup() == true

        if (mode == 0) {
            // A hung-up camera gets the hold icon in mode 0 and the tap icon in every other mode;
            // otherwise the normal button states are used.
            if (isHungUp) {
                binding.talkButton.setImageResource(R.drawable.ic_talk_hangup_hold)
                binding.portraitPanel.talkButton.setImageResource(R.drawable.ic_talk_hangup_hold)
                binding.landscapePanel.talkButton.setImageResource(R.drawable.ic_talk_hangup_hold)
            } else {
                updateControlButtonStates()
            }
        } else {
            if (isHungUp) {
                binding.talkButton.setImageResource(R.drawable.ic_talk_hangup_tap)
                binding.portraitPanel.talkButton.setImageResource(R.drawable.ic_talk_hangup_tap)
                binding.landscapePanel.talkButton.setImageResource(R.drawable.ic_talk_hangup_tap)
            } else {
                updateControlButtonStates()
            }
        }

        applyDisplayMode(mode)
    }

    fun setupPlayCallbacks() {
        // Only a camera that is known not to be 4G returns early; a null camera still gets the
        // callbacks. Handlers already set are never replaced.
        if (camera?.is4GCamera() == false) return
        if (binding.cellularPlayView.onPlay == null) {
            binding.cellularPlayView.onPlay = { resumeIfResumed(this) }
        }
        if (binding.cellularPlayView.onFinish == null) {
            binding.cellularPlayView.onFinish = { onFinishCall(this) }
        }
    }

    var hintShown = false

    /**
     * 试播倒计时
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * 试播 启动倒计时
     */
    fun startTrialCountdown(time: Int) {
        // The timer is built once and reused, so the time given on later calls is ignored and
        // start() counts down from the first duration. Seconds are widened to Long before
        // multiplying, so 30 gives 30000 ms.
        var timer = countDownTimer
        if (timer == null) {
            timer = object : CountDownTimer(time * 1000L, 1000L) {
                override fun onFinish() {
                    val root = binding.countdownEndLayout.root
                    ViewHelper.updateVisibility(root)
                    resetScrollState(this@DeviceDetailNewActivity)
                    onVideoStarted()
                    updateControls(false)
                    hideControlsFromActivity(this@DeviceDetailNewActivity)
                    hideControlsNow(this@DeviceDetailNewActivity)
                    val deviceService = MainApplication.getInstance().getDeviceService()
                    deviceService.update(getCurrentDeviceId(), true)
                }

                // Integer division drops the fraction, so 2500 ms remaining logs as 2.
                override fun onTick(millisUntilFinished: Long) {
                    LogUtil.log(
                        getLogTag(this@DeviceDetailNewActivity),
                        "试播倒计时:--》${millisUntilFinished / 1000L}"
                    )
                }
            }
            countDownTimer = timer
        }
        timer.start()
    }

    /** 设置播放
     *  录像或预览
     * */
    fun applyPlaySource() {
        // Running timers are released before the media source changes.
        releaseTimers()

        when (mode) {
            0 -> {
                // An existing live media is kept when its type already fits. Private live accepts
                // PrivateMedia or HWMedia; otherwise only VlcMedia is kept, and any other media is
                // rebuilt.
                if (playView.getCustomMedia() != null && playView.getPlayMode() == 0) {
                    if (camera!!.capability.isSupportPrivateLive() && playView.getCustomMedia() !is PrivateMedia && playView.getCustomMedia() !is HWMedia) {
                        playView.setupMedia(0, 0, deviceId, null, true, false)
                    } else if (!camera!!.capability.isSupportPrivateLive() && playView.getCustomMedia() !is VlcMedia) {
                        playView.setupMedia(0, 0, deviceId, null, false, false)
                    }
                } else {
                    playView.setupMedia(
                        0,
                        0,
                        deviceId,
                        null,
                        camera!!.capability.isSupportPrivateLive(),
                        false
                    )
                }
            }
            1, 2 -> {
                // Mode 2 always plays VLC records. Mode 1 takes the type from the RECORD control
                // view, and uses 0 when that view is missing or of another kind.
                val recordType = if (mode == 2) {
                    RecordTypes.VLC_TYPE
                } else {
                    val controller = playerController?.findControlView("RECORD")
                    when (controller) {
                        is RecordControlWebView -> controller.getRecordType()
                        is RecordControlView -> controller.recordType
                        else -> 0
                    }
                }

                // An existing record media is rebuilt only when its class does not match a private
                // replay or VLC type. For any other type it is left as it is.
                if (playView.getCustomMedia() != null && playView.getPlayMode() != 0) {
                    if (recordType == RecordTypes.PRIVATE_REPLAY_TYPE && playView.getCustomMedia() !is PrivateReplayMedia) {
                        playView.setupMedia(1, recordType, deviceId, null, false, false)
                    } else if ((recordType == RecordTypes.VLC_TYPE || recordType == RecordTypes.VLC_TYPE_ALT) && playView.getCustomMedia() !is VlcMedia
                    ) {
                        playView.setupMedia(1, recordType, deviceId, null, false, false)
                    }
                } else {
                    playView.setupMedia(1, recordType, deviceId, null, false, false)
                }
            }
        }

        // The controller is bound on the executor, after setupMedia has been called on this
        // thread.
        if (playerController != null) {
            executor.execute { bindMediaController(this) }
        }

        playView.setOnChangeListener(this)
    }

    /**
     * 绑定 设备监听
     */
    fun attachCallBinding(binding: DeviceHelper) {
        this.callBinding = binding
    }

    /** 建链倒计时   */
    fun startConnectionCountdown() {
        // Only a camera known not to be low-data returns early. The timer is fixed at 30 s with 1
        // s ticks and is built once, then reused.
        if (camera?.isSimsLowData() == false) return
        var timer = countDownTimer2
        if (timer == null) {
            timer = object : CountDownTimer(30000L, 1000L) {
                // This ends the same way as the trial countdown, except that the recording UI is
                // reset here instead of the scroll state.
                override fun onFinish() {
                    val root = binding.countdownEndLayout.root
                    ViewHelper.updateVisibility(root)
                    resetRecordingUi(this@DeviceDetailNewActivity)
                    onVideoStarted()
                    updateControls(false)
                    hideControlsFromActivity(this@DeviceDetailNewActivity)
                    hideControlsNow(this@DeviceDetailNewActivity)
                    val deviceService = MainApplication.getInstance().getDeviceService()
                    deviceService.update(getCurrentDeviceId(), true)
                }

                override fun onTick(millisUntilFinished: Long) {
                    LogUtil.log(
                        getLogTag(this@DeviceDetailNewActivity),
                        "建链倒计时:--》${millisUntilFinished / 1000L}"
                    )
                }
            }
            countDownTimer2 = timer
        }
        timer.start()
    }

    fun showTipAnimation(isL: Boolean) {
        if (isL) {
            binding.portraitPanel.tipText.setText(R.string.tip_is_l)
            binding.portraitPanel.tipText.visibility = View.VISIBLE
        } else {
            binding.portraitPanel.tipText.setText(R.string.tip_not_l)
            binding.portraitPanel.tipText.visibility = View.VISIBLE
        }
        // The tip fades from full to zero alpha over 2 s but stays VISIBLE, so it keeps its space
        // in the layout.
        ObjectAnimator.ofFloat(binding.portraitPanel.tipText, "alpha", 1f, 0.5f, 0f)
            .setDuration(2000L)
            .start()

        if (!hintShown) {
            // With repeatCount 0 the animation plays once. Ready is true while it runs and false
            // again on end or cancel, which also hides the view.
            binding.animationLayer.animationView.visibility = View.VISIBLE
            binding.animationLayer.animationView.repeatCount = 0
            binding.animationLayer.animationView.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    setReady(this@DeviceDetailNewActivity ,true)
                }

                override fun onAnimationEnd(animation: Animator) {
                    setReady(this@DeviceDetailNewActivity ,false)
                    binding.animationLayer.animationView.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                    setReady(this@DeviceDetailNewActivity ,false)
                    binding.animationLayer.animationView.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
            binding.animationLayer.animationView.playAnimation()
        }
    }
}
