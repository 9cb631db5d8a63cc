package net.jalvinex.wansviewplus.main.device.add.model

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.support.tools.account.timezone.TimeZoneFormatter
import net.jalvinex.wansviewplus.util.LocaleHelper
import net.jalvinex.wansviewplus.support.core.api.PairRequest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.speech.tts.TextToSpeech
import android.text.TextUtils
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.security.SecureRandom
import kotlin.coroutines.resume
import kotlin.random.asKotlinRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.stateIn
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.network.NetworkConnection
import net.jalvinex.wansviewplus.main.device.add.config.PairConfigItem
import net.jalvinex.wansviewplus.main.device.add.config.PairConfigList
import net.jalvinex.wansviewplus.main.device.add.config.DeviceLightConfig
import net.jalvinex.wansviewplus.main.device.add.config.PairStep
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.bean.BindTokenCheckBean
import net.jalvinex.wansviewplus.support.core.bean.DeviceUrlBean
import net.jalvinex.wansviewplus.support.core.bean.DeviceSearchBean
import net.jalvinex.wansviewplus.support.core.bean.PreBindBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import cable.CableConnection

class PairDeviceModel : ViewModel() {
    private var deviceApiUnit = DeviceApiUnit(MainApplication.getInstance())

    val pairTitle = MutableLiveData<String>()
    lateinit var addResources: PairConfigList
    fun isSupportSelect() = true
    var isWifiSet = false
    var isWifiOnline = false
    var wifiType = 0
    var bluetoothPairStart = 0

    var deviceType = 0
    var masterDeviceId = ""
    var isChildPair = false
    var selectLight = ""
    var pairRequest: PairRequest? = null
    var isTimeFinish = false

    var isBind = true
    var deviceId = ""
    var ssid = ""
    var pwd = ""
    var deviceMode = ""
    var isRingChime = false
    /** Opened to change the network of a device on Ethernet (pair type 1) or on Wi-Fi (pair type 2). */
    var isEthConfig = false
    var isWifiConfig = false
    var encryptionType = 0
    var deviceSearch: DeviceSearchBean? = null

    var bindToken = MutableLiveData<String>()
    lateinit var pairWay: String
    var wifiHelper: NetworkConnection? = null

    /** The connection to the device's hotspot that the activity opens for the pairing steps. */
    var networkConnection: NetworkConnection? = null
    /**
     * A failed check resumes with "" instead of throwing, so callers must treat an empty URL as
     * failure.
     */
    suspend fun checkToken(token: String) = suspendCancellableCoroutine<String> {
        deviceApiUnit.checkBindToken(token, object : ApiCallback<BindTokenCheckBean> {
            override fun onSuccess(bean: BindTokenCheckBean) {
                it.resume(bean.devConfigUrl)
            }

            override fun onFail(code: Int, msg: String) {
                it.resume("")
            }
        })
    }


    suspend fun getDeviceGatewayUrl(devConfigUrl: String, deviceId: String, deviceMode: String) =
        suspendCancellableCoroutine<String> {
            deviceApiUnit.getDeviceConfig(
                "$devConfigUrl/v1/dev-config",
                deviceId,
                deviceMode,
                object : ApiCallback<DeviceUrlBean> {
                    override fun onSuccess(bean: DeviceUrlBean) {
                        // Failure resumes with "", so an empty gateway URL means the config could
                        // not be read.
                        it.resume(bean.getGatewayUrl(deviceId))
                    }

                    override fun onFail(code: Int, msg: String) {
                        it.resume("")
                    }
                })
        }

    suspend fun getDeviceList(deviceId: String) = suspendCancellableCoroutine<Boolean> {
        deviceApiUnit.getDeviceList(object : ApiCallback<List<Camera>> {
            override fun onSuccess(bean: List<Camera>) {
                // True only if deviceId is in the account's list. A failed request also yields
                // false, so "not bound yet" and "request failed" cannot be told apart.
                it.resume(bean.any { camera -> TextUtils.equals(camera.deviceId, deviceId) })
            }

            override fun onFail(code: Int, msg: String) {
                it.resume(false)
            }
        })
    }

