package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.File
import java.text.DecimalFormat
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.CallbackService
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import net.jalvinex.wansviewplus.support.customview.video.AbstractVideoPlayView
import net.jalvinex.wansviewplus.support.tools.Behavior.NonNestedBottomSheetBehavior
import unnamed.ActivityBinding
import unnamed.ActivityCallbacks
import unnamed.BottomControlBar
import unnamed.Bundle2
import unnamed.CloudController
import unnamed.DensityUtil
import unnamed.DeviceActionListener
import unnamed.DialogHelper
import unnamed.DrawableHelper
import unnamed.LazyValue
import unnamed.LinkManager
import unnamed.PlayerEventListener
import unnamed.TimeFormatter
import unnamed.TimeUtil
import unnamed.UiHandler

// Device detail screen for k-series cameras.
class DeviceDetailNewActivity : PermissionBaseActivity(), View.OnClickListener, VideoChangeLitener,
    LinkInfo.MessageAdvancedCallback, DeviceActionListener, SwipeRefreshLayout.k,
    CallbackService.IMsg, PlayerEventListener, ActivityCallbacks {
    companion object {
        @JvmField
        var activeMode = 0

        @JvmField
        var activeDeviceId: String? = null
    }

    private lateinit var playView: AbstractVideoPlayView
    private var deviceInfo: BottomControlBar? = null
    private var camera: Camera? = null
    private var autoRefreshJob: CloudController? = null
    private var deviceId: String? = null

    private var isLoading = false
    private var controlsShown = false
    private var isStopped = false
    private var mode = 0
    private var retryCount = 0
    private var activityPolicy: CloudStorageOrderBean.ActivityPolicy? = null
    var currentVideoPath: String? = null
    private var isLandscape = false
    private var isCall = false
    private var webRtcTried = false
    private var isBusy = false
    var currentTimeline: TimelineModel? = null
    private var countDownTimer2: CountDownTimer? = null
    private var wasShow = false
    private var startTime = 0L
    private var endTime = 0L
    private var durationMs = 0L
    private var mPresenter: DialogHelper? = null
    private var playerController: Bundle2? = null
    lateinit var binding: ActivityBinding
    private var selectedIndex = 0
    private var scrollView: NestedScrollView? = null
    private var hasFrame = false
    private var uiHandler2: UiHandler? = null

    private var displayMode: DisplayMode? = DisplayMode.Normal
    private lateinit var autoHideRunnable: Runnable
    private var scaleFactor = 0f
    private var dimAlpha = 0f
    private lateinit var cloudTimeLineViewModel: LazyValue
    private lateinit var connectSubVieModel: LazyValue
    private lateinit var decimalFormat: DecimalFormat

    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    private val cleanupHandler = Handler(Looper.getMainLooper())
    fun applyExpandState(isExpand: Boolean) {
        if (isExpand) {
            resetControlViews()
            DrawableHelper.setTintedDrawable(binding.ivExpand, R.color.N, R.drawable.c3)
            playView.setMode(1)
            playerController?.setExpanded(true)
            updateFullScreenLayout()
            binding.llLayoutAll.apply {
                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                    // While expanded, this area is pinned to 80 dp. Collapsing restores height 0
                    // with weight 1 so that it takes the leftover space.
                    height = DensityUtil.dp2px(this@DeviceDetailNewActivity, 80)
                    weight = 0f
                }
            }
            val bottomSheet = binding.layoutBottomSheet
            val bottomSheetParent = bottomSheet.parent as? ViewGroup
            // A view can have only one parent, and addView below throws IllegalStateException
            // unless the sheet is detached first.
            bottomSheetParent?.removeView(bottomSheet)
            val bottomSheetParams = CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.WRAP_CONTENT
            )
            // BottomSheetBehavior.from reads the sheet's current layout params, and removeView
            // leaves those in place. It throws unless they are CoordinatorLayout params holding a
            // BottomSheetBehavior, so the sheet must already carry one.
            bottomSheetParams.behavior = BottomSheetBehavior.from(bottomSheet)
            binding.coordinatorLayout.addView(bottomSheet, bottomSheetParams)

            binding.coordinatorLayout.visibility = View.VISIBLE
            // 1. 创建并配置圆角 Drawable
            val bg = GradientDrawable().apply {
                setColor(resources.getColor(R.color.E)) // 设置填充颜色
                val radius = DensityUtil.dp2px(this@DeviceDetailNewActivity, 8).toFloat()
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
            val advancePanBar = NonNestedBottomSheetBehavior.fromView(bottomSheet)
            advancePanBar.C0(true)
            advancePanBar.z0(true)
            advancePanBar.J0(true)
            advancePanBar.F0(0)
            // Both branches configure the behaviour the same way and start the sheet hidden.
            advancePanBar.K0(BottomSheetBehavior.STATE_HIDDEN)
            playerController?.refreshLayout()
            if (isCloudAvailable()) {
                binding.cloudTimelineContainer.visibility = View.VISIBLE
                binding.currentTimelineContainer.visibility = View.GONE
                // Timeline data is copied to the cloud timeline only when the current timeline has
                // entries. Collapsing syncs the position back without this check.
                if ((binding.currentTimeline.allData.isEmpty()).not()) {
                    binding.cloudTimeline.updateTimelineData(
                        TimeFormatter.formatDate(
                            binding.currentTimeline.midTime,
                            camera?.timeConfig?.tzName
                        ), binding.currentTimeline.allData,
                        camera?.timeConfig?.tzName
                    )
                    binding.cloudTimeline.synchronizeData(
                        binding.currentTimeline.midTime,
                        binding.currentTimeline.currentTimelineModel, binding.currentTimeline.currentOffset
                    )
                }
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
            resetControlViews()
            DrawableHelper.setTintedDrawable(binding.ivExpand, R.color.N, R.drawable.b3)
            playView.setMode(0)
            binding.llLayoutAll.apply {
                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                    height = 0
                    weight = 1.0F
                }
            }
            playerController?.setExpanded(false)
            updateFullScreenLayout()
            val bottomSheet = binding.layoutBottomSheet
            val bottomSheetParent = bottomSheet.parent as? ViewGroup
            bottomSheetParent?.removeView(bottomSheet)
            // When collapsed, the sheet goes into the first child of svContentScroll, which must
            // be a ViewGroup.
            val contentContainer = binding.svContentScroll.getChildAt(0) as ViewGroup
            val bottomSheetParams = CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.WRAP_CONTENT
            )
            bottomSheetParams.behavior = BottomSheetBehavior.from(bottomSheet)
            contentContainer.addView(bottomSheet, bottomSheetParams)
            bottomSheet.clipToOutline = false
            // Inside the scroll content the sheet drops the rounded background and the outline
            // clipping it had while expanded.
            bottomSheet.background = null
            val advancePanBar = NonNestedBottomSheetBehavior.fromView(bottomSheet)
            advancePanBar.C0(true)
            advancePanBar.z0(true)
            advancePanBar.J0(true)
            advancePanBar.F0(0)
            advancePanBar.K0(BottomSheetBehavior.STATE_HIDDEN)
            binding.coordinatorLayout.visibility = View.GONE
            playerController?.restoreLayout()
            playerController?.refreshLayout()
            if (isCloudAvailable()) {
                binding.cloudTimelineContainer.visibility = View.GONE
                binding.currentTimelineContainer.visibility = View.VISIBLE
                binding.currentTimeline.synchronizeData(
                    binding.cloudTimeline.midTime,
                    binding.cloudTimeline.currentTimelineModel, binding.cloudTimeline.currentOffset
                )
            }
        }
    }

    /**
     * Requires camera to be non-null. Mode 0 also requires deviceInfo, and mode 1 requires
     * deviceId and deviceInfo. Any other mode only refreshes the button states.
     */
    fun updateModeUi() {
        if (mode == 0) {
            controlsShown = true
            // Battery cameras without WebRTC get the link prepared here. In mode 1 they get woken
            // instead.
            if (camera!!.isBatteryCamera) {
                if (!camera!!.isSupportWebRTC) {
                    MainApplication.getInstance().getLinkController().prepare()
                }
            }
            binding.layoutControl.tvQuality.text =
                camera!!.getCurrentQualityString(this, deviceInfo!!.quality)
            if (camera?.isShowQuality == true) {
                binding.layoutControl.tvQuality.visibility = View.VISIBLE
                binding.layoutControl.tvQuality.text =
                    camera!!.getCurrentQualityString(this, deviceInfo!!.quality)
            } else {
                binding.layoutControl.tvQuality.visibility = View.INVISIBLE
            }
            if (camera?.isShare == true) {
                if (camera?.hasPtz() == true) {
                    val sharePermission = camera?.sharePermission

                    // Shared cameras show the PTZ controller only when the share permission grants
                    // consoleControl, and a missing permission hides it. Owners see it whenever
                    // hasPtz is true.
                    if (sharePermission != null && sharePermission.consoleControl) {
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
            binding.layoutRealtimeLandController.visibility =
                if (isLandscape) View.VISIBLE else View.GONE
            binding.layoutControlLand.layoutControlCloudLandColumn.visibility =
                if (isLandscape) View.VISIBLE else View.GONE
            binding.timeline.visibility = View.GONE
            binding.layoutControlLand.layoutChangeDirection.visibility = View.GONE
            binding.tvLands.visibility = View.GONE
            binding.layoutControlLand.ivDirection.visibility = View.GONE
            binding.layoutControlCloudLandCtrl.root.visibility = View.GONE
            binding.layoutControlLand.layoutTrackControl.setType(camera?.ptzType ?: 0)
            currentTimeline = null

            updateNetworkIcons()

            // Statuses 2 and 8 get their own layouts. Every other status shows both create-alarm
            // buttons and hides the low-battery content.
            if (2 == camera!!.onlineStatus) {
                if (isCall && !isControlsVisible()) {
                    HomeActivity.setNeedRefresh(true)
                    startVisitorCall()
                }
                showTips(true, resources.getString(R.string.Kc))
                if (!camera!!.isShare) {
                    if (camera!!.showNewVersionHint()) {
                        mPresenter?.newVersionDot?.visibility = View.VISIBLE
                    } else {
                        mPresenter?.newVersionDot?.visibility = View.GONE
                    }
                }
                if (playView.isPlaying()) {
                    showPlayView()
                } else {
                    showSnapshotCover()
                }
                binding.layoutTips.btnCreateAlarm.visibility = View.GONE
                binding.layoutVipTips.btnVipCreateAlarm.visibility = View.GONE
                binding.layoutLowBattery.llLowBatteryContent.visibility = View.GONE
            } else if (8 == camera!!.onlineStatus) {
                showTips(false, "")
                if (!camera!!.isShare) {
                    if (camera!!.showNewVersionHint()) {
                        mPresenter?.newVersionDot?.visibility = View.VISIBLE
                    } else {
                        mPresenter?.newVersionDot?.visibility = View.GONE
                    }
                }
                showSnapshotCover()
                binding.layoutTips.btnCreateAlarm.visibility = View.GONE
                // Under status 8, shared viewers get the VIP create-alarm button and owners get
                // the low-battery content.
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
            if (camera!!.isBatteryCamera) {
                if (!camera!!.isSupportWebRTC) {
                    LinkManager.wakeUpDevice(deviceId!!, this)
                }
            }
            // Failures in switchPlayMode are caught and printed so the rest of the update still
            // runs. This includes a null playerController hitting the !!.
            try {
                playerController!!.switchPlayMode("RECORD");
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            controlsShown = true
            if (deviceInfo!!.isAudioOn) {
                DrawableHelper.setTintedDrawable(binding.ivScreenshot, R.color.t, R.drawable.U6)
                DrawableHelper.setTintedDrawable(binding.layoutControlCloudPort.tvOpenOrClose, R.color.u, R.drawable.U6)
            } else {
                DrawableHelper.setTintedDrawable(binding.ivScreenshot, R.color.t, R.drawable.W6)
                DrawableHelper.setTintedDrawable(binding.layoutControlCloudPort.tvOpenOrClose, R.color.u, R.drawable.W6)
            }
        }
        updateControlButtonStates()
    }

    /** 查找匹配的录像  */
    fun findTimelineIndex(data: TimelineModel, position: Float?): Pair<Int?, Float?> {
        // A null position yields group 0 with a null offset and leaves selectedIndex untouched.
        if (position == null) {
            return Pair(0, null as Float?)
        }
        if (data.isMixed) {
            // Worked example: duration 60000 and position 0.5 give positionSec 30. With groups of
            // 20000 ms and 40000 ms and a 5000 ms gap, the first group plus the gap ends at 25 s.
            // The second group matches, and the result is (1, 0.125), since 5 * 1000 / 40000 =
            // 0.125.
            val positionSec = position * data.duration / 1000 // 当前选择点录像累计总时长（秒）
            var totalTime = 0 // 过去录像累计总时长（秒）
            var index = 0
            for (group in data.mixedList) {
                // Group lengths are truncated to whole seconds before the comparison, so 20500 ms
                // counts as 20.
                val duration = (group.duration.toInt() / 1000) // 每个片段实际时长(s)
                if (totalTime + duration > positionSec) {
                    val duration = group.duration
                    val positionStart = if (totalTime == 0) positionSec else positionSec - totalTime
                    val newPosition: Float =
                        positionStart * 1000 / duration.toInt()// 相对每个片段开始点的偏移量
                    // selectedIndex receives the seconds that come before the matched group, not a
                    // list position.
                    selectedIndex = totalTime
                    return Pair(data.mixedList.indexOf(group), newPosition)
                } else {
                    // The gap up to the next group's tsStart is added to totalTime, so gaps take
                    // up room on the combined scale just as recorded time does. The last group
                    // adds no gap.
                    if (index < data.mixedList.size - 1) {
                        val interval = data.mixedList[index + 1].tsStart - group.tsEnd
                        totalTime += interval.toInt() / 1000
                    }
                    totalTime += duration // 相对过去录像累计总时长(秒)
                }
                index++
            }
            // A position beyond every group falls back to group 0 with the original position
            // unchanged.
            return Pair(0, position)
        } else {
            selectedIndex = 0
            return Pair(0, position)
        }
    }

    fun refreshSpeakerState() {
        val info = deviceInfo
        // While deviceInfo or its streamStatus is null, nothing changes, not even the button
        // states.
        if (info != null && info.streamStatus != null) {
            if (camera?.isShare == true) {
                val sharePermission = camera?.sharePermission
                // The speaker is forced to 0 only when a share permission exists and denies
                // voiceDialogue. With no permission the current state is kept.
                if (sharePermission != null && !sharePermission.voiceDialogue) {
                    deviceInfo!!.streamStatus!!.speaker = 0
                }
            }
            updateControlButtonStates()
        }
    }


    fun showSnapshotCover() {
        isLoading = true
        hasFrame = false
        // The id falls back from camera to deviceInfo to deviceId.
        val dir = MainApplication.dirResolver.getDeviceDir(
            camera?.deviceId ?: deviceInfo?.deviceId ?: deviceId
        )
        // File names are appended directly to dir, so dir must end with a path separator.
        val coverFile = File("${dir}realtime_picture.jpg")
        val longshotFile = File("${dir}realtime_picture2.jpg")
        val threescreenFile = File("${dir}realtime_picture3.jpg")
        // Local cached images take precedence over the camera URLs. The third image has no remote
        // fallback and stays null when its file is missing.
        val normalUrl = if (coverFile.exists()) coverFile.absolutePath else camera?.snapshotUrl
        val longshotUrl = if (longshotFile.exists()) longshotFile.absolutePath else camera?.snapshotUrl2
        val threescreenUrl = if (threescreenFile.exists()) threescreenFile.absolutePath else null
        playView.setCoverVisible(View.VISIBLE)
        playView.setCoverImages(normalUrl, longshotUrl, threescreenUrl)
    }

    fun releaseResources() {
        if (this.durationMs > 0) {
            // durationMs is scaled by 1/10000 before formatting, so 25000 reports as 2.5. Nothing
            // is reported unless durationMs is positive.
            val durationText = TimeUtil.formatDuration((this.durationMs * 1.0 / 10000).toFloat())
            TimeUtil.getInstance(this)
                .report(TimeUtil.EVENT_STREAM_DURATION, durationText)
        }
    }

    /**
     * 取消定时器
     */
    fun cancelTimer() {
        // Does nothing when no timer was created.
        countDownTimer2?.also {
            it.cancel()
        }
    }

    /**
     * 观看时长埋点记录
     *
     */
    fun recordWatchEnd() {
        endTime = System.currentTimeMillis()
        val duration = TimeUtil.durationBetween(startTime, this.endTime)
        // startTime is cleared after measuring, so it must be set again before the next call.
        startTime = 0
        TimeUtil.getInstance(this)
            .report(TimeUtil.EVENT_RECORD_DURATION, TimeUtil.formatDuration(duration))
    }

    fun startWebRtcDelayed() {
        // This runs at most once while webRtcTried stays set, and never while isBusy is set. Only
        // WebRTC cameras in mode 0 post autoHideRunnable, after 1000 ms.
        if (webRtcTried || isBusy) return
        if (camera?.isSupportWebRTC == true && mode == 0) {
            webRtcTried = true;
            isBusy = true;
            uiHandler2?.postDelayed(autoHideRunnable, 1000);
        }
    }

    fun wrapWithScrollView() {
        // A second call returns here once scrollView exists.
        if (scrollView != null) return
        val activity = binding.rootContainer
        val content = binding.llLayoutRefresh

        // Wrapping happens only while content is still a direct child of rootContainer.
        if (content.parent != activity) return

        // The original index is kept so the scroll view takes content's place in the child order.
        val index = activity.indexOfChild(content)
        activity.removeView(content)

        scrollView = NestedScrollView(this).apply {
            layoutParams = createFullSizeLayoutParams()
            // isFillViewport stretches short content to the full viewport height.
            isFillViewport = true
            overScrollMode = View.OVER_SCROLL_NEVER
            addView(content, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
        }
        activity.addView(scrollView, index, scrollView!!.layoutParams)
    }

}
