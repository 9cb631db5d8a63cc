/*
 * Keeps process-wide web links for legal pages, help, email guides and the cloud store portal.
 * updateFromAppConfig copies values from an AppConfigBean, updateStorePortal sets the portal base
 * and rebuilds every derived subscription and portal link from it, and applyVendorDefaults
 * rewrites help links using a lowercased vendor code. The helpFaqFromServer flag connects the
 * first and the last: once the config has supplied a FAQ v2 URL, that URL wins over the vendor
 * default, whichever of the two calls runs first. The derived store fields stay empty until a
 * non-empty portal base arrives.
 */
package net.jalvinex.network2.api.web

import net.jalvinex.network2.model.bean.start.AppConfigBean

/**
 * Stores all web URLs received from the app config and provides computed URL helpers.
 */
object WebUrls {

    // ── Set from updateFromAppConfig ────────────────────────────────────────
    @JvmField var agreementUrl: String? = null
    @JvmField var privacyUrl: String? = null
    @JvmField var cloudAgreementUrl: String? = null
    @JvmStatic var cloudStorPortalWebUrl = ""       // store portal base, set by updateStorePortal
        private set
    @JvmField var contactUsUrl: String? = null
    @JvmField var voiceAssistantsHelpUrl: String? = null
    @JvmField var aiAssistantUrl: String? = null

    // ── Help / FAQ ───────────────────────────────────────────────────────────
    @JvmField var faqUrl = "http://faq.vendor.example/#/"
    @JvmField var helpFaqUrl = "https://faq.vendor.example/v2/index.html#/en"
    /**
     * Set only when the config carries a non-empty faqv2Url, and never reset, so from then on
     * applyVendorDefaults leaves helpFaqUrl as the server gave it.
     */
    private var helpFaqFromServer = false

    // ── Store/Other ──────────────────────────────────────────────────────────
    @JvmField var supportCentreUrl = ""
    @JvmField var mallUrlSpt = ""
    @JvmField var guideUrl = ""

    // ── Email help ───────────────────────────────────────────────────────────
    @JvmField var emailHelpUrl = "https://adhoc.vendor.example/mail-account-guide/"
    @JvmField var emailHelpSUrl = "http://adhoc.partner-s.example/mail-account-guide/"
    @JvmField var emailHelpHugUrl = "https://adhoc.partner-h.example/mail-account-guide/"

    // ── Store portal derived URL fields (rebuilt when the store portal URL changes) ──
    @JvmStatic var urlSubscribe = ""
        private set
    @JvmStatic var urlSubscribeNew = ""
        private set
    @JvmStatic var urlSubscribeNewLittle = ""
        private set
    @JvmStatic var urlSubscribeLittle = ""
        private set
    @JvmStatic var urlSubscribeActivity = ""
        private set
    @JvmStatic var urlSubscribeActivityLittle = ""
        private set
    @JvmStatic var urlSubscribeActivityInfoShow = ""
        private set
    @JvmStatic var urlSubscribePlanList = ""
        private set
    @JvmStatic var urlSubscribeIntroduction = ""
        private set
    @JvmStatic var urlSubscribeCoupons = ""
        private set
    @JvmStatic var urlPortalBasic = ""
        private set
    @JvmStatic var urlPortalAi = ""
        private set
    @JvmStatic var portalHome = ""
        private set
    @JvmStatic var urlIntroBasic = ""
        private set
    @JvmStatic var urlIntroAi = ""
        private set
    @JvmStatic var urlSubscribeBirdAi = ""
        private set
    @JvmStatic var urlCloudFaq = ""
        private set
    @JvmStatic var urlAISubscribe = ""
        private set

    /** Copies the non-empty URLs from the app config. */
    @JvmStatic
    fun updateFromAppConfig(bean: AppConfigBean) {
        // A null or empty config value keeps the previous or default URL instead of clearing it.
        if (!bean.agreementUrl.isNullOrEmpty()) agreementUrl = bean.agreementUrl
        if (!bean.privacyUrl.isNullOrEmpty()) privacyUrl = bean.privacyUrl
        if (!bean.cloudStorAgreementUrl.isNullOrEmpty()) cloudAgreementUrl = bean.cloudStorAgreementUrl
        // The server value gets a hash-route suffix, so a value ending in /faq becomes .../faq#/,
        // the same form as the default.
        if (!bean.faqUrl.isNullOrEmpty()) faqUrl = bean.faqUrl + "#/"
        if (!bean.faqv2Url.isNullOrEmpty()) {
            helpFaqUrl = bean.faqv2Url
            helpFaqFromServer = true
        }
        // Unlike the fields above, these two fall back to empty when the config lacks them, so a
        // value from an earlier config does not survive.
        supportCentreUrl = if (!bean.supportCentreUrl.isNullOrEmpty()) bean.supportCentreUrl else ""
        mallUrlSpt = if (!bean.mallUrl.isNullOrEmpty()) bean.mallUrl else ""
        // Copied as they are, so a null or empty config value clears any earlier one.
        voiceAssistantsHelpUrl = bean.voiceAssistantsHelpUrl
        contactUsUrl = bean.contactUsUrl
        aiAssistantUrl = bean.aiAssistantUrl
    }

