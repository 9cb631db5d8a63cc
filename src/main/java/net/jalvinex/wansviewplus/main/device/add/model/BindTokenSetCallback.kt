/*
 * Handles a bind-token request and, on success, sets model.bindToken and then runs the given
 * callback; a failure closes any progress dialog and toasts the message.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.bean.PreBindBean

class BindTokenSetCallback(
    private val showProgress: Boolean,
    private val model: PairDeviceModel,
    private val callback: () -> Unit

) : ApiCallback<PreBindBean> {

    override fun onSuccess(preBindBean: PreBindBean?) {
        if (showProgress) {
            model.progressDialogManager.dismiss(model.tag, 1)
        }
        // The value is assigned before callback() runs, so the callback can already read the new
        // token; onFail never calls callback.
        model.bindToken.value = preBindBean?.token
        callback()
    }

    override fun onFail(code: Int, msg: String?) {
        if (showProgress) {
            model.progressDialogManager.dismiss(model.tag, 1)
        }
        ToastUtil.showShortToast(msg)
    }
}
