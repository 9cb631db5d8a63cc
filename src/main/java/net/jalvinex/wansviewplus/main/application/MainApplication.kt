package net.jalvinex.wansviewplus.main.application

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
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
import net.jalvinex.wansviewplus.support.core.device.DeviceCache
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
    }

    private var appStatus = -1
    private var startedActivities = 0
    val localInfo = LocalInfo()
    val deviceCache = DeviceCache()
    val cameraChannelHelper = DeviceConnectManager()

    @JvmField
    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    var countryCodes: ArrayList<CountryCodesBean>? = null

    /** The phone's own country and language (its system locale), whatever language the app shows. */
    val country2: String
        get() = LocaleHelper.getSystemLocale().country
    val language3: String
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
        cameraChannelHelper.init(this)
        initNetwork()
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

    private val cloudStorageApi by lazy { net.jalvinex.wansviewplus.support.core.api.CloudStorageApi(this) }

    /** The cloud storage calls, with the account's order list kept for the screens that read it again. */
    fun getCloudStorageService(): net.jalvinex.wansviewplus.support.core.api.CloudStorageApi = cloudStorageApi
}
