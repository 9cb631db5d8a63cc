/*
 * Wraps the HTTP POST calls of a cloud storage service: plan and order listings, purchases, PayPal
 * return and cancel, binding orders to devices, free claims, traffic recharge, and per-device
 * group queries. Each method resolves a URL, turns its request object into JSON with toDataJson,
 * wraps that with RequestBodyBuilder.buildRequestBody, and returns a NetworkCall whose block posts
 * through client.postApi and converts the reply with ApiResultMapper.toNetworkResult. The URL and
 * body are built as soon as the method is called; the POST itself runs only inside the NetworkCall
 * block. Calls whose reply carries no data go through postVoidCall and are typed NetworkCall<Any>.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.call.NetworkCall
import net.jalvinex.network2.callback.NetworkCallback
import net.jalvinex.network2.coroutines.NetworkScope
import net.jalvinex.network2.model.bean.AlarmCalendarBean
import net.jalvinex.network2.model.bean.FreeClaims
import net.jalvinex.network2.model.bean.GroupFetchListBean
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.core.bean.RequestBuyBean
import net.jalvinex.network2.model.bean.RequestBuyCnBean
import net.jalvinex.network2.model.bean.TrafficIccidRechargeBean
import net.jalvinex.network2.model.bean.UpdateBean
import net.jalvinex.network2.model.bean.cloudPaymentHistory.TransactionListBean
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStoragePlanBean
import net.jalvinex.network2.model.request.FreeClaimConfirmRequest
import net.jalvinex.network2.model.request.FreeClaimRequest
import net.jalvinex.network2.model.request.GroupFetchRequest
import net.jalvinex.network2.model.request.OrderBuyCnRequest
import net.jalvinex.network2.model.request.OrderBuyCnTrialRequest
import net.jalvinex.network2.model.request.OrderBuyRequest
import net.jalvinex.network2.model.request.OrderCancelRequest
import net.jalvinex.network2.model.request.OrderListExRequest
import net.jalvinex.network2.model.request.OrderListRequest
import net.jalvinex.network2.model.request.OrderRelDeviceRequest
import net.jalvinex.network2.model.request.OrderUnrelDeviceRequest
import net.jalvinex.network2.model.request.PaypalCallbackRequest
import net.jalvinex.network2.model.request.PlanListExtRequest
import net.jalvinex.network2.model.request.RemoveGroupsRequest
import net.jalvinex.network2.model.request.StorageGroupQueryRequest
import net.jalvinex.network2.model.request.TrafficIccidRechargeRequest
import net.jalvinex.network2.model.request.TransactionListRequest
import net.jalvinex.network2.provider.RequestBodyBuilder

import org.json.JSONObject

import net.jalvinex.network2.model.ApiResultMapper
import net.jalvinex.network2.api.CloudStorageUrls
import net.jalvinex.network2.api.UrlComposer
import kotlinx.coroutines.CoroutineScope

/**
 * Declares no fields of its own; every request goes through the same client, and each method
 * returns a new NetworkCall per invocation.
 */
class CloudStorageApiRepository : BaseNetworkRepository() {

    /**
     * Sends an empty JSONObject as data, so the body carries no request fields; the three trailing
     * null arguments here differ from the group methods, which pass a device id in the second
     * slot.
     */
    fun getPlanList(): NetworkCall<CloudStoragePlanBean> {
        val url = CloudStorageUrls.plainPath("/plan-list")
        val dataJson = JSONObject()
        val rb = RequestBodyBuilder.buildRequestBody(dataJson, null, null, null)
        return NetworkCall {
            // The response type is built inside the block, so it is recreated on every run of the
            // call, while url and rb are captured once and reused if the same NetworkCall runs
            // again.
            val gson = client.apiResponseType(CloudStoragePlanBean::class.java)
            ApiResultMapper.toNetworkResult(client.postApi(url, rb, gson))
            
        }
    }

