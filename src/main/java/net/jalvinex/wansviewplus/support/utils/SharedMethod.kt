package net.jalvinex.wansviewplus.support.utils

import android.text.TextUtils
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import net.jalvinex.network2.model.bean.CloudStorBean
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent
import net.jalvinex.wansviewplus.util.CloneUtils
import org.greenrobot.eventbus.EventBus

object SharedMethod {
    fun getUmengAppKey(): String {
        return ""
    }
    fun setHasUpgradeOrder(hasUpgradeOrder: Boolean) {
    }
    /**
     * Reports true only when some returned order has an upgrade level; a failure, a null bean or
     * an empty order list reports false.
     */
    class CloudStorageLevelCallback : CloudStorageApi.OrderListCallback {
        override fun onFail(errCode: Int, errMsg: String?) {
            setHasUpgradeOrder(false)
        }

        override fun onOrderList(cloudStorageOrderBean: CloudStorageOrderBean?) {
            if (cloudStorageOrderBean != null) {
                val cloudStorageOrder = cloudStorageOrderBean.orders
                if (!cloudStorageOrder.isNullOrEmpty() && cloudStorageOrder.filter(::isUpgradeLevel).isNotEmpty()) {
                    setHasUpgradeOrder(true)
                    return
                }
            }
            setHasUpgradeOrder(false)
        }
        companion object {
            /**
             * Only levels "20", "21" and "22" count as upgrade orders.
             */
            private fun isUpgradeLevel(o: CloudStorageOrderBean.CloudStorageOrder) =
                o.level == "20" || o.level == "21" || o.level == "22"
        }
    }
    /**
     * Inserts the file at the fixed index, which must lie within 0..fileList.size or
     * ArrayList.add throws. A null file is dropped and the list is unchanged.
     */
    class FileInsertCallback(private val fileList: ArrayList<File?>, private val index: Int): (File?) -> Unit{
        private fun addFile(file: File?){
            if (file != null){
                fileList.add(index, file)
            }
        }

        override fun invoke(file: File?) {
            addFile(file)
        }

    }
    /**
     * Resumes with the file, null included. A continuation may be resumed only once, so this
     * callback must be invoked at most once.
     */
    class FileResumeCallback(private val continuation: Continuation<File?>): (File?) -> Unit {
        private fun resume(file: File?){
            continuation.resume(file)
        }
        override fun invoke(file: File?) {
            resume(file)
        }

    }


