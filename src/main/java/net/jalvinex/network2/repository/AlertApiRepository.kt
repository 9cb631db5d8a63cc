/*
 * Builds and sends alarm, feed-log, push-setting, system-message, action-button and bird-detection
 * requests, and each method returns a NetworkCall typed with the expected bean. Read methods
 * follow one path. They pick a URL, either joined onto a caller-supplied base or taken from
 * ApiPaths, and serialize the request with toDataJson. They wrap it with
 * RequestBodyBuilder.buildRequestBody, post it through client.postApi with a type from
 * client.apiResponseType, and convert the reply with mapApiResult. Methods returning
 * NetworkCall<Any> instead hand the raw data JSON to the inherited postVoidCall, and the overloads
 * at the end only assemble request objects and delegate.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.call.NetworkCall
import net.jalvinex.network2.model.bean.AlarmCalendarBean
import net.jalvinex.wansviewplus.support.core.bean.AlarmListBean
import net.jalvinex.network2.model.bean.AlermsBean
import net.jalvinex.network2.model.bean.BindButtonResult
import net.jalvinex.network2.model.bean.BirdCategoriesBean
import net.jalvinex.network2.model.bean.BirdRecordsBean
import net.jalvinex.network2.model.bean.BirdSummaryBean
import net.jalvinex.wansviewplus.support.core.bean.FeedLogListBean
import net.jalvinex.network2.model.bean.PushSetList
import net.jalvinex.network2.model.bean.SystemMsgJsonBean
import net.jalvinex.network2.model.bean.SystemMsgSingleBean
import net.jalvinex.network2.model.bean.SystemMsgStatusBean
import net.jalvinex.network2.model.request.ActBtnButton
import net.jalvinex.network2.model.request.ActBtnSettingRequest
import net.jalvinex.network2.model.request.ActBtnUpsertRequest
import net.jalvinex.network2.model.request.AlarmsCalendarRequest
import net.jalvinex.network2.model.request.AlarmsListFtrRequest
import net.jalvinex.network2.model.request.AlarmsListRequest
import net.jalvinex.network2.model.request.AlarmsSurveyAclid
import net.jalvinex.network2.model.request.AlarmsSurveyRequest
import net.jalvinex.network2.model.request.BirdReclassifyRequest
import net.jalvinex.network2.model.request.BirdRecordsRequest
import net.jalvinex.network2.model.request.BirdSortedRecordItem
import net.jalvinex.network2.model.request.BirdSortedRequest
import net.jalvinex.network2.model.request.FeedLogsListRequest
import net.jalvinex.network2.model.request.PushSettingQueryRequest
import net.jalvinex.network2.model.request.PushSettingRel
import net.jalvinex.network2.model.request.PushSettingRequest
import net.jalvinex.network2.model.request.RekFeedbackRequest
import net.jalvinex.network2.model.request.RemoveAlarmsRequest
import net.jalvinex.network2.model.request.RemoveBirdRecordsRequest
import net.jalvinex.network2.model.request.RemoveFeedLogsRequest
import net.jalvinex.network2.model.request.SysmsgSingleRequest
import net.jalvinex.network2.provider.RequestBodyBuilder
import org.json.JSONObject
import net.jalvinex.network2.api.ApiPaths
import net.jalvinex.network2.api.UrlBuilder
import net.jalvinex.network2.model.mapApiResult

/**
 * Declares no fields of its own; every method relies on the client, toDataJson, jsonOf and
 * postVoidCall inherited from BaseNetworkRepository.
 */
class AlertApiRepository : BaseNetworkRepository() {

    /**
     * 获取实时的报警列表
     */
    fun getAlarmsList(
        emcUrl: String,
        request: AlarmsListRequest,
        useDeviceTypePath: Boolean = false,
        deviceType: String = ""
    ): NetworkCall<AlarmListBean> {
        // deviceType is read only when useDeviceTypePath is true. For example, true with "cam"
        // fills the %1$s slot to give /v1/cam/alarms-list, while false ignores deviceType and uses
        // /v1/alarms-list.
        val path = if (useDeviceTypePath) UrlBuilder.formatPath("/v1/%1\$s/alarms-list", deviceType) else "/v1/alarms-list"
        val requestUrl = UrlBuilder.joinUrl(emcUrl, path)
        // The request's deviceId is the only one of buildRequestBody's last three arguments set
        // here. URL and body are built when this method runs, before the NetworkCall exists, so
        // the lambda below only captures them.
        val body = RequestBodyBuilder.buildRequestBody(toDataJson(request), request.deviceId, null, null)

        // Only the post and the conversion run inside this lambda. apiResponseType supplies the
        // generic type postApi needs to decode AlarmListBean, and mapApiResult turns the raw
        // response into the call's result.
        return NetworkCall {
            val type = client.apiResponseType(AlarmListBean::class.java)
            client.postApi<AlarmListBean>(requestUrl, body, type).mapApiResult()
        }
    }

