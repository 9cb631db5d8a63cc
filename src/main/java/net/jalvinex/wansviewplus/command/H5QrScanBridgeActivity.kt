/*
 * Bridges a scan request to the scanner. start stores the caller's lambda in a static slot and
 * opens this activity, and onCreate launches CaptureActivity for a result. deliverResult then
 * invokes the lambda once, with whether a non-blank code came back. Because the lambda lives in
 * the companion, only one scan can be pending, and a second start replaces the first lambda.
 */
package net.jalvinex.wansviewplus.command

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import net.jalvinex.wansviewplus.support.tools.zxing.activity.CaptureActivity

/**
 * H5QrScanBridgeActivity
 *
 * Opens the existing QR scanner and returns the scan result back to H5.
 */
class H5QrScanBridgeActivity : ComponentActivity() {

    /**
     * Guards deliverResult so the callback fires at most once, whichever of the result handler or
     * onDestroy gets there first.
     */
    private var resultDelivered = false

    private val scanLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // The scanner hands the scanned id back as the "deviceId" extra (with RESULT_CANCELED)
        val qrResult = result.data?.getStringExtra("deviceId")
        // Blank or missing text counts as failure, and the result code itself is not looked at.
        deliverResult(!qrResult.isNullOrBlank(), qrResult)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation, so recreating the activity does not open a second scanner.
        if (savedInstanceState == null) {
            // "mode" 2: the scanner returns the scan to its caller
            val intent = Intent(this, CaptureActivity::class.java).apply {
                putExtra("mode", 2)
            }
            scanLauncher.launch(intent)
        }
    }

    override fun onDestroy() {
        // If the activity goes away without a result, the caller is told false. A configuration
        // change is skipped because the activity is about to be recreated.
        if (!resultDelivered && !isChangingConfigurations) {
            deliverResult(false, null)
        }
        super.onDestroy()
    }

    private fun deliverResult(success: Boolean, qrResult: String?) {
        if (resultDelivered) return
        resultDelivered = true
        pendingCallback?.invoke(success, qrResult)
        // Cleared so the lambda and whatever it captures are not held after use.
        pendingCallback = null
    }

    companion object {
        @Volatile
        private var pendingCallback: ((Boolean, String?) -> Unit)? = null

        fun start(context: Context, onResult: (Boolean, String?) -> Unit) {
            pendingCallback = onResult
            val intent = Intent(context, H5QrScanBridgeActivity::class.java)
            // A non-activity context, such as the application, needs NEW_TASK to start an
            // activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
