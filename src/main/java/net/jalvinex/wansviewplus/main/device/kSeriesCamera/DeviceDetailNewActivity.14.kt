package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.media.MediaPlayer
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.PopupWindow
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.CallbackService
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout
import net.jalvinex.wansviewplus.support.customview.video.AbstractVideoPlayView
import net.jalvinex.wansviewplus.support.utils.NetworkUtil
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActionSheet
import unnamed.ActivityBinding
import unnamed.ActivityCallbacks
import unnamed.AppConfig
import unnamed.AppEventBus
import unnamed.CoroutineErrors
import unnamed.DeviceActionEvent
import unnamed.DeviceActionListener
import unnamed.DeviceHelper
import unnamed.DeviceInfoPanel
import unnamed.DeviceUtils2
import unnamed.DrawableHelper
import unnamed.FullscreenControlsBinding
import unnamed.PlayerHelper
import unnamed.ScheduleController
import unnamed.StreamController
import unnamed.StreamView
import unnamed.TimeUtil
import unnamed.TimelineAdapter
import unnamed.ViewUtils

class DeviceDetailNewActivity : PermissionBaseActivity(), View.OnClickListener, VideoChangeLitener, LinkInfo.MessageAdvancedCallback, DeviceActionListener, SwipeRefreshLayout.OnRefreshListener, CallbackService.IMsg, CoroutineErrors, ActivityCallbacks {
    companion object {
        @JvmField
        var sharedCounter = 0

        @JvmField
        var activeDeviceId: String? = null
    }

    lateinit var playView: AbstractVideoPlayView
    var callController: Job? = null
    var deviceInfo: DeviceInfoPanel? = null
    var camera: Camera? = null
    var deviceId: String? = null
    var loadingHelper: TimelineAdapter? = null
    var mode: Int = 0
    var currentVideoPath: String? = null
    var hideTimer: DeclineCountdownTimer? = null
    var mediaPlayer: MediaPlayer? = null

    /** iccd dialog */
    var iccidDialog: ScheduleController? = null
    var retryCount: Int = 0
    var countDownTimer2: CountDownTimer? = null
    var isActivityReady: Boolean = false
    var isCallRet: Boolean = false
    var pendingIndex: Int = 0
    var popupWindow: PopupWindow? = null
    var isPaused: Boolean = false
    var lastClickTime: Long = 0
    var fullscreenBinding: FullscreenControlsBinding? = null
    lateinit var contentBinding: ActivityBinding
    var playerHelper: PlayerHelper? = null
    var visitorViewBinding: DeviceHelper? = null
    var uiHandler2: StreamView? = null
    var callbackHandler: StreamView? = null
    var networkDialog: StreamController? = null
    var actionSheet: ActionSheet? = null
    var displayMode: DisplayMode = DisplayMode.Normal
    var orientation: Int = 0
    val executor: ExecutorService
    var dimAlpha: Int = 0
    var zoomScale: Float = 0f
    val mainHandler: Handler

    fun refreshCloudStorageBanner() {
        // When this outer check fails, neither the banner nor the card is touched, so both keep
        // their previous visibility.
        if (camera != null && SharedMethod.supportsCloudStorage(camera!!) && !SharedMethod.isCloudHidden()) {
            if (AppConfig.isCloudEnabled() && camera != null && !camera!!.isShare()) {
                // The share banner is decided first because the offer card below depends on its
                // visibility.
                if (SharedMethod.canShowShareBanner(deviceId!!)) {
                    ViewUtils.show(contentBinding.shareBanner)
                    contentBinding.shareBanner.setOnClickListener { view -> onShareAdClick(this, view) }
                } else {
                    ViewUtils.hide(contentBinding.shareBanner)
                }

                val cloudStorageOrderList: CloudStorageOrderBean? = MainApplication.getInstance().cloudManager.getOrderBean()
                var order: CloudStorageOrderBean.CloudStorageOrder? = null
                val orders = cloudStorageOrderList?.orders
                if (cloudStorageOrderList != null && orders != null) {
                    for (item in orders) {
                        val protectionPlan = camera?.protectionPlan
                        val orderId = protectionPlan?.orderId
                        // The first order whose id matches the camera's protection plan wins. With
                        // no order list, order stays null and the card is hidden.
                        if (item._id == orderId) {
                            order = item
                            break
                        }
                    }
                }
                // The offer card is only shown for sale region "6" when the share banner is hidden
                if (order?.saleRegion == "6" && contentBinding.shareBanner.visibility != View.VISIBLE) {
                    ViewUtils.show(contentBinding.cloudOfferCard)
                    contentBinding.cloudOfferCard.setOnClickListener { view -> openCloudStorageSubscription(order!!, this, view) }
                } else ViewUtils.hide(contentBinding.cloudOfferCard)
            } else {
                ViewUtils.hide(contentBinding.shareBanner)
                ViewUtils.hide(contentBinding.cloudOfferCard)
            }
        }
    }

