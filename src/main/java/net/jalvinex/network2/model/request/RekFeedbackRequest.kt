package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * The user's opinion on a recognition result (1 right, 2 wrong).
 */
data class RekFeedbackRequest(var did: String,
                              var opinionType: Int? = null,
                              var videoUrls: List<String>? = null,
                              var rekTags: List<String>? = null,
                              var scene: String? = null) : Serializable
