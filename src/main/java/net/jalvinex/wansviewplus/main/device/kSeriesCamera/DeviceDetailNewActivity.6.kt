package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.Manifest
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.CountDownTimer
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import java.util.concurrent.ExecutorService
import net.jalvinex.network2.api.web.WebUrls
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.entity.CloudStorageOrderInfo
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.CallbackService
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import net.jalvinex.wansviewplus.support.customview.video.AbstractVideoPlayView
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import unnamed.ActivityBinding
import unnamed.AlertDialogBuilder
import unnamed.Bundle2
import unnamed.CloudStorageOrderEvent
import unnamed.DeviceActionListener
import unnamed.DeviceHelper
import unnamed.DeviceListener
import unnamed.DensityUtil
import unnamed.DialogHelper
import unnamed.LazyValue
import unnamed.PlayerEventListener
import unnamed.StreamView
import unnamed.TimeFormatter
import unnamed.TimelineListener
import unnamed.ViewUtils
import unnamed.he5

class DeviceDetailNewActivity : PermissionBaseActivity(),
    View.OnClickListener, VideoChangeLitener, LinkInfo.MessageAdvancedCallback,
    DeviceActionListener, SwipeRefreshLayout.k, CallbackService.IMsg, PlayerEventListener, TimelineListener {

    companion object {
        /**
         * Static and mutable, so its value is shared by every instance of this activity.
         */
        @JvmField
        var recordSeconds = 0
        private const val MODE_NOT_NORMAL = 0
        private const val MODE_NORMAL = 1
        private const val MODE_IMITATION = 2
        private const val HIDE_CONTROLLERS_WHAT = 11
        private const val SHOW_CONTROLLERS_WHAT = 12
        private const val CONTROLLER_VISIBLE_TIME = 5000L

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
            // Every path returns true, including the catch, so this listener always consumes the
            // touch. The popup is dismissed only on ACTION_UP outside the content's visible rect.
            // A null popupWindow throws here and falls into the catch.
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

        fun onCloudOrderClick(order: CloudStorageOrderBean.CloudStorageOrder, activity: DeviceDetailNewActivity, view: View) {
            val bean = MainApplication.getInstance().cloudStorageManager.getOrderBean()
            val tittle = CloudStorageOrderInfo.getTittle(order, bean?.relDids)
            // The event is posted before the page opens. A null order bean passes null relDids
            // into getTittle.
            he5.c().p(CloudStorageOrderEvent(tittle))
            SharedMethod.openWebPage(activity, WebUrls.getUrlSubscribeActivityInfoShow() + "?recharge=1")
        }

        fun reloadPlayView(activity: DeviceDetailNewActivity) {
            activity.playView.reload()
        }

        fun startTalk(activity: DeviceDetailNewActivity) {
            activity.playView.customMedia.startTalk()
        }

        fun getStatusBarHeightOf(activity: DeviceDetailNewActivity): Int {
            return DensityUtil.getStatusBarHeight(activity)
        }

        fun stopRefreshing(activity: DeviceDetailNewActivity) {
            activity.binding.refreshLayout.j()
        }

        fun onPlayViewTouch(activity: DeviceDetailNewActivity, view: View, event: MotionEvent): Boolean {
            // With the network available, ACTION_DOWN returns false and is left unconsumed by this
            // listener.
            if (activity.isNetworkAvailable() && event.action == MotionEvent.ACTION_DOWN) {
                return false
            }
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // The dialog opens only on ACTION_DOWN, so one gesture shows one dialog. Every
                // event returns false until the permission is granted.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    AlertDialogBuilder(activity)
                        .setTitle(activity.getString(R.string.record_audio_permission_title)).setMessage(activity.getString(R.string.record_audio_permission_message))
                        .setPositiveButton(R.string.confirm) { di, i -> onRecordAudioConfirm(activity, di, i) }
                        .setNegativeButton(R.string.cancel, null)
                        .show()
                }
                return false
            } else {
                return activity.handlePlayViewTouch(event)
            }
        }

        fun refreshIfResumed(activity: DeviceDetailNewActivity) {
            // Refreshes only while RESUMED. In any other state the call does nothing.
            if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                activity.onResumedRefresh()
            }
        }

        fun bindPlayerController(activity: DeviceDetailNewActivity) {
            activity.playerController!!.attachPlayView(activity.playView)
            activity.playerController!!.attachMedia(activity.playView.customMedia)
        }

        fun startTalkAgain(activity: DeviceDetailNewActivity) {
            activity.playView.customMedia.startTalk()
        }

        fun postStateChange(activity: DeviceDetailNewActivity, state: Int) {
            // Throws if uiHandler2 has not been set. The state change runs later on that handler,
            // not inline.
            activity.uiHandler2!!.post { handleStateChange(activity, state) }
        }

        fun scheduleHideControls(activity: DeviceDetailNewActivity) {
            activity.mainHandler.sendEmptyMessageDelayed(HIDE_CONTROLLERS_WHAT, CONTROLLER_VISIBLE_TIME)
        }

        fun releasePlayView(activity: DeviceDetailNewActivity) {
            activity.playView.release()
        }

        fun onPlayViewZoomTouch(activity: DeviceDetailNewActivity, view: View, event: MotionEvent): Boolean {
            // UP and CANCEL both stop zooming, so an interrupted gesture does not leave the zoom
            // running. Every action returns true.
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

        fun releasePlayViewIfInitialized(activity: DeviceDetailNewActivity) {
            // playView is lateinit. Reading it before assignment would throw
            // UninitializedPropertyAccessException.
            if (activity::playView.isInitialized) {
                activity.playView.release()
            }
        }

        /**
         * Pending show/hide messages are cancelled on ACTION_DOWN before the network check, so
         * this happens even when the method returns false.
         */
        fun onPlayViewTalkTouch(activity: DeviceDetailNewActivity, view: View, event: MotionEvent): Boolean {
            val action = event.action
            if (action == MotionEvent.ACTION_DOWN) {
                activity.mainHandler.removeCallbacksAndMessages(null)
            }

            // With the network available, ACTION_DOWN returns false and is left unconsumed by this
            // listener.
            if (activity.isNetworkAvailable() && event.action == MotionEvent.ACTION_DOWN) {
                return false
            }
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)
                    // Unlike onPlayViewTouch, this asks for the permission directly instead of
                    // showing an explanation dialog. It is requested only on ACTION_DOWN, so one
                    // gesture makes one request.
                    activity.requestPermissions(PERMISSIONS, PermissionExitCallbackAlt(activity))
                }
                return false
            } else {
                return activity.handlePlayViewTouch(event)
            }
        }
    }

    inner class DeclineCountdownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            // When the countdown runs out, the visitor call view's back action runs, the same as
            // the user going back.
            getVisitorBinding().visitorCallView.getOnBack().back()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates: 4999 ms left shows "4", and the last second shows "0".
            getVisitorBinding().visitorCallView.setTextDeclineTime(String.format(resources.getString(R.string.decline_countdown), (millisUntilFinished / 1000).toString()));
        }
    }

    private var mode: Int = 0

    private var retryCount: Int = 0

    private lateinit var cameraViewModel: LazyValue

    private lateinit var executor: ExecutorService
    private var contentTop: Int = 0
    private var orientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    private lateinit var mainHandler: Handler

    private lateinit var delayHandler2: Handler
    private var isFocused = false;
    private var scaleFactor: Float = 0F

    private lateinit var handler: StreamView
    private var uiHandler2: StreamView? = null
    private lateinit var callbackHandler: StreamView
    private var isFullscreen = false
    private var endTime :Long = 0

    private var displayMode: DisplayMode = DisplayMode.Normal

    private var camera: Camera? = null

    private var cloudStorageViewModel: DeviceListener? = null

    private var playerController: Bundle2? = null
    /*实时画面的播放控制器*/

    private var pendingIndex : Int = 0

    private lateinit var hideControlsTask: Runnable
    lateinit var playView: AbstractVideoPlayView

    private var selectedTimeline: TimelineModel? = null

    /**
     * 时间轴中间时间无效时使用的时间
     */
    private var lastTapTime: Long = 0

    private var isActivityReady = false

    private var isHideTaskScheduled = false
    private lateinit var callBinding: DeviceHelper
    private var _binding: ActivityBinding? = null

    private var presenter: DialogHelper? = null

    private var pendingState = -1

    private var awaitingVerify = false

    private var lastActionTime = System.currentTimeMillis()

    private var popupWindow: PopupWindow? = null

    private fun showControls() {
        showSystemBars()
        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        presenter?.getRoot()?.visibility = View.VISIBLE
        (binding.getRoot().layoutParams as FrameLayout.LayoutParams).apply {
            // In Normal mode the top margin is the stream-mode value plus the viewport value. In
            // HalfImmersive it is the viewport value alone. In any other display mode the previous
            // top margin stays as it is.
            if (displayMode == DisplayMode.Normal) {
                topMargin = getStreamModeValue() + getViewportValue()
            } else if (displayMode == DisplayMode.HalfImmersive) {
                topMargin = getViewportValue()
            }
            bottomMargin = getLazyCount()
        }
        binding.playerLayout.visibility = View.VISIBLE
        binding.playerContainer.visibility = View.VISIBLE
        // Restarts the auto-hide: pending messages are dropped and one hide is queued for
        // CONTROLLER_VISIBLE_TIME (5000 ms).
        mainHandler.removeCallbacksAndMessages(null)
        updateControlVisibility(false)
        mainHandler.sendEmptyMessageDelayed(HIDE_CONTROLLERS_WHAT, CONTROLLER_VISIBLE_TIME)

        binding.controlBar.fullscreenIcon.setImageResource(R.drawable.ic_fullscreen)
        binding.playbackBar.fullscreenIcon.setImageResource(R.drawable.ic_fullscreen)
        // Without dual-stream support the bottom panel is always shown. With it, live modes hide
        // the panel and show the live buttons, while MODE_NORMAL shows the panel on its playback
        // tab.
        if (!supportsDualStream()) {
            binding.bottomPanel.visibility = View.VISIBLE
        } else {
            if (mode == MODE_NOT_NORMAL || mode == MODE_IMITATION) {
                binding.bottomPanel.visibility = View.GONE
                binding.controlBar.liveButtons.visibility = View.VISIBLE
            } else {
                binding.bottomPanel.visibility = View.VISIBLE
                binding.liveTab.visibility = View.GONE
                binding.playbackTab.visibility = View.VISIBLE
                binding.controlBar.liveButtons.visibility = View.GONE
            }
        }
        binding.portraitPanel.visibility = View.VISIBLE
        // camera, cloudStorageViewModel and playerController must be set before this runs; the !!
        // throws otherwise.
        cloudStorageViewModel!!.onPortrait(camera!!, playerController!!)
        binding.landscapeBar.focusControl.visibility = View.GONE
        if (camera!!.isDualLens) {
            binding.controlBar.lensSwitch.visibility = View.VISIBLE
            binding.landscapeBar.lensSwitch.visibility = View.GONE
            // A focused dual-lens view keeps the scale from computeDiagonal(). Otherwise the scale
            // is reset to 1.
            if (isFocused) {
                scaleFactor = computeDiagonal()
                applyScale(scaleFactor)
            } else {
                scaleFactor = 1f
                applyScale(1f)
            }
        }
        binding.controlBar.tipLayout.visibility = View.GONE
        binding.landscapeBar.tipLayout.visibility = View.GONE

        updateOrientationViews()
        val muteState: Int? = controllerViewModel.getMuteState().value
        // The check is against 0, so a null mute state also triggers the toggle.
        if (muteState != 0) {
            controllerViewModel.toggleMute()
        }

        // A null fullscreen state counts as closed.
        val fulllscreenOpen: Boolean = controllerViewModel.getFullscreenOpen().value ?: false
        if (fulllscreenOpen == true) {
            controllerViewModel.closeFullscreen()
        }

        playView.toPortrait()
        updatePortraitViews()
        (binding.controlBar.floatLayout.layoutParams as FrameLayout.LayoutParams).apply {
            // Portrait puts the float layout's bottom margin at 0. Landscape sets it to 100 dp.
            setMargins(this.leftMargin, this.topMargin, this.rightMargin, 0)
            binding.controlBar.floatLayout.layoutParams = this
        }
        ViewUtils.show(binding.bannerCard)

        binding.timelineBar.timeline.updateCurrentModel()
        // Without a selected timeline, the timeline's mid time is used as is. With one, a mid time
        // of 0 or less falls back to lastTapTime; for example, mid time 0 and lastTapTime 5000
        // gives 5000.
        var midTime: Long =
            if (selectedTimeline == null) binding.timelineBar.timeline.getMidTime() else if (binding.timelineBar.timeline.getMidTime()<=0) lastTapTime  else binding.timelineBar.timeline.getMidTime()
        val model: TimelineModel? =
            if (binding.timelineBar.timeline.getCurrentTimelineModel() == null) selectedTimeline else binding.timelineBar.timeline.getCurrentTimelineModel()
        // The selection and tap time are cleared after one use, so a later switch to portrait
        // reads the timeline again.
        selectedTimeline= null
        lastTapTime = 0
        binding.playbackTimeline.scrollTo(midTime, model, binding.timelineBar.timeline.getCurrentOffset())
        if (isCloudAvailable()) {
            // The triple-view timeline replaces the normal one only when cloud playback is
            // available and triple view is enabled; a null enabled value counts as off.
            if (camera?.isRealTripleView == true && controllerViewModel.getTripleViewEnabled().value == true) {
                // Data is copied to the AI timeline only when the playback timeline has data. The
                // layout swap below happens either way.
                if (binding.playbackTimeline.getAllData().isNotEmpty()) {
                    binding.aiTimeline.setData(
                        TimeFormatter.formatDate(binding.playbackTimeline.midTime, camera?.timeConfig?.tzName),binding.playbackTimeline.getAllData(),camera?.timeConfig?.tzName)
                    binding.aiTimeline.scrollTo(
                        binding.playbackTimeline.midTime,
                        binding.playbackTimeline.getCurrentTimelineModel(),
                        binding.playbackTimeline.currentOffset
                    )
                }
                binding.aiTimelineLayout.visibility = View.VISIBLE
                binding.timelineLayout.visibility = View.GONE
            }
        }
        if (camera?.isSupportTwoWayVideo() == true && binding.twoWayVideoView.isShown ) {
            binding.twoWayVideoView.fullScreen(false)
        }
        refreshCloudStorageBanner()
    }

    /**
     * 控制栏可见时发送隐藏消息，不可见时发送显示消息
     */
    private fun scheduleControlsHide() {
        // Clears every pending message and callback on mainHandler, not only hide messages, so at
        // most the one message sent below is queued. If mode is none of the three values, nothing
        // is sent.
        mainHandler.removeCallbacksAndMessages(null)
        if(mode == MODE_NOT_NORMAL || mode == MODE_IMITATION) {
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                if (binding.landscapeBar.getRoot().visibility == View.VISIBLE) {
                    // Cameras with double or triple view return here without hiding, so their
                    // landscape controls stay on screen. The removal above has already cancelled
                    // any delayed hide, so nothing hides them later.
                    if (camera?.isSupportDoubleFrames == true || camera?.isRealDoubleView == true || camera?.isRealTripleView == true) return
                    mainHandler.sendEmptyMessage(HIDE_CONTROLLERS_WHAT)
                } else {
                    mainHandler.sendEmptyMessage(SHOW_CONTROLLERS_WHAT)
                }
            } else {
                if (binding.controlBar.controlLayout.visibility == View.VISIBLE) {
                    mainHandler.sendEmptyMessage(HIDE_CONTROLLERS_WHAT)
                } else {
                    mainHandler.sendEmptyMessage(SHOW_CONTROLLERS_WHAT)
                }
            }
        } else if(mode == MODE_NORMAL) {
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                if (binding.playbackLandscapeBar.controlLayout.visibility == View.VISIBLE) {
                    if (camera?.isSupportDoubleFrames == true || camera?.isRealDoubleView == true || camera?.isRealTripleView == true) return
                    mainHandler.sendEmptyMessage(HIDE_CONTROLLERS_WHAT)
                } else {
                    mainHandler.sendEmptyMessage(SHOW_CONTROLLERS_WHAT)
                }
            } else {
                if (binding.playbackBar.controlLayout.visibility == View.VISIBLE) {
                    mainHandler.sendEmptyMessage(HIDE_CONTROLLERS_WHAT)
                } else {
                    mainHandler.sendEmptyMessage(SHOW_CONTROLLERS_WHAT)
                }
            }
        }
    }

    private fun hideControls2() {
        hideSystemBars()
        val decorView = window.decorView
        setFullScreenImmersive(decorView)
        orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        presenter?.getRoot()?.visibility = View.GONE

        (binding.getRoot().layoutParams as FrameLayout.LayoutParams).apply {
            // Fullscreen landscape drops both root margins. Portrait restores them in
            // showControls.
            topMargin = 0
            bottomMargin = 0
        }

        binding.playerLayout.visibility = View.VISIBLE
        binding.playerContainer.visibility = View.VISIBLE
        mainHandler.removeCallbacksAndMessages(null)
        updateControlVisibility(false)
        mainHandler.sendEmptyMessageDelayed(HIDE_CONTROLLERS_WHAT, CONTROLLER_VISIBLE_TIME)

        binding.controlBar.fullscreenIcon.setImageResource(R.drawable.ic_exit_fullscreen)
        binding.playbackBar.fullscreenIcon.setImageResource(R.drawable.ic_exit_fullscreen)
        binding.bottomPanel.visibility = View.GONE
        binding.portraitPanel.visibility = View.GONE
        binding.aiTimelineLayout.visibility = View.GONE
        binding.controlBar.liveButtons.visibility = View.GONE

        cloudStorageViewModel!!.onLandscape(camera!!, playerController!!)
        // Compared with true so that a null support flag hides the focus control.
        if (camera!!.isSupportFocus == true) {
            binding.landscapeBar.focusControl.visibility = View.VISIBLE
        } else {
            binding.landscapeBar.focusControl.visibility = View.GONE
        }
        if (camera!!.isDualLens) {
            binding.controlBar.lensSwitch.visibility = View.GONE
            binding.landscapeBar.lensSwitch.visibility = View.VISIBLE
            if (isFocused) {
                scaleFactor = computeDiagonal()
                applyScale(scaleFactor)
            } else {
                scaleFactor = 1f
                applyScale(1f)
            }
        }
        binding.controlBar.tipLayout.visibility = View.GONE
        binding.landscapeBar.tipLayout.visibility = View.GONE
        updateOrientationViews()
        if (camera?.isRealTripleView == true && controllerViewModel.getTripleViewEnabled().value == true) {
            showTripleViewLandscape()
        }
        playView.toLandscape()
        (binding.controlBar.floatLayout.layoutParams as FrameLayout.LayoutParams).apply {
            // 100 dp bottom margin in landscape, reset to 0 when returning to portrait.
            setMargins(this.leftMargin, this.topMargin, this.rightMargin, DensityUtil.dp2px(this@DeviceDetailNewActivity, 100))
            binding.controlBar.floatLayout.layoutParams = this
        }

        ViewUtils.hide(binding.bannerCard)
        refreshTimeline(true)
        if (camera?.isSupportTwoWayVideo() == true && binding.twoWayVideoView.isShown ) {
            binding.twoWayVideoView.fullScreen(true)
        }
        if (binding.tipCard.visibility == View.VISIBLE) {
            ViewUtils.hide(binding.tipCard)
        }
    }

    private fun releaseTimers() {
        if (_binding != null) {
            if (::playView.isInitialized  && playView.customMedia != null) {
                // Audio is stopped on the executor rather than the calling thread. It runs only
                // while the binding exists and the player media is present.
                executor.execute { stopPlayerAudio(this) }
            }
        }
    }

}
