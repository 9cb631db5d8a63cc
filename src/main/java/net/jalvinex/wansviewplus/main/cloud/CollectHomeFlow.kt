package net.jalvinex.wansviewplus.main.cloud

import kotlinx.coroutines.CoroutineScope

class CollectHomeFlow(
    private val fragment: CloudNewFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends for as long as collection runs; cancellation of the launching scope ends it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val model = CloudNewFragment.getHomeModel(fragment = fragment)
        val collector = HomeFlowCollector(fragment)
        model.homeStateFlow().collect { collector(it) }
        // Collecting a shared flow only ends through cancellation
        throw IllegalStateException("SharedFlow never completes, this call should never return.")
    }
}
