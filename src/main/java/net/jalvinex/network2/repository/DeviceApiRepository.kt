/*
 * Builds the requests the app sends about a device. Each method joins a base URL and a fixed /v1
 * path with UrlBuilder.build, puts its arguments into a JSONObject, and returns a NetworkCall made
 * by the inherited postCall or postVoidCall helpers. Calls that expect a typed reply wrap the
 * payload with RequestBodyBuilder.buildRequestBody, usually with the device id and two nulls. The
 * other calls hand the raw JSONObject, or null, plus the device id to postVoidCall. Config beans
 * go through toDataJson; a few setters reshape their input first, such as Base64 credentials,
 * timing arrays and the derived viewport flag. Apart from the callback overload of fetchInfos,
 * which enqueues, and fetchInfosFlow, which calls asFlow, the methods only build and return a
 * call.
 */
package net.jalvinex.network2.repository

import android.util.Base64
import net.jalvinex.network2.call.NetworkCall
import net.jalvinex.network2.callback.NetworkCallback
import net.jalvinex.network2.coroutines.NetworkScope
import net.jalvinex.wansviewplus.support.core.bean.ActionDetectBean
import net.jalvinex.network2.model.bean.AlarmCalendarBean
import net.jalvinex.wansviewplus.support.core.bean.AlarmRekConfig
import net.jalvinex.network2.model.bean.AudioInfoBean
import net.jalvinex.network2.model.bean.AutoHibernateBean
import net.jalvinex.network2.model.bean.B2UploadInfoBean
import net.jalvinex.network2.model.bean.BabyFeedConfig
import net.jalvinex.network2.model.bean.BatteryDailyUsages
import net.jalvinex.network2.model.bean.CloudStorBean
import net.jalvinex.network2.model.bean.CommonBean
import net.jalvinex.network2.model.bean.CryingDetectConfig
import net.jalvinex.wansviewplus.support.core.bean.DetectionsConfigBean
import net.jalvinex.network2.model.bean.DetectionsConfigShareBean
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.network2.model.bean.FeedTiming
import net.jalvinex.network2.model.bean.FeedTimingConfig
import net.jalvinex.network2.model.bean.FeedToneConfig
import net.jalvinex.network2.model.bean.FetchDeviceQuery
import net.jalvinex.network2.model.bean.FloodLightConfig
import net.jalvinex.network2.model.bean.HumidityConfig
import net.jalvinex.network2.model.bean.IccidDetailBean
import net.jalvinex.network2.model.bean.IccidFlowLimit
import net.jalvinex.network2.model.bean.IccidRechargeBean
import net.jalvinex.network2.model.bean.LiveSrcBean
import net.jalvinex.network2.model.bean.LocalStorBean
import net.jalvinex.network2.model.bean.LullabyConfig
import net.jalvinex.wansviewplus.support.core.bean.MotionDetectConfig
import net.jalvinex.wansviewplus.support.core.bean.MoveMonitorBean
import net.jalvinex.wansviewplus.support.core.bean.NetworkInfoBean
import net.jalvinex.wansviewplus.support.core.bean.NightVision2Config
import net.jalvinex.wansviewplus.support.core.bean.NightVisionConfig
import net.jalvinex.network2.model.bean.NightlightConfig
import net.jalvinex.wansviewplus.support.core.bean.OSDConfig
import net.jalvinex.network2.model.bean.PirConfig
import net.jalvinex.network2.model.bean.PowerUsageConfig
import net.jalvinex.network2.model.bean.ProactiveCallConfig
import net.jalvinex.network2.model.bean.RtcConfig
import net.jalvinex.network2.model.bean.RtcInit
import net.jalvinex.network2.model.bean.RtcPrepare
import net.jalvinex.network2.model.bean.ScreenConfig
import net.jalvinex.wansviewplus.support.core.bean.SirenConfig
import net.jalvinex.network2.model.bean.SirenSoundsConfig
import net.jalvinex.network2.model.bean.SoundMonitorBean
import net.jalvinex.network2.model.bean.SoundPlay
import net.jalvinex.network2.model.bean.SoundRekConfig
import net.jalvinex.network2.model.bean.TemperatureConfig
import net.jalvinex.wansviewplus.support.core.bean.Timings
import net.jalvinex.wansviewplus.support.core.bean.TrackConfig
import net.jalvinex.network2.model.bean.UpdateBean
import net.jalvinex.network2.model.bean.UploadNotifyBean
import net.jalvinex.network2.model.bean.VideoConfig
import net.jalvinex.network2.model.bean.WifiResultBean
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.network2.provider.RequestBodyBuilder
import org.json.JSONArray
import org.json.JSONObject
import net.jalvinex.network2.api.UrlBuilder
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

/**
 * Inherits jsonOf, toDataJson, postCall, postVoidCall and client from BaseNetworkRepository. Every
 * public method takes its base URL as an argument: camGwUrl for most calls, baseUrl for the alarm
 * calendar and feed logs, and keepAliveUrl for wakeup. No method stores that URL, so one instance
 * can be used for devices on different hosts. The only state of its own is the constant default
 * storage-mode list.
 */
class DeviceApiRepository : BaseNetworkRepository() {

