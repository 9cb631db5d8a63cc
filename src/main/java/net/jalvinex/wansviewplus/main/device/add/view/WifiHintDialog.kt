package net.jalvinex.wansviewplus.main.device.add.view

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.support.customview.dialog.PermissionCheckDialog

/**
 * Makes the phone's Wi-Fi readable before the Wi-Fi step fills in the network name: the name is
 * only given with the location permission. With it held, start() reports ready at once; without
 * it, the reason is explained first (as the legacy Wi-Fi screen does) and the permission asked.
 */
class WifiHintDialog(private val activity: FragmentActivity, private val callback: Callback) {

    interface Callback {
        fun onReady()
        fun onCancel()
    }

    fun start() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            callback.onReady()
            return
        }
        val dialog = PermissionCheckDialog(
            activity,
            activity.getString(R.string.add_device_use_location),
            activity.getString(R.string.add_device_use_location_wifi_tips)
        )
        dialog.setListener(object : PermissionCheckDialog.PermissionCheckListener {
            override fun onFormatting() {
                // The step starts this again on resume, once the answer is in.
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 0)
            }

            override fun onCancel() {
                callback.onCancel()
            }
        })
        dialog.show()
    }
}