    /**
     * 获取报警列表
     */
    fun getAlarmsListFtr(
        emcUrl: String,
        request: AlarmsListFtrRequest,
        useDeviceTypePath: Boolean = false,
        deviceType: String = ""
    ): NetworkCall<AlarmListBean> {
        // Same device-type path switch as getAlarmsList, with the alarms-list-ftr endpoint and an
        // AlarmsListFtrRequest body.
        val path = if (useDeviceTypePath) UrlBuilder.formatPath("/v1/%1\$s/alarms-list-ftr", deviceType) else "/v1/alarms-list-ftr"
        val requestUrl = UrlBuilder.joinUrl(emcUrl, path)
        val body = RequestBodyBuilder.buildRequestBody(toDataJson(request), request.deviceId, null, null)

        return NetworkCall {
            val type = client.apiResponseType(AlarmListBean::class.java)
            client.postApi<AlarmListBean>(requestUrl, body, type).mapApiResult()
        }
    }

    /**
     * 获取具有报警设备
     */
    fun getAlarmsSurvey(emcPortalUrl: String, request: AlarmsSurveyRequest): NetworkCall<AlermsBean> {
        // No device id is attached; the survey request carries its device list inside the data
        // instead.
        val body = RequestBodyBuilder.buildRequestBody(toDataJson(request), null, null, null)

        return NetworkCall {
            val type = client.apiResponseType(AlermsBean::class.java)
            // emcPortalUrl is posted to exactly as given, with no path joined onto it, so the
            // caller must pass the full endpoint.
            client.postApi<AlermsBean>(emcPortalUrl, body, type).mapApiResult()
        }
    }

    /**
     * 获取报警日历
     */
    fun getAlarmsCalendar(
        emcUrl: String,
        deviceId: String,
        accessKey: String,
        tzValue: String,
        useDeviceTypePath: Boolean = false,
        deviceType: String = ""
    ): NetworkCall<AlarmCalendarBean> {
        // The calendar request is assembled here from the three strings, so callers never build
        // AlarmsCalendarRequest themselves. The path rule matches getAlarmsList, using the
        // alarms-calendar endpoint.
        val request = AlarmsCalendarRequest(deviceId, accessKey, tzValue)
        val path = if (useDeviceTypePath) UrlBuilder.formatPath("/v1/%1\$s/alarms-calendar", deviceType) else "/v1/alarms-calendar"
        val requestUrl = UrlBuilder.joinUrl(emcUrl, path)
        val body = RequestBodyBuilder.buildRequestBody(toDataJson(request), deviceId, null, null)

        return NetworkCall {
            val type = client.apiResponseType(AlarmCalendarBean::class.java)
            client.postApi<AlarmCalendarBean>(requestUrl, body, type).mapApiResult()
        }
    }

    /**
     * 删除报警消息
     */
    fun removeAlarms(
        emcUrl: String,
        request: RemoveAlarmsRequest,
        useDeviceTypePath: Boolean = false,
        deviceType: String = ""
    ): NetworkCall<Any> {
        // Same device-type path switch as the list calls, with the alarms-remove endpoint.
        val path = if (useDeviceTypePath) UrlBuilder.formatPath("/v1/%1\$s/alarms-remove", deviceType) else "/v1/alarms-remove"
        val requestUrl = UrlBuilder.joinUrl(emcUrl, path)
        // Unlike the read calls, the body stays as plain data JSON and goes with the device id to
        // postVoidCall. Every method in this class that returns NetworkCall<Any> ends in
        // postVoidCall, directly or through removeFeedLogs.
        val body = toDataJson(request)
        return postVoidCall(requestUrl, body, request.deviceId)
    }

    /**
     * 删除所有喂食记录
     */
    fun removeAllFeedLogs(emcUrl: String, deviceId: String, accessKey: String): NetworkCall<Any> {
        // Delegates to removeFeedLogs with the fixed value "-1" and an empty list as the last two
        // request fields, so it shares that method's endpoint and body handling.
        val request = RemoveFeedLogsRequest(deviceId, accessKey, "-1", emptyList())
        return removeFeedLogs(emcUrl, request)
    }


