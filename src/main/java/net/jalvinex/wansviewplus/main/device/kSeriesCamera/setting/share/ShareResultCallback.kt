/*
 * Handles the server's reply to a new share request sent by
 * SharePermissionsFragment.sendShareRequest. Both outcomes close its loading dialog. A failure
 * toasts the error text, and a success hands the returned share to the fragment's success dialog.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share

import net.jalvinex.wansviewplus.support.core.bean.device.ShareDeviceBean
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import net.jalvinex.wansviewplus.util.ToastUtil

class ShareResultCallback(
    private val loading: DialogManager,
    private val fragment: SharePermissionsFragment
) : ApiCallback<ShareDeviceBean> {
    override fun onSuccess(result: ShareDeviceBean?) {
        onShareResult(result)
    }

    override fun onFail(code: Int, error: String?) {
        loading.dismiss("LOADING", 0)
        ToastUtil.showShortToast(error)
    }

    fun onShareResult(shareDeviceBean: ShareDeviceBean?) {
        loading.dismiss("LOADING", 0)
        // A null result only closes the loading dialog and leaves the user on the permissions
        // page.
        shareDeviceBean?.let {
            fragment.showShareDialog(it)
        }
    }
}
