package net.jalvinex.base.dialog

import android.content.Context
import kotlin.jvm.JvmOverloads

object ProgressDialogManager {

    private val dialogs = mutableMapOf<String, ProgressDialog>()

    @JvmOverloads
    fun show(context: Context, key: String = "key_loading", timeout: Int = -1, listener: DismissListener? = null) {
        // One dialog per key: an existing one is closed with result 0 before it is replaced.
        dialogs[key]?.dismissWithResult(0)
        dialogs.remove(key)

        val dialog = ProgressDialog(context)
        dialog.listener = listener
        // Closed by its timeout or a cancel, the dialog leaves the map too, unless a newer one holds the key.
        dialog.setOnDismissListener { if (dialogs[key] === dialog) dialogs.remove(key) }
        dialog.showDelayed(timeout)
        dialogs[key] = dialog
    }

    @JvmOverloads
    fun dismiss(key: String = "key_loading", result: Int = 0) {
        // Removing first means an unknown or already dismissed key does nothing.
        val remove = dialogs.remove(key)
        remove?.dismissWithResult(result)
    }

}
