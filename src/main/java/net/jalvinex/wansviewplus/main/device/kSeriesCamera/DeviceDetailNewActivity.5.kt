package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.PopupWindow
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.p2p.AppAPI
import com.p2p.MSG_BUTTON_CALL_RESP
import java.util.Timer
import java.util.concurrent.ExecutorService
import net.jalvinex.common.IStoreService
import net.jalvinex.network2.api.web.WebUrls
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.network2.model.bean.SharePermission
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.CallbackService
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout
import net.jalvinex.wansviewplus.support.customview.timeline.AITimeline
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import net.jalvinex.wansviewplus.support.customview.video.AbstractVideoPlayView
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import net.jalvinex.wansviewplus.support.utils.brimelio.BrimeLioManager
import unnamed.AccountPreferences
import unnamed.ActivityBinding
import unnamed.ActivityCallbacks
import unnamed.ActivityHandler
import unnamed.BottomControlBar
import unnamed.CommonDialog
import unnamed.DeviceActionListener
import unnamed.DeviceHelper
import unnamed.DeviceListener
import unnamed.DeviceUtils2
import unnamed.DialogHelper
import unnamed.LazyValue
import unnamed.LinkManager
import unnamed.LiveSession
import unnamed.Logger2
import unnamed.PlayerEventListener
import unnamed.TimeFormatter
import unnamed.ToastUtils
import unnamed.gone
import unnamed.tintRes

