package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import net.jalvinex.network2.model.bean.DevicesInfosBean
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
import unnamed.ActivityCallbacks
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import unnamed.AlertDialogBuilder
import unnamed.BottomControlBar
import unnamed.DeviceActionListener
import unnamed.DeviceHelper
import unnamed.DeviceUtils2
import unnamed.DrawableHelper
import unnamed.LazyValue
import unnamed.ListUtils
import unnamed.PlaybackController
import unnamed.PlayerEventListener
import unnamed.StreamView

/**
 * Device detail screen. It receives view clicks, video, message, device-action, refresh,
 * callback-service and player events through the interfaces listed here.
 */
class DeviceDetailNewActivity : PermissionBaseActivity(),
    View.OnClickListener, VideoChangeLitener, LinkInfo.MessageAdvancedCallback,
    DeviceActionListener, SwipeRefreshLayout.k,
    CallbackService.IMsg, PlayerEventListener, ActivityCallbacks {

    private lateinit var controlBinding: PlaybackController
    private var deviceInfo: BottomControlBar? = null

    private var camera: Camera? = null

    private var deviceId: String? = null

    /**
     * Read by updateControlButtonStates. 0 and 2 have their own button layouts, and any other
     * value falls into the default branch.
     */
    private var mode = 0
    private var pendingExpandValue: Boolean? = null
    private var lastActionTime2: Long = 0
    private var isCall: Boolean = false
    private var currentTimeline: TimelineModel? = null
    /**
     * Changes only the speaker tint in talk mode 1 in updateControlButtonStates.
     */
    private var isActivityReady = false

    private var displayMode = DisplayMode.Normal

    /**
     * Talk mode taken from the camera. 1 picks the q3 speaker drawable, and any other value picks
     * o3.
     */
    private var pendingIndex: Int = 0

    lateinit var visitorBinding: DeviceHelper
    private var callbackHandler: StreamView? = null

    private var pendingPosition: Float? = null

    private var deviceApi: DeviceApiUnit? = null

    val controllerViewModel by LazyValue<VideoControllerViewModel>()

    //加载设备详情
    fun loadDeviceInfo() {
        loadingTracker.show("LOADING", this)
        val currentCamera = camera ?: return
        // deviceApi must be set before this is called, or the !! throws.
        deviceApi!!.getDeviceInfo(currentCamera.gatewayUrl, ListUtils.listOf(deviceId), object : ApiCallback<DevicesInfosBean> {
            override fun onSuccess(result: DevicesInfosBean) {
                // The reply can arrive after the activity has started finishing or been destroyed.
                // In that case it returns before touching any views or state.
                if (isDestroyed || isFinishing) {
                    return
                }
                // The "LOADING" state is cleared on both success and failure, so the indicator
                // shown at the start does not stay up after a reply.
                loadingTracker.setState("LOADING", 0)
                // The camera is replaced with the entry held in the application's camera map for
                // this device id. If there is none, the refresh steps below are skipped.
                setCamera(MainApplication.getInstance().getCameraMap().get(getDeviceId()))
                if (camera != null) {
                    binding.statusLayout.refreshingView.visibility = View.GONE
                    resetCameraState()
                    // pendingIndex comes from the camera's currentTalkMode.
                    // updateControlButtonStates reads it, and a value of 1 selects the q3 speaker
                    // drawable instead of o3.
                    setPendingIndex(camera!!.currentTalkMode)
                    controllerViewModel.initialize(this@DeviceDetailNewActivity, camera!!)
                    onSwipeRefresh()
                    onPullRefresh()
                    resetPlayState()
                    startPlayback()
                    refreshPlayback()
                    handleK5()
                    onResumeRefresh()
                }
                // This runs whether or not a camera was found in the map.
                onDeviceInfoFinished()
            }

            override fun onFail(errorCode: Int, errorMsg: String) {
                if (isDestroyed || isFinishing) {
                    return
                }
                loadingTracker.setState("LOADING", 0)
                onDeviceInfoFailed()
            }
        })
    }

    fun onSpeedClick(view: View) {
        // The view starts rotating before the camera check, so it spins even when there is no
        // camera and no request is made.
        startRotateAnimation(view)
        val cam = camera ?: return
        if (cam.onlineStatus != 8) {
            binding.statusLayout.refreshingView.visibility = View.VISIBLE
        }
        // The rotating view and this activity are handed to DeviceInfoCallback along with the
        // request.
        deviceApi!!.getDeviceInfo(
            cam.gatewayUrl,
            ListUtils.listOf(deviceId), DeviceInfoCallback(view, this)
        )
    }


    /**
     * 麦克风按下
     */
    fun requestRecordPermission(image: Boolean) {
        if (isNetworkAvailable()) return
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // If DeviceUtils2.shouldMuteOnTalk() and the mic is on, toggleMute(false) runs first.
            // It must come before the recording session starts.
            if (DeviceUtils2.shouldMuteOnTalk() && deviceInfo != null && deviceInfo!!.isMicOn) {
                toggleMute(false)
            }
            startRecordingSession(image = image)
        } else {
            // Without the RECORD_AUDIO grant, no session starts here. A dialog is shown, and only
            // its positive button continues through onPermissionDialogConfirm with the same image
            // flag.
            AlertDialogBuilder(this).setTitle(getString(R.string.pb))
                .setMessage(getString(R.string.qb))
                .setPositiveButton(R.string.K6) { dialog, which ->
                    onPermissionDialogConfirm(
                        this,
                        image,
                        dialog,
                        which
                    )
                }
                .setNegativeButton(R.string.z6, null)
                .show()
        }
    }


    fun startRotateAnimation(view: View) {
        val animation = AnimationUtils.loadAnimation(this, R.anim.b)
        // A linear interpolator keeps the rotation speed constant instead of easing in and out.
        val interpolator = LinearInterpolator()
        animation.interpolator = interpolator
        view.startAnimation(animation)
    }

    // Sets enabled state and tint of the record, snapshot, mic and speaker buttons in all control bars for the current mode.
    fun updateControlButtonStates() {
        // Mode 0 sets every control. Mode 2 allows snapshot and mic but turns off record and
        // speaker. Any other mode only turns off record and speaker.
        when (mode) {
            0 -> {
                // The triple-view layout is shown or hidden only here, in mode 0, and is visible
                // only when the camera reports isRealTripleView.
                if (camera != null && camera!!.isRealTripleView) {
                    binding.tripleViewLayout.visibility = View.VISIBLE
                } else {
                    binding.tripleViewLayout.visibility = View.GONE
                }
                binding.recordButton.isEnabled = true
                binding.landscapeControls.recordButton.isEnabled = true
                binding.fullscreenControls.recordButton.isEnabled = true
                binding.snapshotButton.isEnabled = true
                binding.landscapeControls.snapshotButton.isEnabled = true
                binding.fullscreenControls.snapshotButton.isEnabled = true

                // Locking only greys the buttons with W. In mode 0 the record and snapshot buttons
                // were just enabled and stay enabled while locked.
                if (!isControlsLocked()) {
                    // deviceInfo must be non-null in modes 0 and 2, or this throws. The else
                    // branch never reads it.
                    if (deviceInfo!!.isDarkTheme) {
                        // In dark theme all three record buttons use m. Otherwise the main bar
                        // uses t and the landscape and fullscreen bars use u, the same split as
                        // the other buttons.
                        DrawableHelper.setTint(binding.recordButton, R.color.m)
                        DrawableHelper.setTint(binding.landscapeControls.recordButton, R.color.m)
                        DrawableHelper.setTint(binding.fullscreenControls.recordButton, R.color.m)
                    } else {
                        DrawableHelper.setTint(binding.recordButton, R.color.t)
                        DrawableHelper.setTint(binding.landscapeControls.recordButton, R.color.u)
                        DrawableHelper.setTint(binding.fullscreenControls.recordButton, R.color.u)
                    }
                    DrawableHelper.setTint(binding.snapshotButton, R.color.t)
                    DrawableHelper.setTint(binding.landscapeControls.snapshotButton, R.color.u)
                    DrawableHelper.setTint(binding.fullscreenControls.snapshotButton, R.color.u)
                } else {
                    DrawableHelper.setTint(binding.recordButton, R.color.W)
                    DrawableHelper.setTint(binding.landscapeControls.recordButton, R.color.W)
                    DrawableHelper.setTint(binding.fullscreenControls.recordButton, R.color.W)
                    DrawableHelper.setTint(binding.snapshotButton, R.color.W)
                    DrawableHelper.setTint(binding.landscapeControls.snapshotButton, R.color.W)
                    DrawableHelper.setTint(binding.fullscreenControls.snapshotButton, R.color.W)
                }

                // Only a mic setting of exactly 1 enables the mic buttons. Any other value
                // disables them and shows the W6 drawable in W.
                if (deviceInfo!!.settings.mic == 1) {
                    binding.micButton.isEnabled = true
                    binding.landscapeControls.micButton.isEnabled = true
                    binding.fullscreenControls.micButton.isEnabled = true
                    if (!isControlsLocked()) {
                        // The mic drawable shows state: U6 when isMicOn, W6 when off. When locked,
                        // the same drawables are used in W.
                        if (deviceInfo!!.isMicOn) {
                            DrawableHelper.setTintDrawable(binding.micButton, R.color.t, R.drawable.U6)
                            DrawableHelper.setTintDrawable(binding.landscapeControls.micButton, R.color.u, R.drawable.U6)
                            DrawableHelper.setTintDrawable(binding.fullscreenControls.micButton, R.color.u, R.drawable.U6)
                        } else {
                            DrawableHelper.setTintDrawable(binding.micButton, R.color.t, R.drawable.W6)
                            DrawableHelper.setTintDrawable(binding.landscapeControls.micButton, R.color.u, R.drawable.W6)
                            DrawableHelper.setTintDrawable(binding.fullscreenControls.micButton, R.color.u, R.drawable.W6)
                        }
                    } else {
                        if (deviceInfo!!.isMicOn) {
                            DrawableHelper.setTintDrawable(binding.micButton, R.color.W, R.drawable.U6)
                            DrawableHelper.setTintDrawable(binding.landscapeControls.micButton, R.color.W, R.drawable.U6)
                            DrawableHelper.setTintDrawable(binding.fullscreenControls.micButton, R.color.W, R.drawable.U6)
                        } else {
                            DrawableHelper.setTintDrawable(binding.micButton, R.color.W, R.drawable.W6)
                            DrawableHelper.setTintDrawable(binding.landscapeControls.micButton, R.color.W, R.drawable.W6)
                            DrawableHelper.setTintDrawable(binding.fullscreenControls.micButton, R.color.W, R.drawable.W6)
                        }
                    }
                } else {
                    binding.micButton.isEnabled = false
                    binding.landscapeControls.micButton.isEnabled = false
                    binding.fullscreenControls.micButton.isEnabled = false
                    DrawableHelper.setTintDrawable(
                        binding.micButton,
                        R.color.W,
                        R.drawable.W6
                    )
                    DrawableHelper.setTintDrawable(
                        binding.landscapeControls.micButton,
                        R.color.W,
                        R.drawable.W6
                    )
                    DrawableHelper.setTintDrawable(
                        binding.fullscreenControls.micButton,
                        R.color.W,
                        R.drawable.W6
                    )
                }
                // A speaker setting of 0 disables all three speaker buttons. The icon still
                // follows pendingIndex (q3 for 1, o3 otherwise), so the talk mode stays visible.
                if (deviceInfo!!.settings.speaker == 0) {
                    if (pendingIndex == 1) {

                        DrawableHelper.setTintDrawable(
                            binding.speakerButton,
                            R.color.W,
                            R.drawable.q3
                        )
                        DrawableHelper.setTintDrawable(
                            binding.landscapeControls.speakerButton,
                            R.color.W,
                            R.drawable.q3
                        )
                        DrawableHelper.setTintDrawable(
                            binding.fullscreenControls.speakerButton,
                            R.color.W,
                            R.drawable.q3
                        )
                    } else {
                        DrawableHelper.setTintDrawable(
                            binding.speakerButton,
                            R.color.W,
                            R.drawable.o3
                        )
                        DrawableHelper.setTintDrawable(
                            binding.landscapeControls.speakerButton,
                            R.color.W,
                            R.drawable.o3
                        )
                        DrawableHelper.setTintDrawable(
                            binding.fullscreenControls.speakerButton,
                            R.color.W,
                            R.drawable.o3
                        )
                    }
                    binding.speakerButton.isEnabled = false
                    binding.landscapeControls.speakerButton.isEnabled = false
                    binding.fullscreenControls.speakerButton.isEnabled = false
                } else {
                    if (!isControlsLocked()) {
                        if (pendingIndex == 1) {
                            // When isActivityReady is set in talk mode 1, only the tint changes to
                            // m. The drawable already on the speaker buttons is kept, and q3 is
                            // not set.
                            if (isActivityReady) {
                                DrawableHelper.setTint(binding.speakerButton, R.color.m)
                                DrawableHelper.setTint(binding.landscapeControls.speakerButton, R.color.m)
                                DrawableHelper.setTint(binding.fullscreenControls.speakerButton, R.color.m)
                            } else {
                                DrawableHelper.setTintDrawable(
                                    binding.speakerButton,
                                    R.color.t,
                                    R.drawable.q3
                                )
                                DrawableHelper.setTintDrawable(
                                    binding.landscapeControls.speakerButton,
                                    R.color.u,
                                    R.drawable.q3
                                )
                                DrawableHelper.setTintDrawable(
                                    binding.fullscreenControls.speakerButton,
                                    R.color.u,
                                    R.drawable.q3
                                )
                            }
                        } else {
                            DrawableHelper.setTintDrawable(
                                binding.speakerButton,
                                R.color.t,
                                R.drawable.o3
                            )
                            DrawableHelper.setTintDrawable(
                                binding.landscapeControls.speakerButton,
                                R.color.u,
                                R.drawable.o3
                            )
                            DrawableHelper.setTintDrawable(
                                binding.fullscreenControls.speakerButton,
                                R.color.u,
                                R.drawable.o3
                            )
                        }
                    } else {
                        if (pendingIndex == 1) {
                            DrawableHelper.setTintDrawable(
                                binding.speakerButton,
                                R.color.W,
                                R.drawable.q3
                            )
                            DrawableHelper.setTintDrawable(
                                binding.landscapeControls.speakerButton,
                                R.color.W,
                                R.drawable.q3
                            )
                            DrawableHelper.setTintDrawable(
                                binding.fullscreenControls.speakerButton,
                                R.color.W,
                                R.drawable.q3
                            )
                        } else {
                            DrawableHelper.setTintDrawable(
                                binding.speakerButton,
                                R.color.W,
                                R.drawable.o3
                            )
                            DrawableHelper.setTintDrawable(
                                binding.landscapeControls.speakerButton,
                                R.color.W,
                                R.drawable.o3
                            )
                            DrawableHelper.setTintDrawable(
                                binding.fullscreenControls.speakerButton,
                                R.color.W,
                                R.drawable.o3
                            )
                        }
                    }
                    // The speaker is enabled whenever settings.speaker is not 0, even while
                    // controls are locked. The lock only changes the tint to W.
                    binding.speakerButton.isEnabled = true
                    binding.landscapeControls.speakerButton.isEnabled = true
                    binding.fullscreenControls.speakerButton.isEnabled = true
                }
            }

            2 -> {
                binding.snapshotButton.isEnabled = true
                binding.landscapeControls.snapshotButton.isEnabled = true
                binding.fullscreenControls.snapshotButton.isEnabled = true
                DrawableHelper.setTint(binding.snapshotButton, R.color.t)
                DrawableHelper.setTint(binding.landscapeControls.snapshotButton, R.color.u)
                DrawableHelper.setTint(binding.fullscreenControls.snapshotButton, R.color.u)
                // Only the main bar's enabled state is checked, and all three bars are then
                // changed together. This relies on the main, landscape and fullscreen buttons
                // always being enabled or disabled as a set.
                if (binding.recordButton.isEnabled) {
                    DrawableHelper.setTint(binding.recordButton, R.color.W)
                    DrawableHelper.setTint(binding.landscapeControls.recordButton, R.color.W)
                    DrawableHelper.setTint(binding.fullscreenControls.recordButton, R.color.W)
                    binding.recordButton.isEnabled = false
                    binding.landscapeControls.recordButton.isEnabled = false
                    binding.fullscreenControls.recordButton.isEnabled = false
                }

                if (binding.speakerButton.isEnabled) {
                    DrawableHelper.setTint(binding.speakerButton, R.color.W)
                    DrawableHelper.setTint(binding.landscapeControls.speakerButton, R.color.W)
                    DrawableHelper.setTint(binding.fullscreenControls.speakerButton, R.color.W)
                    binding.speakerButton.isEnabled = false
                    binding.landscapeControls.speakerButton.isEnabled = false
                    binding.fullscreenControls.speakerButton.isEnabled = false
                }

                // Unlike mode 0, mode 2 ignores isControlsLocked for the mic tint and always uses
                // t or u.
                if (deviceInfo!!.settings.mic == 1) {
                    binding.micButton.isEnabled = true
                    binding.landscapeControls.micButton.isEnabled = true
                    binding.fullscreenControls.micButton.isEnabled = true
                    if (deviceInfo!!.isMicOn) {
                        DrawableHelper.setTintDrawable(binding.micButton, R.color.t, R.drawable.U6)
                        DrawableHelper.setTintDrawable(binding.landscapeControls.micButton, R.color.u, R.drawable.U6)
                        DrawableHelper.setTintDrawable(binding.fullscreenControls.micButton, R.color.u, R.drawable.U6)
                    } else {
                        DrawableHelper.setTintDrawable(binding.micButton, R.color.t, R.drawable.W6)
                        DrawableHelper.setTintDrawable(binding.landscapeControls.micButton, R.color.u, R.drawable.W6)
                        DrawableHelper.setTintDrawable(binding.fullscreenControls.micButton, R.color.u, R.drawable.W6)
                    }
                } else {
                    binding.micButton.isEnabled = false
                    binding.landscapeControls.micButton.isEnabled = false
                    binding.fullscreenControls.micButton.isEnabled = false
                    DrawableHelper.setTintDrawable(binding.micButton, R.color.W, R.drawable.W6)
                    DrawableHelper.setTintDrawable(binding.landscapeControls.micButton, R.color.W, R.drawable.W6)
                    DrawableHelper.setTintDrawable(binding.fullscreenControls.micButton, R.color.W, R.drawable.W6)
                }
            }
            else -> {
                // Modes other than 0 and 2 disable only record and speaker. Snapshot, mic and the
                // triple-view layout keep whatever state they had before.
                if (binding.recordButton.isEnabled) {
                    DrawableHelper.setTint(binding.recordButton, R.color.W)
                    DrawableHelper.setTint(binding.landscapeControls.recordButton, R.color.W)
                    DrawableHelper.setTint(binding.fullscreenControls.recordButton, R.color.W)
                    binding.recordButton.isEnabled = false
                    binding.landscapeControls.recordButton.isEnabled = false
                    binding.fullscreenControls.recordButton.isEnabled = false
                }

                if (binding.speakerButton.isEnabled) {
                    DrawableHelper.setTint(binding.speakerButton, R.color.W)
                    DrawableHelper.setTint(binding.landscapeControls.speakerButton, R.color.W)
                    DrawableHelper.setTint(binding.fullscreenControls.speakerButton, R.color.W)
                    binding.speakerButton.isEnabled = false
                    binding.landscapeControls.speakerButton.isEnabled = false
                    binding.fullscreenControls.speakerButton.isEnabled = false
                }
            }
        }
    }
}
