package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import net.jalvinex.common.IStoreService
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
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountPreferences
import unnamed.ActivityCallbacks
import unnamed.BottomControlBar
import unnamed.Bundle2
import unnamed.CallBusyEvent
import unnamed.CloudBatteryActions
import unnamed.CloudStorageService
import unnamed.DensityUtil
import unnamed.DeviceActionListener
import unnamed.DeviceDetailHelper
import unnamed.DeviceEvent
import unnamed.DrawableHelper
import unnamed.EventAdapter
import unnamed.EventPoster
import unnamed.KeyedEventBus
import unnamed.Logger2
import unnamed.LowDataEvent
import unnamed.PlaybackController
import unnamed.PlayerEventListener
import unnamed.StreamView
import unnamed.TimeFormatter
import unnamed.ToastUtils
import unnamed.ViewUtils
import unnamed.VolumeController

class DeviceDetailNewActivity : PermissionBaseActivity(), View.OnClickListener, VideoChangeLitener,
    LinkInfo.MessageAdvancedCallback, DeviceActionListener, SwipeRefreshLayout.k, CallbackService.IMsg,
    PlayerEventListener, ActivityCallbacks

{
    companion object {
        /**
         * Exposed to Java as a plain static field.
         */
        @JvmField
        var cachedValue: String? = null

        fun start(context: Context, deviceId: String?, mode: Int) {
            val intent = Intent(context, DeviceDetailNewActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            intent.putExtra("mode", mode)
            // The short form always shows the bottom bar. The other extras fall back to the
            // receiver's defaults.
            intent.putExtra("isShowBottom", true)
            context.startActivity(intent)
        }

        fun startWithOptions(
            context: Context,
            deviceId: String?,
            mode: Int,
            isShowBottom: Boolean,
            isDisconnect: Boolean,
            isCall: Boolean,
            buttonNo: Int
        ) {
            val intent = Intent(context, DeviceDetailNewActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            intent.putExtra("mode", mode)
            intent.putExtra("isCall", isCall)
            intent.putExtra("isDisconnect", isDisconnect)
            intent.putExtra("isShowBottom", isShowBottom)
            intent.putExtra("buttonNo", buttonNo)
            intent.addFlags(537001984)
            context.startActivity(intent)
        }
    }

    private val screenWidth: Int by lazy { resources.displayMetrics.widthPixels }
    private val screenHeight: Int by lazy { resources.displayMetrics.heightPixels }
    // Read on first use. It is 0 when the extra is absent.
    private val buttonNo: Int by lazy { intent.getIntExtra("buttonNo", 0) }

    // A single thread runs player and call tasks one at a time, in the order they were submitted,
    // off the main thread.
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private lateinit var storeService: IStoreService

    // All three handlers post to the main thread. They are kept separate so
    // removeCallbacksAndMessages(null) on one does not cancel work queued on another.
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val audioHandler: Handler = Handler(Looper.getMainLooper())
    private val cleanupHandler: Handler = Handler(Looper.getMainLooper())

    private var contentTop = 0
    private var displayMode: DisplayMode = DisplayMode.Normal

    private var scaleFactor: Float = 0f
    private var playbackSpeed: Float = 0f
    private var awaitingVerify = false
    private var isAiEnabled = false
    private var initialized = false
    private var bufferingShown = false
    private lateinit var playView: AbstractVideoPlayView
    private var deviceInfo: BottomControlBar? = null
    private var hideTimer: DeclineCountdownTimer? = null
    private var mediaPlayer: MediaPlayer? = null
    private var popupWindow: PopupWindow? = null
    private var countDownTimer: CountDownTimer? = null

    private var lifecycleHelper: EventAdapter? = null
    private var callController: PlaybackController? = null
    private var detailHelper: DeviceDetailHelper? = null
    private var deviceId: String? = null
    private var mode = 0
    private var orientation = 0
    var camera: Camera? = null

    private var playerController: Bundle2? = null

    private var uiHandler2: StreamView? = null
    private var uiHandler: StreamView? = null
    private var callbackHandler: StreamView? = null

    private var cellularDialog: VolumeController? = null

    override fun onBufferChanged(progress: Float) {
        // The flag keeps repeated buffer callbacks from re-showing the message and re-posting the
        // 5 s reset. A null uiHandler2 schedules no reset.
        if (!bufferingShown) {
            bufferingShown = true
            updateStatusMessage(true, getString(R.string.gd))
            uiHandler2?.postDelayed({ resetViewState(this@DeviceDetailNewActivity) }, 5000)
        }
    }

    private var lastActionTime: Long = 0

    fun showToastThrottled(message: String) {
        // Calls within 1500 ms of the last shown toast are dropped, and only a shown toast moves
        // the mark. Calls at 0, 1000 and 2000 ms show at 0 and 2000.
        if (System.currentTimeMillis() - lastActionTime <= 1500) {
            return
        }
        ToastUtils.showTextInView(getRootContainer(), message)
        lastActionTime = System.currentTimeMillis()
    }

    fun getLazyCount(): Int {
        return buttonNo
    }

    override fun onUserTouch(event: MotionEvent) {
        Logger2.log(TAG, "test----event:" + event.action)
        when (event.action) {
            // A touch cancels the pending message 11. Lifting the finger or cancelling the touch
            // re-arms it 5 s later, so it fires only after touches stop.
            MotionEvent.ACTION_DOWN -> {
                mainHandler.removeMessages(11)
                if (orientation == 0) {
                    scheduleControlsHide()
                } else {
                    toggleControls()
                }
            }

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
        // One controller is built and reused. Its close action finishes this screen.
        if (callController == null) {
            callController = PlaybackController(this).apply {
                setListener(object : PlaybackController.Listener {
                    override fun onClose() = finish()
                    override fun onRefresh() {
                        refreshOverlayState(this@DeviceDetailNewActivity)
                    }
                })
            }
        }
        // Showing only when hidden avoids stacking the same dialog.
        callController?.takeIf { !it.isShowing }?.show()
    }

    /*自定义页面边距*/
    fun computeSpacing(): Int {
        // For example, contentTop 3 gives 48.
        return contentTop * 16
    }

    fun playUrl(flvUrl: String?, fourServer: String?, port: String?) {
        if (flvUrl == null) {
            ToastUtils.showInView(getRootContainer(), R.string.cd)
            return
        }
        // The zoom is reset before a new stream, and scaleFactor is kept in step with the view.
        playView.setScale(1.0f)
        scaleFactor = 1.0f
        executor.execute { updatePlayView(this, flvUrl, fourServer, port) }
    }

    fun hideRecordMenu() {
        val currentCamera = camera
        // Offline cameras stop here with a toast. A null capability leaves the menu unopened.
        if (currentCamera != null && !currentCamera.isOnline) {
            ToastUtils.showToast(R.string.ad)
            return
        }
        if (camera!!.capability == null) return
        // The selector is built once with the device id current at that time.
        if (lifecycleHelper == null) {
            val deviceId = camera!!.deviceId!!
            lifecycleHelper = EventAdapter(this, deviceId = deviceId).apply {
                setOnSelectListener { type, level ->
                    onQualityChanged(this@DeviceDetailNewActivity, type, level)
                }
            }
        }
        // The current quality is pushed on every show so the menu matches the latest selection.
        val currentQuality = deviceInfo!!.currentQuality
        lifecycleHelper!!.setCurrent(currentQuality)
        lifecycleHelper!!.show(orientation != 0)
    }

    /**
     * SIMS告知低流量时间切换提醒
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun lowDataEvent(event: LowDataEvent) {
        // Events for other devices are ignored. TextUtils.equals is also true when both ids are
        // null.
        val hasData = TextUtils.equals(camera?.deviceId, event.deviceId)
        if (!hasData) return
        if (event.state == 1) {
            //切换到低流量状态
            if (camera?.isSimsLowData == false) {
                camera?.base?.simsLowDataUsage = "1"
                EventPoster.getInstance().post(DeviceEvent(deviceId!!))
                checkSimsLowData("verify")
                playerController?.setLowDataMode(true)
                pausePlayback()
                runBackgroundTask()
                MainApplication.getInstance().getDeviceManager().refresh(deviceId, true)
            }
        } else {
            //切换到常规流量状态
            if (camera?.isSimsLowData == true) {
                camera?.base?.simsLowDataUsage = "0"
                EventPoster.getInstance().post(DeviceEvent(deviceId!!))
                // 移除流量覆盖层View
                val overlay = getBinding().lowDataLayout.root

                ViewUtils.hide(overlay)
                countDownTimer?.cancel()

                playerController?.setLowDataMode(false)
                val simsBlocked = MainApplication.getInstance().getDeviceManager().hasSession(camera!!.deviceId)

                // With an existing session, playback resumes directly; otherwise the device is
                // checked first.
                if (simsBlocked) {
                    onMediaPlay()
                } else {
                    CloudBatteryActions.checkDevice(camera!!.deviceId, this)
                }
            }
        }
    }

    fun getScreenMode(): Int = orientation

    /**
     * 切换静音状态，回放模式和直播模式分别保存
     */
    fun toggleMute(saveStatus: Boolean) {
        // In portrait, this clears every pending message and callback on mainHandler, not only
        // message 11, then restarts the 5 s delay.
        if (orientation == 0) {
            mainHandler.removeCallbacksAndMessages(null)
            mainHandler.sendEmptyMessageDelayed(11, 5000)
        }
        // When mode is not 1 and the network is available, the toggle changes nothing.
        if (mode == 1 || !isNetworkAvailable()) {
            audioHandler.removeCallbacksAndMessages(null)
            if (mode == 1) {
                if (deviceInfo!!.muted) {
                    DrawableHelper.setTintedIcon(getBinding().muteIcon, R.color.t, R.drawable.W6)
                    DrawableHelper.setTintedIcon(getBinding().fullscreenControls.muteIcon, R.color.u, R.drawable.W6)
                    deviceInfo!!.muted = false
                    // Replay mute is stored per account and device under
                    // "DEVICE_REPLAY_MUTE_<account>_<deviceId>", separate from the live key.
                    AccountPreferences.of(this, "DEVICE").put(
                        String.format(
                            "DEVICE_REPLAY_MUTE_%1\$s_%2\$s",
                            AccountManager.currentAccount,
                            camera!!.deviceId
                        ), false
                    )
                    if (playView.customMedia != null) {
                        applyMute(false)
                        return
                    }
                } else {
                    DrawableHelper.setTintedIcon(getBinding().muteIcon, R.color.t, R.drawable.U6)
                    DrawableHelper.setTintedIcon(getBinding().fullscreenControls.muteIcon, R.color.u, R.drawable.U6)
                    deviceInfo!!.muted = true
                    AccountPreferences.of(this, "DEVICE").put(
                        String.format(
                            "DEVICE_REPLAY_MUTE_%1\$s_%2\$s",
                            AccountManager.currentAccount,
                            camera!!.deviceId
                        ), true
                    )
                    if (playView.customMedia != null) {
                        applyMute(true)
                        return
                    }
                }
            } else {
                // Live mute toggles only when mic is 1. With saveStatus false, the state changes
                // but is not persisted.
                if (deviceInfo!!.capability.mic == 1) {
                    if (deviceInfo!!.muted) {
                        deviceInfo!!.muted = false
                        if (saveStatus) {
                            AccountPreferences.of(this, "DEVICE").put(
                                String.format(
                                    "DEVICE_MUTE_%1\$s_%2\$s",
                                    AccountManager.currentAccount,
                                    camera!!.deviceId
                                ), false
                            )
                        }
                        if (playView.customMedia != null) {
                            applyMute(false)
                        }
                    } else {
                        deviceInfo!!.muted = true
                        if (saveStatus) {
                            AccountPreferences.of(this, "DEVICE").put(
                                String.format(
                                    "DEVICE_MUTE_%1\$s_%2\$s",
                                    AccountManager.currentAccount,
                                    camera!!.deviceId
                                ), true
                            )
                        }
                        if (playView.customMedia != null) {
                            applyMute(true)
                        }
                    }
                    updateControlButtonStates()
                }
            }
        }
    }

    fun showAnchoredMenu(view: View) {
        // The previous popup is dismissed before its reference is replaced, so it cannot stay on
        // screen unreachable.
        popupWindow?.takeIf { it.isShowing }?.dismiss()
        val menuView = LayoutInflater.from(this).inflate(R.layout.E6, null)
        // This hides the entry for the current speed. toInt() truncates, so 1.5f counts as 1, and
        // the initial 0f hides no entry.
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
        val width = view.measuredWidth

        popupWindow = PopupWindow(menuView, width, ViewGroup.LayoutParams.WRAP_CONTENT, false).apply {
            // A non-null background lets outside touches dismiss the popup on older platform
            // versions.
            setBackgroundDrawable(BitmapDrawable())
            setOutsideTouchable(true)
            setOnDismissListener { scheduleHideDelayed(this@DeviceDetailNewActivity) }
        }

        menuView.setOnTouchListener { v, event ->
            dismissPopupOnOutsideTouch(menuView, this, v, event)
        }

        menuView.findViewById<View>(R.id.vm).setOnClickListener {
            onSpeedOneXClick(this@DeviceDetailNewActivity, it)
        }
        menuView.findViewById<View>(R.id.wm).setOnClickListener {
            onSpeedTwoXClick(this@DeviceDetailNewActivity, it)
        }
        menuView.findViewById<View>(R.id.xm).setOnClickListener {
            onSpeedFourXClick(this@DeviceDetailNewActivity, it)
        }

        if(!popupWindow!!.isShowing) {
            if (orientation == 0) {
                //竖屏
                // 先以不可获取焦点的方式显示，设置沉浸式后再恢复焦点
                popupWindow?.apply {
                    isFocusable = false
                    update()
                    // The y offset lifts the popup above the anchor instead of below it. For
                    // example, with an anchor 40 px high and 10dp = 30 px, the offset is -(40 + 30
                    // + 40) = -110 px.
                    showAsDropDown(view,
                        0,
                        -(view.measuredHeight + DensityUtil.dpToPx(this@DeviceDetailNewActivity, 10) + view.measuredHeight))
                    setFullScreenImmersive(window.decorView)
                    // update() is needed after changing isFocusable so the change reaches the
                    // window that is already showing.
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
                        -(view.measuredHeight + DensityUtil.dpToPx(this@DeviceDetailNewActivity, 10) + view.measuredHeight))
                }
            }
        }

    }

    fun openCapture() {
        // The dialog is created once. is4GCamera is captured at creation and not re-read.
        cellularDialog = cellularDialog ?: VolumeController(this, camera!!.is4GCamera)
        cellularDialog!!.takeUnless { it -> it.isShowing }?.show()
    }

    fun getControlHandler(): Handler = cleanupHandler

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallBusy(event: CallBusyEvent?) {
        // Shared cameras without voice dialogue permission ignore busy events.
        if (camera?.isShare == true && camera?.sharePermission?.voiceDialogue == false) {
            return
        }
        // The event matches when either its device id or its target id equals this camera's.
        if (event == null || (camera!!.deviceId != event.getDeviceId() && camera!!.deviceId != event.getTargetDeviceId())) {
            return
        }
        Logger2.debug("onCallBusy", "---HangUpEvent---"+event.isHangUp())
        setControlsEnabled(event.isHangUp())
    }

    /**
     * 获取订单列表，判断当前是否处于活动中
     */
    fun loadOrderList() {
        // Order types 1, 2 and 3 are requested. On failure nothing changes.
        MainApplication.getInstance().getCloudStorageService().getOrderList(
            listOf(1, 2, 3),
            false, object : CloudStorageService.OrderListCallback {
                override fun onOrderList(
                    cloudStorageOrderBean: CloudStorageOrderBean
                ) {
                    // Syncing starts true only when there is an activity policy, and is cleared
                    // again unless its subject is "PrimeDay".
                    setSyncing(this@DeviceDetailNewActivity, cloudStorageOrderBean.activityPolicy != null)
                    setActivityPolicy(this@DeviceDetailNewActivity, cloudStorageOrderBean.activityPolicy)
                    if (isActivityOrderState(this@DeviceDetailNewActivity)) {
                        if (TextUtils.equals(cloudStorageOrderBean.activityPolicy.subject,
                                "PrimeDay")) {
                            setPageIndex(this@DeviceDetailNewActivity, cloudStorageOrderBean.activityPolicy.discountPercentage)
                        } else {
                            setSyncing(this@DeviceDetailNewActivity, false)
                        }
                    }
                    onPlayTick(this@DeviceDetailNewActivity)
                }

                override fun onFail(code: Int, msg: String?) {
                }
            })
    }

    fun pausePlayback2() {
        // Queued on the executor, so it runs after any earlier player task.
        executor.execute { this.sendCallResponse(this) }
        releaseMediaPlayer()

        hideTimer?.cancel()

        getVisitorBinding().animationView.pauseAnimation() // 暂停动画
        getVisitorBinding().root.visibility = View.GONE // 隐藏动画视图

        // A hung-up call disables the controls. Otherwise polling starts only for own cameras or
        // shares with voice permission.
        if (camera?.isHangup == true) {
            setControlsEnabled(false)
        } else if (camera?.isShare == false || camera?.sharePermission?.voiceDialogue == true) {
            startAcceptPolling()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Assumes an OK result for request 10 always carries data.
        if (resultCode == RESULT_OK && requestCode == 10) {
            val year = data!!.getIntExtra("year", 0)
            val month = data.getIntExtra("month", 0)
            val day = data.getIntExtra("day", 0)

            // Year 0 is the getIntExtra default, meaning no date came back. Dates after today are
            // dropped without posting anything.
            if (year == 0 || TimeFormatter.isAfterToday(year, month, day)) {
                return
            }
            val calendar = Calendar.getInstance()
            camera?.run {
                this.timeConfig?.run {
                    this.tzName?.let {
                        calendar.timeZone = TimeZone.getTimeZone(it)
                    }
                }
            }
            // Calendar months are zero-based, so the month extra is passed through unchanged. The
            // zone is assigned first so that midnight falls in the camera's zone. Without a tzName
            // the device default zone is used.
            calendar.set(year, month, day)
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.MILLISECOND] = 0
            KeyedEventBus.getInstance().with("KEY_CALENDAR", Calendar::class.java).postValue(calendar)
            pausePlayback()
        }
    }

}