    suspend fun getDeviceInfo(gatewayUrl: String) =
        suspendCancellableCoroutine<Boolean> {
            deviceApiUnit.getDeviceInfo(
                gatewayUrl, arrayListOf(deviceId), object : ApiCallback<DevicesInfosBean> {
                    override fun onSuccess(bean: DevicesInfosBean) {
                        it.resume(true)
                    }

                    override fun onFail(code: Int, msg: String) {
                        it.resume(false)
                    }
                })
        }

    suspend fun getSubGroupToken(subBindSeq: String) =
        suspendCancellableCoroutine<String> {
            deviceApiUnit.getSubGroupToken(subBindSeq, object : ApiCallback<PreBindBean> {
                override fun onSuccess(bean: PreBindBean) {
                    it.resume(bean.bindToken)
                }

                override fun onFail(code: Int, msg: String) {
                    it.resume("")
                }
            })
        }

    fun getToken(context: Context, isShowWait: Boolean = true) {
        if (isShowWait) {
            progressDialogManager.show(tag, context)
        }
        DeviceApiUnit(context).getPreBindToken(DeviceInfoDictionary.getProdNameByAddType(deviceType), object :
            ApiCallback<PreBindBean> {
            override fun onSuccess(bean: PreBindBean) {
                if (isShowWait) {
                    progressDialogManager.dismiss(tag, 0)
                }
                bindToken.postValue(bean.bindToken)
            }

            override fun onFail(code: Int, msg: String) {
                if (isShowWait) {
                    progressDialogManager.dismiss(tag, 0)
                }
            }
        })
    }

    fun getToken(context: Context, isShowWait: Boolean = true, back: () -> Unit) {
        if (isShowWait) {
            progressDialogManager.show(tag, context)
        }
        DeviceApiUnit(context).getPreBindToken(DeviceInfoDictionary.getProdNameByAddType(deviceType), object :
            ApiCallback<PreBindBean> {
            override fun onSuccess(bean: PreBindBean) {
                if (isShowWait) {
                    progressDialogManager.dismiss(tag, 0)
                }
                bindToken.postValue(bean.bindToken)
                // postValue hands the value to the main thread later, so inside back the new token
                // may not be in bindToken.value yet.
                back()
            }

            override fun onFail(code: Int, msg: String) {
                if (isShowWait) {
                    progressDialogManager.dismiss(tag, 0)
                }
            }
        })
    }

    private suspend fun getToken() = suspendCancellableCoroutine<String> {
        deviceApiUnit.getPreBindToken(DeviceInfoDictionary.getProdNameByAddType(deviceType), object :
            ApiCallback<PreBindBean> {
            override fun onSuccess(bean: PreBindBean) {
                it.resume(bean.bindToken)
            }

            override fun onFail(code: Int, msg: String) {
                // "" signals failure to the caller.
                it.resume("")
            }
        })
    }

    suspend fun setCameraName(url: String, deviceId: String, cameraName: String) =
        suspendCancellableCoroutine<Boolean> {
            deviceApiUnit.setDeviceName(url, deviceId, cameraName, object : ApiCallback<Any> {
                override fun onSuccess(bean: Any) {
                    // The name is synced only after the device accepted it; true needs both calls
                    // to succeed.
                    deviceApiUnit.syncDeviceName(deviceId, cameraName, object : ApiCallback<String> {
                        override fun onSuccess(bean: String) {
                            it.resume(true)
                        }

                        override fun onFail(code: Int, msg: String) {
                            it.resume(false)
                        }
                    })
                }

                override fun onFail(code: Int, msg: String) {
                    it.resume(false)
                }

            })
        }

    companion object {
        /**
         * Being a false constant, every speech method below returns at once.
         */
        const val useAutoSpeech = false
    }

