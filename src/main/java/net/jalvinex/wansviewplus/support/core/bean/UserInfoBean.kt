/*
 * Carries a user's account, app identity, locale, tokens, devices and cloud-storage orders as one
 * immutable value.
 */
package net.jalvinex.wansviewplus.support.core.bean

import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean

/**
 * The properties are read-only, but devices is a MutableList whose contents can still change. The
 * tokens, devices and orders are nullable, so callers must check them for null.
 */
data class UserInfoBean(
    val username: String,
    val appName: String,
    val appVersion: String,
    val appVendorCode: String,
    val appCountryCode: String,
    val locale: String,
    val localtz: Int,
    val accessToken: String?,
    val signToken: String?,
    val cloudStorAgreementUrl: String,
    val devices: MutableList<CmdDeviceInfoBean>?,
    val orderStatus: Int,
    val node: String = "us",
    val regTime: String,
    val darkMode: Int,
    val isSupportControlTitle: Boolean = true,
    val uid: String = "",
    val trackEvents: String? = "",
    val trackHost: String? = "",
    val trackApiKey: String? = "",
    val faqUrl: String? = "",
    val aiAssistantUrl: String? = "",
    val orders: List<CloudStorageOrderBean.CloudStorageOrder>?,
    val bindEmail: String? = ""
)
