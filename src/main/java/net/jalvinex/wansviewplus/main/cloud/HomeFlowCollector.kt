package net.jalvinex.wansviewplus.main.cloud

import unnamed.HomeState

class HomeFlowCollector(
    private val fragment: CloudNewFragment
) : suspend (HomeState) -> Unit {
    /**
     * Called for every emitted HomeState and forwards it to the fragment.
     */
    override suspend fun invoke(state: HomeState) {
        CloudNewFragment.onOrderStateChanged(fragment = fragment, state = state)
    }
}
