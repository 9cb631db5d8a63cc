/*
 * Resumes a coroutine with the groups from a group-list API response. A null response, a null
 * groups field or a failure all resume with an empty list.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.core.api.ApiCallback

class GroupListCallback(private val continuation: CancellableContinuation<List<Any?>>) : ApiCallback<GroupListBean> {
    override fun onSuccess(result: GroupListBean?) = onGroupsLoaded(result)
    private fun onGroupsLoaded(bean: GroupListBean?) = continuation.resume(bean?.groups ?: emptyList(), IgnoreGroupErrorOnLoad)
    /**
     * The failure code and message are dropped, so callers cannot tell a failure from an empty
     * result.
     */
    override fun onFail(code: Int, message: String?) = continuation.resume(emptyList(), IgnoreGroupErrorOnFail)
}
