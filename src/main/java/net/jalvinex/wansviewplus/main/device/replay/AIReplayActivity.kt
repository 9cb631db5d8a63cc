/*
 * Runs the replay screen for one camera. It builds a player view that fits the camera's frame
 * layout, plus a portrait timeline and a full-screen timeline, and links their scroll events to
 * video playback. A scroll on the visible timeline reaches onPositionChange, which either shows a
 * record's cover, seeks inside the playing record or loads another part of a mixed record. The
 * player reports back through onTimeChange, onEnd and the load callbacks, and these keep the
 * visible timeline scrolled in step. Between the scroll and those later callbacks, the part index,
 * the pending position and the base second are held in fields. The view model holds the selected
 * record and the play, mute, expanded and filter state, and the download, delete, calendar, filter
 * and speed dialogs all act on that state.
 */
package net.jalvinex.wansviewplus.main.device.replay

import net.jalvinex.base.autoservice.AjcServiceLoader
import net.jalvinex.wansviewplus.common.event.PlanRefreshEvent
import net.jalvinex.wansviewplus.connect.LocalRelayHelper
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.util.TimeUtils
import net.jalvinex.wansviewplus.util.DensityUtils
import org.greenrobot.eventbus.EventBus
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.function.controlView.record.CloudRecordLoader
import net.jalvinex.wansviewplus.main.device.replay.edit.TimelineEditFactory
import net.jalvinex.network2.api.web.WebUrls
import net.jalvinex.wansviewplus.support.customview.timeline.AITimeline
import net.jalvinex.wansviewplus.support.customview.camera.DragLayout
import net.jalvinex.wansviewplus.support.customview.dialog.ConfirmDialog
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog
import net.jalvinex.wansviewplus.support.customview.dialog.FilterDialog
import net.jalvinex.wansviewplus.support.customview.dialog.CalendarDialog
import net.jalvinex.wansviewplus.support.customview.dialog.FilterListener
import net.jalvinex.wansviewplus.support.customview.timeline.HeatMapListener
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineScrollListener
import net.jalvinex.wansviewplus.util.PreferenceStore
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButtonToggleGroup
import java.io.File
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.jalvinex.common.IStoreService
import net.jalvinex.wansviewplus.databinding.ActivityAireplayBinding
import net.jalvinex.wansviewplus.databinding.LayoutAiReplayPlayerActionBinding
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.cloud.CloudSimpleAddActivity
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia2
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9
import net.jalvinex.wansviewplus.support.customview.timeline.AITag
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import net.jalvinex.wansviewplus.support.customview.video.AbstractVideoPlayView
import net.jalvinex.wansviewplus.support.customview.video.RealDoubleVideoPlayView
import net.jalvinex.wansviewplus.support.customview.video.VideoPlayView
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.roundToInt

