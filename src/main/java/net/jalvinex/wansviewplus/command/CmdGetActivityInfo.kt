/*
 * Answers the getActivityInfo command with the cached order bean's activity policy, wrapped in an
 * ActivityPolicyBean as a one-element or empty list and serialized with Gson. Nothing is sent
 * unless both a callback name and a callback are given.
 */
package net.jalvinex.wansviewplus.command

import android.os.RemoteException
import com.google.gson.Gson
import net.jalvinex.store.ICallbackMain2StoreInterface
import net.jalvinex.store.command.Command
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.bean.ActivityPolicyBean
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.tools.Logger
class CmdGetActivityInfo : Command {
    override fun name(): String {
        return CMD_GET_ACTIVITY_INFO
    }

    override fun execute(parameters: Map<String?, Any?>?, callback: ICallbackMain2StoreInterface?) {
        Logger.infoTagged(TAG, Gson().toJson(parameters))
        val callbackName = parameters?.get("callbackname")?.toString()
        if (callbackName != null && callback != null) {
            // A null order bean gives an empty
            // activityPolicy list.
            val config: CloudStorageOrderBean? = MainApplication.getInstance().getCloudStorageService().orderBean()
            val activityPolicyBean =
                ActivityPolicyBean(listOfNotNull(config?.activityPolicy))
            try {
                callback.onResult(callbackName, Gson().toJson(activityPolicyBean))
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }

    }
}
