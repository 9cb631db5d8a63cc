package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.content.Context
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.support.customview.dialog.ConfirmDialog
import net.jalvinex.wansviewplus.support.utils.SharedMethod

/**
 * Asks to renew the camera's cloud plan; confirming opens the store's plan page at [url].
 */
class CloudRenewDialog(context: Context, url: String) : ConfirmDialog(context) {
    init {
        setMessage(context.getString(R.string.cloud_renew_prompt))
        setOnConfirmListener { SharedMethod.openCloudPlanPage(context, url) }
    }
}
