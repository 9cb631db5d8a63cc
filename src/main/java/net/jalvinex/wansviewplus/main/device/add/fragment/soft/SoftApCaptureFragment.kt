/*
 * Scans a QR code with the camera to read a device id in the SoftAP add flow, acting as capture
 * host for the zxing helpers. The camera opens on a background thread once the view is prepared
 * and the preview surface exists, after which a CaptureActivityHandler is built on the main
 * looper. handleDecode receives each decode result. onPause and that thread share cameraActive
 * under a lock on the fragment, so a pause that wins the lock stops the open. A valid id goes into
 * the view model before navigating on; an invalid one shows a toast and decoding restarts two
 * seconds later.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.soft

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.support.tools.zxing.activity.ICaptureActivity
import net.jalvinex.wansviewplus.support.tools.zxing.camera.CameraManager
import net.jalvinex.wansviewplus.support.tools.zxing.utils.BeepManager
import net.jalvinex.wansviewplus.support.tools.zxing.utils.CaptureActivityHandler
import net.jalvinex.wansviewplus.support.tools.zxing.utils.InactivityTimer
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.MainThreadRunner
import net.jalvinex.wansviewplus.databinding.FragmentSoftApCaptureBinding
import net.jalvinex.wansviewplus.util.ToastUtil
import com.google.zxing.Result

class SoftApCaptureFragment : NavBaseFragment(), SurfaceHolder.Callback, ICaptureActivity {

    lateinit var binding: FragmentSoftApCaptureBinding
    lateinit var camera: Camera
    /**
     * Reset in onPause together with closing the camera driver, so after a resume the next toggle
     * starts by turning the torch on.
     */
    var flashOn = false

    private lateinit var cameraManager: CameraManager
    var captureHandler: CaptureActivityHandler? = null
    lateinit var inactivityTimer: InactivityTimer
    lateinit var beepManager: BeepManager
    lateinit var mCropRect: Rect

    var hasSurface = false
    /**
     * isPrepared becomes true only after setupViews has built the inactivity timer and beep
     * manager, which onPause and onResume use.
     */
    var isPrepared = false
    /**
     * Read and written only under the fragment's lock; the camera thread checks it before opening
     * the driver.
     */
    private var cameraActive = false

    override fun getHandler(): Handler {
        // Throws through !! whenever no handler exists, which is before the camera thread has
        // opened the driver and after onPause.
        return captureHandler!!
    }

    override fun getCameraManager(): CameraManager {
        return cameraManager
    }

    override fun setResult(resultCode: Int, data: Intent?) {
    }

    override fun getCropRect(): Rect {
        return mCropRect
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSoftApCaptureBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        inactivityTimer.shutdown()
    }

    override fun onDestroyView() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
    }

    override fun onPause() {
        // Guarded by isPrepared because the timer and beep manager exist only after setupViews.
        // Clearing cameraActive under the lock means a camera thread still waiting for it will see
        // false and skip opening.
        if (isPrepared) {
            synchronized(this) {
                cameraActive = false
                captureHandler?.let {
                    it.quitSynchronously()
                    captureHandler = null
                }
                inactivityTimer.onPause()
                beepManager.close()
                cameraManager.closeDriver()
                flashOn = false
            }

            // Without a surface, the callback is removed so no surface events arrive while paused;
            // onResume registers it again.
            if (!hasSurface) {
                binding.capturePreview.holder.removeCallback(this)
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!hasSurface) {
            binding.capturePreview.holder.addCallback(this)
        }
        // On the first resume isPrepared is already true, because onViewCreated runs before
        // onResume. cameraActive is set before initCamera so any thread it starts is allowed to
        // open the driver.
        if (isPrepared) {
            synchronized(this) { cameraActive = true }
            initCamera()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        isPrepared = true
        viewModel.setExplainList(listOf(binding.textTips.text.toString(), binding.tvNoteScan.text.toString()))
    }

    fun navigateUp(view: View) {
        view.findNavController().navigateUp()
    }

    private fun setupViews() {
        // Keeps the screen on while scanning; onDestroyView clears the flag again.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        when (viewModel.getAddType()) {
            // Only add type 310 gets the special scan target text. Every other value gets the
            // default.
            310 -> {
                binding.textTips.text = String.format(getString(R.string.scan_tip_format), getString(R.string.scan_target_special))
            }
            else -> {
                binding.textTips.text = String.format(getString(R.string.scan_tip_format), getString(R.string.scan_target_default))
            }
        }
        binding.btnInputDeviceId.setOnClickListener {
            navigateUp(it)
        }
        binding.llLight.setOnClickListener { toggleFlashlight(this, it) }
        inactivityTimer = InactivityTimer(activity)
        beepManager = BeepManager(activity)
        // Moves the scan line from the parent's top to 90% of its height over 4.5 seconds, then
        // jumps back and repeats without end.
        val mAnimation =
            TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.9f)
        mAnimation.duration = 4500
        mAnimation.repeatCount = Animation.INFINITE
        mAnimation.repeatMode = Animation.RESTART
        binding.captureScanLine.startAnimation(mAnimation)
    }

    fun toggleFlashlight(fragment: SoftApCaptureFragment, view: View) {
        // Fetches the camera from the current manager on each toggle, since initCamera replaces
        // the manager on every resume. flashOn picks the branch: off switches to torch, on
        // switches to off.
        camera = fragment.cameraManager.getCamera()
        val parameter = camera.parameters
        if (flashOn) {
            parameter.flashMode = Camera.Parameters.FLASH_MODE_OFF
            camera.parameters = parameter
            flashOn = false
        } else {
            parameter.flashMode = Camera.Parameters.FLASH_MODE_TORCH
            camera.parameters = parameter
            flashOn = true
        }
    }

    /**
     * Maps the on-screen crop frame into camera-resolution pixels. Width is scaled by the
     * resolution's y and height by its x, with integer division. For example, resolution
     * 1920x1080, container 540x960 and a 600x600 frame at (240, 500) give left 480, top 1000,
     * right 1680 and bottom 2200.
     */
    fun computeCropRect() {
        val screenResolution = cameraManager.getCameraResolution()
        val previewResolution = cameraManager.getCameraResolution()
        val location = IntArray(2)
        binding.captureCropView.getLocationInWindow(location)
        val x = location[0]
        // Window coordinates include the status bar, so its height is taken off y.
        val y = location[1] - getStatusBarHeight()
        val width = binding.captureCropView.width
        val height = binding.captureCropView.height
        val screenWidth = binding.captureContainer.width
        val screenHeight = binding.captureContainer.height

        val left = x * screenResolution.y / screenWidth
        val top = y * previewResolution.x / screenHeight
        val right = (width * screenResolution.y / screenWidth + left)
        val bottom = (height * previewResolution.x / screenHeight + top)
        mCropRect = Rect(left, top, right, bottom)
    }

    /**
     * Looks up the platform's internal status_bar_height resource by reflection. If any step
     * throws, the trace is printed and 0 is returned, leaving y unshifted.
     */
    private fun getStatusBarHeight(): Int {
        var statusHeight = 0
        try {
            val clazz = Class.forName("com.android.internal.R\$dimen")
            val dimens = clazz.newInstance()
            val resId = clazz.getField("status_bar_height")[dimens].toString().toInt()
            statusHeight = resources.getDimensionPixelSize(resId);
        } catch (e: Exception) {
            e.printStackTrace();
        }
        return statusHeight
    }

    /**
     * Builds a fresh CameraManager each time and drops the old handler. If the surface does not
     * exist yet, surfaceCreated starts the camera thread later.
     */
    fun initCamera() {
        cameraManager = CameraManager(context)
        captureHandler = null
        if (hasSurface) {
            // The surface already exists, so open the camera directly.
            startCameraThread(binding.capturePreview.holder)
        } else {
            binding.capturePreview.holder.addCallback(this)
        }
        inactivityTimer.onResume()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The hasSurface check means repeated calls start at most one thread per surface, and only
        // after onViewCreated has set isPrepared.
        if (!hasSurface) {
            hasSurface = true
            if (isPrepared) {
                startCameraThread(holder)
            }
        }
    }

    /**
     * Opening the driver runs off the main thread; the fragment is passed so the thread locks the
     * same object that onPause uses.
     */
    fun startCameraThread(surfaceHolder: SurfaceHolder) {
        Thread(Runnable {
            openCameraDriver(surfaceHolder, this)
        }).start()
    }

    fun openCameraDriver(holder: SurfaceHolder?, fragment: SoftApCaptureFragment) {
        if (holder == null) {
            // A null holder makes error() throw IllegalStateException on the camera thread.
            error("No SurfaceHolder provided");
            return
        }
        // Holding the fragment's lock orders this against onPause: either the driver opens first
        // and onPause closes it, or cameraActive is already false and nothing opens.
        synchronized(fragment) {
            if (!fragment.cameraActive) {
                return
            }
            // Both initCamera and surfaceCreated can start threads, so a later one finds the
            // driver open, logs and returns.
            if (fragment.cameraManager.isOpen) {
                Logger.warn(
                    fragment.logTag, "initCamera() while already open -- late SurfaceView callback?"
                )
                return
            }
            try {
                fragment.cameraManager.openDriver(holder)
                if (fragment.captureHandler == null) {
                    // Built once per open, only after openDriver has succeeded, and tied to the
                    // main looper.
                    fragment.captureHandler = CaptureActivityHandler(
                        Looper.getMainLooper(),
                        fragment,
                        fragment.cameraManager,
                        768
                    )
                }
                // The crop rect is computed only after a successful open, so getCropRect is valid
                // from this point on.
                fragment.computeCropRect()
            } catch (e: Exception) {
                // This catch runs on the camera thread, so the error dialog is posted to the main
                // thread.
                MainThreadRunner.runOnMain { onCameraOpenFailed(fragment) }
            }
        }
    }

    /**
     * Both the OK button and cancelling route to finish, so every way out of the dialog takes the
     * same path.
     */
    private fun showCameraErrorDialog() {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(getString(R.string.camera_error_title))
        builder.setMessage("Camera error")
        builder.setPositiveButton("OK", DialogInterface.OnClickListener { dialog, which ->
            onErrorDialogOk(this, dialog, which)
        })
        builder.setOnCancelListener(DialogInterface.OnCancelListener {
            onErrorDialogCancelled(this, it)
        })
        builder.show()
    }

    fun onErrorDialogOk(fragment: SoftApCaptureFragment, dialog: DialogInterface, which: Int) {
        fragment.finish()
    }

    fun onErrorDialogCancelled(fragment: SoftApCaptureFragment, dialog: DialogInterface) {
        fragment.finish()
    }

    fun onCameraOpenFailed(fragment: SoftApCaptureFragment) {
        fragment.showCameraErrorDialog()
    }

    override fun finish() {
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        hasSurface = false
    }

    override fun handleDecode(rawResult: Result, bundle: Bundle?) {
        // Every result restarts the inactivity timer and beeps before parsing, even when the text
        // turns out invalid.
        inactivityTimer.onActivity()
        beepManager.playBeepSoundAndVibrate()
        var prefixDid = ""
        var deviceName = ""
        rawResult.text?.let { it ->
            if (it.startsWith("did=")) {
                // A literal backslash-n in the text becomes a real newline before splitting, and
                // trailing empty pieces are dropped. For example, "did=ABC123 x" splits into one
                // line, falls back to splitting on spaces, and gives parts [did=ABC123, x].
                val replace = it.replace("\\n", "\n")
                val strings = replace.split(Regex("\\n")).dropLastWhile { part -> part.isEmpty() }
                var parts = strings.toTypedArray()
                if (parts.size == 1) {
                    parts = replace.split(Regex(" ")).dropLastWhile { part -> part.isEmpty() }.toTypedArray()
                }
                if (parts.size > 1) {
                    val entry = parts[0]
                    // substring(4) drops the did= prefix, so the example gives deviceName ABC123.
                    // prefixDid keeps at most its first three characters, ABC, falls back to a
                    // fixed value when empty, and is only logged.
                    val substring = entry.substring(4)
                    deviceName = substring
                    prefixDid = if (TextUtils.isEmpty(substring)) {
                        ""
                    } else {
                        substring.take(3)
                    }
                    if (TextUtils.isEmpty(prefixDid)) {
                        prefixDid = "AJC"
                    }
                }
            }
            Logger.debug(logTag, "$prefixDid----$deviceName")
        }

        // deviceName stays empty unless the text starts with "did=" and splits into at least two
        // parts; any non-empty id is taken, as on the legacy scan screen.
        if (!TextUtils.isEmpty(deviceName)) {
            viewModel.deviceId = deviceName
            // When the scanned did matches the device already found, navigation stays in this
            // fragment's controller. Otherwise it goes through the activity.
            if (TextUtils.equals(
                    deviceName, viewModel.deviceSearch?.deviceID
                )
            ) {
                findNavController().navigate(R.id.scan_next_destination)
            } else {
                navigateFromActivity(
                    R.id.scan_next_destination
                )
            }
        } else {
            ToastUtil.showShortToast(getString(R.string.invalid_code_tip))
            // The retry is scheduled only while a handler exists; restartDecode checks again
            // because onPause may clear it during the two-second wait.
            if (captureHandler != null) {
                Handler(Looper.getMainLooper()).postDelayed({
                    restartDecode(this)
                }, 2000)
            }
        }
    }

    fun restartDecode(fragment: SoftApCaptureFragment) {
        fragment.captureHandler?.let {
            it.restartPreviewAndDecode()
        }
    }
}
