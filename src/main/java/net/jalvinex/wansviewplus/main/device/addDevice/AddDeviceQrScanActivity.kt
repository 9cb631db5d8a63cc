/*
 * Scans QR codes with CameraX and ML Kit, then either returns the decoded data to the caller or
 * opens device pairing. The Compose ScanScreen drives the camera through callbacks: startCamera
 * binds preview and analysis, and releaseCamera unbinds them. Frames are analysed on a single
 * background thread, and the first non-blank value is passed to handleScanResult on the main
 * thread. The handlingResult flag then blocks further results until the error dialog's retry
 * button clears it. The launch extras decide which outcome applies: raw text, a share token,
 * recharge identifiers, or navigation to pairing.
 */
package net.jalvinex.wansviewplus.main.device.addDevice

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.Executors
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity
import net.jalvinex.wansviewplus.main.device.add.config.PairConfigList
import net.jalvinex.wansviewplus.support.tools.zxing.utils.BeepManager
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.ToastUtil

class AddDeviceQrScanActivity : PermissionBaseActivity() {

    /**
     * Read once in onMyCreate. When set, is4gRecharge returns deviceId and iccid instead of
     * navigating, isShare rejects every code that is not a share code, and isH5 returns the raw
     * text unparsed.
     */
    private var is4gRecharge = false
    private var isShare = false
    private var isH5 = false

