package net.jalvinex.wansviewplus.support.core.bean

/**
 * Fields are vals without a constructor, so they stay null/false unless set reflectively.
 */
class RechargeBean {
    val carrier: String? = null
    val supplier: String? = null
    val valid: Boolean = false
    val webMgtUrl: String? = null
    /** The supplier's error, e.g. {"code": "10000"}, when the recharge could not start. */
    val error: Map<String, Any?>? = null
}
