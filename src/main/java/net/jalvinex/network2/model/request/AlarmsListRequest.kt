package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * 获取告警列表请求参数
 */
data class AlarmsListRequest(var deviceId: String,
                             var accessKey: String? = null,
                             var tzValue: String? = null,
                             var cdate: String? = null,
                             var ctime: String? = null,
                             var today: Int? = null,
                             var todayFirst: Int? = null,
                             var limit: Int? = null): Serializable {
}
