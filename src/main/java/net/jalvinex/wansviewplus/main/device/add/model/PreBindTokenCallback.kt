/*
 * Resumes a coroutine with the bindToken from a pre-bind response, using an empty string when the
 * body or token is null or the call fails.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import net.jalvinex.wansviewplus.util.ToastUtil
import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.bean.PreBindBean

class PreBindTokenCallback(
    private val continuation: CancellableContinuation<String>
) : ApiCallback<PreBindBean> {

    override fun onSuccess(preBindBean: PreBindBean?) {
        continuation.resumeWith(Result.success(preBindBean?.bindToken ?: ""))
    }

    override fun onFail(code: Int, msg: String?) {
        // The waiting coroutine is resumed before the error message is toasted.
        continuation.resumeWith(Result.success(""))
        ToastUtil.showShortToast(msg)
    }
}
