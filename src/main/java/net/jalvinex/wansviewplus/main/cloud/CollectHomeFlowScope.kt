/*
 * Launches CollectHomeFlow as a child coroutine of the given scope and returns at once, without
 * waiting for the collection.
 */
package net.jalvinex.wansviewplus.main.cloud

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CollectHomeFlowScope(
    private val fragment: CloudNewFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(block = CollectHomeFlow(fragment = fragment))
    }
}
