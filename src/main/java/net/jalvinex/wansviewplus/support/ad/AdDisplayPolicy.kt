/*
 * Decides, for each ad format, whether an ad may be shown. It runs a fixed sequence of checks
 * against locally stored state and returns false at the first one that fails. Inputs are the
 * cached startup config JSON (server on/off flags and per-format block lists), the current
 * account's stored device list JSON, the in-memory device cache, the cloud storage subscription
 * flag and per-account blocking settings. The canShow methods call the pass*Blacklist methods,
 * which pair getDeviceVendorList with getAdBlockList, whose text is split by parseBlockList.
 * canShowInterstitial also writes a last-shown date, so calling it changes the result of later
 * calls.
 */
package net.jalvinex.wansviewplus.support.ad

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.jalvinex.network2.model.bean.start.AppStartUpBean
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceListBean
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.util.PreferenceStore
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.TimeUtils
import java.util.ArrayList
import java.util.Locale

/**
 * 广告展示策略管理器
 * 集中管理所有广告展示规则判断
 *
 *
 * 统一处理：
 * 1. vendor/国家 黑名单
 * 2. 云存储订阅检查
 * 3. 用户广告屏蔽检查
 * 4. 设备列表验证
 * 5. 每日展示次数限制
 * 6. 服务端配置开关
 */
class AdDisplayPolicy(val context: Context) {

    companion object {
        private const val TAG = "ads"

        // 广告设置常量
        private const val AD_TYPE_BANNER = "banner"
        /**
         * Splash checks use this key for the block list, while the server on/off flag they read is
         * adsShowStartup.
         */
        private const val AD_TYPE_STARTUP = "startup"
        private const val AD_TYPE_INTERSTITIAL = "interstitial"
        private const val AD_TYPE_NATIVE_FEED = "nativeFeed"

        // DEV 测试开关：true = 强制展示所有广告（忽略所有屏蔽规则），false = 走正常规则
        const val FORCE_ENABLE = false
    }

    // ========== DEV 测试入口 ==========

    /**
     * 强制启用所有广告展示，用于测试
     * 强制开启，忽略所有屏蔽规则（用户屏蔽、vendor黑名单、国家黑名单、订阅、每日限制等）
     */
    fun isForceEnable(): Boolean {
        return FORCE_ENABLE
    }

    /**
     * 检查 Banner 广告是否应该展示
     *
     * @return true 表示可以展示，false 表示应该屏蔽
     */
    fun canShowBanner(): Boolean {
        // ===== DEV 测试入口 =====
        if (isForceEnable()) {
            Logger.debug(TAG, "[Banner] FORCE_ENABLE，强制展示")
            return true
        }

        // 1. 云存储订阅检查
        if (PreferenceStore.isCloudStorageSubscribed(context)) {
            Logger.debug(TAG, "[Banner] 云存储已订阅，不展示")
            return false
        }

        // 2. 服务端配置检查
        val startupJson = PreferenceStore.startupConfig(context)
        // Each call re-reads and re-parses the stored JSON with a fresh Gson, so a config saved
        // elsewhere takes effect on the next check with no cache to clear.
        val startUpBean = if (!TextUtils.isEmpty(startupJson)) {
            Gson().fromJson(startupJson, AppStartUpBean::class.java)
        } else null
        // Missing config counts as enabled: empty text or a null bean gives true, and only a
        // parsed bean whose adsShowBanner is not exactly "1" (for example "0", "" or null)
        // disables banners.
        val bannerConfigEnabled =
            if (startUpBean != null) TextUtils.equals(startUpBean.appConfig.adsShowBanner, "1") else true
        if (!bannerConfigEnabled) {
            Logger.debug(TAG, "[Banner] 服务端配置关闭(adsShowBanner!=1)，不展示")
            return false
        }

        // 3. 设备云下的设备检查
        if (ApiConfig.isDeviceCloud()) {
            // Outside ApiConfig.isDeviceCloud() mode this step is skipped, so a banner can pass
            // with an empty device cache there, whereas interstitial checks the cache in every
            // mode.
            val deviceBeans = MainApplication.getInstance().deviceCache.devices
            if (deviceBeans.size == 0) {
                Logger.debug(TAG, "[Banner] 设备云下无设备，不展示")
                return false
            }
        }

        // 4. Vendor 黑名单检查
        val deviceVendorCodes: MutableList<String> = getDeviceVendorList()
        // One list holds both vendor codes and country codes: each entry is tested against the
        // account's vendor codes here and against the country below. Example: list [v1, US] with
        // vendors [v2] and country US passes the vendor loop and is blocked by the country test.
        val adBlockList: MutableList<String> = getAdBlockList(AD_TYPE_BANNER)
        // Reports the first block list entry found among the vendors; a vendor list left empty by
        // missing or unparsable device JSON never matches.
        for (code in adBlockList) {
            if (deviceVendorCodes.contains(code)) {
                Logger.debug(TAG, "[Banner] vendor黑名单命中(" + code + ")，不展示")
                return false
            }
        }

        // 5. 国家黑名单检查
        // Upper-casing uses the root locale, so country entries in the block list must
        // be written in upper case to match.
        val upperCaseCountry = currentCountryUpper()
        if (adBlockList.contains(upperCaseCountry)) {
            Logger.debug(TAG, "[Banner] 国家黑名单命中(" + upperCaseCountry + ")，不展示")
            return false
        }

        // 6. 用户广告屏蔽检查
        val blocking = PreferenceStore.adsBlocking(
            context, AccountManager.getCurrentAccountUid()
        )
        // A null setting for the current account means the user has blocked nothing.
        if (blocking != null && blocking.banner) {
            Logger.debug(TAG, "[Banner] 账号屏蔽，不展示")
            return false
        }

        Logger.debug(TAG, "[Banner] 允许展示")
        return true
    }

