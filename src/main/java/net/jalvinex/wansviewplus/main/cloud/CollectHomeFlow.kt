package net.jalvinex.wansviewplus.main.cloud

import kotlinx.coroutines.CoroutineScope

import unnamed.FlowUtils

class CollectHomeFlow(
    private val fragment: CloudNewFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends for as long as collection runs; cancellation of the launching scope ends it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val model = CloudNewFragment.getHomeModel(fragment = fragment)
        FlowUtils.collectWith(
            flow = model.homeStateFlow(),
            collector = HomeFlowCollector(fragment)
        )
        // Collecting a shared flow only ends through cancellation
        throw IllegalStateException("SharedFlow never completes, this call should never return.")
    }
}
