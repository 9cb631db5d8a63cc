/*
 * Wraps the local storage service's group calendar, group list and removal endpoints as
 * NetworkCall objects built on the inherited client. Each method serializes its request with
 * toDataJson and builds a body keyed by the request's deviceId. It then either appends a fixed /v1
 * path to a base URL or, in the At variants, posts to the URL exactly as given. Typed reads post
 * through client.postApi with a response type for their bean and pass the result through
 * ApiResultMapper, while removals go through postVoidCall with no payload type. Convenience
 * overloads build request objects from plain fields, and the Flow and callback variants wrap
 * getGroupListEx.
 */
package net.jalvinex.network2.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.jalvinex.network2.call.NetworkCall
import net.jalvinex.network2.callback.NetworkCallback
import net.jalvinex.network2.coroutines.NetworkScope
import net.jalvinex.network2.model.bean.AlarmCalendarBean
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.network2.model.request.LocalStorageCalendarRequest
import net.jalvinex.network2.model.request.LocalStorageGroupQueryRequest
import net.jalvinex.network2.model.request.RemoveGroupsRequest
import net.jalvinex.network2.model.request.RemoveListRequest
import net.jalvinex.network2.model.request.StorageGroupQueryRequest
import net.jalvinex.network2.provider.RequestBodyBuilder
import net.jalvinex.network2.model.ApiResultMapper
import net.jalvinex.network2.api.UrlBuilder

/**
 * Holds no state of its own; every call depends only on its arguments and the members inherited
 * from BaseNetworkRepository.
 */
class LocalStorageApiRepository : BaseNetworkRepository() {

    fun getGroupCalendar(
        localStorUrl: String,
        request: LocalStorageCalendarRequest
    ): NetworkCall<AlarmCalendarBean> {
        // appendPath joins the base URL and the endpoint path; the Ex methods differ from the
        // plain ones only in this suffix and in taking a StorageGroupQueryRequest.
        val url = UrlBuilder.appendPath(localStorUrl, "/v1/group-calendar")
        // The URL and body are computed right here when the method is called; only the post and
        // the mapping of its result sit inside the NetworkCall block. Every typed method in this
        // class passes the same two trailing null arguments.
        val body = RequestBodyBuilder.buildRequestBody(
            toDataJson(request),
            request.deviceId,
            null,
            null
        )
        return NetworkCall {
            // The response type is built from the bean class so postApi can decode the response
            // into AlarmCalendarBean; ApiResultMapper then turns that response into the
            // NetworkCall's result.
            val type = client.apiResponseType(AlarmCalendarBean::class.java)
            ApiResultMapper.toNetworkResult(client.postApi(url, body, type))
        }
    }

    /**
     * Same as getGroupCalendar, but the caller supplies the full endpoint URL, so no path is
     * appended and a bare base URL passed here would be posted to as is.
     */
    fun getGroupCalendarAt(
        url: String,
        request: LocalStorageCalendarRequest
    ): NetworkCall<AlarmCalendarBean> {
        val body = RequestBodyBuilder.buildRequestBody(
            toDataJson(request),
            request.deviceId,
            null,
            null
        )
        return NetworkCall {
            val type = client.apiResponseType(AlarmCalendarBean::class.java)
            ApiResultMapper.toNetworkResult(client.postApi(url, body, type))
        }
    }

    fun getGroupCalendarEx(
        localStorUrl: String,
        request: StorageGroupQueryRequest
    ): NetworkCall<AlarmCalendarBean> {
        val url = UrlBuilder.appendPath(localStorUrl, "/v1/group-calendar-ex")
        val body = RequestBodyBuilder.buildRequestBody(
            toDataJson(request),
            request.deviceId,
            null,
            null
        )
        return NetworkCall {
            val type = client.apiResponseType(AlarmCalendarBean::class.java)
            ApiResultMapper.toNetworkResult(client.postApi(url, body, type))
        }
    }

    fun getGroupList(
        localStorUrl: String,
        request: LocalStorageGroupQueryRequest
    ): NetworkCall<GroupListBean> {
        val url = UrlBuilder.appendPath(localStorUrl, "/v1/group-list")
        val body = RequestBodyBuilder.buildRequestBody(
            toDataJson(request),
            request.deviceId,
            null,
            null
        )
        return NetworkCall {
            val type = client.apiResponseType(GroupListBean::class.java)
            ApiResultMapper.toNetworkResult(client.postApi(url, body, type))
        }
    }