    /**
     * For each camera without active cloud service, binds it to a matching order, enables policy
     * "1" on every weekday, pushes that config and refreshes device info. disposeBack runs at the
     * end of each camera's chain or on any failure, so with several cameras it can run more than
     * once.
     */
    class OrderListCallback(
        private val disposeBack: (() -> Unit)?, private val deviceList: List<Camera>?,
        private val cloudStorageApi: CloudStorageApi, private val deviceApi: DeviceApiUnit?
    ) :
        CloudStorageApi.OrderListCallback {
        override fun onFail(errCode: Int, errMsg: String?) {
            disposeBack?.invoke()
        }

        override fun onOrderList(cloudStorageOrderBean: CloudStorageOrderBean?) {
            if (cloudStorageOrderBean == null) {
                disposeBack?.invoke()
                return
            }
            // A null device list returns without calling disposeBack.
            for (camera in deviceList ?: return) {
                if (!camera.isCloudInService) {
                    // Eligible orders have at least one device and status "1" or "2", or status
                    // "3" with an "Active" PayPal agreement.
                    val order = cloudStorageOrderBean.orders.filter {
                        it.devices.isNotEmpty() && (it.status == "1" || it.status == "2" || (TextUtils.equals(it.status, "3") && it.paypal.agreementState.equals("Active")))
                    }.sortedWith(
                        // latest expiry first
                        Comparator {
                                o1, o2 -> compareValues(o2.validTsEnd, o1.validTsEnd)
                        }
                    ).firstOrNull {
                        it.devices.any { device -> device.did == camera.deviceId }
                    }
                    if (order == null) {
                        disposeBack?.invoke()
                        continue
                    }

                    cloudStorageApi.bindOrderDevices(order._id, arrayListOf(camera.deviceId), object :
                        ApiCallback<Any> {
                        override fun onFail(errCode: Int, errMsg: String?) {
                            disposeBack?.invoke()
                        }

                        override fun onSuccess(model: Any?) {
                            val cloudStorBean =
                                camera.cloudStorConfig?.let {
                                    CloneUtils.deepCopy(it) as CloudStorBean
                                }?.also {
                                    it.initPolicies()
                                    for (policy in it.policies) {
                                        if (TextUtils.equals(policy.no, "1")) {
                                            policy.enable = "1"
                                            policy.weekDays = mutableListOf(1, 2, 3, 4, 5, 6, 7)
                                            break
                                        }
                                    }
                                    it.enable = "1"
                                } ?: CloudStorBean().apply {
                                    initPolicies()
                                    for (policy in policies) {
                                        if (TextUtils.equals(policy.no, "1")) {
                                            policy.enable = "1"
                                            policy.weekDays = mutableListOf(1, 2, 3, 4, 5, 6, 7)
                                            break
                                        }
                                    }
                                    enable = "1"
                                }

                            deviceApi?.updateCloudStorConfig(
                                camera.gatewayUrl,
                                camera.deviceId,
                                cloudStorBean,
                                object : ApiCallback<Any> {
                                    override fun onFail(errCode: Int, errMsg: String?) {
                                        disposeBack?.invoke()
                                    }

                                    override fun onSuccess(model: Any?) {
                                        // The cached config is replaced only after the server
                                        // accepts the update.
                                        camera.cloudStorConfig = cloudStorBean

                                        deviceApi?.getDeviceInfos(camera.gatewayUrl, arrayListOf(camera.deviceId),
                                            object : ApiCallback<DevicesInfosBean> {
                                                override fun onFail(errCode: Int, errMsg: String?) {
                                                    disposeBack?.invoke()
                                                }

                                                override fun onSuccess(model: DevicesInfosBean?) {
                                                    EventBus.getDefault().post(
                                                        DeviceRefreshEvent(
                                                            camera
                                                                .deviceId
                                                        )
                                                    )
                                                    disposeBack?.invoke()
                                                }
                                            })
                                    }
                                })
                        }
                    })
                }
            }
        }
    }


    /**
     * A device pushed its settings (message 561, the JSON body of a set request): the sections it
     * names replace those of the cached camera. Bodies that are not a JSON object are ignored.
     */
    @JvmStatic
    fun saveDeviceSetting(deviceId: String, body: ByteArray) {
        val camera = net.jalvinex.wansviewplus.main.application.MainApplication.getInstance().deviceCache.get(deviceId) ?: return
        val config = try {
            com.google.gson.Gson().fromJson(String(body, Charsets.UTF_8).trim { it <= ' ' || it == '\u0000' },
                net.jalvinex.network2.model.bean.DeviceConfigBean::class.java)
        } catch (e: Exception) {
            null
        } ?: return
        camera.applySettings(config)
    }

    /**
     * The lullaby player's state as the device reports it (the JSON body of its play-info reply);
     * null when the body is not such an object.
     */
    @JvmStatic
    fun parseLullabyPlayInfo(body: ByteArray): net.jalvinex.wansviewplus.support.core.bean.LullabyPlayInfo? = try {
        com.google.gson.Gson().fromJson(String(body, Charsets.UTF_8).trim { it <= ' ' || it == '\u0000' },
            net.jalvinex.wansviewplus.support.core.bean.LullabyPlayInfo::class.java)
    } catch (e: Exception) {
        null
    }

    /**
     * Cloud storage can be used with this camera: the build carries cloud storage and the device
     * has a cloud storage section in its config.
     */
    @JvmStatic
    fun isSupportCloudStorage(camera: Camera?): Boolean =
        camera != null && !net.jalvinex.wansviewplus.support.core.api.ApiConfig.isCloudHiddenBuild() && camera.cloudStorConfig != null

    /**
     * A third-party login on a build without Firebase must still add a phone number to its account.
     */
    @JvmStatic
    fun needCompletePhone(): Boolean =
        !net.jalvinex.wansviewplus.support.core.api.ApiConfig.isUseFirebase() &&
            net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager.isOtherLogin() &&
            net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager.getCurrentAccountInfo()?.phone.isNullOrEmpty()

