package net.jalvinex.wansviewplus.main.device.add

import androidx.activity.result.ActivityResult

/** Receives the result of the screen AddDeviceNavigationActivity opens for a step. */
fun interface ResultHandler {
    fun onResult(result: ActivityResult)
}
