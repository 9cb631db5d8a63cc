/*
 * Runs the detail screen for one camera: the live picture, record playback through the RECORD
 * panel (mode 1), timeline replay (mode 2), talk, local recording, snapshots, pan-tilt control,
 * zoom and visitor calls. Slow player work such as starting or stopping a talk, taking snapshots,
 * pausing and waiting for a WebRTC session goes to one single-thread executor and runs in the
 * order it was sent. Main-looper handlers queue the hide of the controls, the repeats of pan-tilt
 * commands and throttled messages. All these paths share mode, deviceInfo, isActivityReady (a talk
 * is running) and the play view, so onMyCreate builds the layout first and then calls
 * initRefreshLayout, initView and bindClickListeners in that order. Lifecycle callbacks, link and
 * WebRTC callbacks, and EventBus events then start, pause and tear down playback.
 */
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
import com.p2p.MSG_CONNECT_STATE
import java.text.DecimalFormat
import java.util.Timer
import java.util.concurrent.ExecutorService
import net.jalvinex.common.IStoreService
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity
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
import net.jalvinex.wansviewplus.support.customview.dialog.SimLowDataDialog
import net.jalvinex.wansviewplus.support.customview.dialog.ConfirmDialog
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.LiveConfig
import net.jalvinex.wansviewplus.support.customview.dialog.CameraRefreshDialog
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import androidx.activity.viewModels
import java.util.concurrent.Executors
import net.jalvinex.base.autoservice.AjcServiceLoader
import net.jalvinex.wansviewplus.main.application.MainApplication
import android.media.AudioManager
import android.view.ViewGroup
import android.widget.FrameLayout
import java.util.Arrays
import kotlin.math.roundToInt
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import net.jalvinex.wansviewplus.support.customview.video.RealDoubleVideoPlayView
import net.jalvinex.wansviewplus.support.customview.video.RealTripleVideoPlayView
import net.jalvinex.wansviewplus.support.customview.video.VideoPlayView
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import org.videolan.libvlc.util.VLCUtil
import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import java.util.ArrayList
import java.util.Locale
import net.jalvinex.wansviewplus.support.customview.VisitorCallView
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout
import android.content.DialogInterface
import androidx.constraintlayout.widget.ConstraintLayout
import com.p2p.AppAPI
import com.p2p.MSG_BUTTON_CALL_RESP
import net.jalvinex.network2.api.web.WebUrls
import net.jalvinex.network2.model.bean.SharePermission
import net.jalvinex.wansviewplus.support.customview.timeline.AITimeline
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import net.jalvinex.wansviewplus.support.utils.brimelio.BrimeLioManager
import net.jalvinex.wansviewplus.connect.LinkManager
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.view.MotionEvent
import androidx.lifecycle.Lifecycle
import net.jalvinex.wansviewplus.entity.CloudStorageOrderInfo
import net.jalvinex.wansviewplus.common.event.PlanInfoEvent
import android.view.animation.AlphaAnimation
import java.io.File
import net.jalvinex.wansviewplus.webrtc.ConnectionManager
import android.media.RingtoneManager
import android.net.Uri
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import kotlinx.coroutines.Job
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import android.view.animation.LinearInterpolator
import java.util.Objects
import net.jalvinex.network2.model.bean.IccidFlowLimit
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.common.event.CurrentDeviceEvent
import android.graphics.drawable.GradientDrawable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.wansviewplus.support.tools.Behavior.NonNestedBottomSheetBehavior
import android.animation.Animator
import android.content.res.Configuration
import androidx.lifecycle.ViewModelProvider
import com.nineoldandroids.animation.ObjectAnimator
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RecordControlView
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RecordControlWebView
import net.jalvinex.wansviewplus.support.core.video.player.HWMedia
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia
import net.jalvinex.wansviewplus.support.core.video.player.PrivateReplayMedia
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia
import android.graphics.Color
import android.os.Bundle
import android.view.animation.Animation
import kotlinx.coroutines.flow.collectLatest
import net.jalvinex.wansviewplus.main.device.function.FunctionDataHelper
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import net.jalvinex.wansviewplus.common.event.BatteryCameraHttpReadyEvent
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import java.util.Calendar
import java.util.TimeZone
import net.jalvinex.wansviewplus.common.event.CallBusyEvent
import net.jalvinex.wansviewplus.common.event.LowDataEvent
import net.jalvinex.wansviewplus.main.cloud.CloudAboutActivity
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuyActivity
import net.jalvinex.wansviewplus.main.cloud.CloudSimpleAddActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.InviteListActivity
import net.jalvinex.wansviewplus.support.utils.RechargeDataCheckUtil
import net.jalvinex.wansviewplus.ui.CameraSettingActivity
import net.jalvinex.wansviewplus.support.tools.ClickThrottle
import net.jalvinex.wansviewplus.common.event.PlanRefreshEvent
import android.net.NetworkInfo
import net.jalvinex.wansviewplus.support.core.sysmsg.MsgScene
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia2
import net.jalvinex.wansviewplus.support.core.video.player.WebRTCMedia
import net.jalvinex.wansviewplus.main.device.function.controlView.record.CloudRecordLoader
import net.jalvinex.wansviewplus.common.event.CameraStatusEvent
import net.jalvinex.wansviewplus.common.event.FocusChangeEvent
import net.jalvinex.wansviewplus.common.event.NetworkChangeEvent
import net.jalvinex.wansviewplus.common.event.PrivacyModeEvent
import net.jalvinex.wansviewplus.common.event.CameraUpdateEvent
import android.view.animation.AnimationUtils
import net.jalvinex.network2.model.bean.DevicesInfosBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.util.DensityUtils
import net.jalvinex.wansviewplus.util.PreferenceStore
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.util.NetworkTypeUtils
import net.jalvinex.wansviewplus.util.DrawableHelper
import net.jalvinex.wansviewplus.util.ScreenUtils
import net.jalvinex.wansviewplus.util.TimeUtils
import net.jalvinex.wansviewplus.databinding.ActivityDeviceDetailNewBinding
import net.jalvinex.wansviewplus.util.gone
import net.jalvinex.wansviewplus.util.visible
import net.jalvinex.wansviewplus.util.AnalyticsTracker
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog
import net.jalvinex.wansviewplus.databinding.LayoutVisitorCallBinding
import net.jalvinex.wansviewplus.databinding.ActivityDeviceDetailTittleBinding
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineScrollListener
import net.jalvinex.wansviewplus.webrtc.ConnectionListener
import net.jalvinex.wansviewplus.webrtc.ConnectionData
import net.jalvinex.wansviewplus.main.device.function.FunctionViewController
import net.jalvinex.wansviewplus.util.ViewUtils
import net.jalvinex.wansviewplus.support.ad.AdvertisementFactory
import net.jalvinex.wansviewplus.databinding.LayoutCameraLiveFullscreenBinding