    /**
     * Whether the user may see the camera's recordings: always for an own camera; for a shared one
     * when the owner allows the TF card records, or the cloud records of a camera with cloud storage.
     */
    fun hasRecordPermission(context: android.content.Context?, camera: Camera): Boolean {
        if (!camera.isShare) return true
        val permission = camera.sharePermission ?: return false
        return permission.getLocalStorageRecord() || (isSupportCloudStorage(camera) && permission.getCloudStorageRecord())
    }

    /** Recordings need no permission on a camera of one's own. */
    fun isRecordAlwaysAllowed(camera: Camera): Boolean = !camera.isShare

    /**
     * The alarms of the camera on a "yyyyMMdd" day kept on the phone, newest first: what a day's
     * list shows until the server answers.
     */
    fun createDayItems(context: android.content.Context?, date: String?, camera: Camera): List<net.jalvinex.wansviewplus.support.objectbox.AlarmEntity> {
        val query = net.jalvinex.wansviewplus.support.objectbox.ObjectBox.getAlarmBox()
            .query(net.jalvinex.wansviewplus.support.objectbox.AlarmEntity_.did.equal(camera.deviceId)
                .and(net.jalvinex.wansviewplus.support.objectbox.AlarmEntity_.cdate.equal(date ?: "")))
            .orderDesc(net.jalvinex.wansviewplus.support.objectbox.AlarmEntity_.ctime)
            .build()
        return try {
            query.find()
        } finally {
            query.close()
        }
    }

    /**
     * The upgrade levels "20", "21" and "22" are the AI plans; they are also the ones that unlock
     * the bird feeder's own functions, such as the vocal expel switch.
     */
    fun isAiLevel(level: String?): Boolean = level == "20" || level == "21" || level == "22"

    fun isBirdFeederLevel(level: String?): Boolean = isAiLevel(level)

    /** The plan name of a level: "2" extended, "3" pro, any other basic. */
    fun levelTextRes(level: String?, limitDevices: String?, isChinaAccount: Boolean): Int = when (level) {
        "2" -> net.jalvinex.wansviewplus.R.string.cloud_plan_extended
        "3" -> net.jalvinex.wansviewplus.R.string.cloud_plan_pro
        else -> net.jalvinex.wansviewplus.R.string.cloud_plan_basic
    }

    /** The plan icon of a level: "2" extended, "3" pro, any other basic. */
    fun levelIconRes(level: String?): Int = when (level) {
        "2" -> net.jalvinex.wansviewplus.R.mipmap.ic_cloud_storage_plan_extence
        "3" -> net.jalvinex.wansviewplus.R.mipmap.ic_cloud_storage_plan_pro
        else -> net.jalvinex.wansviewplus.R.mipmap.ic_cloud_storage_plan_basic
    }

    /**
     * The alert can carry a video (respond media type 2) when the camera's cloud plan is an AI
     * plan; with [inServiceOnly] the plan must also still be in service.
     */
    @JvmStatic
    fun supportsRespondMedia(camera: Camera?, inServiceOnly: Boolean): Boolean {
        val plan = camera?.cloudStorPlan ?: return false
        if (inServiceOnly && !camera.isCloudInService()) return false
        return isAiLevel(plan.level)
    }

    /** Opens a cloud plan page of the store in a screen of its own. */
    @JvmStatic
    fun openCloudPlanPage(context: android.content.Context?, url: String) {
        net.jalvinex.base.autoservice.AjcServiceLoader.load(net.jalvinex.common.IStoreService::class.java)
            .startStoreActivity(context, url, null, false, false, false)
    }

    /** The store's plan list for one device, with the device id and vendor as query parameters. */
    @JvmStatic
    fun buildCloudPlanUrl(deviceId: String?, vendorCode: String?): String =
        "${net.jalvinex.network2.api.web.WebUrls.urlSubscribePlanList}?deviceId=${deviceId ?: ""}&vendor=${vendorCode ?: ""}"

