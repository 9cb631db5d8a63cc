package net.jalvinex.wansviewplus.main.cloud

import android.content.Context
import androidx.appcompat.app.AlertDialog
import net.jalvinex.wansviewplus.R

/**
 * Tells the user that a cloud plan ended a while ago while another still runs, and asks to renew
 * it; the renewal itself is offered on the plan's card.
 */
class RenewPromptDialog(private val context: Context) {

    fun show() {
        AlertDialog.Builder(context)
            .setTitle(R.string.cloud_storage_plan_expired)
            .setMessage(R.string.cloud_renew_prompt)
            .setPositiveButton(R.string.confirm, null)
            .show()
    }
}
