/*
 * Holds one shared coroutine scope that callers read with get and can replace with set, from
 * Kotlin or Java.
 */
package net.jalvinex.network2.coroutines

import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object NetworkScope {

    /**
     * Volatile, so other threads see a scope swapped in by set; by default, children fail
     * independently on the immediate main dispatcher.
     */
    @Volatile
    private var appScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    @JvmStatic
    fun get(): CoroutineScope = appScope

    @JvmStatic
    fun set(scope: CoroutineScope) {
        appScope = scope
    }
}
