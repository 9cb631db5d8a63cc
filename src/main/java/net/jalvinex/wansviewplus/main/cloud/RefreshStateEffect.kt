/*
 * Copies the fragment's isRefreshing flag onto the optional swipe layout's spinner; a null layout
 * makes both calls do nothing.
 */
package net.jalvinex.wansviewplus.main.cloud

import kotlinx.coroutines.CoroutineScope

import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout

class RefreshStateEffect(
    private val swipeRefreshLayout: SwipeRefreshLayout?,
    private val fragment: CloudNewFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        swipeRefreshLayout?.setRefreshing(fragment.isRefreshing)
        
        // isRefreshing is read a second time here, so a false value at this point clears the
        // spinner.
        if (!fragment.isRefreshing) {
            swipeRefreshLayout?.setRefreshing(false)
        }
    }
}
