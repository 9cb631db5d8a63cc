package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.CountDownTimer
import android.view.View
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import java.util.ArrayList
import java.util.Locale
import java.util.Timer
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import net.jalvinex.wansviewplus.support.core.video.CallbackService
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout
import net.jalvinex.wansviewplus.support.customview.VisitorCallView
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import net.jalvinex.wansviewplus.support.customview.video.AbstractVideoPlayView
import unnamed.ActivityBinding
import unnamed.ActivityCallbacks
import unnamed.BottomControlBar
import unnamed.CloudController
import unnamed.DeviceActionListener
import unnamed.DeviceHelper
import unnamed.DeviceListener
import unnamed.DialogHelper
import unnamed.FlowUtils
import unnamed.LazyValue
import unnamed.LogUtil
import unnamed.MessageBus
import unnamed.PlayerEventListener
import unnamed.StreamController
import unnamed.StreamView
import unnamed.VolumeController
import unnamed.r76

class DeviceDetailNewActivity : PermissionBaseActivity(), View.OnClickListener,
    VideoChangeLitener, LinkInfo.MessageAdvancedCallback, DeviceActionListener,
    SwipeRefreshLayout.ScrollListener, CallbackService.IMsg, PlayerEventListener, ActivityCallbacks {
    var mode: Int = 0
    lateinit var playView: AbstractVideoPlayView
    var isInterrupted: Boolean = false
    var isExpandedState: Boolean = false
    var lastTapTime: Long = 0
    var isInBackgroundState: Boolean = false

    var pendingIndex: Int = 0
    lateinit var backgroundHandler: StreamView
    private val connectListener: LazyValue
    lateinit var deviceApi: DeviceApiUnit
    var currentQuality: Int = 0
    var selectedTimeline: TimelineModel? = null
    var isFullscreen: Boolean = false
    var presenter: DialogHelper? = null
    lateinit var callController: CloudController
    lateinit var callbackHandler: StreamView
    lateinit var cellularDialog: VolumeController
    var recordUiMode: RECORD_UI_MODE? = null
    var buttonNo: Int = 0

    private val checkedChangeListener: RadioGroup.OnCheckedChangeListener
    lateinit var binding: ActivityBinding
    var displayMode: DisplayMode = DisplayMode.Normal
    var deviceInfo: BottomControlBar? = null
    var currentVideoPath: String? = null
    var lastScale: Float = 0f
    var isCall: Boolean = false
    var handler: StreamView? = null
    private val directionListener: CloudDirectionLayout.DirectionListener
    private val viewModelLazy: LazyValue
    var recordTimer: Timer? = null
    var orientation: Int = 0

    var isAiEnabled: Boolean = false
    lateinit var uiHandler2: StreamView
    var isActivityVisible: Boolean = false
    var contentTop: Int = 0

    lateinit var callBinding: DeviceHelper
    var endTime: Long = 0
    var disconnected: Boolean = false

    var isMute: Boolean = false
    var camera: Camera? = null
    var isBusy: Boolean = false
    var dualViewEnabled: Boolean = false
    var deviceId: String? = null
    var isPlaybackReady: Boolean = false
    lateinit var networkDialog: StreamController
    var cachedItems: ArrayList<Any>? = null
    var controlsShown: Boolean = false
    var scaleFactor: Float = 0f
    lateinit var cloudStorageViewModel: DeviceListener
    var cloudStorageApi: CloudStorageApi? = null
    var isHideTaskScheduled: Boolean = false
    lateinit var eventHandler: StreamView
    var deviceName: String? = null

    /**
     * Counts down the time left to answer a visitor call, shows the remaining seconds, and
     * declines the call when it ends.
     */
    inner class DeclineCountdownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            // When the countdown runs out, the call is declined through onBackConfirmed directly.
            // This skips the permission checks in onBackRequested.
            this@DeviceDetailNewActivity.visitorBinding.visitorCallView.onBack.onBackConfirmed()
        }

        override fun onTick(millisUntilFinished: Long) {
            val visitorCallView = visitorBinding.visitorCallView
            val string1 = resources.getString(R.string.decline_time_format)
            // Integer division truncates, so 4999 ms remaining shows as "4".
            val sdf = String.format(string1, (millisUntilFinished / 1000L).toString())
            visitorCallView.setTextDeclineTime(sdf)
        }
    }

    /**
     * Wires every view and observer for this screen. Most clicks go to onClick(this), and LiveData
     * observers are tied to this activity's lifecycle.
     */
    private fun bindClickListeners() {
        // The callback is tied to this activity's lifecycle and is removed when it is destroyed.
        this.onBackPressedDispatcher.addCallback(this, BackPressHandler(this@DeviceDetailNewActivity))

        binding.backButton.setOnClickListener(this)
        binding.landscapeLayout.shotButton.setOnClickListener(this)
        binding.settingButton.setOnClickListener(this)
        binding.landscapeLayout.recordButton.setOnClickListener(this)
        binding.shareButton.setOnClickListener(this)
        binding.landscapeLayout.voiceButton.setOnClickListener(this)
        binding.offlineLayout.retryButton.setOnClickListener(this)
        binding.playbackLayout.previousDayButton.setOnClickListener(this)
        binding.cloudTipLayout.openButton.setOnClickListener(this)
        // The dialog buttons are bound only if presenter exists when this runs. A presenter
        // created later is not bound here.
        presenter?.confirmButton?.setOnClickListener(this)
        presenter?.cancelButton?.setOnClickListener(this)
        presenter?.closeButton?.setOnClickListener(this)
        binding.controlLayout.fullscreenButton.setOnClickListener(this)
        binding.controlLayout.qualityButton.setOnClickListener(this)
        binding.sdCardTipLayout.confirmButton.setOnClickListener(this)
        binding.sdCardTipLayout.closeButton.setOnClickListener(this)
        binding.controlLayout.muteButton.setOnClickListener(this)
        binding.firmwareTipLayout.confirmButton.setOnClickListener(this)
        binding.networkTipLayout.confirmButton.setOnClickListener(this)
        binding.firmwareTipLayout.closeButton.setOnClickListener(this)
        binding.alarmButton.setOnClickListener(this)
        binding.controlLayout.shotButton.setOnClickListener(this)
        binding.fullscreenControlLayout.exitButton.setOnClickListener(this)
        binding.cloudButton.setOnClickListener(this)
        binding.controlLayout.recordButton.setOnClickListener(this)
        binding.fullscreenControlLayout.qualityButton.setOnClickListener(this)
        binding.playbackButton.setOnClickListener(this)
        binding.albumButton.setOnClickListener(this)
        binding.controlLayout.voiceButton.setOnClickListener(this)
        binding.fullscreenControlLayout.muteButton.setOnClickListener(this)
        binding.fullscreenControlLayout.shotButton.setOnClickListener(this)
        binding.moreFunctionLayout.nightVisionButton.setOnClickListener(this)
        binding.fullscreenControlLayout.recordButton.setOnClickListener(this)
        binding.messageButton.setOnClickListener(this)
        binding.moreFunctionLayout.floodlightButton.setOnClickListener(this)
        binding.lightButton.setOnClickListener(this)
        binding.sirenButton.setOnClickListener(this)
        binding.moreFunctionLayout.alarmSoundButton.setOnClickListener(this)
        binding.moreFunctionLayout.privacyButton.setOnClickListener(this)
        binding.ptzButton.setOnClickListener(this)
        binding.presetButton.setOnClickListener(this)
        binding.moreFunctionLayout.rotateButton.setOnClickListener(this)
        binding.moreFunctionLayout.detectionButton.setOnClickListener(this)
        binding.playbackLayout.backToLiveButton.setOnClickListener(this)
        binding.guideLayout.closeButton.setOnClickListener(this)
        binding.incomingCallLayout.answerButton.setOnClickListener(this)
        binding.incomingCallLayout.declineButton.setOnClickListener(this)
        binding.incomingCallLayout.closeButton.setOnClickListener(this)
        binding.sleepLayout.wakeButton.setOnClickListener(this)
        binding.playbackLayout.nextDayButton.setOnClickListener(this)
        binding.controlLayout.moreButton.setOnClickListener(this)
        binding.trialLayout.buyButton.setOnClickListener(this)
        binding.trialLayout.closeButton.setOnClickListener(this)
        binding.landscapeLayout.directionLayout.directionListener = directionListener
        playView.setOnVideoTouchListener(this)
        applyDisplayMode(pendingIndex)
        playView.setOnScaleCallback(object : ScaleFrameLayout.ScaleCallback {
            override fun onScaleChanged(newScale: Float) {
                // 双镜头直播时，缩放值以基准缩放为起点计算
                val scaleFactor2: Float = if (currentQuality == 0 && isInBackgroundState) {
                    scale - 1.0f + newScale
                } else {
                    newScale
                }

                // 格式化缩放值（保留1位小数）
                val formatStr =
                    String.format(Locale.ENGLISH, "%.1f", scaleFactor2.toDouble())
                val finalScale = formatStr.toFloat()

                LogUtil.d(
                    "ScaleTest",
                    "scale:$newScale,lastScale:$lastScale calScale:$finalScale"
                )

                val camera = camera
                if (currentQuality == 0 && camera != null) {
                    if (camera.isDualLens()) {
                        // The lens switches only when the zoom crosses scale, not on every event
                        // at or above it. With scale 2.0, going from 1.9 to 2.0 switches to lens
                        // mode 1 and resets the zoom to 1.0. Staying at 2.0 switches nothing.
                        // Going from 2.1 back to 2.0 or below returns to mode 0 at zoom scale.
                        if (lastScale < scale && finalScale >= scale) {
                            isInterrupted = true
                            isExpandedState = true
                            playView.switchLensMode(1)
                            playView.setZoomScale(1.0f)
                        } else if (lastScale > scale && finalScale <= scale) {
                            isInterrupted = false
                            isExpandedState = false
                            playView.switchLensMode(0)
                            playView.setZoomScale(scale)
                        }
                    }
                }
                // lastScale is updated only after the crossing test, so the next callback compares
                // against this event's rounded value.
                scaleFactor = finalScale
                lastScale = finalScale
            }

            override fun onScaleFinished(newScale: Float) {
                // The scale labels in both control layouts are hidden 2 s after the pinch ends.
                handler!!.postDelayed({
                    binding.controlLayout.scaleView.visibility = View.GONE
                    binding.fullscreenControlLayout.scaleView.visibility = View.GONE
                }, 2000L)
            }
        })

        // Each zoom button has its own touch handler, so press and release can be told apart.
        binding.controlLayout.zoomInButton.setOnTouchListener { given1, given2 -> onLiveViewTouch(this, given1, given2) }
        binding.controlLayout.zoomOutButton.setOnTouchListener { given1, given2 -> onPlayViewTouch2(this, given1, given2) }
        // Both lens groups share one listener, so portrait and fullscreen lens choices are handled
        // by the same code.
        binding.controlLayout.lensGroup.setOnCheckedChangeListener(checkedChangeListener)
        binding.fullscreenControlLayout.lensGroup.setOnCheckedChangeListener(checkedChangeListener)

        MessageBus.messageLiveData().observe(this) { given ->
            onZoomTouch(this, given)
        }
        r76.a()
            .d("KEY_DATE_CLICK", Triple::class.java)
            .observe(this) { given ->
                handleTripleResult(this, given)
            }

        // Video in the visitor call is offered only when the camera supports two-way video.
        visitorBinding.visitorCallView.setSupportVideo(camera != null && camera!!.isSupportTwoWayVideo())
        visitorBinding.visitorCallView.setTextDeviceName(DeviceInfoDictionary.getNameByDevice(camera))
        visitorBinding.visitorCallView.setOnBack(object : VisitorCallView.BackCallback {
            // Returning false tells the call view not to go on. Any missing permissions are
            // requested first, and the controls stay visible.
            override fun onBackRequested(): Boolean {
                // Audio is needed only if the call is not hung up and the device is either not
                // shared or shared with voice permission. With a null camera, both isShare ==
                // false and voiceDialogue == true are false, so no audio permission is asked for.
                val needAudio = camera?.isHangup != true &&
                    (camera?.isShare == false || camera?.sharePermission?.voiceDialogue == true)
                // The camera permission is needed only for two-way video once playback is ready.
                val needVideo = camera?.isSupportTwoWayVideo == true && isPlaybackReady
                val missing = mutableListOf<String>()
                if (needAudio && ContextCompat.checkSelfPermission(
                        this@DeviceDetailNewActivity,
                        Manifest.permission.RECORD_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    missing.add(Manifest.permission.RECORD_AUDIO)
                }
                if (needVideo && ContextCompat.checkSelfPermission(
                        this@DeviceDetailNewActivity,
                        Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    missing.add(Manifest.permission.CAMERA)
                }
                if (missing.isNotEmpty()) {
                    requestPermissions(
                        missing.toTypedArray(),
                        RecordPermissionCallback(this@DeviceDetailNewActivity)
                    )
                    return false
                }
                this@DeviceDetailNewActivity.hideAllControls()
                return true
            }
            override fun onBackConfirmed() {
                this@DeviceDetailNewActivity.exitAndRelease()
            }
        })

        visitorBinding.visitorCallView.setOnMic { given1 -> onMicToggled(this, given1) }
        visitorBinding.visitorCallView.setOnPreview { given1 -> onPreviewToggled(this, given1) }

        // The flow is collected in lifecycleScope, so collection stops when the activity is
        // destroyed.
        FlowUtils.launchIn(FlowUtils.onEach(controllerViewModel.playTime) { feedback ->
            if (currentQuality == 0 && !binding.timeline.isDragging()) {
                if (playView.isPlaying()) {
                    binding.timeline.scrollToTime(feedback)
                }
            }
            if (currentQuality == 0 && !binding.landscapeLayout.timeline.isDragging()) {
                if (playView.isPlaying()) {
                    binding.landscapeLayout.timeline.scrollToTime(feedback)
                }
            }
            // The triple timeline also needs a real triple view and the expanded state, because it
            // is shown only then.
            if (currentQuality == 0 && !binding.tripleTimeline.isDragging() && playView.isPlaying() &&
                camera?.isRealTripleView == true &&
                controllerViewModel.expandState.value == true
            ) {
                binding.tripleTimeline.scrollToTime(feedback)
            }
        }, lifecycleScope)
        controllerViewModel.refreshing.observe(this) { given ->
            setRefreshing(this, given)
        }
        controllerViewModel.playbackMode.observe(this) { given ->
            onPlaybackModeChanged(this, given)
        }
        binding.timeline.setScrollListener(this)
        binding.landscapeLayout.timeline.setScrollListener(this)
        binding.tripleTimeline.setScrollListener(this)
        binding.tripleViewButton.setOnClickListener(this)
        binding.lensSwitchButton.setOnClickListener(this)
        binding.aiButton.setOnClickListener(this)
        binding.fullscreenControlLayout.zoomInButton.setOnTouchListener { given1, given2 -> onPlayViewZoomTouch(this, given1, given2) }
        binding.fullscreenControlLayout.zoomOutButton.setOnTouchListener { given1, given2 -> onPlayViewTouch(this, given1, given2) }
        controllerViewModel.buttonMode.observe(this) { given ->
            updateModeButtons(this, given)
        }
        controllerViewModel.focusState.observe(this) { given ->
            updateFocusIndicator(this, given)
        }
        binding.recordHideButton.setOnClickListener { given -> onRecordHideClick(this, given) }
        controllerViewModel.expandState.observe(this) { given ->
            onExpandStateChanged(this, given)
        }
    }

    companion object {
        /**
         * Always shows the bottom bar. isCall, isDisconnect and buttonNo are not set, so the
         * receiver falls back to their defaults.
         */
        fun start(context: Context, deviceId: String?, mode: Int) {
            val intent = Intent(context, DeviceDetailNewActivity::class.java).apply {
                putExtra("deviceId", deviceId)
                putExtra("mode", mode)
                putExtra("isShowBottom", true)
            }
            context.startActivity(intent)
        }

        fun startWithOptions(
            context: Context,
            deviceId: String?,
            mode: Int,
            showBottom: Boolean,
            disconnect: Boolean,
            isCall: Boolean,
            buttonNo: Int,
        ) {
            context.startActivity(Intent(context, DeviceDetailNewActivity::class.java).apply {
                putExtra("deviceId", deviceId)
                putExtra("mode", mode)
                putExtra("isCall", isCall)
                putExtra("isDisconnect", disconnect)
                putExtra("isShowBottom", showBottom)
                putExtra("buttonNo", buttonNo)
                // REORDER_TO_FRONT brings an existing instance of this screen to the front instead
                // of stacking a new one. When it is reused, these extras arrive through
                // onNewIntent, not onCreate.
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            })
        }
    }
}
