/*
 * Routes an H5 url request on the main thread. A url beginning with "buy" first posts a
 * StoreBuyEvent and sets BUY_STATUS to 1. Then mode "1" sends the url to an external browser,
 * while any other mode, including a missing one, opens it in the store screen of the IStoreService
 * obtained from AjcServiceLoader.
 */
package net.jalvinex.wansviewplus.command

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.google.gson.Gson
import net.jalvinex.base.autoservice.AjcServiceLoader
import net.jalvinex.common.IStoreService
import net.jalvinex.store.ICallbackMain2StoreInterface
import net.jalvinex.store.command.Command
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.common.event.StoreBuyEvent
import net.jalvinex.wansviewplus.util.PreferenceStore
import org.greenrobot.eventbus.EventBus

/**
 * CmdStartUrl
 *
 * Opens the given url in the browser when mode is "1", otherwise in the store page.
 */
class CmdStartUrl : Command {
    override fun execute(parameters: Map<String, Any?>?, callback: ICallbackMain2StoreInterface?) {
        Logger.infoTagged("Command_log", Gson().toJson(parameters));
        val url = parameters?.get("url")?.toString()
        val mode = parameters?.get("mode")?.toString()
        // A missing url stops here; a missing mode only changes which screen opens.
        if (url == null) return

        android.os.Handler(android.os.Looper.getMainLooper()).post {
            // The prefix check is case-sensitive and independent of mode, so "buyNow" with mode
            // "1" still records the purchase state before the browser opens.
            if (url.startsWith("buy")) {
                EventBus.getDefault().post(StoreBuyEvent(false))
                PreferenceStore.getInstance(MainApplication.getInstance(), "APP")
                    .put("BUY_STATUS", 1)
            }
            // TextUtils.equals treats a null mode as unequal, so a null mode takes the store
            // branch.
            if (TextUtils.equals("1", mode)) {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MainApplication.getInstance().startActivity(intent)
            } else {
                AjcServiceLoader.load(IStoreService::class.java).startStoreActivity(
                    MainApplication.getInstance(),
                    url,
                    null,
                    false,
                    false,
                    true
                )
            }
        }

    }

    override fun name(): String {
        return "startUrl"
    }
}
