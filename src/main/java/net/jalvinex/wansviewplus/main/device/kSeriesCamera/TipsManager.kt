package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.content.Context
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.util.PreferenceStore

/**
 * The live screen's one-time guides: a guide the user closed is remembered for the account under
 * its tag ("RECORD" for the record guide).
 */
class TipsManager(private val context: Context) {

    fun dismiss(tag: String) {
        PreferenceStore.getInstance(context, "ACCOUNT")
            .put("TIP_DISMISSED_${tag}_${AccountManager.getCurrentAccount()}", true)
    }
}
