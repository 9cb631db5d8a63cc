/*
 * Handles a bind-token request: on either outcome it first closes the progress dialog if one was
 * shown, then posts the token to model.bindToken or shows the error message as a toast.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.bean.PreBindBean

class BindTokenPostCallback(
    private val showProgress: Boolean,
    private val model: PairDeviceModel

) : ApiCallback<PreBindBean> {

    override fun onSuccess(preBindBean: PreBindBean?) {
        if (showProgress) {
            model.progressDialogManager.dismiss(model.tag, 1)
        }
        // A null bean or token posts null.
        model.bindToken.postValue(preBindBean?.token)

    }

    override fun onFail(code: Int, msg: String?) {
        if (showProgress) {
            model.progressDialogManager.dismiss(model.tag, 1)
        }
        ToastUtil.showShortToast(msg)
    }
}