    @JvmOverloads
    fun getPlanList(callback: NetworkCallback<CloudStoragePlanBean>, scope: CoroutineScope = NetworkScope.get()) {
        // Builds a fresh NetworkCall for every invocation and enqueues it with the given callback
        // on the given scope.
        getPlanList().enqueue(callback, scope)
    }

    /**
     * Each invocation wraps a new NetworkCall, so separate flows never share one call object.
     */
    fun getPlanListFlow() = getPlanList().asFlow()

    fun getTransactionList(request: TransactionListRequest): NetworkCall<TransactionListBean> {
        val url = CloudStorageUrls.transactionListPath()
        val dataJson = toDataJson(request)
        val rb = RequestBodyBuilder.buildRequestBody(dataJson, null, null, null)
        return NetworkCall {
            val gson = client.apiResponseType(TransactionListBean::class.java)
            ApiResultMapper.toNetworkResult(client.postApi(url, rb, gson))
            
        }
    }

    /**
     * Convenience overload: getTransactionList("A1") sends TransactionListRequest("A1", false),
     * because refresh defaults to false.
     */
    fun getTransactionList(orderId: String, refresh: Boolean = false): NetworkCall<TransactionListBean> =
        getTransactionList(TransactionListRequest(orderId, refresh))

    /**
     * Uses CloudStorageUrls.prefixedPath, whereas getPlanList uses plainPath, so the two plan
     * listings resolve their URLs through different builders even though both return
     * CloudStoragePlanBean.
     */
    fun getPlanListExt(request: PlanListExtRequest): NetworkCall<CloudStoragePlanBean> {
        val url = CloudStorageUrls.prefixedPath("/plan-list-ext")
        val dataJson = toDataJson(request)
        val rb = RequestBodyBuilder.buildRequestBody(dataJson, null, null, null)
        return NetworkCall {
            val gson = client.apiResponseType(CloudStoragePlanBean::class.java)
            ApiResultMapper.toNetworkResult(client.postApi(url, rb, gson))
            
        }
    }

    /**
     * saleRegion defaults to 1 when only the device type name is given.
     */
    fun getPlanListExt(supportDevTypeName: String, saleRegion: Int = 1): NetworkCall<CloudStoragePlanBean> =
        getPlanListExt(PlanListExtRequest(supportDevTypeName, saleRegion))

    fun getOrderList(request: OrderListRequest): NetworkCall<CloudStorageOrderBean> {
        // The plain list has its own "/order-list" path; getOrderListEx posts to "/order-list-ex".
        val url = CloudStorageUrls.plainPath("/order-list")
        val dataJson = toDataJson(request)
        val rb = RequestBodyBuilder.buildRequestBody(dataJson, null, null, null)
        return NetworkCall {
            val gson = client.apiResponseType(CloudStorageOrderBean::class.java)
            ApiResultMapper.toNetworkResult(client.postApi(url, rb, gson))
            
        }
    }

    /**
     * Both lists are passed into OrderListRequest as given, with no filtering or de-duplication
     * here.
     */
    fun getOrderList(status: List<Int>, supportDevTypes: List<Int>): NetworkCall<CloudStorageOrderBean> =
        getOrderList(OrderListRequest(status, supportDevTypes))

    /**
     * Has no convenience overload, so callers must build OrderListExRequest themselves; the reply
     * type matches getOrderList.
     */
    fun getOrderListEx(request: OrderListExRequest): NetworkCall<CloudStorageOrderBean> {
        val url = CloudStorageUrls.prefixedPath("/order-list-ex")
        val dataJson = toDataJson(request)
        val rb = RequestBodyBuilder.buildRequestBody(dataJson, null, null, null)
        return NetworkCall {
            val gson = client.apiResponseType(CloudStorageOrderBean::class.java)
            ApiResultMapper.toNetworkResult(client.postApi(url, rb, gson))
            
        }
    }