    /**
     * 获取喂食记录
     */
    fun getFeedLogsList(emcUrl: String, request: FeedLogsListRequest): NetworkCall<FeedLogListBean> {
        // Fixed path with no device-type variant, unlike the alarm calls.
        val requestUrl = UrlBuilder.joinUrl(emcUrl, "/v1/feedlogs-list")
        val body = RequestBodyBuilder.buildRequestBody(toDataJson(request), request.deviceId, null, null)

        return NetworkCall {
            val type = client.apiResponseType(FeedLogListBean::class.java)
            client.postApi<FeedLogListBean>(requestUrl, body, type).mapApiResult()
        }
    }

    /**
     * 删除指定的喂食记录
     */
    fun removeFeedLogs(baseUrl: String, request: RemoveFeedLogsRequest): NetworkCall<Any> {
        // removeAllFeedLogs passes its emcUrl in here as baseUrl, so both removal paths hit the
        // same feedlogs-remove endpoint.
        val requestUrl = UrlBuilder.joinUrl(baseUrl, "/v1/feedlogs-remove")
        val body = toDataJson(request)
        return postVoidCall(requestUrl, body, request.deviceId)
    }

    /**
     * 获取推送设置
     */
    fun getPushSetting(emcUrl: String, deviceId: String, isShare: Boolean = false): NetworkCall<PushSetList> {
        // Maps the share flag to a mode string: isShare=false gives PushSettingRel(deviceId, "1")
        // and isShare=true gives "2". The query always holds exactly this one device.
        val mode = if (isShare) "2" else "1"
        val request = PushSettingQueryRequest(listOf(PushSettingRel(deviceId, mode)))
        val requestUrl = UrlBuilder.joinUrl(emcUrl, "/v1/get-push-setting")
        val body = RequestBodyBuilder.buildRequestBody(toDataJson(request), deviceId, null, null)
        return NetworkCall {
            val type = client.apiResponseType(PushSetList::class.java)
            client.postApi<PushSetList>(requestUrl, body, type).mapApiResult()
        }
    }

    /**
     * 设置推送
     */
    fun setPushSetting(emcUrl: String, request: PushSettingRequest): NetworkCall<Any> {
        val requestUrl = UrlBuilder.joinUrl(emcUrl, "/v1/push-setting")
        val body = toDataJson(request)
        // device is nullable, so a request without a device passes a null id to postVoidCall
        // instead of failing here.
        return postVoidCall(requestUrl, body, request.device?.did)
    }

    /**
     * 获取系统通知的状态
     */
    fun getSysmsgStatus(): NetworkCall<SystemMsgStatusBean> {
        // The three system-message reads differ only in the suffix given to ApiPaths.sysmsgUrl
        // (status, list, gotone) and in the bean they decode. None of them takes a base URL or a
        // device id.
        val requestUrl = ApiPaths.sysmsgUrl("status")
        // An empty JSONObject still goes through buildRequestBody, so the body has the same
        // builder-produced shape as calls that carry data.
        val body = RequestBodyBuilder.buildRequestBody(JSONObject(), null, null, null)
        return NetworkCall {
            val type = client.apiResponseType(SystemMsgStatusBean::class.java)
            client.postApi<SystemMsgStatusBean>(requestUrl, body, type).mapApiResult()
        }
    }

    /**
     * 获取系统的通知列表
     */
    fun getSysmsgList(): NetworkCall<SystemMsgJsonBean> {
        val requestUrl = ApiPaths.sysmsgUrl("list")
        val body = RequestBodyBuilder.buildRequestBody(JSONObject(), null, null, null)
        return NetworkCall {
            val type = client.apiResponseType(SystemMsgJsonBean::class.java)
            client.postApi<SystemMsgJsonBean>(requestUrl, body, type).mapApiResult()
        }
    }

    /**
     * 获取单条的通知详情
     */
    fun getSysmsgSingle(request: SysmsgSingleRequest): NetworkCall<SystemMsgSingleBean> {
        val requestUrl = ApiPaths.sysmsgUrl("gotone")
        // Unlike status and list, this call sends data, the contents of SysmsgSingleRequest, which
        // the overload below builds from a message id.
        val body = RequestBodyBuilder.buildRequestBody(toDataJson(request), null, null, null)
        return NetworkCall {
            val type = client.apiResponseType(SystemMsgSingleBean::class.java)
            client.postApi<SystemMsgSingleBean>(requestUrl, body, type).mapApiResult()
        }
    }

