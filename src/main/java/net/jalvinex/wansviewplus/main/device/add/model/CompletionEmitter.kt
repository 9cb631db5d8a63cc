/*
 * Emits the single string "complete" to the given collector and ignores the throwable passed in.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import kotlinx.coroutines.flow.FlowCollector

internal class CompletionEmitter {
    suspend operator fun invoke(collector: FlowCollector<String>, e: Throwable?) {
        collector.emit("complete")
    }
}
