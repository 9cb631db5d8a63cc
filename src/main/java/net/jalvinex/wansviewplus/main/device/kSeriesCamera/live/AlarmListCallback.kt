/*
 * Resumes a suspended coroutine with the alarm list from an ApiCallback, turning a failure or a
 * null response into an empty list.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import net.jalvinex.wansviewplus.support.core.bean.AlarmListBean
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity

internal class AlarmListCallback(private val sink: CancellableContinuation<List<AlarmEntity>>) : ApiCallback<AlarmListBean> {
    override fun onFail(code: Int, msg: String?) {
        // The error code and message are dropped; if the waiting coroutine was cancelled, its
        // cause goes to the no-op handler.
        this.sink.resume(emptyList(), FailIgnoringHandler)
    }

    override fun onSuccess(data: AlarmListBean?) {
        this.handleAlarms(data)
    }

    fun handleAlarms(response: AlarmListBean?) {
        val alarms = response?.alarms ?: emptyList()
        this.sink.resume(alarms, SuccessIgnoringHandler)
    }
}
