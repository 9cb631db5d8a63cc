/*
 * Opens a store link in the external browser on request from H5, after saving the caller's country
 * under STORE_COUNTRY in the "APP" preference store; no reply goes through the callback.
 */
package net.jalvinex.wansviewplus.command

import android.content.Intent
import android.net.Uri
import com.google.gson.Gson
import net.jalvinex.store.ICallbackMain2StoreInterface
import net.jalvinex.store.command.Command
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.PreferenceStore

class CmdOpenStoreUrl : Command {
    override fun execute(parameters: Map<String, Any?>?, callback: ICallbackMain2StoreInterface?) {
        Logger.infoTagged("Command_log", Gson().toJson(parameters));

        val url = parameters?.get("url")?.toString()
        val country = parameters?.get("country")?.toString()

        // The country is written before the url is checked, so it is saved even when no url is
        // given, and a missing country is passed on as null.
        PreferenceStore.getInstance(MainApplication.getInstance(), "APP").put("STORE_COUNTRY", country)

        android.os.Handler(android.os.Looper.getMainLooper()).post {
            openBrowser(url)
        }
    }

    private fun openBrowser(url: String?) {
        // A null url ends here silently, after the preference has already been written.
        if (url == null) return
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Needed because the activity is started from the application context, which has no task
        // of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        MainApplication.getInstance().startActivity(intent)
    }

    override fun name(): String {
        return "openStoreUrl"
    }

}
