package net.jalvinex.wansviewplus.main.home.model

import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean

/**
 * Where the account's order list load stands, with the orders of the last successful load.
 */
data class OrderLoadState(
    val loadState: LoadState = LoadState.Idle,
    val data: CloudStorageOrderBean? = null
) {
    val loading: Boolean get() = loadState == LoadState.Loading
}
