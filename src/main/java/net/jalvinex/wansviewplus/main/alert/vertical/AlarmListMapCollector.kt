/*
 * Sits between the fetch flow and the caller. For each list received, it reloads the day's group
 * records through the view model. Every alarm whose tsStart matches a record gets its duration and
 * three m3u8 URLs from that record. The first "video" entry in each of avs, avs2 and avs3 is
 * pointed at the corresponding URL. The same list is then forwarded.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity

/**
 * 将收集到的上游值转换并转交给下游 collector。
 */
class AlarmListMapCollector(
    private val downstream: FlowCollector<List<AlarmEntity>>,
    private val model: AlertDetailVViewModel,
    private val date: String,
) : FlowCollector<List<AlarmEntity>> {
    override suspend fun emit(value: List<AlarmEntity>) {
        // Reloaded on every emit, replacing whatever model.alarms held before.
        model.alarms = model.fetchRecordsForDate(date)
        // 合并 alarmList 中的时长与回放 m3u8(2|3)
        if (model.alarms.isNotEmpty()) {
            // With no records for the date, the list passes downstream unchanged.
            for (alarmEntity in value) {
                var beanAgain: GroupListBean.GroupInfo? = null
                for (tempBean in model.alarms) {
                    // The first record with an equal tsStart wins. For example, two records both
                    // starting at 1000 mean only the earlier one in the list is used.
                    if (tempBean.tsStart == alarmEntity.tsStart) {
                        beanAgain = tempBean
                        break
                    }
                }
                if (null != beanAgain) {
                    alarmEntity.duration = beanAgain.duration.toLong()
                    alarmEntity.realVideoUrl = beanAgain.m3u8Url
                    alarmEntity.realVideoUrl2 = beanAgain.m3u8Url2
                    alarmEntity.realVideoUrl3 = beanAgain.m3u8Url3
                    alarmEntity.avs?.let {
                        for (avpBean in it) {
                            // A null entry throws here. Only the first entry tagged "video" is
                            // updated.
                            if (avpBean!!.tags == "video") {
                                avpBean.url = beanAgain.m3u8Url
                                break
                            }
                        }
                    }

                    // The avs2 list takes m3u8Url2, and the avs3 list below takes m3u8Url3.
                    alarmEntity.avs2?.let {
                        for (avpBean in it) {
                            if (avpBean!!.tags == "video") {
                                avpBean.url = beanAgain.m3u8Url2
                                break
                            }
                        }
                    }

                    alarmEntity.avs3?.let {
                        for (avpBean in it) {
                            if (avpBean!!.tags == "video") {
                                avpBean.url = beanAgain.m3u8Url3
                                break
                            }
                        }
                    }
                }
            }
        }
        // The entities were changed in place, and this same list instance is forwarded.
        downstream.emit(value)
    }
}
