/*
 * Tells H5 whether WeChat is installed, replying synchronously with the string "true" or "false"
 * from WeChatUtils.isWxInstalled under the caller's callback name.
 */
package net.jalvinex.wansviewplus.command

import android.os.RemoteException
import com.google.gson.Gson
import net.jalvinex.store.ICallbackMain2StoreInterface
import net.jalvinex.store.command.Command
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.WeChatUtils

/**
 * CmdWxExist
 *
 * @classDescription 是否安装微信
 */
class CmdWxExist : Command {
    override fun execute(parameters: Map<String, Any?>?, callback: ICallbackMain2StoreInterface?) {
        Logger.infoTagged("Command_log", Gson().toJson(parameters));
        val callbackname = parameters?.get("callbackname")?.toString()
        // A reply needs both a callback name and a callback, so without them the check is skipped.
        if (callbackname == null || callback == null) return
        try {
            callback.onResult(
                callbackname,
                WeChatUtils.isWxInstalled(MainApplication.getInstance()).toString()
            )
        } catch (e: RemoteException) {
            // A failed cross-process callback is only printed; the caller gets no answer.
            e.printStackTrace()
        }
    }

    override fun name(): String {
        return "wxExist"
    }
}
