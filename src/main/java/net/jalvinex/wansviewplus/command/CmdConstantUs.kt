/*
 * Handles the toContactUs command by opening the contact page in the store activity. execute only
 * logs the parameters and posts openContactUs to the main looper, so the activity starts on the
 * main thread whatever thread calls execute.
 */
package net.jalvinex.wansviewplus.command

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import net.jalvinex.base.autoservice.AjcServiceLoader
import net.jalvinex.common.IStoreService
import net.jalvinex.store.ICallbackMain2StoreInterface
import net.jalvinex.store.command.Command
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.support.tools.Logger
class CmdConstantUs : Command {
    override fun name(): String {
        return CMD_TO_CONTACT_US
    }

    override fun execute(parameters: Map<String?, Any?>?, callback: ICallbackMain2StoreInterface?) {
        Logger.infoTagged(TAG, Gson().toJson(parameters))
        Handler(Looper.getMainLooper()).post { openContactUs() }
    }

    companion object {
        /**
         * Kept in the companion so it can run without a command instance; it loads the
         * IStoreService implementation and passes the contact URL and a title string.
         */
        fun openContactUs() {
            AjcServiceLoader.load(IStoreService::class.java).startStoreActivity(MainApplication.getInstance(),
                ApiConfig.getContactUrl(""), MainApplication.getInstance().getString(R.string.J9), false, false, true)
        }
    }
}
