/*
 * Shares one alarm through SharedMethod. It uses the date and camera the view model holds at the
 * moment of the call.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity
import net.jalvinex.wansviewplus.support.utils.SharedMethod

class ShareAlarmLambda(
    private val entity: AlarmEntity?,
    private val context: Context,
    private val model: AlertDetailVViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null entity makes this call do nothing.
        entity?.let {
            val date = model.dateState.value
            // Throws NullPointerException if the UI state has no camera when a non-null alarm is
            // shared.
            val camera = model.uiState.value.camera!!
            SharedMethod.shareAlarm(
                context, camera, date, it, null
            )
        }
    }
}