    fun requestBuy(request: OrderBuyRequest): NetworkCall<RequestBuyBean> {
        val url = CloudStorageUrls.requestBuyPath()
        val dataJson = toDataJson(request)
        val rb = RequestBodyBuilder.buildRequestBody(dataJson, null, null, null)
        return NetworkCall {
            val gson = client.apiResponseType(RequestBuyBean::class.java)
            ApiResultMapper.toNetworkResult(client.postApi(url, rb, gson))
            
        }
    }

    /**
     * useAliEndpoint only selects the path: with the default false the call goes to
     * requestBuyCnPath(), with true to requestBuyCnAliPath(); the request body and
     * RequestBuyCnBean reply type are the same in both cases.
     */
    fun requestBuyCn(request: OrderBuyCnRequest, useAliEndpoint: Boolean = false): NetworkCall<RequestBuyCnBean> {
        val url = if (useAliEndpoint) CloudStorageUrls.requestBuyCnAliPath() else CloudStorageUrls.requestBuyCnPath()
        val dataJson = toDataJson(request)
        val rb = RequestBodyBuilder.buildRequestBody(dataJson, null, null, null)
        return NetworkCall {
            val gson = client.apiResponseType(RequestBuyCnBean::class.java)
            ApiResultMapper.toNetworkResult(client.postApi(url, rb, gson))
            
        }
    }

    /**
     * Shares the RequestBuyCnBean reply type with requestBuyCn, so callers can handle trial and
     * paid CN purchases with the same result code.
     */
    fun requestBuyCnTrial(request: OrderBuyCnTrialRequest): NetworkCall<RequestBuyCnBean> {
        val url = CloudStorageUrls.requestBuyCnTrialPath()
        val dataJson = toDataJson(request)
        val rb = RequestBodyBuilder.buildRequestBody(dataJson, null, null, null)
        return NetworkCall {
            val gson = client.apiResponseType(RequestBuyCnBean::class.java)
            ApiResultMapper.toNetworkResult(client.postApi(url, rb, gson))
            
        }
    }

    /**
     * Goes through postVoidCall without a device id, so no typed reply is decoded and the result
     * is NetworkCall<Any>.
     */
    fun paypalReturn(request: PaypalCallbackRequest): NetworkCall<Any> {
        val url = CloudStorageUrls.paypalReturnPath()
        val dataJson = toDataJson(request)
        return postVoidCall(url, dataJson)
    }

    /**
     * Packs context and orderId into a PaypalCallbackRequest in that order; paypalCancel uses the
     * same request type.
     */
    fun paypalReturn(context: String, orderId: String): NetworkCall<Any> =
        paypalReturn(PaypalCallbackRequest(context, orderId))

    /**
     * Unlike orderUnrelDevice, this has no overload taking plain fields, so callers build
     * OrderRelDeviceRequest directly.
     */
    fun orderRelDevice(request: OrderRelDeviceRequest): NetworkCall<UpdateBean> {
        val url = CloudStorageUrls.orderRelDevicePath()
        val dataJson = toDataJson(request)
        val rb = RequestBodyBuilder.buildRequestBody(dataJson, null, null, null)
        return NetworkCall {
            val gson = client.apiResponseType(UpdateBean::class.java)
            ApiResultMapper.toNetworkResult(client.postApi(url, rb, gson))
            
        }
    }

    fun orderUnrelDevice(request: OrderUnrelDeviceRequest): NetworkCall<UpdateBean> {
        val url = CloudStorageUrls.orderUnrelDevicePath()
        val dataJson = toDataJson(request)
        val rb = RequestBodyBuilder.buildRequestBody(dataJson, null, null, null)
        return NetworkCall {
            val gson = client.apiResponseType(UpdateBean::class.java)
            ApiResultMapper.toNetworkResult(client.postApi(url, rb, gson))
            
        }
    }

