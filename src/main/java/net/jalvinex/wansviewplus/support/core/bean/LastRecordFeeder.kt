package net.jalvinex.wansviewplus.support.core.bean

import java.io.Serializable

/**
 * The feeder (device) that saw a species last.
 */
data class LastRecordFeeder(var did: String? = null, var name: String? = null) : Serializable