    /**
     * Sends no payload (null) to a path the caller chooses. The device id passed to postVoidCall
     * is the only per-device input. The call is typed as Any, so the reply carries no bean type.
     */
    fun getConfig(camGwUrl: String, path: String, deviceId: String): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, path), null, deviceId)
    }

    fun getDailyUsages(camGwUrl: String, deviceId: String): NetworkCall<BatteryDailyUsages> {
        // The device id goes both into the payload and into buildRequestBody as its second
        // argument.
        val data = jsonOf("deviceId" to deviceId)
        return postCall<BatteryDailyUsages>(UrlBuilder.build(camGwUrl, "/v1/daily-usages"), RequestBodyBuilder.buildRequestBody(data, deviceId, null, null))
    }

    /**
     * Unlike most methods here, the device id travels only inside the JSON, next to tzValue and
     * accessKey. buildRequestBody receives null for all three of its extra arguments.
     */
    fun getAlarmsCalendar(baseUrl: String, deviceId: String, tzValue: String, accessKey: String, useDeviceTypePath: Boolean = false, deviceType: String = ""): NetworkCall<AlarmCalendarBean> {
        // With useDeviceTypePath set, deviceType fills the %1$s slot. For example, deviceType
        // "abc" gives "/v1/abc/alarms-calendar". Otherwise the fixed "/v1/alarms-calendar" path is
        // used and deviceType is ignored.
        val path = if (useDeviceTypePath) UrlBuilder.format("/v1/%1\$s/alarms-calendar", deviceType) else "/v1/alarms-calendar"
        val url = UrlBuilder.build(baseUrl, path)
        val data = jsonOf("deviceId" to deviceId, "tzValue" to tzValue, "accessKey" to accessKey)
        return postCall<AlarmCalendarBean>(url, RequestBodyBuilder.buildRequestBody(data, null, null, null))
    }

    @JvmOverloads
    fun feedLogsRemove(baseUrl: String, deviceId: String, accessKey: String, ids: List<String> = emptyList(), cdate: String = "-1"): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(baseUrl, "/v1/feedlogs-remove"), jsonOf("deviceId" to deviceId, "accessKey" to accessKey, "_ids" to ids, "cdate" to cdate), deviceId)
    }

    fun getIccidDetail(camGwUrl: String, deviceId: String, supplier: String, iccid: String): NetworkCall<IccidDetailBean> {
        // The device id is not part of this payload; it reaches the request only through
        // buildRequestBody.
        val url = UrlBuilder.build(camGwUrl, "/v1/iccid-detail")
        val data = jsonOf("supplier" to supplier, "iccid" to iccid)
        return postCall<IccidDetailBean>(url, RequestBodyBuilder.buildRequestBody(data, deviceId, null, null))
    }

    fun iccidFlowLimit(camGwUrl: String, deviceId: String, action: String, iccid: String): NetworkCall<IccidFlowLimit> {
        val url = UrlBuilder.build(camGwUrl, "/v1/iccid-flow-limit")
        // Here the device id is sent twice: in the JSON with action and iccid, and as the
        // buildRequestBody argument.
        val data = jsonOf("deviceId" to deviceId, "action" to action, "iccid" to iccid)
        return postCall<IccidFlowLimit>(url, RequestBodyBuilder.buildRequestBody(data, deviceId, null, null))
    }

    fun iccidRecharge(camGwUrl: String, deviceId: String, iccid: String, email: String? = null): NetworkCall<IccidRechargeBean> {
        val url = UrlBuilder.build(camGwUrl, "/v1/iccid-recharge")
        // lowercase(Locale.ROOT) gives the same result whatever the phone's locale. A
        // default-locale lowercase could map some letters differently, for example the dotted and
        // dotless i in Turkish. A null email stays null through the safe call and is passed to
        // jsonOf as is.
        val data = jsonOf("iccid" to iccid, "email" to email?.lowercase(Locale.ROOT), "deviceId" to deviceId)
        // buildRequestBody gets null for the device id here, even though deviceId is in the
        // payload.
        return postCall<IccidRechargeBean>(url, RequestBodyBuilder.buildRequestBody(data, null, null, null))
    }

    fun fastBind(camGwUrl: String, deviceId: String, uacToken: String): NetworkCall<Any> {
        // This is the only postVoidCall here with no device id argument, so the device id appears
        // only inside the JSON next to uacToken.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/fast-bind"), jsonOf("uacToken" to uacToken, "deviceId" to deviceId))
    }

    // action 1 sends the order's plan; any other action sends an empty plan.
    fun cloudStorPlan(camGwUrl: String, deviceId: String, action: Int, order: CloudStorageOrderBean.CloudStorageOrder): NetworkCall<UpdateBean> {
        // Copying order.paypal into a local val lets the null check below smart-cast it, so
        // nextBillingTs can be read without a second null check.
        val paypal = order.paypal
        val orderBody = if (action == 1) {
            // validTsEnd takes paypal.nextBillingTs only when a paypal record exists and its value
            // is above 0. A null paypal or a nextBillingTs of 0 falls back to order.validTsEnd.
            // buyerId is null when order.buyer is null. alarmVideo is true only for the exact
            // strings "true" or "1"; any other value, including null, gives false. keepDays comes
            // from cycleDays, and fullDay is always true.
            jsonOf(
                "orderId" to order._id,
                "buyerId" to order.buyer?.uid,
                "sku" to order.sku,
                "level" to order.level,
                "validTsStart" to order.validTsStart,
                "validTsEnd" to if (paypal != null && paypal.nextBillingTs > 0) paypal.nextBillingTs else order.validTsEnd,
                "keepDays" to order.cycleDays,
                "alarmVideo" to (order.alarmVideo == "true" || order.alarmVideo == "1"),
                "fullDay" to true
            )
        } else {
            // This branch keeps only the real orderId. Every other field gets a blank value: empty
            // strings, level 0, timestamps of -1 and both flags false.
            jsonOf(
                "orderId" to order._id,
                "buyerId" to "",
                "sku" to "",
                "level" to 0,
                "validTsStart" to -1,
                "validTsEnd" to -1,
                "keepDays" to "",
                "alarmVideo" to false,
                "fullDay" to false
            )
        }
        // The chosen fields are nested under a single "plan" key rather than sent at the top
        // level, and the reply is parsed as UpdateBean.
        return postCall<UpdateBean>(UrlBuilder.build(camGwUrl, "/v1/cloud-stor-plan"), RequestBodyBuilder.buildRequestBody(JSONObject().put("plan", orderBody), deviceId, null, null))
    }

    fun fetchInfos(camGwUrl: String, deviceId: String): NetworkCall<DevicesInfosBean> {
        // The payload is an empty JSONObject, so the device id given to buildRequestBody is the
        // only input.
        return postCall<DevicesInfosBean>(UrlBuilder.build(camGwUrl, "/v1/fetch-infos"), RequestBodyBuilder.buildRequestBody(JSONObject(), deviceId, null, null))
    }

    /**
     * The return type is whatever asFlow gives for NetworkCall<DevicesInfosBean>. It wraps a fresh
     * call from the two-argument fetchInfos each time it is invoked.
     */
    fun fetchInfosFlow(camGwUrl: String, deviceId: String) = fetchInfos(camGwUrl, deviceId).asFlow()

    fun upgradeConfirm(camGwUrl: String, deviceId: String, version: String): NetworkCall<UpdateBean> {
        // Only the version string is sent; the reply is parsed as UpdateBean, the same type
        // cloudStorPlan returns.
        return postCall<UpdateBean>(UrlBuilder.build(camGwUrl, "/v1/upgrade-confirm"), RequestBodyBuilder.buildRequestBody(jsonOf("version" to version), deviceId, null, null))
    }

    /**
     * sensorIdx is added only when it is non-null, so leaving it out sends no sensorIdx key at
     * all. supportStorageModes defaults to the companion's DEFAULT_UPLOAD_STORAGE_MODES list.
     */
    @JvmOverloads
    fun uploadToken(camGwUrl: String, deviceId: String, resourceType: String, sensorIdx: Int? = null, supportStorageModes: List<String> = DEFAULT_UPLOAD_STORAGE_MODES): NetworkCall<B2UploadInfoBean> {
        val data = jsonOf("resourceType" to resourceType, "supportStorageModes" to supportStorageModes)
        // put changes the same JSONObject that jsonOf returned, so the key ends up in the body
        // built on the next line.
        sensorIdx?.let { data.put("sensorIdx", it) }
        return postCall<B2UploadInfoBean>(UrlBuilder.build(camGwUrl, "/v1/upload-token"), RequestBodyBuilder.buildRequestBody(data, deviceId, null, null))
    }

    @JvmOverloads
    fun uploadNotify(camGwUrl: String, deviceId: String, context: String?, resourceType: String, resourceId: String?, storageMode: String?, fileName: String, viewAngle: Int? = null): NetworkCall<UploadNotifyBean> {
        val data = jsonOf(
            "context" to context,
            "resourceType" to resourceType,
            "resourceId" to resourceId,
            "storageMode" to storageMode,
            "fileName" to fileName
        )
        viewAngle?.let { data.put("viewAngle", it) }
        return postCall<UploadNotifyBean>(UrlBuilder.build(camGwUrl, "/v1/upload-notify"), RequestBodyBuilder.buildRequestBody(data, deviceId, null, null))
    }

    fun getLiveSrcToken(camGwUrl: String, deviceId: String, reqType: Int, quality: Int): NetworkCall<LiveSrcBean> {
        // reqType and quality are the only payload fields. The reply is parsed as LiveSrcBean.
        return postCall<LiveSrcBean>(UrlBuilder.build(camGwUrl, "/v1/live-sec-token"), RequestBodyBuilder.buildRequestBody(jsonOf("reqType" to reqType, "quality" to quality), deviceId, null, null))
    }

    fun rtcPrepare(camGwUrl: String, deviceId: String, type: String, sdp: String): NetworkCall<Any> {
        // Posts the same path and the same type/sdp payload as rtcPrepareResult. This version goes
        // through postVoidCall and is typed Any, while rtcPrepareResult parses the reply as
        // RtcPrepare.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/rtc-prepare"), jsonOf("type" to type, "sdp" to sdp), deviceId)
    }

    fun rtcPrepareResult(camGwUrl: String, deviceId: String, type: String, sdp: String): NetworkCall<RtcPrepare> {
        // Uses the buildRequestBody and postCall path so the reply can be read as RtcPrepare.
        return postCall<RtcPrepare>(UrlBuilder.build(camGwUrl, "/v1/rtc-prepare"), RequestBodyBuilder.buildRequestBody(jsonOf("type" to type, "sdp" to sdp), deviceId, null, null))
    }

    fun rtcInit(camGwUrl: String, deviceId: String, action: String = "new"): NetworkCall<RtcInit> {
        // action defaults to "new" when the caller passes nothing.
        return postCall<RtcInit>(UrlBuilder.build(camGwUrl, "/v1/rtc-init"), RequestBodyBuilder.buildRequestBody(jsonOf("action" to action), deviceId, null, null))
    }

    fun rtcConfig(camGwUrl: String, deviceId: String, sessionId: String, deviceMode: String, vendorCode: String): NetworkCall<RtcConfig> {
        // The device id is sent both in the payload, next to sessionId, deviceMode and vendorCode,
        // and as the buildRequestBody argument.
        return postCall<RtcConfig>(UrlBuilder.build(camGwUrl, "/v1/rtc-config"), RequestBodyBuilder.buildRequestBody(jsonOf("sessionId" to sessionId, "deviceId" to deviceId, "deviceMode" to deviceMode, "vendorCode" to vendorCode), deviceId, null, null))
    }

    // An empty sensor list addresses sensor 0.
    @JvmOverloads
    fun ptzControl(camGwUrl: String, deviceId: String, action: Int, sensorIdxes: List<Int> = emptyList()): NetworkCall<Any> {
        // The sensor indexes are copied into a JSONArray by hand. For example, an empty list sends
        // [0], and listOf(1, 2) sends [1, 2].
        val lensArray = JSONArray()
        if (sensorIdxes.isEmpty()) lensArray.put(0) else sensorIdxes.forEach { lensArray.put(it) }
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/ptz-control"), jsonOf("action" to action, "sensorIdxes" to lensArray), deviceId)
    }

    /**
     * Every field is a nullable string passed to jsonOf unchanged, so the caller decides which
     * values are present. The same endpoint also accepts a whole MotionDetectConfig through the
     * overload below.
     */
    fun setMotionDetect(camGwUrl: String, deviceId: String, level: String?, pirDetectRange: String?, pirLingerDuration: String?, susceptiveness: String?, retriggerInterval: String?, aovWorkInterval: String?, aovWorkMinBattery: String?): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/motion-detect-config"), jsonOf(
            "level" to level,
            "pirDetectRange" to pirDetectRange,
            "pirLingerDuration" to pirLingerDuration,
            "susceptiveness" to susceptiveness,
            "retriggerInterval" to retriggerInterval,
            "aovWorkInterval" to aovWorkInterval,
            "aovWorkMinBattery" to aovWorkMinBattery
        ), deviceId)
    }

    fun setMotionDetect(camGwUrl: String, deviceId: String, config: MotionDetectConfig): NetworkCall<Any> {
        // Sends the bean's fields as produced by toDataJson, to the same path as the string
        // overload.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/motion-detect-config"), toDataJson(config), deviceId)
    }

    fun setTimeZone(camGwUrl: String, deviceId: String, tzName: String, tzValue: String, tzDistrict: String): NetworkCall<Any> {
        // autoAdjust is always sent as 0. Callers cannot change it through this method.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/time-config"), jsonOf("tzName" to tzName, "tzValue" to tzValue, "tzDistrict" to tzDistrict, "autoAdjust" to 0), deviceId)
    }

    fun setBabyFeed(camGwUrl: String, deviceId: String, timings: List<Timings>): NetworkCall<Any> {
        // Each Timings is turned into a JSONObject by toFeedJson. with(Timings) puts that member
        // extension of the Timings companion in scope. The list keeps its order, and alarmSwitch
        // is always "1".
        val array = JSONArray()
        timings.forEach { array.put(with(Timings) { it.toFeedJson() }) }
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/baby-feed-config"), jsonOf("timings" to array, "alarmSwitch" to "1"), deviceId)
    }

    fun setFeedTones(camGwUrl: String, deviceId: String, config: FeedToneConfig): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/feed-tones-config"), toDataJson(config), deviceId)
    }

    fun setLullaby(camGwUrl: String, deviceId: String, config: LullabyConfig): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/lullaby-config"), toDataJson(config), deviceId)
    }

    fun setSoothingTone(camGwUrl: String, deviceId: String, config: FeedToneConfig): NetworkCall<Any> {
        // Uses the FeedToneConfig type, like setFeedTones, but posts it to the soothing-tone path.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/soothing-tone-config"), toDataJson(config), deviceId)
    }

    fun setProactiveCall(camGwUrl: String, deviceId: String, enable: Int): NetworkCall<Any> {
        // Sends only the enable value; the overload below sends a whole ProactiveCallConfig to the
        // same path.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/proactive-call-config"), jsonOf("enable" to enable), deviceId)
    }

    fun setProactiveCall(camGwUrl: String, deviceId: String, config: ProactiveCallConfig): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/proactive-call-config"), toDataJson(config), deviceId)
    }

    fun actionButtonNotify(camGwUrl: String, deviceId: String, buttonNo: Int, action: String): NetworkCall<Any> {
        // The device id is sent in the payload under the key "did" as well as passed to
        // postVoidCall.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/action-button-notify"), jsonOf("did" to deviceId, "buttonNo" to buttonNo, "action" to action), deviceId)
    }

    fun setPowerUsage(camGwUrl: String, deviceId: String, mode: Int): NetworkCall<Any> {
        // Sends only the mode value; the bean overload below posts to the same path.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/power-usage-config"), jsonOf("mode" to mode), deviceId)
    }

    fun setPowerUsage(camGwUrl: String, deviceId: String, config: PowerUsageConfig): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/power-usage-config"), toDataJson(config), deviceId)
    }

    fun setTfUnmount(camGwUrl: String, deviceId: String, label: String): NetworkCall<Any> {
        // Sends only the label to the unmount path.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/tfcard-unmount"), jsonOf("label" to label), deviceId)
    }

    fun formatTfCard(camGwUrl: String, deviceId: String): NetworkCall<Any> {
        // The four methods starting here send no payload (null). The path and the device id are
        // their only inputs.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/tfcard-format"), null, deviceId)
    }

    fun subSync(camGwUrl: String, deviceId: String): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/sub-sync"), null, deviceId)
    }

    fun subPairingMode(camGwUrl: String, deviceId: String): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/sub-pairing-mode"), null, deviceId)
    }

    fun restart(camGwUrl: String, deviceId: String, deviceType: Int): NetworkCall<Any> {
        // Apart from removeDevice below, these two are the only postVoidCall uses here with a
        // fourth argument, deviceType. The payload is null.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/restart"), null, deviceId, deviceType)
    }

    fun restore(camGwUrl: String, deviceId: String, deviceType: Int): NetworkCall<Any> {
        // Posts to "/v1/reset" with the same arguments as restart.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/reset"), null, deviceId, deviceType)
    }

    /**
     * With a deviceType, the payload is {"deviceType": n}. Without one, it is an empty JSONObject
     * rather than null. deviceType is also passed to postVoidCall as its fourth argument, and that
     * argument can be null.
     */
    @JvmOverloads
    fun removeDevice(camGwUrl: String, deviceId: String, deviceType: Int? = null): NetworkCall<Any> {
        val data = if (deviceType != null) jsonOf("deviceType" to deviceType) else JSONObject()
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/remove"), data, deviceId, deviceType)
    }

    fun viewAngleRemoval(camGwUrl: String, deviceId: String, viewAngles: List<Int>, sensorIdx: Int): NetworkCall<Any> {
        // Sends the viewAngles list together with one sensor index.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/view-angle-removal"), jsonOf("viewAngles" to viewAngles, "sensorIdx" to sensorIdx), deviceId)
    }

    fun lensControl(camGwUrl: String, deviceId: String, paramName: String, paramValue: String): NetworkCall<Any> {
        // Sends one named lens parameter and its value as strings. The Int overload below maps its
        // arguments onto this one.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/lens-control"), jsonOf("paramName" to paramName, "paramValue" to paramValue), deviceId)
    }

    // type 0 is zoom, otherwise focus; paramValue 0 is in, otherwise out.
    fun lensControl(camGwUrl: String, deviceId: String, type: Int, paramValue: Int): NetworkCall<Any> {
        // Delegates to the String overload, so both overloads share one path and one set of key
        // names.
        return lensControl(camGwUrl, deviceId, if (type == 0) "zoom" else "focus", if (paramValue == 0) "in" else "out")
    }

    /**
     * brightness defaults to null here and is passed to jsonOf as is. The Boolean overload further
     * down defaults it to 0 instead.
     */
    @JvmOverloads
    fun floodlightControl(camGwUrl: String, deviceId: String, toggle: String, brightness: Int? = null): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/floodlight-control"), jsonOf("toggle" to toggle, "brightness" to brightness), deviceId)
    }

    /**
     * brightness defaults to 50 when the caller omits it.
     */
    @JvmOverloads
    fun nightlightControl(camGwUrl: String, deviceId: String, state: String, brightness: Int = 50): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/nightlight-control"), jsonOf("state" to state, "brightness" to brightness), deviceId)
    }

    /**
     * oriState and curState are nullable, default to null, and go into jsonOf unchanged.
     */
    @JvmOverloads
    fun peripheralHwiControl(camGwUrl: String, deviceId: String, hwiId: String, oriState: String? = null, curState: String? = null): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/peripheral-hwi-control"), jsonOf("hwiId" to hwiId, "oriState" to oriState, "curState" to curState), deviceId)
    }

    /**
     * Maps true to "on" and false to "off". Because brightness defaults to 0 here, this overload
     * always sends a number, while the String overload's default is null.
     */
    @JvmOverloads
    fun floodlightControl(camGwUrl: String, deviceId: String, enable: Boolean, brightness: Int = 0): NetworkCall<Any> {
        return floodlightControl(camGwUrl, deviceId, if (enable) "on" else "off", brightness)
    }

    /**
     * Maps the flag to "on" or "off" and keeps the same default brightness of 50 as the String
     * overload.
     */
    @JvmOverloads
    fun nightlightControl(camGwUrl: String, deviceId: String, enable: Boolean, brightness: Int = 50): NetworkCall<Any> {
        return nightlightControl(camGwUrl, deviceId, if (enable) "on" else "off", brightness)
    }

    fun setAliasName(camGwUrl: String, deviceId: String, aliasName: String): NetworkCall<Any> {
        // The device id is sent in the payload with aliasName and also passed to postVoidCall.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/alias-name"), jsonOf("deviceId" to deviceId, "aliasName" to aliasName), deviceId)
    }

    fun setAudioConfig(camGwUrl: String, deviceId: String, config: AudioInfoBean): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/audio-config"), toDataJson(config), deviceId)
    }

    fun setAutoHibernate(camGwUrl: String, deviceId: String, config: AutoHibernateBean): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/auto-hibernate-config"), toDataJson(config), deviceId)
    }

    fun setAutoTrack(camGwUrl: String, deviceId: String, config: TrackConfig): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/track-config"), toDataJson(config), deviceId)
    }

    fun setPirConfig(camGwUrl: String, deviceId: String, config: PirConfig): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/pir-config"), toDataJson(config), deviceId)
    }

    fun setPirConfig(camGwUrl: String, deviceId: String, level: String, lingerDuration: String, detectionRange: String): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/pir-config"), jsonOf("level" to level, "lingerDuration" to lingerDuration, "detectionRange" to detectionRange), deviceId)
    }

    fun setAlarmRek(camGwUrl: String, deviceId: String, config: AlarmRekConfig): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/alarm-rek-config"), toDataJson(config), deviceId)
    }

    fun setCloudStor(camGwUrl: String, deviceId: String, config: CloudStorBean): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/cloud-stor-config"), toDataJson(config), deviceId)
    }

    fun setConfig(camGwUrl: String, path: String, deviceId: String, config: Any): NetworkCall<Any> {
        // Sends any object through toDataJson to a path the caller supplies. It is the generic
        // form of the typed setters above and below.
        return postVoidCall(UrlBuilder.build(camGwUrl, path), toDataJson(config), deviceId)
    }

    fun setDetectionsConfig(camGwUrl: String, deviceId: String, lens: List<DetectionsConfigShareBean>): NetworkCall<Any> {
        // client.gson turns the lens list into a JSON string, which JSONArray then parses. The
        // keys are therefore the field names as that Gson instance writes them.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/detections-config"), jsonOf("lens" to JSONArray(client.gson.toJson(lens))), deviceId)
    }

    // Without an explicit fullViewport, it is derived from whether the first area covers the whole frame.
    @JvmOverloads
    fun setDetectionsConfig(camGwUrl: String, deviceId: String, susceptiveness: String, areas: List<String>, areaShowStyle: String = "0", deviceType: Int? = null, fullViewport: String? = null): NetworkCall<Any> {
        // An explicit fullViewport always wins. Otherwise, for example, ["0,0,10000,10000", ...]
        // gives "1", ["0,0,5000,5000"] gives "0", and an empty list gives "0".
        val viewport = fullViewport ?: if (isFullViewport(areas)) "1" else "0"
        val data = jsonOf("susceptiveness" to susceptiveness, "areaShowStyle" to areaShowStyle, "areas" to areas, "fullViewport" to viewport)
        // deviceType is added to the payload only when it is non-null.
        deviceType?.let { data.put("deviceType", it) }
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/detections-config"), data, deviceId)
    }

    fun setActionDetect(camGwUrl: String, deviceId: String, config: ActionDetectBean): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/action-detect-config"), toDataJson(config), deviceId)
    }

    fun setSoundDetection(camGwUrl: String, deviceId: String, config: SoundMonitorBean): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/sound-monitor-config"), toDataJson(config), deviceId)
    }

    fun setMoveDetection(camGwUrl: String, deviceId: String, config: MoveMonitorBean): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/move-monitor-config"), toDataJson(config), deviceId)
    }

    fun setLightingFreq(camGwUrl: String, deviceId: String, freqValue: String): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/lighting-freq-config"), jsonOf("freqValue" to freqValue), deviceId)
    }

    fun setLightingFreq(camGwUrl: String, deviceId: String, freqValue: Int): NetworkCall<Any> {
        // Converts the number with toString, so 50 is sent as the string "50". It then reuses the
        // String overload.
        return setLightingFreq(camGwUrl, deviceId, freqValue.toString())
    }

    @JvmOverloads
    fun setAppSetting(camGwUrl: String, deviceId: String, liveLayoutStyle: String? = null, linkageMultiLens: String? = null): NetworkCall<Any> {
        // Both settings are optional; null values go into jsonOf unchanged.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/app-setting"), jsonOf("liveLayoutStyle" to liveLayoutStyle, "linkageMultiLens" to linkageMultiLens), deviceId)
    }

    fun setRtspConfig(camGwUrl: String, deviceId: String, enable: String, port: String, verify: String): NetworkCall<Any> {
        // All four fields are strings here, including enable and verify. The ONVIF setter below
        // takes those two as Int.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/rtsp-config"), jsonOf("deviceId" to deviceId, "enable" to enable, "port" to port, "verify" to verify), deviceId)
    }

    fun setOnvifConfig(camGwUrl: String, deviceId: String, enable: Int, port: String, verify: Int): NetworkCall<Any> {
        // enable and verify are Ints while port stays a String. The device id is also sent in the
        // payload.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/onvif-config"), jsonOf("enable" to enable, "deviceId" to deviceId, "port" to port, "verify" to verify), deviceId)
    }

    fun setSimsControl(camGwUrl: String, deviceId: String, iccid1: String, enable1: String, iccid2: String, enable2: String): NetworkCall<Any> {
        // Both SIM slots are sent together, each as an iccid plus an enable string.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/sims-control"), jsonOf("iccid1" to iccid1, "enable1" to enable1, "iccid2" to iccid2, "enable2" to enable2), deviceId)
    }

    fun setVocalExpel(camGwUrl: String, deviceId: String, enable: Int): NetworkCall<Any> {
        // The Int parameter is named enable, but it is sent under the key "vocalExpel".
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/vocal-expel"), jsonOf("vocalExpel" to enable), deviceId)
    }

    fun setTamperGuard(camGwUrl: String, deviceId: String, enable: Int): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/tamper-guard-config"), jsonOf("enable" to enable), deviceId)
    }

    fun setSirenConfig(camGwUrl: String, deviceId: String, config: SirenConfig): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/siren-config"), toDataJson(config), deviceId)
    }

    fun setSirenSounds(camGwUrl: String, deviceId: String, config: SirenSoundsConfig): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/siren-sounds-config"), toDataJson(config), deviceId)
    }

    fun setSoundRek(camGwUrl: String, deviceId: String, config: SoundRekConfig): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/sound-rek-config"), toDataJson(config), deviceId)
    }

    fun setNightVision(camGwUrl: String, deviceId: String, config: NightVisionConfig): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/night-vision-config"), toDataJson(config), deviceId)
    }

    fun setNightVision2(camGwUrl: String, deviceId: String, config: NightVision2Config): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/night-vision2-config"), toDataJson(config), deviceId)
    }

    fun setCryingDetect(camGwUrl: String, deviceId: String, config: CryingDetectConfig): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/crying-detect-config"), toDataJson(config), deviceId)
    }

    fun setPrivateRegion(camGwUrl: String, deviceId: String, enable: String, areas: List<String>): NetworkCall<Any> {
        // Sends the enable string and the list of area strings as given.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/private-region-config"), jsonOf("enable" to enable, "areas" to areas), deviceId)
    }

    fun setTemperature(camGwUrl: String, deviceId: String, config: TemperatureConfig): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/temperature-config"), toDataJson(config), deviceId)
    }

    fun setHumidity(camGwUrl: String, deviceId: String, config: HumidityConfig): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/humidity-config"), toDataJson(config), deviceId)
    }

    fun setIndicatorLight(camGwUrl: String, deviceId: String, enable: Int): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/indicator-light-config"), jsonOf("enable" to enable), deviceId)
    }

    fun setStaticIp(camGwUrl: String, deviceId: String, config: NetworkInfoBean): NetworkCall<Any> {
        // Only these five fields of the NetworkInfoBean are copied into the payload. Any other
        // field on the bean is not sent.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/static-ip-config"), jsonOf(
            "ipConfigMode" to config.ipConfigMode,
            "localIp" to config.localIp,
            "gatewayIp" to config.gatewayIp,
            "localIpMask" to config.localIpMask,
            "dnsServers" to config.dnsServers
        ), deviceId)
    }

    fun setWhiteLight(camGwUrl: String, deviceId: String, lightMode: Int): NetworkCall<Any> {
        // The device id is sent in the payload as well as passed to postVoidCall.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/white-light-config"), jsonOf("deviceId" to deviceId, "lightMode" to lightMode), deviceId)
    }

    fun setHibernate(camGwUrl: String, deviceId: String, enable: Int): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/hibernate-config"), jsonOf("enable" to enable), deviceId)
    }

    fun setScreenConfig(camGwUrl: String, deviceId: String, config: ScreenConfig): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/screen-config"), toDataJson(config), deviceId)
    }

    fun setDetectionsConfig(camGwUrl: String, deviceId: String, config: DetectionsConfigBean): NetworkCall<Any> {
        // This is the third setDetectionsConfig overload. It sends the whole bean through
        // toDataJson to the same path as the other two.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/detections-config"), toDataJson(config), deviceId)
    }

    fun setNightlight(camGwUrl: String, deviceId: String, state: String, timings: List<Timings>): NetworkCall<Any> {
        // Each Timings is converted with toLightJson, not the toFeedJson used by setBabyFeed. The
        // order of the list is kept.
        val array = JSONArray()
        timings.forEach { array.put(with(Timings) { it.toLightJson() }) }
        // workMode is always "timing" and alarmSwitch is always "1". Only the timings and state
        // come from the caller.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/nightlight-config"), jsonOf(
            "timings" to array,
            "workMode" to "timing",
            "alarmSwitch" to "1",
            "state" to state
        ), deviceId)
    }

    fun setNightlight(camGwUrl: String, deviceId: String, config: NightlightConfig): NetworkCall<Any> {
        // Sends a whole NightlightConfig to the same path as the timings overload.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/nightlight-config"), toDataJson(config), deviceId)
    }

    fun setFloodlightConfig(camGwUrl: String, deviceId: String, config: FloodLightConfig): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/floodlight-config"), toDataJson(config), deviceId)
    }

    fun setOsd(camGwUrl: String, deviceId: String, config: OSDConfig): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/osd-config"), toDataJson(config), deviceId)
    }

    fun sirenControl(camGwUrl: String, deviceId: String, toggle: String): NetworkCall<Any> {
        // toggle is sent unchanged; the Boolean overload near the end maps true and false onto it.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/siren-control"), jsonOf("toggle" to toggle), deviceId)
    }

    fun setPelcoConfig(camGwUrl: String, deviceId: String, protocol: String, baudRate: String): NetworkCall<Any> {
        // Sends protocol and baudRate as strings.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/pelco-config"), jsonOf("protocol" to protocol, "baudRate" to baudRate), deviceId)
    }

    fun setPlacement(camGwUrl: String, deviceId: String, orientationValue: String): NetworkCall<Any> {
        // Sends the placement value under the key "orientationValue" to the orientation-config
        // path.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/orientation-config"), jsonOf("orientationValue" to orientationValue), deviceId)
    }

    fun setVideoConfig(camGwUrl: String, deviceId: String, adaptiveFps: String): NetworkCall<Any> {
        // Sends only adaptiveFps; the bean overload below posts to the same path.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/video-config"), jsonOf("adaptiveFps" to adaptiveFps), deviceId)
    }

    fun setVideoConfig(camGwUrl: String, deviceId: String, config: VideoConfig): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/video-config"), toDataJson(config), deviceId)
    }

    fun setLocalAccount(camGwUrl: String, deviceId: String, username: String, password: String): NetworkCall<Any> {
        // username and password are sent Base64-encoded, and "_encode" is set to "base64" to mark
        // that. For example, "admin" becomes "YWRtaW4=". The device id also goes into the payload.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/local-account-config"), jsonOf(
            "deviceId" to deviceId,
            "username" to encodeBase64(username),
            "password" to encodeBase64(password),
            "_encode" to "base64"
        ), deviceId)
    }

    fun setLocalStor(camGwUrl: String, deviceId: String, config: LocalStorBean): NetworkCall<Any> {
        val url = UrlBuilder.build(camGwUrl, "/v1/local-stor-config")
        // The bean's own getLocalStorBean result is what gets serialised, not the bean passed in.
        return postVoidCall(url, toDataJson(config.getLocalStorBean()), deviceId)
    }

    fun viewAngleConfig(camGwUrl: String, deviceId: String, viewAngle: Int, sensorIdx: Int, name: String, url: String?): NetworkCall<Any> {
        // url is nullable and goes into jsonOf unchanged.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/view-angle-config"), jsonOf("viewAngle" to viewAngle, "sensorIdx" to sensorIdx, "name" to name, "url" to url), deviceId)
    }

    fun viewAngleTurn(camGwUrl: String, deviceId: String, viewAngle: Int, sensorIdx: Int): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/view-angle-turn"), jsonOf("viewAngle" to viewAngle, "sensorIdx" to sensorIdx), deviceId)
    }

    fun setBabyFeed(camGwUrl: String, deviceId: String, config: BabyFeedConfig): NetworkCall<Any> {
        // Unlike the Timings overload, this one sends no fixed alarmSwitch; all values come from
        // the BabyFeedConfig.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/baby-feed-config"), toDataJson(config), deviceId)
    }

    fun snapshot(camGwUrl: String, deviceId: String, agentName: String, agentToken: String): NetworkCall<Any> {
        // The device id is in the payload together with the agent name and token, and is also
        // passed to postVoidCall.
        val payload = jsonOf("deviceId" to deviceId, "agentName" to agentName, "agentToken" to agentToken)
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/snapshot"), payload, deviceId)
    }

    fun soundPlay(camGwUrl: String, deviceId: String, config: SoundPlay): NetworkCall<Any> {
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/sound-play"), toDataJson(config), deviceId)
    }

    fun setDoorbellName(camGwUrl: String, deviceId: String, alias: String): NetworkCall<Any> {
        // The alias goes to the label-config path, not to alias-name as in setAliasName.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/label-config"), jsonOf("deviceId" to deviceId, "alias" to alias), deviceId)
    }

    fun sirenControl(camGwUrl: String, deviceId: String, enable: Boolean): NetworkCall<Any> {
        // Maps true to "on" and false to "off" and reuses the String overload.
        return sirenControl(camGwUrl, deviceId, if (enable) "on" else "off")
    }

    /**
     * Returns nothing. It builds the call with the two-argument fetchInfos and enqueues it with
     * the callback. When no scope is given, NetworkScope.get() supplies the default scope.
     */
    @JvmOverloads
    fun fetchInfos(camGwUrl: String, deviceId: String, callback: NetworkCallback<DevicesInfosBean>, scope: CoroutineScope = NetworkScope.get()) {
        fetchInfos(camGwUrl, deviceId).enqueue(callback, scope)
    }

    fun fetchInfos(camGwUrl: String, devices: List<FetchDeviceQuery>): NetworkCall<DevicesInfosBean> {
        // This is the multi-device form of fetchInfos: several devices go in one request.
        val url = UrlBuilder.build(camGwUrl, "/v1/fetch-infos")
        val data = buildFetchInfosData(devices)
        // buildRequestBody gets null for the device id because the payload lists its own devices.
        return postCall<DevicesInfosBean>(url, RequestBodyBuilder.buildRequestBody(data, null, null, null))
    }

    @JvmOverloads
    fun feedManualCtrl(camGwUrl: String, deviceId: String, feedQuantity: Int, outlets: List<Int> = emptyList(), feedQuantities: List<Int> = emptyList()): NetworkCall<Any> {
        // feedUnit is always "piece". outlets and feedQuantities default to empty lists and go
        // into the payload as given.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/feed-manual-ctrl"), jsonOf("feedQuantity" to feedQuantity, "feedUnit" to "piece", "outlets" to outlets, "feedQuantities" to feedQuantities), deviceId)
    }

    fun feedTimingConfig(camGwUrl: String, deviceId: String, timings: List<FeedTiming>): NetworkCall<Any> {
        // The list is copied into a new ArrayList for the FeedTimingConfig constructor, then sent
        // through the bean overload.
        return feedTimingConfig(camGwUrl, deviceId, FeedTimingConfig(ArrayList(timings)))
    }

    fun feedTimingConfig(camGwUrl: String, deviceId: String, config: FeedTimingConfig): NetworkCall<Any> {
        // Sends the whole FeedTimingConfig through toDataJson.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/feed-timing-config"), toDataJson(config), deviceId)
    }

    fun wakeup(keepAliveUrl: String, deviceId: String, timeZone: String, deviceMode: String, vendorCode: String): NetworkCall<CommonBean> {
        // This is the only method that uses keepAliveUrl. The reply is parsed as CommonBean, and
        // the device id appears in the payload and in buildRequestBody.
        return postCall<CommonBean>(UrlBuilder.build(keepAliveUrl, "/v1/wakeup"), RequestBodyBuilder.buildRequestBody(jsonOf("deviceId" to deviceId, "timeZone" to timeZone, "deviceMode" to deviceMode, "vendorCode" to vendorCode), deviceId, null, null))
    }

    fun wlanOnlineSet(camGwUrl: String, deviceId: String, ssid: String, password: String): NetworkCall<Any> {
        // Sends the Wi-Fi ssid and password as plain payload fields.
        return postVoidCall(UrlBuilder.build(camGwUrl, "/v1/wlan-online-set"), jsonOf("ssid" to ssid, "password" to password), deviceId)
    }

    fun wlanOnlineResult(camGwUrl: String, deviceId: String, ssid: String): NetworkCall<WifiResultBean> {
        // Asks for the result for one ssid; the reply is parsed as WifiResultBean.
        return postCall<WifiResultBean>(UrlBuilder.build(camGwUrl, "/v1/wlan-online-result"), RequestBodyBuilder.buildRequestBody(jsonOf("ssid" to ssid), deviceId, null, null))
    }

    /**
     * Builds {"devices": [...]} with one object per query, in list order. An empty list gives
     * {"devices": []}.
     */
    private fun buildFetchInfosData(devices: List<FetchDeviceQuery>): JSONObject {
        val array = JSONArray()
        for (query in devices) {
            val jsonObject = JSONObject()
            jsonObject.put("did", query.did)
            // deviceType is converted with toInt and added only when it is non-null. A query
            // without it sends no deviceType key.
            query.deviceType?.let { jsonObject.put("deviceType", it.toInt()) }
            // scopes is wrapped in a new JSONArray. isShare is always written, whatever its value.
            jsonObject.put("scopes", JSONArray(query.scopes))
            jsonObject.put("isShare", query.isShare)
            array.put(jsonObject)
        }
        return JSONObject().put("devices", array)
    }

    private fun encodeBase64(value: String): String {
        // NO_WRAP keeps the result on a single line with no trailing newline. The DEFAULT flag
        // would add line breaks inside longer values. The same Charsets.UTF_8 charset is used for the
        // string bytes and for turning the encoded bytes back into text.
        return Base64.encode(value.toByteArray(Charsets.UTF_8), Base64.NO_WRAP).toString(Charsets.UTF_8)
    }

    // True when the first area spans the whole frame ("0,0,10000,10000").
    private fun isFullViewport(areas: List<String>): Boolean {
        // Only the first area is checked, so later areas never affect the result. An empty list
        // returns false.
        if (areas.isEmpty()) return false
        val coords = areas[0].split(",")
        // Fewer than four parts cannot match, so "0,0,10000" returns false. Parts after the fourth
        // are ignored, so "0,0,10000,10000,5" still returns true.
        if (coords.size < 4) return false
        // trim allows spaces around each number. For example, " 0, 0 ,10000, 10000" matches. A
        // value such as "00" or "0.0" does not, because the test is on strings.
        return coords[0].trim() == "0" &&
            coords[1].trim() == "0" &&
            coords[2].trim() == "10000" &&
            coords[3].trim() == "10000"
    }

    /**
     * The companion is private; its list is read only as the default for uploadToken's
     * supportStorageModes.
     */
    private companion object {
        /**
         * The default list sent when a caller gives no storage modes. It is built once, and every
         * call that uses the default shares the same list.
         */
        val DEFAULT_UPLOAD_STORAGE_MODES = listOf("obs", "qiniu", "oss", "b2", "cos")
    }
}
