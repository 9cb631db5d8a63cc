/*
 * Opens a mail app addressed to the email given by H5, building a mailto URI and firing
 * ACTION_SENDTO on the main thread. Nothing is returned through the callback, and a missing email
 * does nothing.
 */
package net.jalvinex.wansviewplus.command

import android.content.Intent
import android.net.Uri
import com.google.gson.Gson
import net.jalvinex.store.ICallbackMain2StoreInterface
import net.jalvinex.store.command.Command
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.tools.Logger
class CmdStartEmail : Command {
    override fun execute(parameters: Map<String, Any?>?, callback: ICallbackMain2StoreInterface?) {
        Logger.infoTagged("Command_log", Gson().toJson(parameters));

        val email = parameters?.get("email")?.toString()
        if (email == null) return

        android.os.Handler(android.os.Looper.getMainLooper()).post {
            // The value is inserted as given, so an email of x becomes mailto:x.
            val emailAddress = "mailto:$email"
            val uri = Uri.parse(emailAddress)
            val intent = Intent(Intent.ACTION_SENDTO, uri)
            // Required because the start comes from the application context, not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = uri
            MainApplication.getInstance().startActivity(intent)
        }
    }

    override fun name(): String {
        return "startEmail"
    }
}
