/*
 * Renders one lazy-list row per index by handing orders[index] to the fragment's
 * renderBasePlanItem inside a replace group, or skips the row when the change flags say so.
 */
package net.jalvinex.wansviewplus.main.cloud

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean

class OrderItemContent(
    private val orders: List<CloudStorageOrderBean.CloudStorageOrder>,
    private val fragment: CloudNewFragment
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Change flags for scope and index; the item is skipped when neither changed
        var dirty = changed
        // Scope bits (mask 6): 4 means changed and 2 means unchanged; the composer is only asked
        // when the caller left these bits at zero.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        // Index bits (mask 0x30): 32 means changed and 16 means unchanged.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Example: changed=128 with scope and index unchanged gives 130|16=146, so the row is
        // skipped; changed=0 with both unchanged gives 18, which masks to 18, so the row still
        // renders.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    802480018, dirty, -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            }
            val order = orders[index]
            composer.startReplaceGroup(1886927515)
            fragment.renderBasePlanItem(order, composer, 0)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        composer.skipToGroupEnd()
    }
}
