/*
 * Entry point for starting a QR scan from any thread. launch posts to the main looper, and
 * launchBridge starts H5QrScanBridgeActivity from the top activity when there is one, otherwise
 * from the application.
 */
package net.jalvinex.wansviewplus.command

import android.os.Handler
import android.os.Looper
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.tools.Logger
/**
 * H5QrScanLauncher
 *
 * Starts the QR scan bridge from the latest activity, or from the application
 * when there is none.
 */
object H5QrScanLauncher {

    private const val LOG_TAG = "H5QrScanLauncher"

    private fun launchBridge(onResult: (Boolean, String?) -> Unit) {
        val contextWrapper = MainApplication.getInstance().getTopActivity()
            ?: MainApplication.getInstance()
        try {
            H5QrScanBridgeActivity.start(contextWrapper, onResult)
        } catch (e: Exception) {
            Logger.error(LOG_TAG, "Failed to launch QR scan bridge", e)
            // If the start throws, the caller is still answered, with failure and no text, so the
            // H5 side gets a reply.
            onResult(false, null)
        }
    }

    fun launch(onResult: (Boolean, String?) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            launchBridge(onResult)
        }
    }
}