    fun getGroupListAt(
        url: String,
        request: LocalStorageGroupQueryRequest
    ): NetworkCall<GroupListBean> {
        val body = RequestBodyBuilder.buildRequestBody(
            toDataJson(request),
            request.deviceId,
            null,
            null
        )
        return NetworkCall {
            val type = client.apiResponseType(GroupListBean::class.java)
            ApiResultMapper.toNetworkResult(client.postApi(url, body, type))
        }
    }

    fun getGroupListEx(
        localStorUrl: String,
        request: StorageGroupQueryRequest
    ): NetworkCall<GroupListBean> {
        val url = UrlBuilder.appendPath(localStorUrl, "/v1/group-list-ex")
        val body = RequestBodyBuilder.buildRequestBody(
            toDataJson(request),
            request.deviceId,
            null,
            null
        )
        return NetworkCall {
            val type = client.apiResponseType(GroupListBean::class.java)
            ApiResultMapper.toNetworkResult(client.postApi(url, body, type))
        }
    }

    /**
     * Each result is unwrapped with getOrThrow, so collectors receive bare GroupListBean values
     * and a failed call surfaces as an exception during collection rather than as an emitted
     * value.
     */
    fun getGroupListExFlow(
        localStorUrl: String,
        request: StorageGroupQueryRequest
    ): Flow<GroupListBean> = getGroupListEx(localStorUrl, request).asFlow().map { it.getOrThrow() }

    /**
     * The result is NetworkCall<Any> with no typed payload, so only success or failure is
     * meaningful.
     */
    fun removeGroups(
        localStorUrl: String,
        request: RemoveGroupsRequest
    ): NetworkCall<Any> {
        val url = UrlBuilder.appendPath(localStorUrl, "/v1/remove-groups")
        // postVoidCall receives the JSON and deviceId directly instead of a body prebuilt with
        // RequestBodyBuilder, unlike the typed reads above.
        return postVoidCall(url, toDataJson(request), request.deviceId)
    }

    fun removeGroupsAt(url: String, request: RemoveGroupsRequest): NetworkCall<Any> =
        postVoidCall(url, toDataJson(request), request.deviceId)

    fun removeList(
        localStorUrl: String,
        request: RemoveListRequest
    ): NetworkCall<Any> {
        val url = UrlBuilder.appendPath(localStorUrl, "/v1/remove-list")
        return postVoidCall(url, toDataJson(request), request.deviceId)
    }

    fun removeListAt(url: String, request: RemoveListRequest): NetworkCall<Any> =
        postVoidCall(url, toDataJson(request), request.deviceId)

    /**
     * Builds the request from deviceId and accessKey in that order, matching
     * LocalStorageCalendarRequest's positional parameters.
     */
    fun getGroupCalendar(localStorUrl: String, deviceId: String, accessKey: String): NetworkCall<AlarmCalendarBean> =
        getGroupCalendar(localStorUrl, LocalStorageCalendarRequest(deviceId, accessKey))

    /**
     * The fields go into LocalStorageGroupQueryRequest by position, so swapping dayStartTsSec and
     * dayEndTsSec would send a reversed range; nothing here checks their order.
     */
    fun getGroupList(
        localStorUrl: String,
        deviceId: String,
        accessKey: String,
        dayStartTsSec: Long,
        dayEndTsSec: Long
    ): NetworkCall<GroupListBean> =
        getGroupList(localStorUrl, LocalStorageGroupQueryRequest(deviceId, accessKey, dayStartTsSec, dayEndTsSec))

    /**
     * JvmOverloads also emits a Java overload without scope, and that overload falls back to
     * NetworkScope.get().
     */
    @JvmOverloads
    fun getGroupListEx(
        localStorUrl: String,
        request: StorageGroupQueryRequest,
        callback: NetworkCallback<GroupListBean>,
        scope: CoroutineScope = NetworkScope.get()
    ) {
        // Delegates to the NetworkCall form and hands that call to enqueue, so the callback gets
        // the outcome of the same request that getGroupListExFlow would emit.
        getGroupListEx(localStorUrl, request).enqueue(callback, scope)
    }
}
