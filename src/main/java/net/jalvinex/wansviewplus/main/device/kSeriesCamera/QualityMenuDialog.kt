package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.content.Context
import androidx.appcompat.app.AlertDialog
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication

/**
 * Lists the video qualities the camera reports (capability videoQualities, in its order) with the
 * current one checked; picking another hands its key and value to the listener. A camera missing
 * from the cache, or one without qualities, shows nothing.
 */
class QualityMenuDialog(private val context: Context, private val deviceId: String) {
    private var listener: ((String, Int?) -> Unit)? = null
    private var current = 0

    fun setOnSelectListener(listener: (String, Int?) -> Unit) {
        this.listener = listener
    }

    fun setCurrent(quality: Int) {
        current = quality
    }

    /** The same list serves both orientations. */
    fun show(landscape: Boolean) {
        val qualities = MainApplication.getInstance().deviceCache.get(deviceId)?.capability?.getVideoQualities()
        if (qualities.isNullOrEmpty()) return
        val keys = qualities.keys.toList()
        // Keys are matched case-insensitively; an unknown key gets the SD label.
        val labels = keys.map { key ->
            when (key.lowercase()) {
                "hd" -> context.getString(R.string.play_quality_hd)
                "fhd" -> context.getString(R.string.play_quality_fhd)
                "2k" -> "2k"
                else -> context.getString(R.string.play_quality_sd)
            }
        }.toTypedArray()
        val checked = keys.indexOfFirst { qualities[it] == current }
        AlertDialog.Builder(context)
            .setSingleChoiceItems(labels, checked) { dialog, which ->
                dialog.dismiss()
                // Choosing the quality already playing changes nothing.
                if (which != checked) {
                    listener?.invoke(keys[which], qualities[keys[which]])
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