    /**
     * 获取按钮
     */
    fun getActBtnSetting(emcUrl: String, request: ActBtnSettingRequest): NetworkCall<BindButtonResult> {
        val requestUrl = UrlBuilder.joinUrl(emcUrl, "/v1/act-btn-setting")
        // The device id comes from request.did, not a deviceId field. upsertActBtnSetting and
        // submitRekFeedback take their id from did in the same way.
        val body = RequestBodyBuilder.buildRequestBody(toDataJson(request), request.did, null, null)
        return NetworkCall {
            val type = client.apiResponseType(BindButtonResult::class.java)
            client.postApi<BindButtonResult>(requestUrl, body, type).mapApiResult()
        }
    }

    /**
     * 设置按钮
     */
    fun upsertActBtnSetting(emcUrl: String, request: ActBtnUpsertRequest): NetworkCall<Any> {
        val requestUrl = UrlBuilder.joinUrl(emcUrl, "/v1/act-btn-setting-upsert")
        val body = toDataJson(request)
        return postVoidCall(requestUrl, body, request.did)
    }

    /**
     * Bird Detection - 获取鸟类分类
     */
    fun getBirdCategories(version: String): NetworkCall<BirdCategoriesBean> {
        val requestUrl = ApiPaths.birdCategoriesUrl()
        // jsonOf builds the data inline from the single version pair, so no request class exists
        // for this call.
        val body = RequestBodyBuilder.buildRequestBody(jsonOf("version" to version), null, null, null)
        return NetworkCall {
            val type = client.apiResponseType(BirdCategoriesBean::class.java)
            client.postApi<BirdCategoriesBean>(requestUrl, body, type).mapApiResult()
        }
    }

    /**
     * Bird Detection - 获取观鸟记录
     */
    fun getBirdRecords(request: BirdRecordsRequest): NetworkCall<BirdRecordsBean> {
        val requestUrl = ApiPaths.birdRecordsUrl()
        val body = RequestBodyBuilder.buildRequestBody(toDataJson(request), null, null, null)
        return NetworkCall {
            val type = client.apiResponseType(BirdRecordsBean::class.java)
            client.postApi<BirdRecordsBean>(requestUrl, body, type).mapApiResult()
        }
    }

    /**
     * Bird Detection - 获取观鸟概要
     */
    fun getBirdSummary(): NetworkCall<BirdSummaryBean> {
        val requestUrl = ApiPaths.birdSummaryUrl()
        val body = RequestBodyBuilder.buildRequestBody(JSONObject(), null, null, null)
        return NetworkCall {
            val type = client.apiResponseType(BirdSummaryBean::class.java)
            client.postApi<BirdSummaryBean>(requestUrl, body, type).mapApiResult()
        }
    }
    /**
     * 重新分类观鸟事件
     */
    fun reclassifyBirdEvent(
        emcUrl: String,
        deviceId: String,
        request: BirdReclassifyRequest
    ): NetworkCall<Any> {
        val requestUrl = UrlBuilder.joinUrl(emcUrl, "/v1/bird-reclassify")
        val body = toDataJson(request)
        // deviceId arrives as a separate argument rather than from the request, and it is what
        // postVoidCall receives as the device id.
        return postVoidCall(requestUrl, body, deviceId)
    }

    /**
     * Bird Detection - 删除观鸟记录
     */
    fun removeBirdRecords(request: RemoveBirdRecordsRequest): NetworkCall<Any> {
        val requestUrl = ApiPaths.removeBirdRecordsUrl()
        val body = toDataJson(request)
        // No device id is passed, so postVoidCall's default for that parameter applies. The same
        // holds for sortBirdRecords, reclassifyPortalBirdRecord and portalSetPushSetting, which
        // also take their URLs from ApiPaths rather than a base URL.
        return postVoidCall(requestUrl, body)
    }

    /**
     * Bird Detection - 排序观鸟记录
     */
    fun sortBirdRecords(request: BirdSortedRequest): NetworkCall<Any> {
        val requestUrl = ApiPaths.sortBirdRecordsUrl()
        val body = toDataJson(request)
        return postVoidCall(requestUrl, body)
    }

    /**
     * Bird Detection - 门户重新分类观鸟记录
     */
    fun reclassifyPortalBirdRecord(request: BirdSortedRequest): NetworkCall<Any> {
        // Takes the same BirdSortedRequest type as sortBirdRecords; only the ApiPaths endpoint
        // differs.
        val requestUrl = ApiPaths.reclassifyPortalBirdUrl()
        val body = toDataJson(request)
        return postVoidCall(requestUrl, body)
    }