    /**
     * 检查插屏广告是否应该展示
     *
     * @return true 表示可以展示，false 表示应该屏蔽
     */
    fun canShowInterstitial(): Boolean {
        // ===== DEV 测试入口 =====
        if (isForceEnable()) {
            Logger.debug(TAG, "[Interstitial] FORCE_ENABLE，强制展示")
            return true
        }

        // 1. 黑名单检查（vendor + 国家）
        if (!passesInterstitialBlacklist()) {
            Logger.debug(TAG, "[Interstitial] vendor/国家黑名单命中，不展示")
            return false
        }

        // 2. 账号设备空检查
        val deviceBeans =
            MainApplication.getInstance().deviceCache.devices
        if (deviceBeans.isEmpty()) {
            Logger.debug(TAG, "[Interstitial] 账号下无设备，不展示")
            return false
        }

        // 3. 云存储订阅检查
        if (PreferenceStore.isCloudStorageSubscribed(context)) {
            Logger.debug(TAG, "[Interstitial] 云存储已订阅，不展示")
            return false
        }

        // 4. 每日展示次数检查（按日期去重）
        val lastDate = PreferenceStore.lastInterstitialDate(context)
        // Dates are compared as formatted text from the device clock, so the limit is one pass per
        // distinct string TimeUtils.formatDate produces.
        val todayDate = TimeUtils.formatDate(System.currentTimeMillis())
        // Today's date is stored before the comparison and before steps 5 and 6, so any call that
        // reaches here makes every later call on the same date return false, even if this call
        // then fails for account blocking or server config. Example: the first call of the day
        // reads an older date, stores today and continues; a second call reads today and stops.
        PreferenceStore.setLastInterstitialDate(context, todayDate)
        if (TextUtils.equals(lastDate, todayDate)) {
            Logger.debug(TAG, "[Interstitial] 今日已展示过，不展示")
            return false
        }

        // 5. 用户广告屏蔽检查
        val blocking = PreferenceStore.adsBlocking(
            context, AccountManager.getCurrentAccountUid()
        )
        if (blocking != null && blocking.interstitial) {
            Logger.debug(TAG, "[Interstitial] 账号屏蔽，不展示")
            return false
        }

        // 6. 服务端配置检查
        val startupJson = PreferenceStore.startupConfig(context)
        // With no stored config, or config that parses to null, the server flag does not block.
        if (!TextUtils.isEmpty(startupJson)) {
            val startUpBean = Gson().fromJson(
                startupJson,
                AppStartUpBean::class.java
            )
            if (startUpBean != null && !TextUtils.equals(
                    startUpBean.appConfig.adsShowInterstitial, "1"
                )
            ) {
                Logger.debug(TAG, "[Interstitial] 服务端配置关闭(adsShowInterstitial!=1)，不展示")
                return false
            }
        }

        Logger.debug(TAG, "[Interstitial] 允许展示")
        return true
    }

