package net.jalvinex.wansviewplus.main.application

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit
import net.jalvinex.base.application.BaseApplication
import net.jalvinex.network2.api.ApiUrlConfig
import net.jalvinex.network2.bootstrap.NetworkBootstrap
import net.jalvinex.network2.model.bean.TimezonesBean
import net.jalvinex.wansviewplus.connect.DeviceConnectManager
import net.jalvinex.wansviewplus.entity.DaoMaster
import net.jalvinex.wansviewplus.entity.DaoSession
import net.jalvinex.wansviewplus.entity.LocalInfo
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.support.core.api.RequestMetaProvider
import net.jalvinex.wansviewplus.support.core.bean.CountryCodesBean
import net.jalvinex.wansviewplus.support.core.device.AlarmCountCache
import net.jalvinex.wansviewplus.support.objectbox.ObjectBox
import net.jalvinex.wansviewplus.support.core.device.DeviceCache
import net.jalvinex.wansviewplus.support.core.okgo.interceptor.OkUacCheckInterceptor
import net.jalvinex.network2.model.bean.SigninBean
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.tools.account.UserSession
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.support.utils.file.FileUtil
import net.jalvinex.wansviewplus.util.LocaleHelper
import net.jalvinex.wansviewplus.util.PreferenceStore
import okhttp3.OkHttpClient

/**
 * The app's Application: the activity stack, what the app tells the cloud about this phone, the
 * shared HTTP client and the caches loaded from assets. initServices() (run by the splash screen)
 * marks the app as started normally; screens recreated after the process was killed see another
 * status and go back through the splash screen.
 */
class MainApplication : BaseApplication() {

    companion object {
        private lateinit var instance: MainApplication

        @JvmStatic
        fun getInstance(): MainApplication = instance

        /** The app's storage paths (static fields for Java); assetLoader, fileIO and dirResolver are one FileUtil, set in onCreate. */
        lateinit var assetLoader: FileUtil
        lateinit var fileIO: FileUtil
        lateinit var dirResolver: FileUtil
    }

    private var appStatus = -1
    private var startedActivities = 0
    val localInfo = LocalInfo()
    val deviceCache = DeviceCache()
    val cameraChannelHelper = DeviceConnectManager()

    /** The shared HTTP client; the account host's 1008 (session ended) signs the user out, keeping the account. */
    @JvmField
    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(OkUacCheckInterceptor())
        .build()

    var countryCodes: ArrayList<CountryCodesBean>? = null

    /** The phone's own country and language (its system locale), whatever language the app shows. */
    val systemCountry: String
        get() = LocaleHelper.getSystemLocale().country
    val systemLanguage: String
        get() = LocaleHelper.getSystemLocale().language

    /** Time zones read from assets, kept once loaded. */
    var timezones: ArrayList<TimezonesBean.Zone>? = null

    /** The app's greenDAO session (accounts, linked accounts, alarms, download tasks), opened on first use. */
    val daoSession: DaoSession by lazy {
        DaoMaster(DaoMaster.DevOpenHelper(this, "app.db").writableDb).newSession()
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {
                startedActivities++
            }
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {
                startedActivities--
            }
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        initLocalInfo()
        assetLoader = FileUtil(assets)
        fileIO = assetLoader
        dirResolver = assetLoader
        ObjectBox.init(this)
        cameraChannelHelper.init(this)
        initNetwork()
        net.jalvinex.wansviewplus.command.CommandRegistrar.registerAll()
    }

    /**
     * Points the cloud bases at the override, if any (the "APP" store's "CHANGE_BASE_URL", the
     * "cloud.base.url" system property winning), and hands the network layer this app's client,
     * request meta and bases. Nothing is sent here.
     */
    private fun initNetwork() {
        ApiConfig.reloadBaseUrlOverride()
        ApiConfig.applyBaseUrlOverride(System.getProperty(ApiUrlConfig.BASE_URL_PROPERTY))
        NetworkBootstrap.init(
            this,
            localInfo.deviceId,
            false,
            okHttpClient,
            RequestMetaProvider(),
            ApiConfig.sdcBaseUrl,
            ApiConfig.capBaseUrl,
            ApiConfig.uacBaseUrl
        )
    }

