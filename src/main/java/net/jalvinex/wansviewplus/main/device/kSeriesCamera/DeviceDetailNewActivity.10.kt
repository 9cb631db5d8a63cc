package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import java.util.Objects
import java.util.concurrent.ExecutorService
import net.jalvinex.network2.model.bean.IccidFlowLimit
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.CallbackService
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import net.jalvinex.wansviewplus.support.customview.video.AbstractVideoPlayView
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import unnamed.ActivityBinding
import unnamed.ActivityCallbacks
import unnamed.AdProvider
import unnamed.Bundle2
import unnamed.CloudPlanHelper
import unnamed.DensityUtil
import unnamed.DeviceActionListener
import unnamed.DeviceEvent
import unnamed.DeviceHelper
import unnamed.DialogHelper
import unnamed.DrawableHelper
import unnamed.EventAdapter
import unnamed.EventHub
import unnamed.LinkManager
import unnamed.Logger2
import unnamed.OverlayBinding
import unnamed.PlayerEventListener
import unnamed.TimelineAdapter
import unnamed.ToastUtils
import unnamed.ViewUtils
import unnamed.ViewVisibility
import unnamed.VisitorCallEvent

class DeviceDetailNewActivity : PermissionBaseActivity(), View.OnClickListener, VideoChangeLitener,
    LinkInfo.MessageAdvancedCallback, DeviceActionListener, SwipeRefreshLayout.OnRefreshListener,
    CallbackService.IMsg, PlayerEventListener, ActivityCallbacks {

    lateinit var playView: AbstractVideoPlayView
    var camera: Camera? = null
    var deviceId: String? = null
    var deviceApi: DeviceApiUnit? = null
    var presenter: OverlayBinding? = null
    var activityBinding: ActivityBinding? = null
    var callBinding: DeviceHelper? = null
    var dialogHelper: DialogHelper? = null
    val executor: ExecutorService
    val handler: Handler

    var contentTop = 0
    var awaitingVerify = false
    var pendingDuration = 0
    var isFullscreen = false
    var animating = false

    var displayMode = DisplayMode.Normal

    var eventAdapter: EventAdapter? = null
    var timelineAdapter: TimelineAdapter? = null
    var selectedTimeline: TimelineModel? = null

    var isActivityReady = false
    var isAiEnabled = false
    var playerController: Bundle2? = null
    var cloudViewModel: CloudPlanHelper? = null
    var dualViewEnabled = false
    var lastTapTime = 0L

    var hideTimer: DeclineCountdownTimer? = null

    /**
     * Counts down the incoming-call decline window, showing whole seconds left. When it finishes
     * it takes the same path as the call view's back action.
     */
    inner class DeclineCountdownTimer(millisInFuture: Long, countDownInterval: Long) :
            CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates. The first tick of a 61_000 ms timer arrives slightly
            // after start, at 60_998 ms for example, and shows 60.
            getVisitorBinding().visitorCallView.setTextDeclineTime(
                String.format(resources.getString(R.string.z8), "" + (millisUntilFinished / 1000))
            )
        }

        override fun onFinish() {
            getVisitorBinding().visitorCallView.onBack.invoke()
        }
    }

    fun checkSimsLowData(action: String) {
        camera?.let {
            // 设备开启了低流量控制开关，才去请求相关接口
            if (!it.isSimsLowData()) {
                return
            }
            // An "update" resumes the countdown only after an earlier "verify" set the flag. This
            // check runs before the flag is set below, so a single call never does both.
            if (action == "update" && awaitingVerify) {
                awaitingVerify = false
                startLowDataCountdown(pendingDuration)
            }
            if (TextUtils.equals(action, "verify")) {
                awaitingVerify = true
            }
            if (it.simsConfig != null) {
                // Slot 1 wins when both are enabled. If neither is enabled, the ICCID stays empty
                // and no request is sent.
                var iccId: String? = ""
                if (it.simsConfig?.enable1 == 1) {
                    iccId = camera?.simsConfig?.iccid1 ?: ""
                } else if (camera?.simsConfig?.enable2 == 1) {
                    iccId = camera?.simsConfig?.iccid2 ?: ""
                }
                if (!TextUtils.isEmpty(iccId)) {
                    deviceApi?.queryIccidFlowLimit(
                        camera?.gatewayUrl, camera?.deviceId, iccId,
                        action, object : ApiCallback<IccidFlowLimit>() {
                            override fun onSuccess(limit: IccidFlowLimit?) {
                                // A usage of "0" ends handling for either action: the link starts,
                                // the cached usage is updated and listeners are notified.
                                if (TextUtils.equals(limit?.simsLowDataUsage, "0")) {
                                    LinkManager.startLink(camera!!.deviceId, this@DeviceDetailNewActivity)
                                    camera?.base?.simsLowDataUsage = limit?.simsLowDataUsage
                                    // Throws if currentDeviceId() returns null.
                                    EventHub.getDefault().post(DeviceEvent(Objects.requireNonNull(currentDeviceId())))
                                    return
                                }
                                if (TextUtils.equals(limit?.action, "verify")) {
                                    // Limited: the low-data layout stays visible but its tip is
                                    // hidden.
                                    if (limit != null && limit.limited) {
                                        ViewVisibility.show(getBinding().simsLowDataLayout.root)
                                        ViewVisibility.hide(getBinding().simsLowDataLayout.lowDataTip)
                                        return
                                    }
                                    setScrollState(limit?.durationSec ?: 0)
                                    // A negative state hides the layout, marks usage "0" locally
                                    // and starts the link directly.
                                    if (getScrollState() >= 0) {
                                        ViewVisibility.show(getBinding().simsLowDataLayout.root)
                                    } else {
                                        ViewVisibility.hide(getBinding().simsLowDataLayout.root)
                                        camera?.base?.simsLowDataUsage = "0"
                                        LinkManager.startLink(camera!!.deviceId, this@DeviceDetailNewActivity)
                                    }
                                    return
                                }
                                if (TextUtils.equals(limit?.action, "update")) {
                                    if (limit != null && limit.limited) {
                                        ViewVisibility.hide(getBinding().simsLowDataLayout.lowDataTip)
                                        return
                                    }
                                    setScrollState(limit?.durationSec ?: 0)
                                }
                            }

                            override fun onFail(code: Int, msg: String?) {
                                ToastUtils.show(msg)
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
        getVisitorBinding().visitorCallView.reset()
        getVisitorBinding().visitorCallView.visibility = View.VISIBLE
        getVisitorBinding().ringAnimation.playAnimation()
        getVisitorBinding().root.visibility = View.VISIBLE
        getVisitorBinding().root.bringToFront()
        presenter?.root?.bringToFront()
        // Raised again after the presenter so the call view ends up above that overlay.
        getVisitorBinding().root.bringToFront()

    }

    fun refreshPlayback() {
        // Live playback restarts only when nothing is selected on the timeline and no tap time is
        // recorded. The timeline refreshes either way.
        if (selectedTimeline == null && lastTapTime <= 0) {
            playLive()
        }
        refreshTimeline(true)
    }

    fun loadAds() {
        camera?.let {
            // Multi-view cameras skip ads entirely, including the controller state listener
            // registered below.
            if (it.isSupportDoubleFrames() || it.isRealDoubleView() || it.isRealTripleView()) {
                return
            }
        }
        val base = AdProvider.get()
        base.initAd(this, MainApplication.getInstance())
        playerController?.setOnStateChangeListener { isIndoorWifi: Boolean -> onControllerStateChanged(isIndoorWifi) }
        base.loadBannerAd(this, getBinding().bannerContainer, SharedMethod.getBannerAdUnitId(1))
    }

    fun startVisitorCall() {
        // Re-entry guard: the event is posted and the ringtone started only when the call UI is
        // not already up.
        if (isControlsVisible()) {
            Logger2.log(TAG, "ringCall ignored: visitor UI already showing")
            return
        } else {
            EventHub.getDefault().post(VisitorCallEvent(deviceId))
        }
        releaseMediaPlayer()
        // Cancel any earlier timer before replacing it, or the old one would still fire onFinish
        // and end the new call.
        hideTimer?.cancel()
        playRingtone()
        showVisitorCallView()
        // One second more than the 60 shown, so the first tick reads 60 rather than 59.
        hideTimer = DeclineCountdownTimer(61_000, 1_000)
        hideTimer?.start()
    }

    /**
     * 处理视频播放相关状态，活跃状态
     */
    fun applyPlayMode(mute: Boolean, image: Boolean) {
        // Talk toggles only while the camera's online status is 2 and the player state is 3. A
        // null camera throws here.
        if (playView.customMedia == null) {
            return
        }
        camera!!.let {
            if (it.onlineStatus != 2 || playView.getPlayerState() != 3) {
                return
            }
            // This flag doubles as the talk-on state and is flipped on each call. Starting and
            // stopping talk run on the executor, off the UI thread.
            if (isActivityReady) {
                getBinding().portraitControls.talkIndicator.visibility = View.GONE
                DrawableHelper.tint(getBinding().ivTalk, R.color.t)
                DrawableHelper.tint(getBinding().portraitControls.talkButton, R.color.u)
                DrawableHelper.tint(getBinding().landscapeControls.talkButton, R.color.u)
                isActivityReady = false
                stopTwoWayPreview()
                executor.execute { stopTalkDelayed() }
            } else {
                getBinding().portraitControls.talkIndicator.visibility = View.VISIBLE
                DrawableHelper.tint(getBinding().ivTalk, R.color.m)
                DrawableHelper.tint(getBinding().portraitControls.talkButton, R.color.m)
                DrawableHelper.tint(getBinding().landscapeControls.talkButton, R.color.m)
                isActivityReady = true
                updateTwoWayVideoButton(image)
                getBinding().talkView.setMute(mute)
                // Muted talk leaves the audio unstarted; the image flag alone decides the preview.
                if (!mute) {
                    executor.execute { startTwoWayTalk() }
                }
                if (image) {
                    startPreviewIfTwoWay()
                }
            }
        }
    }


    // 双镜头
    fun configureDualLensView() {
        // Dual-lens views disable double-tap zoom and reset the scale to 1.0 under a computed
        // maximum.
        if (camera!!.isDualLens()) {
            playView.setMaxScale(computeZoomOffset())
            playView.setEnableDoubleTap(false)
            setZoomScale(1.0f)
            playView.customMedia.focus
        }

    }



    fun animateOverlayExpand(isExpand: Boolean) {
        animating = true
        // Only the second phase uses this duration. The fade-out and scale-down phase is a fixed
        // 110 ms.
        val duration = if (isExpand) 320L else 260L
        val offset = DensityUtil.dp2px(this, 18).toFloat()
        val smallOffset = DensityUtil.dp2px(this, 10).toFloat()
        val smoothInterpolator = AccelerateDecelerateInterpolator()
        val targetView = getBinding().videoContainer
        val cameraListView = getBinding().cameraListCard
        val switchBtn = getBinding().switchLayout
        val layerBtn = getBinding().layerLayout
        val seekSheet = getBinding().seekSheet
        val timelineChevron = getBinding().timelineChevron
        val viewsToReset =
              listOf<View>(targetView, cameraListView, switchBtn, layerBtn, seekSheet, timelineChevron)
        // Cancel running animations so the new ones start from each view's current alpha and
        // position.
        for (view in viewsToReset) {
            view.animate().cancel()
            view.clearAnimation()
        }
        cameraListView.animate().alpha(0f).translationY(offset).setDuration(110)
            .setInterpolator(LinearInterpolator()).start()
        // Only visible controls fade, so hidden ones keep their alpha. With offset = 18dp, the
        // switch moves 10.8dp down, the seek sheet 6.3dp down, and the layer button 10dp up.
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
        // The second phase starts only when this slight shrink ends.
        targetView.animate().scaleX(0.985f).scaleY(0.985f).setDuration(110).setInterpolator(smoothInterpolator)
            .withEndAction {
                animateFullscreenTransition(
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

    fun setupDualViewPresenter() {
        // The controller is built once. Single or dual view is chosen only at creation, so later
        // changes to dualViewEnabled do not rebuild it.
        if (playerController == null) {
            playerController = Bundle2(this)
            playerController?.bind(camera, playView.customMedia, lifecycle, null)
            playerController?.setOnDisplayModeChangeListener { mode: Int -> postDisplayModeChange(mode) }
            if (dualViewEnabled) {
                playerController?.setupDualView(getBinding().dualViewPrimary, getBinding().dualViewSecondary)
            } else {
                playerController?.setupSingleView(getBinding().dualViewPrimary, getBinding().dualViewSecondary)
            }
        } else {
            playerController?.updateCamera(camera)
            playerController?.refresh()
        }
        // A null camera counts as not multi-view here. The helper is created once but attached on
        // every call.
        if (dualViewEnabled && camera?.let { it.isRealDoubleView() || it.isSupportRealDoubleFrames() || it.isRealTripleView() } != true) {
            if (null == cloudViewModel) {
                cloudViewModel = CloudPlanHelper(this)
            }
            cloudViewModel?.attach(playerController)
        }
    }
}
