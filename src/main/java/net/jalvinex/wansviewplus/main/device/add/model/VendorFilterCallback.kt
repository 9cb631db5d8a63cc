/*
 * Turns a CableConnection search result into the list a suspended coroutine receives, keeping only
 * devices whose vendor code passes ApiEndpoints.matchesVendor.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.wansviewplus.support.core.api.ApiEndpoints
import net.jalvinex.wansviewplus.support.core.bean.DeviceSearchBean
import cable.CableConnection

internal class VendorFilterCallback(
    private val cont: CancellableContinuation<ArrayList<DeviceSearchBean>>
) : CableConnection.SearchCallback {
    override fun onSearchResult(list: List<DeviceSearchBean>) {
        val filtered = arrayListOf<DeviceSearchBean>()
        if (list.isNotEmpty()) {
            for (bean in list) {
                // Beans with a null or empty vendorCode are dropped before matching, and an empty
                // or fully rejected input resumes with an empty list, never null.
                if (!bean.vendorCode.isNullOrEmpty() &&
                    ApiEndpoints.matchesVendor(bean.deviceID, bean.vendorCode)
                ) {
                    filtered.add(bean)
                }
            }
        }
        cont.resume(filtered)
    }
}
