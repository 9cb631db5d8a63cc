/*
 * Shows a camera's live video next to a Wi-Fi strength icon and text, and leaves for the home
 * screen when the play button is pressed. The lifecycle drives playback: onStart sets up the
 * player, and onResume connects when canPlay() allows it. Link failures and player stop callbacks
 * share one delayed reconnect path, a main-looper handler guarded by the reconnecting flag.
 * DeviceRefreshEvent posts for this device reload the cached camera, may reconnect, and redraw the
 * signal. onPause takes a background snapshot, whose task posts that same event.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import java.util.concurrent.Executors
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import net.jalvinex.wansviewplus.util.PreferenceStore
import org.greenrobot.eventbus.EventBus
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent
import unnamed.DeviceStoreFactory
import unnamed.EventPage
import unnamed.EventTracker
import net.jalvinex.wansviewplus.connect.LinkManager
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.BitmapLoader
import net.jalvinex.wansviewplus.databinding.FragmentWifiSignalBinding

class WifiSignalFragment : NavBaseFragment() {
    private lateinit var binding: FragmentWifiSignalBinding
    /**
     * Set by updateSignalIcon: false for readings of 75 or more, true for anything lower.
     */
    private var weakSignal = false
    /**
     * Disk and player snapshot work runs on a one-off single-thread executor. shutdown() right
     * after execute() still lets the queued task finish and then frees the thread.
     */
    private fun captureSnapshotIfPlaying() {
        // only snapshot while the stream is playing
        if (binding.player.playerState != 3) return

        val singleThreadExecutor = Executors.newSingleThreadExecutor()
        singleThreadExecutor.execute {
            // With three or more stored snapshots for the device, deleteSnapshot is called before
            // the new one is taken.
            if (BitmapLoader.countSnapshots(camera?.deviceId) > 2) {
                BitmapLoader.deleteSnapshot(camera?.deviceId)
            }

            binding.player.takeSnapShot(
                MainApplication.accountDirResolver.resolve(camera?.deviceId),
                1280,
                720
            )

            try {
                // A 100 ms pause separates taking the snapshot from updateSnapshot. An interrupt
                // only prints the trace, and the task carries on.
                Thread.sleep(100)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            BitmapLoader.updateSnapshot(camera?.deviceId)
            // Registered subscribers, this fragment included, get the event. onRefreshData ignores
            // it unless the id matches.
            EventBus.getDefault().post(DeviceRefreshEvent(camera?.deviceId))
        }
        singleThreadExecutor.shutdown()
    }
    private var camera: Camera? = null

    /**
     * Bound to the main looper, so the reconnect runnable touches views and lifecycle state on the
     * UI thread.
     */
    private val handler = Handler(android.os.Looper.getMainLooper())
    private var reconnectRunnable: Runnable? = null
    /**
     * True from scheduling until the runnable fires, a connect succeeds, or onResume resets it.
     * While true, bursts of onError, onEnd, onVideoStop or onConnectFail collapse into one retry.
     */
    private var reconnecting = false
    private fun scheduleReconnect() {
        if (reconnecting || !canPlay()) {
            Logger.log(
                logTag,
                "scheduleReconnect skip: isReconnecting=$reconnecting, canPlay=${canPlay()}"
            )
            return
        }

        reconnecting = true

        // Removing any earlier runnable keeps at most one retry pending.
        reconnectRunnable?.let {
            handler.removeCallbacks(it)
        }

        reconnectRunnable = Runnable {
            reconnecting = false

            // The retry fires 3000 ms later. It re-checks attachment and canPlay because the
            // fragment or camera may have changed meanwhile.
            if (!isAdded || requireActivity().isDestroyed) return@Runnable
            if (!canPlay()) return@Runnable

            connectCamera()
        }

        handler.postDelayed(reconnectRunnable!!, 3000)
    }
    private fun updateSignalIcon() {
        // Example: 60 gives the W2 icon with O2 text and weakSignal true, while 10 gives U2 with
        // P2. A null reading leaves the icon and text as they were.
        val wifiSignal = camera?.networkConfig?.wifiSignal?.toInt()
        wifiSignal?.let { signal ->
            when {
                signal >= 75 -> {
                    binding.signalIcon.setImageResource(R.drawable.X2)
                    binding.signalText.setText(R.string.O2)
                    weakSignal = false
                }

                signal >= 50 -> {
                    binding.signalIcon.setImageResource(R.drawable.W2)
                    binding.signalText.setText(R.string.O2)
                    weakSignal = true
                }

                signal >= 25 -> {
                    binding.signalIcon.setImageResource(R.drawable.V2)
                    binding.signalText.setText(R.string.Q2)
                    weakSignal = true
                }

                else -> {
                    binding.signalIcon.setImageResource(R.drawable.U2)
                    binding.signalText.setText(R.string.P2)
                    weakSignal = true
                }
            }
        }
    }

    private var signalDialog: CommonDialog? = null
    /**
     * Bound to the dialog's r2 view. It closes the dialog and exits to home regardless.
     */
    private val retryClickListener = View.OnClickListener {
        signalDialog?.dismiss()
        exitToHome()
    }

    private fun initVideoPlayer() {
        // Opens the camera channel first if it is not already connected.
        if (!MainApplication.getInstance().getCameraChannelHelper().isConnected(camera?.deviceId)) {
            MainApplication.getInstance().getCameraChannelHelper().connect(camera?.deviceId, null)
        }

        binding.player.init(0, 0, viewModel.deviceId, null, 0, 0)

        binding.player.setOnVideoChangeListener(object : VideoChangeLitener {

            override fun onLoadComplet() {
                if (!isAdded || requireActivity().isDestroyed) return

                binding.loadingView.visibility = View.GONE
            }

            override fun onTimeChange(timestamp: Long) {
            }

            // onError, onEnd and onVideoStop react the same way: show the loading view, then
            // request a retry.
            override fun onError() {
                Logger.log(logTag, "onError")

                if (!isAdded || requireActivity().isDestroyed) return

                binding.loadingView.visibility = View.VISIBLE
                scheduleReconnect()
            }

            override fun onEnd() {
                Logger.log(logTag, "onEnd")

                if (!isAdded || requireActivity().isDestroyed) return

                binding.loadingView.visibility = View.VISIBLE
                scheduleReconnect()
            }

            override fun onVideoStop() {
                Logger.log(logTag, "onVideoStop")

                if (!isAdded || requireActivity().isDestroyed) return

                binding.loadingView.visibility = View.VISIBLE
                scheduleReconnect()
            }

            override fun onSurfaceChange() {}

            override fun onBufferChanged(progress: Float) {}

            override fun onFirstBufferChanged(progress: Float) {}
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // The camera comes from the cache and may be null. In that case canPlay() is false and the
        // signal view stays unset.
        camera = MainApplication.getInstance().deviceCache.get(viewModel.deviceId)
        updateSignalIcon()
        binding.titleText.setText(R.string.N2)
        binding.playButton.setOnClickListener {
            val wifiSignal = camera?.networkConfig?.wifiSignal?.toInt()
            // Readings below 25 (e.g. 20) show the warning dialog first. A null reading or 25 and
            // above exits directly.
            if (wifiSignal != null && wifiSignal < 25) {
                showSignalDialog()
            } else {
                exitToHome()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWifiSignalBinding.inflate(inflater)
        return binding.root
    }

    /**
     * The pending retry is cancelled before the player is destroyed. Battery cameras also have
     * their channel disconnected.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        reconnectRunnable?.let {
            handler.removeCallbacks(it)
        }
        binding.player.destroy()
        if (camera?.isBatteryCamera() == true) {
            MainApplication.getInstance().getCameraChannelHelper().disconnect(viewModel.deviceId, true)
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Snapshots happen on pause, but only while the player reports it is playing.
        captureSnapshotIfPlaying()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshData(event: DeviceRefreshEvent) {
        if (!TextUtils.equals(event.deviceId, viewModel.deviceId)) return
        camera = MainApplication.getInstance().deviceCache.get(viewModel.deviceId)
        // Connects only while resumed. Otherwise onResume will connect later.
        if (canPlay() && isResumed) {
            connectCamera()
        }
        updateSignalIcon()
    }

    override fun onResume() {
        super.onResume()
        // Clears any pending retry and the flag, so the fresh connect below is not blocked by a
        // stale guard.
        reconnectRunnable?.let {
            handler.removeCallbacks(it)
        }
        reconnecting = false
        if (canPlay()) {
            connectCamera()
        }
    }

    private fun canPlay(): Boolean {
        // Needs a non-empty accessKey and stunServers plus an online camera. A null camera yields
        // false.
        return camera?.run {
            !TextUtils.isEmpty(accessKey)
                    && !TextUtils.isEmpty(stunServers)
                    && isOnline()
        } ?: false
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the player is initialised again after each stop/start cycle.
        initVideoPlayer()
    }

    private fun connectCamera() {
        Logger.log(logTag, "play")

        // The final argument tells LinkManager whether this is a battery camera.
        LinkManager.connect(
            viewModel.deviceId, object : LinkInfo.MessageCallback {

                override fun onConnectFail(message: String?, code: Int) {
                    Logger.log(logTag, "onConnectFail, resultCode=$code")
                    // Failures go through scheduleReconnect, so they are dropped while a retry is
                    // already pending.
                    scheduleReconnect()
                }

                override fun onConnectSuccess(info: LinkInfo?) {
                    Logger.log(logTag, "onConnectSuccess")

                    // Clearing the flag here lets later failures schedule a new retry. Playback
                    // uses the camera's biggestQuality.
                    reconnecting = false
                    camera?.let {
                        binding.player.play(it.biggestQuality, true)
                    }
                }

            }, camera?.isBatteryCamera() == true
        )
    }

    private fun exitToHome() {
        val deviceCount = MainApplication.getInstance().deviceCache.devices.size
        val deviceStore = DeviceStoreFactory.storeFor(requireActivity())

        // When the store holds this device and it is the only cached device, the app navigates
        // inside the graph. Otherwise it starts HomeActivity. A null device id is checked as "".
        if (deviceStore.containsDevice(camera?.deviceId ?: "") && deviceCount == 1) {
            findNavController().navigate(WifiSignalFragmentDirections.actionToHome())
        } else {
            // Sets isRunning to true only when it was false. A null manager is skipped.
            if (viewModel.dataSyncManager?.isRunning == false) {
                viewModel.dataSyncManager?.isRunning = true
            }
            startActivity(Intent(activity, HomeActivity::class.java))

            // With exactly one device and isFirstLaunch false, it calls markFirstLaunch and tracks
            // an ADD_DEVICE event carrying the device id.
            if (deviceCount == 1 && !PreferenceStore.isFirstLaunch(requireActivity())) {
                PreferenceStore.markFirstLaunch(requireActivity())
                EventTracker.track(
                    requireActivity(),
                    EventPage.ADD_DEVICE,
                    "deviceId" to camera?.deviceId
                )
            }
        }
    }

    private fun showSignalDialog() {
        context?.let {
            // The dialog is built once and reused. show() runs only when it is not already
            // visible, and nothing happens without a context.
            if (signalDialog == null) {
                signalDialog = CommonDialog.Builder(it)
                    .setContentLayout(R.layout.u3)
                    .setWidth(327)
                    .setClickListener(R.id.r2, retryClickListener).build()
            }
            if (signalDialog != null && !signalDialog!!.isShowing) {
                signalDialog?.show()
            }
        }
    }
}
