/*
 * Shows a back-camera preview and decodes QR codes from it with ML Kit to begin adding a device.
 * onResume requests the camera provider, which binds a preview and an analysis use case. Each
 * frame goes on one background thread to the scanner, and the scanner's success callback acts on
 * the first readable code. A volatile pause flag, shared by that thread and the main thread, stops
 * decoding once a code is taken; it is cleared two seconds after a rejected code, or on pause. A
 * code with a did field leads to the fast-add screen, while the manual button instead waits for a
 * bind token.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.wifi

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.annotation.OptIn
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.support.tools.zxing.utils.BeepManager
import net.jalvinex.wansviewplus.databinding.FragmentFastScanQRBinding
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.MainThreadRunner
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.util.gone

class FastScanQRFragment : NavBaseFragment() {

    companion object {
        /**
         * One thread, so frames are analysed in order and never at the same time; it lives from
         * first use until onDestroy shuts it down.
         */
        private fun createSingleThreadExecutor(): ExecutorService = Executors.newSingleThreadExecutor()

        /**
         * Limits the scanner to QR codes, so other barcode formats in view are never reported.
         */
        private fun createBarcodeScanner(): BarcodeScanner {
            val options = BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
            return BarcodeScanning.getClient(options)
        }
    }

    private lateinit var binding: FragmentFastScanQRBinding
    /**
     * Set once the provider future resolves and null until then; bindCameraUseCases returns
     * without binding while it is null.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    private var imageAnalysis: ImageAnalysis? = null
    /**
     * Camera from the last successful bind, cleared on unbind; the torch button does nothing while
     * it is null.
     */
    private var camera: Camera? = null
    /**
     * Mirrors the torch state last requested; unbindCamera resets it to false so the next toggle
     * asks for the torch on.
     */
    private var torchOn: Boolean = false
    /**
     * Written on the main thread by result callbacks and reset tasks and read on the analysis
     * thread, hence volatile; true from a taken code until the reset.
     */
    @Volatile
    private var scanPaused: Boolean = false
    /**
     * The one delayed reset still queued on mainHandler, kept so it can be replaced or removed on
     * pause.
     */
    private var pendingResetTask: Runnable? = null
    private lateinit var beepManager: BeepManager
    /**
     * Lazy, so the executor and scanner are created on first use; onDestroy still calls value,
     * which creates them if no frame ever used them and then closes them.
     */
    private val analysisExecutorLazy: Lazy<ExecutorService> = lazy { createSingleThreadExecutor() }
    private val mainHandler = Handler(Looper.getMainLooper())
    private val barcodeScannerLazy: Lazy<BarcodeScanner> = lazy { createBarcodeScanner() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFastScanQRBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Runs after setupViews, so the tips text passed on is the scan title set there rather
        // than the layout's text.
        viewModel.setExplainList(listOf(binding.textTips.text.toString(), binding.tvNoteScan.text.toString()))
    }

    override fun onDestroyView() {
        // Undoes the keep-screen-on flag that setupViews added, so leaving this page lets the
        // screen sleep again.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        getBarcodeScanner().close()  // 关闭 ML Kit 扫描器
        getAnalysisExecutor().shutdown()  // 关闭分析线程池
    }

    override fun onPause() {
        // Drops a queued reset and clears the pause flag so scanning starts fresh after resume
        // instead of staying paused; the camera is unbound here and bound again in onResume.
        val pendingTask = pendingResetTask
        if (pendingTask != null) {
            mainHandler.removeCallbacks(pendingTask)
        }
        pendingResetTask = null
        scanPaused = false
        unbindCamera()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        requestCameraProvider()
    }

    private fun setupViews() {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)  // 保持屏幕常亮
        binding.textTips.text = getString(R.string.scan_qr_title)
        binding.btnReplace.setOnClickListener(::onManualInputClick)
        binding.llLight.setOnClickListener(::onTorchButtonClick)
        beepManager = BeepManager(activity)
        // 扫描线动画：从上到下循环
        TranslateAnimation(/* fromXType = */ Animation.RELATIVE_TO_PARENT, /* fromXValue = */ 0f,
            /* toXType = */ Animation.RELATIVE_TO_PARENT, /* toXValue = */ 0f, /* fromYType = */
            Animation.RELATIVE_TO_PARENT, /* fromYValue = */ 0f, /* toYType = */
            Animation.RELATIVE_TO_PARENT, /* toYValue = */ 0.90f).apply {
            // Moves the line from the top down to 90% of the parent's height over 4.5 seconds,
            // then jumps back to the top.
            duration = 4500L
            repeatCount = Animation.INFINITE  // 无限循环
            repeatMode = Animation.RESTART  // 重复时重新从头开始
            binding.captureScanLine.startAnimation(this)
        }
        // When viewModel.isPaired() is true, the note text and btnReplace are hidden, so the
        // manual path through onManualInputClick cannot be reached.
        if (viewModel.isPaired()) {
            binding.tvNoteScan.gone()
            binding.btnReplace.gone()
        }
    }

    /**
     * Called on every resume; the listener runs on the main thread once the future has finished,
     * so onCameraProviderReady can touch views.
     */
    fun requestCameraProvider() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())  // 获取相机提供者
        // 在主线程回调
        cameraProviderFuture.addListener({ onCameraProviderReady(cameraProviderFuture) },
            ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * The future is already done when this runs, so get() returns at once or throws the init
     * failure, which is logged and shown as a dialog that closes the activity.
     */
    private fun onCameraProviderReady(future: ListenableFuture<ProcessCameraProvider>) {
        try {
            cameraProvider = future.get()
            bindCameraUseCases()
        }
        catch (e: Exception) {
            Logger.error(logTag, "Camera provider init failed", e)
            MainThreadRunner.runOnMain(::onCameraInitFailed)  // 切到主线程弹窗提示
        }
    }

    fun bindCameraUseCases() {
        // A call before the provider is known has nothing to bind and does nothing.
        val provider = cameraProvider ?: return
        // 预览用例
        val preview = Preview.Builder().build().apply { setSurfaceProvider(binding.capturePreview.surfaceProvider) }
        // 分析用例
        val analysis = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build().apply {
                // KEEP_ONLY_LATEST drops frames that arrive while one is still open, so the
                // analyzer gets the newest frame and must close each one to receive the next.
                setAnalyzer(getAnalysisExecutor(), ::analyzeFrame)
            }
        imageAnalysis = analysis
        // Everything is unbound first so a rebind on resume does not stack a second set of use
        // cases; the camera follows this fragment's lifecycle, and any bind error ends in the
        // error dialog.
        try {
            // 先解绑所有
            provider.unbindAll()
            // 绑定预览和分析用例
            camera = provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
        }
        catch (e: Exception) {
            Logger.error(logTag, "Bind camera use cases failed", e)
            MainThreadRunner.runOnMain(::onCameraInitFailed)
        }
    }

    /**
     * Runs on pause; clearing camera makes toggleTorch a no-op until the next bind, and torchOn
     * restarts at false.
     */
    private fun unbindCamera() {
        try {
            cameraProvider?.unbindAll()
        }
        catch (e: Exception) {
            Logger.error(logTag, "Release camera failed", e)
        }
        camera = null
        torchOn = false
        imageAnalysis = null
    }

    /**
     * Runs on the analysis thread; a frame is closed at once while paused so the camera keeps
     * delivering frames.
     */
    private fun analyzeFrame(imageProxy: ImageProxy) {
        if (scanPaused) {
            // 暂停解析，继续消化帧
            imageProxy.close()
            return
        }
        analyzeImage(imageProxy)
    }

    @OptIn(ExperimentalGetImage::class)
    private fun analyzeImage(imageProxy: ImageProxy) {
        // A proxy without a media image cannot be decoded, so it is closed straight away to keep
        // frames flowing.
        val mediaImage = imageProxy.image
        if (mediaImage == null) {
            imageProxy.close()
            return
        }
        // Passing the frame's rotation lets the scanner read codes however the sensor is turned
        // relative to the frame.
        val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
        // The proxy stays open until the scanner finishes, and the complete listener then closes
        // it on success and failure alike; closing it earlier would free the buffer the scanner
        // still reads.
        getBarcodeScanner().process(image).addOnSuccessListener(::onBarcodesDetected).addOnFailureListener(::onScanFailed)
            .addOnCompleteListener { task -> closeProxyOnComplete(imageProxy, task) }
    }

    /**
     * Runs as the task's success listener on the main thread. Only the first barcode is used, a
     * blank value keeps scanning, and detections after the fragment is detached or after scanning
     * was paused are ignored.
     */
    private fun onBarcodesDetected(barcodes: List<Barcode>) {
        if (barcodes.isEmpty() || !isAdded || scanPaused) {
            return
        }
        val rawValue = barcodes[0].rawValue
        if (rawValue.isNullOrBlank()) {
            return
        }
        // Set before handling, so later detections, including those from frames already inside the
        // scanner, hit the scanPaused check above and are dropped.
        scanPaused = true
        handleScanResult(rawValue)
    }

    /**
     * A failed frame is only logged; scanning is not paused, so the next frame is tried.
     */
    private fun onScanFailed(e: Exception) {
        Logger.error(logTag, "Barcode scan failed", e)
    }

    private fun closeProxyOnComplete(proxy: ImageProxy, task: Task<List<Barcode>>) {
        proxy.close()
    }

    private fun onCameraInitFailed() {
        showCameraErrorDialog()
    }

    private fun getAnalysisExecutor(): ExecutorService = analysisExecutorLazy.value

    private fun getBarcodeScanner(): BarcodeScanner = barcodeScannerLazy.value

    /**
     * OK and cancel both finish the activity, leaving the add flow.
     */
    private fun showCameraErrorDialog() {
        // 创建并显示相机错误对话框
        AlertDialog.Builder(activity).setTitle(getString(R.string.dialog_title)).setMessage("Camera error")  // 设置对话框消息
            .setPositiveButton("OK") { _, _ -> onCameraErrorOk() }
            .setOnCancelListener { _ -> onCameraErrorCancel() }.show()
    }

    private fun onCameraErrorOk() {
        activity?.finish()
    }

    private fun onCameraErrorCancel() {
        activity?.finish()
    }

    // 处理扫码结果
    fun handleScanResult(rawValue: String) {
        // 播放扫码音效
        beepManager.playBeepSoundAndVibrate()
        // 解析二维码内容
        val qrMap = parseQrText(rawValue)
        // Null comes back for null text or an error outside the per-field loop; malformed codes
        // usually come back as a map without did and are handled below.
        if (qrMap == null) {
            ToastUtil.showShortToast(getString(R.string.invalid_qr_code))  // 提示解析错误
            // Scanning stays paused for two seconds after a rejected code, so the same code still
            // in view does not repeat the toast on every frame.
            scheduleScanReset()  // 调度重置扫描状态
            return
        }
        // 获取设备ID
        val deviceId = qrMap["did"]
        // Example: text did=ABC123 sets deviceId to ABC123, marks the config type fast and
        // navigates; any other keys are ignored.
        if (deviceId != null) {
            viewModel.setConfigType("fast")
            viewModel.deviceId = deviceId  // 设置目标设备ID
            findNavController().navigate(R.id.action_fast_add)
        }
        else {
            ToastUtil.showShortToast(getString(R.string.invalid_qr_code))  // 提示无效二维码
            scheduleScanReset()
        }
    }

    /**
     * Splits text into key=value fields, by newline or, when there is only one line, by spaces.
     * Example: did=A1 x=2 gives {did=A1, x=2}.
     */
    private fun parseQrText(qrText: String?): HashMap<String, String>? {
        if (qrText == null) {
            return null
        }
        return try {
            val dataMap = HashMap<String, String>()
            // Turns the two characters backslash and n into a real newline, so both forms split
            // the same way.
            val cleanText = qrText.replace("\\n", "\n")
            val fields = cleanText.split(Regex("\\n")).dropLastWhile { it.isEmpty() }.toTypedArray()
            // A single line may still hold several space-separated fields; with two or more lines,
            // spaces stay inside the values.
            val fallbackFields = if (fields.size == 1) cleanText.split(Regex(" ")).dropLastWhile { it.isEmpty() }.toTypedArray() else fields
            for (field in fallbackFields) {
                try {
                    // A field without a value, such as foo or a=, leaves one element once trailing
                    // empties are dropped, so keyValue[1] throws and the field is skipped; a=b=c
                    // stores a as b, and a repeated key keeps its last value.
                    val keyValue = field.split(Regex("=")).dropLastWhile { it.isEmpty() }.toTypedArray()
                    dataMap[keyValue[0]] = keyValue[1]
                }
                catch (e: Exception) {
                    // 单条字段异常忽略
                    e.printStackTrace()
                }
            }
            dataMap
        }
        catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun observeManualInput() {
        // 监听输入结果
        viewModel.bindToken.observe(viewLifecycleOwner, ::onScanResultInput)
        // The token is requested only after observing, so its result reaches onScanResultInput.
        viewModel.getToken(requireContext(), true)
    }

    private fun onScanResultInput(input: String?) {
        // A null token is ignored and the observer stays; the first non-null one sets wifi mode,
        // navigates, then removes every bindToken observer of this view so later values do not
        // navigate again.
        if (input != null) {
            viewModel.setConfigType("wifi")  // 有输入则设置为 WiFi 模式
            findNavController().navigate(R.id.action_wifi_input)
            viewModel.bindToken.removeObservers(viewLifecycleOwner)  // 移除观察者
        }
    }

    private fun toggleTorch() {
        // With no camera or control yet, the press is ignored and torchOn is unchanged.
        val currentCamera = camera ?: return
        val control = currentCamera.cameraControl ?: return
        torchOn = !torchOn  // 切换状态
        control.enableTorch(torchOn)  // 设置闪光灯
    }

    private fun onManualInputClick(v: View) {
        // 观察数据
        observeManualInput()
    }

    private fun onTorchButtonClick(v: View) {
        toggleTorch()
    }

    /**
     * 延迟重置扫描状态。
     */
    fun scheduleScanReset() {
        // Replaces any earlier queued reset, so only the latest rejection's two-second timer can
        // clear the pause.
        pendingResetTask?.let(mainHandler::removeCallbacks)
        val resetTask = Runnable { resetScanState() }
        pendingResetTask = resetTask
        mainHandler.postDelayed(resetTask, 2000L)  // 两秒后重置
    }

    private fun resetScanState() {
        // A reset that fires after the fragment left its activity changes nothing.
        if (!isAdded || isDetached) {
            return
        }
        scanPaused = false  // 重新允许扫描
        pendingResetTask = null
    }
}