    private var textToSpeech: TextToSpeech
    private val textToSpeechListener = TextToSpeech.OnInitListener { status ->
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech.language =
                LocaleHelper.getLocale(MainApplication.getInstance())
        }
    }

    init {
        // textToSpeechListener is declared above this block, so it is already set when passed in;
        // moving its declaration below init would hand the engine a null listener.
        textToSpeech = TextToSpeech(MainApplication.getInstance(), textToSpeechListener)
    }

    private fun needSpeech() = useAutoSpeech

    fun speak(text: String?) {
        if (!needSpeech()) {
            return
        }
        stopSpeak()
        if (!TextUtils.isEmpty(text)) {
            textToSpeech?.speak(text!!.lowercase(), TextToSpeech.QUEUE_FLUSH, null, "")
        }
    }

    fun speak(texts: List<String>) {
        if (!needSpeech()) {
            return
        }
        if (texts.size == 1) {
            speak(texts[0])
            return
        }
        stopSpeak()
        if (texts.isNotEmpty()) {
            // The first text uses QUEUE_FLUSH to drop earlier speech; the rest queue after it.
            // Each text, including the last, is followed by 1 s of silence, so three texts give
            // three pauses.
            texts.forEachIndexed { index, text ->
                textToSpeech?.speak(
                    text.lowercase(),
                    if (index == 0)
                        TextToSpeech.QUEUE_FLUSH
                    else TextToSpeech.QUEUE_ADD, null, ""
                )
                textToSpeech?.playSilentUtterance(
                    1000,
                    TextToSpeech.QUEUE_ADD, ""
                )
            }
        }
    }

    fun stopSpeak(release: Boolean = false) {
        if (!needSpeech()) {
            return
        }
        if (textToSpeech?.isSpeaking!!) {
            textToSpeech?.stop()
        }
        if (release) {
            // After shutdown the engine cannot speak again within this model.
            textToSpeech?.shutdown()
        }
    }

    internal val tag = "PairModel"
    private val progressDialogManager = DialogManager.getInstance()

    private var findChildJob: Job? = null
    /**
     * Cold until the first collector arrives, so the properties declared below, such as
     * cableConnectionUnit, exist before startFindChild runs. It runs five search rounds and emits
     * each round's raw result, then one final list with duplicates by deviceID removed across all
     * rounds.
     */
    val childDeviceFlow: StateFlow<List<DeviceSearchBean>> = flow<List<DeviceSearchBean>> {
        val devices = mutableListOf<DeviceSearchBean>()
        for (i in 1..5) {
            val findDevices = startFindChild()
            if (findDevices.isNotEmpty()) {
                devices.addAll(findDevices)
            }
            emit(findDevices)
        }
        val distinctDevices = devices.distinctBy {
            it.deviceID
        }
        emit(distinctDevices)
    }.onCompletion {
        Logger.infoTagged(tag, "停止子设备搜索")
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        initialValue = listOf()
    )
    /** True asks the step whose fragment observes it to take its action (NavBaseFragment.observeNavigation). */
    private val navigateEvent = MutableLiveData(false)
    fun getNavigateEvent() = navigateEvent

    /** What the steps start for the screen in front stops when it leaves: the spoken guidance. */
    fun pauseTasks() = stopSpeak()

    val connectWifi = MutableLiveData(false)
    val unavailable = MutableLiveData(false)
    val requestStep = MutableLiveData<PairStep>()
    var requestCurrentStep: PairStep? = null
    internal val childDevices = mutableStateListOf<DeviceSearchBean>()
    private var cableConnectionUnit: CableConnection? = null
    suspend fun startFindChild() = suspendCancellableCoroutine<ArrayList<DeviceSearchBean>> {
        if (cableConnectionUnit == null) {
            cableConnectionUnit = CableConnection()
        }
        cableConnectionUnit?.searchDevices(object : CableConnection.CableConnectionListener {
            override fun onDeviceListGet(allBean: ArrayList<DeviceSearchBean>?) {
                if (allBean != null) {
                    // The isActive check stops a second callback from resuming the same
                    // continuation, which would throw. A null list never resumes, so the call
                    // waits until a non-null list arrives or the caller is cancelled.
                    if (it.isActive) {
                        it.resume(ArrayList(allBean))
                    }
                }
            }

            override fun onConnectFinish() {
            }

            override fun onDeviceBindFinish(deviceID: String?) {
            }
        })
    }

    suspend fun startBind(token: String, bean: DeviceSearchBean) = suspendCancellableCoroutine<Boolean> {
        if (cableConnectionUnit == null) {
            cableConnectionUnit = CableConnection()
        }
        // The token is sent as its UTF-8 bytes.
        cableConnectionUnit!!.bindDevice(
            bean.szIpAddr,
            bean.deviceIDBytes,
            token.toByteArray(Charsets.UTF_8),
            object : CableConnection.CableConnectionListener {
                override fun onDeviceListGet(allBean: ArrayList<DeviceSearchBean>?) {
                }

                override fun onConnectFinish() {
                }

                override fun onDeviceBindFinish(deviceID: String?) {
                    // Success means the device reported a non-empty id; null or "" counts as a
                    // failed bind.
                    if (it.isActive) {
                        it.resume(!TextUtils.isEmpty(deviceID))
                    }
                }
            })
    }

    fun pairFindChildDevice() {
        // Each call replaces findChildJob, so cancelFindChild stops only the most recent search.
        findChildJob = viewModelScope.launch {
            flow {
                repeat(5) {
                    // The list is cleared before each round, so it shows at most the latest round.
                    // An empty round is not emitted and leaves the list empty. Five rounds with 5
                    // s waits take at least 25 s.
                    childDevices.clear()
                    val findDevices = startFindChild()
                    if (findDevices.isNotEmpty()) {
                        emit(findDevices)
                    }
                    delay(5000L)
                }
            }.flowOn(Dispatchers.Main).collect {
                childDevices.addAll(it)
            }
        }
    }

    fun pairForGateway(context: Context) {
        DeviceApiUnit(context).pairGateway(
            deviceId,
            object : ApiCallback<String> {
                override fun onSuccess(bean: String) {
                    // A successful gateway pairing starts the five-round child search.
                    pairFindChildDevice()
                }

                override fun onFail(code: Int, msg: String) {
                }
            }
        )
    }

    fun pairForGateway(context: Context, deviceId: String) {
        DeviceApiUnit(context).pairGateway(
            deviceId,
            object : ApiCallback<String> {
                override fun onSuccess(bean: String) {
                }

                override fun onFail(code: Int, msg: String) {
                }
            }
        )
    }

    suspend fun pairModelForGateway(context: Context, deviceId: String) =
        suspendCancellableCoroutine<Boolean> {
            DeviceApiUnit(context).pairGateway(
                deviceId,
                object : ApiCallback<String> {
                    override fun onSuccess(bean: String) {
                        it.resume(true)
                    }

                    override fun onFail(code: Int, msg: String) {
                        it.resume(false)
                    }
                }
            )
        }

    fun cancelFindChild() {
        findChildJob?.cancel()
    }

    suspend fun checkDeviceCapability(deviceId: String) = suspendCancellableCoroutine<Boolean> {
        PairRequest.getInstance().checkCapability(
            deviceId,
            object : PairRequest.DataSyncCallback {
                override fun onSuccess(weblinks: String?, isSupportCrontab: Boolean) {
                    it.resume(isSupportCrontab)
                }

                override fun onFail() {
                    it.resume(false)
                }
            }
        )
    }

    fun startPairRequest() {
        if (pairRequest == null) {
            pairRequest = PairRequest.getInstance()
        }

        // A listener is installed only when none is set, so a listener already on the shared
        // instance stays in place.
        if (pairRequest?.getStepListener() == null) {
            pairRequest?.setStepListener(object : PairRequest.PairStepListener {
                override fun onStepChanged(step: PairStep, isCompleteCurrent: Boolean, deviceId: String?) {
                    requestCurrentStep = step
                    // requestCurrentStep tracks every step, but observers of requestStep see only
                    // completed steps, each one (postValue would keep only the last of a quick run).
                    if (isCompleteCurrent) {
                        android.os.Handler(android.os.Looper.getMainLooper()).post { requestStep.value = step }
                    }
                    // A null id from the callback keeps the id already known.
                    this@PairDeviceModel.deviceId = deviceId ?: this@PairDeviceModel.deviceId
                }

            })
        }

        // A non-empty bind token takes priority; deviceId is used only when no token has been
        // posted.
        if (!TextUtils.isEmpty(bindToken.value)) {
            pairRequest?.startByToken(bindToken.value)
        } else {
            pairRequest?.startByDeviceId(deviceId)
        }
    }

    suspend fun setTimeZone(url: String, deviceId: String, tzName: String) =
        suspendCancellableCoroutine<Boolean> {
            var timeZoneName: String =
                MainApplication.getInstance().localInfo.timeZoneName
            // When the app's own zone name cannot be resolved, the dialog is dismissed and false
            // is returned without a request. The device receives both tzName and the app's zone
            // name.
            if (TimeZoneFormatter.getDistrictByName(timeZoneName) == null) {
                progressDialogManager.dismiss(tag, 0)
                it.resume(false)
            } else {
                deviceApiUnit.setTimeZone(
                    url,
                    deviceId,
                    tzName,
                    MainApplication.getInstance().localInfo.timeZone.toString(),
                    timeZoneName,
                    object : ApiCallback<Any> {
                        override fun onSuccess(bean: Any) {
                            it.resume(true)
                        }

                        override fun onFail(code: Int, msg: String) {
                            it.resume(false)
                        }

                    })
            }
        }

    fun childPairSuccess(context: Context, onComplete: () -> Unit) {
        viewModelScope.launch {
            progressDialogManager.show(tag, context)
            // onComplete runs once per child camera result, true or false. With an empty
            // childListCamera it never runs and the dialog is dismissed at once.
            val deffer = childListCamera.map { camera ->
                flow {
                    emit(getDeviceList(camera.deviceId))
                }
            }.asFlow().flattenMerge().onCompletion {
                progressDialogManager.dismiss(tag, 0)
            }
            deffer.collect {
                onComplete()
            }
        }
    }

    private var childFlow: Job? = null
    fun getChildToken(onStatus: (status: Int) -> Unit) {
        childFlow = viewModelScope.launch {
            var successCount = 0
            // One token is shared by every selected device in this batch.
            val token = generateRandomString()
            // flattenMerge binds up to its default concurrency at once. Collection is sequential,
            // so successCount needs no locking.
            childDevices.filter { it.isSelected }.map { device ->
                device.pairStatus = 1
                flow {
                    emit(startBind(token, device))
                }
            }.asFlow().flattenMerge()
                .onCompletion {
                }
                .collect { success ->
                    if (success) {
                        successCount++
                    }
                    // Updated after every result, failures included. With three devices where the
                    // second fails, the values are 1, 1, 2.
                    PairStatus.value = successCount
                    onStatus(successCount)
                }
        }
    }

    fun childJobCancel() {
        childFlow?.cancel()
    }

    fun generateRandomString(): String {
        // 36 symbols over 8 positions gives 36^8, about 2.8 × 10^12 possible strings.
        val allowedChars = ('a'..'z') + ('0'..'9')
        val random = SecureRandom().asKotlinRandom()
        return (1..8).map { allowedChars.random(random) }.joinToString("")
    }

    val childListCamera = ArrayList<Camera>()
    fun looperChildCameras(masterDeviceId: String) {
        pairRequest?.setLooperEnabled(true)
        // A null list is ignored. Each result is appended to childCameras; nothing here clears it.
        pairRequest?.loopChildCameras(masterDeviceId) { listCamera ->
            listCamera?.let { camera ->
                childCameras.addAll(camera)
            }
        }
    }

    /**
     * Computed once when the model is created; later changes to the device cache do not appear
     * here unless this is reassigned.
     */
    var masterCameras: List<Camera> = MainApplication.getInstance().deviceCache.devices.filter { device ->
        device.isGW && device.isOnline
    }
    var childCameras = mutableStateListOf<Camera>()

    fun stopLooperChildCameras() {
        pairRequest?.setLooperEnabled(false)
    }

    fun getChildDevices() {
        viewModelScope.launch(Dispatchers.IO) {
            val loaders = if (!TextUtils.isEmpty(masterDeviceId)) {
                MainApplication.getInstance().deviceCache.devices.filter { devices ->
                    TextUtils.equals(devices.deviceId, masterDeviceId)
                }.map { camera ->
                    async {
                        getDeviceList(camera.deviceId)
                    }
                }
            } else {
                MainApplication.getInstance().deviceCache.devices.filter { devices -> devices.isGW }
                    .map { camera ->
                        async {
                            pairModelForGateway(MainApplication.getInstance(), camera.deviceId)
                        }
                    }
            }
            // The search below depends only on how many loaders there were, not on their results.
            // One gateway whose call returned false still triggers it.
            val all = loaders.awaitAll()
            if (all.isNotEmpty()) {
                flow {
                    emit(startFindChild())
                    // This delay only holds the flow open after the single emit; no second search
                    // happens.
                    delay(5000L)
                }.collect { devices ->
                    childDevices.addAll(devices)
                }
            }
        }
    }

    val PairStatus = MutableStateFlow(0)

    fun getDeviceVendor(): String {
        // "AJC" is returned for any brand other than the primary one and when no item matches
        // deviceType.
        return if (ApiConfig.isMainBuild()) addResources.items.firstOrNull { it.deviceType() == deviceType }?.vendor() ?: "AJC" else "AJC"
    }

    fun getChildDevices_2(): SnapshotStateList<DeviceSearchBean> {
        return childDevices
    }

    fun is4GBatteryPair() = deviceType == 503 || deviceType == 332

    fun is4GPair() = when (deviceType) {
        101, 107 -> true
        else -> addResources.items.filter { it.is4G() }.any { it.deviceType() == deviceType }
    }

    /**
     * The lateinit check lets the isPairWay* helpers return false before pairWay is set, rather
     * than throwing.
     */
    fun isPairWayInit() = ::pairWay.isInitialized
    fun isPairWayBluetooth() = isPairWayInit() && TextUtils.equals(pairWay, "bluetooth")
    fun isPairWayFast() = isPairWayInit() && TextUtils.equals(pairWay, "fast")
    fun isPairWayWifi() = isPairWayInit() && TextUtils.equals(pairWay, "wifi")
    fun isPairWaySoft() = isPairWayInit() && TextUtils.equals(pairWay, "soft")
    fun isPairWayCable() = isPairWayInit() && TextUtils.equals(pairWay, "cable")
    /**
     * True for 1, 3, 5 and 7, the values up to 7 with the lowest bit set; 9 returns false.
     */
    fun isSupport24G() = wifiType == 1 || wifiType == 3 || wifiType == 5 || wifiType == 7
    /**
     * True for 2, 3, 6 and 7, the values up to 7 with the second bit set.
     */
    fun isSupport5G() = wifiType == 2 || wifiType == 3 || wifiType == 6 || wifiType == 7
    fun isSupportWifiType() = isPairWayBluetooth() && wifiType != 0

    fun hasPairDeviceModel() = addResources.hasPairDeviceModel()
    fun getLightListByMode(context: Context): ArrayList<DeviceLightConfig.ConfigItem>? {
        return addResources.items.firstOrNull { it.deviceType() == deviceType }?.let { p ->
            DeviceLightConfig().buildItems(context, p.lightModel())
        }
    }

    fun hasConfirmPower() = addResources.hasConfirmPower()
    fun isShowLightGuid() = if (ApiConfig.isMainBuild()) addResources.items.firstOrNull { it.deviceType() == deviceType }
        ?.let { it.lightModel() != DeviceLightConfig.DeviceLightModel.MODEL_DEFAULT } ?: false else false

    fun isDoubleLight() = TextUtils.equals(selectLight, "double")
    fun isSingleLight() = TextUtils.equals(selectLight, "single")
    fun isToWeb(): Boolean = ApiConfig.isSptBuild() && deviceType != 100 && deviceType != 102

    /** The builds whose devices pair as the maker's own (vendor "AJC"): every build outside the main brand's. */
    fun isEqualsAjcPair(): Boolean = !isEqualsWvcPair()

    fun isEqualsWvcPair(): Boolean = ApiConfig.isWansviewBuild() || ApiConfig.isWansviewCnBuild()
    /**
     * Same type as isKitPair, but false while adding a child device.
     */
    fun isGatewayPair() = deviceType == 106 && !isChildPair
    fun isSptBattery() = ApiConfig.isSptBuild() &&
            (deviceType == 102 || deviceType == 1001 || deviceType == 1002 || deviceType == 1008)

    fun intoWebView(context: Context, url: String) {
        val uri: Uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // NEW_TASK is needed when context is not an Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun isKitPair() = deviceType == 106

    /** 门铃 */
    fun isDoorbell() = deviceType == 601 || deviceType == 104 || deviceType == 328

    fun isHunterPair() = deviceType == 107

    override fun onCleared() {
        super.onCleared()
        wifiHelper?.release()
        pairRequest?.release()
        textToSpeech.shutdown()
        // Child-pairing state is reset so it does not carry over if these fields are read after
        // the model is cleared.
        isChildPair = false
        masterDeviceId = ""
        childDevices.clear()
    }

    /** The add type of the run: the one the flow was opened with. */
    fun getAddType() = deviceType

    fun setPairConfigList(list: PairConfigList) {
        addResources = list
    }

    /** The add type the user settled on where the table leaves the model open (its row names no product). */
    var selectedAddType = 0
        private set

    fun setSelectedAddType(type: Int) {
        selectedAddType = type
    }

    /** The device is bound already: the flow changes its network or rings its chime instead of binding it. */
    fun isPaired() = !isBind

    /** The model offers the fast (device-code scan) way, so the flow starts there whatever way was asked. */
    fun isFastPair() = PairConfigList().apply { load(deviceType) }.current()?.supports("fast") == true

    /** The flow was opened to set the network of a bound device anew (Ethernet or Wi-Fi). */
    fun isNetworkReset() = isPaired() && (isEthConfig || isWifiConfig)

    /** True when the connection to the device's hotspot failed; the step in front answers it. */
    private val failedEvent = MutableLiveData(false)
    fun getFailedEvent() = failedEvent

    /** The ways the run can pair, from the table row of its add type and the way it was opened with. */
    fun getPairCapability(): PairCapability {
        val item = if (::addResources.isInitialized) addResources.items.firstOrNull { it.getType() == deviceType } else null
        return PairCapability(
            qr = item?.supports("qr") == true,
            wifi = item?.supports("wifi") == true,
            ap = item?.supports("soft") == true,
            bluetooth = isPairWayBluetooth() || item?.supports("bluetooth") == true,
            child = isChildPair
        )
    }

    class PairCapability(
        private val qr: Boolean,
        private val wifi: Boolean,
        private val ap: Boolean,
        private val bluetooth: Boolean,
        private val child: Boolean
    ) {
        fun supportsQrPair() = qr
        fun supportsWifiPair() = wifi
        fun supportsApPair() = ap
        fun supportsBluetoothPair() = bluetooth
        fun supportsChildPair() = child
    }

    /** Set when the hosting activity is destroyed; steps still running then leave their results unshown. */
    private var destroyed = false
    fun isDestroyed() = destroyed

    fun setDestroyed(destroyed: Boolean) {
        this.destroyed = destroyed
    }

    /** Stops the cloud pairing run of the waiting steps; a new waiting step starts a fresh one. */
    fun resetPairState() {
        pairRequest?.release()
        pairRequest = null
        requestCurrentStep = null
    }

    /** The table row of the run's add type. */
    fun addDeviceInfo(): PairConfigItem =
        if (::addResources.isInitialized) addResources.itemFor(deviceType) else PairConfigList().itemFor(deviceType)

    fun isApngGuide() = addDeviceInfo().powerGuide().apngName().isNotEmpty()
    fun supportsApngGuide() = isApngGuide()
    /** The type's power guide has no texts of its own, so the screen shows the standard ones. */
    fun isStandardPowerGuide() = addDeviceInfo().powerGuide().titleRes() == 0

    /** After the power check the run goes on by its pairing way: Wi-Fi entry, the device's hotspot, or Bluetooth. */
    fun needsWifiScan() = isPairWayWifi() || isPairWayFast()
    fun needsHotspotScan() = isPairWaySoft()
    fun needsBleConnect() = isPairWayBluetooth()

    /** The pairing way, set where a step picks it ("wifi", "fast", "soft", "cable", "bluetooth"). */
    fun hasConfigType() = isPairWayInit()
    fun setConfigType(type: String) {
        pairWay = type
    }

    /** The texts a step shows, read out as its spoken guide. */
    fun setExplainList(texts: List<String>) = speak(texts)

    /** Hears how many chosen child devices have been bound so far (the child-wait step). */
    private var pairListener: ((Int) -> Unit)? = null
    fun setPairListener(listener: (Int) -> Unit) {
        pairListener = listener
    }

    /** Binds the child devices the user kept selected, reporting each count to the pair listener. */
    fun confirmChildDevices() = getChildToken { count -> pairListener?.invoke(count) }

    /** The soft-AP way: the phone joins the device's own hotspot. */
    fun isApMode() = isPairWaySoft()

    /**
     * The scan guide of the QR step: the type's picture of the legacy QR screen, or the plain
     * guide art for the types that have none.
     */
    fun scanGuideRes() = when (deviceType) {
        DeviceInfoDictionary.ADD_Q -> R.mipmap.ic_pair_scan_q
        DeviceInfoDictionary.ADD_K -> R.mipmap.ic_pair_scan_k
        DeviceInfoDictionary.ADD_W -> R.mipmap.ic_pair_scan_w
        DeviceInfoDictionary.ADD_W_9 -> R.mipmap.ic_pair_scan_w9
        DeviceInfoDictionary.ADD_B -> R.mipmap.ic_pair_scan_b
        else -> R.drawable.pair_guide_placeholder
    }

    /** The "heard nothing" exit of the QR step; the legacy QR screen hides it for the B type. */
    fun isScanSkipShown() = deviceType != DeviceInfoDictionary.ADD_B

    /** The check code a failing step reports (310-316), read by the failure step; 0 when none. */
    var errorCode = 0

    /** The run never saw the device claim its bind token, so it is tried again from the power step. */
    fun isNeedRetry() = requestCurrentStep == null || requestCurrentStep == PairStep.CheckToken

    /** The device claimed its token over its hotspot (soft-AP) or the cable but did not come online. */
    fun isApOnline() = isPairWaySoft() && !isNeedRetry()
    fun isLanOnline() = isPairWayCable() && !isNeedRetry()

    /** The phone could not join the device's hotspot. */
    fun isLinkFailed() = failedEvent.value == true

    /** Opened to change the network of a bound device: a failure there leaves the flow. */
    fun isFinishOnBack() = isNetworkReset()

    /** 1 for an Ethernet network change, 2 for a Wi-Fi one (the pair types of the host). */
    fun getFlowType() = if (isEthConfig) 1 else 2

    /** The phone is on a Wi-Fi network whose name it can read. */
    fun isWifiConnected() = wifiHelper?.currentSsid != null

    /** The waiting step's watch on a bound device coming back online after its network change. */
    var dataSyncManager: DataSyncManager? = null

    /**
     * The device is bound already and only has to come back online on its new network (a network
     * change), so the waiting step watches it instead of running a pairing.
     */
    fun needsCloudBind() = isNetworkReset()

    /** The chime step of a bound device only rings it: Next closes the flow instead of pairing. */
    fun shouldFinishOnNext() = isPaired()

    /** The cable step asks for a tick before going on when the type's table row says so. */
    fun isCheckRequired() = addDeviceInfo().confirmCheck

    /** Whether the step after the way choice sets the device up by itself (the auto Wi-Fi way); off again on each visit of the choice. */
    var autoConfig = false
        private set

    fun setAutoConfig(auto: Boolean) {
        autoConfig = auto
    }

    fun resetConfig() = setAutoConfig(false)

    /** The name of the device's own hotspot the phone joins in the hotspot way; set by loadSoftApSsid. */
    val ssidLiveData = MutableLiveData<String>()

    /**
     * The device's hotspot is named by its id (as on the legacy hotspot screen), so the SSID to
     * join is the id the run knows; it stays empty while the id is unknown. The bind token the
     * device is handed over its hotspot is fetched here too, when the run has none yet.
     */
    fun loadSoftApSsid(context: Context) {
        if (TextUtils.isEmpty(bindToken.value)) {
            getToken(context, false)
        }
        ssid = deviceId
        ssidLiveData.value = deviceId
    }
}