    /**
     * Joins the playlists at [urls] (null entries skipped) into one local m3u8 file, segment URIs
     * made absolute; null when no playlist could be read. Blocking: call it off the main thread.
     */
    @JvmStatic
    fun downloadM3u8(urls: List<String?>): File? {
        val lines = ArrayList<String>()
        var targetDuration = 1
        for (url in urls.filterNotNull()) {
            val text = try {
                val request = okhttp3.Request.Builder().url(url).build()
                net.jalvinex.wansviewplus.main.application.MainApplication.getInstance().okHttpClient
                    .newCall(request).execute().use { if (it.isSuccessful) it.body?.string() else null }
            } catch (e: Exception) {
                null
            } ?: continue
            if (lines.isNotEmpty()) lines.add("#EXT-X-DISCONTINUITY")
            val base = java.net.URI(url)
            for (raw in text.lines()) {
                val line = raw.trim()
                when {
                    line.isEmpty() -> {}
                    line.startsWith("#EXT-X-TARGETDURATION:") ->
                        targetDuration = maxOf(targetDuration, line.substringAfter(':').toIntOrNull() ?: 0)
                    line.startsWith("#EXTINF") -> lines.add(line)
                    line.startsWith("#") -> {}
                    else -> lines.add(base.resolve(line).toString())
                }
            }
        }
        if (lines.isEmpty()) return null
        return try {
            val dir = net.jalvinex.wansviewplus.main.application.MainApplication.getInstance().getDir("mergeM3u8", 0)
            val file = File(dir, "merge_${urls.hashCode()}.m3u8")
            file.writeText(
                "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:$targetDuration\n#EXT-X-MEDIA-SEQUENCE:0\n" +
                    lines.joinToString("\n") + "\n#EXT-X-ENDLIST\n"
            )
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** The ad account of the build; none is configured, so the ad ids are all empty. */
    fun getAdsAppId(): String {
        return ""
    }

    fun getInterstitialAdId(): String {
        return ""
    }

    fun getAdUnitId(type: Int): String {
        return ""
    }

    fun getBannerAdUnitId(type: Int): String {
        return ""
    }

    /** Opens the web page at url in the in-app ad browser. */
    fun openPage(context: android.content.Context, url: String) {
        net.jalvinex.wansviewplus.main.welcome.AdvWebActivity.launch(context as android.app.Activity, "", url)
    }

    /**
     * Opens the system chooser to send local files of one MIME type; started as a new task, since
     * the caller may hold a non-activity context.
     */
    fun shareMedia(context: android.content.Context, paths: List<String>, mimeType: String) {
        val uris = ArrayList(paths.map {
            androidx.core.content.FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(it))
        })
        val send = android.content.Intent(android.content.Intent.ACTION_SEND_MULTIPLE)
            .setType(mimeType)
            .putParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM, uris)
            .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(
            android.content.Intent.createChooser(send, null).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** Told how sharing an alarm goes. */
    interface ShareListener {
        fun onStart()
        fun onFail(errMsg: String?)
        fun onSuccess(entity: net.jalvinex.wansviewplus.support.objectbox.AlarmEntity)
    }

    /**
     * The camera's cloud plan covered the "yyyyMMdd" day (in the camera's zone), so the day's
     * alarms have clips in the cloud.
     */
    @JvmStatic
    fun hasCloudStorage(context: android.content.Context?, date: String?, camera: Camera): Boolean {
        val plan = camera.cloudStorPlan ?: return false
        if (!isSupportCloudStorage(camera) || TextUtils.isEmpty(plan.sku)) return false
        val tz = camera.timeConfig?.tzName
        val noon = net.jalvinex.wansviewplus.util.TimeUtils.getDayStartTimestamp(date) + 12 * 3600_000L
        val start = plan.validTsStart?.toLongOrNull() ?: 0L
        val end = plan.validTsEnd?.toLongOrNull() ?: return false
        return net.jalvinex.wansviewplus.util.TimeUtils.getDayStart(noon, tz) <= end &&
            net.jalvinex.wansviewplus.util.TimeUtils.getDayEnd(noon, tz) >= start
    }

    /**
     * Shares the alarm's picture through the system chooser: it is fetched into the cache first,
     * off the main thread; the listener (if any) hears the start and the outcome.
     */
    @JvmStatic
    fun shareAlarm(
        context: android.content.Context,
        camera: Camera,
        date: String?,
        alarm: net.jalvinex.wansviewplus.support.objectbox.AlarmEntity,
        listener: ShareListener?
    ) {
        val url = alarm.images?.firstOrNull()?.url
        if (url.isNullOrEmpty()) {
            listener?.onFail(null)
            return
        }
        listener?.onStart()
        val main = android.os.Handler(android.os.Looper.getMainLooper())
        Thread {
            try {
                val file = File(context.cacheDir, "alarm_${camera.deviceId}_${date}_${alarm.ctime}.jpg")
                java.net.URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                main.post {
                    shareMedia(context, listOf(file.absolutePath), "image/*")
                    listener?.onSuccess(alarm)
                }
            } catch (e: Exception) {
                main.post { listener?.onFail(e.message) }
            }
        }.start()
    }

    /**
     * The icon of the camera's link strength; 0 when none is known. A 4G camera shows its
     * cellular level (0-4) when [useCellular] is set, any other its Wi-Fi signal (0-100) in four
     * steps, as the pairing screen draws it. A signal that is no number throws NumberFormatException.
     */
    fun getNetworkIconRes(camera: Camera, useCellular: Boolean): Int {
        val network = camera.networkConfig ?: return 0
        if (useCellular && camera.is4GCamera) {
            val level = network.cellularSignal?.takeIf { it.isNotEmpty() }?.toInt() ?: return 0
            return when (level) {
                0 -> net.jalvinex.wansviewplus.R.drawable.icon_signal_0
                1 -> net.jalvinex.wansviewplus.R.drawable.icon_signal_1
                2 -> net.jalvinex.wansviewplus.R.drawable.icon_signal_2
                3 -> net.jalvinex.wansviewplus.R.drawable.icon_signal_3
                4 -> net.jalvinex.wansviewplus.R.drawable.icon_signal_4
                else -> 0
            }
        }
        val signal = network.wifiSignal?.takeIf { it.isNotEmpty() }?.toInt() ?: return 0
        return when {
            signal >= 75 -> net.jalvinex.wansviewplus.R.drawable.X2
            signal >= 50 -> net.jalvinex.wansviewplus.R.drawable.W2
            signal >= 25 -> net.jalvinex.wansviewplus.R.drawable.V2
            else -> net.jalvinex.wansviewplus.R.drawable.U2
        }
    }

    /** A shared camera may use the cloud when it has cloud storage and its owner shares the cloud records. */
    @JvmStatic
    fun canShareUseCloud(context: android.content.Context?, camera: Camera): Boolean =
        isSupportCloudStorage(camera) && camera.sharePermission?.getCloudStorageRecord() == true

    /** The cloud plan banner is offered for a cached camera whose cloud plan is not in service. */
    @JvmStatic
    fun canShowShareBanner(deviceId: String): Boolean {
        val camera = net.jalvinex.wansviewplus.main.application.MainApplication.getInstance().deviceCache[deviceId]
        return camera != null && !camera.isCloudInService
    }

    /** Marks a build that runs on demo devices, with no live refresh of its own; this build is not one. */
    @JvmStatic
    fun isDemoMode(): Boolean = false

    /**
     * The live screen's tips under the picture, while it plays live: new firmware on an owned
     * camera, and no SD card in a camera that records to one. Tips that do not apply are hidden.
     */
    fun showDeviceTips(context: android.content.Context, camera: Camera, live: Boolean) {
        val activity = context as? android.app.Activity ?: return
        activity.findViewById<android.view.View>(net.jalvinex.wansviewplus.R.id.firmware_tip_layout)?.visibility =
            if (live && !camera.isShare && camera.hasFwNewVersion()) android.view.View.VISIBLE else android.view.View.GONE
        activity.findViewById<android.view.View>(net.jalvinex.wansviewplus.R.id.sd_card_tip_layout)?.visibility =
            if (live && camera.isShowTfCardTab && !camera.hasTfCard()) android.view.View.VISIBLE else android.view.View.GONE
    }

    /**
     * Before the live screen is left: a camera of the screen ("deviceId" extra) that has no cloud
     * service is bound to a paid order that lists it. done runs at the end, at once when the
     * camera already has service.
     */
    fun promptBeforeExit(activity: android.app.Activity, done: () -> Unit) {
        val app = net.jalvinex.wansviewplus.main.application.MainApplication.getInstance()
        val camera = activity.intent.getStringExtra("deviceId")?.let { app.deviceCache.get(it) }
        if (camera == null || camera.isCloudInService) {
            done()
            return
        }
        val cloudStorageApi = app.getCloudStorageService()
        cloudStorageApi.getOrderList(listOf(1, 2, 3), true,
            OrderListCallback(done, listOf(camera), cloudStorageApi, DeviceApiUnit(app)))
    }
}