    private fun initLocalInfo() {
        val store = PreferenceStore.getInstance(this, "APP")
        var deviceId = store.get("LOCAL_DEVICE_ID", null) as String?
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString()
            store.put("LOCAL_DEVICE_ID", deviceId)
        }
        localInfo.deviceId = deviceId
        localInfo.deviceName = Build.MODEL
        val zone = TimeZone.getDefault()
        localInfo.timeZone = (zone.rawOffset / TimeUnit.HOURS.toMillis(1)).toInt()
        localInfo.timeZoneName = zone.id
        localInfo.appLang = resources.configuration.locale.language
    }

    /** Marks the normal start; the splash screen runs it before anything else. */
    fun initServices() {
        appStatus = 1
    }

    /** 1 once initServices() ran in this process. */
    fun getAppStatus(): Int = appStatus

    fun isAppForeground(): Boolean = startedActivities > 0


    /** Applies a changed locale configuration to the application's resources. */
    fun applyConfiguration(config: Configuration) {
        resources.updateConfiguration(config, resources.displayMetrics)
        localInfo.appLang = config.locale.language
    }

    /** The devices the last alarm survey listed; the alert tab's badge reads it. */
    val alarmCountCache = AlarmCountCache()

    /** Starts the service that takes the pushes and watches the network while home is open. */
    fun bindMainService() {
        startService(Intent().setClassName(this, "net.jalvinex.wansviewplus.support.service.MainService"))
    }

    fun getDeviceCount(): Int = deviceCache.getCounts()

    /** The phone's country (its system locale), as the country-code list names it. */
    fun getLocaleCode(): String = LocaleHelper.getSystemLocale().country

    /**
     * Renews the session with the stored refresh token when forced, when the access token has run
     * out, or when the push names another token than the one held.
     */
    fun refreshToken(force: Boolean, token: String?) {
        val session = UserSession.getInstance()
        val expired = System.currentTimeMillis() / 1000 >= session.accessExpiresIn
        if (!force && !expired && (token.isNullOrEmpty() || token == session.accessToken)) return
        UserApiUnit(this).autoSign(object : ApiCallback<SigninBean> {
            override fun onSuccess(result: SigninBean?) {}

            override fun onFail(errorCode: Int, message: String?) {
                if (errorCode == 1008 || errorCode == 1011) forceLogout(false, message)
            }
        })
    }

    /**
     * The user signed out: the tokens go, the account is marked signed out, every screen closes
     * and the sign-in screen opens.
     */
    fun logout() {
        UserSession.getInstance().clearTokens()
        PreferenceStore.getInstance(this, "ACCOUNT").put("ISLOGIN", false)
        openSignin(null)
    }

    /**
     * The cloud ended the session (signed in elsewhere, or the token refused): the tokens go, the
     * account stays remembered, and the sign-in screen opens with it; showTip shows the message.
     * Network threads call it, so the work runs on the main thread.
     */
    fun forceLogout(showTip: Boolean, message: String?) {
        Handler(Looper.getMainLooper()).post {
            val account = UserSession.getInstance().username
            UserSession.getInstance().clearTokens()
            if (showTip && !message.isNullOrEmpty()) ToastUtil.showShortToast(message)
            openSignin(account)
        }
    }

    private fun openSignin(account: String?) {
        finishAll()
        startActivity(Intent().setClassName(this, "net.jalvinex.wansviewplus.main.account.SigninActivity")
            .putExtra("account", account)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    private val cloudStorageApi by lazy { net.jalvinex.wansviewplus.support.core.api.CloudStorageApi(this) }

    /** The cloud storage calls, with the account's order list kept for the screens that read it again. */
    fun getCloudStorageService(): net.jalvinex.wansviewplus.support.core.api.CloudStorageApi = cloudStorageApi

    private val capabilityCache = net.jalvinex.wansviewplus.support.core.device.CapabilityCache()

    /** The capability table per device model, fetched on first use. */
    fun getCapabilityCache(): net.jalvinex.wansviewplus.support.core.device.CapabilityCache = capabilityCache

    private val groupInfoList: MutableList<net.jalvinex.wansviewplus.main.device.group.GroupInfoData> = mutableListOf()

    /** The account's device groups, as the last device list listed them; the group screen edits it. */
    fun getGroupInfoList(): MutableList<net.jalvinex.wansviewplus.main.device.group.GroupInfoData> = groupInfoList

    fun setGroupInfoList(groups: List<net.jalvinex.wansviewplus.main.device.group.GroupInfoData>?) {
        groupInfoList.clear()
        if (groups != null) groupInfoList.addAll(groups)
    }

    private val cameraStatusManager by lazy { net.jalvinex.wansviewplus.support.core.device.DeviceStatusManager(deviceCache) }

    /** The online status of the cached cameras, as the settings screens show it. */
    fun getDeviceStatusManager(): net.jalvinex.wansviewplus.support.core.device.DeviceStatusManager = cameraStatusManager

    private val accountDevices by lazy {
        net.jalvinex.wansviewplus.support.core.device.DeviceManager(this, deviceCache, cameraChannelHelper)
    }

    /** The devices of the account: the cached list, a refetch of one, its open link. */
    fun getDeviceManager(): net.jalvinex.wansviewplus.support.core.device.DeviceManager = accountDevices

    /** The same devices, as the live screen's refresh asks for them. */
    fun getDeviceService(): net.jalvinex.wansviewplus.support.core.device.DeviceManager = accountDevices
}