    /**
     * 检查插屏广告黑名单（可单独调用）
     * 仅检查：vendor 黑名单 + 国家黑名单
     */
    fun passesInterstitialBlacklist(): Boolean {
        // Reads only the block list, vendor codes and country, and writes no state, so it can be
        // called without using up the daily interstitial slot.
        val deviceVendorCodes: MutableList<String> = getDeviceVendorList()
        val adBlockList: MutableList<String> = getAdBlockList(AD_TYPE_INTERSTITIAL)
        for (code in adBlockList) {
            if (deviceVendorCodes.contains(code)) {
                Logger.debug(TAG, "[Interstitial] vendor黑名单命中(" + code + ")")
                return false
            }
        }
        val upperCaseCountry = currentCountryUpper()
        if (adBlockList.contains(upperCaseCountry)) {
            Logger.debug(TAG, "[Interstitial] 国家黑名单命中(" + upperCaseCountry + ")")
            return false
        }
        return true
    }

    /**
     * 检查 Native Feed 广告是否应该展示
     *
     * @return true 表示可以展示，false 表示应该屏蔽
     */
    fun canShowNativeFeed(): Boolean {
        // ===== DEV 测试入口 =====
        if (isForceEnable()) {
            Logger.debug(TAG, "[NativeFeed] FORCE_ENABLE，强制展示")
            return true
        }

        // 1. 黑名单检查（vendor + 国家）
        if (!passesNativeFeedBlacklist()) {
            Logger.debug(TAG, "[NativeFeed] vendor/国家黑名单命中，不展示")
            return false
        }

        // 2. 云存储订阅检查
        if (PreferenceStore.isCloudStorageSubscribed(context)) {
            Logger.debug(TAG, "[NativeFeed] 云存储已订阅，不展示")
            return false
        }

        // 3. 用户广告屏蔽检查
        val blocking = PreferenceStore.adsBlocking(
            context, AccountManager.getCurrentAccountUid()
        )
        if (blocking != null && blocking.nativeFeed) {
            Logger.debug(TAG, "[NativeFeed] 账号屏蔽，不展示")
            return false
        }

        // 4. 服务端配置检查
        val startupJson = PreferenceStore.startupConfig(context)
        if (!TextUtils.isEmpty(startupJson)) {
            val startUpBean = Gson().fromJson(
                startupJson,
                AppStartUpBean::class.java
            )
            if (startUpBean != null && !TextUtils.equals(
                    startUpBean.appConfig.adsShowNativeFeed, "1"
                )
            ) {
                Logger.debug(TAG, "[NativeFeed] 服务端配置关闭(adsShowNativeFeed!=1)，不展示")
                return false
            }
        }

        Logger.debug(TAG, "[NativeFeed] 允许展示")
        return true
    }

    /**
     * 检查 Native Feed 广告黑名单（可单独调用）
     * 检查：vendor 黑名单 + 国家黑名单
     */
    fun passesNativeFeedBlacklist(): Boolean {
        val deviceVendorCodes: MutableList<String> = getDeviceVendorList()
        val adBlockList: MutableList<String> = getAdBlockList(AD_TYPE_NATIVE_FEED)
        for (code in adBlockList) {
            if (deviceVendorCodes.contains(code)) {
                Logger.debug(TAG, "[NativeFeed] vendor黑名单命中(" + code + ")")
                return false
            }
        }
        val upperCaseCountry = currentCountryUpper()
        if (adBlockList.contains(upperCaseCountry)) {
            Logger.debug(TAG, "[NativeFeed] 国家黑名单命中(" + upperCaseCountry + ")")
            return false
        }
        return true
    }

