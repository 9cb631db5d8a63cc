package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.media.AudioManager
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import java.util.Arrays
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.roundToInt
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import net.jalvinex.wansviewplus.support.core.video.CallbackService
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout
import net.jalvinex.wansviewplus.support.customview.video.AbstractVideoPlayView
import net.jalvinex.wansviewplus.support.customview.video.DoubleVideoPlayView
import net.jalvinex.wansviewplus.support.customview.video.RealDoubleVideoPlayView
import net.jalvinex.wansviewplus.support.customview.video.RealTripleVideoPlayView
import net.jalvinex.wansviewplus.support.customview.video.VideoPlayView
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.NetworkUtil
import org.videolan.libvlc.util.VLCUtil
import unnamed.ActivityBinding
import unnamed.ActivityCallbacks
import unnamed.AccountPreferences
import unnamed.DensityUtil
import unnamed.DeviceActionListener
import unnamed.DialogHelper
import unnamed.LazyValue
import unnamed.Logger2
import unnamed.PlaybackController
import unnamed.PlayerEventListener
import unnamed.StreamView
import unnamed.ToastUtils
import unnamed.VolumeController
import unnamed.ViewUtils

class DeviceDetailNewActivity : PermissionBaseActivity(), View.OnClickListener, VideoChangeLitener
    , LinkInfo.MessageAdvancedCallback, DeviceActionListener, SwipeRefreshLayout.OnRefreshListener, CallbackService.IMsg
    , PlayerEventListener, ActivityCallbacks {

    companion object {
        // lvsType of the current camera's capability, "-1" when unknown
        @JvmField
        var lvsType: String? = null

        /**
         * Blocks the calling thread for 500 ms before stopping talk; the finally block stops talk
         * even when the sleep is interrupted.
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

        @JvmStatic
        fun onStreamInterrupt(activity: DeviceDetailNewActivity, id: String?, resultCode: Int) {
            // Acts only while the activity is alive, for this device, and on channel 0; interrupts
            // for any other stream are ignored.
            if (!activity.isDestroyed && id == activity.deviceId && activity.currentChannel == 0) {
                // A stream that is already stopped gets no toast and no reset.
                if (activity.playView.isPlaying()) {
                    Logger2.log("CameraChannelHelper", "----onInterrupt---:" + id + "\tresultCode:" + resultCode)
                    ToastUtils.show(activity.resources.getString(R.string.video_interrupted) + "(" + resultCode + ")")
                    // The player is released before it is reset, after the play state is updated.
                    activity.updatePlayState(3)
                    activity.releasePlayer()
                    activity.resetPlayer(false)
                    return
                }
            }
        }

        @JvmStatic
        fun onDoubleSpeedClick(activity: DeviceDetailNewActivity, view: View?) {
            // The displayed label is compared, so if it already reads "2X" the popup stays open
            // and the speed is unchanged.
            if (!TextUtils.equals(activity.requireBinding().speedBar.speedText.text.toString(), "2X")) {
                // Throws if speedPopup is null.
                activity.speedPopup!!.dismiss()
                activity.setPlaySpeed(2.0f)
            }
        }

        @JvmStatic
        fun onPreviewClosed(activity: DeviceDetailNewActivity) {
            activity.refreshTwoWayVideo()
        }

        @JvmStatic
        fun toggleTalk(stop: Boolean, activity: DeviceDetailNewActivity) {
            if (stop) {
                activity.playView.customMedia.stopTalk()
                return
            }
            activity.playView.customMedia.startTalk()
        }

        @JvmStatic
        fun updatePreviewCards(activity: DeviceDetailNewActivity, hide: Boolean) {
            // Hiding clears both cards, but showing restores only previewCard directly; the
            // secondary card is left to updatePreviewCard.
            if (hide) {
                ViewUtils.gone(activity.requireBinding().previewCard)
                ViewUtils.gone(activity.requireBinding().secondaryCard)
                return
            }
            ViewUtils.visible(activity.requireBinding().previewCard)
            activity.updatePreviewCard()
        }

        @JvmStatic
        fun onNormalSpeedClick(activity: DeviceDetailNewActivity, view: View?) {
            if (!TextUtils.equals(activity.requireBinding().speedBar.speedText.text.toString(), "1X")) {
                activity.speedPopup!!.dismiss()
                activity.setPlaySpeed(1.0f)
            }
        }
    }

    var deviceId: String? = null
    var extraInfo: String? = null

    // 设备信息
    var camera: Camera? = null
    var deviceApi: DeviceApiUnit? = null

    var cloudStorageApi: CloudStorageApi? = null

    var header: DialogHelper? = null
    var binding: ActivityBinding? = null

    var volumeController: VolumeController? = null

    lateinit var playView: AbstractVideoPlayView
    var currentChannel = 0
    var statusFlag = false
    var statusCode = 0
    var cachedState: Boolean? = null

    val uiHandler = Handler()
    val pendingTask = Runnable { }
    var modeFlag: Boolean = false
    var talkMode: Int = 0
    var speedPopup: PopupWindow? = null

    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    var activityPolicy :CloudStorageOrderBean.ActivityPolicy? = null

    var sideStreamView : StreamView? = null
    var spareStreamView : StreamView? = null
    var playbackController : PlaybackController? = null
    var zoomVerge = 0  // 双目切换变焦的分离点焦距
    val lazyLoader = LazyValue()
    val lazyCache = LazyValue()
    var primaryStreamView : StreamView? = null
    var auxStreamView : StreamView? = null
    var secondaryStreamView : StreamView? = null

    val lazyHolder = LazyValue()

    var displayMode = DisplayMode.Normal

    // Returns true and shows a toast when nothing is playing, so callers can return early.
    private fun isPlaybackUnavailable(): Boolean {
        if (!playView.isPlaying()) {
            ToastUtils.showIn(contentFrame(), R.string.video_not_playing)
            return true
        }
        return false
    }

    private fun initView() {
        viewModel().channel().value = currentChannel  // 设置当前频道
        auxStreamView = StreamView(this)
        sideStreamView = StreamView(this)
        spareStreamView = StreamView(this)
        secondaryStreamView = StreamView(this) { context, message -> handleSecondaryMessage(this, context, message) }
        primaryStreamView = StreamView(this) { context, message -> handlePrimaryMessage(this, context, message) }
        // camera must be set before initView runs, or this throws.
        viewModel().bind(this, camera!!)
        header?.nameText?.text = DeviceInfoDictionary.getNameByDevice(camera)
        // Only vertical cameras that are not shared get the side view and a 48 dp left margin;
        // otherwise the margin is reset to 0.
        if(camera!=null && camera!!.isVertical() && !(camera?.isShare() ?: false)){
            header?.sideView?.visibility = View.VISIBLE
            // The cast throws if header, its contentView or its layout params are null.
            val params = header?.contentView?.layoutParams  as ViewGroup.MarginLayoutParams
            params.setMargins(DensityUtil.dp2px(this, 48), 0, 0, 0)
            header?.contentView?.layoutParams = params
        }else{
            header?.sideView?.visibility = View.GONE
            val params = header?.contentView?.layoutParams  as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, 0)
            header?.contentView?.layoutParams = params
        }
        // This is a companion field, so the latest activity to run initView sets it; "-1" when
        // camera or capability is missing.
        lvsType = camera?.capability?.lvsType ?: "-1"
        // The first matching branch wins, so the triple check must stay ahead of the double
        // checks.
        playView = when {
            camera?.isRealTripleView() == true ->  RealTripleVideoPlayView(this).apply {
                setChannels(1, 2)
            }
            camera?.isRealDoubleView() == true -> RealDoubleVideoPlayView(this)
            camera?.isSupportDoubleFrames() == true ->
                DoubleVideoPlayView(this)// 支持双绘制时使用双绘制
            else -> VideoPlayView(this)
        }
        // Index 0 places the player beneath the container's other children; -1 and -2 are
        // MATCH_PARENT and WRAP_CONTENT.
        requireBinding().videoContainer.addView(playView, 0, FrameLayout.LayoutParams(-1, -2))
        // The preference defaults to true when it has never been stored.
        val isCloseNoWifiTips = AccountPreferences.getInstance(this, "ACCOUNT").get(
            "IS_CLOSE_NO_WIFI_TIPS_" + AccountManager.currentAccount, true
        ) as Boolean
        val type = NetworkUtil.getNetworkType(this)
        // The tip appears on a non-Wi-Fi connection, not when there is no network.
        if (type !== NetworkUtil.NetworkType.NETWORK_WIFI
            && type !== NetworkUtil.NetworkType.NETWORK_NO && isCloseNoWifiTips) {
            requireBinding().playerPanel.noWifiTip.visibility = View.VISIBLE
            // Hides the tip after 8 s; ticks do nothing.
            object : CountDownTimer(8000, 1000) {
                override fun onTick(l: Long) {}
                override fun onFinish() {
                    requireBinding().playerPanel.noWifiTip.visibility = View.GONE
                }
            }.start()
        }

        deviceApi = DeviceApiUnit(this)
        cloudStorageApi = CloudStorageApi(this)
        // On an incompatible CPU the remaining setup is skipped, but both API units have already
        // been created.
        if (!VLCUtil.hasCompatibleCPU(this)) {
            Logger2.log(TAG, "LibVLC initialisation failed")
            return
        }
        // Volume keys adjust the media stream while this activity is in front.
        volumeControlStream = AudioManager.STREAM_MUSIC
        talkMode = camera!!.currentTalkMode
        loadData(false)
        setupControls()
        if(camera!=null && camera!!.isSupportTwoWayVideo()){
            requireBinding().cameraPreview.init(lifecycle, deviceId!!, { flag -> onTwoWayVideoChanged(this, flag) }, { onPreviewClosed(this) })
        }

        // dualLensZoomVerge must be non-null; it is rounded to the nearest int, e.g. 2.5 becomes
        // 3.
        zoomVerge = camera!!.dualLensZoomVerge!!.toFloat().roundToInt()

        // Status values 1 and 2 draw the panels at once; any other value shows loading and starts
        // a refresh.
        if (camera!!.refreshStatus != 2 && camera!!.refreshStatus != 1){
            showLoadingState()
            requireBinding().refreshPanel.loadingView.visibility = View.VISIBLE
            startRefresh()
        } else{
            updateStatusBar()
            updateCloudInfo()
            updateToolbar()
            updateFunctionPanel()
        }

        // Shared cameras query service status under masterUid; the last argument is 1 for IPC and
        // 3 otherwise.
        if (camera!!.isShare()) {
            if (camera!!.isIPC()) {
                CloudStorageApi(this).queryServiceStatus(camera!!.masterUid, Arrays.asList(1, 2), 1)
            } else {
                CloudStorageApi(this).queryServiceStatus(camera!!.masterUid, Arrays.asList(1, 2), 3)
            }
        }

        fetchDeviceData()

        // afterSetup runs on the main thread about 500 ms later, after checkPlayState.
        MainScope().launch {
            delay(500L)
            afterSetup()
        }
        checkPlayState()
    }
}
