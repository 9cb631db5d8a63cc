package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.content.Context
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.support.customview.dialog.ConfirmDialog

/**
 * Tells that live video uses cellular data: the camera's own data plan for a 4G camera, the
 * phone's otherwise. Either button just closes it.
 */
class VolumeController(context: Context, is4GCamera: Boolean) : ConfirmDialog(context) {
    init {
        setMessage(context.getString(if (is4GCamera) R.string.cellular_data_tip_4g else R.string.cellular_data_tip))
    }
}
