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

    /** A pairing run that failed: the device's model and product, the way it paired, the step and the reason. */
    fun addDeviceFailEvent(model: String?, prodName: String?, deviceId: String?, setupMode: String, step: String, reason: String) =
        track("add_device_fail $setupMode/$step: $reason ($prodName $model $deviceId)")

    /** The event name of a pairing way ("wifi", "fast", "soft", "cable", "bluetooth"); none is "unknown". */
    fun mapSetupMode(pairWay: String?): String = if (pairWay.isNullOrEmpty()) "unknown" else pairWay

    /** A device bound to the account: its id, bind time, product and type. */
    fun deviceBindSuccessEvent(deviceId: String?, bindTs: String, prodName: String, deviceType: String) =
        track("device_bind_success ($prodName $deviceType $deviceId $bindTs)")

    /** The free cloud plan was claimed, from the given screen. */
    fun freePlanClaimed(from: String) = track("free_plan_claimed $from")

    /** The cloud plan page was opened, from the given place. */
    fun cloudPlanPageEvent(from: String) = track("cloud_plan_page $from")
}