class DeviceDetailNewActivity : PermissionBaseActivity(), View.OnClickListener, VideoChangeLitener,
    LinkInfo.MessageAdvancedCallback, VideoView4to3.VideoTouchListener, SwipeRefreshLayout.OnRefreshListener,
    CallbackService.IMsg, TimelineScrollListener, ConnectionListener {

    /**
     * The collector that observeCloudStatus starts on the view model's group flow. While it is
     * non-null, later calls start no second collector, so the timelines are fed by one job for the
     * whole life of the screen.
     */
    var cloudStatusJob: Job? = null

    /**
     * Error dialog built once by showErrorDialog. Its close button finishes the screen, and its
     * refresh button calls refreshOverlayState, which asks for the live picture again through
     * resetPlayback.
     */
    var callController: CameraRefreshDialog? = null

   /**
    * Low-data SIM dialog of showIccidTipDialog, built on first use for the camera's ICCID. Its
    * confirm hides the ICCID tip, lets the content scroll again, connects the device and lays the
    * bottom views out again.
    */
   var dialogHelper: SimLowDataDialog? = null

    /**
     * Created by setupDualViewPresenter only while a campaign is active and the camera shows one
     * picture. Released and set to null in onDestroy, and released again on each configuration
     * change.
     */
    var cloudViewModel: CloudPlanHelper? = null

    /**
     * Ticks once a second while a local recording runs. handleDisplayTap starts it, and
     * stopVideoRecord and releasePlayer cancel it, so a stale timer never keeps counting after the
     * recording ends.
     */
    var recordTimer: Timer? = null

    // 设备信息
    /** 刷新设备 */

    var camera: Camera? = null

    /**
     * Job of the delayed refresh that updatePlayerState(0) launches for owned, non-demo cameras.
     * Because it is launched only while null, it runs once until cancelScheduledTasks cancels it
     * and clears it on pause.
     */
    var autoRefreshJob: Job? = null

    /**
     * Read from the deviceId extra in onMyCreate. It keys the device cache, the link and WebRTC
     * session maps, the stored preferences and the message filters, and many paths use it with !!,
     * so the screen needs it to be set.
     */
    var deviceId: String? = null

    /**
     * Mute flag passed to initAudioPlay by pauseTask and to applyPlayMode when a visitor call is
     * accepted, so the talk starts with or without sending sound.
     */
    var isMute = false

    /**
     * True while a two-way talk is running. startRecordingSession and the start half of
     * applyPlayMode(Boolean, Boolean) set it; onComplete and resetControlState clear it.
     * onNewIntent also reads it to ring a new call through the executor instead of only showing
     * the call view.
     */
    var isActivityReady = false

    var currentVideoPath: String? = null

    /**
     * True once the wide lens was chosen or reported. exitFullScreen and enterFullScreen then
     * restore the zoom to computeDiagonal() rather than 1, so an orientation change keeps the lens
     * zoom.
     */
    var isFocused = false

    /**
     * Seconds from the start of a mixed record to the start of the segment now playing.
     * findTimelineIndex and onEnd set it, and onTimeChange adds the segment's played seconds to it
     * to move the timeline.
     */
    var selectedIndex = 0

    var level: Int = 0

    /**
     * Set by setLandscapeMode when the wide (true) or normal (false) view is chosen.
     * applyExpandState and updateModeUi read it to decide whether the landscape direction and
     * cloud control columns show.
     */
    var isLandscape: Boolean = false

    /**
     * Campaign policy from loadOrderList. setBottomBarVisible reads its subject, start date and
     * end date to write the PrimeDay card.
     */
    var activityPolicy: CloudStorageOrderBean.ActivityPolicy? = null

    var playTime: String? = null

    var applyDisplayMode: Boolean = false

    var isCall: Boolean = false

    /**
     * An expand or collapse that arrived while the expand animation was running.
     * applyPendingExpand runs it once animating is false; toggleExpand drops it when it applies a
     * state without animation.
     */
    var pendingExpandValue: Boolean? = null

    /**
     * When showToastThrottled last showed a message. Messages within 1500 ms of it are dropped, so
     * a held pan-tilt button does not stack snackbars.
     */
    var lastActionTime: Long = 0

    /** When a PTZ direction was last pressed; a release within 500 ms counts as a tap. */
    var lastTimestamp: Long = 0

    /**
     * Countdown of a ringing visitor call, started by startVisitorCall with 61 s in 1 s ticks.
     * exitAndRelease, endVisitorCall and onDestroy cancel it; if it runs out, the call is
     * declined.
     */
    var hideTimer: DeclineCountdownTimer? = null

    var isHideTaskScheduled = false

    /**
     * Looping ringtone of a visitor call. playRingtone sets it before loading, and
     * releaseMediaPlayer stops it, frees it and sets it back to null, so a new ring never leaves
     * an old player running.
     */
    var mediaPlayer: MediaPlayer? = null

    /**
     * Seconds of the running local recording, raised on the UI thread by recordTimer and shown as
     * minutes and seconds; stopVideoRecord and handleDisplayTap set it back to 0.
     */
    var recordSeconds: Int = 0

    /**
     * False until toggleExpand first runs. That first call applies the expand state without
     * animation, because the views have no starting state to animate from.
     */
    var initialized = false

    var keepAlive = false

    var isFullscreen = false

    /**
     * True between onPause and onResume. pauseTask, startPlayback, playRecordClip, onMediaPlay and
     * applyMuteDelayed check it, so no player work queued before the pause starts sound or
     * pictures afterwards.
     */
    var isPaused = false

    /**
     * When set, startPlayback waits 200 ms before anything else and clears the flag, so only the
     * next start is delayed.
     */
    var isReturningToLive = false

    /**
     * The timeline record being replayed. onPositionChange compares against it to seek in place
     * instead of reloading, onEnd asks it for the next segment URLs, and switching to live sets it
     * to null.
     */
    var currentTimeline: TimelineModel? = null

    /**
     * Set back to 0 by resetPlayback each time the live link is started again.
     */
    var retryCount: Int = 0

    /**
     * Last whole second reported by onTimeChange in replay. The timeline moves only when this
     * changes, so ticks at 12.4 s and 12.9 s move it once.
     */
    var lastTimelineSecond = 0

    /**
     * 试播倒计时
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * 30 s countdown of startConnectionCountdown, built on the first call and restarted by later
     * ones. cancelTimer stops it on a connect result, the screen's teardown and WebRTC results.
     */
    var connectionCountDownTimer: CountDownTimer? = null

    /**
     * Start of the current watch period in ms, set by onLoadComplet. recordPlayDuration adds the
     * period to durationMs in mode 1, recordWatchEnd logs it; 0 means no period is open.
     */
    var startTime: Long = 0

    /**
     * Set when startWebRtcDelayed schedules its one-second wait. It blocks a second wait until
     * resetPendingState clears it on pause, so each start of the screen tries once.
     */
    var webRtcTried = false

    /**
     * 选择时间尺
     */
    var selectedTimeline: TimelineModel? = null

    var isRefreshing = false

    /**
     * True from animateOverlayExpand until onPendingResult. Meanwhile toggleExpand stores new
     * requests in pendingExpandValue instead of starting a second animation over the first.
     */
    var animating: Boolean = false

    /**
     * True only when loadOrderList found a PrimeDay policy. It picks the campaign store page and
     * the campaign banner text, and makes setupDualViewPresenter attach both dual views and the
     * cloud helper.
     */
    var dualViewEnabled: Boolean = false

    /**
     * From the isDisconnect extra. When true, onDestroy leaves the device link open; otherwise it
     * disconnects it.
     */
    var disconnected: Boolean = false

    /*实时画面的播放控制器*/

    var pendingIndex = 0

    /**
     * Speed menu built by showAnchoredMenu. A shown one is closed before a new one replaces it,
     * and onEnd and releaseOnStop dismiss it.
     */
    var popupWindow: PopupWindow? = null

    var isMoving = false

    /**
     * End of the last watch period in ms, written by recordPlayDuration and recordWatchEnd.
     */
    var endTime: Long = 0

    /**
     * Total play time of mode 1 in ms, summed over all watch periods by recordPlayDuration.
     * releaseResources reports it in seconds when the screen is destroyed.
     */
    var durationMs: Long = 0

    var lastScrollTime = 0L

    var isUserSeeking = false

    /**
     * Zoom of the second lens shown on its button as contentTop followed by ".0X". computeSpacing
     * derives the top zoom from it as 16 times this value.
     */
    var contentTop: Int = 0

    /**
     * Main layout, inflated in onMyCreate. Teardown paths such as releaseTimers, applyMuteDelayed
     * and onDestroy check isInitialized first, since they may run before or after it exists.
     */
    lateinit var binding: ActivityDeviceDetailNewBinding

   /**
    * Function panel controller, created once by setupDualViewPresenter. It hosts the RECORD
    * control that applyPlaySource and onLoadComplet read for the playback source and that
    * updateModeUi opens in mode 1.
    */
   var playerController: FunctionViewController? = null

    /**
     * Store page placed in the ad slot by setBottomBarVisible. While it is set, later calls add no
     * second page.
     */
    var storeFragment: Fragment? = null

    /**
     * Trial seconds from the low-data check. When an update check follows a verify,
     * startTrialCountdown runs for this many seconds.
     */
    var pendingDuration: Int = 0

    var buttonState = 0

    /**
     * Discount percentage of the PrimeDay policy. setBottomBarVisible writes it with a percent
     * sign, so 30 shows as 30%.
     */
    var pendingState: Int = 0

    /**
     * The NestedScrollView that wrapWithScrollView puts around the control content while the
     * triple view is expanded; null whenever the content is not wrapped.
     */
    var scrollView: NestedScrollView? = null

    /**
     * Lets startPlayback play even when another activity is on top. onResume sets it;
     * startPlayback and onPause clear it, so it allows one start.
     */
    var isActivityVisible = false

    /**
     * Main-looper handler made in initView. The pinch callback posts the hide of the zoom labels
     * on it 2 s after a pinch ends.
     */
    var handler: ActivityHandler? = null

    var isSuspected = false

    /**
     * Runs backgroundRunnable every 500 ms. onDestroy and cancelScheduledTasks remove the
     * runnable, and checkPlayState starts it again.
     */
    var backgroundHandler: ActivityHandler? = null

    var isPreparing = false

    lateinit var player: ActivityHandler

    /**
     * Quality menu of hideRecordMenu, built once per screen for this device. Its choice goes
     * through onQualitySelected to setVideoQuality.
     */
    var lifecycleHelper: QualityMenuDialog? = null

    /**
     * Seek fraction held until the new record sends its first time tick, when onTimeChange applies
     * it and clears it. A value of 0 is kept but not applied; resetPendingState clears it on
     * pause.
     */
    var pendingPosition: Float? = null

    /**
     * True during the WebRTC wait started by startWebRtcDelayed; onWebRtcReady and onPause clear
     * it. While true, no second wait is scheduled.
     */
    var isBusy: Boolean = false

    /**
     * Low-data SIM dialog of showIccidDialog, built once for the camera's ICCID and not shown
     * twice at the same time.
     */
    var deviceStatusListener: SimLowDataDialog? = null

    /**
     * Dialog built once by openCapture with the camera's 4G flag and shown unless it is already
     * showing.
     */
    var cellularDialog: VolumeController? = null

    /**
     * Created in initView. loadDeviceInfo and onSpeedClick call it with !!, so they need initView
     * to have run.
     */
    var deviceApi: DeviceApiUnit? = null

    var cloudStorageApi: CloudStorageApi? = null

    /**
     * Chosen in onMyCreate: HalfImmersive for triple-view cameras, Normal for all others. It sets
     * where the header sits, the root margins, the system bars and which bars hide with the
     * controls.
     */
    var displayMode: DisplayMode = DisplayMode.Normal

    /** The stream's audio sample rate, read again on each poll of pauseTask; 0 until audio arrives. */
    var audioSampleRate = 0

    // Polls every 100 ms until the player is ready, then applies the audio mode

    val pauseTask: Runnable = object : Runnable {
        override fun run() {
            // Polling stops for good while paused, after destroy or before playView exists;
            // startPlayback posts this task again for the next start.
            if (isPaused || isDestroyed || !this@DeviceDetailNewActivity::playView.isInitialized) {
                return
            }
            if (playView.customMedia == null) {
                return
            }
            audioSampleRate = playView.customMedia.GetAudioSampleRate()
            val quality = currentQuality
            // Quality 0 with the mic setting on waits for the playing state (3) plus one of: no
            // camera or capability data, a private-live camera, or a non-zero statusCode. With the
            // mic off, the playing state alone is enough.
            if (quality == 0) {
                val micEnabled = TextUtils.equals(camera!!.audioConfig.micEnable, "1")
                val ready: Boolean = if (micEnabled) {
                    playView.playerState == 3 && (camera == null
                        || camera!!.capability == null
                        || camera!!.capability.isSupportPrivateLive()
                        || statusCode != 0)
                } else {
                    playView.playerState == 3
                }
                if (!ready) {
                    if (!isPaused) {
                        playHandler!!.postDelayed(this, 100L)
                    }
                    return
                }
                if (!isPaused) {
                    playView.initAudioPlay(isMute)
                }
            } else if (currentQuality == 1 || currentQuality == 2) {
                // Quality 1 or 2 waits for the playing state only while statusCode is 0; a
                // non-zero statusCode starts the audio without waiting.
                if (playView.playerState != 3 && statusCode == 0) {
                    if (!isPaused) {
                        playHandler!!.postDelayed(this, 100L)
                    }
                } else if (!isPaused) {
                    playView.initAudioPlay(isMute)
                }
            }
        }
    }

    /**
     * Set by the fullscreen switches to ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE (0) or
     * SCREEN_ORIENTATION_PORTRAIT (1) and starts at 0. Checks against
     * Configuration.ORIENTATION_PORTRAIT also read 1 as portrait.
     */
    var orientation = 0

    /**
     * Current picture zoom: the rounded pinch value, 1 after a lens change or a new record, or
     * computeDiagonal() on the wide lens.
     */
    var scaleFactor = 0f

    /**
     * 子线程处理
     */
    // A single thread runs player and call tasks one at a time, in the order they were submitted,
    // off the main thread.

    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Store module found through AjcServiceLoader; setBottomBarVisible asks it for the
     * subscription page fragment.
     */
    val storeService = AjcServiceLoader.load(IStoreService::class.java)

    /**
     * Last rate passed to setPlaybackRate. onTimeChange sets it on the player again in replay when
     * the player's rate differs, and computeDiagonal and computeScreenSquare derive zoom values
     * from it.
     */
    var dimAlpha: Float = 0f

    /** 直播，回看，主动模式 */
    var mode: Int = 0

    /**
     * Zoom of the previous pinch event. The lens switch fires only when a pinch crosses zoomVerge
     * from this value; record and clip jumps reset it to 0.
     */
    var lastScale: Float = 0f

    /**
     * Both this and viewModel come from the activity's own ViewModelProvider with the same class
     * and the default key, so they name one instance of VideoControllerViewModel.
     */
    val controllerViewModel: VideoControllerViewModel by lazy {
        ViewModelProvider(this)[VideoControllerViewModel::class.java]
    }

    val viewModel: VideoControllerViewModel by viewModels<VideoControllerViewModel>()

    /**
     * DeviceListener made in initRefreshLayout. enterFullScreen and exitFullScreen tell it the new
     * orientation together with the camera and the controller.
     */
    var cloudStorageViewModel: DeviceListener? = null



    /**
     * Formats zoom labels with one decimal; a zoom of 2.25 prints as 2.2.
     */
    val decimalFormat = DecimalFormat("0.0")

    var isResume = false

    lateinit var hideControlsTask: Runnable

    /**
     * Main-looper handler that receives MSG_AI_ON_OFF 2 s after a camera turns on and the sound
     * restore 1 s after a hold-to-talk ends; handleTouchEvent and cancelScheduledTasks clear it.
     */
    val uiHandler: Handler = OnOffRefreshHandler(this, Looper.getMainLooper())

    var isPausedAction = false

    /**
     * Pan-tilt pad callbacks. A move first refuses with a message when the camera has onlineStatus
     * 1 or the picture is not playing (3), then sends message 8, 9, 10 or 11 to callbackHandler,
     * which handleUiMessage turns into direction commands.
     */
    val directionListener = object : CloudDirectionLayout.DirectionListener {
        // A press clears both queues, so a direction held earlier stops repeating before the new
        // one starts.
        override fun onMoveDown() {
            isPtzLongPress = true
            lastTimestamp = System.currentTimeMillis()
            // This clears every pending controlsHandler message, including the hide (11) that
            // onTouchUp queued 5 s ahead. A new press therefore keeps the cloud views shown.
            controlsHandler.removeCallbacksAndMessages(null)
            callbackHandler!!.removeCallbacksAndMessages(null)

            // Refusals go through delayHandler, which shows them with showToastThrottled, so a
            // held button gives one message per 1.5 s.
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
            // Message 9 makes handleUiMessage send action 9 and, on cameras without private live,
            // send 9 again every 500 ms until a release clears the queue.
            callbackHandler!!.sendEmptyMessage(9)
        }

        override fun onMoveRight() {
            isPtzLongPress = true
            lastTimestamp = System.currentTimeMillis()
            controlsHandler.removeCallbacksAndMessages(null)
            callbackHandler!!.removeCallbacksAndMessages(null)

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
            callbackHandler!!.sendEmptyMessage(11)
        }

        override fun onMoveLeft() {
            isPtzLongPress = true
            lastTimestamp = System.currentTimeMillis()
            controlsHandler.removeCallbacksAndMessages(null)
            callbackHandler!!.removeCallbacksAndMessages(null)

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
            callbackHandler!!.sendEmptyMessage(10)
        }

        override fun onMoveUp() {
            isPtzLongPress = true
            lastTimestamp = System.currentTimeMillis()
            controlsHandler.removeCallbacksAndMessages(null)
            callbackHandler!!.removeCallbacksAndMessages(null)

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
            callbackHandler!!.sendEmptyMessage(8)
        }

        // Called when the pad cannot be used. Queued messages are cleared first so only this
        // reason shows; a battery camera in low power gets its own message.
        override fun onUnavailable() {
            delayHandler.removeCallbacksAndMessages(null)
            val message: Message = delayHandler.obtainMessage()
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

        // The controls hide is queued 5 s ahead before any check, so the controls hide even when
        // the camera cannot be controlled.
        override fun onTouchUp() {
            controlsHandler.sendEmptyMessageDelayed(HIDE_CONTROLLERS_WHAT, CONTROLLER_VISIBLE_TIME)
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
            // On private-live cameras a release soon after the press counts as a tap: pressed at
            // 1000 ms and released at 1300 ms clears isPtzLongPress. A clock that went back is
            // excluded by the first comparison.
            if (camera!!.capability.isSupportPrivateLive()) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis > lastTimestamp && currentTimeMillis - lastTimestamp < 500L) {
                    isPtzLongPress = false
                }
            }
            // Message 0 clears the repeats and sends action 0 through handleUiMessage, which ends
            // the motion.
            callbackHandler!!.removeCallbacksAndMessages(null)
            callbackHandler!!.sendEmptyMessage(0)
        }

        // Three gates in order: the camera must not have onlineStatus 1, the picture must play
        // (3), and a battery camera must not be in low power.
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

        // Only warns; unlike the move handlers it sends no command.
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

        // Same steps as onTouchUp without the 5 s hide of the controls.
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
            callbackHandler!!.removeCallbacksAndMessages(null)
            callbackHandler!!.sendEmptyMessage(0)
        }
    }

    /**
     * Posted 1 s ahead on taskHandler by startWebRtcDelayed. When it runs it queues the hide of
     * the controls; onWebRtcReady, releasePlayer, onPause and onDestroy remove it before that.
     */
    var autoHideRunnable: Runnable = Runnable { controlsHandler.sendEmptyMessage(HIDE_CONTROLLERS_WHAT) }

    /**
     * Shows message.obj as a throttled snackbar. Every sender must put a String in obj, or the
     * cast throws on the main thread.
     */
    val delayHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(message: Message) {
            super.handleMessage(message)
            showToastThrottled(message.obj as String)
        }
    }


    /**
     * Main-looper handler that the mode and fullscreen switches clear and re-arm with what 11
     * after 5 s; scheduleAutoHide(false) clears all of its messages.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * One parser reused for every pan-tilt position payload; message 15 of ptzPositionHandler
     * fills it before reading h_pos and v_pos.
     */
    val ptzPositionResp = MSG_PTZ_POSITION_RESP()

    private var visitorDeclineSeconds = 0

    /**
     * Visitor call overlay inflated in onMyCreate and added to the root below the status bar.
     * isControlsVisible reads its root's visibility to tell whether a call is up.
     */
    lateinit var visitorBinding: LayoutVisitorCallBinding

    private var streamMode = 1

    var zoomScale = 1.0f

    private var beanList = ArrayList<Any?>()

    private var currentRotationRate = 1.0f

    private var retryLimit = 5

    private var playbackRate = 1.0f

    private val displayModeCheckedListener =
        RadioGroup.OnCheckedChangeListener { group, checkedId -> onDisplayModeChecked(this, group, checkedId) }

    /**
     * Handles what 11 (hide the controls) and 12 (show them). onResume and the pad re-arm the 5 s
     * hide on it.
     */
    private val controlsHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(message: Message) {
            super.handleMessage(message)
            when (message.what) {
                HIDE_CONTROLLERS_WHAT -> hideControls()
                SHOW_CONTROLLERS_WHAT -> updateControlVisibility(true)
            }
        }
    }

    // Cleared when a direction is released within 500 ms of being pressed on a private-live camera

    private var isPtzLongPress: Boolean = true

    /**
     * Every 500 ms: when quality 0 is playing (3), applies state 0 to the views and hides the
     * loading bar. Without a network it returns before re-posting, so the check stays off until
     * checkPlayState starts it again.
     */
    val backgroundRunnable: Runnable = object : Runnable {
        override fun run() {
            if (NetworkTypeUtils.getNetworkType(MainApplication.getInstance()) == NetworkTypeUtils.NET_NO) {
                Log.d(TAG, "network not available")
                return
            }

            if (!this@DeviceDetailNewActivity::playView.isInitialized) {
                return
            }

            val playerState = playView.playerState
            // A player state of -1 counts as 0; only state 3 does anything here.
            val tmpPlayerState: Int = if (playerState == -1) 0 else playerState

            if (currentQuality == 0 && tmpPlayerState == 3) {
                updatePlayerState(0)
                if (binding.layoutCameraCommon.llProgress.visibility == View.VISIBLE) {
                    showLoadingTip(false, null)
                }
            }

            backgroundHandler!!.postDelayed(this, 500L)
        }
    }

    /**
     * 13 hides the pan-tilt position view, 14 shows it, 15 draws a MSG_PTZ_POSITION_RESP payload.
     * onMsg queues 13 five seconds after each payload, so the view goes away 5 s after the last
     * update.
     */
    val ptzPositionHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(message: Message) {
            super.handleMessage(message)

            when (message.what) {
                13 -> binding.playContainer.ptzPositionView.setVisibility(8)
                14 -> binding.playContainer.ptzPositionView.setVisibility(0)
                15 -> {
                    ptzPositionResp.setData(message.obj as ByteArray)
                    Logger.log(TAG,
                        "sSN:" + deviceId + "\tH_pos:" + ptzPositionResp.h_pos + "\tV_pos:" + ptzPositionResp.v_pos)
                    // Positions are divided by 100 before drawing, so an h_pos of 2550 is drawn at
                    // 25.5.
                    binding.playContainer.ptzPositionView.setPosition(
                        ptzPositionResp.h_pos / 100.0f,
                        ptzPositionResp.v_pos / 100.0f
                    )
                }
            }
        }
    }

    

    // Child view components
    lateinit var playView: AbstractVideoPlayView

    /**
     * onStreamInterrupt acts only while this is 0; initView also puts it into the view model's
     * channel.
     */
    var currentChannel = 0

    var statusFlag = false

    /**
     * Read by pauseTask: a non-zero value lets the audio start without waiting for the playing
     * state.
     */
    var statusCode = 0

    val pendingTask = Runnable { }

    var talkMode: Int = 0

    var speedPopup: PopupWindow? = null

    /**
     * Set in initView by rounding dualLensZoomVerge, so 1.6 becomes 2. The pinch callback switches
     * lenses when the zoom crosses it.
     */
    var zoomVerge = 0  // 双目切换变焦的分离点焦距

    /**
     * Routes its messages to handleUiMessage, the same loop that callbackHandler uses.
     */
    var secondaryUiHandler : ActivityHandler? = null

    /**
     * Both set to true when a pinch crosses zoomVerge upwards and to false when it crosses back
     * down.
     */
    var isInterrupted: Boolean = false

    var isExpandedState: Boolean = false

    /**
     * 时间轴中间时间无效时使用的时间
     */
    var lastTapTime: Long = 0

    /**
     * When true in quality 0, the pinch callback adds zoomVerge minus 1 to the pinch value, so a
     * pinch of 1.5 with zoomVerge 2 reads 2.5.
     */
    var isInBackgroundState: Boolean = false

    /**
     * Stream quality index, compared with 0, 1 and 2 by pauseTask, backgroundRunnable, the
     * timeline tick and the pinch callback.
     */
    var currentQuality: Int = 0

   /**
    * Header bar, inflated in onMyCreate and placed according to displayMode. It is nullable, so
    * most users reach it with ?. and a missing header only skips those steps.
    */
   var titleBinding: ActivityDeviceDetailTittleBinding? = null

    /**
     * Pan-tilt message loop made in initView; all its messages go to handleUiMessage, and the pad
     * clears it on every press and release.
     */
    var callbackHandler: ActivityHandler? = null

    /**
     * Button number from the call intent, sent back in the call replies. getLazyCount returns it,
     * and onMyCreate and exitFullScreen use that as the main layout's bottom margin.
     */
    var buttonNo: Int = 0

    /** 监控拓展 bean */
    var deviceInfo: LiveConfig? = null

    /**
     * Set by on/off and privacy events. The next connect success stops the previous player once,
     * then clears it.
     */
    var isAiEnabled: Boolean = false

    /**
     * Made in initView. It hosts the WebRTC wait, the buffering hint reset, the 200 ms hide after
     * a no-network warning and posted player state changes.
     */
    var taskHandler: ActivityHandler? = null

    /**
     * Must be set through attachCallBinding, or showVisitorCallView returns without showing
     * anything.
     */
    var callBinding: LayoutVisitorCallBinding? = null

    /**
     * Read when a call is answered: with it set on a two-way video camera, the CAMERA permission
     * is needed too.
     */
    var isPlaybackReady: Boolean = false

    /**
     * Dialog built once by openSettings for the camera and shown again on later calls.
     */
    var networkDialog: StreamController? = null

    /** 控制完的提示 */
    var controlsShown: Boolean = false

    /**
     * Posts playReadyRunnable after onPlayInfoReceived set a playback source.
     */
    var autoHideHandler: ActivityHandler? = null

    var liveSession: LiveConfig? = null

    private var isDisconnect: Boolean = false

    var isShowBottom: Boolean = false

    /**
     * True while a cover waits for the first frame. hideCoverIfReady keeps the cover up while it
     * is true unless forced; updatePlayerState 2 and 3 clear it.
     */
    var isLoading: Boolean = false

    /**
     * Whether a talk also sends the phone's camera. The talk choice dialog, the call view's
     * preview switch, saveSwitchState and refreshTwoWayVideo set it.
     */
    private var isTwoWayVideoOn: Boolean = false

    /**
     * Set on the first buffering callback so the hint and its 5 s reset are scheduled once;
     * resetPlayback clears it for the next connect.
     */
    private var bufferingShown: Boolean = false

    private lateinit var playReadyRunnable: Runnable

    /**
     * Set when a verify check starts. The next update check clears it and starts the trial
     * countdown with pendingDuration.
     */
    var awaitingVerify = false

    /**
     * Newest file in the snapshot folder after a snapshot. deleteSnapshotFile removes that file
     * and clears the path.
     */
    private var snapshotPath: String? = null

    /**
     * Counts connecting reports of the link; notifyConnecting gives up at the fifth. Connect
     * success and resetPendingState set it back to 0.
     */
    private var connectingCount: Int = 0

    /**
     * Runs pauseTask; cancelScheduledTasks clears it on pause.
     */
    private var playHandler: ActivityHandler? = null

    private var optionEnabled: Boolean = false

    /**
     * Private-live direction commands 1 to 4 are sent only while this is true; message 0 clears
     * it.
     */
    private var privateLiveActive: Boolean = false

    /**
     * Cloud renewal dialog of showRenewalDialog. showDeviceTip shows no tips while it is on
     * screen.
     */
    var loadingHelper: CloudRenewDialog? = null

    /**
     * onVideoStop keeps the speed while this is true; onVideoStarted stops the talk on the media
     * and clears it.
     */
    private var isTalking: Boolean = false

    /**
     * Dismisses the RECORD guide when its hide button is tapped.
     */
    private var tipsManager: TipsManager? = null

    private var pauseTime = 0L

    private var screenOrientation = 0

    /**
     * Index into the play lists used by reloadTimelineUrls; 0 means the next URLs of
     * currentTimeline.
     */
    private var playMode = 0

    private var touchX = 0f

    private var touchY = 0f

    /**
     * Lazy FrameLayout holding the header, main layout and call overlay. getRootContainer creates
     * it on first use, and onMyCreate makes it the content view.
     */
    private val rootContainerDelegate = lazy { FrameLayout(this) }

    /**
     * Set when hideCoverIfReady had to keep the cover up; cleared when the cover hides and when
     * showSnapshotCover shows it again.
     */
    private var hasFrame = false

    private lateinit var audioStateTask: Runnable

    private var needSnapshot = false

    // 播放器未就绪时暂存的播放速率

    private var pendingPlaybackRate = 0f

    private var isStopped = false

    private var wasShow = false


    /**
     * Returned by getControlHandler; onPause and onDestroy clear all its messages.
     */
    val cleanupHandler = Handler(Looper.getMainLooper())

    var hasStarted = false

    /**
     * Logged with the device id when a record finishes loading in mode 1.
     */
    var playEndLogTime: Long = 0

    /**
     * True while the lens-switch animation plays, so showTipAnimation starts it once at a time.
     */
    var hintShown = false

    private var lastDate: String? = null

    /** iccd dialog */
    var iccidDialog: SimLowDataDialog? = null

    /**
     * Root of the fullscreen live layout; hideControls hides it with the other bars when
     * displayMode is not Normal.
     */
    var fullscreenBinding: LayoutCameraLiveFullscreenBinding? = null

    lateinit var contentBinding: ActivityDeviceDetailNewBinding

    var visitorViewBinding: LayoutVisitorCallBinding? = null

    /**
     * True while the visitor call overlay is visible. startVisitorCall, onNewIntent and
     * updateModeUi read it to ignore a second call while one is up.
     */
    val isControlsVisible: Boolean
        get() = if (::visitorBinding.isInitialized) {
            visitorBinding.root.visibility == View.VISIBLE
        } else false

    val isCloudAvailable: Boolean
        /**
         * 是否可以开启云服务
         * @return
         */
        get() {
            // Mode 1 never allows cloud. Shared cameras follow the owner's share rules; other
            // cameras allow it while their cloud service is active.
            if (mode != 1) {
                if (camera != null && camera!!.isShare) {
                    return SharedMethod.canShareUseCloud(this, camera!!)
                }
                if (camera != null && camera!!.isCloudInService) {
                    return true
                }
            }
            return false
        }

    val currentDeviceId: String?
        get() = deviceId

    private val screenWidth: Int by lazy { resources.displayMetrics.widthPixels }

    private val screenHeight: Int by lazy { resources.displayMetrics.heightPixels }

    /**
     * Cleared by toggleMute before a mute change is made.
     */
    private val audioHandler: Handler = Handler(Looper.getMainLooper())

    private var playbackSpeed: Float = 0f

    /**
     * onClick drops any click that comes within the throttle interval of the last accepted one.
     */
    var clickGuard = ClickThrottle()

    var isActivityInit = false

    /**
     * Lets onShareDeviceRefreshEvent act once for this screen.
     */
    var isShareRefreshed = false

    var isToLive = false


    /**
     * The what that uiHandler receives 2 s after a camera turns on or leaves privacy without auto
     * hibernation.
     */
    private val MSG_AI_ON_OFF = 0X14

    /**
     * onMsg handles only this message type, whose payload is a pan-tilt position.
     */
    private val CALL_MSG_TYPE = 0x0142

    private var from: Int = 0

    /**
     * Counts the ringing call down. Running out declines the call through the call view's decline
     * action, so an unanswered call ends like a refused one.
     */
    inner class DeclineCountdownTimer(totalMs: Long, intervalMs: Long) :
        CountDownTimer(totalMs, intervalMs) {
        // Shows the seconds left before the visitor call is declined
        override fun onTick(millisUntilFinished: Long) {
            // The seconds are cut, not rounded: 59800 ms left shows 59.
            visitorBinding.visitorCallView.textDeclineTime =
                String.format(
                    resources.getString(R.string.decline_time_format),
                    (millisUntilFinished / 1000).toString()
                )
        }

        /**
         * Declines through the same callback as the call view's decline button.
         */
        override fun onFinish() {
            visitorBinding.visitorCallView.onBack.onDecline()
        }
    }

    /**
     * Returns true after a snackbar when the picture does not play; onCallAccepted stops there.
     */
    private fun isPlaybackUnavailable(): Boolean {
        if (!playView.isPlaying()) {
            ToastUtil.showSnackbar(getRootContainer(), R.string.video_not_playing)
            return true
        }
        return false
    }

    /**
     * Sets up handlers, header, player, APIs and the first load. playView is created before
     * loadData and setupDualViewPresenter, which use it. A CPU that LibVLC does not support ends
     * it early, with no talk mode, data, presenter or playback check set up.
     */
    private fun initView() {
        viewModel.channel().value = currentChannel  // 设置当前频道
        playHandler = ActivityHandler(this)
        taskHandler = ActivityHandler(this)
        handler = ActivityHandler(this)
        backgroundHandler = ActivityHandler(this)
        autoHideHandler = ActivityHandler(this)
        // secondaryUiHandler and callbackHandler send their messages to handleUiMessage; the other
        // handlers only run tasks posted to them.
        secondaryUiHandler = ActivityHandler(this) { context, message -> handleUiMessage(this, context, message) }
        callbackHandler = ActivityHandler(this) { context, message -> handleUiMessage(this, context, message) }
        viewModel.initialize(this, camera!!)
        titleBinding?.tvTittle?.text = DeviceInfoDictionary.getNameByDevice(camera)
        // Vertical cameras owned by this account show the side view and move the header content 48
        // dp to the right; all others get no side view and no margin.
        if(camera!=null && camera!!.isVertical() && !(camera?.isShare() ?: false)){
            titleBinding?.sideView?.visibility = View.VISIBLE
            val params = titleBinding?.contentView?.layoutParams  as ViewGroup.MarginLayoutParams
            params.setMargins(DensityUtils.dp2px(this, 48), 0, 0, 0)
            titleBinding?.contentView?.layoutParams = params
        }else{
            titleBinding?.sideView?.visibility = View.GONE
            val params = titleBinding?.contentView?.layoutParams  as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, 0)
            titleBinding?.contentView?.layoutParams = params
        }
        // Kept in the companion for other code; "-1" when the camera or its capability is missing.
        lvsType = camera?.capability?.lvsType ?: "-1"
        // Triple-view cameras get a triple player showing channels 1 and 2, double-view and
        // double-frame cameras a double player, all others one VideoPlayView. Pinch scale and
        // double tap work through a VideoPlayView cast, so they apply to the single player only.
        playView = when {
            camera?.isRealTripleView() == true ->  RealTripleVideoPlayView(this).apply {
                setChannels(1, 2)
            }
            camera?.isRealDoubleView() == true -> RealDoubleVideoPlayView(this)
            camera?.isSupportDoubleFrames() == true ->
                RealDoubleVideoPlayView(this)// 支持双绘制时使用双绘制
            else -> VideoPlayView(this)
        }
        // Added at index 0 so the other children of videoContainer draw over the picture; -1 and
        // -2 are MATCH_PARENT and WRAP_CONTENT.
        binding.videoContainer.addView(playView, 0, FrameLayout.LayoutParams(-1, -2))
        // On a mobile network, the no-Wi-Fi hint shows for 8 s unless the user turned it off; the
        // preference counts as on when absent.
        val isCloseNoWifiTips = PreferenceStore.getInstance(this, "ACCOUNT").get(
            "IS_CLOSE_NO_WIFI_TIPS_" + AccountManager.getCurrentAccount(), true
        ) as Boolean
        val type = NetworkTypeUtils.getNetworkType(this)
        if (type !== NetworkTypeUtils.NET_WIFI
            && type !== NetworkTypeUtils.NET_NO && isCloseNoWifiTips) {
            binding.layoutCameraLive.llNoWifi.visibility = View.VISIBLE
            object : CountDownTimer(8000, 1000) {
                override fun onTick(l: Long) {}
                override fun onFinish() {
                    binding.layoutCameraLive.llNoWifi.visibility = View.GONE
                }
            }.start()
        }

        deviceApi = DeviceApiUnit(this)
        cloudStorageApi = CloudStorageApi(this)
        // Without a compatible CPU no LibVLC player can run, so the rest of the setup is skipped.
        if (!VLCUtil.hasCompatibleCPU(this)) {
            Logger.log(TAG, "LibVLC initialisation failed")
            return
        }
        volumeControlStream = AudioManager.STREAM_MUSIC
        talkMode = camera!!.currentTalkMode
        loadData(false)
        setupDualViewPresenter()
        if(camera!=null && camera!!.isSupportTwoWayVideo()){
            binding.preview.init(lifecycle, deviceId!!, { flag -> onTwoWayVideoChanged(this, flag) }, { onPreviewClosed(this) })
        }

        // dualLensZoomVerge must be set; 2.4 becomes 2 and 2.5 becomes 3.
        zoomVerge = camera!!.dualLensZoomVerge!!.toFloat().roundToInt()

        // A refresh status other than 1 or 2 shows the cached cover and the loading bar and starts
        // a connect; with 1 or 2 the bars, banner, buttons and mode views are drawn at once.
        if (camera!!.refreshStatus != 2 && camera!!.refreshStatus != 1){
            showSnapshotCover()
            binding.layoutCameraCommon.llProgress.visibility = View.VISIBLE
            resetPlayback()
        } else{
            updateSystemBars()
            refreshCloudStorageBanner()
            updateControlButtonStates()
            updateModeUi()
        }

        // For shared cameras the owner's cloud service status is queried with the list 1 and 2 and
        // type 1 for IPC cameras, 3 for others.
        if (camera!!.isShare()) {
            if (camera!!.isIPC()) {
                CloudStorageApi(this).queryServiceStatus(camera!!.masterUid, Arrays.asList(1, 2), 1)
            } else {
                CloudStorageApi(this).queryServiceStatus(camera!!.masterUid, Arrays.asList(1, 2), 3)
            }
        }

        // Runs after loadData so the timeline area exists before records arrive.
        observeCloudStatus()

        // loadAds runs on the main thread about 500 ms later, after checkPlayState.
        MainScope().launch {
            delay(500L)
            loadAds()
        }
        checkPlayState()
    }

    /**
     * Wires clicks, pinch, lens groups, bus data, the call view and the view model observers. It
     * needs playView from initView and visitorBinding from onMyCreate, so it runs after both.
     */
    private fun bindClickListeners() {
        // Back presses go through BackPressHandler rather than finishing the screen directly.
        this.onBackPressedDispatcher.addCallback(this, BackPressHandler(this@DeviceDetailNewActivity))

        binding.backButton.setOnClickListener(this)
        binding.layoutCameraLiveFullscreenUnique.shotButton.setOnClickListener(this)
        binding.settingButton.setOnClickListener(this)
        binding.layoutCameraLiveFullscreenUnique.recordButton.setOnClickListener(this)
        binding.shareButton.setOnClickListener(this)
        binding.layoutCameraLiveFullscreenUnique.voiceButton.setOnClickListener(this)
        binding.layoutCameraOffline.flRefresh.setOnClickListener(this)
        binding.playbackLayout.previousDayButton.setOnClickListener(this)
        binding.cloudTipLayout.openButton.setOnClickListener(this)
        // The dialog buttons are bound only if titleBinding exists when this runs. A title binding
        // created later is not bound here.
        titleBinding?.confirmButton?.setOnClickListener(this)
        titleBinding?.cancelButton?.setOnClickListener(this)
        titleBinding?.closeButton?.setOnClickListener(this)
        binding.layoutCameraLive.ivFullscreen.setOnClickListener(this)
        binding.layoutCameraLive.tvQuality.setOnClickListener(this)
        binding.sdCardTipLayout.confirmButton.setOnClickListener(this)
        binding.sdCardTipLayout.closeButton.setOnClickListener(this)
        binding.layoutCameraLive.ivInsideVoice.setOnClickListener(this)
        binding.firmwareTipLayout.confirmButton.setOnClickListener(this)
        binding.networkTipLayout.confirmButton.setOnClickListener(this)
        binding.firmwareTipLayout.closeButton.setOnClickListener(this)
        binding.alarmButton.setOnClickListener(this)
        binding.layoutCameraLive.ivInsideSnapshot.setOnClickListener(this)
        binding.layoutCameraLiveFullscreen.exitButton.setOnClickListener(this)
        binding.cloudButton.setOnClickListener(this)
        binding.layoutCameraLive.ivInsideVideo.setOnClickListener(this)
        binding.layoutCameraLiveFullscreen.qualityButton.setOnClickListener(this)
        binding.playbackButton.setOnClickListener(this)
        binding.albumButton.setOnClickListener(this)
        binding.layoutCameraLive.ivInsideSpeak.setOnClickListener(this)
        binding.layoutCameraLiveFullscreen.ivInsideFullscreenVoice.setOnClickListener(this)
        binding.layoutCameraLiveFullscreen.ivInsideFullscreenSnapshot.setOnClickListener(this)
        binding.moreFunctionLayout.nightVisionButton.setOnClickListener(this)
        binding.layoutCameraLiveFullscreen.ivInsideFullscreenVideo.setOnClickListener(this)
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
        binding.layoutCameraHibernate.btnHibernate.setOnClickListener(this)
        binding.playbackLayout.nextDayButton.setOnClickListener(this)
        binding.layoutCameraLive.moreButton.setOnClickListener(this)
        binding.trialLayout.buyButton.setOnClickListener(this)
        binding.trialLayout.closeButton.setOnClickListener(this)
        // The fullscreen pad sends its moves through directionListener.
        binding.layoutCameraLiveFullscreenUnique.cdlFullscreen.directionListener = directionListener
        playView.setOnVideoTouchListener(this)
        // Applies the talk style of pendingIndex: 1 makes the talk buttons tap-to-talk, anything
        // else press-and-hold.
        applyDisplayMode(pendingIndex)
        (playView as? VideoPlayView)?.setOnScaleCallback(object : ScaleFrameLayout.ScaleCallback {
            override fun onScaleChanged(newScale: Float) {
                // 双镜头直播时，缩放值以基准缩放为起点计算
                val adjustedScale: Float = if (currentQuality == 0 && isInBackgroundState) {
                    zoomVerge - 1.0f + newScale
                } else {
                    newScale
                }

                // 格式化缩放值（保留1位小数）
                val formatStr =
                    String.format(Locale.ENGLISH, "%.1f", adjustedScale.toDouble())
                // Formatted in Locale.ENGLISH so the text parses back as a Float with a point;
                // 1.96 becomes 2.0.
                val finalScale = formatStr.toFloat()

                Logger.debug(
                    "ScaleTest",
                    "scale:$newScale,lastScale:$lastScale calScale:$finalScale"
                )

                val camera = camera
                if (currentQuality == 0 && camera != null) {
                    if (camera.isDualLens()) {
                        // The lens switches only when the zoom crosses zoomVerge, not on every event
                        // at or above it. With zoomVerge 2, going from 1.9 to 2.0 switches to lens
                        // mode 1 and resets the zoom to 1.0. Staying at 2.0 switches nothing.
                        // Going from 2.1 back to 2.0 or below returns to mode 0 at zoom zoomVerge.
                        if (lastScale < zoomVerge && finalScale >= zoomVerge) {
                            isInterrupted = true
                            isExpandedState = true
                            playView.changeFocus(1)
                            playView.setScale(1.0f)
                        } else if (lastScale > zoomVerge && finalScale <= zoomVerge) {
                            isInterrupted = false
                            isExpandedState = false
                            playView.changeFocus(0)
                            playView.setScale(zoomVerge.toFloat())
                        }
                    }
                }
                // The rounded pinch value is kept even after a lens switch reset the picture to
                // 1.0, so after crossing at 2.0 lastScale is 2.0.
                scaleFactor = finalScale
                lastScale = finalScale
            }

            // Zoom labels hide 2 s after the pinch ends, using handler from initView.
            override fun onScaleEnd(newScale: Float) {
                handler!!.postDelayed({
                    binding.layoutCameraLive.scaleView.visibility = View.GONE
                    binding.layoutCameraLiveFullscreen.layoutScaleFullscreen.visibility = View.GONE
                }, 2000L)
            }
        })

        // Zoom buttons work while held: down starts optical zoom, up or cancel stops it.
        binding.layoutCameraLive.zoomInButton.setOnTouchListener { v, event -> onPlayViewZoomTouch(this, v, event) }
        binding.layoutCameraLive.zoomOutButton.setOnTouchListener { v, event -> onZoomOutTouch(v, event) }
        binding.layoutCameraLive.lensGroup.setOnCheckedChangeListener(displayModeCheckedListener)
        binding.layoutCameraLiveFullscreen.lensGroup.setOnCheckedChangeListener(displayModeCheckedListener)

        // Zoom values from other panels change only the labels, not the picture.
        FunctionDataHelper.getInstance().getBusLiveData("KEY_ZOOM_SCALE", Float::class.java).observe(this) { given ->
            onZoomTouch(this, given)
        }
        FunctionDataHelper.getInstance().getBusLiveData("KEY_DATE_CLICK", Triple::class.java)
            .observe(this) { given ->
                handleTripleResult(this, given)
            }

        // Video on calls is offered only to cameras with two-way video.
        visitorBinding.visitorCallView.setSupportVideo(camera != null && camera!!.isSupportTwoWayVideo())
        visitorBinding.visitorCallView.textDeviceName = DeviceInfoDictionary.getNameByDevice(camera)
        visitorBinding.visitorCallView.setOnBack(object : VisitorCallView.BackCallback {
            // Before answering, checks what the call will need: audio unless the camera hung up
            // and, for shared cameras, only with voice dialogue; camera only for two-way video
            // once playback is ready. Missing grants are asked for and the answer waits (false).
            override fun onBackRequested(): Boolean {
                val needAudio = camera?.isHangup != true &&
                    (camera?.isShare == false || camera?.sharePermission?.voiceDialogue == true)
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
                    checkPermissions(
                        missing.toTypedArray(),
                        RecordPermissionCallback(this@DeviceDetailNewActivity)
                    )
                    return false
                }
                hideControls()
                return true
            }
            // Declining replies to the device, stops the ringing and the countdown, and closes the
            // screen.
            override fun onBackConfirmed() {
                exitAndRelease()
            }
        })

        visitorBinding.visitorCallView.setOnMic { open -> onMicToggled(this, open) }
        visitorBinding.visitorCallView.setOnPreview { show -> onPreviewToggled(this, show) }

        // Each tick moves the live timelines to its time while quality 0 plays and the user is not
        // dragging; the triple timeline moves only for an expanded triple view.
        controllerViewModel.createTickFlow().onEach { feedback ->
            if (currentQuality == 0 && !binding.timeline.isTouching()) {
                if (playView.isPlaying()) {
                    binding.timeline.setCurrentTimestamp(feedback)
                }
            }
            if (currentQuality == 0 && !binding.layoutCameraLiveFullscreenUnique.timelineFull.isTouching()) {
                if (playView.isPlaying()) {
                    binding.layoutCameraLiveFullscreenUnique.timelineFull.setCurrentTimestamp(feedback)
                }
            }
            if (currentQuality == 0 && !binding.tripleTimeline.isTouching() && playView.isPlaying() &&
                camera?.isRealTripleView == true &&
                controllerViewModel.getExpanded().value == true
            ) {
                binding.tripleTimeline.setCurrentTimestamp(feedback)
            }
        }.launchIn(lifecycleScope)
        controllerViewModel.getLoading().observe(this) { given ->
            onRefreshingChanged(given)
        }
        controllerViewModel.playbackMode.observe(this) { given ->
            onPlaybackModeChanged(this, given)
        }
        // All three timelines report their rest position to this activity; onPositionChange acts
        // only for the one in view.
        binding.timeline.scrollListener = this
        binding.layoutCameraLiveFullscreenUnique.timelineFull.scrollListener = this
        binding.tripleTimeline.scrollListener = this
        binding.tripleViewButton.setOnClickListener(this)
        binding.lensSwitchButton.setOnClickListener(this)
        binding.aiButton.setOnClickListener(this)
        binding.layoutCameraLiveFullscreen.zoomInButton.setOnTouchListener { v, event -> onPlayViewZoomTouch(this, v, event) }
        binding.layoutCameraLiveFullscreen.zoomOutButton.setOnTouchListener { v, event -> onZoomOutTouch(v, event) }
        controllerViewModel.getMode().observe(this) { given ->
            updateModeButtons(this, given)
        }
        controllerViewModel.focusState.observe(this) { given ->
            updateFocusIndicator(this, given)
        }
        binding.recordHideButton.setOnClickListener { given -> onRecordGuideClick(given) }
        controllerViewModel.getExpanded().observe(this) { given ->
            onExpandChanged(given)
        }
    }

    /**
     * Draws the cloud ad area. With the flag on, main builds put the store page into the ad slot
     * once, and other builds fill the native card by campaign and new-user state; with the flag
     * off both hide.
     */
    private fun setBottomBarVisible(isSafeColor: Boolean) {
        if (isSafeColor) {
            if (ApiConfig.isMainBuild()) {
                binding.clCloudAd.visibility = View.GONE
                binding.flAd.visibility = View.VISIBLE
                if (storeFragment == null) {
                    // The key is IS_CLOUD_NEW_USER_ followed by the current account; an absent
                    // value counts as false.
                    val isNewUser = PreferenceStore.getInstance(this, "ACCOUNT")
                        .get(
                            String.format(
                                "IS_CLOUD_NEW_USER_%1\$s",
                                AccountManager.getCurrentAccount()
                            ), false
                        ) as Boolean
                    // The campaign page wins over the new-user page, which wins over the default
                    // subscribe page.
                    val fragment = if (dualViewEnabled) {
                        storeService.getStoreFragment(
                            WebUrls.urlSubscribeActivity,
                            false
                        )
                    } else if (isNewUser) {
                        storeService.getStoreFragment(
                            WebUrls.urlSubscribeNew,
                            false
                        )
                    } else {
                        storeService.getStoreFragment(
                            WebUrls.urlSubscribe,
                            false
                        )
                    }

                    storeFragment = fragment
                    // commitAllowingStateLoss lets the page be added even after the state was
                    // saved.
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.H4, fragment!!)
                        .commitAllowingStateLoss()
                }
                return
            } else {
                binding.clCloudAd.visibility = View.VISIBLE
                binding.flAd.visibility = View.GONE
            }

            val isNewUser = PreferenceStore.getInstance(this, "ACCOUNT")
                .get(
                    String.format(
                        "IS_CLOUD_NEW_USER_%1\$s",
                        AccountManager.getCurrentAccount()
                    ), false
                ) as Boolean

            if (dualViewEnabled) {
                // Only a PrimeDay policy rewrites the card; other campaign subjects leave its
                // earlier text.
                if (activityPolicy != null && TextUtils.equals(
                        activityPolicy!!.subject,
                        "PrimeDay"
                    )
                ) {
                    binding.tvCloudAdTitle.setText(R.string.L5)
                    val startDate = TimeUtils.formatDate(activityPolicy!!.startDate)
                    val endDate = TimeUtils.formatDate(activityPolicy!!.endDate)
                    // With pendingState 30 the text gets "30%" and the formatted start and end
                    // dates.
                    binding.tvCloudAdContent.text = String.format(
                        getString(R.string.K5),
                        pendingState.toString() + "%", startDate, endDate
                    )
                    binding.tvCloudAdButton.setText(R.string.l6)
                    binding.ivCloudAd.setImageResource(R.drawable.W0)
                }
            } else {
                if (isNewUser) {
                    binding.tvCloudAdTitle.setText(R.string.d6)
                    binding.tvCloudAdButton.setText(R.string.r6)
                    // The tags record the new-user state on the label and the button; the
                    // returning-user branch sets them to false.
                    binding.tvCloudAdLabel.tag = true
                    binding.tvCloudAdButton.tag = true
                    binding.ivCloudAd.setImageResource(R.drawable.X0)
                    binding.tvCloudAdContent.setText(R.string.c6)
                } else {
                    binding.tvCloudAdTitle.setText(R.string.j6)
                    binding.tvCloudAdButton.setText(R.string.l6)
                    binding.ivCloudAd.setImageResource(R.drawable.X0)
                    binding.tvCloudAdContent.setText(R.string.c6)
                    binding.tvCloudAdLabel.tag = false
                    binding.tvCloudAdButton.tag = false
                }
            }
            binding.tvCloudAdButton.setBackgroundResource(R.drawable.X8)
            binding.tvCloudAdLabel.setText(R.string.i6)
            return
        } else {
            binding.flAd.visibility = View.GONE
            binding.clCloudAd.visibility = View.GONE
            return
        }
    }

    /**
     * Pull to refresh is off; the layout only shows the spinner driven by the view model's loading
     * state.
     */
    private fun initRefreshLayout() {
        binding.srlLiveTimeline.isEnabled = false
        binding.srlLiveTimeline.setColorSchemeColors(ContextCompat.getColor(this, R.color.m))
        stopRefreshing(this)
        cloudStorageViewModel = DeviceListener(this, getRootContainer())
    }

    /**
     * Puts the rate on the player and both speed labels. The labels drop fractions, so 1.5 shows
     * 1X; dimAlpha keeps the exact value.
     */
    private fun setPlaybackRate(speed: Float) {
        dimAlpha = speed
        playView.setRate(speed)
        binding.layoutCameraReplay.tvSpeed.text = "${speed.toInt()}X"
        binding.layoutCameraReplayFullscreen.tvSpeedFull.text = speed.toInt().toString() + "X"
    }

    /**
     * Reconnects the live picture: reloads the camera from the cache and, only when it is online
     * (2), shows the loading hint, resets retry and buffering state and connects. Nothing happens
     * while paused.
     */
    private fun resetPlayback() {
        if (!isPaused) {

            if (!TextUtils.isEmpty(deviceId)) {
                camera = MainApplication.getInstance().deviceCache.get(deviceId)
            }
            if (!TextUtils.isEmpty(deviceId) && camera != null) {

                val onlineStatus = camera!!.onlineStatus

                if (2 == onlineStatus) {
                    isLoading = true
                    showLoadingTip(true, resources.getString(R.string.Kc))
                    retryCount = 0
                    bufferingShown = false
                    // WebRTC cameras in live mode also start the one-second wait; a second call
                    // does nothing until resetPendingState.
                    startWebRtcDelayed()

                    Logger.log("Play___Test", "=======getPlayUrl=========")
                    // Low-data SIM devices without WebRTC are verified before a play URL is requested
                    if (!(camera != null && camera!!.isSupportWebRTC) && (camera != null && camera!!.isSimsLowData)) {
                        checkSimsLowData("verify")
                        return
                    }
                    // The result comes back through onConnectSuccess(LinkInfo) or
                    // onConnectFail(String, Int), both moved to the UI thread.
                    LinkManager.connect(
                        deviceId!!,
                        this
                    )
                }
            }
        }
    }

    // Reads the live settings of the camera, readies the player for the current mode and shows the
    // timeline area; refreshData also reloads the record list.
    private fun loadData(refreshData: Boolean) {
        fillDeviceInfo()
        applyPlaySource()
        updateControlLayout(refreshData)
    }

    // Starts the 500 ms check of the live picture; it stops by itself when the network is lost.
    private fun checkPlayState() {
        // Removing first keeps a single pending check however often this is called.
        backgroundHandler?.removeCallbacks(backgroundRunnable)
        backgroundHandler?.postDelayed(backgroundRunnable, 500L)
    }

    // The mute button of the phone camera preview: muting stops the talk audio, unmuting starts it
    // again. Nothing happens while no talk is running.
    private fun onTwoWayVideoChanged(activity: DeviceDetailNewActivity, isMute: Boolean) {
        if (!activity.isActivityReady) {
            return
        }
        // Runs on the executor, after queued player work; the mute flag becomes toggleTalk's stop
        // flag.
        activity.executor.execute { toggleTalk(isMute, activity) }
    }

    /**
     * Consumes every event so no click follows; down zooms out, up or cancel stops.
     */
    private fun onZoomOutTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> playView.customMedia.zoom(false)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> playView.customMedia.focusAndZoomStop()
        }
        return true
    }

    private fun onZoomTouch(activity: DeviceDetailNewActivity, scale: Float?) {
        if (scale != null) {
            activity.updateZoomLabels(scale)
        }
    }

    // A date picked in a function panel as (year, month, day) is handled like a date returned by
    // the calendar screen.
    private fun handleTripleResult(activity: DeviceDetailNewActivity, date: Triple<*, *, *>?) {
        // A missing part or one that is not an Int ends the handling without a message.
        val year = date?.first as? Int ?: return
        val month = date.second as? Int ?: return
        val day = date.third as? Int ?: return
        val data = Intent().putExtra("year", year).putExtra("month", month).putExtra("day", day)
        // Reuses the calendar result path with request code 10 and RESULT_OK.
        activity.onActivityResult(10, RESULT_OK, data)
    }

    // Told true when the visitor call is accepted: the talk starts as for an accepted call.
    private fun onMicToggled(activity: DeviceDetailNewActivity, open: Boolean) {
        if (open) {
            activity.onCallAccepted()
        }
    }

    // Told true when a call with video is accepted: later talks carry the phone camera, and a talk
    // already running shows its preview at once.
    private fun onPreviewToggled(activity: DeviceDetailNewActivity, show: Boolean) {
        activity.isTwoWayVideoOn = show
        if (!activity.isActivityReady) {
            return
        }
        activity.updateTwoWayVideoButton(show)
        if (show) {
            activity.startPreviewIfTwoWay()
        } else {
            activity.stopTwoWayPreview()
        }
    }

    // The view model's live (0) or replay (2) mode; the value already shown is not applied again.
    private fun onPlaybackModeChanged(activity: DeviceDetailNewActivity, playbackMode: Int?) {
        if (playbackMode == null || playbackMode == activity.mode) {
            return
        }
        if (playbackMode == 0) {
            activity.isToLive = true
        }
        activity.applyPlayMode(playbackMode)
    }

    /**
     * The view model's mode value sets the talk style through switchPlayMode; null is ignored.
     */
    private fun updateModeButtons(activity: DeviceDetailNewActivity, talkMode: Int?) {
        if (talkMode != null) {
            activity.switchPlayMode(talkMode)
        }
    }

    private fun updateFocusIndicator(activity: DeviceDetailNewActivity, focusType: Int?) {
        // A null type is passed as 0, which selects the normal lens in onFocusChange.
        activity.onFocusChange(FocusChangeEvent(focusType ?: 0))
    }

    // A timeline came to rest on a record: the record plays from that point in replay mode. Only
    // the timeline in view counts: the full-screen one in landscape, the triple one while
    // expanded, the regular one otherwise.
    override fun onPositionChange(view: View, time: Long, data: TimelineModel, position: Float?) {
        val expanded = camera?.isRealTripleView() == true && controllerViewModel.getExpanded().value == true
        val shown: View = when {
            orientation != Configuration.ORIENTATION_PORTRAIT -> binding.layoutCameraLiveFullscreenUnique.timelineFull
            expanded -> binding.tripleTimeline
            else -> binding.timeline
        }
        if (view != shown || position == null || !data.isData) {
            return
        }
        lastTapTime = time
        selectedTimeline = data
        // startPosition is the fraction within the segment that index points at; see
        // findTimelineIndex.
        val (index, startPosition) = findTimelineIndex(data, position)
        // The record already playing is moved in place.
        if (mode == 2 && data == currentTimeline && playView.isPlaying()) {
            if (startPosition != null) {
                playView.setposition(startPosition)
            }
            return
        }
        if (mode != 2) {
            controllerViewModel.playbackMode.value = 2
        }
        // Another record starts from its first segment URL; the position is applied on its first
        // time tick.
        currentTimeline = data
        pendingPosition = startPosition
        val i = index ?: 0
        // An index past a list's end gives null; a null first URL makes playUrl show a snackbar
        // and play nothing.
        playUrl(data.playList1.getOrNull(i), data.playList2.getOrNull(i), data.playList3.getOrNull(i))
    }

    /**
     * Live mode only: hides the loading bar, lets low-data SIM cameras show the ICCID dialog and
     * refresh, toasts the code for others, then applies state 3 and ends talk and recording.
     */
    private fun onPlayFailed(deviceId: String?, resultCode: Int) {
        if (!isDestroyed) {
            showLoadingTip(false, null)
            if (mode == 0 && !isDestroyed) {
                // The low-data layer is hidden here because the dialog takes its place.
                if (camera != null && camera!!.isSimsLowData) {
                    val root: ConstraintLayout = binding.simsLowDataLayout.root
                    root.gone()
                    showIccidTipDialog()
                    MainApplication.getInstance().getDeviceManager().update(deviceId, true)
                }
                Logger.log(
                    "CameraChannelHelper",
                    "-----PlayFail--new--deviceId:$deviceId\tresultCode:$resultCode"
                )
                if (camera != null && !camera!!.isSimsLowData) {
                    ToastUtil.showShortToast(resources.getString(R.string.zc) + "(" + resultCode + ")")
                }
                updatePlayerState(3)
                resetControlState()
                stopVideoRecord(false, false)
            }
        }
    }

    /**
     * The offset 0 places the time at the timeline's mid mark.
     */
    private fun scrollTimeline(timeline: AITimeline, time: Long, model: TimelineModel?) {
        timeline.synchronizeData(time, model, 0)
    }

    private fun refreshTimeline() {
        binding.timeline.invalidate()
    }

    private fun postCallViewsUpdate() {
        runOnUiThread { showVisitorCallView() }
    }

    /**
     * Only for playback modes 1 and 2 while this screen is on top; deviceInfo must exist, and the
     * ready runnable is posted after play starts.
     */
    private fun onPlayInfoReceived(source: String?, token: String?, key: String?) {
        if ((mode != 2 && mode != 1) || MainApplication.getInstance().getTopActivity() !is DeviceDetailNewActivity) {
            return
        }
        playView.setSource(source)
        // deviceInfo must be set by this point, or the !! throws.
        playView.play(deviceInfo!!.channel, 0)
        autoHideHandler!!.post(playReadyRunnable)
    }

    /**
     * Bottom sheet (80 is Gravity.BOTTOM) across the full width with three options wired to the
     * top, middle and bottom handlers; a touch outside does not close it.
     */
    private fun createActionDialog(): CommonDialog {
        return CommonDialog.Builder(this)
            .setCancelable(false)
            .setContentLayout(R.layout.p3)
            .setWidth(-1)
            .setHeight(-2)
            .setGravity(80)
            .setClickListener(R.id.SA) { view -> onTopOptionClick(view) }
            .setClickListener(R.id.VA) { view -> onMiddleOptionClick(view) }
            .setClickListener(R.id.Ou) { view -> onBottomOptionClick(view) }
            .build()
    }

    /**
     * The dialog's confirm asks for RECORD_AUDIO with PermissionExitCallback handling the answer.
     */
    private fun onRecordAudioDialogConfirm(dialog: DialogInterface?, which: Int) {
        checkPermissions(arrayOf("android.permission.RECORD_AUDIO"), PermissionExitCallback(this))
    }

    /**
     * Replies to the visitor call with its button number and result 1; exitAndRelease runs it on
     * the executor.
     */
    private fun sendCallResponse() {
        val bytes = MSG_BUTTON_CALL_RESP.getBytes(buttonNo, 1)
        AppAPI.sendMsg(deviceId, null, 523, bytes, 16, 127)
    }

    /**
     * When 4X is already shown nothing happens and the menu stays open.
     */
    private fun onSpeed4xClick(view: View?) {
        if (!TextUtils.equals(binding.layoutCameraReplay.tvSpeed.text.toString(), "4X")) {
            popupWindow!!.dismiss()
            setPlaybackRate(4.0f)
        }
    }

    /**
     * The view model's loading value drives the spinner; a null value throws.
     */
    private fun onRefreshingChanged(refreshing: Boolean?) {
        binding.srlLiveTimeline.setRefreshing(refreshing!!)
    }

    /**
     * Stops the player only when playView was created.
     */
    private fun releasePlayView() {
        if (binding != null) {
            if (::playView.isInitialized) {
                playView.stop()
            }
        }
    }

    private fun postPlayViewsUpdate() {
        runOnUiThread { updateModeUi() }
    }

    /**
     * 0 closes both panels, 1 opens the first and 2 the second; opening a panel ends a running
     * talk, and panel 2 also refreshes the record count.
     */
    private fun onPanelIndexChanged(index: Int?) {
        if (index == 0) {
            DrawableHelper.setTint(binding.firstModeButton, R.color.E)
            DrawableHelper.setTint(binding.secondModeButton, R.color.E)
            binding.firstModePanel.visibility = View.GONE
            binding.secondModePanel.visibility = View.GONE
        } else if (index == 1) {
            DrawableHelper.setTint(binding.firstModeButton, R.color.m)
            DrawableHelper.setTint(binding.secondModeButton, R.color.E)
            resetControlState()
            binding.firstModePanel.visibility = View.VISIBLE
            binding.secondModePanel.visibility = View.GONE
        } else if (index == 2) {
            DrawableHelper.setTint(binding.firstModeButton, R.color.E)
            DrawableHelper.setTint(binding.secondModeButton, R.color.m)
            resetControlState()
            binding.secondModePanel.visibility = View.VISIBLE
            binding.firstModePanel.visibility = View.GONE
            controllerViewModel.refreshCount()
        }
    }

    private fun stopAudio() {
        playView.customMedia.stopAudio()
    }

    /**
     * Answers a visitor call. Shared cameras without voice dialogue stop here, and nothing happens
     * while the picture does not play. Cameras with two-way video or full duplex use talk mode 1,
     * which finishes a recording and starts the talk once RECORD_AUDIO is granted.
     */
    private fun onCallAccepted() {
        Logger.log(TAG, "doAccept\uff1adone")
        var withVideo = false
        isCall = false
        // The nested null check repeats the outer one; only a share permission that denies voice
        // ends the answer.
        if (camera != null && camera!!.isShare) {
            if (camera != null) {
                val sharePermission: SharePermission? = camera!!.sharePermission
                if (sharePermission != null && !sharePermission.voiceDialogue) {
                    return
                }
            }
        }
        if (!isPlaybackUnavailable()) {
            // talkMode keeps its previous value when none of the three cases apply.
            if (camera != null && camera!!.isSupportTwoWayVideo) {
                talkMode = 1
            } else if (!camera!!.isShare && camera!!.isSupportFullDuplex) {
                talkMode = 1
            } else if (camera!!.isShare && camera!!.isSupportFullDuplex && camera!!.sharePermission.voiceDialogue) {
                talkMode = 1
            }
            if (talkMode == 1) {
                // 0 is PackageManager.PERMISSION_GRANTED.
                if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0) {
                    if (deviceInfo != null && deviceInfo!!.recording) {
                        if ((NetworkTypeUtils.getNetworkType(this) != NetworkTypeUtils.NET_NO)) {
                            finishRecording(this, false)
                        } else {
                            ToastUtil.showShortToast(R.string.xc)
                        }
                    }
                    // Video goes out only when switched on, supported and CAMERA is granted;
                    // otherwise the talk is audio only.
                    if (isTwoWayVideoOn) {
                        if (camera != null && camera!!.isSupportTwoWayVideo
                            && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0
                        ) {
                            withVideo = true
                        }
                    }
                    applyPlayMode(isMute, withVideo)
                    return
                }
                // Without RECORD_AUDIO it asks, and CameraPermissionCallback continues after the
                // answer.
                checkPermissions(arrayOf("android.permission.RECORD_AUDIO"), CameraPermissionCallback(this))
                return
            }
            // Outside talk mode 1 only a running recording is finished; without a network a toast
            // says why it was not.
            if (deviceInfo != null && deviceInfo!!.recording) {
                if ((NetworkTypeUtils.getNetworkType(this) != NetworkTypeUtils.NET_NO)) {
                    finishRecording(this, false)
                    return
                }
                ToastUtil.showShortToast(R.string.xc)
            }
        }
    }

    private fun onSwitchChanged(enabled: Boolean) {
        executor.execute { saveSwitchState(enabled) }
    }

    /**
     * Opens the cloud plan page for this device and vendor, then logs the AppLiveAd event.
     */
    private fun onCloudAdClick(view: View?) {
        val currentCamera = camera
        SharedMethod.openCloudPlanPage(
            this,
            SharedMethod.buildCloudPlanUrl(currentCamera?.deviceId, currentCamera?.vendorCode)
        )
        BrimeLioManager.cloudPlanPageEvent("AppLiveAd")
    }

    /**
     * Returns to portrait: bars and header back, root margins for the display mode, portrait
     * panels and lens switch, zoom, mute and the fullscreen panel restored, and the live
     * timeline's place handed to the playback timeline.
     */
    fun exitFullScreen() {
        showSystemBars()
        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        titleBinding?.getRoot()?.visibility = View.VISIBLE
        (binding.getRoot().layoutParams as FrameLayout.LayoutParams).apply {
            if (displayMode == DisplayMode.Normal) {
                // Normal mode sits below the header (action bar size plus status bar); half
                // immersive only below the status bar.
                topMargin = getStreamModeValue() + getStatusBarHeight()
            } else if (displayMode == DisplayMode.HalfImmersive) {
                topMargin = getStatusBarHeight()
            }
            // getLazyCount returns buttonNo, used as the bottom margin here as in onMyCreate.
            bottomMargin = getLazyCount()
        }
        binding.playerLayout.root.visibility = View.VISIBLE
        binding.playerContainer.visibility = View.VISIBLE
        mainHandler.removeCallbacksAndMessages(null)
        updateControlVisibility(false)
        mainHandler.sendEmptyMessageDelayed(HIDE_CONTROLLERS_WHAT, CONTROLLER_VISIBLE_TIME)

        binding.layoutCameraLive.ivFullscreen.setImageResource(R.drawable.ic_fullscreen)
        binding.layoutCameraReplay.ivFullscreenReplay.setImageResource(R.drawable.ic_fullscreen)
        // Single-stream cameras always show the bottom panel. Dual-stream cameras show it only in
        // mode 1, with the playback tab in place of the live tab; modes 0 and 2 show the inside
        // live row instead.
        if (!supportsDualStream()) {
            binding.bottomPanel.visibility = View.VISIBLE
        } else {
            if (mode == MODE_NOT_NORMAL || mode == MODE_IMITATION) {
                binding.bottomPanel.visibility = View.GONE
                binding.layoutCameraLive.llLiveInside.visibility = View.VISIBLE
            } else {
                binding.bottomPanel.visibility = View.VISIBLE
                binding.liveTab.visibility = View.GONE
                binding.playbackTab.visibility = View.VISIBLE
                binding.layoutCameraLive.llLiveInside.visibility = View.GONE
            }
        }
        binding.portraitPanel.visibility = View.VISIBLE
        cloudStorageViewModel!!.onPortrait(camera!!, playerController!!)
        binding.layoutCameraLiveFullscreen.layoutFocus.visibility = View.GONE
        if (camera!!.isDualLens) {
            binding.layoutCameraLive.lensSwitch.visibility = View.VISIBLE
            binding.layoutCameraLiveFullscreen.lensSwitch.visibility = View.GONE
            // On the wide lens the zoom goes back to computeDiagonal(), otherwise to 1.
            if (isFocused) {
                scaleFactor = computeDiagonal()
                applyScale(scaleFactor)
            } else {
                scaleFactor = 1f
                applyScale(1f)
            }
        }
        binding.layoutCameraLive.tipLayout.visibility = View.GONE
        binding.layoutCameraLiveFullscreen.tipLayout.visibility = View.GONE

        updateLayoutVisibility()
        // A mute state other than 0 is toggled back, so portrait starts unmuted in the view model.
        val muteState: Int? = controllerViewModel.getMuteState().value
        if (muteState != 0) {
            controllerViewModel.toggleMute()
        }

        val fulllscreenOpen: Boolean = controllerViewModel.getFullscreenOpen().value ?: false
        if (fulllscreenOpen == true) {
            controllerViewModel.closeFullscreen()
        }

        // The picture gets its portrait layout before the control area is redrawn.
        playView.switchToPortrait()
        updateControlLayout(false)
        (binding.layoutCameraLive.floatLayout.layoutParams as FrameLayout.LayoutParams).apply {
            setMargins(this.leftMargin, this.topMargin, this.rightMargin, 0)
            binding.layoutCameraLive.floatLayout.layoutParams = this
        }
        binding.bannerCard.visible()

        binding.timeline.updateCurrentModel()
        // Without a chosen record the live timeline's mid time is used; with one, lastTapTime
        // stands in when the mid time is not positive. Both saved values are cleared after use.
        var midTime: Long =
            if (selectedTimeline == null) binding.timeline.getMidTime() else if (binding.timeline.getMidTime()<=0) lastTapTime  else binding.timeline.getMidTime()
        val model: TimelineModel? =
            if (binding.timeline.currentTimelineModel == null) selectedTimeline else binding.timeline.currentTimelineModel
        selectedTimeline= null
        lastTapTime = 0
        binding.playbackTimeline.synchronizeData(midTime, model, binding.timeline.getCurrentOffset())
        // With cloud and an expanded triple view, the AI timeline is filled from the playback
        // timeline and shown in place of the live one.
        if (isCloudAvailable) {
            if (camera?.isRealTripleView == true && controllerViewModel.getExpanded().value == true) {
                if (binding.playbackTimeline.getAllData().isNotEmpty()) {
                    binding.aiTimeline.updateTimelineData(
                        TimeUtils.formatDate(binding.playbackTimeline.getMidTime(), camera?.timeConfig?.tzName),binding.playbackTimeline.getAllData(),camera?.timeConfig?.tzName)
                    binding.aiTimeline.synchronizeData(
                        binding.playbackTimeline.getMidTime(),
                        binding.playbackTimeline.currentTimelineModel,
                        binding.playbackTimeline.getCurrentOffset()
                    )
                }
                binding.aiTimelineLayout.visibility = View.VISIBLE
                binding.layoutLiveTimeline.visibility = View.GONE
            }
        }
        // A visible phone preview leaves fullscreen with the screen.
        if (camera?.isSupportTwoWayVideo() == true && binding.preview.isShown ) {
            binding.preview.fullScreen(false)
        }
        refreshCloudStorageBanner()
    }

    /**
     * 控制栏可见时发送隐藏消息，不可见时发送显示消息
     */
    private fun scheduleControlsHide() {
        mainHandler.removeCallbacksAndMessages(null)
        // Modes 0 and 2 read the live layouts, mode 1 the replay layouts; in landscape, double and
        // triple-view cameras keep their controls.
        if(mode == MODE_NOT_NORMAL || mode == MODE_IMITATION) {
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                if (binding.layoutCameraLiveFullscreen.getRoot().visibility == View.VISIBLE) {
                    if (camera?.isSupportDoubleFrames == true || camera?.isRealDoubleView == true || camera?.isRealTripleView == true) return
                    mainHandler.sendEmptyMessage(HIDE_CONTROLLERS_WHAT)
                } else {
                    mainHandler.sendEmptyMessage(SHOW_CONTROLLERS_WHAT)
                }
            } else {
                if (binding.layoutCameraLive.rlLivePortrait.visibility == View.VISIBLE) {
                    mainHandler.sendEmptyMessage(HIDE_CONTROLLERS_WHAT)
                } else {
                    mainHandler.sendEmptyMessage(SHOW_CONTROLLERS_WHAT)
                }
            }
        } else if(mode == MODE_NORMAL) {
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                if (binding.layoutCameraReplayFullscreen.layoutReplayFullscreen.visibility == View.VISIBLE) {
                    if (camera?.isSupportDoubleFrames == true || camera?.isRealDoubleView == true || camera?.isRealTripleView == true) return
                    mainHandler.sendEmptyMessage(HIDE_CONTROLLERS_WHAT)
                } else {
                    mainHandler.sendEmptyMessage(SHOW_CONTROLLERS_WHAT)
                }
            } else {
                if (binding.layoutCameraReplay.rlReplayPortrait.visibility == View.VISIBLE) {
                    mainHandler.sendEmptyMessage(HIDE_CONTROLLERS_WHAT)
                } else {
                    mainHandler.sendEmptyMessage(SHOW_CONTROLLERS_WHAT)
                }
            }
        }
    }

    /**
     * Landscape mirror of exitFullScreen: bars and header hidden, root margins dropped, portrait
     * panels hidden, focus and lens controls shown for the camera, and the float layout lifted 100
     * dp.
     */
    private fun enterFullScreen() {
        hideSystemBars()
        val decorView = window.decorView
        setFullScreenImmersive(decorView)
        orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        titleBinding?.getRoot()?.visibility = View.GONE

        (binding.getRoot().layoutParams as FrameLayout.LayoutParams).apply {
            // Fullscreen landscape drops both root margins. Portrait restores them in
            // exitFullScreen.
            topMargin = 0
            bottomMargin = 0
        }

        binding.playerLayout.root.visibility = View.VISIBLE
        binding.playerContainer.visibility = View.VISIBLE
        mainHandler.removeCallbacksAndMessages(null)
        updateControlVisibility(false)
        mainHandler.sendEmptyMessageDelayed(HIDE_CONTROLLERS_WHAT, CONTROLLER_VISIBLE_TIME)

        binding.layoutCameraLive.ivFullscreen.setImageResource(R.drawable.ic_exit_fullscreen)
        binding.layoutCameraReplay.ivFullscreenReplay.setImageResource(R.drawable.ic_exit_fullscreen)
        binding.bottomPanel.visibility = View.GONE
        binding.portraitPanel.visibility = View.GONE
        binding.aiTimelineLayout.visibility = View.GONE
        binding.layoutCameraLive.llLiveInside.visibility = View.GONE

        // The device listener switches its views before the focus and lens controls are set.
        cloudStorageViewModel!!.onLandscape(camera!!, playerController!!)
        if (camera!!.isSupportFocus == true) {
            binding.layoutCameraLiveFullscreen.layoutFocus.visibility = View.VISIBLE
        } else {
            binding.layoutCameraLiveFullscreen.layoutFocus.visibility = View.GONE
        }
        if (camera!!.isDualLens) {
            binding.layoutCameraLive.lensSwitch.visibility = View.GONE
            binding.layoutCameraLiveFullscreen.lensSwitch.visibility = View.VISIBLE
            if (isFocused) {
                scaleFactor = computeDiagonal()
                applyScale(scaleFactor)
            } else {
                scaleFactor = 1f
                applyScale(1f)
            }
        }
        binding.layoutCameraLive.tipLayout.visibility = View.GONE
        binding.layoutCameraLiveFullscreen.tipLayout.visibility = View.GONE
        updateLayoutVisibility()
        // An expanded triple view brings its timeline into the landscape layout.
        if (camera?.isRealTripleView == true && controllerViewModel.getExpanded().value == true) {
            showTripleViewLandscape()
        }
        playView.switchToLandscape()
        (binding.layoutCameraLive.floatLayout.layoutParams as FrameLayout.LayoutParams).apply {
            setMargins(this.leftMargin, this.topMargin, this.rightMargin, DensityUtils.dp2px(this@DeviceDetailNewActivity, 100))
            binding.layoutCameraLive.floatLayout.layoutParams = this
        }

        binding.bannerCard.gone()
        // true posts the restore of the saved timeline position until after the next layout.
        refreshTimeline(true)
        if (camera?.isSupportTwoWayVideo() == true && binding.preview.isShown ) {
            binding.preview.fullScreen(true)
        }
        if (binding.tipCard.visibility == View.VISIBLE) {
            binding.tipCard.gone()
        }
    }

    /**
     * Despite the name, stops the player's audio on the executor when a media exists.
     */
    private fun releaseTimers() {
        if (::binding.isInitialized) {
            if (::playView.isInitialized  && playView.customMedia != null) {
                executor.execute { stopAudio() }
            }
        }
    }

    /**
     * Hides every bar, then shows the ones the mode and orientation need, with a 200 ms fade.
     * Modes 0 and 2 show the live bars, mode 1 the playback bars; orientation 0 adds toolbars and
     * the open panel.
     */
    private fun updateControlVisibility(withAnimation: Boolean) {
        val alphaAnim = AlphaAnimation(0.0f, 1.0f)
        alphaAnim.duration = 200
        val arrayList = ArrayList<View?>()

        // The dual-stream button shows only for dual-stream cameras outside mode 1 while
        // orientation is 1.
        if (!supportsDualStream() || mode == 1 || orientation != 1) {
            binding.liveControls.dualStreamButton.visibility = View.GONE
        } else {
            binding.liveControls.dualStreamButton.visibility = View.VISIBLE
        }

        binding.liveControls.topBar.visibility = View.GONE
        binding.liveControls.bottomBar.visibility = View.GONE
        binding.liveToolbar.visibility = View.GONE
        binding.commonBar.menuBar.visibility = View.GONE
        binding.playbackControls.topBar.visibility = View.GONE
        binding.playbackControls.bottomBar.visibility = View.GONE
        binding.playbackToolbar.menuBar.visibility = View.GONE
        // With a non-Normal display mode in orientation 1 the header hides and returns with the
        // bars.
        if (displayMode != DisplayMode.Normal && orientation == 1) {
            titleBinding?.getRoot()?.visibility = View.GONE
        }

        // Mode 2 shares the live bars with mode 0.
        if (mode == 0 || mode == 2) {
            arrayList.add(binding.liveControls.topBar)
            arrayList.add(binding.liveControls.bottomBar)
            if (orientation == 0) {
                arrayList.add(binding.liveToolbar)
                arrayList.add(binding.commonBar.menuBar)
                if (controllerViewModel.getMode().value == 1) {
                    arrayList.add(binding.streamBar.primaryPanel)
                } else if (controllerViewModel.getMode().value == 2) {
                    arrayList.add(binding.streamBar.secondaryPanel)
                }
            }
            if (displayMode != DisplayMode.Normal && orientation == 1) {
                arrayList.add(titleBinding?.getRoot())
            }
        } else if (mode == 1) {
            arrayList.add(binding.playbackControls.topBar)
            arrayList.add(binding.playbackControls.bottomBar)
            if (orientation == 0) {
                arrayList.add(binding.playbackToolbar.menuBar)
                arrayList.add(binding.commonBar.menuBar)
                if (controllerViewModel.getFlag().value == true) {
                    arrayList.add(binding.cloudBar)
                }
            }
        }
        // Every view added must be non-null, as the !! below requires.
        val iterator = arrayList.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()!!
            view.animation = alphaAnim
            view.visibility = View.VISIBLE
        }
        // The fade is attached to every view but started only when withAnimation is true.
        if (withAnimation) {
            alphaAnim.start()
        }
    }

    /**
     * Pauses on the executor and closes the mode 1 watch period.
     */
    private fun pausePlayback() {
        executor.execute { pausePlayView() }
        recordPlayDuration()
    }

    /**
     * Starts live play on the executor after showing the loading hint; skipped while paused,
     * destroyed or before a media exists.
     */
    private fun onMediaPlay() {
        Logger.infoTagged("start-test", "=======onMediaPlay=========")
        if (isPaused || isDestroyed || playView.customMedia == null || isDestroyed) {
            return
        }
        showLoadingTip(true, resources.getString(R.string.play_loading))
        executor.execute { startPlayback(this@DeviceDetailNewActivity) }
    }

    /**
     * Sorts names from greatest to least, ignoring case, and returns the first; null for a missing
     * or empty folder. As names compare as text, "IMG_2" comes before "IMG_10".
     */
    private fun findLatestFile(directFile: String): String? {
        val listFiles = File(directFile).listFiles()
        if (listFiles != null && listFiles.size != 0) {
            val arrayList: ArrayList<File> = ArrayList(listOf(*listFiles))
            val function: (File, File) -> Int = { file, otherFile -> compareFilesByName(file, otherFile) }
            arrayList.sortWith(Comparator(function))
            return arrayList[0].absolutePath
        }
        return null
    }

    /**
     * Resumes the current channel when this screen is on top; deviceInfo must be set by then.
     */
    private fun onMediaStart() {
        Logger.debug("start-test", "=======onMediaStart=========")
        if (!isPaused && !isDestroyed && !isDestroyed) {
            if (deviceInfo == null) {
                updateModeUi()
            }
            if (MainApplication.getInstance().getTopActivity() is DeviceDetailNewActivity) {
                playView.play(deviceInfo!!.channel, 0)
            }
        }
    }

    /**
     * Tells listeners this device changed.
     */
    private fun sendBodyEvent() {
        EventBus.getDefault().post(DeviceRefreshEvent(deviceId))
    }

    /**
     * Tap-to-talk button: with no talk running, a two-way video camera first offers the voice or
     * video choice; otherwise the permission check starts or ends the talk.
     */
    private fun onTalkButtonClick(view: View) {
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
        executor.execute { pausePlayView() }
    }

    private fun postRefreshState() {
        runOnUiThread { onPullRefresh() }
    }

    // Blocks touches on the controls while the camera is offline.
    private fun onControlTouch(view: View, event: MotionEvent): Boolean {
        val cam = camera
        if (cam != null && !cam.isOnline) {
            ToastUtil.showShortToast(R.string.ad)
            return true
        }
        // Falls back to the activity's own touch handling when the camera is online or unknown.
        return super.onTouchEvent(event)
    }

    private fun getStatusBarHeight(): Int {
        return ScreenUtils.getStatusBarHeight(this)
    }

    /**
     * Makes the image folder, then takes the snapshot on the executor only while the picture plays
     * (3).
     */
    private fun captureSnapshot() {
        val folder = File(MainApplication.dirResolver.getImageDir(AccountManager.getCurrentAccount()))
        if (!folder.exists()) folder.mkdirs()
        // Without a playing picture a snackbar explains and nothing is taken.
        if (playView.playerState != 3) {
            ToastUtil.showSnackbar(getRootContainer(), R.string.Qc)
            return
        }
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

    /**
     * A null level is treated as 0.
     */
    private fun onQualitySelected(key: String, quality: Int?) {
        setVideoQuality(key, quality ?: 0)
    }

    /**
     * Replies to the visitor call with the given result and code 3.
     */
    private fun sendCallResponse(result: Int) {
        val bytes = MSG_BUTTON_CALL_RESP.getBytes(result, 3)
        AppAPI.sendMsg(deviceId, null, 523, bytes, 16, 127)
    }

    private fun onExpandChanged(isExpand: Boolean) {
        toggleExpand(isExpand)
    }

    // Gives the device half a second before the talk channel is closed.
    private fun stopTalkDelayed() {
        try {
            Thread.sleep(500L)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } finally {
            // finally makes the stop run even if the wait was interrupted.
            playView.customMedia.stopTalk()
        }
    }

    /**
     * Second half of the expand animation: applies the new layout, then slides and fades the views
     * back from offset positions. Hidden views are set to rest and not animated; onPendingResult
     * runs 40 ms after the duration.
     */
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
        // The picture starts at 98.5% and grows back to full size.
        playerContainer.scaleX = 0.985f
        playerContainer.scaleY = 0.985f
        // The list card rises from offsetY; with offsetY 18 dp the control layout starts 10.8 dp
        // down and the bottom layout 6.3 dp down.
        cardView.alpha = 0.0f
        cardView.translationY = offsetY
        if (controlLayout.visibility == View.VISIBLE) {
            controlLayout.alpha = 0.0f
            controlLayout.translationY = 0.6f * offsetY
        } else {
            controlLayout.alpha = 1.0f
            controlLayout.translationY = 0.0f
        }
        if (topBar.visibility == View.VISIBLE) {
            topBar.alpha = 0.0f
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
        iconView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(180L).setInterpolator(interpolator).start()
        // The 40 ms margin lets the animations end before the pending request is run.
        binding.contentLayout.postDelayed({ onPendingResult(isExpand) }, duration + 40L)
    }

    /**
     * Only two-way video cameras start the phone preview.
     */
    private fun startPreviewIfTwoWay() {
        camera?.let { cam ->
            if (cam.isSupportTwoWayVideo) {
                binding.preview.startPreview()
            }
        }
    }

    private fun onControlTouchLandscape(view: View, event: MotionEvent): Boolean {
        val cam = camera
        if (cam != null && !cam.isOnline) {
            ToastUtil.showShortToast(R.string.ad)
            return true
        }
        return super.onTouchEvent(event)
    }

    private fun runAction(function: () -> Unit) {
        function()
    }

    /**
     * Rings with the default ringtone on a loop: 1 is RingtoneManager.TYPE_RINGTONE and 2 is
     * AudioManager.STREAM_RING. A failure to load or prepare frees the player and ends silently.
     */
    private fun playRingtone() {
        // The player is stored before loading so releaseMediaPlayer can free it on failure.
        val defaultUri: Uri = RingtoneManager.getDefaultUri(1)
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            player.setDataSource(this, defaultUri)
        } catch (e: Exception) {
            e.printStackTrace()
            releaseMediaPlayer()
            return
        }
        mediaPlayer!!.setAudioStreamType(2)
        mediaPlayer!!.isLooping = true
        try {
            mediaPlayer!!.prepare()
        } catch (e: Exception) {
            e.printStackTrace()
            releaseMediaPlayer()
            return
        }
        mediaPlayer!!.start()
    }

    // Press-to-talk: asks for the microphone permission on the first press when it is missing.
    private fun onTalkTouch(view: View, event: MotionEvent): Boolean {
        // A press clears pending control hides so the controls stay while talking.
        if (event.action == MotionEvent.ACTION_DOWN) {
            mainHandler.removeCallbacksAndMessages(null)
        }
        // A down press without a network returns false without being forwarded. All other
        // events go to the player only once RECORD_AUDIO is granted. Without it, only a down press
        // triggers the request.
        if (isNetworkAvailable() || event.action != MotionEvent.ACTION_DOWN) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                return handleTouchEvent(event)
            }
            if (event.action == MotionEvent.ACTION_DOWN) {
                requestPermission(arrayOf("android.permission.RECORD_AUDIO")) { }
            }
        }
        return false
    }

    /**
     * Runs on the executor: waits, then sets the mute. While paused an unmute is dropped but a
     * mute still applies; postTask re-posts audioStateTask only when not paused.
     */
    private fun applyMuteDelayed(delay: Long?, mute: Boolean, postTask: Boolean) {
        try {
            if (delay != null) {
                Thread.sleep(delay)
            }
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } finally {
            if (::binding.isInitialized) {
                val paused = isPaused
                // Dropping an unmute while paused keeps a hidden screen silent.
                if (paused && !mute) {
                    return
                }
                if (postTask && !paused) {
                    playHandler?.post(audioStateTask)
                }
                playView.setMute(mute)
            }
        }
    }

    /**
     * Applies a player state to the views on the UI thread: 0 hides cover and live badge and
     * starts the auto refresh once; 2 shows the cover; 3 hides the cover and shows the badge.
     * Other values change nothing.
     */
    private fun updatePlayerState(state: Int) {
        runOnUiThread {
            when (state) {
                0 -> {
                    hideCoverIfReady()
                    if (binding.playerLayout.liveIndicator.visibility == View.VISIBLE) {
                        binding.playerLayout.liveIndicator.visibility = View.GONE
                    }
                    // Launched once until cancelScheduledTasks clears it; shared and demo cameras
                    // never get it.
                    if (autoRefreshJob == null) {
                        val cam = camera
                        if (cam != null && !cam.isShare && !SharedMethod.isDemoMode()) {
                            autoRefreshJob = lifecycleScope.launch { delayedRefresh(this@DeviceDetailNewActivity) }
                        }
                    }
                }
                2 -> {
                    isLoading = false
                    playView.setCoverVisible(View.VISIBLE)
                    binding.playerLayout.liveIndicator.visibility = View.GONE
                    showLoadingTip(false, null)
                }
                3 -> {
                    isLoading = false
                    playView.setCoverVisible(View.GONE)
                    binding.playerLayout.liveIndicator.visibility = View.VISIBLE
                    showLoadingTip(false, null)
                }
            }
        }
    }

    private fun postLiveViewRefresh() {
        runOnUiThread { resetPlayback() }
    }

    /**
     * The positive button asks for RECORD_AUDIO and, once granted, retries with the same video
     * flag.
     */
    private fun onRecordPermissionConfirm(image: Boolean, dialog: DialogInterface, which: Int) {
        requestPermission(arrayOf("android.permission.RECORD_AUDIO")) { requestRecordPermission(image) }
    }

    private fun onRecordGuideClick(view: View) {
        binding.recordGuideView.visibility = View.GONE
        tipsManager?.dismiss("RECORD")
    }

    /**
     * Switches the screen to live (0), record playback (1) or timeline replay (2). The target
     * mode's saved mute is restored first; a real change then resets connection, zoom and the hide
     * timer. Mode 1 again reloads the source for TF playback cameras.
     */
    private fun applyPlayMode(mode: Int) {
        if (mode == 2) {
            stopCountDownIf4G()
        }

        /** restore mute state when switching mode **/
        if (mode != 0 && mode != 2) {
            // The countdown stops whenever the screen leaves live for a playback mode.
            stopCountDownIf4G()
            // 回放模式保存静音状态
            deviceInfo!!.flagged = camera?.isReplayMute(this@DeviceDetailNewActivity) ?: false
        } else {
            // Live and replay keep separate mute settings.
            deviceInfo?.flagged = camera?.isLiveMute(this@DeviceDetailNewActivity) ?: false
        }

        // The hint over the picture shows in modes 0 and 2 only.
        when (mode) {
            0 -> {
                titleBinding?.txtHint?.visibility = View.VISIBLE
                if (!supportsDualStream()) {
                    binding.layoutCameraLive.root.visibility = View.VISIBLE
                    binding.layoutCameraLive.root.visibility = View.VISIBLE
                } else {
                    binding.layoutCameraLive.root.visibility = View.GONE
                    binding.layoutCameraLive.root.visibility = View.GONE
                }
                binding.layoutCameraReplay.root.visibility = View.GONE
                refreshSpeakerState()
                currentTimeline = null

                // onResume calls this with the current mode, so the restart below runs only when
                // leaving another mode.
                if (this.mode != 0) {
                    this.mode = 0
                    mainHandler.removeCallbacksAndMessages(null)
                    updateControlVisibility(false)
                    mainHandler.sendEmptyMessageDelayed(
                        MSG_CONTROL_HIDE,
                        controlHideDelay
                    )
                    controlsShown = true
                    if (::playView.isInitialized) {
                        setPlaybackRate(1.0f)
                    } else {
                        pendingPlaybackRate = 1.0f
                    }
                    if (camera?.isShowQuality() == true) {
                        binding.layoutCameraLive.tvQuality.visibility = View.VISIBLE
                        binding.layoutCameraLive.tvQuality.text = camera!!.getCurrentQualityString(
                            this@DeviceDetailNewActivity,
                            deviceInfo!!.channel
                        )
                    } else {
                        binding.layoutCameraLive.tvQuality.visibility = View.INVISIBLE
                    }
                    binding.layoutCameraLive.tvSpeakHint.visibility = View.GONE
                    resetPlayback()
                    updateControlLayout(true)
                    // Shared cameras show the fullscreen PTZ button only with console control;
                    // owned cameras whenever they have PTZ.
                    if (camera?.isShare() == true) {
                        if (camera?.hasPtz() == true) {
                            camera.let {
                                it?.sharePermission?.let {
                                    if (it.getConsoleControl()) {
                                        binding.layoutCameraLiveFullscreen.ivInsideFullscreenPtz.visibility = View.VISIBLE
                                    } else {
                                        binding.layoutCameraLiveFullscreen.ivInsideFullscreenPtz.visibility = View.GONE
                                    }
                                } ?: run {
                                    binding.layoutCameraLiveFullscreen.ivInsideFullscreenPtz.visibility = View.GONE
                                }
                            }
                        } else {
                            binding.layoutCameraLiveFullscreen.ivInsideFullscreenPtz.visibility = View.GONE
                        }
                    } else {
                        if (camera?.hasPtz() == true) {
                            binding.layoutCameraLiveFullscreen.ivInsideFullscreenPtz.visibility = View.VISIBLE
                        } else {
                            binding.layoutCameraLiveFullscreen.ivInsideFullscreenPtz.visibility = View.GONE
                        }
                    }

                    // Dual-lens cameras cap the pinch at computeZoomOffset() and start at zoom 1.
                    if (camera!!.isDualLens()) {
                        playView.setMaxScale(computeZoomOffset())
                        applyScale(1f)
                    }

                    updateControlButtonStates()

                    // A refresh status other than 1 or 2 stops the player, shows the cover and the
                    // error dialog, and fetches the device again.
                    if (camera!!.refreshStatus != 2 && camera!!.refreshStatus != 1) {
                        if (playView.isPlaying()) {
                            runBackgroundTask()
                        }
                        showSnapshotCover()
                        binding.onlineLayout.container.visibility = View.VISIBLE
                        showErrorDialog()
                        executor.execute {
                            postLoadDeviceInfo()
                        }
                        return
                    }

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
                        showLoadingTip(true, resources.getString(R.string.Kc))
                        if (!camera!!.isShare()) {
                            if (camera!!.hasFwNewVersion()) {
                                titleBinding?.txtUpdateHint?.visibility = View.VISIBLE
                            } else {
                                titleBinding?.txtUpdateHint?.visibility = View.GONE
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
                        showLoadingTip(false, "")
                        if (!camera!!.isShare()) {
                            if (camera!!.hasFwNewVersion()) {
                                titleBinding?.txtUpdateHint?.visibility = View.VISIBLE
                            } else {
                                titleBinding?.txtUpdateHint?.visibility = View.GONE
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
                    // The live media is set up and connected again on the UI thread, after the
                    // player work queued before it.
                    executor.execute { runOnUiThreadRefresh() }
                    // For an online camera (2) the record timeline is reloaded too.
                    if (2 == camera!!.onlineStatus) {
                        executor.execute {
                            postPlaybackUi()
                        }
                    }
                }
            }

            // The live layout is set visible and then hidden, so it ends hidden while replay
            // shows.
            1 -> {
                binding.layoutCameraLive.root.visibility = View.VISIBLE
                binding.layoutCameraLive.root.visibility = View.GONE
                binding.layoutCameraReplay.root.visibility = View.VISIBLE
                titleBinding?.txtHint?.visibility = View.GONE
                binding.onlineLayout.container.visibility = View.GONE
                binding.shareHintLayout.container.visibility = View.GONE
                binding.ownerHintLayout.container.visibility = View.GONE

                resetPlayback()

                // A real switch into mode 1 restores the replay mute icon, caps zoom at 4 and
                // hides the optical zoom.
                if (this.mode != 1) {
                    if (deviceInfo!!.flagged) {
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
                    // Replay caps the pinch at 4 and hides the optical zoom buttons.
                    playView.setMaxScale(4f)
                    binding.layoutCameraLive.zoomButton.visibility = View.GONE
                    binding.layoutCameraLiveFullscreen.zoomButton.visibility = View.GONE

                    this.mode = 1
                    mainHandler.removeCallbacksAndMessages(null)
                    updateControlVisibility(false)
                    mainHandler.sendEmptyMessageDelayed(
                        MSG_CONTROL_HIDE,
                        controlHideDelay
                    )
                    controlsShown = true

                    // A recording is stopped and play paused before the record source is set up.
                    if (playView.getCustomMedia() != null) {
                        stopVideoRecord(false, false)
                        pausePlayback()
                    }
                    executor.execute {
                        postRefresh()
                    }

                } else {
                    // Staying in mode 1 only reloads the source for TF playback cameras.
                    if (camera?.isSupportTfPlayback() == true) {
                        executor.execute { runOnUiThread { applyPlaySource() } }
                    }
                }
            }

            // Timeline replay keeps the live layout but turns live-only controls off.
            2 -> {
                titleBinding?.txtHint?.visibility = View.VISIBLE
                if (!supportsDualStream()) {
                    binding.layoutCameraLive.root.visibility = View.VISIBLE
                    binding.layoutCameraLive.root.visibility = View.VISIBLE
                } else {
                    binding.layoutCameraLive.root.visibility = View.GONE
                    binding.layoutCameraLive.root.visibility = View.GONE
                }
                binding.layoutCameraReplay.root.visibility = View.GONE
                refreshSpeakerState()
                currentTimeline = null

                // Re-entering mode 2 stops here, after the layouts above were refreshed, so
                // nothing restarts.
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

                // Quality cannot change in replay; the speak hint shows instead.
                binding.layoutCameraLive.tvQuality.visibility = View.INVISIBLE
                binding.layoutCameraLive.tvSpeakHint.visibility = View.VISIBLE

                resetPlayback()
                playView.setMaxScale(4f)
                binding.layoutCameraLive.zoomButton.visibility = View.GONE
                binding.layoutCameraLiveFullscreen.zoomButton.visibility = View.GONE

                if (deviceInfo!!.flagged) {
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
                binding.layoutCameraLiveFullscreen.ivInsideFullscreenPtz.visibility = View.GONE
                resetControlState()
                binding.onlineLayout.container.visibility = View.GONE
                binding.shareHintLayout.container.visibility = View.GONE
                binding.ownerHintLayout.container.visibility = View.GONE
            }
        }
    }

    private fun stopTwoWayPreview() {
        if (camera?.isSupportTwoWayVideo() == true) {
            //边看边听预览
            binding.preview.visibility = View.GONE
            binding.preview.stopPreview(true)
        }
    }

    /**
     * Turns the talk buttons on or off after a busy or hang-up event; the icons follow
     * pendingIndex (0 hold-to-talk, 1 tap-to-talk).
     */
    private fun setControlsEnabled(enable: Boolean) {
        binding.actionButton.isEnabled = enable
        binding.layoutCameraLive.ivInsideSpeak.isEnabled = enable
        binding.layoutCameraLiveFullscreen.ivInsideFullscreenSpeak.isEnabled = enable
        binding.layoutCameraLive.actionProgress.visibility = View.GONE
        // Enabled buttons get normal tints and lose the disabled tip.
        if (enable) {
            if (pendingIndex == 0) {
                DrawableHelper.setTintedImage(binding.actionButton, R.color.t, R.drawable.o3)
                DrawableHelper.setTintedImage(
                    binding.layoutCameraLive.ivInsideSpeak, R.color.u,
                    R.drawable.o3
                )
                DrawableHelper.setTintedImage(
                    binding.layoutCameraLiveFullscreen.ivInsideFullscreenSpeak, R.color.u,
                    R.drawable.o3
                )
            } else {
                DrawableHelper.setTintedImage(binding.actionButton, R.color.t, R.drawable.q3)
                DrawableHelper.setTintedImage(
                    binding.layoutCameraLive.ivInsideSpeak, R.color.u,
                    R.drawable.q3
                )
                DrawableHelper.setTintedImage(
                    binding.layoutCameraLiveFullscreen.ivInsideFullscreenSpeak, R.color.u,
                    R.drawable.q3
                )
            }
            binding.layoutCameraLive.disabledTip.visibility = View.GONE
        } else {
            // Disabled buttons get the plain icons and show the disabled tip.
            binding.layoutCameraLive.rateTip.visibility = View.GONE

            if (pendingIndex == 0) {
                binding.actionButton.setImageResource(R.drawable.r3)
                binding.layoutCameraLive.ivInsideSpeak.setImageResource(R.drawable.r3)
                binding.layoutCameraLiveFullscreen.ivInsideFullscreenSpeak.setImageResource(R.drawable.r3)
            } else {
                binding.actionButton.setImageResource(R.drawable.s3)
                binding.layoutCameraLive.ivInsideSpeak.setImageResource(R.drawable.s3)
                binding.layoutCameraLiveFullscreen.ivInsideFullscreenSpeak.setImageResource(R.drawable.s3)
            }
            binding.layoutCameraLive.disabledTip.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the cover once no load is pending and video is out; otherwise it only records
     * hasFrame. force skips both checks.
     */
    fun hideCoverIfReady(force: Boolean = false) {
        if (::playView.isInitialized) {
            // 加载中或画面未就绪时，记录待隐藏
            if (!force && isLoading) {
                hasFrame = true
                return
            }
            if (!force && !playView.isVideoOut()) {
                hasFrame = true
                return
            }
            isLoading = false
            hasFrame = false
            if (playView.getCoverVisible() == View.VISIBLE) {
                playView.setCoverVisible(View.GONE)
            }
        }
    }

    /**
     * Lays the window under the system bars and hides them; a swipe shows them for a while.
     */
    fun setFullScreenImmersive(context: View) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(
            window,
            getRootContainer()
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
        // Adds the open mode 1 period to durationMs: started at 10 000 with 5 000 already summed,
        // ended at 16 000, gives 11 000. startTime goes to 0, so a second call adds nothing.
        if (mode == 1 && startTime > 0) {
            val end = System.currentTimeMillis()
            endTime = end
            val duration = durationMs + end - startTime
            durationMs = duration
            startTime = 0L
            Logger.log(TAG, "durationTime: $duration")
        }
    }

    /**
     * Cancels animations on the expand views and puts their scale, alpha and offset back to rest,
     * so a layout change without animation starts from a clean state.
     */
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
        // Both the property animator and any view animation are cancelled.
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
        // Moves the live timeline back to the saved tap time and record.
        val playTime =
            lastTapTime
        val playSegment = selectedTimeline

        // With no record and no positive time saved, nothing moves.
        if (playSegment == null && playTime <= 0L) return
        val timeline = binding.timeline
        val refreshTimeline =
            { scrollTimeline(timeline, playTime, playSegment) }
        // false applies at once; true posts it so it runs after the timeline's layout.
        if (!cancel) {
            refreshTimeline()
        } else {
            timeline.post {
                refreshTimeline()
            }
        }
    }

    /**
     * For low-data SIM cameras, asks the server about the flow limit of the active SIM. "verify"
     * comes before playing, "update" later. Usage "0" connects at once; otherwise the answer shows
     * the blocked or trial layer or connects.
     */
    fun checkSimsLowData(action: String) {
        camera?.let {
            // 设备开启了低流量控制开关，才去请求相关接口
            if (!it.isSimsLowData()) {
                return
            }
            // An update after a pending verify starts the trial countdown with the stored seconds.
            if (action == "update" && awaitingVerify) {
                awaitingVerify = false
                startTrialCountdown(pendingDuration)
            }
            if (TextUtils.equals(action, "verify")) {
                awaitingVerify = true
            }
            // Without a SIM config no request is made.
            if (it.simsConfig != null) {
                var iccId: String? = ""
                // The first enabled slot's ICCID is used; with neither enabled the empty id means
                // no request.
                if (it.simsConfig?.enable1 == 1) {
                    iccId = camera?.simsConfig?.iccid1 ?: ""
                } else if (camera?.simsConfig?.enable2 == 1) {
                    iccId = camera?.simsConfig?.iccid2 ?: ""
                }
                if (!TextUtils.isEmpty(iccId)) {
                    deviceApi?.queryIccidFlowLimit(
                        camera?.gatewayUrl, camera?.deviceId, iccId,
                        action, object : ApiCallback<IccidFlowLimit> {
                            override fun onSuccess(limit: IccidFlowLimit?) {
                                // Usage "0" lifts the limit: connect, store the usage, and tell
                                // listeners the device changed.
                                if (TextUtils.equals(limit?.simsLowDataUsage, "0")) {
                                    LinkManager.connect(camera!!.deviceId, this@DeviceDetailNewActivity)
                                    camera?.base?.simsLowDataUsage = limit?.simsLowDataUsage
                                    // Throws if currentDeviceId returns null.
                                    EventBus.getDefault().post(DeviceRefreshEvent(Objects.requireNonNull(currentDeviceId)))
                                    return
                                }
                                // On verify, limited "1" shows the blocked layer; otherwise a
                                // trial of 0 s or more shows the trial layer and a negative one
                                // connects without a limit.
                                if (TextUtils.equals(limit?.action, "verify")) {
                                    if (limit != null && limit.limited == "1") {
                                        binding.simsLowDataLayout.root.visible()
                                        binding.simsLowDataLayout.lowDataTip.gone()
                                        return
                                    }
                                    // durationSec is cut to Int; a missing value counts as 0.
                                    pendingDuration = (limit?.durationSec ?: 0L).toInt()
                                    if (pendingDuration >= 0) {
                                        binding.simsLowDataLayout.root.visible()
                                    } else {
                                        binding.simsLowDataLayout.root.gone()
                                        camera?.base?.simsLowDataUsage = "0"
                                        LinkManager.connect(camera!!.deviceId, this@DeviceDetailNewActivity)
                                    }
                                    return
                                }
                                // On update, limited "1" hides the low-data tip; otherwise the new
                                // trial time is stored for the next countdown.
                                if (TextUtils.equals(limit?.action, "update")) {
                                    if (limit != null && limit.limited == "1") {
                                        binding.simsLowDataLayout.lowDataTip.gone()
                                        return
                                    }
                                    pendingDuration = (limit?.durationSec ?: 0L).toInt()
                                }
                            }

                            // A failed check shows the server's message and changes nothing else.
                            override fun onFail(code: Int, msg: String?) {
                                ToastUtil.showShortToast(msg)
                            }
                        })
                }
            }
        }
    }

    // 来电呼叫
    fun showVisitorCallView() {
        // Nothing to show without the call layout.
        if (callBinding == null) {
            return
        }
        // Clears the call view's previous state before it shows again.
        visitorBinding.visitorCallView.reset()
        visitorBinding.visitorCallView.visibility = View.VISIBLE
        visitorBinding.animationView.playAnimation()
        visitorBinding.root.visibility = View.VISIBLE
        visitorBinding.root.bringToFront()
        titleBinding?.root?.bringToFront()
        // Raised again after the title bar so the call view ends up above that overlay.
        visitorBinding.root.bringToFront()

    }

    /**
     * With nothing saved the timeline goes back to its start; the saved position is then restored
     * after layout.
     */
    fun refreshPlayback() {
        if (selectedTimeline == null && lastTapTime <= 0) {
            binding.timeline.resetPosition()
        }
        refreshTimeline(true)
    }

    /**
     * No banner ad for double or triple-picture cameras. The controller's sheet callback hides the
     * banner while the sheet is expanded.
     */
    fun loadAds() {
        camera?.let {
            if (it.isSupportDoubleFrames() || it.isRealDoubleView() || it.isRealTripleView()) {
                return
            }
        }
        val base = AdvertisementFactory.create()
        base.initAd(this, MainApplication.getInstance())
        // The callback is set before the banner loads.
        playerController?.setBottomSheetStatusCallback { isIndoorWifi: Boolean -> onControllerStateChanged(isIndoorWifi) }
        base.loadBannerAd(this, binding.bannerContainer, SharedMethod.getBannerAdUnitId(1))
    }

    /**
     * Rings for a visitor call: posts the current device, restarts the ringtone, shows the call
     * view and starts the 61 s countdown. An overlay already up ignores the call.
     */
    fun startVisitorCall() {
        if (isControlsVisible) {
            Logger.log(TAG, "ringCall ignored: visitor UI already showing")
            return
        } else {
            EventBus.getDefault().post(CurrentDeviceEvent(deviceId))
        }
        releaseMediaPlayer()
        hideTimer?.cancel()
        playRingtone()
        showVisitorCallView()
        // A new countdown replaces the one cancelled above.
        hideTimer = DeclineCountdownTimer(61_000, 1_000)
        hideTimer?.start()
    }

    /**
     * 处理视频播放相关状态，活跃状态
     */
    fun applyPlayMode(mute: Boolean, image: Boolean) {
        // Without a media nothing changes.
        if (playView.customMedia == null) {
            return
        }
        camera!!.let {
            // Only an online camera (2) with a playing picture (3) toggles: a running talk stops,
            // and a stopped one starts.
            if (it.onlineStatus != 2 || playView.getPlayerState() != 3) {
                return
            }
            if (isActivityReady) {
                binding.layoutCameraLive.rlTopHintSpeak.visibility = View.GONE
                DrawableHelper.setTint(binding.ivTalk, R.color.t)
                DrawableHelper.setTint(binding.layoutCameraLive.ivInsideSpeak, R.color.u)
                DrawableHelper.setTint(binding.layoutCameraLiveFullscreen.ivInsideFullscreenSpeak, R.color.u)
                isActivityReady = false
                stopTwoWayPreview()
                // The stop runs on the executor after a 500 ms wait.
                executor.execute { stopTalkDelayed() }
            } else {
                binding.layoutCameraLive.rlTopHintSpeak.visibility = View.VISIBLE
                DrawableHelper.setTint(binding.ivTalk, R.color.m)
                DrawableHelper.setTint(binding.layoutCameraLive.ivInsideSpeak, R.color.m)
                DrawableHelper.setTint(binding.layoutCameraLiveFullscreen.ivInsideFullscreenSpeak, R.color.m)
                isActivityReady = true
                updateTwoWayVideoButton(image)
                // With mute on no talk starts on the media; only the buttons and the preview
                // change.
                binding.preview.setMute(mute)
                if (!mute) {
                    executor.execute { startTalk(this) }
                }
                // image starts the phone preview for two-way video cameras.
                if (image) {
                    startPreviewIfTwoWay()
                }
            }
        }
    }

    private var actionDialog: CommonDialog? = null

    /** Ends a running talk (the stop half of applyPlayMode): the talk hints go back to idle. */
    private fun resetControlState() {
        if (!isActivityReady) {
            return
        }
        binding.layoutCameraLive.rlTopHintSpeak.visibility = View.GONE
        DrawableHelper.setTint(binding.ivTalk, R.color.t)
        DrawableHelper.setTint(binding.layoutCameraLive.ivInsideSpeak, R.color.u)
        DrawableHelper.setTint(binding.layoutCameraLiveFullscreen.ivInsideFullscreenSpeak, R.color.u)
        isActivityReady = false
        stopTwoWayPreview()
        executor.execute { stopTalkDelayed() }
    }

    /** The talk choice of a two-way video camera, built once and reused. */
    private fun getRecordViewModel(): CommonDialog {
        return actionDialog ?: createActionDialog().also { actionDialog = it }
    }

    /** Talk with voice only. */
    private fun onTopOptionClick(view: View?) {
        getRecordViewModel().dismiss()
        isTwoWayVideoOn = false
        requestRecordPermission(false)
    }

    /** Talk with voice and this phone's camera. */
    private fun onMiddleOptionClick(view: View?) {
        getRecordViewModel().dismiss()
        isTwoWayVideoOn = true
        requestRecordPermission(true)
    }

    /**
     * Cancel only closes the dialog.
     */
    private fun onBottomOptionClick(view: View?) {
        getRecordViewModel().dismiss()
    }

    /** The two-way video switch: an accepted call sends video only while it is on. */
    private fun saveSwitchState(enabled: Boolean) {
        isTwoWayVideoOn = enabled
    }

    /** Sets the picture's zoom and its label. */
    private fun applyScale(scale: Float) {
        playView.setScale(scale)
        updateZoomLabels(scale)
    }

    fun hideSystemBars() {
        WindowInsetsControllerCompat(window, getRootContainer()).hide(WindowInsetsCompat.Type.systemBars())
    }

    /** In landscape the triple-view timeline follows the live timeline. */
    private fun showTripleViewLandscape() {
        binding.tripleViewLayout.visibility = View.VISIBLE
        binding.tripleTimeline.synchronizeData(
            binding.timeline.getMidTime(),
            binding.timeline.currentTimelineModel,
            binding.timeline.getCurrentOffset()
        )
    }

    private fun pausePlayView() {
        if (::playView.isInitialized) {
            playView.pause()
        }
    }

    /** Newest name first (names carry the time they were taken), case ignored. */
    private fun compareFilesByName(file: File, otherFile: File): Int {
        return otherFile.name.compareTo(file.name, ignoreCase = true)
    }

    /** The snapshot is 1920x1080; the newest file of the folder is the one just written. */
    private fun takeScreenshot() {
        val folder = MainApplication.dirResolver.getImageDir(AccountManager.getCurrentAccount())
        // A failed snapshot leaves snapshotPath unchanged.
        if (playView.takeSnapShot(folder, 1920, 1080)) {
            snapshotPath = findLatestFile(folder)
            Logger.debug(TAG, "screenshot success")
        } else {
            Logger.debug(TAG, "screenshot failure")
        }
    }

    /**
     * As on the older live screen: ignored while the player connects (state 1). While playing, the
     * choice is stored under DEVICE_QUALITY_<userId>_<deviceId> and the stream switches to it.
     */
    private fun setVideoQuality(key: String, quality: Int) {
        val info = deviceInfo ?: return
        // While the player connects (state 1) the choice is ignored.
        if (playView.getPlayerState() == 1) {
            return
        }
        Logger.log(TAG, "quality $key:$quality")
        info.channel = quality
        binding.layoutCameraLive.tvQuality.text = camera?.getCurrentQualityString(this, quality)
        // When not playing, the label and channel change but nothing is stored or restarted.
        if (!playView.isPlaying()) {
            return
        }
        // The key is DEVICE_QUALITY_, the user id and the device id.
        PreferenceStore.getInstance(this, "DEVICE").put(
            String.format("DEVICE_QUALITY_%1\$s_%2\$s", net.jalvinex.wansviewplus.support.tools.account.UserSession.getInstance().userId, camera?.deviceId),
            quality
        )
        stopVideoRecord(false, false)
        // Private-live cameras switch quality in place; others stop and reconnect with the new
        // channel.
        if (camera?.capability?.isSupportPrivateLive() == true) {
            playView.customMedia.changeQuality(quality)
        } else {
            playView.stop()
            resetPlayback()
        }
    }

    /** The expand animation has ended: a request that came in meanwhile runs now. */
    private fun onPendingResult(isExpand: Boolean) {
        Logger.debug(TAG, "expand done: $isExpand")
        animating = false
        applyPendingExpand()
    }

    /** Asks for [permissions]; [onGranted] runs once all are granted, a refusal only tells so. */
    private fun requestPermission(permissions: Array<String>, onGranted: () -> Unit) {
        checkPermissions(permissions, object : PermissionBaseActivity.PermissionCallback {
            override fun onGranted() {
                onGranted()
            }

            override fun onDenied(never: Boolean) {
                ToastUtil.showShortToast(R.string.permission_denied)
            }
        })
    }

    /** Live mode: the live media is set up and the camera connected again. */
    private fun runOnUiThreadRefresh() {
        runOnUiThread {
            applyPlaySource()
            resetPlayback()
        }
    }

    /** The camera's state is out of date: it is fetched again. */
    private fun postLoadDeviceInfo() {
        runOnUiThread { loadDeviceInfo() }
    }

    /** An offline camera still shows its recordings: the timeline data is reloaded. */
    private fun postPlaybackUi() {
        runOnUiThread { updateControlLayout(true) }
    }

    /** Playback mode: the record media is set up. */
    private fun postRefresh() {
        runOnUiThread { applyPlaySource() }
    }

    /** The banner ad gives way while the function sheet is expanded. */
    private fun onControllerStateChanged(expanded: Boolean) {
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            binding.bannerCard.visibility = if (expanded) View.GONE else View.VISIBLE
        }
    }

    // 双镜头
    fun configureDualLensView() {
        // Dual-lens cameras: the pinch cap becomes computeZoomOffset(), double tap is off and zoom
        // goes back to 1.
        if (camera!!.isDualLens()) {
            playView.setMaxScale(computeZoomOffset())
            (playView as? VideoPlayView)?.setEnableDoubleTap(false)
            applyScale(1.0f)
            playView.customMedia.focus
        }

    }

    /**
     * First half of the expand animation: cancels running animations, fades the side views out in
     * 110 ms and shrinks the picture; animateExpandChange then applies the layout and brings them
     * back. Expanding lasts 320 ms, collapsing 260 ms.
     */
    fun animateOverlayExpand(isExpand: Boolean) {
        animating = true
        val duration = if (isExpand) 320L else 260L
        val offset = DensityUtils.dp2px(this, 18).toFloat()
        val smallOffset = DensityUtils.dp2px(this, 10).toFloat()
        val smoothInterpolator = AccelerateDecelerateInterpolator()
        val targetView = binding.videoContainer
        val cameraListView = binding.cameraListCard
        val switchBtn = binding.switchLayout
        val layerBtn = binding.layerLayout
        val seekSheet = binding.seekSheet
        val timelineChevron = binding.timelineChevron
        val viewsToReset =
              listOf<View>(targetView, cameraListView, switchBtn, layerBtn, seekSheet, timelineChevron)
        for (view in viewsToReset) {
            view.animate().cancel()
            view.clearAnimation()
        }
        // The list card always fades; the other views only when visible.
        cameraListView.animate().alpha(0f).translationY(offset).setDuration(110)
            .setInterpolator(LinearInterpolator()).start()
        if (switchBtn.visibility == View.VISIBLE) {
            switchBtn.animate().alpha(0f).translationY(offset * 0.6f).setDuration(110)
                .setInterpolator(LinearInterpolator()).start()
        }
        if (layerBtn.visibility == View.VISIBLE) {
            layerBtn.animate().alpha(0f).translationY(-smallOffset).setDuration(110)
                .setInterpolator(LinearInterpolator()).start()
        }
        if (seekSheet.visibility == View.VISIBLE) {
            seekSheet.animate().alpha(0f).translationY(offset * 0.35f).setDuration(110)
                .setInterpolator(LinearInterpolator()).start()
        }
        // The second half starts only when the shrink ends.
        targetView.animate().scaleX(0.985f).scaleY(0.985f).setDuration(110).setInterpolator(smoothInterpolator)
            .withEndAction {
                animateExpandChange(
                    isExpand, targetView, cameraListView, offset,
                    switchBtn, layerBtn, smallOffset,
                    seekSheet, timelineChevron, duration, smoothInterpolator
                )
            }.start()
    }

    fun updateSystemBars() {
        if (displayMode == DisplayMode.HalfImmersive) {
            ViewUtils.applyHalfImmersive(this)
        } else {
            ViewUtils.applyNormalBars(this)
        }
    }

    /**
     * Creates the function panel controller once and attaches it to the dual views: both with a
     * campaign, the record view only otherwise. Later calls hand it the camera again and reload
     * it.
     */
    fun setupDualViewPresenter() {
        if (playerController == null) {
            playerController = FunctionViewController(this)
            playerController?.init(camera, playView.customMedia, lifecycle, null)
            playerController?.addTalkModeCallback { mode: Int -> postDisplayModeChange(mode) }
            if (dualViewEnabled) {
                playerController?.attach(binding.dualViewPrimary, binding.dualViewSecondary)
            } else {
                playerController?.attachOnlyRecord(binding.dualViewPrimary, binding.dualViewSecondary)
            }
        } else {
            playerController?.setCamera(camera)
            playerController?.reload()
        }
        // With a campaign, single-picture cameras also get CloudPlanHelper attached to the
        // controller.
        if (dualViewEnabled && camera?.let { it.isRealDoubleView() || it.isSupportRealDoubleFrames() || it.isRealTripleView() } != true) {
            if (null == cloudViewModel) {
                cloudViewModel = CloudPlanHelper(this)
            }
            cloudViewModel?.attach(playerController)
        }
    }

    /**
     * Moves the bottom sheet between the scroll content (collapsed) and the coordinator
     * (expanded). Expanded, the top area is 80 dp high, the sheet gets rounded top corners, and
     * with cloud the cloud timeline takes the current timeline's data.
     */
    fun applyExpandState(isExpand: Boolean) {
        if (isExpand) {
            resetControlViews()
            DrawableHelper.setTintedImage(binding.ivExpand, R.color.N, R.drawable.c3)
            (playView as? VideoPlayView)?.setFullAdapter(1)
            playerController?.fixControlViewHeight()
            updateFullScreenLayout()
            binding.llLayoutAll.apply {
                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                    height = DensityUtils.dp2px(this@DeviceDetailNewActivity, 80)
                    weight = 0f
                }
            }
            val bottomSheet = binding.layoutBottomSheet
            val bottomSheetParent = bottomSheet.parent as? ViewGroup
            // The sheet is removed from its parent first, since a view can have one parent.
            bottomSheetParent?.removeView(bottomSheet)
            val bottomSheetParams = CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.WRAP_CONTENT
            )
            bottomSheetParams.behavior = BottomSheetBehavior.from(bottomSheet)
            binding.coordinatorLayout.addView(bottomSheet, bottomSheetParams)

            // The coordinator shows only while expanded.
            binding.coordinatorLayout.visibility = View.VISIBLE
            // 1. 创建并配置圆角 Drawable
            val bg = GradientDrawable().apply {
                setColor(resources.getColor(R.color.E)) // 设置填充颜色
                val radius = DensityUtils.dp2px(this@DeviceDetailNewActivity, 8).toFloat()
                // 关键：cornerRadii 只给上面两个角设置圆角
                this.cornerRadii = floatArrayOf(
                    radius, radius, // 上左
                    radius, radius, // 上右
                    0f, 0f,         // 下右 (设为0表示直角)
                    0f, 0f          // 下左 (设为0表示直角)
                )
            }
            // 2. 将背景设置给底部面板
            bottomSheet.background = bg
            // 3. 【重要】设置裁剪，确保内容也受圆角影响
            bottomSheet.clipToOutline = true
            // The sheet starts hidden with no peek; skipCollapsed means it goes straight from open
            // to hidden.
            val advancePanBar = NonNestedBottomSheetBehavior.getOrCreateBehavior(bottomSheet)
            advancePanBar.setHideable(true)
            advancePanBar.setSkipCollapsed(true)
            advancePanBar.setDraggable(true)
            advancePanBar.setPeekHeight(0)
            advancePanBar.setState(BottomSheetBehavior.STATE_HIDDEN)
            playerController?.resize()
            // With cloud, the cloud timeline takes the current timeline's data and position.
            if (isCloudAvailable) {
                binding.cloudTimelineContainer.visibility = View.VISIBLE
                binding.currentTimelineContainer.visibility = View.GONE
                if ((binding.currentTimeline.getAllData().isEmpty()).not()) {
                    binding.cloudTimeline.updateTimelineData(
                        TimeUtils.formatDate(
                            binding.currentTimeline.getMidTime(),
                            camera?.timeConfig?.tzName
                        ), binding.currentTimeline.getAllData(),
                        camera?.timeConfig?.tzName
                    )
                    binding.cloudTimeline.synchronizeData(
                        binding.currentTimeline.getMidTime(),
                        binding.currentTimeline.currentTimelineModel, binding.currentTimeline.getCurrentOffset()
                    )
                }
                // Mode 2 shows the live column, other modes the cloud column.
                if (mode == 2) {
                    binding.layoutLandDirection.visibility =
                        if (isLandscape) View.VISIBLE else View.GONE
                    binding.llLayoutLivePort.visibility = View.VISIBLE
                    binding.llLayoutCloudPort.visibility = View.GONE
                } else {
                    binding.layoutLandDirection.visibility = View.GONE
                    binding.llLayoutLivePort.visibility = View.GONE
                    binding.llLayoutCloudPort.visibility =
                        if (isLandscape) View.VISIBLE else View.GONE
                }
            }
        } else {
            // Collapsed, the sheet goes back into the scroll content without background or
            // clipping, and with cloud the current timeline takes back the cloud timeline's
            // position.
            resetControlViews()
            DrawableHelper.setTintedImage(binding.ivExpand, R.color.N, R.drawable.b3)
            (playView as? VideoPlayView)?.setFullAdapter(0)
            binding.llLayoutAll.apply {
                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                    height = 0
                    weight = 1.0F
                }
            }
            playerController?.fixControlViewHeight()
            updateFullScreenLayout()
            val bottomSheet = binding.layoutBottomSheet
            val bottomSheetParent = bottomSheet.parent as? ViewGroup
            bottomSheetParent?.removeView(bottomSheet)
            // The scroll view's first child is the sheet's collapsed parent.
            val contentContainer = binding.svContentScroll.getChildAt(0) as ViewGroup
            val bottomSheetParams = CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.WRAP_CONTENT
            )
            bottomSheetParams.behavior = BottomSheetBehavior.from(bottomSheet)
            contentContainer.addView(bottomSheet, bottomSheetParams)
            bottomSheet.clipToOutline = false
            bottomSheet.background = null
            val advancePanBar = NonNestedBottomSheetBehavior.getOrCreateBehavior(bottomSheet)
            advancePanBar.setHideable(true)
            advancePanBar.setSkipCollapsed(true)
            advancePanBar.setDraggable(true)
            advancePanBar.setPeekHeight(0)
            advancePanBar.setState(BottomSheetBehavior.STATE_HIDDEN)
            binding.coordinatorLayout.visibility = View.GONE
            playerController?.fixControlViewHeight()
            playerController?.resize()
            // The position moves back so the collapsed timeline shows the same time.
            if (isCloudAvailable) {
                binding.cloudTimelineContainer.visibility = View.GONE
                binding.currentTimelineContainer.visibility = View.VISIBLE
                binding.currentTimeline.synchronizeData(
                    binding.cloudTimeline.getMidTime(),
                    binding.cloudTimeline.currentTimelineModel, binding.cloudTimeline.getCurrentOffset()
                )
            }
        }
    }

    /**
     * Draws the views for live (0) or record playback (1) without changing mode. Live: connects
     * battery cameras without WebRTC, sets quality and PTZ views, then by online status rings a
     * waiting call, shows loading or the sleep tips. Playback: wakes battery cameras and opens the
     * RECORD panel.
     */
    fun updateModeUi() {
        if (mode == 0) {
            controlsShown = true
            // Battery cameras without WebRTC need the link before live view.
            if (camera!!.isBatteryCamera) {
                if (!camera!!.isSupportWebRTC) {
                    LinkManager.connect(camera!!)
                }
            }
            // deviceInfo must be set here.
            binding.layoutCameraLive.tvQuality.text =
                camera!!.getCurrentQualityString(this, deviceInfo!!.channel)
            if (camera?.isShowQuality == true) {
                binding.layoutCameraLive.tvQuality.visibility = View.VISIBLE
                binding.layoutCameraLive.tvQuality.text =
                    camera!!.getCurrentQualityString(this, deviceInfo!!.channel)
            } else {
                binding.layoutCameraLive.tvQuality.visibility = View.INVISIBLE
            }
            // Shared cameras show the PTZ controls only with console control.
            if (camera?.isShare == true) {
                if (camera?.hasPtz() == true) {
                    val sharePermission = camera?.sharePermission

                    if (sharePermission != null && sharePermission.getConsoleControl()) {
                        binding.layoutControlPort.layoutControlController.visibility = View.VISIBLE
                    } else {
                        binding.layoutControlPort.layoutControlController.visibility = View.GONE
                    }
                } else {
                    binding.layoutControlPort.layoutControlController.visibility = View.GONE
                }
            } else {
                if (camera?.hasPtz() == true) {
                    binding.layoutControlPort.layoutControlController.visibility = View.VISIBLE
                } else {
                    binding.layoutControlPort.layoutControlController.visibility = View.GONE
                }
            }
            // Landscape controls show only in wide view.
            binding.layoutRealtimeLandController.visibility =
                if (isLandscape) View.VISIBLE else View.GONE
            binding.layoutControlLand.layoutControlCloudLandColumn.visibility =
                if (isLandscape) View.VISIBLE else View.GONE
            binding.timeline.visibility = View.GONE
            binding.layoutControlLand.layoutChangeDirection.visibility = View.GONE
            binding.tvLands.visibility = View.GONE
            binding.layoutControlLand.ivDirection.visibility = View.GONE
            binding.layoutControlCloudLandCtrl.visibility = View.GONE
            binding.layoutControlLand.layoutTrackControl.setType(camera?.ptzType ?: 0)
            currentTimeline = null

            updateNetworkIcon()

            // An online camera (2) shows loading while waiting for the picture.
            if (2 == camera!!.onlineStatus) {
                // A call intent waiting for an online camera rings here, unless the call overlay
                // is already up.
                if (isCall && !isControlsVisible) {
                    EventBus.getDefault().post(DeviceRefreshEvent(deviceId))
                    startVisitorCall()
                }
                showLoadingTip(true, resources.getString(R.string.Kc))
                if (!camera!!.isShare) {
                    if (camera!!.hasFwNewVersion()) {
                        titleBinding?.viewDot?.visibility = View.VISIBLE
                    } else {
                        titleBinding?.viewDot?.visibility = View.GONE
                    }
                }
                if (playView.isPlaying()) {
                    hideCoverIfReady()
                } else {
                    showSnapshotCover()
                }
                binding.layoutTips.btnCreateAlarm.visibility = View.GONE
                binding.layoutVipTips.btnVipCreateAlarm.visibility = View.GONE
                binding.layoutLowBattery.llLowBatteryContent.visibility = View.GONE
            } else if (8 == camera!!.onlineStatus) {
                showLoadingTip(false, "")
                if (!camera!!.isShare) {
                    if (camera!!.hasFwNewVersion()) {
                        titleBinding?.viewDot?.visibility = View.VISIBLE
                    } else {
                        titleBinding?.viewDot?.visibility = View.GONE
                    }
                }
                showSnapshotCover()
                binding.layoutTips.btnCreateAlarm.visibility = View.GONE
                if (camera!!.isShare) {
                    binding.layoutLowBattery.llLowBatteryContent.visibility = View.GONE
                    binding.layoutVipTips.btnVipCreateAlarm.visibility = View.VISIBLE
                } else {
                    binding.layoutLowBattery.llLowBatteryContent.visibility = View.VISIBLE
                    binding.layoutVipTips.btnVipCreateAlarm.visibility = View.GONE
                }

                if (playView.isPlaying()) {
                    runBackgroundTask()
                }
            } else {
                binding.layoutTips.btnCreateAlarm.visibility = View.VISIBLE
                binding.layoutVipTips.btnVipCreateAlarm.visibility = View.VISIBLE
                binding.layoutLowBattery.llLowBatteryContent.visibility = View.GONE
            }
            updateLiveViews()
        } else if (mode == 1) {
            // Battery cameras without WebRTC are woken and connected for playback.
            if (camera!!.isBatteryCamera) {
                if (!camera!!.isSupportWebRTC) {
                    LinkManager.wakeUpAndConnect(deviceId!!, this)
                }
            }
            // Opening the RECORD panel may fail; the error is only printed.
            try {
                playerController!!.openFunctionView("RECORD");
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            controlsShown = true
            // Playback mute icons follow the replay mute setting.
            if (!deviceInfo!!.flagged) {
                DrawableHelper.setTintedImage(binding.ivScreenshot, R.color.t, R.drawable.U6)
                DrawableHelper.setTintedImage(binding.layoutControlCloudPort.tvOpenOrClose, R.color.u, R.drawable.U6)
            } else {
                DrawableHelper.setTintedImage(binding.ivScreenshot, R.color.t, R.drawable.W6)
                DrawableHelper.setTintedImage(binding.layoutControlCloudPort.tvOpenOrClose, R.color.u, R.drawable.W6)
            }
        }
        updateControlButtonStates()
    }

    /** 查找匹配的录像  */
    fun findTimelineIndex(data: TimelineModel, position: Float?): Pair<Int?, Float?> {
        // Without a position the record plays from its start.
        if (position == null) {
            return Pair(0, null)
        }
        // A mixed record turns the fraction into seconds and walks its segments. Example: duration
        // 100 000 ms and fraction 0.5 give 50 s; segments of 30 s then 40 s with a 10 s gap: the
        // first fails (30 > 50 no), total 40; the second passes (80 > 50), offset 10 s, fraction
        // 0.25, index 1, selectedIndex 40.
        if (data.isMixed) {
            val positionSec = position * data.duration / 1000 // 当前选择点录像累计总时长（秒）
            var totalTime = 0 // 过去录像累计总时长（秒）
            var index = 0
            for (group in data.mixedList) {
                val duration = (group.duration.toInt() / 1000) // 每个片段实际时长(s)
                if (totalTime + duration > positionSec) {
                    val duration = group.duration
                    val positionStart = if (totalTime == 0) positionSec else positionSec - totalTime
                    val newPosition: Float =
                        positionStart * 1000 / duration.toInt()// 相对每个片段开始点的偏移量
                    selectedIndex = totalTime
                    return Pair(data.mixedList.indexOf(group), newPosition)
                } else {
                    // The gap before the next segment counts toward the total, so gaps take time
                    // on the timeline too.
                    if (index < data.mixedList.size - 1) {
                        val interval = data.mixedList[index + 1].tsStart - group.tsEnd
                        totalTime += interval.toInt() / 1000
                    }
                    totalTime += duration // 相对过去录像累计总时长(秒)
                }
                index++
            }
            // A position past the last segment falls back to index 0 with the raw fraction.
            return Pair(0, position)
        } else {
            selectedIndex = 0
            return Pair(0, position)
        }
    }

    /**
     * A shared camera without voice dialogue gets speaker 0, which greys the talk buttons.
     */
    fun refreshSpeakerState() {
        val info = deviceInfo
        if (info != null && info.capability != null) {
            // Only a deviceInfo with capability data is changed.
            if (camera?.isShare == true) {
                val sharePermission = camera?.sharePermission
                if (sharePermission != null && !sharePermission.voiceDialogue) {
                    deviceInfo!!.capability!!.speaker = 0
                }
            }
            updateControlButtonStates()
        }
    }

    /**
     * Shows the cover with saved frames from the device's picture folder, falling back to the
     * server snapshot URLs (none for the third). isLoading keeps the cover up until the first
     * frame.
     */
    fun showSnapshotCover() {
        isLoading = true
        hasFrame = false
        // Camera id first, then the id in deviceInfo, then the extra.
        val dir = MainApplication.dirResolver.getRealTimePictureDir(
            camera?.deviceId ?: deviceInfo?.deviceId ?: deviceId
        )
        val coverFile = File("${dir}realtime_picture.jpg")
        val longshotFile = File("${dir}realtime_picture2.jpg")
        val threescreenFile = File("${dir}realtime_picture3.jpg")
        // Files on disk win over server URLs.
        val normalUrl = if (coverFile.exists()) coverFile.absolutePath else camera?.snapshotUrl
        val longshotUrl = if (longshotFile.exists()) longshotFile.absolutePath else camera?.snapshotUrl2
        val threescreenUrl = if (threescreenFile.exists()) threescreenFile.absolutePath else null
        playView.setCoverVisible(View.VISIBLE)
        playView.showThumbnails(normalUrl, longshotUrl, threescreenUrl)
    }

    /**
     * Logs the total mode 1 play time once, when the screen is destroyed.
     */
    fun releaseResources() {
        if (this.durationMs > 0) {
            // durationMs is scaled by 1/1000 before formatting, so 25000 reports as 25. Nothing
            // is reported unless durationMs is positive.
            val durationText = AnalyticsTracker.getDurationRange((this.durationMs * 1.0 / 1000).toFloat())
            AnalyticsTracker.getInstance(this)
                .logClickEvent(AnalyticsTracker.cloudReplayDurationTime, durationText)
        }
    }

    /**
     * 取消定时器
     */
    fun cancelTimer() {
        // Only the connection countdown stops here.
        connectionCountDownTimer?.also {
            it.cancel()
        }
    }

    /**
     * 观看时长埋点记录
     *
     */
    fun recordWatchEnd() {
        // Logs the time from startTime to now as a range and closes the period.
        endTime = System.currentTimeMillis()
        val duration = AnalyticsTracker.calculateDurationSeconds(startTime, this.endTime)
        startTime = 0
        AnalyticsTracker.getInstance(this)
            .logClickEvent(AnalyticsTracker.playingDurationTime, AnalyticsTracker.getDurationRange(duration))
    }

    /**
     * One WebRTC wait per start: after 1 s autoHideRunnable queues the hide of the controls unless
     * onWebRtcReady removed it.
     */
    fun startWebRtcDelayed() {
        // A wait already tried or pending blocks a second one.
        if (webRtcTried || isBusy) return
        if (camera?.isSupportWebRTC == true && mode == 0) {
            webRtcTried = true;
            isBusy = true;
            taskHandler?.postDelayed(autoHideRunnable, 1000);
        }
    }

    /**
     * Wraps the control content in a NestedScrollView at its old index, so an expanded triple view
     * can scroll it. Nothing happens when already wrapped or when the content has another parent.
     */
    fun wrapWithScrollView() {
        if (scrollView != null) return
        val activity = binding.layoutContent
        val content = binding.layoutControlContent

        // Only content still directly inside the content layout is wrapped.
        if (content.parent != activity) return

        val index = activity.indexOfChild(content)
        activity.removeView(content)

        scrollView = NestedScrollView(this).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            isFillViewport = true
            overScrollMode = View.OVER_SCROLL_NEVER
            addView(content, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
        }
        // The wrapper keeps the content's index, so the views around it stay in order.
        activity.addView(scrollView, index, scrollView!!.layoutParams)
    }

    /**
     * The last frame is not kept between plays.
     */
    fun getKeepLastFrame(): Boolean {
        return false
    }

    /** 不展开沉浸式 */
    override fun getEdgeToEdgePolicy(): EdgeToEdgePolicy {
        return EdgeToEdgePolicy.NONE
    }

    /** 设备在线时，播放视图既未播放也未加载才返回 true */
    fun isPlayIdle(): Boolean {
        if (camera!!.onlineStatus != 2) {
            return true
        }
        return !playView.isPlaying() && !playView.isLoading()
    }

    /**
     * 延迟 设置静音
     */
    fun applyMuteAsync(isMute: Boolean, needInit: Boolean, delay: Long?) {
        executor.execute { applyMuteDelayed(delay, isMute, needInit) }
    }

    //更新当前view，显示或者隐藏
    fun updateLayoutVisibility() {
        // Live mode shows one bottom area: the expanded triple view area, the fullscreen row, or
        // the portrait bottom; other modes hide all three.
        val isExpanded = camera?.isRealTripleView() == true && controllerViewModel.getExpanded().value == true
        when (mode) {
            0 -> {
                // An expanded triple view wins over orientation.
                if (isExpanded) {
                    binding.flContentBottom.visibility = View.GONE
                    binding.layoutCameraLiveFullscreen.llLiveInsideFullscreen.visibility = View.GONE
                    binding.expandedBottomLayout.visibility = View.VISIBLE
                } else if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                    binding.flContentBottom.visibility = View.GONE
                    binding.layoutCameraLiveFullscreen.llLiveInsideFullscreen.visibility = View.VISIBLE
                    binding.expandedBottomLayout.visibility = View.GONE
                } else {
                    binding.flContentBottom.visibility = View.VISIBLE
                    binding.layoutCameraLiveFullscreen.llLiveInsideFullscreen.visibility = View.GONE
                    binding.expandedBottomLayout.visibility = View.GONE
                }
            }
            else -> {
                binding.flContentBottom.visibility = View.GONE
                binding.layoutCameraLiveFullscreen.llLiveInsideFullscreen.visibility = View.GONE
                binding.expandedBottomLayout.visibility = View.GONE
            }
        }
    }

    //更新当前底部view布局
    fun updateBottomLayout() {
        // Triple-view cameras wrap the controls in a scroll view while expanded and unwrap them
        // when collapsed.
        if (camera != null && camera!!.isRealTripleView()) {
            val isExpanded = controllerViewModel.getExpanded().value == true
            if (isExpanded) {
                wrapWithScrollView()
            } else {
                removeScrollWrapper()
            }
        }
    }

    /**
     *  记录当前时间轴状态
     */
    fun captureTimelineState() {
        // Saves the mid time and record of the timeline in view, so refreshTimeline can restore
        // them later.
        val isExpanded = camera != null && camera!!.isRealTripleView() &&
                controllerViewModel.getExpanded().value == true &&
                binding.expandedTimeline.currentTimelineModel != null
        // The expanded timeline counts only when it has a record.
        val activeView: AITimeline = if (isExpanded) binding.expandedTimeline else binding.timeline
        lastTapTime = activeView.getMidTime()
        selectedTimeline = activeView.currentTimelineModel
    }

    /**
     *  更新控制区域可见性
     */
    fun updateControlLayout(refreshData: Boolean) {
        // Timelines show only with cloud: the expanded layout for an expanded triple view,
        // otherwise the live timeline; the fullscreen timeline shows either way. refreshData also
        // reloads the record count.
        val isExpanded = camera != null && camera!!.isRealTripleView() &&
                controllerViewModel.getExpanded().value == true

        if (isCloudAvailable) {
            if (isExpanded) {
                binding.expandedControlLayout.visibility = View.VISIBLE
                binding.layoutLiveTimeline.visibility = View.GONE
            } else {
                binding.layoutLiveTimeline.visibility = View.VISIBLE
                binding.expandedControlLayout.visibility = View.GONE
            }
            binding.layoutCameraLiveFullscreenUnique.layoutLiveTimelineFullscreen.visibility = View.VISIBLE

            // Only a data refresh reloads the count; layout-only calls pass false.
            if (refreshData) {
                controllerViewModel.refreshCount()
            }
        } else {
            binding.layoutLiveTimeline.visibility = View.GONE
            binding.expandedControlLayout.visibility = View.GONE
            binding.layoutCameraLiveFullscreenUnique.layoutLiveTimelineFullscreen.visibility = View.GONE
        }
    }

    /**
     * 更新 缩放 标签
     */
    fun updateZoomLabels(scale: Float) {
        // All zoom labels hide first; only the one for the current mode and orientation shows
        // again.
        binding.layoutCameraLive.rgDigitalZoom.visibility = View.GONE
        binding.layoutCameraLiveFullscreen.rgDigitalZoomFull.visibility = View.GONE
        binding.layoutCameraLive.tvDigitalZoom.visibility = View.GONE
        binding.layoutCameraLiveFullscreen.tvDigitalZoomFull.visibility = View.GONE

        when (mode) {
            0 ->  {
                // Dual-lens cameras in live mode show the two lens buttons.
                if (camera != null && camera!!.isDualLens()) {
                    // The label shows scale squared: a scale of 1.5 reads 2.2X.
                    val nowZoom = scale * scale
                    var tempZoom = "${decimalFormat.format(nowZoom)}X"
                    // At or above the wide threshold the wide button is checked with the zoom held
                    // between contentTop and computeSpacing(); below it the normal button shows
                    // the zoom.
                    if (nowZoom >= computeScreenSquare()) {
                        binding.layoutCameraLive.rbL.isChecked = true
                        binding.layoutCameraLiveFullscreen.rbLFull.isChecked = true
                        binding.layoutCameraLive.rbS.text = "1.0X"
                        binding.layoutCameraLiveFullscreen.rbSFull.text = "1.0X"
                        binding.layoutCameraLive.rbL.text = when {
                            nowZoom < contentTop -> "$contentTop.0X"
                            nowZoom >= computeOverlaySquare() -> "${computeSpacing()}.0X"
                            else -> tempZoom
                        }
                        binding.layoutCameraLiveFullscreen.rbLFull.text = when {
                            nowZoom < contentTop -> "$contentTop.0X"
                            nowZoom >= computeOverlaySquare() -> "${computeSpacing()}.0X"
                            else -> tempZoom
                        }
                    } else {
                        binding.layoutCameraLive.rbS.isChecked = true
                        binding.layoutCameraLiveFullscreen.rbSFull.isChecked = true
                        binding.layoutCameraLive.rbS.text = tempZoom
                        binding.layoutCameraLiveFullscreen.rbSFull.text = tempZoom
                        binding.layoutCameraLive.rbL.text = "$contentTop.0X"
                        binding.layoutCameraLiveFullscreen.rbLFull.text = "$contentTop.0X"
                    }

                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        binding.layoutCameraLive.rgDigitalZoom.visibility = View.VISIBLE
                    } else {
                        binding.layoutCameraLiveFullscreen.rgDigitalZoomFull.visibility = View.VISIBLE
                    }
                } else {
                    // Other cameras show one digital zoom label.
                    val tempZoom = "${decimalFormat.format(scale * scale)}X"
                    binding.layoutCameraLive.tvDigitalZoom.text = tempZoom
                    binding.layoutCameraLiveFullscreen.tvDigitalZoomFull.text = tempZoom

                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        binding.layoutCameraLive.tvDigitalZoom.visibility = View.VISIBLE
                    } else {
                        binding.layoutCameraLiveFullscreen.tvDigitalZoomFull.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                val tempZoom = "${decimalFormat.format(scale * scale)}X"
                binding.layoutCameraLive.tvDigitalZoom.text = tempZoom
                binding.layoutCameraLiveFullscreen.tvDigitalZoomFull.text = tempZoom

                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    binding.layoutCameraLive.tvDigitalZoom.visibility = View.VISIBLE
                } else {
                    binding.layoutCameraLiveFullscreen.tvDigitalZoomFull.visibility = View.VISIBLE
                }
            }
        }
    }

    /** 应用 播放模式 */
    fun applyDisplayMode(mode: Int) {
        // Mode 1 makes the three talk buttons tap-to-talk; any other mode hold-to-talk. The other
        // listener kind is cleared first so one listener handles each button.
        if (mode == 1) {
            binding.ivMiddleSpeak.setOnTouchListener(null)
            binding.layoutCameraLive.ivInsideSpeak.setOnTouchListener(null)
            binding.layoutCameraLiveFullscreen.ivInsideFullscreenSpeak.setOnTouchListener(null)
            binding.ivMiddleSpeak.setOnClickListener { onTalkButtonClick(it) }
            binding.layoutCameraLive.ivInsideSpeak.setOnClickListener { onTalkButtonClick(it) }
            binding.layoutCameraLiveFullscreen.ivInsideFullscreenSpeak.setOnClickListener { onTalkButtonClick(it) }
        } else {
            // Hold-to-talk uses three touch handlers with different permission paths.
            binding.ivMiddleSpeak.setOnClickListener(null)
            binding.layoutCameraLive.ivInsideSpeak.setOnClickListener(null)
            binding.layoutCameraLiveFullscreen.ivInsideFullscreenSpeak.setOnClickListener(null)
            binding.ivMiddleSpeak.setOnTouchListener { view, event -> onPlayViewTouch(this, view, event) }
            binding.layoutCameraLive.ivInsideSpeak.setOnTouchListener { view, event -> onPlayViewTalkTouch(this, view, event) }
            binding.layoutCameraLiveFullscreen.ivInsideFullscreenSpeak.setOnTouchListener { view, event -> onTalkTouch(view, event) }
        }
    }

    /**
     * 修改播放界面状态
     */
    fun switchPlayMode(mode: Int) {
        // Same style: nothing to do.
        if (pendingIndex == mode) return
        // Leaving tap-to-talk ends a running talk.
        if (pendingIndex == 1) {
            if (isActivityReady) onComplete()
        }
        pendingIndex = mode
        // Hung-up cameras get the hang-up icon of the new style; others redraw their buttons.
        val isHungUp = camera?.isHangup() == true

        if (mode == 0) {
            if (isHungUp) {
                binding.ivMiddleSpeak.setImageResource(R.drawable.ic_talk_hangup_hold)
                binding.layoutCameraLive.ivInsideSpeak.setImageResource(R.drawable.ic_talk_hangup_hold)
                binding.layoutCameraLiveFullscreen.ivInsideFullscreenSpeak.setImageResource(R.drawable.ic_talk_hangup_hold)
            } else {
                updateControlButtonStates()
            }
        } else {
            if (isHungUp) {
                binding.ivMiddleSpeak.setImageResource(R.drawable.ic_talk_hangup_tap)
                binding.layoutCameraLive.ivInsideSpeak.setImageResource(R.drawable.ic_talk_hangup_tap)
                binding.layoutCameraLiveFullscreen.ivInsideFullscreenSpeak.setImageResource(R.drawable.ic_talk_hangup_tap)
            } else {
                updateControlButtonStates()
            }
        }

        // The listeners follow the new style.
        applyDisplayMode(mode)
    }

    fun setupPlayCallbacks() {
        // Only 4G cameras, or an unknown camera, get the countdown actions, each set once.
        if (camera?.is4GCamera() == false) return
        if (binding.cvCountdown.onPlay == null) {
            binding.cvCountdown.onPlay = { refreshIfResumed(this) }
        }
        if (binding.cvCountdown.onFinish == null) {
            binding.cvCountdown.onFinish = { onFinishCall(this) }
        }
    }

    /**
     * 试播 启动倒计时
     */
    fun startTrialCountdown(time: Int) {
        // Runs the trial for time seconds. The timer is built once, so later calls restart it with
        // the first duration; its end shows the buy prompt and stops live view, talk and controls.
        var timer = countDownTimer
        if (timer == null) {
            // time * 1000L makes the product a Long; 120 gives 120 000 ms.
            timer = object : CountDownTimer(time * 1000L, 1000L) {
                override fun onFinish() {
                    val root = binding.llBuyNewPlay
                    root.visibility = View.VISIBLE
                    resetScrollState(this@DeviceDetailNewActivity)
                    onVideoStarted()
                    setControlsEnabled(false)
                    hideControlsFromActivity(this@DeviceDetailNewActivity)
                    hideControls()
                    val deviceService = MainApplication.getInstance().getDeviceService()
                    deviceService.update(currentDeviceId, true)
                }

                override fun onTick(millisUntilFinished: Long) {
                    Logger.log(
                        TAG,
                        "试播倒计时:--》${millisUntilFinished / 1000L}"
                    )
                }
            }
            countDownTimer = timer
        }
        // start on a running CountDownTimer restarts it from the full time.
        timer.start()
    }

    /** 设置播放
     *  录像或预览
     * */
    fun applyPlaySource() {
        // Prepares the player media for the mode, keeping one that already matches, then binds the
        // controller on the executor and sets the change listener.
        releaseTimers()

        when (mode) {
            0 -> {
                // A live media of play mode 0 is kept when it matches the camera; otherwise a new
                // one is set up.
                if (playView.getCustomMedia() != null && playView.getPlayMode() == 0) {
                    // Private-live cameras need PrivateMedia or HWMedia; others need VlcMedia.
                    if (camera!!.capability.isSupportPrivateLive() && playView.getCustomMedia() !is PrivateMedia && playView.getCustomMedia() !is HWMedia) {
                        playView.setup(0, 0, deviceId, null, true, false)
                    } else if (!camera!!.capability.isSupportPrivateLive() && playView.getCustomMedia() !is VlcMedia) {
                        playView.setup(0, 0, deviceId, null, false, false)
                    }
                } else {
                    playView.setup(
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
                // Mode 2 plays cloud records; mode 1 uses the source of the RECORD control, 0 when
                // it has none.
                val recordType = if (mode == 2) {
                    CloudRecordLoader.SOURCE_CLOUD
                } else {
                    val controller = playerController?.getControlView("RECORD")
                    when (controller) {
                        is RecordControlWebView -> controller.recordType
                        is RecordControlView -> controller.sourceType
                        else -> 0
                    }
                }

                // A playback media is kept when it matches: PrivateReplayMedia for private
                // records, VlcMedia for cloud and TF.
                if (playView.getCustomMedia() != null && playView.getPlayMode() != 0) {
                    if (recordType == CloudRecordLoader.SOURCE_PRIVATE && playView.getCustomMedia() !is PrivateReplayMedia) {
                        playView.setup(1, recordType, deviceId, null, false, false)
                    } else if ((recordType == CloudRecordLoader.SOURCE_CLOUD || recordType == CloudRecordLoader.SOURCE_TF) && playView.getCustomMedia() !is VlcMedia
                    ) {
                        playView.setup(1, recordType, deviceId, null, false, false)
                    }
                } else {
                    playView.setup(1, recordType, deviceId, null, false, false)
                }
            }
        }

        // The controller binding runs on the executor after queued player work.
        if (playerController != null) {
            executor.execute { bindPlayerController(this) }
        }

        playView.setOnChangeListener(this)
    }

    /**
     * 绑定 设备监听
     */
    fun attachCallBinding(binding: LayoutVisitorCallBinding) {
        this.callBinding = binding
    }

    /** 建链倒计时   */
    fun startConnectionCountdown() {
        // Low-data SIM cameras, or an unknown camera, get 30 s to connect; without a result in
        // time the buy prompt shows and play stops.
        if (camera?.isSimsLowData() == false) return
        var timer = connectionCountDownTimer
        if (timer == null) {
            timer = object : CountDownTimer(30000L, 1000L) {
                override fun onFinish() {
                    val root = binding.llBuyNewPlay
                    root.visibility = View.VISIBLE
                    resetRecordingUi(this@DeviceDetailNewActivity)
                    onVideoStarted()
                    setControlsEnabled(false)
                    hideControlsFromActivity(this@DeviceDetailNewActivity)
                    hideControls()
                    val deviceService = MainApplication.getInstance().getDeviceService()
                    deviceService.update(currentDeviceId, true)
                }

                override fun onTick(millisUntilFinished: Long) {
                    Logger.log(
                        TAG,
                        "建链倒计时:--》${millisUntilFinished / 1000L}"
                    )
                }
            }
            connectionCountDownTimer = timer
        }
        timer.start()
    }

    /**
     * Fades the lens hint out over 2 s and plays the lens switch animation once, unless it is
     * already playing.
     */
    fun showTipAnimation(isL: Boolean) {
        if (isL) {
            binding.layoutCameraLive.tvFocusChangeTips.setText(R.string.tip_is_l)
            binding.layoutCameraLive.tvFocusChangeTips.visibility = View.VISIBLE
        } else {
            binding.layoutCameraLive.tvFocusChangeTips.setText(R.string.tip_not_l)
            binding.layoutCameraLive.tvFocusChangeTips.visibility = View.VISIBLE
        }
        // The hint fades from full to clear over 2 s.
        ObjectAnimator.ofFloat(binding.layoutCameraLive.tvFocusChangeTips, "alpha", 1f, 0.5f, 0f)
            .setDuration(2000L)
            .start()

        if (!hintShown) {
            binding.layoutCameraCommon.animLensSwitch.visibility = View.VISIBLE
            binding.layoutCameraCommon.animLensSwitch.repeatCount = 0
            binding.layoutCameraCommon.animLensSwitch.removeAllAnimatorListeners()
            binding.layoutCameraCommon.animLensSwitch.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    hintShown = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    hintShown = false
                    binding.layoutCameraCommon.animLensSwitch.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                    hintShown = false
                    binding.layoutCameraCommon.animLensSwitch.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
            binding.layoutCameraCommon.animLensSwitch.playAnimation()
        }
    }

    /**
     * Registers for messages and events, reads the extras, and closes at once when the device is
     * not cached. It then places the header, main layout and call overlay by displayMode and runs
     * initRefreshLayout, initView and bindClickListeners.
     */
    override fun onMyCreate(savedInstanceState: Bundle?) {

        // onDestroy undoes both registrations; the early finish below comes after them.
        CallbackService.regIMsg(this)
        EventBus.getDefault().register(this)
        deviceId = intent.getStringExtra("deviceId")

        mode = intent.getIntExtra("mode", 0)
        this.isShowBottom = intent.getBooleanExtra("isShowBottom", true)
        disconnected = intent.getBooleanExtra("isDisconnect", false)
        isCall = intent.getBooleanExtra("isCall", false)
        buttonNo = intent.getIntExtra("buttonNo", 0)
        lastDate = intent.getStringExtra("date")
        // The screen works on the cached camera, not on one loaded here.
        camera = MainApplication.getInstance().deviceCache
            .get(deviceId)
        if (camera == null) {
            ToastUtil.showShortToast(R.string.device_not_found)
            finish()
            return
        }

        // Triple-view cameras get HalfImmersive; every other camera Normal.
        displayMode = when {
            (camera?.isRealTripleView() == true) -> DisplayMode.HalfImmersive
            (camera?.isRealDoubleView() == true) -> DisplayMode.Normal
            (camera?.isSupportDoubleFrames() == true) -> DisplayMode.Normal
            else -> DisplayMode.Normal
        }
        // The system bars follow the display mode before the views are built.
        updateSystemBars()
        //==========部分布局
        titleBinding = ActivityDeviceDetailTittleBinding.inflate(layoutInflater)
        // The header, main layout and call overlay are inflated separately and placed below.
        binding = ActivityDeviceDetailNewBinding.inflate(layoutInflater)
        visitorBinding = LayoutVisitorCallBinding.inflate(layoutInflater)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            getStreamModeValue()
        )
        // The main layout's top margin: status bar for half immersive, status bar plus header for
        // Normal, 0 for Immersive.
        var youwhat = 0
        params.topMargin = getStatusBarHeight()
        when (displayMode) {
            DisplayMode.Immersive -> {
                titleBinding?.layoutTop?.background = null
                titleBinding?.layoutTop?.setBackgroundColor(Color.TRANSPARENT) // Set no background
                titleBinding?.leftIcon?.let { DrawableHelper.setTint(it, R.color.immersive_header_tint) }
                titleBinding?.ivSetting?.let { DrawableHelper.setTint(it, R.color.immersive_header_tint) }
                titleBinding?.tvTittle?.setTextColor(ContextCompat.getColor(this, R.color.immersive_header_tint))
                binding.root.addView(titleBinding!!.root, params)
                val behaviorParams = binding.flContentTop.layoutParams as FrameLayout.LayoutParams
                behaviorParams.topMargin = getStatusBarHeight() + getStreamModeValue()
                binding.flContentTop.layoutParams = behaviorParams
            }

            // Half immersive puts a clear header over the picture and moves the content down by
            // the header height.
            DisplayMode.HalfImmersive -> {
                youwhat = getStatusBarHeight()
                titleBinding?.layoutTop?.background = null
                titleBinding?.layoutTop?.setBackgroundColor(Color.TRANSPARENT) // Set no background
                titleBinding?.leftIcon?.let { DrawableHelper.setTint(it, R.color.immersive_header_tint) }
                titleBinding?.ivSetting?.let { DrawableHelper.setTint(it, R.color.immersive_header_tint) }
                titleBinding?.tvTittle?.setTextColor(ContextCompat.getColor(this, R.color.immersive_header_tint))
                params.topMargin = 0
                binding.root.addView(titleBinding!!.root, params)
                val behaviorParams = binding.flContentTop.layoutParams as FrameLayout.LayoutParams
                behaviorParams.topMargin = getStreamModeValue()
                binding.flContentTop.layoutParams = behaviorParams

            }

            else -> {
                // Normal mode adds the header to the root above the content, grown by the status
                // bar and padded below it.
                youwhat = getStatusBarHeight() + getStreamModeValue()
                params.height = getStreamModeValue() + getStatusBarHeight()
                params.topMargin = 0
                titleBinding?.layoutTop?.let {
                    val padLeft = it.paddingLeft
                    val padRight = it.paddingRight
                    val padBottom = it.paddingBottom
                    it.setPadding(padLeft, getStatusBarHeight(), padRight, padBottom)

                    val extraLp = it.layoutParams
                    extraLp.height = getStreamModeValue() + getStatusBarHeight()
                    it.layoutParams = extraLp
                }

                getRootContainer().addView(titleBinding!!.root, params)
            }
        }
        // The main layout fills the root with the margins set above.
        val bindingLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            topMargin = youwhat  // Adjust top margin above the custom layout
            bottomMargin = getLazyCount()  // Adjust bottom margin below the custom layout
        }
        // Added after the header, so in Normal mode it draws above the header until bringToFront
        // below.
        getRootContainer().addView(binding.root, bindingLayoutParams)

        val wls_LayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            topMargin = getStatusBarHeight()
        }
        // The call overlay covers all but the status bar.
        getRootContainer().addView(visitorBinding.root, wls_LayoutParams)

        // The header and the call overlay are raised last so they draw over the main layout.
        when (displayMode) {
            DisplayMode.Immersive, DisplayMode.HalfImmersive -> {
                titleBinding?.root?.bringToFront()
            }
            DisplayMode.Normal -> {
                titleBinding?.root?.bringToFront()
                visitorBinding.root.bringToFront()
            }
        }

        // The lazy root becomes the content view; its first use above created it.
        setContentView(getRootContainer())
        initRefreshLayout()
        initView()
        bindClickListeners()
    }

    // Match-constraint size pinned to all four parent edges
    fun createFillConstraintParams(): ConstraintLayout.LayoutParams {
        // 0 is ConstraintLayout.LayoutParams.PARENT_ID.
        val params = ConstraintLayout.LayoutParams(0, 0)
        params.topToTop = 0
        params.bottomToBottom = 0
        params.startToStart = 0
        params.endToEnd = 0
        return params
    }

    /**
     * Builds a new LiveConfig from the cached camera. An exception is only printed, so deviceInfo
     * can be left partly filled.
     */
    fun fillDeviceInfo() {
        try {
            deviceInfo = LiveConfig(this);

            // Eight slots, filled only when the camera lists exactly eight view angles.
            val channelUrls = arrayOfNulls<String>(8)
            if (camera!!.getViewAnglesConfig() != null && camera!!.getViewAnglesConfig().viewAngles.size == 8) {
                for (viewAngles in camera!!.getViewAnglesConfig().viewAngles) {
                    var viewAngle = viewAngles.viewAngle
                    // Angles map to slot angle minus one, with 0 staying 0: angle 3 fills slot 2.
                    if (viewAngle > 0) {
                        viewAngle--
                    }
                    channelUrls[viewAngle] = viewAngles.url
                }
            }
            deviceInfo!!.channels = channelUrls
            deviceInfo!!.livePolicy = camera!!.livePolicy
            deviceInfo!!.deviceId = camera!!.deviceId
            deviceInfo!!.mode = camera!!.pictureConfig.brightness
            deviceInfo!!.name = camera!!.nightMode
            deviceInfo!!.model = camera!!.networkConfig.wlanMac
            deviceInfo!!.token = camera!!.networkConfig.wanIp
            deviceInfo!!.alias = camera!!.audioConfig.speakerVolume.toString()
            deviceInfo!!.secret = camera!!.networkConfig.ethMac
            deviceInfo!!.level = camera!!.onlineStatus
            deviceInfo!!.lanIp = camera!!.networkConfig.localDirectProbeUrl
            deviceInfo!!.extra = camera!!.networkConfig.localIp
            deviceInfo!!.protocol = camera!!.remoteAddr
            deviceInfo!!.capability = camera!!.capability
            // A lightMode that is not a number gives 0.
            try {
                deviceInfo!!.quality = Integer.parseInt(camera!!.lightMode)
            } catch (ignored: Exception) {
                deviceInfo!!.quality = 0
            }

            // The channel is the camera's current quality.
            deviceInfo!!.channel = camera!!.getCurrentQuality()

            // Modes 0 and 2 use the live mute setting, mode 1 the replay one.
            deviceInfo!!.flagged =
                if (mode == 0 || mode == 2) (camera?.isLiveMute(this) ?: false) else (camera?.isReplayMute(
                    this
                )?:false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the low-data dialog for the camera's ICCID, built once; nothing shows while finishing
     * or without an ICCID.
     */
    fun showIccidTipDialog() {
        if (isFinishing || isDestroyed) {
            return
        }
        if (!this::binding.isInitialized) {
            return
        }
        val iccId = camera?.getIccid()
        if (TextUtils.isEmpty(iccId)) {
            return
        }
        // Built only the first time; later calls reuse it and its confirm action.
        if (dialogHelper == null) {
            dialogHelper = SimLowDataDialog(this, deviceId!!, iccId!!)
                .apply {
                    setOnConfirmListener(object : ConfirmDialog.OnConfirmListener {
                        override fun onConfirm() {
                            binding.iccidTip.visibility = View.GONE
                            setScrolling(this@DeviceDetailNewActivity, true)
                            LinkManager.connect(
                                deviceId!!,
                                this@DeviceDetailNewActivity,
                                false
                            )
                            applyDisplayLayout(this@DeviceDetailNewActivity)
                        }
                    })
                }
        }
        // A dialog already on screen is not shown again.
        if (dialogHelper?.isShowing == true) {
            return
        }
        dialogHelper?.show()

    }

    /**
     * Undoes wrapWithScrollView: the content goes back at the wrapper's index with fill
     * constraints.
     */
    fun removeScrollWrapper() {
        val wrapper = scrollView ?: return
        val contentLayout = binding.layoutContent
        val controlPanel = binding.layoutControlContent
        val index = contentLayout.indexOfChild(wrapper)
        wrapper.removeView(controlPanel)
        contentLayout.removeView(wrapper)
        // The content takes the wrapper's old place in the layout.
        contentLayout.addView(controlPanel, index, createFillConstraintParams())
        scrollView = null
    }

    /**
     * Shows the signal icon in three places; without a camera the rates read 0 B/s, and icon 0
     * hides the icons.
     */
    fun updateNetworkIcon() {
        try {
            val currentCamera = camera
            if (currentCamera == null) {
                binding.ivWifiSignal.visibility = View.GONE
                binding.layoutCameraLiveFullscreen.ivWifiSignalFull.visibility = View.GONE
                binding.ivSignalAlt.visibility = View.GONE
                binding.tvRate.text = "0 B/s"
                binding.layoutCameraLiveFullscreen.tvRateFull.text = "0 B/s"
                binding.layoutCameraLive.tvLiveSpeed.text = "0 B/s"
                return
            }
            // The icon comes from the camera's network state.
            val iconRes = SharedMethod.getNetworkIconRes(currentCamera, true)
            if (iconRes == 0) {
                binding.ivWifiSignal.visibility = View.GONE
                binding.layoutCameraLiveFullscreen.ivWifiSignalFull.visibility = View.GONE
                binding.ivSignalAlt.visibility = View.GONE
                return
            }
            binding.ivWifiSignal.visibility = View.VISIBLE
            binding.layoutCameraLiveFullscreen.ivWifiSignalFull.visibility = View.VISIBLE
            binding.ivSignalAlt.visibility = View.VISIBLE
            binding.ivWifiSignal.setImageResource(iconRes)
            binding.layoutCameraLiveFullscreen.ivWifiSignalFull.setImageResource(iconRes)
            binding.ivSignalAlt.setImageResource(iconRes)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    /**
     * Like showIccidTipDialog but without a confirm action; used after a connect failure.
     */
    fun showIccidDialog() {
        if (isFinishing || isDestroyed) {
            return
        }
        if (!this::binding.isInitialized) {
            return
        }
        val iccId = camera?.getIccid()
        if (TextUtils.isEmpty(iccId)) {
            return
        }
        if (deviceStatusListener == null) {
            deviceStatusListener = SimLowDataDialog(this, deviceId!!, iccId!!)
        }
        if (deviceStatusListener?.isShowing == true) {
            return
        }
        deviceStatusListener?.show()
    }

    // Polls every 500 ms until playback is no longer active, then posts the retry task to the UI thread
    fun startAcceptPolling() {
        // A plain thread polls, so the wait does not hold up the executor.
        Thread(object : Runnable {
            var finished = false

            override fun run() {
                // finished stops the loop after the retry was posted.
                while (!finished) {
                    Logger.log(TAG, "doAccept")
                    if (!isPlaybackActive(this@DeviceDetailNewActivity)) {
                        finished = true
                        // The accept runs on the UI thread.
                        runOnUiThread(getRetryTask(this@DeviceDetailNewActivity))
                    }
                    try {
                        Thread.sleep(500)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }
        }).start()
    }

    /**
     * Cloud banners for cloud-capable cameras in builds that show cloud: owned cameras show the
     * share banner when allowed, otherwise the offer card for an order in sale region "6"; shared
     * cameras hide both.
     */
    fun refreshCloudStorageBanner() {
        // Cameras without cloud or builds that hide it leave the banners as they are.
        if (camera != null && SharedMethod.isSupportCloudStorage(camera!!) && !net.jalvinex.wansviewplus.support.core.api.ApiConfig.isCloudHiddenBuild()) {
            if (ApiConfig.isCloudEnabled() && camera != null && !camera!!.isShare()) {
                if (SharedMethod.canShowShareBanner(deviceId!!)) {
                    binding.clCloudAd.visibility = View.VISIBLE
                    binding.clCloudAd.setOnClickListener { view -> onCloudAdClick(view) }
                } else {
                    binding.clCloudAd.visibility = View.GONE
                }

                // The cached order list is used; no request is made here.
                val cloudStorageOrderList: CloudStorageOrderBean? = MainApplication.getInstance().getCloudStorageService().orderBean()
                var order: CloudStorageOrderBean.CloudStorageOrder? = null
                val orders = cloudStorageOrderList?.orders
                if (cloudStorageOrderList != null && orders != null) {
                    for (item in orders) {
                        val protectionPlan = camera?.protectionPlan
                        val orderId = protectionPlan?.orderId
                        // The order is matched by the camera's protection plan id.
                        if (item._id == orderId) {
                            order = item
                            break
                        }
                    }
                }
                // The offer card is only shown for sale region "6" when the share banner is hidden
                if (order?.saleRegion == "6" && binding.clCloudAd.visibility != View.VISIBLE) {
                    binding.cvDeviceCloud.visibility = View.VISIBLE
                    binding.cvDeviceCloud.setOnClickListener { view -> onCloudOrderClick(order!!, this, view) }
                } else binding.cvDeviceCloud.visibility = View.GONE
            } else {
                binding.clCloudAd.visibility = View.GONE
                binding.cvDeviceCloud.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the SIM dialog for the camera's ICCID, built once; nothing shows without an ICCID.
     */
    fun showSimDialog() {
        if (isFinishing || isDestroyed || !this::binding.isInitialized) {
            return
        }
        // Built only when an ICCID exists.
        if (!TextUtils.isEmpty(camera?.getIccid()) && iccidDialog == null) {
            // 显示卡配置弹窗
            iccidDialog = SimLowDataDialog(
                this, deviceId!!, camera?.getIccid()!!
            )
        }
        if (iccidDialog != null && iccidDialog!!.isShowing) {
            return
        }
        iccidDialog?.show()
    }

    /**
     * Forwards this device's HTTP ready event to the function panels as KEY_HTTP_READY.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cameraHttpReady(atmosphereEvent: BatteryCameraHttpReadyEvent) {
        if (!TextUtils.equals(atmosphereEvent.deviceId, deviceId)) {
            return
        }
        FunctionDataHelper.getInstance().getBusLiveData(
                "KEY_HTTP_READY", String::class.java
        ).postValue(
                atmosphereEvent.deviceId
        )
    }

    /**
     * 退出和释放资源
     */
    fun exitAndRelease() {
        // Declining replies on the executor, stops ringing and the countdown, and closes the
        // screen.
        executor.execute { sendCallResponse() }
        releaseMediaPlayer()
        if (hideTimer != null) {
            hideTimer!!.cancel()
        }
        finish()
    }

    /**
     * Device tips show only in live mode while playing and not over the renewal dialog.
     */
    fun showDeviceTip() {
        if (mode == 0) {
            if (playView.isPlaying()) {
                if (loadingHelper != null && loadingHelper!!.isShowing) {
                    return
                }
                if (camera != null) {
                    SharedMethod.showDeviceTips(this, camera!!, true)
                }
            }
        }
    }

    /**
     * Fades the mode's bars out over 200 ms: mode 1 the replay bars (plus actions and timeline
     * when orientation is 0); modes 0 and 2 the live bars and the open panel.
     */
    fun hideControls() {
        val animation: Animation = AlphaAnimation(1f, 0f)
        animation.duration = 200
        val viewList: MutableList<View?> = ArrayList()
        // Other modes hide nothing.
        when (mode) {
            1 -> {
                viewList.add(binding.layoutCameraCommon.rlLiveTop)
                viewList.add(binding.layoutCameraReplay.rlReplayPortrait)
                if (orientation == 0) {
                    viewList.add(binding.llMiddleActionReplay)
                    viewList.add(binding.llMiddleAction)
                    if (controllerViewModel.getFlag().value == true) {
                        viewList.add(binding.layoutLiveTimeline)
                    }
                }
            }

            0, 2 -> {
                viewList.add(binding.layoutCameraCommon.rlLiveTop)
                viewList.add(binding.layoutCameraLive.llLiveInside)
                if (orientation == 0) {
                    viewList.add(binding.llMiddleAction)
                    viewList.add(binding.llMiddleAction)
                    if (controllerViewModel.getMode().value == 1) {
                        viewList.add(binding.firstTab)
                    } else if (controllerViewModel.getMode().value == 2) {
                        viewList.add(binding.secondTab)
                    }
                }
                if (displayMode != DisplayMode.Normal) {
                    viewList.add(fullscreenBinding?.root)
                }
            }
        }
        // Every view added must be non-null, as the !! below requires.
        animation.start()
        for (view in viewList) {
            view!!.animation = animation
            view.visibility = View.GONE
        }
    }

    /**
     * True for cameras with double frames or real double frames.
     */
    fun supportsDualStream(): Boolean {
        return camera?.isSupportDoubleFrames() == true
                || camera?.isSupportRealDoubleFrames() == true
    }

    // Ends the two-way talk UI and resumes playback when the page is active
    fun onComplete() {
        // Nothing runs without a layout or a running talk.
        if (!this::binding.isInitialized || !isActivityReady) {
            return
        }
        DrawableHelper.setTint(binding.ivMiddleSpeak, R.color.t)
        DrawableHelper.setTint(binding.layoutCameraLive.ivInsideSpeak, R.color.u)
        DrawableHelper.setTint(binding.ivMiddleSpeak, R.color.u)
        if (pendingIndex == 1) {
            binding.layoutCameraLive.rlCenterHintSpeak.visibility = View.GONE
        } else {
            binding.layoutCameraLive.rlTopHintSpeak.visibility = View.GONE
        }
        isActivityReady = false
        stopTwoWayPreview()
        if (this::playView.isInitialized && playView.customMedia != null) {
            executor.execute { stopTalkDelayed() }
        }
        // Sound comes back 1 s later unless paused or muted by setting.
        if (!isPaused && !deviceInfo!!.flagged) {
            if (this::playView.isInitialized && playView.customMedia != null) {
                applyMuteAsync(false, false, 1000L)
            }
        }
    }

    /**
     * Shows the bars when the top bar is hidden and hides them otherwise; pending hides are
     * dropped first.
     */
    fun toggleControls() {
        mainHandler.removeCallbacksAndMessages(null)
        when (mode) {
            1 -> {
                if (binding.layoutCameraCommon.rlLiveTop.visibility != View.VISIBLE) {
                    updateControlVisibility(true)
                } else {
                    hideControls()
                }
            }

            0, 2 -> if (binding.layoutCameraCommon.rlLiveTop.visibility != View.VISIBLE) {
                updateControlVisibility(true)
            } else {
                hideControls()
            }
        }
    }

    /**
     * Logs the phone's network type (2G, 3G, 4G, Wi-Fi or none) as a play statistic.
     */
    fun reportNetworkType() {
        val type = net.jalvinex.wansviewplus.util.NetworkTypeUtils.getNetworkType(this)
        var netTypeName = "NET_NO"
        when (type) {
            net.jalvinex.wansviewplus.util.NetworkTypeUtils.NET_2G -> netTypeName = "NET_2G"
            net.jalvinex.wansviewplus.util.NetworkTypeUtils.NET_3G -> netTypeName = "NET_3G"

            net.jalvinex.wansviewplus.util.NetworkTypeUtils.NET_4G -> netTypeName = "NET_4G"

            net.jalvinex.wansviewplus.util.NetworkTypeUtils.NET_WIFI -> netTypeName = "NET_WIFI"
            else -> netTypeName = "NET_NO"
        }
        net.jalvinex.wansviewplus.util.AnalyticsTracker.getInstance(this).logClickEvent(
                net.jalvinex.wansviewplus.util.AnalyticsTracker.playingNetType, netTypeName
        )
    }

    /**
     * Offers cloud renewal at most once per device: in live mode while playing, for cloud-capable
     * cameras without TF card or cloud service, first connected more than a day ago.
     */
    fun showRenewalDialog() {
        //获取云存储过期弹窗状态
        if (mode == 0 && SharedMethod.isSupportCloudStorage(camera!!)
                && playView.isPlaying()) {
            // A TF card or an active cloud service means no offer.
            if (camera != null && camera!!.hasTfCard()) return
            if (camera != null && camera!!.isCloudInService()) return
            var i: Int
            // The stored count must be below 1, and the connection time must be known and older
            // than a day.
            if (ApiConfig.getRenewalDialogCount(
                            this,
                            deviceId
                    )
                    .also { i = it } < 1
                    && !TextUtils.isEmpty(
                            camera?.base?.connReadyTime
                    )
                    && System.currentTimeMillis() - camera?.base?.connReadyTime!!.toLong() > 24 * 60 * 60 * 1000
            ) {
                // The dialog opens the plan page for this device and vendor.
                loadingHelper = CloudRenewDialog(
                        this,
                        SharedMethod.buildCloudPlanUrl(
                                deviceId, camera?.vendorCode
                        )
                )
                loadingHelper!!.show()
                // The count rises so the next check fails.
                ApiConfig.setRenewalDialogCount(
                        this,
                        deviceId,
                        i + 1
                )
            }
        }
    }

    /**
     * Square root of dimAlpha to one decimal: 2.56 gives 1.6.
     */
    fun computeDiagonal(): Float {
        return String.format(
                Locale.ENGLISH, "%.1f", Math.sqrt(dimAlpha.toDouble())
        ).toFloat()
    }

    /**
     * The root of computeSpacing() to one decimal, squared: spacing 16 gives 4.0 and 16.0; spacing
     * 32 gives 5.7 and about 32.49.
     */
    fun computeOverlaySquare(): Float {
        return Math.pow(
                String.format(
                        Locale.ENGLISH, "%.1f", Math.sqrt(computeSpacing().toDouble())
                ).toFloat().toDouble(),
                2.0
        ).toFloat()
    }

    /**
     * dimAlpha rounded through its root: 2.5 gives 1.58, kept as 1.6, squared 2.56.
     */
    fun computeScreenSquare(): Float {
        return Math.pow(
                String.format(
                        Locale.ENGLISH, "%.1f", Math.sqrt(dimAlpha.toDouble())
                ).toFloat().toDouble(),
                2.0
        ).toFloat()
    }

    /**
     * 1 plus the root of computeSpacing() minus computeDiagonal(): spacing 16 and dimAlpha 4 give
     * 1 + 4.0 - 2.0 = 3.0.
     */
    fun computeZoomOffset(): Float {
        return 1 + String.format(
                Locale.ENGLISH, "%.1f", Math.sqrt(computeSpacing().toDouble())
        ).toFloat() - computeDiagonal()
    }

    /**
     * Feeds the timelines from the view model's group flow while the lifecycle scope lives; needs
     * cloud and starts one collector.
     */
    fun observeCloudStatus() {
        if (!isCloudAvailable) return
        // A collector already running is kept.
        if (cloudStatusJob != null) return
        // collectLatest drops an update still in progress when a newer group arrives.
        cloudStatusJob = lifecycleScope.launch {
            controllerViewModel.getGroupFlow().collectLatest {
                TimelineListUpdater(this@DeviceDetailNewActivity).update(it)
            }
        }
    }

    /**
     * playback restart
     */
    fun restartPlaybackIfNeeded() {
        // Replays the record stream only while the picture plays.
        if (playView.customMedia != null) {
            val state = playView.playerState
            if (state == 3) {
                //开启回播流
                val startDelay: Long =
                        if (camera?.isSupportWebRTC == true) 500 else 100.toLong()
                // WebRTC cameras wait 500 ms, others 100 ms, on the executor before playing.
                executor.execute { playRecordClip(startDelay) }
            }
        }
    }

    /**
     * Shows or hides the loading bar. The hint text shows only in live mode and only for a
     * non-empty message; the solve button hides whenever the bar shows.
     */
    fun showLoadingTip(isShow: Boolean, msg: String?) {
        if (isShow) {
            binding.layoutCameraCommon.btnSolve.visibility = View.GONE
            if (binding.layoutCameraCommon.llProgress.visibility != View.VISIBLE) {
                binding.layoutCameraCommon.llProgress.visibility = View.VISIBLE
            }
            // Other modes show the bar without text.
            if (mode == 0) {
                if (TextUtils.isEmpty(msg)) {
                    binding.layoutCameraCommon.tvProgressHint.visibility = View.GONE
                    return
                }
                binding.layoutCameraCommon.tvProgressHint.visibility = View.VISIBLE
                binding.layoutCameraCommon.tvProgressHint.text = msg
                return
            }
            binding.layoutCameraCommon.tvProgressHint.visibility = View.GONE
            return
        }
        // Hiding is skipped when the bar is already gone.
        if (binding.layoutCameraCommon.llProgress.visibility != View.GONE) {
            binding.layoutCameraCommon.llProgress.visibility = View.GONE
        }
    }

    /**
     * Shows the bars and puts back the mode's bar style.
     */
    fun showSystemBars() {
        WindowInsetsControllerCompat(window, getRootContainer()).show(WindowInsetsCompat.Type.systemBars())
        updateSystemBars()
    }

    /**
     * Built once for the camera and shown on each call.
     */
    fun openSettings() {
        if (networkDialog == null) {
            if (camera != null) {
                networkDialog = StreamController(this, camera!!)
            }
        }
        networkDialog?.show()
    }

    /**
     * true queues a hide in 5 s on mainHandler; false clears every message on it.
     */
    fun scheduleAutoHide(isPopup: Boolean) {
        if (isPopup) {
            mainHandler.sendEmptyMessageDelayed(11, 5000)
            return
        }
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Only two-way video cameras have the button.
     */
    fun updateTwoWayVideoButton(show: Boolean) {
        if (camera?.isSupportTwoWayVideo == true) {
            binding.twoWayVideoView.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun onBufferChanged(progress: Float) {
        // The flag keeps repeated buffer callbacks from re-showing the message and re-posting the
        // 5 s reset. A null taskHandler schedules no reset.
        if (!bufferingShown) {
            bufferingShown = true
            showLoadingTip(true, getString(R.string.gd))
            taskHandler?.postDelayed({ resetViewState(this@DeviceDetailNewActivity) }, 5000)
        }
    }

    /**
     * Drops messages within 1.5 s of the last one shown; the clock restarts only when one shows.
     */
    fun showToastThrottled(message: String) {
        if (System.currentTimeMillis() - lastActionTime <= 1500) {
            return
        }
        ToastUtil.showSnackbar(getRootContainer(), message)
        lastActionTime = System.currentTimeMillis()
    }

    /**
     * Returns buttonNo; onMyCreate and exitFullScreen use it as the bottom margin.
     */
    fun getLazyCount(): Int {
        return buttonNo
    }

    /**
     * A touch on the picture cancels the pending hide and shows or hides the bars; lifting queues
     * a hide in 5 s.
     */
    override fun onVideoTouch(event: MotionEvent) {
        Logger.log(TAG, "test----event:" + event.action)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mainHandler.removeMessages(11)
                // Orientation 0 uses the layout checks of scheduleControlsHide; others simply
                // toggle.
                if (orientation == 0) {
                    scheduleControlsHide()
                } else {
                    toggleControls()
                }
            }

            // The hide is queued again on each lift, so it comes 5 s after the last touch.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mainHandler.removeMessages(11)
                mainHandler.sendEmptyMessageDelayed(11, 5000)
            }
        }
    }

    /**
     * 加载错误显示错误弹窗，并在关闭时关闭本页面
     */
    fun showErrorDialog() {
        // Built once; a dialog already on screen is not shown again.
        if (callController == null) {
            callController = CameraRefreshDialog(this).apply {
                setListener(object : CameraRefreshDialog.CameraRefreshListener {
                    override fun onClose() = finish()
                    override fun onRefresh() {
                        refreshOverlayState(this@DeviceDetailNewActivity)
                    }
                })
            }
        }
        // takeIf skips show while it is already showing.
        callController?.takeIf { !it.isShowing }?.show()
    }

    /*自定义页面边距*/
    fun computeSpacing(): Int {
        // contentTop 2 gives 32.
        return contentTop * 16
    }

    /**
     * Plays a record's first URL, with the second for a second picture; zoom goes back to 1 first
     * and the player work runs on the executor.
     */
    fun playUrl(flvUrl: String?, fourServer: String?, port: String?) {
        if (flvUrl == null) {
            ToastUtil.showSnackbar(getRootContainer(), R.string.cd)
            return
        }
        // A new record starts unzoomed.
        playView.setScale(1.0f)
        scaleFactor = 1.0f
        executor.execute { updatePlayView(this, flvUrl, fourServer, port) }
    }

    /**
     * Despite the name, opens the quality menu; an offline camera only gets a message.
     */
    fun hideRecordMenu() {
        val currentCamera = camera
        if (currentCamera != null && !currentCamera.isOnline) {
            ToastUtil.showShortToast(R.string.ad)
            return
        }
        if (camera!!.capability == null) return
        // Built once for this device.
        if (lifecycleHelper == null) {
            val deviceId = camera!!.deviceId!!
            lifecycleHelper = QualityMenuDialog(this, deviceId = deviceId).apply {
                setOnSelectListener { type, level ->
                    onQualitySelected(type, level)
                }
            }
        }
        // The menu marks the current channel.
        val currentQuality = deviceInfo!!.channel
        lifecycleHelper!!.setCurrent(currentQuality)
        // The menu opens in its landscape form when orientation is not 0.
        lifecycleHelper!!.show(orientation != 0)
    }

    /**
     * SIMS告知低流量时间切换提醒
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun lowDataEvent(event: LowDataEvent) {
        // Switches this camera into or out of low data. Each side acts only when the camera was in
        // the other state.
        val hasData = TextUtils.equals(camera?.deviceId, event.deviceId)
        if (!hasData) return
        // State 1: refresh the camera, run a verify, move the panel to mode 2, pause and stop
        // play, and refresh the device.
        if (event.state == 1) {
            //切换到低流量状态
            if (camera?.isSimsLowData == false) {
                camera?.simsConfig?.lowData = 1
                EventBus.getDefault().post(net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent(deviceId!!))
                checkSimsLowData("verify")
                playerController?.changeMode(2)
                pausePlayback()
                runBackgroundTask()
                MainApplication.getInstance().getDeviceManager().refresh(deviceId, true)
            }
        } else {
            //切换到常规流量状态
            if (camera?.isSimsLowData == true) {
                camera?.simsConfig?.lowData = 0
                EventBus.getDefault().post(net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent(deviceId!!))
                // 移除流量覆盖层View
                val overlay = binding.layoutCameraLive.llNoWifi

                overlay.visibility = View.GONE
                // Back to normal data: the trial countdown stops, the panel returns to mode 0.
                countDownTimer?.cancel()

                playerController?.changeMode(0)
                // An existing session plays at once; otherwise the link connects first.
                val simsBlocked = MainApplication.getInstance().getDeviceManager().hasSession(camera!!.deviceId)

                if (simsBlocked) {
                    onMediaPlay()
                } else {
                    LinkManager.connect(camera!!.deviceId, this)
                }
            }
        }
    }

    /**
     * Returns the fullscreen orientation value (0 or 1).
     */
    fun getScreenMode(): Int = orientation

    /**
     * 切换静音状态，回放模式和直播模式分别保存
     */
    fun toggleMute(saveStatus: Boolean) {
        // Flips the mute flag and saves it. The change is made in mode 1, using the replay key, or
        // without a network, where cameras with mic 1 use the live key when saveStatus. The player
        // gets it on the executor.
        if (orientation == 0) {
            mainHandler.removeCallbacksAndMessages(null)
            mainHandler.sendEmptyMessageDelayed(11, 5000)
        }
        // In other cases only the hide timer is queued again.
        if (mode == 1 || !isNetworkAvailable()) {
            audioHandler.removeCallbacksAndMessages(null)
            if (mode == 1) {
                if (deviceInfo!!.flagged) {
                    DrawableHelper.setTintedImage(binding.ivMiddleVoiceReplay, R.color.t, R.drawable.W6)
                    DrawableHelper.setTintedImage(binding.layoutCameraReplayFullscreen.ivFullscreenVoiceReplay, R.color.u, R.drawable.W6)
                    deviceInfo!!.flagged = false
                    net.jalvinex.wansviewplus.util.PreferenceStore.getInstance(this, "DEVICE").put(
                        String.format(
                            "DEVICE_REPLAY_MUTE_%1\$s_%2\$s",
                            AccountManager.getCurrentAccount(),
                            camera!!.deviceId
                        ), false
                    )
                    if (playView.customMedia != null) {
                        applyMuteAsync(false, false, null)
                        return
                    }
                } else {
                    DrawableHelper.setTintedImage(binding.ivMiddleVoiceReplay, R.color.t, R.drawable.U6)
                    DrawableHelper.setTintedImage(binding.layoutCameraReplayFullscreen.ivFullscreenVoiceReplay, R.color.u, R.drawable.U6)
                    deviceInfo!!.flagged = true
                    net.jalvinex.wansviewplus.util.PreferenceStore.getInstance(this, "DEVICE").put(
                        String.format(
                            "DEVICE_REPLAY_MUTE_%1\$s_%2\$s",
                            AccountManager.getCurrentAccount(),
                            camera!!.deviceId
                        ), true
                    )
                    if (playView.customMedia != null) {
                        applyMuteAsync(true, false, null)
                        return
                    }
                }
            } else {
                // mic 1 is required for the live mute.
                if (deviceInfo!!.capability.mic == 1) {
                    if (deviceInfo!!.flagged) {
                        deviceInfo!!.flagged = false
                        if (saveStatus) {
                            net.jalvinex.wansviewplus.util.PreferenceStore.getInstance(this, "DEVICE").put(
                                String.format(
                                    "DEVICE_MUTE_%1\$s_%2\$s",
                                    AccountManager.getCurrentAccount(),
                                    camera!!.deviceId
                                ), false
                            )
                        }
                        if (playView.customMedia != null) {
                            applyMuteAsync(false, false, null)
                        }
                    } else {
                        deviceInfo!!.flagged = true
                        if (saveStatus) {
                            net.jalvinex.wansviewplus.util.PreferenceStore.getInstance(this, "DEVICE").put(
                                String.format(
                                    "DEVICE_MUTE_%1\$s_%2\$s",
                                    AccountManager.getCurrentAccount(),
                                    camera!!.deviceId
                                ), true
                            )
                        }
                        if (playView.customMedia != null) {
                            applyMuteAsync(true, false, null)
                        }
                    }
                    updateControlButtonStates()
                }
            }
        }
    }

    /**
     * Shows the speed menu above the anchor, hiding the entry of the current speed (1, 2 or 4).
     */
    fun showAnchoredMenu(view: View) {
        popupWindow?.takeIf { it.isShowing }?.dismiss()
        val menuView = LayoutInflater.from(this).inflate(R.layout.E6, null)
        // Other speeds hide no entry.
        when(playbackSpeed.toInt()) {
            1-> {
               menuView.findViewById<View>(R.id.vm).visibility = View.GONE
            }
            2 -> {
                menuView.findViewById<View>(R.id.wm).visibility = View.GONE
            }
            4-> {
                menuView.findViewById<View>(R.id.xm).visibility = View.GONE
            }
        }
        // The menu matches the anchor's measured width.
        val width = view.measuredWidth

        // false makes it start unfocusable; the branches below set focus.
        popupWindow = PopupWindow(menuView, width, ViewGroup.LayoutParams.WRAP_CONTENT, false).apply {
            setBackgroundDrawable(BitmapDrawable())
            setOutsideTouchable(true)
            setOnDismissListener { scheduleHideControls(this@DeviceDetailNewActivity) }
        }

        // Touches on the menu go to onPopupTouch.
        menuView.setOnTouchListener { v, event ->
            onPopupTouch(menuView, this, v, event)
        }

        menuView.findViewById<View>(R.id.vm).setOnClickListener {
            onNormalSpeedClick(this@DeviceDetailNewActivity, it)
        }
        menuView.findViewById<View>(R.id.wm).setOnClickListener {
            onDoubleSpeedClick(this@DeviceDetailNewActivity, it)
        }
        menuView.findViewById<View>(R.id.xm).setOnClickListener {
            onSpeed4xClick(it)
        }

        // A menu already showing is not shown again.
        if(!popupWindow!!.isShowing) {
            // The y offset puts its top two anchor heights plus 10 dp above the anchor's bottom:
            // an anchor 40 dp high gives -90 dp.
            if (orientation == 0) {
                //竖屏
                // 先以不可获取焦点的方式显示，设置沉浸式后再恢复焦点
                popupWindow?.apply {
                    isFocusable = false
                    update()
                    showAsDropDown(view,
                        0,
                        -(view.measuredHeight + net.jalvinex.wansviewplus.util.DensityUtils.dp2px(this@DeviceDetailNewActivity, 10) + view.measuredHeight))
                    setFullScreenImmersive(window.decorView)
                    isFocusable = true
                    update()
                }
            } else {
                //横屏
                popupWindow?.apply {
                    isFocusable = true
                    update()
                    showAsDropDown(view,
                        0,
                        -(view.measuredHeight + net.jalvinex.wansviewplus.util.DensityUtils.dp2px(this@DeviceDetailNewActivity, 10) + view.measuredHeight))
                }
            }
        }

    }

    /** A talk mode change from the function panel updates the talk buttons on the UI thread. */
    fun postDisplayModeChange(mode: Int) {
        runOnUiThread { switchPlayMode(mode) }
    }

    /** Before the layout changes for expand or collapse, the control area follows the new state. */
    fun resetControlViews() {
        updateControlLayout(false)
    }

    /** After expand or collapse, the bottom views and the scroll wrapper follow the new state. */
    fun updateFullScreenLayout() {
        updateLayoutVisibility()
        updateBottomLayout()
    }

    /** Live mode: the bottom views and the timeline controls follow the orientation and cloud state. */
    fun updateLiveViews() {
        updateLayoutVisibility()
        updateControlLayout(false)
    }

    /** Runs on the executor: waits [startDelay] ms, then plays the record stream again unless the screen left. */
    fun playRecordClip(startDelay: Long) {
        try {
            Thread.sleep(startDelay)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        if (isPaused || isDestroyed) return
        playView.play(0, deviceInfo?.flagged == true)
    }

    /** Runs on the executor: plays the record clip's streams; views with one picture play the first. */
    fun updatePlayView(activity: DeviceDetailNewActivity, url1: String, url2: String?, url3: String?) {
        Logger.debug("timeline-test", "updatePlayView: $url1, $url2, $url3")
        activity.playView.initPlayer2(url1, url2)
        activity.playView.play(0, activity.deviceInfo?.flagged == true)
    }

    /** True while the picture is still opening or buffering, so an accepted call waits for it. */
    fun isPlaybackActive(activity: DeviceDetailNewActivity): Boolean {
        return activity.playView.isLoading()
    }

    /** The accept of a visitor call, run once the picture is up. */
    fun getRetryTask(activity: DeviceDetailNewActivity): Runnable {
        return Runnable { activity.onCallAccepted() }
    }

    /** Brings the page content back to its top, where the buy prompt shows. */
    fun resetScrollState(activity: DeviceDetailNewActivity) {
        activity.binding.svContentScroll.scrollTo(0, 0)
    }

    /** Puts the recording hint and time back to rest. */
    fun resetRecordingUi(activity: DeviceDetailNewActivity) {
        activity.binding.layoutCameraLive.tvRecordTime.text = "00:00"
        activity.binding.layoutCameraLive.rlTopHintRecord.visibility = View.GONE
    }

    /** Time is up: no control show or hide stays queued and the picture stops. */
    fun hideControlsFromActivity(activity: DeviceDetailNewActivity) {
        activity.mainHandler.removeCallbacksAndMessages(null)
        activity.runBackgroundTask()
    }

    /** Lets the page content scroll again (or not). */
    fun setScrolling(activity: DeviceDetailNewActivity, enabled: Boolean) {
        activity.binding.svContentScroll.isNestedScrollingEnabled = enabled
    }

    /** Lays the bottom views out again, e.g. after a tip above them was hidden. */
    fun applyDisplayLayout(activity: DeviceDetailNewActivity) {
        activity.updateLayoutVisibility()
        activity.binding.root.requestLayout()
    }

    /** The poor-network hint is shown once and hidden again after 5 s. */
    fun resetViewState(activity: DeviceDetailNewActivity) {
        activity.showLoadingTip(false, null)
    }

    /** The error dialog's refresh: the live picture is requested again. */
    fun refreshOverlayState(activity: DeviceDetailNewActivity) {
        activity.resetPlayback()
    }

    fun openCapture() {
        cellularDialog = cellularDialog ?: VolumeController(this, camera!!.is4GCamera)
        cellularDialog!!.takeUnless { it -> it.isShowing }?.show()
    }

    fun getControlHandler(): Handler = cleanupHandler

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallBusy(event: CallBusyEvent?) {
        if (camera?.isShare == true && camera?.sharePermission?.voiceDialogue == false) {
            return
        }
        if (event == null || (camera!!.deviceId != event.getDeviceId() && camera!!.deviceId != event.getTargetDeviceId())) {
            return
        }
        Logger.debug("onCallBusy", "---HangUpEvent---"+event.isHangUp())
        setControlsEnabled(event.isHangUp())
    }

    /**
     * 获取订单列表，判断当前是否处于活动中
     */
    fun loadOrderList() {
        // Fetches order types 1 to 3; only a PrimeDay policy keeps dualViewEnabled and stores its
        // discount, then the banner is redrawn. A failure changes nothing.
        MainApplication.getInstance().getCloudStorageService().getOrderList(
            listOf(1, 2, 3),
            false, object : CloudStorageApi.OrderListCallback {
                override fun onOrderList(
                    cloudStorageOrderBean: CloudStorageOrderBean
                ) {
                    // Any policy sets the flag first; a subject other than PrimeDay clears it
                    // again.
                    dualViewEnabled = cloudStorageOrderBean.activityPolicy != null
                    activityPolicy = cloudStorageOrderBean.activityPolicy
                    if (dualViewEnabled) {
                        if (TextUtils.equals(cloudStorageOrderBean.activityPolicy.subject,
                                "PrimeDay")) {
                            pendingState = cloudStorageOrderBean.activityPolicy.discountPercentage
                        } else {
                            dualViewEnabled = false
                        }
                    }
                    // The banner is redrawn with the new campaign state.
                    onPlayTick(this@DeviceDetailNewActivity)
                }

                override fun onFail(code: Int, msg: String?) {
                }
            })
    }

    /**
     * Answering: replies with result 2 on the executor, stops ringing, hides the overlay and waits
     * for the picture before the talk starts; a hung-up camera greys the talk buttons instead.
     */
    fun endVisitorCall() {
        executor.execute { DeviceDetailNewActivity.sendCallResponse(this) }
        releaseMediaPlayer()

        hideTimer?.cancel()

        visitorBinding.animationView.pauseAnimation() // 暂停动画
        visitorBinding.root.visibility = View.GONE // 隐藏动画视图

        // A shared camera without voice dialogue gets neither.
        if (camera?.isHangup == true) {
            setControlsEnabled(false)
        } else if (camera?.isShare == false || camera?.sharePermission?.voiceDialogue == true) {
            startAcceptPolling()
        }
    }

    /**
     * A picked date (request 10) becomes midnight in the camera's time zone and goes to the panels
     * as KEY_CALENDAR; play pauses.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 10) {
            val year = data!!.getIntExtra("year", 0)
            val month = data.getIntExtra("month", 0)
            val day = data.getIntExtra("day", 0)

            // Year 0 or an invalid date is ignored.
            if (year == 0 || TimeUtils.isInvalidDate(year, month, day)) {
                return
            }
            // The camera's time zone, when known, replaces the phone's.
            val calendar = Calendar.getInstance()
            camera?.run {
                this.timeConfig?.run {
                    this.tzName?.let {
                        calendar.timeZone = TimeZone.getTimeZone(it)
                    }
                }
            }
            // Calendar.set counts months from 0, so the month passes through as received.
            calendar.set(year, month, day)
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.MILLISECOND] = 0
            // postValue delivers on the main thread to the panels' observers.
            FunctionDataHelper.getInstance().getBusLiveData("KEY_CALENDAR", Calendar::class.java).postValue(calendar)
            pausePlayback()
        }
    }

    /**
     * Routes clicks by the view that was tapped.
     */
    override fun onClick(v: View) {
        // Clicks within the throttle interval of the last one are ignored.
        if (clickGuard.isWithinInterval()) {
            return
        } else {
            clickGuard.recordTime()
        }

        // Branches are tried in order by equality against v. When titleBinding is null its branches
        // evaluate to null and never match, because v is never null.
        when (v) {
            // Branches are tried in order; a null titleBinding gives null, which never equals a
            // view.
            titleBinding?.flBack -> {
                onBackPressedDispatcher.onBackPressed()
            }
            titleBinding?.flSetting -> {
                camera?.let { CameraSettingActivity.start(this, deviceId) }
            }
            titleBinding?.flRight -> {
                camera?.let { InviteListActivity.start(this, deviceId) }
            }
            binding.recordMenuClose -> {
                hideRecordMenu()
                scheduleAutoHide(false)
            }
            // Both buttons enter fullscreen when orientation is 1 and leave it otherwise.
            binding.layoutCameraCommon.ivBackFull, binding.layoutCameraLive.ivFullscreen -> {
                if (orientation == 1) {
                    enterFullScreen()
                } else {
                    exitFullScreen()
                }
            }
            // Without a network the speed menu opens from the quality label; with one, only the
            // hide timer restarts when orientation is 0.
            binding.layoutCameraLive.tvQuality -> {
                if (!isNetworkAvailable()) {
                    showAnchoredMenu(binding.layoutCameraLive.tvQuality)
                    scheduleAutoHide(false)
                    return
                }
                if (orientation == 0) {
                    mainHandler.run { removeCallbacksAndMessages(null) }
                    mainHandler.run { sendEmptyMessageDelayed(11, 5000L) }
                }
            }
            binding.layoutCameraLiveFullscreen.tvRateFull -> {
                if (!isNetworkAvailable()) {
                    showAnchoredMenu(binding.layoutCameraLiveFullscreen.tvRateFull)
                    scheduleAutoHide(false)
                    return
                }
                if (orientation == 0) {
                    mainHandler.run { removeCallbacksAndMessages(null) }
                    mainHandler.run { sendEmptyMessageDelayed(11, 5000L) }
                }
            }
            binding.layoutCameraReplay.tvSpeed -> {
                onSpeedClick(binding.layoutCameraReplay.tvSpeed)
            }
            binding.layoutCameraReplayFullscreen.ivFullscreenReplayReplay -> {
                onSpeedClick(binding.layoutCameraReplayFullscreen.ivFullscreenReplayReplay)
            }
            binding.layoutCameraCommon.llReplay -> {
                openSettings()
            }
            // Shows or hides the bars.
            binding.controlsButton -> toggleControls()
            // Records the live picture after re-arming the hide.
            binding.displayButton -> {
                if (orientation == 0) {
                    mainHandler.run { removeCallbacksAndMessages(null) }
                    mainHandler.run { sendEmptyMessageDelayed(11, 5000L) }
                }
                handleDisplayTap()
            }
            // Without a network the warning shows and the controls hide 200 ms later.
            binding.actionButton -> {
                if (orientation == 0) {
                    mainHandler.run { removeCallbacksAndMessages(null) }
                    mainHandler.run { sendEmptyMessageDelayed(11, 5000L) }
                }
                if (!isNetworkAvailable()) {
                    ToastUtil.showShortToast(getString(R.string.network_unavailable))
                    // The controls are hidden 200 ms after the warning. The !! throws if
                    // taskHandler was never set.
                    taskHandler!!.postDelayed(hideControlsTask, 200L)
                    return
                }

            }
            // Expands or collapses through the view model, which calls toggleExpand.
            binding.switchButton -> {
                controllerViewModel.toggleExpanded()
            }
            // The panel buttons toggle: tapping the open panel's button closes it (mode 0).
            binding.firstModeButton -> {
                val value = controllerViewModel.getMode().value
                if (value != null) {
                    if (value == 1) {
                        controllerViewModel.setModeZero()
                    } else {
                        controllerViewModel.setModeOne()
                    }
                } else {
                    controllerViewModel.setModeOne()
                }
            }
            binding.secondModeButton -> {
                val value = controllerViewModel.getMode().value
                if (value != null) {
                    if (value == 2) {
                        controllerViewModel.setModeZero()
                    } else {
                        controllerViewModel.setModeTwo()
                    }
                } else {
                    controllerViewModel.setModeTwo()
                }
            }
            // Toggles the view model flag that shows the cloud bar and timeline.
            binding.layoutCameraReplayFullscreen.ivFullscreenSnapshotReplay -> {
                if (controllerViewModel.getFlag().value == true) {
                    controllerViewModel.setFlagFalse()
                } else {
                    controllerViewModel.setFlagTrue()
                }
            }
            // The first tap after a record was chosen needs record data and starts it; later taps
            // pause or resume.
            binding.ivMiddlePlay, binding.layoutCameraReplayFullscreen.ivPlayLandscape -> {
                if (controlsShown) {
                    if (currentTimeline == null || !currentTimeline!!.isData) {
                        ToastUtil.showSnackbar(getRootContainer(), R.string.no_video_data)
                        return
                    }
                    // The flag clears so later taps pause and resume.
                    controlsShown = false
                    DrawableHelper.setTintedImage(binding.ivMiddlePlay, R.color.play_icon_tint, R.drawable.ic_video_pause)
                    DrawableHelper.setTintedImage(binding.layoutCameraReplayFullscreen.ivPlayLandscape, R.color.land_play_icon_tint, R.drawable.ic_video_pause)
                    executor.execute { postUpdateUi(this) }
                    resetPlayback()
                } else {
                    // Pausing closes the watch period; resuming plays the current channel.
                    if (playView.isPlaying()) {
                        pausePlayback()
                        DrawableHelper.setTintedImage(binding.ivMiddlePlay, R.color.play_icon_tint, R.drawable.ic_video_play)
                        DrawableHelper.setTintedImage(binding.layoutCameraReplayFullscreen.ivPlayLandscape, R.color.land_play_icon_tint, R.drawable.ic_video_play)
                    } else {
                        onMediaStart()
                        DrawableHelper.setTintedImage(binding.ivMiddlePlay, R.color.play_icon_tint, R.drawable.ic_video_pause)
                        DrawableHelper.setTintedImage(binding.layoutCameraReplayFullscreen.ivPlayLandscape, R.color.land_play_icon_tint, R.drawable.ic_video_pause)
                    }
                }
            }
            // A Boolean tag says whether the free plan is shown; any other tag counts as false.
            binding.layoutCloudEmpty.tvCloudIntroduction -> {
                var isFreePlan = false
                try {
                    isFreePlan = v.tag as Boolean
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val intent = Intent(this, CloudAboutActivity::class.java)
                intent.putExtra("isFree", isFreePlan)
                startActivity(intent)
            }
            // Opens plan buying and counts the start.
            binding.layoutCloudEmpty.btnCloudBuy -> {
                startActivity(Intent(this, CloudPlanBuyActivity::class.java))
                net.jalvinex.wansviewplus.util.AnalyticsTracker.getInstance(this).logClickCount(net.jalvinex.wansviewplus.util.AnalyticsTracker.cloudBuyStartNum, 1)
            }
            binding.layoutCloudEmpty.btnCloudBuyDirect -> {
                val intent = Intent(this, CloudPlanBuyActivity::class.java)
                intent.putExtra("isDirect", true)
                startActivity(intent)
            }
            // Opens the cloud join page for this device.
            binding.layoutCloudNotJoin.btnCloudJoin -> {
                val intent = Intent(this, CloudSimpleAddActivity::class.java)
                intent.putExtra("deviceId", deviceId)
                startActivity(intent)
            }
            // The offline refresh fetches the device again.
            binding.layoutCameraOffline.flRefresh -> {
                onSpeedClick(binding.layoutCameraOffline.flRefresh)
            }
            // Tells the panels to refresh the LAN check.
            binding.layoutLocalNotLan.flLanRefresh -> {
                FunctionDataHelper.getInstance().getBusLiveData("KEY_LAN_REFRESH", Boolean::class.java).postValue(true)
            }
            binding.showControlsButton -> {
                if (orientation == 0) {
                    exitFullScreen()
                }
            }
            // Leaving privacy mode goes through the controller when it has the function, otherwise
            // through togglePrivacyMode.
            binding.layoutCameraOff.flRefreshOff -> {
                if (playerController?.hasFunction("PRIVACY_MODE") == true) {
                    playerController?.changePrivacyMode()
                } else {
                    togglePrivacyMode()
                }
            }
            // Opens the capture dialog.
            binding.captureButton -> {
                openCapture()
            }
            binding.layoutCameraLive.ivNoWifiClose -> {
                binding.layoutCameraLive.llNoWifi.visibility = View.GONE
            }
            // Previous and next clip reset zoom and the play icon, pause, and let the RECORD panel
            // choose the clip through the bus.
            binding.layoutCameraReplayFullscreen.ivFullscreenLastClip, binding.ivMiddleLastClip -> {//上一段
                lastScale = 0f
                DrawableHelper.setTintedImage(binding.ivMiddlePlay, R.color.play_icon_tint, R.drawable.ic_video_play)
                DrawableHelper.setTintedImage(binding.layoutCameraReplayFullscreen.ivPlayLandscape, R.color.land_play_icon_tint, R.drawable.ic_video_play)
                if (playView.isPlaying()) {
                    pausePlayback()
                }
                FunctionDataHelper.getInstance().getBusLiveData("KEY_LAST_CLIP", Boolean::class.java).postValue(true)
            }
            binding.layoutCameraReplayFullscreen.ivFullscreenNextClip, binding.ivMiddleNextClip -> {//下一段
                lastScale = 0f
                DrawableHelper.setTintedImage(binding.ivMiddlePlay, R.color.play_icon_tint, R.drawable.ic_video_play)
                DrawableHelper.setTintedImage(binding.layoutCameraReplayFullscreen.ivPlayLandscape, R.color.land_play_icon_tint, R.drawable.ic_video_play)
                if (playView.isPlaying()) {
                    pausePlayback()
                }
                FunctionDataHelper.getInstance().getBusLiveData("KEY_NEXT_CLIP", Boolean::class.java).postValue(true)
            }
            // Going live resets speed; the view model observer switches the mode.
            binding.layoutGoLive, binding.layoutCameraLiveFullscreenUnique.layoutGoLiveFull -> {
                setPlaybackRate(1f)
                if (mode != 0) {
                    controllerViewModel.playbackMode.value = 0
                }
            }
            // Going to replay hides the notices and banner, resets the timeline and speed, and
            // shows the previous record's thumbnails.
            binding.layoutGoReplay, binding.layoutCameraLiveFullscreenUnique.layoutGoReplayFull, binding.layoutJumpToReplay -> {

                    // Mode changes go through the view model so its observer applies them.
                    if (mode != 2) {
                        controllerViewModel.playbackMode.value = 2
                    }
                    binding.layoutLiveNoRecord.getRoot().visibility = View.GONE
                    binding.noticeLayout.visibility = View.GONE
                    binding.alertLayout.visibility = View.GONE
                    binding.layoutLocalNotLan.llTfNotLan.visibility = View.GONE
                    setBottomBarVisible(false)
                    binding.layoutCloudNotJoin.llCloudNotJoin.visibility = View.GONE
                    binding.layoutCameraOffline.flRefresh.visibility = View.GONE
                    lastScale = 0f
                    setPlaybackRate(1f)
                    // The previous record comes from the live timeline in either orientation.
                    var prevData: TimelineModel? = null
                    if (orientation == 1) {
                        binding.timeline.resetPosition()
                        val camera = camera;
                        if (camera!=null&&camera.isRealTripleView&& controllerViewModel.getExpanded().value==true) {
                            binding.secondTimelineView.resetPosition()
                        }
                        prevData = binding.timeline.getPrevData()
                    } else {
                        binding.timeline.resetPosition()
                        prevData = binding.timeline.getPrevData()
                    }
                    // Without a previous record nothing more happens.
                    if (prevData != null) {
                        playView.setCoverVisible(View.VISIBLE)
                        playView.showThumbnails(
                            prevData.thumbnail1,
                            prevData.thumbnail2,
                            prevData.thumbnail3
                        )
                        // Single cameras without WebRTC connect before the record plays.
                        if ((camera?.let { it.isSingleCamera() } == true)) {
                            camera?.let {
                                if (!it.isSupportWebRTC) {
                                    LinkManager.connect(it)
                                }
                            }
                        }
                        return
                    }

            }
            // Same as going live from the timeline.
            binding.layoutLiveNoRecord.btnGoLive -> {
                setPlaybackRate(1f)
                if (mode != 0) {
                    controllerViewModel.playbackMode.value = 0
                }
            }
            // Shows the SIM details.
            binding.simDataDetailButton -> {
                showSimDialog()
            }
            // Checks recharge for the SIM when its ICCID is known.
            binding.simDataRechargeButton -> {
                val iccid = camera?.iccid
                if (iccid != null) {
                    RechargeDataCheckUtil.checkRecharge(this, deviceId!!, iccid)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloudPlanRefresh(event: PlanRefreshEvent) {
        // Reloads the camera and redraws the cloud banners after a plan change.
        camera = MainApplication.getInstance().deviceCache.get(deviceId)
        refreshCloudStorageBanner()
    }

    /**
     * Releases the cloud helper and lays the picture out again after queued player work.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        cloudViewModel?.release()
        executor.execute { postUpdateUi(this) }
        super.onConfigurationChanged(newConfig)
        // With orientation 0 and a saved record, the timeline position is restored after layout.
        if (orientation==0){
            if (selectedTimeline!=null) {
                refreshTimeline(true)
            }
        }
    }

    /**
     * WebRTC connect failure in live mode when the loading bar is not shown: low-data SIM cameras
     * show the data layer and dialog; others get the code and message. The player state, talk,
     * recording and talk buttons reset.
     */
    override fun onConnectFail(code: Int?, msg: String?) {
        // A shown loading bar means another attempt is still running, so the failure is ignored.
        if (isDestroyed||mode != 0||binding.layoutCameraCommon.llProgress.isShown) return
        cancelTimer()
        // Low-data SIM cameras also ask the device service for a refresh.
        if (camera?.isSimsLowData()==true){
            binding.simDataLayer.visibility = View.VISIBLE
            showIccidDialog()
            MainApplication.getInstance().getDeviceService().refresh(deviceId, true)
        }
        Logger.log(
            "CameraChannelHelper",
            "-----PlayFail--new--" + "deviceId:" + deviceId + "\t" + "resultCode:" +code
        )
        if (camera?.isSimsLowData()==false){
            ToastUtil.showShortToast(resources.getString(R.string.connect_failed) + "(" + code + ")(" + msg + ")")
        }
        // State 3 is applied to the views, talk and recording end, and the talk buttons grey.
        updatePlayerState(3)
        onVideoStarted()
        setControlsEnabled(false)
    }

    /**
     * WebRTC connected in live mode: the old player stops and, for private-live cameras, live play
     * starts.
     */
    override fun onConnectSuccess(connectionData: ConnectionData) {
        if (isPaused||isDestroyed||mode != 0) return
        cancelTimer()
        // The old player stops before the camera is reloaded.
        stopPlayView(this)
        if (TextUtils.isEmpty(deviceId)) {
            return
        }
        camera = MainApplication.getInstance().deviceCache[deviceId]
        if (camera == null) {
            return
        }

        // Cameras without private live start no play here.
        if (camera!!.capability == null || !camera!!.capability.isSupportPrivateLive) {
            return
        }
        // A pending on/off change stops the player once more before play.
        if (isAiEnabled) {
            isAiEnabled = false
            runBackgroundTask()
        }
        onMediaPlay()
    }

    /**
     * Link-level connecting reports; WebRTC cameras ignore them.
     */
    override fun onConnecting(deviceId: String) {
        Logger.log(TAG, "onConnecting--deviceId:$deviceId")
        // WebRTC has its own progress.
        if (camera!=null&& camera!!.isSupportWebRTC){
            return
        }
        runOnUiThread {
            notifyConnecting(this, deviceId)
        }
    }

    /**
     * Tears down in order: listeners, queued tasks, player, talk and recording, link unless opened
     * with isDisconnect, the WebRTC listener, and the watch log on a new thread.
     */
    override fun onDestroy() {
        cloudViewModel?.release()
        cloudViewModel= null
        CallbackService.unregIMsg(this)
        EventBus.getDefault().unregister(this)
        backgroundHandler?.removeCallbacks(backgroundRunnable)
        taskHandler?.removeCallbacks(autoHideRunnable)
        cleanupHandler.removeCallbacksAndMessages(null)
        // The player stop is queued on the executor before it shuts down.
        runBackgroundTask()
        if (::binding.isInitialized && ::playView.isInitialized) {
            playView.destroy()
        }
        releaseTimers()
        onVideoStarted()
        RouteHelper.setEnabled(this,false)
        // The link stays open when the screen was opened with isDisconnect.
        if (disconnected!=true){
            LinkManager.disconnect(deviceId)
        }
        if (deviceId!=null) {
            net.jalvinex.wansviewplus.webrtc.ConnectionManager.connections[deviceId!!]?.removeConnectionListener(this@DeviceDetailNewActivity)
        }
        // The watch log and the relay stop run off the main thread.
        Thread {
            logDeviceEvent(this@DeviceDetailNewActivity)
        }.start()
        // The preview is released after super.onDestroy.
        super.onDestroy()
        if (::binding.isInitialized){
            binding.preview.deInit()
        }
        // The activity leaves the application's list.
        MainApplication.getInstance().removeActivity(this)
        releaseResources()
        // shutdown lets queued tasks finish but takes no new ones.
        executor.shutdown()
        cancelTimer()
        countDownTimer?.cancel()
        hideTimer?.cancel()
    }

    override fun onSurfaceChange() {
        playView.resetLayout()
    }

    /**
     * At 100 the first picture is in: loading hides, buttons update, and in live mode the network
     * info is logged and the WebRTC wait ends. Below 100 a loading hint shows.
     */
    override fun onFirstBufferChanged(buffer: Float) {
        Logger.debug(TAG, "onFirstBufferChanged: $buffer")
        // Values are percent; 100 or more counts as complete.
        if (buffer >= 100) {
            setControllerVisibility(View.VISIBLE)
            showLoadingTip(false, null)
            updateControlButtonStates()
            if (mode == 0) {
                updateLiveInfo("update")
                if (camera?.isSupportWebRTC() == true) {
                    onWebRtcReady()
                }
            }
        } else {
            showLoadingTip(true, resources.getString(R.string.ld))
        }

        // The AI button follows the new play state either way.
        updateAiControls()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusChange(event: FocusChangeEvent?) {
        // Type 1 checks the wide lens and sets zoom to computeDiagonal(); any other type or null
        // the normal lens at 1.
        if (event != null && event.getType() == 1) {
            binding.layoutCameraLive.rbL.isChecked = true
            binding.layoutCameraLiveFullscreen.rbLFull.isChecked = true
            isFocused = true
            scaleFactor = computeDiagonal()
        } else {
            binding.layoutCameraLive.rbS.isChecked = true
            binding.layoutCameraLiveFullscreen.rbSFull.isChecked = true
            isFocused = false
            scaleFactor = 1f
        }
    }

    /**
     * Replay ticks set the speed again when lost, apply a pending seek once, then move the
     * timeline each whole second. Live ticks show the controls and hide loading.
     */
    override fun onTimeChange(time: Long) {
        if (mode == 2) {
            showLoadingTip(false, null)
            // A rate of 1 is not applied again.
            if (dimAlpha != 1f && dimAlpha != playView.rate) {
                setPlaybackRate(dimAlpha)
            }
            // The seek applies once and clears; a seek of 0 is left pending.
            pendingPosition?.let {
                if (it != 0.0f) {
                    Logger.debug("timeline-test", "onTimeChange: setposition $it")
                    playView.setposition(it)
                    pendingPosition = null
                    // After a VLC seek this tick ends here, before the timeline moves.
                    if (playView.customMedia is VlcMedia) {
                        (playView.customMedia as VlcMedia).setIgnoreZero(3)
                        return
                    }
                }
            }

            // The tick is in ms; 12 900 gives second 12.
            val progress = (time / 1000f).toInt()

            if (lastTimelineSecond != progress) {
                lastTimelineSecond = progress

                Logger.debug("timeline-test", "onTimeChange: $time, $selectedIndex, $progress")
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // With selectedIndex 40 and second 12 the mid time moves by 52 000 ms.
                    binding.timeline.scrollMidTimestampBy((selectedIndex + lastTimelineSecond) * 1000)
                    if (camera?.isRealTripleView() == true) {
                        if (controllerViewModel.getExpanded().value != true) {
                            return
                        }
                        binding.tripleTimeline.scrollMidTimestampBy((selectedIndex + lastTimelineSecond) * 1000)
                    }
                } else
                    binding.layoutCameraLiveFullscreenUnique.timelineFull.scrollMidTimestampBy((selectedIndex + lastTimelineSecond) * 1000)
            }
        } else if (mode == 0) {
            setControllerVisibility(View.VISIBLE)
            showLoadingTip(false, null)
        }
    }

    /**
     * A mixed record goes on with the segment after the one just played, moving selectedIndex to
     * its base second. At the last segment, or for single records, speed and zoom reset and the
     * replay controls show.
     */
    override fun onEnd() {
        Logger.debug(TAG, "onEnd")
        if (mode == 2) {
            if (currentTimeline?.isMixed == true) {
                // The URL now playing comes from the VLC player; media other than VlcMedia is read
                // as VlcMedia2.
                var playUrl =
                    if (playView.customMedia is VlcMedia) (playView.customMedia as VlcMedia).getmMediaPlayer()?.media?.uri?.toString() else
                        (playView.customMedia as VlcMedia2).getmMediaPlayer()?.media?.uri?.toString()
                // Each list gives the entry after the one that matches the playing URL.
                val nextPlayUrl1 = currentTimeline?.getNextPlayUrl1(playUrl)
                val nextPlayUrl2 = currentTimeline?.getNextPlayUrl2(playUrl)
                val nextPlayUrl3 = currentTimeline?.getNextPlayUrl3(playUrl)
                // The base second of the segment, 0 when unknown.
                val baseSecond = currentTimeline?.getBaseSecond(playUrl) ?: 0
                selectedIndex = baseSecond
                if (nextPlayUrl1 != null) {
                    Logger.debug("timeline-test", "onEnd: true continue $baseSecond")
                    showLoadingTip(false, null)
                    playUrl(nextPlayUrl1, nextPlayUrl2, nextPlayUrl3)
                } else {
                    // The record is over.
                    Logger.debug("timeline-test", "onEnd: true stop")
                    showLoadingTip(false, null)
                    playView.setRate(1f)
                    scaleFactor = 1f
                    binding.layoutCameraReplay.rlReplayPortrait.visibility = View.VISIBLE
                    binding.layoutCameraCommon.llProgress.visibility = View.GONE
                }
            } else {
                showLoadingTip(false, null)
                playView.setRate(1f)
                scaleFactor = 1f
                binding.layoutCameraReplay.rlReplayPortrait.visibility = View.VISIBLE
                binding.layoutCameraCommon.llProgress.visibility = View.GONE
            }
        }
        // The speed menu closes on any end.
        popupWindow?.dismiss()
    }

    /**
     * Stream interruptions are handled on the UI thread.
     */
    override fun onInterrupt(deviceId: String, errorCode: Int) {
        runOnUiThread {
            onStreamInterrupt(this, deviceId, errorCode)
        }
    }

    /**
     * Loading finished: talk buttons on, controls shown; in mode 1 the end is logged as local (P2P
     * or remote) or cloud. The frame is kept as cover and a watch period starts.
     */
    override fun onLoadComplet() {
        isLoading = false
        setControlsEnabled(true)
        setControllerVisibility(View.VISIBLE)
        // Only the RECORD web control can be read; other types throw and are only printed.
        if (mode == 1) {
            try {
                var recordBar = playerController!!.getControlView("RECORD") as RecordControlWebView
                val dataFactory = recordBar.recordLoader!!

                // Local records log whether the link is P2P.
                if (dataFactory.getType() == CloudRecordLoader.TYPE_LOCAL) {//本地
                    if (MainApplication.getInstance().cameraChannelHelper.getLinks()[camera!!.deviceId]?.connectType == MSG_CONNECT_STATE.E_CONN_MODE_P2P) {
                        Logger.info("localstory_l_play_end ${camera!!.deviceId} ${playEndLogTime}")
                    } else {
                        Logger.info("localstory_r_play_end ${camera!!.deviceId} ${playEndLogTime}")
                    }
                } else {
                    Logger.info("cloudstory_play_end ${camera!!.deviceId} ${playEndLogTime}")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            showLoadingTip(false, null)
        }
        // The cover snapshot runs on the executor.
        afterLoadComplete()
        // The watch period starts now.
        startTime = System.currentTimeMillis()
    }

    /**
     * Outside live, the loading bar hides, the play icon shows again and the player stops.
     */
    override fun onError() {
        Logger.debug(TAG, "onError")
        if (mode != 0) {
            net.jalvinex.wansviewplus.util.enabled = true
            binding.layoutCameraCommon.llProgress.visibility = View.GONE
            showLoadingTip(false, null)
            DrawableHelper.setTintedImage(binding.ivMiddlePlay, R.color.N, R.drawable.T5)
            DrawableHelper.setTintedImage(binding.layoutCameraReplayFullscreen.ivPlayLandscape, R.color.k0, R.drawable.T5)
            showPlayError()
        }
    }

    /**
     * An intent for another device is ignored. A call during a talk rings on the executor;
     * otherwise the call is stored and its view shown.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val targetDeviceId = intent.getStringExtra("deviceId")
        // An intent without a device counts as this device.
        if (!TextUtils.isEmpty(targetDeviceId) && !TextUtils.equals(targetDeviceId, deviceId)) {
            return
        }

        val isCallNew = intent.getBooleanExtra("isCall", false)
        val buttonNoNew = intent.getIntExtra("buttonNo", 0)

        // A call already showing or stored is ignored.
        if (isCallNew) {
            if (isControlsVisible || isCall) {
                Logger.debug(TAG, "onNewIntent CALL ignored: already in call UI")
                return
            }
            // During a talk the call rings at once.
            if (isActivityReady) {
                executor.execute {
                    handleCallIntent(buttonNoNew, this)
                }
            } else {
                // The call is kept so updateModeUi can ring it.
                buttonNo = buttonNoNew
                isCall = true
                showVisitorCallView()
            }
        }
    }

    /**
     * Takes only this device's position messages: the view shows unless the busy hint is up, the
     * payload is drawn, and a hide is queued 5 s later.
     */
    override fun onMsg(
        sSN: String?,
        nMsgType: Int,
        pMsg: ByteArray?,
        nMsgSize: Int,
        sSubDevID: String?,
        nCamIndex: Int,
        pUserData: Int
    ) {
        // Messages of other devices are ignored.
        if (sSN != deviceId) {
            return
        }
        // Other message types are ignored.
        if (nMsgType == CALL_MSG_TYPE) {
            // Without the busy hint the position view shows first.
            if (binding.layoutCameraLive.rlTopHintBusy.visibility != View.VISIBLE) {
                ptzPositionHandler.sendEmptyMessage(14)

                val message = Message()
                message.what = 15
                message.obj = pMsg

                ptzPositionHandler.sendMessage(message)

            } else {
                // With the busy hint only a pending hide is dropped.
                ptzPositionHandler.removeMessages(13)
                val message = Message()
                message.what = 15
                message.obj = pMsg
                ptzPositionHandler.sendMessage(message)
            }
            // Each payload queues another hide, so the view hides 5 s after the last one.
            ptzPositionHandler.sendEmptyMessageDelayed(13, 5000)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetChange(out: NetworkChangeEvent?) {
        // Losing the network stops the player and resets the speed.
        if (out != null) {
            if (out.state == NetworkInfo.State.DISCONNECTED) {
                showPlayError()
            }
        }
    }

    /**
     * Stops what runs: recording, pauseTask, and in live mode the WebRTC wait, the link for
     * non-WebRTC cameras, audio and play. Then it mutes, stops the record timer, hides the bars,
     * releases WebRTC media and drops queued work.
     */
    override fun onPause() {
        super.onPause()
        // Set first so queued tasks see the pause.
        isPaused = true
        isActivityVisible = false
        // A running recording ends with a frame.
        stopVideoRecord(true, false)
        callbackHandler?.removeCallbacks(pauseTask)
        // Live mode frees the link and the stream.
        if (mode == 0) {
            taskHandler?.removeCallbacks(autoHideRunnable)

            isBusy = false
            if (!(camera?.isSupportWebRTC() == true)) {
                LinkManager.disconnect(deviceId)
            }
            stopAudio()
            stopLivePlay(false)
        }

        // Muted at once so no sound plays in the background.
        if (::playView.isInitialized && playView.customMedia != null) {
            applyMuteAsync(true, false, null)
            releasePlayer()
        }

        hideControls()
        // WebRTC media is released on pause.
        if (camera?.isSupportWebRTC() == true) {
            if (::playView.isInitialized && playView.customMedia is WebRTCMedia) {
                (playView.customMedia as WebRTCMedia).deinit()
            }
        }
        // Queued tasks are dropped so none runs while paused.
        cleanupHandler.removeCallbacksAndMessages(null)

        // Play tasks and the auto refresh stop; the next start begins fresh.
        cancelScheduledTasks()
        resetPendingState()
    }

    override fun onRefresh() {}

    /**
     * Reloads the camera, applies the current mode again (restarting only on a change), re-arms
     * the hide and sets the mute back. Mode 2 returns to live; live mode reconnects once
     * deviceInfo exists.
     */
    override fun onResume() {
        super.onResume()
        isPaused = false
        // The camera may have changed while away.
        camera = MainApplication.getInstance().deviceCache.get(deviceId)
        playerController?.setCamera(camera)
        // The mode is applied again for the reloaded camera.
        applyPlayMode(mode)
        // Earlier hide messages are cleared before HIDE_CONTROLLERS_WHAT is queued again, so only one
        // 5 s timer is pending at a time.
        controlsHandler.removeCallbacksAndMessages(null)
        scheduleAutoHide(false)
        controlsHandler.sendEmptyMessageDelayed(HIDE_CONTROLLERS_WHAT, CONTROLLER_VISIBLE_TIME)
        // The saved mute applies on the executor.
        if (playView.customMedia != null) {
            applyMuteAsync(deviceInfo?.flagged ?: false, false, null)
        }
        // Mode 1 shows the play icon and waits for the user.
        if (mode != 0) {
            if (mode != 2) {
                binding.layoutCameraCommon.llProgress.visibility = View.GONE
                showLoadingTip(false, null)
                DrawableHelper.setTintedImage(binding.ivMiddlePlay, R.color.t, R.drawable.S5)
                DrawableHelper.setTintedImage(binding.layoutCameraReplayFullscreen.ivPlayLandscape, R.color.u, R.drawable.S5)
            } else {
                // Mode 2 goes back to live at normal speed.
                isActivityVisible = true
                if (::playView.isInitialized) {
                    setPlaybackRate(1f)
                } else {
                    dimAlpha = 1f
                }
                // The view model mode becomes 0; if it already is, the switch is applied here
                // directly.
                val currentMode = controllerViewModel.playbackMode.value
                if (currentMode == null || currentMode != 0) {
                    controllerViewModel.playbackMode.value = 0
                } else {
                    // Already on mode 0 in the view model: switch back to live directly
                    isToLive = true
                    applyPlayMode(0)
                    playerController?.changeMode(0)
                }
            }
        } else {
            isActivityVisible = true
            if (deviceInfo != null) {
                resetPlayback()
            }
        }
        // Double-view players lay out again on return.
        if (camera?.isRealDoubleView() == true) {
            if (playView is RealDoubleVideoPlayView) {
                (playView as RealDoubleVideoPlayView).resetLayout()
            }
        }
        // Live views of this device count as a page visit.
        if (mode == 0) {
            if (!deviceId.isNullOrEmpty()) {
                net.jalvinex.wansviewplus.support.core.sysmsg.ShareStatistics.trackPage(MsgScene.DEVICE_PAGE, this, deviceId, null)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareDeviceRefreshEvent(event: CameraUpdateEvent?) {
        if (event != null && TextUtils.equals(deviceId, event.deviceId) && !isShareRefreshed) {
            isShareRefreshed = true
            val preferences = net.jalvinex.wansviewplus.util.PreferenceStore.getInstance(this, "ACCOUNT")
            // The key is MASTER_ACCOUNT_HAS_CLOUD followed by the device id; the stored value must
            // be a Boolean.
            val hasCloud = preferences.get("MASTER_ACCOUNT_HAS_CLOUD" + camera!!.deviceId, false)!!
            if (hasCloud as Boolean) {
                observeCloudStatus()
                updateControlLayout(true)
            }
        }
    }

    /**
     * Menus close when the screen is hidden.
     */
    override fun onStop() {
        super.onStop()
        releaseOnStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceOnOff(out: CameraStatusEvent) {
        if (TextUtils.isEmpty(out.deviceId)) return
        // The next connect success will stop the old stream once.
        isAiEnabled = true
        camera = MainApplication.getInstance().deviceCache.get(out.deviceId)
        if (camera == null) return
        // Turning on waits 2 s before the handler acts.
        if (out.status == 1) {
            object : CountDownTimer(2000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    Logger.infoTagged("onTick", millisUntilFinished / 1000)
                }

                override fun onFinish() {
                    val msg = Message()
                    msg.what = MSG_AI_ON_OFF
                    uiHandler.sendMessage(msg)
                }
            }.start()
        } else {
            // Turning off stops audio and play and shows the off state.
            stopAudio()
            stopLivePlay(false)
            showDeviceState()
            loadDeviceInfo()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDevicePrivacyMode(out: PrivacyModeEvent) {
        if (TextUtils.equals(out.deviceId, deviceId)) {
            isAiEnabled = true
            camera = MainApplication.getInstance().deviceCache.get(deviceId)
            if (camera == null) return
            var config = camera!!.autoHibernateConfig

            // The setting is compared as text.
            if (config.enable == "1") {
                stopAudio()
                stopLivePlay(false)
                showDeviceState()
                loadDeviceInfo()
            } else {
                object : CountDownTimer(2000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        Logger.infoTagged("onTick", millisUntilFinished / 1000)
                    }

                    override fun onFinish() {
                        val msg = Message()
                        msg.what = MSG_AI_ON_OFF
                        uiHandler.sendMessage(msg)
                    }
                }.start()
            }

        }
    }

    //加载设备详情
    fun loadDeviceInfo() {
        // Fetches the device with the LOADING dialog. Success reloads the camera and refreshes
        // talk mode, view model, state layer, buttons, info, live play, timeline, banner and icon;
        // failure shows the error dialog.
        loadingManager.show("LOADING", this)
        // Without a camera no request is made.
        val currentCamera = camera ?: return
        deviceApi!!.getDeviceInfo(currentCamera.gatewayUrl, listOf(deviceId), object : ApiCallback<DevicesInfosBean> {
            override fun onSuccess(result: DevicesInfosBean) {
                if (isDestroyed || isFinishing) {
                    return
                }
                loadingManager.dismiss("LOADING", 0)
                // The fresh copy comes from the cache, not from the response.
                camera = MainApplication.getInstance().deviceCache.get(deviceId)
                if (camera != null) {
                    binding.layoutCameraOffline.ivRefresh.visibility = View.GONE
                    resetCameraState()
                    pendingIndex = camera!!.currentTalkMode
                    controllerViewModel.initialize(this@DeviceDetailNewActivity, camera!!)
                    showDeviceState()
                    onPullRefresh()
                    fillDeviceInfo()
                    // Live play starts on the executor, where it may wait for WebRTC.
                    executor.execute { startPlayback(this@DeviceDetailNewActivity) }
                    refreshPlayback()
                    refreshCloudStorageBanner()
                    updateNetworkIcon()
                }
                sendBodyEvent()
            }

            // Callbacks after finish are ignored here too.
            override fun onFail(errorCode: Int, errorMsg: String) {
                if (isDestroyed || isFinishing) {
                    return
                }
                loadingManager.dismiss("LOADING", 0)
                showErrorDialog()
            }
        })
    }

    /**
     * Despite the name, the refresh button: spins the view and fetches the device;
     * DeviceInfoCallback handles the answer.
     */
    fun onSpeedClick(view: View) {
        startRotateAnimation(view)
        val cam = camera ?: return
        // A sleeping camera (8) keeps the refresh icon hidden.
        if (cam.onlineStatus != 8) {
            binding.layoutCameraOffline.ivRefresh.visibility = View.VISIBLE
        }
        // The tapped view goes to the callback so it can stop spinning.
        deviceApi!!.getDeviceInfo(
            cam.gatewayUrl,
            listOf(deviceId), DeviceInfoCallback(view, this)
        )
    }

    /**
     * 麦克风按下
     */
    fun requestRecordPermission(image: Boolean = false) {
        // Starts or ends a tap-to-talk; without a network nothing happens.
        if (!isNetworkAvailable()) return
        // With RECORD_AUDIO granted the talk starts at once.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // If ApiConfig.shouldMuteOnTalk() and the mic is on, toggleMute(false) runs first.
            // It must come before the recording session starts.
            if (ApiConfig.shouldMuteOnTalk() && deviceInfo != null && !deviceInfo!!.flagged) {
                toggleMute(false)
            }
            startRecordingSession(image = image)
        } else {
            // Without the RECORD_AUDIO grant, no session starts here. A dialog is shown, and only
            // its positive button continues through onRecordPermissionConfirm with the same image
            // flag.
            androidx.appcompat.app.AlertDialog.Builder(this).setTitle(getString(R.string.pb))
                .setMessage(getString(R.string.qb))
                .setPositiveButton(R.string.K6) { dialog, which ->
                    onRecordPermissionConfirm(
                        image,
                        dialog,
                        which
                    )
                }
                .setNegativeButton(R.string.z6, null)
                .show()
        }
    }

    /**
     * Spins the view with a constant speed.
     */
    fun startRotateAnimation(view: View) {
        val animation = AnimationUtils.loadAnimation(this, R.anim.b)
        val interpolator = LinearInterpolator()
        animation.interpolator = interpolator
        view.startAnimation(animation)
    }

    // Sets enabled state and tint of the record, snapshot, mic and speaker buttons in all control bars for the current mode.
    fun updateControlButtonStates() {
        when (mode) {
            0 -> {
                if (camera != null && camera!!.isRealTripleView) {
                    binding.tripleViewLayout.visibility = View.VISIBLE
                } else {
                    binding.tripleViewLayout.visibility = View.GONE
                }
                binding.ivMiddleVideo.isEnabled = true
                binding.layoutCameraLive.ivInsideVideo.isEnabled = true
                binding.layoutCameraLiveFullscreen.ivInsideFullscreenVideo.isEnabled = true
                binding.ivMiddleSnapshot.isEnabled = true
                binding.layoutCameraLive.ivInsideSnapshot.isEnabled = true
                binding.layoutCameraLiveFullscreen.ivInsideFullscreenSnapshot.isEnabled = true

                // While no picture plays the icons are greyed but the buttons stay enabled.
                if (!isControlsLocked()) {
                    if (deviceInfo!!.recording) {
                        DrawableHelper.setTint(binding.ivMiddleVideo, R.color.m)
                        DrawableHelper.setTint(binding.layoutCameraLive.ivInsideVideo, R.color.m)
                        DrawableHelper.setTint(binding.layoutCameraLiveFullscreen.ivInsideFullscreenVideo, R.color.m)
                    } else {
                        DrawableHelper.setTint(binding.ivMiddleVideo, R.color.t)
                        DrawableHelper.setTint(binding.layoutCameraLive.ivInsideVideo, R.color.u)
                        DrawableHelper.setTint(binding.layoutCameraLiveFullscreen.ivInsideFullscreenVideo, R.color.u)
                    }
                    DrawableHelper.setTint(binding.ivMiddleSnapshot, R.color.t)
                    DrawableHelper.setTint(binding.layoutCameraLive.ivInsideSnapshot, R.color.u)
                    DrawableHelper.setTint(binding.layoutCameraLiveFullscreen.ivInsideFullscreenSnapshot, R.color.u)
                } else {
                    DrawableHelper.setTint(binding.ivMiddleVideo, R.color.W)
                    DrawableHelper.setTint(binding.layoutCameraLive.ivInsideVideo, R.color.W)
                    DrawableHelper.setTint(binding.layoutCameraLiveFullscreen.ivInsideFullscreenVideo, R.color.W)
                    DrawableHelper.setTint(binding.ivMiddleSnapshot, R.color.W)
                    DrawableHelper.setTint(binding.layoutCameraLive.ivInsideSnapshot, R.color.W)
                    DrawableHelper.setTint(binding.layoutCameraLiveFullscreen.ivInsideFullscreenSnapshot, R.color.W)
                }

                // The sound button works only for cameras with mic 1.
                if (deviceInfo!!.capability.mic == 1) {
                    binding.ivMiddleVoice.isEnabled = true
                    binding.layoutCameraLive.ivInsideVoice.isEnabled = true
                    binding.layoutCameraLiveFullscreen.ivInsideFullscreenVoice.isEnabled = true
                    if (!isControlsLocked()) {
                        if (!deviceInfo!!.flagged) {
                            DrawableHelper.setTintedImage(binding.ivMiddleVoice, R.color.t, R.drawable.U6)
                            DrawableHelper.setTintedImage(binding.layoutCameraLive.ivInsideVoice, R.color.u, R.drawable.U6)
                            DrawableHelper.setTintedImage(binding.layoutCameraLiveFullscreen.ivInsideFullscreenVoice, R.color.u, R.drawable.U6)
                        } else {
                            DrawableHelper.setTintedImage(binding.ivMiddleVoice, R.color.t, R.drawable.W6)
                            DrawableHelper.setTintedImage(binding.layoutCameraLive.ivInsideVoice, R.color.u, R.drawable.W6)
                            DrawableHelper.setTintedImage(binding.layoutCameraLiveFullscreen.ivInsideFullscreenVoice, R.color.u, R.drawable.W6)
                        }
                    } else {
                        if (!deviceInfo!!.flagged) {
                            DrawableHelper.setTintedImage(binding.ivMiddleVoice, R.color.W, R.drawable.U6)
                            DrawableHelper.setTintedImage(binding.layoutCameraLive.ivInsideVoice, R.color.W, R.drawable.U6)
                            DrawableHelper.setTintedImage(binding.layoutCameraLiveFullscreen.ivInsideFullscreenVoice, R.color.W, R.drawable.U6)
                        } else {
                            DrawableHelper.setTintedImage(binding.ivMiddleVoice, R.color.W, R.drawable.W6)
                            DrawableHelper.setTintedImage(binding.layoutCameraLive.ivInsideVoice, R.color.W, R.drawable.W6)
                            DrawableHelper.setTintedImage(binding.layoutCameraLiveFullscreen.ivInsideFullscreenVoice, R.color.W, R.drawable.W6)
                        }
                    }
                } else {
                    binding.ivMiddleVoice.isEnabled = false
                    binding.layoutCameraLive.ivInsideVoice.isEnabled = false
                    binding.layoutCameraLiveFullscreen.ivInsideFullscreenVoice.isEnabled = false
                    DrawableHelper.setTintedImage(
                        binding.ivMiddleVoice,
                        R.color.W,
                        R.drawable.W6
                    )
                    DrawableHelper.setTintedImage(
                        binding.layoutCameraLive.ivInsideVoice,
                        R.color.W,
                        R.drawable.W6
                    )
                    DrawableHelper.setTintedImage(
                        binding.layoutCameraLiveFullscreen.ivInsideFullscreenVoice,
                        R.color.W,
                        R.drawable.W6
                    )
                }
                // Speaker 0 greys and disables every talk button, with the icon of the talk style.
                if (deviceInfo!!.capability.speaker == 0) {
                    if (pendingIndex == 1) {

                        DrawableHelper.setTintedImage(
                            binding.ivMiddleSpeak,
                            R.color.W,
                            R.drawable.q3
                        )
                        DrawableHelper.setTintedImage(
                            binding.layoutCameraLive.ivInsideSpeak,
                            R.color.W,
                            R.drawable.q3
                        )
                        DrawableHelper.setTintedImage(
                            binding.layoutCameraLiveFullscreen.ivInsideFullscreenSpeak,
                            R.color.W,
                            R.drawable.q3
                        )
                    } else {
                        DrawableHelper.setTintedImage(
                            binding.ivMiddleSpeak,
                            R.color.W,
                            R.drawable.o3
                        )
                        DrawableHelper.setTintedImage(
                            binding.layoutCameraLive.ivInsideSpeak,
                            R.color.W,
                            R.drawable.o3
                        )
                        DrawableHelper.setTintedImage(
                            binding.layoutCameraLiveFullscreen.ivInsideFullscreenSpeak,
                            R.color.W,
                            R.drawable.o3
                        )
                    }
                    binding.ivMiddleSpeak.isEnabled = false
                    binding.layoutCameraLive.ivInsideSpeak.isEnabled = false
                    binding.layoutCameraLiveFullscreen.ivInsideFullscreenSpeak.isEnabled = false
                } else {
                    // The talk buttons get active or normal tints when the picture plays.
                    if (!isControlsLocked()) {
                        if (pendingIndex == 1) {
                            // A running tap-to-talk keeps the active tint.
                            if (isActivityReady) {
                                DrawableHelper.setTint(binding.ivMiddleSpeak, R.color.m)
                                DrawableHelper.setTint(binding.layoutCameraLive.ivInsideSpeak, R.color.m)
                                DrawableHelper.setTint(binding.layoutCameraLiveFullscreen.ivInsideFullscreenSpeak, R.color.m)
                            } else {
                                DrawableHelper.setTintedImage(
                                    binding.ivMiddleSpeak,
                                    R.color.t,
                                    R.drawable.q3
                                )
                                DrawableHelper.setTintedImage(
                                    binding.layoutCameraLive.ivInsideSpeak,
                                    R.color.u,
                                    R.drawable.q3
                                )
                                DrawableHelper.setTintedImage(
                                    binding.layoutCameraLiveFullscreen.ivInsideFullscreenSpeak,
                                    R.color.u,
                                    R.drawable.q3
                                )
                            }
                        } else {
                            DrawableHelper.setTintedImage(
                                binding.ivMiddleSpeak,
                                R.color.t,
                                R.drawable.o3
                            )
                            DrawableHelper.setTintedImage(
                                binding.layoutCameraLive.ivInsideSpeak,
                                R.color.u,
                                R.drawable.o3
                            )
                            DrawableHelper.setTintedImage(
                                binding.layoutCameraLiveFullscreen.ivInsideFullscreenSpeak,
                                R.color.u,
                                R.drawable.o3
                            )
                        }
                    } else {
                        if (pendingIndex == 1) {
                            DrawableHelper.setTintedImage(
                                binding.ivMiddleSpeak,
                                R.color.W,
                                R.drawable.q3
                            )
                            DrawableHelper.setTintedImage(
                                binding.layoutCameraLive.ivInsideSpeak,
                                R.color.W,
                                R.drawable.q3
                            )
                            DrawableHelper.setTintedImage(
                                binding.layoutCameraLiveFullscreen.ivInsideFullscreenSpeak,
                                R.color.W,
                                R.drawable.q3
                            )
                        } else {
                            DrawableHelper.setTintedImage(
                                binding.ivMiddleSpeak,
                                R.color.W,
                                R.drawable.o3
                            )
                            DrawableHelper.setTintedImage(
                                binding.layoutCameraLive.ivInsideSpeak,
                                R.color.W,
                                R.drawable.o3
                            )
                            DrawableHelper.setTintedImage(
                                binding.layoutCameraLiveFullscreen.ivInsideFullscreenSpeak,
                                R.color.W,
                                R.drawable.o3
                            )
                        }
                    }
                    binding.ivMiddleSpeak.isEnabled = true
                    binding.layoutCameraLive.ivInsideSpeak.isEnabled = true
                    binding.layoutCameraLiveFullscreen.ivInsideFullscreenSpeak.isEnabled = true
                }
            }

            // Mode 2 keeps snapshot and sound, and disables record and talk.
            2 -> {
                binding.ivMiddleSnapshot.isEnabled = true
                binding.layoutCameraLive.ivInsideSnapshot.isEnabled = true
                binding.layoutCameraLiveFullscreen.ivInsideFullscreenSnapshot.isEnabled = true
                DrawableHelper.setTint(binding.ivMiddleSnapshot, R.color.t)
                DrawableHelper.setTint(binding.layoutCameraLive.ivInsideSnapshot, R.color.u)
                DrawableHelper.setTint(binding.layoutCameraLiveFullscreen.ivInsideFullscreenSnapshot, R.color.u)
                // Each is disabled only when enabled, so a second call repaints nothing.
                if (binding.ivMiddleVideo.isEnabled) {
                    DrawableHelper.setTint(binding.ivMiddleVideo, R.color.W)
                    DrawableHelper.setTint(binding.layoutCameraLive.ivInsideVideo, R.color.W)
                    DrawableHelper.setTint(binding.layoutCameraLiveFullscreen.ivInsideFullscreenVideo, R.color.W)
                    binding.ivMiddleVideo.isEnabled = false
                    binding.layoutCameraLive.ivInsideVideo.isEnabled = false
                    binding.layoutCameraLiveFullscreen.ivInsideFullscreenVideo.isEnabled = false
                }

                if (binding.ivMiddleSpeak.isEnabled) {
                    DrawableHelper.setTint(binding.ivMiddleSpeak, R.color.W)
                    DrawableHelper.setTint(binding.layoutCameraLive.ivInsideSpeak, R.color.W)
                    DrawableHelper.setTint(binding.layoutCameraLiveFullscreen.ivInsideFullscreenSpeak, R.color.W)
                    binding.ivMiddleSpeak.isEnabled = false
                    binding.layoutCameraLive.ivInsideSpeak.isEnabled = false
                    binding.layoutCameraLiveFullscreen.ivInsideFullscreenSpeak.isEnabled = false
                }

                // Sound follows mic 1 as in live mode.
                if (deviceInfo!!.capability.mic == 1) {
                    binding.ivMiddleVoice.isEnabled = true
                    binding.layoutCameraLive.ivInsideVoice.isEnabled = true
                    binding.layoutCameraLiveFullscreen.ivInsideFullscreenVoice.isEnabled = true
                    if (!deviceInfo!!.flagged) {
                        DrawableHelper.setTintedImage(binding.ivMiddleVoice, R.color.t, R.drawable.U6)
                        DrawableHelper.setTintedImage(binding.layoutCameraLive.ivInsideVoice, R.color.u, R.drawable.U6)
                        DrawableHelper.setTintedImage(binding.layoutCameraLiveFullscreen.ivInsideFullscreenVoice, R.color.u, R.drawable.U6)
                    } else {
                        DrawableHelper.setTintedImage(binding.ivMiddleVoice, R.color.t, R.drawable.W6)
                        DrawableHelper.setTintedImage(binding.layoutCameraLive.ivInsideVoice, R.color.u, R.drawable.W6)
                        DrawableHelper.setTintedImage(binding.layoutCameraLiveFullscreen.ivInsideFullscreenVoice, R.color.u, R.drawable.W6)
                    }
                } else {
                    binding.ivMiddleVoice.isEnabled = false
                    binding.layoutCameraLive.ivInsideVoice.isEnabled = false
                    binding.layoutCameraLiveFullscreen.ivInsideFullscreenVoice.isEnabled = false
                    DrawableHelper.setTintedImage(binding.ivMiddleVoice, R.color.W, R.drawable.W6)
                    DrawableHelper.setTintedImage(binding.layoutCameraLive.ivInsideVoice, R.color.W, R.drawable.W6)
                    DrawableHelper.setTintedImage(binding.layoutCameraLiveFullscreen.ivInsideFullscreenVoice, R.color.W, R.drawable.W6)
                }
            }
            else -> {
                // Other modes disable record and talk, leaving snapshot and sound as they were.
                if (binding.ivMiddleVideo.isEnabled) {
                    DrawableHelper.setTint(binding.ivMiddleVideo, R.color.W)
                    DrawableHelper.setTint(binding.layoutCameraLive.ivInsideVideo, R.color.W)
                    DrawableHelper.setTint(binding.layoutCameraLiveFullscreen.ivInsideFullscreenVideo, R.color.W)
                    binding.ivMiddleVideo.isEnabled = false
                    binding.layoutCameraLive.ivInsideVideo.isEnabled = false
                    binding.layoutCameraLiveFullscreen.ivInsideFullscreenVideo.isEnabled = false
                }

                if (binding.ivMiddleSpeak.isEnabled) {
                    DrawableHelper.setTint(binding.ivMiddleSpeak, R.color.W)
                    DrawableHelper.setTint(binding.layoutCameraLive.ivInsideSpeak, R.color.W)
                    DrawableHelper.setTint(binding.layoutCameraLiveFullscreen.ivInsideFullscreenSpeak, R.color.W)
                    binding.ivMiddleSpeak.isEnabled = false
                    binding.layoutCameraLive.ivInsideSpeak.isEnabled = false
                    binding.layoutCameraLiveFullscreen.ivInsideFullscreenSpeak.isEnabled = false
                }
            }
        }
    }

    /**
     * Plays the current record again: the next URLs, or with playMode not 0 the URLs at that
     * index.
     */
    fun reloadTimelineUrls() {
        playView.customMedia ?: return
        if (isDestroyed) return
        showLoadingTip(true, resources.getString(R.string.ld))
        lifecycleScope.launch(Dispatchers.IO) {
            var url1: String? = currentTimeline?.getNextPlayUrl1()
            var url2: String? = currentTimeline?.getNextPlayUrl2()
            var url3: String? = currentTimeline?.getNextPlayUrl3()
            // A non-zero playMode picks that index in each list.
            if (playMode != 0) {
                url1 = currentTimeline?.playList1?.get(playMode)
                url2 = currentTimeline?.playList2?.get(playMode)
                url3 = currentTimeline?.playList3?.get(playMode)
            }
            // The URLs are read on the IO dispatcher, but playUrl runs on the main
            // thread.
            withContext(Dispatchers.Main) {
                playUrl(url1, url2, url3)
            }
        }
    }

    /**
     * The first call applies without animation. Non-triple cameras or a layout not yet laid out
     * apply at once and drop a pending request; during an animation the request waits, otherwise
     * it animates.
     */
    fun toggleExpand(isExpand: Boolean) {
        // The first state has nothing to animate from.
        if (!initialized) {
            initialized = true
            resetAnimations(); applyExpandState(isExpand); return
        }

        val isVertical = camera?.isRealTripleView() == true
        // Without a laid-out top area there is nothing to animate.
        if (!isVertical || !::binding.isInitialized || !binding.flContentTop.isLaidOut) {
            pendingExpandValue = null
            animating = false
            resetAnimations()
            applyExpandState(isExpand)
            return
        }

        // A request during an animation is kept for applyPendingExpand.
        if (animating) {
            pendingExpandValue = isExpand
        } else {
            animateOverlayExpand(isExpand)
        }
    }

    /**
     * The countdown view of a 4G camera stops on the UI thread when a trial timer exists.
     */
    fun stopCountDownIf4G() {
        if (camera?.is4GCamera() != true) {
            return
        }
        // Without a timer there is no countdown to stop.
        if (countDownTimer != null) {
            Logger.debug(TAG, "stop count down")
            runOnUiThread {
                binding.cvCountdown.stopCountdown()
            }
        }
    }

    /**
     * Hold-to-talk: down starts the talk and shows the bars; up or cancel, when a talk is marked
     * running, stops it, queues a hide in 5 s and restores the sound after 1 s.
     */
    fun handleTouchEvent(event: MotionEvent): Boolean {
        // Down needs a media; without one nothing starts.
        if (event.action == MotionEvent.ACTION_DOWN && playView.customMedia != null) {
            uiHandler.removeCallbacksAndMessages(null)
            updateControlVisibility(false)
            toggleTalk(false, this)
        } else if (event.action == MotionEvent.ACTION_UP ||
                event.action == MotionEvent.ACTION_CANCEL
        ) {
            // Up ends nothing when no talk is marked running.
            if (!isActivityReady) return true
            toggleTalk(true, this)
            mainHandler.sendEmptyMessageDelayed(11, 5000L)
            // The sound comes back 1 s after release.
            uiHandler.postDelayed({
                onVideoReady()
            }, 1000)
        }
        return true
    }

    /**
     * Ends a local recording: timer, label and tints reset. immediately stops the media at once;
     * otherwise finishRecording runs on the executor. Nothing happens without a running recording.
     */
    fun stopVideoRecord(showAnim: Boolean, immediately: Boolean) {
        deviceInfo?.let {
            if (it.recording) {
                it.recording = false
                DrawableHelper.setTint(binding.ivMiddleVideo, R.color.t)
                DrawableHelper.setTint(binding.layoutCameraLive.ivInsideVideo, R.color.u)
                DrawableHelper.setTint(binding.layoutCameraLive.ivInsideVideo, R.color.u)

                // Cancel and purge remove the timer's scheduled ticks.
                recordTimer?.let {
                    it.cancel()
                    it.purge()
                }
                recordSeconds = 0
                Logger.log(TAG, "takeVideoRecord stop")
                binding.layoutCameraLive.tvRecordTime.text = "00:00"
                binding.layoutCameraLive.rlTopHintRecord.setVisibility(View.GONE)
                if (playView.customMedia != null) {
                    // immediately skips the frame and the executor.
                    if (immediately) {
                        playView.customMedia.stopRecord()
                    } else {
                        executor.execute {
                            finishRecording(this, showAnim)
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns hibernation off with the Wait dialog. Battery cameras without WebRTC connect first;
     * success posts CameraStatusEvent with status 1, which onDeviceOnOff handles.
     */
    fun togglePrivacyMode() {
        loadingManager.show("Wait", this)
        if
                (camera?.isBatteryCamera() == true) {
            // The hibernate update needs the link on these cameras.
            if (!camera!!.isSupportWebRTC()) {
                LinkManager.connect(deviceId!!, object : LinkInfo.MessageCallback {
                    override fun onConnectSuccess(info: LinkInfo) {
                        val deviceApi = DeviceApiUnit(this@DeviceDetailNewActivity)
                        deviceApi.updateHibernate(
                                camera!!.deviceId, 0,
                                object : ApiCallback<Any> {
                                    override fun onSuccess(`object`: Any?) {
                                        loadingManager.dismiss("Wait", 0)
                                        camera?.hibernateConfig?.enable = 0
                                        EventBus.getDefault().post(CameraStatusEvent(currentDeviceId, 1))
                                    }

                                    override fun onFail(errorCode: Int, message: String?) {
                                        loadingManager.dismiss("Wait", 0)
                                    }
                                })
                    }

                    override fun onConnectFail(deviceId: String, resultCode: Int) {
                        ToastUtil.showShortToast(R.string.W)
                        loadingManager.dismiss("Wait", 0)
                    }
                }, true)
                return
            }
        }
        // Other cameras update directly.
        val deviceApi = DeviceApiUnit(this)
        deviceApi.updateHibernate(
                camera!!.deviceId, 0,
                object : ApiCallback<Any> {
                    override fun onSuccess(`object`: Any?) {
                        loadingManager.dismiss("Wait", 0)
                        camera?.hibernateConfig?.enable = 0
                        EventBus.getDefault().post(CameraStatusEvent(currentDeviceId, 1))
                    }

                    override fun onFail(errorCode: Int, message: String?) {
                        loadingManager.dismiss("Wait", 0)
                    }
                })
    }

    /**
     * Link callbacks may come on another thread, so both move to the UI thread.
     */
    override fun onConnectSuccess(linkInfo: LinkInfo) {
        runOnUiThread { handleConnectSuccess(this, linkInfo) }
    }

    override fun onConnectFail(deviceId: String, resultCode: Int) {
        runOnUiThread { onPlayFailed(deviceId, resultCode) }
    }

    /** Whether outgoing video is switched on for a talk. */
    fun isTwoWayVideoEnabled(): Boolean = isTwoWayVideoOn

    /**
     * Shared values and static helpers that take the activity as a parameter.
     */
    companion object {

        @JvmField
        var BUTTON_NO = 0


        @JvmField
        var activeDeviceId: String? = null

        /**
         * Starts or reuses the screen with every flag; a running instance is reordered to the
         * front and receives the new extras through onNewIntent.
         */
        fun startWithOptions(
            context: Context,
            deviceId: String?,
            mode: Int,
            isShowBottom: Boolean,
            isDisconnect: Boolean,
            isCall: Boolean,
            buttonNo: Int
        ) {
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
         * Opens the screen for a device and mode with the bottom shown.
         */
        fun startWithBottomBar(context: Context, deviceId: String?, mode: Int) {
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

        // lvsType of the current camera's capability, "-1" when unknown

        @JvmField
        var lvsType: String? = null

        /**
         * Same 500 ms wait and stop as the instance method.
         */
        @JvmStatic
        fun stopTalkDelayed(activity: DeviceDetailNewActivity) {
            try {
                Thread.sleep(500L)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } finally {
                activity.playView.customMedia.stopTalk()
            }
        }

        /**
         * For this device on channel 0 while playing: shows the code, applies state 3, stops the
         * record timer and live play with the cover up.
         */
        @JvmStatic
        fun onStreamInterrupt(activity: DeviceDetailNewActivity, id: String?, resultCode: Int) {
            // Interrupts for other devices or channels are ignored.
            if (!activity.isDestroyed && id == activity.deviceId && activity.currentChannel == 0) {
                if (activity.playView.isPlaying()) {
                    Logger.log("CameraChannelHelper", "----onInterrupt---:" + id + "\tresultCode:" + resultCode)
                    ToastUtil.showShortToast(activity.resources.getString(R.string.video_interrupted) + "(" + resultCode + ")")
                    activity.updatePlayerState(3)
                    activity.releasePlayer()
                    activity.resetPlayer(false)
                    return
                }
            }
        }

        /**
         * Does nothing when 2X already shows; popupWindow must exist.
         */
        @JvmStatic
        fun onDoubleSpeedClick(activity: DeviceDetailNewActivity, view: View?) {
            if (!TextUtils.equals(activity.binding.layoutCameraReplay.tvSpeed.text.toString(), "2X")) {
                // Throws if popupWindow is null.
                activity.popupWindow!!.dismiss()
                activity.setPlaybackRate(2.0f)
            }
        }

        /**
         * The phone preview closed, so two-way video turns off.
         */
        @JvmStatic
        fun onPreviewClosed(activity: DeviceDetailNewActivity) {
            activity.refreshTwoWayVideo()
        }

        /**
         * stop ends the talk; otherwise it starts one.
         */
        @JvmStatic
        fun toggleTalk(stop: Boolean, activity: DeviceDetailNewActivity) {
            if (stop) {
                activity.playView.customMedia.stopTalk()
                return
            }
            activity.playView.customMedia.startTalk()
        }

        /**
         * hide removes both cards; otherwise the first shows and the second follows the camera.
         */
        @JvmStatic
        fun updatePreviewCards(activity: DeviceDetailNewActivity, hide: Boolean) {
            if (hide) {
                activity.binding.previewCard.visibility = View.GONE
                activity.binding.secondaryCard.visibility = View.GONE
                return
            }
            activity.binding.previewCard.visibility = View.VISIBLE
            activity.updatePreviewCard()
        }

        /**
         * Does nothing when 1X already shows.
         */
        @JvmStatic
        fun onNormalSpeedClick(activity: DeviceDetailNewActivity, view: View?) {
            if (!TextUtils.equals(activity.binding.layoutCameraReplay.tvSpeed.text.toString(), "1X")) {
                activity.popupWindow!!.dismiss()
                activity.setPlaybackRate(1.0f)
            }
        }

        /**
         * Same as startWithBottomBar.
         */
        fun start(context: Context, deviceId: String?, mode: Int) {
            val intent = Intent(context, DeviceDetailNewActivity::class.java).apply {
                putExtra("deviceId", deviceId)
                putExtra("mode", mode)
                putExtra("isShowBottom", true)
            }
            context.startActivity(intent)
        }



        @JvmField
        var recordSeconds = 0

        /**
         * Compared with mode in exitFullScreen and scheduleControlsHide: 0 and 2 take the live
         * path, 1 the replay path.
         */
        private const val MODE_NOT_NORMAL = 0

        private const val MODE_NORMAL = 1

        private const val MODE_IMITATION = 2

        /**
         * The what codes of controlsHandler; 11 is also MSG_CONTROL_HIDE.
         */
        private const val HIDE_CONTROLLERS_WHAT = 11

        private const val SHOW_CONTROLLERS_WHAT = 12

        /**
         * Controls stay 5 s after the last touch.
         */
        private const val CONTROLLER_VISIBLE_TIME = 5000L

        /**
         * A frame layout that fills its parent.
         */
        fun createFullFrameLayout(activity: DeviceDetailNewActivity): FrameLayout {
            val layout = FrameLayout(activity)
            layout.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            return layout
        }

        /**
         * 点击弹窗内容区域以外时关闭弹窗
         */
        fun onPopupTouch(contentView: View, activity: DeviceDetailNewActivity, view: View, event: MotionEvent): Boolean {
            // Every touch is consumed; a lift outside the menu's visible area closes it.
            try {
                val rect = Rect()
                contentView.getGlobalVisibleRect(rect)
                if (event.action == MotionEvent.ACTION_UP && !rect.contains(event.x.toInt(), event.y.toInt())) {
                    activity.popupWindow!!.dismiss()
                    return true
                }
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                return true
            }
        }

        /**
         * Posts the order title as a sticky event before opening the activity page with
         * recharge=1, so the page finds it when it starts.
         */
        fun onCloudOrderClick(order: CloudStorageOrderBean.CloudStorageOrder, activity: DeviceDetailNewActivity, view: View) {
            val bean = MainApplication.getInstance().getCloudStorageService().orderBean()
            val tittle = CloudStorageOrderInfo.getTittle(order, bean?.relDids)
            EventBus.getDefault().postSticky(PlanInfoEvent(tittle))
            SharedMethod.openPage(activity, WebUrls.urlSubscribeActivityInfoShow + "?recharge=1")
        }

        /**
         * Reloads the player.
         */
        fun reloadPlayView(activity: DeviceDetailNewActivity) {
            activity.playView.reload()
        }

        /**
         * Starts a talk on the media.
         */
        fun startTalk(activity: DeviceDetailNewActivity) {
            activity.playView.customMedia.startTalk()
        }

        /**
         * The status bar height for this activity.
         */
        fun getStatusBarHeightOf(activity: DeviceDetailNewActivity): Int {
            return activity.getStatusBarHeight()
        }

        /**
         * Stops the spinner.
         */
        fun stopRefreshing(activity: DeviceDetailNewActivity) {
            activity.binding.srlLiveTimeline.setRefreshing(false)
        }

        /**
         * Press-and-hold on the middle talk button; without RECORD_AUDIO a down press shows the
         * permission dialog.
         */
        fun onPlayViewTouch(activity: DeviceDetailNewActivity, view: View, event: MotionEvent): Boolean {
            // Without a network, ACTION_DOWN returns false and is left unconsumed by this
            // listener.
            if (!activity.isNetworkAvailable() && event.action == MotionEvent.ACTION_DOWN) {
                return false
            }
            // Without the grant every event returns false.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    androidx.appcompat.app.AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.record_audio_permission_title)).setMessage(activity.getString(R.string.record_audio_permission_message))
                        .setPositiveButton(R.string.confirm) { di, i -> activity.onRecordAudioDialogConfirm(di, i) }
                        .setNegativeButton(R.string.cancel, null)
                        .show()
                }
                return false
            } else {
                return activity.handleTouchEvent(event)
            }
        }

        /**
         * The countdown's play acts only while resumed.
         */
        fun refreshIfResumed(activity: DeviceDetailNewActivity) {
            if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                activity.onResumedRefresh()
            }
        }

        /**
         * Runs on the executor: the controller gets the current play view and media.
         */
        fun bindPlayerController(activity: DeviceDetailNewActivity) {
            activity.playerController!!.attachPlayView(activity.playView)
            activity.playerController!!.setCustomMedia(activity.playView.customMedia)
        }

        /**
         * Starts a talk on the media.
         */
        fun startTalkAgain(activity: DeviceDetailNewActivity) {
            activity.playView.customMedia.startTalk()
        }

        /**
         * The state change runs later on taskHandler.
         */
        fun postStateChange(activity: DeviceDetailNewActivity, state: Int) {
            // Throws if taskHandler has not been set. The state change runs later on that handler,
            // not inline.
            activity.taskHandler!!.post { activity.updatePlayerState(state) }
        }

        /**
         * Queues a hide 5 s after the speed menu closes.
         */
        fun scheduleHideControls(activity: DeviceDetailNewActivity) {
            activity.mainHandler.sendEmptyMessageDelayed(HIDE_CONTROLLERS_WHAT, CONTROLLER_VISIBLE_TIME)
        }

        /**
         * Destroys the player.
         */
        fun releasePlayView(activity: DeviceDetailNewActivity) {
            activity.playView.destroy()
        }

        /**
         * Zoom in while held; every event is consumed.
         */
        fun onPlayViewZoomTouch(activity: DeviceDetailNewActivity, view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    activity.playView.customMedia.zoom(true)
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    activity.playView.customMedia.focusAndZoomStop()
                    return true
                }
                MotionEvent.ACTION_CANCEL -> {
                    activity.playView.customMedia.focusAndZoomStop()
                    return true
                }
            }
            return true
        }

        /**
         * Destroys the player only when it exists.
         */
        fun releasePlayViewIfInitialized(activity: DeviceDetailNewActivity) {
            if (activity::playView.isInitialized) {
                activity.playView.destroy()
            }
        }

        /**
         * Like onTalkTouch but asks through PermissionExitCallbackAlt.
         */
        fun onPlayViewTalkTouch(activity: DeviceDetailNewActivity, view: View, event: MotionEvent): Boolean {
            val action = event.action
            if (action == MotionEvent.ACTION_DOWN) {
                activity.mainHandler.removeCallbacksAndMessages(null)
            }

            // Without a network, ACTION_DOWN returns false and is left unconsumed by this
            // listener.
            if (!activity.isNetworkAvailable() && event.action == MotionEvent.ACTION_DOWN) {
                return false
            }
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)
                    activity.checkPermissions(PERMISSIONS, PermissionExitCallbackAlt(activity))
                }
                return false
            } else {
                return activity.handleTouchEvent(event)
            }
        }

        /**
         * Stops the player on the UI thread.
         */
        @JvmStatic
        fun postStopPlayView(activity: DeviceDetailNewActivity) {
            activity.runOnUiThread { stopPlayViewOnUi(activity) }
        }

        /**
         * Stops the player.
         */
        @JvmStatic
        fun stopPlayViewOnUi(activity: DeviceDetailNewActivity) {
            activity.playView.stop()
        }

        /**
         * Stops the player on the calling thread.
         */
        @JvmStatic
        fun stopPlayView(activity: DeviceDetailNewActivity) {
            activity.playView.stop()
        }

        /**
         * Acts only while the matching button is pressed: wide focuses lens 1 and uses
         * computeDiagonal() as zoom and rate; normal focuses lens 0 at 1.
         */
        @JvmStatic
        fun onDisplayModeChecked(activity: DeviceDetailNewActivity, radioGroup: RadioGroup, checkedId: Int) {
            // Checks while the button is not pressed change nothing.
            if (checkedId != R.id.rb_normal_view && checkedId != R.id.rb_normal_view_full) {
                if ((checkedId == R.id.rb_wide_view || checkedId == R.id.rb_wide_view_full) &&
                    activity.binding.wideViewButton.isPressed
                ) {
                    activity.setLandscapeMode(true)
                    activity.playView.getCustomMedia().changeFocus(1)
                    activity.playView.setScale(1.0f)
                    activity.isFocused = true
                    activity.scaleFactor = activity.computeDiagonal()
                    activity.setPlaybackRate(activity.computeDiagonal())
                    return
                }
            } else if (activity.binding.normalViewButton.isPressed) {
                // The normal lens resets zoom and rate to 1.
                activity.setLandscapeMode(false)
                activity.playView.getCustomMedia().changeFocus(0)
                activity.playView.setScale(1.0f)
                activity.isFocused = false
                activity.scaleFactor = 1.0f
                activity.setPlaybackRate(1.0f)
                return
            }
        }

        /**
         * Pan-tilt loop. 0 stops (action 0) and ends private live. 8 to 11 send their direction:
         * private-live cameras follow with 1 to 4 after 500 ms, sent only while privateLiveActive;
         * other cameras drop queued moves and repeat the same one every 500 ms.
         */
        @JvmStatic
        fun handleUiMessage(activity: DeviceDetailNewActivity, context: Context?, message: Message) {
            if (context == null) {
                return
            }
            // Without a context nothing runs.
            when (message.what) {
                // Stop always sends action 0.
                0 -> {
                    if (activity.camera!!.capability.isSupportPrivateLive && activity.privateLiveActive) {
                        activity.privateLiveActive = false
                    }
                    activity.sendPlayerAction(0)
                }
                // Private-live follow-ups are dropped unless privateLiveActive.
                1, 2, 3, 4 -> {
                    if (activity.privateLiveActive && activity.camera!!.capability.isSupportPrivateLive) {
                        activity.sendPlayerAction(message.what)
                    }
                }
                // Up: the repeat continues until a release clears the queue.
                8 -> {
                    activity.sendPlayerAction(8)
                    // Private-live cameras send the follow-up 1 instead of repeating.
                    if (activity.camera!!.capability.isSupportPrivateLive) {
                        activity.callbackHandler!!.sendEmptyMessageDelayed(1, 500L)
                    } else {
                        activity.callbackHandler!!.removeMessages(9)
                        activity.callbackHandler!!.removeMessages(10)
                        activity.callbackHandler!!.removeMessages(11)
                        activity.callbackHandler!!.removeMessages(8)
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
                // Right follows the same pattern with 4.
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

        /**
         * Writes the text to the quality and rate labels.
         */
        @JvmStatic
        fun showLabelText(activity: DeviceDetailNewActivity, text: String) {
            activity.binding.layoutCameraLive.tvQuality.setText(text)
            activity.binding.layoutCameraLive.tvQuality.setText(text)
            activity.binding.layoutCameraLiveFullscreen.tvRateFull.setText(text)
        }

        /**
         * Runs on the executor. WebRTC cameras wait, checking every 100 ms, until this device's
         * session exists and is connected; then the live channel plays and pauseTask starts 500 ms
         * later.
         */
        @JvmStatic
        fun startPlayback(activity: DeviceDetailNewActivity) {
            // A return to live waits 200 ms first.
            if (activity.isReturningToLive) {
                activity.isReturningToLive = false
                Thread.sleep(200)
            }

            // Only live mode plays here.
            if (activity.isPaused || activity.isDestroyed || activity.mode != 0) {
                return
            }

            // isActivityVisible is used up here, so a second call plays only when the screen is on
            // top.
            if (activity.isActivityVisible || MainApplication.getInstance().getTopActivity() is DeviceDetailNewActivity) {
                activity.isActivityVisible = false

                // The wait blocks this executor thread, not the UI.
                val camera = activity.camera
                if (camera != null && camera.isSupportWebRTC) {
                    // Wait until the WebRTC session of this device is registered and ready
                    var rtcSession = activity.deviceId?.let { net.jalvinex.wansviewplus.webrtc.ConnectionManager.connections[it] }
                    while (rtcSession == null || !rtcSession.connected) {
                        Thread.sleep(100)
                        rtcSession = activity.deviceId?.let { net.jalvinex.wansviewplus.webrtc.ConnectionManager.connections[it] }
                    }
                }

                // A null source means live from the device.
                activity.playView.setSource(null)
                activity.playView.play(activity.deviceInfo!!.channel, 0)
                if (!activity.isPaused) {
                    // pauseTask then sets the sound once the picture is ready.
                    activity.playHandler!!.postDelayed(activity.pauseTask, 500L)
                }
            }
        }

        /**
         * Runs on the executor: takes a frame into the snap folder, removes it in orientation 1,
         * then stops the recording.
         */
        @JvmStatic
        fun finishRecording(activity: DeviceDetailNewActivity, showResult: Boolean) {
            val dirPath = MainApplication.dirResolver.getSnapDir(AccountManager.getCurrentAccount())
            val file = File(dirPath)
            if (!file.exists()) {
                file.mkdirs()
            }
            // The frame is taken before the stop.
            if (activity.playView.takeSnapShot(MainApplication.dirResolver.getSnapDir(AccountManager.getCurrentAccount()), 1920, 1080)) {
                val mediaDir = MainApplication.dirResolver.getSnapDir(AccountManager.getCurrentAccount())
                activity.snapshotPath = activity.findLatestFile(mediaDir!!)
            }
            // In orientation 1 the frame is deleted on the UI thread.
            if (activity.orientation == 1 && !TextUtils.isEmpty(activity.snapshotPath)) {
                activity.runOnUiThread { deleteSnapshotFile(showResult, activity) }
            }
            // The recording stops last.
            activity.playView.getCustomMedia().stopRecord()
        }

        /**
         * Stores the option flag.
         */
        @JvmStatic
        fun updateOptionEnabled(activity: DeviceDetailNewActivity, enabled: Boolean) {
            activity.optionEnabled = enabled
        }

        /**
         * The countdown ended while resumed: the player stops and the link reconnects.
         */
        @JvmStatic
        fun onFinishCall(activity: DeviceDetailNewActivity) {
            Logger.debug(activity.TAG, "onFinish")
            if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                activity.runBackgroundTask()
                LinkManager.connect(activity.deviceId)
            }
        }

        /**
         * Link connected: resets counters and timers, sets up dual lens, stops the old player,
         * reloads the camera, and for private-live cameras logs the start and plays.
         */
        @JvmStatic
        fun handleConnectSuccess(activity: DeviceDetailNewActivity, linkInfo: LinkInfo) {
            Logger.infoTagged("start-test", "=======onConnectSuccess=========")
            activity.connectingCount = 0
            activity.cancelTimer()
            // The counters reset even when the screen is gone or not live.
            if (activity.isDestroyed || activity.isPaused || activity.mode != 0) {
                return
            }
            // Dual-lens setup comes before the player stops.
            activity.configureDualLensView()
            stopPlayView(activity)
            if (TextUtils.isEmpty(activity.deviceId)) {
                return
            }
            val camera = MainApplication.getInstance().deviceCache[activity.deviceId]
            activity.camera = camera
            if (camera == null || camera.capability == null) {
                return
            }
            // Only private-live cameras start play here.
            val canSKItCardRecord = camera.capability.isSupportPrivateLive
            if (canSKItCardRecord) {
                if (linkInfo.connectType == MSG_CONNECT_STATE.E_CONN_MODE_P2P) {
                    Logger.info("l_play_start " + linkInfo.deviceId + " " + System.currentTimeMillis())
                } else {
                    Logger.info("r_play_start " + linkInfo.deviceId + " " + System.currentTimeMillis())
                }
                if (activity.isAiEnabled) {
                    activity.isAiEnabled = false
                    activity.runBackgroundTask()
                }
                activity.onMediaPlay()
            }
        }

        /**
         * Reply with result 2, sent when a call is answered.
         */
        @JvmStatic
        fun sendCallResponse(activity: DeviceDetailNewActivity) {
            val bytes = MSG_BUTTON_CALL_RESP.getBytes(activity.buttonNo, 2)
            AppAPI.sendMsg(activity.deviceId, null, 523, bytes, 16, 127)
        }


        /**
         * Shared value kept in the companion.
         */
        var cachedText: String? = null


        /**
         * The hide delay used by the mode switches.
         */
        private const val controlHideDelay = 5000L

        private const val MSG_CONTROL_HIDE = 11

        /**
         * Shared value kept in the companion.
         */
        @JvmField
        var activeMode = 0

        /**
         * Shared value kept in the companion.
         */
        @JvmField
        var sharedCounter = 0


        /**
         * Shared value kept in the companion.
         */
        @JvmField
        var cachedValue: String? = null

        /** The frame kept when a recording stopped is only needed until then: the file is removed. */
        @JvmStatic
        fun deleteSnapshotFile(showResult: Boolean, activity: DeviceDetailNewActivity) {
            val path = activity.snapshotPath ?: return
            activity.snapshotPath = null
            File(path).delete()
        }

    }

    /**
     * Log tag for this screen.
     */
    val TAG = "DeviceDetailNewActivity"

    /** The shared loading dialogs ("Wait", "LOADING"), as on the older live screen. */
    val loadingManager: net.jalvinex.wansviewplus.support.customview.dialog.DialogManager =
        net.jalvinex.wansviewplus.support.customview.dialog.DialogManager.getInstance()

    /** Whether the phone has any network, as the older live screen checks it. */
    fun isNetworkAvailable(): Boolean =
        net.jalvinex.wansviewplus.util.NetworkTypeUtils.getNetworkType(this) != net.jalvinex.wansviewplus.util.NetworkTypeUtils.NET_NO

    /** Sends a PTZ command; dropped unless the camera is online (2) and the picture plays (3). */
    fun sendPlayerAction(action: Int) {
        // Both checks use the current camera and player.
        if (camera?.onlineStatus == 2 && playView.getPlayerState() == 3) {
            playView.ptzControl(action)
        }
    }

    /** A stopped video goes back to normal speed, unless a talk is running (as on the older screen). */
    override fun onVideoStop() {
        Logger.debug(TAG, "onVideoStop")
        // A talk keeps the current speed.
        if (isTalking) return
        setPlaybackRate(1.0f)
    }

    /** The header's height under the status bar: the theme's action bar size (56 dp if unset). */
    fun getStreamModeValue(): Int {
        val value = android.util.TypedValue()
        // The theme's value is used when it has one.
        return if (theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            android.util.TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics)
        } else {
            DensityUtils.dp2px(this, 56)
        }
    }

    /** The picture ended (link failed, time up, screen closed): a running recording and talk end with it. */
    fun onVideoStarted() {
        // The stop is immediate, without a frame.
        stopVideoRecord(false, true)
        if (isTalking) {
            isTalking = false
            if (::playView.isInitialized) playView.customMedia?.stopTalk()
        }
    }

    /** Stops the player on the executor, after any player task queued before. */
    fun runBackgroundTask() {
        // The stop runs after queued player tasks.
        executor.execute {
            if (::playView.isInitialized) playView.stop()
        }
    }

    /** Ends live view: recording and talk stop, the player stops; the cover stays up unless [keepLastFrame]. */
    fun stopLivePlay(keepLastFrame: Boolean) {
        onVideoStarted()
        // Without a player only recording and talk stop.
        if (!::playView.isInitialized) return
        playView.stop()
        // keepLastFrame leaves the picture visible.
        if (!keepLastFrame) playView.setCoverVisible(View.VISIBLE)
    }

    /** Runs the expand request that came in while the last expand animation ran. */
    fun applyPendingExpand() {
        if (animating) return
        // The pending value clears before toggleExpand runs.
        val pending = pendingExpandValue ?: return
        pendingExpandValue = null
        toggleExpand(pending)
    }

    /** After the device was fetched again: the control buttons and the speaker follow its new state. */
    fun onPullRefresh() {
        // Buttons first, then the speaker state.
        updateControlButtonStates()
        refreshSpeakerState()
    }

    /** Live view starts again for the refetched device (on the executor, as startPlayback may wait). */
    fun resetCameraState() {
        // startPlayback may wait, so it runs on the executor.
        executor.execute { startPlayback(this) }
    }

    /** Stops and frees the ringtone of a visitor call, if one plays. */
    fun releaseMediaPlayer() {
        // The field clears before release, so a second call does nothing.
        val player = mediaPlayer ?: return
        mediaPlayer = null
        // stop can throw in some player states; release still runs.
        try {
            if (player.isPlaying) player.stop()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        // Frees the player's resources.
        player.release()
    }

    /** As on the older live screen: the recording timer stops and the pending auto-hide is dropped. */
    fun releasePlayer() {
        // The timer clears so a later cancel does nothing.
        recordTimer?.cancel()
        recordTimer = null
        taskHandler?.removeCallbacks(autoHideRunnable)
    }

    /** The order list is in: the cloud banner is drawn again with the activity policy it brought. */
    fun onPlayTick(activity: DeviceDetailNewActivity) {
        val cam = activity.camera ?: return
        // The banner shows only in live mode for owned cameras without cloud service.
        activity.setBottomBarVisible(activity.mode == 0 && !cam.isShare && !cam.isCloudInService)
    }

    /** The record button: starts a recording of the live picture, or stops the running one. */
    fun handleDisplayTap() {
        // Without deviceInfo or a media nothing happens.
        val info = deviceInfo ?: return
        if (!::playView.isInitialized || playView.customMedia == null) return
        if (info.recording) {
            ToastUtil.showShortToast(getString(R.string.play_down_video_tip))
            stopVideoRecord(true, false)
            return
        }
        // A recording needs a playing picture.
        if (playView.playerState != 3) {
            ToastUtil.showShortToast(R.string.Qc)
            return
        }
        // The video folder is made if missing.
        val dir = MainApplication.assetLoader.getVideoDir(AccountManager.getCurrentAccount())
        val folder = File(dir)
        if (!folder.exists()) folder.mkdirs()
        // A failed start leaves everything unchanged.
        if (!playView.customMedia.startRecord(dir)) return
        info.recording = true
        recordSeconds = 0
        recordTimer?.cancel()
        // The timer ticks on its own thread; the label changes on the UI thread, so 75 s shows
        // 01:15.
        recordTimer = Timer().apply {
            schedule(object : java.util.TimerTask() {
                override fun run() {
                    runOnUiThread {
                        recordSeconds++
                        binding.layoutCameraLive.tvRecordTime.text =
                            String.format("%02d:%02d", recordSeconds / 60, recordSeconds % 60)
                    }
                }
            }, 1000L, 1000L)
        }
        // The record hint and the active tint show.
        binding.layoutCameraLive.rlTopHintRecord.visibility = View.VISIBLE
        DrawableHelper.setTint(binding.ivMiddleVideo, R.color.m)
        DrawableHelper.setTint(binding.layoutCameraLive.ivInsideVideo, R.color.m)
        DrawableHelper.setTint(binding.layoutCameraLiveFullscreen.ivInsideFullscreenVideo, R.color.m)
    }

    /** Lays the picture out again for the new orientation, on the UI thread. */
    fun postUpdateUi(activity: DeviceDetailNewActivity) {
        // The layout work runs on the UI thread.
        activity.runOnUiThread {
            if (activity::playView.isInitialized) activity.playView.resetLayout()
        }
    }

    /** A link that keeps reporting "connecting" (more than three times) is given up in live mode. */
    fun notifyConnecting(activity: DeviceDetailNewActivity, deviceId: String) {
        // Reports for other devices are ignored.
        if (activity.isDestroyed || deviceId != activity.deviceId) return
        // The post-increment compares the old count, so the fifth report gives up.
        if (activity.connectingCount++ > 3 && activity.mode == 0) {
            activity.connectingCount = 0
            LinkManager.disconnect(deviceId)
            activity.updatePlayerState(3)
            activity.onVideoStarted()
        }
    }

    /** On leaving the screen: the watch time is logged and the local relay of the device stopped. */
    fun logDeviceEvent(activity: DeviceDetailNewActivity) {
        // Only an open watch period is logged.
        if (activity.startTime > 0) activity.recordWatchEnd()
        // The relay stops for this device.
        net.jalvinex.wansviewplus.connect.LocalRelayHelper.instance.stopRelaySafe(activity.deviceId)
    }

    /** Shows or hides the control panel under the picture. */
    fun setControllerVisibility(visibility: Int) {
        // Any View visibility value.
        binding.layoutControlContent.visibility = visibility
    }

    /** The live picture is up: signal icon, device tips and the network type of this play. */
    fun updateLiveInfo(reason: String) {
        Logger.debug(TAG, "updateLiveInfo: $reason")
        // Icon, tips and network type.
        updateNetworkIcon()
        showDeviceTip()
        reportNetworkType()
    }

    /** WebRTC delivered its first picture: the wait started in startWebRtcDelayed ends. */
    fun onWebRtcReady() {
        // The wait ends and its hide is removed.
        isBusy = false
        taskHandler?.removeCallbacks(autoHideRunnable)
    }

    /** The AI button shows for cameras with AI and works while the picture plays. */
    fun updateAiControls() {
        // The button shows only with AI support.
        val supported = camera?.isSupportAI() == true
        binding.aiButton.visibility = if (supported) View.VISIBLE else View.GONE
        // It works only while the picture plays.
        binding.aiButton.isEnabled = supported && ::playView.isInitialized && playView.playerState == 3
    }

    /** Keeps the current frame as the device's cover picture (at most three kept), as the older screen does. */
    fun afterLoadComplete() {
        // Only a playing picture is kept.
        if (!::playView.isInitialized || playView.customMedia == null || playView.playerState != 3) return
        val id = deviceInfo?.deviceId ?: deviceId ?: return
        // The snapshot runs on the executor.
        executor.execute {
            // More than two saved frames remove one before the new one is taken.
            if (net.jalvinex.wansviewplus.util.BitmapLoader.countSnapshots(id) > 2) {
                net.jalvinex.wansviewplus.util.BitmapLoader.deleteSnapshot(id)
            }
            playView.customMedia?.takeSnapShot(MainApplication.assetLoader.getRealTimePictureDir(id), 1280, 720)
            try {
                Thread.sleep(100)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            // The cover updates 100 ms after the snapshot call.
            net.jalvinex.wansviewplus.util.BitmapLoader.updateSnapshot(id)
            EventBus.getDefault().post(DeviceRefreshEvent(id))
        }
    }

    /** Playing failed: the player stops and the speed goes back to 1x. */
    fun showPlayError() {
        // Without a player nothing happens.
        if (!::playView.isInitialized) return
        showLoadingTip(false, null)
        stopPlayView(this)
        setPlaybackRate(1f)
    }

    /** A visitor call came in while the screen is up: it rings with the button of the call. */
    fun handleCallIntent(buttonNo: Int, activity: DeviceDetailNewActivity) {
        // The button is stored for the replies.
        activity.buttonNo = buttonNo
        activity.isCall = true
        activity.runOnUiThread { activity.startVisitorCall() }
    }

    /** Drops the player tasks still queued and the auto refresh, so none runs while paused. */
    fun cancelScheduledTasks() {
        // Queued play work and the auto refresh stop.
        playHandler?.removeCallbacksAndMessages(null)
        backgroundHandler?.removeCallbacks(backgroundRunnable)
        uiHandler.removeCallbacksAndMessages(null)
        // The auto refresh can start again after cancel.
        autoRefreshJob?.cancel()
        autoRefreshJob = null
    }

    /** A new start after the pause tries WebRTC again and applies no old seek or retry count. */
    fun resetPendingState() {
        // The next start tries WebRTC again.
        webRtcTried = false
        pendingPosition = null
        connectingCount = 0
    }

    /** Menus opened on this screen close when it is no longer seen. */
    fun releaseOnStop() {
        // Both menus close.
        popupWindow?.dismiss()
        speedPopup?.dismiss()
    }

    /** Shows the privacy, sleeping (status 8) or offline layer that fits the camera's state. */
    fun showDeviceState() {
        // Without a camera nothing changes.
        val cam = camera ?: return
        val isOff = cam.isOff()
        // Off wins over sleeping and sleeping over offline, so at most one layer shows.
        val isSleeping = !isOff && cam.onlineStatus == 8
        val isOffline = !isOff && !isSleeping && !cam.isOnline()
        binding.layoutCameraOff.llOff.visibility = if (isOff) View.VISIBLE else View.GONE
        binding.layoutCameraHibernate.rlCoverHibernate.visibility = if (isSleeping) View.VISIBLE else View.GONE
        binding.layoutCameraOffline.llOffline.visibility = if (isOffline) View.VISIBLE else View.GONE
        if (isOff || isSleeping || isOffline) {
            showLoadingTip(false, null)
            if (::playView.isInitialized) playView.setCoverVisible(View.VISIBLE)
        }
    }

    /** Tap-to-talk: starts talking (with the phone's camera when [image]); a second tap ends it. */
    fun startRecordingSession(image: Boolean = false) {
        // Without a media nothing happens.
        if (!::playView.isInitialized || playView.customMedia == null) return
        // A running talk ends on the second tap.
        if (isActivityReady) {
            onComplete()
            return
        }
        // The talk is marked before it starts on the executor.
        isActivityReady = true
        DrawableHelper.setTint(binding.ivMiddleSpeak, R.color.m)
        DrawableHelper.setTint(binding.layoutCameraLive.ivInsideSpeak, R.color.m)
        if (pendingIndex == 1) {
            binding.layoutCameraLive.rlCenterHintSpeak.visibility = View.VISIBLE
        } else {
            binding.layoutCameraLive.rlTopHintSpeak.visibility = View.VISIBLE
        }
        // image starts the phone preview.
        if (image) startPreviewIfTwoWay()
        // The talk starts after queued player tasks.
        executor.execute { startTalk(this) }
    }

    /** The record, snapshot, mic and speaker buttons are greyed while no picture plays. */
    fun isControlsLocked(): Boolean = !::playView.isInitialized || playView.playerState != 3

    /** After a hold-to-talk: the sound comes back as the mute setting has it. */
    fun onVideoReady() {
        // Nothing is applied while paused or without a media.
        if (isPaused || !::playView.isInitialized || playView.customMedia == null) return
        applyMuteAsync(deviceInfo?.flagged ?: false, false, null)
    }

    /** The stream broke off: live view stops, keeping the last frame when asked. */
    fun resetPlayer(keepLastFrame: Boolean) {
        // Stops live play and hides loading.
        stopLivePlay(keepLastFrame)
        showLoadingTip(false, null)
    }

    /** The phone's camera preview was closed: two-way video is off. */
    fun refreshTwoWayVideo() {
        // The button hides with it.
        isTwoWayVideoOn = false
        updateTwoWayVideoButton(false)
    }

    /** The second preview card is for cameras with two or three lenses. */
    fun updatePreviewCard() {
        // Cameras with two or three lenses.
        val multi = camera?.let { it.isRealDoubleView() || it.isRealTripleView() } == true
        binding.secondaryCard.visibility = if (multi) View.VISIBLE else View.GONE
    }

    /** "Play" after the 4G trial time ran out: the countdown starts again and live view resumes. */
    fun onResumedRefresh() {
        // The countdown restarts before play.
        binding.cvCountdown.restart()
        onMediaPlay()
    }

    /** Wide view (true) or normal view (false) was chosen. */
    fun setLandscapeMode(enabled: Boolean) {
        // Read by the landscape controls.
        isLandscape = enabled
    }
}
