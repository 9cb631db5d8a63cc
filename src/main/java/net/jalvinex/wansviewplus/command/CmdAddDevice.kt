/*
 * Handles the addDevice command by reading order and device ids from the parameter map and
 * announcing them with an AddDeviceEvent. A non-empty oldOrderId also starts an order update. With
 * a device id and bindDeviceOrder true the device is bound; otherwise the order list is fetched
 * and a BindDeviceDialog opens on the top activity when a qualifying order is found.
 */
package net.jalvinex.wansviewplus.command

import android.app.Activity
import android.text.TextUtils
import com.google.gson.Gson
import net.jalvinex.network2.model.bean.UpdateBean
import net.jalvinex.store.ICallbackMain2StoreInterface
import net.jalvinex.store.command.Command
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.common.event.AddDeviceEvent
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.utils.DeviceBindingHelper
import org.greenrobot.eventbus.EventBus
import net.jalvinex.wansviewplus.support.tools.Logger
class CmdAddDevice : Command {
    override fun name(): String {
        return CMD_ADD_DEVICE
    }

    override fun execute(parameters: Map<String?, Any?>?, callback: ICallbackMain2StoreInterface?) {
        Logger.infoTagged(TAG, Gson().toJson(parameters))
        val orderId = parameters?.get("orderId")?.toString()
        val deviceId = parameters?.get("deviceId")?.toString()
        val oldOrderId = parameters?.get("oldOrderId")?.toString()
        // Any value that is not a Boolean, including the string "true", counts as false.
        val bindDeviceOrder = (parameters?.get("bindDeviceOrder") as? Boolean) ?: false
        EventBus.getDefault().post(AddDeviceEvent(deviceId, orderId, oldOrderId, bindDeviceOrder))
        // The old-order update runs whichever branch follows, and its outcome does not affect that
        // branch.
        if (!TextUtils.isEmpty(oldOrderId)) {
            CloudStorageApi(MainApplication.getInstance()).updateOrder(oldOrderId, object :
                ApiCallback<UpdateBean> {
                override fun onFail(code: Int, msg: String) {}
                override fun onSuccess(data: UpdateBean) {}
            })
        }
        // An empty device id with bindDeviceOrder true still falls through to the order-list
        // check.
        if (!TextUtils.isEmpty(deviceId) && bindDeviceOrder) {
            // The ?: return only satisfies the nullable type, since isEmpty already ruled out
            // null.
            DeviceBindingHelper.bindDevice(deviceId ?: return)
        } else {
            MainApplication.getInstance().getCloudStorageService().fetchOrderList(object : CloudStorageApi.OrderListCallback {
                override fun onOrderList(data: CloudStorageOrderBean?) {
                    if (data?.orders != null) {
                        for (order in data.orders!!) {
                            // A match needs status "3" and an agreement state of exactly "Active";
                            // return leaves onOrderList, so the dialog opens at most once per
                            // fetch.
                            if (TextUtils.equals(order.status, "3") && order.paypal.agreementState == "Active") {
                                showDialog()
                                return
                            }
                        }
                    }
                }

                override fun onFail(code: Int, msg: String) {}
            })
        }

    }

    private fun showDialog() {
        // With no top activity, nothing is shown.
        val currentActivity: Activity = MainApplication.getInstance().getTopActivity() ?: return
        BindDeviceDialog(currentActivity).show()
    }
}
