package net.jalvinex.network2.api

/**
 * The cloud base URLs of the network layer. NetworkBootstrap seeds the start-up bases, app
 * start-up the portal bases, sign-in the account's node. The system property "cloud.base.url"
 * (e.g. "http://localhost:8080") points every default base at that one host.
 */
class ApiUrlConfig private constructor() {

    private val override: String? = System.getProperty(BASE_URL_PROPERTY)?.trimEnd('/')?.takeIf { it.isNotEmpty() }

    private var urlBase: String = override ?: "https://sdc.camvendor.example"
    private var baseSdcPortal: String = override?.let { "$it/api" } ?: "https://sdc.camvendor.example/api"
    private var baseUacPortal: String = override?.let { "$it/api" } ?: "https://uac.camvendor.example/api"
    private var capUrl: String? = null
    private var emcPortalUrl: String = override?.let { "$it/api" } ?: "https://emc-portal.camvendor.example/api"
    private var storPortalUrl: String = override?.let { "$it/api" } ?: "https://cloud-stor-portal.camvendor.example/api"
    private var uacUrl: String? = null

    fun getUrlBase(): String = urlBase
    fun getBaseSdcPortal(): String = baseSdcPortal
    fun getBaseUacPortal(): String = baseUacPortal

    /** The capability host; the sdc portal until app start-up names one. */
    fun getCapUrl(): String = capUrl ?: baseSdcPortal
    fun getEmcPortalUrl(): String = emcPortalUrl
    fun getStorPortalUrl(): String = storPortalUrl

    /** The account's own node once signed in, else the uac portal. */
    fun getUacUrl(): String = uacUrl?.takeIf { it.isNotEmpty() } ?: baseUacPortal

    fun setUrlBase(url: String) { urlBase = url }
    fun setBaseSdcPortal(url: String) { baseSdcPortal = url }
    fun setBaseUacPortal(url: String) { baseUacPortal = url }
    fun setCapUrl(url: String) { capUrl = url }
    fun setEmcPortalUrl(url: String) { emcPortalUrl = url }
    fun setStorPortalUrl(url: String) { storPortalUrl = url }
    fun setUacUrl(url: String) { uacUrl = url }

    companion object {
        const val BASE_URL_PROPERTY = "cloud.base.url"

        @JvmStatic
        val instance: ApiUrlConfig by lazy { ApiUrlConfig() }
    }
}
