/*
 * Buffers the latest plan info from a sticky PlanInfoEvent and hands it out once, on the next
 * getPlanInfo command. The init block registers each instance with EventBus, so a sticky event
 * posted earlier is delivered at construction. The handler stores the info and removes the sticky
 * copy, and execute clears the field after a successful callback.
 */
package net.jalvinex.wansviewplus.command

import android.os.RemoteException
import com.google.gson.Gson
import net.jalvinex.store.ICallbackMain2StoreInterface
import net.jalvinex.store.command.Command
import net.jalvinex.wansviewplus.entity.CloudStorageOrderInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.common.event.PlanInfoEvent

class CmdGetPlanInfo : Command {
    private var planInfo: CloudStorageOrderInfo? = null
    override fun name(): String {
        return CMD_GET_PLAN_INFO
    }

    override fun execute(parameters: Map<String?, Any?>?, callback: ICallbackMain2StoreInterface?) {
        Logger.infoTagged(TAG, Gson().toJson(parameters))
        val callbackName = parameters?.get("callbackname")?.toString()
        // If there is no buffered info, callback name or callback, the call returns without
        // sending anything.
        if (planInfo == null || callbackName == null || callback == null) return
        try {
            callback.onResult(callbackName, Gson().toJson(planInfo))
            planInfo = null
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onPlanRefresh(event: PlanInfoEvent) {
        planInfo = event.orderInfo
        val stickyEvent = EventBus.getDefault().getStickyEvent(PlanInfoEvent::class.java)
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    init {
        EventBus.getDefault().register(this)
    }
}
