package net.jalvinex.wansviewplus.main.cloud

import net.jalvinex.wansviewplus.main.home.model.OrderLoadState

class HomeFlowCollector(
    private val fragment: CloudNewFragment
) : suspend (OrderLoadState) -> Unit {
    /**
     * Called for every emitted OrderLoadState and forwards it to the fragment.
     */
    override suspend fun invoke(state: OrderLoadState) {
        fragment.handleOrderState(state)
    }
}