    /**
     * For example, orderUnrelDevice("O1", "D9") sends OrderUnrelDeviceRequest("O1", "D9") to
     * orderUnrelDevicePath().
     */
    fun orderUnrelDevice(orderId: String, did: String): NetworkCall<UpdateBean> =
        orderUnrelDevice(OrderUnrelDeviceRequest(orderId, did))

    /**
     * Returns the decoded FreeClaims reply, whereas freeClaimConfirm below posts through
     * postVoidCall and decodes nothing.
     */
    fun freeClaim(request: FreeClaimRequest): NetworkCall<FreeClaims> {
        val url = CloudStorageUrls.freeClaimPath()
        val dataJson = toDataJson(request)
        val rb = RequestBodyBuilder.buildRequestBody(dataJson, null, null, null)
        return NetworkCall {
            val gson = client.apiResponseType(FreeClaims::class.java)
            ApiResultMapper.toNetworkResult(client.postApi(url, rb, gson))
            
        }
    }

    fun freeClaimConfirm(request: FreeClaimConfirmRequest): NetworkCall<Any> {
        val url = CloudStorageUrls.freeClaimConfirmPath()
        val dataJson = toDataJson(request)
        return postVoidCall(url, dataJson)
    }

    /**
     * Differs from paypalReturn only in the path; the request type and the postVoidCall handling
     * are the same.
     */
    fun paypalCancel(request: PaypalCallbackRequest): NetworkCall<Any> {
        val url = CloudStorageUrls.paypalCancelPath()
        val dataJson = toDataJson(request)
        return postVoidCall(url, dataJson)
    }

    fun paypalCancel(context: String, orderId: String): NetworkCall<Any> =
        paypalCancel(PaypalCallbackRequest(context, orderId))

    /**
     * cancelOrder and removeOrder both take OrderCancelRequest and return UpdateBean; only the
     * path from CloudStorageUrls separates the two operations.
     */
    fun cancelOrder(request: OrderCancelRequest): NetworkCall<UpdateBean> {
        val url = CloudStorageUrls.cancelOrderPath()
        val dataJson = toDataJson(request)
        val rb = RequestBodyBuilder.buildRequestBody(dataJson, null, null, null)
        return NetworkCall {
            val gson = client.apiResponseType(UpdateBean::class.java)
            ApiResultMapper.toNetworkResult(client.postApi(url, rb, gson))
            
        }
    }

    fun cancelOrder(orderId: String): NetworkCall<UpdateBean> =
        cancelOrder(OrderCancelRequest(orderId))

    /**
     * Reuses OrderCancelRequest, so removing an order needs only the order id, just like
     * cancelling it.
     */
    fun removeOrder(request: OrderCancelRequest): NetworkCall<UpdateBean> {
        val url = CloudStorageUrls.removeOrderPath()
        val dataJson = toDataJson(request)
        val rb = RequestBodyBuilder.buildRequestBody(dataJson, null, null, null)
        return NetworkCall {
            val gson = client.apiResponseType(UpdateBean::class.java)
            ApiResultMapper.toNetworkResult(client.postApi(url, rb, gson))
            
        }
    }

    fun removeOrder(orderId: String): NetworkCall<UpdateBean> =
        removeOrder(OrderCancelRequest(orderId))

    /**
     * Posts to trafficIccidRechargePath() and decodes the reply as TrafficIccidRechargeBean; there
     * is no overload with plain fields.
     */
    fun trafficIccidRecharge(request: TrafficIccidRechargeRequest): NetworkCall<TrafficIccidRechargeBean> {
        val url = CloudStorageUrls.trafficIccidRechargePath()
        val dataJson = toDataJson(request)
        val rb = RequestBodyBuilder.buildRequestBody(dataJson, null, null, null)
        return NetworkCall {
            val gson = client.apiResponseType(TrafficIccidRechargeBean::class.java)
            ApiResultMapper.toNetworkResult(client.postApi(url, rb, gson))
            
        }
    }

