package net.jalvinex.wansviewplus.main.device.add.model

import K4.Logger
import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.support.core.bean.DeviceSearchBean

internal class ChildDeviceCollector(
    private val model: PairDeviceModel
) : FlowCollector<ArrayList<DeviceSearchBean>> {
    override suspend fun emit(value: ArrayList<DeviceSearchBean>) {
        addUniqueDevices(value)
    }

    private fun addUniqueDevices(list: ArrayList<DeviceSearchBean>) {
        for (item in list) {
            // Deduplicates by deviceID against the model's list, so a camera reported by several
            // searches is added once and the first copy is kept.
            if (!model.getChildDevices().any { it.deviceID == item.deviceID }) {
                model.getChildDevices().add(item)
                Logger.log(model.tag, "发现了子摄像机-> ${item.deviceID}")
            }
        }
    }
}