    private var cameraProvider: ProcessCameraProvider? = null
    private var camera: Camera? = null
    /**
     * Activity-side copy of the torch state, which bindCamera reads to turn the torch back on
     * after a rebind; torchState is the copy observed by Compose.
     */
    private var torchOn = false
    private val barcodeScanner: BarcodeScanner by lazy {
        BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder().setBarcodeFormats(
                Barcode.FORMAT_QR_CODE
            ).build()
        )
    }
    /**
     * A single thread makes analyzeImage calls run one after another, but the ML Kit tasks they
     * start can still overlap.
     */
    private val analysisExecutor by lazy {
        Executors.newSingleThreadExecutor()
    }
    private lateinit var beepManager: BeepManager
    private var dialog: Dialog? = null

    /**
     * Created in onMyCreate before setContent and updated by onResume and the permission callback,
     * so the UI switches between the preview and the permission prompt.
     */
    private lateinit var hasCameraPermission: MutableState<Boolean>
    private val torchState = mutableStateOf(false)

    /**
     * Written on the main thread (scan success listener, dialog retry) and read on the analysis
     * thread, so it needs volatile visibility.
     */
    @Volatile
    private var handlingResult = false

    companion object {}

    override fun getEdgeToEdgePolicy(): EdgeToEdgePolicy = EdgeToEdgePolicy.NONE

    override fun onMyCreate(savedInstanceState: Bundle?) {
        is4gRecharge = intent.getBooleanExtra("is4gRecharge", false)
        isShare = intent.getBooleanExtra("isShare", false)
        isH5 = intent.getBooleanExtra("isH5", false)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            false

        beepManager = BeepManager(this)
        hasCameraPermission = mutableStateOf(checkCameraPermission())

        setContent {
            ScanScreen(
                isShare = isShare,
                is4gRecharge = is4gRecharge,
                isH5 = isH5,
                hasCameraPermission = hasCameraPermission,
                torchState = torchState,
                onCancel = { finish() },
                onRequestPermissions = { requestCameraPermission() },
                onNavigateToRemoteDevice = { finish() },
                onToggleTorch = { toggleTorch() },
                onBindPreview = { previewView -> startCamera(previewView) },
                onReleaseCameraPreview = { releaseCamera() }
            )
        }
    }

    /**
     * Re-checks after the user comes back, for example from the app settings page opened on a
     * permanent denial; it writes only on a change to avoid needless recomposition.
     */
    override fun onResume() {
        super.onResume()
        val hasPermission = checkCameraPermission()
        if (hasCameraPermission.value != hasPermission) {
            hasCameraPermission.value = hasPermission
        }
    }

    /**
     * Dismissing the dialog first avoids leaking its window; closing the scanner and stopping the
     * executor end all frame processing.
     */
    override fun onDestroy() {
        dialog?.dismiss()
        dialog = null
        barcodeScanner.close()
        analysisExecutor.shutdown()
        super.onDestroy()
    }

    private fun checkCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestCameraPermission() {
        checkPermissions(
            arrayOf(Manifest.permission.CAMERA),
            object : PermissionBaseActivity.PermissionCallback {
                override fun onGranted() {
                    hasCameraPermission.value = true
                }

                // When neverAsk is true the system will no longer prompt, so the only route left
                // is the app settings page; onResume picks up any change made there.
                override fun onDenied(neverAsk: Boolean) {
                    ToastUtil.showShortToast(R.string.fc)
                    if (neverAsk) {
                        toAppDetailSetting()
                    }
                }
            }
        )
    }

    /**
     * startCamera() binds the preview and analysis use cases; releaseCamera() unbinds them.
     */
    private fun startCamera(previewView: PreviewView) {
        // Once the provider has been obtained it is cached, so later binds happen at once instead
        // of waiting for the future.
        if (cameraProvider != null) {
            bindCamera(previewView)
            return
        }

        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener(
            {
                try {
                    cameraProvider = cameraProviderFuture.get()
                    bindCamera(previewView)
                } catch (e: Exception) {
                    Logger.error("AddDeviceQrScanActivity", "Camera provider init failed", e)
                    showCameraError()
                }
            },
            ContextCompat.getMainExecutor(this)
        )
    }

    /**
     * Unbinding stops both preview and analysis, and the torch goes off with the camera, so
     * torchOn and the UI state are reset to match.
     */
    private fun releaseCamera() {
        try {
            cameraProvider?.unbindAll()
        } catch (e: Exception) {
            Logger.error("AddDeviceQrScanActivity", "Release camera failed", e)
        }
        camera = null
        torchOn = false
        torchState.value = false
    }

    private fun bindCamera(previewView: PreviewView) {
        val cameraProvider = cameraProvider ?: return
        // The provider future can complete after the activity has started finishing, and binding
        // at that point would be pointless.
        if (isFinishing || isDestroyed) {
            return
        }

        val preview = Preview.Builder().build().apply {
            setSurfaceProvider(previewView.surfaceProvider)
        }

        // KEEP_ONLY_LATEST drops stale frames while one is still open, because each frame stays
        // open until its ML Kit task completes.
        val imageAnalysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
            .also {
                it.setAnalyzer(analysisExecutor) { imageProxy ->
                    analyzeImage(imageProxy)
                }
            }

        try {
            // Clearing earlier use cases first lets repeated startCamera calls bind again without
            // conflicts.
            cameraProvider.unbindAll()
            camera = cameraProvider.bindToLifecycle(
                this,
                CameraSelector.DEFAULT_BACK_CAMERA,
                preview,
                imageAnalysis
            )

            // Only applies when rebinding without releaseCamera in between, because releaseCamera
            // resets torchOn to false.
            if (torchOn) {
                camera?.cameraControl?.enableTorch(true)
            }
        } catch (e: Exception) {
            Logger.error("AddDeviceQrScanActivity", "Bind camera use cases failed", e)
            showCameraError()
        }
    }

    private fun showCameraError() {
        if (isFinishing || isDestroyed) {
            return
        }
        // Either button or a cancel finishes the activity, since the screen cannot work without
        // the camera.
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.W2))
            .setMessage("Camera error")
            .setPositiveButton("OK") { _, _ -> finish() }
            .setOnCancelListener { finish() }
            .show()
    }

    private fun toggleTorch() {
        // Does nothing until a camera is bound, so the torch state never changes without a camera
        // to apply it to.
        val cameraControl = camera?.cameraControl ?: return
        torchOn = !torchOn
        torchState.value = torchOn
        cameraControl.enableTorch(torchOn)
    }

    @ExperimentalGetImage
    private fun analyzeImage(imageProxy: ImageProxy) {
        // Each skipped frame must still be closed, or CameraX will not deliver the next one.
        if (handlingResult || isFinishing) {
            imageProxy.close()
            return
        }

        val mediaImage = imageProxy.image
        if (mediaImage == null) {
            imageProxy.close()
            return
        }

        val inputImage = InputImage.fromMediaImage(
            mediaImage,
            imageProxy.imageInfo.rotationDegrees
        )

        // The proxy is closed in the complete listener so the image stays valid until ML Kit has
        // finished reading it, whether it succeeded or failed.
        barcodeScanner.process(inputImage)
            .addOnSuccessListener { barcodes ->
                if (barcodes.isNotEmpty() && !isFinishing && !handlingResult) {
                    val value = barcodes.first().rawValue
                    if (!value.isNullOrBlank()) {
                        // Set before handling so later frames are dropped; only the error dialog's
                        // retry button sets it back to false.
                        handlingResult = true
                        handleScanResult(value)
                    }
                }
            }
            .addOnFailureListener { e ->
                Logger.error("AddDeviceQrScanActivity", "Barcode scan failed", e)
            }
            .addOnCompleteListener {
                imageProxy.close()
            }
    }

    /**
     * Checks run in this order: H5 raw return, parsing, share token, recharge validation, model
     * checks, then pairing. Each path either finishes the activity or shows the error dialog.
     */
    private fun handleScanResult(rawText: String) {
        beepManager.playBeepSoundAndVibrate()

        if (isH5) {
            val intent = Intent().apply {
                putExtra("qrResult", rawText)
            }
            setResult(RESULT_OK, intent)
            finish()
            return
        }

        val qrMap = parseQrText(rawText)
        if (qrMap == null) {
            showErrorDialog()
            return
        }

        // Share results are returned as they are; a missing r= or e= line gives a null extra.
        if (qrMap.containsKey("shareToken")) {
            val intent = Intent().apply {
                putExtra("shareToken", qrMap["shareToken"])
                putExtra("region", qrMap["region"])
                putExtra("expireAt", qrMap["expireAt"])
            }
            setResult(RESULT_OK, intent)
            finish()
            return
        }

        val did = qrMap["did"]
        val type = qrMap["M"]
        val variant = qrMap["V"]
        val iccid = qrMap["i"] ?: ""

        // A recharge scan needs an i= value. A code like "did=A M=B V=C" is a valid device code
        // without one, so it gets a toast and the activity finishes; anything else gets the error
        // dialog.
        if (is4gRecharge && iccid.isEmpty()) {
            if (qrMap.size >= 3 &&
                qrMap.containsKey("did") &&
                qrMap.containsKey("M") &&
                qrMap.containsKey("V")
            ) {
                ToastUtil.showShortToast(getString(R.string.la))
                finish()
            } else {
                showErrorDialog()
            }
            return
        }

        if (type == null) {
            showErrorDialog()
            return
        }

        // Y4 and G2 codes are only accepted with the GLY variant
        val isY4OrG2 = (type == "Y4" || type == "G2")
        if (isY4OrG2 && variant != "GLY") {
            showErrorDialog()
            return
        }

        // A missing did is passed to pairing as an empty string, while the recharge path passes it
        // through as null.
        val pairConfigBean = PairConfigList().resolvePairType(null, type, variant)
        if (is4gRecharge) {
            val intent = Intent().apply {
                putExtra("deviceId", did)
                putExtra("iccid", iccid)
            }
            setResult(RESULT_OK, intent)
        } else {
            AddDeviceNavigationActivity.start(this, did ?: "", pairConfigBean)
        }
        finish()
    }

    /**
     * Returns null for a wrong vendor prefix, a malformed share code, or any device code when
     * isShare is set. A device code always yields a map, which can be empty.
     */
    private fun parseQrText(qrText: String?): HashMap<String, String>? {
        qrText ?: return null

        val map = HashMap<String, String>()
        try {
            if (qrText.startsWith("devShare")) {
                // Share code: base64 payload after ':' holding t=, r= and e= lines
                if (!qrText.contains("devShare-" + ApiConfig.vendorCode)) {
                    return null
                }

                // There must be exactly two parts around ':', so a prefix or payload containing
                // another ':' is rejected.
                val split = qrText.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                if (split.size != 2) {
                    return null
                }

                // An invalid Base64 payload throws, and the outer catch turns that into null.
                val value = String(Base64.decode(split[1], Base64.DEFAULT), Charsets.UTF_8)
                Logger.debug("AddDeviceQrScanActivity", "share value decoded")
                // A payload that decodes to "t=abc\nr=eu" gives shareToken=abc and region=eu;
                // unknown lines are ignored and a repeated prefix overwrites the earlier value.
                for (item in value.split("\n")) {
                    when {
                        item.startsWith("t=") -> map["shareToken"] = item.substring(2)
                        item.startsWith("r=") -> map["region"] = item.substring(2)
                        item.startsWith("e=") -> map["expireAt"] = item.substring(2)
                    }
                }
            } else {
                if (isShare) {
                    return null
                }

                // Device code: key=value pairs separated by newlines or spaces
                val normalizedText = qrText.replace("\\n", "\n")
                var split = normalizedText.split("\n").dropLastWhile { it.isEmpty() }.toTypedArray()
                // With no newline, the code is split on spaces instead: "did=A M=Y4 V=GLY" gives
                // three pairs.
                if (split.size == 1) {
                    split = normalizedText.split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()
                }

                for (item in split) {
                    try {
                        // An item with no '=' or an empty value throws on parts[1] and is skipped;
                        // "a=b=c" stores a→b, and a repeated key keeps the last value.
                        val parts = item.split("=").dropLastWhile { it.isEmpty() }.toTypedArray()
                        map[parts[0]] = parts[1]
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return map
    }

    private fun showErrorDialog() {
        if (isFinishing || isDestroyed) {
            return
        }

        // Built once and reused on later errors; in share mode one text view is replaced with
        // share-specific text.
        if (dialog == null) {
            val content = LayoutInflater.from(this).inflate(R.layout.S2, null).also {
                if (isShare) {
                    val textView = it.findViewById<TextView>(R.id.Zv)
                    textView.text = getString(R.string.v0)
                }
            }
            dialog = CommonDialog.Builder(this)
                .setCancelable(false)
                .setContentView(content)
                .setWidth(327)
                .setClickListener(R.id.ad) { dismissAndFinish() }
                .setClickListener(R.id.f1) { dismissAndFinish() }
                .setClickListener(R.id.Y0) {
                    // Retry clears the flag so frames are analysed again; the other two buttons
                    // close the screen.
                    handlingResult = false
                    dialog?.dismiss()
                }
                .build()
        }
        dialog?.show()
    }

    private fun dismissAndFinish() {
        dialog?.dismiss()
        finish()
    }
}
