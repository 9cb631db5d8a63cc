package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.widget.PopupWindow
import android.widget.RadioGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.p2p.MSG_PTZ_POSITION_RESP
import java.text.DecimalFormat
import java.util.Timer
import java.util.concurrent.ExecutorService
import net.jalvinex.common.IStoreService
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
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
import unnamed.AlarmController
import unnamed.BottomControlBar
import unnamed.Bundle2
import unnamed.CloudController
import unnamed.CloudPlanHelper
import unnamed.DeviceActionListener
import unnamed.DeviceHelper
import unnamed.DeviceListener
import unnamed.DialogHelper
import unnamed.EventAdapter
import unnamed.HudController
import unnamed.LazyValue
import unnamed.PlaybackController
import unnamed.PlayerEventListener
import unnamed.RouteHelper
import unnamed.ScheduleController
import unnamed.StreamController
import unnamed.StreamView
import unnamed.TimelineAdapter
import unnamed.VolumeController

/**
 * The activity itself is the click, video, refresh, message and device callback, so every one of
 * these callbacks reads and changes the state held in the fields below.
 */
class DeviceDetailNewActivity : PermissionBaseActivity(), View.OnClickListener, VideoChangeLitener,
    LinkInfo.MessageAdvancedCallback, DeviceActionListener, SwipeRefreshLayout.OnRefreshListener,
    CallbackService.IMsg, PlayerEventListener, ActivityCallbacks {

    lateinit var videoPlayView: AbstractVideoPlayView
    lateinit var callController: CloudController
    lateinit var dialogHelper: DialogHelper
    var lastMessageTime: Long = 0
    lateinit var cloudViewModel: CloudPlanHelper
    lateinit var recordTimer: Timer
    lateinit var camera: Camera
    lateinit var autoRefreshJob: CloudController
    lateinit var deviceId: String
    var isMute = false
    var isActivityReady = false
    lateinit var routeHelper: RouteHelper
    lateinit var alarmController: AlarmController
    var currentVideoPath: String? = null
    var isFocused = false
    var isActiveIot: Boolean = false
    var selectedIndex = 0
    var level: Int = 0
    var isLandscape: Boolean = false
    var activityPolicy: CloudStorageOrderBean.ActivityPolicy? = null
    var playTime: String? = null
    var applyDisplayMode: Boolean = false
    var isCall: Boolean = false
    var pendingExpandValue: Boolean? = null
    var lastActionTime: Long = 0
    /**
     * Declared lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var hideTimer: DeclineCountdownTimer
    var isHideTaskScheduled = false
    lateinit var mediaPlayer: MediaPlayer
    var recordSeconds: Int = 0
    var initialized = false
    var keepAlive = false
    var isFullscreen = false
    var isPaused = false
    var isReturningToLive = false
    lateinit var playbackController: PlaybackController
    lateinit var scheduleController: ScheduleController
    lateinit var streamController: StreamController
    lateinit var currentTimeline: TimelineModel
    var retryCount: Int = 0
    var lastTimelineSecond = 0
    lateinit var countDownTimer: CountDownTimer
    lateinit var countDownTimer2: CountDownTimer
    var startTime: Long = 0
    var webRtcTried = false
    var selectedTimeline: TimelineModel? = null
    var isRefreshing = false
    var animating: Boolean = false
    var dualViewEnabled: Boolean = false
    var disconnected: Boolean = false
    var pendingIndex = 0
    lateinit var popupWindow: PopupWindow
    var isMoving = false
    var endTime: Long = 0
    var durationMs: Long = 0
    var lastScrollTime = 0L
    var isUserSeeking = false
    var contentTop: Int = 0
    lateinit var binding: ActivityBinding
    lateinit var timelineAdapter: TimelineAdapter
    lateinit var deviceListener: DeviceListener
    lateinit var playerController: Bundle2
    lateinit var deviceHelper: DeviceHelper
    lateinit var storeFragment: Fragment
    var pendingDuration: Int = 0
    var buttonState = 0
    var lastScrollTimeMillis: Long = 0
    lateinit var eventHandler: StreamView
    var pendingState: Int = 0
    lateinit var scrollView: NestedScrollView
    var isActivityVisible = false
    lateinit var lastTimeLayout: StreamView
    lateinit var handler: StreamView
    var isSuspected = false
    lateinit var backgroundHandler: StreamView
    var isPreparing = false
    lateinit var player: StreamView
    lateinit var lifecycleHelper: EventAdapter
    var pendingPosition: Float? = null
    var isBusy: Boolean = false
    lateinit var deviceStatusListener: HudController
    lateinit var cellularDialog: VolumeController
    lateinit var deviceApi: DeviceApiUnit
    lateinit var cloudStorageApi: CloudStorageApi
    var displayMode: DisplayMode = DisplayMode.Normal
    val connectListener: LazyValue
    val pauseTask: Runnable
    lateinit var recordUiMode: RECORD_UI_MODE
    var orientation = 0
    var scaleFactor = 0f
    val executor: ExecutorService
    val storeService: IStoreService
    lateinit var cachedItems: ArrayList<Any>
    var dimAlpha: Float = 0f
    var mode: Int = 0
    var lastScale: Float = 0f
    val ptzController: LazyValue
    val controllerViewModel: LazyValue
    val viewModel: LazyValue
    val controlLayout: LazyValue
    val cloudStorageViewModel: LazyValue
    val checkedChangeListener: RadioGroup.OnCheckedChangeListener
    val decimalFormat: DecimalFormat
    var isResume = false
    val hideControlsTask: Runnable
    val uiHandler: Handler
    var isPausedAction = false
    val directionListener: CloudDirectionLayout.DirectionListener
    val autoHideRunnable: Runnable
    val retryTask: Runnable
    val delayHandler: Handler
    val hideHandler: Handler
    lateinit var bottomControlBar: BottomControlBar
    val pendingRecordingHandler: Handler
    val hideSpeedTask: Runnable
    val mainHandler: Handler
    val ptzPositionResp: MSG_PTZ_POSITION_RESP

    companion object {
        @JvmField
        var BUTTON_NO = 0

        @JvmField
        var activeDeviceId: String = "-1"

        fun startWithOptions(
            context: Context,
            deviceId: String?,
            mode: Int,
            isShowBottom: Boolean,
            isDisconnect: Boolean,
            isCall: Boolean,
            buttonNo: Int
        ) {
            // A null deviceId is still stored as an extra, so the receiver must handle a missing
            // id.
            context.startActivity(
                Intent(
                    context,
                    DeviceDetailNewActivity::class.java
                ).apply {
                    putExtra("deviceId", deviceId)
                    putExtra("mode", mode)
                    putExtra("isCall", isCall)
                    putExtra("isDisconnect", isDisconnect)
                    putExtra("isShowBottom", isShowBottom)
                    putExtra("buttonNo", buttonNo)
                    // Reuse an existing instance instead of stacking a new one
                    addFlags(
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    )
                }
            )
        }

        /**
         * Sets no isCall, isDisconnect or buttonNo and no launch flags, so the receiver falls back
         * to its own defaults for those extras and may stack a new instance.
         */
        fun start2(context: Context, deviceId: String?, mode: Int) {
            context.startActivity(
                Intent(
                    context,
                    DeviceDetailNewActivity::class.java
                ).apply {
                    putExtra("deviceId", deviceId)
                    putExtra("mode", mode)
                    putExtra("isShowBottom", true)
                }
            )
        }

    }

    /**
     * An inner class so it can reach getVisitorBinding and resources. It holds the activity until
     * it finishes or is cancelled.
     */
    inner class DeclineCountdownTimer(totalMs: Long, intervalMs: Long) :
        CountDownTimer(totalMs, intervalMs) {
        // Shows the seconds left before the visitor call is declined
        override fun onTick(millisUntilFinished: Long) {
            // Integer division rounds down, so 29,400 ms left shows as 29, and the last partial
            // second shows as 0.
            getVisitorBinding().visitorCallView.setTextDeclineTime(
                String.format(
                    resources.getString(R.string.decline_time_format),
                    (millisUntilFinished / 1000).toString()
                )
            )
        }

        override fun onFinish() {
            // When the countdown ends with no answer, the visitor call view is closed through its
            // back handler.
            getVisitorBinding().visitorCallView.onBack.back()
        }
    }
}
