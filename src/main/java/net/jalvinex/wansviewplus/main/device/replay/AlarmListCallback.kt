/*
 * Adapts an ApiCallback for an alarm list into a suspended coroutine. Both paths resume the caller
 * with a list: onSuccess forwards to onAlarmsLoaded, and a null bean, null alarms or a failure all
 * give an empty list.
 */
package net.jalvinex.wansviewplus.main.device.replay

import net.jalvinex.wansviewplus.support.core.bean.AlarmListBean
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import kotlinx.coroutines.CancellableContinuation

class AlarmListCallback(private val cont: CancellableContinuation<List<AlarmListBean.AlarmInfo>>) :
    ApiCallback<AlarmListBean?> {

    fun onAlarmsLoaded(data: AlarmListBean?) {
        // The second argument is the handler kotlinx.coroutines runs if the coroutine was
        // cancelled. A second resume on the same continuation throws, so only one callback may
        // fire per instance.
        cont.resume(
            data?.alarms ?: emptyList(),
            AlarmsLoadErrorHandler
        )
    }

    override fun onFail(errorCode: Int, errorMsg: String?) {
        // The error code and message are dropped, so a failure looks the same as having no alarms.
        cont.resume(emptyList(), EmptyAlarmsErrorHandler)
    }

    override fun onSuccess(data: AlarmListBean?) {
        onAlarmsLoaded(data)
    }
}

private object EmptyAlarmsErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
    }
}

private object AlarmsLoadErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
    }
}
