package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * 调查问卷请求参数
 */
data class AlarmsSurveyRequest(var aclids: List<AlarmsSurveyAclid>? = null) : Serializable {
}
