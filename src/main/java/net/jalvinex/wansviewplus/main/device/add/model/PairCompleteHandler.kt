/*
 * Returns a handler that ignores its throwable, dismisses the progress dialog, then emits
 * "complete".
 */
package net.jalvinex.wansviewplus.main.device.add.model

import kotlinx.coroutines.flow.FlowCollector

internal fun PairCompleteHandler(
    model: PairDeviceModel
): suspend FlowCollector<String>.(Throwable) -> Unit = {
    model.progressDialogManager.dismiss()
    emit("complete")
}
