package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * 获取FTR告警列表请求参数
 */
data class AlarmsListFtrRequest(var deviceId: String,
                                var accessKey: String? = null,
                                /**
                                 * cdate_start,cdate_end含义和简约模式下的cdate_start,cdate_end含义一致
                                 * 当有值的时候,优先使用这两个参数进行查询,
                                 * 无需传tzValue,cdate, ctime, today, todayFirst, limit.
                                 */
                                var cdateStart: String? = null,
                                var cdateEnd: String? = null,
                                var scene: String? = null,
                                /**
                                   用来标识所有更新的记录和新增的记录信息
                                   上次请求返回的ctimes字段
                                 */
                                var cts: String = "0"): Serializable {
}
