/*
 * Chains model calls whose outputs feed forward. The sub-group token for devId drives binding and
 * the token check, and the check result, together with the searched device's id and model, fetches
 * the gateway URL used to load device info. No loop has a limit, so a step that never succeeds
 * keeps collect suspended. Progress shows through model.pairStatus (1, then 2), bean.pairStatus
 * and one emit of the device id.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.support.core.bean.DeviceSearchBean

// Runs the pairing steps in order, retrying each one every 3 seconds until it succeeds.
internal class PairingFlowCollector(
    private val model: PairDeviceModel,
    private val devId: String,
    private val bean: DeviceSearchBean
) {
    suspend fun collect(collector: FlowCollector<String>) {
        var subGroupToken = model.getSubGroupToken(devId)
        while (subGroupToken.isNullOrEmpty()) {
            delay(3000L)
            subGroupToken = model.getSubGroupToken(devId)
        }
        var bindSubResult = model.startBind(subGroupToken, bean)
        while (!bindSubResult) { 
            delay(3000L)
            bindSubResult = model.startBind(subGroupToken, bean)
        }
        
        var checkResult = model.checkToken(subGroupToken)
        while (checkResult.isNullOrEmpty()) {
            delay(3000L)
            checkResult = model.checkToken(subGroupToken)
        }
        model.pairStatus.value = 1
        
        val deviceId = bean.deviceID
        var checkSubResult = model.getDeviceList(deviceId)
        while (!checkSubResult) {
            delay(3000L)
            checkSubResult = model.getDeviceList(deviceId)
        }

        var gatewayUrl = model.getDeviceGatewayUrl(checkResult, deviceId, bean.deviceModel)
        while (gatewayUrl.isNullOrEmpty()) {
            delay(3000L)
            gatewayUrl = model.getDeviceGatewayUrl(checkResult, deviceId, bean.deviceModel)
        }

        bean.pairStatus = 2
        // The id is emitted before device info is loaded, so the collector receives it while the
        // final step may still be retrying.
        collector.emit(deviceId)
        
        var devDetailResult = model.getDeviceInfo(gatewayUrl)
        while (!devDetailResult) {
            delay(3000L)
            devDetailResult = model.getDeviceInfo(gatewayUrl)
        }
        model.pairStatus.value = 2
    }
}
