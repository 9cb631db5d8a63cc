/*
 * Handles the server's reply to a permission update on an existing share. Both outcomes close the
 * loading dialog that SharePermissionsFragment.sendPermissionUpdate opened. A failure shows the
 * error text as a toast, and a success leaves the page for the share-finished destination.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share

import androidx.navigation.fragment.findNavController
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.support.core.bean.device.ShareDeviceBean
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import net.jalvinex.wansviewplus.util.ToastUtil

class PermissionUpdateCallback(
    private val loading: DialogManager,
    private val fragment: SharePermissionsFragment
) : ApiCallback<ShareDeviceBean> {
    override fun onSuccess(result: ShareDeviceBean?) {
        onUpdateResult(result)
    }

    override fun onFail(code: Int, error: String?) {
        loading.dismiss("LOADING", 0)
        ToastUtil.showShortToast(error)
    }

    /**
     * The returned bean is never read, so any success, even with a null result, navigates away.
     */
    fun onUpdateResult(shareDeviceBean: ShareDeviceBean?) {
        loading.dismiss("LOADING", 0)
        fragment.findNavController().navigate(R.id.action_share_finished)
    }
}