    fun showSimDialog() {
        // The dialog needs a live window and the inflated layout, so calls that come too early or
        // too late are ignored.
        if (isFinishing || isDestroyed || !this::contentBinding.isInitialized) {
            return
        }
        // Built once, only when an ICCID exists, and reused afterwards. With no ICCID and no
        // earlier dialog, nothing is shown.
        if (!TextUtils.isEmpty(camera?.getIccid()) && iccidDialog == null) {
            // 显示卡配置弹窗
            iccidDialog = ScheduleController(
                this, deviceId!!, camera?.getIccid()!!
            )
        }
        // Prevents showing the same dialog twice.
        if (iccidDialog != null && iccidDialog!!.isShowing) {
            return
        }
        iccidDialog?.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cameraHttpReady(atmosphereEvent: DeviceActionEvent) {
        // Events for other devices are ignored. Matching ones are reposted as the device id on the
        // KEY_HTTP_READY channel.
        if (!TextUtils.equals(atmosphereEvent.deviceId, deviceId)) {
            return
        }
        AppEventBus.getInstance().channel(
                "KEY_HTTP_READY", String::class.java
        ).postValue(
                atmosphereEvent.deviceId
        )
    }

    /**
     * 退出和释放资源
     */
    fun exitAndRelease() {
        // The call response is sent on the executor. Player release and timer cancel run right
        // away, before finish.
        executor.execute { sendCallResponse2() }
        releaseMediaPlayer()
        if (hideTimer != null) {
            hideTimer!!.cancel()
        }
        finish()
    }

    fun showDeviceTip() {
        if (mode == 0) {
            // Tips only appear in mode 0 while video is playing and no renewal dialog is open.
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

    fun hideControls() {
        val animation: Animation = AlphaAnimation(1f, 0f)
        animation.duration = 200
        val viewList: MutableList<View?> = ArrayList()
        // Mode 1 hides the playback bars and modes 0 and 2 hide the live bars. The extra panels
        // are only added when orientation is 0.
        when (mode) {
            1 -> {
                viewList.add(contentBinding.playbackBar.topLayout)
                viewList.add(contentBinding.playbackBar.bottomLayout)
                if (orientation == 0) {
                    viewList.add(contentBinding.playbackPanel.timeBar)
                    viewList.add(contentBinding.playerOverlay.controlLayout)
                    if (getControllerViewModel().getTimelineVisible().value == true) {
                        viewList.add(contentBinding.cloudTimeline.root)
                    }
                }
            }

            0, 2 -> {
                viewList.add(contentBinding.liveBar.topLayout)
                viewList.add(contentBinding.liveBar.bottomLayout)
                if (orientation == 0) {
                    viewList.add(contentBinding.playerOverlay.controlLayout)
                    viewList.add(contentBinding.controlPanel.root)
                    if (getControllerViewModel().getStreamTab().value == 1) {
                        viewList.add(contentBinding.streamTabs.firstTab)
                    } else if (getControllerViewModel().getStreamTab().value == 2) {
                        viewList.add(contentBinding.streamTabs.secondTab)
                    }
                }
                // The fullscreen controls are hidden only outside DisplayMode.Normal.
                if (displayMode != DisplayMode.Normal) {
                    viewList.add(fullscreenBinding?.root)
                }
            }
        }
        animation.start()
        for (view in viewList) {
            // Visibility switches to GONE at once. The shared 200 ms animation only fades the
            // views out.
            view!!.animation = animation
            view.visibility = View.GONE
        }
    }

    fun supportsDualStream(): Boolean {
        return camera?.isSupportDoubleFrames() == true
                || camera?.isSupportRealDoubleFrames() == true
    }

    // Ends the two-way talk UI and resumes playback when the page is active
    fun onComplete() {
        if (!this::contentBinding.isInitialized || !isActivityReady) {
            return
        }
        DrawableHelper.setTint(contentBinding.talkButton, R.color.t)
        DrawableHelper.setTint(contentBinding.liveBar.talkButton, R.color.u)
        DrawableHelper.setTint(contentBinding.controlPanel.talkButton, R.color.u)
        // pendingIndex 1 closes the video talk layout. Any other value closes the audio talk
        // layout.
        if (pendingIndex == 1) {
            contentBinding.liveBar.videoTalkLayout.visibility = View.GONE
        } else {
            contentBinding.liveBar.audioTalkLayout.visibility = View.GONE
        }
        // Cleared before the talk is stopped, so a repeated call returns early at the guard above.
        isActivityReady = false
        stopTwoWayPreview()
        if (this::playView.isInitialized && playView.customMedia != null) {
            executor.execute { stopTwoWayTalk() }
        }
        // Playback restarts after 1000 ms only when the page is not paused and the info panel is
        // visible. deviceInfo must already be set here.
        if (!isPaused && !deviceInfo!!.isHidden) {
            if (this::playView.isInitialized && playView.customMedia != null) {
                startMediaPlayer(false, false, 1000L)
            }
        }
    }

    val isControlsVisible: Boolean
        get() = if (visitorViewBinding != null) {
            // Reports false until the visitor view has been created.
            getVisitorBinding().root.visibility == View.VISIBLE
        } else false

    fun toggleControls() {
        // Also drops the pending auto-hide message, so a manual toggle cancels any scheduled hide.
        mainHandler.removeCallbacksAndMessages(null)
        when (mode) {
            1 -> {
                if (contentBinding.playbackBar.topLayout.visibility != View.VISIBLE) {
                    updateControlVisibility(true)
                } else {
                    hideControls()
                }
            }

            0, 2 -> if (contentBinding.liveBar.topLayout.visibility != View.VISIBLE) {
                updateControlVisibility(true)
            } else {
                hideControls()
            }
        }
    }

    fun reportNetworkType() {
        val type = NetworkUtil.getNetworkType(this)
        // Any network type not listed, including none, is logged as NET_NO.
        var t = "NET_NO"
        when (type) {
            NetworkUtil.NetworkType.NETWORK_2G -> t = "NET_2G"
            NetworkUtil.NetworkType.NETWORK_3G -> t = "NET_3G"

            NetworkUtil.NetworkType.NETWORK_4G -> t = "NET_4G"
            NetworkUtil.NetworkType.NETWORK_5G -> t = "NET_5G"

            NetworkUtil.NetworkType.NETWORK_WIFI -> t = "NET_WIFI"
            else -> t = "NET_NO"
        }
        TimeUtil.getInstance(this).logEvent(
                TimeUtil.NETWORK_TYPE, t
        )
    }

    fun showRenewalDialog() {
        //获取云存储过期弹窗状态
        if (mode == 0 && SharedMethod.supportsCloudStorage(camera!!)
                && playView.isPlaying()) {
            // No renewal prompt for cameras with a TF card or with cloud service already active.
            if (camera != null && camera!!.hasTfCard()) return
            if (camera != null && camera!!.isCloudInService()) return
            var i: Int
            // Shown at most once per device: the stored count must be below 1, and more than 24 *
            // 60 * 60 * 1000 = 86,400,000 ms must have passed since connReadyTime. The count read
            // here is kept in i and stored as i + 1 after the dialog shows.
            if (DeviceUtils2.getRenewalDialogCount(
                            this,
                            deviceId
                    )
                    .also { i = it } < 1
                    && !TextUtils.isEmpty(
                            camera?.base?.connReadyTime
                    )
                    && System.currentTimeMillis() - camera?.base?.connReadyTime!!.toLong() > 24 * 60 * 60 * 1000
            ) {
                loadingHelper = TimelineAdapter(
                        this,
                        SharedMethod.buildRenewalInfo(
                                deviceId, camera?.vendorCode
                        )
                )
                loadingHelper!!.show()
                DeviceUtils2.setRenewalDialogCount(
                        this,
                        deviceId,
                        i + 1
                )
            }
        }
    }

    /**
     * One-decimal square root of dimAlpha. For example, 10 gives 3.2. The English locale keeps the
     * text parseable by toFloat.
     */
    fun computeDiagonal(): Float {
        return String.format(
                Locale.ENGLISH, "%.1f", Math.sqrt(dimAlpha.toDouble())
        ).toFloat()
    }

    /**
     * Rounds the square root to one decimal and squares it again. For example, a spacing of 10
     * gives sqrt 3.162, then "3.2", then 10.24. Locale.ENGLISH keeps "." as the decimal mark so
     * toFloat can parse the text.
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
     * Same rounding as computeOverlaySquare but on dimAlpha. For example, 10 gives 10.24, not 10.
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
     * Equals 1 + round1(sqrt(spacing)) - round1(sqrt(dimAlpha)). For example, spacing 16 and
     * dimAlpha 9 give 1 + 4.0 - 3.0 = 2.0. Equal inputs give 1.
     */
    fun computeZoomOffset(): Float {
        return 1 + String.format(
                Locale.ENGLISH, "%.1f", Math.sqrt(computeSpacing().toDouble())
        ).toFloat() - computeDiagonal()
    }

    fun observeCloudStatus() {
        if (!isCloudAvailable) return
        if (callController != null) return
        // The null check above allows only one collector. It runs in lifecycleScope, so it stops
        // with the activity. collectLatest drops the handling of an older status when a newer one
        // arrives.
        callController = lifecycleScope.launch {
            getControllerViewModel().getCloudStatusFlow().collectLatest(
                    TimelineListUpdater(this@DeviceDetailNewActivity, null)
            )
        }
    }

    val isCloudAvailable: Boolean
        /**
         * 是否可以开启云服务
         * @return
         */
        get() {
            // Cloud is never available in mode 1. For shared cameras, canShareUseCloud decides
            // alone, even if cloud service is active.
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

    /**
     * playback restart
     */
    fun restartPlaybackIfNeeded() {
        if (playView.customMedia != null) {
            val state = playView.playerState
            // Only restarts in player state 3. WebRTC cameras wait 500 ms before starting, others
            // 100 ms.
            if (state == 3) {
                //开启回播流
                val startDelay: Long =
                        if (camera?.isSupportWebRTC == true) 500 else 100.toLong()
                executor.execute { playRecordClip(startDelay) }
            }
        }
    }

    fun showLoadingTip(isShow: Boolean, msg: String?) {
        if (isShow) {
            contentBinding.playerOverlay.errorLayout.visibility = View.GONE
            if (contentBinding.playerOverlay.loadingLayout.visibility != View.VISIBLE) {
                contentBinding.playerOverlay.loadingLayout.visibility = View.VISIBLE
            }
            // The tip text is shown only in mode 0 with a non-empty message. Other modes hide it.
            if (mode == 0) {
                if (TextUtils.isEmpty(msg)) {
                    contentBinding.playerOverlay.loadingTip.visibility = View.GONE
                    return
                }
                contentBinding.playerOverlay.loadingTip.visibility = View.VISIBLE
                contentBinding.playerOverlay.loadingTip.text = msg
                return
            }
            contentBinding.playerOverlay.loadingTip.visibility = View.GONE
            return
        }
        if (contentBinding.playerOverlay.loadingLayout.visibility != View.GONE) {
            contentBinding.playerOverlay.loadingLayout.visibility = View.GONE
        }
    }

    fun showSystemBars() {
        WindowInsetsControllerCompat(window, getRootContainer()).show(WindowInsetsCompat.Type.systemBars())
        updateSystemBars()
    }

    fun openSettings() {
        // Created once and reused. With no camera, nothing is shown.
        if (networkDialog == null) {
            if (camera != null) {
                networkDialog = StreamController(this, camera!!)
            }
        }
        networkDialog?.show()
    }

    val linkId: String?
        get() = currentVideoPath

    fun scheduleAutoHide(isPopup: Boolean) {
        if (isPopup) {
            // Message 11 is posted after 5 s. Passing false clears every pending message on
            // mainHandler, not only this one.
            mainHandler.sendEmptyMessageDelayed(11, 5000)
            return
        }
        mainHandler.removeCallbacksAndMessages(null)
    }

    val currentDeviceId: String?
        get() = deviceId

    fun updateTwoWayVideoButton(show: Boolean) {
        // Does nothing for cameras without two-way video support.
        if (camera?.isSupportTwoWayVideo == true) {
            contentBinding.twoWayVideoView.visibility = if (show) View.VISIBLE else View.GONE
        }
    }
}