    /** Sets the store portal base and rebuilds the derived URLs. */
    @JvmStatic
    fun updateStorePortal(storePortalWebUrl: String?, useNewStyle: Boolean) {
        // A null or empty base is ignored and the earlier base and derived URLs stay in place;
        // useNewStyle is not applied in that case either.
        if (storePortalWebUrl.isNullOrEmpty()) return
        cloudStorPortalWebUrl = storePortalWebUrl
        rebuildStoreUrls(useNewStyle)
    }

    /** Sets vendor-specific help URLs. */
    @JvmStatic
    fun applyVendorDefaults(vendorCode: String?) {
        // A null or empty code changes nothing; otherwise "ABC" yields links ending in
        // mail-account-guide/abc/.
        val vendor = vendorCode?.lowercase() ?: ""
        if (vendor.isEmpty()) return
        if (!helpFaqFromServer) helpFaqUrl = "https://faq.vendor.example/v2/index.html#/${vendor}+/en"
        emailHelpUrl = "https://adhoc.vendor.example/mail-account-guide/$vendor/"
        emailHelpHugUrl = "https://adhoc.partner-h.example/mail-account-guide/$vendor/"
    }

    /**
     * The base is used exactly as stored, with each route appended after "/#/"; with base B,
     * urlSubscribeCoupons becomes B/#/coupons.
     */
    private fun rebuildStoreUrls(useNewStyle: Boolean) {
        val base = cloudStorPortalWebUrl
        urlSubscribe = "$base/#/info/expired"
        urlSubscribeNew = "$base/#/info/IPC"
        urlSubscribeNewLittle = "$base/#/info/IPC_little"
        urlSubscribeLittle = "$base/#/info/expired_little"
        urlSubscribeActivity = "$base/#/activity/IPC"
        urlSubscribeActivityLittle = "$base/#/activity/IPC_little"
        urlSubscribeActivityInfoShow = "$base/#/info/planDetails"
        urlSubscribePlanList = "$base/#/buy/planList"
        urlSubscribeIntroduction = "$base/#/info/introduction"
        urlSubscribeCoupons = "$base/#/coupons"
        urlPortalBasic = "$base/#/portal/portal_basic"
        urlPortalAi = "$base/#/portal/portal_AI"
        urlIntroBasic = "$base/#/intro/intro_basic"
        urlIntroAi = "$base/#/intro/intro_general_AI"
        urlSubscribeBirdAi = "$base/#/intro/intro_bird_AI"
        urlCloudFaq = "$base/#/faq"
        portalHome = "$base/#/portal/portal_home"
        urlAISubscribe = "$base/#/info/AI_subscribe"

        // New style overwrites only some fields after the defaults are set. Activity links, plan
        // details, coupons, AI subscribe and portal home keep their default routes. Both "new"
        // fields map to new_tip, plan list and introduction share intro_home, and the intro fields
        // point at portal routes.
        if (useNewStyle) {
            urlSubscribeNewLittle = "$base/#/info/new_tip"
            urlSubscribeLittle = "$base/#/info/expired_tip"
            urlSubscribe = "$base/#/info/subscribe"
            urlSubscribeNew = "$base/#/info/new_tip"
            urlPortalBasic = "$base/#/portal/portal_basic"
            urlPortalAi = "$base/#/portal/portal_AI"
            urlSubscribePlanList = "$base/#/intro/intro_home"
            urlSubscribeIntroduction = "$base/#/intro/intro_home"
            urlSubscribeBirdAi = "$base/#/intro/intro_bird_AI"
            urlCloudFaq = "$base/#/faq"
            urlIntroBasic = "$base/#/portal/portal_basic"
            urlIntroAi = "$base/#/portal/portal_AI"
        }
    }
}