    /**
     * 检查 Splash 开屏广告是否应该展示
     *
     * @return true 表示可以展示，false 表示应该跳过 Splash
     */
    fun canShowSplash(): Boolean {
        // ===== DEV 测试入口 =====
        if (isForceEnable()) {
            Logger.debug(TAG, "[Splash] FORCE_ENABLE，强制展示")
            return true
        }

        // 1. 当前渠道是否支持广告
        if (!ApiConfig.supportsAds()) {
            Logger.debug(TAG, "[Splash] 当前渠道不支持广告，不展示")
            return false
        }

        // 2. 账号设备列表检查
        if (!ApiConfig.isDeviceListRequired()) {
            val deviceListJson = PreferenceStore.deviceListJson(
                context, AccountManager.getCurrentAccount()
            )
            // Three cases end in false here: no stored JSON, a parsed list whose generals is null
            // or empty, and JSON that fails to parse, caught below.
            if (TextUtils.isEmpty(deviceListJson)) {
                Logger.debug(TAG, "[Splash] 账号下无设备，不展示")
                return false
            } else {
                val gson = Gson()
                try {
                    val deviceListBean: DeviceListBean = gson.fromJson(
                        deviceListJson,
                        object : TypeToken<DeviceListBean>() {}.type
                    )
                    val generals = deviceListBean.generals
                    if (generals == null || generals.isEmpty()) {
                        Logger.debug(TAG, "[Splash] 账号下无设备，不展示")
                        return false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.debug(TAG, "[Splash] 设备列表解析异常，不展示")
                    return false
                }
            }
        }

        // 3. 黑名单检查（vendor + 国家）
        if (!passesSplashBlacklist()) {
            Logger.debug(TAG, "[Splash] vendor/国家黑名单命中，不展示")
            return false
        }

        // 4. 云存储订阅检查
        if (PreferenceStore.isCloudStorageSubscribed(context)) {
            Logger.debug(TAG, "[Splash] 云存储已订阅，不展示")
            return false
        }

        // 5. 用户广告屏蔽检查
        val blocking = PreferenceStore.adsBlocking(
            context, AccountManager.getCurrentAccountUid()
        )
        if (blocking != null && blocking.splash) {
            Logger.debug(TAG, "[Splash] 账号屏蔽，不展示")
            return false
        }

        // 6. 服务端配置检查
        val startupJson = PreferenceStore.startupConfig(context)
        if (!TextUtils.isEmpty(startupJson)) {
            val startUpBean = Gson().fromJson(
                startupJson,
                AppStartUpBean::class.java
            )
            if (startUpBean != null && !TextUtils.equals(
                    startUpBean.appConfig.adsShowStartup, "1"
                )
            ) {
                Logger.debug(TAG, "[Splash] 服务端配置关闭(adsShowStartup!=1)，不展示")
                return false
            }
        }

        Logger.debug(TAG, "[Splash] 允许展示")
        return true
    }

    /**
     * 检查 Splash 开屏广告黑名单（可单独调用）
     */
    fun passesSplashBlacklist(): Boolean {
        val deviceVendorCodes: MutableList<String> = getDeviceVendorList()
        val adBlockList: MutableList<String> = getAdBlockList(AD_TYPE_STARTUP)
        for (code in adBlockList) {
            if (deviceVendorCodes.contains(code)) {
                Logger.debug(TAG, "[Splash] vendor黑名单命中(" + code + ")")
                return false
            }
        }
        val upperCaseCountry = currentCountryUpper()
        if (adBlockList.contains(upperCaseCountry)) {
            Logger.debug(TAG, "[Splash] 国家黑名单命中(" + upperCaseCountry + ")")
            return false
        }
        return true
    }

    /**
     * 获取账号下设备的 vendor 代码列表
     */
    fun getDeviceVendorList(): MutableList<String> {
        // One code per device, in stored order, with duplicates kept.
        val codes: MutableList<String> =
            ArrayList()
        // Uses the current account's stored JSON, which can differ from the in-memory device
        // cache.
        val deviceListJson = PreferenceStore.deviceListJson(
            context, AccountManager.getCurrentAccount()
        )
        if (!TextUtils.isEmpty(deviceListJson)) {
            val gson = Gson()
            try {
                val deviceListBean: DeviceListBean = gson.fromJson(
                    deviceListJson,
                    object : TypeToken<DeviceListBean>() {}.type
                )
                // A null generals list or a parse failure is caught here. The codes read before the
                // failure are still returned, so the result may be partial or empty.
                for (device in deviceListBean.generals) {
                    val vendorCode = device.vendorCode
                    codes.add(vendorCode)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return codes
    }

    /** The system country code, upper-cased with the root locale. */
    private fun currentCountryUpper(): String =
        MainApplication.getInstance().systemCountry.uppercase(Locale.ROOT)

    /**
     * 获取指定广告类型的黑名单列表
     */
    fun getAdBlockList(type: String): MutableList<String> {
        // Parses the config again on each call. A null bean, null adsShowBans, a type that is none
        // of the four constants, or a null or empty entry for the type all give a new empty list,
        // which blocks nothing.
        val startupConfigJson = PreferenceStore.startupConfig(context)
        val bean = Gson().fromJson(startupConfigJson, AppStartUpBean::class.java)
        if (bean != null) {
            val adsShowBans = bean.appConfig.adsShowBans
            // The country is passed in so regional entries such as "US:v1" are filtered before the
            // caller sees the list.
            val upperCaseCountry = currentCountryUpper()
            if (adsShowBans != null) {
                // These are independent if-blocks; only the one matching type can return, and an
                // empty entry falls through to the empty list.
                if (TextUtils.equals(AD_TYPE_BANNER, type)) {
                    if (!adsShowBans.banner.isNullOrEmpty()) {
                        val bannerBanList = adsShowBans.banner!!
                        return parseBlockList(bannerBanList, upperCaseCountry)
                    }
                }
                if (TextUtils.equals(AD_TYPE_STARTUP, type)) {
                    if (!adsShowBans.startup.isNullOrEmpty()) {
                        val startupList = adsShowBans.startup!!
                        return parseBlockList(startupList, upperCaseCountry)
                    }
                }
                if (TextUtils.equals(AD_TYPE_INTERSTITIAL, type)) {
                    if (!adsShowBans.interstitial.isNullOrEmpty()) {
                        val interList = adsShowBans.interstitial!!
                        return parseBlockList(interList, upperCaseCountry)
                    }
                }
                if (TextUtils.equals(AD_TYPE_NATIVE_FEED, type)) {
                    if (!adsShowBans.nativeFeed.isNullOrEmpty()) {
                        val mnsList = adsShowBans.nativeFeed!!
                        return parseBlockList(mnsList, upperCaseCountry)
                    }
                }
            }
        }
        return ArrayList()
    }

    /**
     * 解析黑名单配置字符串
     */
    fun parseBlockList(blockConfig: String, currentCountry: String): MutableList<String> {
        Logger.debug("ads", "黑名单配置: " + blockConfig + ", 当前国家: " + currentCountry)
        val result: MutableList<String> =
            ArrayList()
        // Entries are split on commas without trimming, so "v1, v2" yields " v2" with a leading
        // space, which matches no vendor or country.
        val blockArray =
            blockConfig.split(",")

        // 检查是否包含按国家精确匹配的配置
        val regionalConfigs: MutableList<String> =
            ArrayList()
        for (config in blockArray) {
            if (config.contains(":")) {
                regionalConfigs.add(config)
            }
        }

        // Any entry containing a colon switches the whole list to regional mode, and in that mode
        // plain entries are dropped. Example with country US: "v1,US:v3,JP:v4" gives [v3], while
        // "v1,v2" gives [v1, v2]. To block a country in regional mode the value must be the
        // country itself: "US:US" gives [US], which the callers' country test matches.
        if (regionalConfigs.isNotEmpty()) {
            // The prefix comparison is case-sensitive and callers pass an upper-cased country, so
            // "us:v1" never matches.
            for (regionConfig in regionalConfigs) {
                // The text before the first colon must equal the country code. Only the text
                // between the first and any second colon is kept, so "US:a:b" gives "a".
                if (regionConfig.substringBefore(":") == currentCountry) {
                    val parts = regionConfig.split(":")
                    result.add(parts[1])
                }
            }
        } else {
            // Plain mode keeps every entry as written, so vendor codes and country codes share one
            // list.
            for (item in blockArray) {
                result.add(item)
            }
        }
        return result
    }
}
