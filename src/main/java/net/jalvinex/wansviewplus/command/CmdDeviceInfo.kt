/*
 * Answers the getDeviceInfo command by looking up the cached Camera for the requested device id.
 * It sends the camera's gateway, cloud storage, vendor, time zone, type, region and product fields
 * back as a JSON string under the given callback name.
 */
package net.jalvinex.wansviewplus.command

import com.google.gson.Gson
import net.jalvinex.store.ICallbackMain2StoreInterface
import net.jalvinex.store.command.Command
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.Camera
import org.json.JSONObject
import net.jalvinex.wansviewplus.support.tools.Logger
class CmdDeviceInfo : Command {
    override fun name(): String {
        return CMD_DEVICE_INFO
    }

    override fun execute(parameters: Map<String?, Any?>?, callback: ICallbackMain2StoreInterface?) {
        Logger.infoTagged(TAG, Gson().toJson(parameters))
        val did = parameters?.get("deviceId")?.toString()
        val callbackName = parameters?.get("callbackname")?.toString()
        // For an unknown id, every put below receives null, and JSONObject.put with a null value
        // removes the key, so the reply is an empty object.
        val camera: Camera? = MainApplication.getInstance().deviceCache!![did]
        val jsonObject = JSONObject()
        jsonObject.put("did", camera?.deviceId)
        jsonObject.put("devGatewayUrl", camera?.devGatewayUrl)
        jsonObject.put("devCloudStorUrl", camera?.devCloudStorUrl)
        jsonObject.put("devCloudStorUrl", camera?.devCloudStorUrl)
        jsonObject.put("devVendorCode", camera?.vendorCode)
        jsonObject.put("devTzName", camera?.timeConfig?.tzName)
        jsonObject.put("devType", camera?.deviceType)
        jsonObject.put("devContinent", camera?.continent)
        jsonObject.put("devCountry", camera?.country)
        jsonObject.put("devProdName", camera?.prodName)
        // Without a callback the lookup still runs, but nothing is returned.
        if (callback != null) {
            callback.onResult(callbackName, jsonObject.toString())
        }

    }
}
