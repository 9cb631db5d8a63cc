package net.jalvinex.wansviewplus.command

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.google.gson.Gson
import net.jalvinex.store.ICallbackMain2StoreInterface
import net.jalvinex.store.command.Command
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.tools.Logger

/**
 * Opens the system settings page of this app (permissions, notifications).
 */
class CmdSetApp : Command {
    override fun name(): String {
        return CMD_SET_APP
    }

    override fun execute(parameters: Map<String?, Any?>?, callback: ICallbackMain2StoreInterface?) {
        Logger.infoTagged(TAG, Gson().toJson(parameters))
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            val app = MainApplication.getInstance()
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", app.packageName, null))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            app.startActivity(intent)
        }
    }
}
