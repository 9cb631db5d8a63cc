/*
 * Hands a pre-bind token to a suspended coroutine, with the empty string standing for no token.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import net.jalvinex.wansviewplus.util.ToastUtil
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.bean.PreBindBean

class PreBindTokenCallback2 internal constructor(
    private val cont: CancellableContinuation<String>
) : ApiCallback<PreBindBean> {
    override fun onSuccess(bean: PreBindBean?) {
        // A null bean, a null bindToken and a failure all give the caller the same empty string.
        val token = bean?.bindToken ?: ""
        cont.resume(token)
    }

    override fun onFail(code: Int, msg: String?) {
        cont.resume("")
        ToastUtil.showShortToast(msg)
    }
}
