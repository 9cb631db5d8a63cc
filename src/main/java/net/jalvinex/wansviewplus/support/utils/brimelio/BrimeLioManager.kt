package net.jalvinex.wansviewplus.support.utils.brimelio

/**
 * The product-analytics set-up handed on to the web pages. This build has no analytics project,
 * so host, key and event list stay unset.
 */
object BrimeLioManager {
    @JvmField var trackUacEvents: String? = null
    @JvmField var trackHost: String? = null
    @JvmField var trackApiKey: String? = null
}