    /**
     * 门户获取推送设置
     */
    fun portalGetPushSetting(): NetworkCall<PushSetList> {
        // Portal counterpart of getPushSetting: no device or mode is named, and the URL comes from
        // ApiPaths, so it sends an empty data object.
        val requestUrl = ApiPaths.portalPushSettingUrl()
        val body = RequestBodyBuilder.buildRequestBody(JSONObject(), null, null, null)
        return NetworkCall {
            val type = client.apiResponseType(PushSetList::class.java)
            client.postApi<PushSetList>(requestUrl, body, type).mapApiResult()
        }
    }

    /**
     * 门户设置推送
     */
    fun portalSetPushSetting(request: PushSettingRequest): NetworkCall<Any> {
        val requestUrl = ApiPaths.portalSetPushSettingUrl()
        val body = toDataJson(request)
        // Unlike setPushSetting, request.device is not read here, so no device id travels with the
        // body.
        return postVoidCall(requestUrl, body)
    }

    /**
     * 提交反馈
     */
    fun submitRekFeedback(emcUrl: String, request: RekFeedbackRequest): NetworkCall<Any> {
        // Joined onto emcUrl like the other device calls, with request.did as the id given to
        // postVoidCall.
        val requestUrl = UrlBuilder.joinUrl(emcUrl, "/v1/submit-rek-feedback")
        val body = toDataJson(request)
        return postVoidCall(requestUrl, body, request.did)
    }

// ─── Convenience overloads ──────────────────────────────────────

    fun removeBirdRecords(scientificName: String, recordIds: List<String>): NetworkCall<Any> {
        // Each overload below builds its request object from plain arguments in the constructor's
        // order and delegates to the request-taking method. URL and body handling therefore stay
        // in one place per endpoint.
        return removeBirdRecords(RemoveBirdRecordsRequest(scientificName, recordIds))
    }

    /**
     * Argument order follows BirdSortedRequest: the new name first, then the original name, then
     * the record items.
     */
    fun sortBirdRecords(
        newScientificName: String,
        oriScientificName: String,
        records: List<BirdSortedRecordItem>,
    ): NetworkCall<Any> {
        return sortBirdRecords(BirdSortedRequest(newScientificName, oriScientificName, records))
    }

    /**
     * scientificName and cts are passed through unchanged as the two fields of BirdRecordsRequest.
     */
    fun getBirdRecords(scientificName: String, cts: Int): NetworkCall<BirdRecordsBean> {
        return getBirdRecords(BirdRecordsRequest(scientificName, cts))
    }

    /**
     * Wraps the id in SysmsgSingleRequest so the single-message lookup shares the request-taking
     * method's URL and body building.
     */
    fun getSysmsgSingle(messageId: String): NetworkCall<SystemMsgSingleBean> {
        return getSysmsgSingle(SysmsgSingleRequest(messageId))
    }

    /**
     * masterUid may be null and is stored as given in ActBtnUpsertRequest, together with the
     * button list.
     */
    fun upsertActBtnSetting(
        emcUrl: String,
        did: String,
        masterUid: String?,
        buttons: List<ActBtnButton>,
    ): NetworkCall<Any> {
        return upsertActBtnSetting(emcUrl, ActBtnUpsertRequest(did, masterUid, buttons))
    }

    /**
     * Only the device id is needed to build ActBtnSettingRequest for the button query.
     */
    fun getActBtnSetting(emcUrl: String, did: String): NetworkCall<BindButtonResult> {
        return getActBtnSetting(emcUrl, ActBtnSettingRequest(did))
    }

    /**
     * ctime and limit are forwarded as given. No range or format check happens before
     * FeedLogsListRequest is built.
     */
    fun getFeedLogsList(
        emcUrl: String,
        deviceId: String,
        accessKey: String,
        ctime: String,
        limit: Int,
    ): NetworkCall<FeedLogListBean> {
        return getFeedLogsList(emcUrl, FeedLogsListRequest(deviceId, accessKey, ctime, limit))
    }

    fun getAlarmsSurvey(emcPortalUrl: String, devices: List<Pair<String, String>>): NetworkCall<AlermsBean> {
        // Each pair becomes one AlarmsSurveyAclid, with first and second in that order, and the
        // list order is kept. An empty list yields a survey request with no entries.
        val ids = devices.map { (first, second) -> AlarmsSurveyAclid(first, second) }
        val request = AlarmsSurveyRequest(ids)
        return getAlarmsSurvey(emcPortalUrl, request)
    }
}