    /**
     * The base URL comes from the caller as cloudStorUrl rather than from CloudStorageUrls, and
     * the fixed "/v1/group-fetch" path is appended with UrlComposer.joinUrl.
     */
    fun groupFetch(cloudStorUrl: String, request: GroupFetchRequest): NetworkCall<GroupFetchListBean> {
        val url = UrlComposer.joinUrl(cloudStorUrl, "/v1/group-fetch")
        val dataJson = toDataJson(request)
        // request.did goes into the second argument of buildRequestBody, so this body carries a
        // device id, unlike the order and plan calls above.
        val rb = RequestBodyBuilder.buildRequestBody(dataJson, request.did, null, null)
        return NetworkCall {
            val gson = client.apiResponseType(GroupFetchListBean::class.java)
            ApiResultMapper.toNetworkResult(client.postApi(url, rb, gson))
            
        }
    }

    fun getGroupCalendarEx(
        cloudStorUrl: String,
        request: StorageGroupQueryRequest,
        useDeviceTypePath: Boolean = false,
        deviceType: String = ""
    ): NetworkCall<AlarmCalendarBean> {
        // With useDeviceTypePath true, deviceType fills the %1$s placeholder, e.g. deviceType "x1"
        // gives "/v1/x1/group-calendar-ex"; with the default false the fixed path is used and
        // deviceType is ignored.
        val path = if (useDeviceTypePath) {
            UrlComposer.formatPath("/v1/%1\$s/group-calendar-ex", deviceType)
        } else {
            "/v1/group-calendar-ex"
        }
        val url = UrlComposer.joinUrl(cloudStorUrl, path)
        val dataJson = toDataJson(request)
        // The device id here comes from request.deviceId, whereas groupFetch reads request.did.
        val rb = RequestBodyBuilder.buildRequestBody(dataJson, request.deviceId, null, null)
        return NetworkCall {
            val gson = client.apiResponseType(AlarmCalendarBean::class.java)
            ApiResultMapper.toNetworkResult(client.postApi(url, rb, gson))
            
        }
    }

    /**
     * Follows the same path choice as getGroupCalendarEx and takes the same
     * StorageGroupQueryRequest, but decodes the reply as GroupListBean.
     */
    fun getGroupListEx(
        cloudStorUrl: String,
        request: StorageGroupQueryRequest,
        useDeviceTypePath: Boolean = false,
        deviceType: String = ""
    ): NetworkCall<GroupListBean> {
        // For example, useDeviceTypePath true with deviceType "x1" yields "/v1/x1/group-list-ex",
        // joined onto cloudStorUrl below.
        val path = if (useDeviceTypePath) {
            UrlComposer.formatPath("/v1/%1\$s/group-list-ex", deviceType)
        } else {
            "/v1/group-list-ex"
        }
        val url = UrlComposer.joinUrl(cloudStorUrl, path)
        val dataJson = toDataJson(request)
        val rb = RequestBodyBuilder.buildRequestBody(dataJson, request.deviceId, null, null)
        return NetworkCall {
            val gson = client.apiResponseType(GroupListBean::class.java)
            ApiResultMapper.toNetworkResult(client.postApi(url, rb, gson))
            
        }
    }

    /**
     * Chooses the path the same way as the other group calls, but returns NetworkCall<Any> because
     * the reply is not decoded.
     */
    fun removeGroups(
        cloudStorUrl: String,
        request: RemoveGroupsRequest,
        useDeviceTypePath: Boolean = false,
        deviceType: String = ""
    ): NetworkCall<Any> {
        val path = if (useDeviceTypePath) {
            UrlComposer.formatPath("/v1/%1\$s/remove-groups", deviceType)
        } else {
            "/v1/remove-groups"
        }
        val url = UrlComposer.joinUrl(cloudStorUrl, path)
        val dataJson = toDataJson(request)
        // Passes request.deviceId as the third argument of postVoidCall, unlike the PayPal and
        // free-claim-confirm calls, which pass only the URL and data.
        return postVoidCall(url, dataJson, request.deviceId)
    }

}
