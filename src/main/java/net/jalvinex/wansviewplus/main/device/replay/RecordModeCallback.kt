/*
 * Adapts an ApiCallback for choosing a record UI mode into a suspended coroutine. Null data and
 * any failure both become RECORD_UI_MODE.CANCEL.
 */
package net.jalvinex.wansviewplus.main.device.replay

import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import kotlinx.coroutines.CancellableContinuation

class RecordModeCallback(private val cont: CancellableContinuation<RECORD_UI_MODE>) :
    ApiCallback<RECORD_UI_MODE?> {

    fun onModeSelected(data: RECORD_UI_MODE?) {
        // The second argument is the handler run if the coroutine was cancelled, and both handlers
        // here do nothing. A second resume throws, so only one of onSuccess and onFail may fire.
        cont.resume(
            data ?: RECORD_UI_MODE.CANCEL,
            SelectedModeErrorHandler
        )
    }

    override fun onFail(errorCode: Int, errorMsg: String?) {
        cont.resume(RECORD_UI_MODE.CANCEL, CancelModeErrorHandler)
    }

    override fun onSuccess(data: RECORD_UI_MODE?) {
        onModeSelected(data)
    }
}

private object SelectedModeErrorHandler : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
    }
}

private object CancelModeErrorHandler : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
    }
}
