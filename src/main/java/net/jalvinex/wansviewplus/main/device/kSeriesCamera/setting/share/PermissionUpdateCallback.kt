package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share

import androidx.navigation.fragment.findNavController
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.support.core.bean.device.ShareDeviceBean
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import net.jalvinex.wansviewplus.util.ToastUtil

/**
 * Any success closes the loading dialog and moves to the finished screen; failure shows the error
 * and stays.
 */
class PermissionUpdateCallback(
    private val loading: DialogManager,
    private val fragment: SharePermissionsFragment
) : ApiCallback<Any?> {
    override fun onSuccess(t: Any?) {
        // A null result still counts as success.
        val shareDeviceBean = t as ShareDeviceBean?
        onUpdateResult(shareDeviceBean)
    }

    override fun onFail(code: Int, error: String?) {
        loading.dismiss("LOADING", 0)
        ToastUtil.showShortToast(error)
    }

    fun onUpdateResult(shareDeviceBean: ShareDeviceBean?) {
        loading.dismiss("LOADING", 0)
        fragment.findNavController().navigate(R.id.action_share_finished)
    }
}
