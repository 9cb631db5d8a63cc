/*
 * Lets the user pick a camera to attach to a cloud storage order. Choosing a camera looks up the
 * order by orderId in the cached cloud storage data. It then binds the device through
 * CloudStorageApi and requests device info, whose DeviceBindCallback posts refresh events, opens
 * guardian setup and closes this screen. A loading dialog tagged dialogTag is shown before the
 * bind. It is dismissed on failure at either request, or by the callback on success.
 */
package net.jalvinex.wansviewplus.main.cloud

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.GuardianProjectSetActivity
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.tools.Logger
class CloudAddActivity : BaseAppActivity() {
    lateinit var orderId: String
    val dialogTag = "LOADING"
    var selectedOrder: CloudStorageOrderBean.CloudStorageOrder? = null

    override fun onMyCreate(savedInstanceState: Bundle?) {
        // A missing extra turns into the text "null" here instead of leaving orderId unset.
        orderId = intent.getStringExtra("orderId").toString()
        val canAddCameras = MainApplication.getInstance().deviceCache.getCloudCanAddDevice()
        setContent {
            CloudDeviceList(
                canAddCameras,
                { finish() },
                { finish() },
                { camera -> Logger.infoTagged(dialogTag, camera.deviceId).also { checkOrderAndAdd(camera) } }
            )
        }
    }

    fun checkOrderAndAdd(camera: Camera) {
        // When no cached order has a matching _id, the selection does nothing: no dialog is shown
        // and no request is made.
        selectedOrder = MainApplication.getInstance().getCloudStorageService().orderBean()?.orders?.firstOrNull { it._id == orderId }
        selectedOrder?.let { bindOrder(orderId, camera.deviceId) }
    }

    fun bindOrder(orderId: String, deviceId: String) {
        progressDialogManager.show(dialogTag, this)
        CloudStorageApi(this).bindOrderDevices(orderId, arrayListOf(deviceId), object : ApiCallback<Any> {
            override fun onFail(code: Int, msg: String?) {
                progressDialogManager.dismiss(dialogTag, 1)
            }

            // The dialog stays up on success; it is dismissed only after the device info request
            // finishes, in DeviceBindCallback.
            override fun onSuccess(`object`: Any?) {
                bindDevice(deviceId)
            }
        })
    }

    fun openGuardianSetup(deviceId: String) {
        val intent = Intent(this@CloudAddActivity, GuardianProjectSetActivity::class.java)
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("isAdd", true)
        // selectedOrder was set in checkOrderAndAdd before the bind, so it holds the chosen order
        // on this path.
        intent.putExtra("CloudStorageOrder", selectedOrder)
        startActivityForResult(intent, 10)
    }

    fun bindDevice(deviceId: String) {
        // The device's gatewayUrl from the cache decides where the info request is sent.
        val camera = MainApplication.getInstance().deviceCache.get(deviceId)
        DeviceApiUnit(this).getDevicesInfos(
            camera.gatewayUrl,
            listOf(deviceId),
            DeviceBindCallback(deviceId, this)
        )
    }

    companion object {
        fun start(context: Context, orderId: String) {
            val intent = Intent(context, CloudAddActivity::class.java)
            intent.putExtra("orderId", orderId)
            context.startActivity(intent)
        }
    }
}
