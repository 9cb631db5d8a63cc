/*
 * Builds a string collector that runs the action only when it receives "complete".
 */
package net.jalvinex.wansviewplus.main.device.add.model

import kotlinx.coroutines.flow.FlowCollector

internal inline fun CompletionCollector(
    crossinline action: () -> Unit
) = FlowCollector<String> {
    if (it == "complete") {
        action()
    }
}
