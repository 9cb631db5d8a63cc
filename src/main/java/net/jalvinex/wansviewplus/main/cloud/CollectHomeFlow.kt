/*
 * Collects the fragment's homeModel orderState for as long as the calling coroutine is active,
 * passing each emitted value to the fragment through a HomeFlowCollector.
 */
package net.jalvinex.wansviewplus.main.cloud

import kotlinx.coroutines.CoroutineScope

class CollectHomeFlow(
    private val fragment: CloudNewFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val model = fragment.homeModel
        val collector = HomeFlowCollector(fragment)
        model.orderState.collect { collector(it) }
        // Collecting a state flow only ends through cancellation
        throw IllegalStateException("StateFlow never completes, this call should never return.")
    }
}
