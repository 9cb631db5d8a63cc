package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Timer
import java.util.concurrent.ExecutorService
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.CallbackService
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout
import net.jalvinex.wansviewplus.support.customview.video.AbstractVideoPlayView
import unnamed.ActivityBinding
import unnamed.ActivityCallbacks
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import unnamed.BottomControlBar
import unnamed.CloudBatteryActions
import unnamed.DeviceActionListener
import unnamed.DeviceOnOffEvent
import unnamed.DeviceUtils2
import unnamed.DialogHelper
import unnamed.DrawableHelper
import unnamed.LazyValue
import unnamed.Logger2
import unnamed.PlayerEventListener
import unnamed.StreamView
import unnamed.TimelineAdapter
import unnamed.ToastUtils
import unnamed.he5

class DeviceDetailNewActivity : PermissionBaseActivity(), View.OnClickListener,
        VideoChangeLitener, LinkInfo.MessageAdvancedCallback, DeviceActionListener,
        SwipeRefreshLayout.OnRefreshListener, CallbackService.IMsg, PlayerEventListener, ActivityCallbacks {
    lateinit var binding: ActivityBinding
    lateinit var playView: AbstractVideoPlayView

    private var deviceInfo: BottomControlBar? = null
    private var recordTimer: Timer? = null

    private var from: Int = 0

    private var camera: Camera? = null
    var deviceId: String? = null
    private var loadingHelper: TimelineAdapter? = null


    private var cameraHandler: StreamView? = null
    private var initialized = false
    private var displayMode: DisplayMode = DisplayMode.Normal
    private var animating = false
    private var pendingState: Int = 0
    private var pendingExpandValue: Boolean? = null
    private var isActivityReady = false


    private var contentTop = 0
    private lateinit var executor: ExecutorService
    private lateinit var mainHandler: Handler
    private lateinit var uiHandler: Handler
    private lateinit var delayHandler: Handler

    lateinit var controllerViewModel: LazyValue
    private var mediaPlayer: MediaPlayer? = null
    private lateinit var autoHideRunnable: Runnable


    private var presenter: DialogHelper? = null

    fun reloadTimelineUrls() {
        playView.customMedia ?: return
        if (isDestroyed) return
        updateStatusMessage(true, resources.getString(R.string.ld))
        lifecycleScope.launch(Dispatchers.IO) {
            val m1 = Ref.ObjectRef<String?>().apply { element = this@DeviceDetailNewActivity.timelineData?.getNextPlayUrl1() }
            val m2 = Ref.ObjectRef<String?>().apply { element = this@DeviceDetailNewActivity.timelineData?.getNextPlayUrl2() }
            val m3 = Ref.ObjectRef<String?>().apply { element = this@DeviceDetailNewActivity.timelineData?.getNextPlayUrl3() }
            if (this@DeviceDetailNewActivity.playMode != 0) {
                // A non-zero playMode replaces the computed next URLs with the entries at index
                // playMode of each play list; a missing list leaves that slot null.
                m1.element = this@DeviceDetailNewActivity.timelineData?.playList1?.get(this@DeviceDetailNewActivity.playMode)
                m2.element = this@DeviceDetailNewActivity.timelineData?.playList2?.get(this@DeviceDetailNewActivity.playMode)
                m3.element = this@DeviceDetailNewActivity.timelineData?.playList3?.get(this@DeviceDetailNewActivity.playMode)
            }
            // The URLs are read on the IO dispatcher, but PageSwitchCoroutine runs on the main
            // thread.
            withContext(Dispatchers.Main) {
                PageSwitchCoroutine(this@DeviceDetailNewActivity, m1, m2, m3)
            }
        }
    }

    fun toggleExpand(isExpand: Boolean) {
        // The first call only snaps to the requested state, so the initial layout never animates.
        if (!initialized) {
            initialized = true
            resetAnimations(); applyExpandState(isExpand); return
        }

        val isVertical = camera?.isRealTripleView() == true
        // Animation needs a triple-view camera and a laid-out container. Otherwise any queued
        // request is dropped and the state is applied at once.
        if (!isVertical || !::binding.isInitialized || !binding.videoContainer.isLaidOut) {
            pendingExpandValue = null
            animating = false
            resetAnimations()
            applyExpandState(isExpand)
            return
        }

        // While an animation runs, only the latest request is kept; earlier queued values are
        // overwritten.
        if (animating) {
            pendingExpandValue = isExpand
        } else {
            animateOverlayExpand(isExpand)
        }
    }

    fun stopCountDownIf4G() {
        if (camera?.is4GCamera() != true) {
            return
        }
        if (DeviceUtils2.isCountingDown()) {
            Logger2.d(logTag, "stop count down")
            runOnUiThread {
                refreshPlayerContent()
            }
        }
    }

    fun handleTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN && playView.customMedia != null) {
            // Clearing every pending callback on uiHandler stops a delayed onVideoReady from a
            // previous release firing mid-press.
            uiHandler.removeCallbacksAndMessages(null)
            showControls(true, false)
            toggleSpeak(true)
        } else if (event.action == MotionEvent.ACTION_UP ||
                event.action == MotionEvent.ACTION_CANCEL
        ) {
            // Before the activity is ready, a release is consumed without stopping speech or
            // scheduling anything.
            if (!isActivityReady) return true
            toggleSpeak(false)
            // Message 11 is posted 5 s after release and onVideoReady runs 1 s after release.
            mainHandler.sendEmptyMessageDelayed(11, 5000L)
            uiHandler.postDelayed({
                onVideoReady()
            }, 1000)
        }
        // Every event is consumed, including ones this method ignores.
        return true
    }

    fun stopVideoRecord(showAnim: Boolean, immediately: Boolean) {
        deviceInfo?.let {
            if (it.recording) {
                // The flag is cleared first, so a second call finds recording false and does
                // nothing.
                it.recording = false
                DrawableHelper.setTint(binding.recordIndicator, R.color.t)
                DrawableHelper.setTint(binding.bottomControls.recordButton, R.color.u)
                DrawableHelper.setTint(binding.landscapeControls.recordButton, R.color.u)

                recordTimer?.let {
                    it.cancel()
                    it.purge()
                }
                // recordSeconds lives in the companion object, so this resets the count shared by
                // every instance.
                recordSeconds = 0
                Logger2.log(logTag, "takeVideoRecord stop")
                binding.bottomControls.recordTimeText.text = "00:00"
                binding.bottomControls.recordTimeLayout.setVisibility(View.GONE)
                if (playView.customMedia != null) {
                    // With immediately set, stopRecord runs on the calling thread; otherwise
                    // finishRecording runs on the executor.
                    if (immediately) {
                        playView.customMedia.stopRecord()
                    } else {
                        executor.execute {
                            finishRecording(showAnim)
                        }
                    }
                }
            }
        }
    }

    fun togglePrivacyMode() {
        videoBinder.showLoading("Wait", this)
        if
                (camera?.isBatteryCamera() == true) {
            if (!camera!!.isSupportWebRTC()) {
                CloudBatteryActions.connect(deviceId!!, object : LinkInfo.MessageCallback {
                    override fun onConnectSuccess(info: LinkInfo) {
                        val deviceApi = DeviceApiUnit(this@DeviceDetailNewActivity)
                        deviceApi.updateHibernate(
                                camera!!.deviceId, 0,
                                object : ApiCallback {
                                    override fun onSuccess(`object`: Any?) {
                                        videoBinder.hideLoading("Wait", 0)
                                        camera?.hibernateConfig?.enable = 0
                                        // Success sets hibernate enable to 0 and posts an on/off
                                        // event with value 1. The "Wait" loading indicator is
                                        // hidden on every outcome.
                                        he5.c().m(DeviceOnOffEvent(currentDeviceId(), 1))
                                    }

                                    override fun onFail(errorCode: Int, message: String) {
                                        videoBinder.hideLoading("Wait", 0)
                                    }
                                })
                    }

                    override fun onConnectFail(deviceId: String, resultCode: Int) {
                        ToastUtils.show(R.string.W)
                        videoBinder.hideLoading("Wait", 0)
                    }
                }, true)
                return
            }
        }
        // All other cameras update directly; camera!! throws if no camera is set.
        val deviceApi = DeviceApiUnit(this)
        deviceApi.updateHibernate(
                camera!!.deviceId, 0,
                object : ApiCallback {
                    override fun onSuccess(`object`: Any?) {
                        videoBinder.hideLoading("Wait", 0)
                        camera?.hibernateConfig?.enable = 0
                        he5.c().m(DeviceOnOffEvent(currentDeviceId(), 1))
                    }

                    override fun onFail(errorCode: Int, message: String) {
                        videoBinder.hideLoading("Wait", 0)
                    }
                })
    }

    inner class DeclineCountdownTimer(millisInFuture: Long, countDownInterval: Long) :
            CountDownTimer(millisInFuture,
                    countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division shows whole seconds remaining: 4999 ms displays as "4".
            visitorBinding.visitorCallView.setTextDeclineTime(String.format(resources.getString(R.string.z8),
                    (millisUntilFinished / 1000).toString()))
        }

        override fun onFinish() {
            // When the countdown ends, the call view's back action is triggered.
            visitorBinding.visitorCallView.onBack.trigger()
        }
    }

    override fun onConnectSuccess(linkInfo: LinkInfo) {
        // Posted with runOnUiThread, so the handler runs on the main thread whatever thread
        // delivers the callback.
        runOnUiThread { onConnectSuccess2(linkInfo) }
    }

    override fun onConnectFail(deviceId: String, resultCode: Int) {
        runOnUiThread { onPlayFail(deviceId, resultCode) }
    }

    companion object {
        fun start2(context: Context, deviceId: String?, mode: Int) {
            context.startActivity(Intent(context, DeviceDetailNewActivity::class.java).apply {
                putExtra("deviceId", deviceId)
                putExtra("mode", mode)
                // This entry point always shows the bottom bar.
                putExtra("isShowBottom", true)
            })
        }

        /**
         * Companion fields are shared by every instance of this activity.
         */
        var activeDeviceId: String? = null
        var recordSeconds: Int = 0

        fun startWithOptions(
                context: Context,
                deviceId: String?,
                mode: Int,
                isShowBottom: Boolean,
                isMotion: Boolean,
                isCall: Boolean,
                platform: Int
        ) {
            context.startActivity(Intent(context, DeviceDetailNewActivity::class.java).apply {
                putExtra("deviceId", deviceId)
                putExtra("mode", mode)
                putExtra("isCall", isCall)
                // isMotion is stored under the "isDisconnect" key and platform under "buttonNo".
                putExtra("isDisconnect", isMotion)
                putExtra("isShowBottom", isShowBottom)
                putExtra("buttonNo", platform)
                // SINGLE_TOP with REORDER_TO_FRONT brings an existing instance forward instead of
                // stacking a new one.
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            })
        }
    }
}
