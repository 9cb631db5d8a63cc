/*
 * Ties a destination listener to a composition's lifetime: returned from DisposableEffect, it
 * detaches the listener on disposal.
 */
package net.jalvinex.wansviewplus.ui.composecontainer

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavController
import androidx.navigation.NavHostController

/**
 * 路由回调释放句柄
 *
 * 只持有 controller 与 listener，退出组合时 removeOnDestinationChangedListener。
 */
class DestinationListenerHandle(
    private val controller: NavHostController,
    private val listener: NavController.OnDestinationChangedListener
) : DisposableEffectResult {
    override fun dispose() {
        // Only this listener is removed; other listeners remain.
        controller.removeOnDestinationChangedListener(listener)
    }
}
