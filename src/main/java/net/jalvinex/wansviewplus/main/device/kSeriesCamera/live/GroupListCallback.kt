/*
 * Resumes a suspended coroutine with record groups from an ApiCallback, turning a failure or a
 * null response into an empty list.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import kotlinx.coroutines.CancellableContinuation

internal class GroupListCallback(private val sink: CancellableContinuation<List<GroupListBean.GroupInfo>>) : ApiCallback<GroupListBean> {
    override fun onFail(code: Int, msg: String?) {
        // The error code and message are dropped; if the waiting coroutine was cancelled, its
        // cause goes to the no-op handler.
        this.sink.resume(emptyList(), GroupFailIgnorer)
    }

    override fun onSuccess(data: GroupListBean?) {
        this.handleGroups(data)
    }

    fun handleGroups(response: GroupListBean?) {
        val groups = response?.groups ?: emptyList()
        this.sink.resume(groups, GroupSuccessIgnorer)
    }
}
