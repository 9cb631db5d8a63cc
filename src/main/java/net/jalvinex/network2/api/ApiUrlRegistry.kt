/*
 * Static entry points for reading and changing the API addresses held by ApiUrlConfig.instance.
 * Every getter and setter forwards to that shared instance, so a change is seen by all later
 * reads. Update methods differ: some skip empty strings, while updateUacUrl and initStartup store
 * whatever they are given.
 */
package net.jalvinex.network2.api

import net.jalvinex.network2.model.bean.start.AppConfigBean
import net.jalvinex.network2.api.ApiUrlConfig

object ApiUrlRegistry {
    @JvmStatic
    fun capUrl(): String = ApiUrlConfig.instance.getCapUrl()

    @JvmStatic
    fun storPortalUrl(): String = ApiUrlConfig.instance.getStorPortalUrl()

    @JvmStatic
    fun emcPortalUrl(): String = ApiUrlConfig.instance.getEmcPortalUrl()

    @JvmStatic
    fun uacUrl(): String = ApiUrlConfig.instance.getUacUrl()

    @JvmStatic
    fun urlBase(): String = ApiUrlConfig.instance.getUrlBase()

    @JvmStatic
    fun baseSdcPortal(): String = ApiUrlConfig.instance.getBaseSdcPortal()

    @JvmStatic
    fun baseUacPortal(): String = ApiUrlConfig.instance.getBaseUacPortal()

    /**
     * An empty string is ignored and the current cap URL stays in place.
     */
    @JvmStatic
    fun updateCapUrl(url: String) {
        url.takeIf { it.isNotEmpty() }?.let {
            ApiUrlConfig.instance.setCapUrl(it)
        }
    }

    @JvmStatic
    fun updateStorPortalUrl(url: String) {
        url.takeIf { it.isNotEmpty() }?.let {
            ApiUrlConfig.instance.setStorPortalUrl(it)
        }
    }

    @JvmStatic
    fun updateEmcPortalUrl(url: String) {
        url.takeIf { it.isNotEmpty() }?.let {
            ApiUrlConfig.instance.setEmcPortalUrl(it)
        }
    }

    /**
     * Unlike the other single-URL updates, this one also stores an empty string.
     */
    @JvmStatic
    fun updateUacUrl(url: String) {
        ApiUrlConfig.instance.setUacUrl(url)
    }

    @JvmStatic
    fun initStartup(urlBase: String, baseSdcPortal: String, baseUacPortal: String) {
        ApiUrlConfig.instance.apply {
            setUrlBase(urlBase)
            setBaseSdcPortal(baseSdcPortal)
            setBaseUacPortal(baseUacPortal)
        }
    }

    /**
     * Only non-null, non-empty fields overwrite the stored values, so a bean whose capUrl is ""
     * keeps the old cap URL. UAC and base addresses are not touched here.
     */
    @JvmStatic
    fun updateFromAppConfig(bean: AppConfigBean) {
        ApiUrlConfig.instance.apply {
            bean.capUrl?.takeIf { it.isNotEmpty() }?.let { setCapUrl(it) }
            bean.emcPortalUrl?.takeIf { it.isNotEmpty() }?.let { setEmcPortalUrl(it) }
            bean.storePortalUrl?.takeIf { it.isNotEmpty() }?.let { setStorPortalUrl(it) }
        }
    }
}
