/*
 * Polls model.startFindChild five times, three seconds apart, emitting each non-empty result and
 * always emitting the fifth result even when it is empty.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.support.core.bean.DeviceSearchBean

class ChildSearchFlow(
    private val model: PairDeviceModel
) {
    suspend fun run(collector: FlowCollector<ArrayList<DeviceSearchBean>>) {
        for (i in 1..5) {
            val found = model.startFindChild()
            if (found.isNotEmpty() || i == 5) {
                // 可以传递0值  表示就没有找到子设备
                collector.emit(found)
            }
            // Also runs after the fifth attempt, so run returns only after this last wait.
            delay(3000)
        }
    }


}
