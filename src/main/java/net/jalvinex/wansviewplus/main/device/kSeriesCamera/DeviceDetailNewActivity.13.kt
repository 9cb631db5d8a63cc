package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.p2p.MSG_PTZ_POSITION_RESP
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.CallbackService
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import unnamed.BottomControlBar
import unnamed.DrawableHelper
import unnamed.DeviceActionListener
import unnamed.LinkManager
import unnamed.EventBus
import unnamed.AlarmController
import unnamed.HudController
import unnamed.DialogHelper
import unnamed.ScheduleController
import unnamed.ActivityCallbacks
import unnamed.Logger2
import unnamed.ViewUtils
import unnamed.PlayerEventListener
import unnamed.DeviceHelper
import unnamed.ToastUtils
import unnamed.ActivityBinding

class DeviceDetailNewActivity : PermissionBaseActivity(),
    View.OnClickListener, VideoChangeLitener, LinkInfo.MessageAdvancedCallback,
    DeviceActionListener, SwipeRefreshLayout.OnRefreshListener,
    CallbackService.IMsg, PlayerEventListener, ActivityCallbacks {

    private lateinit var autoHideRunnable: Runnable

    private var displayMode = DisplayMode.Normal
    private var contentTop = 0
    var dimAlpha = 0f

    companion object {
        /**
         * Extras not set here fall back to the defaults read in initView: not disconnected, no
         * call, button 0.
         */
        fun start2(context: Context, deviceId: String?, mode: Int) {
            val intent = Intent(context, DeviceDetailNewActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            intent.putExtra("mode", mode)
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
            val intent = Intent(context, DeviceDetailNewActivity::class.java).apply {
                putExtra("deviceId", deviceId)
                putExtra("mode", mode)
                putExtra("isCall", isCall)
                putExtra("isDisconnect", isDisconnect)
                putExtra("isShowBottom", isShowBottom)
                putExtra("buttonNo", buttonNo)
                // An existing instance is brought forward instead of stacking a second copy. When
                // it is already on top, Android delivers the intent to onNewIntent, not initView.
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }
            context.startActivity(intent)
        }
    }

    var deviceInfo: BottomControlBar? = null
    private var camera: Camera? = null
    private var deviceId: String? = null
    var animating = false

    private var mode = 0
    var lastTimelineSecond = 0
    var isShowBottom = false

    private var lastDate: String? = null
    var disconnected = false
    var isCall = false
    var buttonNo = 0

    private var deviceStatusListener: HudController? = null
    private var iccidDialog: ScheduleController? = null
    private var dialogHelper: AlarmController? = null

    private var presenter: DialogHelper? = null
    lateinit var binding: ActivityBinding

    private var retryCount = 0

    private lateinit var hideControlsTask: Runnable

    private var scrollView: NestedScrollView? = null

    private lateinit var ptzPositionResp: MSG_PTZ_POSITION_RESP

    override fun initView(savedInstanceState: Bundle?) {

        CallbackService.regIMsg(this)
        EventBus.getDefault().register(this)
        deviceId = intent.getStringExtra("deviceId")

        mode = intent.getIntExtra("mode", 0)
        this.isShowBottom = intent.getBooleanExtra("isShowBottom", true)
        disconnected = intent.getBooleanExtra("isDisconnect", false)
        isCall = intent.getBooleanExtra("isCall", false)
        buttonNo = intent.getIntExtra("buttonNo", 0)
        // Neither starter puts a "date" extra, so this is null when the screen is opened through
        // them.
        lastDate = intent.getStringExtra("date")
        camera = MainApplication.getInstance().getCameraMap()
            .get(deviceId)
        // Returning here happens before any layout is inflated, so binding stays uninitialized;
        // the dialog methods below check for that before touching it.
        if (camera == null) {
            ToastUtils.show(R.string.device_not_found)
            finish()
            return
        }

        displayMode = when {
            (camera?.isRealTripleView() == true) -> DisplayMode.HalfImmersive
            (camera?.isRealDoubleView() == true) -> DisplayMode.Normal
            (camera?.isSupportDoubleFrames() == true) -> DisplayMode.Normal
            else -> DisplayMode.Normal
        }
        updateSystemBars()
        //==========部分布局
        presenter = DialogHelper.inflate(layoutInflater)
        binding = ActivityBinding.inflate(layoutInflater)
        visitorBinding = DeviceHelper.inflate(layoutInflater)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            getStreamModeValue()
        )
        // This becomes the top margin of the main content. Immersive leaves it 0 so content runs
        // under the header. Normal stacks both heights, e.g. 24 + 56 puts content at 80.
        var youwhat = 0
        params.topMargin = getViewportValue()
        when (displayMode) {
            DisplayMode.Immersive -> {
                presenter?.titleBar?.background = null
                presenter?.titleBar?.setBackgroundColor(Color.TRANSPARENT) // Set no background
                presenter?.leftIcon?.let { DrawableHelper.setTint(it, R.color.immersive_header_tint) }
                presenter?.rightIcon?.let { DrawableHelper.setTint(it, R.color.immersive_header_tint) }
                presenter?.titleText?.setTextColor(ContextCompat.getColor(this, R.color.immersive_header_tint))
                binding.root.addView(presenter!!.root, params)
                val behaviorParams = binding.videoLayout.videoContainer.layoutParams as FrameLayout.LayoutParams
                // The video container starts below both the top band and the header, since the
                // header is laid over binding.root.
                behaviorParams.topMargin = getViewportValue() + getStreamModeValue()
                binding.videoLayout.videoContainer.layoutParams = behaviorParams
            }

            DisplayMode.HalfImmersive -> {
                youwhat = getViewportValue()
                presenter?.titleBar?.background = null
                presenter?.titleBar?.setBackgroundColor(Color.TRANSPARENT) // Set no background
                presenter?.leftIcon?.let { DrawableHelper.setTint(it, R.color.immersive_header_tint) }
                presenter?.rightIcon?.let { DrawableHelper.setTint(it, R.color.immersive_header_tint) }
                presenter?.titleText?.setTextColor(ContextCompat.getColor(this, R.color.immersive_header_tint))
                // Here the header is drawn from the very top, and only the video container is
                // pushed down by the header height.
                params.topMargin = 0
                binding.root.addView(presenter!!.root, params)
                val behaviorParams = binding.videoLayout.videoContainer.layoutParams as FrameLayout.LayoutParams
                behaviorParams.topMargin = getStreamModeValue()
                binding.videoLayout.videoContainer.layoutParams = behaviorParams

            }

            else -> {
                youwhat = getViewportValue() + getStreamModeValue()
                params.height = getStreamModeValue() + getViewportValue()
                params.topMargin = 0
                presenter?.titleBar?.let {
                    val padLeft = it.paddingLeft
                    val padRight = it.paddingRight
                    val padBottom = it.paddingBottom
                    // The top band is taken as padding so the title row sits below it while the
                    // bar grows to cover both heights.
                    it.setPadding(padLeft, getViewportValue(), padRight, padBottom)

                    val extraLp = it.layoutParams
                    extraLp.height = getStreamModeValue() + getViewportValue()
                    it.layoutParams = extraLp
                }

                getRootContainer().addView(presenter!!.root, params)
            }
        }
        val bindingLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            topMargin = youwhat  // Adjust top margin above the custom layout
            bottomMargin = getLazyCount()  // Adjust bottom margin below the custom layout
        }
        getRootContainer().addView(binding.root, bindingLayoutParams)

        val wls_LayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            topMargin = getViewportValue()
        }
        getRootContainer().addView(visitorBinding.root, wls_LayoutParams)

        // The view brought forward last is drawn on top. In Normal, visitorBinding ends up above
        // the header.
        when (displayMode) {
            DisplayMode.Immersive, DisplayMode.HalfImmersive -> {
                presenter?.root?.bringToFront()
            }
            DisplayMode.Normal -> {
                presenter?.root?.bringToFront()
                visitorBinding.root.bringToFront()
            }
        }

        // All three layers are attached to the root container first, so the content view is set
        // once with its full stack.
        setContentView(getRootContainer())
        initRefreshLayout()
        initContent()
        bindClickListeners()
    }

    // Match-constraint size pinned to all four parent edges
    fun createFillConstraintParams(): ConstraintLayout.LayoutParams {
        // In ConstraintLayout, 0 is PARENT_ID for the edge fields and MATCH_CONSTRAINT for width
        // and height.
        val params = ConstraintLayout.LayoutParams(0, 0)
        params.topToTop = 0
        params.bottomToBottom = 0
        params.startToStart = 0
        params.endToEnd = 0
        return params
    }

    fun fillDeviceInfo() {
        try {
            deviceInfo = BottomControlBar(this);

            val arrs = arrayOfNulls<String>(8)
            val strArr2 = arrs
            // The URL table is filled only when exactly eight angles are configured; otherwise
            // every slot stays null. An angle above 8 throws here, and the outer catch then ends
            // the fill with the later fields unset.
            if (camera!!.getViewAnglesConfig() != null && camera!!.getViewAnglesConfig().viewAngles.size == 8) {
                for (viewAngles in camera!!.getViewAnglesConfig().viewAngles) {
                    var viewAngle = viewAngles.viewAngle
                    // View angles arrive numbered from 1 and are shifted to 0-based slots, so
                    // angle 3 lands in slot 2; angle 0 is left alone and shares slot 0 with angle
                    // 1.
                    if (viewAngle > 0) {
                        viewAngle--
                    }
                    strArr2!![viewAngle] = viewAngles.url
                }
            }
            deviceInfo!!.viewAngleUrls = strArr2
            deviceInfo!!.livePolicy = camera!!.livePolicy
            deviceInfo!!.deviceId = camera!!.deviceId
            deviceInfo!!.brightness = camera!!.pictureConfig.brightness
            deviceInfo!!.nightMode = camera!!.nightMode
            deviceInfo!!.wlanMac = camera!!.networkConfig.wlanMac
            deviceInfo!!.wanIp = camera!!.networkConfig.wanIp
            deviceInfo!!.speakerVolume = camera!!.audioConfig.speakerVolume
            deviceInfo!!.ethMac = camera!!.networkConfig.ethMac
            deviceInfo!!.onlineStatus = camera!!.onlineStatus
            deviceInfo!!.localDirectProbeUrl = camera!!.networkConfig.localDirectProbeUrl
            deviceInfo!!.localIp = camera!!.networkConfig.localIp
            deviceInfo!!.remoteAddr = camera!!.remoteAddr
            deviceInfo!!.capability = camera!!.capability
            try {
                // A null or non-numeric light mode falls back to 0 instead of aborting the whole
                // fill.
                deviceInfo!!.lightMode = Integer.parseInt(camera!!.lightMode)
            } catch (ignored: Exception) {
                deviceInfo!!.lightMode = 0
            }

            deviceInfo!!.quality = camera!!.getLastQuality(this, deviceId)

            // Modes 0 and 2 read the live mute flag and every other mode reads the replay flag; a
            // null camera gives false.
            deviceInfo!!.isMute =
                if (mode == 0 || mode == 2) (camera?.isLiveMute(this) ?: false) else (camera?.isReplayMute(
                    this
                )?:false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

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
        // The dialog is built once and reused, so later calls only show it again.
        if (dialogHelper == null) {
            dialogHelper = AlarmController(this, deviceId!!, iccId!!)
                .apply {
                    setOnConfirmListener(object : AlarmController.LiveViewState {
                        // The tip is hidden and scrolling restored before reconnecting and
                        // re-applying the layout, so the layout is measured without the tip.
                        override fun onConfirm() {
                            ViewUtils.gone(binding.iccidTip.root)
                            setScrolling(this@DeviceDetailNewActivity, true)
                            LinkManager.connect(
                                getDeviceId()!!,
                                this@DeviceDetailNewActivity,
                                false
                            )
                            applyDisplayLayout(this@DeviceDetailNewActivity)
                        }
                    })
                }
        }
        // This guard prevents stacking a second show on a visible dialog.
        if (dialogHelper?.isShowing == true) {
            return
        }
        dialogHelper?.show()

    }

    fun removeScrollWrapper() {
        val wrapper = scrollView ?: return
        val contentLayout = binding.contentLayout
        val controlPanel = binding.controlPanel
        val index = contentLayout.indexOfChild(wrapper)
        // The panel must leave the wrapper before it is added again, because a view can have only
        // one parent.
        wrapper.removeView(controlPanel)
        contentLayout.removeView(wrapper)
        // Reinserting at the wrapper's former index keeps the sibling order of contentLayout.
        contentLayout.addView(controlPanel, index, createFillConstraintParams())
        // Clearing the field makes a second call return at once.
        scrollView = null
    }

    fun updateNetworkIcon() {
        try {
            val currentCamera = camera
            if (currentCamera == null) {
                binding.ivSignal.visibility = View.GONE
                binding.landscapeBar.ivSignal.visibility = View.GONE
                binding.ivSignalAlt.visibility = View.GONE
                binding.tvSpeed.text = "0 B/s"
                binding.landscapeBar.tvSpeed.text = "0 B/s"
                binding.tvSpeedAlt.text = "0 B/s"
                return
            }
            val iconRes = SharedMethod.getNetworkIconRes(currentCamera, true)
            // An icon resource of 0 means there is no icon, so all three signal views are hidden.
            // The speed texts are left as they are in that case.
            if (iconRes == 0) {
                binding.ivSignal.visibility = View.GONE
                binding.landscapeBar.ivSignal.visibility = View.GONE
                binding.ivSignalAlt.visibility = View.GONE
                return
            }
            // The portrait, landscape and alternate indicators are always updated together so they
            // never disagree.
            binding.ivSignal.visibility = View.VISIBLE
            binding.landscapeBar.ivSignal.visibility = View.VISIBLE
            binding.ivSignalAlt.visibility = View.VISIBLE
            binding.ivSignal.setImageResource(iconRes)
            binding.landscapeBar.ivSignal.setImageResource(iconRes)
            binding.ivSignalAlt.setImageResource(iconRes)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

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
            deviceStatusListener = HudController(this, deviceId!!, iccId!!)
        }
        if (deviceStatusListener?.isShowing == true) {
            return
        }
        deviceStatusListener?.show()
    }

    // Polls every 500 ms until playback is no longer active, then posts the retry task to the UI thread
    fun startAcceptPolling() {
        Thread(object : Runnable {
            var finished = false

            override fun run() {
                while (!finished) {
                    Logger2.log(getLogTag(this@DeviceDetailNewActivity), "doAccept")
                    if (!isPlaybackActive(this@DeviceDetailNewActivity)) {
                        // The flag is set before posting, so the retry task is posted only once.
                        // The loop still sleeps one more interval before the thread ends.
                        finished = true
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


}
