/*
 * Handles the H5 scan request. execute hands a result lambda to H5QrScanLauncher, which later
 * reports success and the scanned text. sendScanResult wraps them in ScanQrResult and posts the
 * JSON back under the caller's callback name. The reply arrives asynchronously, after the scanner
 * closes, not within execute.
 */
package net.jalvinex.wansviewplus.command

import android.os.RemoteException
import com.google.gson.Gson
import net.jalvinex.store.ICallbackMain2StoreInterface
import net.jalvinex.store.command.Command
import net.jalvinex.wansviewplus.support.tools.Logger
/**
 * CmdScanQr
 *
 * Called from H5 to scan a QR code with the native scanner;
 * the result goes back to H5 through the callback.
 */
class CmdScanQr : Command {

    data class ScanQrResult(
        val success: Boolean,
        val result: String
    )

    companion object {
        private const val LOG_TAG = "Command_log"

        private fun sendScanResult(
            callback: ICallbackMain2StoreInterface?,
            callbackName: String,
            success: Boolean,
            value: String?
        ) {
            // Checked here rather than in execute, so the scanner still opens when no callback was
            // passed and its result is simply dropped.
            if (callback == null) return

            // A null value becomes an empty result, so a cancelled scan is sent as
            // {"success":false,"result":""}.
            val response = Gson().toJson(
                ScanQrResult(
                    success = success,
                    result = value.orEmpty()
                )
            )
            Logger.infoTagged(LOG_TAG, "scanQr response: $response")

            try {
                callback.onResult(callbackName, response)
            } catch (e: RemoteException) {
                Logger.error(LOG_TAG, "scanQr callback failed", e)
            }
        }
    }

    override fun execute(parameters: Map<String, Any?>?, callback: ICallbackMain2StoreInterface?) {
        Logger.infoTagged(LOG_TAG, Gson().toJson(parameters))

        val callbackname = parameters?.get("callbackname")?.toString()
        // Without a callback name no scan is started.
        if (callbackname == null) {
            return
        }

        H5QrScanLauncher.launch { success, result ->
            sendScanResult(callback, callbackname, success, result)
        }
    }

    override fun name(): String {
        return "scanCode"
    }
}