class DeviceDetailNewActivity : PermissionBaseActivity(),
    View.OnClickListener,
    VideoChangeLitener,
    LinkInfo.MessageAdvancedCallback,
    DeviceActionListener,
    SwipeRefreshLayout.k,
    CallbackService.IMsg,
    PlayerEventListener, ActivityCallbacks {

    var callbackHandler: ActivityHandler? = null
    var mainHandler: ActivityHandler? = null
    var autoHideHandler: ActivityHandler? = null
    var backgroundHandler: ActivityHandler? = null
    var retryHandler: ActivityHandler? = null

    private var deviceInfo: BottomControlBar? = null
    private var callBinding: DeviceHelper? = null
    private var binding: ActivityBinding? = null
    private var liveSession: LiveSession? = null

    private val storeService: IStoreService
    private var storeFragment: Fragment? = null
    private var camera: Camera? = null
    private var deviceId: String? = null
    private lateinit var playView: AbstractVideoPlayView
    private var cloudStorageViewModel: DeviceListener? = null
    private val viewModel: LazyValue
    private val handler: Handler
    private var isCall: Boolean = false
    private var isDisconnect: Boolean = false
    private var isShowBottom: Boolean = false
    private var isPaused: Boolean = false
    private var isLoading: Boolean = false
    private var isTwoWayVideoOn: Boolean = false
    private var mode: Int = 0
    private var talkMode: Int = 0
    private var orientation: Int = 0
    private var presenter: DialogHelper? = null
    private var displayMode = DisplayMode.Normal
    private val eventHandler2: Handler

    val cameraViewModel: LazyValue
    private var recordTimer: Timer? = null

    private var isActivityVisible: Boolean = false
    private var isFocused: Boolean = false

    private var bufferingShown: Boolean = false
    private var mediaPlayer: MediaPlayer? = null

    private var activityPolicy: CloudStorageOrderBean.ActivityPolicy? = null
    private val executor: ExecutorService
    private var buttonNo: Int = 0
    var isMute: Boolean = false
    private var dualViewEnabled: Boolean = false
    private var dimAlpha: Float = 1.0f
    private var currentVideoPath: String? = null
    private var popupWindow: PopupWindow? = null
    private val checkedChangeListener: RadioGroup.OnCheckedChangeListener
    private val playReadyRunnable: Runnable
    private val pendingRunnable: Runnable

    private var declineCountdownTimer: DeclineCountdownTimer? = null
    private var retryCount: Int = 0
    private var pendingIndex: Int = 0

    private var countDownTimer: CountDownTimer? = null
    private var pendingState: Int = 0

    companion object {
        @JvmField
        var activeDeviceId: String? = null

        fun start2(context: Context, deviceId: String?, mode: Int) {
            val intent = Intent(context, DeviceDetailNewActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            intent.putExtra("mode", mode)
            intent.putExtra("isShowBottom", true)
            context.startActivity(intent)
        }

        fun startWithOptions(
            context: Context, deviceId: String?, mode: Int,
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
            // SINGLE_TOP with REORDER_TO_FRONT brings an existing instance of this screen forward
            // instead of stacking a second one. When it is already on top, the new extras arrive
            // through onNewIntent rather than a fresh onCreate.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            )
            context.startActivity(intent)
        }
    }

    private fun setBottomBarVisible(isSafeColor: Boolean) {
        if (isSafeColor) {
            if (DeviceUtils2.isMain()) {
                requireBinding().R_10.e.visibility = View.GONE
                requireBinding().e.visibility = View.VISIBLE
                // The store fragment is built once per activity. Later calls in this branch only
                // toggle visibility and return.
                if (storeFragment == null) {
                    // The new-user flag is stored per account under "IS_CLOUD_NEW_USER_<account>"
                    // and defaults to false.
                    val isNewUser = AccountPreferences.getInstance(this, "ACCOUNT")
                        .get(
                            String.format(
                                "IS_CLOUD_NEW_USER_%1\$s",
                                AccountManager.currentAccount
                            ), false
                        )!!
                    // dualViewEnabled takes priority over the new-user flag when choosing the
                    // subscribe page.
                    val fragment = if (dualViewEnabled) {
                        storeService.getStoreFragment(
                            WebUrls.getUrlSubscribeActivity(),
                            false
                        )
                    } else if (isNewUser) {
                        storeService.getStoreFragment(
                            WebUrls.getUrlSubscribeNew(),
                            false
                        )
                    } else {
                        storeService.getStoreFragment(
                            WebUrls.getUrlSubscribe(),
                            false
                        )
                    }

                    storeFragment = fragment
                    // commitAllowingStateLoss keeps this from throwing if it runs after the
                    // activity state was saved.
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.H4, fragment!!)
                        .commitAllowingStateLoss()
                }
                return
            } else {
                requireBinding().R_10.e.visibility = View.VISIBLE
                requireBinding().e.visibility = View.GONE
            }


            val isNewUser = AccountPreferences.getInstance(this, "ACCOUNT")
                .get(
                    String.format(
                        "IS_CLOUD_NEW_USER_%1\$s",
                        AccountManager.currentAccount
                    ), false
                )!!

            // With dual view on but no "PrimeDay" policy, the banner texts stay as they were. Only
            // the button background and the f label below are set.
            if (dualViewEnabled) {
                if (activityPolicy != null && TextUtils.equals(
                        activityPolicy!!.subject,
                        "PrimeDay"
                    )
                ) {
                    requireBinding().R_10.h.setText(R.string.L5)
                    val startDate = TimeFormatter.format(activityPolicy!!.startDate)
                    val endDate = TimeFormatter.format(activityPolicy!!.endDate)
                    // pendingState is shown as a percentage, so 30 displays as "30%" next to the
                    // formatted start and end dates.
                    requireBinding().R_10.g.text = String.format(
                        getString(R.string.K5),
                        pendingState.toString() + "%", startDate, endDate
                    )
                    requireBinding().R_10.b.setText(R.string.l6)
                    requireBinding().R_10.d.setImageResource(R.drawable.W0)
                }
            } else {
                if (isNewUser) {
                    requireBinding().R_10.h.setText(R.string.d6)
                    requireBinding().R_10.b.setText(R.string.r6)
                    // The tags on f and b record whether the banner was set up in the new-user or
                    // the returning-user variant.
                    requireBinding().R_10.f.tag = true
                    requireBinding().R_10.b.tag = true
                    requireBinding().R_10.d.setImageResource(R.drawable.X0)
                    requireBinding().R_10.g.setText(R.string.c6)
                } else {
                    requireBinding().R_10.h.setText(R.string.j6)
                    requireBinding().R_10.b.setText(R.string.l6)
                    requireBinding().R_10.d.setImageResource(R.drawable.X0)
                    requireBinding().R_10.g.setText(R.string.c6)
                    requireBinding().R_10.f.tag = false
                    requireBinding().R_10.b.tag = false
                }
            }
            requireBinding().R_10.b.setBackgroundResource(R.drawable.X8)
            requireBinding().R_10.f.setText(R.string.i6)
            return
        } else {
            requireBinding().e.visibility = View.GONE
            requireBinding().R_10.e.visibility = View.GONE
            return
        }
    }

    private fun initRefreshLayout() {
        // Pull-to-refresh by the user is disabled. The spinner is driven only through
        // onRefreshingChanged.
        requireBinding().p0.isEnabled = false
        requireBinding().p0.setColorSchemeColors(ContextCompat.getColor(this, R.color.m))
        resetState()
        cloudStorageViewModel = DeviceListener(this, rootContainer)
    }

    private fun setPlaybackRate(speed: Float) {
        dimAlpha = speed
        playView.setRate(speed)
        // toInt truncates, so 1.5f shows as "1X". Both speed labels are updated so they always
        // match.
        requireBinding().O.d.text = "${speed.toInt()}X"
        val intSpeed2 = speed.toInt().toString() + "X"
        requireBinding().J.y.text = intSpeed2
    }

    private fun resetPlayback() {
        // A paused screen never starts playback. The camera is re-read from the shared map on
        // every call, so its online status is current.
        if (!isPaused) {

            if (!TextUtils.isEmpty(deviceId)) {
                camera = MainApplication.getInstance().getCameraMap()[deviceId]
            }
            if (!TextUtils.isEmpty(deviceId) && camera != null) {

                val onlineStatus = camera!!.onlineStatus

                // Playback is attempted only for onlineStatus 2. Any other status leaves the view
                // unchanged.
                if (2 == onlineStatus) {
                    isLoading = true
                    updateStatusMessage(true, resources.getString(R.string.Kc))
                    // The retry counter and buffering flag are reset so that a new attempt does
                    // not inherit state from the previous one.
                    retryCount = 0
                    bufferingShown = false
                    startWebRtcDelayed()

                    Logger2.log("Play___Test", "=======getPlayUrl=========")
                    // Low-data SIM devices without WebRTC are verified before a play URL is requested
                    if (!(camera != null && camera!!.isSupportWebRTC) && (camera != null && camera!!.isSimsLowData)) {
                        checkSimsLowData("verify")
                        return
                    }
                    LinkManager.requestUrl(
                        deviceId!!,
                        this
                    )
                }
            }
        }
    }

    private fun onPlayFailed(deviceId: String?, resultCode: Int) {
        if (!isDestroyed) {
            dismissLoading()
            // Failures are handled only in mode 0. In other modes, the loading indicator is
            // dismissed and nothing else happens.
            if (mode == 0 && !isDestroyed) {
                if (camera != null && camera!!.isSimsLowData) {
                    val root: ConstraintLayout = requireBinding().G.root
                    root.gone()
                    showSimsLowDataTip()
                    MainApplication.getInstance().getDeviceRepository()!!.updateDevice(deviceId, true)
                }
                Logger2.log(
                    "CameraChannelHelper",
                    "-----PlayFail--new--deviceId:$deviceId\tresultCode:$resultCode"
                )
                // Low-data SIM cameras get the tip instead of a toast. The toast appends the
                // result code, for example "...(-3)". A null camera gets neither.
                if (camera != null && !camera!!.isSimsLowData) {
                    ToastUtils.show(resources.getString(R.string.zc) + "(" + resultCode + ")")
                }
                updatePlayState(3)
                resetControlState()
                refreshPlayView(false)
            }
        }
    }

    private fun scrollTimeline(timeline: AITimeline, time: Long, model: TimelineModel?) {
        timeline.scrollToTime(time, model, 0)
    }

    private fun refreshTimeline() {
        requireBinding().f.refresh()
    }

    private fun postCallViewsUpdate() {
        runOnUiThread { updateCallViews() }
    }

    private fun onPlayInfoReceived(source: String?, token: String?, key: String?) {
        // Play info is ignored unless mode is 1 or 2 and this screen is the latest activity. This
        // keeps a stale callback from starting video behind another screen.
        if ((mode != 2 && mode != 1) || MainApplication.getInstance().latestActivity !is DeviceDetailNewActivity) {
            return
        }
        playView.setDataSource(source, token, key)
        // liveSession must be set by this point, or the !! throws.
        playView.startPlay(liveSession!!.channel, 0)
        autoHideHandler!!.post(playReadyRunnable)
    }

    private fun createActionDialog(): CommonDialog {
        // The dialog cannot be dismissed by back or outside touch. Width -1 is MATCH_PARENT,
        // height -2 is WRAP_CONTENT and gravity 80 is Gravity.BOTTOM, so it sits full-width at the
        // bottom.
        return CommonDialog.Builder(this)
            .setCancelable(false)
            .setContentView(R.layout.p3)
            .setWidth(-1)
            .setHeight(-2)
            .setGravity(80)
            .addClickListener(R.id.SA) { view -> onTopOptionClick(view) }
            .addClickListener(R.id.VA) { view -> onMiddleOptionClick(view) }
            .addClickListener(R.id.Ou) { view -> onBottomOptionClick(view) }
            .build()
    }

    private fun onRecordAudioDialogConfirm(dialog: DialogInterface?, which: Int) {
        checkPermissions(arrayOf("android.permission.RECORD_AUDIO"), TalkPermissionCallback(this))
    }

    private fun sendCallResponse() {
        // The response carries the button number taken from the launching intent.
        val bytes = MSG_BUTTON_CALL_RESP.getBytes(buttonNo, 1)
        AppAPI.sendMsg(deviceId, null, 523, bytes, 16, 127)
    }

    private fun onSpeed4xClick(view: View?) {
        // The comparison goes by label text. Choosing 4X while already at 4X leaves the popup
        // open.
        if (!TextUtils.equals(requireBinding().O.d.text.toString(), "4X")) {
            popupWindow!!.dismiss()
            setPlaybackRate(4.0f)
        }
    }

    private fun onRefreshingChanged(refreshing: Boolean?) {
        // A null value throws here.
        requireBinding().p0.setRefreshing(refreshing!!)
    }

    private fun releasePlayView() {
        if (binding != null) {
            // playView is lateinit, so stopping is skipped if the view was never assigned.
            if (::playView.isInitialized) {
                playView.stopPlay()
            }
        }
    }

    private fun postPlayViewsUpdate() {
        runOnUiThread { updatePlayViews() }
    }

    /**
     * Index 0 hides both panels, 1 shows b, and 2 shows h and reloads its data. Null or any other
     * index changes nothing.
     */
    private fun onPanelIndexChanged(index: Int?) {
        if (index == 0) {
            requireBinding().K.d.tintRes(R.color.E)
            requireBinding().K.e.tintRes(R.color.E)
            requireBinding().L.b.visibility = View.GONE
            requireBinding().L.h.visibility = View.GONE
        } else if (index == 1) {
            requireBinding().K.d.tintRes(R.color.m)
            requireBinding().K.e.tintRes(R.color.E)
            resetControlState()
            requireBinding().L.b.visibility = View.VISIBLE
            requireBinding().L.h.visibility = View.GONE
        } else if (index == 2) {
            requireBinding().K.d.tintRes(R.color.E)
            requireBinding().K.e.tintRes(R.color.m)
            resetControlState()
            requireBinding().L.h.visibility = View.VISIBLE
            requireBinding().L.b.visibility = View.GONE
            refreshPanelData()
        }
    }

    private fun stopAudio() {
        playView.customMedia.stopAudio()
    }

    private fun onCallAccepted() {
        Logger2.log(TAG, "doAccept\uff1adone")
        var withVideo = false
        isCall = false
        if (camera != null && camera!!.isShare) {
            if (camera != null) {
                val sharePermission: SharePermission? = camera!!.sharePermission
                // A shared camera whose owner withheld voice dialogue ends the accept here with no
                // talk and no recording change.
                if (sharePermission != null && !sharePermission.voiceDialogue) {
                    return
                }
            }
        }
        // isCall is cleared before the checks below, so it stays false even when the
        // shared-permission check returns without starting a talk.
        if (!isTalkBlocked()) {
            if (camera != null && camera!!.isSupportTwoWayVideo) {
                setTalkMode(1)
            } else if (!camera!!.isShare && camera!!.isSupportFullDuplex) {
                setTalkMode(1)
            } else if (camera!!.isShare && camera!!.isSupportFullDuplex && camera!!.sharePermission.voiceDialogue) {
                setTalkMode(1)
            }
            // Talk mode 1 needs RECORD_AUDIO, and 0 is PackageManager.PERMISSION_GRANTED. Without
            // it the permission is requested and nothing starts here.
            if (talkMode == 1) {
                if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0) {
                    if (liveSession != null && liveSession!!.isActive) {
                        // A running live recording is stopped before talking starts. Offline, only
                        // a toast is shown, but startTalk below still runs.
                        if (DeviceUtils2.isNetworkConnected()) {
                            stopRecording(false)
                        } else {
                            ToastUtils.showRes(R.string.xc)
                        }
                    }
                    // Outgoing video is added only when two-way video is switched on, the camera
                    // supports it and the CAMERA permission is already granted. Otherwise the talk
                    // is audio-only.
                    if (isTwoWayVideoOn) {
                        if (camera != null && camera!!.isSupportTwoWayVideo
                            && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0
                        ) {
                            withVideo = true
                        }
                    }
                    startTalk(isMute, withVideo)
                    return
                }
                checkPermissions(arrayOf("android.permission.RECORD_AUDIO"), AcceptCallPermissionCallback(this))
                return
            }
            // When talk mode is not 1, accepting only stops an active recording, under the same
            // network rule as above.
            if (liveSession != null && liveSession!!.isActive) {
                if (DeviceUtils2.isNetworkConnected()) {
                    stopRecording(false)
                    return
                }
                ToastUtils.showRes(R.string.xc)
            }
        }
    }

    private fun onSwitchChanged(enabled: Boolean) {
        // The switch state is saved on the executor, off the UI thread.
        executor.execute { saveSwitchState(enabled) }
    }

    private fun onCloudAdClick(view: View?) {
        // With no camera, null device id and vendor code are passed to the URL builder.
        val currentCamera = camera
        SharedMethod.openWebPage(
            this,
            SharedMethod.buildCloudPlanUrl(currentCamera?.deviceId, currentCamera?.vendorCode)
        )
        BrimeLioManager.cloudPlanPageEvent("AppLiveAd")
    }
}
