/*
 * Handles the finish command by posting a PlanRefreshEvent on the default EventBus so subscribers
 * can react; the parameters are only logged and nothing goes back through the callback.
 */
package net.jalvinex.wansviewplus.command

import com.google.gson.Gson
import net.jalvinex.store.ICallbackMain2StoreInterface
import net.jalvinex.store.command.Command
import org.greenrobot.eventbus.EventBus
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.common.event.PlanRefreshEvent

class CmdFinish : Command {
    override fun name(): String {
        return CMD_FINISH
    }

    override fun execute(parameters: Map<String?, Any?>?, callback: ICallbackMain2StoreInterface?) {
        Logger.infoTagged(TAG, Gson().toJson(parameters))
        EventBus.getDefault().post(PlanRefreshEvent())
    }

}
