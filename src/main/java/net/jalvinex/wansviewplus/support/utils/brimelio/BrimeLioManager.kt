package net.jalvinex.wansviewplus.support.utils.brimelio

/**
 * The product-analytics set-up handed on to the web pages. This build has no analytics project,
 * so host, key and event list stay unset.
 */
object BrimeLioManager {
    @JvmField var trackUacEvents: String? = null
    @JvmField var trackHost: String? = null
    @JvmField var trackApiKey: String? = null

    /** Help-page taps. Without a tracking host and key (unset in this build) an event is only logged. */
    fun supportFaqClickEvent() = track("support_faq_click")

    fun supportContactClickEvent() = track("support_contact_click")

    fun supportAssistantClickEvent() = track("support_assistant_click")

    private fun track(event: String) {
        net.jalvinex.wansviewplus.support.tools.Logger.debug("BrimeLio", if (trackHost.isNullOrEmpty() || trackApiKey.isNullOrEmpty()) "$event (no tracking set-up)" else event)
    }

    /** An add-flow step that gave up: the device, its product, the pairing way, the step and the reason, in the caller's order. */
    fun addDeviceFailEvent(vararg fields: String?) = track("add_device_fail " + fields.joinToString("|"))
}
