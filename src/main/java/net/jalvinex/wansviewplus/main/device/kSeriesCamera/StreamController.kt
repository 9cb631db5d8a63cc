package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.content.Context
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.customview.dialog.ConfirmDialog

/**
 * Asks to check the camera's network when its live video cannot be played; either button just
 * closes it.
 */
class StreamController(context: Context, camera: Camera) : ConfirmDialog(context) {
    init {
        setMessage(context.getString(R.string.camera_network_tip))
    }
}
