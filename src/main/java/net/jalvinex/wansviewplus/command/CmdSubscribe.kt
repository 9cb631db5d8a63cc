/*
 * Reacts to a subscription status from H5 by posting PlanRefreshEvent(true) on EventBus when the
 * status equals "ok" in any letter case, for example "OK". Any other or missing status does
 * nothing, and no reply is sent.
 */
package net.jalvinex.wansviewplus.command

import net.jalvinex.store.ICallbackMain2StoreInterface
import net.jalvinex.store.command.Command
import net.jalvinex.wansviewplus.common.event.PlanRefreshEvent
import org.greenrobot.eventbus.EventBus

class CmdSubscribe : Command {
    override fun execute(parameters: Map<String, Any?>?, callback: ICallbackMain2StoreInterface?) {
        val status = parameters?.get("status")?.toString()
        if (status != null && "ok".equals(status, true)) {
            EventBus.getDefault().post(PlanRefreshEvent(true))
        }
    }

    override fun name(): String {
        return "subscribe"
    }
}
