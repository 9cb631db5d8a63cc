package net.jalvinex.network2.api

/**
 * Start-up (sdc) endpoints, the support tips and the emc portal endpoints.
 */
object ApiUrls {

    @JvmField
    val endpoints = Endpoints()

    class Endpoints {
        fun startUp(): String = withPath(ApiUrlRegistry.urlBase(), "/api/v1/app-startup")
        fun devConfig(): String = withPath(ApiUrlRegistry.urlBase(), "/api/v1/dev-config")
        fun wipeData(): String = withPath(ApiUrlRegistry.urlBase(), "/api/v1/wipe-data")
        fun timezones(): String = withPath(ApiUrlRegistry.urlBase(), "/api/v1/timezones")
        fun msdcConfig(): String = withPath(ApiUrlRegistry.baseSdcPortal(), "/v1/msdc-config")
        fun withPath(baseUrl: String, path: String): String = UrlBuilder.joinUrl(baseUrl, path)
    }

    /** Support-centre paths under the sdc portal, e.g. "/fetch-tips". */
    @JvmStatic
    fun resolve(path: String): String = UrlBuilder.joinUrl(ApiUrlRegistry.baseSdcPortal(), "/v1$path")

    private fun emc(path: String) = UrlBuilder.joinUrl(ApiUrlRegistry.emcPortalUrl(), "/v1$path")

    @JvmStatic fun birdRecordsUrl(): String = emc("/bird-records")
    @JvmStatic fun birdSummaryUrl(): String = emc("/bird-summary")
    @JvmStatic fun removeBirdRecordsUrl(): String = emc("/remove-bird-records")
    @JvmStatic fun queryPushSettingUrl(): String = emc("/get-push-setting")
    @JvmStatic fun updatePushSettingUrl(): String = emc("/push-setting")
    @JvmStatic fun systemMessagesUrl(): String = emc("/sysmsg-list")
    @JvmStatic fun readSystemMessagesUrl(): String = emc("/sysmsg-read")
}

/** The capability table of the cap host. */
object CapabilityUrls {
    @JvmStatic
    fun capability(): String = UrlBuilder.joinUrl(ApiUrlRegistry.capUrl(), "/v1/capability")
}

/** Applies the app start-up reply to the portal bases. */
object StartupUrlSync {
    @JvmStatic
    fun apply(bean: net.jalvinex.network2.model.bean.start.AppStartUpBean) {
        bean.appConfig?.let { ApiUrlRegistry.updateFromAppConfig(it) }
    }
}
