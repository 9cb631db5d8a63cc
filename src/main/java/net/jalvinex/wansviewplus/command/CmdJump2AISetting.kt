/*
 * Bridge command that opens the intelligent assistant settings screen. It ignores its parameters
 * and sends nothing back through the callback. The launch is always posted to the main looper, so
 * it runs on the UI thread whichever thread called execute.
 */
package net.jalvinex.wansviewplus.command

import com.google.gson.Gson
import net.jalvinex.store.ICallbackMain2StoreInterface
import net.jalvinex.store.command.Command
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.mine.help.IntelligentAssistantSettingActivity
import net.jalvinex.wansviewplus.support.tools.Logger
/**
 * CmdJump2AISetting
 *
 * Called from H5 to open the intelligent assistant settings page.
 */
class CmdJump2AISetting : Command {

    companion object {
        private fun openAiSettings() {
            // Launched from the application context rather than from an activity.
            IntelligentAssistantSettingActivity.launch(MainApplication.getInstance(), true)
        }
    }

    override fun execute(parameters: Map<String, Any?>?, callback: ICallbackMain2StoreInterface?) {
        Logger.infoTagged("Command_log", Gson().toJson(parameters))
        android.os.Handler(android.os.Looper.getMainLooper()).post { openAiSettings() }
    }

    override fun name(): String = "toSmartSetting"
}
