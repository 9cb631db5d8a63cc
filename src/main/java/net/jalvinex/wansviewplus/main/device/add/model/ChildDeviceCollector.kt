/*
 * Accumulates child devices reported by a search flow into model.childDevices, skipping any
 * deviceID already stored and logging each new one.
 */
package net.jalvinex.wansviewplus.main.device.add.model
import net.jalvinex.wansviewplus.support.tools.Logger

import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.support.core.bean.DeviceSearchBean

class ChildDeviceCollector(
    private val model: PairDeviceModel
) : FlowCollector<ArrayList<DeviceSearchBean>> {


    private suspend fun addNewChildDevices(value: ArrayList<DeviceSearchBean>) {
        // 每次轮询到的摄像机   会一直添加到轮询结束为止   不重复地添加到集合中去
        for (dev in value) {
            // Each addition is visible to later checks, so duplicates inside the same batch are
            // skipped too; a batch of n against m stored entries costs up to n*m comparisons.
            val exists = model.childDevices.any { it.deviceID == dev.deviceID }

            if (!exists) {
                model.childDevices.add(dev)
                Logger.log(
                    model.tag,
                    "发现了子摄像机-> ${dev.deviceID}  master :${dev.masterId}"
                )
            }
        }
    }

    override suspend fun emit(value: ArrayList<DeviceSearchBean>) {
        addNewChildDevices(value)
    }
}