class AIReplayActivity : BaseAppActivity(), TimelineScrollListener,
    VideoChangeLitener, MaterialButtonToggleGroup.OnButtonCheckedListener {

    /**
     * Holds deviceId, camera, activeTimeline and the flows this screen reads. It is internal, so
     * other code in the module that is given this activity can reach it.
     */
    internal val viewModel: AIReplayViewModel by viewModels()
    /**
     * Set once by generateLayout. Every use goes through ?., so calls made before generateLayout,
     * or when no branch created a player, do nothing.
     */
    internal var player: AbstractVideoPlayView? = null
    /**
     * Assigned in onMyCreate before any other member touches it; reading it earlier throws.
     */
    internal lateinit var binding: ActivityAireplayBinding
    /**
     * Overlay with the landscape controls, the full-screen timeline and the feedback panels. It is
     * first inflated inside generateLayout, which stacks it over the player.
     */
    internal val playAreaBinding by lazy {
        LayoutAiReplayPlayerActionBinding.inflate(layoutInflater)
    }

    /**
     * Created when initListener registers its listener, so viewModel.deviceId must be readable by
     * then.
     */
    private val filterDialog by lazy {
        FilterDialog(this, viewModel.deviceId)
    }

    /**
     * Not cancelable, so only the close view inside the layout can dismiss it, through
     * timelineDialogClose.
     */
    private val timelineDialog by lazy {
        CommonDialog.Builder(this)
            .setCancelable(false)
            .setContentLayout(R.layout.dialog_timeline)
            .setHeight(327)
            .setClickListener(R.id.tv_timeline_close) { v: View -> timelineDialogClose(v) }
            .build()
    }

    /**
     * Only dismisses when the clicked view is the close view, even if more ids are routed here
     * later.
     */
    private fun timelineDialogClose(v: View) {
        if (v.id == R.id.tv_timeline_close) {
            timelineDialog.dismiss()
        }
    }

    /**
     * Bottom sheet offering single or multi download. Each choice closes the sheet before its work
     * starts, so the sheet is never left open behind the next dialog.
     */
    private val downloadDialog: CommonDialog by lazy {
        CommonDialog.Builder(this)
            .setCancelable(false)
            .setStyle(R.style.ActionSheetDialogStyleTransBg)
            .setContentLayout(R.layout.dialog_ai_replay_download)
            .setHeight(-1)
            .setGravity(Gravity.BOTTOM)
            .setClickListener(R.id.btn_download_single) {
                downloadDialog.dismiss()
                downloadSingle()
            }
            .setClickListener(R.id.btn_download_multi) {
                downloadDialog.dismiss()
                downloadMulti()
            }
            .setClickListener(R.id.tv_cancel) {
                downloadDialog.dismiss()
            }
            .build()
    }

    private fun downloadMulti() {
        // Launched on the IO dispatcher, so the timeline's data is gathered off the main thread;
        // the UI step switches back below.
        lifecycleScope.launch(Dispatchers.IO) {
            // Keeps only entries that are real records (isData) and alarms, and converts each one
            // with TimelineEditFactory.creator.
            val alertDatas = binding.timeline.getAllData().filter { it.isData && it.isAlarm }.map {
                TimelineEditFactory.creator(it)
            }
            // Id of the alert closest to the timeline's current point; if there is none, "" is
            // passed on.
            val id = binding.timeline.getClosestAlertData()?.id
            withContext(Dispatchers.Main) {
                // Switches back to the main thread before the EditTimelineCoroutine object is
                // invoked with the list and this activity.
                EditTimelineCoroutine(alertDatas, this@AIReplayActivity, id ?: "")()
            }
        }
    }

    private fun downloadSingle() {
        // The selected entry must exist and be a record. Otherwise a snackbar is shown and nothing
        // is downloaded.
        if (viewModel.activeTimeline == null || viewModel.activeTimeline?.isData == false) {
            ToastUtil.showSnackbar(binding.root, R.string.ai_replay_no_selected_record)
            return
        }
        // Records with recordType "2" ask for confirmation first; the confirm button of
        // downloadAllTimeTipDialog also ends in downloadCurrent.
        if (viewModel.activeTimeline?.recordType == "2") {
            downloadAllTimeTipDialog.show()
        } else {
            downloadCurrent()
        }
    }

    /**
     * Launcher handed to downloadRecords; its result callback is empty, so whatever the launched
     * screen returns is ignored.
     */
    private val shareStart = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /** Shares the current record's video: the streams of all its parts, merged into one playlist. */
    private fun downloadCurrent() {
        // Does nothing when no record is selected. Null stream entries are dropped before the list
        // is passed to the view model.
        val model = viewModel.activeTimeline ?: return
        viewModel.downloadRecords(this, shareStart, null, model.playList1.filterNotNull())
    }

    private val downloadAllTimeTipDialog by lazy {
        // Built once and reused. Its confirm listener is fixed to downloadCurrent, so it always
        // acts on the record that is selected at the moment of confirming.
        ConfirmDialog(this).apply {
            setMessage(getString(R.string.ai_replay_download_wholeday_tip))

            setOnConfirmListener {
                downloadCurrent()
            }
        }
    }

    /**
     * Bottom sheet with three delete choices. Single and whole-day deletion go through
     * deleteConfirmDialog first; multi-delete goes straight to deleteMulti.
     */
    private val deleteDialog: CommonDialog by lazy {
        CommonDialog.Builder(this)
            .setCancelable(false)
            .setStyle(R.style.ActionSheetDialogStyleTransBg)
            .setContentLayout(R.layout.dialog_ai_replay_delete)
            .setHeight(-1)
            .setGravity(Gravity.BOTTOM)
            .setClickListener(R.id.btn_delete_single) {
                deleteDialog.dismiss()
                showDeleteConfirmDialog(DeleteSingleFunction(this))
            }
            .setClickListener(R.id.btn_delete_wholeday) {
                deleteDialog.dismiss()
                showDeleteConfirmDialog(DeleteWholeDayFunction(this))
            }
            .setClickListener(R.id.btn_delete_multi) {
                deleteDialog.dismiss()
                deleteMulti()
            }
            .setClickListener(R.id.tv_cancel) {
                deleteDialog.dismiss()
            }
            .build()
    }

    private fun showDeleteConfirmDialog(func: () -> Unit) {
        // One confirm dialog is shared, so its listener is replaced on every call. Only the action
        // passed last runs on confirm.
        deleteConfirmDialog.setOnConfirmListener {
            func()
        }
        deleteConfirmDialog.show()
    }

    private val deleteConfirmDialog by lazy {
        // Red confirm button with the fixed delete warning; the confirm action is set later by
        // showDeleteConfirmDialog.
        ConfirmDialog(this).apply {
            setMessage(resources.getString(R.string.ai_replay_delete_tip))
            setConfirmDrawable(R.drawable.bg_r30_red_button)
        }
    }

    // Looked up when the store panel is first shown.
    private val storeService by lazy { AjcServiceLoader.load(IStoreService::class.java) }

    internal val webFragment: Fragment by lazy {
        // The store page URL depends on a flag stored per account under
        // IS_CLOUD_NEW_USER_<account>. When the flag is true the new-user subscribe URL is used,
        // otherwise the regular one. Both carry deviceId and the camera's vendorCode as query
        // parameters, so viewModel.camera must be non-null when this is first read.
        val isNewUser = PreferenceStore.getInstance(this, "ACCOUNT").get(
            String.format("IS_CLOUD_NEW_USER_%1\$s", AccountManager.getCurrentAccount()),
            false
        ) as Boolean

        if (isNewUser) {
            storeService.getStoreFragment("${WebUrls.urlSubscribeNew}?deviceId=${viewModel.deviceId}&vendor=${viewModel.camera!!.vendorCode}", false)
        } else {
            storeService.getStoreFragment("${WebUrls.urlSubscribe}?deviceId=${viewModel.deviceId}&vendor=${viewModel.camera!!.vendorCode}", false)
        }
    }

    /**
     * Top system-bar inset, taken by the insets listener while this is still 0 and then kept. The
     * padding therefore stays the same when fullscreen hides the bars.
     */
    private var statusBarsHeight = 0

    companion object {

        /**
         * Extra keys written by launch.
         */
        const val P_DEVICE_ID = "P_DEVICE_ID"
        const val P_DATE = "P_DATE"
        const val P_RECORD_TYPE = "P_RECORD_TYPE"
        const val P_DISCONNECT = "P_DISCONNECT"
        /**
         * Keys read from the results that arrive in deleteStart and calendarStart.
         */
        const val RESULT_REFRESH = "REFRESH"
        const val RESULT_YEAR = "year"
        const val RESULT_MONTH = "month"
        const val RESULT_DAY = "day"
        const val LOADING = "LOADING"

        @JvmOverloads
        fun launch(context: Context, deviceId: String, date: String? = null, recordType: Int? = null, needDisconnect: Boolean = true) {
            val targetDate = date ?: TimeUtils.getCurrentDate(
                MainApplication.getInstance(),
                MainApplication.getInstance().deviceCache.get(deviceId).timeConfig.tzValue
            )
            context.startActivity(
                Intent(context, AIReplayActivity::class.java).putExtras(
                    bundleOf(
                        P_DEVICE_ID to deviceId,
                        P_DATE to targetDate,
                        P_RECORD_TYPE to recordType,
                        P_DISCONNECT to needDisconnect
                    )
                )
            )
        }
    }

    /**
     * True while the next play press has to load media through startVideo; false once media is
     * loaded, so later presses resume instead. initVideo, onVideoStop, onEnd and onError set it
     * back to true.
     */
    private var isFirst = true
    /**
     * Position from a timeline scroll that has not been applied yet. startVideo or
     * onPositionChange loads media, and onTimeChange applies this value and clears it once the
     * player reports time.
     */
    private var positionValue: Float? = null
    /**
     * Seconds from the start of a mixed record to the start of the part now playing. onTimeChange
     * adds it to the player's own elapsed seconds when it scrolls the timeline.
     */
    private var baseSecond: Int = 0
    /**
     * Offset time - data.startTime, last sent to player.seek during TYPE_DEVICE playback.
     */
    private var seekValue: Int? = null
    /**
     * Part index that startVideo should open. Any non-zero value replaces the default URLs from
     * getNextPlayUrl1 and getNextPlayUrl2.
     */
    private var startIndexValue: Int = 0
    /**
     * Last rounded second seen in onTimeChange; the timeline is scrolled only when this value
     * changes.
     */
    private var lastSecond: Int = 0

    private val deleteStart = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val isRefresh = result.data?.getBooleanExtra(RESULT_REFRESH, false) ?: false
            if (isRefresh)
                viewModel.refreshAll()
        }
    }

    private val calendarStart =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Each missing part defaults to 0. An invalid date, or year 0, is dropped instead
                // of being saved.
                val year = result.data?.getIntExtra(RESULT_YEAR, 0) ?: 0
                val month = result.data?.getIntExtra(RESULT_MONTH, 0) ?: 0
                val day = result.data?.getIntExtra(RESULT_DAY, 0) ?: 0
                if (!TimeUtils.isInvalidDate(year, month, day) && year != 0) {
                    viewModel.saveDate(year, month, day)
                }
            }
        }

    /**
     * Speed chosen in the popup. Whenever it is not 1 and differs from the player's rate,
     * onTimeChange applies it again.
     */
    private var replaySpeed = 1.0F
    /**
     * Lets the AI tag feedback appear on the next pause. It is cleared once shown and set again
     * when a record is started from the beginning.
     */
    private var tagFeedbackFlag: Boolean = true
    /**
     * Popup from the last tap on the speed label; each tap builds a new one.
     */
    private var popSpeed: PopupWindow? = null
    private var calendarDialog: CalendarDialog? = null

    override fun onMyCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Registered here and unregistered in onDestroy, so planRefreshEvent receives events only
        // while the screen exists.
        EventBus.getDefault().register(this)
        binding = ActivityAireplayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Three padding cases. A vertical camera pads both title bars by the status-bar height and
        // the root by the bottom inset, on a transparent background. An expanded landscape view
        // pads the left side by the status-bar height on black. Otherwise all four bar insets
        // become padding on the theme background. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            if (statusBarsHeight == 0) {
                statusBarsHeight = bars.top
            }
            if (viewModel.isVerticalCamera) {
                binding.layoutTitle.setPadding(0, statusBarsHeight, 0, 0)
                binding.layoutTitleInside.root.setPadding(0, statusBarsHeight, 0, 0)
                v.setPadding(0, 0, 0, bars.bottom)
                v.setBackgroundColor(Color.TRANSPARENT)
            } else {
                if (viewModel.expandedFlow.value) {
                    v.setPadding(statusBarsHeight, 0, 0, bars.bottom)
                    v.setBackgroundColor(Color.BLACK)
                } else {
                    v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                    v.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_bg_color))
                }
            }
            insets
        }

        // Must run first: it creates player and attaches playAreaBinding, which initView and
        // initListener use. camera!! throws if the view model holds no camera.
        generateLayout(viewModel.camera!!)

        // Runs before initListener adds the toggle listeners, so its groupType.check does not
        // reach onButtonChecked; it calls changeDataType itself instead.
        calculateRecordType(viewModel.camera!!)

        initView()

        initData()

        initListener()


    }

    private fun generateLayout(camera: Camera) {
        val surfaceLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val portraitParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Vertical camera: the player fills layoutPlayer, which takes the leftover height (weight
        // 1), and the portrait panel is fixed at 264dp.
        if (camera.isVertical()) {
            player = VideoPlayView(this)
            // Inserted at index 0 so it sits below the children already in layoutPlayer. The
            // overlay added next is drawn on top of it.
            binding.layoutPlayer.addView(player, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            binding.layoutPlayer.addView(playAreaBinding.root, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            portraitParams.height = DensityUtils.dp2px(this, 264)
            binding.layoutPortrait.layoutParams = portraitParams
            surfaceLayoutParams.height = 0
            surfaceLayoutParams.weight = 1f
            binding.layoutPlayer.layoutParams = surfaceLayoutParams
        } else if (!camera.isSupportRealDoubleFrames() && !camera.isSupportDoubleFrames()) {
            player = VideoPlayView(this)
            val host = VideoPlayArea16To9(this)
            host.addView(player, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            host.addView(playAreaBinding.root, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            binding.layoutPlayer.addView(host, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            surfaceLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.layoutPlayer.layoutParams = surfaceLayoutParams
            portraitParams.height = 0
            portraitParams.weight = 1f
            binding.layoutPortrait.layoutParams = portraitParams
        } else {
            // Both double-frame flags lead to RealDoubleVideoPlayView. Here the player wraps its
            // height inside a plain FrameLayout instead of the 16:9 host.
            if (camera.isSupportRealDoubleFrames()) {
                player = RealDoubleVideoPlayView(this)
            } else if (camera.isSupportDoubleFrames()) {
                player = RealDoubleVideoPlayView(this)
            }
            val host = FrameLayout(this)
            host.addView(player, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
            host.addView(playAreaBinding.root, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            binding.layoutPlayer.addView(host, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
            surfaceLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.layoutPlayer.layoutParams = surfaceLayoutParams
            portraitParams.height = 0
            portraitParams.weight = 1f
            binding.layoutPortrait.layoutParams = portraitParams
        }

        // After a 100 ms delay, shows or hides the portrait views to match the current expanded
        // state.
        lifecycleScope.launch {
            delay(100)
            withContext(Dispatchers.Main) {
                showPortraitView(!viewModel.expandedFlow.value)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {

        // Back while expanded leaves fullscreen instead of closing the screen. All three back
        // icons go through this dispatcher, so they behave the same way.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.expandedFlow.value) {
                    exitFullscreen()
                } else {
                    finish()
                }
            }
        })
        binding.imageBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.layoutTitleInside.imageBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        playAreaBinding.imageBackLandscape.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.imageMore.setOnClickListener {
            if (!timelineDialog.isShowing) {
                timelineDialog.show()
            }
        }
        binding.layoutTitleInside.imageMore.setOnClickListener {
            if (!timelineDialog.isShowing) {
                timelineDialog.show()
            }
        }
        // Both timelines report to this activity; onPositionChange ignores the one that is not in
        // view.
        binding.timeline.scrollListener = this
        playAreaBinding.timelineFull.scrollListener = this
        player?.setOnChangeListener(this)
        binding.imageMute.setOnClickListener { mute() }
        playAreaBinding.imageMuteLandscape.setOnClickListener { mute() }
        binding.imagePlay.setOnClickListener {
            // While playing: pause, and show the tag feedback on the first pause after a start.
            // While paused with isFirst set: load the selected record, but only if it is a real
            // record. Otherwise: resume and hide the feedback.
            if (viewModel.isPlay.value) {
                stopVideo()
                if (tagFeedbackFlag) {
                    tagFeedbackFlag = false
                    showAITagFeedback()
                }
            } else {
                if (isFirst) {
                    if (viewModel.activeTimeline != null && viewModel.activeTimeline?.isData == true) {
                        isFirst = false
                        tagFeedbackFlag = true
                        startVideo()
                    } else {
                        ToastUtil.showSnackbar(binding.root, R.string.ai_replay_no_video)
                    }
                } else {
                    resumeVideo()
                    hideAITagFeedback()
                }
            }
        }
        // Same logic as imagePlay, for the landscape overlay.
        playAreaBinding.imagePlayLandscape.setOnClickListener {
            if (viewModel.isPlay.value) {
                stopVideo()
                if (tagFeedbackFlag) {
                    tagFeedbackFlag = false
                    showAITagFeedback()
                }
            } else {
                if (isFirst) {
                    if (viewModel.activeTimeline != null && viewModel.activeTimeline?.isData == true) {
                        isFirst = false
                        tagFeedbackFlag = true
                        startVideo()
                    } else {
                        ToastUtil.showSnackbar(binding.root, R.string.ai_replay_no_video)
                    }
                } else {
                    resumeVideo()
                    hideAITagFeedback()
                }
            }
        }

        binding.imagePrev.setOnClickListener {
            // Acts on whichever timeline is in view, judged by the expanded flag.
            if (viewModel.expandedFlow.value) {
                playAreaBinding.timelineFull.selectPrevData()
            } else {
                binding.timeline.selectPrevData()
            }
        }

        playAreaBinding.imagePrevLandscape.setOnClickListener {
            if (viewModel.expandedFlow.value) {
                playAreaBinding.timelineFull.selectPrevData()
            } else {
                binding.timeline.selectPrevData()
            }
        }
        binding.imageNext.setOnClickListener {
            if (viewModel.expandedFlow.value) {
                playAreaBinding.timelineFull.selectNextData()
            } else {
                binding.timeline.selectNextData()
            }
        }
        playAreaBinding.imageNextLandscape.setOnClickListener {
            if (viewModel.expandedFlow.value) {
                playAreaBinding.timelineFull.selectNextData()
            } else {
                binding.timeline.selectNextData()
            }
        }

        binding.imageSnapshot.setOnClickListener { snapshot() }
        playAreaBinding.imageSnapshotLandscape.setOnClickListener { snapshot() }

        // The portrait date card opens the calendar screen through calendarStart. The full-screen
        // date opens CalendarDialog in the same window, so fullscreen is not left.
        binding.cardDate.setOnClickListener {
            viewModel.openCalendar(this, calendarStart)
        }

        playAreaBinding.layoutDateFull.setOnClickListener {
            showCalendarDialog(this)
        }

        // All five toggle groups share one handler, which keeps their checked buttons in step.
        binding.groupType.addOnButtonCheckedListener(this)
        binding.layoutNotJoin.groupTypeNotJoin.addOnButtonCheckedListener(this)
        binding.layoutNoTf.groupTypeNoTf.addOnButtonCheckedListener(this)
        binding.layoutNotInLan.groupTypeNotInLan.addOnButtonCheckedListener(this)
        binding.layoutOffline.groupTypeOffline.addOnButtonCheckedListener(this)

        binding.imageFilter.setOnClickListener {
            // Passes the current filters to filterDialog. Filter changes come back through the
            // FilterListener set below.
            filterDialog.setFilters(viewModel.filters.value)
        }
        binding.textFilter.setOnClickListener {
            filterDialog.setFilters(viewModel.filters.value)
        }
        binding.heatMap.setListener(object : HeatMapListener {

            // A tap on the heat map pauses playback, then moves the timeline to the record nearest
            // the tapped timestamp.
            override fun onTimeChange(timestamp: Long) {
                stopVideo()
                binding.timeline.snapToNearestData(timestamp)
            }
        })
        filterDialog.setFilterListener(object : FilterListener {
            override fun onFilterChanged(tags: List<AITag>) {
                viewModel.filter(tags)
            }
        })
        playAreaBinding.imageFull.setOnClickListener {
            if (viewModel.expandedFlow.value) {
                exitFullscreen()
            } else {
                fullscreen()
            }
        }
        playAreaBinding.textSpeed.setOnClickListener { v ->
            showVideoSpeedPopupWindow(v)
        }
        binding.imageDownload.setOnClickListener {
            downloadDialog.show()
        }
        binding.imageDelete.setOnClickListener {
            deleteDialog.show()
        }
        binding.layoutNotJoin.btnJoin.setOnClickListener {
            startActivity(Intent(this, CloudSimpleAddActivity::class.java).putExtra("deviceId", viewModel.deviceId))
        }
        binding.layoutNotInLan.layoutRefresh.setOnClickListener {
            viewModel.refreshAll()
        }
        // When the countdown runs out, playback is paused. onLoadComplet restarts the countdown
        // for recordType "2" records.
        playAreaBinding.replayCountdown.onFinish = {
            stopVideo()
        }
        playAreaBinding.imageClose.setOnClickListener {
            hideAITagFeedback()
        }
        // The accurate and inaccurate choices exist in both the large and the small feedback
        // layout. Each one hides the panel, then submits true or false.
        playAreaBinding.layerAccurate.setOnClickListener {
            hideAITagFeedback()
            viewModel.submitFeedback(true)
        }
        playAreaBinding.imageAccurateSmall.setOnClickListener {
            hideAITagFeedback()
            viewModel.submitFeedback(true)
        }
        playAreaBinding.layerInaccurate.setOnClickListener {
            hideAITagFeedback()
            viewModel.submitFeedback(false)
        }
        playAreaBinding.imageInaccurateSmall.setOnClickListener {
            hideAITagFeedback()
            viewModel.submitFeedback(false)
        }
        playAreaBinding.imageReplayLandscape.setOnClickListener {
            viewModel.showReplay()
        }
        // Each TF-card button gets a touch check that can block the press before its toggle group
        // sees it.
        binding.btnCard.setOnTouchListener(onTFCardButtonTouchListener)
        binding.layoutNotJoin.btnCard.setOnTouchListener(onTFCardButtonTouchListener)
        binding.layoutOffline.btnCard.setOnTouchListener(onTFCardButtonTouchListener)
        binding.layoutNoTf.btnCard.setOnTouchListener(onTFCardButtonTouchListener)
        binding.layoutNotInLan.btnCard.setOnTouchListener(onTFCardButtonTouchListener)
        // Each connection state change starts DelayedCameraLoader in a new MainScope coroutine.
        // onDestroy removes these listeners through ConnectionMonitor.clear().
        ConnectionMonitor.addListener { connectionState ->
            MainScope().launch {
                DelayedCameraLoader(connectionState, this@AIReplayActivity)(this)
            }
        }
    }

    /**
     * Returns true to consume the touch when the camera is low on SIM data or its battery is very
     * low, showing a toast instead; the button is then never pressed or checked. Returning false
     * lets the touch through to the toggle.
     */
    private val onTFCardButtonTouchListener = View.OnTouchListener { v, event ->
        if (viewModel.camera!!.isSimsLowData()) {
            ToastUtil.showShortToast(R.string.deviceconfig_sd_low_tip)
            return@OnTouchListener true
        }
        if (viewModel.camera!!.isBatteryVeryLowPower()) {
            ToastUtil.showShortToast(R.string.devicecontrol_share_alert)
            return@OnTouchListener true
        }
        false
    }

    private fun showCalendarDialog(activity: AIReplayActivity) {
        // Applies the same date rule as calendarStart. The last argument to setData is 1 when the
        // current source is not cloud and 0 for cloud.
        val dialog = CalendarDialog(activity).apply {
            setOnDateSelected { year, month, day ->
                if (!TimeUtils.isInvalidDate(year, month, day) && year != 0) {
                    activity.viewModel.saveDate(year, month, day)
                }
            }
            setData(
                activity.viewModel.camera!!.timeConfig.tzName,
                activity.viewModel.keepDays,
                activity.viewModel.recordDates,
                activity.viewModel.calendar,
                if (activity.viewModel.playbackTypeFlow.value != CloudRecordLoader.TYPE_CLOUD) 1 else 0
            )
        }
        // Kept in calendarDialog so the dialog built last can be reached after it is shown.
        activity.calendarDialog = dialog
        dialog.show()
    }

    internal fun showSwitch() {
        // A shared camera needs both the cloud and the local record permission. An owned camera
        // needs cloud storage support plus isShowTfCardTab. The five groups are always shown or
        // hidden together.
        val canSwitch = if (viewModel.camera!!.isShare()) {
            viewModel.camera!!.sharePermission?.getCloudStorageRecord() == true &&
                viewModel.camera!!.sharePermission?.getLocalStorageRecord() == true
        } else {
            if (SharedMethod.isSupportCloudStorage(viewModel.camera)) {
                viewModel.camera!!.isShowTfCardTab
            } else {
                false
            }
        }
        if (canSwitch) {
            binding.groupType.visibility = View.VISIBLE
            binding.layoutNotJoin.groupTypeNotJoin.visibility = View.VISIBLE
            binding.layoutNoTf.groupTypeNoTf.visibility = View.VISIBLE
            binding.layoutNotInLan.groupTypeNotInLan.visibility = View.VISIBLE
            binding.layoutOffline.groupTypeOffline.visibility = View.VISIBLE
        } else {
            binding.groupType.visibility = View.GONE
            binding.layoutNotJoin.groupTypeNotJoin.visibility = View.GONE
            binding.layoutNoTf.groupTypeNoTf.visibility = View.GONE
            binding.layoutNotInLan.groupTypeNotInLan.visibility = View.GONE
            binding.layoutOffline.groupTypeOffline.visibility = View.GONE
        }
    }

    private fun initData() {
        // Each collector runs in its own child coroutine of lifecycleScope, so they run side by
        // side and are cancelled together when the lifecycle ends.
        lifecycleScope.launch {
            launch {
                collectFull()
            }
            launch {
                PlayCollector(this@AIReplayActivity)()
            }
            launch {
                MuteCollector(this@AIReplayActivity)()
            }
            launch {
                VideoLoadingObserver(this@AIReplayActivity).observe()
            }
            launch {
                LoadingObserver(this@AIReplayActivity).observe()
            }
            launch {
                RecordListCollector(this@AIReplayActivity).collect()
            }
            launch {
                collectFilters()
            }
            launch {
                DateCollector(this@AIReplayActivity)()
            }
            launch {
                ShowReplayObserver(this@AIReplayActivity)(this)
            }
        }
    }

    private fun onDestroyAction(activity: AIReplayActivity) {
        // Called from a background thread started by onDestroy, so the main thread does not wait
        // for the relay to stop.
        LocalRelayHelper.stopRelaySafe(activity.viewModel.relayDeviceId)
    }


    override fun onDestroy() {
        // The event listener is removed first. Then, if the view model is marked disconnected and
        // the camera is single, the cached link for the device is dropped.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        if (viewModel.disconnected) {
            if (viewModel.camera!!.isSingleCamera()) {
                MainApplication.getInstance().cameraChannelHelper.removeLink(viewModel.deviceId)
            }
        }
        thread {
            onDestroyAction(this)
        }
        // The player is destroyed and the connection listeners are cleared after the relay stop
        // has been started.
        deInitVideo()
        ConnectionMonitor.clear()
    }

    private fun deInitVideo() {
        player?.destroy()
    }


    private fun initView() {
        binding.textTittle.text = DeviceInfoDictionary.getNameByDevice(viewModel.camera!!)
        binding.layoutTitleInside.textTittle.text = DeviceInfoDictionary.getNameByDevice(viewModel.camera!!)
        // The player gets the current playback type and deviceId once, at build time.
        player?.setup(1, viewModel.playbackTypeFlow.value, viewModel.deviceId, null, false, false)
        // The filter controls appear only for cameras the view model reports as AI-capable.
        if (viewModel.isAiSupported()) {
            binding.imageFilter.visibility = View.VISIBLE
            binding.textFilter.visibility = View.VISIBLE
        } else {
            binding.imageFilter.visibility = View.GONE
            binding.textFilter.visibility = View.GONE
        }
        // Countdown used by recordType "2" records; onLoadComplet restarts it and its end pauses
        // playback.
        playAreaBinding.replayCountdown.setCountdownTime(600)
    }

    private fun startVideo() {
        // Loading and play state are set at once, before the URLs are read, so the play button
        // changes right away.
        viewModel.showVideoLoading(true)
        viewModel.play(true)
        lifecycleScope.launch(Dispatchers.IO) {
            var mediaUrl1: String? = viewModel.activeTimeline?.getNextPlayUrl1()
            var mediaUrl2: String? = viewModel.activeTimeline?.getNextPlayUrl2()
            // startIndexValue is non-zero only when a scroll picked a later part of a mixed
            // record; that part's URLs replace the defaults.
            if (startIndexValue != 0) {
                mediaUrl1 = viewModel.activeTimeline?.playList1?.get(startIndexValue)
                mediaUrl2 = viewModel.activeTimeline?.playList2?.get(startIndexValue)
            }
            withContext(Dispatchers.Main) {
                // Media is started back on the main thread; onMediaPlay shows a snackbar when the
                // first URL is null.
                onMediaPlay(mediaUrl1, mediaUrl2)
            }
        }
    }

    private fun resumeVideo() {
        // Does nothing when no record is selected. Otherwise it continues from the paused point
        // without loading media again.
        if (viewModel.activeTimeline != null) {
            viewModel.play(true)
            player?.play(0, 0)
        }
    }

    internal fun stopVideo(isPause: Boolean = true) {
        // Does nothing when not playing, so it can be called freely. isPause true pauses so
        // resumeVideo can continue; false stops. The countdown timer stops in both cases.
        if (viewModel.isPlay.value) {
            viewModel.play(false)
            if (isPause) {
                player?.pause()
            } else {
                player?.stop()
            }
            playAreaBinding.replayCountdown.stopTimer()
        }
    }

    private fun snapshot() {
        lifecycleScope.launch {
            // Snapshots need playing video; otherwise a snackbar is shown and nothing is saved.
            if (viewModel.isPlay.value != true) {
                ToastUtil.showSnackbar(binding.root, R.string.ai_replay_no_snapshot)
                return@launch
            }
            player?.takeSnapShot(MainApplication.assetLoader.getImageDir(AccountManager.getCurrentAccount()), 0, 0)
            // The newly saved file is taken to be the entry of the image directory that sorts
            // highest by name.
            val file = getLatestFile(MainApplication.assetLoader.getImageDir(AccountManager.getCurrentAccount()))
            withContext(Dispatchers.Main) {
                file?.let { AnimationEffectApplier(this@AIReplayActivity, it)(this) }
            }
        }
    }

    private fun getLatestFile(directFile: String): String? {
        // Returns null when the directory is missing, cannot be listed or is empty.
        var file = File(directFile).listFiles()?.toList()
        if (!file.isNullOrEmpty()) {
            // Sorts names case-insensitively in descending order, so for b.jpg and A.jpg the path
            // of b.jpg is returned.
            file = file.sortedWith { o1, o2 ->
                o2.name.compareTo(o1.name, true)
            }
            return file[0].absolutePath
        }
        return null
    }

    private fun fullscreen() {
        // 横屏模式，沉浸式设置隐藏系统 UI
        if (!viewModel.isVerticalCamera) {
            // Only non-vertical cameras rotate and hide the bars. A vertical camera only sets the
            // expanded flag.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            // 全屏显示时隐藏状态栏和导航栏
            val windowInsetsController = WindowCompat.getInsetsController(window, binding.root)
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
            // The bars stay hidden, and a swipe shows them only for a short time.
            windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        viewModel.setExpanded(true)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun exitFullscreen() {
        // 竖屏模式，退出沉浸式模式
        if (!viewModel.isVerticalCamera) {
            // Orientation is locked back to portrait; for vertical cameras only the expanded flag
            // changes.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            val windowInsetsController = WindowCompat.getInsetsController(window, binding.root)
            windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
        }
        viewModel.setExpanded(false)
    }

    internal fun showPortraitView(isShow: Boolean) {
        // isShow true is the portrait layout: titles and portrait panel visible, landscape back
        // and replay hidden. A vertical camera keeps its actions inside the player overlay, other
        // cameras use the action row below the player.
        if (isShow) {
            playAreaBinding.imageFull.setImageResource(R.drawable.icon_liveview_smallscreen)
            // 竖屏-加载竖屏view
            binding.layoutTitle.visibility = View.VISIBLE
            binding.layoutPortrait.visibility = View.VISIBLE
            playAreaBinding.imageBackLandscape.visibility = View.GONE
            binding.layoutTitleInside.root.visibility = View.GONE
            playAreaBinding.imageReplayLandscape.visibility = View.GONE
            if (viewModel.isVerticalCamera) {
                binding.groupActions.visibility = View.GONE
                playAreaBinding.groupActionsInside.visibility = View.VISIBLE
                playAreaBinding.groupActionsTimeFull.visibility = View.GONE
            } else {
                binding.groupActions.visibility = View.VISIBLE
                playAreaBinding.groupActionsInside.visibility = View.GONE
                playAreaBinding.groupActionsTimeFull.visibility = View.GONE
            }
        } else {
            // Landscape layout: the portrait panel and title are hidden, and the overlay actions
            // are shown. A vertical camera uses the inner title bar, other cameras use the
            // landscape back icon.
            playAreaBinding.imageFull.setImageResource(R.drawable.icon_liveview_fullscreen)
            playAreaBinding.imageReplayLandscape.visibility = View.VISIBLE
            // 横屏-加载横屏view
            binding.layoutTitle.visibility = View.GONE
            binding.layoutPortrait.visibility = View.GONE
            playAreaBinding.groupActionsInside.visibility = View.VISIBLE
            if (viewModel.isVerticalCamera) {
                binding.layoutTitleInside.root.visibility = View.VISIBLE
            } else {
                playAreaBinding.imageBackLandscape.visibility = View.VISIBLE
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility", "InflateParams")
    private fun showVideoSpeedPopupWindow(view: View) {
        val contentView = LayoutInflater.from(this).inflate(R.layout.popup_speed_menu, null)
        val player = this.player
        if (player != null) {
            // Hides the entry for the current rate. rate.toInt() truncates, so a rate of 1.5 hides
            // the 1X entry; rates outside 1, 2 and 4 hide nothing.
            when (player.rate.toInt()) {
                1 -> {
                    contentView.findViewById<View>(R.id.tv_p1_video_speed).visibility = View.GONE
                }
                2 -> {
                    contentView.findViewById<View>(R.id.tv_p2_video_speed).visibility = View.GONE
                }
                4 -> {
                    contentView.findViewById<View>(R.id.tv_p4_video_speed).visibility = View.GONE
                }
            }
        }
        // Width matches the anchor view; the popup starts non-focusable and is set up below.
        popSpeed = PopupWindow(contentView, view.measuredWidth, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popSpeed?.isOutsideTouchable = true
        popSpeed?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val activity = this
        // An ACTION_UP outside the content's visible bounds dismisses the popup. Every touch is
        // consumed by returning true.
        contentView.setOnTouchListener { v, event ->
            try {
                val location = Rect()
                contentView.getGlobalVisibleRect(location)
                if (event.action == MotionEvent.ACTION_UP) {
                    if (!location.contains(event.x.toInt(), event.y.toInt())) {
                        popSpeed?.dismiss()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            true
        }
        // All three entries go through setSpeedFromPopup, which ignores a choice equal to the
        // current label.
        contentView.findViewById<View>(R.id.tv_p1_video_speed).setOnClickListener {
            setSpeedFromPopup(activity, 1f, "1X")
        }
        contentView.findViewById<View>(R.id.tv_p2_video_speed).setOnClickListener {
            setSpeedFromPopup(activity, 2f, "2X")
        }
        contentView.findViewById<View>(R.id.tv_p4_video_speed).setOnClickListener {
            setSpeedFromPopup(activity, 4f, "4X")
        }
        if (!popSpeed!!.isShowing) {
            // In fullscreen the popup is shown while still non-focusable, the system bars are
            // hidden again, and only then is it made focusable. The bars are therefore hidden
            // before the popup can take focus.
            if (viewModel.expandedFlow.value) {
                popSpeed?.isFocusable = false
                popSpeed?.update()
                // The y offset puts the popup above the anchor. For example, with a 40 px anchor
                // and 10dp at 30 px it is -(30 + 40) - 40 = -110.
                popSpeed?.showAsDropDown(view, 0, -(DensityUtils.dp2px(activity, 10) + view.measuredHeight) - view.measuredHeight)
                WindowCompat.setDecorFitsSystemWindows(window, false)
                val windowInsetsController = WindowCompat.getInsetsController(window, binding.root)
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
                windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                popSpeed?.isFocusable = true
                popSpeed?.update()
            } else {
                popSpeed?.isFocusable = true
                popSpeed?.showAsDropDown(view, 0, -(DensityUtils.dp2px(activity, 10) + view.measuredHeight) - view.measuredHeight)
            }
        }
    }

    private fun setSpeedFromPopup(activity: AIReplayActivity, speed: Float, value: String) {
        // Compares the label with "1X", "2X" or "4X". If the same speed is picked again, nothing
        // happens and the popup stays open.
        if (!TextUtils.equals(activity.playAreaBinding.textSpeed.text.toString(), value)) {
            activity.popSpeed?.dismiss()
            activity.setRate(speed)
        }
    }

    private fun setRate(rate: Float) {
        // Stored in replaySpeed as well, so onTimeChange can apply it again. The label uses the
        // integer part, so 2f shows "2X".
        replaySpeed = rate
        player?.setRate(rate)
        playAreaBinding.textSpeed.text = "${rate.toInt()}X"
    }

    private fun showAITagFeedback() {
        // Shown only when the camera supports media responses and the selected record has tags.
        // The large panel appears on the first show of a calendar day, and that time is saved as a
        // millisecond string. Later shows on the same day use the small panel, and only in the
        // non-expanded view of a single-frame, non-vertical camera.
        if (SharedMethod.supportsRespondMedia(viewModel.camera, true)) {
            viewModel.activeTimeline?.let {
                if (!it.tags.isNullOrEmpty()) {
                    val time = System.currentTimeMillis()
                    val last = PreferenceStore.getInstance(this, "ACCOUNT").get("SHOW_AI_TAG_FEEDBACK", null) as String?
                    if (last != null && TimeUtils.isSameDay(time, last.toLong())) {
                        if (!viewModel.expandedFlow.value && !viewModel.camera!!.isVertical() && !viewModel.camera!!.isSupportDoubleFrames() && !viewModel.camera!!.isSupportRealDoubleFrames()) {
                            playAreaBinding.layoutAiTagAccurateSmall.visibility = View.VISIBLE
                        }
                    } else {
                        playAreaBinding.layoutAiTagAccurate.visibility = View.VISIBLE
                        PreferenceStore.getInstance(this, "ACCOUNT").put("SHOW_AI_TAG_FEEDBACK", time.toString())
                    }
                }
            }
        }
    }

    private fun hideAITagFeedback() {
        // The large panel shrinks to nothing around its bottom centre over 200 ms and is set to
        // GONE when the animation ends. The small panel is simply hidden.
        if (playAreaBinding.layoutAiTagAccurate.visibility == View.VISIBLE) {
            val scaleAnimation = ScaleAnimation(
                1f,
                0f,
                1f,
                0f,
                playAreaBinding.layoutAiTagAccurate.width / 2.0f, playAreaBinding.layoutAiTagAccurate.height.toFloat()
            )
            scaleAnimation.duration = 200
            scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    playAreaBinding.layoutAiTagAccurate.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            playAreaBinding.layoutAiTagAccurate.startAnimation(scaleAnimation)
        } else {
            playAreaBinding.layoutAiTagAccurateSmall.visibility = View.GONE
        }
    }

    private fun calculateRecordType(camera: Camera) {
        // Shared camera: cloud if the share allows cloud records; otherwise device when TF
        // playback is supported, else local.
        var recordType = if (camera.isShare()) {
            if (camera.sharePermission?.getCloudStorageRecord() == true) {
                CloudRecordLoader.TYPE_CLOUD
            } else {
                if (camera.isSupportTfPlayback()) {
                    CloudRecordLoader.TYPE_DEVICE
                } else {
                    CloudRecordLoader.TYPE_LOCAL
                }
            }
        } else {
            // Owned camera: tfcard status 2 picks device or local, and status 1 picks cloud. Any
            // other status picks cloud only when the cloud service is active. For example, status
            // 0 with no cloud service and TF playback support gives TYPE_DEVICE.
            val tfcardConfig = camera.tfcardConfig
            if (tfcardConfig.status == 2) {
                if (camera.isSupportTfPlayback()) {
                    CloudRecordLoader.TYPE_DEVICE
                } else {
                    CloudRecordLoader.TYPE_LOCAL
                }
            } else {
                when {
                    tfcardConfig.status != 1 && tfcardConfig.status != 2 -> {
                        if (!camera.isCloudInService()) {
                            if (camera.isSupportTfPlayback()) {
                                CloudRecordLoader.TYPE_DEVICE
                            } else {
                                CloudRecordLoader.TYPE_LOCAL
                            }
                        } else {
                            CloudRecordLoader.TYPE_CLOUD
                        }
                    }
                    else -> {
                        CloudRecordLoader.TYPE_CLOUD
                    }
                }
            }
        }
        // Without cloud storage support, the choice above is replaced by device or local.
        if (!SharedMethod.isSupportCloudStorage(camera)) {
            recordType = if (camera.isSupportTfPlayback()) {
                CloudRecordLoader.TYPE_DEVICE
            } else {
                CloudRecordLoader.TYPE_LOCAL
            }
        }
        // A type the view model already holds takes priority over everything worked out above.
        viewModel.recordType?.let {
            recordType = it
        }
        // Any type other than cloud checks the card button.
        binding.groupType.check(
            if (recordType == CloudRecordLoader.TYPE_CLOUD) {
                binding.btnCloud.id
            } else {
                binding.btnCard.id
            }
        )
        viewModel.changeDataType(recordType)
    }

    private fun deleteMulti() {

        // The record list and the closest id are read on the main thread before the coroutine
        // starts, so prepareForResult works on this snapshot.
        val allData = binding.timeline.getAllData()
        val id = binding.timeline.getClosestData()?.id
        lifecycleScope.launch { viewModel.prepareForResult(allData, this@AIReplayActivity, deleteStart, id ?: "") }
    }

    internal fun deleteSingle() {
        // Needs a selected entry that is a record; the view model deletes by selectedIndex.
        if (viewModel.activeTimeline == null || viewModel.activeTimeline?.isData == false) {
            ToastUtil.showSnackbar(binding.root, R.string.ai_replay_no_selected_record)
            return
        } else {
            viewModel.delete(viewModel.selectedIndex)
        }
    }

    internal fun deleteWholeDay() {
        // With no filters, the day is bounded by the first and last entries of the timeline, so
        // the timeline must hold at least one entry. With filters, every entry's id is passed, and
        // a null id becomes "".
        if (viewModel.filters.value.isEmpty()) {
            val firstInfo = binding.timeline.getAllData().first().toGroupInfo()
            viewModel.deleteWholeDay(firstInfo, binding.timeline.getAllData().last().toGroupInfo())
        } else {
            viewModel.deleteWholeDayWithFilters(binding.timeline.getAllData().map { it.id ?: "" })
        }
    }

    internal fun addAnimationEffect(filePath: String) {
        // A copy of the snapshot is laid over layoutPlayer with DragLayoutParams sized from the
        // player's visible rect.
        val image = ImageView(this)
        image.setImageBitmap(BitmapFactory.decodeFile(filePath))
        val rect = Rect()
        binding.layoutPlayer.getGlobalVisibleRect(rect)
        val lp = DragLayout.DragLayoutParams(rect.right, rect.bottom - rect.top)
        binding.layoutPlayer.addView(image, lp)//创建bitmap在截图的位置
        val animationSet = AnimationSet(true)
        // Scales from full size to nothing around the top-left corner over 700 ms, with
        // accelerate-decelerate easing.
        val scaleAnimation = ScaleAnimation(1f, 0f, 1f, 0f, 0f, 0f)
        animationSet.addAnimation(scaleAnimation)
        animationSet.apply {
            this.interpolator = AccelerateDecelerateInterpolator()
            this.duration = 700
            this.fillBefore = true
        }
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // Removal is posted to the main looper, so it runs after the animation callback
                // returns.
                Handler(Looper.getMainLooper()).post {
                    binding.layoutPlayer.removeView(image)
                }
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        image.startAnimation(animationSet)
    }

    private fun calculateStartPosition(data: TimelineModel, position: Float?): Pair<Int, Float?> {
        // For a mixed record, position times the total duration, divided by 1000, is walked across
        // the parts. pre adds up each finished part plus the gap before the next one. For example,
        // position 0.5 with duration 60000 gives 30. With two parts of duration 20000 and a 5000
        // gap, part 0 adds 5 + 20, making pre 25. Part 1 matches because 30 < 45, leaving 5 inside
        // it, so the result is (1, 0.25) with baseSecond 25.
        val startIndex = 0
        if (position == null) return Pair(startIndex, position)
        when {
            data.isMixed -> {
                var allMilliSeconds = position * data.duration / 1000
                var pre = 0
                data.mixedList.forEachIndexed { index, groupInfo ->
                    val nowMilliSeconds = groupInfo.duration.toInt() / 1000
                    when {
                        allMilliSeconds < pre + nowMilliSeconds -> {
                            if (pre != 0) {
                                allMilliSeconds -= pre
                            }
                            val startPosition = (1000f * allMilliSeconds) / groupInfo.duration.toInt()
                            this.baseSecond = pre
                            // The return inside forEachIndexed leaves calculateStartPosition,
                            // because forEachIndexed is inline.
                            return Pair(data.mixedList.indexOf(groupInfo), startPosition)
                        }
                        index < data.mixedList.lastIndex -> {
                            pre += (data.mixedList[index + 1].tsStart - data.mixedList[index].tsEnd).toInt() / 1000
                            pre += nowMilliSeconds
                        }
                        else -> {
                            pre += nowMilliSeconds
                        }
                    }
                }
            }
            else -> {
                this.baseSecond = 0
                return Pair(startIndex, position)
            }
        }
        // Reached only when the position lies beyond every part. The index is then 0, the position
        // is unchanged, and baseSecond is left as it was.
        return Pair(startIndex, position)
    }

    private fun initVideo(model: TimelineModel) {
        // Stops rather than pauses a playing record, then shows the new record's thumbnails as its
        // cover; playback waits for a play press.
        isFirst = true
        if (viewModel.isPlay.value) {
            stopVideo(false)
        }
        viewModel.showVideoLoading(false)
        player?.setCoverVisible(View.VISIBLE)
        player?.loadCover(model.thumbnail1, model.thumbnail2)
    }

    override fun onPositionChange(view: View, time: Long, data: TimelineModel, position: Float?) {
        Logger.log("AITimeline", "onPositionChange:${viewModel.expandedFlow.value}, ${view.id}")
        // Events from the timeline that is not in view are dropped, so the two timelines never
        // drive playback twice.
        if (viewModel.expandedFlow.value) {
            if (view == binding.timeline) {
                return
            }
        } else {
            if (view == playAreaBinding.timelineFull) {
                return
            }
        }
        val (startIndex, startPosition) = calculateStartPosition(data, position)
        // Same record while playing: device playback seeks by the time offset. A mixed record
        // checks whether the target part is the one already loaded; if it is, the position is set
        // directly, and if not, that part is loaded and positionValue waits for onTimeChange. Same
        // record while paused: the start is only stored.
        if (data == viewModel.activeTimeline) {
            if (viewModel.isPlay.value && startPosition != null) {
                Logger.log("timeline-test", "onPositionChange: $position, $startIndex, $startPosition")
                if (viewModel.playbackTypeFlow.value == CloudRecordLoader.TYPE_DEVICE) {
                    seekValue = (time - data.startTime).toInt()
                    player?.seek(seekValue!!)
                } else {
                    if (viewModel.activeTimeline != null && viewModel.activeTimeline?.isMixed == true) {
                        val yetPlayUrl = currentMediaUrl()
                        val minPlayUrl = viewModel.activeTimeline?.playList1?.get(startIndex)
                        if (minPlayUrl == null || minPlayUrl == yetPlayUrl) {
                            Logger.log("timeline-test", "onPositionChange:true setposition, $startPosition")
                            player?.setposition(startPosition)
                        } else {
                            Logger.log("timeline-test", "onPositionChange:true play, $startIndex, $startPosition")
                            val minPlayUrl2 = viewModel.activeTimeline?.playList2?.get(startIndex)
                            positionValue = startPosition
                            viewModel.showVideoLoading(true)
                            onMediaPlay(minPlayUrl, minPlayUrl2)
                        }
                    } else {
                        Logger.log("timeline-test", "onPositionChange:false setposition, $startPosition")
                        player?.setposition(startPosition)
                    }
                }
            } else {
                startIndexValue = startIndex
                positionValue = startPosition
            }
        } else {
            // A different record resets baseSecond, stores the start for startVideo and shows its
            // cover.
            this.baseSecond = 0
            startIndexValue = startIndex
            positionValue = startPosition
            initVideo(data)
        }
        // Set last, so the comparison above still sees the record that was selected before.
        viewModel.activeTimeline = data
    }

    private fun currentMediaUrl(): String? {
        // URI of the media loaded in the player, used to find which part of a mixed record is
        // playing.
        return if (player?.customMedia is VlcMedia) {
            ((player?.customMedia) as VlcMedia).getmMediaPlayer()?.media?.uri?.toString()
        } else {
            ((player?.customMedia) as VlcMedia2).getmMediaPlayer()?.media?.uri?.toString()
        }
    }

    override fun onVideoStop() {
        // The next play press reloads media instead of resuming.
        isFirst = true
        stopVideo()
    }

    override fun onTimeChange(time: Long) {

        // Applies the chosen speed again whenever it is not 1 and the player reports a different
        // rate.
        if (replaySpeed != 1.0F && replaySpeed != player?.rate) {
            setRate(replaySpeed)
        }
        positionValue?.let {
            // A pending non-zero position is applied once and then cleared.
            if (it != 0F) {
                Logger.log("timeline-test", "onTimeChange: setposition $positionValue")
                player?.setposition(it)
                positionValue = null
            }
        }
        // Milliseconds are rounded to seconds, and the timeline scrolls once per changed second.
        // For example, time 12400 with baseSecond 25 scrolls to (25 + 12) * 1000 = 37000.
        val nowSecond = (time / 1000F).roundToInt()
        if (lastSecond != nowSecond) {
            lastSecond = nowSecond
            Logger.log("timeline-test", "onTimeChange: $time, $baseSecond, $nowSecond")
            if (viewModel.expandedFlow.value) {
                playAreaBinding.timelineFull.scrollMidTimestampBy((baseSecond + lastSecond) * 1000)
            } else {
                binding.timeline.scrollMidTimestampBy((baseSecond + lastSecond) * 1000)
            }
        }
    }


    override fun onEnd() {
        // A mixed record moves on to the part after the current URI and takes that part's base
        // second. After the last part, or for a plain record, playback stops, isFirst is set again
        // and the tag feedback is offered.
        if (viewModel.activeTimeline != null && viewModel.activeTimeline?.isMixed == true) {
            val yetPlayUrl = currentMediaUrl()
            val nextPlayUrl = viewModel.activeTimeline?.getNextPlayUrl1(yetPlayUrl)
            val nextPlaySecondUrl = viewModel.activeTimeline?.getNextPlayUrl2(yetPlayUrl)
            baseSecond = viewModel.activeTimeline?.getBaseSecond(yetPlayUrl) ?: 0
            if (nextPlayUrl != null) {
                Logger.log("timeline-test", "onEnd: true continue $baseSecond")
                viewModel.showVideoLoading(true)
                onMediaPlay(nextPlayUrl, nextPlaySecondUrl)
            } else {
                Logger.log("timeline-test", "onEnd: true stop")
                isFirst = true
                stopVideo()
                showAITagFeedback()
            }
        } else {
            Logger.log("timeline-test", "onEnd: false stop")
            isFirst = true
            stopVideo()
            showAITagFeedback()
        }
    }

    private fun mute() {
        // Toggles the muted flow and the player together, so the state survives new media
        // (onMediaPlay reads the flow).
        if (viewModel.muteFlow.value) {
            viewModel.setMuted(false)
            player?.setMute(false)
        } else {
            viewModel.setMuted(true)
            player?.setMute(true)
        }
    }

    override fun onLoadComplet() {
        // Once media has loaded, the cover and the loading indicator are hidden. For recordType
        // "2" the countdown starts over from its full length.
        player?.setCoverVisible(View.GONE)
        viewModel.showVideoLoading(false)
        hideAITagFeedback()
        viewModel.activeTimeline?.recordType?.let {
            if (it == "2") {
                playAreaBinding.replayCountdown.stopTimer()
                playAreaBinding.replayCountdown.restartTimer()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The cover is shown again whenever the screen returns to view.
        player?.setCoverVisible(View.VISIBLE)
    }

    override fun onStop() {
        super.onStop()
        // Stops rather than pauses when the screen leaves view.
        stopVideo(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun planRefreshEvent(event: PlanRefreshEvent) {
        // Reloads the camera from the device cache before refreshing, so the refresh uses the
        // latest settings.
        viewModel.camera = MainApplication.getInstance().deviceCache.get(viewModel.deviceId)
        viewModel.refreshAll()
    }

    override fun onSurfaceChange() {
    }

    override fun onError() {
        // After a player error, the next play press loads the media again.
        isFirst = true
        stopVideo()
    }

    override fun onBufferChanged(buffer: Float) {

    }
    override fun onFirstBufferChanged(buffer: Float) {
        // The cover stays visible until the first buffer reaches 100, and the loading indicator
        // shows until then.
        if (buffer >= 100F) {
            player?.setCoverVisible(View.GONE)
            viewModel.showVideoLoading(false)
        } else {
            viewModel.showVideoLoading(true)
        }
    }

    internal fun onMediaPlay(url1: String?, url2: String?) {
        // A missing first URL shows a snackbar and loads nothing; url2 may be null.
        if (url1 == null) {
            ToastUtil.showSnackbar(binding.root, R.string.ai_replay_no_video)
            return
        }
        player?.initPlayer2(url1, url2)
        player?.play(0, false)
        // Mute is applied again after each new media load, following muteFlow.
        player?.setMute(viewModel.muteFlow.value)
    }

    override fun onButtonChecked(group: MaterialButtonToggleGroup?, checkedId: Int, isChecked: Boolean) {

        // Calls check with the same checkedId on all five groups, so they stay in step.
        if (isChecked) {
            binding.groupType.check(checkedId)
            binding.layoutNotJoin.groupTypeNotJoin.check(checkedId)
            binding.layoutNoTf.groupTypeNoTf.check(checkedId)
            binding.layoutNotInLan.groupTypeNotInLan.check(checkedId)
            binding.layoutOffline.groupTypeOffline.check(checkedId)
        }

        // Only a button that is physically pressed changes the data type; checks made from code,
        // including the sync above, leave it alone. The return inside run leaves onButtonChecked.
        when (group) {
            binding.groupType -> {
                run {
                    if (isChecked) {
                        when (checkedId) {
                            binding.btnCloud.id -> {
                                if (binding.btnCloud.isPressed) {
                                    viewModel.changeDataType(CloudRecordLoader.TYPE_CLOUD)
                                    return
                                }
                            }
                            binding.btnCard.id -> {
                                if (binding.btnCard.isPressed) {
                                    viewModel.changeDataType(CloudRecordLoader.TYPE_LOCAL)
                                    return
                                }
                            }
                        }
                    }
                }
            }
            binding.layoutNotJoin.groupTypeNotJoin -> {
                run {
                    if (isChecked) {
                        when (checkedId) {
                            binding.layoutNotJoin.btnCloud.id -> {
                                if (binding.layoutNotJoin.btnCloud.isPressed) {
                                    viewModel.changeDataType(CloudRecordLoader.TYPE_CLOUD)
                                    return
                                }
                            }
                            binding.layoutNotJoin.btnCard.id -> {
                                if (binding.layoutNotJoin.btnCard.isPressed) {
                                    viewModel.changeDataType(CloudRecordLoader.TYPE_LOCAL)
                                    return
                                }
                            }
                        }
                    }
                }
            }
            binding.layoutOffline.groupTypeOffline -> {
                run {
                    if (isChecked) {
                        when (checkedId) {
                            binding.layoutOffline.btnCloud.id -> {
                                if (binding.layoutOffline.btnCloud.isPressed) {
                                    viewModel.changeDataType(CloudRecordLoader.TYPE_CLOUD)
                                    return
                                }
                            }
                            binding.layoutOffline.btnCard.id -> {
                                if (binding.layoutOffline.btnCard.isPressed) {
                                    viewModel.changeDataType(CloudRecordLoader.TYPE_LOCAL)
                                    return
                                }
                            }
                        }
                    }
                }
            }
            binding.layoutNoTf.groupTypeNoTf -> {
                run {
                    if (isChecked) {
                        when (checkedId) {
                            binding.layoutNoTf.btnCloud.id -> {
                                if (binding.layoutNoTf.btnCloud.isPressed) {
                                    viewModel.changeDataType(CloudRecordLoader.TYPE_CLOUD)
                                    return
                                }
                            }
                            binding.layoutNoTf.btnCard.id -> {
                                if (binding.layoutNoTf.btnCard.isPressed) {
                                    viewModel.changeDataType(CloudRecordLoader.TYPE_LOCAL)
                                    return
                                }
                            }
                        }
                    }
                }
            }
            binding.layoutNotInLan.groupTypeNotInLan -> {
                if (isChecked) {
                    when (checkedId) {
                        binding.layoutNotInLan.btnCloud.id -> {
                            if (binding.layoutNotInLan.btnCloud.isPressed) {
                                viewModel.changeDataType(CloudRecordLoader.TYPE_CLOUD)
                                return
                            }
                        }
                        binding.layoutNotInLan.btnCard.id -> {
                            if (binding.layoutNotInLan.btnCard.isPressed) {
                                viewModel.changeDataType(CloudRecordLoader.TYPE_LOCAL)
                            }
                        }
                    }
                }
            }
        }
    }
}

/** Selects the record before the current one, as the previous button does. */
private fun AITimeline.selectPrevData() {
    getPrevData()?.let { selectModel(it, true) }
}

/** Selects the next record after the current one, as the next button does. */
private fun AITimeline.selectNextData() {
    val data = getAllData()
    val next = getNextData() ?: return
    // Starts at the next entry and skips the ones that are not records, then selects the first
    // real record it finds.
    data.drop(data.indexOf(next)).firstOrNull { it.isData }?.let { selectModel(it, true) }
}
